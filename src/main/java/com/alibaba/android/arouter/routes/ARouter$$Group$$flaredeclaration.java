/*
 * Builds the lookup entries for ten activity screens under the flaredeclaration route group.
 * loadInto is the only entry point: it receives the shared route map, adds one RouteMeta per
 * screen, and returns without reading any existing entries. The activity classes are referenced
 * directly as class literals, so they must be present when loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FireHistoryListActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FireReservationListActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FireReservationSearchListActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FireWaitToDoListActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationAcceptingActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationDeniedActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationHistoryDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.FlareDeclarationWaitCompleteActivity;

import java.util.Map;

public class ARouter$$Group$$flaredeclaration implements IRouteGroup {
  /**
   * Every entry uses RouteType.ACTIVITY and the same null, -1 and Integer.MIN_VALUE arguments. The
   * entries therefore differ only in key, destination class and lowercased path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Two naming schemes share one group here: the Fire screens and the FlareDeclaration screens
    // both sit under the flaredeclaration prefix. A path such as
    // /flaredeclaration/FireHistoryListActivity is looked up with that exact casing, while
    // RouteMeta holds /flaredeclaration/firehistorylistactivity.
    atlas.put("/flaredeclaration/FireHistoryListActivity", RouteMeta.build(RouteType.ACTIVITY, FireHistoryListActivity.class, "/flaredeclaration/firehistorylistactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FireReservationListActivity", RouteMeta.build(RouteType.ACTIVITY, FireReservationListActivity.class, "/flaredeclaration/firereservationlistactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FireReservationSearchListActivity", RouteMeta.build(RouteType.ACTIVITY, FireReservationSearchListActivity.class, "/flaredeclaration/firereservationsearchlistactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FireWaitToDoListActivity", RouteMeta.build(RouteType.ACTIVITY, FireWaitToDoListActivity.class, "/flaredeclaration/firewaittodolistactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FlareDeclarationAcceptingActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationAcceptingActivity.class, "/flaredeclaration/flaredeclarationacceptingactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FlareDeclarationCreateActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationCreateActivity.class, "/flaredeclaration/flaredeclarationcreateactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FlareDeclarationDeniedActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationDeniedActivity.class, "/flaredeclaration/flaredeclarationdeniedactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FlareDeclarationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationDetailActivity.class, "/flaredeclaration/flaredeclarationdetailactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    atlas.put("/flaredeclaration/FlareDeclarationHistoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationHistoryDetailActivity.class, "/flaredeclaration/flaredeclarationhistorydetailactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
    // The last put completes the group. A key absent from these ten gets null from Map.get, since
    // this method adds nothing else.
    atlas.put("/flaredeclaration/FlareDeclarationWaitCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, FlareDeclarationWaitCompleteActivity.class, "/flaredeclaration/flaredeclarationwaitcompleteactivity", "flaredeclaration", null, -1, Integer.MIN_VALUE));
  }
}
