/*
 * Contract that CheckVerifyQuestionCreateActivity implements for question creation: load picker
 * data, upload images, submit the form JSON, or cache a draft locally.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.QuestionAddCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IGQuestionCreateImpl extends IBaseViewImpl{
    /**
     * 获取问题创建需要的机构,问题类型，问题处理方式数据
     */
    void getQuestionCreateData(String treeid);

    /**
     * 提交字符串到服务器
     * @param jsonObject
     */
    void commitStringInfo(JSONObject jsonObject);

    /**
     * 上传图片
     */
    void commitImg(ArrayList<String> images);

    /**
     * 缓存数据到本地
     * @param cacheObject
     */
    void cacheToLocal(QuestionAddCacheObject cacheObject);

    /**
     * Requests the fault symptoms of one fault type; the shown implementation also sends the
     * selected tree node.
     */
    void getFaultSymptom(String faultTypeId);
}
