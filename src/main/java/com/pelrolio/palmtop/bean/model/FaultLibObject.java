/*
 * Defines a Realm model for one fault phenomenon, with String fields for its description, codes
 * and type ids, plus a RealmList of FaultReasonObject rows holding the possible reasons. The
 * Javadoc below lists the expected keys. Reasons are linked only through this list, so reaching
 * them always goes through a FaultLibObject instance, and deleting a parent does not remove its
 * reason objects.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FaultLibObject extends RealmObject {


    /**
     * FaultPhenomenonDesc : string
     * ID : string
     * FaultTypeID : string
     * FaultPhenomenonCode : string
     * ObjectTypeID : string
     * FaultReasons : [{"ReasonDesc":"string","ID":"string","Suggestion":"string","ReasonCode":"string"}]
     */

    private String FaultPhenomenonDesc;
    /**
     * ID is an ordinary column, not a primary key, so Realm neither rejects nor merges two objects
     * with the same ID; inserting the same data twice stores two copies.
     */
    private String ID;
    private String FaultTypeID;
    private String FaultPhenomenonCode;
    private String ObjectTypeID;
    /**
     * On an unmanaged instance this stays null until setFaultReasons is called, so callers must
     * check before iterating; on a managed object Realm returns a live list whose changes are
     * written inside transactions.
     */
    private RealmList<FaultReasonObject> FaultReasons;

    public FaultLibObject() {
    }

    public String getFaultPhenomenonDesc() {
        return FaultPhenomenonDesc;
    }

    public void setFaultPhenomenonDesc(String FaultPhenomenonDesc) {
        this.FaultPhenomenonDesc = FaultPhenomenonDesc;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFaultTypeID() {
        return FaultTypeID;
    }

    public void setFaultTypeID(String FaultTypeID) {
        this.FaultTypeID = FaultTypeID;
    }

    public String getFaultPhenomenonCode() {
        return FaultPhenomenonCode;
    }

    public void setFaultPhenomenonCode(String FaultPhenomenonCode) {
        this.FaultPhenomenonCode = FaultPhenomenonCode;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String ObjectTypeID) {
        this.ObjectTypeID = ObjectTypeID;
    }

    public RealmList<FaultReasonObject> getFaultReasons() {
        return FaultReasons;
    }

    public void setFaultReasons(RealmList<FaultReasonObject> FaultReasons) {
        this.FaultReasons = FaultReasons;
    }


}
