/*
 * Mutable parameter bag for an owner work-order search: who and which project, a text filter, an
 * order type, a date span, a sort key and paging values. Text fields stay null until set; the
 * three int fields (OrderType, RequestPage, Size) default to 0 when never set.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

/**
 * 业主工单查询参数
 */
public class OwnerSearchParam {
    private String OwnerId;
    private String ProjectId;
    private String OrderNoOrTitle;
    /**
     * Zero when never set, so an unset type cannot be told apart from an explicit 0.
     */
    private int OrderType;
    /**
     * Both dates are plain text; nothing here checks their format or that StartDate is not after
     * EndDate.
     */
    private String StartDate;
    private String EndDate;
    private String Sequence;
    /**
     * RequestPage and Size also start at 0; a caller that pages results must set both itself.
     */
    private int RequestPage;
    private int Size;

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String ownerId) {
        this.OwnerId = ownerId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        this.ProjectId = projectId;
    }

    public String getOrderNoOrTitle() {
        return OrderNoOrTitle;
    }

    public void setOrderNoOrTitle(String orderNoOrTitle) {
        this.OrderNoOrTitle = orderNoOrTitle;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        this.OrderType = orderType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        this.Sequence = sequence;
    }

    public int getRequestPage() {
        return RequestPage;
    }

    public void setRequestPage(int requestPage) {
        this.RequestPage = requestPage;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        this.Size = size;
    }

}
