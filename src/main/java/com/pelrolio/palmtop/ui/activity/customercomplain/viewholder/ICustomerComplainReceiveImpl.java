/*
 * Declares the single callback a complaint-receive screen uses to submit an assignment.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainReceiveImpl extends IBaseViewImpl {

    void submit(AssignComplainOrderParam processorIDAndName);
}
