/*
 * A serializable holder of the status code, message text and raw data string, with getters and
 * setters only; data stays a string for the caller to parse further.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * IM 后台接口的通用返回：code 0 表示成功，data 为 JSON 字符串
 */
public class ResponseBean implements Serializable {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
