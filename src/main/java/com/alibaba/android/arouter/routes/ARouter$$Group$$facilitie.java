/*
 * Fills a caller-supplied map with route entries for six activity screens in the facilitie group,
 * and keeps no state of its own. Through the IRouteGroup contract a router can create this class
 * and call loadInto with its lookup table. Afterwards each path key maps to a RouteMeta that names
 * the activity class to open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieLoopDotCheckDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieLoopDotRecordHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieLoopListActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieLoopRemarkSpecActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieOrderListActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieOrderListHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$facilitie implements IRouteGroup {
  /**
   * Each put adds or replaces one entry, so a second call leaves the map the same size. The six
   * keys all differ, so the order of the puts does not change the result.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep mixed case while the path inside RouteMeta is lowercased. String keys match
    // case-sensitively, so callers must use the exact key spelling shown here.
    atlas.put("/facilitie/FacilitieLoopDotCheckDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieLoopDotCheckDetailActivity.class, "/facilitie/facilitieloopdotcheckdetailactivity", "facilitie", null, -1, Integer.MIN_VALUE));
    atlas.put("/facilitie/FacilitieLoopDotRecordHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieLoopDotRecordHistoryActivity.class, "/facilitie/facilitieloopdotrecordhistoryactivity", "facilitie", null, -1, Integer.MIN_VALUE));
    atlas.put("/facilitie/FacilitieLoopListActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieLoopListActivity.class, "/facilitie/facilitielooplistactivity", "facilitie", null, -1, Integer.MIN_VALUE));
    atlas.put("/facilitie/FacilitieLoopRemarkSpecActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieLoopRemarkSpecActivity.class, "/facilitie/facilitieloopremarkspecactivity", "facilitie", null, -1, Integer.MIN_VALUE));
    atlas.put("/facilitie/FacilitieOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieOrderListActivity.class, "/facilitie/facilitieorderlistactivity", "facilitie", null, -1, Integer.MIN_VALUE));
    atlas.put("/facilitie/FacilitieOrderListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FacilitieOrderListHistoryActivity.class, "/facilitie/facilitieorderlisthistoryactivity", "facilitie", null, -1, Integer.MIN_VALUE));
  }
}
