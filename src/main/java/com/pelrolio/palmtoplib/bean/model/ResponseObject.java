/*
 * Shared result envelope holding a code, a message and a result value, all strings. resultValue is
 * a single string, so any structured payload must be parsed by the caller.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 商城/找回密码接口的通用返回
 */
public class ResponseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The code is a String, so checks against expected codes must use equals, not ==.
     */
    private String resultCode;
    private String resultMsg;
    private String resultValue;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }
}
