/*
 * Shows a splash screen that installs a crash listener, asks for storage, phone-state and camera
 * permissions, and then opens one of two screens once at least two seconds have passed. onCreate
 * records the start time and creates the Handler. onResume sends the permission request through
 * AndPermission. The platform result is forwarded to AndPermission, which calls back onSucceed or
 * onFailed. On success a stored "isFirst" flag picks the target, and a Runnable is posted to open
 * it after whatever is left of the minimum display time. onDestroy removes any Runnable still
 * pending.
 */
package com.pelrolio.palmtoplib.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prinero.life.lib.firecrasher.CrashListener;
import com.prinero.life.lib.firecrasher.FireCrasher;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class WelcomeActivity extends BaseExActivity implements PermissionListener {

    /**
     * Request code for the permission request, used both on resume and when the request is sent
     * again after returning from settings.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Request code for the system settings dialog; onActivityResult matches it to know the user is
     * coming back from settings.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * All three permissions are requested together in one call.
     */
    final static String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};


    /**
     * Wall-clock time at onCreate; the navigation helpers subtract it from the current time to
     * measure how long the splash has been visible.
     */
    private long mStartTime;
    /**
     * Minimum time, in milliseconds, that the splash stays on screen before navigating.
     */
    private final static int SHOW_TIME_MIN = 2000;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mStartTime = System.currentTimeMillis();
        // The Handler is created only once, and all posts and removals below use this same
        // instance.
        if (mHandler == null)
            mHandler = new Handler();
        // The listener is registered on the Application rather than this activity. On a crash it
        // starts Bugly reporting, posts the throwable, and then passes the crashing activity to
        // recover.
        FireCrasher.install(this.getApplication(), new CrashListener() {
            @Override
            public void onCrash(Throwable ex, Activity activity) {
                CrashReport.startCrashReport();
                CrashReport.postCatchedException(ex);
                recover(activity);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because the request is made in onResume, it is sent again each time the activity comes
        // back to the foreground, including after a denial that did not end on the settings
        // screen.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSIONS)
                .permission(PERMISSIONS)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mActivity, rationale).show();
                    }
                }).send();
    }

    /**
     * When "isFirst" reads false the flow goes to GlideActivity, and when it reads true it goes to
     * LoginActivity. Both targets go through the same delayed navigation.
     */
    private void allPermissionsGranted() {
        if (!PreferencesUtils.getFieldBooleanValue("isFirst")) {
            gotoGlideActivity();
        } else {
            gotoLoginActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission only reaches onSucceed or onFailed on this listener if the platform result
        // is forwarded to it here.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        allPermissionsGranted();
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // The settings dialog appears only when at least one denied permission is permanently
        // denied. Otherwise nothing happens, and the next onResume asks again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    Runnable gotoLoginActivity = new Runnable() {
        @Override
        public void run() {
            // This removes any other pending copy of this Runnable, so repeated grants that posted
            // it more than once launch the screen only once.
            mHandler.removeCallbacks(this);
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing the splash keeps it out of the back stack.
            mActivity.finish();
        }
    };

    Runnable gotoGlideActivity = new Runnable() {
        @Override
        public void run() {
            // Same de-duplication as the login Runnable.
            mHandler.removeCallbacks(this);
            Intent intent = new Intent(WelcomeActivity.this, GlideActivity.class);
            startActivity(intent);
            mActivity.finish();
        }
    };

    private void gotoLoginActivity() {
        // Example: if permission is granted 500 ms after onCreate, delta is 500 and the launch is
        // posted with a 1500 ms delay. At 2500 ms it is posted with no delay, but it still runs
        // later on the Handler's queue.
        long delta = System.currentTimeMillis() - mStartTime;
        if (delta < SHOW_TIME_MIN) {
            mHandler.postDelayed(gotoLoginActivity, SHOW_TIME_MIN - delta);
        } else {
            mHandler.post(gotoLoginActivity);
        }
    }

    private void gotoGlideActivity() {
        // Same timing rule as gotoLoginActivity, applied to the GlideActivity Runnable.
        long delta = System.currentTimeMillis() - mStartTime;
        if (delta < SHOW_TIME_MIN) {
            mHandler.postDelayed(gotoGlideActivity, SHOW_TIME_MIN - delta);
        } else {
            mHandler.post(gotoGlideActivity);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both Runnables stops a delayed launch from starting a screen after the splash
        // has been destroyed.
        mHandler.removeCallbacks(gotoLoginActivity);
        mHandler.removeCallbacks(gotoGlideActivity);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user returns from the settings screen, the same permission request is sent
        // again so the new state is checked.
        if (requestCode == REQUEST_CODE_SETTING) {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSIONS)
                    .permission(PERMISSIONS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(mActivity, rationale).show();
                        }
                    }).send();
        }
    }
}
