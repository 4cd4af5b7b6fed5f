/*
 * Realm-persisted check item, holding an area, an id, an item number, a name, a needed-time value
 * and a RealmList of PmsCheckContentObject entries. Every public getter and setter routes through
 * the realmGet$/realmSet$ methods of CheckItemListObjectRealmProxyInterface instead of touching a
 * field directly. A managed proxy subclass can override those methods to read and write the
 * database, while an unmanaged instance falls through to the plain fields below. Any new accessor
 * has to follow the same indirection, or it will bypass the managed storage.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.CheckItemListObjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CheckItemListObject extends RealmObject implements CheckItemListObjectRealmProxyInterface {


    /**
     * Area : 室外
     * ID : 0ad5d6da-3081-4a5e-bf43-ae3041b74887
     * ItemNo : 10202
     * Name : 理化性能
     * NeedTime : 30
     * PMSCheckContents : [{"Content":"水温观测：检查水管温度","ItemType":"","Markers":[],"OrderBy":null,"Remark":"","Standar":"","StandardDefault":false,"Url":"2018/2/6/9473fed5-7328-4624-940c-840c3739255c.png"}]
     */

    private String Area;
    private String ID;
    private String ItemNo;
    private String Name;
    /**
     * RealmList, not ArrayList, so the nested contents can be stored as linked Realm objects
     * alongside this item.
     */
    private RealmList<PmsCheckContentObject> PMSCheckContents;
    /**
     * Stored as a string even though the sample value is numeric, so any duration arithmetic
     * requires parsing by the caller.
     */
    private String NeedTime;

    /**
     * Runs for both plain and proxy instances; only proxies get the object context injected, so an
     * unmanaged object built with new skips that step.
     */
    public CheckItemListObject() {
        // managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Delegates instead of returning Name, so that a proxy's override of realmGet$Name serves the
     * value in managed objects.
     */
    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public RealmList<PmsCheckContentObject> getPMSCheckContents() {
        return realmGet$PMSCheckContents();
    }

    public void setPMSCheckContents(RealmList<PmsCheckContentObject> PMSCheckContents) {
        realmSet$PMSCheckContents(PMSCheckContents);
    }

    public String getNeedTime() {
        return realmGet$NeedTime();
    }

    public void setNeedTime(String needTime) {
        realmSet$NeedTime(needTime);
    }

    public String getItemNo() {
        return realmGet$ItemNo();
    }

    public void setItemNo(String itemNo) {
        realmSet$ItemNo(itemNo);
    }

    public String getID() {
        return realmGet$ID();
    }

    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getArea() {
        return realmGet$Area();
    }

    public void setArea(String area) {
        realmSet$Area(area);
    }

    @Override
    public String realmGet$Area() {
        return Area;
    }

    @Override
    public String realmGet$ID() {
        return ID;
    }

    @Override
    public String realmGet$ItemNo() {
        return ItemNo;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$NeedTime() {
        return NeedTime;
    }

    /**
     * Declared with a raw RealmList to match the interface signature; the typed public getter
     * above returns it as RealmList<PmsCheckContentObject>.
     */
    @Override
    public RealmList realmGet$PMSCheckContents() {
        return PMSCheckContents;
    }

    @Override
    public void realmSet$Area(String area) {
        Area = area;
    }

    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$ItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$NeedTime(String needTime) {
        NeedTime = needTime;
    }

    @Override
    public void realmSet$PMSCheckContents(RealmList PMSCheckContents) {
        this.PMSCheckContents = PMSCheckContents;
    }

}
