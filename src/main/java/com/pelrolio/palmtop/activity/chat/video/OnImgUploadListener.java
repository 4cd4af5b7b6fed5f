package com.pelrolio.palmtop.activity.chat.video;

import android.view.View;

public interface OnImgUploadListener {
    /**
     * Interface fields are implicitly public static final; the two values differ so callers can
     * tell sending from getting.
     */
    public int TAG_SEND = 1;
    public int TAG_GET = 2;

    /**
     * 图片下载成功后回调
     *
     * @param createDate
     * @param fileName
     * @param filePath
     * @param tag
     * @param view
     */
    void onImgDownloadSuccess(long createDate, String fileName, String filePath, int tag, View view);

    /**
     * 图片下载失败
     *
     * @param fileName
     */
    void onImgDownLoadFail(String fileName);

    /**
     * 图片上传成功后回调
     * @param imageUrl
     * @param filePath
     * @param object
     * @param isNeedReload
     */
    void onImgUploadSuccess(String imageUrl, String filePath, Object object, boolean isNeedReload);

    /**
     * 图片上传失败后回调
     *
     * @param path
     */
    void onImgUploadFail(String path,Object object);

}
