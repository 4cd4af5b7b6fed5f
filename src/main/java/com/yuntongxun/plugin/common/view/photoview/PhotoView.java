/* Image view that zooms with two fingers (1x to 4x) and shows the picture fitted at rest. */
package com.yuntongxun.plugin.common.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is clamped to between 1x and 4x. At 3.5 a factor of 1.5 gives 5.25,
                // which becomes 4; pinching in below 1 stops at 1.
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                // The whole view is scaled around its pivot, not the image matrix, so FIT_CENTER
                // still lays the picture out at 1x.
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The detector sees every event first. While zoomed past 1x the view consumes all touches;
        // at 1x the ImageView's normal handling, such as clicks, decides.
        return mScale > 1f || super.onTouchEvent(event);
    }
}
