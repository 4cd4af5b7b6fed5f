/*
 * Shows the fixed about-us layout under a title bar whose left area closes the screen. No other
 * interaction is wired; onClick and onDestroy add nothing beyond their base behaviour.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

public class AboutUsActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, AboutUsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView(){
        initTitleBar();
    }
    private void initTitleBar() {
        // initView runs after setContentView, so the title bar holder is built once
        // activity_about_us is in place.
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.about_us));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
