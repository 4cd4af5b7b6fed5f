/*
 * Sends the visitor-access requests to the backend through OkHttpUtils and reports each result on
 * RxBus instead of returning it. Every method builds a fastjson JSONObject, posts it with the
 * shared header set to a path under BaseURLConfig.BASE_URL, and tags the request with the caller's
 * Context so the base activities can cancel it in onPause. Each success response is logged and
 * posted as a ZnResponseObject under its own event tag, and a registered subscriber must listen
 * for that tag. The user id comes from the "userId" preference, except in visitorCheckByCode,
 * where the caller passes it.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

public class VisitorLetBiz {
  /**
   * 访客单分页列表
   *
   * @param tag
   * @param paramsJSON
   */
  public static void getVisitorLetOrdersBySearch(Context tag, SearchParam paramsJSON) {
    // The bean is turned into a JSON string and parsed back so that its fields become a JSONObject
    // that generateParamsJson can wrap together with the method name.
    String paramsStr = JSON.toJSONString(paramsJSON);
    JSONObject json = JSON.parseObject(paramsStr);
    System.out.println("参数是+++++" + paramsStr);
    // The Context doubles as the request tag, and cancelTag on that same object in the base
    // activities' onPause drops this call if the screen goes away first.
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/VisitorAccess/VisitorAccessListNew")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(HttpBiz.generateParamsJson("getVisitorLetOrdersBySearch",json))
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "getVisitorLetOrdersBySearch: " + response.toString());
                // Subscribers registered on RxBus receive the list result under
                // "eventTagsGetVisitorLetList"; nothing is returned to the caller.
                RxBus.getInstance().post(response, "eventTagsGetVisitorLetList");
              }
            });
  }


  /**
   * 根据ID获取访客详情
   *
   * @param tag
   */
  public static void getVisitorLetDetailById(Context tag, String paramsJSON) {
    JSONObject json = new JSONObject();
    // The work-order id is sent under "WorkOrderId" with a capitalised "UserId", the key casing
    // this payload uses.
    json.put("WorkOrderId",paramsJSON);
    json.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/VisitorAccess/GetVisitorAccess")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(HttpBiz.generateParamsJson("getVisitorLetDetailById",json))
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "getVisitorLetDetailById: " + response.toString());
                RxBus.getInstance().post(response, "eventTagsGetVisitorLetDetailById");
              }
            });
  }


  /**
   * 确认二维码
   *
   * @param tag
   */
  public static void confirmCode(Context tag, String paramsJSON) {
    // Unlike the list and detail calls, this body is posted as plain json.toString() without the
    // generateParamsJson wrapper, and it uses lower-case "orCode" and "userId" keys.
    JSONObject json = new JSONObject();
    json.put("orCode",paramsJSON);
    json.put("userId",PreferencesUtils.getFieldStringValue("userId"));
    LogUtils.i("MyOkHttp", "confirmCode: " + json.toString());
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/VisitorAccess/CheckVisitorAccessNew")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(json.toString())
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "confirmCode: " + response.toString());
                RxBus.getInstance().post(response, "eventTagsGetVisitorLetConfirmCode");
              }
            });
  }

  /**
   * 修改状态
   *
   * @param tag
   */
  public static void changeStatus(Context tag, String paramsJSON) {
    // This body is sent unwrapped, like confirmCode's. The order id goes under "orderId", and the
    // result comes back under "eventTagsGetVisitorLetChangeStatus".
    JSONObject json = new JSONObject();
    json.put("orderId",paramsJSON);
    json.put("userId",PreferencesUtils.getFieldStringValue("userId"));
    LogUtils.i("MyOkHttp", "changeStatus: " + json.toString());
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/VisitorAccess/ChargeStatus")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(json.toString())
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "changeStatus: " + response.toString());
                RxBus.getInstance().post(response, "eventTagsGetVisitorLetChangeStatus");
              }
            });
  }

  /**
   * 扫码获取工单详情
   *
   * @param tag
   * @param paramsJSON
   * @param userId
   */
  public static void visitorCheckByCode(Context tag, String paramsJSON, String userId) {
    JSONObject json = new JSONObject();
    json.put("QRCode", paramsJSON);
    // The user id comes from the argument rather than from PreferencesUtils, so callers must
    // supply it.
    json.put("UserId",userId);
    OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
            .tag(tag)
            .headers(PrineroStringUtils.getHeader())
            .postJson(HttpBiz.generateParamsJson("visitorCheckByCode",json))
            .execute(new BeanCallBack<ZnResponseObject>() {
              @Override
              public void onResponse(ZnResponseObject response) {
                LogUtils.i("MyOkHttp", "visitorCheckByCode: " + response.toString());
                RxBus.getInstance().post(response, "eventTagsVisitorCheckByCode");
              }
            });
  }
}
