/*
 * Request body that confirms payment for one order. It names the caller by userId, sessionKey and
 * callSource, the order by orderId, and adds an optional free-text note.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 订单确认收款请求
 */
public class HttpGoodsPayItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String sessionKey;
    private String callSource;
    /**
     * orderId is the only field that selects the order, and it is not validated here.
     */
    private String orderId;
    /**
     * The note is passed through as given; a null or empty note is not rejected by this class.
     */
    private String note;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
