/*
 * Request body for payment records. It holds the usual userId, sessionKey and callSource identity
 * plus a nested HttpPrineroRecord that carries the search criteria.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 收款记录请求
 */
public class HttpPrineroRecordItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String sessionKey;
    private String callSource;
    /**
     * The search criteria form a nested object rather than flat fields. For Java serialization of
     * this class to succeed when search is set, HttpPrineroRecord must itself be serializable.
     */
    private HttpPrineroRecord search;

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

    public HttpPrineroRecord getSearch() {
        return search;
    }

    public void setSearch(HttpPrineroRecord search) {
        this.search = search;
    }
}
