/* Star rating bar that reports each change the user makes. */
package com.yuntongxun.plugin.im.ui.chatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Wraps RatingBar's own change listener in a one-method callback.
 */
public class MyRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener l) {
        // Null removes the listener; otherwise only changes made by the user are forwarded, so
        // setting the rating from code calls nothing.
        setOnRatingBarChangeListener(l == null ? null : new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    l.onRatingChange(rating);
                }
            }
        });
    }
}
