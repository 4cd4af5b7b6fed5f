// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailLoacllRealmObject.
package io.realm;

public interface SpecialityCheckDetailLoacllRealmObjectRealmProxyInterface {
    String realmGet$header();
    void realmSet$header(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$images();
    void realmSet$images(String value);
    String realmGet$list();
    void realmSet$list(String value);
}
