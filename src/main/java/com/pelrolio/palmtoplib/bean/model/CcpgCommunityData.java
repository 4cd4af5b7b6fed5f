/*
 * Realm-persisted pairing of a project name with its SaasProjectId. Both fields are stored
 * columns, so renaming either changes the Realm schema and requires a migration.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * 授权项目（Realm 表，字段名与服务端 JSON 一致）
 */
public class CcpgCommunityData extends RealmObject {

    private String ProjectName;
    private String SaasProjectId;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getSaasProjectId() {
        return SaasProjectId;
    }

    public void setSaasProjectId(String saasProjectId) {
        SaasProjectId = saasProjectId;
    }
}
