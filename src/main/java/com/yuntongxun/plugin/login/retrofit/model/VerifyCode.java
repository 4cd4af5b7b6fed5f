/*
 * Holds a flag, type, mobile number, code key and image code. The constructor stores each argument
 * in the field of the same name, and there are no accessors.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class VerifyCode {
    private String flag;
    private String type;
    private String mobilenum;
    private String codeKey;
    private String imgCode;

    public VerifyCode(String flag, String type, String mobilenum, String codeKey, String imgCode) {
        this.flag = flag;
        this.type = type;
        this.mobilenum = mobilenum;
        this.codeKey = codeKey;
        this.imgCode = imgCode;
    }
}
