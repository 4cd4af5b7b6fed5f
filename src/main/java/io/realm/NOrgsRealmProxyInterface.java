/*
 * Accessor contract Realm uses for an organization record.
 */
package io.realm;

public interface NOrgsRealmProxyInterface {
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$orgParentId();
    public void realmSet$orgParentId(String value);
    /**
     * orgLevle is the only primitive int here, so it has no null state and an unset value reads as
     * 0.
     */
    public int realmGet$orgLevle();
    public void realmSet$orgLevle(int value);
    public String realmGet$corpCode();
    public void realmSet$corpCode(String value);
}
