/*
 * Registers the four approval screens with ARouter: loadInto fills the route map it is given with
 * one RouteMeta of type ACTIVITY per screen, keyed by a mixed-case path string. Each entry names
 * the same group, approval, which is also the first segment of its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.approval.BuildingApprovalDealActivity;
import com.pelrolio.palmtoplib.ui.activity.approval.BuildingApprovalListActivity;
import com.pelrolio.palmtoplib.ui.activity.approval.HouseApprovalDealActivity;
import com.pelrolio.palmtoplib.ui.activity.approval.HouseApprovalListActivity;

import java.util.Map;

public class ARouter$$Group$$approval implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the class-name casing, but the path stored inside RouteMeta is all
    // lowercase. String keys match by exact equality, so a navigation call must use the key as
    // written, such as /approval/BuildingApprovalDealActivity.
    atlas.put("/approval/BuildingApprovalDealActivity", RouteMeta.build(RouteType.ACTIVITY, BuildingApprovalDealActivity.class, "/approval/buildingapprovaldealactivity", "approval", null, -1, Integer.MIN_VALUE));
    atlas.put("/approval/BuildingApprovalListActivity", RouteMeta.build(RouteType.ACTIVITY, BuildingApprovalListActivity.class, "/approval/buildingapprovallistactivity", "approval", null, -1, Integer.MIN_VALUE));
    atlas.put("/approval/HouseApprovalDealActivity", RouteMeta.build(RouteType.ACTIVITY, HouseApprovalDealActivity.class, "/approval/houseapprovaldealactivity", "approval", null, -1, Integer.MIN_VALUE));
    atlas.put("/approval/HouseApprovalListActivity", RouteMeta.build(RouteType.ACTIVITY, HouseApprovalListActivity.class, "/approval/houseapprovallistactivity", "approval", null, -1, Integer.MIN_VALUE));
  }
}
