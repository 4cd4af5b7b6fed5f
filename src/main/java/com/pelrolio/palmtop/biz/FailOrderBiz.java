/*
 * Sends the quality-inspection "fail order" requests to the PMS/FailOrder endpoints and returns
 * each reply asynchronously over RxBus, not to the caller. Every method follows the same path. It
 * builds a fastjson body, either by round-tripping a parameter bean or by setting keys by hand. It
 * posts that body to BaseURLConfig.BASE_URL plus an endpoint path, tagged with the caller's
 * Context and carrying PrineroStringUtils.getHeader(). When the ZnResponseObject arrives, it logs
 * it and publishes it under a fixed or caller-supplied RxBus tag. A screen must already be
 * subscribed to that tag to receive the result.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtop.bean.model.CreateFailNoticeParam;
import com.pelrolio.palmtop.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtop.bean.model.FailOrderParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Holds only static methods and keeps no fields, so calls share no state and can run in any order.
 * Each call returns at once, and its result appears later only as an RxBus event.
 */
public class FailOrderBiz {

    /**
     * 合格单处理请求
     * @param context
     * @param searchParam
     */
    public static void getOrdersByUserNew(final Context context, SearchParam searchParam){
        // Serializing the bean and parsing it back turns it into a JSONObject keyed by the bean's
        // serialized property names. fastjson leaves out null properties by default, so an unset
        // field is absent from the request rather than sent as null.
        String param = JSON.toJSONString(searchParam);
        JSONObject paramObject = JSON.parseObject(param);
        // Unlike most methods below, the body is not the bare parameter object: it is whatever
        // HttpBiz.generateParamsJson builds from the name "getOrdersByUserNew" and the parameters.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetOrdersByUserNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrdersByUserNew",paramObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only onResponse is overridden, so what happens on a network or parse failure
                    // is left to BeanCallBack itself.
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getOrdersByUserNew: " + object.toString());
                        // The tag is a plain string that must match the subscriber's tag exactly;
                        // a spelling change on either side compiles but delivers nothing.
                        RxBus.getInstance().post(object, "eventTagsFailOrderGetOrdersByUserNew");
                    }
                });
    }
    /**
     * 合格单处理请求
     * @param context
     * @param searchParam
     */
    public static void getFailOrderHistoryList(final Context context, SearchParam searchParam){
        // Same bean round trip and HttpBiz wrapping as getOrdersByUserNew; the two differ only in
        // endpoint, helper name and event tag.
        String param = JSON.toJSONString(searchParam);
        JSONObject paramObject = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetFailOrderHistoryList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFailOrderHistoryList",paramObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getFailOrderHistoryList: " + object.toString());
                        // A separate tag keeps history results from reaching subscribers of the
                        // current-order list.
                        RxBus.getInstance().post(object, "eventTagsFailOrderGetFailOrderHistoryList");
                    }
                });
    }

    /**
     * 获取不合格通知单详情 合格单处理请求
     * @param context
     * @param userId
     * @param workOrderID
     * @param tag
     */
    public static void getFailNoticeNew(final Context context, String userId, String workOrderID,final String tag){
        // The keys are written by hand in capitalised form, UserId and WorkOrderId, while
        // getInspected uses lowercase-start keys; spelling and case are part of what the server
        // receives.
        JSONObject parmObject = new JSONObject();
        parmObject.put("UserId",userId);
        parmObject.put("WorkOrderId",workOrderID);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetFailNoticeNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFailNoticeNew",parmObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getFailNoticeNew: " + object.toString());
                        // Publishes under the caller's tag rather than a fixed one, so screens
                        // that use different tags each receive only the reply to their own
                        // request.
                        RxBus.getInstance().post(object,tag);
                    }
                });
    }
    /**
     * 不合格通知单处理请求
     * @param context
     * @param userParam
     */
    public static void failOrderDeal(final Context context, FailOrderParam userParam){
        // Here the round-tripped object is sent as is, without HttpBiz.generateParamsJson, so the
        // body's top-level keys are the FailOrderParam properties.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/Deal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "failOrderDeal: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderDeal");
                    }
                });
    }

    /**
     * 获取检查结果
     * @param context
     * @param ownerUnitID
     * @param subjectID
     */
    public static void getInspected(final Context context, String ownerUnitID, String subjectID){
        // Builds a body with the two keys ownerUnitID and subjectID. If both are "U1" and "S1",
        // the body holds "ownerUnitID":"U1" and "subjectID":"S1".
        JSONObject object = new JSONObject();
        object.put("ownerUnitID",ownerUnitID);
        object.put("subjectID",subjectID);
        // Logs the request before it is sent, so the body shows in the log even when no reply
        // comes back.
        LogUtils.i("MyOkHttp", "getInspected: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetInspected")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getInspected: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderGetInspected");
                    }
                });
    }

    /**
     * 创建不合格整改单
     * @param context
     * @param userParam
     */
    public static void createFailNotice(final Context context, CreateFailNoticeParam userParam){
        // createFailNotice, createCorrectNotice and createFailDeal all take a
        // CreateFailNoticeParam and build the body the same way; only the endpoint and the event
        // tag tell them apart.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "createFailNotice: " + paramObject.toString());

        // The body is the bean's own JSON, sent without the HttpBiz wrapping used by the list
        // requests.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateFailNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createFailNotice: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderCreateFailNotice");
                    }
                });
    }

    /**
     * 创建不合格整改单
     * @param context
     * @param userParam
     */
    public static void createCorrectNotice(final Context context, CreateFailNoticeParam userParam){
        // Sends the same kind of body as createFailNotice but to CreateCorrectNotice, and answers
        // on its own tag, so a subscriber to the fail-notice tag does not see this reply.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "createCorrectNotice: " + paramObject.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateCorrectNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createCorrectNotice: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderCreateCorrectNotice");
                    }
                });
    }

    /**
     *  创建开始不合格整改处理
     * @param context
     * @param userParam
     */
    public static void createFailDeal(final Context context, CreateFailNoticeParam userParam){
        // The third user of CreateFailNoticeParam. Calling the wrong one of the three sends an
        // identical body to a different endpoint, and no error arises in this code.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "createFailDeal: " + paramObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateFailDeal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createFailDeal: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderCreateFailDeal");
                    }
                });
    }

    /**
     * 整改处理完成后，工单创建人确认是否整改合格(不合格通知单处理)
     * @param context
     * @param userParam
     */
    public static void failOrderCheck(final Context context, FailOrderCheckParam userParam){
        // Uses its own FailOrderCheckParam, so the keys sent are that bean's properties, without
        // HttpBiz wrapping.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "failOrderCheck: " + paramObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/Check")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "failOrderCheck: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderCheck");
                    }
                });
    }



    /**
     * 合格不合格通用的单独创建不合格通知单
     * @param context
     * @param userParam
     */
    public static void aloneCreateFailNotice(final Context context, AloneCreateFailNoticeParam userParam){
        // aloneCreateFailNotice, aloneCreateFailDeal and aloneCreateCorrectNotice all serialize an
        // AloneCreateFailNoticeParam the same way and differ only in endpoint and tag.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "aloneCreateFailNotice: " + paramObject.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateFailNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "aloneCreateFailNotice: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderAloneCreateFailNotice");
                    }
                });
    }

    /**
     * 合格不合格通用的单独创建处理不合格处理完成单
     * @param context
     * @param userParam
     */
    public static void aloneCreateFailDeal(final Context context, AloneCreateFailNoticeParam userParam){
        // Same body construction as aloneCreateFailNotice, sent to AloneCreateFailDeal.
        String param = JSON.toJSONString(userParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "aloneCreateFailDeal: " + paramObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateFailDeal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "aloneCreateFailDeal: " + object.toString());
                        // Has its own tag, so its reply is kept apart from aloneCreateFailNotice's
                        // even though the two send the same kind of body.
                        RxBus.getInstance().post(object, "eventTagsFailOrderAloneCreateFailDeal");
                    }
                });
    }

    /**
     * 合格不合格通用的获取合同类型
     * @param context
     * @param supplierID
     * @param ownerUnitID
     */
    public static void getContractType(final Context context, String supplierID, String ownerUnitID){
        // getContractType and getDeductionLevel build the same two-key body, supplierID and
        // ownerUnitID; only the endpoint and tag differ. Supplier "S1" and owner unit "U1" give a
        // body holding "supplierID":"S1" and "ownerUnitID":"U1" for either call.
        JSONObject object = new JSONObject();
        object.put("supplierID",supplierID);
        object.put("ownerUnitID",ownerUnitID);
        LogUtils.i("MyOkHttp", "getContractType: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetContractType")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getContractType: " + object.toString());
                        // A subscriber that needs both the contract type and the deduction level
                        // must listen on both tags, because the two requests are independent and
                        // can answer in either order.
                        RxBus.getInstance().post(object, "eventTagsFailOrderGetContractType");
                    }
                });
    }

    /**
     * 获取扣款处理等级
     * @param context
     * @param supplierID
     * @param ownerUnitID
     */
    public static void getDeductionLevel(final Context context, String supplierID, String ownerUnitID){
        // Same body keys as getContractType.
        JSONObject object = new JSONObject();
        object.put("supplierID",supplierID);
        object.put("ownerUnitID",ownerUnitID);
        LogUtils.i("MyOkHttp", "GetDeductionLevel: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetDeductionLevel")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "GetDeductionLevel: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsFailOrderGetDeductionLevel");
                    }
                });
    }

    /**
     * The third method built on AloneCreateFailNoticeParam. Its body comes from the same bean
     * round trip, and it answers on the AloneCreateCorrectNotice tag.
     */
    public static void aloneCreateCorrectNotice(final Context context, AloneCreateFailNoticeParam aloneCreateFailNoticeParam){
        String param = JSON.toJSONString(aloneCreateFailNoticeParam);
        JSONObject paramObject = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "aloneCreateCorrectNotice: " + paramObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateCorrectNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "aloneCreateCorrectNotice: " + object.toString());
                        // Subscribers tell this reply from the other alone-create replies only by
                        // this tag.
                        RxBus.getInstance().post(object, "eventTagsFailOrderAloneCreateCorrectNotice");
                    }
                });
    }
}
