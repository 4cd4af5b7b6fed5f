/*
 * Stores a locally saved check detail in Realm as four strings: an id, a header, the option
 * selections and the image list. Per their field comments, the last three hold serialized JSON
 * text. Public accessors, the four-argument constructor and toString all go through realmGet$ and
 * realmSet$. As a result, an overriding RealmObjectProxy subclass sees every read and write made
 * through them, while in this class those methods touch the fields directly.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;
import io.realm.SpecialityCheckDetailLoacllRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SpecialityCheckDetailLoacllRealmObject extends RealmObject
        implements SpecialityCheckDetailLoacllRealmObjectRealmProxyInterface {
    private String id;
    /**
     * headerJsonArrayStr
     */
    private String header;
    /**
     * 选项的选择情况 json 序列化
     */
    private String list;
    /**
     * image list json 序列化
     */

    private String images;

    public String getImages() {
        return realmGet$images();
    }

    public void setImages(String images) {
        realmSet$images(images);
    }

    /**
     * No-argument form, as Realm model classes need; it injects context only when the instance is
     * a proxy subclass.
     */
    public SpecialityCheckDetailLoacllRealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects context first when the instance is a proxy, then sets each field through realmSet$
     * so a proxy override receives the values; none of the arguments is parsed or checked.
     */
    public SpecialityCheckDetailLoacllRealmObject(String id, String header, String list,String images) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$header(header);
        realmSet$list(list);
        realmSet$images(images);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getHeader() {
        return realmGet$header();
    }

    public void setHeader(String header) {
        realmSet$header(header);
    }

    public String getList() {
        return realmGet$list();
    }

    public void setList(String list) {
        realmSet$list(list);
    }

    /**
     * Reads through realmGet$ so a proxy prints its own values; unset fields print as null.
     */
    @Override
    public String toString() {
        return "SpecialityCheckDetailLoacllRealmObject{" +
                "id='" + realmGet$id() + '\'' +
                ", header='" + realmGet$header() + '\'' +
                ", list='" + realmGet$list() + '\'' +
                ", images='" + realmGet$images() + '\'' +
                '}';
    }

    @Override
    public String realmGet$header() {
        return header;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$images() {
        return images;
    }

    @Override
    public String realmGet$list() {
        return list;
    }

    @Override
    public void realmSet$header(String header) {
        this.header = header;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$images(String images) {
        this.images = images;
    }

    @Override
    public void realmSet$list(String list) {
        this.list = list;
    }
}
