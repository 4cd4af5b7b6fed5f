/*
 * Contract for handling a decoration step: submit a SubmitApprovalNewParam, or look up a receiver
 * by activity, user and order id.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 处理
 */

public interface IDecorationDealImpl extends IBaseViewImpl {

    public void submitApprovalNew(SubmitApprovalNewParam reqObj);

    public void getReceiver(String activityId, String userId, String orderId);
}
