/*
 * Stores one quality check item in a Realm database, keyed by a unique ID, with its category,
 * plan, method, path, code, name, owner unit, checker, status, creation time, image count and a
 * list of check item entries. A QualityCacheObject can link to one of these, so saved work points
 * at the stored item instead of copying it. Each public getter and setter passes through a
 * realmGet$ or realmSet$ accessor; on an unmanaged instance these use the plain fields, and a
 * Realm-managed proxy can override them so the same public calls read and write the stored row.
 * Every scalar value is a string, so any date, count or code comparison needs parsing by the
 * caller.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.QualityObjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class QualityObject extends RealmObject implements QualityObjectRealmProxyInterface {

    /**
     * "CreatedTime", "CategoryName", "ID", "CategoryID", "PlanID", "PlanName",
     * "CheckDate", "Method", "PathID", "Path", "Code", "Name", "Status",
     * "OwnerUnitID", "OwnerUnitName", "CheckerID",
     * "CheckItemList": [{...}],
     * "StatusCode", "ImageCount"
     */

    @PrimaryKey
    private String ID;
    /**
     * CheckDate is text with no format enforced here, so ordering checks by date only works if
     * every value shares one fixed-width format.
     */
    private String CheckDate;
    private String OwnerUnitName;
    /**
     * Status and StatusCode are separate strings set independently; nothing here keeps them in
     * step.
     */
    private String Status;
    private String CheckerID;
    private String CategoryName;
    private String CategoryID;
    private String PlanID;
    private String PlanName;
    private String Method;
    private String PathID;
    private String Path;
    private String Code;
    private String Name;
    private String OwnerUnitID;
    /**
     * Child entries of this check item; on an unmanaged instance the list is held by reference as
     * passed, and an unset list stays null.
     */
    private RealmList<CheckItemListObject> CheckItemList;
    private String CreatedTime;
    /**
     * ImageCount is a string, so comparing counts as text puts "10" before "9"; parse it before
     * doing arithmetic or comparisons.
     */
    private String ImageCount;
    private String StatusCode;

    /**
     * A Realm proxy subclass runs this constructor too, and the injection call gives it its Realm
     * context before any accessor runs; a plain instance skips the call.
     */
    public QualityObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * From here on, each public accessor only forwards to its realmGet$ or realmSet$ counterpart,
     * so a field must not be read or written directly if the instance may be managed.
     */
    public String getStatusCode() {
        return realmGet$StatusCode();
    }

    public void setStatusCode(String statusCode) {
        realmSet$StatusCode(statusCode);
    }

    public String getCreatedTime() {
        return realmGet$CreatedTime();
    }

    public void setCreatedTime(String createdTime) {
        realmSet$CreatedTime(createdTime);
    }

    public String getCategoryName() {
        return realmGet$CategoryName();
    }

    public void setCategoryName(String categoryName) {
        realmSet$CategoryName(categoryName);
    }

    public String getPlanID() {
        return realmGet$PlanID();
    }

    public void setPlanID(String planID) {
        realmSet$PlanID(planID);
    }

    public String getMethod() {
        return realmGet$Method();
    }

    public void setMethod(String method) {
        realmSet$Method(method);
    }

    public String getPathID() {
        return realmGet$PathID();
    }

    public void setPathID(String pathID) {
        realmSet$PathID(pathID);
    }

    public String getCode() {
        return realmGet$Code();
    }

    public void setCode(String code) {
        realmSet$Code(code);
    }

    public String getPath() {
        return realmGet$Path();
    }

    public void setPath(String path) {
        realmSet$Path(path);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public String getStatus() {
        return realmGet$Status();
    }

    public void setStatus(String status) {
        realmSet$Status(status);
    }

    public String getOwnerUnitID() {
        return realmGet$OwnerUnitID();
    }

    public void setOwnerUnitID(String ownerUnitID) {
        realmSet$OwnerUnitID(ownerUnitID);
    }

    /**
     * The returned list is the held list itself, so adding or removing entries through it changes
     * this object's item list.
     */
    public RealmList<CheckItemListObject> getCheckItemList() {
        return realmGet$CheckItemList();
    }

    public void setCheckItemList(RealmList<CheckItemListObject> checkItemList) {
        realmSet$CheckItemList(checkItemList);
    }

    public String getPlanName() {
        return realmGet$PlanName();
    }

    public void setPlanName(String planName) {
        realmSet$PlanName(planName);
    }

    public String getOwnerUnitName() {
        return realmGet$OwnerUnitName();
    }

    public void setOwnerUnitName(String ownerUnitName) {
        realmSet$OwnerUnitName(ownerUnitName);
    }

    public String getCheckerID() {
        return realmGet$CheckerID();
    }

    public void setCheckerID(String checkerID) {
        realmSet$CheckerID(checkerID);
    }

    public String getCategoryID() {
        return realmGet$CategoryID();
    }

    public void setCategoryID(String categoryID) {
        realmSet$CategoryID(categoryID);
    }

    public String getID() {
        return realmGet$ID();
    }

    /**
     * ID is the primary key: Realm keeps it unique in the table, and a managed object's primary
     * key cannot be changed once the object exists, so set it before the object is stored.
     */
    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getCheckDate() {
        return realmGet$CheckDate();
    }

    public void setCheckDate(String checkDate) {
        realmSet$CheckDate(checkDate);
    }


    public String getImageCount() {
        return realmGet$ImageCount();
    }

    public void setImageCount(String imageCount) {
        realmSet$ImageCount(imageCount);
    }

    /**
     * These field-level accessors are what the public methods call, and a managed proxy may
     * override them, so code that works on fields must go through them.
     */
    @Override
    public String realmGet$CategoryID() {
        return CategoryID;
    }

    @Override
    public String realmGet$CategoryName() {
        return CategoryName;
    }

    @Override
    public String realmGet$CheckDate() {
        return CheckDate;
    }

    @Override
    public RealmList realmGet$CheckItemList() {
        return CheckItemList;
    }

    @Override
    public String realmGet$CheckerID() {
        return CheckerID;
    }

    @Override
    public String realmGet$Code() {
        return Code;
    }

    @Override
    public String realmGet$CreatedTime() {
        return CreatedTime;
    }

    @Override
    public String realmGet$ID() {
        return ID;
    }

    @Override
    public String realmGet$ImageCount() {
        return ImageCount;
    }

    @Override
    public String realmGet$Method() {
        return Method;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$OwnerUnitID() {
        return OwnerUnitID;
    }

    @Override
    public String realmGet$OwnerUnitName() {
        return OwnerUnitName;
    }

    @Override
    public String realmGet$Path() {
        return Path;
    }

    @Override
    public String realmGet$PathID() {
        return PathID;
    }

    @Override
    public String realmGet$PlanID() {
        return PlanID;
    }

    @Override
    public String realmGet$PlanName() {
        return PlanName;
    }

    @Override
    public String realmGet$Status() {
        return Status;
    }

    @Override
    public String realmGet$StatusCode() {
        return StatusCode;
    }

    @Override
    public void realmSet$CategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @Override
    public void realmSet$CategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    @Override
    public void realmSet$CheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    /**
     * Setting the list replaces the whole reference rather than merging entries; the previous list
     * is no longer held by this object.
     */
    @Override
    public void realmSet$CheckItemList(RealmList checkItemList) {
        CheckItemList = checkItemList;
    }

    @Override
    public void realmSet$CheckerID(String checkerID) {
        CheckerID = checkerID;
    }

    @Override
    public void realmSet$Code(String code) {
        Code = code;
    }

    @Override
    public void realmSet$CreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    /**
     * Writes the primary key field; on a managed object Realm does not accept a change to this
     * value.
     */
    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$ImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    @Override
    public void realmSet$Method(String method) {
        Method = method;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$OwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    @Override
    public void realmSet$OwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    @Override
    public void realmSet$Path(String path) {
        Path = path;
    }

    @Override
    public void realmSet$PathID(String pathID) {
        PathID = pathID;
    }

    @Override
    public void realmSet$PlanID(String planID) {
        PlanID = planID;
    }

    @Override
    public void realmSet$PlanName(String planName) {
        PlanName = planName;
    }

    @Override
    public void realmSet$Status(String status) {
        Status = status;
    }

    @Override
    public void realmSet$StatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
