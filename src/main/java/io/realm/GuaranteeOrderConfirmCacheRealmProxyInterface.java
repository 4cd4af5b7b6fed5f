/*
 * Accessor contract Realm uses for a cached guarantee order confirmation, pairing an orderId with
 * a description and an image list held as one String.
 */
package io.realm;

public interface GuaranteeOrderConfirmCacheRealmProxyInterface {

    public String realmGet$cacheId();
    public void realmSet$cacheId(String value);
    public String realmGet$orderId();
    public void realmSet$orderId(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$imageList();
    public void realmSet$imageList(String value);

}
