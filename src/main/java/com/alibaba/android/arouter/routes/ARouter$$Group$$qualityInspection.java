/*
 * Registers six activity routes under the path prefix "/qualityInspection/" by putting one
 * RouteMeta per activity into the map handed to loadInto. The root class maps the group key
 * "qualityInspection" to this class, so these entries reach the map only when that class is
 * instantiated and its loadInto is called.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityHistoryDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityHistroyDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityInspectionActivity;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityInspectionHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$qualityInspection implements IRouteGroup {
  /**
   * Each put is keyed by the mixed-case path, while the RouteMeta carries the lower-cased path and
   * the group "qualityinspection". String keys match by equals, so a lookup must use the key's
   * exact casing, e.g. "/qualityInspection/QualityDetailActivity".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null declares no parameter types, -1 is the priority and -2147483648 (Integer.MIN_VALUE) is
    // the extra int; every entry here uses the same three values.
    atlas.put("/qualityInspection/QualityDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QualityDetailActivity.class, "/qualityinspection/qualitydetailactivity", "qualityinspection", null, -1, -2147483648));
    atlas.put("/qualityInspection/QualityDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, QualityDetailInsideActivity.class, "/qualityinspection/qualitydetailinsideactivity", "qualityinspection", null, -1, -2147483648));
    atlas.put("/qualityInspection/QualityHistoryDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, QualityHistoryDetailInsideActivity.class, "/qualityinspection/qualityhistorydetailinsideactivity", "qualityinspection", null, -1, -2147483648));
    atlas.put("/qualityInspection/QualityHistroyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QualityHistroyDetailActivity.class, "/qualityinspection/qualityhistroydetailactivity", "qualityinspection", null, -1, -2147483648));
    atlas.put("/qualityInspection/QualityInspectionActivity", RouteMeta.build(RouteType.ACTIVITY, QualityInspectionActivity.class, "/qualityinspection/qualityinspectionactivity", "qualityinspection", null, -1, -2147483648));
    atlas.put("/qualityInspection/QualityInspectionHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, QualityInspectionHistoryActivity.class, "/qualityinspection/qualityinspectionhistoryactivity", "qualityinspection", null, -1, -2147483648));
  }
}
