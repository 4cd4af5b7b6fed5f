package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralrizo.rnmould.StaffRnActivity;

import java.util.Map;

/**
 * The reactnative group ModularAdapter navigates to ("/reactnative/StaffRnActivity"), written in the form of
 * the generated tables. */
public class ARouter$$Group$$reactnative implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reactnative/StaffRnActivity", RouteMeta.build(RouteType.ACTIVITY, StaffRnActivity.class, "/reactnative/staffrnactivity", "reactnative", null, -1, Integer.MIN_VALUE));
  }
}
