/*
 * Calls the work-order endpoints under PMS/DistributeOrder to search, load details, read history,
 * list dealers and principals, dispatch, handle, create, close and transfer orders. Every method
 * builds a JSON body, sends it with the token header from PrineroStringUtils.getHeader() and
 * returns at once. Later it posts the parsed ZnResponseObject to RxBus under a tag. The body takes
 * one of two shapes. Search, detail, history, dispatch and create pass through
 * HttpBiz.generateParamsJson with their own method name as the first argument. Dealers,
 * principals, deal, check and transfer send bare JSON. Changing a tag string breaks every
 * subscriber listening on it.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtoplib.bean.model.HeadSetParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * 报事报修页面执行逻辑
 */
public class DistributeOrderBiz {

    /**
     * 根据查询内容，查询报事报修单
     */
    public static void getOrdersBySearch(Context context, SearchParam param){

        // Round-tripping the bean through fastjson turns it into a JSONObject keyed by its bean
        // property names. By fastjson's default, properties that are null are left out rather than
        // sent as null.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getOrdersBySearch",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getOrdersBySearch: " + response.toString());
                        // Subscribers on this tag receive the whole ZnResponseObject, so they must
                        // check whether the call succeeded and read the payload themselves.
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrdersBySearch");
                    }
                });
    }

    /**
     * 获取单子详情
     */
    public static void getDetailById(Context context, String orderId, final String tag){
        // The reply tag comes from the caller rather than being fixed. Several screens can each
        // request details and receive only the reply posted under their own tag. Two callers using
        // the same tag receive each other's replies.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetDetailById")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getDetailById",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getDetailById: " + response.toString());
                        // The tag is captured by the anonymous callback, which runs after this
                        // method has returned; this is why the parameter is declared final.
                        RxBus.getInstance().post(response, tag);
                    }
                });
    }

    /**
     * 查询历史订单
     */
    public static void getHistroyOrdersBySearch(Context context, SearchParam param){
        // Uses the same SearchParam conversion as the current-order search, but sends it to the
        // history endpoint and posts under its own tag, so a screen showing both lists can tell
        // the replies apart.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetHistroyOrdersBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getHistroyOrdersBySearch",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getHistroyOrdersBySearch: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetHistroyOrdersBySearch");
                    }
                });
    }

    /**
     * 获取处理人列表
     */
    public static void getDistributeOrderDealers(Context context, String subjectId, String ownerUnitId){
        // The keys are spelled subjectID and ownerUnitID with a capital ID. Because the body is
        // sent unwrapped, these spellings are exactly what the server reads.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectID",subjectId);
        jsonObject.put("ownerUnitID",ownerUnitId);
        LogUtils.i("MyOkHttp","getDistributeOrderDealers paramJson: " + jsonObject.toJSONString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderDealers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(jsonObject.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getDistributeOrderDealers: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrderDealers");
                    }
                });
    }

    /**
     * 派单
     */
    public static void headSet(Context context ,String subjectId, String requestId, HeadSetParam param){
        // subjectId and requestId are not put into this JSON; they go to generateParamsJson as
        // separate arguments alongside it.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/HeadSet")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("headSet",subjectId,requestId,jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","headSet: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderHeadSet");
                    }
                });
    }

    /**
     * 处理工单
     */
    public static void distributeOrderDeal(Context context, DistributeDealParam param){
        // Deal sends the converted bean directly, without the generateParamsJson wrapper that
        // search and dispatch use.
        JSONObject paramJson = JSON.parseObject(JSON.toJSONString(param));
        LogUtils.i("MyOkHttp","distributeOrderDeal paramJson: " + paramJson.toJSONString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Deal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(paramJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","distributeOrderDeal: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderDeal");
                    }
                });
    }

    /**
     * 获取责任人列表
     */
    public static void getOrderPrincipals(Context context, String orderId, String orderType){
        JSONObject jsonObject = new JSONObject();
        // The two arguments are stored under subjectID and ownerUnitID, the same keys as
        // getDistributeOrderDealers, and are sent unwrapped to GetOrderPrincipals.
        jsonObject.put("subjectID",orderId);
        jsonObject.put("ownerUnitID",orderType);
        LogUtils.i("MyOkHttp","getOrderPrincipals paramJson: " + jsonObject.toJSONString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderPrincipals")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(jsonObject.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getOrderPrincipals: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderGetOrderPrincipals");
                    }
                });
    }

    /**
     * 创建一个单子
     */
    public static void distributeOrderCreate(Context context, String distributePrinciUser, String distributePrinciOrg,
                                             DistributeOrderCreateParam param){
        // distributePrinciUser and distributePrinciOrg are passed to generateParamsJson beside the
        // bean's JSON, not inside it, in the same way headSet passes its subject and request ids.
        JSONObject paramJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Create")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("distributeOrderCreate",distributePrinciUser,distributePrinciOrg,paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","distributeOrderCreate: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderCreate");
                    }
                });
    }

    /**
     * 结单
     */
    public static void distributeOrderCheck(Context context, DistributeDealParam param){
        // Check takes the same DistributeDealParam as Deal and sends it the same unwrapped way.
        // Only the endpoint and the reply tag differ, so a subscriber to
        // eventTagsDistributeOrderDeal does not see closing results.
        JSONObject paramJson = JSON.parseObject(JSON.toJSONString(param));
        LogUtils.i("MyOkHttp","distributeOrderDeal paramJson: " + paramJson.toJSONString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/Check")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","distributeOrderCheck: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderCheck");
                    }
                });
    }

    /**
     * 转单
     */
    public static void transferOrder(Context context, String orderId, String oldUserId, String newUserId){
        // The body keys are orderID, toUserID and handler, filled from orderId, oldUserId and
        // newUserId in that order. Keep this mapping intact if the parameters are reordered.
        JSONObject paramJson = new JSONObject();
        paramJson.put("orderID",orderId);
        paramJson.put("toUserID",oldUserId);
        paramJson.put("handler",newUserId);

        LogUtils.i("MyOkHttp","transferOrder: " + paramJson.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/TransferOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","transferOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDistributeOrderTransferOrder");
                    }
                });
    }
}
