/*
 * A recording progress bar drawn as a coloured ImageView whose width shrinks evenly from both
 * sides toward the centre as recording time passes. start records the start time and runs an
 * ECTimerHandler on the main looper every 20 ms; each tick turns elapsed time into a fraction of
 * the maximum time plus 500 ms and resizes the bar. When the fraction passes 1 and a listener is
 * set, onSightComplete is fired. stop and cancel both put the bar back to full width, hide it,
 * drop keep-screen-on and stop the timer. setSightTime has to be called before start, or the
 * maximum stays 0 and the fraction is measured against 500 ms alone.
 */
package com.yuntongxun.plugin.im.ui.sight;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.R;

/**
 * 视频录制进度条类
 */
public class RongXinSightProgress extends ImageView {

    public static final String TAG = "RongXin.RongXinSightProgress";
    private int mMaxSightTime;  //最大视频时间
    private ECTimerHandler mTimerHandler;
    private long mSightTime;    //已录制视频时间
    private int mWidthPixels;
    private AlphaAnimation mAlphaAnimation;
    private long mStartTime;
    OnSightProgressListener mOnSightProgressListener;

    public RongXinSightProgress(Context context) {
        super(context);
        this.init();
    }

    public RongXinSightProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public RongXinSightProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        this.mWidthPixels = -1;
        //定时更新进度条
        this.mTimerHandler = new ECTimerHandler(Looper.getMainLooper(), new ECTimerHandler.CallBack() {
            @Override
            public boolean onTimerExpired(String action) {
                // Elapsed milliseconds since start; the value stays in mSightTime after the timer
                // stops and is what getSightTime returns.
                mSightTime = (int) (SystemClock.elapsedRealtime() - mStartTime);
                // Example: setSightTime(10) gives 10000 ms, so at 5250 ms elapsed px is 5250 /
                // 10500 = 0.5; completion fires only once elapsed passes max + 500 ms.
                float px = mSightTime / (mMaxSightTime + 500.0f);
                boolean animation;
                LogUtil.d(TAG, "mSightTime " + mSightTime + " , px " + px);
                // Float.compare(...) > 0 means strictly above 1.0; with no listener the tick falls
                // through and passes px > 1 to updateSightProgress, returning true.
                if (Float.compare(px, 1.0f) > 0 && RongXinSightProgress.this.mOnSightProgressListener != null) {
                    RongXinSightProgress.this.mOnSightProgressListener.onSightComplete();
                    animation = false;
                } else {
                    RongXinSightProgress.this.updateSightProgress(px);
                    animation = true;
                }
                return animation;
            }
        },true);
    }

    /**
     * 停止录制
     */
    public void stop() {
        //停止定时和进度的更新
        this.updateSightProgress(0.0f);
        this.setSightProgressVisibility(INVISIBLE);
        this.setKeepScreenOn(false);
        this.mTimerHandler.stopTimer();
    }

    /**
     * 录制开始
     */
    public void start() {
        this.setSightProgressVisibility(VISIBLE);
        // 1.0 shrinks the bar to nothing (or one pixel for an odd width) until the first tick
        // about 20 ms later, when px is near 0 and the bar jumps back to nearly full width.
        this.updateSightProgress(1.0F);
        this.setKeepScreenOn(true);
        this.setSightProgressColor(false);
        //录制视频开始时间，用于获取录制时间时间
        this.mStartTime = SystemClock.elapsedRealtime();
        //开启定时器
        this.mTimerHandler.startTimer(20);
    }

    /**
     * 取消录制
     */
    public void cancel() {
        //停止录制
        this.updateSightProgress(0.0f);
        this.setSightProgressVisibility(INVISIBLE);
        this.setKeepScreenOn(false);
        this.mTimerHandler.stopTimer();
    }


    /**
     * false picks the theme colour from the owner flag; true switches to the alert colour.
     */
    public final void setSightProgressColor(boolean bUlb) {
        if(!bUlb) {
            boolean isOwner = CustomserviceManger.getInstance().isOwner();
            if (isOwner) {
                this.setImageResource(R.color.cc_owner_red);
            } else {
                this.setImageResource(R.color.cc_desk_bule);
            }
        }else{
            this.setImageResource(R.color.chatting_sight_alert_text_color);
        }
    }

    /**
     * 设置显示或隐藏
     *
     * @param visibility    VISIBLE/INVISIBLE
     */
    private void setSightProgressVisibility(int visibility) {
        // Nothing happens if the view already has this visibility, so repeated calls neither
        // restart the 300 ms fade-in nor cancel it.
        if(this.getVisibility() != visibility) {
            if(visibility == VISIBLE) {
                // The fade-in animation is created on first show and reused afterwards.
                if(this.mAlphaAnimation == null) {
                    this.mAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                    this.mAlphaAnimation.setDuration(300L);
                }
                this.startAnimation(this.mAlphaAnimation);
            } else {
                if(this.mAlphaAnimation != null) {
                    this.mAlphaAnimation.cancel();
                }
            }

            this.setVisibility(visibility);
        }
    }

    /**
     * 更新进度条
     *
     * @param px
     */
    public void updateSightProgress(float px) {
        LogUtil.d(TAG, "update progress"+px);

        // The screen width is read once, using the -1 set in init as "not yet known".
        if(this.mWidthPixels < 0) {
            this.mWidthPixels = this.getResources().getDisplayMetrics().widthPixels;
        }
        FrameLayout.LayoutParams ll;
        int result;
        // A negative fraction gives the full cached width.
        if(px < 0.0F) {
            result = this.mWidthPixels;
            // The cast requires this view's parent to be a FrameLayout; any other parent's layout
            // params would throw ClassCastException.
            ll = (FrameLayout.LayoutParams)this.getLayoutParams();
            ll.width = result;
            this.setLayoutParams(ll);
        } else if(px > 1.0F) {
            // Above 1 the bar is held at a sliver: for a 1080 px width, px becomes 540 and the
            // width is 1080 - 539 * 2 = 2 px.
            px = (float)(this.mWidthPixels / 2);
            ll = (FrameLayout.LayoutParams)this.getLayoutParams();
            ll.width = this.mWidthPixels - ((int) px - 1) * 2;
            this.setLayoutParams(ll);
        } else {
            //更新进度条
            result = (int)((float) this.getResources().getDisplayMetrics().widthPixels * px / 2.0F);
            ViewGroup.LayoutParams ll1 = this.getLayoutParams();

            ll1.width = this.mWidthPixels - result * 2;
            this.setLayoutParams(ll1);
        }
    }

    /**
     * 设置视频时长
     *
     * @param time
     */
    public void setSightTime(int time) {
        // Seconds are stored as milliseconds, matching the elapsed time the timer measures.
        this.mMaxSightTime = time * 1000;
    }

    public void setOnSightProgressListener(OnSightProgressListener listener) {
        this.mOnSightProgressListener = listener;
    }

    public int getSightTime() {
        return (int)mSightTime;
    }

    public interface OnSightProgressListener {
        void onSightComplete();
    }
}
