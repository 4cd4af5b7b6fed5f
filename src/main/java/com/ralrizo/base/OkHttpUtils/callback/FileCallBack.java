/*
 * Streams a successful body into a file in 8 KB chunks on the OkHttp thread, creating the folder
 * first, and returns the file as the result. Progress posts are throttled to one per 200 ms, plus
 * one whenever the byte count reaches the content length.
 */
package com.ralrizo.base.OkHttpUtils.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileDir/destFileName, reporting progress on the main thread.
 */
public abstract class FileCallBack extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastRefresh;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        // mkdirs is tried only when the folder is missing; if it fails, the IOException ends the
        // download and reaches onError.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // contentLength is -1 when unknown; then done never equals total and progress stays 0.
        final long total = body.contentLength();
        long done = 0;
        long start = SystemClock.elapsedRealtime();
        byte[] buf = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                long now = SystemClock.elapsedRealtime();
                // With a total of 1,000,000 bytes, the chunk that brings done to 1,000,000 always
                // posts, even inside a 200 ms window.
                if (now - lastRefresh >= 200 || done == total) {
                    lastRefresh = now;
                    // Copied into finals because the posted Runnable runs later, while done keeps
                    // changing.
                    final long current = done;
                    // Average bytes per second since the start: 300,000 bytes after 600 ms gives
                    // 500,000; max(1, …) avoids dividing by zero.
                    final long speed = current * 1000 / Math.max(1, now - start);
                    final float progress = total > 0 ? current * 1.0f / total : 0;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current, total, progress, speed);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            // Both streams are closed even when a read or write throws.
            out.close();
            in.close();
        }
        return file;
    }
}
