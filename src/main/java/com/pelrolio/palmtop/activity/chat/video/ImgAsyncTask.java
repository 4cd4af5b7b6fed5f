/*
 * Downloads an image from a URL on a background thread, decodes it into a bitmap, and saves it
 * with VideoUtils.saveFile. On the UI thread it then stores the saved path on a chat message and
 * in that message's database row, and reports success or failure to the listener. doInBackground
 * returns the saved path, or an empty string if something went wrong, and onPostExecute branches
 * on that string. The type field decides whether obj is cast to EmpMessage or TeamMessage, so the
 * two must agree or the cast fails.
 */
package com.pelrolio.palmtop.activity.chat.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片下载
 *
 */
public class ImgAsyncTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ProgressBar progressBar;
    /**
     * 消息类型，0-单聊消息(EmpMessage)，其它-群聊消息(TeamMessage)
     */
    private int type;
    /**
     * The chat message that receives the local image path; its runtime class must match type (0
     * for EmpMessage, anything else for TeamMessage).
     */
    private Object obj;

    private AnimateLocalDisplayListener animateLocalListener = new AnimateLocalDisplayListener();


    public ImgAsyncTask(Context context, ImageView imgView, Object obj, int type,
                        OnImagLoadListener onImagLoadListener) {
        this.context = context;
        this.obj = obj;
        this.type = type;
        this.onImagLoadListener = onImagLoadListener;
    }


    public OnImagLoadListener getOnImagLoadListener() {
        return onImagLoadListener;
    }


    public void setOnImagLoadListener(OnImagLoadListener onImagLoadListener) {
        this.onImagLoadListener = onImagLoadListener;
    }

    /**
     * 执行任务
     */
    @Override
    protected String doInBackground(String... params) {
        byte[] decodedString;
        // Starts empty, so any exception caught below leaves an empty result, which onPostExecute
        // treats as a failed download.
        String path = "";
        String imgUrl = params[0];
        Log.e("ImgAsyncTask", "图片下载地址:" + imgUrl);
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(imgUrl);
            URLConnection conn = myFileUrl.openConnection();
            // The progress percentage below is computed against this reported length.
            int fileSize = conn.getContentLength();//根据响应获取文件大小
            float total = 0;
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int len;

            // Reads in 1 KB chunks into memory and publishes progress after every chunk.
            while ((len = is.read(buffer)) != -1) {
                total += len;

                tempOut.write(buffer, 0, len);

                // for the progress bar update percentage display .
                int progressCount = (int) (total / fileSize * 100);
                publishProgress(progressCount);
            }

            // file download complete, decode the bytes and save the image to a file .
            decodedString = tempOut.toByteArray();
            // The whole image is decoded from memory at once, and only after the stream is fully
            // read.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The saved file path becomes the task result handed to onPostExecute.
            path = VideoUtils.saveFile(bitmap);
            is.close();
            tempOut.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 更新进度条事件
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * 任务结束事件,在这里回调响应结果
     */
    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // An empty path means the download, decode or save failed, so only the fail callback runs.
        if (!TextUtils.isEmpty(path)) {
            Log.e("ImgAsyncTask", "path:" + path);
            // Single-chat messages are updated through EmpMsgDB; group messages go through
            // TeamMsgDB. In both cases the row is keyed by message id and the path is written to
            // the LOCAL_IMG column.
            if (type == 0) {
                ((EmpMessage) obj).setLocalImg(path);
                EmpMsgDB msgDB = new EmpMsgDB();
                msgDB.updateValue(((EmpMessage) obj).getLocalImg(), "" + ((EmpMessage) obj).getMsgId(), "LOCAL_IMG");
            } else {
                ((TeamMessage) obj).setLocalImg(path);
                TeamMsgDB teamMsgDB = new TeamMsgDB(context);
                // The team database is opened before the update is issued.
                teamMsgDB.open();
                String key = ((TeamMessage) obj).getMsgId() + "";
                teamMsgDB.updateValue(((TeamMessage) obj).getLocalImg(), key, "LOCAL_IMG");
            }
            Log.e("ImgAsyncTask", "path:" + path);
            // The listener is optional; with none set, the result is only stored.
            if (null != onImagLoadListener) {
                onImagLoadListener.ontLoadSuccess(path);
            }
        } else {
            if (null != onImagLoadListener) {
                onImagLoadListener.ontLoadFail();
            }
        }
    }

    /**
     * Image-loader listener that applies a 500 ms fade-in when a loaded image's URI is absent from
     * displayedImages; nothing happens if the bitmap is null.
     */
    private static class AnimateLocalDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every listener instance shares one list across threads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                }

            }
        }
    }

    //图片加载结果的监听
    private OnImagLoadListener onImagLoadListener;

    /**
     * Result callbacks, both invoked on the UI thread from onPostExecute.
     */
    public interface OnImagLoadListener {
        /**
         * 下载成功
         */
        void ontLoadSuccess(String path);

        /**
         * 下载失败
         */
        void ontLoadFail();
    }


}
