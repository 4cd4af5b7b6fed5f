/* Body asking for all labels visible to an account. */
package com.yuntongxun.plugin.login.retrofit.model;

public class CRequestLableInfo {
    private String account;

    public CRequestLableInfo(String account) {
        this.account = account;
    }

}
