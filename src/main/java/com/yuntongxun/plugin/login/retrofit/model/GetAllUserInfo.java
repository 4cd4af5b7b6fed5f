/*
 * Holds an account, a sync time and a zip flag as strings, set only in the constructor, with no
 * value validated or converted.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class GetAllUserInfo {
    private String account;
    private String synctime;
    private String isZip;

    public GetAllUserInfo(String account, String synctime, String isZip) {
        this.account = account;
        this.synctime = synctime;
        this.isZip = isZip;
    }
}
