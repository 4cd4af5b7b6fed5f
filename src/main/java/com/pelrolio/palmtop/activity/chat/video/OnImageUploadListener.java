package com.pelrolio.palmtop.activity.chat.video;

/**
 * @description 图片上传成功之后的回调接口
 */

public interface OnImageUploadListener {
    /**
     * 上传成功
     * @param dataObject 包含了所需加载的数据
     * @param isNeedReload 是否需要重新加载
     */
    void onImageUploadSuccess(Object dataObject,boolean isNeedReload);

    /**
     * 上传失败
     * @param msg
     * @param dataObject
     */
    void onImageUploadFail(String msg,Object dataObject);
}
