/*
 * Interface extending IBaseViewImpl that declares a receiver lookup keyed by section, assessor
 * type and process id, and an approval submit that takes a SubmitApprovalNewParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationDealImpl extends IBaseViewImpl {
    void getReceiver(String sectionId, String assessorTypeId, String processId);

    void submitApprovalNew(SubmitApprovalNewParam param);
}
