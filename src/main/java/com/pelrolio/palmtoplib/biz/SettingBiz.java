/*
 * Static request helpers, one per server endpoint, covering data sync, push settings, account
 * changes, butler and house data, feedback and a file download. None of them returns a value: each
 * result goes only to the RxBus event bus. Most methods put their arguments into a fastjson
 * object, pass it with a method-name string to HttpBiz to build the body, add the
 * PrineroStringUtils headers and tag the request with the caller's Context. Each success callback
 * posts its result under a string tag, so a screen must subscribe to that exact tag before
 * calling. The class keeps no state, so calls are independent and can be made in any order.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.callback.FileCallBack;
import com.ralrizo.base.OkHttpUtils.request.GetRequest;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.FileUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.FeedBackParam;
import com.pelrolio.palmtoplib.bean.model.PushConfigParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class SettingBiz {

    /**
     * Requests the data dictionary. The content object goes through HttpBiz.generateParamsJson
     * with the method name as its first argument, the pattern most methods below follow, and the
     * answer is posted on eventTagsSyncDataDictionary.
     */
    public static void syncDataDictionary(Context context) {

        /**
         * LastSyncDate : 最后一次同步时间，首次传空
         */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // Sent as an empty string on every call, so this request never carries an earlier sync
        // time.
        contentObj.put("LastSyncDate", "");

        // The URL is BASE_URL plus a relative path. PrineroStringUtils.getHeader() is called again
        // for every request, so headers are not held by this class.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "DataDictionary/SyncDataDictionary")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("syncDataDictionary", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    // Only onResponse is overridden, so this code posts nothing on the tag when
                    // the request fails, unlike getPersonInfo and clearUserDeviceInfo; most
                    // methods below are the same.
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "syncDataDictionary: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSyncDataDictionary");
                    }
                });
    }

    /**
     * 设置用户是否接受推送
     */
    public static void setUserPushConfig(Context context, String userId, PushConfigParam config) {

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // The key is spelled UserID here, while the other user calls in this class use UserId, so
        // keys copied between methods must keep the spelling each one has.
        contentObj.put("UserID", userId);
        /**
         *  UserID 用户ID
         * AccountID 固定0
         * Config 项目用上添加
         0, 房屋维修
         1, 房屋保养
         2, 闲置房源
         3, 报事
         4, 告警
         99, 系统消息
         * ProjectID 小区ID，多个以逗号分割
         ProjectID=ALL，代表全部都接受推送
         * IsAllow 是否允许该配置的推送：0不允许，1允许
         */
        contentObj.put("UserPushConfig", config);

        // The PushConfigParam bean put in just above sits nested under the UserPushConfig key,
        // next to UserID, in the content passed to HttpBiz.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "UserPushConfig/SetUserPushConfig")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("setUserPushConfig", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "setUserPushConfig: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSetUserPushConfig");
                    }
                });
    }
    
    /**
     * 获取自动报修故障库
     */
    public static void getFualtLib(Context context) {

        // Empty content: this call sends no parameters of its own, only the method name and
        // whatever HttpBiz adds.
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FualtLib/GetFualtLib")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getFualtLib", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getFualtLib: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetFualtLib");
                    }
                });
    }

    //版本升级
    public static void getServerAppVersion(Context context, String versionName, String EventName) {
        /**
         * CurrentVersion : 应用版本号
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // Only the version string is sent. No comparison is done here, so the subscriber decides
        // what to do with the server's answer.
        contentObj.put("CurrentVersion", versionName);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "APP/GetServerAppVersion")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getServerAppVersion", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject serverVersion) {
                        LogUtils.i("MyOkHttp", "getServerAppVersion: " + serverVersion.toString());
                        // Posted under the caller-supplied EventName, the only non-fixed tag in
                        // this class, so two screens that check versions with different names each
                        // receive only their own answer.
                        RxBus.getInstance().post(serverVersion, EventName);
                    }
                });
    }


    /**
     * 根据UserId 获取个人信息
     */
    public static void getPersonInfo(Context context, String mUserId) {

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/GetPersonInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getPersonInfo", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        // Logged with the label getPersonInfoxxx, so log searches for this call
                        // must use that label.
                        LogUtils.i("MyOkHttp", "getPersonInfoxxx: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetPersonInfo");
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        // On failure an empty String is posted on the same tag as the success
                        // object. Subscribers to eventTagsGetPersonInfo therefore receive either a
                        // ZnResponseObject or a String and must check the type before casting.
                        RxBus.getInstance().post("", "eventTagsGetPersonInfo");
                    }
                });
    }

    /**
     * 获取 家庭成员资源
     *
     * @param memberCode   会员编号
     * @param resourceType 资源类型 1车辆 2 宠物 3 其它
     */
    public static void getMemberResource(Context context, String memberCode, String resourceType) {

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("MemberCode", memberCode);
        // resourceType is a String (1, 2 or 3 per the doc above) and is sent unchanged, with no
        // range check.
        contentObj.put("ResourceType", resourceType);

        // The only call here built on MemberInfo_URL instead of BASE_URL, so member-resource
        // requests use their own root address.
        OkHttpUtils.post(BaseURLConfig.MemberInfo_URL + "MemberInfo/GetMemberResource")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMemberResource", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getMemberResource: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetMemberResource");
                    }
                });
    }

    /**
     * 清空用户的DeviceId和CallId信息
     */
    public static void clearUserDeviceInfo(Context context, String mUserId) {
        /**
         UserId 用户Id
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/ClearUserDeviceInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("clearUserDeviceInfo", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        // The response body is neither logged nor forwarded. Only an empty String
                        // is posted, so the subscriber learns that the request finished, not what
                        // the server did.
                        RxBus.getInstance().post("", "eventTagsClearUserDeviceInfo");
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        // Same event as on success, so code waiting on this tag goes on whether or
                        // not the request succeeded.
                        RxBus.getInstance().post("", "eventTagsClearUserDeviceInfo");
                    }
                });
    }

    /**
     * 获取用户授权项目信息
     *
     * @param mUserId 用户id
     */
    public static void getAuthorizedProjects(Context context, String mUserId) {/**
     * UserId : 用户Id
     */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // getBuildingInfos and getHouseInfos send the same single UserId content as this call and
        // differ only in endpoint and event tag, so subscribers tell the three answers apart only
        // by tag.
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Project/CRM_GetAuthorizedProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAuthorizedProjects", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getAuthorizedProjects: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetAuthorizedProjects");
                    }
                });
    }

    /**
     * 根据条件获取楼栋信息(标准主键)
     */
    public static void getBuildingInfos(Context context, String mUserId) {
        /**
         * UserId : 登录用户Id
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetBuildingInfos")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getBuildingInfos", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getBuildingInfos: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetBuildingInfos");
                    }
                });
    }

    /**
     * 根据条件获取房屋信息
     */
    public static void getHouseInfos(Context context, String mUserId) {
        /**
         * UserId : 登录用户Id
         */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetHouseInfos")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfos", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfos: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetHouseInfos");
                    }
                });
    }

    /**
     * 修改手机号码
     */
    public static void modifyCellphone(Context context, String phone, String userID) {
        /**
         * cellphone
         * userId
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // Both values are sent as given. No check is made on the phone number's format before
        // sending.
        contentObj.put("Cellphone", phone);
        contentObj.put("UserId", userID);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/ModifyCellphone")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyCellphone", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "modifyCellphone: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsModifyCellphone");
                    }
                });
    }

    /**
     * 修改密码
     */
    public static void modifyPassword(Context context, String newPwd, String pwd, String mMobile) {
        /**
         NewPassword : 新密码
         OriPassword : 原密码
         UserName : 用户名
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("NewPassword", newPwd);
        // Both passwords go into the body exactly as passed. This method neither hashes nor checks
        // them.
        contentObj.put("OriPassword", pwd);
        // The value passed as mMobile is sent under UserName, while modifyPasswordNew below sends
        // a user id under UserId instead.
        contentObj.put("UserName", mMobile);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/ModifyPassword")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyPassword", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "modifyPassword: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsModifyPassword");
                    }
                });
    }

    /**
     * 修改密码
     */
    public static void modifyPasswordNew(Context context, String newPwd, String pwd, String mUserId) {
        /**
         * NewPassword : 新密码
         OriPassword : 原密码
         UserId : 用户Id
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("NewPassword", newPwd);
        contentObj.put("OriPassword", pwd);
        contentObj.put("UserId", mUserId);


        // Separate endpoint and event tag from modifyPassword, so a screen listening on
        // eventTagsModifyPassword does not see results of this call.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/ModifyPasswordNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("modifyPasswordNew", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "modifyPasswordNew: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsModifyPasswordNew");
                    }
                });
    }


    /**
     * 获取我的 管家主页信息
     */
    public static void getButlerDetail(Context context, String mUserId) {
        /**
         * UserId : 用户Id
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getButlerDetail", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getButlerDetail: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetButlerDetail");
                    }
                });
    }

    /**
     * 获取管家坐席分配 覆盖的项目信息
     */
    public static void getButlerCoverage(Context context, String mUserId, String endDate, String startDate, String teamSubId) {
        /**
         * StartDate : 开始日期
         EndDate : 结束日期
         TeamSubId : 可为null
         UserId : 用户Id
         */
        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // Only UserId goes into the content object. The dates and teamSubId are handed separately
        // to HttpBiz.butlerCoverageParamsJson.
        contentObj.put("UserId", mUserId);

        // The argument order is endDate, startDate, teamSubId, the same as this method's
        // parameters. All three are Strings, so a call site that swaps them still compiles:
        // passing a start date first hands it to butlerCoverageParamsJson in the end-date
        // position.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerCoverage")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.butlerCoverageParamsJson("getButlerCoverage", contentObj, endDate, startDate, teamSubId))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getButlerCoverage: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetButlerCoverage");
                    }
                });
    }

    /**
     * 获取房屋档案文件
     */
    public static void getHouseInfoFile(Context context, String mUserId) {/**
     *
     * UserId  : 登录用户id
     */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetHouseInfoFile")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoFile", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoFile: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetHouseInfoFile");
                    }
                });
    }

    /**
     * 获取房屋档案数据 Files/PMS/DataBase/****.db
     */
    public static void getHouseInfoDBFile(Context context, String mUserId) {/**
     *
     * UserId  : 登录用户id
     */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        // This call only posts the server's answer. getHouseInfoDb is the method here that writes
        // a file to disk.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetHouseInfoDBFile")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoDBFile", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoDBFile: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetHouseInfoDBFile");
                    }
                });
    }

    /**
     * 上报应用同步数据
     */
    public static void addAppSycnData(Context context, String imei, String jsonType, String userId) {/**
     *Imei : 用户机器码
     SyncType : 0 房屋档案同步
     UserId : 用户ID
     */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("Imei", imei);
        // The jsonType argument is sent under the SyncType key, so the parameter name and the wire
        // key differ.
        contentObj.put("SyncType", jsonType);
        contentObj.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/FualtLib/AddAppSycnData")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("addAppSycnData", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "addAppSycnData: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsAddAppSycnData");
                    }
                });
    }

    /**
     * 获取我的管家 覆盖项目的类型 费用情况
     */
    public static void getButlerCoverageDetail(Context context, String mUserId, String startDate) {/**
     *
     * StartDate : 开始日期
     UserId : 用户Id
     */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        // As in getButlerCoverage, only UserId is in the content. startDate travels as a separate
        // argument to HttpBiz.getButlerCoverageDetail.
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerCoverageDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.getButlerCoverageDetail("getButlerCoverageDetail", contentObj, startDate))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getButlerCoverageDetail: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetButlerCoverageDetail");
                    }
                });
    }

    /**
     * 获取用户身份及项目月份信息
     */
    public static void selectUserInAuth(Context context, String mUserId) {
        /**
         *UserId : 用户Id
         */

        com.alibaba.fastjson.JSONObject contentObj = new com.alibaba.fastjson.JSONObject();
        contentObj.put("UserId", mUserId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/SelectUserInAuth")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("selectUserInAuth", contentObj))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "selectUserInAuth: " + object.toString());
                        // The tag is eventTagsUserSelectUserInAuth, which puts User before the
                        // method name, unlike the other tags here. Subscribers must use this exact
                        // string.
                        RxBus.getInstance().post(object, "eventTagsUserSelectUserInAuth");
                    }
                });
    }

    /**
     * 意见反馈
     */
    public static void feedback(Context context, FeedBackParam param) {

        // The feedback bean is serialised directly and becomes the whole body, without
        // HttpBiz.generateParamsJson. The request carries only FeedBackParam's own fields, with no
        // method name added.
        String feedBackJson = JSON.toJSONString(param);

        // The full request body is logged before it is sent.
        LogUtils.i("MyOkHttp", "feedback: " + feedBackJson);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "Question/Feedback")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(feedBackJson)
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "feedback: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsQuestionFeedback");
                    }
                });
    }

    /**
     * 房产物业 文件下载
     */
    public static void getHouseInfoDb(final Context context, String downloadUrl, final String fileName) {

        // downloadUrl is used as given, with no BASE_URL prefix, so it must be a complete URL.
        // Unlike the calls above, this GET sets no PrineroStringUtils headers.
        LogUtils.i("MyOkHttp", "getHouseInfoDb: " + downloadUrl);
        // The tag is a fixed string rather than the caller's context, so every download started
        // here carries the same tag, whichever screen started it.
        GetRequest getRequest = OkHttpUtils.get(downloadUrl)
                .tag("eventTagsGeHouseDbRequestTag");

        getRequest.execute(new FileCallBack(FileUtils.FAMILYSAFER, fileName) {  //设置下载的目录和文件名

            // Only the absolute path is posted, not the File, so subscribers on
            // eventTagsGeHouseDbPath receive a String.
            @Override
            public void onResponse(File file) {
                // file 为下载好的文件
                RxBus.getInstance().post(file.getAbsolutePath(), "eventTagsGeHouseDbPath");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // 下载进度相关回调
                JSONObject contentObj = new JSONObject();
                // A new JSONObject is built for each progress callback, so each update reaches
                // eventTagsHousedownloadProgress as its own map keyed currentSize, totalSize,
                // progress and networkSpeed. For example, 5 MB of 20 MB arrives as currentSize
                // 5242880 and totalSize 20971520.
                contentObj.put("currentSize", currentSize);
                contentObj.put("totalSize", totalSize);
                contentObj.put("progress", progress);
                contentObj.put("networkSpeed", networkSpeed);
                RxBus.getInstance().post(contentObj, "eventTagsHousedownloadProgress");
            }
        });
    }
}
