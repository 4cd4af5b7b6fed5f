/*
 * Puts two activity routes, both under "/scan/", into the given atlas map; the key and the stored
 * path differ only in the casing of the activity name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;
import com.pelrolio.palmtoplib.ui.activity.scan.InputCodeActivity;

import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A later put with an existing key would replace the earlier RouteMeta, as Map.put does.
    atlas.put("/scan/HomepageScannerActivity", RouteMeta.build(RouteType.ACTIVITY, HomepageScannerActivity.class, "/scan/homepagescanneractivity", "scan", null, -1, -2147483648));
    atlas.put("/scan/InputCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/scan/inputcodeactivity", "scan", null, -1, -2147483648));
  }
}
