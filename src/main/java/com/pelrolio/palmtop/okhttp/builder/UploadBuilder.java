/*
 * Gathers named files and sends them as one multipart form POST through RequestBuilder.execute,
 * each file as an octet-stream part that carries its own file name.
 */
package com.pelrolio.palmtop.okhttp.builder;

import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * multipart 文件上传
 */
public class UploadBuilder extends RequestBuilder<UploadBuilder> {

    /**
     * Insertion order fixes the order of the parts, and adding a second file under the same name
     * replaces the first.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    public void enqueue(IResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            // The file is read when the request body is written, not when the part is added.
            body.addFormDataPart(e.getKey(), f.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        execute(request.post(body.build()), handler);
    }
}
