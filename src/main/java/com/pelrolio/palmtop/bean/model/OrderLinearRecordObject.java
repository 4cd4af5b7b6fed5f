/*
 * Holds seven string fields of one order record, each with a plain getter and setter and no
 * checks.
 */
package com.pelrolio.palmtop.bean.model;

public class OrderLinearRecordObject {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without the setters.
     */
    String ActionTypeText;
    String EmpFrom;
    String EmpTo;
    String Exer;
    String NDFromT;
    String NDToT;
    String RDT;


    public String getActionTypeText() {
        return ActionTypeText;
    }

    public void setActionTypeText(String actionTypeText) {
        ActionTypeText = actionTypeText;
    }

    public String getEmpFrom() {
        return EmpFrom;
    }

    public void setEmpFrom(String empFrom) {
        EmpFrom = empFrom;
    }

    public String getEmpTo() {
        return EmpTo;
    }

    public void setEmpTo(String empTo) {
        EmpTo = empTo;
    }

    public String getExer() {
        return Exer;
    }

    public void setExer(String exer) {
        Exer = exer;
    }

    /**
     * NDFromT and NDToT are independent strings; nothing here checks or links them.
     */
    public String getNDFromT() {
        return NDFromT;
    }

    public void setNDFromT(String NDFromT) {
        this.NDFromT = NDFromT;
    }

    public String getNDToT() {
        return NDToT;
    }

    public void setNDToT(String NDToT) {
        this.NDToT = NDToT;
    }

    /**
     * RDT is kept as text; no parsing or format check happens here.
     */
    public String getRDT() {
        return RDT;
    }

    public void setRDT(String RDT) {
        this.RDT = RDT;
    }
}
