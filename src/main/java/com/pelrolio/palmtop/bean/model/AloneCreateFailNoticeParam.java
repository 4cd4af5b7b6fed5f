/*
 * Groups three values into one parameter object filled through setters: the requester's user
 * object, the failed order's information and a list of attached files.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 单独开单失败
 */

public class AloneCreateFailNoticeParam {
    private UserIdObject requestInfo;
    private CreateFailOrderInfo orderInfo;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; the setter
     * stores the given list itself, not a copy.
     */
    private ArrayList<AttachFile> attachFiles;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    public CreateFailOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(CreateFailOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }
}
