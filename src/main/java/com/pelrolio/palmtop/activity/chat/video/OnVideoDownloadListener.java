package com.pelrolio.palmtop.activity.chat.video;

import android.view.View;

public interface OnVideoDownloadListener {

    /**
     * 视频下载成功后回调
     *
     * @param fileName
     * @param filePath
     * @param object
     * @param view
     */
    void onVideoDownloadSuccess(String fileName, String filePath, Object object, View view);


    /**
     * On failure only the caller's object comes back, with no file name or view.
     */
    void onVideoDownLoadFail(Object object);
}
