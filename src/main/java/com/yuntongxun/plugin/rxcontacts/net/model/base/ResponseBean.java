/* Head and body of an IM server reply. */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

public class ResponseBean<C> {
    private ResponseHead head;
    private C body;

    public ResponseHead getHead() { return head; }
    public void setHead(ResponseHead head) { this.head = head; }
    public C getBody() { return body; }
    public void setBody(C body) { this.body = body; }
}
