/*
 * Static helpers that hand a phone number to the system. One opens a message composer addressed to
 * the number; the other starts a call directly.
 */
package com.yuntongxun.plugin.rxcontacts.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.rxcontacts.R;

public class PhoneNumUtils
{

    /**
     * Opens the composer with no prefilled text.
     */
    public static void startSystemMessage(Context context, String phoneNum)
    {
        startSystemMessage(context,phoneNum,null);
    }

    /**
     * 短信
     *
     * @param context 上下文
     * @param phoneNum 电话号
     */
    public static void startSystemMessage(Context context, String phoneNum ,String bodyString)
    {
        Uri smsToUri = Uri.parse("smsto:" + phoneNum);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                smsToUri);
        // A null or empty body adds no sms_body extra, so the composer opens blank.
        if(!TextUtils.isEmpty(bodyString)){
            sendIntent.putExtra("sms_body", bodyString);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
        {
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(sendIntent);
    }


    /**
     * @param phoneNum
     * @param context
     *            直接拨打电话
     */
    public static void startCalling(String phoneNum, Context context)
    {
        // ACTION_CALL places the call without a dialer confirmation and needs the CALL_PHONE
        // permission. Any exception from starting it, such as a missing permission, is printed and
        // shown as a toast instead.
        try
        {
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phoneNum));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil.showMessage(R.string.toast_call_phone_error);
        }
    }
}
