/*
 * Holds the details of one speciality check as a mutable bean: string attributes of the check, its
 * category, plan, owner unit and path, an untyped Method value, an image count, and a list of
 * check items. Getters return the stored value and setters replace it, with no validation or
 * conversion, so nulls and empty strings pass straight through. toString renders most of the state
 * as one line of text, quoting the string fields and relying on the toString of Method and of the
 * list.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until a setter
 * fills it.
 */
public class SpecialityCheckDetailObject {

    private String CategoryID;
    private String CategoryName;
    private String CheckDate;
    private String CheckerID;
    private String Code;
    private String CreatedTime;
    private String ID;
    /**
     * Declared as Object rather than String, so it accepts a value of any type; readers must check
     * its runtime type before casting.
     */
    private Object Method;
    private String Name;
    private String OwnerUnitID;
    private String OwnerUnitName;
    private String Path;
    private String PathID;
    private String PlanID;
    private String PlanName;
    private String Status;
    private String StatusCode;
    /**
     * A count held as text; nothing here parses it, so callers convert it themselves and must cope
     * with null or non-numeric content.
     */
    private String ImageCount;
    /**
     * The setter stores the caller's list reference without copying, so later changes to that
     * list, or to the list returned by getCheckItemList, change this object's state.
     */
    private List<SpecialityCheckDetailListItem> CheckItemList;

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

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so a null string shows as 'null' inside quotes, for
        // example CategoryID='null', while a null Method or list shows unquoted as Method=null;
        // list elements print through their own toString.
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
