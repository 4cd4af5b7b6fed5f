/*
 * Request body for an event and alarm list query. Each accessor pair carries @JSONField with the
 * exact capitalised key, so fastjson reads and writes UserID, Flag, WarnState, PageIndex and
 * PageSize instead of keys derived from the accessor names.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 事件/报警列表查询参数
 */
public class EventAlarmEventParam {

    private String UserID;
    /**
     * Primitive fields are never null. If they are not set, Flag goes out as false and the three
     * ints go out as 0.
     */
    private boolean Flag;
    private int WarnState;
    private int PageIndex;
    private int PageSize;

    @JSONField(name = "UserID")
    public String getUserID() {
        return UserID;
    }

    @JSONField(name = "UserID")
    public void setUserID(String userID) {
        UserID = userID;
    }

    @JSONField(name = "Flag")
    public boolean isFlag() {
        return Flag;
    }

    @JSONField(name = "Flag")
    public void setFlag(boolean flag) {
        Flag = flag;
    }

    @JSONField(name = "WarnState")
    public int getWarnState() {
        return WarnState;
    }

    @JSONField(name = "WarnState")
    public void setWarnState(int warnState) {
        WarnState = warnState;
    }

    @JSONField(name = "PageIndex")
    public int getPageIndex() {
        return PageIndex;
    }

    @JSONField(name = "PageIndex")
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    @JSONField(name = "PageSize")
    public int getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
