/*
 * Accessor contract Realm uses for a cached plan record: String get/set pairs overridden by the
 * managed proxy, with setters needing a write transaction on managed objects.
 */
package io.realm;

public interface PlanCacheObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * riskLevel and riskLevelText are separate columns, so a caller changing one must also set the
     * other.
     */
    public String realmGet$riskLevel();
    public void realmSet$riskLevel(String value);
    public String realmGet$dealMethod();
    public void realmSet$dealMethod(String value);
    public String realmGet$material();
    public void realmSet$material(String value);
    public String realmGet$measure();
    public void realmSet$measure(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * imgList and pdoString each hold their content as one String, so callers encode and decode
     * any structure inside it.
     */
    public String realmGet$imgList();
    public void realmSet$imgList(String value);
    public String realmGet$pdoString();
    public void realmSet$pdoString(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$riskLevelText();
    public void realmSet$riskLevelText(String value);
    public String realmGet$workTime();
    public void realmSet$workTime(String value);
    public String realmGet$workRecord();
    public void realmSet$workRecord(String value);
}
