/*
 * Shows a web page in an embedded WebView, letting the page pick files and step back through its
 * own history. onCreate takes a URL from the intent extras, or a built-in page when there are no
 * extras. It cuts the URL at any semicolon, adds the current user's number and name as query
 * parameters, and loads it. A Chrome client stores the page's file-upload callback and launches a
 * system chooser. onActivityResult then hands the picked content back to that callback. onDestroy
 * detaches and destroys the WebView.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;

public class NoticeDetailActivity extends BaseActivity{
	/** 网页视图控件 */
	private WebView webView;
    /**
     * Pending upload callback from the page: set by each openFileChooser overload and consumed
     * once in onActivityResult, so a second request before a result replaces the first.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code that ties the chooser's result back to mUploadMessage in onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

	private ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coolpad_notice_webview);

		webView = (WebView) findViewById(R.id.communitywebview);
		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);

		// 获取传过来的参数
		String url = null;
		// When extras exist but hold no "url" key, url stays null and nothing is loaded.
		if (this.getIntent() != null&& this.getIntent().getExtras() != null) {
			Bundle bundle = this.getIntent().getExtras();
			// 加载传过来的URL
			url = bundle.getString("url");
		} else {
			// 没有参数时加载默认页面
			url = "http://m.portal.example/webadmin/ekpNewsGrouping/newsgrouping/infoGrouping/newslistpost.html";
		}

		if (url != null) {
			// 避证url中有;
			if (url.indexOf(";") > 0) {
				String newUrl = url.substring(0, url.indexOf(";"));
				url = newUrl;
			}

			Log.e("NoticeDetailActivity", "newUrl:" + url);

			// Chooses the separator for the user parameters: "page.html?a=1" gains "&id=...",
			// while "page.html" gains "?id=...".
			int index = url.indexOf("?");
			StringBuilder sb = new StringBuilder();
			sb.append(url);
			if (index > 0) {
				sb.append("&id=");
			} else {
				sb.append("?id=");
			}
			// Requires a current user on the application; its number and name are appended as they
			// are.
			sb.append(((QEApp) getApplication()).getCurrentUser().getEmpNo());
			sb.append("&employeeName=");
			sb.append(((QEApp) getApplication()).getCurrentUser().getEmpName());
			Log.e("NoticeDetailActivity", "url:" + sb.toString());

			// 在webView中加载指定URL
			webView.loadUrl(sb.toString());
		}

		 // Loads every link the page follows in this same WebView; returning true stops the
		 // WebView from also loading it itself.
		 webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在webView中重载指定URL
				view.loadUrl(url);
				// 表示请求已经被处理，不用再继续
				return true;
			}
		});

        WebChromeClient wvcc = new WebChromeClient() {
            // The one-argument and three-argument forms ask for images only, while the
            // two-argument form accepts any type; all three share mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

			// The bar follows load progress and is hidden when a load reports 100.
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		};
        webView.setWebChromeClient(wvcc);
		// 启用JS并支持缩放
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
	}

    /**
     * A cancelled pick or a result without data gives the callback null, so the page's pending
     * upload still completes. The field is then cleared so a later result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if(requestCode==FILECHOOSER_RESULTCODE){

            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
    }

	/** 获取返回键并执行返回上一页面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only when there is no earlier page does the
		// activity handle the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the WebView from the window's view tree before destroy(), since a WebView should
		// be detached before it is destroyed.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		webView.removeAllViews();
		webView.destroy();
	}
}
