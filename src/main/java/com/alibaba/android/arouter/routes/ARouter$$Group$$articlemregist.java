/*
 * Registers the activity routes of the articlemregist group into the map that ARouter passes in.
 * Each call puts the same five entries, one for each activity class imported above. Running it
 * again overwrites those keys with equal values, so the map ends up the same.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.ArticleMoveRegistConfirmActivity;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.ArticleMoveRegistCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.ArticleMoveRegistDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.ArticleMoveRegistListActivity;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.ArticleMoveRegistListHistoryActivity;

import java.util.Map;

/**
 * The articlemregist group the root table names, written in the form of the generated tables. */
public class ARouter$$Group$$articlemregist implements IRouteGroup {
  /**
   * Puts one RouteMeta per activity, keyed by its route path. A key that is already in atlas is
   * replaced rather than duplicated.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each build call passes the route type, the target class, a lower-cased copy of the path, the
    // group name, no parameter types, priority -1 and Integer.MIN_VALUE as the extra value. The
    // map key keeps its mixed case, and Map lookups are case-sensitive.
    atlas.put("/articlemregist/ArticleMoveRegistConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleMoveRegistConfirmActivity.class, "/articlemregist/articlemoveregistconfirmactivity", "articlemregist", null, -1, Integer.MIN_VALUE));
    atlas.put("/articlemregist/ArticleMoveRegistCreateActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleMoveRegistCreateActivity.class, "/articlemregist/articlemoveregistcreateactivity", "articlemregist", null, -1, Integer.MIN_VALUE));
    atlas.put("/articlemregist/ArticleMoveRegistDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleMoveRegistDetailActivity.class, "/articlemregist/articlemoveregistdetailactivity", "articlemregist", null, -1, Integer.MIN_VALUE));
    atlas.put("/articlemregist/ArticleMoveRegistListActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleMoveRegistListActivity.class, "/articlemregist/articlemoveregistlistactivity", "articlemregist", null, -1, Integer.MIN_VALUE));
    atlas.put("/articlemregist/ArticleMoveRegistListHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleMoveRegistListHistoryActivity.class, "/articlemregist/articlemoveregistlisthistoryactivity", "articlemregist", null, -1, Integer.MIN_VALUE));
  }
}
