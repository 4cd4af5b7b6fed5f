/*
 * Displays the member agreement: a title bar whose back button finishes the activity, and a
 * WebView that loads agreement.html from the app's bundled assets.
 */
package com.ralrizo.actvity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

/**
 * 会员协议
 */

public class AgreementActivity extends BaseActivity {

    /**
     * Static entry point, so callers do not build the intent themselves.
     */
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,AgreementActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        initData();
    }

    private void initView(){
        initTitleBar();
    }

    private void initTitleBar(){
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText("会员协议");

        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.this.finish();
            }
        });
    }

    private void initData(){
        WebView agreementWebView = (WebView)findViewById(R.id.agreement_webView);
        agreementWebView.loadUrl("file:///android_asset/agreement.html");
    }
}
