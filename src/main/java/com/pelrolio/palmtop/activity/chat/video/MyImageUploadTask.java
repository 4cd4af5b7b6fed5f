/*
 * Uploads a local image file as a multipart/form-data POST on a background thread. A partial wake
 * lock is held from onPreExecute until onPostExecute so the CPU keeps running during the transfer.
 * doInBackground takes the local path and the upload URL and streams the file between boundary
 * lines. It returns the response body on HTTP 200, null on any other status, or a fixed failure
 * message on an exception. That string is passed to OnMyImageUploadResult on the UI thread.
 */
package com.pelrolio.palmtop.activity.chat.video;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;

import com.pelrolio.palmtop.QEApp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片上传
 *
 */
public class MyImageUploadTask extends AsyncTask<String, Integer, String> {
    private PowerManager.WakeLock mWakeLock;
    private OnMyImageUploadResult onUploadResult;
    private String userId;
    private String fileName;
    /**
     * Defaults to false; when true, a percentage is published after each 8 KB chunk.
     */
    private boolean isUpdateProgress;

    public OnMyImageUploadResult getOnMyImageUploadResult() {
        return onUploadResult;
    }


    public void setUpdateProgress(boolean isUpdateProgress) {
        this.isUpdateProgress = isUpdateProgress;
    }

    public void setOnMyImageUploadResult(OnMyImageUploadResult onUploadResult) {
        this.onUploadResult = onUploadResult;
    }

    public MyImageUploadTask(String userId, String fileName, OnMyImageUploadResult onUploadResult) {
        this.userId = userId;
        this.fileName = fileName;
        setOnMyImageUploadResult(onUploadResult);
    }

    @Override
    protected void onPostExecute(String result) {
        // Releases the lock taken in onPreExecute, which always runs before this method, so
        // mWakeLock is set here.
        mWakeLock.release();
        if (null != onUploadResult) {
            onUploadResult.getResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during upload
        PowerManager pm = (PowerManager) QEApp.ctx.getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU on while the screen may turn off; the class name is the
        // lock tag.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();

    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the local file and params[1] the upload URL; both are read before the try
        // block.
        String picPath = params[0];
        String filePath = params[1];
        final String NEWLINE = "\r\n";
        final String PREFIX = "--";
        // The same boundary must appear in the Content-Type header, before the file part and in
        // the closing line.
        final String BOUNDARY = "******";
        String result = null;
        try {
            URL url = new URL(filePath);
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            uc.setDoInput(true);
            uc.setDoOutput(true);
            uc.setUseCaches(false);
            uc.setRequestMethod("POST");
            uc.setConnectTimeout(15000);
            uc.setRequestProperty("Connection", "Keep-Alive");
            uc.setRequestProperty("Charset", "UTF-8");
            uc.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);

            DataOutputStream dos = new DataOutputStream(uc.getOutputStream());
            dos.writeBytes(PREFIX + BOUNDARY + NEWLINE);
            // The server sees the file name as userId, an underscore and fileName, e.g. 42_a.jpg.
            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + userId + "_" + fileName + "\"" + NEWLINE);
            dos.writeBytes(NEWLINE);
            FileInputStream fis = new FileInputStream(picPath);


            // available() is taken as the file size for the progress percentage.
            long total = fis.available();
            Log.d("文件大小", String.valueOf(total));
            byte[] buffer = new byte[8192]; // 8k
            int count = 0;

            long progressCount = 0;
            while ((count = fis.read(buffer)) != -1) {
                progressCount += count;
                dos.write(buffer, 0, count);

                if (isUpdateProgress) {
                    // Float division keeps the fraction: 8192 of 32768 bytes gives 25.
                    int progress = (int) ((float) progressCount / total * 100);
                    publishProgress(progress);
                }
            }
            fis.close();

            dos.writeBytes(NEWLINE);
            // The closing boundary carries a trailing "--" that ends the multipart body.
            dos.writeBytes(PREFIX + BOUNDARY + PREFIX + NEWLINE);
            dos.flush();
            int code = uc.getResponseCode();
            // Any other status leaves result null, so the callback receives null rather than the
            // failure message.
            if (code == 200) {
                InputStream is = uc.getInputStream();
                byte[] data = readStream(is);
                result = new String(data, "UTF-8");
            }

            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = "上传失败";
        }

        return result;
    }

    /**
     * Buffers the whole stream in memory and closes the input before returning the bytes.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inputStream.close();
        return bout.toByteArray();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    public interface OnMyImageUploadResult {

        void getResult(String result);


    }
}
