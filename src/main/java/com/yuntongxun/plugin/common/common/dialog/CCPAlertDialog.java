/*
 * Shows a confirm-style dialog built from one inflated layout, whose parts are switched on by the
 * settings applied to it. setCustomView reads a CustomView holder and takes one of two paths. It
 * either puts a caller's view in the message area, or it fills the title, message, sub-message and
 * icon. It then wires the buttons, listeners, text size and cancel rules. Button clicks go through
 * WhichClickListener, which calls the caller's listener and then dismisses or cancels the dialog.
 * onCreate only attaches the pre-built root view and sizes the window to wrap its content.
 */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

public class CCPAlertDialog extends Dialog implements DialogInterface {

    /**
     * Used to resolve the default button colour.
     */
    public Context mContext;
    private View mRootView;
    private Button mPositive;
    private Button mNegative;

    // 消息内容
    private TextView mTitle, mMessageTitle, mMessageContent;
    // 标题的图像、消息显示的图像
    private ImageView mTitleIcon, mMessageIcon;
    private View mTitleLayout;
    private LinearLayout mMessageLayout;
    private ViewGroup mBottomViewGroup;
    private View mBottomContainer;
    private ViewGroup mCustomViewGroup;    // 自定义布局容器
    /**
     * Non-null once a custom view is applied; setMessage, setMessageTextSize and
     * setMessageDefaultTextColor then do nothing, as the message area is hidden.
     */
    private View mCustomView;            // 自定义的View
    /**
     * Mirrors the last value passed to setCancelable; the super.setCancelable call in
     * setCustomView does not update it.
     */
    private boolean mCancelable;

    public CCPAlertDialog(Context context) {
        // The views are looked up once here, so every setter can reach them without waiting for
        // onCreate.
        super(context, R.style.ccpalertdialog);
        mContext = context;
        mRootView = View.inflate(context, R.layout.ccp_alert_comfirm, null);
        mPositive = (Button) mRootView.findViewById(R.id.ccp_alert_ok_btn);
        mNegative = (Button) mRootView.findViewById(R.id.ccp_alert_cancel_btn);
        mTitle = (TextView) mRootView.findViewById(R.id.ccp_alert_title);
        mMessageTitle = (TextView) mRootView.findViewById(R.id.ccp_alert_msg_title);
        mMessageContent = (TextView) mRootView.findViewById(R.id.ccp_alert_msg_content);

        mTitleIcon = (ImageView) mRootView.findViewById(R.id.ccp_alert_title_icon);
        mMessageIcon = (ImageView) mRootView.findViewById(R.id.ccp_alert_msg_icon);
        mTitleLayout = mRootView.findViewById(R.id.ccp_alert_title_area);
        mMessageLayout = (LinearLayout) mRootView.findViewById(R.id.ccp_alert_msg_area);

        mBottomViewGroup = (ViewGroup) mRootView.findViewById(R.id.ccp_alert_bottom_view);
        // The buttons' row inside mBottomViewGroup, hidden when a bottom view takes its place.
        mBottomContainer = mRootView.findViewById(R.id.ccp_alert_btn_area);

        mCustomViewGroup = (ViewGroup) mRootView.findViewById(R.id.ccp_alert_custom_area);
        // Touch-outside cancel starts on; setCustomView later calls setCancelable, which sets it
        // again from the cancelable flag.
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);

        // Both dimensions wrap the inflated content instead of the style's size; the changed
        // attributes are passed back through onWindowAttributesChanged.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attrs);
    }

    /**
     * A null holder leaves the dialog unchanged. The title and title icon are applied first, and
     * then exactly one of two branches runs. With a custom view, the message area is hidden, the
     * view fills mCustomViewGroup, and an optional bottom view replaces the button row. Without
     * one, the message icon, sub-message and message are filled. Buttons, listeners, text size and
     * cancel rules follow in both cases.
     */
    public void setCustomView(CustomView customView) {
        if (customView == null) {
            return;
        }

        // An empty or null title leaves the title area as the layout has it.
        if (!TextUtils.isEmpty(customView.getTitle())) {
            setTitle(customView.getTitle());
        }
        if (customView.getTitleIcon() != null) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleIcon.setVisibility(View.VISIBLE);
            // setBackgroundDrawable places the icon as the view's background, not as its image
            // source.
            mTitleIcon.setBackgroundDrawable(customView.getTitleIcon());
        }

        if (customView.getCustomView() != null) {
            mCustomView = customView.getCustomView();
            if (mCustomView != null) {
                mMessageLayout.setVisibility(View.GONE);
                mCustomViewGroup.setVisibility(View.VISIBLE);
                // Clearing first keeps a single custom view in the container if this method runs
                // more than once.
                mCustomViewGroup.removeAllViews();
                // 把自定义的View填充到mCustomViewGroup
                mCustomViewGroup.addView(mCustomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }


            if (customView.getButtomView() != null) {
                View buttomView = customView.getButtomView();
                // The bottom view is added next to the hidden button row, not into it, and uses
                // the given layout params when present.
                mBottomContainer.setVisibility(View.GONE);
                if (customView.getButtomLayoutParams() != null) {
                    mBottomViewGroup.addView(buttomView, customView.getButtomLayoutParams());
                } else {
                    mBottomViewGroup.addView(buttomView);
                }
            }

        } else {
            // With an icon, all three text views are aligned left so they sit beside the icon
            // instead of keeping the layout's alignment.
            if (customView.getMessageIcon() != null && customView.getCustomView() == null) {

                mMessageLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mMessageLayout.setVisibility(View.VISIBLE);

                mTitle.setGravity(Gravity.LEFT);
                mMessageTitle.setGravity(Gravity.LEFT);
                mMessageContent.setGravity(Gravity.LEFT);

                mMessageIcon.setVisibility(View.VISIBLE);
                mMessageIcon.setBackgroundDrawable(customView.getMessageIcon());
            }
            // The sub-message goes into mMessageContent, while the main message goes into
            // mMessageTitle through setMessage.
            if (customView.getSubMessage() != null) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageContent.setVisibility(View.VISIBLE);
                mMessageContent.setText(customView.getSubMessage());
            }

            if (customView.getMessage() != null) {
                setMessage(customView.getMessage());
            }
        }


        // 确认按钮显示
        if (!TextUtils.isEmpty(customView.getPositive())) {
            CharSequence positive = customView.getPositive();
            OnClickListener positiveListener = customView.getOnPositiveListener();
            int text_color = customView.getText_color();
            int alert_btn_bg = customView.getAlert_btn_bg();
            // A custom style needs both values non-zero; for example, a background resource with a
            // text colour of 0 still gets R.drawable.alert_btn_bg and R.color.normal_text_color.
            if (alert_btn_bg != 0 && text_color != 0) {
                setPositiveButton(positive, alert_btn_bg, text_color, positiveListener, customView.isOkDismiss());
            } else {
                setPositiveButton(positive, positiveListener, customView.isOkDismiss());
            }
        }

        // 取消按钮显示
        if (!TextUtils.isEmpty(customView.getNegative())) {
            // The negative button always closes the dialog, because its click handler calls cancel
            // for BUTTON_NEGATIVE regardless of the dismiss flag.
            CharSequence negative = customView.getNegative();
            OnClickListener onNegativeListener = customView.getOnNegativeListener();
            setNegativeButton(negative, onNegativeListener);
        }

        if (customView.getOnCancelListener() != null) {
            setOnCancelListener(customView.getOnCancelListener());
        }
        if (customView.getOnDismissListener() != null) {
            setOnDismissListener(customView.getOnDismissListener());
        }
        // The builder stores -1 to mean unset, so only positive sizes reach setMessageTextSize.
        if (customView.getMessageSize() > 0) {
            setMessageTextSize(customView.getMessageSize());
        }
        // setCancelable also sets touch-outside cancelling from the same flag.
        mCancelable = customView.isCancleble();
        setCancelable(mCancelable);

        // Worked case: cancleble false and superCancleable true leaves touch-outside off but lets
        // the Back key cancel, since only the base Dialog flag becomes true and mCancelable stays
        // false.
        if (!mCancelable) {
            super.setCancelable(customView.isSuperCancleable());
        }
    }

    /**
     * Each call installs a new WhichClickListener, replacing any earlier one on the button; finish
     * decides whether the dialog closes after the listener runs.
     */
    private void setPositiveButton(CharSequence text, int alert_btn_bg, int textcolor, OnClickListener listener, boolean finish) {
        if (mPositive != null) {
            mPositive.setVisibility(View.VISIBLE);
            mPositive.setText(text);
            mPositive.setTextColor(textcolor);
            mPositive.setBackgroundResource(alert_btn_bg);
            mPositive.setOnClickListener(new WhichClickListener(this, BUTTON_POSITIVE, listener, finish));
        }
    }

    private void setPositiveButton(CharSequence text, OnClickListener listener, boolean finish) {
        // Default style: the alert_btn_bg drawable and the normal_text_color colour resolved from
        // resources.
        setPositiveButton(text, R.drawable.alert_btn_bg, mContext.getResources().getColor(R.color.normal_text_color), listener, finish);
    }

    private void setNegativeButton(CharSequence text, OnClickListener listener) {
        if (mNegative != null) {
            mNegative.setVisibility(View.VISIBLE);
            mNegative.setText(text);
            mNegative.setOnClickListener(new WhichClickListener(this, BUTTON_NEGATIVE, listener, true));
        }
    }

    /**
     * Keeps Back-key cancel and touch-outside cancel in step; setCustomView bypasses this to split
     * them.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
        setCanceledOnTouchOutside(mCancelable);
    }

    /**
     * Both title overloads reveal the title area, which setCustomView relies on when a title is
     * given.
     */
    @Override
    public final void setTitle(int resId) {
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
    }

    @Override
    public final void setTitle(CharSequence string) {
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(string);
    }

    /**
     * Ignored after a custom view was applied, because the message area is hidden then.
     */
    public final void setMessage(CharSequence string) {
        if (mCustomView == null) {
            mMessageLayout.setVisibility(View.VISIBLE);
            mMessageTitle.setVisibility(View.VISIBLE);
            mMessageTitle.setText(string);
        }
    }

    public final void setMessageTextSize(float size) {
        if (mCustomView == null && mMessageTitle != null) {
            // TextView.setTextSize(float) reads the value as scaled pixels (sp).
            mMessageTitle.setTextSize(size);
        }
    }

    public final void setMessageDefaultTextColor() {
        // Resets the main message to black; does nothing once a custom view is set.
        if (mCustomView == null && mMessageTitle != null) {
            mMessageTitle.setTextColor(Color.BLACK);
        }
    }

    /**
     * Any exception thrown by the base dismiss is caught and dropped, so callers such as
     * WhichClickListener never see it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for any id other than BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public final Button getButton(int whichButton) {
        switch (whichButton) {
            case BUTTON_POSITIVE:
                return mPositive;

            case BUTTON_NEGATIVE:
                return mNegative;
        }
        return null;
    }

    /**
     * Only toggles visibility; ids other than the two buttons are ignored.
     */
    public final void showButton(int whichButton, boolean show) {
        switch (whichButton) {
            case BUTTON_POSITIVE:
                if (show) {
                    mPositive.setVisibility(View.VISIBLE);
                    if (mNegative.getVisibility() == View.VISIBLE) {
                    }
                } else {
                    mPositive.setVisibility(View.GONE);
                }
                break;

            case BUTTON_NEGATIVE:
                if (show) {
                    mNegative.setVisibility(View.VISIBLE);
                    if (mPositive.getVisibility() == View.VISIBLE) {
                    }
                } else {
                    mNegative.setVisibility(View.GONE);
                }
                break;

        }
    }

    public interface OnPopuItemClickListener {
        void onItemClick(ListView listView, View view, int position, int id);
    }

    /**
     * Plain holder filled by CCPAlertBuilder and read by setCustomView. Unset ints stay 0, which
     * selects the default positive button style; cancleble and okDismiss start true, and
     * superCancleable starts false.
     */
    public static class CustomView {

        private boolean cancleble;
        private View customView, buttomView;
        private CharSequence title, message, subMessage;
        private Drawable titleIcon, messageIcon;
        private CharSequence positive, negative;
        private OnClickListener onPositiveListener, onNegativeListener;
        private OnCancelListener onCancelListener;
        private OnDismissListener onDismissListener;
        private int messageSize, alert_btn_bg, text_color;
        private boolean okDismiss;
        private boolean superCancleable;
        private ViewGroup.LayoutParams buttomLayoutParams;

        public CustomView() {
            cancleble = true;// 默认可以取消
            okDismiss = true;
            superCancleable = false;
        }

        public View getCustomView() {
            return customView;
        }

        public void setCustomView(View customView) {
            this.customView = customView;
        }

        public View getButtomView() {
            return buttomView;
        }

        public void setButtomView(View buttomView) {
            this.buttomView = buttomView;
        }

        public Drawable getTitleIcon() {
            return titleIcon;
        }

        public void setTitleIcon(Drawable titleIcon) {
            this.titleIcon = titleIcon;
        }

        public Drawable getMessageIcon() {
            return messageIcon;
        }

        public void setMessageIcon(Drawable messageIcon) {
            this.messageIcon = messageIcon;
        }

        public CharSequence getTitle() {
            return title;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public CharSequence getMessage() {
            return message;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public CharSequence getSubMessage() {
            return subMessage;
        }

        public void setSubMessage(CharSequence subMessage) {
            this.subMessage = subMessage;
        }

        public int getAlert_btn_bg() {
            return alert_btn_bg;
        }

        public void setAlert_btn_bg(int alert_btn_bg) {
            this.alert_btn_bg = alert_btn_bg;
        }

        public int getText_color() {
            return text_color;
        }

        public void setText_color(int text_color) {
            this.text_color = text_color;
        }

        public CharSequence getPositive() {
            return positive;
        }

        public void setPositive(CharSequence positive) {
            this.positive = positive;
        }

        public CharSequence getNegative() {
            return negative;
        }

        public void setNegative(CharSequence negative) {
            this.negative = negative;
        }

        public int getMessageSize() {
            return messageSize;
        }

        public void setMessageSize(int messageSize) {
            this.messageSize = messageSize;
        }

        public boolean isCancleble() {
            return cancleble;
        }

        public void setCancleble(boolean cancleble) {
            this.cancleble = cancleble;
        }

        public OnClickListener getOnPositiveListener() {
            return onPositiveListener;
        }

        public void setOnPositiveListener(OnClickListener onPositiveListener) {
            this.onPositiveListener = onPositiveListener;
        }

        public OnClickListener getOnNegativeListener() {
            return onNegativeListener;
        }

        public void setOnNegativeListener(OnClickListener onNegativeListener) {
            this.onNegativeListener = onNegativeListener;
        }

        public OnCancelListener getOnCancelListener() {
            return onCancelListener;
        }

        public void setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
        }

        public OnDismissListener getOnDismissListener() {
            return onDismissListener;
        }

        public void setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public ViewGroup.LayoutParams getButtomLayoutParams() {
            return buttomLayoutParams;
        }

        public void setButtomLayoutParams(ViewGroup.LayoutParams buttomLayoutParams) {
            this.buttomLayoutParams = buttomLayoutParams;
        }

        public boolean isOkDismiss() {
            return okDismiss;
        }

        public void setOkDismiss(boolean okDismiss) {
            this.okDismiss = okDismiss;
        }

        public boolean isSuperCancleable() {
            return superCancleable;
        }

        public void setSuperCancleable(boolean superCancleable) {
            this.superCancleable = superCancleable;
        }
    }

    /**
     * Turns a view click into a DialogInterface click carrying the given button id, so callers get
     * the same callback shape as with the platform AlertDialog.
     */
    public static class WhichClickListener implements View.OnClickListener {

        int which;
        DialogInterface.OnClickListener listener;
        Dialog dialog;
        boolean dismiss;

        /**
         * The dismiss flag is honoured only for the positive button.
         */
        public WhichClickListener(Dialog dialog, int which, OnClickListener mListener, boolean dismiss) {
            this.dialog = dialog;
            this.which = which;
            this.listener = mListener;
            this.dismiss = dismiss;
        }

        @Override
        public void onClick(View v) {
            // The caller's listener runs before any closing, so it still sees an open dialog.
            if (this.listener != null) {
                listener.onClick(dialog, which);
            }

            // Ids other than positive and negative only reach the listener.
            if (which == BUTTON_POSITIVE) {
                if (dismiss) {
                    // 点击确定后是否关闭对话框
                    dialog.dismiss();
                }
            } else if (which == BUTTON_NEGATIVE) {
                // cancel() runs the OnCancelListener set on the dialog and then dismisses it,
                // whatever the dismiss flag holds.
                dialog.cancel();
            }
        }

    }

}
