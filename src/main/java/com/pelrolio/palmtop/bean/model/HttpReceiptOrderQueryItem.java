/*
 * Holds five String values for a receipt order query: call source, pay type, receipt code, session
 * key and user id. The class is Serializable with a fixed serialVersionUID and has no defaults or
 * validation. Each setter simply replaces the stored value, so an unset field reads as null.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpReceiptOrderQueryItem implements Serializable {
    private static final long serialVersionUID = 3311813000010181237L;

    private String callSource;
    private String payType;
    private String receiptCode;
    private String sessionKey;
    private String userId;

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getPayType() {
        return payType;
    }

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
