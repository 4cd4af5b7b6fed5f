/*
 * Actions a verify view holder hands to its host: submitting a DistributeDealParam, caching a
 * DistributeOrderCacheObject locally and uploading a list of image paths.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderVerifyImpl extends IBaseViewImpl {

    void submit(DistributeDealParam distributeDealParam);

    void cacheObj( DistributeOrderCacheObject orderCacheObject);

    void commitImg(ArrayList<String> imgPaths);
}
