/*
 * Adds six comprehensive screens to ARouter's route map, keyed by path, when the router loads the
 * comprehensive group. The values differ only in target class and lowercase path. Type ACTIVITY,
 * group comprehensive, null parameter map, priority -1 and extra Integer.MIN_VALUE are the same in
 * every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensiveActivity;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensiveDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensiveDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensiveHistoryDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensiveSearchActivity;
import com.pelrolio.palmtoplib.ui.activity.comprehensive.ComprehensivelHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$comprehensive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comprehensive/ComprehensiveActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensiveActivity.class, "/comprehensive/comprehensiveactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
    atlas.put("/comprehensive/ComprehensiveDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensiveDetailActivity.class, "/comprehensive/comprehensivedetailactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
    atlas.put("/comprehensive/ComprehensiveDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensiveDetailInsideActivity.class, "/comprehensive/comprehensivedetailinsideactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
    // Keys can run long. Here the key /comprehensive/ComprehensiveHistoryDetailInsideActivity maps
    // to the lowercase path /comprehensive/comprehensivehistorydetailinsideactivity, letter for
    // letter.
    atlas.put("/comprehensive/ComprehensiveHistoryDetailInsideActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensiveHistoryDetailInsideActivity.class, "/comprehensive/comprehensivehistorydetailinsideactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
    atlas.put("/comprehensive/ComprehensiveSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensiveSearchActivity.class, "/comprehensive/comprehensivesearchactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
    // The key uses the spelling ComprehensivelHistoryActivity, matching the class name. A caller
    // must therefore navigate with /comprehensive/ComprehensivelHistoryActivity exactly to reach
    // this screen.
    atlas.put("/comprehensive/ComprehensivelHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, ComprehensivelHistoryActivity.class, "/comprehensive/comprehensivelhistoryactivity", "comprehensive", null, -1, Integer.MIN_VALUE));
  }
}
