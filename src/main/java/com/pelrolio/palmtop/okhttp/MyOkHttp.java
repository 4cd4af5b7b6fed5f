/*
 * Holds one lazily created OkHttpClient with a 30-second connect timeout and 60-second read and
 * write timeouts, hands it to fresh post, upload and download builders, and lets callers cancel
 * calls by tag; the builders post their callbacks through the shared main-thread Handler.
 */
package com.pelrolio.palmtop.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.pelrolio.palmtop.okhttp.builder.DownloadBuilder;
import com.pelrolio.palmtop.okhttp.builder.PostBuilder;
import com.pelrolio.palmtop.okhttp.builder.UploadBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * IM 模块的 OkHttp 封装：post（JSON）、upload（multipart）、download，按 tag 取消
 */
public class MyOkHttp {

    private static MyOkHttp instance;
    private final OkHttpClient client;
    /**
     * Bound to the main Looper, so runnables posted by the builders run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MyOkHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling at once cannot build two clients.
     */
    public static synchronized MyOkHttp getInstance() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    /** 取消 tag 相同的全部请求 */
    public void cancel(Object tag) {
        // Both the waiting queue and the running set are scanned, so a matching call is cancelled
        // whether or not it has started.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
