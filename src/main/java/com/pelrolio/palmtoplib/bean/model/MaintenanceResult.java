/*
 * Links a maintenance result ID to the maintenance record and pre-check it belongs to. The three
 * String IDs sit in a plain bean with no checks, so any of them may be null until set.
 */
package com.pelrolio.palmtoplib.bean.model;

public class MaintenanceResult {

    private String MaintenanceResultID;

    private String MaintenanceID;

    private String PreCheckID;

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public void setMaintenanceID(String maintenanceID) {
        MaintenanceID = maintenanceID;
    }

    public String getPreCheckID() {
        return PreCheckID;
    }

    public void setPreCheckID(String preCheckID) {
        PreCheckID = preCheckID;
    }

    public String getMaintenanceResultID() {
        return MaintenanceResultID;
    }

    public void setMaintenanceResultID(String maintenanceResultID) {
        MaintenanceResultID = maintenanceResultID;
    }
}
