/*
 * Callbacks for processing a dispatch order: transferring it, loading fault reasons and phenomena
 * by id, submitting a deal, uploading images, fetching shift users and caching progress.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderProcessImpl extends IBaseViewImpl
{
    void transfer(String id,String orderId,String orderType);

    void getFaultReason(String id);

    void getFaultPheno(String id);

    void submit(DistributeDealParam param);

    void commitImg(ArrayList<String> files);

    void disOrderGetShiftUsers(PlanGetShiftUsersParam param);

    void cacheObj(DistributeOrderCacheObject cacheObj);
}
