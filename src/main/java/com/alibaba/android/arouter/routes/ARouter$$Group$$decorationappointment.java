/*
 * Registers the sixteen decoration-appointment screens, including the stop and restart record
 * screens, into the route table handed to loadInto. Each entry maps a mixed-case key under
 * "/decorationappointment/" to an Activity RouteMeta. Its stored path is that key lowercased, and
 * its group is "decorationappointment". The method only adds to the given map, reads nothing back
 * and keeps no state, so running it more than once gives the same result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentDeniedActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentFirstStepActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentInquireListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentRestartDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentSecondtStepActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentStopDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationReservationInquireListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationReservationListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationRestartRecordActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationRestartRecordListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationStopRecordActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationStopRecordListActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so that the group's routes are filled in through loadInto. There are no
 * fields to set up before the call.
 */
public class ARouter$$Group$$decorationappointment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With a HashMap, a key that differs only in case, such as the lowercase stored path, finds no
    // entry. Callers must use the key exactly as it appears here.
    atlas.put("/decorationappointment/DecorationAppointmentCreateActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentCreateActivity.class, "/decorationappointment/decorationappointmentcreateactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentDeniedActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentDeniedActivity.class, "/decorationappointment/decorationappointmentdeniedactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentDetailActivity.class, "/decorationappointment/decorationappointmentdetailactivity", "decorationappointment", null, -1, -2147483648));
    // Every put here passes null, -1 and Integer.MIN_VALUE for the parameter-type map, priority
    // and extra. No screen in this group therefore declares typed parameters through this table.
    atlas.put("/decorationappointment/DecorationAppointmentFirstStepActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentFirstStepActivity.class, "/decorationappointment/decorationappointmentfirststepactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentHistoryActivity.class, "/decorationappointment/decorationappointmenthistoryactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentInquireListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentInquireListActivity.class, "/decorationappointment/decorationappointmentinquirelistactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentListActivity.class, "/decorationappointment/decorationappointmentlistactivity", "decorationappointment", null, -1, -2147483648));
    // Restart and stop each have three routes. The detail screen's key carries the
    // "DecorationAppointment" prefix, while the record and record-list keys carry only
    // "Decoration". Each one is reached only by its own exact key.
    atlas.put("/decorationappointment/DecorationAppointmentRestartDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentRestartDetailActivity.class, "/decorationappointment/decorationappointmentrestartdetailactivity", "decorationappointment", null, -1, -2147483648));
    // The key keeps the class name's spelling "Secondt", and so does the stored path, so a path
    // built from "SecondStep" finds no entry.
    atlas.put("/decorationappointment/DecorationAppointmentSecondtStepActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentSecondtStepActivity.class, "/decorationappointment/decorationappointmentsecondtstepactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationAppointmentStopDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAppointmentStopDetailActivity.class, "/decorationappointment/decorationappointmentstopdetailactivity", "decorationappointment", null, -1, -2147483648));
    // Classes whose names start with "DecorationReservation", "DecorationRestart" or
    // "DecorationStop" still sit in this group. Membership comes from the key prefix and the group
    // argument, not from the class name.
    atlas.put("/decorationappointment/DecorationReservationInquireListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationReservationInquireListActivity.class, "/decorationappointment/decorationreservationinquirelistactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationReservationListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationReservationListActivity.class, "/decorationappointment/decorationreservationlistactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationRestartRecordActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationRestartRecordActivity.class, "/decorationappointment/decorationrestartrecordactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationRestartRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationRestartRecordListActivity.class, "/decorationappointment/decorationrestartrecordlistactivity", "decorationappointment", null, -1, -2147483648));
    atlas.put("/decorationappointment/DecorationStopRecordActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationStopRecordActivity.class, "/decorationappointment/decorationstoprecordactivity", "decorationappointment", null, -1, -2147483648));
    // This is the last of sixteen distinct keys, so the order of the puts does not change the
    // outcome. Any equal key already in atlas is overwritten by this put.
    atlas.put("/decorationappointment/DecorationStopRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationStopRecordListActivity.class, "/decorationappointment/decorationstoprecordlistactivity", "decorationappointment", null, -1, -2147483648));
  }
}
