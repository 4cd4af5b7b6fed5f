// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.FacLoopCache.
package io.realm;

public interface FacLoopCacheRealmProxyInterface {
    String realmGet$cacheId();
    void realmSet$cacheId(String value);
    String realmGet$checkItems();
    void realmSet$checkItems(String value);
    String realmGet$desc();
    void realmSet$desc(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$orderId();
    void realmSet$orderId(String value);
}
