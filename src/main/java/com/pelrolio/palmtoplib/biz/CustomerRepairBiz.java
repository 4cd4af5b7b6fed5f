/*
 * Sends repair work-order requests to the OCRM service and delivers each ZnResponseObject reply
 * through RxBus. Each method turns its input into a fastjson JSONObject, either from a parameter
 * bean or from named keys, and wraps it with HttpBiz.generateParamsJson under a label. It posts
 * that body with the shared headers and the Context as request tag, then logs the reply and
 * publishes it. Event tags are fixed strings, except for getRepairOrder, which uses the caller's
 * tag, so subscribers must be registered under the matching string before a call is made. Nothing
 * is stored between calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

/**
 * A stateless set of static calls; results are never returned, only published as events.
 */
public class CustomerRepairBiz {

    /**
     * 维修获取-已完成维修/查询
     */
    public static void repairGetHistoryOrdersNew(Context context, SearchParam param) {
        // The SearchParam is serialised and parsed back so its properties become the request keys;
        // fields fastjson omits when serialising are not sent.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        // Completed repairs come from the ButlerRepair controller, while the other repair calls
        // here use the Repair controller.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerRepair/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("repairGetHistoryOrdersNew:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "repairGetHistoryOrdersNew: " + response.toString());
                        // This tag is distinct from the pending and history tags below, so the
                        // three lists can load together without mixing replies.
                        RxBus.getInstance().post(response, "eventTagsRepairGetHistoryOrdersNew");
                    }
                });
    }

    /**
     * 维修获取-待处理工单
     */
    public static void getWaitDealRepairOrder(Context context, SearchParam param) {
        // The same SearchParam type is reused for pending orders, so one filter bean can drive
        // several list screens.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetWaitDealRepairOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitDealRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWaitDealRepairOrder: " + response.toString());
                        // Subscribers must match this exact string, which does not follow the
                        // method name.
                        RxBus.getInstance().post(response, "eventTagsRepairGetWaitDealRepairOrder");
                    }
                });
    }

    /**
     * 获取-历史维修记录
     */
    public static void getHistoryRepairOrder(Context context, SearchParam param) {
        // Repair history is posted to its own endpoint with the same bean conversion as the lists
        // above.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetHistoryRepairOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHistoryRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHistoryRepairOrder");
                    }
                });
    }

    /**
     * 获取-维修工单
     */
    public static void getRepairOrder(Context context, String id, String tag) {
        // The detail body is built by hand with exactly two keys, OrderId and UserId.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("OrderId", id);
        // The user id is read from preferences under "userId" when the call is made, not passed in
        // by the caller.
        paramsJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getRepairOrder: " + response.toString());
                        // The reply goes out under the caller's tag, so two screens loading
                        // different orders each see only their own result.
                        RxBus.getInstance().post(response, tag);
                    }
                });
    }

    /**
     * 处理维修工单
     */
    public static void processRepairOrder(Context context, ProcessRepairOrderParam param) {
        // Each serialised field of ProcessRepairOrderParam becomes a key in the body, so bean
        // field names must match what the server expects.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_ProcessRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "processRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsProcessRepairOrder");
                    }
                });
    }

    /**
     * 派发维修工单
     */
    public static void assignRepairOrder(Context context, AssignRepairOrderParam param) {
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        // Assignment posts to its own endpoint, and its reply is published under a tag separate
        // from processing.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_AssignRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("assignRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "assignRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsAssignRepairOrder");
                    }
                });
    }

    /**
     * 转发工单
     */
    public static void shiftRepairOrder(Context context, String processor, String id, String user) {
        // The body carries exactly three keys, Processor, User and OrderId, taken directly from
        // the arguments in that order of parameters: processor, user, id.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("Processor", processor );
        paramsJson.put("User", user);
        paramsJson.put("OrderId", id);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_ShiftRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("shiftRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "shiftRepairOrder: " + response.toString());
                        // Subscribers learn whether the transfer succeeded only from the response
                        // object posted under this tag.
                        RxBus.getInstance().post(response, "eventTagsShiftRepairOrder");
                    }
                });
    }

    /**
     * 创建维修工单
     */
    public static void createRepairOrder(Context context, CreateRepairOrderParam param) {
        // Creation sends whatever CreateRepairOrderParam serialises to, wrapped with the
        // createRepairOrder label.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_CreateRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createRepairOrder:", paramsJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCreateRepairOrder");
                    }
                });
    }
}
