/*
 * Accessor contract Realm uses for a cached meter record: String get/set pairs implemented by the
 * model and overridden by Realm's managed proxy to read or write the stored row. On managed
 * objects, setters need a write transaction.
 */
package io.realm;

public interface MeterCacheObjectRealmProxyInterface {
    public String realmGet$cacheId();
    public void realmSet$cacheId(String value);
    public String realmGet$houseId();
    public void realmSet$houseId(String value);
    public String realmGet$houseName();
    public void realmSet$houseName(String value);
    public String realmGet$typeId();
    public void realmSet$typeId(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$buildId();
    public void realmSet$buildId(String value);
    public String realmGet$buildName();
    public void realmSet$buildName(String value);
    /**
     * current_read and lastRead are String, so a difference between them needs parsing: "105" and
     * "98" give 7 only after both are converted, and as text "105" sorts before "98".
     */
    public String realmGet$current_read();
    public void realmSet$current_read(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$man();
    public void realmSet$man(String value);
    public String realmGet$manId();
    public void realmSet$manId(String value);
    public String realmGet$month();
    public void realmSet$month(String value);
    public String realmGet$lastRead();
    public void realmSet$lastRead(String value);
    public String realmGet$lastReadDate();
    public void realmSet$lastReadDate(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$checkDate();
    public void realmSet$checkDate(String value);
}
