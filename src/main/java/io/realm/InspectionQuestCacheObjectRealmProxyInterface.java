/*
 * Accessor contract Realm uses for a cached inspection-question record: String get/set pairs that
 * the model implements and Realm's managed proxy overrides to read or write the stored row. Ids
 * and their display texts, such as structId with structText and houseTypeId with houseTypeText,
 * are separate properties. A caller changing one must therefore set the other to keep them
 * consistent.
 */
package io.realm;

public interface InspectionQuestCacheObjectRealmProxyInterface {
    public String realmGet$cacheId();
    public void realmSet$cacheId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$creatDate();
    public void realmSet$creatDate(String value);
    public String realmGet$houseId();
    public void realmSet$houseId(String value);
    public String realmGet$structId();
    public void realmSet$structId(String value);
    public String realmGet$structText();
    public void realmSet$structText(String value);
    public String realmGet$houseNum();
    public void realmSet$houseNum(String value);
    public String realmGet$houseTypeId();
    public void realmSet$houseTypeId(String value);
    public String realmGet$houseTypeText();
    public void realmSet$houseTypeText(String value);
    public String realmGet$problemSiteId();
    public void realmSet$problemSiteId(String value);
    public String realmGet$problemSiteName();
    public void realmSet$problemSiteName(String value);
    /**
     * problemList and imgList each pack a whole list into one String, so callers encode and decode
     * them.
     */
    public String realmGet$problemList();
    public void realmSet$problemList(String value);
    public String realmGet$requireText();
    public void realmSet$requireText(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$imgList();
    public void realmSet$imgList(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
