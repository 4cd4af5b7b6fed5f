package com.yuntongxun.plugin.im.ui.chatting.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMcmCmdMessage;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnCustomChatListener;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECMessageReadNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.im.group.ECDismissGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.view.ClientUser;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.common.ECNotificationManager;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXGroupNotice;
import com.yuntongxun.plugin.im.dao.bean.RXImgInfo;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.IMRedPacketManager;
import com.yuntongxun.plugin.im.manager.OnFilterWbssMessageListener;
import com.yuntongxun.plugin.im.manager.OnIMRedPacketListener;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;
import com.yuntongxun.plugin.im.ui.chatting.model.ImEncodeAble;
import com.yuntongxun.plugin.im.ui.chatting.view.CCPChattingFooter2;
import com.yuntongxun.plugin.im.ui.group.GroupNoticeHelper;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IMChattingHelper
        implements OnCustomChatListener, ECChatManager.OnDownloadMessageListener {

    private static final String TAG = "ECSDK_Kit.IMChattingHelper";

    public static final String FILE_TRANSFER_SESSION_ID = "10087";

    public static final String OFFICIAL_ACCOUNT_SESSION_ID = "10086";

    public static final String GROUP_PRIVATE_TAG = "@priategroup.com";

    public interface OnDownLoadListener {
        void done(boolean success, String localUrl);

        void onProgress(String msgId, int total, int progress);


    }

    OnDownLoadListener mOnDownLoadListener;


    private static ECChatManager mChatManager;

    private static IMChattingHelper sInstance;

    private static ChatManagerListener mListener;

    public final static int MAX_OFFINE_COUNT = 100;

    private static boolean burnMsg_flag ;

    // 记录多条被同步的消息
    private static HashMap<String, SyncMsgEntry> syncMessage = new HashMap<>();

    protected IMChattingHelper() {
        initManager();
        mListener = new ChatManagerListener();


        dListener = new DeskChatManagerListener();
        uListener = new DeskUserChatManagerListener();

    }

    public static IMChattingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMChattingHelper();
        }

        return sInstance;
    }


    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void initManager() {
        mChatManager = ECDevice.getECChatManager();
        ecDeskManager = ECDevice.getECDeskManager();
        rxClientInfo = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
    }

    private CCPChattingFooter2 mChattingFooter;

    private RXClientInfo rxClientInfo;

    public void setmChattingFooter(CCPChattingFooter2 mChattingFooter, Activity context) {
        this.mChattingFooter = mChattingFooter;
        this.mChattingFooter = mChattingFooter;
        this.context = context;
    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify ecMessageNotify) {

        LogUtil.d(TAG, " ecMessageNotify getMsgId " + ecMessageNotify.getMsgId());
        if (ecMessageNotify.getNotifyType() == ECMessageNotify.NotifyType.DELETE) {
            DBECMessageTools.getInstance().delMessage(ecMessageNotify.getMsgId());

        } else if (ecMessageNotify.getNotifyType() == ECMessageNotify.NotifyType.REVOKE) {
            ECMessage msg = DBECMessageTools.getInstance().getECMessage(ecMessageNotify.getMsgId());
            if (msg != null) {
                DBECMessageTools.getInstance().delete(msg);

                // 插入一条系统提示：xxx撤回一条消息
                IMChattingHelper.insertRevokeNoticeMsg(msg);
            }
        } else if (ecMessageNotify.getNotifyType() == ECMessageNotify.NotifyType.READ) {
            ECMessageReadNotify readNotify = (ECMessageReadNotify) ecMessageNotify;

            ECMessage msg = DBECMessageTools.getInstance().getECMessage(readNotify.getMsgId());
            if (msg != null) {

                if (isIgnoreReceipt(msg)) {
                    return;
                }

                String userData = msg.getUserData();
                UserData userData_ = UserData.getInstance();
                userData_.clear();
                if (!TextUtils.isEmpty(userData)) {
                    userData_.setUserData(userData);
                }
                if (msg.getSessionId().toLowerCase().startsWith("g")) {
                    String count = userData_.getResultByKey(userData, "readUnreadCount");
                    try {
                        String readInfos = userData_.getResultByKey(userData, "readInfo");
                        if (!readInfos.contains(readNotify.getSender())) {
                            userData_.appendUserData("readInfo", TextUtils.isEmpty(readInfos) ? readNotify.getSender() : readInfos + "," + readNotify.getSender());
                            userData_.appendUserData("readUnreadCount", String.valueOf(Integer.parseInt(count) - 1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    userData_.appendUserData("readInfo", readNotify.getSender());
                }
                msg.setUserData(userData_.create());
                DBECMessageTools.getInstance().update(msg);
            }


        }
    }

    private void checkChatManager() {
        initManager();
    }


    public static boolean isSyncOffline() {
        return getInstance().isSyncOffline;
    }


    public static void destroy() {

        if (syncMessage != null) {
            syncMessage.clear();
        }

        mListener = null;
        mChatManager = null;
        isFirstSync = false;
        isAutoGetOfflineMsg = true;

        sInstance = null;

    }


    public static boolean Flag_Up = true;



    /**
     * 启动会话窗口
     *
     * @param context   上下文
     * @param sessionId 会话ID
     * @param nickName  会话显示名称
     */
    public void startConversationActivity(Context context, String sessionId, String nickName) {
        startConversationActivity(context, sessionId, nickName, -1, -1);
    }

    /**
     * 启动会话窗口
     *
     * @param context   上下文
     * @param sessionId 会话ID
     * @param nickName  会话显示名称
     */
    public void startConversationActivity(Context context, String sessionId, String nickName, int unReadCount) {
        startConversationActivity(context, sessionId, nickName, unReadCount, -1);
    }

    /**
     * 启动会话窗口
     *
     * @param context   上下文
     * @param sessionId 会话ID
     * @param nickName  会话显示名称
     */
    public void startConversationActivity(Context context, String sessionId, String nickName, long lastReadMsgTime) {
        startConversationActivity(context, sessionId, nickName, -1, lastReadMsgTime);
    }

    /**
     * 启动会话窗口
     *
     * @param context   上下文
     * @param sessionId 会话ID
     * @param nickName  会话显示名称
     */
    public void startConversationActivity(Context context, String sessionId, String nickName, int unReadCount, long lastReadMsgTime) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Intent it = new Intent();
        if (context == null) {
            context = RongXinApplicationContext.getContext();
        }
        if (!(context instanceof Activity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.setClass(context, ChattingActivity.class);
        it.putExtra("recipients", sessionId);
        it.putExtra("contact_user", nickName);
        it.putExtra("msgtime", lastReadMsgTime);
        if (unReadCount != -1) {
            it.putExtra("conversation_unReadCount", unReadCount);
        }


        context.startActivity(it);
    }


    public static final String INTENT_ACTION_SYNC_MESSAGE = "com.yuntongxun.kitsdk_sync_message";
    private static final String INTENT_ACTION_VIDEOTOVOICE_MESSAGE = "com.yuntongxun.videotovoice_message";

    public long sendECMessage(ECMessage msg) {
        return sendECMessage(msg, true, true);
    }

    /**
     * 发送ECMessage
     *
     * @param msg      要发送的消息体
     * @param doEncode 是否编码
     * @param insertDB 是否写入数据库
     * @return 插入的行号，未插入时为 -1
     */
    public long sendECMessage(ECMessage msg, boolean doEncode, boolean insertDB) {
        String orginData = null;
        if (doEncode && imEncodeAble != null) {
            orginData = imEncodeAble.refactECMessageBeforeSend(msg);
            if (encodeFailTodo(msg, orginData)) {
                return DBECMessageTools.getInstance().insertMessageByLocalTiem(msg, false);
            }
        }
        getInstance().checkChatManager();
        getInstance();
        ECChatManager ecChatManager = mChatManager;
        long id = -1;
        if (ecChatManager != null) {

            // 发送后修改消息状态
            msg.setMsgTime(System.currentTimeMillis());
            msg.setDirection(ECMessage.Direction.SEND);

            if (isDeskFlag) {
                ecDeskManager.sendtoDeskMessageCom(msg, rxClientInfo.getCompanyid(), dListener);
                ECTimerHandler ecTimerHandler = IMPluginManager.getManager().setStewardsTimeCache(msg.getSessionId());
                ecTimerHandler.stopTimer();
            }else  if (isUserDeskFlag){
                ecDeskManager.sendtoUserMessageCom(msg, rxClientInfo.getCompanyid(), uListener);
            }else{
                getInstance();
                IMChattingHelper.mChatManager.sendMessage(msg, mListener);

            }
        } else {

            msg.setMsgStatus(ECMessage.MessageStatus.FAILED);
        }
        if (orginData != null) {
            if (imEncodeAble != null) {
                imEncodeAble.refactECMessageBeforeInsertDB(msg, orginData);
            }
        }
        if (msg.getSessionId().toLowerCase().startsWith("g")) {
            // 群组消息需要修改 readUnreadCount 的值
            if (!isIgnoreReceipt(msg)) {
                String userData = msg.getUserData();
                UserData userData_ = UserData.getInstance();
                userData_.clear();
                if (!TextUtils.isEmpty(userData)) {
                    userData_.setUserData(userData);
                }
                ECGroup group = DBECGroupTools.getInstance().getECGroup(msg.getSessionId());
                userData_.appendUserData("readUnreadCount", group == null ? "0" : String.valueOf(group.getCount() - 1));
                msg.setUserData(userData_.create());
            }
        }

        if (insertDB) {
            id = DBECMessageTools.getInstance().insertMessageByLocalTiem(msg, false);
            DaoMasterHelper.getInstance().notifyChanged("");

            LogUtil.d("InsertMessage insert row " + id);
        }

        return id;
    }

    private boolean encodeFailTodo(ECMessage msg, String orginData) {
        boolean encodeFail = false;
        if (TextUtil.isEmpty(orginData)) {
            msg.setMsgTime(System.currentTimeMillis());
            msg.setMsgId(System.currentTimeMillis() + "");
            msg.setMsgStatus(ECMessage.MessageStatus.FAILED);
            encodeFail = true;
        }
        return encodeFail;
    }

    public long reSendECMessage(ECMessage msg) {
        String orginData = null;
        if (imEncodeAble != null) {
            orginData = imEncodeAble.refactECMessageBeforeSend(msg);

            if (encodeFailTodo(msg, orginData)) {
                return DBECMessageTools.getInstance().insertMessage(msg, false, false);
            }
        }


        getInstance();
        ECChatManager ecChatManager = mChatManager;
        int res = -1;
        if (ecChatManager != null) {
            String old_id = msg.getMsgId();
            if (isDeskFlag) {
                ecDeskManager.sendtoDeskMessageCom(msg, rxClientInfo.getCompanyid(), dListener);
            }else  if (isUserDeskFlag){
                ecDeskManager.sendtoUserMessageCom(msg, rxClientInfo.getCompanyid(), uListener);
            }else{
                getInstance();
                ecChatManager.sendMessage(msg, mListener);
            }
            if (imEncodeAble != null) {
                imEncodeAble.refactECMessageBeforeInsertDB(msg, orginData);
            }
            LogUtil.d(TAG, "old msgID " + old_id + ",msg.getMsgId()" + msg.getMsgId());
            DBECMessageTools.getInstance().update(msg);


            res = 1;
        }
        return res;
    }


    @Deprecated
    public long sendImageMessage(RXImgInfo small, ECMessage msgOriginal, String thumbPath) {
        return -1;
    }


    /**
     * 获取个人信息
     */
    public void getPersonInfo() {
        LogUtil.d(TAG, "[getPersonInfo] currentVersion :");
        final ClientUser clientUser = AppMgr.getClientUser();
        if (clientUser != null) {
            LogUtil.d(TAG, "[getPersonInfo] currentVersion :" + clientUser.getpVersion() + " ,ServerVersion: " + mServicePersonVersion);
            //本地版本小于服务器
            // 默认 mServicePersonVersion == 0
            if (clientUser.getpVersion() < mServicePersonVersion) {
                ECDevice.getECChatManager().getPersonInfo(new ECChatManager.OnGetPersonInfoListener() {
                    @Override
                    public void onGetPersonInfoComplete(ECError ecError, PersonInfo p) {
                        if (ecError == null || ecError.errorCode != 200 || p == null) {
                            return;
                        }

                        clientUser.setpVersion(p.getVersion());
                        clientUser.setSex(p.getSex().ordinal() + 1);
                        clientUser.setUserName(p.getNickName());

                        if (!TextUtils.isEmpty(p.getBirth())) {
                            clientUser.setBirth(DateUtil.getActiveTimelong(p.getBirth()));
                        }

                        final String json = clientUser.toString();
                        LogUtil.d(TAG, "[getPersonInfo -result] ClientUser :" + json);
                        try {
                            ECPreferences.savePreference(
                                    ECPreferenceSettings.SETTINGS_REGIST_AUTO,
                                    json, true);
                        } catch (InvalidClassException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private CustomerParameter customerParameter;


    public ECDeskManager ecDeskManager;

    public static boolean isDeskFlag = false;

    public static boolean isUserDeskFlag = false;

    public int mServicePersonVersion = 0;


    @Override
    public void onReceiveMcmCmdMessage(final ECMcmCmdMessage ecMcmCmdMessage) {
        LogUtil.i(TAG, "onReceiveMcmCmdMessage thread:" + Thread.currentThread().getName());
        final String sender = ecMcmCmdMessage.getUserAccount();
        final String data = ecMcmCmdMessage.getData();
        final int queueType = ecMcmCmdMessage.getQueueType();
        if (ecMcmCmdMessage.getEvent() == ECDeskManager.ECAgentManagerType.MANAGER_UPDATE.event()) {
            ECDevice.getECDeskManager().setMcmOsUintAccount(ecMcmCmdMessage.getOsUnityAccount());
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    setNewUserAsk(ecMcmCmdMessage, sender, queueType);
                }
            });
        } else if (ecMcmCmdMessage.getEvent() == ECDeskManager.ECAgentManagerType.NEW_USER_ASK.event()) {
            ECDevice.getECDeskManager().setMcmOsUintAccount(ecMcmCmdMessage.getOsUnityAccount());

            CustomerServiceHelper.getInstance().agentStartWithUserDesk(sender, data, new CustomerServiceHelper.OnStartCustomerServiceListener() {
                @Override
                public void onServiceStart(String reception) {
                    setNewUserAsk(ecMcmCmdMessage, sender, queueType);
                }

                @Override
                public void onError(ECError error) {
                }
            });

        } else if (ecMcmCmdMessage.getEvent() == ECDeskManager.ECAgentManagerType.USER_END_ASK.event()) {
            updateChattingFooter();
            DBRXOnweInfoTools.getInstance().updateOwnerflagByAccount("1", sender);
            ToastUtil.showMessage("本次会话已结束");

        }
    }

    private void setNewUserAsk(ECMcmCmdMessage ecMcmCmdMessage, String sender, int queueType) {
        if (activity != null) {
            visibleChattingFooter();
            postReceiveMessage(createOwnerInfo(sender), true);
            getInstance().checkChatManager();
            RXOwnerInfo rxOwnerInfo = new RXOwnerInfo();
            rxOwnerInfo.setAccount(sender);
            rxOwnerInfo.setQueueType(queueType);
            rxOwnerInfo.setOwnerflag("0");
            if (ecMcmCmdMessage.getEvent() == ECDeskManager.ECAgentManagerType.MANAGER_UPDATE.event()) {
                rxOwnerInfo.setOsUnityAccount(ecMcmCmdMessage.getOsUnityAccount());
            } else {
                rxOwnerInfo.setOsUnityAccount("");
            }
            DBRXOnweInfoTools.getInstance().insertOwner(rxOwnerInfo);
        }
    }


    private ECMessage createOwnerInfo(String sender) {
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(sender);
        msg.setSessionId(sender);
        msg.setMsgId(System.currentTimeMillis() + "");
        msg.setFrom(sender);
        msg.setDirection(ECMessage.Direction.RECEIVE);
        msg.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        ECTextMessageBody msgBody = new ECTextMessageBody("业主进行咨询");
        msg.setBody(msgBody);
        return msg;
    }

    private Activity context;

    private void updateChattingFooter() {
        if (mChattingFooter != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChattingFooter.getChattingfooterBar().setVisibility(View.GONE);
                    mChattingFooter.setVisibility(View.GONE);
                }
            });
        }
    }

    private void visibleChattingFooter() {
        if (mChattingFooter != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChattingFooter.getChattingfooterBar().setVisibility(View.VISIBLE);
                    mChattingFooter.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private int mHistoryMsgCount = 0;

    /**
     * 是否自动获取离线消息
     */
    private static boolean isAutoGetOfflineMsg = true;

    // 是否是第一次同步
    private static boolean isFirstSync = false;

    private void handlerMessage(ECError error, ECMessage msg) {
        if (error.errorCode == 170001) {
            ToastUtil.showMessage("文本输入字数超过限制");
        } else {
            if (msg != null) {
                if ((msg.getType() == ECMessage.Type.FILE || msg.getType() == ECMessage.Type.IMAGE
                        || msg.getType() == ECMessage.Type.VOICE)
                        && imEncodeAble != null) {
                    boolean deleted = imEncodeAble.deleteEncodeFile(msg);
                    LogUtil.d(TAG, "imEncodeAble.deleteEncodeFile " + deleted);
                }
            }

            if (msg != null) {
                if (msg.getType() == ECMessage.Type.VOICE) {
                    try {
                        DemoUtils.playNotifycationMusic(RongXinApplicationContext.getContext(), "sound/voice_message_sent.mp3");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                DBECMessageTools.getInstance().update(msg);
            }
        }
    }

    /**
     * 离线消息同步标志
     */
    private boolean isSyncOffline = false;

    private Map<String, Timer> timerMap = new HashMap<>();

    private final DeskChatManagerListener dListener;

    private final DeskUserChatManagerListener uListener;

    private class ChatManagerListener implements ECChatManager.OnSendMessageListener {

        @Override
        public void onSendMessageComplete(ECError error, ECMessage msg) {
            handlerMessage(error, msg);
        }

        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {
            LogUtil.d(TAG, "[IMChattingHelper - onProgress] msgId：" + msgId + " ,total：" + totalByte + " ,progress:" + progressByte);
        }
    }


    private class DeskChatManagerListener implements ECDeskManager.OnSendDeskMessageListener {

        @Override
        public void onSendMessageComplete(ECError error, ECMessage msg) {
            handlerMessage(error, msg);
            if (timerMap.get(msg.getSessionId()) == null) {
                startTimeer(msg.getSessionId());
            }
            showDialog(error.errorCode);
        }

        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {
            LogUtil.d(TAG, "[IMChattingHelper - onProgress] msgId：" + msgId + " ,total：" + totalByte + " ,progress:" + progressByte);
        }
    }

    private class DeskUserChatManagerListener implements ECDeskManager.OnSendUserMessageListener {

        @Override
        public void onSendMessageComplete(ECError error, ECMessage msg) {
            handlerMessage(error, msg);
        }

        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {
            LogUtil.d(TAG, "[IMChattingHelper - onProgress] msgId：" + msgId + " ,total：" + totalByte + " ,progress:" + progressByte);
        }
    }


    @Override
    public void OnReceivedMessage(ECMessage msg) {
        if (msg != null) {
            postReceiveMessage(msg, true);
        }

    }

    public static String mRecipients;

    /**
     * 处理接收到的消息并写入数据库
     *
     * @param msg        接收到的消息
     * @param showNotice 是否显示通知
     */
    public synchronized void postReceiveMessage(ECMessage msg, boolean showNotice) {
        if (filterRedPacketAck(msg)) {
            return;
        }
        // 判断是否是文件传输返回消息
        if (FileTransferHelper.getInstance().isTransferSyncMessage(msg)) {
            return;
        }
        if (TextUtils.isEmpty(msg.getForm()) && msg.getType() == ECMessage.Type.TXT) {
            //包含业主资料信息
            String account = CustomerServiceHelper.getInstance().postOfflineCmdByDesk(msg.getUserData());
            if (!TextUtil.isEmpty(account)) {
                ECMessage offlineCmdMsg = createOwnerInfo(account);
                offlineCmdMsg.setMsgTime(msg.getMsgTime());
                DBRXConversationTools.getInstance().insertOrUpdateRXConversation(offlineCmdMsg);
            }
        } else {
            if ((msg.getType() == ECMessage.Type.CMD || msg.getType() == ECMessage.Type.TXT) && handleWbssMessage(msg, showNotice)) {
                return;
            }

            if (msg.getType() == ECMessage.Type.CMD && CustomerServiceHelper.getInstance().postECMessageByDesk(msg.getUserData())) {
                LogUtil.e("ee", msg.getUserData() + "ee");

            } else {

                if (DBECMessageTools.checkSpecialText(msg)) {
                    Intent intent = new Intent(INTENT_ACTION_VIDEOTOVOICE_MESSAGE);
                    LogUtil.d("msg.getForm()" + msg.getForm());
                    intent.putExtra("from", msg.getForm() + "");
                    RongXinApplicationContext.getContext().sendBroadcast(intent);
                } else {

                    if (msg.getType() != ECMessage.Type.TXT && msg.getType() != ECMessage.Type.CMD) {

                        if (!(msg.getBody() instanceof ECFileMessageBody)) {
                            return;
                        }

                        ECFileMessageBody fileBody = (ECFileMessageBody) msg.getBody();
                        String fileUrl = fileBody.getRemoteUrl();
                        if (!TextUtils.isEmpty(fileUrl)) {
                            String fileExt = DemoUtils.getExtensionName(fileUrl);
                            if (msg.getType() == ECMessage.Type.VOICE) {
                                fileBody.setLocalUrl(new File(FileAccessor.getVoicePathName(),
                                        DemoUtils.md5((System.currentTimeMillis() + "")) + ".amr").
                                        getAbsolutePath());

                            } else if (msg.getType() == ECMessage.Type.IMAGE) {

                                downLoadImageThum(msg);

                                return;


                            } else if (msg.getType() == ECMessage.Type.VIDEO) {

                                ECVideoMessageBody videoFileBody = (ECVideoMessageBody) fileBody;
                                videoFileBody.setLocalUrl(new File(FileAccessor.getImagePathName(), fileBody.getRemoteUrl().substring(fileBody.getRemoteUrl().lastIndexOf("/"))).getAbsolutePath());
                            } else {
                                fileBody.setLocalUrl(new File(FileAccessor.getFilePathName(),
                                        ((DemoUtils.md5((System.currentTimeMillis() + "")) + "." + fileExt))).getAbsolutePath());


                                UserData data = UserData.getInstance();
                                data.clear();

                                if (msg.getUserData() != null) data.setUserData(msg.getUserData());

                                String userData = data.appendUserData("fileName", fileBody.getFileName()).create();

                                msg.setUserData(userData);
                            }
                            if (syncMessage != null) {
                                syncMessage.put(msg.getMsgId(), new SyncMsgEntry(showNotice,false, msg));
                            }
                            // 视频不在此处下载
                            if (mChatManager != null && msg.getType() != ECMessage.Type.VIDEO) {
                                mChatManager.downloadMediaMessage(msg, this);
                            }

                            if (TextUtils.isEmpty(fileBody.getFileName()) && !TextUtils.isEmpty(fileBody.getRemoteUrl())) {
                                fileBody.setFileName(FileAccessor.getFileName(fileBody.getRemoteUrl()));
                            }

                        } else {
                            LogUtil.e(TAG, "ECMessage fileUrl: null");
                        }
                    } else if (msg.getType() == ECMessage.Type.TXT) {
                        String txt = ((ECTextMessageBody) msg.getBody()).getMessage();

                        // 单个 \u0007 字符的消息不处理
                        if (txt != null) {
                            if (txt.length() == 1 && txt.charAt(0) == '\u0007') {
                                return;
                            }
                        }
                        String userData = msg.getUserData();
                        UserData userDataManager = UserData.getInstance();
                        String messageTypeName = userDataManager.getResultByKey(userData, "com.yuntongxun.rongxin.message_type");
                        UserData.messagType messagType = null;
                        if (!TextUtils.isEmpty(messageTypeName)) {
                            try {
                                messagType = UserData.messagType.valueOf(UserData.messagType.class, messageTypeName);
                            } catch (IllegalArgumentException e) {
                                LogUtil.e(TAG, "unknown message type " + messageTypeName);
                            }
                        }

                        if (messagType == UserData.messagType.GROUP_NOTICE && !DBECMessageTools.getInstance().isBurnMessage(msg)) {
                            //群公告直接发不显示
                            return;
                        }
                        if (messagType == null) {
                            if (imEncodeAble != null) {
                                imEncodeAble.decodeTxtMsg(msg);
                            }
                        }
                    }
                    LogUtil.d(TAG, "msg.getSessionId() is  " + msg.getSessionId());

                    long id = 0;
                    if (showNotice) {
                        id = DBECMessageTools.getInstance().insertMessageByLocalTiem(msg, true);
                    } else {
                        id = DBECMessageTools.getInstance().insertMessage(msg, true, false);
                    }

                    DaoMasterHelper.getInstance().notifyChanged("", true);

                    if (id > 0) {
                        if (showNotice) {
                            showNotification(msg);
                        }
                    }
                }
            }
        }
    }




    /**
     * 红包回执处理，与自己无关的回执被过滤掉
     *
     * @param msg
     * @return 是否过滤
     */
    private boolean filterRedPacketAck(ECMessage msg) {
        OnIMRedPacketListener listener = IMRedPacketManager.getInstance().getOnIMRedPacketListener();
        if (listener != null) {
            // 红包回执过滤
            JSONObject ecMessageAckJO = listener.onIMIsRedPacketAckMessage(msg);
            if (ecMessageAckJO != null) {
                try {
                    String moneySenderId = ecMessageAckJO.getString("money_receiver_id");
                    String moneySender = ecMessageAckJO.getString("money_receiver");
                    String moneyReceiverId = ecMessageAckJO.getString("money_sender_id");
                    String moneyReceiver = ecMessageAckJO.getString("money_sender");
                    String ecMessageAckStr = "";

                    if (AppMgr.getUserId().equals(moneySenderId) || AppMgr.getUserId().equals(moneyReceiverId)) {
                        if (AppMgr.getUserId().equals(moneySenderId) && AppMgr.getUserId().equals(moneyReceiverId)) {
                            // 自己领取自己
                            ecMessageAckStr = RongXinApplicationContext.getContext().getString(R.string.money_msg_take_money);
                        } else if (AppMgr.getUserId().equals(moneyReceiverId)) {
                            // 别人领取自己
                            ecMessageAckStr = String.format(RongXinApplicationContext.getContext().getString(R.string.money_msg_someone_take_money), moneySender);
                        } else if (AppMgr.getUserId().equals(moneySenderId)) {
                            // 自己领取别人
                            ecMessageAckStr = String.format(RongXinApplicationContext.getContext().getResources().getString(R.string.money_msg_take_someone_money), moneyReceiver);
                        }
                        ECTextMessageBody body = new ECTextMessageBody(ecMessageAckStr);
                        msg.setBody(body);
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        return false;
    }

    public static boolean isIgnoreReceipt(ECMessage msg) {
        boolean flag = DBECMessageTools.getInstance().isRedPacketAckMessage(msg) != null
                || DBECMessageTools.getInstance().isRedPacketMessage(msg) != null;
        return flag;
    }

    private boolean handleWbssMessage(ECMessage message, boolean showNotice) {
        boolean isHandle = false;
        String userData = message.getUserData();
        if (!TextUtils.isEmpty(userData)) {
            LogUtil.d(TAG, userData);
            String messageType = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.message_type");
            if (messageType.equals(UserData.messagType.WBSS_SHOWMSG.toString())) {
                return isHandle;

            } else if (messageType.equals(UserData.messagType.WBSS_SENDMSG.toString())) {
                if (onFilterWbssMessageListener != null) {
                    onFilterWbssMessageListener.onStartWbss(userData);
                }
                isHandle = true;
            } else if (messageType.equals(UserData.messagType.WBSS_HIDE.toString())) {
                if (onFilterWbssMessageListener != null) {
                    onFilterWbssMessageListener.onHideWbss(userData);
                }
                isHandle = true;
            }

        }

        return isHandle;
    }

    public OnFilterWbssMessageListener onFilterWbssMessageListener;

    /**
     * 设置 wbss 消息过滤监听
     *
     * @param l
     */
    public void setOnFilterWbssMessageListener(OnFilterWbssMessageListener l) {
        onFilterWbssMessageListener = l;
    }

    public void downLoadImageThum(ECMessage msg) {

        if (msg != null && msg.getType() == ECMessage.Type.IMAGE) {
            final ECImageMessageBody imageBody = (ECImageMessageBody) msg.getBody();
            Single.just(msg).map(new Func1<ECMessage, ECMessage>() {


                @Override
                public ECMessage call(ECMessage iecMessage) {
                    boolean mainthread = (Looper.getMainLooper().getThread() == Thread.currentThread());
                    LogUtil.d(TAG,"map mainThead or not "+mainthread);
                        String thumbUrl = imageBody.getThumbnailFileUrl();
                        if (imageBody.getThumbnailFileUrl() == null) {
                            thumbUrl = imageBody.getRemoteUrl();
                        }

                        FutureTarget<File> future = Glide.with(RongXinApplicationContext.getContext())
                                .load(thumbUrl).downloadOnly(230, 230);
                        try {
                            File cacheFile = future.get();
                            imageBody.setLocalUrl(cacheFile.getAbsolutePath());

                            String userData_ = iecMessage.getUserData();

                            BitmapFactory.Options bitmapOptions = DemoUtils.getBitmapOptions(cacheFile.getAbsolutePath());
                            String pre_str = "outWidth://" + bitmapOptions.outWidth + ",outHeight://" + bitmapOptions.outHeight + ",THUMBNAIL://" + iecMessage.getMsgId();
                            UserData uData = UserData.getInstance();
                            uData.clear();
                            if (!TextUtils.isEmpty(userData_)) {
                                uData.setUserData(userData_);
                            }
                            uData.appendUserData("imageInfo", pre_str);
                            iecMessage.setUserData(uData.create());

                            iecMessage.setBody(imageBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return iecMessage;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<ECMessage>() {
                @Override
                public void call(ECMessage ecMessage) {
                    boolean mainthread = (Looper.getMainLooper().getThread() == Thread.currentThread());
                    LogUtil.d(TAG,"subscribe mainThead or not "+mainthread);
                        DBECMessageTools.getInstance().insertMessageByLocalTiem(ecMessage, false);

                        onDownloadMessageComplete(new ECError(200, ""), ecMessage);


                }
            });
        }


    }

    public static void showNotification(ECMessage msg) {
        if (!IMChattingHelper.checkNeedNotification(msg)) {
            return;
        }

        boolean needNotify = true;
        RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(msg.getSessionId());
        if (userSetting != null && !TextUtil.isEmpty(userSetting.getUsername())) {
            needNotify = userSetting.getNewMsgNotification();
        }
        if (needNotify) {
            ECNotificationManager.getInstance().forceCancelNotification();
            String notifyContent = "";
            if (msg.getType() == ECMessage.Type.TXT) {
                ECTextMessageBody body = (ECTextMessageBody) msg.getBody();
                notifyContent = body.getMessage();
            }

            UserData.messagType messageType = DBECMessageTools.getInstance().getMessageType(msg.getMsgId());
            if (messageType == UserData.messagType.BurnMsg) {
                burnMsg_flag = true;
            } else {

                burnMsg_flag = false;
            }
            int unNotifyUnread = DBRXConversationTools.getInstance().getUnNotifyUnreadCount();
            int allSessionUnreadCount = DBRXConversationTools.getInstance().qureyAllSessionUnreadCount();

            String contact_user = IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), msg.getForm());
            ECNotificationManager.getInstance().showCustomNewMessageNotification(RongXinApplicationContext.getContext(),
                    notifyContent, contact_user, msg.getSessionId(), msg.getType().ordinal(), unNotifyUnread, allSessionUnreadCount, burnMsg_flag);
        }

    }

    public void downLoadMedia(final String msgId, String url) {

        final String mediaUrl = DemoUtils.md5(url) + ".mp4";
        final ECMessage msg = DBECMessageTools.getInstance().getECMessage(msgId);
        if (msg.getBody() instanceof ECVideoMessageBody) {
            final ECVideoMessageBody body = (ECVideoMessageBody) msg.getBody();
            body.setLocalUrl(new File(FileAccessor.getVideoPathName(),
                    mediaUrl).
                    getAbsolutePath());
            msg.setBody(body);
            mChatManager.downloadMediaMessage(msg, new ECChatManager.OnDownloadMessageListener() {
                @Override
                public void onDownloadMessageComplete(ECError error, ECMessage message) {
                    //将最新地址赋给原msgId的msg
                    if (error.errorCode == 200) {
                        DBECMessageTools.getInstance().updateMediaPath(msgId, body.getLocalUrl());
                        DaoMasterHelper.getInstance().notifyChanged(msgId);
                    }
                    if (mOnDownLoadListener != null) {
                        mOnDownLoadListener.done(error.errorCode == 200, body.getLocalUrl());
                    }
                }

                @Override
                public void onProgress(String msgId, int total, int progress) {
                    if (mOnDownLoadListener != null) {
                        mOnDownLoadListener.onProgress(msgId, total, progress);
                    }
                }
            });
        }
    }


    public static void checkDownFailMsg() {

    }


    /**
     * 检查消息是否需要判断通知
     *
     * @param msg
     * @return
     */
    public static boolean checkNeedNotification(ECMessage msg) {
        boolean needNotify = false;
        if (fliteNotify(msg)) return needNotify;

        String from = msg.getSessionId();
        // 当前消息窗口正在聊天时,需要进行判断是否要给提示
        boolean isCurrentChat = DBECMessageTools.getInstance().isChattingCurrent(from);
        if (!isCurrentChat) {
            SharedPreferences sharedPreferences = ECPreferences.getSharedPreferences();

            boolean show = sharedPreferences.getBoolean(
                    ECPreferenceSettings.SETTINGS_SHOW_NOTIFY.getId(), true);
            boolean inNoDisturbPeriod = DateUtil.checkIsInNoDisturbPeriod();
            if (show && !inNoDisturbPeriod) {
                RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(from);
                needNotify = userSetting == null || userSetting.getNewMsgNotification();
            }
        }

        return needNotify;
    }

    private static boolean fliteNotify(ECMessage msg) {
        return !TextUtils.isEmpty(msg.getForm()) && msg.getForm().equals(AppMgr.getUserId());
    }


    @Override
    public void OnReceiveGroupNoticeMessage(final ECGroupNoticeMessage notice) {
        if (notice != null) {
            GroupNoticeHelper.insertNoticeMessage(notice, new GroupNoticeHelper.OnPushGroupNoticeMessageListener() {
                @Override
                public void onPushGroupNoticeMessage(RXGroupNotice message) {
                    DaoMasterHelper.getInstance().notifyChanged("10089");
                }
            });


            //解散群组处理
            if (notice.getType() == ECGroupNoticeMessage.ECGroupMessageType.DISMISS) {
                final ECDismissGroupMsg content = (ECDismissGroupMsg) notice;
                final boolean isAdmin = AppMgr.getUserId().equals(content.getAdmin());
                if (isAdmin) {
                    return;
                }

                DBRXConversationTools.getInstance().deleteChatting(content.getGroupId(), false);
            }

            //群组相关监听给外层
            if (imEncodeAble != null) {
                imEncodeAble.OnReceiveGroupNoticeMessage(notice);
            }
        }
    }


    public interface OnMessageReportCallback {

        void onPushMessage(String sessionId, List<ECMessage> msgs);

        void onMessageReport(ECError error, ECMessage msg);

    }




    @Override
    public void onOfflineMessageCount(int i) {
        this.mHistoryMsgCount = i;
    }

    @Override
    public int onGetOfflineMessage() {

        return isAutoGetOfflineMsg ? -1 : 0;
    }

    @Override
    public void onReceiveOfflineMessage(List<ECMessage> msgs) {
        LogUtil.d("onReceiveOfflineMessage");
        if (msgs != null && !msgs.isEmpty() && !isFirstSync) {
            isFirstSync = true;
        }

        for (ECMessage msg : msgs) {
            postReceiveMessage(msg, false);
        }
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {

        LogUtil.d("onReceiveOfflineMessageCompletion");

        try {
            ECMessage ecMessage = DBECMessageTools.getInstance().getLastECMessage();
            if (ecMessage != null) {
                if (mHistoryMsgCount > 0) {
                    if (isFirstSync) {
                        showNotification(ecMessage);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        isSyncOffline = false;
        isFirstSync = false;
        RongXinApplicationContext.getContext().sendBroadcast(new Intent(INTENT_ACTION_SYNC_MESSAGE));

    }


    @Override
    public void onServicePersonVersion(int version) {
        mServicePersonVersion = version;
    }

    @Override
    public void onReceiveDeskMessage(ECMessage msg) {
        LogUtil.e(TAG, "onReceiveDeskMessage msg id is =" + msg.getSessionId());
        LogUtil.i(TAG, "onReceiveDeskMessage thread:" + Thread.currentThread().getName());


        if (msg != null) {
            if (timerMap.get(msg.getSessionId()) != null) {
                stopCallTimer(msg.getSessionId());
            }
            if (!TextUtils.isEmpty(msg.getForm()) && msg.getType()!= ECMessage.Type.TXT) {
                insertOnwer(msg);
            }

            if (isDeskFlag || msg.getSessionId().toUpperCase().startsWith("KF")) {
                //启动定时器
                ECTimerHandler ecTimerHandler = IMPluginManager.getManager().setStewardsTimeCache(msg.getSessionId());
                ecTimerHandler.stopTimer();
                ecTimerHandler.startTimer(10 * 60 * 1000);
            }

            postReceiveMessage(msg, true);


        }


    }

    private void insertOnwer(ECMessage msg) {
        if (!CustomserviceManger.getInstance().isOwner()) {
            RXOwnerInfo rx = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(msg.getSessionId());
            if (rx == null || (rx!=null&&rx.getOwnerflag().equals("1"))) {
                RXOwnerInfo rxOwnerInfo = new RXOwnerInfo();
                rxOwnerInfo.setAccount(msg.getSessionId());
                rxOwnerInfo.setOwnerflag("0");
                DBRXOnweInfoTools.getInstance().insertOwner(rxOwnerInfo);
                visibleChattingFooter();
            }
        }
    }

    public void onComplete(ECError error) {

    }

    @Override
    public void onProgress(String msgId, int totalByte, int progressByte) {
        LogUtil.d(TAG, "[IMChattingHelper - onProgress] msgId: " + msgId + " , totalByte: " + totalByte + " , progressByte:" + progressByte);
    }

    @Override
    public void onSoftVersion(String version, int size) {

    }

    @Override
    public void onDownloadMessageComplete(ECError error, ECMessage message) {
        LogUtil.d("onDownloadMessageComplete " + error.errorCode);

        if (error.errorCode == 200) {

            if (message == null) {
                LogUtil.e("onDownloadMessageComplete message == null");
            } else {
                LogUtil.d(TAG, "[onDownloadMessageComplete] msgId：" + message.getMsgId());

                if (imEncodeAble == null) {
                    postDowloadMessageResult(message);

                } else {
                    Boolean needPostNotify = imEncodeAble.decodeFile(message);

                    if (needPostNotify != null && needPostNotify.booleanValue()) {
                        postDowloadMessageResult(message);
                    }
                }
            }

        } else {
           SyncMsgEntry entry =  syncMessage.remove(message.getMsgId());
            if (entry != null) {
                LogUtil.d(TAG, "[onDownloadMessageComplete] download fail , retry ："+entry.retryCount);
            }
        }
    }

    private void retryDownload(SyncMsgEntry entry) {
        if(entry != null && entry.msg != null && !entry.isRetryLimit()) {
            entry.increase();
            if(mChatManager != null) {
                if(entry.thumbnail) {
                    mChatManager.downloadThumbnailMessage(entry.msg , this);
                } else {
                    mChatManager.downloadMediaMessage(entry.msg , this);
                }
            }
            syncMessage.put(entry.msg.getMsgId(), entry);
        }
    }


    private synchronized void postDowloadMessageResult(ECMessage msg) {
        if (msg != null) {
            if (msg.getType() == ECMessage.Type.VOICE) {
                ECVoiceMessageBody voiceBody = (ECVoiceMessageBody) msg.getBody();
                String voiceFile = voiceBody.getLocalUrl();
                int time = DemoUtils.calculateVoiceTime(voiceFile);
                voiceBody.setDuration(time);

            }
            DBECMessageTools.getInstance().update(msg);


            boolean notify = true;
            SyncMsgEntry entry = syncMessage.remove(msg.getMsgId());
            if(entry != null) {
                notify = entry.showNotice;
            }
            if(notify) {
                showNotification(msg);
            }

        }
    }

    public ImEncodeAble getImEncodeAble() {
        return imEncodeAble;
    }

    private static ImEncodeAble imEncodeAble;

    public static void setImEncoder(ImEncodeAble encoder) {
        imEncodeAble = encoder;
    }

    public void setOnDownLoadListener(OnDownLoadListener mListener) {
        this.mOnDownLoadListener = mListener;
    }

    public void revokeMessage(ECMessage msg, ECChatManager.OnRevokeMessageListener listener) {
        if (msg == null) return;
        getInstance().checkChatManager();
        getInstance();
        ECChatManager ecChatManager = mChatManager;
        if (ecChatManager != null) {
            ecChatManager.revokeMessage(msg, listener);
        }
    }

    /**
     * 消息是否已读
     *
     * @param msg
     * @return
     */
    public static boolean isReadMessage(ECMessage msg) {
        boolean hasReadInfo = false;
        if (!TextUtils.isEmpty(msg.getUserData())) {
            String read_info = UserData.getInstance().getResultByKey(msg.getUserData(), "readInfo");
            if (!TextUtils.isEmpty(read_info)) {
                hasReadInfo = true;
            }
        }

        return hasReadInfo;
    }

    /** A read burn-after-reading message whose count-down ran out: removed with its file. */
    public void deleteBurnMessage(ECMessage msg) {
        DBECMessageTools.getInstance().delete(msg);
    }

    public static void readMessage(final ECMessage msg) {

        if (msg != null) {
            isUserDeskFlag = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(mRecipients) != null;
            if(isDeskFlag || isUserDeskFlag || (msg.getUserData() != null && msg.getUserData().contains("customtype=360,"))) return ;
            LogUtil.i(TAG, "read msg , msg id " + msg.getMsgId() + " , userdata " + msg.getUserData());
            UserData mUserData = UserData.build(msg.getUserData());
            if (msg.getDirection() == ECMessage.Direction.RECEIVE && !mUserData.containsKey("readInfo")
                    && !mUserData.containsKey("readInfo_PRE")
                    && DBECMessageTools.getInstance().isRedPacketMessage(msg) == null
                    && DBECMessageTools.getInstance().isRedPacketAckMessage(msg) == null) {
                if (mUserData.containsKey("com.yuntongxun.rongxin.message_type")) {
                    String msgType = mUserData.getResultByKey(msg.getUserData(), "com.yuntongxun.rongxin.message_type");
                    if (msgType != null) {
                        if (msgType.equals(UserData.messagType.WBSS_SHOWMSG.name())) {
                            LogUtil.i(TAG, "cur msg wbss , then ingore");
                            return;
                        } else if (msgType.equals(UserData.messagType.VOICE_CALL.name()) ||
                                msgType.equals(UserData.messagType.VIDEO_CALL.name())) {
                            LogUtil.i(TAG, "cur msg voice / video call , then ingore");
                            return;
                        }
                    }
                }
                // 设置本地已读标志
                mUserData.appendUserData("readInfo_PRE", AppMgr.getUserId());
                msg.setUserData(mUserData.create());
                DBECMessageTools.getInstance().update(msg);
                DaoMasterHelper.getInstance().notifyChanged("");

                IMChattingHelper.getInstance().checkChatManager();
                ECChatManager ecChatManager = mChatManager;
                if (ecChatManager != null) {
                    ecChatManager.readMessage(msg, new ECChatManager.OnReadMessageListener() {
                        @Override
                        public void onReadMessageResult(ECError error, ECMessage iecMessage) {
                            if (msg.getType() == ECMessage.Type.TXT) {
                                if (msg.getBody().toString().contains("圣诞快乐"))
                                    EventBus.getDefault().post("EmojiRainStart");
                            }
                            LogUtil.d(TAG, "OnReadMessageListener ecError" + error.errorCode + ",msg id " + msg.getMsgId());
                            UserData mResultUserData = UserData.build(msg.getUserData());
                            mResultUserData.removeUserData("readInfo_PRE");
                            if (error.errorCode == 200
                                    || error.errorCode == 580034) {
                                mResultUserData.appendUserData("readInfo", AppMgr.getUserId());
                            }
                            msg.setUserData(mResultUserData.create());
                            DBECMessageTools.getInstance().update(msg);

                            DaoMasterHelper.getInstance().notifyChanged("");
                        }
                    });
                }

            }

        }
    }

    public static void insertRevokeNoticeMsg(ECMessage msg) {
        if (msg == null) {
            return;
        }

        if (msg.getType() != ECMessage.Type.TXT) {
            msg.setType(ECMessage.Type.TXT);
            if (msg.getForm().equals(AppMgr.getUserId())) {
                msg.setBody(new ECTextMessageBody("您撤回了一条消息"));
            } else {
                String contactUser = IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), msg.getForm());
                msg.setBody(new ECTextMessageBody("\"" + contactUser + "\"" + "撤回了一条消息"));
            }
        } else {
            if (msg.getForm().equals(AppMgr.getUserId())) {
                msg.setBody(new ECTextMessageBody("您撤回了一条消息"));
            } else {
                String contactUser = IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), msg.getForm());
                msg.setBody(new ECTextMessageBody("\"" + contactUser + "\"" + "撤回了一条消息"));
            }
        }

        msg.setMsgId(System.currentTimeMillis() + "");
        msg.setUserData(UserData.build(msg.getUserData()).
                appendUserData("GroupNotice", msg.getMsgId())
                .appendUserData("readInfo", AppMgr.getUserId()).create());

        RXConversation rxConversation = DBRXConversationTools.getInstance().queryConversionBySessionId(msg.getSessionId());
        if (rxConversation != null && rxConversation != null && rxConversation.getUnreadCount() > 0) {
            rxConversation.setUnreadCount(rxConversation.getUnreadCount() - 1);
        }


        DBECMessageTools.getInstance().insertMessageByLocalTiem(msg, false);

        DaoMasterHelper.getInstance().notifyChanged(msg.getSessionId());
    }

    public void queryMessageReadStatus(ECMessage msg, ECChatManager.OnQueryMessageReadStatusListener listener) {
        getInstance().checkChatManager();
        getInstance();
        ECChatManager ecChatManager = mChatManager;
        if (ecChatManager != null) {
            ecChatManager.queryMessageReadStatus(msg, listener);
        }
    }

    /**
     * 为消息设置阅后即焚标志
     *
     * @param message
     */
    public static void setUserData4Burn(ECMessage message, String session) {
        String id = session;
        message.setTo(id);
        message.setSessionId(id);
        UserData userData = UserData.getInstance();
        if (message.getUserData() != null) {
            userData.setUserData(message.getUserData());
        }
        userData.appendUserData("com.yuntongxun.rongxin.burn_mode", "BURN_ON");
        String data = userData.create();
        message.setUserData(data);
        RXUserSetting setting = DBRXUserSettingTools.getInstance().getUserSetting(message.getSessionId());
        if (setting != null) {
            boolean anon_mode = setting.getAnonymousMode();
            message.setAnonymity(anon_mode);
        }
    }

    private static boolean isGroupVoteMessage(ECMessage msg) {
        return !TextUtils.isEmpty(getGroupVoteMsgInfo(msg, "GroupVoting_Url"));
    }

    public static String getGroupVoteMsgInfo(ECMessage message, String type) {
        return UserData.getInstance().getResultByKey(message.getUserData(), type.toString());
    }

    public static void createGroup(final String groupName, final List<String> users) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        if (groupManager == null || users == null || users.size() <= 0) return;

        ECGroup group = new ECGroup();
        group.setName(groupName);
        group.setScope(ECGroup.Scope.NORMAL);
        group.setPermission(ECGroup.Permission.values()[2]);
        group.setOwner(AppMgr.getUserId());

        //讨论组
        group.setIsDiscuss(true);
        groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
            @Override
            public void onCreateGroupComplete(ECError ecError, ECGroup ecGroup) {
                if (ecError.errorCode == 200) {
                    ToastUtil.showMessage("创建讨论组成功");
                    String initNickName = IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), ecGroup.getOwner());
                    GroupMemberService.sendGroupNoticeMessage(ecGroup.getGroupId(), initNickName+"发起群聊");

                    ecGroup.setIsNotice(true);
                    DBECGroupTools.getInstance().insert(ecGroup, true);

                    boolean contains = users.contains(AppMgr.getUserId());
                    ecGroup.setCount(contains ? users.size() : users.size() + 1);

                    GroupMemberService.inviteMembers(ecGroup.getGroupId(), "", ECGroupManager.InvitationMode.FORCE_PULL, users.toArray(new String[0]));

                }
            }
        });

    }

    public static void createGroup(ECGroup group, final List<String> users) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        if (groupManager == null || users == null || users.size() <= 0) return;
        groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
            @Override
            public void onCreateGroupComplete(ECError ecError, ECGroup ecGroup) {
                if (ecError.errorCode == 200) {
                    ToastUtil.showMessage("创建群组成功");

                    String initNickName = IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), ecGroup.getOwner());
                    GroupMemberService.sendGroupNoticeMessage(ecGroup.getGroupId(), initNickName+"发起群聊");

                    ecGroup.setIsNotice(true);

                    DBECGroupTools.getInstance().insert(ecGroup, true);

                    boolean contains = users.contains(AppMgr.getUserId());
                    ecGroup.setCount(contains ? users.size() : users.size() + 1);

                    GroupMemberService.inviteMembers(ecGroup.getGroupId(), "", ECGroupManager.InvitationMode.FORCE_PULL, users.toArray(new String[0]));
                }
            }
        });


    }


    public void startTimeer(final String sessionId) {
        LogUtil.i(TAG, " startTimeer ");
        final RXStewardInfo rxStewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(sessionId);
        LogUtil.i(TAG, " startTimeer RXStewardInfo:" + rxStewardInfo);

        if (rxStewardInfo != null && !TextUtil.isEmpty(rxStewardInfo.getUpQueueType()) && rxStewardInfo.getServiceUpdateTime() != -1) {
            final Timer timer = timerMap.get(sessionId);
            if (timer == null) {
                Timer newTimer = new Timer();
                timerMap.put(sessionId, newTimer);
            }
            timerMap.get(sessionId).schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.i(TAG, " timer run Flag_Up :" + rxStewardInfo.getFlagUp());
                    if (rxStewardInfo.getFlagUp() == 1) {
                        userUpGradeService(rxStewardInfo);
                    }
                }
            }, rxStewardInfo.getServiceUpdateTime());

        }


    }

    public void userUpGradeService(final RXStewardInfo rxStewardInfo) {
        ECDevice.getECDeskManager().userUpGradeService(new ECDeskManager.OnUpGradeServiceListener() {
            @Override
            public void onResult(ECError error) {
                LogUtil.d(TAG, "userUpGradeService---onResult error:" + error.errorCode + "sessionid" + rxStewardInfo.getCustom_service());

                if (error.errorCode == 200) {
                    // 设置本地不升级标志
                    if (rxStewardInfo != null) {
                        rxStewardInfo.setFlagUp(0);
                        DBRXStewardTools.getInstance().update(rxStewardInfo);
                    }
                } else {
                    switch (error.errorCode) {
                        case 541044:
                            LogUtil.d(TAG, "userUpGradeService---onResult error:" + error.errorCode + "未开通坐席业务");
                            break;
                        case 541046:
                            LogUtil.d(TAG, "userUpGradeService---onResult error:" + error.errorCode + "服务升级失败，没有服务升级的坐席");
                            ToastUtil.showMessage("管家正在忙碌，请稍等...");
                            break;
                        case 541047:
                            LogUtil.d(TAG, "userUpGradeService---onResult error:" + error.errorCode + "服务升级queueType为空");
                            break;

                    }


                }

                if (rxStewardInfo != null)
                    stopCallTimer(rxStewardInfo.getCustom_service());
            }
        });
    }


    protected void stopCallTimer(String session) {
        if (timerMap.get(session) != null) {
            Timer timer = timerMap.get(session);
            timer.cancel();
            timerMap.remove(session);
        }

    }

    /**
     * 管家忙碌时弹出提示
     *
     * @param errorCode
     */
    public void showDialog(int errorCode) {
        if (errorCode == 541031) {

            ECAlertDialog errorAlert = ECAlertDialog.buildAlert(context, "管家忙碌中，请稍后再来咨询", context.getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            errorAlert.setTitle(R.string.app_tip);
            errorAlert.show();
        }
    }


    /**
     * 多条被同步的数据
     */
    public class SyncMsgEntry {
        boolean showNotice = false;
        boolean thumbnail  = false;
        private int retryCount = 1;
        ECMessage msg ;

        public SyncMsgEntry(boolean show ,boolean thumbnail, ECMessage msg) {
            this.showNotice = show;
            this.msg = msg;
            this.thumbnail  = thumbnail;
        }

        public void increase() {
            this.retryCount += 1;
        }

        public boolean isRetryLimit() {
            return this.retryCount >= 3;
        }


    }


}
