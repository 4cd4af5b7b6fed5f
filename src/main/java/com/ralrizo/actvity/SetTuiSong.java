/*
 * Settings screen that sends each row's tap to agreement and privacy pages, data sync, password
 * change, cache clearing, a version check or logout. When it opens, a worker thread measures the
 * private-message directory and posts the formatted size to the label. Clearing the cache deletes
 * that directory and Glide's disk cache. The version check posts JSON to the server and, depending
 * on the reply, shows a toast, shows an update dialog or starts a download through messageService.
 * Logout clears the stored login state and sends a local broadcast.
 */
package com.ralrizo.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.manger.FileManager;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.VersionControl;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.dialog.CommonDialog;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;

import org.json.JSONException;

public class SetTuiSong extends BaseActivity implements View.OnClickListener {


    private static final String TAG = SetTuiSong.class.getSimpleName();
    /**
     * Label for the private-message directory size; the onCreate worker thread fills it and the
     * clear-cache confirm button blanks it.
     */
    TextView tvFileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelrolio.palmtop.R.layout.f_mine_sub);
        findViewById(R.id.datasync).setOnClickListener(this);
        findViewById(R.id.clearcache).setOnClickListener(this);
        findViewById(R.id.checkup).setOnClickListener(this);
        findViewById(R.id.outlogin).setOnClickListener(this);
        findViewById(R.id.goBack).setOnClickListener(this);
        findViewById(R.id.modifypwd).setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        TextView mtvVisionName = findViewById(R.id.checkup2);
        TextView mCenterTitle = findViewById(R.id.head_tvTitle);
        // Fixed version text, the same literal that versionControl compares against the server's
        // versionNum.
        mtvVisionName.setText("6.3.3");
        mCenterTitle.setText(getString(R.string.ccpg_setting));

        tvFileSize = findViewById(R.id.file_size);
        // Measuring the directory walks the filesystem, so it runs off the main thread, and only
        // the runOnUiThread block touches the view.
        new Thread() {
            @Override
            public void run() {
                String size = getIMFileSize();
                // An empty string (directory missing or measurement failed) or "0B" leaves the
                // label at its layout default.
                if (TextUtils.isEmpty(size) || "0B".equals(size)) {
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvFileSize.setText(size);
                        }
                    });
                    LogUtils.i(TAG, "onCreate: 文件大小： " + size);
                }
            }
        }.start();

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; an id with no case here is ignored.
        switch (v.getId()) {
            case R.id.agreement://软件许可
                AgreementActivity.startActivity(mActivity);
                break;

            case R.id.privacy://隐私政策
                PrivacyActivity.startActivity(mActivity);
                break;

            case R.id.checkup://版本检测
                versionControl();
                break;
            case R.id.datasync://数据同步
                // The route path must match the one registered by the target activity, or
                // navigation finds nothing.
                ARouter.getInstance().build("/setting/SyncAllActivity").navigation();
                break;
            case R.id.clearcache://清除缓存
                clearDialog();
                break;
            case R.id.outlogin://退出登录
                outLogin(v);
                break;
            case com.pelrolio.palmtop.R.id.goBack:
                finish();
                break;
            case com.pelrolio.palmtop.R.id.modifypwd:
                ARouter.getInstance().build("/setting/VerifyPasswordActivity").navigation();
                break;
        }
    }


    private void outLogin(View v) {
        // The button is disabled so repeated taps cannot start a second logout, and nothing in
        // this class enables it again.
        v.setClickable(false);
        // The two token logout requests run on a pool thread, and the local clearing below does
        // not wait for them or depend on their result.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                HttpUrlHelper.loginOutImToken(mActivity);
                HttpUrlHelper.loginOutSdkToken(mActivity);
            }
        });
        // The userId is read here, before clearLogin and clearToken run on the next lines.
        SettingBiz.clearUserDeviceInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        PreferencesUtils.clearLogin();
        PreferencesUtils.clearToken();
        SPUtil SP = new SPUtil(this);
        // Both flags are written before the broadcast below is sent.
        SP.putBoolean("isMyOutLogin", true);
        SP.putBoolean("outLogin", true);
        // The activity does not finish itself; the only other step is this app-wide destroy
        // broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.pelrolio.palmtop.APPLICATION_DESTROY_ACTION"));

    }

    private void clearDialog() {
        final CommonDialog commonDialog = new CommonDialog(SetTuiSong.this, 0.75f).builder();
        commonDialog.setTitle("确定要清除缓存吗?");
        // The dialog is shown first and its buttons are attached afterwards.
        commonDialog.show();
        commonDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.cancel();
            }
        });
        commonDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.cancel();
                // The message files are deleted on the UI thread, while Glide's clearDiskCache
                // runs on a new thread because Glide requires it off the main thread; the label is
                // blanked without waiting for either.
                clearIMFile();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SetTuiSong.this).clearDiskCache();
                    }
                }).start();
                tvFileSize.setText("");

            }
        });
    }

    /**
     * 清除IM 文件
     */
    private void clearIMFile() {
        File file = new File(FileManager.privateMessageDir);

        if (file.exists()) {
            try {
                // The success toast appears only if the delete does not throw; on an exception the
                // trace is printed and no toast is shown.
                FileUtil.deleteDirWihtFile(file);
                YSToast.showLongToast(this, "缓存清除成功");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing directory counts as already cleared and gets the same toast.
            YSToast.showLongToast(this, "缓存清除成功");

        }
    }

    /**
     * Returns the formatted size of the private-message directory, or "" if it does not exist or
     * measuring it throws; it is called from the onCreate worker thread.
     */
    private String getIMFileSize() {
        File file = new File(FileManager.privateMessageDir);
        if (file.exists()) {
            try {
                long fileSize = FileUtil.getFileSizes(file);
                String size = FileUtil.FormetFileSize(fileSize);
                LogUtils.i("", "clearIMFile: 文件大小： " + size);
                return size;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void versionControl() {
        // Request body is {"systeamInfo":"YYZN_ANDROID"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systeamInfo", "YYZN_ANDROID");
        BeanCallBack<ResponseBean> mcallBack = new BeanCallBack<ResponseBean>() {

            @Override
            public void onResponse(final ResponseBean response) {
                // The data field carries the version details as a JSON string, parsed below.
                String responseBody = response.getData();
                if (responseBody != null) {
                    Mlog.logshow(responseBody);
                }
                // A nonzero code, null data or data without the text versionNum ends in the
                // no_version toast; for example code 0 with data "{}" lands here.
                if (0 != response.getCode() || responseBody == null || !responseBody.contains("versionNum")) {
                    YSToast.showToast(SetTuiSong.this, getString(R.string.no_version));
                    return;
                }
                try {
                    // Each getString or getInt throws JSONException on a missing key, and the
                    // catch below only prints it, so the user sees nothing.
                    org.json.JSONObject json = new org.json.JSONObject(responseBody);
                    String version = json.getString("versionNum");

                    // When judgeVersion rejects the server version, the latest_version toast is
                    // shown and nothing else happens.
                    if (!VersionControl.judgeVersion(version)) {
                        YSToast.showToast(SetTuiSong.this, getString(R.string.latest_version));
                        return;
                    }

                    final String desc = json.getString("versionDesc");
                    // A version equal to the displayed "6.3.3" is also treated as up to date.
                    if (version == null || version.equals("6.3.3")) {
                        YSToast.showToast(SetTuiSong.this, getString(R.string.latest_version));
                        return;
                    }
                    final String versionUrl = json.getString("versionUrl");
                    int forceFlag = json.getInt("forceFlag");

                    // A forceFlag of 1 starts the download at once with the fixed description and
                    // no dialog; any other value goes on to the optional dialog.
                    if (forceFlag == 1) {
                        // The download starts only if the URL is non-empty and messageService is
                        // set; otherwise the forced update does nothing.
                        if (!CommonTextUtils.isEmpty(versionUrl) && messageService != null) {
                            messageService.downloadAPK(versionUrl, getString(com.prinero.share.R.string.app_name), "更新版本");
                        }

                        return;
                    }

                    // The need_update string is formatted with the server's versionNum.
                    String updateString = String.format(getString(R.string.need_update), json.getString("versionNum"));
                    DialogUtil.showTwoDialog(
                            SetTuiSong.this,
                            updateString,
                            getString(com.pelrolio.palmtop.R.string.cancel),
                            getString(com.pelrolio.palmtop.R.string.download),
                            Gravity.CENTER,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same URL and messageService guard applies here, and the
                                    // download uses the server's versionDesc as its description.
                                    if (!CommonTextUtils.isEmpty(versionUrl) && messageService != null) {
                                        messageService.downloadAPK(versionUrl, getString(com.prinero.share.R.string.app_name), desc);
                                    }
                                }
                            },
                            new View.OnClickListener() {
                                // The cancel button's listener is empty, so only the dialog's own
                                // handling applies.
                                @Override
                                public void onClick(View v) {

                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        //调用接口

        OkHttpUtils.post(Nconstants.Nbase + Nconstants.versionControl)
                .headers(BodyUtils.getTockenHead())
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(mcallBack);
    }
}
