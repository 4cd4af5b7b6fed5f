/*
 * Accessor contract Realm uses for a fault reason record, the element type of FaultLibObject's
 * FaultReasons list; every property is a String get/set pair.
 */
package io.realm;

public interface FaultReasonObjectRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$ReasonCode();
    public void realmSet$ReasonCode(String value);
    public String realmGet$ReasonDesc();
    public void realmSet$ReasonDesc(String value);
    public String realmGet$Suggestion();
    public void realmSet$Suggestion(String value);


}
