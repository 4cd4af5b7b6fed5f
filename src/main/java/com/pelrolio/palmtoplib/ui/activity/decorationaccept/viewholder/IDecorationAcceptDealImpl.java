package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtoplib.bean.model.DecorationCheckObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * View callbacks for the decoration acceptance handling screen. Implementers run the receiver
 * lookup and the two submit requests, then report results back to the view.
 */
public interface IDecorationAcceptDealImpl extends IBaseViewImpl {
    /**
     * 获取接待
     * @param projectId
     * @param type
     * @param orderId
     */
    void getReceiver(String projectId, String type, String orderId);
    /**
     * 提交装修工单
     * @param zsCheckRegister   装修工单对象
     */
    void submitCheckRegisterNew(DecorationCheckObject zsCheckRegister);
    /**
     * 提交提交验收登记表单新增或修改审批流程实例信息
     * @param zsCheckRegisterApprovalNew 审批对象
     */
    void submitApprovalNew(SubmitApprovalNewParam zsCheckRegisterApprovalNew);
}
