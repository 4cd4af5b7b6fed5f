/*
 * `onCreate` sets the layout, then `initView` configures the title bar and the `WebView`, and then
 * `initData` loads the URL. This order matters, because `initData` uses the `webview` field that
 * `initView` assigns. The left title button and the hardware back key both walk the web history
 * first and only then leave. The right close button always finishes at once. After each page
 * finishes loading, the page's own title replaces the title bar text.
 */
package com.pelrolio.palmtop.ui.activity.collectionrate;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.base.BaseActivity;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.MethodUtil;

import java.util.ArrayList;

/**
 * Shows the page named by the "colrate_url" extra, which the static starter passes on.
 */
@Route(path = "/collectionrate/CollectionrateWebActivity")
public class CollectionrateWebActivity extends BaseActivity {

    private WebView webview;

    private View view;
    private String efos_url;
    private TitleBarHolder mTitleBar;
    private String mCurrentUrl;
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();

    /**
     * Stores the URL under the same "colrate_url" key that `initData` reads back.
     */
    public static void startActivity(Context context, String url){
        Bundle bundle = new Bundle();
        bundle.putString("colrate_url", url);
        ActivityUtils.startActivity(context,CollectionrateWebActivity.class, bundle);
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

        loadHistoryUrls.clear();

        //声明WebSettings子类
        WebSettings webSettings = webview.getSettings();

        // File access of every kind is turned off, while JavaScript and DOM storage are on,
        // because the pages are plain web content.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With `LOAD_NO_CACHE` each load goes to the network, and `initData` and `onDestroy` also
        // clear the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new TestWebViewClient());
    }

    private void initTitleBar() {
        mTitleBar = new TitleBarHolder(mActivity);
        // The title stays blank until `onPageFinished` supplies a non-empty page title.
        mTitleBar.mTitle.setText("");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the pages visited inside the `WebView` first; the activity
                // closes only when no history is left.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        mTitleBar.mRightImg.setVisibility(View.VISIBLE);
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_close_btn);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // When `MethodUtil.judgeEmpty` reports the extra as empty, nothing is loaded and the
        // `WebView` stays blank.
        efos_url = getIntent().getStringExtra("colrate_url");
        if (!MethodUtil.judgeEmpty(efos_url)) {
            webview.loadUrl(efos_url);
            // Form data and the cache are cleared straight after the load is issued;
            // `clearCache(true)` also removes the files on disk.
            webview.clearFormData();
            webview.clearCache(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the left title button: a back press first goes to the previous web page, and
        // only with no history falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webview.clearFormData();
        webview.clearCache(true);
        finish();
    }

    private class TestWebViewClient extends WebViewClient  {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        //开始加载网页时要做的工作
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        //加载完成时要做的工作
        @Override
        public void onPageFinished(WebView webView, String url) {
            //update toolBar
            super.onPageFinished(webView, url);
            String title = webView.getTitle();
            // Only a non-empty title replaces the text, so a page without a title keeps the
            // previous one.
            if (!MethodUtil.judgeEmpty(title)) {
                mTitleBar.mTitle.setText(title);
            }

        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend)
        {
            // A POST form is resent without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }
    }
}
