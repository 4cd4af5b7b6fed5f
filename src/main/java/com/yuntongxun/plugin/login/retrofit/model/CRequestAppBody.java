/* Login request to the IM auth server: user, tenant, token and request id. */
package com.yuntongxun.plugin.login.retrofit.model;

/**
 * Plain bean that getChangChenAppInfo posts without the request envelope. Gson writes these five
 * fields under their exact names as the top-level JSON object, so renaming a field changes what
 * the server receives.
 */
public class CRequestAppBody {
    private String userId;
    private String password;
    private String personAttr;
    private String tenantId;
    private String reqId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPersonAttr() { return personAttr; }
    public void setPersonAttr(String personAttr) { this.personAttr = personAttr; }
    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }
    public String getReqId() { return reqId; }
    public void setReqId(String reqId) { this.reqId = reqId; }
}
