/*
 * Issues the work-order and inspection requests. Each method turns its input into a fastjson
 * JSONObject, either by round-tripping a param bean through JSON.toJSONString and parseObject or
 * by putting the given ids directly. It posts that object to a PMS path under
 * BaseURLConfig.BASE_URL, with the shared headers and the caller's Context as the request tag. The
 * ZnResponseObject reply is forwarded to RxBus under a tag string. Most bodies are wrapped by
 * HttpBiz.generateParamsJson with the method's name, but getPlanOrderDealers, setOrderExecutor and
 * planOrderDeal post the bare object. Screens get results only by subscribing to the matching tag,
 * and the class keeps no state.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.GetPlanOrderDealersParam;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * 工单相关接口
 */
@SuppressWarnings("ALL")
public class PlanOrderBiz {

    /**
     * 获取工单列表
     */
    public static void getPlanOrderList(Context object, SearchParam searchParam) {
        // Whatever properties fastjson serializes from SearchParam become the request keys. The
        // same bean type also drives getWorkHistoryNew, going to a different path.
        String paramStr = JSON.toJSONString(searchParam);
        final JSONObject param = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetPlanOrderList")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getPlanOrderList", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getPlanOrderList: " + response.toString());
                        // Each fixed tag in this class is a distinct string, so a list screen
                        // subscribed here does not receive detail, history or count replies.
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetPlanOrderList");
                    }
                });
    }

    /**
     * 获取工单详情
     *
     * @param object
     * @param userId  用户Id
     * @param orderId 工单Id
     */
    public static void getDtoByIdNew(Context object, String userId, String orderId) {
        // Sends UserId and WorkOrderId, and posts the reply under the fixed detail tag, where
        // every subscriber on that tag sees it.
        JSONObject param = new JSONObject();
        param.put("UserId", userId);
        param.put("WorkOrderId", orderId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetDtoByIdNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetDtoByIdNew");
                    }
                });
    }

    /**
     * Same request as the overload above, but the reply goes to the caller-chosen rxTag. This lets
     * one screen fetch order details without waking subscribers on the default tag. rxTag is final
     * because the anonymous callback reads it after this method has returned.
     */
    public static void getDtoByIdNew(Context object, String userId, String orderId, final String rxTag) {
        JSONObject param = new JSONObject();
        param.put("UserId", userId);
        param.put("WorkOrderId", orderId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetDtoByIdNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: " + response.toString());
                        RxBus.getInstance().post(response, rxTag);
                    }
                });
    }

    /**
     * 获取工单历史记录
     */
    public static void getWorkHistoryNew(Context object, SearchParam searchParam) {
        // History uses the same SearchParam conversion as the order list; only the path, the
        // wrapper name and the tag differ.
        String paramStr = JSON.toJSONString(searchParam);
        final JSONObject params = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetWorkHistoryNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkHistoryNew", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWorkHistoryNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetWorkHistoryNew");
                    }
                });
    }

    /**
     * 获取用户工单
     */
    public static void getOrdersByUser(Context object, String UserId) {
        // Only the user id is sent. getAllWorkOrdersByUser and getWorkHistoryCount post the
        // identical one-key body, so the endpoint path alone decides what comes back, and
        // subscribers must tell the replies apart by tag.
        JSONObject params = new JSONObject();
        params.put("UserId", UserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrdersByUser")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrdersByUser", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrdersByUser: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetOrdersByUser");
                    }
                });
    }

    /**
     * 获取用户全部工单
     */
    public static void getAllWorkOrdersByUser(Context object, String UserId) {
        JSONObject params = new JSONObject();
        params.put("UserId", UserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetAllWorkOrdersByUser")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAllWorkOrdersByUser", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getAllWorkOrdersByUser: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetAllWorkOrdersByUser");
                    }
                });
    }

    /**
     * 获取工单历史记录数量
     */
    public static void getWorkHistoryCount(Context object, String UserId) {
        JSONObject params = new JSONObject();
        params.put("UserId", UserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetWorkHistoryCount")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkHistoryCount", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWorkHistoryCount: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetWorkHistoryCount");
                    }
                });
    }

    /**
     * 获取有效的设施设备
     */
    public static void getAvaliableObject(Context object, String objName, String OrgId) {
        // The object name and organisation id are sent exactly as given, with no trimming or empty
        // check.
        JSONObject params = new JSONObject();
        params.put("ObjName", objName);
        params.put("OrgId", OrgId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetAvaliableObject")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAvaliableObject", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getAvaliableObject: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetAvaliableObject");
                    }
                });
    }

    /**
     * 获取工单处理人
     */
    public static void getPlanOrderDealers(Context object, GetPlanOrderDealersParam getPlanOrderDealersParam) {
        // The dealers bean is converted the usual way, but its JSON is posted directly as
        // param.toString(), with no generateParamsJson envelope.
        String paramStr = JSON.toJSONString(getPlanOrderDealersParam);
        final JSONObject param = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrderDealers")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getPlanOrderDealers: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetOrderDealers");
                    }
                });
    }

    /**
     * 设置工单执行人
     */
    public static void setOrderExecutor(Context object, SetOrderExecutorParam setOrderExecutorParam) {
        // Converts the executor bean and logs the outgoing body before sending, so both request
        // and reply appear in the MyOkHttp log.
        String param = JSON.toJSONString(setOrderExecutorParam);
        final JSONObject jsonParam = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "setOrderExecutor: " + jsonParam.toString());
        // Posts the bare JSON, as getPlanOrderDealers and planOrderDeal do; the result arrives on
        // the SetOrderExecutor tag.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/SetOrderExecutor")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonParam.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "setOrderExecutor: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderSetOrderExecutor");
                    }
                });
    }

    /**
     * 处理工单
     */
    public static void planOrderDeal(Context object, PlanOrderDealParam planOrderDealParam) {
        // Follows the same convert, log, post sequence as setOrderExecutor, aimed at DealNew, and
        // also sends the JSON without the method-name wrapper.
        String param = JSON.toJSONString(planOrderDealParam);
        final JSONObject jsonParam = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "planOrderDeal: " + jsonParam.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/DealNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonParam.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "planOrderDeal: " + response.toString());
                        // Screens waiting for the outcome of processing an order listen on this
                        // tag.
                        RxBus.getInstance().post(response, "eventTagsPlanOrderDeal");
                    }
                });
    }

    /**
     * 提交交接班
     */
    public static void planOrderShiftPMOrder(Context object, PlanOrderShiftParam planOrderShiftParam) {
        // Shift handover goes through the wrapper under planOrderShiftPMOrder. The executor and
        // deal calls, which also send order changes, skip the wrapper.
        String paramStr = JSON.toJSONString(planOrderShiftParam);
        final JSONObject params = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/ShiftPMOrder")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("planOrderShiftPMOrder", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "planOrderShiftPMOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderShiftPMOrder");
                    }
                });
    }

    /**
     * 获取可交接班人员
     */
    public static void planOrderGetShiftUsers(Context object, PlanGetShiftUsersParam planGetShiftUsersParam) {
        // Uses the same round trip and wrapper as planOrderShiftPMOrder; only the path, the
        // wrapper key and the tag differ.
        String paramStr = JSON.toJSONString(planGetShiftUsersParam);
        final JSONObject params = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetShiftUsers")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("planOrderGetShiftUsers", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "planOrderGetShiftUsers: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsPlanOrderGetShiftUsers");
                    }
                });
    }

    //*******************************************智能巡检相关接口*****************************************************//

    public static void getObjectByCode(Context object, String code, String userId) {
        // The code string goes in as barCode together with userId. Both keys are lower-case,
        // unlike the capitalised UserId used by the order calls above.
        JSONObject param = new JSONObject();
        param.put("barCode", code);
        param.put("userId", userId);
        // This path lies under PMS/Instrument rather than PlanOrder, and its reply tag carries no
        // PlanOrder prefix.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Instrument/GetObjectNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getObjectByCode", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getObjectByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetObjectByCode");
                    }
                });
    }

    /**
     * Despite its name, this sends an ObjectId and a UserId, not a code, to
     * PlanOrder/GetOrderList.
     */
    public static void getOrderListByCode(Context object, String ObjectId, String UserId) {
        JSONObject param = new JSONObject();
        param.put("ObjectId", ObjectId);
        param.put("UserId", UserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrderList")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrderListByCode", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrderListByCode: " + response.toString());
                        // Like getObjectByCode, the tag has no PlanOrder prefix, so subscribers
                        // must use this exact spelling.
                        RxBus.getInstance().post(response, "eventTagsGetOrderListByCode");
                    }
                });
    }
}
