/*
 * A lazily created singleton owns the OkHttpClient, the common headers and a main-thread Handler.
 * get and post return request builders; enqueue runs a built Request on OkHttp's dispatcher and
 * parses a successful body on the background thread, then posts onResponse to the main thread.
 * Every failure path goes through deliverError, which posts onError to the main thread too. The
 * timeout setters swap in a rebuilt client, so they affect only calls created afterwards.
 */
package com.ralrizo.base.OkHttpUtils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralrizo.base.OkHttpUtils.callback.AbsCallback;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.base.OkHttpUtils.request.GetRequest;
import com.ralrizo.base.OkHttpUtils.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client on OkHttp: OkHttpUtils.post(url)/get(url) build a request, execute(callback)
 * runs it asynchronously and calls the callback on the main thread. Requests carry a tag so a
 * screen can cancel its own with cancelTag.
 */
public class OkHttpUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile OkHttpUtils instance;
    /**
     * Static flags shared by all code; debug gates the request and result logs written with
     * debugTag.
     */
    private static boolean debug;
    private static String debugTag = "OkHttpUtils";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RequestHeaders commonHeaders = new RequestHeaders();
    /**
     * Not final, because the timeout setters replace it; calls already created keep the old
     * client.
     */
    private OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static void debug(boolean isDebug, String tag) {
        debug = isDebug;
        debugTag = tag;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpUtils setConnectTimeout(int timeoutMs) {
        // newBuilder shares the dispatcher with the old client, so cancelTag still reaches calls
        // made before the swap.
        client = client.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setReadTimeOut(int timeoutMs) {
        client = client.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setWriteTimeOut(int timeoutMs) {
        client = client.newBuilder().writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils addCommonHeader(RequestHeaders headers) {
        if (headers != null) {
            // Copies entries into the shared map; a key already present takes the new value.
            commonHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public RequestHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Cancels the queued and running requests whose tag equals the given one. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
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

    public <T> void enqueue(final Request request, final AbsCallback<T> callback) {
        if (debug) {
            Log.d(debugTag, request.method() + " " + request.url());
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also lands here; it is dropped so that a screen that cancelled
                // gets no onError.
                if (!call.isCanceled()) {
                    deliverError(callback, request, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    // A non-2xx code becomes an IOException naming the status, for example "HTTP
                    // 404", and parsing is skipped.
                    if (!response.isSuccessful()) {
                        deliverError(callback, request, response, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Parsing runs on the OkHttp thread, so it may block while the body is read.
                    final T result = callback.parseNetworkResponse(response);
                    if (debug) {
                        Log.d(debugTag, request.url() + " -> " + result);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // Any parse exception is routed to onError; finally still closes the response
                    // afterwards.
                    deliverError(callback, request, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void deliverError(final AbsCallback<?> callback, final Request request, final Response response, final Exception e) {
        if (debug) {
            Log.d(debugTag, "error " + (request == null ? "" : request.url()), e);
        }
        // Posted rather than called directly, so onError always runs on the main thread, whatever
        // thread failed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, response, e);
            }
        });
    }
}
