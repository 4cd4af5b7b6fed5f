/*
 * Declares two extra requests for an inquiry-detail view: submitting a processing parameter and
 * loading inquiry subtypes by id.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder;

import com.pelrolio.palmtop.bean.model.ProcessInquiryOrderParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerAskDetailImpl extends IBaseViewImpl {
    void submit(ProcessInquiryOrderParam param);

    void getInquirySubTypes(String id);
}
