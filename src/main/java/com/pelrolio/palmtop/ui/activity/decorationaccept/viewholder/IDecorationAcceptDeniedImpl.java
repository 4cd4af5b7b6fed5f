package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Requests the accept-denied view holder makes of its host. It narrows project to building to
 * house, loads that house's decoration applications and receivers, and creates a check register.
 */
public interface IDecorationAcceptDeniedImpl extends IBaseViewImpl {
    /**
     * 获取房间列表
     * @param buildingId 选中的楼栋
     */
    void getHouses(String buildingId);

    /**
     * 获取楼栋列表
     * @param projectId 引用项目名称
     */
    void getBuildings(String projectId);

    /**
     * 获取装修审核信息
     * @param projectId 所属项目
     * @param houseId 选择房间
     */
    void getDecorationAppList(String projectId, String houseId);

    /**
     * 获取接待员、备注
     * @param projId 引用项目名称
     * @param houseId 引用房间
     */
    void getReceivers(String projId, String houseId);

    /**
     * 创建新的登记单
     * @param createParam 创建参数
     */
    void createCheckRegisterNew(CreateCheckRegisterNewParam createParam);
}
