/* Message text view that tells a preview listener about taps, double taps and long presses. */
package com.yuntongxun.plugin.biaoqingmm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CCPTextView extends EmojiconTextView {

    /**
     * Each method returns whether it handled the gesture. For longClick, returning false stops the
     * default long-press action.
     */
    public interface CCPDoubleClickPreviewListener {
        boolean doubleClick(android.view.View v);

        boolean click(android.view.View v);

        boolean longClick(android.view.View v);
    }

    private CCPDoubleClickPreviewListener mPreviewListener;
    private final GestureDetector mDetector;

    public CCPTextView(Context context) {
        this(context, null);
    }

    public CCPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is built once per view. Its callbacks read mPreviewListener at gesture
        // time, so the listener can be set later.
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mPreviewListener != null && mPreviewListener.doubleClick(CCPTextView.this);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only after the double-tap timeout passes without a
                // second tap, so a double tap never also reports click.
                return mPreviewListener != null && mPreviewListener.click(CCPTextView.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // With no listener, or when longClick returns true, the view's normal long click
                // still runs.
                if (mPreviewListener != null && !mPreviewListener.longClick(CCPTextView.this)) {
                    return;
                }
                performLongClick();
            }
        });
    }

    public void setPreviewListener(CCPDoubleClickPreviewListener l) {
        mPreviewListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the detector is not fed and touches go straight to the normal text
        // view handling. When the detector reports an event as handled, that handling is skipped.
        if (mPreviewListener != null && mDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
