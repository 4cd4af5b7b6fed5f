// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.HouseInfoObject.
package io.realm;

public interface HouseInfoObjectRealmProxyInterface {
    String realmGet$BuildingInfoId();
    void realmSet$BuildingInfoId(String value);
    String realmGet$CreatedTime();
    void realmSet$CreatedTime(String value);
    String realmGet$FullName();
    void realmSet$FullName(String value);
    String realmGet$GcFlag();
    void realmSet$GcFlag(String value);
    String realmGet$HouseInfoId();
    void realmSet$HouseInfoId(String value);
    String realmGet$HouseName();
    void realmSet$HouseName(String value);
    String realmGet$ProjectId();
    void realmSet$ProjectId(String value);
    String realmGet$UpdatedTime();
    void realmSet$UpdatedTime(String value);
}
