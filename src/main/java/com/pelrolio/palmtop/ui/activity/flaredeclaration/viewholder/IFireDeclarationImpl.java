/*
 * Extends IBaseViewImpl with four calls: three lookups taking a type, a building id, or a building
 * and unit id, and one that submits order data as a JSONObject.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireDeclarationImpl extends IBaseViewImpl {

    //查询小区
    void getHouseList(String type);

    //查询楼栋
    void getBuildList(String buildId);

    //查询房产
    void getDecorationList(String buildId, String unitId);

    //提交工单
    void commitOrderData(JSONObject jsonObject);

}
