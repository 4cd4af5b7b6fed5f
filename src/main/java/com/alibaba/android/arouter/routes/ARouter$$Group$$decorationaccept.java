/*
 * Adds the eleven decoration-acceptance screens to the route table passed in, so that navigation
 * by path can resolve each one to its Activity class. The one method touches nothing but that map
 * and keeps no state. Each entry carries the group "decorationaccept" and a lowercase copy of its
 * key as the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptDeniedActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptFirstStepActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptInquireListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptReservationInquireListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptReservationListActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptSecondStepActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptThressStepActivity;

import java.util.Map;

/**
 * The class has no fields, so creating it and calling loadInto has no effect beyond the entries
 * written into atlas.
 */
public class ARouter$$Group$$decorationaccept implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Naming the Activity by a class literal binds the route to the compiled class, so renaming or
    // moving that class breaks this line at compile time. Evaluating the literal loads the class
    // without running its static initializer.
    atlas.put("/decorationaccept/DecorationAcceptCreateActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptCreateActivity.class, "/decorationaccept/decorationacceptcreateactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptDeniedActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptDeniedActivity.class, "/decorationaccept/decorationacceptdeniedactivity", "decorationaccept", null, -1, -2147483648));
    // RouteType.ACTIVITY on every entry marks the destination as an Activity, so ARouter opens it
    // with an Intent rather than creating an instance of it.
    atlas.put("/decorationaccept/DecorationAcceptDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptDetailActivity.class, "/decorationaccept/decorationacceptdetailactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptFirstStepActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptFirstStepActivity.class, "/decorationaccept/decorationacceptfirststepactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptHistoryActivity.class, "/decorationaccept/decorationaccepthistoryactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptInquireListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptInquireListActivity.class, "/decorationaccept/decorationacceptinquirelistactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptListActivity.class, "/decorationaccept/decorationacceptlistactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptReservationInquireListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptReservationInquireListActivity.class, "/decorationaccept/decorationacceptreservationinquirelistactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptReservationListActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptReservationListActivity.class, "/decorationaccept/decorationacceptreservationlistactivity", "decorationaccept", null, -1, -2147483648));
    atlas.put("/decorationaccept/DecorationAcceptSecondStepActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptSecondStepActivity.class, "/decorationaccept/decorationacceptsecondstepactivity", "decorationaccept", null, -1, -2147483648));
    // The key and the lowercase path both keep the spelling "Thress" from the class name, so a
    // path built with "ThreeStep" finds no entry. The First, Second and Thress step routes are
    // independent keys.
    atlas.put("/decorationaccept/DecorationAcceptThressStepActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationAcceptThressStepActivity.class, "/decorationaccept/decorationacceptthressstepactivity", "decorationaccept", null, -1, -2147483648));
  }
}
