/*
 * Same shape as RequestAllEmployerBean: one list of organization ids stored by reference.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /user/white/list 请求：按组织 id 查询白名单。
 */
public class RequestWhiteListBean {
    private List<String> mdmOrganizationInfoIds;

    public RequestWhiteListBean(List<String> mdmOrganizationInfoIds) {
        this.mdmOrganizationInfoIds = mdmOrganizationInfoIds;
    }
}
