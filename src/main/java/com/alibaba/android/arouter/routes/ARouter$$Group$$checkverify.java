/*
 * Adds the five check-verify question screens to ARouter's route map when the router loads the
 * checkverify group. Each put pairs a mixed-case path key with a RouteMeta of type ACTIVITY. That
 * RouteMeta names the target class, a lowercase copy of the path and the group name. It records no
 * parameter types, and sets priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionDivisionCategoryDetailActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionDivisionCategoryListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionDivisionListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionLocalListActivity;

import java.util.Map;

public class ARouter$$Group$$checkverify implements IRouteGroup {
  /**
   * Under Map semantics, a key already in atlas is replaced by the put here. Every key in this
   * group starts with /checkverify/, which keeps it distinct from the keys of the other groups
   * shown.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/checkverify/CheckVerifyQuestionCreateActivity", RouteMeta.build(RouteType.ACTIVITY, CheckVerifyQuestionCreateActivity.class, "/checkverify/checkverifyquestioncreateactivity", "checkverify", null, -1, Integer.MIN_VALUE));
    // Both the key and the lowercase path are separate literals, and nothing derives one from the
    // other. Renaming the class therefore means updating the class reference, the key and the
    // third argument together.
    atlas.put("/checkverify/CheckVerifyQuestionDivisionCategoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CheckVerifyQuestionDivisionCategoryDetailActivity.class, "/checkverify/checkverifyquestiondivisioncategorydetailactivity", "checkverify", null, -1, Integer.MIN_VALUE));
    atlas.put("/checkverify/CheckVerifyQuestionDivisionCategoryListActivity", RouteMeta.build(RouteType.ACTIVITY, CheckVerifyQuestionDivisionCategoryListActivity.class, "/checkverify/checkverifyquestiondivisioncategorylistactivity", "checkverify", null, -1, Integer.MIN_VALUE));
    atlas.put("/checkverify/CheckVerifyQuestionDivisionListActivity", RouteMeta.build(RouteType.ACTIVITY, CheckVerifyQuestionDivisionListActivity.class, "/checkverify/checkverifyquestiondivisionlistactivity", "checkverify", null, -1, Integer.MIN_VALUE));
    atlas.put("/checkverify/CheckVerifyQuestionLocalListActivity", RouteMeta.build(RouteType.ACTIVITY, CheckVerifyQuestionLocalListActivity.class, "/checkverify/checkverifyquestionlocallistactivity", "checkverify", null, -1, Integer.MIN_VALUE));
  }
}
