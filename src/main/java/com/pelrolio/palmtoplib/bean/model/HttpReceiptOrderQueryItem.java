/*
 * Carries a receipt order query: calling terminal, pay or refund flag, receipt code, session key
 * and user ID, as strings in a Serializable bean.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 
 * 描述：ReceiptOrderQueryItem
 * 类名：HttpReceiptOrderQueryItem
 */
public class HttpReceiptOrderQueryItem implements Serializable {

    private static final long serialVersionUID = 3311813000010181237L;
    /**
     * 端类型
     */
    private String callSource;
    /**
     * 支付1  退款0
     */
    private String payType;
    /**
     * 收款单编号
     */
    private String receiptCode;
    /**
     * SessionKey
     */
    private String sessionKey;
    /**
     * UserId
     */
    private String userId;

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    /**
     * Returns the raw flag, where "1" means payment and "0" means refund; any other text or null
     * passes through unchecked.
     */
    public String getPayType() {
        return payType;
    }

    /**
     * Stores the flag without validation, so only a caller that sends exactly "1" or "0" gets the
     * meanings given on the field.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
