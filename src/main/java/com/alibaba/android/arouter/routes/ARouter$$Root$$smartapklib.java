/*
 * Maps thirty-six group names to the group classes that register their routes, so a lookup can go
 * from a path's first segment to the class whose loadInto fills the atlas. The map holds Class
 * objects, not instances. Nothing in a group runs until something instantiates that class and
 * calls loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$smartapklib implements IRouteRoot {
  /**
   * Keys are case-sensitive strings and must equal the first segment of the paths each group puts.
   * For example, "qualityInspection" matches "/qualityInspection/QualityDetailActivity"; the
   * lower-cased group "qualityinspection" stored in its RouteMeta values would not match.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key here is distinct; a put with a key already present would replace the class stored
    // under it.
    routes.put("approval", ARouter$$Group$$approval.class);
    routes.put("articlemregist", ARouter$$Group$$articlemregist.class);
    routes.put("checkverify", ARouter$$Group$$checkverify.class);
    routes.put("code", ARouter$$Group$$code.class);
    routes.put("collectionrate", ARouter$$Group$$collectionrate.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("comprehensive", ARouter$$Group$$comprehensive.class);
    routes.put("customerask", ARouter$$Group$$customerask.class);
    routes.put("customercomplain", ARouter$$Group$$customercomplain.class);
    routes.put("customerrepair", ARouter$$Group$$customerrepair.class);
    routes.put("decorationaccept", ARouter$$Group$$decorationaccept.class);
    routes.put("decorationappointment", ARouter$$Group$$decorationappointment.class);
    routes.put("distributeOrder", ARouter$$Group$$distributeOrder.class);
    routes.put("eningdispensers", ARouter$$Group$$eningdispensers.class);
    routes.put("eventalarm", ARouter$$Group$$eventalarm.class);
    routes.put("facilitie", ARouter$$Group$$facilitie.class);
    routes.put("failedOrder", ARouter$$Group$$failedOrder.class);
    routes.put("flaredeclaration", ARouter$$Group$$flaredeclaration.class);
    routes.put("guarantee", ARouter$$Group$$guarantee.class);
    routes.put("intakemanage", ARouter$$Group$$intakemanage.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mhouseregist", ARouter$$Group$$mhouseregist.class);
    routes.put("mrmanagement", ARouter$$Group$$mrmanagement.class);
    routes.put("notepad", ARouter$$Group$$notepad.class);
    routes.put("operationmonitor", ARouter$$Group$$operationmonitor.class);
    routes.put("ownerquery", ARouter$$Group$$ownerquery.class);
    routes.put("planOrder", ARouter$$Group$$planOrder.class);
    routes.put("qualityInspection", ARouter$$Group$$qualityInspection.class);
    routes.put("scan", ARouter$$Group$$scan.class);
    routes.put("secondmain", ARouter$$Group$$secondmain.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    // This key is mixed-case like "qualityInspection": it matches the "/specialityCheck/..." map
    // keys, while the RouteMeta group inside them is "specialitycheck".
    routes.put("specialityCheck", ARouter$$Group$$specialityCheck.class);
    routes.put("violationrectification", ARouter$$Group$$violationrectification.class);
    routes.put("visitorlet", ARouter$$Group$$visitorlet.class);
    routes.put("workpreview", ARouter$$Group$$workpreview.class);
  }
}
