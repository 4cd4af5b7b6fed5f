/*
 * Registers eleven activity routes under "/setting/" by writing one RouteMeta per activity into
 * the supplied atlas. The root class maps the key "setting" to this class, and every key here has
 * that same word as its first path segment. Resolving a group name to this class and then looking
 * up a full path in the filled atlas therefore line up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.setting.AboutUsActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.ChangePhoneActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.FeedBackActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.ModifyPasswordActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.OwnerInformationActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.ServiceAreaActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.SetNewPasswordActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.SettingActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.SyncAllActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.UserInfoActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.VerifyPasswordActivity;

import java.util.Map;

/**
 * The class holds no fields, so every instance fills a map the same way and instances are
 * interchangeable.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  /**
   * atlas must be non-null and accept writes, since put is called on it directly. Entries already
   * present under these keys are replaced, and all other keys are left alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call passes the route type ACTIVITY, the target class, the lower-cased path, the group
    // name, null for parameter types, -1 for priority and Integer.MIN_VALUE for the extra int.
    atlas.put("/setting/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/setting/aboutusactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/ChangePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/setting/changephoneactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/setting/feedbackactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/setting/modifypasswordactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/OwnerInformationActivity", RouteMeta.build(RouteType.ACTIVITY, OwnerInformationActivity.class, "/setting/ownerinformationactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/ServiceAreaActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAreaActivity.class, "/setting/serviceareaactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/SetNewPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetNewPasswordActivity.class, "/setting/setnewpasswordactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/SyncAllActivity", RouteMeta.build(RouteType.ACTIVITY, SyncAllActivity.class, "/setting/syncallactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/setting/userinfoactivity", "setting", null, -1, -2147483648));
    // The eleven keys are distinct, so one call adds eleven entries; an empty atlas ends with size
    // 11.
    atlas.put("/setting/VerifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyPasswordActivity.class, "/setting/verifypasswordactivity", "setting", null, -1, -2147483648));
  }
}
