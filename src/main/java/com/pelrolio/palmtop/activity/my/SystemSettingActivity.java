/*
 * Shows a swipe-back settings screen whose only built view is its title bar. The static
 * startActivity packs the isLast flag into a bundle and launches the screen. The logout path,
 * loginOut calling sendLoginOutMsg, broadcasts an application-destroy action locally, then starts
 * an Intent carrying the isMyNewTask extra and finishes this screen.
 */
package com.pelrolio.palmtop.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

public class SystemSettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private boolean isLast;
    private boolean setting;

    /**
     * Callers use this launcher so that isLast arrives in the extras under the key "isLast".
     */
    public static void startActivity(Context context, boolean isLast) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLast", isLast);
        ActivityUtils.startActivity(context, SystemSettingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getIntent());
        initData();
    }

    private void initView(Intent intent) {
        initTitleBar();
    }

    private void initTitleBar() {
        new TitleBarHolder(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    //退出登录
    private void loginOut() {
        sendLoginOutMsg();
    }

    //发送推出登录通知
    private void sendLoginOutMsg() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // the destroy notice.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.pelrolio.palmtop.APPLICATION_DESTROY_ACTION"));
        QEApp app = (QEApp) getApplication();
        Intent intentMy = new Intent();
        intentMy.putExtra("isMyNewTask", true);

        startActivity(intentMy);
        finish();
    }

    private void initData() {
    }
}
