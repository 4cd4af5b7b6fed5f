/*
 * Accessor contract Realm uses for an image cache entry holding a single path String.
 */
package io.realm;

public interface ImgCacheRealmProxyInterface {

    public String realmGet$path();
    public void realmSet$path(String value);
}
