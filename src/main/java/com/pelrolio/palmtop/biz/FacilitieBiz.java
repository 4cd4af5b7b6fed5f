/*
 * Queries equipment inspection tasks and history and submits inspection results to the
 * PMS/EquipmentCheck endpoints. Every method posts a JSON body with the context tag and the shared
 * headers, logs the ZnResponseObject in onResponse, and forwards it on RxBus under a fixed tag, so
 * callers get results only by subscribing. Three body styles appear. One wraps a bean or a key map
 * with HttpBiz.generateParamsJson, one nests a caller's string under requestInfo, and one sends a
 * caller-built object as it is.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class FacilitieBiz {

    // 查询设备巡检历史
    public static void searchEquipmentCheckHistoryList(final Context mContext, SearchParam searchParam) {
        // Turns the SearchParam bean into a JSONObject through a JSON string so that it can be
        // wrapped. fastjson's default serializer drops null fields along the way.
        String searchParamStr = JSON.toJSONString(searchParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/SearchEquipmentCheckHistoryList")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("searchEquipmentCheckHistoryList", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchEquipmentCheckHistoryList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchEquipmentCheckHistoryList");
                    }
                });
    }

    // 查询所有巡检任务
    public static void searchEquipmentCheckList(final Context mContext, SearchParam searchParam) {
        // Handles SearchParam the same way as the history search, but sends the current-task list
        // to its own path and tag. Both lists can load at once without their replies crossing.
        String searchParamStr = JSON.toJSONString(searchParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/SearchEquipmentCheckList")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("searchEquipmentCheckList", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchEquipmentCheckList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchEquipmentCheckList");
                    }
                });
    }

    // 查询当前巡检详情
    public static void getEquipmentCheck(final Context mContext, String requestJson) {
        // requestJson is stored as a string value, not parsed, so the server receives it escaped.
        // For example, passing {"a":1} posts {"requestInfo":"{\"a\":1}"}, which means the caller
        // must pass JSON that is already serialized.
        JSONObject json = new JSONObject();
        json.put("requestInfo", requestJson);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheck")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEquipmentCheck: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEquipmentCheck");
                    }
                });
    }

    // 查询历史巡检详情
    public static void getEquipmentCheckHistory(final Context mContext, String requestJson) {
        // Built like getEquipmentCheck, with requestJson stored as an escaped string under
        // requestInfo, but sent to the history-detail path and answered on its own tag.
        JSONObject json = new JSONObject();
        json.put("requestInfo", requestJson);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheckHistory")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEquipmentCheckHistory: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEquipmentCheckHistory");
                    }
                });
    }

    /**
     * Posts the caller's object as the whole body with no generateParamsJson wrapper, so the
     * caller must supply every field the server expects. A null object throws NullPointerException
     * at this log line before any request is made.
     */
    public static void commitCheckData(final Context mContext, JSONObject object) {
        LogUtils.i("MyOkHttp", "commitCheckData: " + object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/AddEquipmentCheckHistory")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitCheckData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCommitCheckData");
                    }
                });
    }

    // 二维码查询设备相关巡检
    public static void getFacilitieCheckListByCode(final Context mContext, String code, String userId, String ContentFlag) {
        JSONObject params = new JSONObject();
        // ObjectCode, UserId and ContentFlag are copied unchanged from the arguments. ContentFlag
        // is not checked here, so whatever the caller passes goes straight to the server.
        params.put("ObjectCode", code);
        params.put("UserId", userId);
        params.put("ContentFlag", ContentFlag);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/EquipmentCheck/GetEquipmentCheckList")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFacilitieCheckListByCode", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getFacilitieCheckListByCode: " + response.toString());
                        // This tag is separate from eventTagsSearchEquipmentCheckList, so a lookup
                        // by code and the general task list report to different subscribers.
                        RxBus.getInstance().post(response, "eventTagsFacilitieCheckByCode");
                    }
                });
    }
}
