// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtop.bean.model.CheckItemListObject.
package io.realm;

public interface CheckItemListObjectRealmProxyInterface {
    String realmGet$Area();
    void realmSet$Area(String value);
    String realmGet$ID();
    void realmSet$ID(String value);
    String realmGet$ItemNo();
    void realmSet$ItemNo(String value);
    String realmGet$Name();
    void realmSet$Name(String value);
    String realmGet$NeedTime();
    void realmSet$NeedTime(String value);
    RealmList realmGet$PMSCheckContents();
    void realmSet$PMSCheckContents(RealmList value);
}
