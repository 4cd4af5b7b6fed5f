/*
 * Registers three activity routes under "/visitorlet/", putting a RouteMeta for each of the
 * confirm, detail and list activity classes into the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.VisitorLetConfirmActivity;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.VisitorLetDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.VisitorLetListActivity;

import java.util.Map;

public class ARouter$$Group$$visitorlet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class name's casing while the stored path is lower-cased, e.g.
    // "/visitorlet/visitorletconfirmactivity". The group "visitorlet" matches the root map key.
    atlas.put("/visitorlet/VisitorLetConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorLetConfirmActivity.class, "/visitorlet/visitorletconfirmactivity", "visitorlet", null, -1, -2147483648));
    atlas.put("/visitorlet/VisitorLetDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorLetDetailActivity.class, "/visitorlet/visitorletdetailactivity", "visitorlet", null, -1, -2147483648));
    // After one call, an empty atlas holds exactly these three entries.
    atlas.put("/visitorlet/VisitorLetListActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorLetListActivity.class, "/visitorlet/visitorletlistactivity", "visitorlet", null, -1, -2147483648));
  }
}
