/* The plugin's title bar: back/left button, left text, title with subtitle, two right buttons and a right text. */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One RelativeLayout bar holds three groups: left (button, then text) pinned left, middle (title
 * over subtitle) centred, and right (second button, button, then text) pinned right. Every
 * setTopBarToStatus overload ends in the eight-argument one, which shows or hides each part
 * depending on whether it got content.
 */
public class TopBarView extends LinearLayout {
    private final RelativeLayout mBar;
    private final ImageView mLeftButton;
    private final TextView mLeftText;
    private final TextView mTitle;
    private final TextView mSubTitle;
    private final ImageView mRightButton;
    private final ImageView mRightButton2;
    private final TextView mRightText;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The padding is 10 dp in pixels and the bar is five of them, 50 dp. At density 3.0 that
        // is 30 px of padding and a 150 px bar.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mBar = new RelativeLayout(context);
        mBar.setBackgroundColor(0xFF2F8BE6);
        addView(mBar, LayoutParams.MATCH_PARENT, pad * 5); // a fixed height: its groups fill it
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton = new ImageView(context);
        mLeftButton.setId(com.yuntongxun.plugin.common.R.id.btn_left);
        mLeftButton.setPadding(pad, pad, pad, pad);
        mLeftText = text(context, 15);
        left.addView(mLeftButton);
        left.addView(mLeftText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mBar.addView(left, lp);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middle.setGravity(Gravity.CENTER);
        mTitle = text(context, 18);
        mSubTitle = text(context, 12);
        middle.addView(mTitle);
        middle.addView(mSubTitle);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The middle group is centred on the whole bar, however wide the left and right groups
        // are.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBar.addView(middle, lp);
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightButton2 = new ImageView(context);
        mRightButton2.setPadding(pad, pad, pad, pad);
        mRightButton = new ImageView(context);
        mRightButton.setId(com.yuntongxun.plugin.common.R.id.btn_right);
        mRightButton.setPadding(pad, pad, pad, pad);
        mRightText = text(context, 15);
        mRightText.setId(com.yuntongxun.plugin.common.R.id.text_right);
        mRightText.setPadding(pad, 0, pad, 0);
        // The order added sets the order on screen: the second button sits innermost and the right
        // text at the far edge.
        right.addView(mRightButton2);
        right.addView(mRightButton);
        right.addView(mRightText);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mBar.addView(right, lp);
        // Only the title starts visible. Each other part stays hidden until a setTopBarToStatus
        // call gives it an image or text.
        for (View v : new View[]{mLeftButton, mLeftText, mSubTitle, mRightButton, mRightButton2, mRightText}) {
            v.setVisibility(GONE);
        }
    }

    /**
     * The int size goes to setTextSize(float), so it is taken as sp.
     */
    private static TextView text(Context c, int sp) {
        TextView t = new TextView(c);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    /**
     * A resource of 0 or less hides the button but keeps its old image. The listener is set in
     * both cases.
     */
    private static void image(ImageView v, int res, OnClickListener l) {
        v.setVisibility(res > 0 ? VISIBLE : GONE);
        if (res > 0) {
            v.setImageResource(res);
        }
        v.setOnClickListener(l);
    }

    /**
     * Null or empty text hides the view. The text and the listener are still assigned.
     */
    private static void text(TextView v, CharSequence s, OnClickListener l) {
        v.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
        v.setText(s);
        v.setOnClickListener(l);
    }

    /**
     * One listener is set on every left and right part, so it has to tell clicks apart by the view
     * it receives, for example by comparing it with getLeftButton() or by id. The second right
     * button is not touched here and keeps whatever an earlier call gave it.
     */
    public void setTopBarToStatus(int type, int leftRes, int rightRes, String leftText, String rightText, String title,
                                  String subTitle, OnClickListener l) {
        image(mLeftButton, leftRes, l);
        text(mLeftText, leftText, l);
        image(mRightButton, rightRes, l);
        text(mRightText, rightText, l);
        mTitle.setText(title);
        setMiddleSubTitle(subTitle);
    }

    public void setTopBarToStatus(int type, int leftRes, int rightRes, String title, OnClickListener l) {
        // Passing null for the left text, right text and subtitle hides all three.
        setTopBarToStatus(type, leftRes, rightRes, null, null, title, null, l);
    }

    public void setTopBarToStatus(int type, int leftRes, int rightRes, String leftText, String rightText, String title,
                                  String subTitle, OnClickListener l, int right2Res) {
        setTopBarToStatus(type, leftRes, rightRes, leftText, rightText, title, subTitle, l);
        // The second right button is applied after the main call, so it also gets the shared
        // listener.
        image(mRightButton2, right2Res, l);
    }

    public void setTopBarToStatus(int type, int leftRes, int rightRes, int titleRes, OnClickListener l) {
        // A titleRes of 0 or less becomes a null title, which clears the title text.
        setTopBarToStatus(type, leftRes, rightRes, titleRes > 0 ? getContext().getString(titleRes) : null, l);
    }

    /** Title followed by a count, e.g. "查找好友(12)". */
    public void setTopBarToStatusCount(int type, int leftRes, int rightRes, int titleRes, OnClickListener l, int count) {
        // Unlike the overload above, titleRes is not checked for being positive here. A count of 0
        // still shows, for example "(0)" after the title.
        setTopBarToStatus(type, leftRes, rightRes, getContext().getString(titleRes) + "(" + count + ")", l);
    }

    public void setTopBarToStatus(int type, int leftRes, int rightRes, String title, OnClickListener l, int right2Res) {
        // This goes through the title-only overload, so the side texts and the subtitle are hidden
        // before the second button is set.
        setTopBarToStatus(type, leftRes, rightRes, title, l);
        image(mRightButton2, right2Res, l);
    }

    public void setTopBarToStatus(int type, int leftRes, int rightRes, String rightText, String title, OnClickListener l) {
        // Only the right text is given, so the left text and the subtitle are hidden.
        setTopBarToStatus(type, leftRes, rightRes, null, rightText, title, null, l);
    }

    public void setMiddleSubTitle(String sub) {
        // With no subtitle the title is the only child of the middle column and sits in its
        // vertical centre.
        mSubTitle.setVisibility(sub == null || sub.length() == 0 ? GONE : VISIBLE);
        mSubTitle.setText(sub);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public TextView getLeftText() { return mLeftText; }
    public ImageView getLeftButton() { return mLeftButton; }
    public ImageView getRightButton() { return mRightButton; }
    public ImageView getRightButton2() { return mRightButton2; }
    public TextView getRightText() { return mRightText; }
    public RelativeLayout getRelativeLayout() { return mBar; }

    /**
     * Only the right text and the main right button are enabled or disabled. The second right
     * button and the left side keep their state.
     */
    public void setRightBtnEnable(boolean enable) {
        mRightText.setEnabled(enable);
        mRightButton.setEnabled(enable);
    }
}
