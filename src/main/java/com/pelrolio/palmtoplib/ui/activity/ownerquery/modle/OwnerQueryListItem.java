/*
 * Represents one row of an owner query list as eight String properties with plain getters and
 * setters. Nothing is validated, and every field is null until its setter runs.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

/**
 * 业主查询列表项
 */
public class OwnerQueryListItem {
    /**
     * CreateTime : string
     * Name : string
     * OwnerId : string
     * OwnerNum : string
     * OwnerType : string
     * OwnerTypeText : string
     * ProjectName : string
     * ProjectNum : string
     */
    private String ProjectNum;
    private String CreateTime;
    private String OwnerNum;
    private String Name;
    private String OwnerId;
    /**
     * OwnerType and OwnerTypeText are stored separately, so changing one leaves the other as it
     * was.
     */
    private String OwnerType;
    private String OwnerTypeText;
    private String ProjectName;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getOwnerNum() {
        return OwnerNum;
    }

    /**
     * The parameter is lower-case ownerNum, so the bare OwnerNum on the left already names the
     * field and needs no this. Renaming the parameter to OwnerNum would turn this into a
     * self-assignment that never updates the field.
     */
    public void setOwnerNum(String ownerNum) {
        OwnerNum = ownerNum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(String OwnerType) {
        this.OwnerType = OwnerType;
    }

    public String getOwnerTypeText() {
        return OwnerTypeText;
    }

    public void setOwnerTypeText(String OwnerTypeText) {
        this.OwnerTypeText = OwnerTypeText;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getProjectNum() {
        return ProjectNum;
    }

    public void setProjectNum(String ProjectNum) {
        this.ProjectNum = ProjectNum;
    }
}
