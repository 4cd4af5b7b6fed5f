/*
 * Accessor contract Realm uses for a local city record; Count is stored as a String, so callers
 * must parse it before any arithmetic.
 */
package io.realm;

public interface LocalCityObjectRealmProxyInterface {
    public String realmGet$Id();
    public void realmSet$Id(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Code();
    public void realmSet$Code(String value);
    public String realmGet$Count();
    public void realmSet$Count(String value);
}
