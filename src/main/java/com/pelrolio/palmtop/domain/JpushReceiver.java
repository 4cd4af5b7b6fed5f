/*
 * Receives JPush broadcasts and dispatches on the intent action: registration,
 * notification-received, rich-push and connection actions are only logged, and a custom message is
 * also handed to processCustomMessage. When the user opens a notification, the Type and Id fields
 * from its JSON extra are forwarded through ARouter to the /common/ReceiverGetDetailActivity
 * route. printBundle formats every extra of each incoming intent for the debug log, reading typed
 * values for the keys it knows.
 */
package com.pelrolio.palmtop.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    public static final String ACTION_OPENACTIVITY = "openactivity";
    public static final String OPENURL = "openurl";

    /**
     * 打印所有的 intent extra 数据
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Keys other than the three known ones are read with getString, so non-string values show
        // up as null in the log.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged and skipped rather than parsed.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                  Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // Each field of the extra JSON becomes one line, so {"Type":"a"} gives
                // "key:cn.jpush.android.EXTRA, value: [Type - a]".
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                   // A malformed extra is logged and the loop goes on with the remaining keys, so
                   // one bad value doesn't lose the rest of the dump.
                   Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
      // printBundle runs for every broadcast before any action check, so the log shows all extras.
      Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
          Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
          Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
          Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
          Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
          Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            String extras = bundle.getString("cn.jpush.android.EXTRA");

            // Only a non-empty extra is parsed. Both Type and Id must be present, because
            // JSONObject.getString throws JSONException for a missing key, which skips navigation
            // and only prints the stack trace.
            if (!CommonTextUtils.isEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    String code = jsonObject.getString("Type");
                    String id = jsonObject.getString("Id");
                    // Type and Id are passed to the routed screen as string extras under the same
                    // names.
                    Postcard postcard = ARouter.getInstance().build("/common/ReceiverGetDetailActivity");

                    postcard .withString("Type", code)
                            .withString("Id", id)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
          Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent directly; a missing extra counts as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
          Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
