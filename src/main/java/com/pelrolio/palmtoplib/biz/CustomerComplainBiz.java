/*
 * Sends complaint work-order requests to the OCRM service and delivers each reply through RxBus
 * instead of a return value. Every method builds a fastjson JSONObject, either by round-tripping a
 * parameter bean or by putting named keys, and wraps it with HttpBiz.generateParamsJson under a
 * label. It posts that body to BASE_URL plus a fixed path, with the shared headers and the Context
 * as the request tag. The callback logs the ZnResponseObject and publishes it under an event tag;
 * only getComplaintOrder takes its tag from the caller. Screens therefore have to subscribe to the
 * right tag before calling, and no state is kept between calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.CreateComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

/**
 * Holds only static methods; each returns void at once, and the server's answer reaches
 * subscribers later through the callback.
 */
public class CustomerComplainBiz {
    /**
     * 投诉查询待处理的数据
     */
    public static void complaintGcetWaitTodoOrder(Context context, SearchParam param) {
        // The bean is serialised to a string and parsed back so its properties become a JSONObject
        // that generateParamsJson accepts; fields fastjson leaves out when serialising, such as
        // nulls under its default settings, are absent from the request.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        // The path has no leading slash, so BASE_URL must end with one for the concatenated URL to
        // be valid.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetWaitTodoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("complaintGcetWaitTodoOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only onResponse is overridden, so anything done on a failed request is
                    // whatever BeanCallBack does by default.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        // The full response is logged under the MyOkHttp tag before it is
                        // published.
                        LogUtils.i("MyOkHttp", "complaintGcetWaitTodoOrder: " + response.toString());
                        // Subscribers must listen for this exact string, which is spelled
                        // differently from the method name.
                        RxBus.getInstance().post(response, "eventTagsComplaintGetWaitTodoOrder");
                    }
                });
    }


    /**
     * 投诉获取已完成投诉
     */
    public static void complaintGetHistoryOrdersNew(Context context, SearchParam param) {
        // Same bean-to-JSONObject conversion as the pending-order query; the SearchParam fields
        // decide what the server filters on.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("complaintGetHistoryOrdersNew:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "complaintGetHistoryOrdersNew: " + response.toString());
                        // This tag differs from the pending-order tag, so both lists can be
                        // requested at once without either subscriber receiving the other's reply.
                        RxBus.getInstance().post(response, "eventTagsComplaintGetHistoryOrdersNew");
                    }
                });
    }
    
    /**
     * 投诉获取-历史投诉/查询
     */
    public static void getHistoryOrdersBySearch(Context context, SearchParam param) {
        // Takes the same SearchParam as the two queries above but posts it to the search endpoint,
        // so the same bean can drive either list.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryOrdersBySearch:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHistoryOrdersBySearch: " + response.toString());
                        // Published under its own tag, so a search result does not replace the
                        // completed-orders list held by a subscriber of the other tag.
                        RxBus.getInstance().post(response, "eventTagsComplaintGetHistoryOrdersBySearch");
                    }
                });
    }
    
    /**
     * 处理投诉工单
     */
    public static void processComplaintOrder(Context context, ProcessComplaintOrderParam param) {
        // Every serialised field of ProcessComplaintOrderParam becomes a key in the body, so
        // renaming a bean field changes the key the server sees.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        // Write operations go to the Complaint controller, while the list queries above use
        // ButlerComplaint.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_ProcessComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processComplaintOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "processComplaintOrder: " + response.toString());
                        // A subscriber to this tag learns the outcome of the processing step only
                        // from the ZnResponseObject; nothing is updated locally here.
                        RxBus.getInstance().post(response, "eventTagsProcessComplaintOrder");
                    }
                });
    }
    
    /**
     * 派发投诉工单
     */
    public static void assignComplaintOrder(Context context, AssignComplainOrderParam param) {
        // The assignment parameters are converted the same way as the processing parameters.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_AssignComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("assignComplaintOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "assignComplaintOrder: " + response.toString());
                        // Uses a separate tag from processing, so a screen that can both assign
                        // and process can tell the two replies apart.
                        RxBus.getInstance().post(response, "eventTagsAssignComplaintOrder");
                    }
                });
    }
    
    /**
     * 获取投诉工单详情
     */
    public static void getComplaintOrder(Context context, String id, String tag) {
        // The body is built by hand instead of from a bean, so its only keys are OrderId and
        // UserId.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("OrderId", id);
        // UserId is read from preferences under the key "userId" at call time, so the stored user
        // at that moment is the one sent.
        paramsJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_GetComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getComplaintOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getComplaintOrder: " + response.toString());
                        // The caller picks the event tag, so several screens can request order
                        // details and each receives only replies posted under its own tag.
                        RxBus.getInstance().post(response, tag);
                    }
                });
    }
    
    /**
     * 获取回访信息工单详情
     */
    public static void getRevist(Context context, String id) {
        // Only OrderId is sent; unlike the order-detail request, no UserId is added.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("OrderId", id);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_GetRevist")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRevist:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getRevist: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetRevist");
                    }
                });
    }
    
    /**
     * 获取跟进记录列表
     */
    public static void getFollowRecordList(Context context, String id) {
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("OrderId", id);
        // Follow-up records come from the FollowRecord controller rather than the Complaint one,
        // with the same OrderId-only body.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/FollowRecord/Get_FollowRecordList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFollowRecordList:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getFollowRecordList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetFollowRecordList");
                    }
                });
    }

    /**
     * 根据编码获取是否显示
     */
    public static void getIsDisplayByCode(Context context,String code) {
        JSONObject paramsJson = new JSONObject();
        // The caller's code is sent as the single key Code; whether the reply means shown or
        // hidden is decided by the server's response.
        paramsJson.put("Code", code);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/Get_IsDisplayByCode")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIsDisplayByCode:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getIsDisplayByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetIsDisplayByCode");
                    }
                });
    }
    
    /**
     * 创建投诉工单
     */
    public static void createComplaintOrder(Context context, CreateComplainOrderParam param) {
        // Creation uses the same bean round-trip, so the order's content is whatever
        // CreateComplainOrderParam serialises to.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_CreateComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createComplaintOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createComplaintOrder: " + response.toString());
                        // Subscribers to this tag receive the server's reply to the creation
                        // request.
                        RxBus.getInstance().post(response, "eventTagsCreateComplaintOrder");
                    }
                });
    }
}
