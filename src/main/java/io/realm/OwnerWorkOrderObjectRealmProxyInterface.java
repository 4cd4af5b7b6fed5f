/*
 * Accessor contract Realm uses for an owner work order record, with String get/set pairs that
 * Realm's managed proxy maps to the stored row.
 */
package io.realm;

public interface OwnerWorkOrderObjectRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$WorkOrderNo();
    public void realmSet$WorkOrderNo(String value);
    public String realmGet$OrderType();
    public void realmSet$OrderType(String value);
    public String realmGet$CreateTime();
    public void realmSet$CreateTime(String value);
    public String realmGet$WorkOrderTitle();
    public void realmSet$WorkOrderTitle(String value);
    /**
     * Status and StatusText are stored separately, so setting Status does not update StatusText.
     */
    public String realmGet$Status();
    public void realmSet$Status(String value);
    public String realmGet$StatusText();
    public void realmSet$StatusText(String value);
}
