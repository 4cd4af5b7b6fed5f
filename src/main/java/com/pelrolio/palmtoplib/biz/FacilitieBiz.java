/*
 * Requests equipment inspection data: current and past inspection lists by search, single
 * inspection records, lists by scanned code, and the submission of results. Each call sends its
 * body with the token header, returns at once and posts the ZnResponseObject reply to RxBus under
 * a tag fixed for that method. The search and scan calls wrap their body with
 * HttpBiz.generateParamsJson. getEquipmentCheck, getEquipmentCheckHistory and commitCheckData send
 * their JSON unwrapped, and the first two nest a caller-built JSON string under requestInfo.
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
 * @Fuction 设备巡查相关接口请求
 */

public class FacilitieBiz {

    /**
     * 搜索巡查历史列表
     */
    public static void searchEquipmentCheckHistoryList(Context context, SearchParam param) {
        // SearchParam is the same bean type the work-order searches use. Here it is flattened
        // through fastjson and sent to the inspection history search.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/SearchEquipmentCheckHistoryList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("searchEquipmentCheckHistoryList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchEquipmentCheckHistoryList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchEquipmentCheckHistoryList");
                    }
                });
    }

    /**
     * 搜索巡查列表
     */
    public static void searchEquipmentCheckList(Context context, SearchParam param) {
        // Uses the same conversion as the history search above; only the endpoint and reply tag
        // differ, so one screen can show both lists and tell the replies apart.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/SearchEquipmentCheckList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("searchEquipmentCheckList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchEquipmentCheckList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchEquipmentCheckList");
                    }
                });
    }

    /**
     * 获取巡查记录
     */
    public static void getEquipmentCheck(Context context, String paramJsonStr) {
        JSONObject jsonObject = new JSONObject();
        // paramJsonStr is stored as a string value, not parsed, so it is escaped inside the body.
        // For example, passing {"id":"7"} sends {"requestInfo":"{\"id\":\"7\"}"}. The caller must
        // supply text already in the form the server expects.
        jsonObject.put("requestInfo", paramJsonStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheck")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEquipmentCheck: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEquipmentCheck");
                    }
                });
    }

    /**
     * 查询巡查历史
     */
    public static void getEquipmentCheckHistory(Context context, String paramJsonStr) {
        JSONObject jsonObject = new JSONObject();
        // Uses the same requestInfo nesting as getEquipmentCheck, so the caller-built string is
        // again sent escaped inside a string field. Only the endpoint and the reply tag differ.
        jsonObject.put("requestInfo", paramJsonStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheckHistory")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEquipmentCheckHistory: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEquipmentCheckHistory");
                    }
                });
    }

    /**
     * 提交巡查结果
     */
    public static void commitCheckData(Context context, JSONObject paramJson) {
        // The caller builds the whole body, which is sent as it is without wrapping. This method
        // only logs the body and adds the token header.
        LogUtils.i("MyOkHttp", "commitCheckData: " + paramJson.toString());

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/AddEquipmentCheckHistory")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitCheckData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCommitCheckData");
                    }
                });
    }

    /**
     * 巡查扫码接口
     *
     * @param ObjectCode  扫码得到的结果
     * @param UserId      用户ID
     * @param contentFlag 扫码的kind
     */
    public static void getFacilitieCheckListByCode(Context context, String ObjectCode, String UserId, String contentFlag) {
        JSONObject jsonObject = new JSONObject();
        // ObjectCode, UserId and ContentFlag are the body keys. contentFlag is passed through
        // unchanged as a string, so the server interprets the scanned kind, not this method.
        jsonObject.put("ObjectCode", ObjectCode);
        jsonObject.put("UserId", UserId);
        jsonObject.put("ContentFlag", contentFlag);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheckList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getFacilitieCheckListByCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getFacilitieCheckListByCode: " + response.toString());
                        // Scan results arrive on eventTagsFacilitieCheckByCode, a different tag
                        // from searchEquipmentCheckList even though both return inspection lists.
                        RxBus.getInstance().post(response, "eventTagsFacilitieCheckByCode");
                    }
                });
    }
}
