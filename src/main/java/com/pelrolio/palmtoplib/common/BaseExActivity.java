/*
 * Base activity that ties each screen into the shared plumbing. It registers itself on RxBus in
 * onCreate and unregisters in onDestroy so Biz responses reach it, and it records a screen view
 * with the Piwik tracker. In onPause it hides the keyboard and cancels OkHttp requests tagged with
 * this activity, and it drops ACTION_DOWN events that Util.isFastDoubleClick reports as a fast
 * repeat.
 */
package com.pelrolio.palmtoplib.common;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.base.BaseActivity;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.App;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import org.piwik.sdk.TrackHelper;

public class BaseExActivity extends BaseActivity {
  protected final String TAG = getClass().getSimpleName()+"smartPrinero";
  private boolean mIsActivity=true;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RxBus.getInstance().register(mActivity);
    trackSubmit();
  }

  private void trackSubmit(){
    // The tracker user id is the stored "userName", or "" when that preference is empty.
    String userId="";
    if(!CommonTextUtils.isEmpty(PreferencesUtils.getFieldStringValue("userName"))){
      userId=PreferencesUtils.getFieldStringValue("userName");
    }

    App.getInstance().getTracker().setUserId(userId);
    TrackHelper.track().screen(mActivity.getClass().getSimpleName()).title(mActivity.getClass().getSimpleName()).with(App.getInstance().getTracker());
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(!mIsActivity){
      mIsActivity=true;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBus.getInstance().unRegister(mActivity);
  }
  @Override
  protected void onPause() {
    super.onPause();
    hideSoftKeyboard();
    // Using this activity as the tag matches the Context passed to the Biz calls, so responses
    // stop arriving once the screen leaves the foreground.
    OkHttpUtils.getInstance().cancelTag(mActivity);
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

  // 全局点击监听
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Returning true on the down event consumes it before any view sees it, so a second tap that
    // comes too soon after the previous one is ignored.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (Util.isFastDoubleClick()) {
        return true;
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
