/*
 * Carries the result of one complaint revisit: the customer's remark, the grade, the visit time
 * and the visit type. All four are strings, and each setter stores whatever it is given, null
 * included.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ComplaintRevist {
    /**
     * The fields have package access, so code in the same package can bypass the getters and
     * setters.
     */
    String CustomerComment;// 客户评论
    /**
     * The grade and the revisit type are kept only as display text; no numeric value or code is
     * stored beside them.
     */
    String CustomerGradeText;// 客户评分
    String RevisitTime;// 回访时间
    String RevisitTypeText;// 回访类型

    public String getCustomerComment() {
        return CustomerComment;
    }

    public void setCustomerComment(String customerComment) {
        CustomerComment = customerComment;
    }

    public String getCustomerGradeText() {
        return CustomerGradeText;
    }

    public void setCustomerGradeText(String customerGradeText) {
        CustomerGradeText = customerGradeText;
    }

    public String getRevisitTime() {
        return RevisitTime;
    }

    public void setRevisitTime(String revisitTime) {
        RevisitTime = revisitTime;
    }

    public String getRevisitTypeText() {
        return RevisitTypeText;
    }

    public void setRevisitTypeText(String revisitTypeText) {
        RevisitTypeText = revisitTypeText;
    }
}
