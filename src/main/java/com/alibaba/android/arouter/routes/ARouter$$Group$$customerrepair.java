/*
 * Fills a caller-supplied route table with the eleven customer-repair screens, one entry per path
 * key. loadInto only writes into the map it is given and keeps no state, so a repeated call just
 * replaces each entry with an equal one. Each value is a RouteMeta for an Activity class, tagged
 * with the group "customerrepair", which is also the first segment of every key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairOrderListActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairOrderListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairOrderReservationListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairProcessingActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairProcessing_DistributeActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairProcessing_ProcessActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairReceivedActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairWorkRecordListActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairWorkRecordListDetailActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets ARouter call loadInto to add this group's routes to its table. The
 * class has no fields, so one instance serves any number of calls.
 */
public class ARouter$$Group$$customerrepair implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the path stored in RouteMeta is the same text
    // lowercased. A HashMap compares keys exactly, so a caller must pass
    // "/customerrepair/CustomerRepairCreateActivity" as written. A null atlas throws
    // NullPointerException here, before any entry is added.
    atlas.put("/customerrepair/CustomerRepairCreateActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairCreateActivity.class, "/customerrepair/customerrepaircreateactivity", "customerrepair", null, -1, -2147483648));
    // The trailing null, -1 and -2147483648 (Integer.MIN_VALUE) fill the parameter-type map,
    // priority and extra arguments of RouteMeta.build. Every entry in this group uses the same
    // three values.
    atlas.put("/customerrepair/CustomerRepairHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairHistoryActivity.class, "/customerrepair/customerrepairhistoryactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairOrderListActivity.class, "/customerrepair/customerrepairorderlistactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairOrderListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairOrderListHistoryActivity.class, "/customerrepair/customerrepairorderlisthistoryactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairOrderReservationListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairOrderReservationListHistoryActivity.class, "/customerrepair/customerrepairorderreservationlisthistoryactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairProcessingActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairProcessingActivity.class, "/customerrepair/customerrepairprocessingactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairProcessing_DistributeActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairProcessing_DistributeActivity.class, "/customerrepair/customerrepairprocessing_distributeactivity", "customerrepair", null, -1, -2147483648));
    // Processing, Processing_Distribute and Processing_Process are three unrelated keys to a map,
    // so each must be requested by its full path; a map lookup does no prefix matching.
    atlas.put("/customerrepair/CustomerRepairProcessing_ProcessActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairProcessing_ProcessActivity.class, "/customerrepair/customerrepairprocessing_processactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairReceivedActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairReceivedActivity.class, "/customerrepair/customerrepairreceivedactivity", "customerrepair", null, -1, -2147483648));
    atlas.put("/customerrepair/CustomerRepairWorkRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairWorkRecordListActivity.class, "/customerrepair/customerrepairworkrecordlistactivity", "customerrepair", null, -1, -2147483648));
    // No key repeats among the eleven puts, so their order does not change the final map. A
    // matching key already in atlas is replaced by Map.put.
    atlas.put("/customerrepair/CustomerRepairWorkRecordListDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRepairWorkRecordListDetailActivity.class, "/customerrepair/customerrepairworkrecordlistdetailactivity", "customerrepair", null, -1, -2147483648));
  }
}
