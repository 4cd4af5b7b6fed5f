/*
 * Wraps the backend's occupancy and room-inspection problem endpoints as fire-and-forget calls.
 * Each method builds a JSON body, posts it to BASE_URL plus a fixed path with the shared headers,
 * tags the request with the caller's context, and publishes the parsed ZnResponseObject on RxBus.
 * No result is returned: the caller starts a request and receives the response in whichever
 * subscriber listens on the matching tag, which is either fixed per method or supplied by the
 * caller. Three methods convert a search bean to a JSONObject and wrap it through
 * HttpBiz.generateParamsJson; the rest send the caller's JSONObject unchanged.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.IntakeSearchParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Holds no state, since every member is a static request method; calls from different screens
 * share nothing except that a response posted under a fixed tag goes to whoever subscribes to that
 * tag.
 */
public class IntakeBiz {
    /**
     * 获取入住列表接口
     *
     * @param context
     * @param intakeSearchParam
     * @param eventTag
     */
    public static void getIntakeManageList(final Context context, IntakeSearchParam intakeSearchParam, final String eventTag) {
        // Serialising the bean and parsing it back turns its properties into a JSONObject with the
        // same field names, which is the form generateParamsJson is given.
        String jsonStrParam = JSON.toJSONString(intakeSearchParam);
        JSONObject js = JSON.parseObject(jsonStrParam);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_UserOccupancyInfoBySearch")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntakeManageList", js))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getIntakeManageList: " + znResponseObject.toString());
                        // Publishing under the caller's eventTag lets different screens run this
                        // same search and keep their results apart, as long as their tags differ.
                        RxBus.getInstance().post(znResponseObject, eventTag);
                    }
                });
    }

    /**
     * 获取入住详情
     *
     * @param object
     * @param context
     */
    public static void getIntakeDetail(final Context context, JSONObject object) {
        // object is sent as is through toString, so it must be non-null and already carry the
        // fields the endpoint needs; a null argument throws NullPointerException here before any
        // request starts.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_GetUserOccupancyInfoBy")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getIntakeManageList: " + znResponseObject.toString());
                        // The detail result uses its own fixed tag, separate from the list tag, so
                        // a list screen and a detail screen can listen at the same time without
                        // mixing responses.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetIntakeDetail");
                    }
                });
    }

    /**
     * 提交审核入住数据
     *
     * @param context
     * @param object
     */
    public static void commitData(final Context context, JSONObject object) {
        // Whether the submission was accepted can only be read from the ZnResponseObject published
        // below, because nothing is returned to the caller.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/UserOccupancyInfo/CRM_SubmitApproval")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitData: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMCommitData");
                    }
                });
    }

    /**
     * 获取问题部位
     *
     * @param context
     * @param object
     */
    public static void getQuestionSite(final Context context, JSONObject object) {
        // The body is logged before sending, so a null object fails on this log line rather than
        // at the post.
        LogUtils.i("MyOkHttp", "getQuestionSite: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomProblem/Get_RoomPart")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionSite: " + znResponseObject.toString());
                        // The part lookup and the problem lookup post under different tags, so a
                        // form that loads both lists can route each response to its own handler.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetQuestionSite");
                    }
                });
    }

    /**
     * 获取问题
     *
     * @param context
     * @param object
     */
    public static void getQuestion(final Context context, JSONObject object) {
        LogUtils.i("MyOkHttp", "getQuestionList: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomProblem/Get_CheckRoomProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetQuestion");
                    }
                });
    }

    /**
     * 新建问题
     *
     * @param context
     * @param json
     * @param eventTag
     */
    public static void commitQuestionCreate(final Context context, JSONObject json, final String eventTag) {
        // Unlike the other problem calls, the creation result goes to a tag chosen by the caller,
        // so the same create request can serve more than one screen.
        LogUtils.i("MyOkHttp", "commitQuestionCreate: " + json.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CreateCheckRoomUserPartProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitQuestionCreate: " + znResponseObject.toString());
                        // eventTag is captured as final by the anonymous callback and is read only
                        // when the response arrives, after this method has returned.
                        RxBus.getInstance().post(znResponseObject, eventTag);
                    }
                });
    }

    /**
     * 获取问题列表
     *
     * @param context
     * @param json
     */
    public static void getQuestionList(final Context context, JSONObject json) {
        LogUtils.i("MyOkHttp", "getQuestionList: " + json.toString());
        // Both this method and getQuestion log under the label getQuestionList, so log lines alone
        // do not tell the two requests apart; only the URL differs.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemListByHouseId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetQuestionList");
                    }
                });
    }

    /**
     * 创建工单
     *
     * @param context
     * @param object
     */
    public static void createOrder(final Context context, JSONObject object) {
        LogUtils.i("MyOkHttp", "createOrder: " + object.toString());

        // Order creation takes no caller tag, so every screen that needs the created order listens
        // on eventTagsCRMCreateOrder.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CreateCheckRoomUserOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createOrder: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMCreateOrder");
                    }
                });
    }

    /**
     * 获取问题详情
     *
     * @param context
     * @param json
     */
    public static void getQuestionDetail(final Context context, JSONObject json) {
        LogUtils.i("MyOkHttp", "getQuestionDetail: " + json.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserPartProblemByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionDetail: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetQuestionDetail");
                    }
                });
    }

    /**
     * 提交重新编辑问题
     *
     * @param context
     * @param json
     */
    public static void questionRemakeDetail(final Context context, JSONObject json) {
        // This edit submission shares the log label getQuestionDetail with the detail load but
        // publishes on a different tag, so handlers must subscribe to each tag separately.
        LogUtils.i("MyOkHttp", "getQuestionDetail: " + json.toString());
        // The edited problem is sent as one whole JSON object; which fields it must carry is
        // decided by the server and is not checked here.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/UpdateCheckRoomUserPartProblem")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(json.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionDetail: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMQuestionRemakeDetail");
                    }
                });
    }

    /**
     * 获取入住历史列表
     *
     * @param context
     * @param intakeSearchParam
     */
    public static void getIntakeHistoryList(final Context context, IntakeSearchParam intakeSearchParam) {
        String jsonStrParam = JSON.toJSONString(intakeSearchParam);
        // This is the same bean-to-JSONObject conversion as getIntakeManageList, and the same name
        // string is passed to generateParamsJson, so both list requests give it identical naming
        // input.
        JSONObject js = JSON.parseObject(jsonStrParam);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CheckRoomUserOrderList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getIntakeManageList", js))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getIntakeHistoryList: " + znResponseObject.toString());
                        // Unlike getIntakeManageList, the history list always publishes on one
                        // fixed tag, so two screens showing history at once would both receive
                        // each response.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetIntakeHistoryList");
                    }
                });
    }

    /**
     * 获取入住详情历史详情列表
     *
     * @param context
     * @param object
     */
    public static void getIntakeHistoryDetailList(final Context context, JSONObject object) {
        LogUtils.i("MyOkHttp", "getIntakeHistoryDetailList: " + object.toString());
        // object is posted unchanged; as with the other pass-through methods, a null value fails
        // on the log line first.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getIntakeHistoryDetailList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetIntakeHistoryDetailList");
                    }
                });
    }

    /**
     * 入住历史的提交
     *
     * @param context
     * @param intakeSearchParam
     */
    public static void checkRoomUserOrderNotPass(final Context context, SearchParam intakeSearchParam) {
        // Takes a plain SearchParam rather than IntakeSearchParam, but converts it the same way
        // before wrapping it with the name checkRoomUserOrderNotPass.
        String jsonStrParam = JSON.toJSONString(intakeSearchParam);
        JSONObject js = JSON.parseObject(jsonStrParam);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/CheckRoomUserOrderNotPass")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("checkRoomUserOrderNotPass", js))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "checkRoomUserOrderNotPass: " + znResponseObject.toString());
                        // Subscribers learn the outcome of this submission only through
                        // eventTagsCheckRoomUserOrderNotPass, the one tag in this class without
                        // the CRM prefix.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCheckRoomUserOrderNotPass");
                    }
                });
    }
}
