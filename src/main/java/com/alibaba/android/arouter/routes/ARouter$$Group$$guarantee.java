/*
 * Supplies the route table for the guarantee group: fifteen activity screens, each keyed by a path
 * string and described by a RouteMeta holding its activity class. Control enters only through
 * loadInto, which a router calls with its shared map; the method writes fifteen entries and reads
 * nothing back. The map belongs to the caller, so entries from other groups placed earlier remain.
 * If a key here collides with one of theirs, the value written here wins.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeHandlerDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeLinkObjListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeManageActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderConfrimActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderLocalListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderManageHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderManageHistoryNotifyActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderManageQueationListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderManageQuestionDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderProcessActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderQuestionDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderQuestionListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderVerifyActivity;

import java.util.Map;

public class ARouter$$Group$$guarantee implements IRouteGroup {
  /**
   * Runs a fixed sequence of independent puts with no branches. Entries are skipped only if the
   * map itself throws; for example, an unmodifiable map would reject the first put and none of
   * these routes would be added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The imported activities come from a package spelled guarante, while the route group and key
    // prefix are guarantee. Only the group string matters for lookups, and the package name never
    // appears in a key.
    atlas.put("/guarantee/GuaranteeHandlerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeHandlerDetailActivity.class, "/guarantee/guaranteehandlerdetailactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeHistoryActivity.class, "/guarantee/guaranteehistoryactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeLinkObjListActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeLinkObjListActivity.class, "/guarantee/guaranteelinkobjlistactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeManageActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeManageActivity.class, "/guarantee/guaranteemanageactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    // The key repeats the class's spelling, Confrim included. The key is a plain string, so
    // renaming the class does not change it, and callers using this key keep reaching whichever
    // class is passed here.
    atlas.put("/guarantee/GuaranteeOrderConfrimActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderConfrimActivity.class, "/guarantee/guaranteeorderconfrimactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderCreateActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderCreateActivity.class, "/guarantee/guaranteeordercreateactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderLocalListActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderLocalListActivity.class, "/guarantee/guaranteeorderlocallistactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderManageHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderManageHistoryActivity.class, "/guarantee/guaranteeordermanagehistoryactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderManageHistoryNotifyActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderManageHistoryNotifyActivity.class, "/guarantee/guaranteeordermanagehistorynotifyactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    // Queation in this key and Question in the neighbouring keys are distinct strings, so each
    // route must be requested with its own spelling.
    atlas.put("/guarantee/GuaranteeOrderManageQueationListActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderManageQueationListActivity.class, "/guarantee/guaranteeordermanagequeationlistactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderManageQuestionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderManageQuestionDetailActivity.class, "/guarantee/guaranteeordermanagequestiondetailactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderProcessActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderProcessActivity.class, "/guarantee/guaranteeorderprocessactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderQuestionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderQuestionDetailActivity.class, "/guarantee/guaranteeorderquestiondetailactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    atlas.put("/guarantee/GuaranteeOrderQuestionListActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderQuestionListActivity.class, "/guarantee/guaranteeorderquestionlistactivity", "guarantee", null, -1, Integer.MIN_VALUE));
    // After this last put the map holds all fifteen guarantee keys, and a key missing from this
    // list yields null from Map.get.
    atlas.put("/guarantee/GuaranteeOrderVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, GuaranteeOrderVerifyActivity.class, "/guarantee/guaranteeorderverifyactivity", "guarantee", null, -1, Integer.MIN_VALUE));
  }
}
