/* Asks which steward service a phone number belongs to. */
package com.yuntongxun.plugin.login.retrofit.model;

public class CRequestServiceIdBody {
    private String reqId;
    private String tenantId;
    private String userId;

    public CRequestServiceIdBody(String reqId, String tenantId, String userId) {
        this.reqId = reqId;
        this.tenantId = tenantId;
        this.userId = userId;
    }
}
