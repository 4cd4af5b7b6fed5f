/* The screen frame of a CCPFragment. */
package com.yuntongxun.plugin.common.ui;

import android.view.View;

/**
 * Forwards the layout id and the attach step to its fragment; onInit does nothing.
 */
class CCPFragmentImpl extends CCPActivityBase {
    private final CCPFragment<?, ?> fragment;

    CCPFragmentImpl(CCPFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit() {
    }

    @Override
    public int getLayoutId() {
        return fragment.getLayoutId();
    }

    @Override
    public View getContentLayoutView() {
        // Always null, so fragments cannot supply a ready-made content view through this frame.
        return null;
    }

    @Override
    public void onBaseContentViewAttach(View view) {
        fragment.onBaseContentViewAttach(view);
    }
}
