/*
 * Sends the moving-out order requests to the server: the waiting and history lists, one order's
 * detail, creating and confirming an order, checking a scanned code and changing the charge
 * status. Each static method builds a JSON body and posts it to BASE_URL plus a fixed path with
 * the shared headers, then returns at once without a result. When a response has been parsed into
 * a ZnResponseObject, the callback logs it and publishes it on RxBus under a tag that is fixed per
 * method, so a caller must subscribe to that tag to get the reply. The methods share no state, and
 * the user id is read from preferences each time a call is made.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.ArticleMoveConfirmParam;
import com.pelrolio.palmtop.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * Has no fields, and every method is static and independent of the others, so they can be called
 * in any order.
 */
public class ArticleMoveBiz {

    // 获取搬离出待办列表
    public static void getArticleMoveListBySearch(Context context, SearchParam param) {

        // Serializing the bean and parsing it back turns it into a JSONObject keyed by fastjson's
        // field names; fastjson leaves out null fields by default, so search fields that were
        // never set are not sent.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetWaitTodoMovingOutInfoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveListBySearch", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Runs only after a response has been parsed; the request finishes after the
                    // outer method has returned, so the result is passed on through RxBus rather
                    // than returned.
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getArticleMoveListBySearch: " + object.toString());
                        // Subscribers match on this exact string, so renaming it here without
                        // renaming it at the subscriber means the waiting list never arrives.
                        RxBus.getInstance().post(object, "eventTagsGetWaitTodoMovingOutInfoOrders");
                    }
                });

    }


    // 获取搬离出的详情
    public static void getArticleMoveDetailById(Context context, String id) {
        // Built by hand with two keys. JSON keys are case-sensitive, so the mixed spelling
        // "orderId" and "UserId" must be kept exactly as it is.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", id);
        // The user id is read when the call is made, so it must already be stored under "userId"
        // before this detail request is sent.
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveDetailById",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getArticleMoveDetailById: " + object.toString());
                        // The detail reply has its own tag, so a detail screen and a list screen
                        // can both be listening without receiving each other's results.
                        RxBus.getInstance().post(object, "eventTagsArticleMoveGetDetailById");
                    }
                });
    }

    // 获取搬离出列表历史记录
    public static void getArticleMoveListHistoryBySearch(Context context, SearchParam param) {
        // Uses the same bean conversion as the waiting list, but the reply goes to a separate
        // history tag, so both lists can be loaded at the same time without mixing.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetHistoryMovingOutInfoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveListHistoryBySearch",  paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getArticleMoveListHistoryBySearch: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetHistoryMovingOutInfoOrders");
                    }
                });
    }

    // 创建搬离出订单
    public static void ArticleMoveOrderCreate(Context context, ArticleMoveCreateParam param) {
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        // Unlike the other bodies in this class, this one is wrapped by HttpBiz.parseParamsJson
        // and not by generateParamsJson.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_CreateMovingOutNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.parseParamsJson("ArticleMoveOrderCreate", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "ArticleMoveOrderCreate: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsArticleMoveOrderCreate");
                    }
                });
    }

    // 确认（更新）搬离出订单
    public static void articleMoveOrderConfirm(Context context, ArticleMoveConfirmParam param) {
        // The confirm bean is converted the same way, so any of its fields left null are left out
        // of the update body.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_UpdateMovingOut")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("articleMoveOrderConfirm",paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "articleMoveOrderConfirm: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsArticleMoveOrderConfirm");
                    }
                });
    }


    // 校验搬离出扫码
    public static void confirmCode(Context context, String code) {
        // The scanned code is sent under "orCode", together with the stored user id.
        JSONObject paramJson = new JSONObject();
        paramJson.put("orCode", code);
        paramJson.put("userId", PreferencesUtils.getFieldStringValue("userId"));
        // Logs the outgoing body here, because this body does not go through HttpBiz and is
        // otherwise not logged.
        LogUtils.i("MyOkHttp", "confirmCode: " + paramJson.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMovingOut/CheckMovingOutVisitorScanNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "confirmCode: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsArticleMoveConfirmCode");
                    }
                });
    }


    // 更改搬离出计费状态
    public static void changeStatus(Context context, String OrderId) {
        // Only the order id and the user id are sent, and the body carries no target status value.
        JSONObject paramJson = new JSONObject();
        paramJson.put("orderId", OrderId);
        paramJson.put("userId", PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "changeStatus: " + paramJson.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMovingOut/ChargeStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "changeStatus: " + object.toString());
                        // Whatever the server returns for the charge-status change reaches
                        // subscribers unchanged under this tag.
                        RxBus.getInstance().post(object, "eventTagsArticleMoveChangeStatus");
                    }
                });

    }
}
