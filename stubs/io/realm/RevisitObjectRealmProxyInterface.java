// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.RevisitObject.
package io.realm;

public interface RevisitObjectRealmProxyInterface {
    String realmGet$CustomerComment();
    void realmSet$CustomerComment(String value);
    String realmGet$CustomerGrade();
    void realmSet$CustomerGrade(String value);
    String realmGet$IsOnTime();
    void realmSet$IsOnTime(String value);
    String realmGet$IsPolite();
    void realmSet$IsPolite(String value);
    String realmGet$RevisitTime();
    void realmSet$RevisitTime(String value);
    String realmGet$RevisitType();
    void realmSet$RevisitType(String value);
}
