/*
 * Turns a login result into a stored account and reacts to the SDK's connect broadcast.
 * saveAccount(RXClientInfo) sets the request URLs, saves the phone credentials, fills a ClientUser
 * and sets it as the current user. It then resets and reopens the database and inserts the account
 * row. handleSDKConnect waits for a connect broadcast with both a successful state and code 200.
 * It then writes the current user into the auto-login preference and opens the launcher screen.
 * Other error codes show a toast, except 100 and 200.
 */
package com.yuntongxun.plugin.login.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;

import java.io.InvalidClassException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements ILoginModel {
    @Override
    public long saveAccount(RXClientInfo rxClientInfo) {
        // Stays -1 when the input is null; otherwise it takes the value returned by the insert
        // call.
        long status = -1;
        if (rxClientInfo == null) {
            ToastUtil.showMessage("账号异常");
        } else {
            // The endpoint lists are given to RequestUtils before any further step, so later
            // requests use this account's servers.
            RequestUtils.initURLConfig(rxClientInfo.getConnector(), rxClientInfo.getLvs(), rxClientInfo.getFileserver());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", rxClientInfo.getAccount());
                jsonObject.put("phonenum", rxClientInfo.getPhonenum());
                jsonObject.put("clientpwd", rxClientInfo.getClientPwd());
                // A JSONException only skips saving the credentials; the account is still stored
                // below.
                RequestUtils.saveLoginedPhoneNum(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each endpoint list is turned into JSON array text so it can be kept in a single
            // string column.
            rxClientInfo.setConnectorStrs(new JSONArray(rxClientInfo.getConnector()).toString());
            rxClientInfo.setLvsStrs(new JSONArray(rxClientInfo.getLvs()).toString());
            rxClientInfo.setFileserverStrs(new JSONArray(rxClientInfo.getFileserver()).toString());
            ClientUser clientUser = new ClientUser(rxClientInfo.getAccount());
            clientUser.setUserName(rxClientInfo.getUsername());
            clientUser.setAppKey(rxClientInfo.getAppid());
            clientUser.setAppToken(rxClientInfo.getApptoken());
            clientUser.setPassword(rxClientInfo.getClientPwd());
            clientUser.setUserPhone(rxClientInfo.getPhonenum());
            // Meeting limits are fixed values (16 phone, 5 video, 30 voice), not taken from the
            // account data.
            clientUser.setPhoneMeetingNum(16);
            clientUser.setVideoMeetingNum(5);
            clientUser.setVoiceMeetingNum(30);
            clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
            AppMgr.setClientUser(clientUser);
            //初始化客户数据库实体类
            DaoHelper.resetDAO();
            DaoHelper.initDAO(RongXinApplicationContext.getContext());
            status = DBRXClientInfoTools.getInstance().insert(rxClientInfo, true);
        }
        return status;
    }

    @Override
    public void handleSDKConnect(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (SDKCoreHelper.getActionSdkConnect().equals(intent.getAction())) {
            int error = intent.getIntExtra("error", -1);
            ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
            // Success needs both the CONNECT_SUCCESS state and error code 200. For example,
            // CONNECT_SUCCESS with code 100 falls through and shows no toast.
            if (connectState == ECDevice.ECConnectState.CONNECT_SUCCESS && error == 200) {
                try {
                    // A failure to save the preference is only logged; the launcher still opens.
                    saveAccount();
                } catch (InvalidClassException e) {
                    e.printStackTrace();
                }
                doLauncherAction(context);
            } else if (intent.hasExtra("error") && 100 != error && 200 != error) {
                ToastUtil.showMessage("登陆失败，请稍后重试[" + error + "]");
            }
        }
    }

    /**
     * Saves the current ClientUser's string form under the auto-login setting. It reads AppMgr's
     * user, so saveAccount(RXClientInfo) must have set one first.
     */
    public void saveAccount() throws InvalidClassException {
        ClientUser mUser = AppMgr.getClientUser();
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, mUser.toString(), true);
    }

    public void doLauncherAction(Context ctx) {
        Intent mIntent = new Intent();
        try {
            mIntent.setClassName(ctx, "com.yuntongxun.pluginexample.ui.LauncherActivity");
            // Starting an activity from a Context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(ctx instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(mIntent);
            // When called from an Activity, that screen is closed so Back does not return to it.
            if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
