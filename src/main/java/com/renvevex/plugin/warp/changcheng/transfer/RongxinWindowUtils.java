/*
 * Shows a full-screen confirmation popup before forwarding or sharing to a chosen person or group,
 * and reports the user's choice to a listener. showRetransmits inflates the layout, wraps it in a
 * RongXinPopup, wires both buttons and fills in the title, recipient name, count and avatar. It
 * then shows the popup centred over the activity. Each button calls the listener before closing
 * the popup and turning off its focus and touch handling.
 */
package com.renvevex.plugin.warp.changcheng.transfer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevex.plugin.warp.R;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.ui.CCPActivityImpl;
import com.yuntongxun.plugin.im.common.base.RongXinPortraitureUtils2;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ContactUtils;

/**
 * 转发选择联系人确认窗口
 * warp内转发/分享链接时的选择联系人确认窗口
 */

public class RongxinWindowUtils {
    public static final String TAG = "RongXin.RongxinWindowUtils";

    /**
     * positive is true for the confirm button and false for the second button. title and position
     * carry either the confirm text and button ID or null and 0.
     */
    public interface OnRongXinWindowListener {
        void onRongXinWindowClick(boolean positive, String title, int position);
    }

    /**
     * Returns the shown popup, or null when title is empty; in that case nothing is displayed and
     * the listener is never called.
     */
    public static RongXinPopup showRetransmits(CCPActivityImpl ctx, String reciverId, String title, String userName, String count, String positiveText, OnRongXinWindowListener listener) {
        View containView = inflateView(ctx.getFragmentActivity(), R.layout.confim_dialog_item);
        final RongXinPopup window = createRongxinWindow(containView);
        setOnClickListener(containView, listener, window);
        if (!TextUtil.isEmpty(title)) {
            setTextById(containView, R.id.confirm_dialog_title_tv, title, false, View.VISIBLE);
            TextView msgTextView = (TextView) containView.findViewById(R.id.confirm_dialog_message_tv);
            // The message line shows the recipient ID when present and userName otherwise; the
            // branch below may overwrite it.
            if (!TextUtil.isEmpty(reciverId)) {
                msgTextView.setText(reciverId);
            } else {
                msgTextView.setText(userName);
            }

            // An empty or null count hides the count line. A group passes "(12)" and the line
            // shows, while the contact path passes null and the line is set GONE.
            setTextById(containView, R.id.confirm_dialog_count_tv, count, true, View.GONE);

            Button button = (Button) containView.findViewById(R.id.confirm_dialog_btn1);
            if(!TextUtil.isEmpty(positiveText)) {
                button.setText(positiveText);
            }
            // IDs starting with "g" or "G" are treated as groups: the message line shows the group
            // name and the avatar is loaded for the group ID. For other IDs, ContactUtils fills
            // the name, count line and avatar.
            if (reciverId.toLowerCase().startsWith("g")) {
                msgTextView.setText(userName);
                RongXinPortraitureUtils2.initRongxinPortraiture(ctx.getFragmentActivity(), (ImageView) containView.findViewById(R.id.confirm_dialog_thumb_iv), reciverId);
            } else {
                ContactUtils.initContactViews(msgTextView, (TextView) containView.findViewById(R.id.confirm_dialog_count_tv),
                        (ImageView) containView.findViewById(R.id.confirm_dialog_thumb_iv), reciverId);

            }
            // This replaces the confirm listener set earlier by setOnClickListener, so the confirm
            // button reports positiveText and its view ID rather than null and 0.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onRongXinWindowClick(true, positiveText, R.id.confirm_dialog_btn1);

                    }

                    window.dismiss();
                    window.setFocusable(false);
                    window.setTouchable(false);
                }
            });

            showDialog(ctx, window);

            return window;
        } else {
            LogUtil.e(TAG, "showDialogItem fail,title or  message is empty");
            return null;
        }
    }

    /**
     * Shows nothing while the activity is finishing. Any exception while showing is logged, and
     * the popup then stays hidden.
     */
    private static void showDialog(CCPActivityImpl ctx, RongXinPopup window) {
        try {
            if (!ctx.getFragmentActivity().isFinishing()) {
                // A keyboard resizes the window instead of covering it.
                window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setFocusable(true);
                window.setTouchable(true);
                // Centred with no offset, anchored to the activity's decor view.
                window.showAtLocation(ctx.getFragmentActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "show dialog fail: " + e.getMessage());
        }

    }

    /**
     * The popup fills the screen in both directions, and the visible dialog is whatever the
     * inflated layout draws inside it.
     */
    private static RongXinPopup createRongxinWindow(View contentView) {
        return new RongXinPopup(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Visibility changes only when isVisibility is true and the text is empty; otherwise it stays
     * as the layout set it.
     */
    private static void setTextById(View contentView, int id, String text, boolean isVisibility, int visibility) {
        TextView textView = (TextView) contentView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
            if (isVisibility && TextUtil.isEmpty(text)) {
                textView.setVisibility(visibility);
            }

        }
    }

    private static View inflateView(Context ctx, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutId, null);
    }

    /**
     * Confirm reports (true, null, 0) and the optional second button reports (false, null, 0).
     * Each closes the popup and then stops it taking focus or touches.
     */
    private static void setOnClickListener(View v, final OnRongXinWindowListener listener, final RongXinPopup rongxinWindow) {
        v.findViewById(R.id.confirm_dialog_btn1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (listener != null) {
                    listener.onRongXinWindowClick(true, null, 0);
                }

                rongxinWindow.dismiss();
                rongxinWindow.setFocusable(false);
                rongxinWindow.setTouchable(false);
            }
        });
        Button btn2 = (Button) v.findViewById(R.id.confirm_dialog_btn2);
        if (btn2 != null) {
            btn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onRongXinWindowClick(false, null, 0);
                    }
                    rongxinWindow.dismiss();
                    rongxinWindow.setFocusable(false);
                    rongxinWindow.setTouchable(false);
                }
            });
        }
    }
}
