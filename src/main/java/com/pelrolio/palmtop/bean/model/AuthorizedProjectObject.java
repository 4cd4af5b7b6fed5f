/*
 * Stores an authorised project as a Realm model: project and management IDs, names and number,
 * timestamps and a flag, all as strings. As a RealmObject, a managed instance reads and writes the
 * database through these accessors, so setters called on it must run inside a Realm write
 * transaction.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class AuthorizedProjectObject extends RealmObject {

    /**
     * No field is marked as primary key, so Realm does not stop two rows from having the same
     * ProjectId; callers must handle duplicates themselves.
     */
    private String CreatedTime;
    private String GcFlag;
    private String ManagementId;
    private String ManagementName;
    private String ProjectId;
    private String ProjectName;
    private String ProjectNum;
    private String UpdatedTime;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getGcFlag() {
        return GcFlag;
    }

    public void setGcFlag(String gcFlag) {
        GcFlag = gcFlag;
    }

    public String getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        UpdatedTime = updatedTime;
    }

    public String getManagementName() {
        return ManagementName;
    }

    public void setManagementName(String managementName) {
        ManagementName = managementName;
    }

    public String getProjectNum() {
        return ProjectNum;
    }

    public void setProjectNum(String projectNum) {
        ProjectNum = projectNum;
    }

    public String getManagementId() {
        return ManagementId;
    }

    public void setManagementId(String managementId) {
        ManagementId = managementId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }
}
