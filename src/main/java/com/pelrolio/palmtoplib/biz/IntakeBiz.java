/*
 * Wraps the intake and check-room endpoints of the CRM backend as static, fire-and-forget calls.
 * Each method builds a JSON body, posts it with the shared header set to a URL under
 * BaseURLConfig.BASE_URL, and returns at once. The result never comes back as a return value:
 * BeanCallBack parses the reply into a ZnResponseObject, and the method logs it and republishes it
 * on RxBus under a string tag. A screen must therefore subscribe to that exact tag, either a fixed
 * literal or one the caller passes in, before starting the request. Bodies take two forms:
 * parameter beans are converted to a JSONObject and wrapped by HttpBiz.generateParamsJson, while
 * JSONObject arguments are sent as their plain string.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.IntakeSearchParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * 入住相关请求类
 */
public class IntakeBiz {

    /**
     * 入住-管理列表
     *
     * @param requsetTag 请求标签
     */
    public static void getIntakeManageList(Context context, IntakeSearchParam searchParam, final String requsetTag) {
        // Round-trips the bean through fastjson to get a JSONObject with the same property names.
        // The default serializer drops null fields, so unset filters are absent from the body. The
        // object is then wrapped with the label "getIntakeManageList" instead of being posted
        // directly.
        JSONObject object = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_UserOccupancyInfoBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntakeManageList", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Runs only after the request completes, well after the method has returned.
                    // The event goes out under requsetTag, so the caller decides which subscriber
                    // receives this list by the tag it passes.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getIntakeManageList: " + response.toString());
                        RxBus.getInstance().post(response, requsetTag);
                    }
                });
    }

    /**
     * 获取入住详情
     */
    public static void getIntakeDetail(Context context, JSONObject jsonObject) {
        // The caller's JSONObject is sent unchanged, with no generateParamsJson wrapping, so it
        // must already have the shape the endpoint expects.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_GetUserOccupancyInfoBy")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        // The log prefix is "getIntakeManageList: ", so detail replies appear in
                        // the log under that name. The RxBus tag itself is specific to this detail
                        // call.
                        LogUtils.i("MyOkHttp", "getIntakeManageList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetIntakeDetail");
                    }
                });
    }

    /**
     * 入住确认提交
     */
    public static void commitData(Context context, JSONObject jsonObject) {
        // Submits the caller-built body as is. The only signal of the outcome is the
        // ZnResponseObject posted under "eventTagsCRMCommitData", so any success or failure check
        // is left to the subscriber.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_SubmitApproval")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMCommitData");
                    }
                });
    }

    /**
     * 获取问题部位列表
     */
    public static void getQuestionSite(Context context, JSONObject jsonObject) {
        // The outgoing body is logged before sending, so both the request JSON and the reply
        // appear in the log.
        LogUtils.i("MyOkHttp", "getQuestionSite: " + jsonObject.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomProblem/Get_RoomPart")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getQuestionSite: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetQuestionSite");
                    }
                });
    }

    /**
     * 获取问题列表
     */
    public static void getQuestion(Context context, JSONObject jsonObject) {
        LogUtils.i("MyOkHttp", "getQuestionList: " + jsonObject.toString());
        // Posts to Get_CheckRoomProblem but logs under the name "getQuestionList", the same name
        // getQuestionList below uses. Subscribers are kept apart only by the RxBus tags:
        // "eventTagsCRMGetQuestion" here, "eventTagsCRMGetQuestionList" there.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomProblem/Get_CheckRoomProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getQuestionList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetQuestion");
                    }
                });
    }

    /**
     * 创建问题
     */
    public static void commitQuestionCreate(Context context, JSONObject jsonObject, final String requestTag) {
        LogUtils.i("MyOkHttp", "commitQuestionCreate: " + jsonObject.toString());
        // As with the management list, the result tag comes from the caller as requestTag. One
        // create call can therefore report to whichever screen started it.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CreateCheckRoomUserPartProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitQuestionCreate: " + response.toString());
                        RxBus.getInstance().post(response, requestTag);
                    }
                });
    }

    /**
     * 获取问题列表
     */
    public static void getQuestionList(Context context, JSONObject jsonObject) {
        LogUtils.i("MyOkHttp", "getQuestionList: " + jsonObject.toString());
        // Unlike getQuestion, which posts to Get_CheckRoomProblem, this posts to
        // GetCheckRoomUserPartProblemListByHouseId on the CheckRoomUserOrder service and answers
        // on its own fixed tag.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemListByHouseId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getQuestionList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetQuestionList");
                    }
                });
    }

    /**
     * 创建订单
     */
    public static void createOrder(Context context, JSONObject jsonObject) {
        LogUtils.i("MyOkHttp", "createOrder: " + jsonObject.toString());
        // Posted without wrapping. Order creation reports back only through
        // "eventTagsCRMCreateOrder".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CreateCheckRoomUserOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMCreateOrder");
                    }
                });
    }

    /**
     * 获取问题详情
     */
    public static void getQuestionDetail(Context context, JSONObject jsonObject) {
        LogUtils.i("MyOkHttp", "getQuestionDetail: " + jsonObject.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getQuestionDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetQuestionDetail");
                    }
                });
    }

    /**
     * 修改问题详情
     */
    public static void questionRemakeDetail(Context context, JSONObject jsonObject) {
        // Both log lines here use the "getQuestionDetail: " prefix, although this call posts to
        // UpdateCheckRoomUserPartProblem. Its replies are told apart from detail reads only by
        // "eventTagsCRMQuestionRemakeDetail".
        LogUtils.i("MyOkHttp", "getQuestionDetail: " + jsonObject.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/UpdateCheckRoomUserPartProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getQuestionDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMQuestionRemakeDetail");
                    }
                });
    }

    /**
     * 入住-历史列表
     */
    public static void getIntakeHistoryList(Context context, IntakeSearchParam searchParam) {
        // Builds the body the same way as getIntakeManageList, including the wrapping label
        // "getIntakeManageList". It posts to CheckRoomUserOrderList instead, and always answers on
        // the fixed tag "eventTagsCRMGetIntakeHistoryList" rather than a caller tag.
        JSONObject object = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CheckRoomUserOrderList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntakeManageList", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getIntakeHistoryList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetIntakeHistoryList");
                    }
                });
    }

    /**
     * 入住-历史详情
     */
    public static void getIntakeHistoryDetailList(Context context, JSONObject jsonObject) {
        LogUtils.i("MyOkHttp", "getIntakeHistoryDetailList: " + jsonObject.toString());
        // Sends the caller's JSONObject unwrapped and logs it first. The reply goes to
        // "eventTagsCRMGetIntakeHistoryDetailList".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getIntakeHistoryDetailList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetIntakeHistoryDetailList");
                    }
                });
    }

    /**
     * 查房订单不通过
     */
    public static void checkRoomUserOrderNotPass(Context context, SearchParam searchParam) {
        // Takes the general SearchParam rather than IntakeSearchParam. It is converted the same
        // way, wrapped under the label "checkRoomUserOrderNotPass", and answered on
        // "eventTagsCheckRoomUserOrderNotPass".
        JSONObject object = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CheckRoomUserOrderNotPass")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("checkRoomUserOrderNotPass", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "checkRoomUserOrderNotPass: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCheckRoomUserOrderNotPass");
                    }
                });
    }
}
