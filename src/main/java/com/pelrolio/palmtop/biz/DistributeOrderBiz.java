/*
 * Sends the distribute-order (work order) requests to the backend and hands each reply to the rest
 * of the app through RxBus instead of returning it. Every method builds a JSON body and posts it
 * to BaseURLConfig.BASE_URL plus a fixed PMS/DistributeOrder path, using the context as tag and
 * the headers from PrineroStringUtils.getHeader(). In onResponse each method logs the
 * ZnResponseObject and posts it under a string tag, so callers see the result only if they
 * subscribe to that tag. Bodies come in two shapes: the parameter JSON wrapped by
 * HttpBiz.generateParamsJson with a label, or the parameter JSON sent raw.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtop.bean.model.HeadSetParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Holds only static methods and no fields, so calls can be made in any order and several can be in
 * flight at once. Their replies arrive in whatever order the server answers.
 */
public class DistributeOrderBiz {
    // 获取当前登录用户在此期间的所有工单
    public static void getOrdersBySearch(Context mContext, SearchParam searchParam) {
        // Round-trips the bean through a JSON string to get the JSONObject that generateParamsJson
        // takes. By default fastjson leaves out null fields when it serializes, so search fields
        // that were never set are not sent at all.
        String searchParamStr = JSON.toJSONString(searchParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        // The call returns at once and the reply comes later on the callback, so the caller has
        // nothing to read when this method returns.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrdersBySearch")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrdersBySearch", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrdersBySearch: " + response.toString());
                        // The subscriber's tag must match this string exactly. With any other
                        // string the reply is posted but never received, and no error is raised.
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrdersBySearch");
                    }
                });
    }

    // 工单详情
    public static void getDetailById(Context mContext, String orderId, String eventTages) {
        // The single id goes into a new JSONObject under the key orderId rather than being built
        // from a bean.
        JSONObject paramMap = new JSONObject();
        paramMap.put("orderId", orderId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetDetailById")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDetailById", paramMap))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDetailById: " + response.toString());
                        // The reply is posted under the tag the caller passes in, not a fixed one.
                        // Two screens that ask for details at the same time each receive only
                        // their own reply, as long as they pass different tags.
                        RxBus.getInstance().post(response, eventTages);
                    }
                });
    }

    // 历史工单查询
    public static void getHistroyOrdersBySearch(Context mContext, SearchParam searchParam) {
        // Converts the bean the same way as getOrdersBySearch, but labels the body
        // getHistroyOrdersBySearch and sends it to the history path. The reply goes to its own
        // tag, so current and history lists never receive each other's results.
        String searchParamStr = JSON.toJSONString(searchParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetHistroyOrdersBySearch")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistroyOrdersBySearch", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHistroyOrdersBySearch: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetHistroyOrdersBySearch");
                    }
                });
    }

    // 获取最终处理人
    public static void getDistributeOrderDealers(Context mContext, String subjectID, String ownerUnitID) {
        JSONObject param = new JSONObject();
        param.put("subjectID", subjectID);
        param.put("ownerUnitID", ownerUnitID);
        // Logs the body before sending. The body goes out as plain JSON without the
        // generateParamsJson wrapper, so the server receives only subjectID and ownerUnitID.
        LogUtils.i("MyOkHttp", "getDistributeOrderDealers paramJson: " + param.toJSONString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderDealers")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDistributeOrderDealers: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrderDealers");
                    }
                });
    }

    // 领班接单
    public static void headSet(Context mContext, String userId, String guid, HeadSetParam param) {
        // After the bean becomes a JSONObject, generateParamsJson also receives userId and guid as
        // separate arguments, which the label-only form used by the search calls does not take.
        String compayParamSearchStr = JSON.toJSONString(param);
        JSONObject params = JSON.parseObject(compayParamSearchStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/HeadSet")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("headSet", userId, guid, params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "headSet: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderHeadSet");
                    }
                });
    }

    // 领班分派
    public static void distributeOrderDeal(Context mContext, DistributeDealParam distributeDealParam) {
        // Sends DistributeDealParam as plain serialized JSON. The same paramJson.toJSONString()
        // call produces both the log line and the request body, so the log shows exactly what goes
        // out.
        String distributeDealParamParamStr = JSON.toJSONString(distributeDealParam);
        JSONObject paramJson = JSON.parseObject(distributeDealParamParamStr);
        LogUtils.i("MyOkHttp", "distributeOrderDeal paramJson: " + paramJson.toJSONString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Deal")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "distributeOrderDeal: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderDeal");
                    }
                });
    }

    // 根据工单类别获取分派人员
    public static void getOrderPrincipals(Context mContext, String subjectID, String ownerUnitID) {
        // Builds the same two-key body as getDistributeOrderDealers but sends it to a different
        // path. Its reply goes to its own tag, so the two lookups can run together without their
        // replies mixing.
        JSONObject param = new JSONObject();
        param.put("subjectID", subjectID);
        param.put("ownerUnitID", ownerUnitID);
        LogUtils.i("MyOkHttp", "getOrderPrincipals paramJson: " + param.toJSONString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderPrincipals")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrderPrincipals: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrderPrincipals");
                    }
                });
    }

    // 新建分派单
    public static void distributeOrderCreate(Context mContext,
                                             String userID,
                                             String mUserGuid,
                                             DistributeOrderCreateParam distributeOrderCreateParam) {
        // Wrapped like headSet: userID and mUserGuid are passed as generateParamsJson arguments,
        // not as fields of the create bean.
        String distributeOrderCreateParamStr = JSON.toJSONString(distributeOrderCreateParam);
        JSONObject paramJson = JSON.parseObject(distributeOrderCreateParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Create")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("distributeOrderCreate", userID, mUserGuid, paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "distributeOrderCreate: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderCreate");
                    }
                });
    }

    // 工单审核
    public static void distributeOrderCheck(Context mContext, DistributeDealParam distributeDealParam) {
        // Uses the same DistributeDealParam and raw-JSON body as distributeOrderDeal; only the
        // path and the reply tag differ, so one bean can be sent to either endpoint.
        String distributeDealParamParamStr = JSON.toJSONString(distributeDealParam);
        JSONObject paramJson = JSON.parseObject(distributeDealParamParamStr);
        LogUtils.i("MyOkHttp", "distributeOrderDeal paramJson: " + paramJson.toJSONString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Check")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "distributeOrderCheck: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderCheck");
                    }
                });
    }

    // 工单转派
    public static void transferOrder(Context mContext, String curId, String userId, String handler) {
        // The argument names differ from the keys: curId is sent as orderID and userId as
        // toUserID.
        JSONObject param = new JSONObject();
        param.put("orderID", curId);
        param.put("toUserID", userId);
        param.put("handler", handler);
        // In fastjson, JSONObject.toString returns the same text as toJSONString, so this log
        // shows the exact body that is posted below.
        LogUtils.i("MyOkHttp", "transferOrder: " + param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/TransferOrder")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "transferOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderTransferOrder");
                    }
                });
    }
}
