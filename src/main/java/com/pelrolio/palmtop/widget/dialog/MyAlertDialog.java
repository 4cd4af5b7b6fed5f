/*
 * Offers several dialog forms built on AlertDialog. One form shows a window whose content is
 * replaced by an inflated layout with a title, a message and a row of buttons added in code. There
 * is also a chainable Builder over the standard AlertDialog.Builder, a date picker that reports
 * the chosen date as yyyy-MM-dd through a listener, and static tip dialogs with one confirm view.
 * The two layout constructors show the dialog, swap the window content and look up the views, so
 * the title, message and button setters work only on instances made by those two. The date
 * constructor also shows its dialog immediately, and it reads the time listener only when the
 * positive button is clicked.
 */
package com.pelrolio.palmtop.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 自定义弹窗
 */
public class MyAlertDialog {
    Context context;
    /**
     * Set only by the two layout constructors; dismiss() depends on it.
     */
    AlertDialog ad;
    TextView titleView;
    TextView messageView;
    LinearLayout buttonLayout;

    /**
     * Shows the dialog before replacing its window content with R.layout.alert1 at the given pixel
     * width. Showing first lets AlertDialog finish its own setup, so that setup does not overwrite
     * the custom content.
     */
    public MyAlertDialog(Context context, int width) {
        this.context = context;
        ad = new AlertDialog.Builder(context,R.style.MyDialogStyle).create();
        ad.show();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
        Window window = ad.getWindow();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View myView = mInflater.inflate(R.layout.alert1, null);
        window.setContentView(myView, layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());

        titleView=(TextView) window.findViewById(R.id.title);
        messageView=(TextView) window.findViewById(R.id.message);
        buttonLayout=(LinearLayout) window.findViewById(R.id.buttonLayout);

    }

    /**
     * @param context 上下文
     * @param width   宽度
     * @param layout  布局
     */
    public MyAlertDialog(Context context, int width, int layout) {
        this.context = context;
        ad = new AlertDialog.Builder(context,R.style.MyDialogStyle).create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
        Window window = ad.getWindow();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View myView = mInflater.inflate(layout, null);
        window.setContentView(myView, layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());

        titleView=(TextView) window.findViewById(R.id.title);
        messageView=(TextView) window.findViewById(R.id.message);
        buttonLayout=(LinearLayout) window.findViewById(R.id.buttonLayout);

    }

    /** Chained form used by palmtoplib screens: new MyAlertDialog(ctx).builder().setMsg(..).setPositiveButton(..).show(). */
    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public Builder builder() {
        return new Builder(context);
    }

    /**
     * Collects settings on a standard AlertDialog.Builder. The outside-touch flag is stored
     * separately because it is set on the created dialog, not on the builder.
     */
    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Defaults to true, so an outside tap cancels the dialog unless
         * setCanceledOnTouchOutside(false) is called.
         */
        private boolean cancelOutside = true;

        Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMsg(String msg) {
            builder.setMessage(msg);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            cancelOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(int textId, final View.OnClickListener listener) {
            builder.setPositiveButton(textId, click(listener));
            return this;
        }

        public Builder setNegativeButton(int textId, final View.OnClickListener listener) {
            builder.setNegativeButton(textId, click(listener));
            return this;
        }

        /**
         * Adapts a view click listener to a dialog button listener. The view argument it passes is
         * always null, and a null listener is skipped. The standard AlertDialog dismisses itself
         * after a button click, so the listener does not need to.
         */
        private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }
            };
        }

        /**
         * Each call creates and shows a new dialog; the returned dialog is the caller's handle for
         * dismissing it.
         */
        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelOutside);
            dialog.show();
            return dialog;
        }
    }

    /**
     * time is split on hyphens into year, month and day. The month part is one-based, so a month
     * part of "3" becomes DatePicker month index 2. A null time throws NullPointerException at
     * split.
     */
    public MyAlertDialog(Context context,String time) {
        this.context = context;
        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        final DatePicker datePicker = new DatePicker(context);
        setDatePickerDividerColor(datePicker);
        final String temp[] = time.split("-");
        final int[] times = getTimes(temp);
        datePicker.updateDate(times[0],times[1]-1,times[2]);
        datePicker.setCalendarViewShown(false);
        builder.setView(datePicker);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getMonth() is zero-based, which is what Calendar.set expects, and the MM pattern
                // prints it one-based again.
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                Calendar c = Calendar.getInstance();
                // Calendar.set keeps the current time of day; the date-only pattern leaves it out
                // of the result.
                c.set(year,month,day);
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formater.format(c.getTime());
                if(mOnclienTimeLinstener!=null){
                    mOnclienTimeLinstener.getTime(dateString);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * These view setters need an instance from a layout constructor; after the Context-only or
     * date constructor, the views are null.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }
    public void setTitle(String title) {
        titleView.setText(title);
    }
    public void setMessage(int resId) {
        messageView.setText(resId);
    }
    public void setMessage(String message) {
        messageView.setText(message);
    }
    /**
     * Appends a filled button that shares the row equally through zero width and weight 1. addView
     * at getChildCount() is the same as appending. When buttons already exist, the margin is set
     * after addView, but on the same params object the button holds, so the 10-pixel left margin
     * takes effect on the next layout. The first button gets no margin.
     */
    public void setPositiveButton(String text, View.OnClickListener clickListener){

        Button btn = new Button(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        btn.setLayoutParams(layoutParams);
        btn.setBackgroundResource(R.drawable.rounded_btn);
        btn.setText(text);
        btn.setTextColor(0xFFFFFFFF);
        btn.setTextSize(16f);
        btn.setOnClickListener(clickListener);
        if(buttonLayout.getChildCount()>0){
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn,buttonLayout.getChildCount());
            layoutParams.setMargins(10, 0, 0, 0);
        }else{
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn);
        }
    }

    /***
     *
     * @param text 按钮文本
     * @param clickListener 监听
     */
    public void setNegativeButton(String text, View.OnClickListener clickListener){
        Button btn = new Button(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        btn.setLayoutParams(layoutParams);
        btn.setBackgroundResource(R.drawable.rounded_btn_white_b);
        btn.setText(text);
        btn.setTextColor(0xFF888888);
        btn.setTextSize(16f);
        btn.setOnClickListener(clickListener);
        if(buttonLayout.getChildCount()>0){
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn,buttonLayout.getChildCount());
            layoutParams.setMargins(10, 0, 0, 0);
        }else{
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn);
        }
    }

    /***
     * 自定义按钮
     * @param button
     * @param clickListener
     */
    public void setCustomButton(Button button , View.OnClickListener clickListener){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(10, 0, 0, 0);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(clickListener);
        if(buttonLayout.getChildCount()>0){

            buttonLayout.addView(button,buttonLayout.getChildCount());
            layoutParams.setMargins(10, 0, 0, 0);
        }else{
            buttonLayout.addView(button);
        }
    }
    /**
     * Only works on instances from a layout constructor; otherwise ad is null.
     */
    public void dismiss(){
        ad.dismiss();
    }


    /**
     * 设置日期控件的分割线颜色
     * @param picker
     */
    private void setDatePickerDividerColor(DatePicker picker) {

        LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);

        // 获取 mSpinners
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker2 = (NumberPicker) mSpinners.getChildAt(i);
            // 通过反射修改 NumberPicker 的分割线
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker2, new ColorDrawable(0xFF00C99D));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        }

    }

    /**
     * Fills year, month and day in order. A part that fails to parse stays 0, and fewer than three
     * parts leave the rest at 0. A fourth part raises ArrayIndexOutOfBoundsException, which the
     * same catch prints before the loop goes on.
     */
    private int[] getTimes(String str[]){
        int[] times = new int[3];
        for(int i =0 ; i <str.length;i++){
            try {
                times[i] = Integer.parseInt(str[i]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return times;
    }

    /**
     * Receives the chosen date formatted as yyyy-MM-dd.
     */
    public interface onClienTimeLinstener {
        void getTime(String time);
    }

    onClienTimeLinstener mOnclienTimeLinstener;

    public void setOnClienTimeLinstener(onClienTimeLinstener mOnclienTimeLinstener){
        this.mOnclienTimeLinstener = mOnclienTimeLinstener;
    }
    /**
     * Shows a centered tip sized to its content; the confirm view only dismisses it. As in the
     * layout constructors, ad.show() runs before the window content is swapped.
     */
    public static void showConfirmDialog(Context context, String message, boolean canceledTouchOutside){
        final AlertDialog ad = new AlertDialog.Builder(context,R.style.MyDialogStyle).create();
        ad.setCanceledOnTouchOutside(canceledTouchOutside);//设置点击Dialog外部区域是否关闭Dialog
        Log.i("", "showConfirmDialog: "+QEApp.WIDTH);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ad.show();
        final Window window = ad.getWindow();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View myView = mInflater.inflate(R.layout.tip_dialog, null);
        TextView content = (TextView) myView.findViewById(R.id.message);
        content.setText(message);
        window.setContentView(myView, layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setGravity(Gravity.CENTER);
        View viewById = myView.findViewById(R.id.tv_confirm);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Unlike the overload above, tapping confirm does not dismiss the dialog; it only calls
     * onClickListener. With a null listener, the tap does nothing, and the dialog closes only by
     * cancelling, for example with back or, when allowed, an outside touch.
     */
    public static void showConfirmDialog(Context context, String message, boolean canceledTouchOutside, final View.OnClickListener onClickListener){
        final AlertDialog ad = new AlertDialog.Builder(context,R.style.MyDialogStyle).create();
        ad.setCanceledOnTouchOutside(canceledTouchOutside);//设置点击Dialog外部区域是否关闭Dialog
        Log.i("", "showConfirmDialog: "+QEApp.WIDTH);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ad.show();
        final Window window = ad.getWindow();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View myView = mInflater.inflate(R.layout.tip_dialog, null);
        TextView content = (TextView) myView.findViewById(R.id.message);
        content.setText(message);
        window.setContentView(myView, layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setGravity(Gravity.CENTER);
        View viewById = myView.findViewById(R.id.tv_confirm);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onClick(v);
                }
            }
        });
    }
}
