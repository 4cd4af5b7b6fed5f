/*
 * Accessor contract Realm uses for a cached guarantee-creation record. Each String property has a
 * realmGet$/realmSet$ pair that the model implements and Realm's managed proxy overrides to read
 * or write the stored row; on managed objects, setters need a write transaction. Names, ids and
 * phone numbers are separate properties, so changing an id does not update the matching name.
 */
package io.realm;

public interface GuaranteeCreateCacheObjectRealmProxyInterface {
    public String realmGet$cacheId();
    public void realmSet$cacheId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * creatDate is plain text, so storage does no date checking or time ordering on it.
     */
    public String realmGet$creatDate();
    public void realmSet$creatDate(String value);
    public String realmGet$buildName();
    public void realmSet$buildName(String value);
    public String realmGet$guaranteeUnitId();
    public void realmSet$guaranteeUnitId(String value);
    public String realmGet$guaranteeUnitName();
    public void realmSet$guaranteeUnitName(String value);
    public String realmGet$fFollowId();
    public void realmSet$fFollowId(String value);
    public String realmGet$gFollowId();
    public void realmSet$gFollowId(String value);
    public String realmGet$buildChargeUnitId();
    public void realmSet$buildChargeUnitId(String value);
    public String realmGet$buildChargeName();
    public void realmSet$buildChargeName(String value);
    /**
     * Phone numbers are String, which keeps leading zeros and a leading plus sign that a numeric
     * column would drop.
     */
    public String realmGet$buildChargeCellPhone();
    public void realmSet$buildChargeCellPhone(String value);
    public String realmGet$buildChargeId();
    public void realmSet$buildChargeId(String value);
    public String realmGet$gFollowName();
    public void realmSet$gFollowName(String value);
    public String realmGet$gChargeName();
    public void realmSet$gChargeName(String value);
    public String realmGet$gChargeCellPhone();
    public void realmSet$gChargeCellPhone(String value);
    public String realmGet$gChargeId();
    public void realmSet$gChargeId(String value);
    /**
     * imageList and questionList each hold a whole list in one String column, so callers encode
     * and decode it.
     */
    public String realmGet$imageList();
    public void realmSet$imageList(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$noticeBuild();
    public void realmSet$noticeBuild(String value);
    public String realmGet$questionDesc();
    public void realmSet$questionDesc(String value);
    public String realmGet$questionList();
    public void realmSet$questionList(String value);

    public String realmGet$guaranteeChargeName();
    public void realmSet$guaranteeChargeName(String value);

    public String realmGet$guaranteeChargeId();
    public void realmSet$guaranteeChargeId(String value);

    public String realmGet$guaranteeChargeCellPhone() ;
    public void realmSet$guaranteeChargeCellPhone(String value);

}
