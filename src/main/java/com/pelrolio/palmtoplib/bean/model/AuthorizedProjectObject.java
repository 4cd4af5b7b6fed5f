/*
 * Stores one authorized project as a Realm model with eight persisted String fields. They cover
 * the project's id, name and number, a management id and name, a GcFlag, and creation and update
 * times.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * Extending RealmObject makes instances storable in Realm. Once an instance is managed, field
 * access goes through Realm's generated accessors, so code should use the getters and setters, and
 * calling a setter needs an open write transaction.
 */
public class AuthorizedProjectObject extends RealmObject {

    private String ProjectName;
    private String CreatedTime;
    /**
     * Kept as text with no default; its values are not interpreted here.
     */
    private String GcFlag;
    private String UpdatedTime;
    private String ManagementName;
    private String ProjectNum;
    private String ManagementId;
    /**
     * No field carries a primary key annotation, so Realm does not stop two stored objects from
     * sharing a ProjectId.
     */
    private String ProjectId;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getGcFlag() {
        return GcFlag;
    }

    public void setGcFlag(String GcFlag) {
        this.GcFlag = GcFlag;
    }

    public String getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(String UpdatedTime) {
        this.UpdatedTime = UpdatedTime;
    }

    public String getManagementName() {
        return ManagementName;
    }

    public void setManagementName(String ManagementName) {
        this.ManagementName = ManagementName;
    }

    public String getProjectNum() {
        return ProjectNum;
    }

    public void setProjectNum(String ProjectNum) {
        this.ProjectNum = ProjectNum;
    }

    public String getManagementId() {
        return ManagementId;
    }

    public void setManagementId(String ManagementId) {
        this.ManagementId = ManagementId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }
}
