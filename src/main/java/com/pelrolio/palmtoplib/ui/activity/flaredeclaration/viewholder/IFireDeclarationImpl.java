/*
 * Declares the view callbacks for a declaration screen: loading building, house and decoration
 * lists by their parent ids, then submitting the declaration as JSON.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IFireDeclarationImpl extends IBaseViewImpl {
    //获取楼栋列表
    void getBuildList(String projectId);
    //获取房屋列表
    void getHouseList(String buildingId);
    //获取装修列表
    void getDecorationList(String buildingId,String roomId);
    //提交申报的数据
    void commitOrderData(JSONObject json);
}
