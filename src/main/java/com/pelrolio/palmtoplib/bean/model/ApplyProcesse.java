/*
 * Holds one approval step as ten String fields with package-private access, so classes in the same
 * package can read or write them without the accessors. Every value, including times, levels and
 * the view status, is kept as text with no parsing, defaults or checks.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ApplyProcesse {
    String ID;
    String CreatedUser;
    //审批结果
    String ApprovalResult;
    //审批意见
    String ApprovalOpinion;
    //节点，就是几级审批
    String ApprovalNodeLevel;
    //文字说明
    String ApprovalNodeText;
    /**
     * ApprovalNode and ApprovalNodeName are independent of the level and text fields above;
     * nothing here keeps the four consistent, so whoever fills one must fill the others.
     */
    String ApprovalNode;
    String ApprovalNodeName;
    /**
     * Kept as text, so any ordering or date math must parse it first; plain string comparison
     * orders correctly only if every value uses one fixed-width format.
     */
    String CreatedTime;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    String ViewStatus;

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getApprovalNodeText() {
        return ApprovalNodeText;
    }

    public void setApprovalNodeText(String approvalNodeText) {
        ApprovalNodeText = approvalNodeText;
    }

    public String getApprovalNode() {
        return ApprovalNode;
    }

    public void setApprovalNode(String approvalNode) {
        ApprovalNode = approvalNode;
    }

    public String getApprovalNodeLevel() {
        return ApprovalNodeLevel;
    }

    public void setApprovalNodeLevel(String approvalNodeLevel) {
        ApprovalNodeLevel = approvalNodeLevel;
    }

    public String getApprovalNodeName() {
        return ApprovalNodeName;
    }

    public void setApprovalNodeName(String approvalNodeName) {
        ApprovalNodeName = approvalNodeName;
    }


    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getViewStatus() {
        return ViewStatus;
    }

    public void setViewStatus(String viewStatus) {
        ViewStatus = viewStatus;
    }

    public String getApprovalOpinion() {
        return ApprovalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        ApprovalOpinion = approvalOpinion;
    }

    public String getApprovalResult() {
        return ApprovalResult;
    }

    public void setApprovalResult(String approvalResult) {
        ApprovalResult = approvalResult;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
