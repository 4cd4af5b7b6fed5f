/*
 * A PopupWindow with shared setup: both constructors call init, which sets the enter and exit
 * animation style, makes the popup focusable, gives it a background drawable and makes the window
 * resize for the soft keyboard. The one-argument form spans the full width, with its height
 * wrapping the content.
 */
package com.caltavel.worknote.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caltavel.worknote.R;

public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        init();
    }

    private void init() {
        //弹出动画
        setAnimationStyle(R.style.popwin_anim_style);
        // Focusable lets views inside the popup take key and text input.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        //防止虚拟软键盘被弹出菜单遮住
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
