/*
 * Shows one WebView that loads the page named by the "efos_url" intent extra, with JavaScript, DOM
 * storage and file access enabled and caching off. onCreate builds the title bar and web settings
 * first, then reads the extra and loads it. TestWebViewClient keeps links inside the view, records
 * each distinct finished URL in loadHistoryUrls and tracks the latest one in mCurrentUrl. Form
 * data and cache are cleared after the load starts and again in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.operationmonitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.MethodUtil;

import java.util.ArrayList;

/**
 * 功    能: 运行监控 只有一个WebView,重写WebVIewClient中的onPageFinished方法
 */
@Route(path = "/operationmonitor/MonitorWebActivity")
public class MonitorWebActivity extends BaseSwipeBackActivity implements View.OnClickListener {


    private WebView webview;
    private View view;
    private String mCurrentUrl;
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    private String efos_url;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MonitorWebActivity.class);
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
        webview = (WebView) findViewById(R.id.efos_webview);

        // Loads empty HTML first, so the view has a page even when no URL extra is given.
        webview.loadDataWithBaseURL("about blank", "", "text/html", "utf-8", null);

        loadHistoryUrls.clear();
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load come from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new TestWebViewClient());
    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.run_title));
        // 后退
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        efos_url = getIntent().getStringExtra("efos_url");
        // With a missing or empty extra the method returns, leaving only the empty page loaded.
        if(MethodUtil.judgeEmpty(efos_url)) {
            return;
        }
        webview.loadUrl(efos_url);
        // loadUrl returns before the page loads, so these clears run while the new page is still
        // loading.
        webview.clearFormData();
        webview.clearCache(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.clearFormData();
        webview.clearCache(true);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){}
    }

    private class TestWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The contains check keeps loadHistoryUrls free of duplicates; empty URLs and
            // about:blank are never recorded.
            if (! loadHistoryUrls.contains(url) && !CommonTextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                loadHistoryUrls.add(url);
            }
            mCurrentUrl = url;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {

        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Resends the form data when a page that was reached by a POST is reloaded, with no
            // prompt to the user.
            resend.sendToTarget();
        }
    }
}
