/*
 * Sends complaint work-order requests to the backend and delivers each reply through RxBus rather
 * than as a return value. Every method turns its input into a fastjson JSONObject, hands it with a
 * method label to HttpBiz.generateParamsJson, and posts the result to a path under
 * BaseURLConfig.BASE_URL with the headers from PrineroStringUtils.getHeader(). The reply is read
 * as a ZnResponseObject, logged under MyOkHttp and posted on an event tag that a subscriber must
 * listen for. The methods keep no state of their own, and each call is a separate asynchronous
 * request.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtop.bean.model.CreateComplainOrderParam;
import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * 类描述: 业主投诉业务类
 */
public class CustomerComplainBiz {
    /**
     * Requests the complaint orders still waiting to be handled. The method returns before the
     * reply arrives, so the result reaches only subscribers of eventTagsComplaintGetWaitTodoOrder.
     */
    public static void complaintGcetWaitTodoOrder(Context context, SearchParam param) {
        // The bean is serialized and parsed back so its properties become JSONObject keys. With
        // fastjson's default settings, null fields are left out of the string and so are absent
        // from paramJson.
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetWaitTodoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("complaintGcetWaitTodoOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only the success callback is overridden here, so any error handling comes
                    // from BeanCallBack itself.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "complaintGcetWaitTodoOrder: " + response.toString());
                        // The tag string must match the subscriber's tag exactly, or that
                        // subscriber never sees this reply.
                        RxBus.getInstance().post(response, "eventTagsComplaintGetWaitTodoOrder");
                    }
                });
    }

    /**
     * Fetches complaint history through the ButlerComplaint path. The processing, assigning,
     * lookup and creation calls below use OCRM/Complaint instead.
     */
    public static void complaintGetHistoryOrdersNew(Context context, SearchParam param) {
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("complaintGetHistoryOrdersNew:", paramJson))               // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "complaintGetHistoryOrdersNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsComplaintGetHistoryOrdersNew");
                    }
                });
    }

    /**
     * Has the same request shape as the history query above but goes to the search endpoint. Its
     * reply arrives on a separate tag, so subscribers to the plain history tag do not receive
     * search results.
     */
    public static void getHistoryOrdersBySearch(Context context, SearchParam param) {
        String paramStr = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerComplaint/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryOrdersBySearch:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHistoryOrdersBySearch: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsComplaintGetHistoryOrdersBySearch");
                    }
                });
    }

    /**
     * Submits a handling step for a complaint order. Every non-null field of
     * ProcessComplaintOrderParam ends up in paramJson.
     */
    public static void processComplaintOrder(Context context, ProcessComplaintOrderParam processOrderParam) {
        String paramStr = JSON.toJSONString(processOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_ProcessComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processComplaintOrder:", paramJson))              // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "processComplaintOrder: " + response.toString());
                        // The processing and assignment replies use tags without the Complaint
                        // prefix used by the query methods, so listeners must use these exact
                        // names.
                        RxBus.getInstance().post(response, "eventTagsProcessComplaintOrder");
                    }
                });
    }

    public static void assignComplaintOrder(Context context, AssignComplainOrderParam assignComplainOrderParam) {
        String paramStr = JSON.toJSONString(assignComplainOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_AssignComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("assignComplaintOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "assignComplaintOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsAssignComplaintOrder");
                    }
                });
    }

    /**
     * Loads one complaint order. Unlike the other methods, it builds the body by hand and lets the
     * caller choose the RxBus tag, so separate callers can request orders and each listen only on
     * its own tag.
     */
    public static void getComplaintOrder(Context context, String orderId, String tags) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("OrderId", orderId);
        // The user id is read from the stored userId preference at the moment of the call instead
        // of being passed in.
        paramJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_GetComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getComplaintOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getComplaintOrder: " + response.toString());
                        // tags is captured from the method argument, so a mistyped value reaches
                        // no subscriber that uses the intended name.
                        RxBus.getInstance().post(response, tags);
                    }
                });
    }

    /**
     * Creates a new complaint order from CreateComplainOrderParam. As with the other bean-based
     * calls, null fields are omitted from paramJson.
     */
    public static void createComplaintOrder(Context context, CreateComplainOrderParam createComplainOrderParam) {
        String paramStr = JSON.toJSONString(createComplainOrderParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Complaint/CRM_CreateComplaintOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createComplaintOrder:", paramJson))                  // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createComplaintOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCreateComplaintOrder");
                    }
                });
    }
}
