/*
 * Holds one RequestBean in a field named Request; the constructor sets it and the accessors return
 * or replace it.
 */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

public class Request<T> {

    private RequestBean<T> Request;

    public Request(RequestBean<T> Request)
    {
        this.Request = Request;
    }

    public RequestBean getRequest() {
        return Request;
    }

    public void setRequest(RequestBean Request) {
        this.Request = Request;
    }
}
