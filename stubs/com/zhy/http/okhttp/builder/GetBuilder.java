// Stand-in for okhttputils' GetBuilder.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request buildRequest() {
        return requestBuilder().get().build();
    }
}
