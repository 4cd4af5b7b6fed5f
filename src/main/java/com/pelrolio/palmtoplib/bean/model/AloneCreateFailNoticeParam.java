/*
 * Bundles three references into one request object: a UserIdObject, a CreateFailOrderInfo and a
 * list of AttachFile entries. Each is set and read through plain accessors with no copying or
 * checks.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class AloneCreateFailNoticeParam {
    private UserIdObject requestInfo;
    private CreateFailOrderInfo orderInfo;
    /**
     * Stays null until setAttachFiles is called; the getter hands back this same list, so edits
     * made through it change this object.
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
