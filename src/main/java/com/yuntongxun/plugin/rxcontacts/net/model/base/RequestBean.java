/*
 * Pairs a request head with a generic business body T. The one-argument constructor keeps the head
 * built by the field initializer when the object is created. The two-argument constructor replaces
 * that head with the caller's.
 */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

/**
 * 请求数据辅助工具类
 * 泛型T body 为具体的业务类
 */
public class RequestBean<T> {

    private RequsetHead head=new RequsetHead();
    private T body;

    public  RequestBean(T body){
        this.body=body;
    }
    public RequestBean(RequsetHead head,T body){
        this.head=head;
        this.body=body;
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
