/*
 * Holds one ResponseBean in a field named Response, typed by the content C. The constructor and
 * the setter accept a raw ResponseBean.
 */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

public class Response<C> {

    private ResponseBean<C> Response;


    public Response(ResponseBean Response) {
        this.Response = Response;
    }


    public ResponseBean<C> getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }
}
