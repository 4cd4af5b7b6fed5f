/*
 * Stores one inspection plan detail as a Realm object: plan, project, status, route, category,
 * checker, code, method and dates as strings, plus a list of check items. Each public getter and
 * setter goes through the matching realmGet$ or realmSet$ method. On an unmanaged instance those
 * methods read and write the plain fields. A managed proxy subclass overrides them, so the same
 * calls reach the database instead. ComprenhensiveLocalObject links to this type through its
 * comObject field.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.ComprehensiveDetailObjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject makes every non-static field a persisted column. The implemented interface
 * requires the realmGet$/realmSet$ pair for each field below.
 */
public class ComprehensiveDetailObject extends RealmObject implements ComprehensiveDetailObjectRealmProxyInterface {
    // ID
    @PrimaryKey
    private String ID;
    // 计划
    private String PlanName;
    /**
     * The plan identifier sits beside PlanName; nothing here keeps the two in step.
     */
    private String PlanID;
    // 项目
    private String OwnerUnitName;
    // 状态
    private String Status;
    // 状态编号
    private String StatusCode;
    // 考核点
    private RealmList<CheckItemListObject> CheckItemList;
    // 区域ID
    private String PathID;
    // 类型名
    private String CategoryName;
    // 类型ID
    private String CategoryID;
    // 检查人ID
    private String CheckerID;


    // 项目ID
    private String OwnerUnitID;
    // 检查路线
    private String Path;
    // 编号
    private String Code;
    // 检查方式
    private String Method;
    // 计划时间
    private String CheckDate;
    // 创建时间
    private String CreatedTime;
    // 名称
    private String Name;

    /**
     * Realm needs a public no-argument constructor to create instances. For objects made with new,
     * the instanceof check is false and nothing else runs.
     */
    public ComprehensiveDetailObject() {
        // 托管代理对象需要注入 Realm 上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$ rather than the field. On a managed instance the proxy's own Java
     * field is not filled, so reading it directly would give null.
     */
    public String getPlanID() {
        return realmGet$PlanID();
    }

    /**
     * On a managed object, Realm only accepts this change inside a write transaction; an unmanaged
     * object simply takes the value.
     */
    public void setPlanID(String planID) {
        realmSet$PlanID(planID);
    }

    public String getOwnerUnitName() {
        return realmGet$OwnerUnitName();
    }

    public void setOwnerUnitName(String ownerUnitName) {
        realmSet$OwnerUnitName(ownerUnitName);
    }

    public String getID() {
        return realmGet$ID();
    }

    /**
     * ID is the primary key, so two stored objects cannot share a value. Realm does not allow the
     * key of a managed object to be changed, so set it before the object is stored.
     */
    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getStatus() {
        return realmGet$Status();
    }

    public void setStatus(String status) {
        realmSet$Status(status);
    }

    public String getPlanName() {
        return realmGet$PlanName();
    }

    public void setPlanName(String planName) {
        realmSet$PlanName(planName);
    }

    /**
     * Status and StatusCode are independent strings; setting one does not update the other.
     */
    public String getStatusCode() {
        return realmGet$StatusCode();
    }

    public void setStatusCode(String statusCode) {
        realmSet$StatusCode(statusCode);
    }

    public String getPathID() {
        return realmGet$PathID();
    }

    public void setPathID(String pathID) {
        realmSet$PathID(pathID);
    }

    public String getCategoryName() {
        return realmGet$CategoryName();
    }

    public void setCategoryName(String categoryName) {
        realmSet$CategoryName(categoryName);
    }

    public String getCategoryID() {
        return realmGet$CategoryID();
    }

    public void setCategoryID(String categoryID) {
        realmSet$CategoryID(categoryID);
    }

    public String getCheckerID() {
        return realmGet$CheckerID();
    }

    public void setCheckerID(String checkerID) {
        realmSet$CheckerID(checkerID);
    }

    public String getOwnerUnitID() {
        return realmGet$OwnerUnitID();
    }

    public void setOwnerUnitID(String ownerUnitID) {
        realmSet$OwnerUnitID(ownerUnitID);
    }

    public String getPath() {
        return realmGet$Path();
    }

    public void setPath(String path) {
        realmSet$Path(path);
    }

    public String getCode() {
        return realmGet$Code();
    }

    public void setCode(String code) {
        realmSet$Code(code);
    }

    public String getCreatedTime() {
        return realmGet$CreatedTime();
    }

    public void setCreatedTime(String createdTime) {
        realmSet$CreatedTime(createdTime);
    }

    public String getMethod() {
        return realmGet$Method();
    }

    public void setMethod(String method) {
        realmSet$Method(method);
    }

    /**
     * The plan date is plain text. Any ordering or comparison has to parse it first.
     */
    public String getCheckDate() {
        return realmGet$CheckDate();
    }

    public void setCheckDate(String checkDate) {
        realmSet$CheckDate(checkDate);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    /**
     * On a managed instance this returns the live list held by Realm, so adding or removing items
     * changes stored data and needs a write transaction. On an unmanaged instance it returns the
     * field, which is null until set.
     */
    public RealmList<CheckItemListObject> getCheckItemList() {
        return realmGet$CheckItemList();
    }

    /**
     * On an unmanaged instance the list reference is kept as is, so the caller's later changes to
     * that list show through here.
     */
    public void setCheckItemList(RealmList<CheckItemListObject> checkItemList) {
        realmSet$CheckItemList(checkItemList);
    }

    /**
     * These getters are the base versions used by unmanaged objects; a managed proxy overrides
     * each one.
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
    public RealmList<CheckItemListObject> realmGet$CheckItemList() {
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

    /**
     * These setters only assign the field and check nothing, so any value, null included, is
     * accepted.
     */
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
     * Assigns the list reference without copying it.
     */
    @Override
    public void realmSet$CheckItemList(RealmList<CheckItemListObject> checkItemList) {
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
     * Uses this.ID because the parameter has the same name as the field.
     */
    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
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
