// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtop.bean.model.ImgCache.
package io.realm;

public interface ImgCacheRealmProxyInterface {
    String realmGet$path();
    void realmSet$path(String value);
}
