/*
 * Persists one comprehensive-inspection work order's details as a Realm model: plan, owner unit,
 * category, status, path, code, dates and a list of check items. Each public getter and setter
 * only delegates to its realmGet$/realmSet$ pair from the proxy interface, and only that pair
 * touches the field. A Realm-managed proxy subclass can override the pair to read and write the
 * database, while an unmanaged instance made with new uses its own fields. All scalar values,
 * dates included, are kept as strings with no parsing or checks.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.ComprehensiveDetailObjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 详情信息
 */
public class ComprehensiveDetailObject extends RealmObject implements ComprehensiveDetailObjectRealmProxyInterface {

    private String PlanID;// 综合检查计划ID
    private String OwnerUnitName;
    private String ID;// 综合检查单ID
    /**
     * Status and StatusCode are set through separate setters and nothing here keeps them in step,
     * so updating one leaves the other as it was.
     */
    private String Status;// 工单状态
    private String PlanName;
    private String StatusCode;// 工单状态代码
    private String PathID;
    private String CategoryName;// 检查类型
    private String CategoryID;
    private String CheckerID;
    private String OwnerUnitID;
    private String Path;
    private String Code;// 工单编号
    /**
     * CreatedTime and CheckDate are plain strings whose format is whatever the writer supplied, so
     * any date ordering must parse them first.
     */
    private String CreatedTime;// 创建日期
    private String Method;// 计划方式
    private String CheckDate;// 计划检查日期
    private String Name;// 综合检查计划名称
    /**
     * Null on an unmanaged instance until setCheckItemList is called; on a managed object this is
     * the live link list Realm keeps for the row.
     */
    private RealmList<CheckItemListObject> CheckItemList;

    /**
     * The instanceof test is true only for a Realm proxy subclass, whose object context must be
     * injected before any accessor runs; a plain new instance skips this and stays unmanaged.
     */
    public ComprehensiveDetailObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reading through realmGet$PlanID rather than the field lets a managed proxy return the stored
     * value; the same pattern holds for every getter and setter below.
     */
    public String getPlanID() {
        return realmGet$PlanID();
    }

    public void setPlanID(String PlanID) {
        realmSet$PlanID(PlanID);
    }

    public String getOwnerUnitName() {
        return realmGet$OwnerUnitName();
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        realmSet$OwnerUnitName(OwnerUnitName);
    }

    public String getID() {
        return realmGet$ID();
    }

    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getStatus() {
        return realmGet$Status();
    }

    public void setStatus(String Status) {
        realmSet$Status(Status);
    }

    public String getPlanName() {
        return realmGet$PlanName();
    }

    public void setPlanName(String PlanName) {
        realmSet$PlanName(PlanName);
    }

    public String getStatusCode() {
        return realmGet$StatusCode();
    }

    public void setStatusCode(String StatusCode) {
        realmSet$StatusCode(StatusCode);
    }

    public String getPathID() {
        return realmGet$PathID();
    }

    public void setPathID(String PathID) {
        realmSet$PathID(PathID);
    }

    public String getCategoryName() {
        return realmGet$CategoryName();
    }

    public void setCategoryName(String CategoryName) {
        realmSet$CategoryName(CategoryName);
    }

    public String getCategoryID() {
        return realmGet$CategoryID();
    }

    public void setCategoryID(String CategoryID) {
        realmSet$CategoryID(CategoryID);
    }

    public String getCheckerID() {
        return realmGet$CheckerID();
    }

    public void setCheckerID(String CheckerID) {
        realmSet$CheckerID(CheckerID);
    }

    public String getOwnerUnitID() {
        return realmGet$OwnerUnitID();
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        realmSet$OwnerUnitID(OwnerUnitID);
    }

    public String getPath() {
        return realmGet$Path();
    }

    public void setPath(String Path) {
        realmSet$Path(Path);
    }

    public String getCode() {
        return realmGet$Code();
    }

    public void setCode(String Code) {
        realmSet$Code(Code);
    }

    public String getCreatedTime() {
        return realmGet$CreatedTime();
    }

    public void setCreatedTime(String CreatedTime) {
        realmSet$CreatedTime(CreatedTime);
    }

    public String getMethod() {
        return realmGet$Method();
    }

    public void setMethod(String Method) {
        realmSet$Method(Method);
    }

    public String getCheckDate() {
        return realmGet$CheckDate();
    }

    public void setCheckDate(String CheckDate) {
        realmSet$CheckDate(CheckDate);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String Name) {
        realmSet$Name(Name);
    }

    /**
     * Returns the list reference as held, not a copy, so adding or removing items changes this
     * object's list; expect null before a list has been set.
     */
    public RealmList<CheckItemListObject> getCheckItemList() {
        return realmGet$CheckItemList();
    }

    /**
     * On an unmanaged instance the given list reference is stored as is, so later changes made to
     * that list show up here.
     */
    public void setCheckItemList(RealmList<CheckItemListObject> CheckItemList) {
        realmSet$CheckItemList(CheckItemList);
    }

    /**
     * These realmGet$/realmSet$ overrides are the only code that reads or writes the fields; on an
     * unmanaged object they are plain field access.
     */
    @Override
    public String realmGet$PlanID() {
        return PlanID;
    }

    @Override
    public void realmSet$PlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    @Override
    public String realmGet$OwnerUnitName() {
        return OwnerUnitName;
    }

    @Override
    public void realmSet$OwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }

    @Override
    public String realmGet$ID() {
        return ID;
    }

    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    @Override
    public String realmGet$Status() {
        return Status;
    }

    @Override
    public void realmSet$Status(String Status) {
        this.Status = Status;
    }

    @Override
    public String realmGet$PlanName() {
        return PlanName;
    }

    @Override
    public void realmSet$PlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    @Override
    public String realmGet$StatusCode() {
        return StatusCode;
    }

    @Override
    public void realmSet$StatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    @Override
    public String realmGet$PathID() {
        return PathID;
    }

    @Override
    public void realmSet$PathID(String PathID) {
        this.PathID = PathID;
    }

    @Override
    public String realmGet$CategoryName() {
        return CategoryName;
    }

    @Override
    public void realmSet$CategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    @Override
    public String realmGet$CategoryID() {
        return CategoryID;
    }

    @Override
    public void realmSet$CategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    @Override
    public String realmGet$CheckerID() {
        return CheckerID;
    }

    @Override
    public void realmSet$CheckerID(String CheckerID) {
        this.CheckerID = CheckerID;
    }

    @Override
    public String realmGet$OwnerUnitID() {
        return OwnerUnitID;
    }

    @Override
    public void realmSet$OwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    @Override
    public String realmGet$Path() {
        return Path;
    }

    @Override
    public void realmSet$Path(String Path) {
        this.Path = Path;
    }

    @Override
    public String realmGet$Code() {
        return Code;
    }

    @Override
    public void realmSet$Code(String Code) {
        this.Code = Code;
    }

    @Override
    public String realmGet$CreatedTime() {
        return CreatedTime;
    }

    @Override
    public void realmSet$CreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    @Override
    public String realmGet$Method() {
        return Method;
    }

    @Override
    public void realmSet$Method(String Method) {
        this.Method = Method;
    }

    @Override
    public String realmGet$CheckDate() {
        return CheckDate;
    }

    @Override
    public void realmSet$CheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    /**
     * Declared with a raw RealmList to match the interface; getCheckItemList hands it out as
     * RealmList<CheckItemListObject> by unchecked conversion, so nothing checks the element type.
     */
    @Override
    public RealmList realmGet$CheckItemList() {
        return CheckItemList;
    }

    /**
     * Accepts a raw RealmList, so a list of any element type compiles here; only the public setter
     * restricts it to CheckItemListObject.
     */
    @Override
    public void realmSet$CheckItemList(RealmList checkItemList) {
        this.CheckItemList = checkItemList;
    }
}
