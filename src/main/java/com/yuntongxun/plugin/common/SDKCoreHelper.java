/* Starts the IM SDK for the logged-in user, tracks the connection and tells the app by broadcast. */
package com.yuntongxun.plugin.common;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.OnCustomChatListener;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.common.view.CustomserviceManger;

public class SDKCoreHelper implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener {
    private static final String TAG = "SDKCoreHelper";
    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_LOGOUT = "com.yuntongxun.Intent_ACTION_LOGOUT";
    public static final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";

    /**
     * The single instance, used as the SDK's init and connect listener. Its state is reached
     * through the static methods.
     */
    private static final SDKCoreHelper INSTANCE = new SDKCoreHelper();
    /**
     * Kept statically, so a listener set before the SDK is ready is applied in onInitialized.
     */
    private static OnCustomChatListener chatListener;
    /**
     * Starts as CONNECT_FAILED. init moves it to CONNECTING, and onConnectState records every
     * later state.
     */
    private ECDevice.ECConnectState connectState = ECDevice.ECConnectState.CONNECT_FAILED;
    /**
     * Login mode from the last init call, applied when onInitialized builds the login parameters.
     */
    private ECInitParams.LoginMode mode = ECInitParams.LoginMode.AUTO;

    public static String getActionSdkConnect() { return ACTION_SDK_CONNECT; }
    public static String getActionLogout() { return ACTION_LOGOUT; }
    public static String getActionKickOff() { return ACTION_KICK_OFF; }

    public static void setOnChatReceiveListener(OnCustomChatListener l) {
        chatListener = l;
        // Applied at once only if the SDK is already initialized; otherwise onInitialized installs
        // it.
        if (ECDevice.isInitialized()) {
            ECDevice.setOnChatReceiveListener(l);
        }
    }

    public static boolean isOwner() {
        return CustomserviceManger.getInstance().isOwner();
    }

    public static ECDevice.ECConnectState getConnectState() {
        return INSTANCE.connectState;
    }

    /**
     * Call after setClientUser, because onInitialized reads the stored user and reports a failure
     * when there is none. The first call initializes the SDK, which then calls back onInitialized
     * or onError; later calls go straight to login.
     */
    public static void init(Context context, ECInitParams.LoginMode mode) {
        RongXinApplicationContext.setContext(context);
        INSTANCE.mode = mode;
        INSTANCE.connectState = ECDevice.ECConnectState.CONNECTING;
        if (!ECDevice.isInitialized()) {
            ECDevice.initial(context, INSTANCE);
        } else {
            INSTANCE.onInitialized();
        }
    }

    @Override
    public void onInitialized() {
        ClientUser user = AppMgr.getClientUser();
        if (user == null) {
            // Having no stored user is reported as a failed connection carrying code 171139, so
            // receivers get the connect broadcast with that code.
            onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, new ECError(171139, "no user"));
            return;
        }
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(user.getUserId());
        params.setAppKey(user.getAppKey());
        params.setToken(user.getAppToken());
        params.setPwd(user.getPassword());
        params.setMode(mode);
        params.setAuthType(user.getLoginAuthType());
        // The connect listener is set before login so that the login's state changes reach
        // onConnectState.
        ECDevice.setOnDeviceConnectListener(this);
        if (chatListener != null) {
            ECDevice.setOnChatReceiveListener(chatListener);
        }
        ECDevice.login(params);
    }

    @Override
    public void onError(Exception exception) {
        LogUtil.e(TAG, "init error " + exception);
        // An init failure is sent on as CONNECT_FAILED with code -1 and the exception text.
        onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, new ECError(-1, String.valueOf(exception)));
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        connectState = state;
        LogUtil.d(TAG, "onConnectState " + state + " " + (error == null ? "" : error.errorCode));
        // CONNECTING is only recorded; the broadcast goes out only for the other states.
        if (state == ECDevice.ECConnectState.CONNECTING) {
            return;
        }
        Intent intent = new Intent(ACTION_SDK_CONNECT);
        // The error extra is 200 on success. Otherwise it is the error's code, or -1 when no error
        // came with the state; the missing-user case, for example, sends 171139.
        intent.putExtra("error", state == ECDevice.ECConnectState.CONNECT_SUCCESS ? 200 : (error == null ? -1 : error.errorCode));
        RongXinApplicationContext.sendBroadcast(intent);
    }

    public static void logout() {
        // The state, the SDK and the stored user are reset only in the logout callback, once the
        // SDK reports the logout. The logout broadcast comes last, so receivers already see the
        // cleared user.
        ECDevice.logout(new ECDevice.OnLogoutListener() {
            @Override
            public void onLogout() {
                INSTANCE.connectState = ECDevice.ECConnectState.CONNECT_FAILED;
                ECDevice.unInitial();
                AppMgr.setClientUser(null);
                RongXinApplicationContext.sendBroadcast(ACTION_LOGOUT);
            }
        });
    }
}
