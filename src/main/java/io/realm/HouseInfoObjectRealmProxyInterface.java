/*
 * Accessor contract Realm uses for a house record, with String get/set pairs that the managed
 * proxy maps to columns of the stored row.
 */
package io.realm;

public interface HouseInfoObjectRealmProxyInterface {
    public String realmGet$HouseInfoId();
    public void realmSet$HouseInfoId(String value);
    public String realmGet$BuildingInfoId();
    public void realmSet$BuildingInfoId(String value);
    public String realmGet$HouseName();
    public void realmSet$HouseName(String value);
    public String realmGet$FullName();
    public void realmSet$FullName(String value);
    public String realmGet$GcFlag();
    public void realmSet$GcFlag(String value);
    /**
     * CreatedTime and UpdatedTime are text, so nothing here updates UpdatedTime when another
     * property changes.
     */
    public String realmGet$CreatedTime();
    public void realmSet$CreatedTime(String value);
    public String realmGet$UpdatedTime();
    public void realmSet$UpdatedTime(String value);
    public String realmGet$ProjectId();
    public void realmSet$ProjectId(String value);
}
