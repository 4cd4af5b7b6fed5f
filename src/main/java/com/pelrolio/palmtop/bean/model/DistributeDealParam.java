/*
 * Bundles the three parts of a service-order handling request (the requesting user, the order
 * details and the attached files) into one object; the accessors store and hand back the same
 * references without copying.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

public class DistributeDealParam {
    private UserIdObject requestInfo;
    private DistributeOrderInfo distributeorderInfo;
    private ArrayList<AttachFile> attachFiles;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    public DistributeOrderInfo getDistributeorderInfo() {
        return distributeorderInfo;
    }

    public void setDistributeorderInfo(DistributeOrderInfo distributeorderInfo) {
        this.distributeorderInfo = distributeorderInfo;
    }

    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }
}
