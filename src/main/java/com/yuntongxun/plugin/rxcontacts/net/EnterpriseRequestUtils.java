/*
 * Builds a fresh Retrofit client for each request and starts the two contacts calls
 * asynchronously. Each public call method reads the current time once and derives an MD5 auth
 * token from that time plus an account and password. It passes both to getRequestService, whose
 * interceptor sends the same time as the Date header. The base URL comes from the caller or from
 * the saved base_url_flag preference. Results reach the caller only through its Callback, via
 * enqueue. Two TLS helpers are also exposed: a hostname verifier and a socket factory.
 */
package com.yuntongxun.plugin.rxcontacts.net;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.MD5Util;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.rxcontacts.net.model.CRequestOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.net.model.CResponseOwner;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.model.GetAllUserInfo;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Request;
import com.yuntongxun.plugin.rxcontacts.net.model.base.RequestBean;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Response;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EnterpriseRequestUtils {
    private static final String TAG = ".rxcontacts.EnterpriseRequestUtils";


    /**
     * Each check is handed to the platform's default hostname verifier, so a host passes only when
     * that verifier accepts it.
     */
    public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Initialising the factory with a null KeyStore loads the system trust store, and the first
     * X509TrustManager it offers is returned. Setup failures are rethrown as CertificateException,
     * as is finding no such manager, so callers inside a handshake check see a certificate error.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Returns a TLS socket factory whose server-certificate check defers to the default trust
     * manager. Returns null, after printing the stack trace, if the TLS context cannot be created
     * or initialised, so callers must handle a null factory.
     */
    public static SSLSocketFactory trustAllHosts() {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain,
                                                   String authType)
                            throws CertificateException {
                        // A default trust manager is looked up again on every server check, and
                        // any rejection it throws propagates and fails the handshake.
                        defaultTrustManager().checkServerTrusted(chain, authType);
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain,
                                                   String authType)
                            throws CertificateException {
                    }
                }
        };
        SSLSocketFactory factory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            factory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    /**
     * Passes a null base URL, so the saved base_url_flag preference is used.
     */
    private static EnterpriseRequestService getRequestService(String auth, final long timeMillis) {
        return getRequestService(auth, timeMillis, null);
    }

    /**
     * Nothing is cached: every call builds a new OkHttp client and Retrofit instance. timeMillis
     * must be the same instant that auth was hashed from, because the interceptor sends exactly
     * that instant as the Date header.
     */
    private static EnterpriseRequestService getRequestService(String auth, final long timeMillis, String baseurl) {

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                LogUtil.e(TAG, "chain.request().body() " + chain.request().body());
                // Each outgoing request is rebuilt with the JSON content type, the GMT Date string
                // and the Authorization token. The auth value comes from getAuth and is used as
                // given.
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Date", DateUtil.toGMTString(timeMillis))
                        .addHeader("Authorization", auth).build());
            }
        });
        // The logging interceptor is added after the header interceptor, so the request it
        // receives already carries these headers.
        builder.addInterceptor(RequestUtils.httpLoggingInterceptor);


        // A null or empty baseurl falls back to the stored preference. If that preference is unset
        // too, the empty string reaches baseUrl, and Retrofit throws IllegalArgumentException for
        // it.
        String s = baseurl;
        if (TextUtil.isEmpty(baseurl)) {
            s = ECPreferences.getSharedPreferences().getString("base_url_flag", "");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(s).addConverterFactory(GsonConverterFactory.create()).build();

        return retrofit.create(EnterpriseRequestService.class);
    }


    /**
     * The token is the lower-cased MD5 of the GMT date string for timeMillis, followed directly by
     * the account and then the password, with no separator. Example: for time T, account "a" and
     * password "p", the hashed text is GMT(T) + "ap".
     */
    public static String getAuth(long timeMillis,String account, String clientPwd) {
        LogUtil.d(TAG, "new getAuth " + timeMillis +  " " + account);
        return MD5Util.md5(DateUtil.toGMTString(timeMillis) + account + clientPwd).toLowerCase();
    }

    /**
     * Uses the same hash as the overload above. Credentials come first from the client info stored
     * for the current user id. If none is stored, it falls back to the in-memory ClientUser's id
     * and password, and returns null when that user is also absent.
     */
    public static String getAuth(long timeMillis) {
        RXClientInfo clientInfo = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
        String auth = null;
        if (clientInfo != null) {
            auth = MD5Util.md5(DateUtil.toGMTString(timeMillis) + clientInfo.getAccount() + clientInfo.getClientPwd()).toLowerCase();
        } else {
            ClientUser currentUser = AppMgr.getClientUser();
            auth = currentUser == null ? null : MD5Util.md5(DateUtil.toGMTString(timeMillis) + currentUser.getUserId() + currentUser.getPassword()).toLowerCase();

        }

        return auth;
    }

    /**
     * 下载企业部门通讯录
     */
    public static void downloadEnterprise(String synctime, Callback callback) {
        LogUtil.d(TAG, " downloadEnterprise synctime  " + synctime);
        // One timestamp feeds both the token and the Date header, so they describe the same
        // instant.
        final long timeMillis = System.currentTimeMillis();
        EnterpriseRequestService enterpriseRequestService = getRequestService(
                getAuth(timeMillis), timeMillis);
        // The body names the current user id as the account, passes synctime through unchanged and
        // fixes isZip at "1".
        retrofit2.Call<Response<EnterpriseResponse>> call = enterpriseRequestService.doGetAllUserInfo(new Request(new RequestBean(new GetAllUserInfo(AppMgr.getUserId(), synctime, "1"))));
        call.enqueue(callback);
    }

    /**
     * 下载企业部门通讯录
     */
    public static void downloadEnterprise(String account, String clientPwd, String synctime, String url, Callback callback) {
        LogUtil.d(TAG, " downloadEnterprise synctime  " + synctime);
        final long timeMillis = System.currentTimeMillis();
        // Unlike the overload above, the token uses the given credentials, url replaces the saved
        // base URL, and the given account, not the current user id, goes into the body.
        EnterpriseRequestService enterpriseRequestService = getRequestService(
                getAuth(timeMillis, account, clientPwd), timeMillis, url);
        retrofit2.Call<Response<EnterpriseResponse>> call = enterpriseRequestService.doGetAllUserInfo(new Request(new RequestBean(new GetAllUserInfo(account, synctime, "1"))));
        call.enqueue(callback);
    }


    /**
     * 拉OwnerInfo
     */
    public static void getOwnerInfo(String owner, Callback callback) {
        // The single owner is wrapped in a one-element list, which is the shape the request model
        // takes.
        ArrayList<String> mobileList = new ArrayList<>();
        mobileList.add(owner);
        final long timeMillis = System.currentTimeMillis();
        // Credentials come straight from the in-memory ClientUser, so a logged-in user is a
        // precondition; with a null user this throws NullPointerException before any request
        // starts.
        ClientUser currentUser = AppMgr.getClientUser();
        EnterpriseRequestService enterpriseRequestService = getRequestService(
                getAuth(timeMillis, currentUser.getUserId(), currentUser.getPassword()), timeMillis);
        retrofit2.Call<Response<CResponseOwner>> call = enterpriseRequestService.getOwnerInfo(new Request(new RequestBean(new CRequestOwnerInfo(AppMgr.getUserId(), mobileList))));
        call.enqueue(callback);
    }
}
