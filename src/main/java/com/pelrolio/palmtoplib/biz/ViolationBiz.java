/*
 * Static request helpers for correction orders and for the project and decoration lookups around
 * them. Each method posts JSON to an OCRM endpoint under BASE_URL with the shared
 * PrineroStringUtils.getHeader() headers. The parsed ZnResponseObject is then published on RxBus
 * under that method's own fixed event tag. Methods that take a JSONObject send it unchanged, while
 * the two list methods convert a SearchParam and wrap it with HttpBiz.generateParamsJson.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Has no state; a caller learns the outcome only by subscribing to the matching RxBus tag before
 * the request completes.
 */
public class ViolationBiz {

    /**
     * Fetches the authorized projects using the caller's JSON as-is. The result is posted under
     * eventTagsRequestOrgData, and its log entry is labelled createViolationOrder.
     */
    public static void requestOrgData(Context context,JSONObject jsonObject){
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Project/CRM_GetAuthorizedProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","createViolationOrder: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsRequestOrgData");
                    }
                });
    }

    /**
     * Requests the decoration application list with the caller's JSON. The result is posted under
     * eventTagsGetDecorationList.
     */
    public static void getDecorationList(Context context,JSONObject jsonObject){
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Decoration/CRM_GetDecorationAppList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getDecorationList: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetDecorationList");
                    }
                });
    }

    /**
     * Submits a new correction register built entirely by the caller. The outcome is posted under
     * eventTagsCommitViolationCreate.
     */
    public static void commitViolationCreate(Context context,JSONObject jsonObject){
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Decoration/CRM_CreateCorrectRegister")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","commitViolationCreate: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsCommitViolationCreate");
                    }
                });
    }

    public static void getViolationHistoryList(Context context, SearchParam searchParam){
        // Round-trips the bean through a JSON string to get a JSONObject keyed by the bean's
        // serialized property names, since generateParamsJson is given a JSONObject.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Order/CRM_GetHistoryCorrectOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getViolationHistoryList",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getViolationHistoryList: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetViolationHistoryList");
                    }
                });
    }

    /**
     * Same conversion as the history list, but it targets the waiting-to-do correction orders and
     * posts under eventTagsGetViolationDealList.
     */
    public static void getViolationDealList(Context context,SearchParam searchParam){
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Order/CRM_GetWaitTodoCorrectOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getViolationDealList",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getViolationDealList: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetViolationDealList");
                    }
                });
    }

    /**
     * Loads one correction register's detail using the caller's JSON. The result is posted under
     * eventTagsGetViolationDetail.
     */
    public static void getViolationDetail(Context context,JSONObject jsonObject){
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Decoration/CRM_GetCorrectRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getViolationDetail: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetViolationDetail");
                    }
                });
    }

    /**
     * Confirms a correction register with the caller's JSON. The result is posted under
     * eventTagsCommitDetailInfo.
     */
    public static void commitDetailInfo(Context context,JSONObject jsonObject){
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Decoration/CRM_ConfirmCorrectRegister")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","commitDetailInfo: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsCommitDetailInfo");
                    }
                });
    }
}
