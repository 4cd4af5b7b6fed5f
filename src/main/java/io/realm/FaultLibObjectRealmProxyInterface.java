/*
 * Accessor contract Realm uses for a fault library record: get/set pairs per property, implemented
 * by the model and overridden by the managed proxy to reach the stored row.
 */
package io.realm;

import com.pelrolio.palmtoplib.bean.model.FaultReasonObject;

public interface FaultLibObjectRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$FaultTypeID();
    public void realmSet$FaultTypeID(String value);
    public String realmGet$FaultPhenomenonDesc();
    public void realmSet$FaultPhenomenonDesc(String value);
    public String realmGet$FaultPhenomenonCode();
    public void realmSet$FaultPhenomenonCode(String value);
    public String realmGet$ObjectTypeID();
    public void realmSet$ObjectTypeID(String value);
    /**
     * FaultReasons is the only link here: it is a RealmList of FaultReasonObject rather than a
     * plain value.
     */
    public RealmList<FaultReasonObject> realmGet$FaultReasons();
    public void realmSet$FaultReasons(RealmList<FaultReasonObject> value);
}
