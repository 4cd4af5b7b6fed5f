// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtop.ui.activity.ownerquery.modle.CommunityObject.
package io.realm;

public interface CommunityObjectRealmProxyInterface {
    String realmGet$Address();
    void realmSet$Address(String value);
    String realmGet$Id();
    void realmSet$Id(String value);
    String realmGet$ProjectName();
    void realmSet$ProjectName(String value);
}
