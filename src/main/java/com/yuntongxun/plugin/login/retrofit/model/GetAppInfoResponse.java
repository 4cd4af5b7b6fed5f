/* Answer of /pbs/adapter/getAppInfo: status and the app's settings for the user. */
package com.yuntongxun.plugin.login.retrofit.model;

public class GetAppInfoResponse {
    private String statusCode;
    private String statusMsg;
    private String appId;
    private String appToken;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppToken() {
        return appToken;
    }

}
