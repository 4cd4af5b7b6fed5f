/*
 * Request body for a paged keyword search over orders. It matches HttpGoodsListItem field for
 * field, except that keyWord replaces orderStatus. Identity, organisation, sort and paging values
 * are all strings that the caller fills before sending.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 订单搜索请求
 */
public class HttpGoodsSearchListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * userId, sessionKey and callSource form the same identity triple used by the other order
     * requests in this package.
     */
    private String userId;
    private String sessionKey;
    private String callSource;
    private String userOrgId;
    /**
     * The keyword is stored verbatim, with no trimming and no empty check, so the caller decides
     * whether a blank search is sent.
     */
    private String keyWord;
    private String isAll;
    private String sortBy;
    /**
     * pageNo and pageSize are strings, so page 3 of size 10 is set as "3" and "10".
     */
    private String pageNo;
    private String pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getIsAll() {
        return isAll;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
