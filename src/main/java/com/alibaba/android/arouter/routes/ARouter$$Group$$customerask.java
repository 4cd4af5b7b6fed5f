/*
 * Registers six customer-ask screens under the customerask group in ARouter's route map. Each put
 * maps a mixed-case path to a RouteMeta of type ACTIVITY that carries the target class, the
 * lowercase path and the group. The null argument records no parameter types, and every entry
 * shares priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskOrderListActivity;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskOrderListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.CustomerAskOrderReservationListHistoryActivity;

import java.util.Map;

/**
 * The group name customerask is shorter than the customeraskorder package these activities live
 * in. Routes are found by the path and group strings, not by the package.
 */
public class ARouter$$Group$$customerask implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/customerask/CustomerAskCreateActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskCreateActivity.class, "/customerask/customeraskcreateactivity", "customerask", null, -1, Integer.MIN_VALUE));
    atlas.put("/customerask/CustomerAskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskDetailActivity.class, "/customerask/customeraskdetailactivity", "customerask", null, -1, Integer.MIN_VALUE));
    atlas.put("/customerask/CustomerAskHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskHistoryActivity.class, "/customerask/customeraskhistoryactivity", "customerask", null, -1, Integer.MIN_VALUE));
    atlas.put("/customerask/CustomerAskOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskOrderListActivity.class, "/customerask/customeraskorderlistactivity", "customerask", null, -1, Integer.MIN_VALUE));
    atlas.put("/customerask/CustomerAskOrderListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskOrderListHistoryActivity.class, "/customerask/customeraskorderlisthistoryactivity", "customerask", null, -1, Integer.MIN_VALUE));
    // This entry shows the key-to-path rule.
    // /customerask/CustomerAskOrderReservationListHistoryActivity is stored with path
    // /customerask/customeraskorderreservationlisthistoryactivity, the key lowercased character
    // for character.
    atlas.put("/customerask/CustomerAskOrderReservationListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerAskOrderReservationListHistoryActivity.class, "/customerask/customeraskorderreservationlisthistoryactivity", "customerask", null, -1, Integer.MIN_VALUE));
  }
}
