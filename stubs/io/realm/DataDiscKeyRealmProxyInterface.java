// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.DataDiscKey.
package io.realm;

public interface DataDiscKeyRealmProxyInterface {
    String realmGet$Code();
    void realmSet$Code(String value);
    String realmGet$Description();
    void realmSet$Description(String value);
    String realmGet$ID();
    void realmSet$ID(String value);
    String realmGet$Id();
    void realmSet$Id(String value);
    String realmGet$Level();
    void realmSet$Level(String value);
    String realmGet$Name();
    void realmSet$Name(String value);
    String realmGet$ParentId();
    void realmSet$ParentId(String value);
}
