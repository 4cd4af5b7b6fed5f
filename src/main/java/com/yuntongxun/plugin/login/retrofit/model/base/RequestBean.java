/*
 * Pairs a head with a typed body, either of which can be replaced through setters.
 */
package com.yuntongxun.plugin.login.retrofit.model.base;

/**
 * 请求bean
 */
public class RequestBean<T>{
    /**
     * A new RequsetHead is built for every instance, so the one-argument constructor always has a
     * head. The two-argument constructor replaces it, and may replace it with null.
     */
    private RequsetHead head = new RequsetHead();
    private T body;

    public RequestBean(T body) {
        this.body = body;
    }

    public RequestBean(RequsetHead head, T body) {
        this.head = head;
        this.body = body;
    }

    public RequsetHead getHead() {
        return head;
    }

    public void setHead(RequsetHead head) {
        this.head = head;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
