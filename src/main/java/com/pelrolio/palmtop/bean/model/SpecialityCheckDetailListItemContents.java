/*
 * Represents one check-content line under a check item. It carries its text and IDs, a
 * back-reference to the parent item by ID, name and list position, the work note and result, log
 * text, fail-handling and notice objects, and owner-unit, plan and category labels. It implements
 * Serializable, so instances can travel through Java serialization. That works only if the
 * FailDeal and FailNotice objects it holds are serializable as well, because they are ordinary
 * fields.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class SpecialityCheckDetailListItemContents implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after fields are
     * added; changing it makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1653154504987240885L;
    private String Content;//内容
    private String ContentID;//内容ID
    private int ContentNo;
    private String ItemID;//项目ID[检查项ID]
    private String parentID;//父项ID
    private  String parentName;//父项名字
    /**
     * Position defaults to 0 when unset, which is also a valid first index, so a zero here cannot
     * by itself tell an unset parent from the first one.
     */
    private int parentPos;//父项位置
    private String workNote;//工作进展
    private String result;
    /**
     * result and resultID are independent of CheckResult below, and setting one leaves the others
     * untouched.
     */
    private String resultID;

    private String CheckResult;//检查结果

    private String LogContent;

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public String getResultID() {
        return resultID;
    }

    public void setResultID(String resultID) {
        this.resultID = resultID;
    }

    public String getWorkNote() {
        return workNote;
    }

    public void setWorkNote(String workNote) {
        this.workNote = workNote;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String ContentID) {
        this.ContentID = ContentID;
    }

    public int getContentNo() {
        return ContentNo;
    }

    public void setContentNo(int ContentNo) {
        this.ContentNo = ContentNo;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String LogContent) {
        this.LogContent = LogContent;
    }

    private FailDeal failDeal;
    private FailNotice failNotice;

    public FailDeal getFailDeal() {
        return failDeal;
    }

    public void setFailDeal(FailDeal failDeal) {
        this.failDeal = failDeal;
    }

    public FailNotice getFailNotice() {
        return failNotice;
    }

    public void setFailNotice(FailNotice failNotice) {
        this.failNotice = failNotice;
    }

    public String getOwnerUnitId() {
        return ownerUnitId;
    }

    public void setOwnerUnitId(String ownerUnitId) {
        this.ownerUnitId = ownerUnitId;
    }

    public String getOwnerUnitName() {
        return ownerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        this.ownerUnitName = ownerUnitName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows; they stay
     * null until set.
     */
    private String ownerUnitId;
    private String ownerUnitName;
    private String planName;
    private String categoryId;
    private String categoryName;
    /**
     * toString shows only the content, its ID and number, the item ID, the parent ID and name, the
     * work note and the result. parentPos, resultID, CheckResult, LogContent, the fail objects and
     * the owner, plan and category fields are left out of the text.
     */
    @Override
    public String toString() {
        return "SpecialityCheckDetailListItemContents{" +
                "Content='" + Content + '\'' +
                ", ContentID='" + ContentID + '\'' +
                ", ContentNo=" + ContentNo +
                ", ItemID='" + ItemID + '\'' +
                ", parentID='" + parentID + '\'' +
                ", parentName='" + parentName + '\'' +
                ", workNote='" + workNote + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
