/*
 * Builds an okhttp request from a url, an optional tag, headers and params, which are gathered
 * through chained setters that return the concrete subtype R. execute merges the shared common
 * headers from OkHttpUtils with this request's own headers and passes the result to the subclass's
 * buildRequest. It then enqueues the request with the callback. If building throws, it reports the
 * error through the same callback instead, and no network call is made.
 */
package com.ralrizo.base.OkHttpUtils.request;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.AbsCallback;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Common part of GET and POST requests: url, tag (for cancelTag), headers and params.
 * R is the concrete request type, so the setters can be chained.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final RequestHeaders headers = new RequestHeaders();
    protected final RequestParams params = new RequestParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(RequestHeaders requestHeaders) {
        if (requestHeaders != null) {
            // Entries are copied into this request's own map, so a key that is already set is
            // replaced and the last call wins; a null argument is ignored.
            headers.headersMap.putAll(requestHeaders.headersMap);
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(RequestParams requestParams) {
        if (requestParams != null) {
            params.urlParamsMap.putAll(requestParams.urlParamsMap);
            params.fileParamsMap.putAll(requestParams.fileParamsMap);
        }
        return (R) this;
    }

    /** Builds the okhttp request; the common headers come first, this request's own win. */
    protected abstract Request buildRequest(Headers headers);

    /**
     * A common header is added only when this request's map has no entry with the exact same key,
     * and the request's own headers follow; common {A:1, B:2} with own {B:3} sends A:1 and B:3.
     */
    public <T> void execute(AbsCallback<T> callback) {
        Headers.Builder builder = new Headers.Builder();
        Map<String, String> common = OkHttpUtils.getInstance().getCommonHeaders().headersMap;
        for (Map.Entry<String, String> e : common.entrySet()) {
            if (!headers.headersMap.containsKey(e.getKey())) {
                builder.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        Request request;
        // Build failures, such as a url that cannot be parsed, go to deliverError and return here,
        // so enqueue never receives a half-built request.
        try {
            request = buildRequest(builder.build());
        } catch (RuntimeException e) {
            OkHttpUtils.getInstance().deliverError(callback, null, null, e);
            return;
        }
        OkHttpUtils.getInstance().enqueue(request, callback);
    }
}
