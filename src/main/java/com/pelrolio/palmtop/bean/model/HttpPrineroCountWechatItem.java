/*
 * Groups six request values. Five are Strings: call source, code type, organization id, session
 * key and user id. The sixth is an untyped wechat object. The class is Serializable with a fixed
 * serialVersionUID, so the wechat value must also be Serializable for Java serialization to work.
 * No field has a default, so each is null until set.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpPrineroCountWechatItem implements Serializable {

    private static final long serialVersionUID = 3214813690329181235L;

    private String callSource;
    private String codeType;
    private String orgId;
    private String sessionKey;
    private String userId;
    private Object wechat;

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public Object getWechat() {
        return wechat;
    }

    public void setWechat(Object wechat) {
        this.wechat = wechat;
    }
}
