/*
 * Wraps each decoration and acceptance back-end endpoint in a static method that builds a JSON
 * body, POSTs it and republishes the reply on RxBus. Every method follows the same path. The body
 * is either a param bean turned into a JSONObject by fastjson or a JSONObject built by hand.
 * HttpBiz.generateParamsJson wraps that body under a name, and PrineroStringUtils.getHeader
 * supplies the headers. No method returns anything; callers see the ZnResponseObject only by
 * subscribing on RxBus to the tag that method posts under. The class keeps no state, so the calls
 * are independent and may be made in any order.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DecorationCheckObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Has no fields and only static methods, so any screen holding a Context can call them directly
 * without creating an instance.
 */
public class DecorationBiz {
    /**
     * 获取网格下的所有待处理的装修单
     *
     * @param context     上下文
     * @param searchParam 查询条件
     */
    public static void getWaitTodoDecorationOrder(Context context, SearchParam searchParam) {
        // fastjson serialises the bean through its getters, so the request keys are the bean's
        // property names; by default fastjson leaves out null properties, so unset search fields
        // do not appear in the body.
        String jsonString = JSON.toJSONString(searchParam);
        // Parsing the string straight back yields a JSONObject, which is the type
        // generateParamsJson takes; the round trip is how a typed bean becomes that map.
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // The endpoint path is appended to BASE_URL. The context is used only as the request tag.
        // The first argument to generateParamsJson repeats this Java method's name, as it does in
        // every method here.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetWaitTodoDecorationOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoDecorationOrder", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only onResponse is overridden, so this method posts to the bus only when a
                    // ZnResponseObject is delivered to it.
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        // The whole reply is logged under the MyOkHttp tag before it is published,
                        // which is where to look when a subscriber seems to get nothing.
                        LogUtils.i("MyOkHttp", "getWaitTodoDecorationOrder: " + zgResponse.toString());
                        // A subscriber must listen on exactly this tag string; if the string
                        // differs on either side, the event is never received and no error is
                        // raised.
                        RxBus.getInstance().post(zgResponse, "eventTagsGetWaitTodoDecorationOrder");
                    }
                });
    }

    /**
     * 获取网格下的历史待处理的装修单
     *
     * @param context     上下文
     * @param searchParam 查询条件
     */
    public static void getHistoryDecorationOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Same flow as getWaitTodoDecorationOrder but against the history endpoint. It posts under
        // its own tag, so the pending and history lists can load at the same time without their
        // replies being mixed up.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetHistoryDecorationOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryDecorationOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getHistoryDecorationOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsGetHistoryDecorationOrdersBySearch");
                    }
                });
    }

    /**
     * 获取装修申请单列表信息
     *
     * @param context        上下文
     * @param mUserId        用户id
     * @param mDecorationSID 装修单id
     */
    public static void getDecorationApplication(Context context, String mUserId, String mDecorationSID, final String rxTag) {
        // This body is built by hand: the decoration order id goes under OrderId and the user
        // under UserId; both strings are sent as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", mDecorationSID);
        jsonObject.put("UserId", mUserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationApplication", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getDecorationApplication: " + zgResponse.toString());
                        // Unlike most methods here, the tag comes from the caller. Two screens can
                        // request the same application and each receive only its own reply. rxTag
                        // is final because the anonymous callback captures it.
                        RxBus.getInstance().post(zgResponse, rxTag);
                    }
                });
    }

    /**
     * 获取待施工的装修单列表信息
     *
     * @param context     上下文
     * @param searchParam 查询参数
     */
    public static void getBeConfirmedOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // This URL uses the ButlerDecorationApplication path.
        // getAcceptanceBeConfirmedOrdersBySearch calls an endpoint of the same name under
        // ButlerCheckRegister. Only that path segment tells decoration lists from acceptance
        // lists.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerDecorationApplication/CRM_GetBeConfirmedOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getBeConfirmedOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getBeConfirmedOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsGetBeConfirmedOrdersBySearch");
                    }
                });
    }

    /**
     * 获取历史装修单列表信息
     *
     * @param context     上下文
     * @param searchParam 查询参数
     */
    public static void getHistoryOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Pairs with getBeConfirmedOrdersBySearch under the same ButlerDecorationApplication path.
        // getAcceptanceHistoryOrdersBySearch is the ButlerCheckRegister counterpart.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerDecorationApplication/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getHistoryOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsGetHistoryOrdersBySearch");
                    }
                });
    }

    /**
     * 获取装修申请单Umall列表信息
     *
     * @param context        上下文
     * @param mUserId        用户id
     * @param mDecorationSID 装修单id
     */
    public static void getDecorationApplicationUmallNew(Context context, String mUserId, String mDecorationSID) {
        // The body has the same OrderId/UserId shape as getDecorationApplication, but the tag is
        // fixed. Two screens calling this at once would both receive each other's replies.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", mDecorationSID);
        jsonObject.put("UserId", mUserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationApplicationUmallNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationApplicationUmallNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getDecorationApplicationUmallNew: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsGetDecorationApplicationUmallNew");
                    }
                });
    }

    /**
     * 添加装修工单
     *
     * @param context        上下文
     * @param receptionParam 生成装饰单参数
     */
    public static void createDecorationApplication(final Context context, CreateDecorationApplicationParam receptionParam) {
        // receptionParam holds the whole form, and its bean properties become the top-level keys
        // of the body.
        String jsonString = JSON.toJSONString(receptionParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateDecorationApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createDecorationApplication", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "createDecorationApplication: " + zgResponse.toString());
                        // The caller learns how the create went only through this event; nothing
                        // is returned to it.
                        RxBus.getInstance().post(zgResponse, "eventTagsCreateDecorationApplication");
                    }
                });
    }

    /**
     * 获取维修通知人
     *
     * @param context     上下文
     * @param projectId   项目id
     * @param houseId     楼盘id
     * @param orderType   单据类型
     * @param sacOrderSID 派发单id
     */
    public static void getReceivers(Context context, String projectId, String houseId, String orderType, String sacOrderSID) {
        //创建JsonObject对象，将参数放进对象中
        JSONObject jsonObject = new JSONObject();
        // Keys use the server's PascalCase field names; projectId, houseId, orderType and
        // sacOrderSID are copied in unchanged.
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("HouseId", houseId);
        jsonObject.put("OrderType", orderType);
        jsonObject.put("OrderId", sacOrderSID);
        // Times is always sent as 0 from this method; callers have no parameter to change it.
        jsonObject.put("Times", 0);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getReceivers", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getReceivers: " + zgResponse.toString());
                        // The tag carries a CRM prefix, unlike the first few methods in this
                        // class, so subscribers must copy each tag exactly rather than derive it
                        // from the method name.
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetReceivers");
                    }
                });
    }

    /**
     * 提交审批
     *
     * @param context  上下文
     * @param approval 审批类
     */
    public static void submitApprovalNew(Context context, SubmitApprovalNewParam approval) {
        // The approval bean is serialised in full, so every non-null property it holds is
        // submitted.
        String jsonString = JSON.toJSONString(approval);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitApprovalNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitApprovalNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "submitApprovalNew: " + zgResponse.toString());
                        // The outcome of the submission reaches the caller only through this
                        // event.
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMSubmitApprovalNew");
                    }
                });
    }

    /**
     * 根据用户id获取用户装修单列表信息
     *
     * @param context     上下文
     * @param userId      用户id
     * @param projectId   项目id
     * @param houseId     楼盘id
     */
    public static void getDecorationAppList(Context context, String userId, String projectId, String houseId) {
        // Unlike the search methods, this one has no paging or filter bean; the list is selected
        // only by these three ids.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", userId);
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("HouseId", houseId);
        // This one endpoint serves the user, project and house ids together; this code does not
        // decide which of them the server uses.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationAppList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationAppList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getDecorationAppList: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetDecorationAppList");
                    }
                });
    }

    /**
     * 添加验收工单
     *
     * @param context        上下文
     * @param receptionParam 生成验收单参数
     */
    public static void createCheckRegisterNew(Context context, CreateCheckRegisterNewParam receptionParam) {
        // Same bean-to-body flow as createDecorationApplication, but for the check register form
        // and its own endpoint.
        String jsonString = JSON.toJSONString(receptionParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "createCheckRegisterNew: " + zgResponse.toString());
                        // This event is the only feedback for the create call.
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMCreateCheckRegisterNew");
                    }
                });
    }

    /**
     * 获取待施工的验收单列表信息
     *
     * @param context     上下文
     * @param searchParam 查询参数
     */
    public static void getAcceptanceBeConfirmedOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // This is the acceptance counterpart of getBeConfirmedOrdersBySearch: the endpoint name is
        // the same but the path is ButlerCheckRegister, and the tag is different.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerCheckRegister/CRM_GetBeConfirmedOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAcceptanceBeConfirmedOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getAcceptanceBeConfirmedOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch");
                    }
                });
    }

    /**
     * 获取历史验收单列表信息
     *
     * @param context     上下文
     * @param searchParam 查询参数
     */
    public static void getAcceptanceHistoryOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // The ButlerCheckRegister path here separates it from getHistoryOrdersBySearch, which uses
        // the same endpoint name.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerCheckRegister/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAcceptanceHistoryOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getAcceptanceHistoryOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetAcceptanceHistoryOrdersBySearch");
                    }
                });
    }

    /**
     * 获取装修根据房屋的待验收
     *
     * @param context     上下文
     * @param searchParam 查询条件
     */
    public static void getWaitTodoMemberOrders(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Takes the same SearchParam bean as the grid searches above but calls the per-house
        // endpoint under the Decoration path.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetWaitTodoMemberOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoMemberOrders", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getWaitTodoMemberOrders: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetWaitTodoMemberOrders");
                    }
                });
    }

    /**
     * 获取装修根据房屋的历史待验收
     *
     * @param context     上下文
     * @param searchParam 查询条件
     */
    public static void getHistoryMemberOrdersBySearch(Context context, SearchParam searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // History counterpart of getWaitTodoMemberOrders; it has a separate tag, so the two lists
        // never share replies.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetHistoryMemberOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryMemberOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getHistoryMemberOrdersBySearch: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetHistoryMemberOrdersBySearch");
                    }
                });
    }

    /**
     * 获取装修认领详情
     */
    public static void getCheckRegisterNew(Context context, String userId, String checkRegisterId, final String rxTag) {
        // Same body shape as getDecorationApplication, with checkRegisterId placed under OrderId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", checkRegisterId);
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getCheckRegisterNew: " + zgResponse.toString());
                        // The tag comes from the caller, as in getDecorationApplication, so the
                        // reply goes only to subscribers of that tag.
                        RxBus.getInstance().post(zgResponse, rxTag);
                    }
                });
    }

    /**
     * 获取装修验收详情
     */
    public static void getCheckRegisterUmallNew(Context context, String userId, String checkRegisterId) {
        // Same OrderId/UserId body as getCheckRegisterNew, but it calls the Umall endpoint.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", checkRegisterId);
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetCheckRegisterUmallNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckRegisterUmallNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getCheckRegisterUmallNew: " + zgResponse.toString());
                        // A fixed tag, unlike getCheckRegisterNew, so every subscriber to it
                        // receives every reply.
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetCheckRegisterUmallNew");
                    }
                });
    }

    /**
     * 提交验收
     */
    public static void submitCheckRegisterNew(Context context, DecorationCheckObject approval) {
        // The DecorationCheckObject is serialised whole; its properties become the submitted
        // fields at the top level of the body.
        String jsonString = JSON.toJSONString(approval);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "submitCheckRegisterNew: " + zgResponse.toString());
                        // The subscriber on this tag is the only place the result of the
                        // acceptance submission is seen.
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMSubmitCheckRegisterNew");
                    }
                });
    }
}
