/*
 * Holds the full detail of a speciality check as parsed from the service: identity and code,
 * category, plan, owner unit, checker, check date, path, status and uploaded image count, plus the
 * list of SpecialityCheckDetailListItem entries. Each entry in turn holds
 * SpecialityCheckDetailListItemContents rows, so this object is the root of a three-level tree of
 * check, item and content. Every value except the item list and Method is kept as a string.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.List;

public class SpecialityCheckDetailObject {
    private String CategoryID;
    private String CategoryName;
    /**
     * CheckDate and CreatedTime are strings, so their format is whatever the sender used, and
     * nothing here parses or checks it.
     */
    private String CheckDate;
    private String CheckerID;
    private String Code;
    private String CreatedTime;
    private String ID;
    /**
     * Method is typed Object, so it keeps whatever value the parser produces, and callers must
     * test its type before casting.
     */
    private Object Method;
    private String Name;
    private String OwnerUnitID;
    private String OwnerUnitName;
    private String Path;
    private String PathID;
    private String PlanID;
    private String PlanName;
    /**
     * Status and StatusCode are separate strings, and nothing here keeps them in step; each setter
     * changes only its own field.
     */
    private String Status;
    private String StatusCode;
    /**
     * ImageCount is text, so a value such as "3" must be parsed before any numeric comparison.
     */
    private String ImageCount;// 已上传照片数量

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getCheckerID() {
        return CheckerID;
    }

    public void setCheckerID(String CheckerID) {
        this.CheckerID = CheckerID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Object getMethod() {
        return Method;
    }

    public void setMethod(Object Method) {
        this.Method = Method;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getPathID() {
        return PathID;
    }

    public void setPathID(String PathID) {
        this.PathID = PathID;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public List<SpecialityCheckDetailListItem> getCheckItemList() {
        return CheckItemList;
    }

    public void setCheckItemList(List<SpecialityCheckDetailListItem> CheckItemList) {
        this.CheckItemList = CheckItemList;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until set, so callers
     * iterating it must handle that case.
     */
    private List<SpecialityCheckDetailListItem> CheckItemList;

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    /**
     * toString lists every field except ImageCount and prints CheckItemList through each item's
     * own toString, so a large list produces a long string.
     */
    @Override
    public String toString() {
        return "SpecialityCheckDetailObject{" +
                "CategoryID='" + CategoryID + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", CheckDate='" + CheckDate + '\'' +
                ", CheckerID='" + CheckerID + '\'' +
                ", Code='" + Code + '\'' +
                ", CreatedTime='" + CreatedTime + '\'' +
                ", ID='" + ID + '\'' +
                ", Method=" + Method +
                ", Name='" + Name + '\'' +
                ", OwnerUnitID='" + OwnerUnitID + '\'' +
                ", OwnerUnitName='" + OwnerUnitName + '\'' +
                ", Path='" + Path + '\'' +
                ", PathID='" + PathID + '\'' +
                ", PlanID='" + PlanID + '\'' +
                ", PlanName='" + PlanName + '\'' +
                ", Status='" + Status + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", CheckItemList=" + CheckItemList +
                '}';
    }
}
