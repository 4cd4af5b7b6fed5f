/*
 * Holds an account, a mobile number and a code, set only by the constructor and with no accessors.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class CheckSMSCode {
    private String account;
    private String mobilenum;
    private String code;

    public CheckSMSCode(String account, String mobilenum, String valicode){
        this.account = account;
        this.mobilenum = mobilenum;
        // The valicode argument is stored in the field named code.
        this.code = valicode;
    }
}
