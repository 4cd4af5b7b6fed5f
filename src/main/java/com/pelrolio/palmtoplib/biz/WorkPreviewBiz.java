/*
 * Fetches work-preview data from two PMS PlanOrder endpoints: a category menu, and the data for a
 * chosen category, both driven by a WorkPreviewListParam. Each method converts the bean to a
 * JSONObject, wraps it with generateParamsJson under its own method name and tags the request with
 * the Context so it can be cancelled. It publishes the ZnResponseObject on RxBus under a distinct
 * event tag rather than returning it.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

public class WorkPreviewBiz {

  /**
   * 获取工序列表
   */
  public static void getWorkPreviewMenuBySearch(Context tag, WorkPreviewListParam paramsJSON) {
     // Round-tripping through a JSON string turns the bean's fields into a JSONObject that
     // generateParamsJson can take.
     String paramsStr = JSON.toJSONString(paramsJSON);
    JSONObject json = JSON.parseObject(paramsStr);
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/PMS/PlanOrder/WorkPreviewCategoryNew")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(HttpBiz.generateParamsJson("getWorkPreviewMenuBySearch",json))
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "getWorkPreviewMenuBySearch: " + response.toString());
                RxBus.getInstance().post(response, "eventTagsGetWorkPreviewMenu");
              }
            });
  }


  /**
   * 合规列表详细信息
   */
  public static void getWorkPreviewList(Context tag, WorkPreviewListParam paramsJSON) {
     String paramsStr = JSON.toJSONString(paramsJSON);
    JSONObject json = JSON.parseObject(paramsStr);
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/PMS/PlanOrder/WorkPreviewCategoryDataNew")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(HttpBiz.generateParamsJson("getWorkPreviewList",json))
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "getWorkPreviewList: " + response.toString());
                // Listeners tell the two results apart only by the event tag, so this one must
                // differ from the menu's "eventTagsGetWorkPreviewMenu".
                RxBus.getInstance().post(response, "eventTagsGetWorkPreviewList");
              }
            });
  }

}
