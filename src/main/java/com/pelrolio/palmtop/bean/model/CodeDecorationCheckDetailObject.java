/*
 * Holds one detail record as thirteen text values, each behind a getter and setter that store and
 * return the reference unchanged, with no parsing, validation or defaults. Every field is null
 * until its setter runs. Nothing ties related fields together, so callers must set each field of a
 * pair they rely on.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 装修巡检
 */
public class CodeDecorationCheckDetailObject {

  /**
   * The fields keep capitalized names while the accessors follow bean naming, so getManager
   * exposes the property manager. Lookups by field name and lookups by accessor therefore see
   * different spellings.
   */
  private String Manager;
  private String ManagerID;
  private String PatrollerID;

  private String Register;
  private String RegisterID;
  private String DecorationApplicationId;
  private String DecorationProjectName;
  /**
   * PatrolDate and PlanPatrolDate are raw strings whose format is whatever the setter received.
   * Comparing them, for example to see whether a patrol came after its plan, needs parsing by the
   * caller; nothing here checks them.
   */
  private String PatrolDate;
  private String PatrolRegisterId;
  private String Patroller;
  private String PlanPatrolDate;
  /**
   * Status and StatusText are set separately. Updating one leaves the other untouched, so a new
   * Status keeps its old text until setStatusText is also called.
   */
  private String Status;
  private String StatusText;

  public String getManager() {
    return Manager;
  }

  public void setManager(String manager) {
    Manager = manager;
  }

  public String getManagerID() {
    return ManagerID;
  }

  public void setManagerID(String managerID) {
    ManagerID = managerID;
  }

  public String getPatrollerID() {
    return PatrollerID;
  }

  public void setPatrollerID(String patrollerID) {
    PatrollerID = patrollerID;
  }

  public String getRegister() {
    return Register;
  }

  public void setRegister(String register) {
    Register = register;
  }

  public String getRegisterID() {
    return RegisterID;
  }

  public void setRegisterID(String registerID) {
    RegisterID = registerID;
  }

  public String getDecorationApplicationId() {
    return DecorationApplicationId;
  }

  public void setDecorationApplicationId(String decorationApplicationId) {
    DecorationApplicationId = decorationApplicationId;
  }

  public String getDecorationProjectName() {
    return DecorationProjectName;
  }

  public void setDecorationProjectName(String decorationProjectName) {
    DecorationProjectName = decorationProjectName;
  }

  public String getPatrolDate() {
    return PatrolDate;
  }

  public void setPatrolDate(String patrolDate) {
    PatrolDate = patrolDate;
  }

  public String getPatrolRegisterId() {
    return PatrolRegisterId;
  }

  public void setPatrolRegisterId(String patrolRegisterId) {
    PatrolRegisterId = patrolRegisterId;
  }

  public String getPatroller() {
    return Patroller;
  }

  public void setPatroller(String patroller) {
    Patroller = patroller;
  }

  public String getPlanPatrolDate() {
    return PlanPatrolDate;
  }

  public void setPlanPatrolDate(String planPatrolDate) {
    PlanPatrolDate = planPatrolDate;
  }

  public String getStatus() {
    return Status;
  }

  public void setStatus(String status) {
    Status = status;
  }

  public String getStatusText() {
    return StatusText;
  }

  public void setStatusText(String statusText) {
    StatusText = statusText;
  }
}
