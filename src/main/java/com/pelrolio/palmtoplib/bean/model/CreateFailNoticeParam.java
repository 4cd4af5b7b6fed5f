/*
 * Bundles three nested objects for a fail notice request. With no @JSONField annotations, fastjson
 * derives the keys from the accessor names: "orderInfo", "attachFiles" and "requestInfo".
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class CreateFailNoticeParam {

    private FailOrderInfo orderInfo;
    private ArrayList<AttachFile> attachFiles;
    private UserIdObject requestInfo;

    public FailOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(FailOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<AttachFile> getAttachFiles() {
        return this.attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }
}
