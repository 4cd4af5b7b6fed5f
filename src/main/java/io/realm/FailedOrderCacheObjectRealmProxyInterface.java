/*
 * Declares the accessor contract Realm uses for a cached failed-order record. Each persisted
 * property has a realmGet$ and realmSet$ pair, which the model class implements over plain fields
 * and Realm's managed proxy overrides to read and write the stored row. On a managed object every
 * realmSet$ call must run inside a write transaction. Properties are independent of each other, so
 * no call order is needed; most are String, and the boolean ones cannot be null.
 */
package io.realm;

public interface FailedOrderCacheObjectRealmProxyInterface {
    /**
     * Nothing in this interface requires cacheId to be unique or non-null.
     */
    public String realmGet$cacheId();
    public void realmSet$cacheId(String value);
    public String realmGet$beTreated();
    public void realmSet$beTreated(String value);
    public String realmGet$beTreatedId();
    public void realmSet$beTreatedId(String value);
    public String realmGet$planName();
    public void realmSet$planName(String value);
    public String realmGet$checkContent();
    public void realmSet$checkContent(String value);
    /**
     * Dates such as dealCheckDate are stored as String, so storage neither parses nor checks them.
     * Sorting on them is plain text order, which matches time order only for a fixed-width,
     * most-significant-first format like yyyy-MM-dd.
     */
    public String realmGet$dealCheckDate();
    public void realmSet$dealCheckDate(String value);
    public String realmGet$orderType();
    public void realmSet$orderType(String value);
    public String realmGet$orderTypeId();
    public void realmSet$orderTypeId(String value);
    public String realmGet$contractTypeId();
    public void realmSet$contractTypeId(String value);
    public String realmGet$contractTypeText();
    public void realmSet$contractTypeText(String value);
    /**
     * criticism, resign and terminateContract are primitive boolean, so a row never reports null
     * here, and an unset value reads as false.
     */
    public boolean realmGet$criticism();
    public void realmSet$criticism(boolean value);
    public boolean realmGet$resign();
    public void realmSet$resign(boolean value);
    public boolean realmGet$terminateContract();
    public void realmSet$terminateContract(boolean value);
    public String realmGet$questQualitativeId();
    public void realmSet$questQualitativeId(String value);
    /**
     * imgList keeps its contents in one String column rather than a RealmList, so callers encode
     * and decode any list structure inside it.
     */
    public String realmGet$imgList();
    public void realmSet$imgList(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$orgId();
    public void realmSet$orgId(String value);
    public String realmGet$orgName();
    public void realmSet$orgName(String value);
    public String realmGet$questQualitativeText();
    public void realmSet$questQualitativeText(String value);
    public String realmGet$repeat();
    public void realmSet$repeat(String value);
    public String realmGet$severityId();
    public void realmSet$severityId(String value);
    public String realmGet$severityText();
    public void realmSet$severityText(String value);
    public boolean realmGet$dismissal();
    public void realmSet$dismissal(boolean value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    /**
     * penalty, salaryCut, nopaidDay, devDeduct and deduct are String, so any arithmetic on them
     * needs parsing by the caller, which must also cope with null or non-numeric text.
     */
    public String realmGet$penalty();
    public void realmSet$penalty(String value);
    public String realmGet$deductionTypeId();
    public void realmSet$deductionTypeId(String value);
    public String realmGet$deductionTypeText();
    public void realmSet$deductionTypeText(String value);
    public String realmGet$periodText();
    public void realmSet$periodText(String value);
    public String realmGet$periodId();
    public void realmSet$periodId(String value);
    public String realmGet$checkDate();
    public void realmSet$checkDate(String value);
    public String realmGet$watchDate();
    public void realmSet$watchDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public String realmGet$issuer();
    public void realmSet$issuer(String value);
    public String realmGet$problemDes();
    public void realmSet$problemDes(String value);
    public String realmGet$handingSuggestion();
    public void realmSet$handingSuggestion(String value);
    public String realmGet$punishId();
    public void realmSet$punishId(String value);
    public String realmGet$punishText();
    public void realmSet$punishText(String value);
    public boolean realmGet$salary();
    public void realmSet$salary(boolean value);
    public String realmGet$salaryCut();
    public void realmSet$salaryCut(String value);
    public String realmGet$nopaidDay();
    public void realmSet$nopaidDay(String value);
    public String realmGet$training();
    public void realmSet$training(String value);
    public boolean realmGet$suggestResign();
    public void realmSet$suggestResign(boolean value);
    public String realmGet$supplierId();
    public void realmSet$supplierId(String value);
    public String realmGet$supplierText();
    public void realmSet$supplierText(String value);
    public String realmGet$devDeduct();
    public void realmSet$devDeduct(String value);
    public String realmGet$deduct();
    public void realmSet$deduct(String value);
    public String realmGet$demotion();
    public void realmSet$demotion(String value);
}
