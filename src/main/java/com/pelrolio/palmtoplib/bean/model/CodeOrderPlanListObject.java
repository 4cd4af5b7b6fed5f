/*
 * Holds one order plan list entry as five String fields (code, ID, name, plan name and status)
 * with plain accessors and no checks.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CodeOrderPlanListObject {
    private String Code;
    private String ID;
    private String Name;
    private String PlanName;
    private String Status;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // The parameter shares the field's name ID, so this.ID is needed to assign the field
        // rather than the parameter itself.
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
