/*
 * Extends IBaseViewImpl with order creation from JSON, buildings by project id, houses by building
 * id, and questions selected by JSON.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionOrderCreateImpl extends IBaseViewImpl {
    void createOrder(JSONObject jsonObject);
    void getBuildList(String LocalProjectId);
    void getHouseList(String LocalBuildId);
    void getQuestionList(JSONObject jsonObject);
}
