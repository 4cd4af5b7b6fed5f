/*
 * Shows the About Us settings screen: grade, welcome-page and version-update entries, plus a back
 * button. Clicking version update asks the server for the latest version. The callback posts a
 * message to the handler, and the handler then shows a toast or an update dialog. Accepting the
 * dialog hands the download URL to UserManager.startUpdater. The handler also handles a
 * download-error message sent from downLoadApk's worker thread; on that message it dismisses the
 * progress dialog that downLoadApk created.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.VersionInfo;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

import java.io.File;

public class SettingAboutUsActivity extends ECSuperActivity implements View.OnClickListener {

    private SettingItem help;
    private SettingItem grade;
    private SettingItem welcomePage;
    public SettingItem versionUpdate;

    /**
     * 下载的进度框
     */
    private ProgressDialog pd;
    /**
     * Message codes read by the handler's switch; each value must stay distinct.
     */
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_about_us, this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        grade = (SettingItem) findViewById(R.id.grade);
        grade.setOnClickListener(this);
        welcomePage = (SettingItem) findViewById(R.id.welcome_page);
        welcomePage.setOnClickListener(this);
        versionUpdate = (SettingItem) findViewById(R.id.version_update);
        // Shows the installed version next to the update entry.
        versionUpdate.setCheckText(getString(R.string.demo_current_version, RongXinApplicationContext.getVersion()));
        versionUpdate.setOnClickListener(this);
        //判断是否有新版本
        boolean updateB = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_UPDATE.getId(), false);
        if (updateB) {
            versionUpdate.setNewUpdateVisibility(true);
        } else {
            versionUpdate.setNewUpdateVisibility(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
        else if (v.getId() == R.id.grade) {
            ToastUtil.showMessage(R.string.tips_functions_notopen);
        }
        else if (v.getId() == R.id.welcome_page) {
            Intent intent = new Intent(this, WhatsNewActivity.class);
            startActivity(intent);
        }
        else if (v.getId() == R.id.version_update) {
            // Only the update entry makes a network request; the grade entry just shows a "not
            // open" toast.
            RequestUtils.checkUpdate(AppMgr.getUserId(), RongXinApplicationContext.getVersion(), "0", new SimpleCallBack<VersionInfo>() {
                @Override
                public void onGetResult(ResponseHead head, final VersionInfo versionInfo) {
                    // Nothing is shown unless the server reports success and the response has a
                    // version. Any other reply is silently ignored.
                    if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())&&versionInfo.getVersion()!=null) {
                        LogUtil.d("checkUpdate",versionInfo.toString());
                        // The result is sent to the handler as a message instead of touching views
                        // here, so the dialog or toast runs on the handler's thread. UPDATA_CLIENT
                        // carries the download URL in msg.obj.
                        if(DemoUtils.checkUpdater(versionInfo.getVersion())){
                            Message msg = new Message();
                            msg.what = UPDATA_CLIENT;
                            msg.obj=versionInfo.getUrl();
                            handler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = UPDATA_NONEED;
                            handler.sendMessage(msg);
                        }

                    }
                }
            });
        }
    }

    /**
     * 弹出对话框通知用户更新程序
     */
    protected void showUpdataDialog(final String url) {
        // Builds an alert whose confirm button starts the updater with the URL taken from the
        // UPDATA_CLIENT message.
        ECAlertDialog dialog = ECAlertDialog.buildAlert(this, R.string.settings_updater, null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserManager.startUpdater(SettingAboutUsActivity.this, url);
            }
        });
        dialog.setTitle(R.string.app_tip);
        dialog.show();
    }

    /**
     * 显示下载进度框
     */
    protected void downLoadApk() {
        // The dialog is kept in a field so the DOWN_ERROR branch of the handler can dismiss it
        // later.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.download_the_update));
        pd.show();

        // The worker thread only dismisses the dialog. Any exception from that call becomes a
        // DOWN_ERROR message, so the failure toast is shown through the handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    pd.dismiss();
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 安装APK
     */
    protected void installApk(File file) {
        // A VIEW intent with the Android package-archive MIME type passes the file to the system
        // package installer.
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 打开文件
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 提示更新消息的Handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_NONEED:
                    Toast.makeText(getApplicationContext(),getString(R.string.post_latest_version),
                            Toast.LENGTH_SHORT).show();
                    break;
                case UPDATA_CLIENT:
                    showUpdataDialog((String) msg.obj);
                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), getString(R.string.get_update_information_failed),
                            Toast.LENGTH_LONG).show();
                    break;
                // Calls dismiss on pd, so this code is only valid after downLoadApk has set the
                // field.
                case DOWN_ERROR:
                    Toast.makeText(getApplicationContext(), getString(R.string.download_failed),
                            Toast.LENGTH_LONG).show();
                    pd.dismiss();
                    break;
            }
        }
    };
}
