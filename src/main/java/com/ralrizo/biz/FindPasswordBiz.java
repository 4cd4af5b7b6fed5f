/*
 * Drives the password-recovery steps as fire-and-forget HTTP calls whose results are broadcast on
 * RxBus under fixed tags rather than returned to the caller. sendSMSCode, checkSMSCode and
 * resetPwd POST JSON built by HttpBiz.generateParamsJson to BaseURLConfig.BASE_URL with
 * PrineroStringUtils.getHeader() headers, and each publishes a ZnResponseObject. checkPhone
 * instead issues a GET against this class's own BASE_URL with params from HttpBiz.generateParams
 * and publishes a ResponseObject. Every request is tagged with the passed Context.
 */
package com.ralrizo.biz;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.HttpBiz;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户重置密码信息获取与设置.
 */
public class FindPasswordBiz {
    /**
     * Only checkPhone uses this base; the three POST calls build their URLs from
     * BaseURLConfig.BASE_URL, so changing this constant affects the phone check alone.
     */
    public static final String BASE_URL = "https://api.property-service.example/";

    // 发送验证码 POST
    public static final String USER_SEND_REGISTER_SMS = "User/GetVerifyCode";
    // 校验验证码 POST
    public static final String USER_CHECK_VCODE = "User/AuthVerifyCode";
    // 校验电话号是否注册过 GET
    public static final String USER_CHECK_PHONE = "api/AppUser/CheckPhoneNum";
    // 修改密码 POST
    public static final String USER_RESET_PWD = "User/ResetPassword";
    /**
     * 发送短信验证码
     */
    public static void sendSMSCode(Context context, String phoneNum){
        // The body carries the same three keys as checkSMSCode, but here only Phone is filled from
        // an argument.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("captchaId", "");
        jsonObject.put("Code", "");
        jsonObject.put("Phone", phoneNum);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + USER_SEND_REGISTER_SMS)
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("sendSMSCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","sendSMSCode: " + response.toString());
                        // Listeners on eventTagsSendCaptchaSMS receive the parsed
                        // ZnResponseObject; the tag string must match the subscriber's exactly.
                        RxBus.getInstance().post(response,"eventTagsSendCaptchaSMS");
                    }
                });
    }
    /**
     * 验证用户在【找回密码】时是否存在
     * @param context
     * @param phoneNum
     */
    public static void checkPhone(Context context, String phoneNum) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("phoneNum", phoneNum);
        // Unlike the POST methods, the JSON goes through HttpBiz.generateParams into request
        // parameters for a GET, and no headers are set.
        RequestParams params = HttpBiz.generateParams("checkPhone", jsonObject, "", "", "");
        Mlog.logshow(BASE_URL + USER_CHECK_PHONE);
        OkHttpUtils
                .get(BASE_URL + USER_CHECK_PHONE)
                .tag(context)
                .params(params)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        RxBus.getInstance().post(response,"eventTagsCheckPhoneNum");
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        super.onError(request, response, e);
                        // On failure a String is posted under the same tag as the success
                        // ResponseObject, so subscribers to eventTagsCheckPhoneNum must check the
                        // payload type before casting.
                        RxBus.getInstance().post("","eventTagsCheckPhoneNum");
                    }
                });
    }
    /**
     * 校验短信验证码
     * @param context
     * @param phoneNum
     * @param smsCode
     * @param captchaId
     */
    public static void checkSMSCode(Context context, String phoneNum, String smsCode, String captchaId) {
        // Key spelling follows sendSMSCode (Code, captchaId, Phone); keep the two methods aligned
        // when editing either one.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("Code", smsCode);
        jsonObject.put("captchaId", captchaId);
        jsonObject.put("Phone", phoneNum);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + USER_CHECK_VCODE)
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("checkSMSCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "checkSMSCode: " + response.toString());
                        // The result is published as a ZnResponseObject under
                        // eventTagsUserCaptcha.
                        RxBus.getInstance().post(response,"eventTagsUserCaptcha");
                    }
                });
    }
    /*************************************************************************************
     * 重置密码 POST
     * @param phoneNum
     */
    public static void resetPwd(Context context, String phoneNum) {
        final JSONObject jsonObject = new JSONObject();
        // Only the phone number goes in the body, under CellPhone rather than the Phone key used
        // by the SMS calls; this method sends no password value.
        jsonObject.put("CellPhone", phoneNum);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + USER_RESET_PWD)
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("resetPwd", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "resetPwd: " + response.toString());
                        // Subscribers to eventTagsUserResetPwd receive the ZnResponseObject and
                        // must read its fields themselves to tell success from failure, because
                        // onResponse posts it unconditionally.
                        RxBus.getInstance().post(response, "eventTagsUserResetPwd");
                    }
                });
    }
}
