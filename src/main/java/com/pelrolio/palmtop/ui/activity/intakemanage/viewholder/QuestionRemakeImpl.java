/*
 * Contract for editing an existing question: load categories and sites, upload images with no
 * order id, and submit the changes as JSON.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionRemakeImpl extends IBaseViewImpl {
    //获取大类
    void getQuestionList(String type);

    //获取楼层房间类型
    void getQuestionSiteList(String typeId);

    //上传图片
    void commitImg(ArrayList<String> img);

    //修改验房单问题
    void questionRemake(JSONObject jsonObject);
}
