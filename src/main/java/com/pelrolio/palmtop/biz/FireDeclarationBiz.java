/*
 * Sends the fire-application and reservation requests to the OCRM Order, Decoration and
 * ButlerFireApplication endpoints, and returns each reply over RxBus. Callers pass a ready-made
 * JSONObject, which is sent unchanged as the body, so the caller alone decides its keys. Each
 * request is tagged with the caller's Context and carries PrineroStringUtils.getHeader(). Each
 * reply is logged and published under a fixed RxBus tag, or under a tag the caller passes in for
 * the two detail requests.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Has no fields and only static methods. Each call is independent, and its result reaches the app
 * only through an RxBus event that a screen must already be subscribed to.
 */
public class FireDeclarationBiz {

    //获取责任方 订单处理人
    public static void getOrderDealMan(final Context context, JSONObject parmObject){

        // The body is parmObject.toString(), which for a fastjson JSONObject is its JSON text; no
        // keys are added, renamed or checked here.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createViolationOrder: " + object.toString());
                        // Receivers of this list subscribe on eventTagsCRMGetOrderDealMan; the log
                        // label does not affect delivery.
                        RxBus.getInstance().post(object, "eventTagsCRMGetOrderDealMan");
                    }
                });
    }
    //创建工单
    public static void createFireOrder(final Context context, JSONObject parmObject){

        // Creates the application from the caller's object as given, so a key missing from
        // parmObject is simply absent from the request.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createViolationOrder: " + object.toString());
                        // Only onResponse is overridden, so error handling is left to
                        // BeanCallBack.
                        RxBus.getInstance().post(object, "eventTagsCRMCreateFireOrder");
                    }
                });
    }
    //获取预约单列表
    public static void getReservationList(final Context context, JSONObject paramsObject){

        // Pending and historical reservations use separate endpoints and separate tags, so one
        // list screen does not receive the other's results.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetBeConfirmedOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getReservationList: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCRMGetReservationList");
                    }
                });
    }

    //获取预约单历史处理记录
    public static void getReservationHistoryList(final Context context, JSONObject paramsObject){

        // Sends the caller's paging or filter object as the body, without changing it.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetHistoryResOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getReservationHistoryList: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCRMGetReservationHistoryList");
                    }
                });
    }
    //获取待办管家工单流程
    public static void getToDoList(final Context context, JSONObject paramsObject){

        // The to-do list is published under eventTagsCRMGetToDoList, which differs from the log
        // label.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetWaitTodoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getReservationListHistory: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCRMGetToDoList");
                    }
                });
    }

    //获取代办流程处理记录
    public static void getTodoListHistory(final Context context, JSONObject paramsObject){

        // The history of to-do handling comes from CRM_GetHistoryOrdersNew, not from the
        // reservation history endpoint.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getTodoListHistory: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCRMGetTodoListHistory");
                    }
                });
    }

    //获取待办管家工单流程详情
    public static void getDetail(final Context context, JSONObject paramsObject,final String tags){
        // The detail endpoint is shared by more than one screen, so the caller supplies the event
        // tag.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getTodoListDetail: " + object.toString());
                        // Publishes under the caller's tag, so each screen receives only the
                        // detail it asked for when the tags differ.
                        RxBus.getInstance().post(object, tags);
                    }
                });
    }
    //提交接单
    public static void commitAcceptData(final Context context, JSONObject paramsObject){
        // Submits the acceptance step with the caller's object as the body.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitApprovalNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "commitAcceptData: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCRMCommitAcceptData");
                    }
                });
    }


    //完成（待办）
    public static void commitWaitCompleteData(final Context context, JSONObject paramsObject){
        // The completion step goes to CRM_ConfirmFireApplicationNew, not the approval endpoint.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_ConfirmFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "commitWaitCompleteData: " + object.toString());
                        // Publishes under the same tag as commitAcceptData, so one subscriber on
                        // eventTagsCRMCommitAcceptData receives replies from both the accept and
                        // complete submissions.
                        RxBus.getInstance().post(object, "eventTagsCRMCommitAcceptData");
                    }
                });
    }


    //获取预约单详情
    public static void getReservationDetail(final Context context, JSONObject paramsObject,final String tags){
        // Like getDetail, the caller chooses the tag, so several screens can request reservation
        // details without receiving each other's replies.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getReservationDetail: " + object.toString());
                        RxBus.getInstance().post(object, tags);
                    }
                });
    }

}
