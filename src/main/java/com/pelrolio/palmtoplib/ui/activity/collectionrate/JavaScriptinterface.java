/*
 * Exposes close and scanCode to page script. Each one posts its work to the activity's UI thread,
 * because finishing an activity or starting another one must run there.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;

/**
 * 收缴率等网页调用本地方法的桥（注入名 "prinero"）：关闭页面、打开扫码。JS 调用在后台线程到达，转到界面线程执行。
 */
public class JavaScriptinterface {
    /**
     * The activity that is finished by close and used to launch the scanner in scanCode.
     */
    private final Activity activity;

    public JavaScriptinterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void scanCode() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomepageScannerActivity.startActivity(activity, true);
            }
        });
    }
}
