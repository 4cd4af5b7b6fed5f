// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache.
package io.realm;

public interface GuaranteeOrderConfirmCacheRealmProxyInterface {
    String realmGet$cacheId();
    void realmSet$cacheId(String value);
    String realmGet$desc();
    void realmSet$desc(String value);
    String realmGet$imageList();
    void realmSet$imageList(String value);
    String realmGet$orderId();
    void realmSet$orderId(String value);
}
