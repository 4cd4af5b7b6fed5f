/*
 * Serves as the startup screen. On create, a background thread sets up push registration and
 * uploads a crash log. Each time the screen is shown, it asks for storage, phone-state and camera
 * permissions through AndPermission. Once all are granted, a first launch opens GlideActivity;
 * otherwise NRefreshToken checks the login, and success starts MessageService and opens
 * MainActivity while failure opens the login screen. mPermissionRequested keeps one visible period
 * from asking twice: onStop clears it, and returning from the settings screen sends its own
 * request.
 */
package com.pelrolio.palmtop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.biz.NRefreshToken;
import com.ralrizo.utils.Nutils;
import com.prinero.life.lib.base.StatusBarCompat;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.push.HuaWeiPushHelper;
import com.pelrolio.palmtop.push.XiaoMiPushHelper;
import com.pelrolio.palmtop.utils.LogFileUtil;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.ui.activity.login.GlideActivity;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

public class WelcomeActivity extends BaseExActivity implements PermissionListener {

    /**
     * Used by every permission request here, including the one repeated after the settings screen.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Request code of the settings dialog; onActivityResult matches on it to ask again once the
     * user comes back.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};

    public static final String startLanuch = WelcomeActivity.class.getName();


    private final String TAG = "WelcomeActivity";
    /**
     * Set in onResume before asking and cleared in onStop, so one visible period sends at most one
     * request from onResume.
     */
    private boolean mPermissionRequested;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        StatusBarCompat.compat(this);

        // Runs push setup and the crash upload off the main thread; errors from log setup or the
        // upload are only printed and do not block startup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initPush();
                try {
                    new LogFileUtil(WelcomeActivity.this);
                    // The LogFileUtil constructor runs first, and the upload happens only when
                    // getCrashLogPath then reports a non-empty path.
                    if (!SystemUtil.isEmpty(LogFileUtil.getCrashLogPath())) {
                        uploadCrashLog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void gotoLoginOrMain() {

      // The outcome arrives through the callback: success sets things up and opens the main
      // screen, failure opens login.
      new NRefreshToken(WelcomeActivity.this, new NRefreshToken.CallBack() {
          @Override
          public void refreshSuccess() {
              //进入主界面之前，先获取系统码
              Nutils.initSysConstant();
			  SPUtil spUtil = new SPUtil(mActivity);
			  // Stores outLogin as false before MessageService starts and the main screen opens.
			  spUtil.putBoolean("outLogin", false);

			  Intent serviceIntent = new Intent(mActivity, MessageService.class);
              startService(serviceIntent);
              gotoMainActivity();
          }

          @Override
          public void refreshFail() {
              gotoLoginActivity();
          }

      }).startCheckLogin();
    }

    private void gotoGlideActivity() {
        Intent intent = new Intent(this, GlideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Each of the navigation methods finishes this screen, so Back does not return to it.
        mActivity.finish();
    }

    private void gotoLoginActivity() {

		NewLoginActivity.startActivity(mActivity);
        mActivity.finish();
    }

    private void gotoMainActivity() {
        Intent toMain = new Intent(mActivity, MainActivity.class);
        startActivity(toMain);
        mActivity.finish();
    }

    /**
     * Scans the crash log folder and uploads at most one file, the first one found whose date part
     * compares below today's short date, then stops.
     */
    private void uploadCrashLog() {
        try {
            String stringDateShort = TimeUtils.getStringDateShort();
            // 遍历目标文件夹
            File target = new File(LogFileUtil.getCrashLogPath());
            File[] files = target.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {

                        String name = file.getName();
                        LogUtils.i(TAG, "onCreate: 获取所有的文件名： " + name);
                        if (!TextUtils.isEmpty(name)) {
                            // Takes the text between the last underscore and the last four
                            // characters; for "crash_D.txt" it yields "D". A name of fewer than
                            // four characters makes substring throw, the outer catch prints it,
                            // and the scan ends.
                            String substring = name.substring(name.lastIndexOf("_") + 1, name.length() - 4);
                            int compare_date = TimeUtils.compare_date(substring, stringDateShort);
                            if (compare_date < 0) {
                                // Joins the folder path and the name directly, so this finds the
                                // listed file only when getCrashLogPath ends with a separator.
                                File file1 = new File(LogFileUtil.getCrashLogPath() + name);
                                if (file1.exists()) {
                                    HttpUrlHelper.uploadCrashLogTxt(WelcomeActivity.this, file1);
                                }
                                LogUtils.i(TAG, "onCreate: " + substring + "      " + compare_date);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Each push helper is used only when SystemUtil reports the matching device type, and the
     * alias helper also needs a non-empty identifier.
     */
    private void initPush() {
        String imei = SystemUtil.getIMEI(mActivity);
        Log.i(TAG, "initPush: 小米 " + imei);
        if (SystemUtil.isXiaomiDevices()) {
            if (!TextUtils.isEmpty(imei)) {
                Log.i(TAG, "initPush: 小米推送的别名 " + imei);
                new XiaoMiPushHelper().setAlias(WelcomeActivity.this, imei);
            }
        }
        Log.i(TAG, "initPush:是否是华为设备： "+SystemUtil.isHuaweiDevices() );
        if (SystemUtil.isHuaweiDevices()){
            HuaWeiPushHelper.getInstance().startConnect(WelcomeActivity.this);
        }
    }


    @Override
    protected void onResume() {
        LogUtils.e(TAG, "onResume: welcome" + QEApp.getInstance().isFisrt);
        // Clears the app-wide first flag on the first resume; later resumes leave it false.
        if (QEApp.getInstance().isFisrt) {
            QEApp.getInstance().isFisrt = false;
        }
        super.onResume();
        // A request is already pending or answered for this visible period, so none is sent again.
        if (mPermissionRequested) {
            return;
        }
        mPermissionRequested = true;

        try {
            // Permissions are asked once each time the screen is shown. If the request throws, the
            // user goes to login.
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSIONS)
                    .permission(PERMISSIONS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mActivity, rationale).show();

                        }
                    })
                    .send();
        }catch (Exception e){
            e.printStackTrace();
            gotoLoginActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to AndPermission, which calls back onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请权限通过以后
     */
    private void allPermissionsGranted() {
        // A false isFirst preference is treated as the first launch and leads to GlideActivity.
        boolean isFirst = PreferencesUtils.getFieldBooleanValue("isFirst");
        Log.i(TAG, "allPermissionsGranted: 权限全部通过了"+isFirst);
        if (!isFirst) {
            // 首次启动
			gotoGlideActivity();
        } else {
            // 不是首次启动，判断是否登录
            gotoLoginOrMain();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so the next onResume asks for permissions again.
        mPermissionRequested = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from RxBus as the screen is destroyed.
        RxBus.getInstance().unRegister(this);
    }

    private void initOKHttp() {
    }

    private void initYYZN_SDK() {
    }


    @Override
    public void onSucceed(int requestCode,  List<String> grantPermissions) {
        // Reached only when the request succeeds, and this is the only path from here to the next
        // screen.
        allPermissionsGranted();
    }

    @Override
    public void onFailed(int requestCode,  List<String> deniedPermissions) {
        // The settings dialog appears only when a denied permission is set to never ask again.
        // Otherwise nothing happens until the screen is shown again and asks again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING) {
            // onActivityResult runs before onResume, so setting the flag here keeps onResume from
            // sending a second request next to this one.
            mPermissionRequested = true;
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSIONS)
                    .permission(PERMISSIONS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mActivity, rationale).show();
                        }
                    })
                    .send();
        }

    }
}
