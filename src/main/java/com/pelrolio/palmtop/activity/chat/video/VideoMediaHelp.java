/*
 * Holds one shared MediaPlayer, created lazily by getInstance. resume and pause do nothing until
 * it exists. release frees it and clears the field, so the next getInstance builds a new player.
 */
package com.pelrolio.palmtop.activity.chat.video;

import android.media.MediaPlayer;

public class VideoMediaHelp {
    private static MediaPlayer mPlayer;

    public static MediaPlayer getInstance() {
        if (null == mPlayer)
            mPlayer = new MediaPlayer();
        return mPlayer;
    }

    public static void resume() {
        if (null != mPlayer) {
            mPlayer.start();
        }

    }

    public static void pause() {
        if (null != mPlayer) {
            mPlayer.pause();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }
}
