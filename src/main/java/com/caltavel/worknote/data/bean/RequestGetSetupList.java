/*
 * Wraps the list of management ids, kept by reference, not copied.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /auditconf/list 查询请求：管理处 id 列表。
 */
public class RequestGetSetupList {
    private List<String> serviceIds;

    public RequestGetSetupList(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
