/*
 * Holds the fields of one decoration patrol or check record as plain Strings, filled and read only
 * through its getters and setters. Several values come twice, once plain and once with an ID
 * suffix: Manager and ManagerID, Patroller and PatrollerID, Register and RegisterID. Status also
 * comes with StatusText. The class does nothing to keep any pair in step, so code that sets one
 * must set the other. No field has a default, so any value never set reads back as null. Dates are
 * kept as text and are never parsed.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CodeDecorationCheckDetailObject {
    private String DecorationApplicationId;
    private String DecorationProjectName;
    /**
     * PatrolDate and PlanPatrolDate are both raw text, and String order matches date order only
     * for some formats, so comparing them needs parsing into a date type first.
     */
    private String PatrolDate;
    private String PatrolRegisterId;
    private String Patroller;
    private String PlanPatrolDate;
    /**
     * Status and StatusText are set separately, and changing Status leaves StatusText as it was.
     */
    private String Status;
    private String StatusText;
    private String Manager;
    private String ManagerID;
    private String PatrollerID;
    private String Register;
    private String RegisterID;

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
