/*
 * Puts the nine distribute-order screens into the route table that loadInto receives, each as an
 * Activity RouteMeta. The map is the only thing the method touches, and no state is kept between
 * calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderAssignExecutorActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderDealActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderLinearRecordActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderLocalListActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderProcessActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderVerifyActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup is all that ties this class to ARouter; the class holds no fields.
 */
public class ARouter$$Group$$distributeOrder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's first segment is "distributeOrder" with a capital O, but both the stored path and
    // the group argument are the lowercase "distributeorder". Lookups in atlas go by the key, so
    // callers must keep the capital O. Anything that reads RouteMeta's group or path sees the
    // lowercase form.
    atlas.put("/distributeOrder/DistributeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderActivity.class, "/distributeorder/distributeorderactivity", "distributeorder", null, -1, -2147483648));
    // AssignExecutor, Deal, Process and Verify each get their own key, so each step is opened by
    // its exact path and none is found through another.
    atlas.put("/distributeOrder/DistributeOrderAssignExecutorActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderAssignExecutorActivity.class, "/distributeorder/distributeorderassignexecutoractivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderCreateActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderCreateActivity.class, "/distributeorder/distributeordercreateactivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderDealActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderDealActivity.class, "/distributeorder/distributeorderdealactivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderHistoryActivity.class, "/distributeorder/distributeorderhistoryactivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderLinearRecordActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderLinearRecordActivity.class, "/distributeorder/distributeorderlinearrecordactivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderLocalListActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderLocalListActivity.class, "/distributeorder/distributeorderlocallistactivity", "distributeorder", null, -1, -2147483648));
    atlas.put("/distributeOrder/DistributeOrderProcessActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderProcessActivity.class, "/distributeorder/distributeorderprocessactivity", "distributeorder", null, -1, -2147483648));
    // There are nine distinct keys in all, so the order of these puts makes no difference. An
    // equal key already in atlas is replaced.
    atlas.put("/distributeOrder/DistributeOrderVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, DistributeOrderVerifyActivity.class, "/distributeorder/distributeorderverifyactivity", "distributeorder", null, -1, -2147483648));
  }
}
