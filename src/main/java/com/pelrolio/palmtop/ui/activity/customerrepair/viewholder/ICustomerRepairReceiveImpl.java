/*
 * Declares the single host operation for receiving a repair order: submitting its
 * AssignRepairOrderParam.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairReceiveImpl extends IBaseViewImpl {

    void submit(AssignRepairOrderParam param);

}
