/*
 * Client calls for the fire-application endpoints under OCRM. Each static method POSTs a
 * caller-built JSONObject, unchanged, to BaseURLConfig.BASE_URL plus a fixed path with the shared
 * headers, and hands the ZnResponseObject back through RxBus. Callers must put together the
 * request keys themselves, since nothing here adds or checks fields; a null param throws
 * NullPointerException at param.toString() before any request is sent. Eight of the ten methods
 * post to a fixed event tag, while getDetail and getReservationDetail take the tag from the
 * caller. Nothing is stored between calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Has no fields, only static request methods, so calls need no instance and share no state.
 */
public class FireDeclarationBiz {

    /**
     * The only path here under Order rather than Decoration or ButlerFireApplication; the reply is
     * published under "eventTagsCRMGetOrderDealMan".
     */
    public static void getOrderDealMan(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createViolationOrder: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMGetOrderDealMan");
                    }
                });
    }

    /**
     * Creates an application from whatever keys the caller put in param; nothing is validated
     * locally, so missing fields surface only in the server's ZnResponseObject.
     */
    public static void createFireOrder(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createViolationOrder: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMCreateFireOrder");
                    }
                });
    }

    /**
     * Lists pending reservations; getReservationHistoryList is its history counterpart, and each
     * posts under its own tag so one screen can subscribe to both.
     */
    public static void getReservationList(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetBeConfirmedOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getReservationList: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMGetReservationList");
                    }
                });
    }

    /**
     * Same param shape is passed straight through as for getReservationList; only the path and tag
     * differ.
     */
    public static void getReservationHistoryList(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetHistoryResOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getReservationHistoryList: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMGetReservationHistoryList");
                    }
                });
    }

    /**
     * Current to-do list. The matching history call is getTodoListHistory, which again has a
     * separate tag.
     */
    public static void getToDoList(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetWaitTodoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getReservationListHistory: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMGetToDoList");
                    }
                });
    }

    /**
     * History counterpart of getToDoList, posting under "eventTagsCRMGetTodoListHistory".
     */
    public static void getTodoListHistory(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getTodoListHistory: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMGetTodoListHistory");
                    }
                });
    }

    /**
     * The caller supplies rxBusEventTag, so several screens can request details from the same
     * endpoint and each listen only on its own tag.
     */
    public static void getDetail(Context context, JSONObject param, String rxBusEventTag) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getTodoListDetail: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,rxBusEventTag);
                    }
                });
    }

    /**
     * Submits an approval; the body is exactly what the caller built.
     */
    public static void commitAcceptData(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitApprovalNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitAcceptData: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMCommitAcceptData");
                    }
                });
    }

    /**
     * Its response is published under the same tag as commitAcceptData, so a single subscriber on
     * that tag handles replies from both submit calls.
     */
    public static void commitWaitCompleteData(Context context, JSONObject param) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_ConfirmFireApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitWaitCompleteData: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsCRMCommitAcceptData");
                    }
                });
    }

    /**
     * Like getDetail, takes the event tag from the caller, so the same member-order detail request
     * can feed different listeners.
     */
    public static void getReservationDetail(Context context, JSONObject param, String rxBusEventTag) {
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerFireApplication/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getReservationDetail: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,rxBusEventTag);
                    }
                });
    }
}
