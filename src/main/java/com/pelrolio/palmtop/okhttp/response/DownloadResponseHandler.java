/*
 * DownloadBuilder posts every call to these three methods through the main-thread Handler of
 * MyOkHttp.
 */
package com.pelrolio.palmtop.okhttp.response;

import java.io.File;

/**
 * 下载回调，全部在主线程调用
 */
public abstract class DownloadResponseHandler {

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
