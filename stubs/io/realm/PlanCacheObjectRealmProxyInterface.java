// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.PlanCacheObject.
package io.realm;

public interface PlanCacheObjectRealmProxyInterface {
    String realmGet$dealMethod();
    void realmSet$dealMethod(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$material();
    void realmSet$material(String value);
    String realmGet$measure();
    void realmSet$measure(String value);
    String realmGet$pdoString();
    void realmSet$pdoString(String value);
    String realmGet$riskLevel();
    void realmSet$riskLevel(String value);
    String realmGet$riskLevelText();
    void realmSet$riskLevelText(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$workRecord();
    void realmSet$workRecord(String value);
    String realmGet$workTime();
    void realmSet$workTime(String value);
}
