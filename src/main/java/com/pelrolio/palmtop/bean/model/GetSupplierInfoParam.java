/*
 * Request parameters for one supplier's details: supplier type and owner unit ids under
 * capitalized JSON keys, plus a caller identity object under the derived key "requestInfo".
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取单个供应商详细信息参数
 */
public class GetSupplierInfoParam {
    private String SupplierTypeID;
    private String OwnerUnitID;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    private UserIdObject requestInfo;
    /**
     * Explicit no-arg constructor; all three fields stay null until their setters are called.
     */
    public GetSupplierInfoParam(){

    }
    @JSONField(name = "SupplierTypeID")
    public String getSupplierTypeID() {
        return SupplierTypeID;
    }

    @JSONField(name = "SupplierTypeID")
    public void setSupplierTypeID(String supplierTypeID) {
        SupplierTypeID = supplierTypeID;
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
