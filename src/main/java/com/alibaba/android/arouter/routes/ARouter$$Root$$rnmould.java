package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root table of the module holding com.ralrizo.rnmould, written in the form of the generated tables. */
public class ARouter$$Root$$rnmould implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("reactnative", ARouter$$Group$$reactnative.class);
  }
}
