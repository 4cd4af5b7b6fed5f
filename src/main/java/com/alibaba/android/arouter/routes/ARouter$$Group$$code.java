/*
 * Fills ARouter's route map for the code group with six activity routes, one put per screen.
 * loadInto only writes into the map it receives and keeps no state of its own. Calling it again
 * simply overwrites the same six keys with fresh entries holding the same values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.code.CodeDataCollectActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeDecorationCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeEmptyHouseActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeFacilitieCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeOrderPlanActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeVisitorCheckActivity;

import java.util.Map;

public class ARouter$$Group$$code implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, destination class, lowercase path, group,
    // parameter-type map (null here), priority and extra. For example, this entry yields path
    // /code/codedatacollectactivity in group code with priority -1.
    atlas.put("/code/CodeDataCollectActivity", RouteMeta.build(RouteType.ACTIVITY, CodeDataCollectActivity.class, "/code/codedatacollectactivity", "code", null, -1, Integer.MIN_VALUE));
    atlas.put("/code/CodeDecorationCheckActivity", RouteMeta.build(RouteType.ACTIVITY, CodeDecorationCheckActivity.class, "/code/codedecorationcheckactivity", "code", null, -1, Integer.MIN_VALUE));
    atlas.put("/code/CodeEmptyHouseActivity", RouteMeta.build(RouteType.ACTIVITY, CodeEmptyHouseActivity.class, "/code/codeemptyhouseactivity", "code", null, -1, Integer.MIN_VALUE));
    atlas.put("/code/CodeFacilitieCheckActivity", RouteMeta.build(RouteType.ACTIVITY, CodeFacilitieCheckActivity.class, "/code/codefacilitiecheckactivity", "code", null, -1, Integer.MIN_VALUE));
    atlas.put("/code/CodeOrderPlanActivity", RouteMeta.build(RouteType.ACTIVITY, CodeOrderPlanActivity.class, "/code/codeorderplanactivity", "code", null, -1, Integer.MIN_VALUE));
    atlas.put("/code/CodeVisitorCheckActivity", RouteMeta.build(RouteType.ACTIVITY, CodeVisitorCheckActivity.class, "/code/codevisitorcheckactivity", "code", null, -1, Integer.MIN_VALUE));
  }
}
