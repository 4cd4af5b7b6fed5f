/*
 * Snapshot of an existing work order, carried over when the order is reassigned. It holds ids and
 * display names for the order's source, the object concerned, the category and the owning unit.
 * For each entity the id and the name are set independently, so nothing here keeps a name
 * consistent with its id. All values are strings, and the class is serializable with a fixed
 * version id.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 转派单时带入的原工单信息
 */
public class OrderToDistributeObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * orderId identifies the original order that is being passed on.
     */
    private String orderId;
    private String orderFrom;
    private String aboutObjId;
    /**
     * aboutObjId, aboutObjName and aboutObjPos describe the object the order concerns: its id, its
     * display name and its position text.
     */
    private String aboutObjName;
    private String aboutObjPos;
    /**
     * categoryId pairs with categoryName below; when one changes, both should be updated together.
     */
    private String categoryId;
    private String categoryName;
    /**
     * ownerUnitId pairs with ownerUnitName; the same pairing rule applies.
     */
    private String ownerUnitId;
    private String ownerUnitName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getAboutObjId() {
        return aboutObjId;
    }

    public void setAboutObjId(String aboutObjId) {
        this.aboutObjId = aboutObjId;
    }

    public String getAboutObjName() {
        return aboutObjName;
    }

    public void setAboutObjName(String aboutObjName) {
        this.aboutObjName = aboutObjName;
    }

    public String getAboutObjPos() {
        return aboutObjPos;
    }

    public void setAboutObjPos(String aboutObjPos) {
        this.aboutObjPos = aboutObjPos;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOwnerUnitId() {
        return ownerUnitId;
    }

    public void setOwnerUnitId(String ownerUnitId) {
        this.ownerUnitId = ownerUnitId;
    }

    public String getOwnerUnitName() {
        return ownerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        this.ownerUnitName = ownerUnitName;
    }
}
