/*
 * Static entry points for account, configuration, attachment, lookup and file download requests
 * against the backend. Most methods build a fastjson body, usually wrapped by
 * HttpBiz.generateParamsJson with an operation name. They attach headers from
 * PrineroStringUtils.getHeader(), tag the call with the Context and send it through OkHttpUtils.
 * The login and token calls hand the parsed object to an optional ZnResponseCallBack, while most
 * other calls post it on RxBus under a fixed event tag string that subscribers must match exactly.
 * The multi-file upload methods first compress images on an io thread into a cache named by the
 * MD5 of each source path, then upload whatever exists there.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.callback.FileCallBack;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.BitmapCompressor;
import com.prinero.life.lib.utils.BitmapUtil;
import com.prinero.life.lib.utils.FileUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.prinero.life.lib.utils.MD5;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.bean.model.TinyResponseObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.json.ZnResponseCallBack;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Has no fields; every method is static and void, so results reach the caller only through
 * callbacks or RxBus events, never as return values.
 */
public class SystemBiz {
    /**
     * Sends the credentials twice: in the JSON body under Password and UserName, and again as
     * UserName and Password request headers. Builds its own header set with a JSON Content-Type
     * instead of using the shared getHeader() headers. The URL is BASE_URL + "User/LoginNew".
     */
    public static void login(Context context,String userName, String password, final ZnResponseCallBack<ZnResponseObject> znResponseCallBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Password",password);
        jsonObject.put("UserName",userName);
        RequestHeaders headers = new RequestHeaders();
        headers.put("Content-Type","application/json");
        headers.put("UserName",userName);
        headers.put("Password",password);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"User/LoginNew")
                .tag(context)
                .postJson(HttpBiz.generateParamsJson("login",jsonObject))
                .headers(headers)
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","login: " + object.toString());
                        // The callback may be null; in that case the response is only logged and
                        // nothing else happens.
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseSucces(object);
                        }
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if (znResponseCallBack != null){
                            // Failure is reported as an empty string, and none of the request,
                            // response or exception details are passed on to the caller.
                            znResponseCallBack.responseFail("");
                        }
                    }
                });
    }

    /**
     * Same request as the other login overload, but it is sent to the caller-supplied baseUrl. The
     * path is appended by plain concatenation, so baseUrl must end with "/": a base ending in
     * "/api/" yields ".../api/User/LoginNew".
     */
    public static void login(String baseUrl,Context context,String userName, String password, final ZnResponseCallBack<ZnResponseObject> znResponseCallBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Password",password);
        jsonObject.put("UserName",userName);
        RequestHeaders headers = new RequestHeaders();
        headers.put("Content-Type","application/json");
        headers.put("UserName",userName);
        headers.put("Password",password);
        OkHttpUtils.post(baseUrl+"User/LoginNew")
                .tag(context)
                .postJson(HttpBiz.generateParamsJson("login",jsonObject))
                .headers(headers)
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","login: " + object.toString());
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseSucces(object);
                        }
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseFail("");
                        }
                    }
                });
    }


    /**
     * Fetches the push settings for userId. The result is posted on RxBus under
     * eventTagsGetUserPushConfig, so the caller must subscribe to that tag before the response
     * arrives.
     */
    public static void getUserPushConfig(Context context,String userId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserID",userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"UserPushConfig/GetUserPushConfig")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getUserPushConfig",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getUserPushConfig: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetUserPushConfig");
                    }
                });
    }

    /**
     * Uploads one file as the multipart part "datafile" to Attachment/AddAttachmentInfo/{userId},
     * with the id used as a path segment. The file is sent as-is, without the compression used by
     * the list overloads.
     */
    public static void addAttachmentInfo(Context context,String fileName,String userId){
        RequestParams params = new RequestParams();
        File file = new File(fileName);
        // If the path does not exist, the request is still sent, only without the file part.
        if (file.exists()) {
            params.put("datafile", file);
        }
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"Attachment/AddAttachmentInfo/"+userId)
                .headers(PrineroStringUtils.getHeader())
                .tag(context)
                .params(params)
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","addAttachmentInfo: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsAddAttachmentInfo");
                    }
                });
    }

    /**
     * Runs in two phases. First, an Observable running on Schedulers.io() compresses each source
     * image into FileUtils.BUFFER. Then onNext builds a single multipart upload from those cached
     * files. The result, or a failure marker, is posted under eventTagsAddAttachmentInfo.
     */
    public static void addAttachmentInfo(final Context context, final ArrayList<String> filePaths,final String userId){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                for (String fileName : filePaths) {
                    // The cache name is derived only from the path string, not from the file
                    // content. So the same source path always maps to the same cached JPEG, and
                    // replacing the image at that path reuses the existing cached copy.
                    String path = FileUtils.BUFFER + MD5.md5(fileName) + ".jpg";
                    // Images already compressed by an earlier call are skipped, so a repeat upload
                    // of the same paths does no decoding work.
                    if (!FileUtils.exists(path)) {
                        // BitmapFactory.decodeFile yields null when the path cannot be decoded,
                        // and that value is passed straight into compressBitmap together with 500.
                        // Any exception thrown in this loop ends the stream in onError, and no
                        // upload happens.
                        Bitmap bitmap = BitmapCompressor.compressBitmap(BitmapFactory.decodeFile(fileName), 500);
                        File file = FileUtils.createFile(path);
                        BitmapUtil.saveBitmapFile(bitmap, file);
                    }
                }
                // Exactly one onNext fires, and only after every path has been handled, so the
                // upload starts once and includes all images.
                subscriber.onNext("BitmapCompress over!");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure posts a ZnResponseObject whose result is "false"
                        // under the same tag as a real upload result. Subscribers must therefore
                        // check the result field rather than assume success.
                        ZnResponseObject failed = new ZnResponseObject();
                        failed.setResult("false");
                        RxBus.getInstance().post(failed,"eventTagsAddAttachmentInfo");
                    }

                    @Override
                    public void onNext(String s) {
                        RequestParams params = new RequestParams();
                        // The indexed loop names the parts datafile0, datafile1 and so on by list
                        // position. A missing cache file leaves a gap: for paths [a, b, c] with
                        // b's file absent, the parts are datafile0 and datafile2.
                        for (int i = 0; i < filePaths.size(); i++) {
                            String path = FileUtils.BUFFER + MD5.md5(filePaths.get(i)) + ".jpg";
                            File file = new File(path);
                            if (file.exists()) {
                                params.put("datafile"+i, file);
                            }
                        }
                        // userId is appended directly as a URL path segment, the same as in the
                        // single-file overload.
                        OkHttpUtils.post(BaseURLConfig.BASE_URL+"Attachment/AddAttachmentInfo/"+userId)
                                .tag(context)
                                .headers(PrineroStringUtils.getHeader())
                                .params(params)
                                .execute(new BeanCallBack<ZnResponseObject>() {

                                    @Override
                                    public void onResponse(ZnResponseObject object) {
                                        LogUtils.i("MyOkHttp","addAttachmentInfo: " + object.toString());
                                        RxBus.getInstance().post(object,"eventTagsAddAttachmentInfo");
                                    }
                                });
                    }
                });
    }

    /**
     * Same compress-then-upload flow as addAttachmentInfo(Context, ArrayList, String). The
     * difference is that both the upload result and the compression-failure object are posted
     * under the caller's tag. Distinct tags keep the results of concurrent uploads apart.
     */
    public static void addAttachmentInfoWithTag(final Context context, final ArrayList<String> filePaths,final String userId,final String tag){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                for (String fileName : filePaths) {
                    String path = FileUtils.BUFFER + MD5.md5(fileName) + ".jpg";
                    if (!FileUtils.exists(path)) {
                        Bitmap bitmap = BitmapCompressor.compressBitmap(BitmapFactory.decodeFile(fileName), 500);
                        File file = FileUtils.createFile(path);
                        BitmapUtil.saveBitmapFile(bitmap, file);
                    }
                }
                subscriber.onNext("BitmapCompress over!");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ZnResponseObject failed = new ZnResponseObject();
                        failed.setResult("false");
                        // The failure marker goes to the caller's tag as well, so one subscription
                        // sees both outcomes.
                        RxBus.getInstance().post(failed,tag);
                    }

                    @Override
                    public void onNext(String s) {
                        RequestParams params = new RequestParams();
                        for (int i = 0; i < filePaths.size(); i++) {
                            String path = FileUtils.BUFFER + MD5.md5(filePaths.get(i)) + ".jpg";
                            File file = new File(path);
                            if (file.exists()) {
                                params.put("datafile"+i, file);
                            }
                        }
                        OkHttpUtils.post(BaseURLConfig.BASE_URL+"Attachment/AddAttachmentInfo/"+userId)
                                .tag(context)
                                .headers(PrineroStringUtils.getHeader())
                                .params(params)
                                .execute(new BeanCallBack<ZnResponseObject>() {

                                    @Override
                                    public void onResponse(ZnResponseObject object) {
                                        LogUtils.i("MyOkHttp","addAttachmentInfo: " + object.toString());
                                        RxBus.getInstance().post(object,tag);
                                    }
                                });
                    }
                });
    }


    /**
     * Requests the user's auth data with the wrapped UserId body. The result is posted under
     * eventTagsUserSelectUserInAuth.
     */
    public static void selectUserInAuth(Context context,String userId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"User/SelectUserInAuth")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("selectUserInAuth",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","selectUserInAuth: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsUserSelectUserInAuth");
                    }
                });
    }

    /**
     * Loads the project list for userId and posts it under eventTagsBasicDataGetProjects. Its log
     * line uses "getProjects" as the log tag instead of "MyOkHttp", so filter logs by that tag.
     */
    public static void getProjects(Context context,String userId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/BasicData/GetProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getProjects",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("getProjects","getProjects: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsBasicDataGetProjects");
                    }
                });
    }

    /**
     * Success is posted to the caller's tag, but a failure always posts an empty String under the
     * fixed eventTagsGetAppModulesError. Callers need both subscriptions, and the error event
     * carries a String rather than a ZnResponseObject.
     */
    public static void getAppModules(Context context,String userId, final String tag){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"App/GetAppModules")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAppModules",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        RxBus.getInstance().post(object,tag);
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        RxBus.getInstance().post("","eventTagsGetAppModulesError");
                    }
                });
    }

    /**
     * Skips RxBus entirely and passes the caller's BeanCallBack straight to execute, so success
     * and error handling are wholly up to that callback.
     */
    public static void getAppModules(Context context,String userId, final String tag,final BeanCallBack<ZnResponseObject> callBack){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"App/GetAppModules")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAppModules",jsonObject))
                .execute(callBack);
    }





    /**
     * The body is the plain JSON object holding UserId and SSYUserId; it is not passed through
     * HttpBiz.generateParamsJson as most calls here are. Success is posted under
     * eventTagsGetNeedHandleOrder, and failure posts an empty String under
     * eventTagsGetNeedHandleOrderError.
     */
    public static void GetNeedHandleOrder(Context context,String UserId, String SSYuserid){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",UserId);
        jsonObject.put("SSYUserId",SSYuserid);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"PMS/NeedHandleOrder/GetNeedHandleOrderList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","GetNeedHandleOrder: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetNeedHandleOrder");
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        RxBus.getInstance().post("","eventTagsGetNeedHandleOrderError");
                    }
                });
    }


    /**
     * Sends username and password as form parameters through RequestParams, not as JSON, to
     * Nconstants.accessToken. The headers come from BodyUtils.getTocken(). The parsed
     * TinyResponseObject goes to the optional callback, and a failure reports an empty string.
     */
    public static void accessToken(Context context,String username,String password, final ZnResponseCallBack<TinyResponseObject> znResponseCallBack) {
        RequestParams params = new RequestParams();
        params.put("username",username);
        params.put("password",password);
        LogUtils.e("accessToken:", username);
        OkHttpUtils.post(Nconstants.accessToken)
                .tag(context)
                .params(params)
                .headers(BodyUtils.getTocken())
                .execute(new BeanCallBack<TinyResponseObject>() {
                    @Override
                    public void onResponse(TinyResponseObject object) {
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseSucces(object);
                        }
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseFail("");
                        }
                    }
                });
    }

    /**
     * 获取中转站接口token
     * @param context
     * @param username
     * @param password
     * @param znResponseCallBack
     */
    public static void accessTokenMainData(Context context,String username,String password, final ZnResponseCallBack<TinyResponseObject> znResponseCallBack) {
        // Same form-encoded request as accessToken; only the endpoint constant and the log label
        // differ.
        RequestParams params = new RequestParams();
        params.put("username",username);
        params.put("password",password);
        LogUtils.e("accessTokenMainData:", username);
        OkHttpUtils.post(Nconstants.accessTokenMAINData)
                .tag(context)
                .params(params)
                .headers(BodyUtils.getTocken())
                .execute(new BeanCallBack<TinyResponseObject>() {
                    @Override
                    public void onResponse(TinyResponseObject object) {
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseSucces(object);
                        }
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if (znResponseCallBack != null){
                            znResponseCallBack.responseFail("");
                        }
                    }
                });
    }
    /**
     * Sends no body. The stored "token" preference, the refreshToken argument and os=android all
     * travel as headers. The request goes to BASE_TOKEN_URL, a different base from the other
     * calls, and the response is posted under eventTagsRefreshToken. This method stores nothing
     * itself.
     */
    public static void refreshToken(Context context,String refreshToken){
        String token = PreferencesUtils.getFieldStringValue("token");
        RequestHeaders requestHeaders = new RequestHeaders();
        requestHeaders.put("token",token);
        requestHeaders.put("refreshToken",refreshToken);
        requestHeaders.put("os","android");

        OkHttpUtils.post(BaseURLConfig.BASE_TOKEN_URL+"api/refreshToken")
                .tag(context)
                .headers(requestHeaders)
                .execute(new BeanCallBack<TinyResponseObject>() {
                    @Override
                    public void onResponse(TinyResponseObject object) {
                        LogUtils.i("MyOkHttp","reFreshToken: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsRefreshToken");
                    }
                });
    }

    /**
     * Wraps requestInfo in a plain JSON object sent via toJSONString, without generateParamsJson.
     * The result is posted under eventTagsPMSAlarmGetUrl.
     */
    public static void getAlarmUrl(Context context,String requestInfo){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("requestInfo",requestInfo);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"PMS/Alarm/GetUrl")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getAlarmUrl: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsPMSAlarmGetUrl");
                    }
                });
    }

    /**
     * Takes the user id from the "userId" preference instead of a parameter, so that value must be
     * stored before this is called.
     */
    public static void getOrganization(Context context){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"Organization/GetOrganization")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOrganization",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getOrganization: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsPMSGetOrganization");
                    }
                });
    }

    /**
     * Posts the caller-built JSON unchanged to User/ModifyUserInfo, so which fields change is
     * entirely up to the caller. The result is posted under eventTagsPMSModifyUserIcon.
     */
    public static void ModifyUserIcon(Context context,JSONObject jsonobject){

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"User/ModifyUserInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonobject.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","ModifyUserIcon: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsPMSModifyUserIcon");
                    }
                });

    }

    /**
     * Requests the major categories for the given user id with a wrapped UserId body. The result
     * is posted under eventTagsPMSGetMajorCategoriesByUserID.
     */
    public static void getMajorCategoriesByUserid(Context context,String useid){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",useid);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"PMS/InspectionOrder/GetMajorCategoriesByUserID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMajorCategoriesByUserid",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getMajorCategoriesByUserid: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsPMSGetMajorCategoriesByUserID");
                    }
                });
    }

    /**
     * Looks up voice attachment records by RelationID. The result is posted under
     * eventTagsGetVoiceAttachmentInfo.
     */
    public static void getVoiceAttachmentInfo(Context context,String RelationID){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("RelationID",RelationID);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/VoiceAttachment/GetVoiceAttachmentInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getVoiceAttachmentInfo",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getVoiceAttachmentInfo: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsGetVoiceAttachmentInfo");
                    }
                });
    }

    /**
     * A GET request with no headers that saves the file into FileUtils.VOICE as MD5(url) + ".amr".
     * The same URL always maps to the same file name, so a caller can find the file by hashing the
     * URL again. The completion event carries an empty String, not the File.
     */
    public static void downloadVoiceFile(Context context,String urlString){
        OkHttpUtils.get(urlString)
                .tag(context)
                .execute(new FileCallBack(FileUtils.VOICE,MD5.md5(urlString)+".amr") {
                    @Override
                    public void onResponse(File response) {
                        RxBus.getInstance().post("","eventTagsSystemVoiceDownload");
                    }
                });
    }

    /**
     * Pairs the stored "userName" preference with the supplied password. The verification result
     * is posted under eventTagsSystemVerifyPassword.
     */
    public static void verifyPassword(Context context,String password){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserName",PreferencesUtils.getFieldStringValue("userName"));
        jsonObject.put("Password",password);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+"User/VerifyPassword")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("verifyPassword",jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","verifyPassword: " + object.toString());
                        RxBus.getInstance().post(object,"eventTagsSystemVerifyPassword");
                    }
                });
    }
}
