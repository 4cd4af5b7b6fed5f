/*
 * Query parameters for the notepad list. fastjson reads and writes them under the capitalised keys
 * UserId, FilterTime, PageNo and PageSize.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 管家记事本列表查询参数
 */
public class NotepadParam {

    private String UserId;
    /**
     * FilterTime is a plain string, and this class does not check its format.
     */
    private String FilterTime;
    /**
     * PageNo and PageSize are primitive ints, so an unset value is 0 rather than absent, and it is
     * serialized as 0.
     */
    private int PageNo;
    private int PageSize;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }

    @JSONField(name = "FilterTime")
    public String getFilterTime() {
        return FilterTime;
    }

    @JSONField(name = "FilterTime")
    public void setFilterTime(String filterTime) {
        FilterTime = filterTime;
    }

    @JSONField(name = "PageNo")
    public int getPageNo() {
        return PageNo;
    }

    @JSONField(name = "PageNo")
    public void setPageNo(int pageNo) {
        PageNo = pageNo;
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
