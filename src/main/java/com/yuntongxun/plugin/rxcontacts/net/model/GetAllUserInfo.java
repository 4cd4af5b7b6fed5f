/*
 * Request body for the contacts download, which Gson serialises as account, synctime and isZip.
 * Both call sites send isZip as "1".
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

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
