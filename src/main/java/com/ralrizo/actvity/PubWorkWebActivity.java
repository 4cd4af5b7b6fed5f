/*
 * Shows one web page, passed in by URL, in a WebView with a title bar, a progress bar and a close
 * button. Links to the starting page's host stay in the view, and links to other hosts go to
 * external apps. startActivity packs the URL and title into the intent, and onCreate reads them
 * and calls initView before initWebView, because initWebView needs the webView and progressBar
 * fields that initView looks up. Page alerts appear in a custom dialog whose confirm button closes
 * the activity, and files the page asks for come back through onActivityResult to the callback the
 * chooser stored.
 */
package com.ralrizo.actvity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caltavel.worknote.ui.activity.BaseActivity;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.ui.activity.collectionrate.NJavaScriptinterface;

public class PubWorkWebActivity extends BaseActivity {
	public static final String WEB_URL = "WEB_URL";
	private ProgressBar progressBar;// 进度条
	private WebView webView;
	String url;

	/**
	 * Both extras are read back in onCreate; a null title is shown as the text "null" because
	 * initView joins it to an empty string.
	 */
	public static void startActivity(Activity act, String url,String title) {
		Intent intent = new Intent(act, PubWorkWebActivity.class);
		intent.putExtra(WEB_URL, url);
		intent.putExtra("title", title);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity);
		// Kept in a field because isSameHost and onBackPressed both compare against this starting
		// URL.
		url = getIntent().getStringExtra(WEB_URL);
		String title = getIntent().getStringExtra("title");
		initView(title);
		initWebView(url);
	}

	/**
	 * Shows the page's alert text in a dialog that an outside touch does not cancel; its confirm
	 * button closes the whole activity, not just the dialog.
	 */
	private void customDialog(String result) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		@SuppressLint("InflateParams") View view = View.inflate(this, R.layout.dialogview, null);
		view.findViewById(R.id.dialogsure).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) view.findViewById(R.id.dialogtitle2)).setText(result);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Three fifths of screen width, e.g. 600 px on a 1000 px wide screen, drawn at 70%
		// opacity.
		lp.width = getResources().getDisplayMetrics().widthPixels * 3 / 5;
		lp.alpha = 0.7f; // 透明度
		window.setGravity(Gravity.CENTER);
		window.setContentView(view);
		window.setBackgroundDrawableResource(R.drawable.ncircular);
		// The attributes are written back last so the width, alpha and gravity set above apply to
		// the shown window.
		window.setAttributes(lp);
	}

	/**
	 * Looks up the views that initWebView and the back handlers use, so it has to run before
	 * initWebView.
	 */
	private void initView(String title) {
		webView = (WebView) findViewById(R.id.communitywebview);
		progressBar = (ProgressBar) findViewById(com.ralrizo.base.R.id.progress_horizontal);
		TextView textView = (TextView) findViewById(R.id.head_tvTitle);
		textView.setText(""+title);
		TextView textView1 = (TextView) findViewById(R.id.head_tvBeizhu);
		textView1.setText("关闭");
		textView1.setVisibility(View.VISIBLE);
		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The header arrow goes through onBackPressed, so it steps back through page history just
		// as the system back key does.
		findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	@SuppressLint({"JavascriptInterface", "NewApi", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
	private void initWebView(String url) {
		// The start URL is loaded first, and the clients below then handle later navigations and
		// progress updates.
		webView.loadUrl(url);

		// 添加客户端支持
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link to a different host is opened with ACTION_VIEW and the current page stays
				// put; hosts match case-insensitively, so Example.com and example.com count as the
				// same. If no app can take the link, only a log line is written.
				if (!isSameHost(url)) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Log.e("WebActivity", "no activity for url");
					}
					return true;
				}
				view.loadUrl(url);// 强制让页面在这个webView里加载
				return false;
			}
		});
		/**
		 * 如果该类实现了一个特殊的回调 onshowfilechooser(),就会在处理标签时被调用。
		 * 默认实现,只需要一个应用程序的客户端,并 将它/她自己,作为结果。
		 * */
		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {// 载入进度改变而触发
				super.onProgressChanged(view, progress);
				progressBar.setProgress(progress);
				// Progress runs from 0 to 100; the bar is hidden on reaching 100 and nothing here
				// shows it again for later loads.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {
				// Cancelling the JsResult lets the page script go on at once, and returning true
				// stops the WebView's own alert; the message is shown by customDialog instead.
				result.cancel();
				customDialog(message);
				return true;// 重写后点击alert按钮剧不会关闭对话框了，,设置返回值为true
			}

			// The undocumented magic method override
			// Eclipse will swear at you if you try to put @Override here
			protected void openFileChooser(ValueCallback uploadMsg,
										   String acceptType) {

				// The older chooser entry points keep the single-Uri callback in mUploadMessage
				// and ask for an image with FILECHOOSER_RESULTCODE, which onActivityResult
				// answers.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}

			protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "File Chooser"),

						FILECHOOSER_RESULTCODE);

			}

			@Override
			public boolean onShowFileChooser(
					WebView webView, ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				// A callback still waiting is answered with null first, so the page is not left
				// waiting on a chooser that will never report back.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}

				uploadMessage = filePathCallback;

				Intent intent = fileChooserParams.createIntent();
				try {
					startActivityForResult(intent, REQUEST_SELECT_FILE);
				} catch (ActivityNotFoundException e) {
					// If no app can pick a file, the callback is dropped and returning false tells
					// the WebView the request was not handled.
					uploadMessage = null;
					Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
					return false;
				}
				return true;
			}

		};
		webView.setWebChromeClient(webChromeClient);
		// 启用支持javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);// 将图片调整到适合webview的大小
		// Page scripts can reach NJavaScriptinterface under the name android.
		webView.addJavascriptInterface(new NJavaScriptinterface(this, null),"android");

	}

	/**
	 * Returns false when either URL is null or the starting URL has no host, so such links are
	 * handed to an external app.
	 */
	private boolean isSameHost(String target) {
		if (this.url == null || target == null) return false;
		String host = Uri.parse(this.url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
	}

	@Override
	public void onBackPressed() {
		if (webView != null) {
			if (webView.canGoBack()) {
				if(webView.getUrl().equals(this.url)) {
					super.onBackPressed();
				}else{
					webView.goBack();
				}
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		webView.removeAllViews();
		webView.destroy();
	}

	/**
	 * mUploadMessage serves the older openFileChooser path and uploadMessage serves
	 * onShowFileChooser; each is cleared once it has been answered.
	 */
	private ValueCallback<Uri> mUploadMessage;
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;
	private final static int FILECHOOSER_RESULTCODE = 2;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On Lollipop and later only REQUEST_SELECT_FILE results are handled; parseResult turns
		// the result into a Uri array, or null when the user cancels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE) {
				if (uploadMessage == null)
					return;
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				uploadMessage = null;
			}
		}

		else if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;

			// A cancelled or empty result passes null, which still ends the page's wait on its
			// file input.
			Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;

			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else {
			// Below Lollipop, any request code other than FILECHOOSER_RESULTCODE shows this toast.
			Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
		}
	}
}
