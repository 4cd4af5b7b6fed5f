/*
 * Realm model of a dictionary entry used to fill a picker; the picker shows each entry by its
 * Name. Every public getter and setter goes through a realmGet$ or realmSet$ method instead of the
 * field. On a plain object these simply read or write the field. A Realm proxy subclass can
 * override them so that a managed object reads and writes the database row instead. Accessing the
 * fields directly would bypass that for managed objects.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.realm.DataDiscKeyRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 用于选择器的数据表
 */

public class DataDiscKey extends RealmObject implements IPickerViewData, DataDiscKeyRealmProxyInterface {

    /**
     * ID and Id are two separate columns that hold separate values; setting one does not change
     * the other.
     */
    private String ID;
    private String Code;
    private String Description;
    private String Id;
    private String Level;
    private String Name;
    private String ParentId;

    /**
     * An object made with new is not a proxy, so the instanceof test fails and the constructor
     * does nothing.
     */
    public DataDiscKey() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Delegates rather than returning the field so that a managed proxy's override is the one that
     * runs.
     */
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
     * Reads Name through realmGet$ so managed rows show the stored value; an entry with no Name
     * gives the picker a null label.
     */
    @Override
    public String getPickerViewText() {
        return realmGet$Name();
    }

    /**
     * These implement the proxy interface by reading and writing the raw fields; on a proxy
     * subclass the overrides replace them.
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
