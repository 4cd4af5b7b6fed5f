/*
 * Realm-persisted record of one city with four text values; extending RealmObject lets Realm store
 * and load instances, and the implicit no-argument constructor is what Realm uses to create them.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

import io.realm.RealmObject;

/**
 * 当前选中的城市（Realm 中只存一条）
 */
public class LocalCityObject extends RealmObject {
    private String Id;
    private String Name;
    private String Code;
    /**
     * Count is kept as text, not a number, so callers must parse it before doing arithmetic.
     */
    private String Count;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        this.Count = count;
    }

}
