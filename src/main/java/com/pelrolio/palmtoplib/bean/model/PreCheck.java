/*
 * Holds one pre-check record: who checked and when, the fault phenomenon and type, the object
 * type, owner unit, object text, position, attachments and a checked flag. Every value is a plain
 * string set and read through accessors with no validation, except the flag, which is a primitive
 * boolean. The class is Serializable but has no toString, so logging an instance shows only the
 * default class name and hash.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * Serial warning suppressed with no serialVersionUID, so the id is computed from the class shape;
 * adding or removing a member makes earlier serialized instances unreadable.
 */
@SuppressWarnings("serial")
public class PreCheck implements Serializable {

    /**
     * Attachments are a single String here, while PlanorderDetailObject types its AttachFiles as
     * Object.
     */
    private String AttachFiles;
    private String ID;
    private String CheckDate;
    private String Checker;
    private String Description;
    private String FaultPhenomenonID;
    private String FaultPhenomenonName;
    private String FaultTypeID;
    private String FaultTypeName;
    private String ObjectTypeID;
    private String ObjectTypeName;
    private String OwnerUnitID;
    private String OwnerUnitName;
    private String ObjectText;
    private String Position;
    /**
     * Primitive boolean, so a fresh instance starts unchecked (false) and the flag has no null
     * state.
     */
    private boolean is_check;

    public String getAttachFiles() {
        return AttachFiles;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment reaches the
     * field.
     */
    public void setAttachFiles(String attachFiles) {
        AttachFiles = attachFiles;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getObjectText() {
        return ObjectText;
    }

    public void setObjectText(String objectText) {
        ObjectText = objectText;
    }

    /**
     * Two getters return the same flag: is_check() follows the field name, while isIs_check()
     * follows the is-prefix pattern that pairs with setIs_check. A change to what one reads should
     * be matched in the other.
     */
    public boolean is_check() {
        return is_check;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Check date is kept as text with no format enforced.
     */
    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getChecker() {
        return Checker;
    }

    public void setChecker(String Checker) {
        this.Checker = Checker;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * Fault phenomenon and fault type each come as an ID and a name that are set separately;
     * nothing keeps a name in step with its ID.
     */
    public String getFaultPhenomenonID() {
        return FaultPhenomenonID;
    }

    public void setFaultPhenomenonID(String FaultPhenomenonID) {
        this.FaultPhenomenonID = FaultPhenomenonID;
    }

    public String getFaultPhenomenonName() {
        return FaultPhenomenonName;
    }

    public void setFaultPhenomenonName(String FaultPhenomenonName) {
        this.FaultPhenomenonName = FaultPhenomenonName;
    }

    public String getFaultTypeID() {
        return FaultTypeID;
    }

    public void setFaultTypeID(String FaultTypeID) {
        this.FaultTypeID = FaultTypeID;
    }

    public String getFaultTypeName() {
        return FaultTypeName;
    }

    public void setFaultTypeName(String FaultTypeName) {
        this.FaultTypeName = FaultTypeName;
    }

    /**
     * Object type and owner unit follow the same separate ID and name pattern as the fault fields.
     */
    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String ObjectTypeID) {
        this.ObjectTypeID = ObjectTypeID;
    }

    public String getObjectTypeName() {
        return ObjectTypeName;
    }

    public void setObjectTypeName(String ObjectTypeName) {
        this.ObjectTypeName = ObjectTypeName;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }
}
