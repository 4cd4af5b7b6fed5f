/*
 * Declares what a failed-order verify view provides: submitting a FailOrderCheckParam, uploading a
 * list of image strings, and caching a FailOrderDetailCacheObject.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import com.pelrolio.palmtop.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFailedOrderVerifyImpl extends IBaseViewImpl {
    public void failOrderVerifyCheck(FailOrderCheckParam param);

    public void commitImg(ArrayList<String> imgs);

    public void cacheObj(FailOrderDetailCacheObject object);
}
