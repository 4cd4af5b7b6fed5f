/* The video surface of a sight message: a TextureView that plays a local file through a MediaPlayer. */
package com.yuntongxun.plugin.im.ui.sight.scalable;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Creates its MediaPlayer lazily and joins it to the texture's Surface in whichever order the two
 * appear. Callers follow MediaPlayer's order: setDataSource, prepare, then start.
 */
public class RongXinSightVideoScalableView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Public and null until first use or after release.
     */
    public MediaPlayer mMediaPlayer;
    private Surface mSurface;

    public RongXinSightVideoScalableView(Context context) {
        this(context, null);
    }

    public RongXinSightVideoScalableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Attaches the Surface when the texture already exists; otherwise onSurfaceTextureAvailable
     * attaches it later.
     */
    private void ensurePlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }
    }

    /** Sets the file to play; an empty path only clears the player. */
    public void setDataSource(String path) throws IOException {
        ensurePlayer();
        // reset returns the player to idle, so a new source can be set even after playback; an
        // empty path leaves it idle with no source.
        mMediaPlayer.reset();
        if (!TextUtils.isEmpty(path)) {
            mMediaPlayer.setDataSource(path);
        }
    }

    public void setLooping(boolean looping) {
        ensurePlayer();
        mMediaPlayer.setLooping(looping);
    }

    /**
     * prepare is synchronous and blocks the calling thread until the file is ready.
     */
    public void prepare() throws IOException {
        ensurePlayer();
        mMediaPlayer.prepare();
    }

    public void start() {
        ensurePlayer();
        mMediaPlayer.start();
    }

    /**
     * Stops without releasing; MediaPlayer must be prepared again before another start.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * After release the field is null, so the next call that needs a player builds a fresh one
     * through ensurePlayer.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is wrapped each time the texture becomes available, and it is handed to an
        // existing player at once.
        mSurface = new Surface(texture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Detaches the player before the Surface is dropped, so it does not keep drawing into a
        // destroyed texture.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
