/*
 * Connects a host app to a messaging and customer-service SDK and drives the steps after that.
 * First the host calls app_init(Context), then setToken, then app_Login, which fetches account
 * settings over Retrofit and passes them to applogin. applogin stores the client user, the
 * customer parameter and the client info rows, then starts the SDK. The inner receiver waits for
 * the SDK connect broadcast and then logs the agent into the desk. The singleton shares its stored
 * context and listener fields across all of these steps, and most entry points return silently
 * while that context is still null.
 */
package com.renvevex.plugin.warp.changcheng;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.renvevex.plugin.warp.changcheng.impl.ChattingImpl;
import com.renvevex.plugin.warp.changcheng.impl.EnterpriseImpl;
import com.renvevex.plugin.warp.changcheng.impl.OfficialAccountImpl;
import com.renvevex.plugin.warp.changcheng.impl.UserImpl;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.OfficialAccountShareManger;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ActivityManagerUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.helper.IMDao;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.ui.chatting.TopBarManager;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerParameter;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerParameterMgr;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.dao.helper.UserDao;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.CRequestAppBody;
import com.yuntongxun.plugin.login.retrofit.model.CRequestServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.CResponseAppInfo;
import com.yuntongxun.plugin.login.retrofit.model.CResponseServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.VoipUserInfoList;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.helper.EnterpriseDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that the host app uses to reach the SDK helpers; it keeps the context and the listener
 * fields used by the async callbacks.
 */
public class WarpManager {
    public static final String TAG = "WarpManager";

    private static WarpManager instance;

    /**
     * These action strings are read from SDKCoreHelper once, when the class is loaded, and are not
     * read again later.
     */
    public static final String ACTION_LOGOUT = SDKCoreHelper.getActionLogout();
    public static final String ACTION_SDK_CONNECT = SDKCoreHelper.getActionSdkConnect();
    public static final String ACTION_KICK_OFF = SDKCoreHelper.getActionKickOff();

    public static final ECDevice.ECConnectState CONNECT_SUCCESS = ECDevice.ECConnectState.CONNECT_SUCCESS;

    /**
     * Set only by app_init(Context); app_Login, applogin, registerSDKBroadcast and
     * handleStartServiceEvent all return early while it is null.
     */
    private Context context;
    /**
     * Preference key under which setToken stores the login token and app_Login reads it back; it
     * is public and not final.
     */
    public static String RL_LOGINTOKEN = "RL_LoginToken";
    /**
     * A single receiver instance, so that app_Logout can unregister the same object that
     * registerSDKBroadcast registered.
     */
    private final InnerSDKReceiver mSDKReceiver = new InnerSDKReceiver();
    /**
     * Listeners are public and also have setters; each callback checks for null before calling
     * them.
     */
    public OnStartServiceEventListener onStartServiceEventListener;
    public OnAppLoginListener onAppLoginListener;
    public OnWorkLogByIMListener onWorkLogByIMListener;
    /**
     * Kept across logins: when a later login response has no conf map, applogin reuses the value
     * from the earlier call.
     */
    private String uniteServiceNum;


    /**
     * Has a side effect: each call that sees CONNECT_SUCCESS also runs init_Module on the
     * singleton, and app_init() relies on this.
     */
    public static ECDevice.ECConnectState getConnectState() {
        if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            WarpManager.getInstance().init_Module();
        } else if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {
        }
        // The state is queried again here, so the value returned is current at the time of return,
        // not at the time of the first check.
        return SDKCoreHelper.getConnectState();
    }


    private WarpManager() {

    }


    /**
     * Lazy creation; the second null check inside the lock stops two threads that both passed the
     * first check from each creating an instance.
     */
    public static WarpManager getInstance() {
        if (instance == null) {
            synchronized (WarpManager.class) {
                if (instance == null) {
                    instance = new WarpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any other entry point, because it stores the context that they depend on.
     */
    public void app_init(Context context) {
        this.context = context;
        RongXinApplicationContext.setContext(context);
        LogUtil.e(TAG,ActivityManagerUtils.getProcessName(context));
        // In secondary processes only the context is stored; no DAOs or listeners are wired up.
        if(ActivityManagerUtils.isMainProcess(context)){
            // The DAO listeners are registered before initDAO so that they are already in place
            // when the database opens.
            DaoHelper.initListener(new UserDao(), new EnterpriseDao(), new IMDao());
            // The DAOs are opened here only when a client user already exists; otherwise applogin
            // opens them after it builds the user.
            if (AppMgr.getClientUser() != null) {
                DaoHelper.initDAO(context);
            } else {
                LogUtil.e(TAG, "initDAO----fasle");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            // Routes the user, enterprise, chat and official-account callbacks to their Impl
            // singletons, and routes incoming chat to IMChattingHelper.
            UserManager.setUserListener(UserImpl.getInstance());
            EnterpriseManager.init(context);
            EnterpriseManager.setEnterpriseCallBack(EnterpriseImpl.getInstance());
            IMPluginManager.getManager().setOnIMBindViewListener(ChattingImpl.getInstance());
            IMPluginManager.getManager().setOnReturnIdsClickListener(ChattingImpl.getInstance());
            IMPluginManager.getManager().setOnReceiveLastMessageListener(ChattingImpl.getInstance());
            SDKCoreHelper.setOnChatReceiveListener(IMChattingHelper.getInstance());
            OfficialAccountShareManger.getInstance().setOnOfficialAccountShareResultListener(OfficialAccountImpl
                    .getInstance());
            // Defaults voice playback to not using the handset.
            setPlayVoice(false);
        }
    }

    /**
     * Passes straight through to IMPluginManager to turn message notifications on or off.
     */
    public void setReceiveMessagesNotify(boolean isNotify) {
        IMPluginManager.getManager().setReceiveMessagesNotify(isNotify);
    }

    public void setPlayVoice(boolean isPlay) {
        IMPluginManager.getManager().useHandSetToPlayVoice(isPlay);
    }

    /**
     * 是否有其他登录的设备
     *
     * @return
     */
    public boolean isLoginDesk() {
        // Returns true when the message DAO reports null or the SDK has no desk manager yet;
        // callers treat true as blocking and report error 00002.
        boolean daoRes = DBECMessageTools.getInstance().isDaoNUll();
        return daoRes || ECDevice.getECDeskManager() == null;
    }

    /**
     * 开始管家服务
     *
     * @param serviceTel
     * @param tenantId
     */
    public void handleStartServiceEvent(final String serviceTel, String tenantId, Activity activity) {
        // With no stored context, no activity, or an empty tenant id, the method returns without a
        // callback and without showing a dialog.
        if (context == null || activity == null) {
            return;
        }
        if (TextUtil.isEmpty(tenantId)) {
            return;
        }
        if (isLoginDesk()) {
            if (onStartServiceEventListener != null) {
                onStartServiceEventListener.onError("00002", "请退出其他设备后再登录");
            }
            return;
        }
        // The dialog is dismissed on every branch below: on an early error, on a response or
        // failure, and inside sendStartServiceEvent.
        final ECProgressDialog progressDialog = new ECProgressDialog(activity);
        progressDialog.show();
        CustomerParameter customerParameter = CustomerParameterMgr.getCustomerParameter();
        // A null customer parameter means applogin has not run, and it is reported with the same
        // 00002 code as a busy desk.
        if (customerParameter == null) {
            progressDialog.dismiss();
            if (onStartServiceEventListener != null) {
                onStartServiceEventListener.onError("00002", "请退出其他设备后再登录");
            }
            return;
        }
        // The request id comes from getReqId, so it is unique per call within a millisecond.
        CRequestServiceIdBody cRequestServiceIdBody = new CRequestServiceIdBody(getReqId(serviceTel), tenantId, serviceTel);
        // The service number is stored on the helper before the request is sent.
        CustomerServiceHelper.getInstance().setServiceTel(serviceTel);
        RequestUtils.getServiceIdByUserId(cRequestServiceIdBody, new Callback<CResponseServiceIdBody>() {
            @Override
            public void onResponse(Call<CResponseServiceIdBody> call, Response<CResponseServiceIdBody> response) {
                Object o = response.body();
                if (o instanceof CResponseServiceIdBody) {
                    CResponseServiceIdBody info = (CResponseServiceIdBody) o;
                    // On success the company id is written back to the current user's client row,
                    // and the steward row and queue settings are stored before the service starts.
                    if (ResponseHead.SUCCESS_CODE.equals(info.getStatusCode())) {
                        int upgradeId = 0;
                        RXClientInfo rxClientInfo = DBRXClientInfoTools.getInstance()
                                .queryClientInfo(AppMgr
                                        .getUserId());
                        rxClientInfo.setCompanyid(info.getCompanyid());
                        DBRXClientInfoTools.getInstance().update(rxClientInfo);
                        DBRXStewardTools.getInstance().insertSteward(serviceTel, info.getServiceId(), info
                                .getUpServiceId(), info.getUpServiceTimeout());
                        CustomerParameterMgr.setUpQueueTypeAndTime(info.getServiceId(), info.getUpServiceId(), info
                                .getUpServiceTimeout());
                        // An empty upgrade service id becomes -1; otherwise the id is parsed as a
                        // decimal int, so "12" becomes 12.
                        if (TextUtil.isEmpty(info.getUpServiceId())) {
                            upgradeId = -1;
                        } else {
                            upgradeId = Integer.parseInt(info.getUpServiceId());
                        }
                        // This call takes over the dialog; sendStartServiceEvent dismisses it when
                        // the service starts or fails.
                        sendStartServiceEvent(Integer.parseInt(info.getServiceId()), upgradeId, progressDialog,
                                onStartServiceEventListener);
                    } else {
                        LogUtil.e(info.getStatusMsg());
                        if (onStartServiceEventListener != null) {
                            onStartServiceEventListener.onError(info.getStatusCode(), info.getStatusMsg());
                        }
                        progressDialog.dismiss();
                    }
                } else {
                    // A body that is not a CResponseServiceIdBody, such as a null body, is
                    // reported with the HTTP status code and message.
                    progressDialog.dismiss();
                    if (onStartServiceEventListener != null) {
                        onStartServiceEventListener.onError(String.valueOf(response.code()), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CResponseServiceIdBody> call, Throwable t) {
                // A network failure only closes the dialog; the listener is not told.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Starts the customer service; on success it caches the event string and opens the service
     * screen with the stored context and -1.
     */
    public void sendStartServiceEvent(int serviceId, int upgradeId, final ECProgressDialog
            progressDialog, final OnStartServiceEventListener listener) {
        CustomerServiceHelper.startService(serviceId,
                upgradeId, new CustomerServiceHelper.OnStartCustomerServiceListener() {
                    @Override
                    public void onError(ECError error) {
                        if (listener != null) {
                            // The numeric SDK error code is turned into a string so that it
                            // matches the listener's string-code signature.
                            listener.onError("" + error.errorCode, error.errorMsg);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onServiceStart(String event) {
                        progressDialog.dismiss();
                        IMPluginManager.getManager().setStewardsTimeCache(event);
                        IMPluginManager.getManager().startCustomerServiceAction(context, event, -1);
                    }
                });
    }

    /**
     * Reads the token saved by setToken; when it is empty, the listener gets 00001 and no request
     * is sent.
     */
    @SuppressWarnings("unchecked")
    public void app_Login(String userId, String personAttr, final String tenantId, final String authUrl, final int loginMode) {
        LogUtil.d(TAG, "app_Login currentTime:" + System.currentTimeMillis());
        if (context == null) {
            return;
        }
        final String password = ECPreferences.getSharedPreferences().getString(RL_LOGINTOKEN, "");
        if (TextUtil.isEmpty(password)) {
            if (onAppLoginListener != null) {
                onAppLoginListener.onErrorMsg("00001", "获取的token为空,请保存token");
            }
            return;
        }
        // The person attribute sets the manager flag that isOwner later checks, and the auth URL
        // is committed synchronously under base_url_flag before the request.
        CustomserviceManger.getInstance().setFlag(personAttr);
        ECPreferences.getSharedPreferences().edit().putString("base_url_flag", authUrl).commit();
        final CRequestAppBody requestAppBody = new CRequestAppBody();
        requestAppBody.setPassword(password);
        requestAppBody.setPersonAttr(personAttr);
        requestAppBody.setUserId(userId);
        requestAppBody.setTenantId(tenantId);
        // The request id is built from the user id, not from the tenant.
        requestAppBody.setReqId(getReqId(userId));
        LogUtil.d(TAG, "app_Login beginAppInfo currentTime:" + System.currentTimeMillis());
        RequestUtils.getChangChenAppInfo(requestAppBody, new Callback<CResponseAppInfo>() {
            @Override
            public void onResponse(Call<CResponseAppInfo> call, Response<CResponseAppInfo> response) {
                LogUtil.d(TAG, "app_Login beginAppInfo onResponse currentTime:" + System.currentTimeMillis());
                Object o = response.body();
                // Any non-null body is cast to CResponseAppInfo; only a success status code goes
                // on to applogin with the same request body, mode and auth URL.
                if (o != null) {
                    CResponseAppInfo infoResponse = (CResponseAppInfo) o;
                    if (ResponseHead.SUCCESS_CODE.equals(infoResponse.getStatusCode())) {
                        applogin(infoResponse, requestAppBody, loginMode, authUrl);
                    } else {
                        if (onAppLoginListener != null) {
                            onAppLoginListener.onErrorMsg(infoResponse.getStatusCode(), infoResponse.getStatusMsg());
                        }
                    }
                } else {
                    // A null body is reported with the HTTP status code and message.
                    if (onAppLoginListener != null) {
                        onAppLoginListener.onErrorMsg(String.valueOf(response.code()), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CResponseAppInfo> call, Throwable t) {
                t.printStackTrace();
                if (onAppLoginListener != null) {
                    // A transport failure is reported with the exception's simple class name as
                    // the code and its message as the text.
                    onAppLoginListener.onErrorMsg(t.getClass().getSimpleName(), t.getMessage());
                }
            }
        });
    }

    /**
     * Must be called before app_Login; commit writes the token synchronously.
     */
    public void setToken(String token) {
        ECPreferences.getSharedPreferences().edit().putString(RL_LOGINTOKEN, token).commit();
    }

    /**
     * Joins the user id, a pipe, the eight-digit day and the epoch milliseconds, with no separator
     * between the last two; "u1" gives "u1|" followed by the day digits and then the millisecond
     * count.
     */
    private String getReqId(String userId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        return userId + "|" + f.format(date) + (System.currentTimeMillis());
    }

    /**
     * Called from app_Login on success; it must run after app_init(Context) because it returns
     * early when the context is null.
     */
    @SuppressWarnings("unchecked")
    public void applogin(CResponseAppInfo infoResponse, CRequestAppBody cRequestAppBody, int loginMode, final String authurl) {
        LogUtil.d(TAG, "applogin currentTime :" + System.currentTimeMillis());
        if (context == null) {
            return;
        }
        // first_use is committed as true here; app_Logout sets it back to false.
        ECPreferences.getSharedPreferences().edit().putBoolean("first_use", true).commit();
        ClientUser builder = AppMgr.builder(infoResponse.getAccount(), infoResponse.getClientPwd(), infoResponse
                .getAppId(), infoResponse.getAppToken());
        builder.setUserName(infoResponse.getUserName());
        // Only the first LVS server goes on the client user, so the list must have at least one
        // entry.
        builder.setLvsServer(infoResponse.getLvs().get(0));
        AppMgr.setClientUser(builder);
        String agentId;
        String upServiceTimeout;
        // An empty agent id falls back to "8001", and an empty upgrade timeout falls back to "2".
        if (TextUtil.isEmpty(infoResponse.getAgentId())) {
            agentId = "8001";
        } else {
            agentId = infoResponse.getAgentId();
        }
        if (TextUtil.isEmpty(infoResponse.getUpServiceTimeout())) {
            upServiceTimeout = "2";
        } else {
            upServiceTimeout = infoResponse.getUpServiceTimeout();
        }
        CResponseAppInfo.ConfMapBean confMap = infoResponse.getConfMap();
        if (confMap != null) {
            uniteServiceNum = confMap.getLoginAuthByThirdServerResp_uniteServiceNum();
        }
        // Uses the conf map's unite service number when it is set; otherwise it uses "KF" plus the
        // service ids, so "12" becomes "KF12".
        CustomerParameter cus = CustomerParameterMgr.builder(TextUtil.isEmpty(uniteServiceNum) ? "KF" + infoResponse.getServiceIds() : uniteServiceNum, agentId, upServiceTimeout);
        // The queue type falls back to "0" when there are no service ids; the receiver later
        // builds the desk account as "KF" plus this value.
        cus.setQueueType(TextUtil.isEmpty(infoResponse.getServiceIds()) ? "0" : infoResponse.getServiceIds());
        cus.setUpQueueType(infoResponse.getUpServiceId());
        cus.setTenantId(cRequestAppBody.getTenantId());

        CustomerParameterMgr.setCustomerParameter(cus);

        // The DAOs are reset and reopened after the client user is set, matching app_init, which
        // opens them only once a user exists; the client info insert that follows needs them open.
        DaoHelper.resetDAO();
        DaoHelper.initDAO(RongXinApplicationContext.getContext());
        init_ClientInfo(infoResponse, cRequestAppBody);
        // The connector, LVS and file-server lists are configured for requests before the SDK
        // starts, and the connect receiver is registered before init so that it hears the connect
        // broadcast.
        RequestUtils.initURLConfig(infoResponse.getConnector(), infoResponse.getLvs(), infoResponse.getFileserver());
        registerSDKBroadcast();
        // Mode 2 skips the enterprise download broadcast; both branches start the SDK with
        // FORCE_LOGIN.
        if (loginMode == 2) {
            SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
        } else {

            // Non-owners ask the app's own package to download enterprise data with the returned
            // account, password and auth URL; getIntentFilter listens for the outcome.
            if (!CustomserviceManger.getInstance().isOwner()) {
                Intent intent = new Intent("com.yuntongxun.action.intent.downloadenterprise");
                intent.setPackage(context.getPackageName());
                intent.putExtra("account", infoResponse.getAccount());
                intent.putExtra("clientPwd", infoResponse.getClientPwd());
                intent.putExtra("baseurl", authurl);
                RongXinApplicationContext.sendBroadcast(intent);
            }
            SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
        }
    }

    /**
     * Used after a restart: it re-registers the connect receiver and, for a stored user whose
     * state is CONNECT_FAILED, starts the SDK again.
     */
    public void app_init() {
        registerSDKBroadcast();
        if (context != null && !TextUtils.isEmpty(AppMgr.getUserId())) {
            // getConnectState also runs init_Module when the state is CONNECT_SUCCESS.
            if (getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {
                SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
            }
        }
    }

    /**
     * Listens only for the SDK connect action that InnerSDKReceiver handles; with a null context
     * nothing is registered.
     */
    private void registerSDKBroadcast() {
        LogUtil.d(TAG, "[registerSDKBroadcast] context:" + context);
        if (context == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yuntongxun.Intent_Action_SDK_CONNECT");
        context.registerReceiver(mSDKReceiver, intentFilter);
    }

    /**
     * 维护用户信息
     */
    @SuppressWarnings("unchecked")
    private void init_ClientInfo(CResponseAppInfo infoResponse, CRequestAppBody cRequestAppBody) {
        // Builds a new client row and inserts it with the flag set to true, using values from the
        // login response and the request.
        RXClientInfo clientInfo = new RXClientInfo();
        clientInfo.setAccount(infoResponse.getAccount());
        clientInfo.setAppid(infoResponse.getAppId());
        clientInfo.setApptoken(infoResponse.getAppToken());
        clientInfo.setClientPwd(infoResponse.getClientPwd());
        clientInfo.setCompanyid(infoResponse.getCompanyid());
        // The scheme text "https:" is put in front of the rest host as returned, with no slashes
        // added.
        clientInfo.setRestHost("https:" + infoResponse.getRestHost());
        clientInfo.setCompanyname(infoResponse.getCompanyname());
        // Each server list is stored as a JSON array string.
        clientInfo.setConnectorStrs(new JSONArray(infoResponse.getConnector()).toString());
        clientInfo.setLvsStrs(new JSONArray(infoResponse.getLvs()).toString());
        clientInfo.setFileserverStrs(new JSONArray(infoResponse.getFileserver()).toString());
        // Both the phone number and the username take the request's user id, and passmd5 takes the
        // token read from preferences.
        clientInfo.setPhonenum(cRequestAppBody.getUserId());
        clientInfo.setUsername(cRequestAppBody.getUserId());
        clientInfo.setPassmd5(cRequestAppBody.getPassword());
        DBRXClientInfoTools.getInstance().insert(clientInfo, true);
    }

    /**
     * For host receivers: the SDK connect action, plus the enterprise download success and failure
     * actions only for non-owners, who are the only ones sent the download request.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SDKCoreHelper.getActionSdkConnect());
        if (!CustomserviceManger.getInstance().isOwner()) {
            intentFilter.addAction("com.yuntongxun.action.intent.downloadenterprise.success");
            intentFilter.addAction("com.yuntongxun.action.intent.downloadenterprise.failure");
        }
        return intentFilter;
    }

    /**
     * For host receivers that react to a logout or a kick-off broadcast.
     */
    public IntentFilter getKickIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SDKCoreHelper.getActionLogout());
        intentFilter.addAction(SDKCoreHelper.getActionKickOff());
        return intentFilter;
    }

    /**
     * The unregister call is wrapped in a try block because Android throws when the receiver was
     * never registered.
     */
    public void app_Logout() {
        try {
            if (context != null) {
                context.unregisterReceiver(mSDKReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sp = ECPreferences.getSharedPreferences();
        if (sp != null) {
            // apply writes first_use=false in the background; the desk manager is then released,
            // the DAOs reset, and the SDK logged out, in that order.
            sp.edit().putBoolean("first_use", false).apply();
        }
        CustomerServiceHelper.getInstance().releaseECDeskManager();
        DaoHelper.resetDAO();
        SDKCoreHelper.logout();
    }

    /**
     * Unlike the static getConnectState, this does not run init_Module.
     */
    public boolean getAppConnectState() {
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        return connectState == ECDevice.ECConnectState.CONNECT_SUCCESS;
    }

    /**
     * Uses the stored context, so app_init(Context) must run first.
     */
    public void init_Module() {
        IMPluginManager.getManager().init(context);
    }

    public Context getContext() {
        return context;
    }

    public void setTopViewSetListener(TopBarManager.OnClickTopViewListener listener) {
        TopBarManager.getInstance().setOnSetListener(listener);
    }

    public void setTopViewZXListener(TopBarManager.OnClickTopViewListener listener) {
        TopBarManager.getInstance().setOnZXListener(listener);
    }

    /**
     * 按用户ID查询账号并打开聊天
     */
    public void workLogByIM(String userid, Activity activity) {
        // This does not check the context or the activity before using them.
        if (isLoginDesk()) {
            if (onWorkLogByIMListener != null) {
                onWorkLogByIMListener.onWorkLogByIm("00002", "请退出其他设备后再登录");
            }
            return;
        }
        final ECProgressDialog progressDialog = new ECProgressDialog(activity);
        progressDialog.show();
        List<String> list = new ArrayList<>();
        list.add(userid);
        // Looks up account info for just the one user id, with the current user as the requester.
        RequestUtils.getVOIPUserInfo("0", AppMgr.getUserId(), list, new SimpleCallBack<VoipUserInfoList>() {
            @Override
            public void onGetResult(ResponseHead head, VoipUserInfoList voipUserInfoList) {
                if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && voipUserInfoList != null) {
                    List<RXVoipUserInfo> voipInfos = voipUserInfoList.getVoipinfo();
                    // Chat opens only when exactly one record comes back; zero or several records
                    // close the dialog without any callback.
                    if (voipInfos != null && voipInfos.size() == 1) {
                        RXVoipUserInfo rxVoipUserInfo = voipInfos.get(0);
                        IMPluginManager.getManager().startChatting(rxVoipUserInfo.getAccount(),
                                rxVoipUserInfo.getUsername());
                    }
                    progressDialog.dismiss();
                } else {
                    // A non-success status, or a null list, closes the dialog and passes the
                    // head's code and message to the listener.
                    progressDialog.dismiss();
                    LogUtil.e(TAG, " workLogByIM" + head.getStatusCode());
                    if (onWorkLogByIMListener != null) {
                        onWorkLogByIMListener.onWorkLogByIm(head.getStatusCode(), head.getStatusMsg());
                    }
                }
            }
        });
    }

    public void setOnStartServiceEventListener(OnStartServiceEventListener onStartServiceEventListener) {
        this.onStartServiceEventListener = onStartServiceEventListener;
    }

    public void setOnAppLoginListener(OnAppLoginListener onAppLoginListener) {
        this.onAppLoginListener = onAppLoginListener;
    }

    public void setOnWorkLogByIMListener(OnWorkLogByIMListener onWorkLogByIMListener) {
        this.onWorkLogByIMListener = onWorkLogByIMListener;
    }


    public interface OnStartServiceEventListener {
        void onError(String errorCode, String msg);
    }

    public interface OnAppLoginListener {
        void onErrorMsg(String errorcode, String msg);
    }

    public interface OnWorkLogByIMListener {
        void onWorkLogByIm(String errorcode, String msg);
    }

    /**
     * Registered by registerSDKBroadcast and removed by app_Logout.
     */
    private final class InnerSDKReceiver extends BroadcastReceiver {

        InnerSDKReceiver() {
        }

        /**
         * Acts only on the connect action with error 200 and a CONNECT_SUCCESS state; the error
         * extra defaults to 0 when missing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "[onReceive] " + intent.getAction());
            if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
                final int error = intent.getIntExtra("error", 0);
                if (error == 200) {
                    if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
                        LogUtil.d(TAG, " SDK connect Success.....");
                        // For non-owners, this needs the customer parameter that applogin sets,
                        // and uses it to build the desk account as "KF" plus the queue type.
                        if (!CustomserviceManger.getInstance().isOwner()) {
                            CustomerParameter customerParameter = CustomerParameterMgr.getCustomerParameter();
                            ECDevice.getECDeskManager().setMcmOsUintAccount("KF" + customerParameter.getQueueType());
                            LogUtil.d(TAG, "管家默认调用在线功能-----" + ECDevice.getECDeskManager() + ",SDK connect state:" +
                                    SDKCoreHelper.getConnectState() + ",currentTime:" + System.currentTimeMillis());
                            CustomerServiceHelper.getInstance().agentLoginDesk(new CustomerServiceHelper
                                    .OnAgentServiceListener() {
                                @Override
                                public void onSuccess(Object event) {
                                    LogUtil.d(TAG, "agentLoginDesk onSuccess:" + event + ",currentTime:" +
                                            System.currentTimeMillis());
                                    // A successful desk login commits deskname and then broadcasts
                                    // the status change.
                                    ECPreferences.getSharedPreferencesEditor().putString("deskname", "在线").commit();
                                    RongXinApplicationContext.sendBroadcast("com.yuntongxun.rongxin" +
                                            ".HOUSEKEEPER_STATUS_CHANGE");
                                }

                                @Override
                                public void onError(ECError error) {
                                    LogUtil.d(TAG, "agentLoginDesk onError error:" + error + ",currentTime:" +
                                            System.currentTimeMillis());
                                    // Error 104024 is handled the same way as success; any other
                                    // error is only logged.
                                    if (104024 == error.errorCode) {
                                        ECPreferences.getSharedPreferencesEditor().putString("deskname", "在线")
                                                .commit();
                                        RongXinApplicationContext.sendBroadcast("com.yuntongxun.rongxin" +
                                                ".HOUSEKEEPER_STATUS_CHANGE");
                                    }
                                }
                            });
                        }
                    }
                }
            }

        }

    }


}
