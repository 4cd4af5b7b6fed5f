/*
 * Carries one decoration stop-or-restart request and its approval result as seven Strings:
 * description, type code, opinion, approver, approval date, state code and a new end date.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 装修停工/复工申请对象
 */
public class DecorationStopOrRestartObject {
    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly and bypass the setters. Each setter assigns without this. because its parameter
     * differs from the field only in the case of the first letter.
     */
    String ApplyDescribe;
    String ApplyTypeCode;
    String ApprovalOpinion;
    String Approver;
    String ApproverDate;
    String ApproverStateCode;
    String NewEndDate;

    public String getApplyDescribe() {
        return ApplyDescribe;
    }

    public void setApplyDescribe(String applyDescribe) {
        ApplyDescribe = applyDescribe;
    }

    public String getApplyTypeCode() {
        return ApplyTypeCode;
    }

    public void setApplyTypeCode(String applyTypeCode) {
        ApplyTypeCode = applyTypeCode;
    }

    public String getApprovalOpinion() {
        return ApprovalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        ApprovalOpinion = approvalOpinion;
    }

    public String getApprover() {
        return Approver;
    }

    public void setApprover(String approver) {
        Approver = approver;
    }

    public String getApproverDate() {
        return ApproverDate;
    }

    public void setApproverDate(String approverDate) {
        ApproverDate = approverDate;
    }

    public String getApproverStateCode() {
        return ApproverStateCode;
    }

    public void setApproverStateCode(String approverStateCode) {
        ApproverStateCode = approverStateCode;
    }




    public String getNewEndDate() {
        return NewEndDate;
    }

    public void setNewEndDate(String newEndDate) {
        NewEndDate = newEndDate;
    }
}
