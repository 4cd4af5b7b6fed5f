/*
 * RequestBuilder calls only onSuccess and onFailure, and each failure carries the HTTP status or
 * 0.
 */
package com.pelrolio.palmtop.okhttp.response;

import okhttp3.Response;

/**
 * 请求回调。onSuccess 在网络线程调用（可直接读取 body），onFailure/onProgress 在主线程调用。
 */
public interface IResponseHandler {

    void onSuccess(Response response);

    void onFailure(int code, String error_msg);

    void onProgress(long currentBytes, long totalBytes);
}
