/*
 * Declares what a failed-order feedback view provides: submitting a FailOrderParam, uploading a
 * list of image strings, and caching a FailOrderDetailCacheObject.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.FailOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFailedOrderFeedBackImpl extends IBaseViewImpl {
    public void failOrderFeedBackDeal(FailOrderParam param);

    public void commitImg(ArrayList<String> imgs);

    public void cacheObj(FailOrderDetailCacheObject object);

}
