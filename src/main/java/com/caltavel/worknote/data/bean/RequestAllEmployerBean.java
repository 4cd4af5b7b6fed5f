/*
 * Wraps one list of organization ids, kept by reference. A null or empty list is accepted without
 * checks.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /user/employers/list 请求：按组织 id 查询员工。
 */
public class RequestAllEmployerBean {
    private List<String> mdmOrganizationInfoIds;

    public RequestAllEmployerBean(List<String> mdmOrganizationInfoIds) {
        this.mdmOrganizationInfoIds = mdmOrganizationInfoIds;
    }
}
