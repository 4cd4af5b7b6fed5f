/* The steward service of a phone number: service id, upgrade service and its timeout. */
package com.yuntongxun.plugin.login.retrofit.model;

public class CResponseServiceIdBody {
    private String statusCode;
    private String statusMsg;
    private String companyid;
    private String serviceId;
    private String upServiceId;
    private String upServiceTimeout;

    public String getStatusCode() { return statusCode; }
    public String getStatusMsg() { return statusMsg; }
    public String getCompanyid() { return companyid; }
    public String getServiceId() { return serviceId; }
    public String getUpServiceId() { return upServiceId; }
    public String getUpServiceTimeout() { return upServiceTimeout; }
}
