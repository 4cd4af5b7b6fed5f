/*
 * Hosts a WebView: startActivity packs the address and title into an intent, and onCreate wires
 * the title bar, then loads the address with JavaScript and DOM storage on. The back key steps
 * through the page history before it leaves the screen. The header's right label closes the screen
 * at once, while the back arrow goes through onBackPressed.
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

/**
 * 应用内网页（服务号文章、聊天中的网页消息）：extra "WEB_URL" 为地址，"title" 为标题。
 * 返回键先在网页历史中后退。
 */
public class WebActivity extends BaseActivity {
    public static final String WEB_URL = "WEB_URL";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * From a context that is not an Activity, such as an application or service context, the
     * new-task flag is added, because Android needs it to start an activity outside a task.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.head_tvTitle)).setText(title == null ? "" : title);
        TextView close = (TextView) findViewById(R.id.head_tvBeizhu);
        close.setText("关闭");
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);
        findViewById(R.id.goBack).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
        webView = (WebView) findViewById(R.id.communitywebview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Overview mode together with a wide viewport lets pages laid out for a desktop width fit
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar hides once progress reaches 100 and shows again when the next page
                // starts.
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Without the extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_tvBeizhu) {
            finish();
        } else if (v.getId() == R.id.goBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity so that its resources are released.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
