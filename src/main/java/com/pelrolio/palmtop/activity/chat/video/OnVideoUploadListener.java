package com.pelrolio.palmtop.activity.chat.video;

/**
 * Both callbacks return the object the caller supplied. videoSize arrives as a String, not a
 * number.
 */
public interface OnVideoUploadListener {
    /**
     * 上传成功后回调
     *
     * @param path
     * @param fileName
     * @param videoSize
     * @param filePath
     * @param object
     * @param isNeedReload
     */
    void onVideoUploadSuccess(String path, String fileName, String videoSize, String filePath, Object object, boolean isNeedReload);

    /**
     * 上传失败后回调
     *
     * @param path
     * @param object
     */
    void onVideoUploadFail(String path, Object object);
}
