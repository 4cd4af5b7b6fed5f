package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtop.bean.model.DecorationCheckObject;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Callbacks the accept-deal view holder calls on its host. It uses them to fetch receivers for a
 * chosen house and to submit an approval or a combined check and register.
 */
public interface IDecorationAcceptDealImpl extends IBaseViewImpl {
    /**
     * 获取接待员
     * @param projectId 所属项目
     * @param houseId 选择房间
     * @param buildingId 选择楼栋
     */
    void getReceiver(String projectId, String houseId, String buildingId);

    /**
     * 提交创建新的审核单
     * @param approvalParam 创建参数
     */
    void submitApprovalNew(SubmitApprovalNewParam approvalParam);

    /**
     * 生成新的审核单+登记单
     * @param checkObject 创建参数
     */
    void submitCheckRegisterNew(DecorationCheckObject checkObject);
}
