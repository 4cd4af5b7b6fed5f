/*
 * Fills the atlas with three activity routes under "/workpreview/", one RouteMeta per activity
 * class, for the group that the root class maps as "workpreview".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.workpreview.WorkPreviewDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.workpreview.WorkPreviewListActivity;
import com.pelrolio.palmtoplib.ui.activity.workpreview.WorkPreviewMaintActivity;

import java.util.Map;

public class ARouter$$Group$$workpreview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "/workpreview/" prefix keeps these keys distinct from "/secondmain/WorkPreviewActivity"
    // in the secondmain group. Neither put overwrites the other even when both groups load into
    // the same map.
    atlas.put("/workpreview/WorkPreviewDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WorkPreviewDetailActivity.class, "/workpreview/workpreviewdetailactivity", "workpreview", null, -1, -2147483648));
    atlas.put("/workpreview/WorkPreviewListActivity", RouteMeta.build(RouteType.ACTIVITY, WorkPreviewListActivity.class, "/workpreview/workpreviewlistactivity", "workpreview", null, -1, -2147483648));
    atlas.put("/workpreview/WorkPreviewMaintActivity", RouteMeta.build(RouteType.ACTIVITY, WorkPreviewMaintActivity.class, "/workpreview/workpreviewmaintactivity", "workpreview", null, -1, -2147483648));
  }
}
