/*
 * Accessor contract Realm uses for a steward record. Every property, including orgId and corpCode,
 * is a String get/set pair that Realm's managed proxy maps to the stored row. Ids here match other
 * records only by equal text, with no Realm link.
 */
package io.realm;

public interface NStewardsRealmProxyInterface {
    public String realmGet$mdmId();
    public void realmSet$mdmId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$corpCode();
    public void realmSet$corpCode(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$salt();
    public void realmSet$salt(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public String realmGet$mPhong();
    public void realmSet$mPhong(String value);
    public String realmGet$imId();
    public void realmSet$imId(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);

}
