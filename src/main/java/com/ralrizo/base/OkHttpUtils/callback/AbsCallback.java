package com.ralrizo.base.OkHttpUtils.callback;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the request callbacks. parseNetworkResponse runs on the OkHttp thread; onResponse,
 * onError and downloadProgress are called on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns a successful response into the result; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public void onError(Request request, Response response, Exception e) {
        Log.w("OkHttpUtils", "request failed: " + (request == null ? "" : request.url())
                + (response == null ? "" : " code " + response.code()), e);
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
