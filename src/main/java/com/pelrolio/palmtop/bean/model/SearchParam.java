/*
 * Carries the filter, sort and paging criteria of a list query as one flat object of strings that
 * fastjson converts to and from JSON. The getters and setters marked with JSONField pin their keys
 * to the capitalised spellings UserId, StatusId and Staus. The rest take fastjson's default names
 * from their getters, such as endDate and requestPage.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchParam {
    /**
     * The capital first letter reaches the JSON only through the annotations on its accessors,
     * since the default name derived from getUserId would be userId.
     */
    private String UserId;
    private String endDate;
    private String orderNoOrTitle;
    /**
     * Page number and page size are strings, so callers pass numbers as text, for example
     * requestPage "1" with size "10".
     */
    private String requestPage;//第几页
    private String sequence;//排序方式
    private String size;//每页大小
    private String startDate;//开始时间
    private String StatusId;
    private String Staus;
    private String orderType;

    /**
     * The getter and the setter carry the same key so that serialising and parsing agree; renaming
     * only one would split them.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        this.UserId = userId;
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
