/*
 * Bundles order details, request info and attached files into one object. With no @JSONField
 * names, fastjson derives the keys from the getters as "orderInfo", "requestInfo" and
 * "attachFiles".
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 创建处罚通知单参数
 */

public class CreateFailNoticeParam {

    private FailOrderInfo orderInfo;
    private UserIdObject requestInfo;

    private ArrayList<AttachFile> attachFiles;

    public FailOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(FailOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }



    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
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
