/*
 * Host contract for the failed-order verification screen: submit verification, cache its detail
 * object, upload image paths.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Extends the base contract so the view holder can cast its host to this type.
 */
public interface IFailedOrderVerifyImpl extends IBaseViewImpl {

    //验证提交
    void failOrderVerifyCheck(FailOrderCheckParam failOrderCheckParam);
    //缓存对象
    void cacheObj(FailOrderDetailCacheObject failOrderDetailCacheObject);
    //提交图片
    void commitImg(ArrayList<String> mImgPaths);
}
