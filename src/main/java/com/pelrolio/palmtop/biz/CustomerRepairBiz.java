/*
 * Sends repair work-order requests to the backend and publishes each reply on RxBus instead of
 * returning it. Most methods serialize a parameter bean with fastjson, parse it back into a
 * JSONObject and wrap it with a method label through HttpBiz.generateParamsJson. getRepairOrder
 * and shiftRepairOrder build their JSONObject field by field. Each request is a POST to a path
 * under BaseURLConfig.BASE_URL with the headers from PrineroStringUtils.getHeader(), and its
 * ZnResponseObject reply is logged under MyOkHttp and posted on a tag the listener must match. No
 * state is kept between calls.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtop.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * 类描述: 业主报修业务类
 */
public class CustomerRepairBiz {

    /**
     * Reads repair history through the ButlerRepair path. getHistoryRepairOrder below reads from
     * OCRM/Repair and answers on a different tag, so the two replies never share a channel.
     */
    public static void repairGetHistoryOrdersNew(Context context, SearchParam param) {
        // The round trip through a string makes each serialized bean property a key of paramJson.
        // Because fastjson leaves null fields out by default, unset search filters are not sent at
        // all.
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerRepair/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("repairGetHistoryOrdersNew:", paramJson))          // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only the success path is handled here, and no error callback is overridden.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "repairGetHistoryOrdersNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsRepairGetHistoryOrdersNew");

                    }
                });
    }

    /**
     * Requests repair orders still waiting to be dealt with. Results arrive only through
     * eventTagsRepairGetWaitDealRepairOrder, after this method has already returned.
     */
    public static void getWaitDealRepairOrder(Context context, SearchParam param) {
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetWaitDealRepairOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitDealRepairOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWaitDealRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsRepairGetWaitDealRepairOrder");
                    }
                });
    }

    public static void getHistoryRepairOrder(Context context, SearchParam param) {
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetHistoryRepairOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryRepairOrder:", paramJson))              // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHistoryRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHistoryRepairOrder");
                    }
                });

    }

    /**
     * Loads a single repair order with a caller-chosen RxBus tag, so two callers loading orders at
     * the same time can each listen on their own tag.
     */
    public static void getRepairOrder(Context context, String orderId, String tags) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("OrderId", orderId);
        // UserId is read from the stored userId preference when the request is built, not passed
        // by the caller.
        paramJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_GetRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRepairOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getRepairOrder: " + response.toString());
                        // The tag is the caller's argument, captured by the anonymous callback,
                        // and it must equal the string the subscriber registered.
                        RxBus.getInstance().post(response, tags);
                    }
                });
    }

    /**
     * Sends a processing step for a repair order. paramJson holds just the non-null properties of
     * ProcessRepairOrderParam before HttpBiz.generateParamsJson receives it.
     */
    public static void processRepairOrder(Context context, ProcessRepairOrderParam processRepairOrderParam) {
        String paramStr = JSON.toJSONString(processRepairOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_ProcessRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processRepairOrder:", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "processRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsProcessRepairOrder");
                    }
                });
    }

    /**
     * Assigns a repair order, and the reply goes to any subscriber of eventTagsAssignRepairOrder.
     */
    public static void assignRepairOrder(Context context, AssignRepairOrderParam assignRepairOrderParam) {
        String paramStr = JSON.toJSONString(assignRepairOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_AssignRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("assignRepairOrder:", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "assignRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsAssignRepairOrder");
                    }
                });
    }

    /**
     * Hands a repair order to another processor. The body is assembled key by key here, so these
     * key names are exactly what CRM_ShiftRepairOrderNew receives.
     */
    public static void shiftRepairOrder(Context context, String processor, String orderID, String userId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("Processor", processor);
        // The acting user goes under the key User, not UserId as in getRepairOrder, and comes from
        // the userId argument rather than from preferences. For example, processor p1, order o7
        // and user u3 give Processor=p1, User=u3 and OrderId=o7.
        paramJson.put("User", userId);
        paramJson.put("OrderId", orderID);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_ShiftRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("shiftRepairOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "shiftRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsShiftRepairOrder");
                    }
                });
    }

    /**
     * Creates a repair order from CreateRepairOrderParam. The reply on eventTagsCreateRepairOrder
     * is the only result the caller gets.
     */
    public static void createRepairOrder(Context context, CreateRepairOrderParam createRepairOrderParam) {
        String paramStr = JSON.toJSONString(createRepairOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Repair/CRM_CreateRepairOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createRepairOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createRepairOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCreateRepairOrder");
                    }
                });
    }
}
