/*
 * Maps two paths under "/eningdispensers" to their Activity classes in the route table passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.eningdispensers.PrineroCountActivity;
import com.pelrolio.palmtoplib.ui.activity.eningdispensers.GoodsOrderActivity;

import java.util.Map;

public class ARouter$$Group$$eningdispensers implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eningdispensers/PrineroCountActivity", RouteMeta.build(RouteType.ACTIVITY, PrineroCountActivity.class, "/eningdispensers/eningcountactivity", "eningdispensers", null, -1, -2147483648));
    // Both entries use the same trailing null, -1 and Integer.MIN_VALUE and differ only in key,
    // class and stored path.
    atlas.put("/eningdispensers/GoodsOrderActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsOrderActivity.class, "/eningdispensers/goodsorderactivity", "eningdispensers", null, -1, -2147483648));
  }
}
