/* Banner over the conversation list telling that the IM connection is being made or failed (tap to reconnect). */
package com.yuntongxun.plugin.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NetWarnBannerView extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mWarnText;

    public NetWarnBannerView(Context context) {
        this(context, null);
    }

    public NetWarnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFF3CD);
        setPadding(16, 8, 16, 8);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mWarnText = new TextView(context);
        mWarnText.setTextColor(0xFF333333);
        addView(mWarnText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setNetWarnText(CharSequence text) {
        mWarnText.setText(text);
        mProgress.setVisibility(VISIBLE);
    }

    /** false: connecting stopped (failed), the spinner goes away until the user taps to retry. */
    public void reconnect(boolean connecting) {
        mProgress.setVisibility(connecting ? VISIBLE : GONE);
    }

    public void hideWarnBannerView() {
        mWarnText.setText(null);
        mProgress.setVisibility(GONE);
    }

    public CharSequence getNetWarnText() {
        return mWarnText.getText();
    }
}
