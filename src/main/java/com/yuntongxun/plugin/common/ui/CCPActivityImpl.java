/* The screen frame of a BaseECSuperActivity. */
package com.yuntongxun.plugin.common.ui;

import android.view.View;

/**
 * Forwards the frame's layout, content-view and attach callbacks to the activity it was built
 * with; onInit does nothing.
 */
public class CCPActivityImpl extends CCPActivityBase {
    private final BaseECSuperActivity<?, ?> activity;

    public CCPActivityImpl(BaseECSuperActivity<?, ?> activity) {
        // The activity holds this object in a final field, so the reference lasts exactly as long
        // as the screen.
        this.activity = activity;
    }

    @Override
    public void onInit() {
    }

    @Override
    public int getLayoutId() {
        return activity.getLayoutId();
    }

    @Override
    public View getContentLayoutView() {
        return activity.getContentLayoutView();
    }

    @Override
    public void onBaseContentViewAttach(View view) {
        activity.onBaseContentViewAttach(view);
    }
}
