/*
 * Actions a processing view holder hands to its host. They load fault reasons and fault phenomena
 * for a deal and submit a DistributeDealParam. They also transfer the deal to an area with a
 * description, fetch shift users, cache a DistributeOrderCacheObject locally and upload image
 * paths.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDistributeorderProcessImpl extends IBaseViewImpl {
    void getFaultReason(String dealId);

    void getFaultPheno(String dealId);

    void submit(DistributeDealParam distributeDealParam);

    void transfer(String areaId, String dealId, String description);

    void disOrderGetShiftUsers(PlanGetShiftUsersParam planGetShiftUsersParam);


    void cacheObj(DistributeOrderCacheObject orderCacheObject);

    void commitImg(ArrayList<String> imgPaths);
}
