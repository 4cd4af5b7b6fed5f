/*
 * Wraps a single code key string, set once by the constructor.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class GetImgCode {
    private String codeKey;

    public GetImgCode(String codeKey) {
        this.codeKey = codeKey;
    }
}
