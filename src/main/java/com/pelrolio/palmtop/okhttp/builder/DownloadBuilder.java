/*
 * Sets up a GET download from a url, tag and target path, then streams the reply body into the
 * file on OkHttp's callback thread. Progress, completion and failure all reach the handler through
 * the main-thread Handler, and each enqueue call produces at most one of onFinish and onFailure.
 */
package com.pelrolio.palmtop.okhttp.builder;

import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载到 filePath 指定的文件
 */
public class DownloadBuilder {

    private final MyOkHttp myOkHttp;
    private String url;
    private Object tag;
    private String filePath;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public DownloadBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadBuilder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void enqueue(final DownloadResponseHandler handler) {
        Request.Builder builder = new Request.Builder();
        if (tag != null) {
            builder.tag(tag);
        }
        final Request req;
        try {
            // Building the request throws on a null or malformed url, and that error is turned
            // into an onFailure message so it does not reach the caller.
            req = builder.url(url).build();
        } catch (Exception e) {
            fail(handler, "url error: " + url);
            return;
        }
        myOkHttp.getClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or a missing body ends the download with the status code in the
                // message, and the response is closed because its body is never read.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(handler, "fail status=" + response.code());
                    response.close();
                    return;
                }
                final File file = new File(filePath);
                // Missing parent directories are created first, and the output stream overwrites
                // any existing file at the path.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // contentLength is -1 when the server sends no length, and that value is then
                // passed as totalBytes in every progress call.
                final long total = response.body().contentLength();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // done is copied into a final local because the posted runnable runs
                        // later, when done may have grown; with full 8192-byte reads, a 20000-byte
                        // body reports 8192, 16384 and 20000.
                        final long current = done;
                        myOkHttp.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(current, total);
                            }
                        });
                    }
                    out.flush();
                    myOkHttp.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(file);
                        }
                    });
                } catch (IOException e) {
                    fail(handler, String.valueOf(e.getMessage()));
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    private void fail(final DownloadResponseHandler handler, final String msg) {
        myOkHttp.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(msg);
            }
        });
    }
}
