/*
 * Registers seven failedOrder activity screens by writing RouteMeta entries into a map passed in
 * by the caller, and holds no fields. A router that loads groups through IRouteGroup calls
 * loadInto for this group. It then resolves a path by looking it up in the filled map and starting
 * the activity class stored in the matching entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderCreateTypeActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderFeekBackActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderHistoryDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderLocalListActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.FailedOrderVerifyActivity;

import java.util.Map;

public class ARouter$$Group$$failedOrder implements IRouteGroup {
  /**
   * Existing entries with the same keys are overwritten rather than duplicated, so repeating the
   * call leaves the map's contents as they were after the first call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's group segment is failedOrder with a capital O, but the stored path and the group
    // name passed to RouteMeta are both lowercase failedorder. Code that compares group names must
    // allow for that difference.
    atlas.put("/failedOrder/FailedOrderActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderActivity.class, "/failedorder/failedorderactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderCreateTypeActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderCreateTypeActivity.class, "/failedorder/failedordercreatetypeactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderFeekBackActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderFeekBackActivity.class, "/failedorder/failedorderfeekbackactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderHistoryActivity.class, "/failedorder/failedorderhistoryactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderHistoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderHistoryDetailActivity.class, "/failedorder/failedorderhistorydetailactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderLocalListActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderLocalListActivity.class, "/failedorder/failedorderlocallistactivity", "failedorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/failedOrder/FailedOrderVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, FailedOrderVerifyActivity.class, "/failedorder/failedorderverifyactivity", "failedorder", null, -1, Integer.MIN_VALUE));
  }
}
