/* Body saving labels on an owner. */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

/**
 * Sent wrapped by saveOwnerLable, which fills account with the current user's id; labelIds becomes
 * a JSON array.
 */
public class CRequestSaveOwnerInfo {
    private String account;
    private String ownerAccount;
    private List<String> labelIds;

    public CRequestSaveOwnerInfo(String account, String ownerAccount, List<String> labelIds) {
        this.account = account;
        this.ownerAccount = ownerAccount;
        this.labelIds = labelIds;
    }

}
