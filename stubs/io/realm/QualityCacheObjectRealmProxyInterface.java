// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.QualityCacheObject.
package io.realm;

public interface QualityCacheObjectRealmProxyInterface {
    String realmGet$checkContentCaches();
    void realmSet$checkContentCaches(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    com.pelrolio.palmtoplib.bean.model.QualityObject realmGet$qualityObject();
    void realmSet$qualityObject(com.pelrolio.palmtoplib.bean.model.QualityObject value);
    String realmGet$userId();
    void realmSet$userId(String value);
}
