/*
 * Holds one maintenance record tied to an empty-house plan as nine String fields with matching
 * getters and setters and no logic of its own. Every field starts as null and nothing parses or
 * validates the values. MaintenanceDate and RegisterTime therefore stay in whatever text form they
 * were given.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CodeEmptyHouseDetailObject {
    /**
     * Links the record to its plan by id only, and the plan itself isn't held here.
     */
    private String EmptyHousePlanId;
    private String HouseFullName;
    private String MaintenanceContent;
    private String MaintenanceDate;
    /**
     * This field is distinct from EmptyHousePlanId, and nothing here ties the two together or
     * checks either one for uniqueness.
     */
    private String MaintenanceId;
    private String MaintenanceProjectName;
    private String MaintenanceUser;
    /**
     * Register and RegisterTime have independent setters, and setting one never fills in the
     * other.
     */
    private String Register;
    private String RegisterTime;

    public String getEmptyHousePlanId() {
        return EmptyHousePlanId;
    }

    public void setEmptyHousePlanId(String emptyHousePlanId) {
        EmptyHousePlanId = emptyHousePlanId;
    }

    public String getHouseFullName() {
        return HouseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        HouseFullName = houseFullName;
    }

    public String getMaintenanceContent() {
        return MaintenanceContent;
    }

    public void setMaintenanceContent(String maintenanceContent) {
        MaintenanceContent = maintenanceContent;
    }

    public String getMaintenanceDate() {
        return MaintenanceDate;
    }

    public void setMaintenanceDate(String maintenanceDate) {
        MaintenanceDate = maintenanceDate;
    }

    public String getMaintenanceId() {
        return MaintenanceId;
    }

    public void setMaintenanceId(String maintenanceId) {
        MaintenanceId = maintenanceId;
    }

    public String getMaintenanceProjectName() {
        return MaintenanceProjectName;
    }

    public void setMaintenanceProjectName(String maintenanceProjectName) {
        MaintenanceProjectName = maintenanceProjectName;
    }

    public String getMaintenanceUser() {
        return MaintenanceUser;
    }

    public void setMaintenanceUser(String maintenanceUser) {
        MaintenanceUser = maintenanceUser;
    }

    public String getRegister() {
        return Register;
    }

    public void setRegister(String register) {
        Register = register;
    }

    public String getRegisterTime() {
        return RegisterTime;
    }

    public void setRegisterTime(String registerTime) {
        RegisterTime = registerTime;
    }
}
