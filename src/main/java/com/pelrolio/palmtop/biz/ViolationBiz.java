/*
 * Sends the server calls for the decoration-violation correction module: authorized projects,
 * decoration applications, creating and confirming correction registers, detail lookup, and
 * history and to-do order lists. Each static method posts JSON to BaseURLConfig.BASE_URL with the
 * headers from PrineroStringUtils.getHeader(), tagged with the caller's Context. Each posts the
 * parsed ZnResponseObject on RxBus under a fixed tag. Most send the caller's JSONObject unchanged.
 * The two list calls instead turn a SearchParam into JSON and wrap it with
 * HttpBiz.generateParamsJson. No method overrides onError, so failures post nothing from this
 * class.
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

/**
 * Description：装修违规整改模块接口
 */

public class ViolationBiz {

    /**
     * 获取项目组织信息
     *
     * @param context
     * @param parmObject
     */
    public static void requestOrgData(final Context context, JSONObject parmObject) {
        // The caller's JSON is posted unchanged, with no generateParamsJson wrapper.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Project/CRM_GetAuthorizedProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        // Log lines for this call appear under the label "createViolationOrder",
                        // not the method name.
                        LogUtils.i("MyOkHttp", "createViolationOrder: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsRequestOrgData");

                    }
                });
    }


    /**
     * 验证房屋是否进行装修申请
     *
     * @param context
     * @param parmObject
     */
    public static void getDecorationList(final Context context, JSONObject parmObject) {
        // The caller-built body is posted as-is, and the result goes to
        // "eventTagsGetDecorationList".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetDecorationAppList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDecorationList");

                    }
                });
    }

    /**
     * 提交装修工单
     *
     * @param context
     * @param parmObject
     */
    public static void commitViolationCreate(final Context context, JSONObject parmObject) {
        // Creates the correction register from the caller's JSON and posts the result under
        // "eventTagsCommitViolationCreate".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_CreateCorrectRegister")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitViolationCreate: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCommitViolationCreate");

                    }
                });
    }

    /**
     * 装修历史工单列表
     *
     * @param context
     * @param searchParam
     */
    public static void getViolationHistoryList(final Context context, SearchParam searchParam) {
        // The SearchParam is serialized to a JSON string and parsed back, so it becomes the
        // JSONObject that generateParamsJson requires.
        String param = JSON.toJSONString(searchParam);
        JSONObject parmObject = JSON.parseObject(param);

        // Unlike the calls above, this body is wrapped under the key "getViolationHistoryList".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetHistoryCorrectOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getViolationHistoryList", parmObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getViolationHistoryList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetViolationHistoryList");
                    }
                });
    }

    /**
     * 装修待办工单列表
     *
     * @param context
     * @param searchParam
     */
    public static void getViolationDealList(final Context context, SearchParam searchParam) {
        // The same SearchParam-to-JSONObject round trip as the history list, here wrapped under
        // "getViolationDealList".
        String param = JSON.toJSONString(searchParam);
        JSONObject parmObject = JSON.parseObject(param);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetWaitTodoCorrectOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getViolationDealList", parmObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getViolationDealList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetViolationDealList");
                    }
                });
    }

    /**
     * 装修工单详情
     *
     * @param context
     * @param parmObject
     */
    public static void getViolationDetail(final Context context, JSONObject parmObject) {
        // Fetches one register's detail with the caller's JSON sent unchanged, and posts it under
        // "eventTagsGetViolationDetail".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_GetCorrectRegisterNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getViolationDetail: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetViolationDetail");

                    }
                });
    }

    /**
     * 提交工单信息
     *
     * @param context
     * @param parmObject
     */
    public static void commitDetailInfo(final Context context, JSONObject parmObject) {
        // Confirms a register using the caller's JSON as-is. Only a successful response is posted,
        // under "eventTagsCommitDetailInfo".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Decoration/CRM_ConfirmCorrectRegister")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitDetailInfo: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCommitDetailInfo");

                    }
                });
    }

}
