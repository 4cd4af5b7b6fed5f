/* The IM auth server's answer: the IM account and app credentials, server addresses and the steward service settings. */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

/**
 * Gson fills these fields from the JSON answer by their exact names, so the getters expose only
 * what arrived, and any missing key stays null. The connector, lvs and fileserver lists have the
 * shape that initURLConfig takes.
 */
public class CResponseAppInfo {
    private String statusCode;
    private String statusMsg;
    private String account;
    private String clientPwd;
    private String appId;
    private String appToken;
    private String userName;
    private String companyid;
    private String companyname;
    private String restHost;
    private List<String> connector;
    private List<String> lvs;
    private List<String> fileserver;
    private String agentId;
    private String serviceIds;
    private String upServiceId;
    /**
     * The timeout is kept as a String, so the caller must parse it before any numeric use.
     */
    private String upServiceTimeout;
    private ConfMapBean confMap;

    /**
     * The nested key keeps its capitalized, underscored name because Gson matches field names to
     * JSON keys; renaming it leaves the value null.
     */
    public static class ConfMapBean {
        private String LoginAuthByThirdServerResp_uniteServiceNum;

        public String getLoginAuthByThirdServerResp_uniteServiceNum() {
            return LoginAuthByThirdServerResp_uniteServiceNum;
        }
    }

    public String getStatusCode() { return statusCode; }
    public String getStatusMsg() { return statusMsg; }
    public String getAccount() { return account; }
    public String getClientPwd() { return clientPwd; }
    public String getAppId() { return appId; }
    public String getAppToken() { return appToken; }
    public String getUserName() { return userName; }
    public String getCompanyid() { return companyid; }
    public String getCompanyname() { return companyname; }
    public String getRestHost() { return restHost; }
    public List<String> getConnector() { return connector; }
    public List<String> getLvs() { return lvs; }
    public List<String> getFileserver() { return fileserver; }
    public String getAgentId() { return agentId; }
    public String getServiceIds() { return serviceIds; }
    public String getUpServiceId() { return upServiceId; }
    public String getUpServiceTimeout() { return upServiceTimeout; }
    public ConfMapBean getConfMap() { return confMap; }
}
