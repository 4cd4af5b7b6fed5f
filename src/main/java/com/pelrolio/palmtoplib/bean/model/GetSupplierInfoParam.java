/*
 * Request for supplier information: the shared requestInfo object plus a supplier type id and an
 * owner unit id, the latter two sent under the capitalised keys SupplierTypeID and OwnerUnitID by
 * the fastjson annotations on their accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description:获取供应商
 */
public class GetSupplierInfoParam {

    /**
     * requestInfo : {"tokenId":"******","userId":"******","token":"******","fromId":"******"}
     * SupplierTypeID : ******
     * OwnerUnitID : ******
     */
    private UserIdObject requestInfo;
    private String SupplierTypeID; //供应商类型
    private String OwnerUnitID; //所属单位号

    /**
     * No annotation, so the key is requestInfo, taken from the getter name as in the doc comment's
     * sample.
     */
    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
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
