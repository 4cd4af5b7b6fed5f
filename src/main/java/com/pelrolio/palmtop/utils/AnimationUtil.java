/*
 * Builds and starts simple view animations: two 500 ms vertical slides that callers attach
 * themselves, alpha fades started at once on a given view, and loaders for animations defined as
 * resources. The fade helpers keep the latest fade of each kind in a static field, so a new
 * fade-out cancels the previous fade-out wherever it was running, and likewise for fade-ins.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.pelrolio.palmtop.R;

/**
 * Animation util.
 */
public class AnimationUtil {
    /**
     * Last fade-in started by setShowAnimation, kept so the next call can cancel it.
     */
    private static AlphaAnimation mShowAnimation;
    /**
     * Last fade-out started by setHideAnimation, kept so the next call can cancel it.
     */
    private static AlphaAnimation mHideAnimation;

    /**
     * 由上至下的移动动画.
     *
     * @return the show action
     */
    public static TranslateAnimation getShowAction() {
        // Y moves from -1.0 to 0.0 of the view's own height, so the view starts one full height
        // above its place and slides down into it; X stays at 0.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        return mShowAction;
    }

    /**
     * 由下至上的移动动画.
     *
     * @return the hidden action
     */
    public static TranslateAnimation getHiddenAction() {
        // Reverse of getShowAction: Y goes from 0 to -1.0 of its own height, so the view slides up
        // by its full height; a new instance is returned on each call.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Sets hide animation.
     *
     * @param view     the view
     * @param duration the duration
     */
    public static void setHideAnimation(View view, int duration) {
        // A null view or a negative duration does nothing; a duration of 0 is accepted.
        if (view == null || duration < 0) {
            return;
        }

        // The shared fade-out is cancelled before it is replaced, even when it was running on a
        // different view.
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        // fillAfter holds alpha at 0 after the fade ends; the view stays laid out and only looks
        // hidden until clearAnimation or another animation replaces it.
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    /**
     * Sets show animation.
     *
     * @param view     the view
     * @param duration the duration
     */
    public static void setShowAnimation(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }

    public static void deleteAnimation(Context context, ImageView view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.delete));
    }

    public static void clearnAnimation(ImageView view) {
        view.clearAnimation();
    }

    public static Animation alphaTranslate(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.anim_alpha_translate);
    }

    public static Animation alpha(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
    }
}
