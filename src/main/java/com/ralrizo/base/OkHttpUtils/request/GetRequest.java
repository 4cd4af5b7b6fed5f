/*
 * Builds a GET whose params are added as encoded query parameters after any query the url already
 * has. A url that HttpUrl.get cannot parse throws here, and execute turns that into a callback
 * error.
 */
package com.ralrizo.base.OkHttpUtils.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: params go into the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Headers headers) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).headers(headers).tag(tag).get().build();
    }
}
