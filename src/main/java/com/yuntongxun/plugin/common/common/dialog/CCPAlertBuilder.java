/*
 * Collects dialog settings through chained calls into one CCPAlertDialog.CustomView and turns them
 * into a dialog when create() runs. Each setter stores its value on that shared holder and returns
 * the builder. The resource-id overloads resolve their text with the stored Context before
 * delegating. Nothing reaches the screen until create(), which hands the whole holder to a new
 * CCPAlertDialog that applies it in one pass.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class CCPAlertBuilder {

    /**
     * Holds every setting until create(); its defaults, such as cancelable and dismiss-on-OK, come
     * from the CustomView constructor.
     */
    private CCPAlertDialog.CustomView mCustomView;
    private Context mContext;

    public CCPAlertBuilder(Context context) {
        mContext = context;
        mCustomView = new CCPAlertDialog.CustomView();
        // A size of -1 leaves the layout's text size in place, since the dialog only applies a
        // message size above zero.
        mCustomView.setMessageSize(-1);
    }

    public CCPAlertBuilder setCustomView(View customView) {
        mCustomView.setCustomView(customView);
        return this;
    }

    /**
     * The dialog reads the bottom view only inside its custom-view branch, so it takes effect only
     * together with setCustomView.
     */
    public CCPAlertBuilder setBottomView(View customView) {
        mCustomView.setButtomView(customView);
        return this;
    }

    /*
      * 确认后是否关闭
      */
    public CCPAlertBuilder setOkClickDismiss(boolean okDismiss) {
        mCustomView.setOkDismiss(okDismiss);
        return this;
    }

    public CCPAlertBuilder setBottomViewWhthLayoutParams(View customView, ViewGroup.LayoutParams layoutParams) {
        setBottomView(customView);
        mCustomView.setButtomLayoutParams(layoutParams);
        return this;
    }

    public CCPAlertDialog create() {
        CCPAlertDialog dialog = new CCPAlertDialog(mContext);
        dialog.setCustomView(mCustomView);
        return dialog;
    }

    /**
     * Has effect only when setCancleble(false) is also set: the dialog then lets Back cancel while
     * touches outside still do not.
     */
    public CCPAlertBuilder setSuperCancle() {
        mCustomView.setSuperCancleable(true);
        return this;
    }

    public CCPAlertBuilder setPositiveButton(int resid, DialogInterface.OnClickListener l) {
        return setPositiveButton(mContext.getString(resid), l);
    }

    public CCPAlertBuilder setPositiveButton(CharSequence string, DialogInterface.OnClickListener l) {
        mCustomView.setPositive(string);
        mCustomView.setOnPositiveListener(l);
        return this;
    }

    /**
     * The background and colour are used only when both are non-zero; a zero in either makes the
     * dialog fall back to its default button style.
     */
    public CCPAlertBuilder setPositiveButton(int resid, int alert_btn_bg, int textcolor, DialogInterface.OnClickListener l) {
        mCustomView.setPositive(mContext.getString(resid));
        mCustomView.setAlert_btn_bg(alert_btn_bg);
        mCustomView.setText_color(textcolor);
        mCustomView.setOnPositiveListener(l);
        return this;
    }


    public CCPAlertBuilder setNegativeButton(int resid, DialogInterface.OnClickListener l) {
        return setNegativeButton(mContext.getString(resid), l);
    }

    public CCPAlertBuilder setNegativeButton(CharSequence string, DialogInterface.OnClickListener l) {
        mCustomView.setNegative(string);
        mCustomView.setOnNegativeListener(l);
        return this;
    }

    /**
     * The icon is shown only when no custom view is set.
     */
    public CCPAlertBuilder setMessageDrawable(Drawable m) {
        mCustomView.setMessageIcon(m);
        return this;
    }

    public CCPAlertBuilder setCancleble(boolean flag) {
        mCustomView.setCancleble(flag);
        return this;
    }

    public CCPAlertBuilder setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public CCPAlertBuilder setTitle(CharSequence string) {
        mCustomView.setTitle(string);
        return this;
    }

    public CCPAlertBuilder setMessage(int resId) {
        return setMessage(mContext.getString(resId));
    }

    public CCPAlertBuilder setMessage(CharSequence string) {
        mCustomView.setMessage(string);
        return this;
    }

    public CCPAlertBuilder setSubMessage(int resId) {
        return setSubMessage(mContext.getString(resId));
    }

    public CCPAlertBuilder setSubMessage(CharSequence string) {
        mCustomView.setSubMessage(string);
        return this;
    }

    public CCPAlertBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mCustomView.setOnCancelListener(onCancelListener);
        return this;
    }

    public CCPAlertBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mCustomView.setOnDismissListener(onDismissListener);
        return this;
    }

}
