/*
 * Static helpers that send authenticated HTTP requests through MyOkHttp and hand the replies back
 * asynchronously, so every method returns as soon as its request is enqueued. Most methods read
 * the IM token stored under "imtoken" in PreferencesUtils, send it as the "token" header, build a
 * JSON body with fastjson's JSONObject, and tag the request with the caller's Context. Replies
 * reach the caller in one of two ways. Many methods post the raw response text on RxBus under a
 * fixed event name, with an empty string or "error" on failure, so a subscriber must already be
 * registered for that name before the call. The rest pass a caller-supplied IResponseHandler
 * straight through, and nothing is posted. The class holds no mutable state, only the log tag and
 * event-name constants.
 */
package com.pelrolio.palmtop.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.prinero.life.utils.LogUtils;
import com.google.gson.Gson;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.DownloadResponseHandler;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;
import com.pelrolio.palmtop.utils.LogFileUtil;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 描述::请求数据的地址
 */
public class HttpUrlHelper {

    /**
     * Prefix for the success and failure lines that the request methods below write to Logcat.
     */
    private final static String TAG = "MyOkHttp---helper";
    /**
     * RxBus event names that subscribers can use instead of literal strings.
     * EVENT_UPDATE_TEAM_INFO is the name updateTeamInfo posts on.
     */
    public static final String EVENT_Detals_PUBLIC_NUMBER="EVENT_Detals_PUBLIC_NUMBER";
    public static final String EVENT_FOCUS_PUBLIC_NUMBER="EVENT_FOCUS_PUBLIC_NUMBER";
    public static final String EVENT_UPDATE_TEAM_INFO="EVENT_UPDATE_TEAM_INFO";

    /**
     * 获取社区下的商家列表
     *
     * @param context
     * @param communityId 小区的 id
     */


    public static void getShopList(final Context context, String communityId) {

    }



    /**
     * 某个人新增或者删除对某个群的置顶消息
     *
     * @param context
     * @param isTop
     */

    public static void getTopMessage(final Context context, String isTop) {

    }

    /**
     * 获取群(组)共享信息
     *
     * @param context
     * @param imTeamid 聊天组id
     */
    public static void getCommunityTeamInfo(final Context context, int imTeamid) {

    }

    /**
     * 删除组共享信息
     *
     * @param context
     * @param messageId 要删除的共享信息的 id;
     */

    public static void deleteCommunityTeamInfoById(Context context, int messageId) {
        // The reply goes out on RxBus as "EVENT_DELETE_TEAM_BY_ID".
        JSONObject jsonObject = new JSONObject();
        // The whole body is {"id": messageId}. The Chinese label passed next is used only as the
        // prefix of the log lines written in postCommunityRequest.
        jsonObject.put("id", messageId);
        postCommunityRequest(context, UrlManager.deleteCommunityTeamInfo, jsonObject, "解散社团：", "EVENT_DELETE_TEAM_BY_ID");
    }

    /**
     * 获取群信息
     *
     * @param context
     * @param imTeamId
     */
    public static void getTeamInfo(final Context context, int imTeamId) {
        // The team lookup uses a fixed UrlManager path, and the team id travels only in the JSON
        // body.
        String url = UrlManager.getTeamInfo;
        // The token is read from preferences on every call, so a token stored after login is used
        // by the next request without any other setup.
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imTeamId", imTeamId);
        // POST with body {"imTeamId": n}. Building the request and calling enqueue happen in one
        // chain, and this method does not wait for the reply.
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String res = null;
                        try {
                            // OkHttp's ResponseBody.string() can be consumed only once, so the
                            // text is kept in res and reused for both the log line and the RxBus
                            // post.
                            res = response.body().string();
                            Log.i(TAG, "onSuccess: 获取群信息：" + res);
                            // Subscribers of EVENT_GET_TEAM_INFO receive the unparsed JSON text
                            // and must parse it themselves.
                            RxBus.getInstance().post(res, "EVENT_GET_TEAM_INFO");
                        } catch (IOException e) {
                            // If reading the body throws, nothing is posted, so a subscriber
                            // waiting on EVENT_GET_TEAM_INFO gets no event for this call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 获取群信息：" + error_msg);
                        // On a failed request an empty string is posted under the same event name,
                        // which is how subscribers tell failure apart from a JSON reply.
                        RxBus.getInstance().post("", "EVENT_GET_TEAM_INFO");
                    }

                    // Progress is not reported for these small JSON requests, so the callback is
                    // left empty.
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * 更新群(组)共享信息
     *
     * @param context
     * @param jsonObject
     */
    public static void updateCommunityTeamInfoById(Context context, JSONObject jsonObject) {
        // The caller's object is sent as it is. The reply goes out on RxBus as "UPDATE_COMMUNITY_INFO_BY_ID".
        postCommunityRequest(context, UrlManager.updateCommunityTeamInfo, jsonObject, "修改社团信息  ", "UPDATE_COMMUNITY_INFO_BY_ID");
    }

    /**
     * Posts a society (社团) request and hands its reply on RxBus under tag; an empty string means the request failed.
     */
    private static void postCommunityRequest(Context context, String url, JSONObject jsonObject, final String what,
                                             final String tag) {
        // The shared society-request path uses the same "imtoken" header as the public methods, so
        // both callers of this helper send the same credentials.
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        // The caller's JSONObject is serialised once here. Any changes the caller makes to it
        // after this call do not reach the request.
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The body is read and posted inside the try, so an IOException while
                            // reading skips the RxBus post entirely.
                            String res = response.body().string();
                            Log.i(TAG, "onSuccess: " + what + res);
                            // The tag parameter decides which subscribers see the reply. For
                            // example, deleteCommunityTeamInfoById passes
                            // "EVENT_DELETE_TEAM_BY_ID".
                            RxBus.getInstance().post(res, tag);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: " + what + error_msg);
                        // Failures always post an empty string under the same tag, never the error
                        // message, which goes only to the log.
                        RxBus.getInstance().post("", tag);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @param filePath
     * @param downloadResponseHandler
     */
    public static void downloadFile(final Context context, final String fileUrl, final String filePath, final DownloadResponseHandler downloadResponseHandler) {
        // The builder chain runs inside a Runnable on a pool from ThreadManager. The download
        // itself is still asynchronous through enqueue, and all results go to the caller's
        // DownloadResponseHandler.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // No token header is added to downloads, unlike the JSON and upload requests in
                // this class. The file lands at filePath as handled by MyOkHttp's download
                // builder.
                MyOkHttp.getInstance().download()
                        .tag(context)
                        .url(fileUrl)
                        .filePath(filePath)
                        .enqueue(downloadResponseHandler);
            }
        });
    }

    /**
     * 根据ID获取公众号详情信息
     *
     * @param context
     * @param id
     */
    public static void getPublicNumberById(final Context context, int id) {
        // The id is appended to the path as plain text and is also repeated in the body. For
        // example, id 42 gives getPublicNumberDesc + "42" and the body {"id":42}.
        String url = UrlManager.getPublicNumberDesc + id;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        // str starts as null so the log line after the try can still print when
                        // reading fails. In that case it logs "null" and nothing is posted.
                        String str = null;
                        try {
                            str = response.body().string();
                            // The detail reply goes to subscribers of EVENT_PUBLIC_BY_ID as raw
                            // text.
                            RxBus.getInstance().post(str, "EVENT_PUBLIC_BY_ID");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "onSuccess: 根据ID获取公众号详情" + str);
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 根据ID获取公众号详情" + error_msg);
                        // Failure sends an empty string under the same event name.
                        RxBus.getInstance().post("", "EVENT_PUBLIC_BY_ID");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * 上传文件，type 为 1 时按图片上传
     *
     * @param context
     * @param file
     */
    public static void uploadFile(final Context context, File file, int type, final IResponseHandler iResponseHandler) {

        // Two candidate addresses are built, and type picks between them. Type 1 adds "?type=img".
        // Any other value, for example 2, uses the bare upload path, because appending "" leaves
        // uploadFilePath unchanged.
        String url2 = UrlManager.uploadFilePath + "?type=img";
        String uploadUrl=UrlManager.uploadFilePath;
        String url0=uploadUrl+"";
        String url = type == 1 ? url2 : url0;
        // The multipart upload carries the file in a part named "file". All callbacks, including
        // progress, go to the caller's handler, and nothing is posted on RxBus.
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        MyOkHttp.getInstance().upload()
                .url(url)
                .tag(context)
                .addHeader("token", token)
                .addFile("file", file)
                .enqueue(iResponseHandler);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(final Context context, File file, final IResponseHandler handler) {
        // This overload always adds the query "?uploadMethod=fdfs" to the upload path, whatever
        // the file type. It uses the same "file" part name as the typed overload.
        String uploadAudio="?uploadMethod=fdfs";
        String uploadUrl=UrlManager.uploadFilePath+uploadAudio;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        MyOkHttp.getInstance().upload()
                .url(uploadUrl)
                .tag(context)
                .addHeader("token", token)
                .addFile("file", file)
                .enqueue(handler);
    }

    /**
     * 获取我的好友列表
     *
     * @param imId
     */
    public static void getMyFriendList(final Context context, String imId) {
        // The friend list is keyed by the imId string in the body, and the reply goes out as
        // EVENT_FRIEND_INFO.
        String url = UrlManager.getMyFriendList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imId", imId);
        MyOkHttp.getInstance().post()
                .url(url)
                .tag(context)
                .addHeader("token", token)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String s = null;
                        try {
                            s = response.body().string();
                            Log.i(TAG, "获取我的好友列表：onSuccess: " + s);
                            // Note that queryFriendInfoByImId posts on "EVENT_FRIEND_INFO_", with
                            // a trailing underscore. The two names are different events, so a
                            // subscriber to one never sees the other.
                            RxBus.getInstance().post(s, "EVENT_FRIEND_INFO");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "获取我的好友列表：onFailure: " + error_msg);
                        // Failure posts an empty string under EVENT_FRIEND_INFO.
                        RxBus.getInstance().post("", "EVENT_FRIEND_INFO");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }

    /**
     * 根据关键字搜索用户列表
     *
     * @param context
     * @param pageIndex
     * @param pageSize
     * @param condition
     */
    public static void searchFriendByKeyWords(final Context context, int pageIndex, int pageSize, String condition) {
        String url = UrlManager.searchFriendByKeyWords;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        // The community that scopes the search comes from stored preferences, not from a
        // parameter. It is sent exactly as stored.
        String communityId= PreferencesUtils.getFieldStringValue("communityId");
        Log.i(TAG, "searchFriendByKeyWords: pageIndex= "+pageIndex);
        JSONObject jsonObject = new JSONObject();
        // This endpoint takes the page number under the key "page", while searchTeamListByKeyWords
        // and getPublicArticleList send "pageIndex". Keep each key as it is for its endpoint.
        jsonObject.put("page", pageIndex);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("condition", condition);
        jsonObject.put("communityId",communityId);
        MyOkHttp.getInstance().post()
                .url(url)
                .tag(context)
                .addHeader("token", token)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String s = null;
                        try {
                            s = response.body().string();
                            Log.i(TAG, "搜索好友：onSuccess: " + s);
                            // Search results are delivered under "Event_userDo", in mixed case,
                            // which subscribers must match exactly.
                            RxBus.getInstance().post(s, "Event_userDo");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "搜索好友：onFailure: " + error_msg);
                        RxBus.getInstance().post("", "Event_userDo");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }


    /**
     * 获取我的群组列表
     *
     * @param imId
     * @param teamStatus
     */
    public static void getMyTeamList(final Context context, long imId, int teamStatus) {
        String url = UrlManager.getMyTeamList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imId", imId);
        // A teamStatus of -1 means the field is left out. For example, (imId 7, teamStatus -1)
        // sends {"imId":7}, while teamStatus 0 sends {"imId":7,"teamStatus":0}.
        if (teamStatus != -1) {
            jsonObject.put("teamStatus", teamStatus);
        }
        MyOkHttp.getInstance().post()
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .addHeader("token", token)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "获取我的群组列表onSuccess: " + str);
                            RxBus.getInstance().post(str, "EVENT_TEAM_LIST");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "获取我的群组列表onFailure: " + error_msg);
                        // Unlike most methods here, failure posts the literal "error" rather than
                        // an empty string. Subscribers of EVENT_TEAM_LIST must check for that
                        // value.
                        RxBus.getInstance().post("error", "EVENT_TEAM_LIST");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }

    /**
     * 查询某个群组列表
     *
     * @param condition
     * @param uid
     * @param pageIndex
     * @param pageSize
     */
    public static void searchTeamListByKeyWords(final Context context, String condition, int uid, int pageIndex, int pageSize) {
        // The team search sends condition, uid and the paging values unchanged, with no defaults
        // applied.
        String url = UrlManager.queryTeamList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        jsonObject.put("uid", uid);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", pageSize);
        MyOkHttp.getInstance().post()
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .addHeader("token", token)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "搜索群组列表onSuccess: " + str);
                            // Results are delivered under EVENT_TEAM_INFO_DB as raw text.
                            RxBus.getInstance().post(str, "EVENT_TEAM_INFO_DB");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "搜索群组列表onFailure: " + error_msg);
                        // Failure posts an empty string under EVENT_TEAM_INFO_DB.
                        RxBus.getInstance().post("", "EVENT_TEAM_INFO_DB");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });


    }

    /**
     * 获取群组成员
     *
     * @param context
     * @param imTeamId
     */
    public static void getTeamNumberByTeamId(final Context context, int imTeamId) {
        // The member list is requested by team id alone, and the reply goes out as
        // EVENT_TEAM_NUMBER.
        String url = UrlManager.queryTeamNumberByTeamId;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imTeamId", imTeamId);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "获取群成员列表onSuccess: " + str);
                            RxBus.getInstance().post(str, "EVENT_TEAM_NUMBER");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "获取群成员列表onFailure: " + error_msg);
                        // Failure posts an empty string under EVENT_TEAM_NUMBER.
                        RxBus.getInstance().post("", "EVENT_TEAM_NUMBER");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * 群管理中修改群信息 名称、简介
     *
     * @param context
     * @param imTeamId
     * @param teamName
     * @param imId
     * @param teamDesc
     * @param limit          人数上限
     * @param teamAddCheck   是否验证加入
     * @param teamAddMethod  加入方式
     */
    public static void updateTeamInfo(final Context context, long imTeamId, String teamName, long imId, String teamDesc,
                                      int limit, int teamAddCheck, int teamAddMethod) {
        // Builds a partial update: only imTeamId and imId are always sent, and each other field is
        // added only when its value counts as set.
        String url = UrlManager.updateTeamInfo;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imTeamId", imTeamId);
        jsonObject.put("imId", imId);
        // TextUtils.isEmpty treats both null and "" as empty, so neither name nor description can
        // be cleared to an empty string through this method.
        if (!TextUtils.isEmpty(teamName)) {
            jsonObject.put("teamName", teamName);
        }
        if (!TextUtils.isEmpty(teamDesc)) {
            jsonObject.put("teamDesc", teamDesc);
        }
        // limit and teamAddCheck are sent only when they are greater than 0, so a value of 0
        // cannot be sent for either.
        if (limit > 0) {
            jsonObject.put("limit", limit);
        }
        if (teamAddCheck > 0) {
            jsonObject.put("teamAddCheck", teamAddCheck);
        }
        // teamAddMethod uses a different threshold: any value from 0 up is sent, and -1 leaves it
        // out. For example, (limit 0, teamAddCheck 0, teamAddMethod 0) sends teamAddMethod 0 but
        // neither limit nor teamAddCheck.
        if (teamAddMethod > -1) {
            jsonObject.put("teamAddMethod", teamAddMethod);
        }
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "onSuccess: 修改群信息  " + str);
                            // The reply is posted on the public EVENT_UPDATE_TEAM_INFO constant,
                            // so subscribers can reference the constant instead of a literal.
                            RxBus.getInstance().post(str, EVENT_UPDATE_TEAM_INFO);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 修改群信息  " + error_msg);
                        // Failure posts an empty string on the same constant.
                        RxBus.getInstance().post("", EVENT_UPDATE_TEAM_INFO);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }

    /**
     * 创建群
     *
     * @param context
     * @param teamName
     * @param imId
     * @param teamDesc
     * @param limit
     * @param teamAddCheck
     * @param teamAddMethod
     * @param listF
     * @param teamStatus
     */
    public static void createTeam(final Context context, String teamName, int imId, String teamDesc,
                                  int limit, int teamAddCheck, int teamAddMethod, String listF,
                                  int teamStatus) {
        // Unlike updateTeamInfo, createTeam puts every field into the body unconditionally,
        // including empty strings and zero values. listF is sent as the caller's string without
        // any processing.
        String url = UrlManager.createTeam;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teamName", teamName);
        jsonObject.put("imId", imId);
        jsonObject.put("teamDesc", teamDesc);
        jsonObject.put("limit", limit);
        jsonObject.put("teamAddCheck", teamAddCheck);
        jsonObject.put("teamAddMethod", teamAddMethod);
        jsonObject.put("listF", listF);
        jsonObject.put("teamStatus", teamStatus);
        // The full request body is logged before sending, so the exact payload appears in Logcat
        // even when the request fails.
        Log.i(TAG, "createTeam: 创建群：" + jsonObject.toString());
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "onSuccess: 创建群 " + str);
                            // The creation reply goes out as EVENT_CREATE_TEAM.
                            RxBus.getInstance().post(str, "EVENT_CREATE_TEAM");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 创建群 " + error_msg);
                        RxBus.getInstance().post("", "EVENT_CREATE_TEAM");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }
                });
    }

    /**
     * 【我的伙伴（好友）】列表查询某个好友信息
     */
    public static void queryFriendInfoByImId(final Context context, final long imId) {
        // Looks up one friend by imId. The imId parameter is final although only the body uses it.
        String url = UrlManager.queryFriendInfoByImId;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imId", imId);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "onSuccess: 获取好友信息：" + str);
                            // The tag ends with an underscore ("EVENT_FRIEND_INFO_"), which keeps
                            // this reply apart from getMyFriendList's EVENT_FRIEND_INFO.
                            RxBus.getInstance().post(str, "EVENT_FRIEND_INFO_");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 获取好友信息：" + error_msg);
                        RxBus.getInstance().post("", "EVENT_FRIEND_INFO_");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }




    /**
     * 根据imId获取用户信息
     *
     * @param context
     */
    public static void getUserInfoByImId(Context context, long imId, IResponseHandler iResponseHandler) {
        // The user lookup hands every callback to the caller's handler, so nothing is logged or
        // posted on RxBus here.
        String url = UrlManager.getUserInfoByImId;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imId", imId);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(iResponseHandler);
    }

    /**
     * 获取服务列表
     */
    public static void queryServiceList(final Context context, String communityId) {
        // The service list request is scoped by the communityId parameter.
        String url = UrlManager.queryServiceList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        // sType and sAppType are fixed at 0 for every call, and callers cannot change them.
        jsonObject.put("sType", 0);
        jsonObject.put("sAppType", 0);
        jsonObject.put("communityId", communityId);
        MyOkHttp.getInstance()
                .post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "onSuccess: 获取服务列表" + str);
                            // Services are delivered under EVENT_TAG_SERVICE.
                            RxBus.getInstance().post(str, "EVENT_TAG_SERVICE");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        // On failure the empty string is posted before the log line. The order has
                        // no effect on subscribers.
                        RxBus.getInstance().post("", "EVENT_TAG_SERVICE");
                        Log.i(TAG, "onFailure: 获取服务列表" + error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * 获取该小区下的公众号列表
     *
     * @param context
     */

    public static void getPublicNumberList(final Context context) {
        // The public-account list is scoped by the stored community id, sent under the key
        // "community" rather than "communityId". useType is fixed at 1.
        String url = UrlManager.getPublicNumberList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("community", PreferencesUtils.getFieldStringValue("communityId"));
        jsonObject.put("useType", 1);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String string = null;
                        try {
                            // If reading the body throws, string stays null and the post below
                            // still runs, so subscribers of EVENT_PUBLIC_LIST can receive null.
                            string = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "onSuccess: 获取公众号列表" + string);
                        // getMyPublicNumberList with page "1" posts on the same EVENT_PUBLIC_LIST
                        // name, so a subscriber cannot tell which of the two calls produced a
                        // given event.
                        RxBus.getInstance().post(string, "EVENT_PUBLIC_LIST");
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 获取公众号列表" + error_msg);
                        RxBus.getInstance().post("", "EVENT_PUBLIC_LIST");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }


    /**
     * 获取我关注的公众号列表
     *
     * @param context
     * @param imId
     */
    public static void getMyPublicNumberList(final Context context, long imId, String condition, final String page) {
        // The address comes from Nconstants (Nbase plus selectAddressBookAll) rather than
        // UrlManager.
        String url = Nconstants.Nbase + Nconstants.selectAddressBookAll;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imId", imId);
        // The page parameter is sent as requestCode and also chooses the RxBus event name in both
        // callbacks, so both uses must agree on "1" and "2".
        jsonObject.put("requestCode", page);//查询我关注的公众号  1   查询所有公众号  2
        jsonObject.put("condition", condition);//搜索关键字
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String string = null;
                        try {
                            string = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // page picks the event name: "1" posts on EVENT_PUBLIC_LIST, "2" on
                        // EVENT_MY_PUBLIC_LIST, and any other value posts nothing. A null page
                        // throws here inside the callback, not at the call.
                        if (page.equals("1")) {
                            RxBus.getInstance().post(string, "EVENT_PUBLIC_LIST");
                            LogUtils.i(TAG, "获取我关注的公众号列表");
                        } else if (page.equals("2")) {
                            RxBus.getInstance().post(string, "EVENT_MY_PUBLIC_LIST");
                            LogUtils.i(TAG, "获取所有的公众号列表");
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        // Failure replies differ by page: "1" posts "error", while "2" posts an
                        // empty string.
                        if (page.equals("1")) {
                            RxBus.getInstance().post("error", "EVENT_PUBLIC_LIST");
                            LogUtils.i(TAG, "获取我关注的公众号列表");
                        } else if (page.equals("2")) {
                            RxBus.getInstance().post("", "EVENT_MY_PUBLIC_LIST");
                            LogUtils.i(TAG, "获取所有的公众号列表");
                        }
                        // Every failure is also appended to the log file under
                        // "getMyPublicNumberList", whatever page was, including values that posted
                        // nothing.
                        LogFileUtil.writeLogToFile(context, "获取所有的公众号列表：" + error_msg, "getMyPublicNumberList");

                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }


    /**
     * 关注某个公众号
     */
    public static void focusPublicNumberById(final Context context, long imId, int id, String type, final String tag) {
        // The follow request also uses the Nconstants base rather than UrlManager. type is sent as
        // the caller's string, alongside the numeric id and imId.
        String url = Nconstants.Nbase + Nconstants.insertOrUpdate;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("imId", imId);
        jsonObject.put("type", type);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        String string = null;
                        try {
                            string = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "onSuccess: 关注某个公众号" + string);
                        // The caller chooses the event name, so several screens can issue follow
                        // requests and each receives only its own reply. A failed body read posts
                        // null here.
                        RxBus.getInstance().post(string, tag);
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onFailure: 关注某个公众号" + error_msg);
                        RxBus.getInstance().post("", tag);
                        // Follow failures go to Logcat, to RxBus as an empty string and to the log
                        // file under "focusPublicNumberById".
                        LogFileUtil.writeLogToFile(context, "关注某个公众号失败：" + error_msg, "focusPublicNumberById");

                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }



    /**
     * 获取离线消息
     * 获取某个用户的离线消息列表
     *
     * @param context
     * @param isPage
     * @param pageSize
     * @param receiveUserId
     */
    public static void getMyOffLineMessageList(final Context context, int isPage, int pageSize, String receiveUserId, IResponseHandler iResponseHandler) {
        // The offline-message query sends receiveUserId with isPage and pageSize. Handling of the
        // reply is left entirely to the caller's handler.
        String url = UrlManager.getOffLienMessage;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("receiveUserId", receiveUserId);
        jsonObject.put("isPage", isPage);
        jsonObject.put("pageSize", pageSize);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject.toString())
                .enqueue(iResponseHandler);
    }

    /**
     * 读取离线消息接口
     *
     * @param context
     * @param iResponseHandler
     */
    public static void readOffLineMessage(final Context context, List<Map<String, String>> mList, IResponseHandler iResponseHandler) {
        String url = UrlManager.readOffLineMessage;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        // Gson serialises the list itself, so the body is a JSON array rather than an object. For
        // example, one map {"id":"5"} becomes [{"id":"5"}], and an empty list becomes [].
        String jsonObject = new Gson().toJson(mList);
        MyOkHttp.getInstance().post()
                .addHeader("token", token)
                .url(url)
                .tag(context)
                .jsonParams(jsonObject)
                .enqueue(iResponseHandler);
    }

    /**
     * 上传异常日志，成功后删除本地文件
     *
     * @param context
     * @param file
     */
    public static void uploadCrashLogTxt(final Context context, final File file) {
        // The crash log is sent as a multipart upload whose file part is named "fileName", unlike
        // the "file" part used by uploadFile.
        String url = UrlManager.uploadCrashLog;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        MyOkHttp.getInstance().upload()
                .url(url)
                .tag(context)
                .addHeader("token", token)
                .addFile("fileName", file)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            LogUtils.i(TAG, "onSuccess: 上传异常日志成功" + str);
                            // The reply is parsed into ResponseBean with fastjson. Only a non-null
                            // bean whose code is 0 causes the local file to be deleted; any other
                            // reply leaves the file in place.
                            ResponseBean responseBean = JSON.parseObject(str, ResponseBean.class);
                            if (responseBean != null && responseBean.getCode() == 0) {
                                boolean delete = file.delete();
                                if (delete) Log.i(TAG, "onSuccess: 本地异常日志文件删除成功！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        LogUtils.i(TAG, "onFailure: 上传异常日志失败" + error_msg);
                        // A failed upload keeps the file and records the error in the log file
                        // under "uploadCrashLogTxt".
                        LogFileUtil.writeLogToFile(context, "上传异常日志失败：" + error_msg, "uploadCrashLogTxt");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // Progress is logged on every callback with current and total byte counts,
                        // so a large file produces many log lines.
                        LogUtils.i(TAG, "onProgress: 上传异常日志" + currentBytes + "    " + totalBytes);
                    }
                });
    }

    /**
     * 提交用户行为日志接口
     *
     * @param context
     * @param jsonTime
     */
    public static void uploadActionLog(final Context context, String jsonTime) {
        // The caller's jsonTime string is sent verbatim as the JSON body, with no wrapping or
        // validation.
        String url = UrlManager.uploadActionLog;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        MyOkHttp.getInstance()
                .post()
                .tag(context)
                .url(url)
                .addHeader("token", token)
                .jsonParams(jsonTime)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        // Success is logged before the body is read, so this line appears even
                        // when the read fails and nothing is posted.
                        Log.i(TAG, "onSuccess: 上传行为日志成功");
                        try {
                            String str = response.body().string();
                            // The reply is posted as DELETE_BEAN. A failed request posts an empty
                            // string under the same name, so subscribers can tell the two cases
                            // apart.
                            RxBus.getInstance().post(str, "DELETE_BEAN");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "onSuccess: 上传行为日志失败" + error_msg);
                        RxBus.getInstance().post("", "DELETE_BEAN");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }

    /**
     * Fetches one page of articles for the given id. The reply goes out as PUBLIC_ARTICLE_LIST,
     * and failures are also written to the log file.
     */
    public static void getPublicArticleList(final Context context, int id, int pageIndex, int pageSize) {
        String url = UrlManager.getPublicArticleList;
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", pageSize);
        MyOkHttp.getInstance()
                .post()
                .tag(context)
                .url(url)
                .addHeader("token", token)
                .jsonParams(jsonObject.toString())
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String str = response.body().string();
                            Log.i(TAG, "获取公众号文章列表 onSuccess: " + str);
                            // The article page is delivered as raw text for subscribers to parse.
                            RxBus.getInstance().post(str, "PUBLIC_ARTICLE_LIST");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        Log.i(TAG, "获取公众号文章列表 onFailure: " + error_msg);
                        RxBus.getInstance().post("", "PUBLIC_ARTICLE_LIST");
                        // Failure posts an empty string and also appends the error to the log file
                        // under "getPublicArticleList".
                        LogFileUtil.writeLogToFile(context, "获取公众号文章列表失败：" + error_msg, "getPublicArticleList");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });

    }

    /**
     * Logs out of the IM side using the stored "imtoken". With a null context it returns before
     * any request is made.
     */
    public static void loginOutImToken(final Context context) {
        if (context == null) return;
        String imToken = PreferencesUtils.getFieldStringValue("imtoken");
        String url = UrlManager.loginOutImToken;
        // No JSON body is set on this POST, and the token header is the only credential sent. The
        // reply is only logged, so callers get no RxBus event or callback.
        MyOkHttp.getInstance().post().url(url).tag(context).addHeader("token", imToken)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String responseStr = response.body().string();
                            LogUtils.i(TAG, "退出登录（IM模块）--" + responseStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        LogUtils.i(TAG, "退出登录（IM模块）onFailure --" + error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * Logs out of the SDK side. This token comes from PreferencesUtil under the key "token", read
     * through the context, not from the "imtoken" value used elsewhere in this class.
     */
    public static void loginOutSdkToken(final Context context) {
        if (context == null) return;
        String sdkToken = PreferencesUtil.getFieldStringValue(context, "token");
        // The logout address is a fixed string in this method rather than a UrlManager entry, so
        // it has to be changed here directly.
        String url = "https://gateway.example/api/logout";
        MyOkHttp.getInstance().post().url(url).tag(context).addHeader("token", sdkToken)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String responseStr = response.body().string();
                            LogUtils.i(TAG, "退出登录(Sdk模块)--" + responseStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        // As with the IM logout, failure is only logged and nothing is posted to
                        // callers.
                        LogUtils.i(TAG, "退出登录（Sdk模块）onFailure --" + error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

}
