/* Body asking for the profiles of owners by phone number. */
package com.yuntongxun.plugin.rxcontacts.net.model;

import java.util.List;

public class CRequestOwnerInfo {
    private String account;
    private List<String> mobileList;

    public CRequestOwnerInfo(String account, List<String> mobileList) {
        this.account = account;
        this.mobileList = mobileList;
    }

}
