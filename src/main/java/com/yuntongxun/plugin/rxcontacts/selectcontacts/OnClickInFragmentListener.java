package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.view.View;

/**
 * Lets fragments send clicks to the host; isChecked is the new checked state.
 */
public interface OnClickInFragmentListener {
    void OnClickInFragment(View view, boolean isChecked);
}
