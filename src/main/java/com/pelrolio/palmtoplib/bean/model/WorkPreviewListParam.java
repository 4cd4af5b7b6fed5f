/*
 * Query for the work preview list: a user, a category, a time window and paging, all strings.
 * fastjson maps them to the keys UserId, CategoryID, BeginTime, EndTime, RequestPage and Size.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 工作预览查询参数
 */
public class WorkPreviewListParam {

    private String UserId;
    /**
     * The key CategoryID uses a capital ID while UserId does not; the annotations keep each
     * spelling exact, so renaming an accessor will not change the key on the wire.
     */
    private String CategoryID;
    /**
     * BeginTime and EndTime are plain strings; this class checks neither their format nor that the
     * begin time comes before the end time.
     */
    private String BeginTime;
    private String EndTime;
    /**
     * Unlike NotepadParam, paging here uses strings, so page 1 of size 10 is set as "1" and "10".
     */
    private String RequestPage;
    private String Size;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @JSONField(name = "BeginTime")
    public String getBeginTime() {
        return BeginTime;
    }

    @JSONField(name = "BeginTime")
    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    @JSONField(name = "EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    @JSONField(name = "RequestPage")
    public String getRequestPage() {
        return RequestPage;
    }

    @JSONField(name = "RequestPage")
    public void setRequestPage(String requestPage) {
        RequestPage = requestPage;
    }

    @JSONField(name = "Size")
    public String getSize() {
        return Size;
    }

    @JSONField(name = "Size")
    public void setSize(String size) {
        Size = size;
    }
}
