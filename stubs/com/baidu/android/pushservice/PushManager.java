// Stand-in for Baidu Push's PushManager: there is no push service, so starting it binds nothing (no channel id).
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i("PushManager", "push service not available, nothing bound for api key " + apiKey);
    }
}
