/*
 * Shows a web page whose URL arrives in the intent under the colrate_url key, set by
 * startActivity. The title comes from a "title" extra when one is present, and otherwise from the
 * first loaded page's title. Links whose host differs from the starting URL's host are handed to
 * an outside app, since the page exposes a native interface named prinero. The back key and the
 * back area walk back through web history before closing.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltavel.worknote.ui.activity.BaseActivity;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class CollectionrateWebActivity extends BaseActivity{

    private WebView webview;
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private String titleString; // webview的title
    private TitleBarHolder mTitleBar;

    /**
     * Extra key shared by startActivity, initData and the link host check in
     * shouldOverrideUrlLoading.
     */
    private static final String COLRATE_URL = "colrate_url";

    /**
     * Puts the URL under the shared key so that initData and the link filter can find it. No title
     * extra is added here.
     */
    public static void startActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(COLRATE_URL, url);
        ActivityUtils.startActivity(context, CollectionrateWebActivity.class, bundle);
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
        loadHistoryUrls.clear();

        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setJavaScriptEnabled(true); // 允许执行js脚本
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        // 监听webview是否加载完毕
        webview.setWebViewClient(new TestWebViewClient());
        // 使js中可以调用本地java方法
        webview.addJavascriptInterface(new JavaScriptinterface(this), "prinero");
    }

    private void initTitleBar() {
        mTitleBar = new TitleBarHolder(this);
        // The title stays empty until an intent title or a page title is available.
        mTitleBar.mTitle.setText("");  // 刚进来默认
        // 回退
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        // 关闭
        mTitleBar.mRightImg.setVisibility(View.VISIBLE);
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_close_btn);
        // The close icon finishes the activity straight away, whatever the web history holds.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        String url=getIntent().getStringExtra(COLRATE_URL);
        // The title is read only when a "title" extra exists. Callers using startActivity get the
        // page title instead, because that helper never adds one.
        if (getIntent().hasExtra("title")){
            titleString=getIntent().getStringExtra("title");
        }

        // With no URL, nothing is loaded and the page stays blank.
        if (!MethodUtil.judgeEmpty(url)) {
            webview.loadUrl(url);
            webview.clearFormData();
            webview.clearCache(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Form data and cache are cleared both after the first load and when the activity is
        // destroyed.
        webview.clearFormData();
        webview.clearCache(true);
        finish();
    }

    private class TestWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String s) {
            // 其他站点的链接交给系统浏览器，不在带有本地接口（prinero）的页面里打开
            String host = Uri.parse(getIntent().getStringExtra(COLRATE_URL)).getHost();
            if (host == null || !host.equalsIgnoreCase(Uri.parse(s).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException ignored) {
                    // 没有能打开该链接的应用
                }
                return true;
            }
            // Same-host links are loaded in this WebView.
            webView.loadUrl(s);
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // 未传入标题时使用网页标题
            if (CommonTextUtils.isEmpty(titleString)) {
                titleString = view.getTitle();
            }
            if (!MethodUtil.judgeEmpty(titleString)) {
                mTitleBar.mTitle.setText(titleString);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form resubmission is always sent again without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load when an SSL error occurs.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
