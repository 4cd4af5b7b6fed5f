package com.pelrolio.palmtop.activity.butler;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the tracking page's links inside the screen's WebView, with the loading indicator while a page loads. */
class TrackingWebViewClient extends WebViewClient {
	private final ButlerOrderTrackingDetailActivity activity;

	TrackingWebViewClient(ButlerOrderTrackingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingHelper.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingHelper.dismiss();
	}
}
