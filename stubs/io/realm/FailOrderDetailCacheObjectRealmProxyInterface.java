// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject.
package io.realm;

public interface FailOrderDetailCacheObjectRealmProxyInterface {
    String realmGet$detailObj();
    void realmSet$detailObj(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$measure();
    void realmSet$measure(String value);
    String realmGet$reason();
    void realmSet$reason(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$verifyDate();
    void realmSet$verifyDate(String value);
    String realmGet$verifySituation();
    void realmSet$verifySituation(String value);
}
