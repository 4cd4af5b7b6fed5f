/*
 * Stores a residential community as a Realm object with an Id, a project name and an address, and
 * can also be passed through Java serialization. The public getters and setters go through the
 * realmGet$/realmSet$ accessors. Realm's proxy subclass overrides these to read and write the
 * database when the object is managed; on a plain instance they read and write the fields
 * directly.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

import io.realm.CommunityObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 *  小区，RealmObject
 */

public class CommunityObject extends RealmObject implements Serializable, CommunityObjectRealmProxyInterface {
    /**
     * Realm treats Id as the primary key, so two stored objects cannot share the same Id value.
     */
    @PrimaryKey
    private String Id;
    private String ProjectName;
    private String Address;

    public String getAddress() {
        return realmGet$Address();
    }

    public void setAddress(String address) {
        realmSet$Address(address);
    }

    public String getId() {
        return realmGet$Id();
    }

    public void setId(String id) {
        realmSet$Id(id);
    }

    public String getProjectName() {
        return realmGet$ProjectName();
    }

    public void setProjectName(String projectName) {
        realmSet$ProjectName(projectName);
    }

    public CommunityObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Builds the text through the accessors rather than the fields, so a managed object prints
        // its stored values.
        return "CommunityObject{" +
                "Address='" + realmGet$Address() + '\'' +
                ", Id='" + realmGet$Id() + '\'' +
                ", ProjectName='" + realmGet$ProjectName() + '\'' +
                '}';
    }

    @Override
    public String realmGet$Address() {
        return Address;
    }

    @Override
    public String realmGet$Id() {
        return Id;
    }

    @Override
    public String realmGet$ProjectName() {
        return ProjectName;
    }

    @Override
    public void realmSet$Address(String address) {
        Address = address;
    }

    @Override
    public void realmSet$Id(String id) {
        Id = id;
    }

    @Override
    public void realmSet$ProjectName(String projectName) {
        ProjectName = projectName;
    }
}
