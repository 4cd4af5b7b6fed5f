/*
 * Wraps one ResponseBean. The constructor, getter and setter all use the raw type, so C is not
 * enforced when the value is stored or read.
 */
package com.yuntongxun.plugin.login.retrofit.model.base;

public class Response<C> {
    private ResponseBean<C> Response;

    public Response(ResponseBean response) {
        Response = response;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean response) {
        Response = response;
    }
}
