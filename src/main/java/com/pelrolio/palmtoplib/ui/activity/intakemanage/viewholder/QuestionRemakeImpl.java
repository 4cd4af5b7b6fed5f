/*
 * Extends IBaseViewImpl with questionRemake from JSON, image-path commits, and question and site
 * list loading keyed by a from string.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionRemakeImpl extends IBaseViewImpl {
    void questionRemake(JSONObject jsonObject);
    void commitImg(ArrayList<String> pathList);
    void getQuestionList(String from);
    void getQuestionSiteList(String from);
}
