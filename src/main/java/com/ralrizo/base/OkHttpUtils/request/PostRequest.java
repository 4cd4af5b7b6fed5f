/*
 * Builds a POST body in one of three forms. When postJson was called, the body is that JSON, and
 * all params and files are ignored. When no files were added, the params go into a url-encoded
 * form. Otherwise the body is a multipart form with the text fields first, then one part per file.
 */
package com.ralrizo.base.OkHttpUtils.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST: a JSON body from postJson, otherwise the params as a form (multipart when files are
 * present).
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request buildRequest(Headers headers) {
        return new Request.Builder().url(url).headers(headers).tag(tag).post(body()).build();
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
            File file = e.getValue();
            // The part type is guessed from the file name, so "a.png" is sent as image/png, and a
            // name the guess cannot place falls back to application/octet-stream; the file's bytes
            // are read when okhttp writes the body, not here.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
