/*
 * Shows the privacy policy screen: a title bar whose back button closes the activity, and a
 * WebView that loads a bundled HTML page. startActivity launches it from any Context through
 * ActivityUtils.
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

public class PrivacyActivity extends BaseActivity {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PrivacyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
    }

    private void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText("隐私政策");
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        WebView webView = (WebView) findViewById(R.id.agreement_webView);
        // The page is read from the APK's assets folder through the android_asset file URL, so it
        // loads without a network connection.
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
