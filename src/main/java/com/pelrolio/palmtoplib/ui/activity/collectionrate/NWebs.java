/*
 * Shows a web page inside the app under a title bar. onCreate sets up the title bar, enables
 * JavaScript, DOM storage and file access, keeps every link inside the WebView, and then loads the
 * url extra. The title bar's back button and the hardware back key both step back through the page
 * history before leaving. The WebView is destroyed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.MethodUtil;

/**
 * In-app web page for module links ("/collectionrate/NWebs"): extras "url" and, optionally,
 * "title" (otherwise the page title is shown). Back goes back in the page history first.
 */
public class NWebs extends BaseExActivity {

    private WebView webview;
    private TitleBarHolder mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_monitor);
        // title is final because the WebChromeClient below reads it to decide whether the page's
        // own title may replace it.
        final String title = getIntent().getStringExtra("title");
        mTitleBar = new TitleBarHolder(this);
        // With no title extra, the bar starts empty until onReceivedTitle supplies the page title.
        mTitleBar.mTitle.setText(MethodUtil.judgeEmpty(title) ? "" : title);
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener uses webview, which is assigned below; that works only because
                // clicks arrive after onCreate has finished.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        webview = (WebView) findViewById(R.id.efos_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView and true is returned, so navigation stays
                // in the app instead of going to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title extra always wins; the page title is used only when no title extra was
                // given, and a null page title leaves the bar unchanged.
                if (MethodUtil.judgeEmpty(title) && pageTitle != null) {
                    mTitleBar.mTitle.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url the WebView stays blank; nothing else is loaded.
        if (!MethodUtil.judgeEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the title bar's back button: it goes back in history while
        // possible and otherwise falls through to the default, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released along
        // with the activity.
        webview.destroy();
        super.onDestroy();
    }
}
