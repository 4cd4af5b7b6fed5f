/*
 * Wraps a single user ID string whose fastjson key is pinned to UserId by the annotations on its
 * getter and setter.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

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
