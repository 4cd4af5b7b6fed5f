/* The login plugin's calls to the IM server (retrofit over the base address the app saved, "base_url_flag"). */
package com.yuntongxun.plugin.login.retrofit;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.login.retrofit.model.CRequestIMInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestLableInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestSaveLableBody;
import com.yuntongxun.plugin.login.retrofit.model.CRequestSaveOwnerInfo;
import com.yuntongxun.plugin.login.retrofit.model.ClientAuth;
import com.yuntongxun.plugin.login.retrofit.model.GetAppInfoRequest;
import com.yuntongxun.plugin.login.retrofit.model.SetUserInfo;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.MD5Util;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestAppBody;
import com.yuntongxun.plugin.login.retrofit.model.CRequestServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.CResponseAppInfo;
import com.yuntongxun.plugin.login.retrofit.model.CResponseServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.CheckSMSCode;
import com.yuntongxun.plugin.login.retrofit.model.FeedBack;
import com.yuntongxun.plugin.login.retrofit.model.GetImgCode;
import com.yuntongxun.plugin.login.retrofit.model.GetVOIPUserInfo;
import com.yuntongxun.plugin.login.retrofit.model.GetVersion;
import com.yuntongxun.plugin.login.retrofit.model.UpdatePwd;
import com.yuntongxun.plugin.login.retrofit.model.VerifyCode;
import com.yuntongxun.plugin.login.retrofit.model.base.Request;
import com.yuntongxun.plugin.login.retrofit.model.base.RequestBean;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and sends the login plugin's requests to the IM server. Each public call gets a new
 * Retrofit service from service(), which sets the JSON and Date headers. For signed calls it also
 * adds an Authorization signature from getAuth and the current user id. Most bodies are wrapped in
 * the Request/RequestBean envelope and answered through SimpleCallBack. initURLConfig stores the
 * server address lists from login in static lists, and getLvsServer, getFileServer and
 * getAgentHistoryMessage read them back.
 */
public class RequestUtils {
    private static final String TAG = "RongXin.RequestUtils";
    /**
     * Logs only the URL at debug level and passes the request on unchanged. It is registered after
     * the header interceptor, so the request it sees already has the added headers.
     */
    public static final Interceptor httpLoggingInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            LogUtil.d(TAG, "request " + chain.request().url());
            return chain.proceed(chain.request());
        }
    };
    /**
     * Shared static state that only initURLConfig sets. Each list is replaced as a whole, never
     * appended to, and stays empty until the first call.
     */
    private static final List<String> connectors = new ArrayList<>();
    private static final List<String> lvs = new ArrayList<>();
    private static final List<String> fileServers = new ArrayList<>();

    private static String baseUrl() {
        String s = ECPreferences.getSharedPreferences().getString("base_url_flag", "");
        return s.endsWith("/") ? s : s + "/";
    }

    /**
     * The signature is the lowercase hex MD5 of the GMT date string, the account and the password,
     * joined in that order. service() passes in the same instant it puts in the Date header.
     */
    public static String getAuth(long timeMillis, String account, String clientPwd) {
        return MD5Util.md5(DateUtil.toGMTString(timeMillis) + account + clientPwd).toLowerCase();
    }

    /**
     * Takes the credentials from the stored client info of the current user id if there is one,
     * otherwise from the in-memory ClientUser. If neither exists, the signature is an empty
     * string.
     */
    private static String getAuth(long timeMillis) {
        RXClientInfo info = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
        if (info != null) {
            return getAuth(timeMillis, info.getAccount(), info.getClientPwd());
        }
        ClientUser user = AppMgr.getClientUser();
        return user == null ? "" : getAuth(timeMillis, user.getUserId(), user.getPassword());
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call. The time is read only once,
     * here, so each request through this service carries the Date of its creation and is signed
     * with that same instant.
     */
    private static RequestService service(final boolean signed) {
        final long time = System.currentTimeMillis();
        OkHttpClient.Builder b = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Request.Builder rb = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Date", DateUtil.toGMTString(time));
                // Unsigned calls (app login, captcha, verify code, SMS check, client auth, app
                // info) send only the two plain headers.
                if (signed) {
                    rb.addHeader("Authorization", getAuth(time)).addHeader("Account", AppMgr.getUserId());
                }
                return chain.proceed(rb.build());
            }
        }).addInterceptor(httpLoggingInterceptor);
        return new Retrofit.Builder().client(b.build()).baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestService.class);
    }

    /**
     * Nests the body in RequestBean and then in Request, the envelope that most calls below send.
     */
    private static <T> Request<T> wrap(T body) {
        return new Request<>(new RequestBean<>(body));
    }

    /** Logs in through the app's own auth server (its token is the password). */
    public static void getChangChenAppInfo(CRequestAppBody body, Callback<CResponseAppInfo> callback) {
        service(false).getChangChengAppInfo(body).enqueue(callback);
    }

    public static void getServiceIdByUserId(CRequestServiceIdBody body, Callback<CResponseServiceIdBody> callback) {
        service(true).getServiceIdByUserId(body).enqueue(callback);
    }

    /** Keeps the IM server addresses of the login answer (connector, LVS, file server). */
    public static void initURLConfig(List<String> connector, List<String> lvsList, List<String> fileServer) {
        // Each list is replaced, not merged; a null argument leaves that list empty, so its getter
        // then returns null.
        replace(connectors, connector);
        replace(lvs, lvsList);
        replace(fileServers, fileServer);
    }

    private static void replace(List<String> to, List<String> from) {
        to.clear();
        if (from != null) {
            to.addAll(from);
        }
    }

    /**
     * Only the first address is used. The result is null until initURLConfig has supplied a
     * non-empty list.
     */
    public static String getLvsServer() {
        return lvs.isEmpty() ? null : lvs.get(0);
    }

    public static String getFileServer() {
        return fileServers.isEmpty() ? null : fileServers.get(0);
    }

    public static void getVOIPUserInfo(String type, String account, List<String> users, SimpleCallBack callback) {
        service(true).getVOIPUserInfo(wrap(new GetVOIPUserInfo(type, account, users))).enqueue(callback);
    }

    public static void getImgCode(String codeKey, SimpleCallBack callback) {
        service(false).getImgCode(wrap(new GetImgCode(codeKey))).enqueue(callback);
    }

    public static void getVerifyCode(String flag, String type, String mobile, String codeKey, String imgCode, SimpleCallBack callback) {
        service(false).getVerifyCode(wrap(new VerifyCode(flag, type, mobile, codeKey, imgCode))).enqueue(callback);
    }

    public static void checkSMSCode(String account, String mobile, String code, SimpleCallBack callback) {
        service(false).checkSMSCode(wrap(new CheckSMSCode(account, mobile, code))).enqueue(callback);
    }

    public static void updatePwd(String mobile, String type, String auth, String newPwd, SimpleCallBack callback) {
        service(true).updatePwd(wrap(new UpdatePwd(mobile, type, auth, newPwd))).enqueue(callback);
    }

    public static void feedBack(String content, SimpleCallBack callback) {
        service(true).feedBack(wrap(new FeedBack(AppMgr.getUserId(), content))).enqueue(callback);
    }

    public static void checkUpdate(String account, String version, String type, SimpleCallBack callback) {
        service(true).getVersion(wrap(new GetVersion(account, version, type))).enqueue(callback);
    }

    /** Remembers the last phone number that logged in. */
    public static void saveLoginedPhoneNum(JSONObject json) {
        // commit() writes synchronously on the calling thread and overwrites the earlier value, so
        // the key holds only the latest JSON text.
        ECPreferences.getSharedPreferences().edit().putString("logined_phone_num", json.toString()).commit();
    }
    public static void doClientAuth(String loginName, String type, String codeKey, String imgCode, String pwd, SimpleCallBack callback) {
        // Unsigned; the app version is sent with the given fields and two fixed values.
        service(false).doClientAuth(wrap(new ClientAuth(loginName, type, codeKey, imgCode, pwd,
                RongXinApplicationContext.getVersion(), "", "1"))).enqueue(callback);
    }

    public static void setUserInfo(RXClientInfo info, byte[] photo, SimpleCallBack callback) {
        // The photo travels inside the JSON as Base64 without line breaks. With no photo, both
        // content and file type are empty strings; otherwise the type is 'jpg'. info must not be
        // null.
        String content = photo == null ? "" : android.util.Base64.encodeToString(photo, android.util.Base64.NO_WRAP);
        service(true).setUserInfo(wrap(new SetUserInfo(info.getAccount(), info.getPhonenum(), info.getNickname(),
                info.getSignature(), content, photo == null ? "" : "jpg"))).enqueue(callback);
    }

    public static void getAppInfo(String sysId, String token, String account, Callback callback) {
        // This call carries its own signature, passed to the service method: the lowercase MD5 of
        // sysId, token and the current GMT date, in that order. Unlike getAuth, the date comes
        // last here.
        String sig = MD5Util.md5(sysId + token + DateUtil.toGMTString(System.currentTimeMillis())).toLowerCase();
        service(false).getAppInfo(sig, new GetAppInfoRequest(sysId, account)).enqueue(callback);
    }

    public static void getAllOwnerLable(String account, SimpleCallBack callback) {
        service(true).getAllOwnerLable(wrap(new CRequestLableInfo(account))).enqueue(callback);
    }

    public static void getAllManagerLable(String account, SimpleCallBack callback) {
        service(true).getAllManagerLable(wrap(new CRequestLableInfo(account))).enqueue(callback);
    }

    /**
     * account is always the current user's id; only the owner account and the labels come from the
     * caller.
     */
    public static void saveOwnerLable(String ownerAccount, List<String> labelIds, SimpleCallBack callback) {
        service(true).saveOwnerLable(wrap(new CRequestSaveOwnerInfo(AppMgr.getUserId(), ownerAccount, labelIds))).enqueue(callback);
    }

    public static void saveManagerLable(String managerAccount, String grade, String content, List<String> labelIds, SimpleCallBack callback) {
        service(true).saveManagerLable(wrap(new CRequestSaveLableBody(AppMgr.getUserId(), managerAccount, grade, content, labelIds))).enqueue(callback);
    }

    /** History of an agent chat, asked from the LVS server of the login answer (else the base address). */
    public static void getAgentHistoryMessage(CRequestIMInfo info, Callback<okhttp3.ResponseBody> callback) {
        String lvs = getLvsServer();
        String url = (lvs == null ? baseUrl() : (lvs.endsWith("/") ? lvs : lvs + "/")) + "agent/getHistoryMessage";
        long time = System.currentTimeMillis();
        // The full URL and a signature from a separate time reading go to the service method, in
        // addition to the headers that service(true) adds itself.
        service(true).getAgentHistoryMessage(url, getAuth(time), info).enqueue(callback);
    }
}
