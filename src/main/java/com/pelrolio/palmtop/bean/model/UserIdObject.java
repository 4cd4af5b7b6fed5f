/*
 * Wraps a single user ID so that it serialises as an object with the key UserId, the form
 * SetOrderExecutorParam uses for requestInfo.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * UserId JSONField使用；
 */
public class UserIdObject {
    private String UserId;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }
}
