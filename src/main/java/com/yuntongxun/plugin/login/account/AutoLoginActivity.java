/*
 * Handles an OAuth launch. onCreate reads userName, password and packageName from the intent's
 * data URI when the action matches, and records the package as the other app. If an
 * auto-registered account already exists it hands off to a launcher screen; otherwise it validates
 * the three values and shows a progress dialog. Results then arrive through broadcasts:
 * handleReceiver starts the SDK in forced-login mode after the enterprise directory download
 * succeeds, finishes on failure, and passes SDK-connect events to the presenter. The presenter
 * answers through onLoginSucees, which requests the directory download, or onLoginFailed, which
 * shows an alert that closes the activity.
 */
package com.yuntongxun.plugin.login.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.presenter.LoginPresenter;
import com.yuntongxun.plugin.login.view.ILoginView;

/**
 * 来自Oauth 授权自动登录
 */

public class AutoLoginActivity extends BaseECSuperActivity<ILoginView, LoginPresenter> implements ILoginView {

    /**
     * Created on first need in onCreate and dismissed by handleReceiver and onLoginFailed; every
     * dismissal first checks that it is non-null and showing.
     */
    private Dialog mPdialog  = null;

    /**
     * Built once by showDialog and reused; its only button finishes the activity, so any message
     * shown through it ends this screen.
     */
    private ECAlertDialog mAlertDialog = null;
    /**
     * Filled from the OAuth URI query; they stay null when the intent carries no data.
     */
    private String username;
    private String password;
    private String packageName;

    /**
     * Creates the non-cancelable alert only once, then just replaces the message, so repeated
     * errors reuse the same dialog.
     */
    private void showDialog(String text) {
        if(mAlertDialog == null) {
            mAlertDialog = new ECAlertDialog(this);
            mAlertDialog.setCancelable(false);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setButton(2, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        mAlertDialog.setMessage(text);
        mAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, -1, -1, getString(R.string.login_autologin), null);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action finishes at once without creating either dialog.
        if("com.yuntongxun.rongxin.ACTION_OAUTH".equals(action)) {
            Uri uri = intent.getData();
            if(uri != null) {
                username = uri.getQueryParameter("userName");
                password = uri.getQueryParameter("password");
                packageName = uri.getQueryParameter("packageName");
                // Only a non-empty package is registered; an empty one falls through to the source
                // check below.
                if(!TextUtils.isEmpty(packageName)) {
                    RongXinApplicationContext.setOtherApp(packageName);
                }
            }
            // An existing auto-registered account skips all validation. NEW_TASK with CLEAR_TASK
            // starts the launcher as a fresh task, and the return keeps the checks below from
            // running.
            String account = RongXinApplicationContext.getAutoRegistAccount();
            if(!TextUtil.isEmpty(account)) {
                Intent launch = new Intent();
                launch.setClassName(this, "com.yuntongxun.pluginexample.ui.LauncherActivity");
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launch);
                finish();
                return;
            }

            // Checks run in the order package, user name, password, and only the first failure is
            // reported. For example, an empty package together with empty credentials shows only
            // the source error.
            if(TextUtils.isEmpty(packageName)) {
                showDialog("来源错误");
                return;
            } else if(TextUtil.isEmpty(username)) {
                showDialog("请输入正确的用户名!");
                return;
            } else if(TextUtil.isEmpty(password)) {
                showDialog("请输入密码!");
                return;
            }
            if(mPdialog == null) {
                mPdialog = new ECProgressDialog(this, R.string.login_posting);
            }
            mPdialog.show();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_login;
    }

    @Override
    public LoginPresenter getPresenter() {
        // Returns the presenter already set, or a new one when none exists yet.
        return mPresenter == null ? new LoginPresenter() : mPresenter;
    }

    @Override
    public void getVerifyCodeSucees() {

    }

    @Override
    public void getVerifyCodeFailed(String erroCode, String msg) {

    }

    @Override
    protected String[] getReceiverAction() {
        // Subscribes to SDK connect plus the success and failure of the enterprise directory
        // download handled below.
        return new String[]{
                SDKCoreHelper.getActionSdkConnect(),
                "com.yuntongxun.action.intent.downloadenterprise.success",
                "com.yuntongxun.action.intent.downloadenterprise.failure"
        };
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);

        if (intent == null ||TextUtils.isEmpty(intent.getAction())){
            return;
        }
        if (intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise.success")) {
            // On download success the progress dialog stays up while the SDK is initialised in
            // forced-login mode.
            SDKCoreHelper.init(RongXinApplicationContext.getContext(), ECInitParams.LoginMode.FORCE_LOGIN);
        } else if (intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise.failure")) {
            if(mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }
            ToastUtil.showMessage("下载企业通讯录失败");
            finish();
        } else if (intent.getAction().equals(SDKCoreHelper.getActionSdkConnect())) {

            // The dialog is closed before the presenter handles the connect result.
            if(mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }

            mPresenter.handleReceiver(context, intent);
        }
    }

    @Override
    public void onLoginSucees(RXClientInfo clientInfo) {
        // A successful login keeps the screen open and asks for the directory download, whose
        // outcome comes back through handleReceiver.
        RongXinApplicationContext.sendBroadcast("com.yuntongxun.action.intent.downloadenterprise");
    }

    @Override
    public void onLoginFailed(String erroCode, String msg) {

        if(mPdialog != null && mPdialog.isShowing()) {
            mPdialog.dismiss();
        }
        // The alert's button finishes the activity, so a failed login ends the OAuth flow.
        showDialog("用户名或者密码不正确!");
    }

    @Override
    public void showLoginedImage(RXVoipUserInfo info) {

    }
}
