/*
 * Request contract extending IBaseViewImpl for a plan-order handling view, with five calls that
 * each take their own parameter type: uploading a list of image strings, submitting the handling
 * parameters, fetching shift users, shifting the order, and caching an object.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderDealImpl extends IBaseViewImpl{

    void commitImg(ArrayList<String> imgs);

    void planOrderDeal(PlanOrderDealParam param);

    void planOrderGetShiftUsers(PlanGetShiftUsersParam param);

    void planOrderShiftPMOrder(PlanOrderShiftParam param);

    void cacheObj(PlanCacheObject param);
}
