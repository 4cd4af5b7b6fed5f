/*
 * Registers twelve customer-complaint screens in ARouter's route map under the customercomplain
 * group. loadInto makes one put per screen, keyed by a mixed-case path whose first segment is the
 * group name. Each value is a RouteMeta of type ACTIVITY holding the target class and the
 * lowercased path. The parameter-type map, priority and extra are the same in all twelve: null, -1
 * and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainFollowRecordActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainOrderListActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainOrderListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainOrderReservationListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainProcessingActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainProcessing_DistributeActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainProcessing_ProcessActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainReceivedActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainWorkRecordListActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainWorkRecordListDetailActivity;

import java.util.Map;

/**
 * As in the other groups, the class holds no state. Its whole effect on the router is what the
 * twelve puts write into atlas, and a repeated call replaces the same twelve keys.
 */
public class ARouter$$Group$$customercomplain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call lists type, destination class, path, group, parameter types,
    // priority and extra in that order. Changing a route's path therefore means editing both the
    // map key and the third argument.
    atlas.put("/customercomplain/CustomerComplainCreateActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainCreateActivity.class, "/customercomplain/customercomplaincreateactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainFollowRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainFollowRecordActivity.class, "/customercomplain/customercomplainfollowrecordactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainHistoryActivity.class, "/customercomplain/customercomplainhistoryactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainOrderListActivity.class, "/customercomplain/customercomplainorderlistactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainOrderListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainOrderListHistoryActivity.class, "/customercomplain/customercomplainorderlisthistoryactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainOrderReservationListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainOrderReservationListHistoryActivity.class, "/customercomplain/customercomplainorderreservationlisthistoryactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainProcessingActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainProcessingActivity.class, "/customercomplain/customercomplainprocessingactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    // Underscores in class names pass into both strings unchanged. The key
    // /customercomplain/CustomerComplainProcessing_DistributeActivity becomes the path
    // /customercomplain/customercomplainprocessing_distributeactivity, with only the letters
    // lowercased.
    atlas.put("/customercomplain/CustomerComplainProcessing_DistributeActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainProcessing_DistributeActivity.class, "/customercomplain/customercomplainprocessing_distributeactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    // The two Processing_ routes are separate keys from
    // /customercomplain/CustomerComplainProcessingActivity above. Because each differs by its
    // underscore suffix, none of the three replaces another in the map.
    atlas.put("/customercomplain/CustomerComplainProcessing_ProcessActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainProcessing_ProcessActivity.class, "/customercomplain/customercomplainprocessing_processactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainReceivedActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainReceivedActivity.class, "/customercomplain/customercomplainreceivedactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    atlas.put("/customercomplain/CustomerComplainWorkRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainWorkRecordListActivity.class, "/customercomplain/customercomplainworkrecordlistactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
    // This key shares its prefix with the one above but is a distinct string, so both entries
    // remain. A lookup must spell out CustomerComplainWorkRecordListDetailActivity in full to
    // reach this class.
    atlas.put("/customercomplain/CustomerComplainWorkRecordListDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerComplainWorkRecordListDetailActivity.class, "/customercomplain/customercomplainworkrecordlistdetailactivity", "customercomplain", null, -1, Integer.MIN_VALUE));
  }
}
