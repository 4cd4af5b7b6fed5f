/* Lets pictures fall from the top of the chat for a while ("emoji rain"). */
package com.yuntongxun.plugin.im.ui.anim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Drops batches of randomly chosen images from above the top edge to below the bottom, using a
 * repeating main-thread runnable, and removes each image when its fall ends.
 */
public class EmojiRainFrameLayout extends FrameLayout {

    /**
     * Bound to the main looper, so batches and the views they add run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    /**
     * Empty until addEmoji is called; while it is empty, startDropping does nothing.
     */
    private int[] mEmojis = new int[0];
    /**
     * Number of images dropped in each batch.
     */
    private int mPer = 6;
    /**
     * How long new batches keep being scheduled, in milliseconds.
     */
    private long mDuration = 3000;
    /**
     * How long one image takes to fall, in milliseconds.
     */
    private long mDropDuration = 2000;
    /**
     * Gap between batches, in milliseconds.
     */
    private long mDropFrequency = 500;

    public EmojiRainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoji(int[] emojis) {
        mEmojis = emojis == null ? new int[0] : emojis;
    }

    public void setPer(int per) {
        mPer = per;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setDropDuration(long dropDuration) {
        mDropDuration = dropDuration;
    }

    public void setDropFrequency(long dropFrequency) {
        mDropFrequency = dropFrequency;
    }

    public void startDropping() {
        if (mEmojis.length == 0) {
            return;
        }
        // With the defaults, batches run at 0, 500, 1000, 1500, 2000 and 2500 ms; at 2500 ms, 2500
        // + 500 is not below 3000, so scheduling stops after 6 batches, or 36 images.
        final long end = System.currentTimeMillis() + mDuration;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own loop with its own end time, so calling this again while
                // a rain runs overlaps two rains.
                for (int i = 0; i < mPer; i++) {
                    dropOne();
                }
                if (System.currentTimeMillis() + mDropFrequency < end) {
                    mHandler.postDelayed(this, mDropFrequency);
                }
            }
        });
    }

    private void dropOne() {
        final ImageView view = new ImageView(getContext());
        view.setImageResource(mEmojis[mRandom.nextInt(mEmojis.length)]);
        // 32 dp converted to pixels.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size));
        // Math.max keeps the nextInt bound positive when the layout is narrower than one image or
        // not yet measured, in which case x is 0.
        view.setTranslationX(mRandom.nextInt(Math.max(1, getWidth() - size)));
        // Starts one image height above the top edge, so the image slides in.
        view.setTranslationY(-size);
        // Falls to one image height below the bottom, then removes itself so finished images do
        // not pile up in the layout.
        view.animate().translationY(getHeight() + size).setDuration(mDropDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }).start();
    }
}
