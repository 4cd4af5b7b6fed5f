/*
 * Registers three screens under the collectionrate group in ARouter's route map, each as an
 * ACTIVITY route keyed by its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.collectionrate.ChoiseWebActivity;
import com.pelrolio.palmtoplib.ui.activity.collectionrate.CollectionrateWebActivity;
import com.pelrolio.palmtoplib.ui.activity.collectionrate.NWebs;

import java.util.Map;

public class ARouter$$Group$$collectionrate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/collectionrate/ChoiseWebActivity", RouteMeta.build(RouteType.ACTIVITY, ChoiseWebActivity.class, "/collectionrate/choisewebactivity", "collectionrate", null, -1, Integer.MIN_VALUE));
    atlas.put("/collectionrate/CollectionrateWebActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionrateWebActivity.class, "/collectionrate/collectionratewebactivity", "collectionrate", null, -1, Integer.MIN_VALUE));
    // NWebs is keyed by its bare class name, /collectionrate/NWebs, and stored with the lowercase
    // path /collectionrate/nwebs. It follows the same key-versus-path pattern as the two entries
    // above, even though its class name lacks the Activity suffix.
    atlas.put("/collectionrate/NWebs", RouteMeta.build(RouteType.ACTIVITY, NWebs.class, "/collectionrate/nwebs", "collectionrate", null, -1, Integer.MIN_VALUE));
  }
}
