/*
 * Puts six activity routes, keyed "/violationrectification/<ActivityName>", into the atlas handed
 * to loadInto, each with a RouteMeta pointing at its activity class. The group segment is
 * lower-case in the key, in the root map key and in the stored group alike. Only the activity-name
 * part differs in case between the key and the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationHistorySearchActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationRectificationCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationRectificationLocalListActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationRectificationProcessDisabledActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationRectificationProcessingActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.ViolationSearchActivity;

import java.util.Map;

public class ARouter$$Group$$violationrectification implements IRouteGroup {
  /**
   * No route here declares parameter types (null), and all six share priority -1 and extra
   * Integer.MIN_VALUE, so none is distinguished by these fields.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For example, the key "/violationrectification/ViolationHistorySearchActivity" stores the
    // path "/violationrectification/violationhistorysearchactivity" and the group
    // "violationrectification".
    atlas.put("/violationrectification/ViolationHistorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationHistorySearchActivity.class, "/violationrectification/violationhistorysearchactivity", "violationrectification", null, -1, -2147483648));
    atlas.put("/violationrectification/ViolationRectificationCreateActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationRectificationCreateActivity.class, "/violationrectification/violationrectificationcreateactivity", "violationrectification", null, -1, -2147483648));
    atlas.put("/violationrectification/ViolationRectificationLocalListActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationRectificationLocalListActivity.class, "/violationrectification/violationrectificationlocallistactivity", "violationrectification", null, -1, -2147483648));
    // ProcessDisabled and Processing are separate keys with separate classes, so changing one put
    // does not affect the other.
    atlas.put("/violationrectification/ViolationRectificationProcessDisabledActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationRectificationProcessDisabledActivity.class, "/violationrectification/violationrectificationprocessdisabledactivity", "violationrectification", null, -1, -2147483648));
    atlas.put("/violationrectification/ViolationRectificationProcessingActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationRectificationProcessingActivity.class, "/violationrectification/violationrectificationprocessingactivity", "violationrectification", null, -1, -2147483648));
    atlas.put("/violationrectification/ViolationSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ViolationSearchActivity.class, "/violationrectification/violationsearchactivity", "violationrectification", null, -1, -2147483648));
  }
}
