/*
 * Actions implemented by CheckVerifyQuestionCreateActivity: load data for a tree id, upload
 * photos, fetch fault symptoms for a fault type and object, submit fields, and cache a draft
 * locally.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IGQuestionCreateImpl extends IBaseViewImpl {
    void getQuestionCreateData(String treeid);

    void commitImg(ArrayList<String> photos);

    void getFaultSymptom(String faultTypeId, String objId);

    void commitStringInfo(JSONObject object);

    void cacheToLocal(QuestionAddCacheObject q);
}
