/*
 * A Realm entity for one quality inspection work order. It holds identifiers and names for the
 * order's category, plan, route, owner unit and checker, along with its code, status and dates,
 * plus a linked list of check items. Every scalar field is a String, including the image count and
 * the dates. This class therefore does no number or date parsing, and callers convert values as
 * needed. The class has no logic beyond plain getters and setters.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class QualityObject extends RealmObject {
    // 分类ID
    private String CategoryID;
    // 分类名称
    private String CategoryName;
    // 检查日期
    private String CheckDate;
    // 检查项集合
    private RealmList<CheckItemListObject> CheckItemList;
    // 检查人ID
    private String CheckerID;
    // 工单编号
    private String Code;
    // 创建时间
    private String CreatedTime;
    // 工单ID
    private String ID;
    // 关联的图片数
    private String ImageCount;
    // 巡检方式
    private String Method;
    // 工单名称
    private String Name;
    // 关联的业主单位
    private String OwnerUnitID;
    // 关联的单位名称
    private String OwnerUnitName;
    // 路线ID
    private String PathID;
    // 计划ID
    private String PlanID;
    // 状态
    private String Status;
    // 状态编码
    private String StatusCode;
    // 路线名称
    private String Path;
    // 计划名称
    private String PlanName;

    /**
     * StatusCode sits beside the display text in Status. The two are set separately, and nothing
     * here keeps them consistent.
     */
    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    /**
     * CreatedTime and CheckDate are free-form strings whose format is whatever the caller stores.
     */
    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getPathID() {
        return PathID;
    }

    public void setPathID(String pathID) {
        PathID = pathID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    /**
     * This returns the RealmList itself, not a copy. On a stored object, changes to the list are
     * written to Realm and must happen inside a write transaction.
     */
    public RealmList<CheckItemListObject> getCheckItemList() {
        return CheckItemList;
    }

    public void setCheckItemList(RealmList<CheckItemListObject> checkItemList) {
        CheckItemList = checkItemList;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    public String getCheckerID() {
        return CheckerID;
    }

    public void setCheckerID(String checkerID) {
        CheckerID = checkerID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    /**
     * ID has no PrimaryKey annotation, so Realm does not stop two stored orders from sharing the
     * same ID.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    /**
     * The count comes back as a String. Convert it before doing arithmetic, and expect null if it
     * was never set.
     */
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
