/*
 * Declares the operations an inquiry detail view exposes: submitting a ProcessInquiryOrderParam
 * and loading subtypes for a bigTypeId.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder;

import com.pelrolio.palmtoplib.bean.model.ProcessInquiryOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerAskDetailImpl extends IBaseViewImpl{
    void submit(ProcessInquiryOrderParam param);
    void getInquirySubTypes(String bigTypeId);
}
