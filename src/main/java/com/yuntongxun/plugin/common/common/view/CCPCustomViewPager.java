package com.yuntongxun.plugin.common.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁用手势滑动的ViewPager
 */

public class CCPCustomViewPager extends ViewPager {


    private boolean mSlidenabled = true;

    public CCPCustomViewPager(Context context) {
        super(context);
    }

    public CCPCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSlideEnabled(boolean enabled) {
        mSlidenabled = enabled;
    }

    /**
     * While sliding is disabled, the pager never intercepts, so child views receive every touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!mSlidenabled){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Reports the base pager's result when sliding is enabled, otherwise not consumed. When sliding
     * is enabled the base pager handles the swipe, and any error it raises is caught and not rethrown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mSlidenabled){
            try {
                try {
                    return super.onTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                // 忽略触摸处理中的错误
            }
        }
        return false;
    }
}
