/*
 * Shows the splash screen and asks for storage, phone-state and camera permissions on every
 * resume. Once they are all granted, it opens one of two screens chosen by a stored flag.
 * Navigation is posted on a Handler so the splash stays visible at least SHOW_TIME_MIN ms, counted
 * from onCreate. If a permission is permanently denied, a settings dialog is shown, and coming
 * back from it with REQUEST_CODE_SETTING repeats the request. onCreate also installs a crash
 * listener that reports caught crashes through Bugly.
 */
package com.pelrolio.palmtop.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.firecrasher.CrashListener;
import com.prinero.life.lib.firecrasher.FireCrasher;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 启动页
 */
@Route(path = "/login/WelcomeActivity")
public class WelcomeActivity extends BaseExActivity implements PermissionListener {

    private Handler mHandler;
    /**
     * Set in onCreate. Both goto methods subtract it from the current time to work out how long to
     * delay.
     */
    private long mStartTime;
    private final static int SHOW_TIME_MIN = 2000; // 启动页面显示的最短时间
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Request code of the system settings dialog opened in onFailed. onActivityResult matches on
     * it to ask for the permissions again.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mStartTime = System.currentTimeMillis();
        // Created once. The two Runnables and onDestroy all use it, so it must exist before any
        // navigation is posted.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // On a crash the listener starts Bugly, reports the throwable, and then calls recover with
        // the activity that crashed.
        FireCrasher.install(this.getApplication(), new CrashListener() {
            @Override
            public void onCrash(Throwable ex, Activity activity) {
                CrashReport.startCrashReport();
                CrashReport.postCatchedException(ex); // bugly会将这个throwable上报
                recover(activity);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the settings screen. Results come
        // back through onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSIONS)
                .permission(PERMISSIONS)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // When a rationale is due, shows AndPermission's stock rationale dialog
                        // for the given Rationale.
                        AndPermission.rationaleDialog(mActivity, rationale).show();
                    }
                })
                .send();
    }

    private void allPermissionsGranted() {
        // A false value opens GlideActivity and a true value opens LoginActivity. Either way the
        // switch waits for the minimum splash time.
        boolean isFirst = PreferencesUtils.getFieldBooleanValue("isFirst");
        if (!isFirst) {
            gotoGlideActivity();
        } else {
            gotoLoginActivity();
        }
    }

    private void login() {
        String memberCode = PreferencesUtils.getFieldStringValue("memberCode");
        String userName = PreferencesUtils.getFieldStringValue("userName");
        String strPwd = PreferencesUtils.getFieldStringValue("strPwd");
        SystemBiz.login(this, memberCode, userName, strPwd);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AndPermission, which calls back onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    Runnable gotoLoginActivity = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending post of this same Runnable, so the target activity is not
            // started twice, for example if permissions succeed on two resumes.
            mHandler.removeCallbacks(this);
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            mActivity.finish();
        }
    };

    Runnable gotoGlideActivity = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            Intent intent = new Intent(WelcomeActivity.this, GlideActivity.class);
            startActivity(intent);
            mActivity.finish();
        }
    };


    /**
     * Worked example: if permissions come back 600 ms after onCreate, loadingTime is 600 and the
     * Runnable is delayed 2000 - 600 = 1400 ms. At 2500 ms it is posted with no delay.
     */
    private void gotoLoginActivity() {
        long loadingTime = System.currentTimeMillis() - mStartTime;
        if (loadingTime < SHOW_TIME_MIN) {
            mHandler.postDelayed(gotoLoginActivity, SHOW_TIME_MIN - loadingTime);
        } else {
            mHandler.post(gotoLoginActivity);
        }
    }

    private void gotoGlideActivity() {
        long loadingTime = System.currentTimeMillis() - mStartTime;
        if (loadingTime < SHOW_TIME_MIN) {
            mHandler.postDelayed(gotoGlideActivity, SHOW_TIME_MIN - loadingTime);
        } else {
            mHandler.post(gotoGlideActivity);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending navigation, so a splash closed within the 2000 ms window does not start
        // the next screen afterwards.
        mHandler.removeCallbacks(gotoLoginActivity);
        mHandler.removeCallbacks(gotoGlideActivity);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SETTING: {
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSIONS)
                        .permission(PERMISSIONS)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(mActivity, rationale).show();
                            }
                        })
                        .send();
                break;
            }
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        allPermissionsGranted();
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Only permanently denied permissions get the settings dialog. For other denials nothing
        // happens here, and the request is repeated on the next onResume.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .show();
        }
    }

}
