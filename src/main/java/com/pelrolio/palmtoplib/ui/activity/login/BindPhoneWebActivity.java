/*
 * Shows a web page for binding a phone number, under a title bar whose left control closes the
 * screen. onCreate inflates the layout, then initView sets up the WebView and installs the nested
 * client, and only then does initData request the page. This order means the settings and client
 * are already in place for the first load. When the activity is destroyed, the WebView's form data
 * and cache are cleared.
 */
package com.pelrolio.palmtoplib.ui.activity.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class BindPhoneWebActivity extends BaseSwipeBackActivity {
    private WebView webview;
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private String mCurrentUrl;
    private View view;

    /**
     * Static entry point: callers start this screen through ActivityUtils with only a Context, and
     * no extras are passed.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, BindPhoneWebActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_monitor);

        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        webview = findViewById(R.id.efos_webview);
        // Loads empty HTML first so the view starts blank until initData requests the real page.
        webview.loadDataWithBaseURL("about blank", "", "text/html", "utf-8", null);
        loadHistoryUrls.clear();
        WebSettings webSetting = webview.getSettings();
        // File access, JavaScript and DOM storage are enabled for the loaded page. LOAD_NO_CACHE
        // makes each load go to the network instead of the HTTP cache.
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new TestWebViewClient());

    }


    /**
     * The title bar is built on mActivity from the base class, and tapping its left area finishes
     * this activity, returning to whatever started it.
     */
    private void initTitleBar() {
        final TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.binded_phone));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPhoneWebActivity.this.finish();
            }
        });
    }

    /**
     * The page is loaded only when MethodUtil.judgeEmpty reports the URL as non-empty. The load is
     * followed by clearing form data and, through clearCache(true), the disk cache as well.
     */
    private void initData() {
        if (!MethodUtil.judgeEmpty("http://h5binding.example")) {
            webview.loadUrl("http://h5binding.example");
            webview.clearFormData();
            webview.clearCache(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.clearFormData();
        webview.clearCache(true);
        finish();
    }

    /**
     * Client that keeps navigation inside this WebView. Page start and finish only defer to the
     * base class, and load errors are ignored.
     */
    private class TestWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
        }

        /**
         * When the page asks to repost form data, the resend message is sent, so the POST is
         * repeated without asking the user.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {

            resend.sendToTarget();
        }
    }


}
