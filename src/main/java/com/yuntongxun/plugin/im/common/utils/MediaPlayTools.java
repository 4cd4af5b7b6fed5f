/* Plays one voice message at a time through the speaker or the earpiece. */
package com.yuntongxun.plugin.im.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Holds at most one MediaPlayer. Starting a new voice stops and releases the previous one.
 */
public class MediaPlayTools {

    public interface OnVoicePlayCompletionListener {
        void OnVoicePlayCompletion();
    }

    private static MediaPlayTools sInstance;
    private MediaPlayer mPlayer;
    private OnVoicePlayCompletionListener mListener;

    public static synchronized MediaPlayTools getInstance() {
        if (sInstance == null) {
            sInstance = new MediaPlayTools();
        }
        return sInstance;
    }

    public void setOnVoicePlayCompletionListener(OnVoicePlayCompletionListener l) {
        mListener = l;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Returns true only if setDataSource, the synchronous prepare and start all succeed, so slow
     * sources block the caller. A null path just stops playback. earpiece chooses the voice-call
     * stream, otherwise the music stream is used.
     */
    public boolean playVoice(String path, boolean earpiece) {
        stop();
        if (path == null) {
            return false;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(earpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player before calling the listener, so isPlaying is already false
                // inside the callback.
                stop();
                if (mListener != null) {
                    mListener.OnVoicePlayCompletion();
                }
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            return true;
        } catch (Exception e) {
            // On failure the player is released and the completion listener is not called.
            stop();
            return false;
        }
    }

    public void stop() {
        if (mPlayer != null) {
            // stop throws in states such as not yet prepared. That is ignored so the player is
            // still released and cleared.
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
