/*
 * Serializable request carrying the user id, session key, call source and community id for a
 * logistics company list. All four are strings that start null and are stored as given.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 物流公司列表请求
 */
public class HttpGetLogistics implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    /**
     * Held in a plain field that is not marked transient, so the session key is included in the
     * serialized form.
     */
    private String sessionKey;
    private String callSource;
    private String communityId;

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

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
