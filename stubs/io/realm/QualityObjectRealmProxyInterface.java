// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.QualityObject.
package io.realm;

public interface QualityObjectRealmProxyInterface {
    String realmGet$CategoryID();
    void realmSet$CategoryID(String value);
    String realmGet$CategoryName();
    void realmSet$CategoryName(String value);
    String realmGet$CheckDate();
    void realmSet$CheckDate(String value);
    RealmList realmGet$CheckItemList();
    void realmSet$CheckItemList(RealmList value);
    String realmGet$CheckerID();
    void realmSet$CheckerID(String value);
    String realmGet$Code();
    void realmSet$Code(String value);
    String realmGet$CreatedTime();
    void realmSet$CreatedTime(String value);
    String realmGet$ID();
    void realmSet$ID(String value);
    String realmGet$ImageCount();
    void realmSet$ImageCount(String value);
    String realmGet$Method();
    void realmSet$Method(String value);
    String realmGet$Name();
    void realmSet$Name(String value);
    String realmGet$OwnerUnitID();
    void realmSet$OwnerUnitID(String value);
    String realmGet$OwnerUnitName();
    void realmSet$OwnerUnitName(String value);
    String realmGet$Path();
    void realmSet$Path(String value);
    String realmGet$PathID();
    void realmSet$PathID(String value);
    String realmGet$PlanID();
    void realmSet$PlanID(String value);
    String realmGet$PlanName();
    void realmSet$PlanName(String value);
    String realmGet$Status();
    void realmSet$Status(String value);
    String realmGet$StatusCode();
    void realmSet$StatusCode(String value);
}
