/*
 * Holds one shared EnterpriseManager object that stores an application Context and the host's
 * IEnterpriseCallBack, and offers static helpers that open EnterpriseContactDetailActivity. init
 * stores the context and registers a LoginReceiver for one broadcast action. setEnterpriseCallBack
 * installs the host's callback, and the contact fragments fetch it through getEnterpriseCallBack
 * before each action. The two detail helpers write the same Bundle keys ("voip", "mobilecontact",
 * "isEmployee") that the contact fragments read back from their arguments.
 */
package com.yuntongxun.plugin.rxcontacts.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import com.yuntongxun.plugin.rxcontacts.LoginReceiver;
import com.yuntongxun.plugin.rxcontacts.contact.EnterpriseContactDetailActivity;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;

public class EnterpriseManager {
    private static final String TAG = "EnterpriseManager";
    private Context mContext;
    private IEnterpriseCallBack iEnterpriseCallBack;
    private boolean isFirstInit = false;
    private static EnterpriseManager outInstance;

    /**
     * Creates the instance on the first call. Every static accessor goes through this method, so
     * the context and the callback live on one object.
     */
    public static EnterpriseManager getInstance() {
        if (outInstance == null) {
            synchronized (EnterpriseManager.class) {
                outInstance = new EnterpriseManager();
            }
        }
        return outInstance;
    }


    /**
     * Each call creates and registers a new LoginReceiver for the
     * "com.yuntongxun.action.intent.downloadenterprise" action. It also replaces the stored
     * context.
     */
    public static void init(Context context) {
        EnterpriseManager enterpriseManager = getInstance();
        enterpriseManager.mContext = context;
        LoginReceiver loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yuntongxun.action.intent.downloadenterprise");
        context.registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * 设置回调
     *
     * @param iEnterpriseCallBack
     */
    public static void setEnterpriseCallBack(IEnterpriseCallBack iEnterpriseCallBack) {
        // Replaces any earlier callback. After a null is set, every fragment action that checks
        // for a callback silently does nothing.
        getInstance().iEnterpriseCallBack = iEnterpriseCallBack;
    }

    public static IEnterpriseCallBack getEnterpriseCallBack() {
        return getInstance().iEnterpriseCallBack;
    }


    /**
     * Opens the detail screen for an enterprise employee. isEmployee is always true here, so the
     * fragments take their employee branch and read this value back from "voip" as an RXEmployee.
     */
    public static void doViewContactDetail(Context context, Parcelable id) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("voip", id);
        bundle.putBoolean("isEmployee", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen for a phone-book contact stored under "mobilecontact". The caller's
     * flag picks the branch. With true, the fragments use the "voip" entry, which this helper does
     * not set.
     */
    public static void doMobileContactDetail(Context context, ECContacts ecContacts, boolean isEmployee) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mobilecontact", ecContacts);
        bundle.putBoolean("isEmployee", isEmployee);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
