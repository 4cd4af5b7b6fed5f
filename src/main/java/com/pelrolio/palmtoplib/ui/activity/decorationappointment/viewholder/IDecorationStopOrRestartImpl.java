/*
 * Interface extending IBaseViewImpl that declares inspected and receiver lookups (the receiver
 * lookup is keyed by process id too), a stop-or-restart submit, and a separate approval submit
 * that takes a SubmitApprovalNewParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtoplib.bean.model.CreateDecorationStopRestartParam;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationStopOrRestartImpl extends IBaseViewImpl {

    void getInspected(String humanId);
    void getReceivers(String sectionId, String assessorTypeId, String processId);

    void submit(CreateDecorationStopRestartParam param);

    void submitApprovalNew(SubmitApprovalNewParam param);
}
