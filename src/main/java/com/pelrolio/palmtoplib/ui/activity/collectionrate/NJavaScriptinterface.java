/*
 * Bridge methods close, goBack and showToast each wrap their action in a Runnable passed to
 * runOnUiThread, because finishing the activity, navigating the WebView and showing a toast all
 * need the main thread.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 网页调用本地方法的桥（addJavascriptInterface 注入）：关闭页面、返回上一页、弹出提示。
 * JS 调用在后台线程到达，这里都转到界面线程执行。webView 可为 null，此时返回即关闭页面。
 */
public class NJavaScriptinterface {
    private final Activity activity;
    /**
     * May be null; goBack then skips in-page history and goes straight to the activity's back
     * handling.
     */
    private final WebView webView;

    public NJavaScriptinterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** 关闭当前网页 */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /** 网页内能后退就后退，否则按返回键处理 */
    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // Falls back to the activity's own back handling, which finishes it unless the
                    // activity overrides onBackPressed.
                    activity.onBackPressed();
                }
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new Toast is made on each call, unlike YSToast, so rapid calls show one after
                // another instead of replacing each other.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
