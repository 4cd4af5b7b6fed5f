/*
 * Shows one order's tracking page in a WebView. onCreate sets the layout, then initViews finds the
 * title, back icon and WebView, initWebView loads the intent's "LinkAddress" string with
 * JavaScript on, and bindListeners wires the back icon. initWebView must run after initViews,
 * because it uses the webView field that initViews assigns.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

public class ButlerOrderTrackingDetailActivity extends BaseActivity {
	private WebView webView;
	private ImageView backImage;
	LoadingHelper loadingHelper = null; 
	
	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.util_title_tv);
		titleText.setText(getResources().getString(
				R.string.butler_order_tracking_title));
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.butler_order_tracking_detail_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		loadingHelper= new LoadingHelper(this);
		// When the intent has no LinkAddress extra, or CommonUtils.isEmpty judges it empty,
		// nothing is loaded and the WebView stays blank.
		if (!CommonUtils.isEmpty(this.getIntent().getStringExtra("LinkAddress"))) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setWebViewClient(new TrackingWebViewClient(this));
			webView.loadUrl(this.getIntent().getStringExtra("LinkAddress"));
		}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new DetailBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bulter_order_tracking_detail);
		this.initViews();
		initWebView();
		this.bindListeners();
	}
}
