/*
 * Request for the suppliers of one unit: requestInfo plus the unit id, sent under the keys
 * requestInfo and unitID; the second key is set by the JSONField names on both of its accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description: get Suppliers 入参
 */
public class GetSuppliersParam {
    /**
     * requestInfo : {"tokenId":"******","userId":"******","token":"******","fromId":"******"}
     * unitID : ******
     */

    private UserIdObject requestInfo;
    private String unitID;


    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    @JSONField(name = "unitID")
    public String getUnitID() {
        return unitID;
    }

    @JSONField(name = "unitID")
    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }
}
