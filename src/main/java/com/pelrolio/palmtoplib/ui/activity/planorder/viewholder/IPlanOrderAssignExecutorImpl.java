/*
 * Actions that PlanOrderAssignExecutorViewHolder calls on its host: a supplier request by owner
 * unit id, a dealer request by supplier id, and submitting the executor assignment.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.SetOrderExecutorParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderAssignExecutorImpl extends IBaseViewImpl{
    void didGetSuppliers(String ownUnitId);
    void getPlanOrderDealers(String supplierId);
    void setOrderExecutor(SetOrderExecutorParam param);
}
