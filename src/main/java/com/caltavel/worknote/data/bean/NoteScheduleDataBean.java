/*
 * A plain mutable holder with no validation. Its orderId, orderNum, orderType and content share
 * their names with fields of RequestAddNoteBean.DailyLogFullInfoBean, while managementId and
 * managementName are extra context carried with the order.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * 由工单（计划、报修、投诉、派单）生成工作日志时传入的数据，经 JSON 在页面间传递。
 * orderType: 1计划 2报修 3投诉 4派单。
 */
public class NoteScheduleDataBean {
    private String orderId;
    private String orderNum;
    /**
     * A primitive int, so it is 0 until set, and 0 matches none of the 1–4 order codes.
     */
    private int orderType;
    private String content;
    private String managementId;
    private String managementName;
    /**
     * Photo addresses as strings. The field is null, not an empty list, until set, so readers must
     * check for null before iterating.
     */
    private List<String> photos;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getManagementId() {
        return managementId;
    }

    public void setManagementId(String managementId) {
        this.managementId = managementId;
    }

    public String getManagementName() {
        return managementName;
    }

    public void setManagementName(String managementName) {
        this.managementName = managementName;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
