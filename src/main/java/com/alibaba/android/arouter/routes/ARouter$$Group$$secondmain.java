/*
 * Fills the atlas with four activity routes whose keys start "/secondmain/", matching the
 * "secondmain" key that the root class maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.main.secondmain.CreateOrderActivity;
import com.pelrolio.palmtoplib.main.secondmain.ReservationSearchActivity;
import com.pelrolio.palmtoplib.main.secondmain.SearchOrderActivity;
import com.pelrolio.palmtoplib.main.secondmain.WorkPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$secondmain implements IRouteGroup {
  /**
   * loadInto only writes to the map and reads nothing from it, so a second call leaves the same
   * four entries, each put overwriting its own earlier value.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key lower-cased: "/secondmain/CreateOrderActivity" becomes
    // "/secondmain/createorderactivity", and the group stays "secondmain".
    atlas.put("/secondmain/CreateOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CreateOrderActivity.class, "/secondmain/createorderactivity", "secondmain", null, -1, -2147483648));
    atlas.put("/secondmain/ReservationSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ReservationSearchActivity.class, "/secondmain/reservationsearchactivity", "secondmain", null, -1, -2147483648));
    atlas.put("/secondmain/SearchOrderActivity", RouteMeta.build(RouteType.ACTIVITY, SearchOrderActivity.class, "/secondmain/searchorderactivity", "secondmain", null, -1, -2147483648));
    atlas.put("/secondmain/WorkPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, WorkPreviewActivity.class, "/secondmain/workpreviewactivity", "secondmain", null, -1, -2147483648));
  }
}
