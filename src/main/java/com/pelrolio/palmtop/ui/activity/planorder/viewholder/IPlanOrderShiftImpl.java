/*
 * Request contract extending IBaseViewImpl with two calls, fetching shift users and submitting an
 * order shift, each taking its own parameter object.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderShiftImpl extends IBaseViewImpl{

    void planOrderShiftPMOrder(PlanOrderShiftParam param);

    void planOrderGetShiftUsers(PlanGetShiftUsersParam param);


}
