/*
 * Payload of the owner-info reply. Gson fills the list of owner records from the JSON field named
 * owneInfo.
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;

import java.util.List;

public class CResponseOwner {

    private List<RXOwnerInfo> owneInfo;

    public List<RXOwnerInfo> getOwneInfo() {
        return owneInfo;
    }

    public void setOwneInfo(List<RXOwnerInfo> owneInfo) {
        this.owneInfo = owneInfo;
    }

}
