/*
 * Collects the filters and paging options for a search request, all held as strings. Fastjson
 * JSONField annotations on both the getter and setter of UserId, StatusId and Staus pin their JSON
 * keys to those capitalized names for both writing and reading. The other properties use
 * fastjson's default names taken from their getters, such as endDate from getEndDate.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchParam {

    private String UserId;

    /**
     * 装修进度
     */
    private String StatusId;

    /**
     * A distinct property from StatusId, serialized under the key Staus exactly as its annotations
     * spell it.
     */
    private String Staus;
    /**
     * 结束日期 开始日期
     */
    private String endDate;
    private String startDate;

    /**
     *  orderNoOrTitle 工单编号或者标题
     */
    private String orderNoOrTitle;


    /**
     * 当前页码
     */
    private String requestPage;

    /**
     * 排序
     */
    private String sequence;

    /**
     * 每页大小
     */
    private String size;

    /**
     * 消息类型
     */
    private String orderType;

    /**
     * Without this name fastjson would derive userId from the getter; the annotation keeps the key
     * as UserId.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderNoOrTitle() {
        return orderNoOrTitle;
    }

    public void setOrderNoOrTitle(String orderNoOrTitle) {
        this.orderNoOrTitle = orderNoOrTitle;
    }

    /**
     * Page number and page size are both text; any numeric meaning or range is left to whoever
     * consumes the request.
     */
    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JSONField(name = "StatusId")
    public String getStatusId() {
        return StatusId;
    }

    @JSONField(name = "StatusId")
    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    @JSONField(name = "Staus")
    public String getStaus() {
        return Staus;
    }

    @JSONField(name = "Staus")
    public void setStaus(String staus) {
        Staus = staus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
