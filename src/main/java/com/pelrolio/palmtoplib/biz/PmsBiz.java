/*
 * Sends work-order requests to the backend and hands each parsed reply to the RxBus event bus
 * instead of returning it. The requests cover inspection, quality and daily-check orders, workflow
 * tracks, work-order images and an authorisation check. Every method follows one path: turn its
 * arguments into a JSONObject, append an endpoint path to BaseURLConfig.BASE_URL, and POST with
 * the headers from PrineroStringUtils.getHeader(), tagged with the caller's Context. When a
 * ZnResponseObject arrives, it is logged and posted under an event tag. Most bodies are wrapped by
 * HttpBiz.generateParamsJson together with a name matching the method, so callers read results
 * only by subscribing to the matching RxBus tag.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.DailyCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.GetAPPWorkOrderImageListParam;
import com.pelrolio.palmtoplib.bean.model.GetWorkFlowTrackDataParam;
import com.pelrolio.palmtoplib.bean.model.IsAuthParam;
import com.pelrolio.palmtoplib.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Holds no fields and only static methods, so calls need no setup, may be made in any order, and
 * each call starts its own request.
 */
public class PmsBiz {

    /**
     * Searches current inspection orders; the reply is published under
     * "eventTagsGetInspectionOrdersBySearch", and subscribers must listen for that same string.
     */
    public static void getInspectionOrdersBySearch(Context ctx, SearchParam param) {
        // Serialising the bean to text and parsing it back yields a JSONObject whose keys follow
        // fastjson's naming of the bean's properties; with fastjson's defaults, null properties
        // are left out of the text and so out of the body.
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        // No separator is added between the base URL and the relative path, so BASE_URL must end
        // with a slash for the endpoint to be well formed.
        String url = BaseURLConfig.BASE_URL + "PMS/InspectionOrder/GetInspectionOrdersBySearch";
        // The Context is only used as the request tag and is not otherwise read; the body is the
        // text generateParamsJson builds from the name "getInspectionOrdersBySearch" and the
        // search object.
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getInspectionOrdersBySearch", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // BeanCallBack is parameterised with ZnResponseObject, so the reply arrives
                    // already converted to that type; only onResponse is overridden in this class.
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        // The logged text comes from ZnResponseObject's own toString.
                        LogUtils.i("MyOkHttp", "getInspectionOrdersBySearch: " + entityObject.toString());
                        // The whole response object is forwarded unchanged, and deciding whether
                        // it reports success is left to whoever subscribes to the tag.
                        RxBus.getInstance().post(entityObject, "eventTagsGetInspectionOrdersBySearch");
                    }
                });
    }

    /**
     * Unlike the other lookups, the event tag comes from the caller, so different screens can
     * request details and each listen only for its own tag; param carries the order id.
     */
    public static void getDetailById(Context ctx, String param, String tag) {
        JSONObject searchValue = new JSONObject();
        // Keys are sent exactly as written, and their case is part of the JSON body, so "orderId"
        // here and the capitalised "UserId" and "WorkOrderId" used elsewhere must be kept as they
        // are.
        searchValue.put("orderId", param);

        String url = BaseURLConfig.BASE_URL + "PMS/InspectionOrder/GetDetailById";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDetailById", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getDetailById: " + entityObject.toString());
                        // tag is captured by the anonymous callback, which is why the parameter
                        // must stay effectively final; whatever string the caller passed is what
                        // RxBus receives.
                        RxBus.getInstance().post(entityObject, tag);
                    }
                });
    }

    /**
     * Same flow as the current inspection search but against the history endpoint, with its own
     * tag, so current and history lists can be listened for separately.
     */
    public static void getHistoryInspectionOrdersBySearch(Context ctx, SearchParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/InspectionOrder/GetHistoryInspectionOrdersBySearch";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryInspectionOrdersBySearch", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getHistoryInspectionOrdersBySearch: " + entityObject.toString());
                        // Note the "eventTagsInspection" prefix here, which the current-order
                        // search above does not use.
                        RxBus.getInstance().post(entityObject, "eventTagsInspectionGetHistoryInspectionOrdersBySearch");
                    }
                });
    }

    /**
     * Lists quality orders for a user; the whole SearchParam, with any paging or filter fields it
     * holds, becomes the inner body.
     */
    public static void getQualityOrdersByUserNew(Context ctx, SearchParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/QualityOrder/GetQualityOrdersByUserNew";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getQualityOrdersByUserNew", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getQualityOrdersByUserNew: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsQualityGetQualityOrdersByUserNew");
                    }
                });
    }

    /**
     * History counterpart of getQualityOrdersByUserNew, taking the same SearchParam type and
     * publishing under its own tag.
     */
    public static void getQualityOrderHistoryList(Context ctx, SearchParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/QualityOrder/GetQualityOrderHistoryList";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getQualityOrderHistoryList", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getQualityOrderHistoryList: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsQualityGetQualityOrderHistoryList");
                    }
                });
    }

    /**
     * Builds the body from two loose strings rather than a bean, so the key names are fixed here
     * and not derived from any class.
     */
    public static void getQualityOrderDetail(Context ctx, String userId, String workOrderId) {
        JSONObject searchValue = new JSONObject();
        searchValue.put("UserId", userId);
        searchValue.put("WorkOrderId", workOrderId);

        String url = BaseURLConfig.BASE_URL + "PMS/QualityOrder/GetQualityOrderDetail";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getQualityOrderDetail", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getQualityOrderDetail: " + entityObject.toString());
                        // Every quality-order detail reply shares this one fixed tag, so a
                        // subscriber cannot tell from the tag which WorkOrderId it answers.
                        RxBus.getInstance().post(entityObject, "eventTagsQualityGetQualityOrderDetail");
                    }
                });
    }

    /**
     * Lists daily-check orders for a user from a SearchParam; all four daily-check queries publish
     * under tags starting with "eventTagsDailyCheck".
     */
    public static void getIntelligenceDailyCheckOrdersByUser(Context ctx, SearchParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "pms/DailyCheckOrder/GetIntelligenceDailyCheckOrdersByUser";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntelligenceDailyCheckOrdersByUser", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getIntelligenceDailyCheckOrdersByUser: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsDailyCheckGetIntelligenceDailyCheckOrdersByUser");
                    }
                });
    }

    /**
     * Detail lookup for one daily-check order, sending the key pair "UserId" and "orderId", the
     * same pair the history detail method sends.
     */
    public static void getIntelligenceDailyCheckOrderDetailByUser(Context ctx, String userId, String orderId) {
        JSONObject searchValue = new JSONObject();
        searchValue.put("UserId", userId);
        searchValue.put("orderId", orderId);

        String url = BaseURLConfig.BASE_URL + "PMS/DailyCheckOrder/GetIntelligenceDailyCheckOrderDetailByUser";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntelligenceDailyCheckOrderDetailByUser", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getIntelligenceDailyCheckOrderDetailByUser: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsDailyCheckGetIntelligenceDailyCheckOrderDetailByUser");
                    }
                });
    }

    /**
     * Daily-check history list; the detail of a single history order is fetched by the next method
     * with a user id and an order id.
     */
    public static void getIntelligenceDailyHistoryOrdersByUser(Context ctx, SearchParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "pms/DailyCheckOrder/GetIntelligenceDailyHistoryOrdersByUser";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntelligenceDailyHistoryOrdersByUser", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getIntelligenceDailyHistoryOrdersByUser: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsDailyCheckGetIntelligenceDailyHistoryOrdersByUser");
                    }
                });
    }

    /**
     * Same body shape and callback as getIntelligenceDailyCheckOrderDetailByUser; only the
     * endpoint and the event tag differ, so current and history details are told apart by tag
     * alone.
     */
    public static void getIntelligenceDailyHistoryOrderDetailByUser(Context ctx, String userId, String orderId) {
        JSONObject searchValue = new JSONObject();
        searchValue.put("UserId", userId);
        searchValue.put("orderId", orderId);

        String url = BaseURLConfig.BASE_URL + "pms/DailyCheckOrder/GetIntelligenceDailyHistoryOrderDetailByUser";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntelligenceDailyHistoryOrderDetailByUser", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getIntelligenceDailyHistoryOrderDetailByUser: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsDailyCheckGetIntelligenceDailyHistoryOrderDetailByUser");
                    }
                });
    }

    /**
     * Submits the handling of a quality order: the bean becomes the inner object, while userId and
     * workFlowId go to a four-argument generateParamsJson overload instead of into the bean's
     * JSON.
     */
    public static void qualityOrderDeal(Context ctx, String userId, String workFlowId, QualityCheckOrderParam param) {
        // Same bean-to-JSONObject round trip as the searches, so null bean properties are absent
        // from obj.
        JSONObject obj = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/QualityOrder/DealNew";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("qualityOrderDeal", userId, workFlowId, obj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "qualityOrderDeal: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsQualityOrderDeal");
                    }
                });
    }

    /**
     * Daily-check counterpart of qualityOrderDeal, taking a DailyCheckOrderParam and replying on
     * "eventTagsDailyCheckOrderDeal".
     */
    public static void dailyCheckOrderDeal(Context ctx, String userId, String workFlowId, DailyCheckOrderParam param) {
        JSONObject obj = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/DailyCheckOrder/DealNew";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dailyCheckOrderDeal", userId, workFlowId, obj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "dailyCheckOrderDeal: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsDailyCheckOrderDeal");
                    }
                });
    }

    /**
     * Inspection orders are submitted with the same QualityCheckOrderParam type as quality orders,
     * so a property added to that bean reaches both the quality and the inspection DealNew
     * endpoints.
     */
    public static void inspectionOrderDeal(Context ctx, String userId, String workFlowId, QualityCheckOrderParam param) {
        JSONObject obj = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/InspectionOrder/DealNew";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("inspectionOrderDeal", userId, workFlowId, obj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "inspectionOrderDeal: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsInspectionOrderDeal");
                    }
                });
    }

    /**
     * Fetches workflow track data from the PlanOrder endpoint; its tag carries no order-type
     * prefix, so a subscriber to it receives every track reply whichever order type asked.
     */
    public static void getWorkFlowTrackData(Context ctx, GetWorkFlowTrackDataParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetWorkFlowTrackData";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkFlowTrackData", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getWorkFlowTrackData: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsGetWorkFlowTrackData");
                    }
                });
    }

    /**
     * Fetches work-order images; the path has no PMS segment, and the tag drops the "APP" part of
     * the method name, so subscribers must use "eventTagsGetWorkOrderImageList".
     */
    public static void getAPPWorkOrderImageList(Context ctx, GetAPPWorkOrderImageListParam param) {
        JSONObject searchValue = JSON.parseObject(JSON.toJSONString(param));

        String url = BaseURLConfig.BASE_URL + "WorkOrderImage/GetAPPWorkOrderImageList";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAPPWorkOrderImageList", searchValue))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "getAPPWorkOrderImageList: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsGetWorkOrderImageList");
                    }
                });
    }

    // Posts the parameter object as raw JSON, without the generateParamsJson wrapper
    public static void pmsPlanOrderIsAuth(Context ctx, IsAuthParam param) {
        // Because this body has no wrapper, the logged string is exactly the text the server
        // receives.
        LogUtils.i("MyOkHttp", "pmsPlanOrderIsAuth: " + JSON.toJSONString(param));
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/IsAuth";
        OkHttpUtils
                .post(url)
                .tag(ctx)
                .headers(PrineroStringUtils.getHeader())
                .postJson(JSON.toJSONString(param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Reply handling matches the other methods; the result is published under
                    // "eventTagsPlanOrderIsAuth".
                    @Override
                    public void onResponse(ZnResponseObject entityObject) {
                        LogUtils.i("MyOkHttp", "pmsPlanOrderIsAuth: " + entityObject.toString());
                        RxBus.getInstance().post(entityObject, "eventTagsPlanOrderIsAuth");
                    }
                });
    }

}
