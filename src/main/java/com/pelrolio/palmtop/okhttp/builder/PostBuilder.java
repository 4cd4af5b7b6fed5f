/*
 * Adds a JSON string body to the shared request setup and sends it as a POST through
 * RequestBuilder.execute.
 */
package com.pelrolio.palmtop.okhttp.builder;

import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON 正文的 POST 请求
 */
public class PostBuilder extends RequestBuilder<PostBuilder> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Defaults to an empty JSON object, so calling enqueue without jsonParams still posts "{}".
     */
    private String jsonParams = "{}";

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public PostBuilder jsonParams(String json) {
        this.jsonParams = json;
        return this;
    }

    public void enqueue(IResponseHandler handler) {
        execute(request.post(RequestBody.create(JSON, jsonParams)), handler);
    }
}
