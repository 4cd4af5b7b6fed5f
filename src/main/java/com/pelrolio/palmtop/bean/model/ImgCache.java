/*
 * Defines a Realm-persisted record holding one image path as a String. getPath and setPath route
 * through realmGet$path and realmSet$path, which on a plain instance read and write the public
 * field.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.ImgCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ImgCache extends RealmObject implements ImgCacheRealmProxyInterface {
    public String path;

    public ImgCache() {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }
}
