// Stand-in for okhttputils' PostFormBuilder: form fields, or a multipart body once files are added.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Adds every file of the map (file name -> file) under the form field name. */
    public PostFormBuilder files(String name, Map<String, File> fileMap) {
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                files.add(new Object[]{name, entry.getKey(), entry.getValue()});
            }
        }
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Object[] file : files) {
                String fileName = (String) file[1];
                String type = URLConnection.guessContentTypeFromName(fileName);
                multipart.addFormDataPart((String) file[0], fileName,
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), (File) file[2]));
            }
            body = multipart.build();
        }
        return requestBuilder().post(body).build();
    }
}
