/*
 * Base activity that lets the user swipe the whole window to the right to close it, using
 * PagerEnabledSlidingPaneLayout as the swipe container. Before the base class's onCreate runs, the
 * decor view's first child is moved into that layout beside a transparent left pane, and the
 * activity finishes when the pane opens fully. It also shares the RxBus registration, Piwik screen
 * tracking, keyboard hiding, request cancellation on pause and fast-double-tap filtering used by
 * the other base activities.
 */
package com.pelrolio.palmtoplib.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.base.BaseActivity;
import com.prinero.life.lib.slidingmenu.SlidingMenu;
import com.prinero.life.lib.slidingmenu.app.SlidingActivityHelper;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.App;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.PagerEnabledSlidingPaneLayout;

import java.lang.reflect.Field;

import org.piwik.sdk.TrackHelper;

public abstract class BasePagerSwipeBackActivity extends BaseActivity implements SlidingPaneLayout.PanelSlideListener {

  /**
   * This is set to this right after super.onCreate. trackSubmit and the RxBus registration both
   * read it, so they must stay after that assignment or they hit a null.
   */
  protected Activity mActivity = null;
  private SlidingActivityHelper mHelper;

  private SlidingMenu mSlidingMenu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This runs before super.onCreate, so the swipe container wraps the decor's child before the
    // base class's onCreate runs.
    initSwipeBackFinish();
    super.onCreate(savedInstanceState);
    mActivity = this;
    RxBus.getInstance().register(mActivity);
    trackSubmit();
  }

  private void trackSubmit(){
    String userId="";
    if(!CommonTextUtils.isEmpty(PreferencesUtils.getFieldStringValue("userName"))){
      userId=PreferencesUtils.getFieldStringValue("userName");
    }
    String path = mActivity.getClass().getSimpleName();
    App.getInstance().getTracker().setUserId(userId);
    TrackHelper.track().screen(path).title(path).with(App.getInstance().getTracker());
  }


  @Override
  protected void onResume() {
    super.onResume();
  }


  @Override
  protected void onPause() {
    super.onPause();
    hideSoftKeyboard();
    OkHttpUtils.getInstance().cancelTag(mActivity);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBus.getInstance().unRegister(mActivity);
  }


  public void hideSoftKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      View v = getCurrentFocus();
      if (v != null && v.getWindowToken() != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    }
  }


  private void initSwipeBackFinish() {
    if (isSupportSwipeBack()) {
      PagerEnabledSlidingPaneLayout mSlideBackLayout = new PagerEnabledSlidingPaneLayout(this);
      try {
        // Forcing the private overhang to 0 lets the content slide fully off to the side. If the
        // lookup or set throws, the trace is printed and the layout keeps its default overhang.
        Field field = PagerEnabledSlidingPaneLayout.class.getDeclaredField("mOverhangSize");
        field.setAccessible(true);
        field.set(mSlideBackLayout, 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
      mSlideBackLayout.setPanelSlideListener(this);
      mSlideBackLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

      // 左侧的透明视图
      View leftView = new View(this);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      leftView.setLayoutParams(params);
      // Index 0 is the sliding pane layout's left pane; the content added at index 1 below is the
      // part that slides over it.
      mSlideBackLayout.addView(leftView, 0);

      // 右侧的内容视图
      ViewGroup decor = (ViewGroup) getWindow().getDecorView();
      ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
      //设置主题背景时禁用此项
      decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
      decor.removeView(decorChild);
      decor.addView(mSlideBackLayout);
      mSlideBackLayout.addView(decorChild, 1);
    }
  }

  /**
   * 是否支持滑动返回
   *
   * @return
   */
  protected boolean isSupportSwipeBack() {
    return true;
  }

  @Override
  public void onPanelSlide(View panel, float slideOffset) {
  }

  @Override
  public void onPanelOpened(View panel) {
    // The pane opens only when the content has been dragged all the way across, so a complete
    // swipe closes the screen.
    finish();
  }

  @Override
  public void onPanelClosed(View panel) {
  }

  // 全局点击监听
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (Util.isFastDoubleClick()) {
        return true;
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
