/*
 * Contract for building an inspection order: load buildings, houses and question categories, then
 * submit the order as JSON.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionOrderCreateImpl extends IBaseViewImpl {
    //获取楼栋
    void getBuildList(String upParid);
    //获取房间
    void getHouseList(String loutongId);
    //获取大类
    void getQuestionList(JSONObject jsonObject);
    //生成验房单
    void createOrder(JSONObject jsonObject);
}
