/*
 * Request body for submitting user feedback: four string fields, each read and written through a
 * getter and setter tagged with a fastjson JSONField name, so the JSON keys are UserId, Title,
 * Content and QuestionType with capital first letters.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description:意见反馈查询参数
 */
public class FeedBackReqParam {
    private String UserId;   //用户Id
    private String Title;    // 标题
    private String Content;  //内容
    private String QuestionType; //问题反馈类型

    /**
     * Without this name fastjson would derive the key userId from the getter; the same name on
     * both accessors keeps the capitalised key for writing and for parsing.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }

    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }

    @JSONField(name = "Title")
    public void setTitle(String title) {
        Title = title;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        Content = content;
    }

    @JSONField(name = "QuestionType")
    public String getQuestionType() {
        return QuestionType;
    }
    @JSONField(name = "QuestionType")
    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }
}
