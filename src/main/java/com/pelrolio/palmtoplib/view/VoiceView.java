/*
 * ImageView that plays and stops a voice recording from a URL. Tapping toggles play and stop, and
 * the icon shows the state. The player field is the shared state: non-null from startPlay until
 * stopPlay releases it, and stopPlay also runs on new data, on completion, on failure and on
 * detach.
 */
package com.pelrolio.palmtoplib.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelrolio.palmtoplib.R;

/**
 * Play button for a voice attachment: a tap starts playing the recording from its URL, another
 * tap (or stopPlay) stops it.
 */
public class VoiceView extends ImageView implements View.OnClickListener {

    private String voiceUrl;
    private MediaPlayer player;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.voice_play);
        setScaleType(ScaleType.CENTER_INSIDE);
        setOnClickListener(this);
    }

    public void setVoiceData(String url) {
        // Stops any current playback first so the old recording does not keep playing under a new
        // URL.
        stopPlay();
        this.voiceUrl = url;
    }

    @Override
    public void onClick(View v) {
        // A non-null player means a recording is preparing or playing, so this tap stops it.
        if (player != null) {
            stopPlay();
        } else {
            startPlay();
        }
    }

    private void startPlay() {
        // Without a URL a tap does nothing and the icon stays as it is.
        if (voiceUrl == null || voiceUrl.length() == 0) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(voiceUrl);
            // Playback starts only once asynchronous preparation finishes.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            // prepareAsync does not block the UI thread; the playing icon shows at once, before
            // any sound.
            player.prepareAsync();
            setImageResource(R.drawable.voice_playing);
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException when the player was never prepared, e.g. a
                // tap during preparation; it is ignored so release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            // Null marks the idle state that onClick tests for.
            player = null;
        }
        setImageResource(R.drawable.voice_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the MediaPlayer when the view leaves the window, so playback does not outlive
        // the screen.
        stopPlay();
        super.onDetachedFromWindow();
    }
}
