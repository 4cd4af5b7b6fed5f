/*
 * Drives the customer-service desk flow through the SDK desk manager for two roles: a customer
 * starting or finishing consultations, and an agent signing in, becoming ready or not ready, and
 * signing out. Each SDK callback treats error code 200 as success and sends other codes to
 * onRequestError or onAgentRequestError, which show a toast and pass the error to the caller's
 * listener. Agent state lives in shared preferences: agentLoginDesk saves the agent id that
 * setClientAgentId later gives back to the SDK, so sign-in has to come first. The class also
 * builds and parses CMD messages tagged customtype=350 and 360.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import android.text.TextUtils;
import android.util.Log;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECCmdMessageBody;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceHelper {

    public static final String CUSTOMERACCOUNT = "customeraccount";
    private static final String TAG = "ECSDK_Demo.CustomerServiceHelper";
    public static final String agentIdSP = "AGENTID";

    /**
     * Singleton instance. onCustomerDestory sets it to null, so the next getInstance builds a
     * fresh helper with an empty custom_service and customServiceIds.
     */
    private static CustomerServiceHelper ourInstance;
    private String custom_service;
    private boolean serviceFlag;

    /**
     * Service capacity passed to agentLogin.
     */
    private static int servercap = 2;

    public static CustomerServiceHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new CustomerServiceHelper();
        }
        return ourInstance;
    }

    public String getCustom_service() {
        // Also caches the account in custom_service, which isCustomService compares against. Until
        // this has run on the current instance, isCustomService returns false.
        custom_service = CustomerParameterMgr.getCustomerParameter().getCustom_service();
        return custom_service;
    }

    private CustomerServiceHelper() {
    }

    public void setServiceTel(String tel) {
        // Marks a service as active in preferences; finishService clears the same flag.
        ECPreferences.getSharedPreferences().edit().putBoolean("serviceFlag",true).commit();
        CustomerParameterMgr.setServiceTel(tel);

    }

    public boolean isCustomService(String sender) {
        return (sender != null && custom_service != null) ? custom_service.equals(sender) : false;
    }

    public interface OnStartCustomerServiceListener {
        public void onServiceStart(String accounts);

        public void onError(ECError e);
    }

    public interface OnAgentServiceListener {
        public void onSuccess(Object data);

        public void onError(ECError error);
    }

    //开始客服咨询
    public static void startService(final int queueType, final int serviceUpgradeQueueType, final OnStartCustomerServiceListener listener) {
        //客服咨询用户
        JSONObject obj = new JSONObject();
        // The user data is a JSON object holding the current user id, an anonymous flag, a session
        // type and a random client id, Base64-encoded before it is sent.
        try {
            obj.put("name", AppMgr.getUserId());
            obj.put("isAnonymous", true);
            obj.put("sessionType", 2);
            obj.put("clientId", UUID.randomUUID().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userdata = Base64.encode(obj.toString().getBytes());
        // Example: queueType 3 selects the account "KF3", the same name passed to
        // startConsultation below.
        ECDevice.getECDeskManager().setMcmOsUintAccount("KF" + queueType);

        ECDevice.getECDeskManager().startConsultation("KF" + queueType, queueType, serviceUpgradeQueueType, userdata, "aebabbd0-f4a6-11e5-8855-65d61e39c769", new ECDeskManager.OnStartConsultationListener() {
            @Override
            public void onStartConsultation(ECError e, String s) {

                // On success the listener gets the string the SDK returns. Any other code goes
                // through onRequestError, which shows the code in a toast before calling
                // listener.onError.
                if (200 == e.errorCode) {
                    if (listener != null) {
                        listener.onServiceStart(s);
                    }
                } else {
                    onRequestError(e, listener);
                }
            }

        });
    }

    /**
     * Service accounts to close. releaseECDeskManager fills it from the steward table and
     * finishServiceIds works through it.
     */
    private List<String> customServiceIds = new ArrayList<String>();

    //逐个结束customServiceIds中的客服咨询
    public void finishServiceIds(int sum) {
        // Closes the ids one at a time: each next call starts only from the previous success
        // callback. With three ids the calls run for indexes 0, 1 and 2 and stop at 3. An error
        // leaves the remaining ids unfinished.
        if (sum < customServiceIds.size()) {
            String event = customServiceIds.get(sum);
            finishService(event, new OnAgentServiceListener() {
                @Override
                public void onSuccess(Object data) {
                    finishServiceIds(sum + 1);
                }

                @Override
                public void onError(ECError error) {

                }
            });
        }
    }

    public void releaseECDeskManager() {
        if (ECDevice.getECDeskManager() == null) {
            return;
        }
        // Owners finish all their open consultations. Other users sign out as agents, but only if
        // the stored desk state shows them online.
        boolean isSteward = CustomserviceManger.getInstance().isOwner();
        String currentDeskState = ECPreferences.getSharedPreferences().getString("deskname","");
        if (isSteward) { // 调用sdk 结束服务

            customServiceIds = DBRXStewardTools.getInstance().getStewardCustomService();
            finishServiceIds(0);
            // Runs right after the chain starts, so the singleton is dropped while the finish
            // callbacks are still pending. Those callbacks keep using this instance and its list.
            onCustomerDestory();
        } else {
            // 坐席调用sdk 坐席签退
            //当前坐席不在线时不走坐席登出接口
            if(!TextUtil.isEmpty(currentDeskState) && !("离线".equals(currentDeskState))) {
                agentLogoutDesk(new OnAgentServiceListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Records the offline state so a later release does not sign out again.
                        ECPreferences.getSharedPreferences().edit().putString("deskname","离线").commit();
                        onCustomerDestory();
                    }

                    @Override
                    public void onError(ECError error) {
                        onCustomerDestory();
                    }
                });
            } else {
                onCustomerDestory();
            }

        }
    }

    public void finishService(String event, final OnAgentServiceListener listener) {
        LogUtil.i(TAG, "finishService event :" + event + ",listener" + listener);
        //设置坐席账号
        ECDevice.getECDeskManager().setMcmOsUintAccount(event);

        ECDeskManager.OnFinishConsultationListener finishConsultationListener = new ECDeskManager.OnFinishConsultationListener() {
            @Override
            public void onFinishConsultation(ECError e, String agent) {

                if (200 == e.errorCode) {
                    LogUtil.i(TAG, "finishService agent" + agent);

                    if (listener != null) {
                        // serviceFlag is cleared only when a listener is given.
                        ECPreferences.getSharedPreferences().edit().putBoolean("serviceFlag",false).commit();
                        // 结束服务 放弃咨询
                        listener.onSuccess(agent);
                    }
                } else {
                    onAgentRequestError(e, listener);
                }
            }
        };
        LogUtil.i(TAG, "finishService finishConsultation begin listener:" + finishConsultationListener);
        ECDevice.getECDeskManager().finishConsultation(event, finishConsultationListener);
    }

    public void onCustomerDestory() {
        ourInstance = null;
    }


    public static void onRequestError(ECError error, OnStartCustomerServiceListener listener) {

        // Acts only when the error is non-null and its code is not 200. The callers here invoke it
        // only for non-200 codes.
        if (error != null && error.errorCode != 200) {
            ToastUtil.showMessage("请求错误[" + error.errorCode + "]");

            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    //坐席主动回话
    public void agentStartWithUserDesk(String phoneName, String callId, final OnStartCustomerServiceListener listener) {
        // Pushes the stored agent id to the SDK before the call, as the other agent actions do.
        setClientAgentId();
        ECDevice.getECDeskManager().agentStartWithUser(phoneName, callId, new ECDeskManager.OnAgentWithUserListener() {
            @Override
            public void onResult(ECError ecError, String s) {
                if (200 == ecError.errorCode) {

                    if (listener != null) {
                        listener.onServiceStart(s);
                    }

                } else {
                    onRequestError(ecError, listener);
                }
            }
        });

    }

    //坐席签入
    public void agentLoginDesk(final OnAgentServiceListener listener) {

        // The agent id and queue type come from the saved parameters. servercap and a maxImUser
        // property of "10000" are sent with the login.
        CustomerParameter customerParameter = CustomerParameterMgr.getCustomerParameter();
        Log.e("ee", "customerParameter"+customerParameter.toString());

        HashMap<String, String> properMap = new HashMap<String, String>();
        properMap.put("maxImUser", "10000");
        final ECDeskManager deskManager = ECDevice.getECDeskManager();
        // When the SDK has no desk manager, the call is skipped and no listener is called.
        if (deskManager != null) {
            deskManager.agentLogin(customerParameter.getAgentId(), servercap, customerParameter.getQueueType(), properMap, new ECDeskManager.OnAgentEventListener() {
                @Override
                public void onAgentResult(ECError error) {
                    if (200 == error.errorCode) {
                        // These success steps run only when there is a listener. The agent id is
                        // saved under AGENTID for setClientAgentId and set on the desk manager.
                        // Then agentReadyDesk is chained, so listener.onSuccess is called only
                        // after the agent is also ready.
                        if (listener != null) {

                            ECPreferences.getSharedPreferencesEditor().putString(agentIdSP, customerParameter.getAgentId()).commit();
                            deskManager.setCurrentAgentId(customerParameter.getAgentId());
                            agentReadyDesk(listener, customerParameter.getAgentId());

                        }
                    } else {
                        onAgentRequestError(error, listener);
                    }
                }
            });

        }

    }

    //坐席签出
    public void agentLogoutDesk(final OnAgentServiceListener listener) {
        setClientAgentId();
        // Uses the agent id set by setClientAgentId; an empty string is passed if no login has
        // stored one.
        ECDevice.getECDeskManager().agentLogout(0, new ECDeskManager.OnAgentEventListener() {
            @Override
            public void onAgentResult(ECError ecError) {
                if (200 == ecError.errorCode) {
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                } else {
                    onAgentRequestError(ecError, listener);
                }
            }
        });
    }

    //坐席就绪
    public void agentReadyDesk(final OnAgentServiceListener listener, String agentId) {

        final ECDeskManager ecDeskManager = ECDevice.getECDeskManager();
        if (ecDeskManager != null) {
            // Unlike the other agent calls, this does not call setClientAgentId. It relies on the
            // id set during agentLoginDesk.
            ecDeskManager.agentReady(new ECDeskManager.OnReadyOrNotListener() {
                @Override
                public void onResult(ECError ecError) {
                    if (200 == ecError.errorCode) {
                        listener.onSuccess("");
                    } else {
                        onAgentRequestError(ecError, listener);
                    }
                }
            });
        }

    }

    //未就绪
    public void agentNotReadyDesk(final OnAgentServiceListener listener) {
        setClientAgentId();
        ECDevice.getECDeskManager().agentNotReady(new ECDeskManager.OnReadyOrNotListener() {
            @Override
            public void onResult(ECError ecError) {
                if (200 == ecError.errorCode) {
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                } else {
                    onAgentRequestError(ecError, listener);
                }
            }
        });
    }

    private void setClientAgentId() {
        // Reads the id saved by agentLoginDesk, or an empty string if none was saved.
        String agent_id = ECPreferences.getSharedPreferences().getString(agentIdSP, "");
        ECDevice.getECDeskManager().setCurrentAgentId(agent_id);
    }


    public void onAgentRequestError(ECError error, OnAgentServiceListener listener) {

        if (error != null && error.errorCode != 200) {
            // This check is separate from the chain below, so code 171139 shows its own toast and
            // then the generic "请求错误[171139]" toast.
            if (171139 == error.errorCode) {
                ToastUtil.showMessage("SDK请求服务器失败，请检查网络状况或者sdk连接状态");
            }
            if (104024 == error.errorCode) {
                ToastUtil.showMessage("管家已登陆");
            } else if (171130 == error.errorCode) {
                ToastUtil.showMessage("必须参数传参为空");
            } else {
                ToastUtil.showMessage("请求错误[" + error.errorCode + "]");
            }

            // For every non-200 code, the listener gets the error after the toast.
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    //构建开始咨询的CMD消息
    public ECMessage createECMessageByDesk(String sendeName) {
        // Tag 350 marks the "start consultation" command; postECMessageByDesk looks for the same
        // tag.
        String customtype = "350";
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.CMD);
        msg.setTo(sendeName);
        msg.setSessionId(sendeName);
        msg.setBody(new ECCmdMessageBody("开始咨询"));
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("customer_info", AppMgr.getUserId());
        // Example user data for user id u1: customtype=350,{"customer_info":"u1"}.
        msg.setUserData("customtype=" + customtype + "," + jsonObject.toString());
        return msg;
    }

    public boolean postECMessageByDesk(String data) {

        boolean flag = false;
        String customtype = "350";
        String cmdJson = null;
        if (!TextUtils.isEmpty(data)) {
            // The tag can appear anywhere in data. The JSON is taken as everything after the first
            // comma, so data must have no comma before the JSON.
            if (data.indexOf("customtype=" + customtype) != -1) {

                try {
                    int poidx = data.indexOf(",");
                    poidx++;
                    cmdJson = data.substring(poidx, data.length());

                    JSONObject jsonObj = new JSONObject(cmdJson);
                    if (jsonObj.has("customer_info")) {
                        String phoneAccount = jsonObj.getString("customer_info");
                        if (phoneAccount != null) {
                            // Stores the customer account under CUSTOMERACCOUNT. The method
                            // returns true only after this write, and false for a missing tag, bad
                            // JSON or a missing customer_info key.
                            ECPreferences.getSharedPreferences().edit().putString(CUSTOMERACCOUNT, phoneAccount).commit();
                            flag = true;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return flag;
    }


    /**
     * Handles tag-360 commands: parses the JSON after the first comma, builds an owner record,
     * saves it and returns its account. Returns null when the tag is missing, the JSON fails, or
     * userAccount is the text "null".
     */
    public String postOfflineCmdByDesk(String data) {

        String customtype = "360";
        String cmdJson = null;
        if (!TextUtils.isEmpty(data)) {
            if (data.indexOf("customtype=" + customtype) != -1) {

                try {
                    int poidx = data.indexOf(",");
                    poidx++;
                    cmdJson = data.substring(poidx, data.length());

                    JSONObject jsonObj = new JSONObject(cmdJson);
                    RXOwnerInfo ownerInfo = new RXOwnerInfo();

                    if (jsonObj.has("event")) {
                        String event = jsonObj.getString("event");
                        // Event "59" gives owner flag "0"; any other event gives "1".
                        ownerInfo.setOwnerflag("59".equals(event) ? "0" : "1");
                    }

                    if (jsonObj.has("userAccount")) {
                        String phoneAccount = jsonObj.getString("userAccount");
                        // The literal text "null" rejects the record before anything is saved.
                        if ("null".equals(phoneAccount)) {
                            return null;
                        }
                        ownerInfo.setAccount(phoneAccount);
                    }

                    if (jsonObj.has("queueType")) {
                        String queueType = jsonObj.getString("queueType");
                        if (!TextUtils.isEmpty(queueType) && !"null".equals(queueType)) {
                            // A non-numeric queueType throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            int queue = Integer.parseInt(queueType);
                            ownerInfo.setQueueType(queue);
                        }
                    }

                    // Without a userAccount key the record is still inserted, and null is
                    // returned.
                    DBRXOnweInfoTools.getInstance().insertOwner(ownerInfo);
                    return ownerInfo.getAccount();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


}
