/*
 * Puts four screens into ARouter's route map under the common group. Each key is the screen's
 * mixed-case path, and each value is a RouteMeta of type ACTIVITY carrying the lowercased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.common.CommonListActivity;
import com.pelrolio.palmtoplib.ui.activity.common.ReceiverGetDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.common.SelectedLinkObjListActivity;
import com.pelrolio.palmtoplib.ui.activity.common.WorkOrderImageListActivity;

import java.util.Map;

/**
 * loadInto holds no fields and returns nothing; its only effect is the four puts. An atlas passed
 * in empty comes back with exactly four entries, and one that already holds any of these keys has
 * those values replaced.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/CommonListActivity", RouteMeta.build(RouteType.ACTIVITY, CommonListActivity.class, "/common/commonlistactivity", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/ReceiverGetDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiverGetDetailActivity.class, "/common/receivergetdetailactivity", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/SelectedLinkObjListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectedLinkObjListActivity.class, "/common/selectedlinkobjlistactivity", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/WorkOrderImageListActivity", RouteMeta.build(RouteType.ACTIVITY, WorkOrderImageListActivity.class, "/common/workorderimagelistactivity", "common", null, -1, Integer.MIN_VALUE));
  }
}
