/*
 * Request body for submitting feedback, with four string fields: user id, title, content and
 * question type. fastjson reads and writes the object through the getter/setter pairs.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FeedBackReqParam {

    private String UserId;
    private String Title;
    private String Content;
    private String QuestionType;

    /**
     * The JSONField name on the getter and on the setter fixes the JSON key as "UserId". Without
     * it fastjson would derive "userId" from the method name, and the same holds for the other
     * three pairs.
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
