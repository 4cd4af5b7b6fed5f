/*
 * Shows a web page inside the app: the URL comes from the launching intent's "efos_url" extra, and
 * pages load with JavaScript and DOM storage on and no HTTP cache. onCreate sets the layout,
 * configures the WebView and title bar in initView, and then loads the URL in initData. That order
 * is needed because initData uses the webview field that initView assigns. The WebViewClient keeps
 * navigation inside the same view, resubmits forms without asking, and records each distinct
 * finished URL in loadHistoryUrls.
 */
package com.pelrolio.palmtoplib.ui.activity.operationmonitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class MonitorWebActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private View view;
    private WebView webview;

    /**
     * Holds each distinct finished page URL, in first-load order; empty URLs and about:blank are
     * left out.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    /**
     * Launches the screen without extras, so initData finds no "efos_url" and nothing is loaded.
     */
    public static void startActivity(Context context){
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
        // Empty HTML is loaded first, so the view shows a blank page until initData loads the real
        // URL.
        webview.loadDataWithBaseURL("about blank", "", "text/html", "utf-8", null);
        loadHistoryUrls.clear();
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        //打开DOM Storage
        settings.setDomStorageEnabled(true);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new TestWebViewClient());
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.run_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        String url = getIntent().getStringExtra("efos_url");
        // Loading happens only when the extra is present and not empty. Form data and the cache
        // are cleared right after loadUrl is called.
        if (!MethodUtil.judgeEmpty(url)) {
            webview.loadUrl(url);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quality_bottom_cache) {
        }
    }


    private class TestWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The requested link is loaded into this same view, so navigation stays inside the
            // activity.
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
            // A URL is recorded only the first time it finishes loading. For example, a page that
            // finishes twice is added once, and an "about:blank" finish is never added.
            if (!loadHistoryUrls.contains(url) && !CommonTextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                loadHistoryUrls.add(url);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // The form is resubmitted at once, without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }


}
