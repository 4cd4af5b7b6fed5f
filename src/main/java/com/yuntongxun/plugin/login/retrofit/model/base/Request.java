/*
 * Wraps one RequestBean under a field named Request.
 */
package com.yuntongxun.plugin.login.retrofit.model.base;

public class Request <T> {
    private RequestBean<T> Request;

    public Request(RequestBean<T> request) {
        Request = request;
    }

    /**
     * The getter and setter use the raw RequestBean type, so T is not checked on these calls.
     */
    public RequestBean getRequest() {
        return Request;
    }

    public void setRequest(RequestBean request) {
        Request = request;
    }
}
