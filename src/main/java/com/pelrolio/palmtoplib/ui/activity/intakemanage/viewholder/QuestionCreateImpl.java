/*
 * Declares the calls a question-creation view exposes: caching an InspectionQuestCacheObject
 * locally and posting JSON or image paths to a given URL.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionCreateImpl extends IBaseViewImpl {
    void cacheToLocal(InspectionQuestCacheObject cacheObject);
    void commitQuestionCreate(JSONObject jsonObject, String url);
    void commitImg(ArrayList<String> pathList, String url);
    /**
     * Buildings load by project id and houses by building id; question and site lists take a from
     * string.
     */
    void getBuildList(String LocalProjectId);
    void getHouseList(String LocalBuildId);
    void getQuestionList(String from);
    void getQuestionSiteList(String from);
}
