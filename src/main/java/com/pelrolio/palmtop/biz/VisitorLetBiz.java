/*
 * Sends visitor-access requests to the backend and rebroadcasts each parsed reply on RxBus under a
 * fixed event tag, so screens get results as events rather than return values. Each static method
 * builds a JSON body and posts it to a path under BaseURLConfig.BASE_URL with the shared headers.
 * Each request is tagged with the given Context so it can be cancelled by that tag. Apart from the
 * URL base, the only shared input is the logged-in userId read from preferences. Only onResponse
 * is overridden, so no event is posted here when a request fails.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

public class VisitorLetBiz {
    /**
     * Turns the search bean into a generic JSONObject by serializing and reparsing it, so
     * HttpBiz.generateParamsJson receives a map keyed by the bean's JSON property names; the first
     * argument names the operation.
     */
    public static void getVisitorLetOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonStr = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(jsonStr);
        System.out.println("参数是+++++"+jsonStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/OCRM/VisitorAccess/VisitorAccessListNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getVisitorLetOrdersBySearch", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getVisitorLetOrdersBySearch: "+response.toString());
                        // Subscribers match on this exact tag string, so renaming it on only one
                        // side means the list reply is never delivered.
                        RxBus.getInstance().post(response,"eventTagsGetVisitorLetList");
                    }
                });
    }

    /**
     * Fetches one visitor access order by id and adds the stored user id; the keys are
     * capitalized, unlike those sent by confirmCode and changeStatus.
     */
    public static void getVisitorLetDetailById(Context context, String WorkOrderId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("WorkOrderId", WorkOrderId);
        paramJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/OCRM/VisitorAccess/GetVisitorAccess")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getVisitorLetDetailById", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getVisitorLetDetailById: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetVisitorLetDetailById");
                    }
                });
    }

    /**
     * Unlike the list and detail calls, this body is not passed through
     * HttpBiz.generateParamsJson; the bare object with orCode and userId is posted as is.
     */
    public static void confirmCode(Context context, String orCode) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("orCode", orCode);
        paramJson.put("userId",PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "confirmCode: "+paramJson.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/OCRM/VisitorAccess/CheckVisitorAccessNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "confirmCode: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetVisitorLetConfirmCode");
                    }
                });
    }

    /**
     * Builds the same bare body form as confirmCode, with the order id and the stored user id, and
     * announces the reply under its own change-status tag.
     */
    public static void changeStatus(Context context,String orderId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("orderId", orderId);
        paramJson.put("userId",PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "changeStatus: "+paramJson.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/OCRM/VisitorAccess/ChargeStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "changeStatus: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetVisitorLetChangeStatus");
                    }
                });
    }




    /**
     * Here the user id comes from the caller, not from preferences, and the reply goes out under
     * eventTagsVisitorCheckByCode, apart from the other visitor tags.
     */
    public static void visitorCheckByCode(Context context, String QRCode, String UserId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("QRCode", QRCode);
        paramJson.put("UserId", UserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("visitorCheckByCode", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "visitorCheckByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsVisitorCheckByCode");
                    }
                });
    }
}
