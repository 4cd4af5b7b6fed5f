/*
 * Shows a dialog that lists a contact's phone numbers and reports the one the user taps.
 * showMultiCall decides whether a choice is needed; it only opens the dialog when the contact has
 * two or more numbers. The listener is kept in a static field shared by all dialogs, so opening a
 * new dialog replaces the previous listener. The dialog itself is stored as the tag of the row
 * container, which is how a tapped row finds the dialog to close.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;
import com.yuntongxun.plugin.rxcontacts.localcontacts.Phone;

import java.util.List;

public class MultiCallSelector {

    /**
     * Returns false, showing nothing, for a null contact or a contact with zero or one number. The
     * caller can then dial directly. With, for example, two numbers, it fills a two-element array
     * in list order, shows the dialog and returns true.
     */
    public static boolean showMultiCall(Context context, ECContacts call, OnMultiCellsListener listener) {
        if (call == null) {
            return false;
        }

        List<Phone> allPhone = call.getPhoneList();
        if (allPhone == null || allPhone.size() <= 1) {
            return false;
        }

        int len = allPhone.size();
        String[] mobilePhones = new String[len];
        for (int i = 0; i < len; ++i) {
            mobilePhones[i] = allPhone.get(i).getPhoneNum();
        }

        showMultiMobilePhoneChoice(context, call.getUnm(), mobilePhones, listener);
        return true;
    }

    private static String mCallName;
    private static OnMultiCellsListener mOnMultiCellsListener;

    public static void showMultiMobilePhoneChoice(Context context, String callName,
                                                  String[] mobilePhones,
                                                  OnMultiCellsListener listener) {

        mCallName = callName;
        mOnMultiCellsListener = listener;
        CCPAlertBuilder builder = new CCPAlertBuilder(context);
        View concreteView = View.inflate(context, R.layout.ccp_alert_switch, null);
        LinearLayout switchContainer = (LinearLayout) concreteView.findViewById(R.id.switcher_container);
        TextView tipTv = (TextView) concreteView.findViewById(R.id.tips_tv);
        tipTv.setVisibility(View.GONE);
        for (String phone : mobilePhones) {
            setDialogItemView(context, switchContainer, phone, new ItemClickListener(context, switchContainer));
        }
        builder.setCustomView(concreteView);
        CCPAlertDialog multiPhoneAlertDialog = builder.create();
        // The tag is set after the rows are added and before the dialog is shown, so any row click
        // can read it back and dismiss the dialog.
        switchContainer.setTag(multiPhoneAlertDialog);
        multiPhoneAlertDialog.show();
    }

    public static final class ItemClickListener implements View.OnClickListener {

        Context mCtx;

        public ItemClickListener(Context ctx, LinearLayout switchContainer) {
            mCtx = ctx;
            mSwitchContainer = switchContainer;
        }

        private final LinearLayout mSwitchContainer;

        @Override
        public void onClick(View v) {
            // The row's tag holds its phone text; showMultiMobilePhoneChoice passes Strings, so
            // the cast holds.
            String mobilePhone = (String) v.getTag();
            if (mOnMultiCellsListener != null) {
                mOnMultiCellsListener.onMultiCellSelect(mobilePhone);
            }
            // The listener is notified first. Dismissing and clearing the listener are posted to
            // run after this click has been handled.
            v.post(new Runnable() {
                @Override
                public void run() {
                    ((Dialog) mSwitchContainer.getTag()).dismiss();
                    mOnMultiCellsListener = null;
                }
            });
        }
    }

    public static void setDialogItemView(Context context, LinearLayout parent, CharSequence text, View.OnClickListener clickListener) {
        TextView tv = (TextView) View.inflate(context, R.layout.radio_btn_item, null);
        tv.setText(text);
        // The text is also kept as the tag so ItemClickListener can hand it to the listener
        // unchanged.
        tv.setTag(text);
        parent.addView(tv);
        tv.setOnClickListener(clickListener);
    }


    public interface OnMultiCellsListener {
        /**
         * 选择指定的手机号码
         *
         * @param selectNum 选中的手机号码
         */
        void onMultiCellSelect(String selectNum);
    }

}
