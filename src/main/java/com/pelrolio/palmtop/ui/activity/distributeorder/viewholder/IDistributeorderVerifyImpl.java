/*
 * Callbacks for verifying a dispatch order: caching progress locally, submitting the deal
 * parameters and uploading image file paths.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderVerifyImpl extends IBaseViewImpl
{
    void cacheObj(DistributeOrderCacheObject cacheObj);

    void submit(DistributeDealParam param);
    void commitImg(ArrayList<String> files);
}
