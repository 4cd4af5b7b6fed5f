/*
 * Contract for a question-creation screen's host: load buildings, houses, categories and sites,
 * upload images for an order, submit a question tagged with its source, and cache a question
 * object locally.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.InspectionQuestCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionCreateImpl extends IBaseViewImpl {
    //获取楼栋
    void getBuildList(String upParid);

    //获取房间
    void getHouseList(String loutongId);

    //获取大类
    void getQuestionList(String type);

    //获取楼层房间类型
    void getQuestionSiteList(String typeId);

    //上传图片
    void commitImg(ArrayList<String> img, String orderId);

    //提交验房单问题
    void commitQuestionCreate(JSONObject jsonObject, String from);

    //缓存问题列表
    void cacheToLocal(InspectionQuestCacheObject obj);
}
