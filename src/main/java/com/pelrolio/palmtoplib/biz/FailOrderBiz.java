/*
 * Client calls for the failed-order endpoints under PMS/FailOrder. Each static method turns its
 * arguments into a JSON body and POSTs it to BaseURLConfig.BASE_URL plus a fixed path, with the
 * shared headers from PrineroStringUtils.getHeader(), then returns at once. The result reaches
 * callers only through RxBus: the callback logs the ZnResponseObject and posts it under an event
 * tag, so a screen must subscribe to that tag to get the reply. No state is kept between calls, so
 * the methods can be called in any order. The first three requests pass their body through
 * HttpBiz.generateParamsJson along with a method name; the rest send the serialized JSON as it is.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtoplib.bean.model.CreateFailNoticeParam;
import com.pelrolio.palmtoplib.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtoplib.bean.model.FailOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Has no fields and only static request methods, so it is used without creating an instance.
 */
public class FailOrderBiz {
    public static void getOrdersByUserNew(Context context, SearchParam searchParam){
        // Round-trips the bean through fastjson to get a JSONObject keyed by the bean's serialized
        // property names. fastjson leaves out null fields by default, so unset filters are missing
        // from the body rather than sent as null.
        JSONObject searchParamJson = JSON.parseObject(JSON.toJSONString(searchParam));
        // The body is built by HttpBiz.generateParamsJson from the name "getOrdersByUserNew" and
        // the filter, so that name string is part of what gets sent and must match the endpoint it
        // belongs to.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetOrdersByUserNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrdersByUserNew",searchParamJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only onResponse is overridden; it runs once the library has produced a
                    // ZnResponseObject from the reply.
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getOrdersByUserNew: "+ znResponseObject.toString());
                        // The method returns void, so publishing under this fixed tag is how the
                        // caller receives the result.
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderGetOrdersByUserNew");
                    }
                });
    }

    /**
     * Same flow and same SearchParam type as getOrdersByUserNew, but it targets the history
     * endpoint and posts to its own tag, so subscribers can tell current lists from history lists.
     */
    public static void getFailOrderHistoryList(Context context,SearchParam searchParam){
        JSONObject searchParamJson = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetFailOrderHistoryList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFailOrderHistoryList",searchParamJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getFailOrderHistoryList: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderGetFailOrderHistoryList");
                    }
                });
    }

    /**
     * The body is built by hand with the keys "UserId" and "WorkOrderId", whose casing differs
     * from the "ownerUnitID" style used further down, so copy keys exactly. A null id is stored in
     * the map but dropped when the JSON is serialized. The tag argument picks the RxBus event tag,
     * so each screen that asks for a notice gets replies under its own tag.
     */
    public static void getFailNoticeNew(Context context,String userId,String workOrderId,String tag){
        JSONObject searchParamJson = new JSONObject();
        searchParamJson.put("UserId",userId);
        searchParamJson.put("WorkOrderId",workOrderId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetFailNoticeNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFailNoticeNew",searchParamJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getFailNoticeNew: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,tag);
                    }
                });
    }

    /**
     * Sends the serialized FailOrderParam directly, with no generateParamsJson wrapper, unlike the
     * three queries above.
     */
    public static void failOrderDeal(Context context,FailOrderParam param){
        JSONObject searchParamJson = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/Deal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(searchParamJson.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "failOrderDeal: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderDeal");
                    }
                });
    }

    /**
     * The body has just two hand-set keys. With fastjson's default settings, a null id makes its
     * key vanish from the JSON rather than being sent as null.
     */
    public static void getInspected(Context context,String ownerUnitId,String subjectId){
        JSONObject param = new JSONObject();
        param.put("ownerUnitID",ownerUnitId);
        param.put("subjectID",subjectId);
        // Logs the request body before sending, so it appears in the log even when no response
        // ever arrives.
        LogUtils.i("MyOkHttp", "getInspected: "+ param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetInspected")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getInspected: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderGetInspected");
                    }
                });
    }

    public static void createFailNotice(Context context, CreateFailNoticeParam createFailNoticeParam){
        // A null bean serializes to "null", which parses back to a null JSONObject, so
        // param.toString() on the next line throws NullPointerException before any request is
        // made.
        JSONObject param = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp", "createFailNotice: "+ param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateFailNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createFailNotice: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderCreateFailNotice");
                    }
                });
    }

    /**
     * Takes the same CreateFailNoticeParam type as createFailNotice and createFailDeal. Only the
     * path and the event tag differ, so one filled bean can be sent to any of the three.
     */
    public static void createCorrectNotice(Context context, CreateFailNoticeParam createFailNoticeParam){
        JSONObject param = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp", "createCorrectNotice: "+ param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateCorrectNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createCorrectNotice: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderCreateCorrectNotice");
                    }
                });
    }

    /**
     * Third user of CreateFailNoticeParam; the body comes out identical to createFailNotice for
     * the same bean.
     */
    public static void createFailDeal(Context context, CreateFailNoticeParam createFailNoticeParam){
        JSONObject param = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp", "createFailDeal: "+ param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/CreateFailDeal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createFailDeal: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderCreateFailDeal");
                    }
                });
    }

    /**
     * Serializes FailOrderCheckParam the same way as the create calls, so any of its fields left
     * null are missing from the body.
     */
    public static void failOrderCheck(Context context, FailOrderCheckParam param){
        JSONObject postParam = JSON.parseObject(JSON.toJSONString(param));
        LogUtils.i("MyOkHttp", "failOrderCheck: "+ postParam.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/Check")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(postParam.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "failOrderCheck: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderCheck");
                    }
                });
    }

    /**
     * The "Alone" variants take AloneCreateFailNoticeParam instead of CreateFailNoticeParam; the
     * bean class alone decides which fields end up in the body.
     */
    public static void aloneCreateFailNotice(Context context, AloneCreateFailNoticeParam createFailNoticeParam){
        JSONObject postParam = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp","aloneCreateFailNotice: "+postParam.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateFailNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(postParam.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "aloneCreateFailNotice: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderAloneCreateFailNotice");
                    }
                });
    }

    /**
     * Same bean and body as aloneCreateFailNotice; only the path and the tag differ.
     */
    public static void aloneCreateFailDeal(Context context, AloneCreateFailNoticeParam createFailNoticeParam){
        JSONObject postParam = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp","aloneCreateFailDeal: "+postParam.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateFailDeal")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(postParam.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "aloneCreateFailDeal: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderAloneCreateFailDeal");
                    }
                });
    }

    /**
     * Sends the "supplierID" and "ownerUnitID" pair, the same two keys getDeductionLevel uses, so
     * both lookups are driven by one pair of ids.
     */
    public static void getContractType(Context context,String supplierId,String ownerUnitId){
        JSONObject param = new JSONObject();
        param.put("supplierID",supplierId);
        param.put("ownerUnitID",ownerUnitId);
        LogUtils.i("MyOkHttp","getContractType: "+param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetContractType")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getContractType: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderGetContractType");
                    }
                });
    }

    /**
     * Body identical to getContractType. The log label starts with a capital "GetDeductionLevel",
     * so search the log for that spelling.
     */
    public static void getDeductionLevel(Context context,String supplierId,String ownerUnitId){
        JSONObject param = new JSONObject();
        param.put("supplierID",supplierId);
        param.put("ownerUnitID",ownerUnitId);
        LogUtils.i("MyOkHttp","GetDeductionLevel: "+param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/GetDeductionLevel")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "GetDeductionLevel: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderGetDeductionLevel");
                    }
                });
    }

    /**
     * Third AloneCreateFailNoticeParam call. The same bean can go to the notice, deal or
     * correct-notice path, and each posts under its own tag.
     */
    public static void aloneCreateCorrectNotice(Context context, AloneCreateFailNoticeParam createFailNoticeParam){
        JSONObject param = JSON.parseObject(JSON.toJSONString(createFailNoticeParam));
        LogUtils.i("MyOkHttp", "aloneCreateCorrectNotice: "+ param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FailOrder/AloneCreateCorrectNotice")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "aloneCreateCorrectNotice: "+ znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsFailOrderAloneCreateCorrectNotice");
                    }
                });
    }
}
