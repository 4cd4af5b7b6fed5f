// Stand-in for okhttputils' OtherRequestBuilder (PUT and other methods with an optional body).
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest() {
        // With no body set, this stub sends an empty one; okhttputils throws for PUT.
        RequestBody body = requestBody != null ? requestBody : RequestBody.create(null, new byte[0]);
        return requestBuilder().method(method, body).build();
    }
}
