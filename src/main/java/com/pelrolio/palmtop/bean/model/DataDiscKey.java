/*
 * Stores one area record as a Realm object and shows it in a picker through getPickerViewText.
 * Each public getter and setter goes through the realmGet$/realmSet$ methods rather than touching
 * the fields. That lets a Realm proxy subclass override those methods to serve and store values in
 * the database, while a plain unmanaged instance falls through to the fields below. The
 * constructor injects the object context only when the instance is such a proxy.
 */
package com.pelrolio.palmtop.bean.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.realm.DataDiscKeyRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

//区域数据的bean
public class DataDiscKey extends RealmObject implements IPickerViewData, DataDiscKeyRealmProxyInterface {
    /*Code (string) - 区域代码 ,
    Description (string) - 区域描述 ,
    ID (string, optional) - 区域ID ,
    Id (string) - 区域ID ,
    Level (string) - 区域等级 ,
    Name (string) - 区域名称 ,
    ParentId (string) - 父级区域ID*/
    private String Code;
    private String Description;
    /**
     * ID and Id are two separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String ID;
    private String Id;
    private String Level;
    private String Name;
    private String ParentId;

    /**
     * A plain new DataDiscKey() is not a RealmObjectProxy, so the call is skipped and the object
     * stays unmanaged.
     */
    public DataDiscKey() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getID() {
        return realmGet$ID();
    }

    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getCode() {
        return realmGet$Code();
    }

    public void setCode(String code) {
        realmSet$Code(code);
    }

    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    public String getId() {
        return realmGet$Id();
    }

    public void setId(String id) {
        realmSet$Id(id);
    }

    public String getLevel() {
        return realmGet$Level();
    }

    public void setLevel(String level) {
        realmSet$Level(level);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public String getParentId() {
        return realmGet$ParentId();
    }

    public void setParentId(String parentId) {
        realmSet$ParentId(parentId);
    }

    /**
     * Uses realmGet$Name rather than the Name field, so a managed proxy returns the stored name; a
     * null name gives the picker null text.
     */
    @Override
    public String getPickerViewText() {
        return realmGet$Name();
    }

    /**
     * These overrides are the unmanaged fallbacks; they read and write the plain fields only.
     */
    @Override
    public String realmGet$Code() {
        return Code;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public String realmGet$ID() {
        return ID;
    }

    @Override
    public String realmGet$Id() {
        return Id;
    }

    @Override
    public String realmGet$Level() {
        return Level;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$ParentId() {
        return ParentId;
    }

    @Override
    public void realmSet$Code(String code) {
        Code = code;
    }

    @Override
    public void realmSet$Description(String description) {
        Description = description;
    }

    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$Id(String id) {
        Id = id;
    }

    @Override
    public void realmSet$Level(String level) {
        Level = level;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$ParentId(String parentId) {
        ParentId = parentId;
    }
}
