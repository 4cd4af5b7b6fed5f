/*
 * Request parameters for listing a supplier's main categories for a client: supplier, category and
 * owner unit ids plus the caller identity object, serialized by fastjson through the getters.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 根据供方ID 及客户获取该供应商主营品类列表参数
 */
public class GetSupplierUnitParam{
    private String supplyID;
    private String CategoryID;
    private String OwnerUnitID;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    private UserIdObject requestInfo;

    /**
     * This key keeps the lower-case "supplyID" spelling, while CategoryID and OwnerUnitID start
     * upper-case. JSON keys are case-sensitive, so changing either spelling changes the request
     * that is sent.
     */
    @JSONField(name = "supplyID")
    public String getSupplyID() {
        return supplyID;
    }

    @JSONField(name = "supplyID")
    public void setSupplyID(String supplyID) {
        this.supplyID = supplyID;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @JSONField(name = "OwnerUnitID")
    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    @JSONField(name = "OwnerUnitID")
    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }
}
