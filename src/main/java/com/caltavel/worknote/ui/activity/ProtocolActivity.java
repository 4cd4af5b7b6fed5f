/*
 * Shows the work log protocol page from HttpConstant.NOTE_PROTOCOL_URL in a WebView under a back
 * toolbar, with a progress bar that follows page loading. Links open inside the same WebView, and
 * the back key walks back through its history before leaving the screen.
 */
package com.caltavel.worknote.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.HttpConstant;

/**工作日志协议*/
public class ProtocolActivity extends BaseActivity {
    private Toolbar toolbar;
    private ProgressBar pg;
    private WebView webv;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initView();
        setupBackToolbar(toolbar, (TextView) findViewById(R.id.toolbar_title), "工作日志协议");
        initData();
    }

    private void initData() {
        final WebSettings webSettings = webv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if expired, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webv.loadUrl(HttpConstant.NOTE_PROTOCOL_URL);
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the percentage while loading and is hidden once progress reaches
                // 100.
                if (newProgress == 100) {
                    pg.setVisibility(View.GONE);
                } else {
                    pg.setVisibility(View.VISIBLE);
                    pg.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page while the WebView has history; only after that does the
        // activity handle the key normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webv.canGoBack()) {
            webv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pg = (ProgressBar) findViewById(R.id.pg);
        webv = (WebView) findViewById(R.id.webv);
    }

}
