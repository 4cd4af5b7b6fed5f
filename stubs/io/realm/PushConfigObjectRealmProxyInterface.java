// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.PushConfigObject.
package io.realm;

public interface PushConfigObjectRealmProxyInterface {
    int realmGet$EndTime();
    void realmSet$EndTime(int value);
    boolean realmGet$NoDisturbEnabled();
    void realmSet$NoDisturbEnabled(boolean value);
    boolean realmGet$PushEnabled();
    void realmSet$PushEnabled(boolean value);
    int realmGet$StartTime();
    void realmSet$StartTime(int value);
}
