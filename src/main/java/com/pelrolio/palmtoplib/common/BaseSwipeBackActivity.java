/*
 * Base activity that closes on a rightward swipe by wrapping the window's content in a plain
 * SlidingPaneLayout, with a transparent view as the left pane and the original content as the
 * sliding pane. Subclasses can turn this off by overriding isSupportSwipeBack. It also registers
 * with RxBus for the activity's lifetime and logs a Piwik screen view under the class's simple
 * name. On pause it hides the keyboard and cancels OkHttp calls tagged with the activity.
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.App;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.lang.reflect.Field;

import org.piwik.sdk.TrackHelper;

public  abstract  class BaseSwipeBackActivity extends BaseActivity implements SlidingPaneLayout.PanelSlideListener {

  protected Activity mActivity=null;

  @Override
  protected void onCreate(Bundle savedInstanceState){
    // This is called ahead of super.onCreate, so the content is already inside the swipe layout
    // before the base class's onCreate runs.
    initSwipeBackFinish();
    super.onCreate(savedInstanceState);
    // This must come before register and trackSubmit, which both use mActivity.
    mActivity=this;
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
      SlidingPaneLayout mSlideBackLayout = new SlidingPaneLayout(this);
      try {
        // A zero overhang removes the strip of content that would otherwise stay visible at the
        // edge when the pane is open. Exceptions from the reflective access are only printed.
        Field field = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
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
      mSlideBackLayout.addView(leftView, 0);

      // 右侧的内容视图
      ViewGroup decor = (ViewGroup) getWindow().getDecorView();
      // The decor's first child holds the whole screen content. It is detached, the swipe layout
      // takes its place in the decor, and it is re-added as the sliding pane at index 1.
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
    // This fires once the content has been slid fully open, and it finishes the activity.
    finish();
  }

  @Override
  public void onPanelClosed(View panel) {
  }

  // 全局点击监听
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // A fast repeat tap is swallowed at ACTION_DOWN, so no child view receives it.
      if (Util.isFastDoubleClick()) {
        return true;
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
