/*
 * Holds a system id and a user code, which are given to the constructor and can be replaced later
 * through setters.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class GetAppInfoRequest {
    /**
     * Declared above the fields, which is harmless because neither field has an initialiser that
     * could overwrite these assignments.
     */
    public GetAppInfoRequest(String sysId,String user_code){
        this.sysId = sysId;
        this.user_code = user_code;
    }
    private String sysId;
    private String user_code;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
