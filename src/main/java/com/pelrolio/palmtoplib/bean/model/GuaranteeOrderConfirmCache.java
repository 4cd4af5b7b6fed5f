/*
 * Realm-stored draft of an order confirmation: cache id, order id, images packed into one String,
 * and a description. Public getters and setters go through realmGet$ and realmSet$ so that a
 * managed proxy subclass can redirect them to the Realm, while on an unmanaged instance they read
 * and write the public fields directly.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.GuaranteeOrderConfirmCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GuaranteeOrderConfirmCache extends RealmObject implements GuaranteeOrderConfirmCacheRealmProxyInterface {
    /**
     * The fields are public, but reading them directly on a managed object bypasses the proxy; use
     * the getters.
     */
    public String cacheId;
    public String orderId;
    public String imageList;
    public String desc;

    /**
     * Injection runs only for a RealmObjectProxy instance; plain construction leaves the object
     * unmanaged with null fields.
     */
    public GuaranteeOrderConfirmCache() {
        // managed proxies need their Realm context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCacheId() {
        return realmGet$cacheId();
    }

    public void setCacheId(String cacheId) {
        realmSet$cacheId(cacheId);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public String getImageList() {
        return realmGet$imageList();
    }

    public void setImageList(String imageList) {
        realmSet$imageList(imageList);
    }


    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    /**
     * Returns the field; a proxy override supplies the stored value instead.
     */
    @Override
    public String realmGet$cacheId() {
        return cacheId;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$imageList() {
        return imageList;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$cacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$imageList(String imageList) {
        this.imageList = imageList;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }
}
