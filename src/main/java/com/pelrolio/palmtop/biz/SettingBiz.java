/*
 * Sends the app's account, device, dictionary, property and feedback requests to the server, one
 * static method per endpoint. Most methods build a small fastjson JSONObject of request fields and
 * hand it, with an operation name, to an HttpBiz helper for wrapping. They post the result as JSON
 * with the shared header set from PrineroStringUtils.getHeader(); feedback instead posts its
 * serialized bean as is. No method returns data: each passes a BeanCallBack that logs the
 * ZnResponseObject and republishes it on the RxBus singleton under an event tag string. Callers
 * fire a method and read the outcome by subscribing to the matching tag.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.FeedBackParam;
import com.pelrolio.palmtop.bean.model.PushConfigParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Every member is static and the class keeps no fields, so calls share no state here and need no
 * instance.
 */
public class SettingBiz {

    /**
     * 同步维修字典表数据
     *
     * @param context
     */
    public static void syncDataDictionary(Context context) {

        // LastSyncDate always gets the same fixed value and no caller can pass a date in, so every
        // call sends identical fields.
        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("LastSyncDate", "");

        // The same request chain appears in nearly every method below. The full URL is BASE_URL
        // plus an endpoint path, the Context becomes the request tag, and the shared headers are
        // attached. HttpBiz.generateParamsJson wraps the fields under the operation name, and
        // execute hands the parsed response to the callback instead of returning it.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "DataDictionary/SyncDataDictionary")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("syncDataDictionary", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        // Logs the whole response through its toString under the "MyOkHttp" tag
                        // that every call in this class uses.
                        LogUtils.i("MyOkHttp", "syncDataDictionary: " + response.toString());
                        // This string is the only link between the request and the code waiting
                        // for its result. A subscriber must listen for exactly
                        // "eventTagsSyncDataDictionary", so renaming it here without renaming the
                        // listener leaves the response unheard.
                        RxBus.getInstance().post(response, "eventTagsSyncDataDictionary");
                    }
                });
    }

    /**
     * 设置推送配置
     *
     * @param context
     */
    public static void setUserPushConfig(Context context, String userId, PushConfigParam pushConfigParam
    ) {

        // Example: userId "u1" gives a params object with UserID "u1" and UserPushConfig holding
        // the bean; note the key is UserID here, while other methods use UserId.
        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserID", userId);
        // The bean goes in as an object rather than a pre-built string, so its fields stay nested
        // under UserPushConfig inside the params object.
        jsonObjParam.put("UserPushConfig", pushConfigParam);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "UserPushConfig/SetUserPushConfig")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("setUserPushConfig", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "setUserPushConfig: " + response.toString());
                        // Events reach the bus only through onResponse, the one callback hook
                        // overridden in each method here.
                        RxBus.getInstance().post(response, "eventTagsSetUserPushConfig");
                    }
                });
    }

    /**
     * 获取故障库信息
     *
     * @param context
     */
    public static void getFualtLib(Context context) {

        // No request fields are set. The empty object still goes through
        // HttpBiz.generateParamsJson with the operation name, as in the calls that carry fields.
        JSONObject jsonObjParam = new JSONObject();

        // PMS/FualtLib is also the path prefix in addAppSycnData, so keep the two in step if the
        // prefix changes.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FualtLib/GetFualtLib")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFualtLib", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getFualtLib: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetFualtLib");
                    }
                });
    }

    /**
     * 获取Apk版本
     *
     * @param context
     */
    public static void getServerAppVersion(Context context, String currentVersion, final String flag) {

        JSONObject jsonObjParam = new JSONObject();
        // CurrentVersion carries the caller's string unchanged; this method does not read the
        // app's version itself.
        jsonObjParam.put("CurrentVersion", currentVersion);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "APP/GetServerAppVersion")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getServerAppVersion", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getServerAppVersion: " + response.toString());
                        // Unlike the other methods, the event tag comes from the caller's flag,
                        // which is final so the anonymous callback can capture it. Two screens can
                        // ask at the same time with different flags and each hear only its own
                        // result; for example, flag "a" posts the response under "a" alone.
                        RxBus.getInstance().post(response, flag);
                    }
                });
    }

    /**
     * 获取个人信息
     *
     * @param context
     */
    public static void getPersonInfo(Context context, String usrid) {

        JSONObject jsonObjParam = new JSONObject();
        // Example: usrid "u1" gives a params object with UserId "u1" before HttpBiz wraps it.
        jsonObjParam.put("UserId", usrid);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/GetPersonInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getPersonInfo", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getPersonInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetPersonInfo");
                    }
                });
    }

    /**
     * 获取会员权益
     *
     * @param context
     */
    public static void getMemberResource(Context context, String businissId, String resourecType) {

        JSONObject jsonObjParam = new JSONObject();
        // The request field is MemberCode although the argument is named businissId; ResourceType
        // takes resourecType as given.
        jsonObjParam.put("MemberCode", businissId);
        jsonObjParam.put("ResourceType", resourecType);

        // This is the only call in the class built on BaseURLConfig.MemberInfo_URL instead of
        // BASE_URL, so its root can differ from every other endpoint here.
        OkHttpUtils
                .post(BaseURLConfig.MemberInfo_URL + "MemberInfo/GetMemberResource")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMemberResource", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getMemberResource: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetMemberResource");
                    }
                });
    }

    /**
     * 绑定极光推送设备信息
     *
     * @param context
     */
    public static void registerJPushDeviceInfo(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        // AppType and DeviceOSCode are fixed strings, so this method only ever registers an
        // Android device of this one app type; the caller supplies only the user.
        jsonObjParam.put("AppType", "YYSZ");
        jsonObjParam.put("DeviceOSCode", "ANDROID");
        // The registration ID is read from the JPush SDK at call time through the given Context,
        // so the server receives whatever ID JPush holds at that moment.
        jsonObjParam.put("RegisterId", JPushInterface.getRegistrationID(context));
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/RegisterJPushDeviceInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("registerJPushDeviceInfo", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "registerJPushDeviceInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsRegisterJPushDeviceInfo");
                    }
                });
    }

    /**
     * 清空用户设备信息
     *
     * @param context
     */
    public static void clearUserDeviceInfo(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        // Takes only UserId; unlike registerJPushDeviceInfo, it sends no registration ID, app type
        // or OS code.
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/ClearUserDeviceInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("clearUserDeviceInfo", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "clearUserDeviceInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsClearUserDeviceInfo");
                    }
                });
    }

    /**
     * 获取项目地址信息
     *
     * @param context
     */
    public static void getAuthorizedProjects(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        // This call and the building and house lookups after it differ only in endpoint path,
        // operation name and event tag. Each sends the user ID alone.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Project/CRM_GetAuthorizedProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAuthorizedProjects", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getAuthorizedProjects: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetAuthorizedProjects");
                    }
                });
    }

    /**
     * 获取楼栋信息
     *
     * @param context
     */
    public static void getBuildingInfos(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetBuildingInfos")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getBuildingInfos", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getBuildingInfos: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetBuildingInfos");
                    }
                });
    }

    /**
     * 获取房屋编码
     *
     * @param context
     */
    public static void getHouseInfos(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetHouseInfos")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfos", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHouseInfos: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHouseInfos");
                    }
                });
    }

    /**
     * 修改手机号
     *
     * @param context
     */
    public static void modifyCellphone(Context context, String cellphone, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        // Example: modifyCellphone(ctx, "p", "u1") sends Cellphone "p" and UserId "u1". The phone
        // number comes first in the argument list, so swapping the two strings compiles but sends
        // the wrong values.
        jsonObjParam.put("Cellphone", cellphone);
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/ModifyCellphone")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyCellphone", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "modifyCellphone: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsModifyCellphone");
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param context
     */
    public static void modifyPassword(Context context, String npwd, String opwd, String userName
    ) {

        JSONObject jsonObjParam = new JSONObject();
        // Mind the argument order: npwd fills NewPassword and opwd fills OriPassword. For example,
        // modifyPassword(ctx, "b", "a", "n") sends NewPassword "b", OriPassword "a" and UserName
        // "n"; swapping the first two strings compiles and swaps the fields.
        jsonObjParam.put("NewPassword", npwd);
        jsonObjParam.put("OriPassword", opwd);
        jsonObjParam.put("UserName", userName);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/ModifyPassword")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyPassword", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "modifyPassword: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsModifyPassword");
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param context
     */
    public static void modifyPasswordNew(Context context, String npwd, String opwd, String userId
    ) {

        // Same password fields as modifyPassword, except the account is identified by UserId
        // instead of UserName. The request goes to ModifyPasswordNew with its own event tag, so
        // subscribers to one variant never receive the other's result.
        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("NewPassword", npwd);
        jsonObjParam.put("OriPassword", opwd);
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/ModifyPasswordNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyPasswordNew", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "modifyPasswordNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsModifyPasswordNew");
                    }
                });
    }

    /**
     * 获取管家信息
     *
     * @param context
     */
    public static void getButlerDetail(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getButlerDetail", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getButlerDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetButlerDetail");
                    }
                });
    }

    /**
     * 管家信息列表
     *
     * @param context
     */
    public static void getButlerCoverage(Context context, String userId, String buid,
                                         String count, String pageSize
    ) {

        JSONObject jsonObjParam = new JSONObject();
        // Only UserId goes in the params object. buid, count and pageSize are passed separately to
        // HttpBiz.butlerCoverageParamsJson, so where they land in the body is decided there, not
        // here.
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerCoverage")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.butlerCoverageParamsJson("getButlerCoverage", jsonObjParam, buid, count, pageSize))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getButlerCoverage: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetButlerCoverage");
                    }
                });
    }

    /**
     * 获取房屋档案信息
     *
     * @param context
     */
    public static void getHouseInfoFile(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetHouseInfoFile")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoFile", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getHouseInfoFile: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHouseInfoFile");
                    }
                });
    }

    /**
     * 故障库数据更新或者获取
     *
     * @param context
     */
    public static void addAppSycnData(Context context, String imeil, String syncType, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        // Each of the three arguments is put in as given, with no check for null or empty values;
        // imeil is sent under the key Imei.
        jsonObjParam.put("Imei", imeil);
        jsonObjParam.put("SyncType", syncType);
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/FualtLib/AddAppSycnData")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("addAppSycnData", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "addAppSycnData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsAddAppSycnData");
                    }
                });
    }

    /**
     * 管家二级列表
     *
     * @param context
     * @param userId
     * @param propertytId
     */
    public static void getButlerCoverageDetail(Context context, String userId, String propertytId) {

        JSONObject jsonObjParam = new JSONObject();
        // Only UserId goes in the params object. propertytId reaches
        // HttpBiz.getButlerCoverageDetail as a separate argument, the same way getButlerCoverage
        // passes its paging values.
        jsonObjParam.put("UserId", userId);


        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerCoverageDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.getButlerCoverageDetail("getButlerCoverageDetail", jsonObjParam, propertytId))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getButlerCoverageDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetButlerCoverageDetail");
                    }
                });
    }

    /**
     * 查询进入CRM权限
     *
     * @param context
     */
    public static void selectUserInAuth(Context context, String userId) {

        JSONObject jsonObjParam = new JSONObject();
        jsonObjParam.put("UserId", userId);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "User/SelectUserInAuth")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("selectUserInAuth", jsonObjParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "selectUserInAuth: " + response.toString());
                        // The tag includes "User" after "eventTags", taken from the endpoint path
                        // rather than the method name; a subscriber must use this exact string.
                        RxBus.getInstance().post(response, "eventTagsUserSelectUserInAuth");
                    }
                });
    }

    /**
     * 意见反馈
     *
     * @param context
     * @param feedBackParam
     */
    public static void feedback(Context context, FeedBackParam feedBackParam) {

        // The bean is serialized straight to a JSON string with no HttpBiz wrapping and no
        // operation name, so its own fields form the whole request body.
        String paramJsonObj = JSON.toJSONString(feedBackParam);
        // This is the only method in the class that logs the outgoing body before sending; the
        // others log only the response.
        LogUtils.i("MyOkHttp", "feedback: " + paramJsonObj);

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "Question/Feedback")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJsonObj)
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "feedback: " + response.toString());
                        // The response is published under "eventTagsQuestionFeedback", which
                        // follows the endpoint path rather than the method name.
                        RxBus.getInstance().post(response, "eventTagsQuestionFeedback");
                    }
                });
    }

}
