/*
 * Shows a loading dialog with a spinning image and no background dimming, and hides it from any
 * thread; one static AlertDialog is reused, with showLoading dismissing the previous one before
 * creating the next.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelrolio.palmtoplib.R;

public class LoadingUtils {

    /**
     * A single shared dialog. showLoading dismisses the previous one before it makes a new one.
     */
    private static AlertDialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    public static void showLoading(Context context, boolean isCancelable) {
        if (dialog!=null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // its screen is already gone, and its window with it
            }
            dialog=null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();

        // 背景不变暗
        dialog.getWindow().setDimAmount(0);
        dialog.show();
        // The content view is set after show(), since show() installs the dialog's own content and
        // would replace a layout set earlier.
        dialog.getWindow().setContentView(view);
        // 点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);

        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils
                .loadAnimation(context, R.anim.rotating);
        // 匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // The image can only be found once the layout is attached by the content view set above.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.refreshing_img);
        // 开启动画
        imageView.startAnimation(rotateAnimation);
    }

    public static void hidengLoading() throws IllegalArgumentException {
        // Dismissal must run on the UI thread, so a call from any other thread posts it to the
        // main looper; the null check then happens when the post runs, not at call time.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            //判断当前线程是否是UI线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
