/*
 * Holds a type, an account and a list of user accounts, all taken from the constructor.
 */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

public class GetVOIPUserInfo {

    private String type;
    private String account;
    private List<String> userAccounts;

    public GetVOIPUserInfo(String type, String account, List<String> userAccounts) {
        this.type = type;
        this.account = account;
        // The list is kept by reference, so later changes to the caller's list show up here.
        this.userAccounts = userAccounts;
    }
}
