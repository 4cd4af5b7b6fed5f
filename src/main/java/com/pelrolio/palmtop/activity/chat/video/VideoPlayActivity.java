/*
 * Full-screen player for a video path passed as the "path" extra. onResume loads and starts the
 * video in a VideoView with a hidden media controller. A start button replays the video and a
 * close button pauses it and finishes the screen. A local broadcast with the recall action closes
 * the screen when its path matches the one shown. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives as long as the activity.
 */
package com.pelrolio.palmtop.activity.chat.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

public class VideoPlayActivity extends BaseActivity {

    private String videoPath;
    private VideoView mVideoView;
    private ImageView ivStartVideo;
    private ImageView ivCloseVideo;
    private ProgressBar progressBar;

    /**
     * Stores the path under the "path" key that onResume reads back.
     */
    public static void skipActivity(Activity with, String path) {
        Intent intent = new Intent(with, VideoPlayActivity.class);
        intent.putExtra("path", path);
        with.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        this.ivStartVideo = (ImageView) findViewById(R.id.video_ivStart);
        ivCloseVideo = (ImageView) findViewById(R.id.video_close);
        this.progressBar = (ProgressBar) findViewById(R.id.video_progress);

        this.ivStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the URI again restarts playback from the beginning after a completed
                // run.
                mVideoView.setVideoURI(Uri.parse(videoPath));
                progressBar.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        ivCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.pause();
                finish();
            }
        });

        IntentFilter myBroadcastIntentFilter = new IntentFilter();
        myBroadcastIntentFilter.addAction("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
        // Registered here and removed in onDestroy, matching the activity's lifetime.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, myBroadcastIntentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, so every return to the screen reloads and restarts the video; a null
        // or empty path skips all player setup.
        videoPath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(videoPath)) {
            MediaController mediaController = new MediaController(this);
            // The controller is attached but hidden, so no playback controls are shown.
            mediaController.setVisibility(View.INVISIBLE);
            mVideoView.setMediaController(mediaController);
            mVideoView.setVideoURI(Uri.parse(videoPath));
            mVideoView.start();
            // Once prepared, playback starts without looping, and the start button and progress
            // bar are hidden.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(false);
                    ivStartVideo.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Showing the start button again lets the user replay the video.
                    ivStartVideo.setVisibility(View.VISIBLE);
                }
            });

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves the error to the default handling, under which
                    // MediaPlayer calls the completion listener, which brings back the start
                    // button.
                    return false;
                }
            });
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Passes touch events straight to MediaController.
     */
    class MyMediaController extends MediaController {

        public MyMediaController(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the intent and the context must be present before the action is checked.
            if (intent != null && context != null) {
                String action = intent.getAction();
                LogUtils.d("onReceive", action);
                if (action.equals("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION")) {
                    String path = intent.getStringExtra("path");
                    // TextUtils.equals treats two nulls as equal, so a broadcast without a path
                    // also closes the screen if videoPath is null.
                    if (TextUtils.equals(path, videoPath)) {
                        finish();
                    }
                }
            }
        }
    };
}
