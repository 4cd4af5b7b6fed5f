/*
 * Builder collects a context and a content view, and build hands both to the private constructor.
 * The constructor sets up the window: no title, transparent background, pinned to the bottom, full
 * width and as tall as its content, and a tap outside cancels it.
 */
package com.prinero.life.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog pinned to the bottom of the screen at full width, showing a custom view.
 */
public class BottomDialog extends Dialog {

    private BottomDialog(Context context, View content) {
        super(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, the content view's own shape and color show at
            // its edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The changed width and height take effect only once the params are set back on the
            // window.
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public BottomDialog build() {
            return new BottomDialog(context, customView);
        }
    }
}
