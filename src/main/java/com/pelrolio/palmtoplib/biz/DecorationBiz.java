/*
 * Wraps the CRM backend's decoration endpoints as static fire-and-forget calls: applications,
 * acceptance (check register) records, member orders and pause/restart records. Each method turns
 * its arguments into a fastjson JSONObject, either by serializing a parameter bean and parsing it
 * back or by putting named keys by hand. It then posts that object through OkHttpUtils to
 * BaseURLConfig.BASE_URL plus an endpoint path, with headers from PrineroStringUtils.getHeader()
 * and a body built by HttpBiz.generateParamsJson. No result is returned: the ZnResponseObject
 * parsed by BeanCallBack is logged and published on RxBus under an event tag, so a screen must
 * subscribe to that tag before it calls. The class holds no fields, so calls share no state here.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationStopRestartParam;
import com.pelrolio.palmtoplib.bean.model.DecorationCheckObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

/**
 * Holds only static void methods. Every result reaches callers solely through RxBus, so a
 * subscriber must match the exact tag string used in the matching method below.
 */
public class DecorationBiz {

    /**
     * 查看待办装修订单
     *
     * @param context
     * @param searchParam
     */
    public static void getWaitTodoDecorationOrder(Context context, SearchParam searchParam) {
        // Round-trips the SearchParam through a JSON string to get a JSONObject whose keys follow
        // the bean's fastjson serialization. With default fastjson settings, fields left null are
        // dropped from that string and so never reach the request body.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(searchParam));
        // The action path is appended straight onto BASE_URL with no separator added, so BASE_URL
        // must already end with the character that joins it to "OCRM/...". Every method in this
        // class relies on the same concatenation.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetWaitTodoDecorationOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoDecorationOrder", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    // Only the success callback is overridden. On a network or parse failure, what
                    // happens is left to BeanCallBack itself, and this code publishes nothing on
                    // the tag in that case.
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        // Every reply is logged in full through its toString under the "MyOkHttp"
                        // label before it is published, as in all the methods here.
                        LogUtils.i("MyOkHttp", "getWaitTodoDecorationOrder: " + znResponseObject.toString());
                        // Subscribers registered for this tag receive the whole ZnResponseObject
                        // and must unpack the payload themselves. Renaming the string disconnects
                        // them without any error.
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetWaitTodoDecorationOrder");
                    }
                });
    }


    /**
     * 查看历史装修订单
     *
     * @param context
     * @param searchParam
     */
    public static void getHistoryDecorationOrdersBySearch(Context context, SearchParam searchParam) {
        // Uses the same bean-to-JSONObject conversion as the pending-order query, so paging and
        // filter fields come from whatever the caller set on SearchParam.
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetHistoryDecorationOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryDecorationOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getHistoryDecorationOrdersBySearch: " + znResponseObject.toString());
                        // Has its own tag, so the pending and history lists can be listened to
                        // separately even when both requests are in flight.
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetHistoryDecorationOrdersBySearch");
                    }
                });
    }


    /**
     * 查看装修申请(新)
     */
    public static void getDecorationApplication(Context context, String userId, String orderId, String eventTag) {
        // Builds the body by hand with two string keys, "OrderId" and "UserId". Their spelling and
        // case must match what the endpoint reads, since nothing here checks them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", orderId);
        jsonObject.put("UserId", userId);
        // tag(context) marks the request with the calling Context. The headers are fetched fresh
        // from getHeader() on each call rather than cached.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationApplication", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationApplication: " + znResponseObject.toString());
                        // Publishes on the caller-supplied eventTag instead of a fixed one.
                        // Several screens can therefore fetch an application and each receive only
                        // its own reply; a tag nobody subscribes to means the reply goes
                        // unnoticed.
                        RxBus.getInstance().post(znResponseObject, eventTag);
                    }
                });
    }


    /**
     * 查看待确认的装修申请(new)
     *
     * @param context
     * @param searchParam
     */
    public static void getBeConfirmedOrdersBySearch(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        // Sits under the ButlerDecorationApplication controller.
        // getAcceptanceBeConfirmedOrdersBySearch calls an action of the same name under
        // ButlerCheckRegister, so only the controller segment tells the two requests apart.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerDecorationApplication/CRM_GetBeConfirmedOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getBeConfirmedOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getBeConfirmedOrdersBySearch: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetBeConfirmedOrdersBySearch");
                    }
                });
    }


    /**
     * 查看历史装修申请
     *
     * @param context
     * @param searchParam
     */
    public static void getHistoryOrdersBySearch(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        // Pairs with getBeConfirmedOrdersBySearch: same controller and same SearchParam shape,
        // differing only in the action path, the generateParamsJson label and the event tag.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerDecorationApplication/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getHistoryOrdersBySearch: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetHistoryOrdersBySearch");
                    }
                });
    }


    /**
     * 待确认处理查看装修申请
     *
     * @param context
     * @param userId
     * @param orderId
     */
    public static void getDecorationApplicationUmallNew(Context context, String userId, String orderId) {
        // Same two-key body as getDecorationApplication, but sent to the UmallNew action and
        // published on a fixed tag rather than one the caller chooses.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", orderId);
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationApplicationUmallNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationApplicationUmallNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationApplicationUmallNew: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDecorationApplicationUmallNew");
                    }
                });
    }


    /**
     * 待确认处理保存装修申请信息
     *
     * @param context
     * @param createDecorationApplicationParam
     */
    public static void createDecorationApplication(Context context, CreateDecorationApplicationParam createDecorationApplicationParam) {
        // The whole CreateDecorationApplicationParam bean becomes the body. Any field fastjson
        // serializes on that bean is sent automatically, and nothing is validated here.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(createDecorationApplicationParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateDecorationApplicationNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createDecorationApplication", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createDecorationApplication: " + znResponseObject.toString());
                        // The response is posted whatever it contains. A message on this tag only
                        // means the server answered, and the subscriber must read from the
                        // ZnResponseObject whether the save succeeded.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCreateDecorationApplication");
                    }
                });
    }


    /**
     * 获取接单人
     *
     * @param context
     * @param projectId
     * @param houseId
     * @param orderType
     * @param orderId
     */
    public static void getReceivers(Context context, String projectId, String houseId, String orderType, String orderId) {
        // Identifies the order by project, house, order type and order id. All four are passed
        // through as given, with no null or empty checks.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("HouseId", houseId);
        jsonObject.put("OrderType", orderType);
        jsonObject.put("OrderId", orderId);
        // "Times" is always sent as the integer 0, the only non-string value in this body; callers
        // have no way to change it.
        jsonObject.put("Times", 0);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getReceivers", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getReceivers: " + znResponseObject.toString());
                        // This tag carries a "CRM" prefix, unlike the tags of the earlier queries,
                        // so copy it exactly when subscribing.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetReceivers");
                    }
                });
    }

    /**
     * 申请数据提交至审批流程按钮（new）
     *
     * @param context
     * @param submitApprovalNewParam
     */
    public static void submitApprovalNew(Context context, SubmitApprovalNewParam submitApprovalNewParam) {
        // The body comes entirely from the SubmitApprovalNewParam bean; nothing is added or
        // checked before sending.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(submitApprovalNewParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitApprovalNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitApprovalNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "submitApprovalNew: " + znResponseObject.toString());
                        // Nothing here tracks requests in flight, so calling again before this
                        // reply arrives sends a second submission, and each reply is published on
                        // this tag.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMSubmitApprovalNew");
                    }
                });
    }


    /**
     * 装修申请列表
     *
     * @param context
     * @param userId
     * @param projectId
     * @param houseId
     */
    public static void getDecorationAppList(Context context, String userId, String projectId, String houseId) {
        // Sends UserId, ProjectId and HouseId, a different key set from the OrderId-based lookups.
        // A null argument is put into the map as a null value.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", userId);
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("HouseId", houseId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationAppList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationAppList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationAppList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetDecorationAppList");
                    }
                });
    }


    /**
     * 装修申请列表后,创建验收流程
     *
     * @param context
     * @param createCheckRegisterNewParam
     */
    public static void createCheckRegisterNew(Context context, CreateCheckRegisterNewParam createCheckRegisterNewParam) {
        // Converts CreateCheckRegisterNewParam to the body in the same way as the other bean-based
        // calls, so its serialized field names are the keys the server receives.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(createCheckRegisterNewParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createCheckRegisterNew: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMCreateCheckRegisterNew");
                    }
                });
    }


    /**
     * 查看待确认的验收申请（new）
     *
     * @param context
     * @param searchParam
     */
    public static void getAcceptanceBeConfirmedOrdersBySearch(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        // Same action name as getBeConfirmedOrdersBySearch but under ButlerCheckRegister. The
        // generateParamsJson label also differs, since it is this method's own name.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerCheckRegister/CRM_GetBeConfirmedOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAcceptanceBeConfirmedOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getAcceptanceBeConfirmedOrdersBySearch: " + znResponseObject.toString());
                        // Differs from the decoration-application pending list tag, so a screen
                        // showing both lists must subscribe to both strings.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch");
                    }
                });
    }


    /**
     * 查看历史的验收申请(new)
     *
     * @param context
     * @param searchParam
     */
    public static void getAcceptanceHistoryOrdersBySearch(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        // History counterpart of the acceptance pending query under the same ButlerCheckRegister
        // controller, reusing the same SearchParam conversion.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerCheckRegister/CRM_GetHistoryOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAcceptanceHistoryOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getAcceptanceHistoryOrdersBySearch: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetAcceptanceHistoryOrdersBySearch");
                    }
                });
    }


    /**
     * 查看待办会员订单
     *
     * @param context
     * @param searchParam
     */
    public static void getWaitTodoMemberOrders(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        // Goes to the Decoration controller even though it lists member orders: the path segment,
        // not the grouping of methods in this class, decides which controller handles it.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetWaitTodoMemberOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoMemberOrders", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getWaitTodoMemberOrders: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetWaitTodoMemberOrders");
                    }
                });
    }


    /**
     * 查看历史会员订单
     *
     * @param context
     * @param searchParam
     */
    public static void getHistoryMemberOrdersBySearch(Context context, SearchParam searchParam) {
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetHistoryMemberOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryMemberOrdersBySearch", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getHistoryMemberOrdersBySearch: " + znResponseObject.toString());
                        // Separate from the pending member-order tag, so each list's reply reaches
                        // only its own subscribers.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetHistoryMemberOrdersBySearch");
                    }
                });
    }


    /**
     * 查看验收申请（new）
     *
     * @param context
     * @param userId
     * @param orderId
     * @param eventTag
     */
    public static void getCheckRegisterNew(Context context, String userId, String orderId, String eventTag) {
        // Same OrderId/UserId body as getDecorationApplication, aimed at the acceptance-record
        // action.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", orderId);
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getCheckRegisterNew: " + znResponseObject.toString());
                        // Like getDecorationApplication, publishes on the caller's tag so that
                        // different screens can share this lookup without receiving each other's
                        // replies.
                        RxBus.getInstance().post(znResponseObject, eventTag);
                    }
                });
    }


    /**
     * 查看验收申请
     *
     * @param context
     * @param userId
     * @param orderId
     */
    public static void getCheckRegisterUmallNew(Context context, String userId, String orderId) {
        // Fixed-tag counterpart of getCheckRegisterNew, sent to the UmallNew action with the same
        // two keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderId", orderId);
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetCheckRegisterUmallNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckRegisterUmallNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getCheckRegisterUmallNew: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetCheckRegisterUmallNew");
                    }
                });
    }


    /**
     * 验收申请数据提交至申请流程并更新（new）
     *
     * @param context
     * @param checkObject
     */
    public static void submitCheckRegisterNew(Context context, DecorationCheckObject checkObject) {
        // The DecorationCheckObject is sent whole as the body, keyed by its fastjson field names.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(checkObject));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_SubmitCheckRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitCheckRegisterNew", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "submitCheckRegisterNew: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMSubmitCheckRegisterNew");
                    }
                });
    }


    /**
     * 验证房屋是否可以开启装修流程
     *
     * @param context
     * @param houseId
     */
    public static void checkStatusByEstateId(Context context, String houseId) {
        // Only HouseId is sent, under that key, even though the action name speaks of an estate
        // id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("HouseId", houseId);
        // Unlike every other action path in this class, this one has no "CRM_" prefix, so it must
        // stay exactly as written.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CheckStatusByEstateId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("checkStatusByEstateId", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "checkStatusByEstateId: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCheckStatusByEstateId");
                    }
                });
    }


    /**
     * 暂停装修，创建暂停记录
     *
     * @param context
     * @param describe
     * @param id
     */
    public static void creatDecorationStopRecord(Context context, String describe, String id) {
        // Describe and Id come from the caller. The "Creat" spelling in the path, label and tag is
        // what the server and subscribers match on, so it must stay as written.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Describe", describe);
        jsonObject.put("Id", id);
        // UserId is not a parameter; it is read from preferences under "userId" at call time. The
        // user id must already be stored there, and whatever the lookup returns when the key is
        // absent is sent unchanged.
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreatDecorationStopRecord")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("creatDecorationStopRecord", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "creatDecorationStopRecord: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCreatDecorationStopRecord");
                    }
                });
    }


    /**
     * 恢复装修，创建恢复记录
     *
     * @param context
     * @param describe
     * @param id
     * @param newEndDate
     */
    public static void creatDecorationRestartRecord(Context context, String describe, String id, String newEndDate) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Describe", describe);
        jsonObject.put("Id", id);
        // NewEndDate is passed through as a plain string with no format check, so the caller must
        // supply a form the server accepts.
        jsonObject.put("NewEndDate", newEndDate);
        // Reads UserId from the same preferences key as the stop record, so both records carry the
        // currently stored user.
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreatDecorationRestartRecord")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("creatDecorationRestartRecord", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "creatDecorationRestartRecord: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCreatDecorationRestartRecord");
                    }
                });
    }


    /**
     * 控制暂停、恢复按钮是否显示,根据状态返回值决定哪个按钮显示
     *
     * @param context
     */
    public static void getDecorationStopPower(Context context) {
        // The body has no fields of its own. The request still goes through generateParamsJson and
        // carries the shared headers like every other call.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationStopPower")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationStopPower", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationStopPower: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDecorationStopPower");
                    }
                });
    }


    /**
     * 获取暂停列表
     *
     * @param context
     * @param searchParam
     */
    public static void getDecorationStopList(Context context, SearchParam searchParam) {
        // SearchParam drives paging and filtering of the pause list in the same way as the order
        // queries.
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationStopList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationStopList", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationStopList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDecorationStopList");
                    }
                });
    }


    /**
     * 某一条暂停、恢复详细记录
     */
    public static void getDecorationRecords(Context context, String id, String recordType, String eventTag) {
        JSONObject jsonObject = new JSONObject();
        // The id argument is sent under "OrderId", not "Id" as in the stop and restart creators,
        // and recordType goes under "Type". Both are sent as given.
        jsonObject.put("OrderId", id);
        jsonObject.put("Type", recordType);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationRecords")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationRecords", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationRecords: " + znResponseObject.toString());
                        // Publishes on the caller's tag, letting the pause-detail and
                        // restart-detail views each receive only their own record.
                        RxBus.getInstance().post(znResponseObject, eventTag);
                    }
                });
    }


    /**
     * 获取可恢复装修列表接口
     *
     * @param context
     * @param searchParam
     */
    public static void getDecorationRestartList(Context context, SearchParam searchParam) {
        // Restart counterpart of getDecorationStopList, with the same SearchParam conversion and a
        // separate tag.
        JSONObject jsonSearch = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationRestartList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationRestartList", jsonSearch))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationRestartList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDecorationRestartList");
                    }
                });
    }


    /**
     * 暂停、恢复申请提交至审批
     *
     * @param context
     * @param createDecorationStopRestartParam
     */
    public static void approveDecorationStopOrRestart(Context context, CreateDecorationStopRestartParam createDecorationStopRestartParam) {
        // Pause and resume approvals share this one path. The contents of
        // CreateDecorationStopRestartParam are therefore what distinguish the two for the server.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(createDecorationStopRestartParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_ApproveDecorationStopOrRestart")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("approveDecorationStopOrRestart", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "approveDecorationStopOrRestart: " + znResponseObject.toString());
                        // A single tag serves both approval kinds, so the subscriber must tell
                        // from its own state or from the response which action was answered.
                        RxBus.getInstance().post(znResponseObject, "eventTagsApproveDecorationStopOrRestart");
                    }
                });
    }


}
