/*
 * Plays a short video attached to a chat message, either from a local file or after downloading a
 * remote one. onCreate reads the video URL, thumbnail and message id from the intent. A URL
 * starting with "http" shows a thumbnail and sends a play tap through network checks and a
 * download by IMChattingHelper, while a local path is loaded at once. The activity is the helper's
 * download listener from onResume until onDestroy. onProgress drives the sector progress view, and
 * done switches mSightUrl to the local file and replays the play tap; mSightUrl and the progress
 * view's visibility decide how play, stop and back behave.
 */
package com.yuntongxun.plugin.im.ui.sight;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.sight.scalable.RongXinSightVideoScalableView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 小视频播放界面
 */
public class SightVideoPlayUI extends RongXinFragmentActivity implements IMChattingHelper.OnDownLoadListener {

    public static final String TAG = "RongXin.SightVideoPlayUI";

    private RongXinSightVideoScalableView mSightVideoView;
    private ImageView mRongXinImageView;
    private ImageView mPlayImageView;
    private ImageView ivSave;
    private String mMessageId;
    /**
     * Set true once the video is on local storage, either at start for a local path or after a
     * successful download.
     */
    private boolean mSightReady;
    /**
     * Starts as the intent extra, remote or local, and is replaced by the downloaded file's path
     * in done, which makes isNetResource false so later taps play directly.
     */
    private String mSightUrl;

    private SectorProgressView mSectorProgressView;

    @Override
    protected boolean isEnableSwipe() {
        return false;
    }

    public SightVideoPlayUI() {
        mSightReady = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sight_video_play_layout);

        mSightUrl = getIntent().getStringExtra("com.yuntongxun.rongxin.sightUrl");
        String mSightThumbnailUrl = getIntent().getStringExtra("com.yuntongxun.rongxin.sighThumbnailUrl");
        String mSightThumbnailPath = getIntent().getStringExtra("com.yuntongxun.rongxin.sighThumbnailPath");
        mMessageId = getIntent().getStringExtra("com.yuntongxun.rongxin.msgId");

        // Without a video URL there is nothing to show, so the activity closes before any view is
        // looked up, which leaves mSightVideoView null for onDestroy.
        if (mSightUrl == null) {
            finish();
            return;
        }

        initView();

        // A remote video is not fetched here: the thumbnail comes from the cached local path when
        // one is given, otherwise from the thumbnail URL.
        if (isNetResource()) {
            try {
                mSightVideoView.setDataSource("");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Passing false only warns when offline or asks on mobile data; on Wi-Fi no download
            // starts until the play button is tapped.
            showNetWorkTips(false);
            if (TextUtil.isEmpty(mSightThumbnailPath)) {
                Glide.with(SightVideoPlayUI.this).load(mSightThumbnailUrl).dontAnimate().into(mRongXinImageView);
            } else {
                Glide.with(SightVideoPlayUI.this).load(new File(mSightThumbnailPath)).dontAnimate().into(mRongXinImageView);
            }
        } else {
            // A local file is playable at once, and its thumbnail is the first frame taken by
            // getVideoThumbnail.
            mSightReady = true;
            try {
                mSightVideoView.setDataSource(mSightUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRongXinImageView.setImageBitmap(getVideoThumbnail(mSightUrl));
        }

        mPlayImageView.setImageResource(R.drawable.video_play);
        mPlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a successful download mSightUrl holds a local path, so the same tap goes
                // to autoPlay instead of the network checks.
                if (isNetResource()) {
                    showNetWorkTips(true);
                } else {
                    autoPlay();
                }
            }
        });

        mSightVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlay();
            }
        });

    }

    /**
     * Offline shows a notice; on mobile data a confirmation dialog starts the download whatever
     * auto is; on Wi-Fi the download starts only when auto is true.
     */
    private void showNetWorkTips(boolean auto) {
        if (!isConnected(this)) {
            showNetworkUnavailable(this);
        } else {
            if (!isWifi(SightVideoPlayUI.this)) {
                ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.video_down_mobile_net, null,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                doSightDownload();
                            }
                        });
                buildAlert.setTitle(R.string.app_tip);
                buildAlert.show();
            } else {
                if (auto) {
                    doSightDownload();
                }
            }
        }
    }

    /**
     * The result comes back through onProgress and done, because this activity is registered as
     * the helper's download listener.
     */
    private void doSightDownload() {
        mPlayImageView.setVisibility(View.GONE);
        mSectorProgressView.setVisibility(View.VISIBLE);
        IMChattingHelper.getInstance().downLoadMedia(mMessageId, mSightUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set here and cleared only in onDestroy, so progress that arrives while
        // the activity is paused still reaches it.
        IMChattingHelper.getInstance().setOnDownLoadListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops playback before releasing the player, and is skipped when onCreate finished early
        // without calling initView.
        if (mSightVideoView != null) {

            if (mSightVideoView.isPlaying()) {
                mSightVideoView.stop();
            }

            mSightVideoView.release();
        }
        IMChattingHelper.getInstance().setOnDownLoadListener(null);
    }

    private boolean isNetResource() {
        // A prefix check, so both http and https URLs count as remote and a file system path does
        // not.
        return mSightUrl != null && mSightUrl.startsWith("http");
    }

    private void initView() {

        mSightVideoView = (RongXinSightVideoScalableView) findViewById(R.id.video_view);
        mRongXinImageView = (ImageView) findViewById(R.id.thumbnailImageView);
        mPlayImageView = (ImageView) findViewById(R.id.playImageView);
        mSectorProgressView = (SectorProgressView) findViewById(R.id.progress_bar);

        ivSave = (ImageView) findViewById(R.id.imagebrower_iv_save);
        findViewById(R.id.Scalable_fl).setBackgroundColor(Color.BLACK);

        ivSave.setOnClickListener(mIvSaveClickListener);
    }

    private View.OnClickListener mIvSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveVideo(mSightUrl);
        }
    };

    private void saveVideo(String viewImageInfo) {
        // DemoUtils.saveMp4 runs on an io thread, any exception it throws is turned into false,
        // and the Boolean is delivered on the main thread to a subscriber that does nothing with
        // it.
        Single.just(null)
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        try {
                            return DemoUtils.saveMp4(viewImageInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                });
    }

    public void stopPlay() {
        // While a download is in progress a tap on the video does nothing, so the progress view
        // stays in front.
        if (!isSightPercenting()) {
            if (mSightVideoView.isPlaying()) {
                mSightVideoView.stop();
            }
            mPlayImageView.setVisibility(View.VISIBLE);
            mRongXinImageView.setVisibility(View.VISIBLE);
        }
    }

    public void autoPlay() {
        try {
            // The source is set, prepared and started in one go; an IOException from any step is
            // only logged and leaves the play button and thumbnail visible.
            mSightVideoView.setDataSource(mSightUrl);
            mSightVideoView.setLooping(false);
            mSightVideoView.prepare();
            mSightVideoView.start();


            // When playback reaches the end the activity closes instead of returning to the
            // thumbnail.
            mSightVideoView.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer media) {
                    SightVideoPlayUI.this.finish();
                }
            });

            mPlayImageView.setVisibility(View.GONE);
            mRongXinImageView.setVisibility(View.GONE);
            ivSave.setVisibility(View.VISIBLE);

        } catch (IOException e1) {
            LogUtil.e(TAG, e1.getLocalizedMessage());
        }
    }

    @TargetApi(10)
    public Bitmap getVideoThumbnail(String filePath) {
        // SDK API 10
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                LogUtil.d("file.length() " + file.length());
                if (file.length() > 0) {
                    retriever.setDataSource(filePath);
                    bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
                }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled, and it is consumed when goBack shows
        // its dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            if (goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * During a download, back asks for confirmation and only the dialog's confirm button finishes
     * the activity; otherwise false lets the default back behaviour run.
     */
    private boolean goBack() {
        boolean handle = false;

        if (isSightPercenting()) {

            ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.sight_downing_exti_tips,
                    R.string.cancel,
                    R.string.dialog_btn, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SightVideoPlayUI.this.finish();
                        }
                    });
            buildAlert.setTitle(R.string.app_tip);
            buildAlert.show();
            handle = true;
        }

        return handle;
    }

    public boolean isSightPercenting() {
        // The view must exist, be visible and report itself as in progress; it is hidden again in
        // done on both success and failure.
        return mSectorProgressView != null && mSectorProgressView.getVisibility() == View.VISIBLE && mSectorProgressView.isPercenting();
    }

    public void showNetworkUnavailable(Context ctx) {
        // An information dialog whose button only closes it.
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, getString(R.string.voip_net_unavailable), getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        buildAlert.setTitle(R.string.app_tip);
        buildAlert.show();
    }

    public boolean isConnected(Context ctx) {
        try {
            // When there is no active network, getActiveNetworkInfo returns null, the call on it
            // throws, and the catch turns that into false.
            NetworkInfo networkInfo = getNetworkInfo(ctx);
            return networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    ConnectivityManager getConnectivityManager(Context ctx) {
        return (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    NetworkInfo getNetworkInfo(Context ctx) {
        return getConnectivityManager(ctx).getActiveNetworkInfo();
    }

    /**
     * 当前情况是否为wifi环境
     */
    public boolean isWifi(Context ctx) {
        // Unlike isConnected, a missing service or missing network info is checked directly and
        // gives false.
        if (ctx == null || ctx.getSystemService(Context.CONNECTIVITY_SERVICE) == null)
            return false;
        NetworkInfo networkInfo = getNetworkInfo(ctx);
        return null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void done(boolean result, String localUrl) {
        // On success the local path replaces the URL and the simulated tap on the play button runs
        // its listener, which now sees a local file and calls autoPlay.
        if (result) {
            mSightReady = true;
            mSightUrl = localUrl;

            mSectorProgressView.setVisibility(View.GONE);

            try {
                mSightVideoView.setDataSource(mSightUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayImageView.performClick();
        } else {
            // On failure mSightUrl stays remote and the play button comes back, so the next tap
            // goes through the network checks and downloads again.
            LogUtil.d(TAG, "下载失败，请稍后重试");
            mSectorProgressView.setVisibility(View.GONE);
            mPlayImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(String msgId, int total, int progress) {
        // The helper's listener can receive events for other messages, so only this message's
        // progress is shown; for example 512 of 2048 gives 51200 / 2048 = 25 percent, using
        // integer division.
        if (msgId != null && msgId.equals(mMessageId)) {
            int percent = (progress * 100) / total;
            LogUtil.d(TAG, "percent " + percent);
            mSectorProgressView.setPercent(percent);
        }
    }
}
