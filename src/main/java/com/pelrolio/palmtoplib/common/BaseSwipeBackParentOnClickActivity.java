package com.pelrolio.palmtoplib.common;

import android.view.View;

/**
 *
 * 功能描述：
 *
 * 支持OnClick，可以直接在界面实现
 *
 */
public abstract class BaseSwipeBackParentOnClickActivity extends BaseSwipeBackParentActivity implements View.OnClickListener {

}
