/*
 * Accessor contract Realm uses for a log upload record, with each String property having a get/set
 * pair that the managed proxy maps to the stored row.
 */
package io.realm;

public interface LogUploadBeanRealmProxyInterface {
    public String realmGet$community();
    public void realmSet$community(String value);
    public String realmGet$facility();
    public void realmSet$facility(String value);
    public String realmGet$equipmentCoding();
    public void realmSet$equipmentCoding(String value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    /**
     * time is text, so ordering entries by it is lexical rather than chronological unless its
     * format is fixed-width.
     */
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$mark();
    public void realmSet$mark(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$appVersion();
    public void realmSet$appVersion(String value);
}
