/*
 * Two shift actions with the same signatures as in IPlanOrderDealImpl, so a single host object can
 * implement both interfaces.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderShiftImpl extends IBaseViewImpl{
    void planOrderShiftPMOrder(PlanOrderShiftParam param);
    void planOrderGetShiftUsers(PlanGetShiftUsersParam param);
}
