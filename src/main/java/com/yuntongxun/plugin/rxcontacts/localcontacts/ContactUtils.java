/*
 * Resolves a contact account to a display name and avatar from the employee database, fills the
 * given views with them, and opens a contact detail screen. The detail screen's activity class is
 * looked up by name at runtime. If the first class is not found, it falls back to a second class
 * that takes a numeric member id instead of a contact object. Every lookup here goes through
 * DBRXEmployeeTools or ContactLogic, and the class keeps no state of its own.
 */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

/**
 * 负责联系人用户信息显示
 */
public class ContactUtils {


    /**
     * Uses the stored display name for the account and falls back to the account id itself when
     * that name is null or empty, so a contact with no stored name shows its raw id.
     */
    public static String getShowName(String contactid) {
        String name = DBRXEmployeeTools.getInstance().getDisplayNameByAccount(contactid);
        if (TextUtils.isEmpty(name)) {
            name = contactid;
        }
        return name;
    }

    public static void initContactViews(TextView unameTextView, ImageView avatarImageView, String contactid) {
        // Returns only when both views are null; either view alone is filled independently of the
        // other.
        if (unameTextView == null && avatarImageView == null) {
            return;
        }
        if (unameTextView != null) {
            String contactName = getShowName(contactid);
            unameTextView.setText(contactName);
        }
        if (avatarImageView != null) {
            initContactImageView(avatarImageView, contactid);
        }
    }

    /**
     * The extra view is only written from inside the avatar path, so passing a null avatar view
     * leaves the extra view untouched even when it is non-null.
     */
    public static void initContactViews(TextView unameTextView, TextView up, ImageView avatarImageView, String contactid) {
        if (unameTextView == null && avatarImageView == null) {
            return;
        }
        if (unameTextView != null) {
            String contactName = getShowName(contactid);
            unameTextView.setText(contactName);
        }
        if (avatarImageView != null) {
            initContactImageView(avatarImageView, up, contactid);
        }
    }

    private static void initContactImageView(ImageView avatarImageView, String contactid) {
        initContactImageView(avatarImageView, null, contactid);
    }

    /**
     * When no employee record exists for the account, nothing is written and the views keep
     * whatever they showed before.
     */
    private static void initContactImageView(ImageView avatarImageView, TextView up, String contactid) {
        RXEmployee rxEmployee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(contactid);
        if (rxEmployee != null) {
            // The extra text view is shown at 14sp only when the record's value is non-empty;
            // otherwise its visibility and text are left as they were.
            if (up != null && !TextUtil.isEmpty(rxEmployee.getUp())) {
                up.setText(rxEmployee.getUp());
                up.setVisibility(View.VISIBLE);
                up.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            String photoUrl = rxEmployee.getUrl();
            String version = rxEmployee.getMd5();
            String sex = rxEmployee.getSex();
            // The record's md5 is passed as the avatar version next to its url, and sex is passed
            // alongside them for the avatar display.
            ImageLoaderUtils.displayChattingAvatarWithSex(version,photoUrl,avatarImageView,sex);
        }
    }

    /**
     * 根据ECContacts对象，通过反射的方式将参数传至对应模块内的Activity中
     *
     * @param context    上下文
     * @param memberid
     */
    public static void showPersoInfo(Context context, String memberid) {

        // Uses the cached contact when there is one; otherwise it builds a bare contact whose name
        // is the member id, so the detail screen always receives a non-null contact.
        ECContacts contact = ContactLogic.getCacheContact(memberid);
        if (contact == null) {
            contact = new ECContacts(memberid);
            contact.setUnm(memberid);
        }
        Intent intent = new Intent();
        try {
            // First choice: the contact is passed as a parcelable under "mobilecontact" with
            // "isEmployee" set to true.
            Class contactsDetail = Class.forName("com.yuntongxun.rongxin.ui.contact.EnterpriseContactDetailActivity");
            intent.setClass(context, contactsDetail);
            Bundle bundle = new Bundle();
            bundle.putParcelable("mobilecontact", contact);
            bundle.putBoolean("isEmployee",true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            try {
                // Fallback when the first class cannot be loaded. This screen takes "member_id" as
                // an int, so a non-numeric member id makes parseInt throw, and that is caught and
                // printed just like a missing class.
                Class contactsDetail = Class.forName("cn.com.beartech.projectk.act.contactHome.PersonalInformationContactActivity");
                intent.setClass(context, contactsDetail);
                intent.putExtra("member_id",Integer.parseInt(memberid));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The original ClassNotFoundException is printed after the fallback attempt, whether
            // or not the fallback succeeded.
            e.printStackTrace();
        }
    }
}
