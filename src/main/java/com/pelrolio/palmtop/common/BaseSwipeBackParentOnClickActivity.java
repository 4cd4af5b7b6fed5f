/*
 * Adds View.OnClickListener to the swipe-back parent activity, so each subclass must supply
 * onClick.
 */
package com.pelrolio.palmtop.common;

import android.view.View;

public abstract class BaseSwipeBackParentOnClickActivity extends BaseSwipeBackParentActivity implements View.OnClickListener{




}
