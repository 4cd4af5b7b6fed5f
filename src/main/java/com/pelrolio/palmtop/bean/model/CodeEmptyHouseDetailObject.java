/*
 * Holds nine text values of one maintenance record through pass-through getters and setters.
 * Nothing is computed, converted or checked, and any field left unset reads back as null.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 空房维护
 */
public class CodeEmptyHouseDetailObject {

  /**
   * This plan id and MaintenanceId are independent strings; setting one never fills or checks the
   * other.
   */
  private String EmptyHousePlanId;
  private String HouseFullName;
  private String MaintenanceContent;
  /**
   * MaintenanceDate and RegisterTime are plain strings in whatever format the setter received. Any
   * comparison or date arithmetic must parse them first, and must handle null.
   */
  private String MaintenanceDate;
  private String MaintenanceId;
  private String MaintenanceProjectName;
  private String MaintenanceUser;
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
