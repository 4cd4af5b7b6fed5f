/*
 * Request for supplier units: requestInfo plus three string ids. supplyID keeps a lower-case first
 * letter while CategoryID and OwnerUnitID are capitalised, each set by its JSONField name, so the
 * JSON keys match the sample in the doc comment.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description: 请求供应商单位入参
 */
public class GetSupplierUnitParam {

    /**
     * requestInfo : {"tokenId":"******","userId":"******","token":"******","fromId":"******"}
     * supplyID : ******
     * CategoryID : ******
     * OwnerUnitID : ******
     */

    private UserIdObject requestInfo;
    private String supplyID;
    private String CategoryID;
    private String OwnerUnitID;

    /**
     * requestInfo has no annotation and is keyed by its getter name.
     */
    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * The names on the getter and the setter must stay identical, or the key written would differ
     * from the key parsed.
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
    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    @JSONField(name = "OwnerUnitID")
    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    @JSONField(name = "OwnerUnitID")
    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }
}
