package com.ralrizo.base.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view for a full-screen photo: the image is fitted into the view (update passes the
 * loaded image size) and single taps go to an {@link OnViewTapListener}.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private OnViewTapListener onViewTapListener;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return performClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /** Called with the loaded image's size; the image is shown whole, centred in the view. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setScaleType(ScaleType.FIT_CENTER);
            requestLayout();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
