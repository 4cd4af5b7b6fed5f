/*
 * Sends the app's system-level server calls: login, tokens, user settings, project and module
 * lookups, attachment uploads and voice file download. Each static method builds a JSON body, form
 * parameters or file parts, starts an asynchronous OkHttpUtils request tagged with the caller's
 * Context, and returns at once. Results never come back as return values. Callbacks post them on
 * the RxBus singleton under a fixed string tag, or one the caller supplies, and screens subscribe
 * to those tags. Most calls go to BaseURLConfig.BASE_URL with the headers from
 * PrineroStringUtils.getHeader(); the two token calls go to BASE_TOKEN_URL instead.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.callback.FileCallBack;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;
import com.ralrizo.base.OkHttpUtils.request.PostRequest;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.BitmapCompressor;
import com.prinero.life.lib.utils.BitmapUtil;
import com.prinero.life.lib.utils.FileUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.prinero.life.lib.utils.MD5;
import com.pelrolio.palmtop.bean.model.TinyResponseObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description：系统模块所有接口
 */

public class SystemBiz {

    /**
     * 登录
     *
     * @param context
     * @param username
     * @param password
     */
    public static void login(final Context context, final String username, final String password) {
        // The same username and password go both into this JSON body and into the request headers
        // below.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("Password", password);
        paramJsonObj.put("UserName", username);

        // These headers are attached to this request alone through headers(headers), unlike the
        // four-argument overload, which registers its headers as common headers.
        RequestHeaders headers = new RequestHeaders();
        headers.put("Content-Type", "application/json");
        headers.put("UserName", username);
        headers.put("Password", password);

        // HttpBiz.generateParamsJson wraps the parameter object under the method key "login"
        // before it is sent as the JSON body.
        PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/LoginNew").tag(context)
                .postJson(HttpBiz.generateParamsJson("login", paramJsonObj)).headers(headers);

        // On success the whole parsed ZnResponseObject is posted under "eventTagsUserLogin". Both
        // login overloads use the same success and error tags, so a subscriber cannot tell which
        // overload ran.
        request.execute(new BeanCallBack<ZnResponseObject>() {
            @Override
            public void onResponse(ZnResponseObject znResponseObject) {
                LogUtils.i("MyOkHttp", "login: " + znResponseObject.toString());
                RxBus.getInstance().post(znResponseObject, "eventTagsUserLogin");
            }

            @Override
            public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                // The error payload is an empty string, so subscribers learn only that the call
                // failed; the request, response and exception are not passed on.
                RxBus.getInstance().post("", "eventTagsUserLoginError");
            }
        });
    }

    /**
     * Login with a business id. Unlike the overload above, BusinessId and UserName go to
     * addCommonHeader on the shared OkHttpUtils instance, not onto this request. Password is set
     * on this request only. Failure posts an empty string under "eventTagsUserLoginError".
     */
    public static void login(final Context context, final String businessid, final String username, final String password) {
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("BusinessId", businessid);
        paramJsonObj.put("UserName", username);
        paramJsonObj.put("Password", password);

        RequestHeaders headers = new RequestHeaders();
        headers.put("Content-Type", "application/json");
        headers.put("BusinessId", businessid);
        headers.put("UserName", username);
        // Content-Type is in this same header set, so it too is registered through addCommonHeader
        // rather than on this request.
        OkHttpUtils.getInstance().addCommonHeader(headers);

        // Password is added with the single name/value form of headers(), after postJson has set
        // the body.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/LoginNew")
                .tag(context)
                .postJson(HttpBiz.generateParamsJson("login", paramJsonObj))
                .headers("Password", password)
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "login: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsUserLogin");
                    }

                    @Override
                    public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                        RxBus.getInstance().post("", "eventTagsUserLoginError");
                    }
                });
    }

    /**
     * 根据用户id获取用户配置
     * @param context
     * @param userId
     */
    public static void getUserPushConfig(final Context context, final String userId) {
        // The user id goes in the body under the key "UserID". Only onResponse is overridden, so
        // failures are left to BeanCallBack's own onError.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserID", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "UserPushConfig/GetUserPushConfig").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getUserPushConfig", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getUserPushConfig: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetUserPushConfig");
                    }
                });
    }


    /**
     * 上传处理后的附件
     *
     * @param context
     * @param filePath
     * @param taskId
     */
    public static void addAttachmentInfo(final Context context, final String filePath, final String taskId) {
        // The file at filePath is uploaded unchanged, with no compression. If the file does not
        // exist, the request is still sent, just without a "datafile" part.
        RequestParams params = new RequestParams();
        File file = new File(filePath);
        if (file.exists()) {
            params.put("datafile", file);
        }

        // taskId is appended as the last path segment. For example, taskId "42" posts to BASE_URL
        // + "Attachment/AddAttachmentInfo/42".
        PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_URL + "Attachment/AddAttachmentInfo/" + taskId).headers(PrineroStringUtils.getHeader())
                .tag(context).params(params);

        request.execute(new BeanCallBack<ZnResponseObject>() {
            @Override
            public void onResponse(ZnResponseObject responseObject) {
                LogUtils.i("MyOkHttp", "addAttachmentInfo: " + responseObject.toString());
                RxBus.getInstance().post(responseObject, "eventTagsAddAttachmentInfo");
            }
        });
    }

    /**
     * 上传处理后的附件（多个文件）
     *
     * @param context
     * @param filePaths
     * @param taskId
     */
    public static void addAttachmentInfo(final Context context, final ArrayList<String> filePaths, final String taskId) {
        /**
         * 附件上传前压缩
         */
        Observable<String> myObservable = Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> sub) {
                        // This loop runs on an RxJava io thread because of
                        // subscribeOn(Schedulers.io()). The compressed copy is named from the MD5
                        // of the source path alone, so a path that already has a buffer file is
                        // skipped even if the image at that path has since changed.
                        for (String filename : filePaths) {
                            // 压缩到BUFFER文件夹下
                            String newFileName = FileUtils.BUFFER + MD5.md5(filename) +
                                    ".jpg";
                            // 避免重复压缩
                            if (!FileUtils.exists(newFileName)) {
                                // The decoded bitmap is passed to BitmapCompressor with the value
                                // 500, and the result replaces the original reference.
                                Bitmap bitmap = BitmapFactory.decodeFile(filename);
                                bitmap = BitmapCompressor.compressBitmap(bitmap, 500);

                                // The target file is created first, then filled by saveBitmapFile.
                                // Its existence is what the check above uses to skip the work next
                                // time.
                                File file = FileUtils.createFile(newFileName);
                                // 压缩完成之后，保存在 /buffer目录下
                                BitmapUtil.saveBitmapFile(bitmap, file);
                            }
                        }
                        // onNext is emitted once, after every path has been handled, so the upload
                        // starts only when the whole batch is ready. An exception on any file ends
                        // the loop and goes to onError, and then none of the files are uploaded.
                        sub.onNext("BitmapCompress over!");
                        sub.onCompleted();
                    }
                }
        ).subscribeOn(Schedulers.io());

        // There is no observeOn, so onNext and onError run on the same io thread as the
        // compression, and RxBus posts from them are made from that thread.
        Subscriber<String> mySubscriber = new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                // Each buffer name is rebuilt from the source path with the same MD5 rule, so it
                // points at the copy made above. The part key uses the original index: with three
                // paths whose second copy is missing, the parts are "datafile0" and "datafile2".
                RequestParams params = new RequestParams();
                for (int i = 0; i < filePaths.size(); i++) {
                    String newFileName = FileUtils.BUFFER + MD5.md5(filePaths.get(i)) +
                            ".jpg";
                    File file = new File(newFileName);
                    if (file.exists()) {
                        params.put("datafile" + i, file);
                    }
                }

                // All the compressed files go in one multipart request to the same per-task URL
                // that the single-file overload uses.
                PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_URL + "Attachment/AddAttachmentInfo/" + taskId)
                        .tag(context).headers(PrineroStringUtils.getHeader()).params(params);

                request.execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject responseObject) {
                        LogUtils.i("MyOkHttp", "addAttachmentInfo: " + responseObject.toString());
                        RxBus.getInstance().post(responseObject, "eventTagsAddAttachmentInfo");
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            // An exception while decoding, compressing or saving ends up here. Nothing is uploaded
            // and a response with result "false" is posted under "eventTagsAddAttachmentInfo".
            @Override
            public void onError(Throwable e) {
                // The failure is logged and then posted as a ZnResponseObject whose result is
                // "false". That shares the success tag, so subscribers must check the result
                // field.
                LogUtils.e("MyOkHttp", "addAttachmentInfo: " + e);
                ZnResponseObject failed = new ZnResponseObject();
                failed.setResult("false");
                RxBus.getInstance().post(failed, "eventTagsAddAttachmentInfo");
            }
        };

        // Subscribing starts the io-thread work. The method returns before compression or upload
        // have finished.
        myObservable.subscribe(mySubscriber);
    }

    /**
     * 文件上传
     *
     * @param context
     * @param filePaths
     * @param taskId
     * @param tag
     */
    public static void addAttachmentInfoWithTag(final Context context, final ArrayList<String> filePaths, final String taskId, final String tag) {
        // Compresses and uploads in the same way as the multi-file addAttachmentInfo, with the
        // same buffer names, part keys and URL. The difference is that both success and failure
        // are posted under the caller's tag, so several screens can tell their uploads apart.
        Observable<String> myObservable = Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> sub) {
                        for (String filename : filePaths) {
                            // 压缩到BUFFER文件夹下
                            String newFileName = FileUtils.BUFFER + MD5.md5(filename) +
                                    ".jpg";
                            // 避免重复压缩
                            if (!FileUtils.exists(newFileName)) {
                                Bitmap bitmap = BitmapFactory.decodeFile(filename);
                                bitmap = BitmapCompressor.compressBitmap(bitmap, 500);

                                File file = FileUtils.createFile(newFileName);
                                // 压缩完成之后，保存在 /buffer目录下
                                BitmapUtil.saveBitmapFile(bitmap, file);
                            }
                        }
                        sub.onNext("BitmapCompress over!");
                        sub.onCompleted();
                    }
                }
        ).subscribeOn(Schedulers.io());
        // As above, onNext and onError run on the io thread, since no observeOn is applied.
        Subscriber<String> mySubscriber = new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                // Buffer names are recomputed from the source paths. Keys keep the original index,
                // so skipped files leave gaps in the "datafileN" sequence.
                RequestParams params = new RequestParams();
                for (int i = 0; i < filePaths.size(); i++) {
                    String newFileName = FileUtils.BUFFER + MD5.md5(filePaths.get(i)) +
                            ".jpg";
                    File file = new File(newFileName);
                    if (file.exists()) {
                        params.put("datafile" + i, file);
                    }
                }

                PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_URL + "Attachment/AddAttachmentInfo/" + taskId).tag(context).headers(PrineroStringUtils.getHeader())
                        .params(params);

                request.execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject responseObject) {
                        LogUtils.i("MyOkHttp", "addAttachmentInfo: " + responseObject.toString());
                        // The success response goes to the caller-supplied tag, not to
                        // "eventTagsAddAttachmentInfo".
                        RxBus.getInstance().post(responseObject, tag);
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the untagged version, this error path does not log. It only posts a
                // ZnResponseObject with result "false" under the caller's tag.
                ZnResponseObject failed = new ZnResponseObject();
                failed.setResult("false");
                RxBus.getInstance().post(failed, tag);
            }
        };

        myObservable.subscribe(mySubscriber);
    }

    /**
     * 获取在BS权限内的用户
     *
     * @param context
     * @param userId
     */
    public static void selectUserInAuth(final Context context, final String userId) {
        // Sends the user id under "UserId", wrapped by generateParamsJson with the key
        // "selectUserInAuth". Only success is posted.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/SelectUserInAuth").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("selectUserInAuth", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "selectUserInAuth: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsUserSelectUserInAuth");
                    }
                });
    }

    /**
     * 动态获取项目
     *
     * @param context
     * @param userId
     */
    public static void getProjects(final Context context, final String userId) {
        // Posts to the OCRM basic-data path with the body wrapped under "getProjects". Failures
        // are not posted here.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/GetProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getProjects", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getProjects: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsBasicDataGetProjects");
                    }
                });
    }


    /**
     * 获取项目模块（客户关系客户列表等查询）
     *
     * @param context
     * @param userId
     */
    public static void getAppModules(final Context context, final String userId, final String TAG) {
        // Success goes to the caller-supplied TAG, while failure always goes to the fixed tag
        // "eventTagsGetAppModulesError". A caller that passes its own TAG must still listen on the
        // fixed error tag.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "App/GetAppModules").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAppModules", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getAppModules: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, TAG);
                    }

                    @Override
                    public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                        RxBus.getInstance().post("", "eventTagsGetAppModulesError");
                    }
                });
    }
    /**
     *获取需要当前用户处理的工单
     *
     * @param context
     * @param userId
     */
    public static void GetNeedHandleOrder(final Context context, final String userId,final String SSYUserId) {
        // This body is sent as plain JSON text, not wrapped by HttpBiz.generateParamsJson as most
        // calls in this class are.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserId", userId);
        paramJsonObj.put("SSYUserId", SSYUserId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/NeedHandleOrder/GetNeedHandleOrderList").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJsonObj.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "GetNeedHandleOrder: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsGetNeedHandleOrder");
                    }

                    @Override
                    public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                        // The error payload is an empty string under its own error tag, separate
                        // from the success tag.
                        RxBus.getInstance().post("", "eventTagsGetNeedHandleOrderError");
                    }
                });
    }

    /**
     * 获取token
     *
     * @param context
     */
    public static void accessToken(final Context context, String username, String password) {
        // Credentials are sent as form parameters to BASE_TOKEN_URL. The
        // PrineroStringUtils.getHeader() headers used by the BASE_URL calls are not added. The
        // response is parsed as TinyResponseObject, not ZnResponseObject.
        RequestParams requestParams = new RequestParams();
        // Credentials are sent as form parameters under "username" and "password", not as a JSON
        // body.
        requestParams.put("username", username);
        requestParams.put("password", password);

        LogUtils.e("accessToken:", "username=" + username);

        // The only extra header is "os" set to "android".
        PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_TOKEN_URL + "accessToken").tag(context).params(requestParams)
                .headers("os", "android");

        request.execute(new BeanCallBack<TinyResponseObject>() {
            @Override
            public void onResponse(TinyResponseObject znResponseObject) {
                LogUtils.i("MyOkHttp", "accessToken: " + znResponseObject.toString());
                RxBus.getInstance().post(znResponseObject, "eventTagsAccessToken");
            }

            @Override
            public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                // Failure posts an empty string under "eventTagsAccessTokenError", so subscribers
                // get no detail of the error.
                RxBus.getInstance().post("", "eventTagsAccessTokenError");
            }
        });
    }

    /**
     * 更新token
     *
     * @param context
     */
    public static void refreshToken(final Context context, String refreshToken) {
        RequestHeaders headers = new RequestHeaders();
        // The current token is read from preferences under the key "token". It is sent together
        // with the given refreshToken, and the request has no body.
        String token = PreferencesUtils.getFieldStringValue("token");
        headers.put("token", token);
        headers.put("refreshToken", refreshToken);
        headers.put("os", "android");

        PostRequest request = OkHttpUtils.post(BaseURLConfig.BASE_TOKEN_URL + "api/refreshToken").tag(context)
                .headers(headers);

        // Only onResponse is overridden, so a failed refresh posts nothing from this method.
        request.execute(new BeanCallBack<TinyResponseObject>() {
            @Override
            public void onResponse(TinyResponseObject responseObject) {
                LogUtils.i("MyOkHttp", "reFreshToken: " + responseObject.toString());
                RxBus.getInstance().post(responseObject, "eventTagsRefreshToken");
            }
        });
    }

    /**
     * 获取Url
     *
     * @param context
     * @param orgCode
     */
    public static void getAlarmUrl(final Context context, String orgCode) {
        // The org code goes in the body under "requestInfo", as plain JSON without the
        // generateParamsJson wrapper.
        JSONObject paramObj = new JSONObject();
        paramObj.put("requestInfo", orgCode);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Alarm/GetUrl").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramObj.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getAlarmUrl: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsPMSAlarmGetUrl");
                    }
                });
    }

    /**
     * 修改用户头像
     */
    public static void ModifyUserIcon(final Context context, JSONObject params) {
        // The caller builds the whole body, and it is posted as-is. A null params throws
        // NullPointerException before any request is made.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/ModifyUserInfo").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(params.toJSONString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "ModifyUserIcon: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsPMSModifyUserIcon");
                    }
                });
    }

    /**
     * 获取巡查工单的类别
     *
     * @param context
     * @param userId
     */
    public static void getMajorCategoriesByUserid(final Context context, String userId) {
        // The user id goes under "UserId", with the body wrapped under
        // "getMajorCategoriesByUserid". Only success is posted.
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/InspectionOrder/GetMajorCategoriesByUserID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMajorCategoriesByUserid", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getMajorCategoriesByUserid: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsPMSGetMajorCategoriesByUserID");
                    }
                });
    }

    /**
     * 获取知心人录音
     * @param context
     * @param relationID
     */
    public static void getVoiceAttachmentInfo(final Context context, String relationID) {
        // Sends the relation id under "RelationID", wrapped under "getVoiceAttachmentInfo".
        JSONObject paramJsonObj = new JSONObject();
        paramJsonObj.put("RelationID", relationID);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/VoiceAttachment/GetVoiceAttachmentInfo").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getVoiceAttachmentInfo", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getVoiceAttachmentInfo: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetVoiceAttachmentInfo");
                    }
                });
    }

    /**
     * 下载录音文件
     *
     * @param context
     * @param voicePath
     */
    public static void downloadVoiceFile(final Context context, String voicePath){
        // voicePath is used as the full GET URL, with none of the common headers. The file is
        // saved in FileUtils.VOICE as the MD5 of that URL plus ".amr", so the same URL always maps
        // to the same local file.
        OkHttpUtils.get(voicePath)
                .tag(context)
                .execute(new FileCallBack(FileUtils.VOICE, MD5.md5(voicePath) + ".amr") {
                    @Override
                    public void onResponse(File file) {
                        // The event carries an empty string, not the File. Subscribers must
                        // rebuild the path from the same MD5 of the URL to find it.
                        RxBus.getInstance().post("", "eventTagsSystemVoiceDownload");
                    }
                });
    }

    /**
     * 确认密码
     * @param context
     * @param password
     */
    public static void verifyPassword(final Context context, String password) {
        JSONObject paramJsonObj = new JSONObject();
        // The user name is not passed in. It is read from preferences under "userName", so it must
        // have been stored before this call.
        paramJsonObj.put("UserName", PreferencesUtils.getFieldStringValue("userName"));
        paramJsonObj.put("Password", password);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "User/VerifyPassword").tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("verifyPassword", paramJsonObj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "verifyPassword: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsSystemVerifyPassword");
                    }
                });
    }
}
