/* A settings row: title, a value text, an optional check switch, a "new" mark and an arrow. */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view stacks a horizontal row above a divider; in the row the title has weight 1 and takes
 * all the width left over, so the NEW mark, value text, check switch and arrow sit packed at the
 * right edge in that order.
 */
public class SettingItem extends LinearLayout {
    private final TextView mTitle;
    private final TextView mCheckText;
    private final TextView mNewUpdate;
    private final CheckedTextView mChecked;
    private final TextView mArrow;
    private final View mDivider;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 12 dp padding is converted to pixels by the screen density, so at density 2.0 each
        // side gets 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFF333333);
        row.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Asking for a single attribute makes index 0 the android:text value. A layout without it
        // leaves the title empty. The TypedArray is recycled as soon as it has been read.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(a.getText(0)); // the title a layout gives (android:text), for rows the code does not title
        a.recycle();
        mNewUpdate = new TextView(context);
        mNewUpdate.setText("NEW");
        mNewUpdate.setTextColor(0xFFE64340);
        mNewUpdate.setVisibility(GONE);
        row.addView(mNewUpdate);
        mCheckText = new TextView(context);
        mCheckText.setTextColor(0xFF888888);
        row.addView(mCheckText);
        mChecked = new CheckedTextView(context);
        mChecked.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        mChecked.setVisibility(GONE);
        // A tap on the switch goes through toggle() and setChecked, so the check state and the
        // drawn mark change together.
        mChecked.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        row.addView(mChecked);
        mArrow = new TextView(context);
        mArrow.setText(" >");
        mArrow.setTextColor(0xFFAAAAAA);
        row.addView(mArrow);
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFE5E5E5);
        // The divider is 1 raw pixel high, not 1 dp.
        addView(mDivider, LayoutParams.MATCH_PARENT, 1);
    }

    public void setTitleText(String s) { mTitle.setText(s); }
    public void setTitleText(int res) { mTitle.setText(res); }
    public void setCheckText(String s) { mCheckText.setText(s); }
    public String getCheckText() { return mCheckText.getText().toString(); }

    /** 0: plain, 1: arrow, 2: check switch. */
    public void setAccessoryType(int type) {
        // Any type other than 1 or 2 hides both the arrow and the switch, the same as 0; for
        // example 3 leaves only the title and value text.
        mArrow.setVisibility(type == 1 ? VISIBLE : GONE);
        mChecked.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    /**
     * The getter also shows the switch and hides the arrow, just like setAccessoryType(2). Simply
     * fetching the view changes the row's layout.
     */
    public CheckedTextView getCheckedTextView() {
        mChecked.setVisibility(VISIBLE);
        mArrow.setVisibility(GONE);
        return mChecked;
    }

    public boolean isChecked() { return mChecked.isChecked(); }

    public void setChecked(boolean checked) {
        mChecked.setChecked(checked);
        // Only this method swaps the mark image to match the state. A caller that changes state
        // through getCheckedTextView().setChecked leaves the old image showing.
        mChecked.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    public void toggle() { setChecked(!isChecked()); }

    public void setNewUpdateVisibility(boolean visible) { mNewUpdate.setVisibility(visible ? VISIBLE : GONE); }

    public void showDivider(boolean show) { mDivider.setVisibility(show ? VISIBLE : GONE); }
}
