/*
 * Realm-persisted building record with an id, a name and the id of its project. As a RealmObject
 * subclass, its fields become stored columns, so renaming a field changes the schema and needs a
 * Realm migration.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * 楼栋（Realm 表，字段名与服务端 JSON 一致，按 ProjectId 查询）
 */
public class BuildingInfoObject extends RealmObject {

    private String BuildingInfoId;
    private String BuildingName;
    private String ProjectId;

    public String getBuildingInfoId() {
        return BuildingInfoId;
    }

    public void setBuildingInfoId(String buildingInfoId) {
        BuildingInfoId = buildingInfoId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }
}
