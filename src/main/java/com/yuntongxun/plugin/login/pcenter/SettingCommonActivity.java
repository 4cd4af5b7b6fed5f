/*
 * Builds the common settings screen. Switches for headset use, notifications, message sound and
 * vibration save straight to ECPreferences and are read back into the switches on every resume.
 * Buttons start an address-book refresh, clear chat history, or log out. The refresh and logout
 * are only requested here, by broadcast or SDK call, and handleReceiver finishes them when the
 * matching broadcast arrives. mExitType carries the user's choice between plain logout and full
 * exit from the menu click to that broadcast, so it has to be set before SDKCoreHelper.logout is
 * called.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.IUserListener;
import com.yuntongxun.plugin.login.common.UserManager;

import java.io.InvalidClassException;

public class SettingCommonActivity extends BaseECSuperActivity implements View.OnClickListener {

    private SettingItem clear;
    private SettingItem updateContact;
    private SettingItem headSet;
    private SettingItem showNotify;
    private SettingItem audio;
    private SettingItem vibrate;
    private LinearLayout logout;
    private TextView logout_button;
    /**
     * Progress dialog for the address-book refresh. It is created on the first refresh, reused
     * afterwards, and closed by either download broadcast.
     */
    private ECProgressDialog mPdialog;
    /**
     * Shared by the logout and clear-history flows. Each flow replaces it with a new dialog, and
     * dismissPostingDialog sets it back to null after closing it.
     */
    private ECProgressDialog mPostingdialog;
    /**
     * Kept so that either menu listener can dismiss the logout menu before starting the logout.
     */
    private CCPAlertDialog mLogoutDialog;
    /**
     * 0 means plain logout and 1 means full exit. handleReceiver reads it when the logout
     * broadcast comes back.
     */
    private int mExitType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_common_setting, this);
        initView();
        initResourceRefs();

    }

    @Override
    protected String[] getReceiverAction() {
        // Subscribes to the logout result and to the success and failure broadcasts sent for an
        // address-book download. handleReceiver branches on these three actions.
        return new String[]{SDKCoreHelper.getActionLogout(), "com.yuntongxun.action.intent.downloadenterprise.success", "com.yuntongxun.action.intent.downloadenterprise.failure"};
    }

    private void initView() {
        headSet = (SettingItem) findViewById(R.id.headSet);
        clear = (SettingItem) findViewById(R.id.clear);
        updateContact = (SettingItem) findViewById(R.id.updatecontact);
        showNotify = (SettingItem) findViewById(R.id.show_notify);
        audio = (SettingItem) findViewById(R.id.audio);
        vibrate = (SettingItem) findViewById(R.id.vibrate);
        logout_button = (TextView) findViewById(R.id.red_btn);
        logout_button.setText(getString(R.string.settings_logout));
        clear.setOnClickListener(this);
        logout_button.setOnClickListener(this);
        // Only clear, logout and refresh are routed to onClick. The back button reaches onClick
        // through the top bar, and the four switches are wired in initResourceRefs.
        updateContact.setOnClickListener(this);

    }

    private void initResourceRefs() {

        // Listeners sit on each item's checked text view. Each one toggles the item, persists the
        // new state and, for headset and notify, re-reads it from preferences.
        headSet.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headSet.toggle();
                updateSettingState(ECPreferenceSettings.SETTINGS_USE_HEAD_SET, headSet.isChecked());
                initHeadSetting();
            }
        });
        showNotify.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotify.toggle();
                updateSettingState(ECPreferenceSettings.SETTINGS_SHOW_NOTIFY, showNotify.isChecked());
                // Re-reading also shows or hides the sound and vibration rows, which are visible
                // only while notifications are on.
                initNewsNotifySettings();
            }
        });

        audio.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audio.toggle();
                updateSettingState(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND, audio.isChecked());
            }

        });
        vibrate.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate.toggle();
                updateSettingState(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE, vibrate.isChecked());
            }

        });
    }

    /**
     * Saves one setting through ECPreferences. An InvalidClassException is printed and otherwise
     * ignored, so callers carry on as if the save succeeded.
     */
    public void updateSettingState(ECPreferenceSettings preferenceSettings, Object value) {
        try {
            ECPreferences.savePreference(preferenceSettings, value, true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the headset and notification switches from preferences every time the screen
        // comes back to the foreground.
        initSettings();
    }


    /**
     * 初始化设置
     */
    private void initSettings() {
        /* 耳机使用设置 */
        boolean mUseHeadSet = ECPreferences.getSharedPreferences().
                getBoolean(ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getId(), (Boolean) ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getDefaultValue());

        headSet.setChecked(mUseHeadSet);
        /* 消息提醒 */
        initNewsNotifySettings();
    }


    @Override
    public void onClick(View view) {
        // 返回事件监听
        if (view.getId() == R.id.btn_left) {
            // btn_left is the top bar's back button, which reports here because the activity was
            // passed as the top bar's listener.
            finish();
            return;
        }
        // 更新企业通讯录事件监听
        if (view.getId() == R.id.updatecontact) {
            if (mPdialog == null)
                mPdialog = new ECProgressDialog(this, R.string.tips_update_enterprise);
            mPdialog.show();
            // Stays disabled until a success or failure broadcast arrives, so a second request
            // cannot start while one is pending.
            updateContact.setEnabled(false);
            // The contacts plugin downloads the address book for this account and answers with the
            // success or failure broadcast.
            ClientUser user = AppMgr.getClientUser();
            Intent intent = new Intent("com.yuntongxun.action.intent.downloadenterprise");
            intent.putExtra("account", user.getUserId());
            intent.putExtra("clientPwd", user.getPassword());
            RongXinApplicationContext.sendBroadcast(intent);
        }

        //清空聊天记录
        if (view.getId() == R.id.clear) {
            showClearChatRecordDialog();

        }
        if (view.getId() == R.id.red_btn) {
            // 退出登录
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        CCPAlertBuilder alertBuilder = new CCPAlertBuilder(this);
        View logoutView = View.inflate(this, R.layout.logout_menu_view, null);
        // Both menu entries dismiss the menu and call handleLogout. They differ only in mExitType
        // and in whether DaoHelper.resetDAO runs first.
        logoutView.findViewById(R.id.menu_logout).setOnClickListener(mLogoutClickListener);
        logoutView.findViewById(R.id.menu_exit).setOnClickListener(mExitClickListener);
        alertBuilder.setCustomView(logoutView);
        mLogoutDialog = alertBuilder.create();
        mLogoutDialog.show();
    }

    private final View.OnClickListener mLogoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLogoutDialog.dismiss();
            // Must be set before handleLogout, because handleReceiver reads it once the logout
            // broadcast comes back.
            mExitType = 0;
            //清理插件数据库
            DaoHelper.resetDAO();
            handleLogout();
        }
    };

    private final View.OnClickListener mExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLogoutDialog.dismiss();
            // The full-exit path skips the DAO reset that plain logout does.
            mExitType = 1;
            handleLogout();
        }
    };

    /**
     * Shows a progress dialog and asks the SDK to log out. The result arrives later as the logout
     * broadcast, and only the plain-logout branch there closes this dialog.
     */
    private void handleLogout() {
        mPostingdialog = new ECProgressDialog(this, R.string.posting_logout);
        mPostingdialog.show();
        SDKCoreHelper.logout();
    }

    /**
     * 删除聊天记录的dialog
     */
    private void showClearChatRecordDialog() {
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.fmt_delcontactmsg_confirm, null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPostingdialog = new ECProgressDialog(SettingCommonActivity.this, R.string.clear_chat);
                        mPostingdialog.show();
                        // The clearing is posted through ECHandlerHelper. The registered user
                        // listener does the deleting and reports back through onOver.
                        ECHandlerHelper handlerHelper = new ECHandlerHelper();
                        handlerHelper.postRunnOnThead(new Runnable() {
                            @Override
                            public void run() {
                                // With no user listener registered, nothing is cleared and onOver
                                // never runs, so this flow does not close the progress dialog.
                                if (UserManager.getUserListener() != null) {
                                    UserManager.getUserListener().onClearChatRecord(new IUserListener.UserClearChatRecordCallBack() {
                                        @Override
                                        public void onOver() {
                                            ToastUtil.showMessage(R.string.clear_msg_success);
                                            // The toast is shown directly, but the dialog is
                                            // closed through runOnUiThread because onOver is
                                            // called from the posted runnable's context.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissPostingDialog();
                                                }
                                            });
                                        }
                                    });

                                }

                            }
                        });


                    }
                });
        buildAlert.setTitle(R.string.app_tip);
        buildAlert.show();
    }

    private void dismissPostingDialog() {
        // Can be called repeatedly: it only closes a dialog that is showing, and it clears the
        // field so the next flow builds a new one.
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
        }
    }


    /**
     * 初始化消息通知设置
     */
    private void initNewsNotifySettings() {
        if (showNotify != null) {
            boolean mShowNotifySetting = ECPreferences.getSharedPreferences().
                    getBoolean(ECPreferenceSettings.SETTINGS_SHOW_NOTIFY.getId(), (Boolean) ECPreferenceSettings.SETTINGS_SHOW_NOTIFY.getDefaultValue());

            showNotify.setChecked(mShowNotifySetting);
            // The divider under the notify row is kept only when the sound and vibration rows
            // follow it.
            showNotify.showDivider(true);
            // With notifications off, the stored sound and vibration values are left untouched and
            // only their rows are hidden. Turning notifications back on shows them with their
            // saved states.
            if (!mShowNotifySetting) {
                audio.setVisibility(View.GONE);
                vibrate.setVisibility(View.GONE);
                showNotify.showDivider(false);
            } else {
                boolean mAudioSetting = ECPreferences.getSharedPreferences().
                        getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(), (Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getDefaultValue());

                audio.setChecked(mAudioSetting);
                audio.setVisibility(View.VISIBLE);
                /* 震动 */
                boolean mVibrateSetting = ECPreferences.getSharedPreferences().
                        getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId(), (Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getDefaultValue());

                vibrate.setChecked(mVibrateSetting);
                vibrate.setVisibility(View.VISIBLE);
            }
        }
    }

    /* 耳机设置 */
    private void initHeadSetting() {
        if (headSet != null) {
            boolean mHeadSetting = ECPreferences.getSharedPreferences().
                    getBoolean(ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getId(), (Boolean) ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getDefaultValue());


            headSet.setChecked(mHeadSetting);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // On the logout result, a full exit (mExitType 1) stores SETTINGS_FULLY_EXIT and opens the
        // launcher class. A plain logout closes the progress dialog, uninitialises ECDevice, and
        // opens the launcher with launcher_from set to 2. Both paths then finish this screen.
        if (SDKCoreHelper.getActionLogout().equals(intent.getAction())) {
            try {
                Intent outIntent = new Intent();
                outIntent.setClassName(this, "com.yuntongxun.pluginexample.ui.LauncherActivity");
                if (mExitType == 1) {
                    ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_FULLY_EXIT, true, true);
                    startActivity(outIntent);
                    finish();
                } else {
                    dismissPostingDialog();
                    ECDevice.unInitial();
                    outIntent.putExtra("launcher_from", 2);
                    startActivity(outIntent);
                    finish();
                }
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
        } else if ("com.yuntongxun.action.intent.downloadenterprise.failure".equals(intent.getAction())) {
            ToastUtil.showMessage("企业通讯录更新失败");
            if (mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }
            updateContact.setEnabled(true);
        } else if ("com.yuntongxun.action.intent.downloadenterprise.success".equals(intent.getAction())) {
            ToastUtil.showMessage("企业通讯录更新成功");
            if (mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }
            updateContact.setEnabled(true);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; this screen talks to preferences, the SDK and broadcasts directly.
        return null;
    }
}
