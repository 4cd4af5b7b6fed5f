/*
 * Base activity that ties each screen into app-wide services over its lifecycle. On creation it
 * records itself with the App, registers with RxBus so tagged events from the biz classes reach
 * it, and reports a page view to the Piwik tracker. On pause it hides the keyboard and cancels
 * HTTP requests tagged with this activity; the RxBus registration is undone only in onDestroy.
 * Touch dispatch drops a press-down that Util reports as a fast repeat click.
 */
package com.pelrolio.palmtop.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.base.BaseActivity;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import org.piwik.sdk.TrackHelper;

public class BaseExActivity extends BaseActivity {

    protected Activity mActivity = null;
    private boolean mIsActivity = true;
    protected final String TAG = getClass().getSimpleName() + "smartClient";

    /**
     * 注册页面并上报页面统计
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity has to be set before the RxBus registration and trackSubmit, because both read
        // it.
        mActivity = this;
        //为了实现退出登录的功能 每创建这么一个Activity 就添加到app里边的就是一个成员
        App.getInstance().addActivity(this);
        //把当前页面的activity 放在observable框架上就是绑定注册事件
        RxBus.getInstance().register(mActivity);
        trackSubmit();
    }


    /**
     * 上报页面浏览统计
     */
    private void trackSubmit() {
        // The screen name and the title are both the subclass's simple name, so renaming an
        // activity changes how its views are reported.
        String cls = mActivity.getClass().getSimpleName();
        String screeName = cls;
        String userName = "";
        // When the stored user name is empty, the tracker's user id is set to the empty default.
        if (!CommonTextUtils.isEmpty(((String) PreferencesUtils.getFieldStringValue("userName")))) {
            userName = PreferencesUtils.getFieldStringValue("userName");
        }
        App.getInstance().getTracker().setUserId(userName);
        TrackHelper.track().screen(screeName).title(screeName).with(App.getInstance().getTracker());

    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录当前 前景的activity
        App.getInstance().setForegroundActivity(this);
        //标记为活动状态
        if (!mIsActivity) {
            mIsActivity = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //把当前页面的activity 从 observable框架上移除
        RxBus.getInstance().unRegister(mActivity);
    }

    /**
     * Requests that the biz classes started with this activity as their tag are cancelled here, so
     * a reply still pending at pause never reaches RxBus, even if the screen resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        hideSoftKeyboard();
        //退出一个页面会中断他的请求 这样的话无法获得值
        OkHttpUtils.getInstance().cancelTag(mActivity);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.
                INPUT_METHOD_SERVICE);
        if (imm != null) {
            View localView = getCurrentFocus();
            if (localView != null && localView.getWindowToken() != null) {
                IBinder windowToken = localView.getWindowToken();
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    //很重要  防止多次点击
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; returning true consumes it so the tap never begins, and
        // every other action goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Util.isFastDoubleClick()) { //如果是快速点击的 就是点击之间的事件相隔时间在Util
                return true;//停止传递事件
            } else {
                return super.dispatchTouchEvent(ev);
            }

        }

        return super.dispatchTouchEvent(ev);
    }
}
