// Stand-in for Magnet (com.premnirmal.Magnet): shows a view as a draggable floating window icon; a tap reports
// onIconClick, a drag onMove, and with stick-to-wall the icon snaps to the nearer screen side on release.
package com.premnirmal.Magnet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Fling-away and the remove target are not offered, so onFlingAway is never called here, unlike
 * the library.
 */
public class Magnet implements View.OnTouchListener {
    private final Context mContext;
    private final View mIconView;
    private final IconCallback mCallback;
    private final boolean mStickToWall;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private boolean mShown;
    private float mDownRawX, mDownRawY;
    private int mDownX, mDownY;
    private boolean mDragging;

    private Magnet(Builder builder) {
        mContext = builder.context;
        mIconView = builder.iconView;
        mCallback = builder.callback;
        mStickToWall = builder.stickToWall;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = builder.x;
        mParams.y = Math.max(builder.y, 0);
        mIconView.setOnTouchListener(this);
    }

    public void show() {
        if (!mShown) {
            mWindowManager.addView(mIconView, mParams);
            mShown = true;
        }
    }

    public void destroy() {
        if (mShown) {
            mWindowManager.removeView(mIconView);
            mShown = false;
        }
        if (mCallback != null) {
            mCallback.onIconDestroyed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = mParams.x;
                mDownY = mParams.y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX, dy = event.getRawY() - mDownRawY;
                if (!mDragging && Math.hypot(dx, dy) > ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    mParams.x = mDownX + (int) dx;
                    mParams.y = mDownY + (int) dy;
                    mWindowManager.updateViewLayout(mIconView, mParams);
                    if (mCallback != null) {
                        mCallback.onMove(mParams.x, mParams.y);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    if (mCallback != null) {
                        mCallback.onIconClick(mIconView, mParams.x, mParams.y);
                    }
                } else if (mStickToWall) {
                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                    // The icon jumps to the wall at once, whereas the library animates it there.
                    mParams.x = mParams.x + mIconView.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - mIconView.getWidth();
                    mWindowManager.updateViewLayout(mIconView, mParams);
                }
                return true;
            default:
                return false;
        }
    }

    public static class Builder {
        private final Context context;
        private View iconView;
        private IconCallback callback;
        private boolean stickToWall;
        private int x, y;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setIconCallback(IconCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Flinging the icon away to remove it is not offered. */
        public Builder setShouldFlingAway(boolean shouldFlingAway) {
            return this;
        }

        public Builder setShouldStickToWall(boolean shouldStickToWall) {
            this.stickToWall = shouldStickToWall;
            return this;
        }

        /** There is no remove target to react. */
        public Builder setRemoveIconShouldBeResponsive(boolean responsive) {
            return this;
        }

        public Builder setInitialPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Magnet build() {
            return new Magnet(this);
        }
    }
}
