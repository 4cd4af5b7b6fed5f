/*
 * Adds a JSON content type and an Authorization header to every outgoing OkHttp request. The
 * header value is the Base64 encoding of sysid and time joined by a colon, for example "abc" and
 * "123" become the encoding of "abc:123". Both fields live on the shared instance and must be set
 * before requests run; unset fields appear as the text "null".
 */
package com.yuntongxun.plugin.login.retrofit;

import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ExternalInterceptor implements Interceptor {
    private static final String TAG = ExternalInterceptor.class.getSimpleName();
    private static  ExternalInterceptor instance;
    private String sysid = null;
    private String time = null;
    private ExternalInterceptor() {

    }

    public static ExternalInterceptor getInstance(){
        if(instance == null){
            synchronized(ExternalInterceptor.class){
                instance = new ExternalInterceptor();
            }
        }
        return instance;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        //对原始的请求进行加工，然后返回加工后的请求
        LogUtil.e(TAG,"chain.request() "+chain.request().toString());
        String authLocal = sysid+":"+time;
        // getBytes uses the platform default charset.
        authLocal = Base64.encode(authLocal.getBytes());
        // addHeader appends rather than replaces, so a header already present on the request is
        // kept alongside the new one.
        Request request = chain.request().newBuilder()
        .addHeader("Content-Type","application/json;charset=UTF-8")
        .addHeader("Authorization",authLocal)
        .build();
        //执行请求，并生成响应
        return chain.proceed(request);
    }
}
