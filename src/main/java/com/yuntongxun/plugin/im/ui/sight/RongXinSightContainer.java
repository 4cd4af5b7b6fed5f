/*
 * A frame that stacks a scalable video view, a thumbnail and a play button for one clip whose path
 * is stored by setSightUrl. The path has to be set before initSightThumbnail or autoPlay use it.
 * autoPlay loads that path into the video view, loops it and hides the thumbnail and play button.
 * stopPlay stops the video and shows both again. The thumbnail is the frame about one millisecond
 * into the local file, read with MediaMetadataRetriever. release frees the video view's player
 * once the container is done with.
 */
package com.yuntongxun.plugin.im.ui.sight;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.ISight;
import com.yuntongxun.plugin.im.ui.chatting.base.RongXinImageView;
import com.yuntongxun.plugin.im.ui.sight.scalable.RongXinSightVideoScalableView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 视频录制暂停播放的容器
 */
public class RongXinSightContainer extends FrameLayout implements ISight {

    public static final String TAG = "RongXin.RongXinSightContainer";
    private RongXinSightVideoScalableView mSightVideoScalableView; // 视频View
    private ImageView mStart;    //播放按钮
    private RongXinImageView mThumbnailImageView;   // 录像缩略图
    private boolean isRecord;
    private String mSightUrl;

    public RongXinSightContainer(Context context) {
        super(context);
        isRecord = false;
        init();
    }

    public RongXinSightContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        isRecord = false;
        init();
    }

    public RongXinSightContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isRecord = false;
        init();
    }

    /**
     * Besides storing the flag, this is where the play button gets its click listener, so tapping
     * it starts autoPlay only after this has been called.
     */
    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
        this.mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                autoPlay();
            }
        });
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.sight_video_view, this, true);
        this.mThumbnailImageView = (RongXinImageView) findViewById(R.id.thumbnailImageView);
        mSightVideoScalableView = (RongXinSightVideoScalableView) findViewById(R.id.video_view);
        this.mStart = (ImageView) findViewById(R.id.playImageView);
        try {
            mSightVideoScalableView.setDataSource("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSightUrl(String url) {
        mSightUrl = url;
    }

    /**
     * 从URL中取出缩略图显示到ThumbnailImagView上面
     */
    public void initSightThumbnail() {
        // 缩略图一开始显示
        if (mSightUrl != null) {
            // getVideoThumbnail can return null for a missing, empty or unreadable file, which
            // leaves the thumbnail view without a bitmap.
            this.mThumbnailImageView.setImageBitmap(getVideoThumbnail(mSightUrl));
        }
    }

    @Override
    public void setSightThumbnail(String url) {
    }

    /**
     * 获得缩略图的view
     *
     * @return ImageView
     */
    @Override
    public ImageView getSightThumbnailView() {
        return mThumbnailImageView;
    }

    /**
     * 缩略图显示蒙页
     *
     * @param res
     */
    @Override
    public void setMaskResource(int res) {
        mThumbnailImageView.setMaskResource(res);
    }

    @Override
    public void setSightBackgroundResource(int res) {
    }

    public void stopPlay() {
        this.mSightVideoScalableView.stop();
        this.mStart.setVisibility(VISIBLE);
        this.mThumbnailImageView.setVisibility(VISIBLE);
    }

    /**
     * The order is data source, looping, prepare, then start; the overlay is hidden only after all
     * four succeed, so on an IOException the thumbnail and play button stay visible and the error
     * is only logged.
     */
    public void autoPlay() {
        try {
            this.mSightVideoScalableView.setDataSource(this.mSightUrl);
            this.mSightVideoScalableView.setLooping(true);
            this.mSightVideoScalableView.prepare();
            this.mSightVideoScalableView.start();
            this.mStart.setVisibility(GONE);
            this.mThumbnailImageView.setVisibility(GONE);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Any exception from the player is logged and swallowed, so callers can call this during
     * teardown without guarding it.
     */
    public void release() {
        try {
            if (this.mSightVideoScalableView != null) {
                this.mSightVideoScalableView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getLocalizedMessage());
        }
    }

    //获取视频缩略图
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File target = new File(filePath);
            // A path that does not exist returns null before the retriever is used; the finally
            // block still releases it.
            if(target == null || !target.exists()) {
                return null;
            }
            LogUtil.d("file.length() " + target.length());
            // A zero-length file is skipped and yields null, since the retriever is never given a
            // data source.
            if(target.length() > 0) {
                retriever.setDataSource(filePath);
                // getFrameAtTime takes microseconds, so 1 ms becomes 1000 µs, the frame nearest
                // one millisecond into the clip.
                bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

}
