/* The arrow fixed at the map's center that jumps when the map is moved to pick a place. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An arrow image centered in a FrameLayout parent. Callers start the public jump animation and
 * record the map center through setNewMapCenter.
 */
public class RongXinPickPoi extends ImageView {
    public final Animation mPointTranslate;
    private double mLatitude;
    private double mLongitude;

    public RongXinPickPoi(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Moves 30 pixels up in 150 ms, then repeats once in reverse, so one jump goes up and back
        // in 300 ms.
        mPointTranslate = new TranslateAnimation(0, 0, 0, -30);
        mPointTranslate.setDuration(150);
        mPointTranslate.setRepeatCount(1);
        mPointTranslate.setRepeatMode(Animation.REVERSE);
    }

    public void setLocationArrow(int resId) {
        setImageResource(resId);
    }

    /**
     * Only records the center; nothing drawn changes.
     */
    public void setNewMapCenter(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
