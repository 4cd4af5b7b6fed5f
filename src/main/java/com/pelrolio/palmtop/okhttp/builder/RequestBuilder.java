/*
 * Collects the url, tag and headers for a request, and its execute method builds it, enqueues it
 * and dispatches the result: a 2xx response goes straight to onSuccess on OkHttp's callback
 * thread, and every other outcome goes to onFailure on the main thread.
 */
package com.pelrolio.palmtop.okhttp.builder;

import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求构造的公共部分：url、tag、请求头和回调分发
 */
@SuppressWarnings("unchecked")
public abstract class RequestBuilder<T extends RequestBuilder> {

    protected final MyOkHttp myOkHttp;
    protected String url;
    protected Object tag;
    protected final Request.Builder request = new Request.Builder();

    RequestBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        if (value != null) {
            request.addHeader(name, value);
        }
        return (T) this;
    }

    /**
     * Subclasses pass in their request builder after setting the method and body; the tag is
     * attached only when one was set.
     */
    void execute(Request.Builder builder, final IResponseHandler handler) {
        if (tag != null) {
            builder.tag(tag);
        }
        final Request req;
        try {
            req = builder.url(url).build();
        } catch (Exception e) {
            // Code 0 marks failures that have no HTTP status: here a null or malformed url and,
            // below, network errors.
            fail(handler, 0, "url error: " + url);
            return;
        }
        myOkHttp.getClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // On success the response is not closed here, so the handler owns it and is
                    // left to read or close its body.
                    handler.onSuccess(response);
                } else {
                    fail(handler, response.code(), "fail status=" + response.code());
                    response.close();
                }
            }
        });
    }

    void fail(final IResponseHandler handler, final int code, final String msg) {
        myOkHttp.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}
