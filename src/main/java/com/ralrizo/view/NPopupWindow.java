/*
 * A PopupWindow that dims its owner activity's whole window to 70% opacity when setActivity is
 * called and restores full opacity when dismissed.
 */
package com.ralrizo.view;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class NPopupWindow extends PopupWindow {
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        this.activity.getWindow().setAttributes(params);
    }

    Activity activity;

    public NPopupWindow(View itemView, int width, int wrapContent) {
        super(itemView, width, wrapContent);
    }

    /**
     * dismiss reads the activity's window, so setActivity must be called before the popup is
     * dismissed.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }
}
