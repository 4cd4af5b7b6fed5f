/*
 * Wraps a platform Dialog around an inflated layout and offers chained setters for its title, tip
 * text and two text buttons. The caller must construct it and then call builder() before any other
 * method, because builder() creates the dialog and looks up the views. Until then the dialog and
 * view fields are null. The optional width ratio from the second constructor is applied inside
 * builder() as a fraction of the screen width. Each button click runs the caller's listener first
 * and then dismisses the dialog.
 */
package com.pelrolio.palmtop.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

public class CommonDialog {

    private Context context;
    /**
     * Created only in builder(). setCancelable, the button click handlers, show() and cancel() all
     * need builder() to have run first.
     */
    private android.app.Dialog dialog;

    private TextView  txt_title;
    private TextView  btn_neg;
    private TextView  btn_pos;
    private TextView text_tip;

    /**
     * Fraction of the screen width given to the background layout. A value of 0 or below leaves
     * the width declared in the layout file.
     */
    private float size;
    View view;

    /**
     * size stays 0 here, so builder() keeps the width set in the layout file.
     */
    public CommonDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    /** 手动设置Dialog的宽度，需要Context参数及要占屏幕宽度的比例 */
    public CommonDialog(Context context, float size) {
        this.context = context;
        this.size = size;
    }

    /**
     * Inflates the layout, creates the styled dialog, applies the width ratio and caches the child
     * views, then returns this for chaining. Example: with size 0.8 on a screen 1080 pixels wide,
     * lLayout_bg gets a width of (int)(1080 * 0.8) = 864 and a height that wraps its content.
     */
    public CommonDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        dialog = new android.app.Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (size > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (dm.widthPixels * size), ViewGroup.LayoutParams.WRAP_CONTENT);
            lLayout_bg.setLayoutParams(layoutParams);
        }
        // Must run before the setters, because they work on the cached views and not on the
        // dialog.
        setLayout();
        return this;
    }
    private void setLayout(){
        txt_title = (TextView)view.findViewById(R.id.dialog_title);
        btn_pos = (TextView)view.findViewById(R.id.dialog_enter);
        btn_neg = (TextView)view.findViewById(R.id.dialog_cancel);
        text_tip = (TextView)view.findViewById(R.id.dialog_tip);
    }

    /** * 设置确定按钮字体颜色 * @param color */
    public void setPosTextColor(String color) {
        if (btn_pos != null) {
            btn_pos.setTextColor(Color.parseColor(color));
        }
    }

    /** * 设置取消按钮字体颜色 * @param color */
    public void setNegTextColor(String color) {
        if (btn_neg != null) {
            btn_neg.setTextColor(Color.parseColor(color));
        }
    }

    /** * 设置标题 * @param title * @return */
    public  CommonDialog setTitle(String title) {
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    /** * 设置提示内容 * @param tip * @return */
    public CommonDialog setTip(String tip) {
        if ("".equals(tip)) {
            if (text_tip != null) {
                text_tip.setText("温馨提示");
            }
        } else {
            if (text_tip != null) {
                text_tip.setText(tip);
            }
        }
        return this;
    }

    /** * 设置是否可以点返回键关闭 * @param cancel * @return */
    public CommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** * 设置确定按钮 * @param text * @param listener * @return */
    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /** * 设置取消按钮 * @param text * @param listener * @return */
    public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /** * 显示弹出框 */
    public void show() {
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void cancel(){
        dialog.cancel();
    }

}
