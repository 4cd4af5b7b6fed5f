/*
 * View-side actions for handling a plan order: caching a PlanCacheObject, submitting a deal,
 * shifting the order, fetching shift users and committing a list of image strings. The two shift
 * methods have the same signatures as those in IPlanOrderShiftImpl.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderDealImpl extends IBaseViewImpl{
    void cacheObj(PlanCacheObject obj);
    void planOrderDeal(PlanOrderDealParam param);
    void planOrderShiftPMOrder(PlanOrderShiftParam param);
    void planOrderGetShiftUsers(PlanGetShiftUsersParam param);
    void commitImg(ArrayList<String> list);
}
