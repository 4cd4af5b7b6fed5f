/*
 * A popup window that keeps no window background of its own and puts any background on a
 * PopupContentView frame wrapped around the content. The wrapper closes the popup on a touch
 * outside its bounds and on the Back key, and offers each touch first to an optional interceptor.
 * setBackgroundDrawable installs the wrapper. After that, setContentView swaps children inside the
 * wrapper instead of replacing it, and getBackground reads from it. dismiss logs exceptions
 * instead of throwing them.
 */
package com.renvevex.plugin.warp.changcheng.transfer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.yuntongxun.plugin.common.common.utils.LogUtil;

public class RongXinPopup extends PopupWindow {
    public static final String TAG = "RongXin.RongXinPopup";

    /**
     * Every constructor ends with the superclass setBackgroundDrawable(null), which bypasses the
     * override so no wrapper is built at construction.
     */
    public RongXinPopup(Context context) {
        super(context);
        this.mContext = context;
        super.setBackgroundDrawable(null);
    }


    /**
     * This frame carries the popup background and holds the real content as its single child.
     */
    public class PopupContentView extends FrameLayout {
        public PopupContentView(Context context) {
            super(context);
        }

        /**
         * When the frame has exactly one child, the event also goes to that child before the frame
         * handles it.
         */
        public void sendAccessibilityEvent(int eventType) {
            if (this.getChildCount() == 1) {
                this.getChildAt(0).sendAccessibilityEvent(eventType);
            }

            super.sendAccessibilityEvent(eventType);
        }

        public boolean onTouchEvent(MotionEvent event) {
            // Coordinates are whole pixels relative to this frame. On a frame 300 pixels wide, a
            // release at x = 300 or x = -1 counts as outside, while x = 299 does not.
            int x = (int) event.getX();
            int y = (int) event.getY();
            // a release outside the content or a touch outside the window closes the popup
            if (event.getAction() == MotionEvent.ACTION_UP && (x < 0 || x >= this.getWidth() || y < 0 || y >= this.getHeight())) {
                RongXinPopup.this.dismiss();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                RongXinPopup.this.dismiss();
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        }

        protected int[] onCreateDrawableState(int extraSpace) {
            return super.onCreateDrawableState(extraSpace);
        }


        public boolean dispatchKeyEvent(KeyEvent event) {
            boolean handled;
            // Back key: the first press starts tracking. A tracked, uncanceled release or repeat
            // then dismisses the popup.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state no tracking is possible, so Back is handled normally
                // and does not dismiss.
                if (this.getKeyDispatcherState() == null) {
                    handled = super.dispatchKeyEvent(event);
                } else {
                    KeyEvent.DispatcherState dispatcherState = this.getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.startTracking(event, this);
                    }

                    if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) && dispatcherState != null && dispatcherState.isTracking(event) && !event.isCanceled()) {
                        RongXinPopup.this.dismiss();
                        handled = true;
                    } else {
                        handled = super.dispatchKeyEvent(event);
                    }
                }
            } else {
                handled = super.dispatchKeyEvent(event);
            }

            return handled;
        }

        /**
         * The interceptor sees each touch first, and a true result consumes it before the children
         * get it.
         */
        public boolean dispatchTouchEvent(MotionEvent event) {
            return RongXinPopup.this.mOnTouchListener != null && RongXinPopup.this.mOnTouchListener.onTouch(this, event) ? true : super.dispatchTouchEvent(event);
        }
    }

    /**
     * This is the context for building the wrapper. It is null when a constructor receives a null
     * content view.
     */
    private Context mContext = null;
    private View.OnTouchListener mOnTouchListener;

    public RongXinPopup(View contentView) {
        super(contentView);
        this.mContext = contentView != null ? contentView.getContext() : null;
        super.setBackgroundDrawable(null);
    }

    public RongXinPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.mContext = contentView != null ? contentView.getContext() : null;
        super.setBackgroundDrawable(null);
    }

    public RongXinPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, true);
        this.mContext = contentView != null ? contentView.getContext() : null;
        super.setBackgroundDrawable(null);
    }

    /**
     * The new view goes inside the wrapper only when one is already installed, so an earlier
     * background survives the swap. Otherwise the view replaces the content directly. Passing null
     * keeps the wrapper but empties it.
     */
    public void setContentView(View contentView) {
        View oldContentView = this.getContentView();
        if (oldContentView != null && oldContentView instanceof PopupContentView) {
            PopupContentView popupContentView = (PopupContentView) oldContentView;
            popupContentView.removeAllViews();
            if (contentView == null) {
                super.setContentView(popupContentView);
            } else {
                // Missing params default to full width and wrapped height, which the next step
                // turns into full height. Existing params are changed in place on the view's own
                // object.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // A WRAP_CONTENT height becomes MATCH_PARENT so the content fills the wrapper.
                if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                popupContentView.addView(contentView, layoutParams);
                super.setContentView(popupContentView);
            }
        } else {
            super.setContentView(contentView);
        }

    }

    /**
     * There are three cases. With no content, an empty wrapper gets the drawable. An installed
     * wrapper just gets the new drawable. Any other content is moved into a new wrapper.
     */
    public void setBackgroundDrawable(Drawable drawable) {
        View contentView = this.getContentView();
        if (contentView == null) {
            PopupContentView popupContentView = new PopupContentView(this.mContext);
            popupContentView.setBackgroundDrawable(drawable);
            super.setContentView(popupContentView);
        } else {
            if (contentView instanceof PopupContentView) {
                contentView.setBackgroundDrawable(drawable);
            } else {
                // wrap the current content in a PopupContentView that carries the background
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                // Only a WRAP_CONTENT height becomes MATCH_PARENT. Content with no params or any
                // other height is added with a WRAP_CONTENT height, and the width is always
                // MATCH_PARENT.
                if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                PopupContentView popupContentView = new PopupContentView(this.mContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                popupContentView.setBackgroundDrawable(drawable);
                popupContentView.addView(contentView, layoutParams);
                super.setContentView(popupContentView);
            }

        }
    }

    /**
     * Returns null unless the content is a wrapper, because the window's own background stays
     * null.
     */
    public Drawable getBackground() {
        View contentView = this.getContentView();
        return contentView != null && contentView instanceof PopupContentView ? contentView.getBackground() : null;
    }

    public void setTouchInterceptor(View.OnTouchListener listener) {
        this.mOnTouchListener = listener;
    }

    /**
     * An exception from the superclass close is logged by message and not rethrown, so the
     * wrapper's touch and key handlers can call this freely.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtil.e(TAG, "dismiss exception, e = " + e.getMessage());
        }

    }

}
