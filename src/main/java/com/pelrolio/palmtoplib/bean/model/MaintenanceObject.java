/*
 * Models one row of the maintenance task list as nine String fields: creation time, ID, code,
 * status, name, the confirmer, accepter and contact IDs, and the unit type. The accessors only
 * store and return values, so any parsing of times or status codes happens in the callers.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * “我的任务”列表（维修）对象
 */

public class MaintenanceObject {

    private String CreatedTime;
    private String ID;
    private String Code;
    private String Status;
    private String Name;
    private String MaConfirmerID;
    private String ConAccepterID;
    private String ContactID;
    /**
     * UnitType is text like the other fields; nothing here restricts it to a fixed set of values.
     */
    private String UnitType;

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMaConfirmerID() {
        return MaConfirmerID;
    }

    public void setMaConfirmerID(String MaConfirmerID) {
        this.MaConfirmerID = MaConfirmerID;
    }

    public String getConAccepterID() {
        return ConAccepterID;
    }

    public void setConAccepterID(String ConAccepterID) {
        this.ConAccepterID = ConAccepterID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String ContactID) {
        this.ContactID = ContactID;
    }

    /**
     * Concatenates the time, ID, code, status, name and the three person IDs, each in single
     * quotes after its label. A null value prints as null, so an object with only ID set to 7
     * gives ID='7' and 'null' for the rest.
     */
    @Override
    public String toString() {
        return "MaintenanceObject{" +
                "CreateTime='" + CreatedTime + '\'' +
                ", ID='" + ID + '\'' +
                ", Code='" + Code + '\'' +
                ", Status='" + Status + '\'' +
                ", Name='" + Name + '\'' +
                ", MaConfirmerID='" + MaConfirmerID + '\'' +
                ", ConAccepterID='" + ConAccepterID + '\'' +
                ", ContactID='" + ContactID + '\'' +
                '}';
    }
}
