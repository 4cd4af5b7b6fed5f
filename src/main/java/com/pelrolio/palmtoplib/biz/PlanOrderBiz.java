/*
 * Sends the plan-order and equipment requests of the maintenance module to the server and hands
 * every reply to the rest of the app through RxBus instead of returning it. Each static method
 * follows the same order: join BaseURLConfig.BASE_URL with an endpoint path, build a fastjson
 * JSONObject body, and post it with the caller's Context as the request tag and the headers from
 * PrineroStringUtils.getHeader(). In onResponse it then logs the ZnResponseObject and posts it
 * under an event tag string. Callers learn a result only by subscribing to the matching RxBus tag,
 * since every method returns void and the reply arrives later in a callback. No state is kept
 * between calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.GetPlanOrderDealersParam;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Holds only static request methods and no fields. The event tag strings posted here are the
 * contract with subscribers, so renaming one silently cuts off the screen listening for it.
 */
public class PlanOrderBiz {


    /**
     * Fetches the plan order list. The request's filter fields come entirely from whatever the
     * SearchParam carries, and the reply goes out under "eventTagsPlanOrderGetPlanOrderList".
     */
    public static void getPlanOrderList(Context tag, final SearchParam searchParam) {
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetPlanOrderList";
        // Serializing the bean to a string and parsing it back turns it into a JSONObject whose
        // keys follow the bean's fastjson property names. That is the form
        // HttpBiz.generateParamsJson takes, together with the method name.
        JSONObject parLst = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getPlanOrderList",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getPlanOrderList: "+data.toString());
                        // Subscribers receive the raw ZnResponseObject and must inspect it
                        // themselves, because nothing here checks a status or unwraps a payload.
                        // Only onResponse is overridden, so this post is the only thing the
                        // callback does besides logging.
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetPlanOrderList");

                    }
                });
    }

    /**
     * Loads one work order's details for a user and always reports under
     * "eventTagsPlanOrderGetDtoByIdNew". For example, userId "u1" and id "w9" produce the body
     * {"UserId":"u1","WorkOrderId":"w9"} before wrapping.
     */
    public static void getDtoByIdNew(Context tag, String userId,String id) {
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetDtoByIdNew";
        // The key names and their capitalization are what the server reads, so keep them exactly
        // as they are. Note that the id argument is sent as WorkOrderId.
        JSONObject parLst = new JSONObject();
        parLst.put("UserId",userId);
        parLst.put("WorkOrderId",id);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetDtoByIdNew");

                    }
                });

    }

    /**
     * Sends the same request and body as the three-argument overload, but posts the reply under
     * the caller's returnTag. This lets two screens that load order details at the same time each
     * listen on their own tag instead of sharing the fixed one.
     */
    public static void getDtoByIdNew(Context tag, String userId,String id,final String returnTag) {
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetDtoByIdNew";
        JSONObject parLst = new JSONObject();
        parLst.put("UserId",userId);
        parLst.put("WorkOrderId",id);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: "+data.toString());
                        // returnTag is captured by the anonymous callback, which is why the
                        // parameter is declared final.
                        RxBus.getInstance().post(data, returnTag);

                    }
                });
    }


    /*获取工单处理历史*/
    public static void getWorkHistoryNew(Context tag, final SearchParam searchParam) {
        // Loads an order's processing history from a SearchParam. The bean is converted the same
        // way as in getPlanOrderList and the reply is posted under its own event tag.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetWorkHistoryNew";
        JSONObject parLst = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkHistoryNew",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getWorkHistoryNew: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetWorkHistoryNew");

                    }
                });
    }

    //获取当前用户的工单列表信息
    public static void getOrdersByUser(Context tag, String userId) {
        // Only the user id is sent. This call and getAllWorkOrdersByUser differ only in endpoint
        // and event tag, so the server decides which orders each one returns.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrdersByUser";
        JSONObject parLst = new JSONObject();
        parLst.put("UserId",userId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrdersByUser",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getOrdersByUser: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetOrdersByUser");

                    }
                });
    }

    //获取当前用户所有工单列表信息
    public static void getAllWorkOrdersByUser(Context tag, String userId) {
        // Sends the same single-key UserId body as getOrdersByUser to the all-orders endpoint. Its
        // reply comes on a separate tag, so both lists can be loaded side by side without their
        // replies being confused.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetAllWorkOrdersByUser";
        JSONObject parLst = new JSONObject();
        parLst.put("UserId",userId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAllWorkOrdersByUser",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getAllWorkOrdersByUser: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetAllWorkOrdersByUser");

                    }
                });
    }

    /*获取历史处理总数*/
    public static void getWorkHistoryCount(Context tag, String userId) {
        // Asks for the history total of one user. Any number comes inside the ZnResponseObject
        // delivered on the bus and is not returned here.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetWorkHistoryCount";
        JSONObject parLst = new JSONObject();
        parLst.put("UserId",userId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkHistoryCount",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getWorkHistoryCount: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetWorkHistoryCount");

                    }
                });
    }

    /* 获取设备设施 */
    public static void getAvaliableObject(Context tag, String objName, String orgId) {
        // Looks up available equipment by name within an organization. ObjName and OrgId are both
        // sent as given, with no trimming or null handling in this method.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetAvaliableObject";
        JSONObject parLst = new JSONObject();
        parLst.put("ObjName",objName);
        parLst.put("OrgId",orgId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAvaliableObject",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getAvaliableObject: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetAvaliableObject");

                    }
                });
    }

    /* 获取派单人 */
    public static void getPlanOrderDealers(Context tag, final GetPlanOrderDealersParam searchParam) {
        // Unlike most methods here, the dealer request body is the plain serialized parameter
        // bean, posted as-is without HttpBiz.generateParamsJson. Its shape therefore differs from
        // the wrapped requests, and switching between the two forms changes what the server
        // receives.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrderDealers";
        JSONObject parLst = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parLst.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getPlanOrderDealers: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetOrderDealers");

                    }
                });
    }

    /* 指定执行人 */
    public static void setOrderExecutor(Context tag, final SetOrderExecutorParam setOrderExecutorParam) {
        // Assigns an executor to an order. The body is the serialized SetOrderExecutorParam, also
        // posted without the generateParamsJson wrapper.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/SetOrderExecutor";
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(setOrderExecutorParam));
        // Logs the outgoing body before sending, so the exact JSON sent can be compared with the
        // reply logged in onResponse under the same label.
        LogUtils.i("MyOkHttp", "setOrderExecutor: "+jsonObject.toString());
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "setOrderExecutor: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderSetOrderExecutor");

                    }
                });
    }

    /* 计划工单处理接口 */
    public static void planOrderDeal(Context tag, final PlanOrderDealParam planOrderDealParam) {
        // Submits the handling result of a plan order to the DealNew endpoint, again as the bare
        // serialized bean rather than a wrapped parameter set.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/DealNew";
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(planOrderDealParam));
        // Uses the same request-side logging as setOrderExecutor. The reply is then logged and
        // posted under "eventTagsPlanOrderDeal".
        LogUtils.i("MyOkHttp", "planOrderDeal: "+jsonObject.toString());
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "planOrderDeal: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderDeal");

                    }
                });
    }

    /*pm工单转预防工单*/
    public static void planOrderShiftPMOrder(Context tag, final PlanOrderShiftParam planOrderShiftParam) {
        // Sends the shift request through generateParamsJson under the name
        // "planOrderShiftPMOrder". The reply on "eventTagsPlanOrderShiftPMOrder" is the only
        // signal the caller gets about the outcome.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/ShiftPMOrder";
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(planOrderShiftParam));
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("planOrderShiftPMOrder",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "planOrderShiftPMOrder: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderShiftPMOrder");

                    }
                });
    }

    /*转发时获取接收人列表*/
    public static void planOrderGetShiftUsers(Context tag, final PlanGetShiftUsersParam planGetShiftUsersParam) {
        // Lists the users an order can be forwarded to. The parameter bean is serialized and
        // wrapped like the other wrapped calls, under the name "planOrderGetShiftUsers".
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetShiftUsers";
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(planGetShiftUsersParam));
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("planOrderGetShiftUsers",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "planOrderGetShiftUsers: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsPlanOrderGetShiftUsers");

                    }
                });
    }


    /*扫码查询设备信息*/
    public static void getObjectByCode(Context tag, String barCode,String userId) {
        // Resolves a scanned bar code to an equipment record. It calls the Instrument endpoint
        // rather than a PlanOrder one, and its event tag carries no PlanOrder prefix.
        String url = BaseURLConfig.BASE_URL + "PMS/Instrument/GetObjectNew";
        JSONObject parLst = new JSONObject();
        // These keys are lower camel case, unlike the capitalized UserId used by the PlanOrder
        // calls, so each body must keep the casing its own endpoint expects.
        parLst.put("barCode",barCode);
        parLst.put("userId",userId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getObjectByCode",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getObjectByCode: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsGetObjectByCode");

                    }
                });
    }

    /*根据设备id查询设备工单*/
    public static void getOrderListByCode(Context tag, String objectId,String userId) {
        // Lists the orders tied to one equipment object id for a user. It reports on
        // "eventTagsGetOrderListByCode" even though the request carries an object id rather than a
        // code.
        String url = BaseURLConfig.BASE_URL + "PMS/PlanOrder/GetOrderList";
        JSONObject parLst = new JSONObject();
        parLst.put("ObjectId",objectId);
        parLst.put("UserId",userId);
        OkHttpUtils.post(url)
                .tag(tag)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrderListByCode",parLst))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject data) {
                        LogUtils.i("MyOkHttp", "getOrderListByCode: "+data.toString());
                        RxBus.getInstance().post(data, "eventTagsGetOrderListByCode");

                    }
                });
    }


}
