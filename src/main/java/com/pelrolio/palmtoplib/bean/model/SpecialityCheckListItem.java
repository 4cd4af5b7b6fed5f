/*
 * Carries one row of a speciality check listing: creation time, ID, status and work-order number
 * and title, all as strings. The fields are public and also wrapped by getters and setters, so
 * direct field access and the accessors read and write the same storage. toString prints each
 * value quoted, so a null appears as 'null', for example Status='null'.
 */
package com.pelrolio.palmtoplib.bean.model;

public class SpecialityCheckListItem {

    public String CreateTime;
    public String ID;
    public String Status;
    /**
     * Number and title are kept separately; nothing here ties them together or checks that both
     * are set.
     */
    public String WorkOrderNo;
    public String WorkOrderTitle;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String WorkOrderNo) {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String WorkOrderTitle) {
        this.WorkOrderTitle = WorkOrderTitle;
    }

    @Override
    public String toString() {
        return "SpecialityCheckListItem{" +
                "CreateTime='" + CreateTime + '\'' +
                ", ID='" + ID + '\'' +
                ", Status='" + Status + '\'' +
                ", WorkOrderNo='" + WorkOrderNo + '\'' +
                ", WorkOrderTitle='" + WorkOrderTitle + '\'' +
                '}';
    }
}
