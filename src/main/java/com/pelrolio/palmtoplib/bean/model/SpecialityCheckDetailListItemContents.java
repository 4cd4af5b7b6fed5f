/*
 * Represents one content entry of a check item together with the state recorded against it: a
 * result, a result ID, a work note, a check result, a log text, failure handling and failure
 * notice objects, and owner unit, plan and category details. parentID, parentName and parentPos
 * point back to the containing item by ID, name and position, and nothing here checks that they
 * agree. The class is Java-serializable, and toString lists only the content and parent identity
 * fields plus workNote and result.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * Item  PMSCheckContents
 */
public class SpecialityCheckDetailListItemContents  implements Serializable {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -1653154504987240885L;
    private String Content;
    private String ContentID;
    private int ContentNo;
    private String ItemID;
    private String parentID;
    private String parentName;

    private String workNote;
    /**
     * Distinct from CheckResult and resultID; each is stored by its own setter and none is derived
     * from another.
     */
    private String result;
    /**
     * An int that defaults to 0 when unset, which cannot be told apart from a real first position.
     */
    private int parentPos;
    private String resultID;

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

    /**
     * Declared between methods but an ordinary instance field like the rest; serialization and the
     * accessors treat it the same way.
     */
    private String CheckResult;

    private String LogContent;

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

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String logContent) {
        LogContent = logContent;
    }

    /**
     * Omits CheckResult, LogContent, parentPos, resultID, failDeal, failNotice and the owner, plan
     * and category fields, so log output does not show them.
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






    /**
     * Serializing an instance requires the FailDeal and FailNotice values to be serializable when
     * they are non-null; otherwise NotSerializableException is thrown.
     */
    private FailDeal failDeal;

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

    private FailNotice failNotice;



    /**
     * The unit, plan and category values are plain text set independently; nothing links an ID to
     * its name.
     */
    private String ownerUnitId ;

    private String ownerUnitName ;


    private String planName;

    private String categoryId ;

    private String categoryName ;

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
}
