/*
 * Shows a spinner dialog whose image rotates at a steady speed. A single static dialog, shared by
 * showLoading and hidengLoading, means this class has at most one spinner on screen at any time in
 * the process.
 */
package com.pelrolio.palmtop.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelrolio.palmtop.R;

public class LoadingUtils {

    private static RotateAnimation refreshingAnimation;
    private static ImageView refreshImg;
    private static AlertDialog dialog;

    /**
     * 显示刷新进度条
     */
    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    public static void showLoading(Context context, boolean isAdd) {
        // Any earlier spinner is closed first so calls never stack, and the reference is cleared
        // even when that close fails.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // its screen is already gone, and its window with it
            }
            dialog = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        dialog = new AlertDialog.Builder(context, 3).create();
        // A dim amount of 0 leaves the screen behind the spinner undimmed.
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        // 设置旋转动画
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                context, R.anim.rotating);
        // 匀速
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        refreshImg = (ImageView) dialog.findViewById(R.id.refreshing_img);
        refreshImg.startAnimation(refreshingAnimation);

    }

    /**
     * 隐藏刷新图标
     */
    public static void hidengLoading() {
        // The reference stays set after dismissing, so the next showLoading dismisses it again
        // inside its try block before making a new one.
        if (dialog != null)
            dialog.dismiss();
    }


}
