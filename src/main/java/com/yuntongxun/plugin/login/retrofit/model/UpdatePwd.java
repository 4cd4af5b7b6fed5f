/*
 * Holds a mobile number, a type, an auth value and a new password, set once by the constructor
 * with no accessors.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class UpdatePwd {

    private String mobilenum;
    private String type;
    private String auth;
    private String new_pwd;

    public UpdatePwd(String mobilenum,String type,String auth,String new_pwd){
        this.mobilenum = mobilenum;
        this.type = type;
        this.auth = auth;
        this.new_pwd = new_pwd;
    }
}
