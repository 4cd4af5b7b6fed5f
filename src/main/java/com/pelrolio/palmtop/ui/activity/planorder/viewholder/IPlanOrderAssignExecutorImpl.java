/*
 * Requests the assign-executor view holder sends its host: suppliers for an owner unit, executors
 * for a supplier, and the final assignment.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import com.pelrolio.palmtop.bean.model.SetOrderExecutorParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IPlanOrderAssignExecutorImpl extends IBaseViewImpl{

    void getPlanOrderDealers(String suppplierID);

    void setOrderExecutor(SetOrderExecutorParam param);

    void didGetSuppliers(String unitId);

}
