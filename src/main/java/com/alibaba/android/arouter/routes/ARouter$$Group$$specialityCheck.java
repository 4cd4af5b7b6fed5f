/*
 * Adds six activity routes whose keys begin "/specialityCheck/", mapping each key to a RouteMeta
 * built for the matching activity class. The root class maps the mixed-case key "specialityCheck"
 * to this class, whereas each RouteMeta records the group as "specialitycheck".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckHistoryDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckHistoryDetailInsideActivity;

import java.util.Map;

public class ARouter$$Group$$specialityCheck implements IRouteGroup {
  /**
   * The keys and the stored values differ only in case. For
   * "/specialityCheck/SpecialityCheckActivity", the RouteMeta path is
   * "/specialitycheck/specialitycheckactivity". Comparing a RouteMeta's path or group with the map
   * key by equals gives false, so matching on these needs the key exactly as written.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/specialityCheck/SpecialityCheckActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckActivity.class, "/specialitycheck/specialitycheckactivity", "specialitycheck", null, -1, -2147483648));
    atlas.put("/specialityCheck/SpecialityCheckDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckDetailActivity.class, "/specialitycheck/specialitycheckdetailactivity", "specialitycheck", null, -1, -2147483648));
    atlas.put("/specialityCheck/SpecialityCheckDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckDetailInsideActivity.class, "/specialitycheck/specialitycheckdetailinsideactivity", "specialitycheck", null, -1, -2147483648));
    atlas.put("/specialityCheck/SpecialityCheckHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckHistoryActivity.class, "/specialitycheck/specialitycheckhistoryactivity", "specialitycheck", null, -1, -2147483648));
    atlas.put("/specialityCheck/SpecialityCheckHistoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckHistoryDetailActivity.class, "/specialitycheck/specialitycheckhistorydetailactivity", "specialitycheck", null, -1, -2147483648));
    // This is the last of six puts. The two history detail routes, plain and "Inside", are
    // separate keys pointing to separate classes.
    atlas.put("/specialityCheck/SpecialityCheckHistoryDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialityCheckHistoryDetailInsideActivity.class, "/specialitycheck/specialitycheckhistorydetailinsideactivity", "specialitycheck", null, -1, -2147483648));
  }
}
