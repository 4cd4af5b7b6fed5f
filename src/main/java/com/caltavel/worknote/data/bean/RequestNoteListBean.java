/*
 * Stores page size, page number, communities to include and an optional author exactly as given.
 * The page values are not range-checked.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * 日志列表分页请求；userId 为空时不按发布人过滤。
 */
public class RequestNoteListBean {
    private int pageSize;
    private int pageNum;
    private List<String> communityIds;
    private String userId;

    public RequestNoteListBean(int pageSize, int pageNum, List<String> communityIds, String userId) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.communityIds = communityIds;
        this.userId = userId;
    }
}
