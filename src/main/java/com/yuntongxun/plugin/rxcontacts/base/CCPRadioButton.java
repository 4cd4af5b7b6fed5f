/*
 * A Button that implements Checkable and mirrors its checked state into the view's selected state,
 * so selector drawables can style it. CCPNavigationView sets its checked state and attaches its
 * listener. Both text setters also apply a fixed text size and center the text.
 */
package com.yuntongxun.plugin.rxcontacts.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Checkable;

import com.yuntongxun.plugin.common.common.utils.DensityUtil;
import com.yuntongxun.plugin.rxcontacts.R;

public class CCPRadioButton extends Button implements Checkable {

    /**
     * Set to true by the two- and three-argument constructors; the one-argument constructor leaves
     * it false until setCheckable is called.
     */
    private boolean isCheckable;
    private boolean isChecked;
    private OnCCPRadioButtonListener mRadioButtonListener;

    public CCPRadioButton(Context context) {
        super(context);
    }

    public CCPRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CCPRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isCheckable = true;
    }

    public final void setOnCCPRadioButtonListener(OnCCPRadioButtonListener radioButtonListener) {
        this.mRadioButtonListener = radioButtonListener;
    }

    public void setChecked(boolean isChecked) {
        // Returns early when the state is unchanged, which avoids a needless drawable refresh.
        if (this.isChecked == isChecked)
            return;
        this.isChecked = isChecked;
        // The selected state drives selector drawables, and refreshDrawableState re-evaluates them
        // right away.
        this.setSelected(this.isChecked);
        refreshDrawableState();
    }

    public final boolean isCheckable() {
        return this.isCheckable;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public final void setCheckable(boolean checkable) {
        this.isCheckable = checkable;
    }

    public final void setViewText(CharSequence text) {
        setText(text);
        setTextColorSize();
    }

    private void setTextColorSize() {
        // The size is HintTextSize in pixels plus 2dp: a 28px dimension at density 2 gives 28 + 4
        // = 32px.
        int num = DensityUtil.dip2px(getContext(), 2.0F);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.HintTextSize) + num);
        setGravity(Gravity.CENTER);
    }

    public final void setViewText(int resId) {
        setText(resId);
        setTextColorSize();
    }

    public void toggle() {
    }

    public interface OnCCPRadioButtonListener {
        void onCheckChanged(CCPRadioButton ccpRadioButton);

        void onToggle(CCPRadioButton ccpRadioButton);
    }
}
