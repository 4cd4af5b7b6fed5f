// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.ComprenhensiveLocalObject.
package io.realm;

public interface ComprenhensiveLocalObjectRealmProxyInterface {
    String realmGet$checkContentCaches();
    void realmSet$checkContentCaches(String value);
    com.pelrolio.palmtoplib.bean.model.ComprehensiveDetailObject realmGet$comObject();
    void realmSet$comObject(com.pelrolio.palmtoplib.bean.model.ComprehensiveDetailObject value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
}
