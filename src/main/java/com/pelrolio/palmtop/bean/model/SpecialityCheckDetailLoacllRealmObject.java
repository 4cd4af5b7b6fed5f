/*
 * Stores one speciality check detail locally in a Realm table, keyed by id. The header, item list
 * and images are each held as a single text value that callers encode before saving and decode
 * after reading.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * id ：主键
 * header ：String类型
 * list : String类型
 */

public class SpecialityCheckDetailLoacllRealmObject extends RealmObject {
    /**
     * Realm enforces a unique value here. A plain insert of a second object with an existing id
     * throws, while an update-style copy replaces the stored row.
     */
    @PrimaryKey
    private String id;
    private String header;
    private String list;
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Realm needs this public no-argument constructor to create instances when reading rows back.
     */
    public SpecialityCheckDetailLoacllRealmObject() {
    }

    public SpecialityCheckDetailLoacllRealmObject(String id, String header, String list, String images) {
        this.id = id;
        this.header = header;
        this.list = list;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SpecialityCheckDetailLoacllRealmObject{" +
                "id='" + id + '\'' +
                ", header='" + header + '\'' +
                ", list='" + list + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}
