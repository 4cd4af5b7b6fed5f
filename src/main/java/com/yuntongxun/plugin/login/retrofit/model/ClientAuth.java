/*
 * Collects eight login-related strings in one constructor call. The class has no getters or
 * setters, so the values stay exactly as given.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class ClientAuth {
    private String loginName;
    private String type;
    private String codeKey;
    private String imgCode;
    private String userpasswd;
    private String version;
    private String completeCode;
    private String appType;

    /**
     * Each argument goes to the field of the same name, and none is checked, so null or empty
     * values pass through unchanged.
     */
    public ClientAuth(String loginName, String type, String codeKey, String imgCode, String userpasswd, String version, String completeCode, String appType) {
        this.loginName = loginName;
        this.type = type;
        this.codeKey = codeKey;
        this.imgCode = imgCode;
        this.userpasswd = userpasswd;
        this.version = version;
        this.completeCode = completeCode;
        this.appType = appType;
    }
}
