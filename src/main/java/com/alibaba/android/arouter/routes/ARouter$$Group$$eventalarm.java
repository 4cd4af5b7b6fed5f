/*
 * Registers four alarm and warning screens under the "eventalarm" group in the route table given
 * to loadInto. It writes one Activity RouteMeta per key and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.EfosWarnActivity;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.EventOnAlarmEventListActivity;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.EventOnAlarmListActivity;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.EventOnAlarmListDetailActivity;

import java.util.Map;

public class ARouter$$Group$$eventalarm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The Activity classes live in the eventonalarm package, but the key prefix, stored path and
    // group all say "eventalarm". Group membership comes from these strings, not from the package
    // name.
    atlas.put("/eventalarm/EfosWarnActivity", RouteMeta.build(RouteType.ACTIVITY, EfosWarnActivity.class, "/eventalarm/efoswarnactivity", "eventalarm", null, -1, -2147483648));
    atlas.put("/eventalarm/EventOnAlarmEventListActivity", RouteMeta.build(RouteType.ACTIVITY, EventOnAlarmEventListActivity.class, "/eventalarm/eventonalarmeventlistactivity", "eventalarm", null, -1, -2147483648));
    atlas.put("/eventalarm/EventOnAlarmListActivity", RouteMeta.build(RouteType.ACTIVITY, EventOnAlarmListActivity.class, "/eventalarm/eventonalarmlistactivity", "eventalarm", null, -1, -2147483648));
    // The four keys are distinct, so put order does not matter. An equal key already in atlas is
    // overwritten.
    atlas.put("/eventalarm/EventOnAlarmListDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EventOnAlarmListDetailActivity.class, "/eventalarm/eventonalarmlistdetailactivity", "eventalarm", null, -1, -2147483648));
  }
}
