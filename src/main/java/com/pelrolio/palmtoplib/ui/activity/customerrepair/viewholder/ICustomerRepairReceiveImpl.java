/*
 * Adds one action to IBaseViewImpl: submitting an AssignRepairOrderParam to the implementer.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerRepairReceiveImpl extends IBaseViewImpl {

    void submit(AssignRepairOrderParam param);
}
