/*
 * Host contract for the failed-order feedback screen: submit feedback, cache its detail object,
 * upload selected image paths.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Extends the base contract so the view holder can cast its host to this type.
 */
public interface IFailedOrderFeedBackImpl extends IBaseViewImpl {

    //反馈处理
    void failOrderFeedBackDeal(FailOrderParam failOrderParam);
    //缓存对象
    void cacheObj(FailOrderDetailCacheObject failOrderDetailCacheObject);
    //提交图片
    void commitImg(ArrayList<String> mImgPaths);
}
