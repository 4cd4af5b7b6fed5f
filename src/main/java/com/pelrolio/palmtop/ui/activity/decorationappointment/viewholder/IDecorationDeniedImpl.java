/*
 * Contract for reworking a denied decoration application. It declares the same six operations as
 * the create contract: inspection and receiver lookups, the
 * community-to-building-to-house-to-owner drill-down, and submitting a
 * CreateDecorationApplicationParam.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IDecorationDeniedImpl extends IBaseViewImpl {

    /**
     * 需要查房、查装修；查装修;查房就获取装饰
     */
    public void getInspected(String subjectId);

    /**
     * 获取接收人
     */
    public void getReceivers(String subjectId, String ownerUnitId);

    /**
     * 提交
     */
    public void submit(CreateDecorationApplicationParam reqObj);


    /**
     * 获取社区下楼栋
     */
    public void getBuildings(String communityId);

    /**
     * 根据楼栋编号查单元号和房号
     */
    public void getHouses(String buildingNo);

    /**
     * 根据房间编号获取业主信息
     */
    public void getOwnersByHouseId(String houseId);
}
