/*
 * Shows the password-change page from Constant.UPDATE_PASSWORD_URL in a WebView, with JavaScript
 * and zoom controls turned on. A back control closes the screen.
 */
package com.pelrolio.palmtop.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.R;

public class UpdatePasswordActivity extends BaseActivity {
	WebView browser;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coustomwebview);
		browser=(WebView)findViewById(R.id.mywebview);//获取WebView对象
		browser.loadUrl(Constant.UPDATE_PASSWORD_URL);
		
		// On any SSL error the handler is cancelled, so the page does not load over that
		// connection and the user gets no prompt to continue.
		browser.setWebViewClient(new WebViewClient(){
		       @Override
		        public void onReceivedSslError(WebView view,
		                SslErrorHandler handler, SslError error) {
			       handler.cancel();//拒绝无效证书
			   }
		    });
	        WebSettings webSettings =browser.getSettings(); //获取设置对象
	        webSettings.setJavaScriptEnabled(true);//设置 JavaSript
	        webSettings.setSupportZoom(true);//设置可以缩放
	        webSettings.setBuiltInZoomControls(true);//启用内置的缩放特使
		
		findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdatePasswordActivity.this.finish();
				
			}
		});
	}

}
