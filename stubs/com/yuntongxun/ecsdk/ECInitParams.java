/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECInitParams {
    public enum LoginMode { AUTO, FORCE_LOGIN }
    public enum LoginAuthType { NORMAL_AUTH, PASSWORD_AUTH }

    private String userid;
    private String appKey;
    private String token;
    private String pwd;
    private LoginMode mode = LoginMode.AUTO;
    private LoginAuthType authType = LoginAuthType.NORMAL_AUTH;

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public LoginMode getMode() { return mode; }
    public void setMode(LoginMode mode) { this.mode = mode; }
    public LoginAuthType getAuthType() { return authType; }
    public void setAuthType(LoginAuthType authType) { this.authType = authType; }

    public boolean validate() {
        return userid != null && userid.length() > 0 && appKey != null && appKey.length() > 0
                && token != null && token.length() > 0;
    }
}
