/* An EditText that shows a clear mark while it holds text; tapping the mark empties it. */
package com.yuntongxun.plugin.common.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CCPClearEditText extends EditText {
    private final Drawable mClear;

    public CCPClearEditText(Context context) {
        this(context, null);
    }

    public CCPClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses a system close icon as the right-hand compound drawable.
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds at half the intrinsic size make the mark smaller; the touch test below relies on
        // these bounds.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth() / 2, mClear.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, so the mark appears with the first character and goes once
                // the text is emptied, including by setText.
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts as a tap on the mark only on finger up, while a right drawable is shown and x
        // lies within the mark's width from the inner right edge. With width 600, right padding 20
        // and a mark 40 wide, that means x above 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
        }
        // The event still goes to EditText, so focus and cursor handling carry on after a clear.
        return super.onTouchEvent(event);
    }
}
