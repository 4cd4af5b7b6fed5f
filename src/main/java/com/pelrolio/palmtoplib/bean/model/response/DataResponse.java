/*
 * Generic response envelope: a code, a message, and a data field kept as an unparsed JSON string.
 */
package com.pelrolio.palmtoplib.bean.model.response;

import java.io.Serializable;

/**
 * 通用返回：code、msg、data（JSON 字符串）
 */
public class DataResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    /**
     * data stays a string so one envelope fits every endpoint; the caller parses it into the type
     * it expects.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
