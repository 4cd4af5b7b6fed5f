/*
 * Gateway token response: a status code and message, an access token, a refresh token and an
 * expiry time. The field names keep their underscores, so the accessors are getRefresh_token and
 * getExpire_time, and bean-based mapping sees the names refresh_token and expire_time as written.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 网关 AccessToken 返回
 */
public class TinyResponseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    private String token;
    private String refresh_token;
    /**
     * expire_time is a primitive long, so a response that lacks it reads as 0. The unit is not
     * stated in this class.
     */
    private long expire_time;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

   @Override
    public String toString() {
        // Concatenates all five fields into one line; a null string prints as the text null, as
        // Java string concatenation does.
        return "TinyResponseObject{code='" + code + "', msg='" + msg + "', token='" + token
                + "', refresh_token='" + refresh_token + "', expire_time=" + expire_time + "}";
    }
}
