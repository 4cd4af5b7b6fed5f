/*
 * Stores one entry of a fault library in Realm. An entry is a fault phenomenon with its code and
 * description, the ids of its fault type and object type, and a list of possible reasons. The
 * reasons are linked FaultReasonObject records held in a RealmList, so one phenomenon can point to
 * many reasons.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FaultLibObject extends RealmObject{
    private String ID;
    private String FaultTypeID;//类别id
    private String FaultPhenomenonCode;//状态编码
    private String FaultPhenomenonDesc;
    private String ObjectTypeID;
    /**
     * On a managed object the getter returns a live list backed by the database, so adding or
     * removing reasons must happen inside a Realm write transaction. On an unmanaged object the
     * field stays null until it is set.
     */
    private RealmList<FaultReasonObject> FaultReasons;

    public String getFaultPhenomenonDesc() {
        return FaultPhenomenonDesc;
    }

    public void setFaultPhenomenonDesc(String faultPhenomenonDesc) {
        FaultPhenomenonDesc = faultPhenomenonDesc;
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

    public void setFaultTypeID(String faultTypeID) {
        FaultTypeID = faultTypeID;
    }

    public String getFaultPhenomenonCode() {
        return FaultPhenomenonCode;
    }

    public void setFaultPhenomenonCode(String faultPhenomenonCode) {
        FaultPhenomenonCode = faultPhenomenonCode;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String objectTypeID) {
        ObjectTypeID = objectTypeID;
    }

    public RealmList<FaultReasonObject> getFaultReasons() {
        return FaultReasons;
    }

    public void setFaultReasons(RealmList<FaultReasonObject> faultReasons) {
        FaultReasons = faultReasons;
    }
}
