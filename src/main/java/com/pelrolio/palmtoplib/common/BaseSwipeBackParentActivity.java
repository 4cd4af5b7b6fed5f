/*
 * Template on top of BaseSwipeBackActivity whose final onCreate sets the layout from
 * getResourcesLayoutId and then calls initView, initData and initEvent in that order; all three
 * are empty by default.
 */
package com.pelrolio.palmtoplib.common;

import android.os.Bundle;

/**
 *
 * 父类为BaseSwipeBackActivity
 *
 */
public abstract class BaseSwipeBackParentActivity extends BaseSwipeBackActivity {

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getResourcesLayoutId());
    initView();
    initData();
    initEvent();
  }

  protected abstract int getResourcesLayoutId();

  protected void initView() {

  }

  protected void initData() {

  }

  protected void initEvent() {

  }
}
