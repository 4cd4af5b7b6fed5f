// In-memory stand-in for Realm: the accessor interface Realm generates for com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject.
package io.realm;

public interface DistributeOrderCacheObjectRealmProxyInterface {
    String realmGet$dealResult();
    void realmSet$dealResult(String value);
    String realmGet$detailObj();
    void realmSet$detailObj(String value);
    String realmGet$faultPhenomenon();
    void realmSet$faultPhenomenon(String value);
    String realmGet$faultPhenomenonText();
    void realmSet$faultPhenomenonText(String value);
    String realmGet$faultReason();
    void realmSet$faultReason(String value);
    String realmGet$faultReasonText();
    void realmSet$faultReasonText(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$imgList();
    void realmSet$imgList(String value);
    String realmGet$money();
    void realmSet$money(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$verfyResult();
    void realmSet$verfyResult(String value);
    String realmGet$verfyResultText();
    void realmSet$verfyResultText(String value);
    String realmGet$verfyText();
    void realmSet$verfyText(String value);
    String realmGet$workHour();
    void realmSet$workHour(String value);
}
