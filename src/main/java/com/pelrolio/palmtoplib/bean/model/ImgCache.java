/*
 * Stores one image path string as a Realm-persisted record, read and written through its
 * accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

public class ImgCache extends RealmObject {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
