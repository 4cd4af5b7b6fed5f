// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.DistributeCacheObject.
package io.realm;

public interface DistributeCacheObjectRealmProxyInterface {
    String realmGet$aboutObj();
    void realmSet$aboutObj(String value);
    String realmGet$aboutObjId();
    void realmSet$aboutObjId(String value);
    String realmGet$address();
    void realmSet$address(String value);
    String realmGet$cacheId();
    void realmSet$cacheId(String value);
    String realmGet$categoryId();
    void realmSet$categoryId(String value);
    String realmGet$categoryName();
    void realmSet$categoryName(String value);
    String realmGet$creatDate();
    void realmSet$creatDate(String value);
    String realmGet$dealerId();
    void realmSet$dealerId(String value);
    String realmGet$dealerName();
    void realmSet$dealerName(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$orgId();
    void realmSet$orgId(String value);
    String realmGet$orgName();
    void realmSet$orgName(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
}
