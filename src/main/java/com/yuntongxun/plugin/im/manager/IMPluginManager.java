/*
 * Central entry point of the IM plugin. One shared instance holds the listeners the host supplies,
 * the list of chat panels and the notification settings, and it opens the chatting screen for
 * one-to-one, group and customer-service sessions. init must run first, so that IMChattingHelper
 * is prepared and registered with ECDevice as the receiver of incoming chat events. Group creation
 * builds an ECGroup, creates it through the SDK asynchronously, stores it locally and then
 * force-invites the chosen members, reporting progress through OnCreateGroupStateListener.
 * Customer-service sessions keep one ECTimerHandler per recipient in IMStewardsTimeManager; when a
 * timer fires while the SDK is connected, the service is finished and a broadcast announces it.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ECTimerHandler;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

public class IMPluginManager {

	/**
	 * Lazily created shared instance, returned by getManager and also created by init if it is
	 * still absent.
	 */
	private static IMPluginManager ImManager;
	/**
	 * Context handed to init; it is static, so every caller of the manager shares it.
	 */
	private static Context mContext;
	public OnCreateGroupStateListener onCreategroupStateListener;
	private OnMessageClickListener mOnMessageClickListener;
	public OnCollectClickListener onCollectClickListener;
	public OnIMBindViewListener onImBindViewListener;
	public OnNotificationClickListener onNotificationClickListener;
	public OnReturnIdsClickListener onReturnIdsClickListener;
	public OnCallLogClickListener onCallLogClickListener;
	public OnReceiveLastMessageListener onReceiveLastMessageListener;
	/**
	 * Static and public, so every caller shares the same panel list; the addPanel overloads either
	 * append to it or replace it wholesale.
	 */
	public static List<IMPanel> panelList = new ArrayList<IMPanel>();

	public static IMPluginManager getManager() {
		if (ImManager == null) {
			synchronized (IMPluginManager.class) {
				ImManager = new IMPluginManager();
			}
		}
		return ImManager;
	}

	private IMPluginManager() {
		
	}

	/**
	 * Call this before chat events are expected: it prepares IMChattingHelper first and only then
	 * registers it as ECDevice's chat receive listener.
	 */
	public void init(Context context) {
		mContext = context;
		if (ImManager == null) {
			synchronized (IMPluginManager.class) {
				ImManager = new IMPluginManager();
			}
		}
		IMChattingHelper.getInstance().initManager();
	    ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());
	}
	
	public void addPanel(IMPanel pannel){
		if(panelList==null){
			panelList = new ArrayList<IMPanel>();
		}
		panelList.add(pannel);
	}
	
	/**
	 * Replaces the shared list with the caller's own list object rather than copying its entries,
	 * so later changes to that list show up here.
	 */
	public void addPanel(List<IMPanel> list){
		panelList = list;
	}
	
	public void setOnCollectClickListener(
			OnCollectClickListener onCollectClickListener) {
		this.onCollectClickListener = onCollectClickListener;
	}

	public void setOnIMBindViewListener(OnIMBindViewListener onImBindViewListener) {
		this.onImBindViewListener = onImBindViewListener;
	}
	public void setOnNotificationClickListener(OnNotificationClickListener onNotificationClickListener) {
		this.onNotificationClickListener = onNotificationClickListener;
	}

	public OnMessageClickListener getmOnMessageClickListener() {
		return mOnMessageClickListener;
	}

	public void setmOnMessageClickListener(
			OnMessageClickListener mOnMessageClickListener) {
		this.mOnMessageClickListener = mOnMessageClickListener;
	}

	/**
	 * 可以跳转到聊天界面的回调
	 * 
	 * @param context
	 * @param contactid
	 */
	public void startChatting(Context context, String contactid) {
		// Delegates with isTransferFile false, so the chat opens as a normal session.
		startChatting(context, contactid, false);
	}

	/**
	 * 跳转到客服聊天界面
	 * 
	 * @param context
	 * @param contactid
	 */
	public void startCustomerServiceAction(Context context, String contactid, int unReadCount) {
		// The extra boolean argument selects a different initNickName overload; if no name comes
		// back, a fixed default label is used as the contact name.
		String nickName = IMPluginHelper.initNickName(context, contactid, true);
		Intent intent = new Intent(context, ChattingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("recipients", contactid);
		if(TextUtil.isEmpty(nickName)) {
			nickName = "我的管家";
		}
		
		intent.putExtra("contact_user", nickName);
		// Unlike startUserMessageAction, this also sets the desk extra to true.
		intent.putExtra("desk", true);
		intent.putExtra("connectivity", true);
		// A value of -1 means the caller has no unread count, so the extra is left out; any other
		// value, including 0, is passed through.
		if (unReadCount != -1) {
			intent.putExtra("conversation_unReadCount", unReadCount);
		}
		context.startActivity(intent);
	}

	/**
	 * 跳转到个人会话
	 * @param context
	 * @param contactid
	 */
	public void startUserMessageAction(Context context, String contactid, String contactuser, int unReadCount) {
		Intent intent = new Intent(context, ChattingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("recipients", contactid);
		intent.putExtra("contact_user", contactuser);
		intent.putExtra("connectivity",true);
		if (unReadCount != -1) {
			intent.putExtra("conversation_unReadCount", unReadCount);
		}
		context.startActivity(intent);
	}

	/**
	 * 可以跳转到聊天界面的回调
	 * 
	 * @param context
	 * @param contactId
	 * @param isTransferFile
	 */
	public void startChatting(Context context, String contactId,
			boolean isTransferFile) {
		try {
			// No FLAG_ACTIVITY_NEW_TASK is set here, unlike the other entry points, so the context
			// is expected to be an Activity; any exception from building or starting the intent is
			// caught and only printed.
			Intent intent = new Intent(context,
					ChattingActivity.class);
			String contactName = null;
			// Recipients starting with g or G are groups. The title is the locally stored group
			// name, or the raw id when the group is not cached.
			if (isPeerChat(contactId)) {
				ECGroup group = DBECGroupTools
						.getInstance().getECGroup(contactId);
				
				if (group != null) {
					contactName = group.getName();
				} else {
					contactName = contactId;
				}
			} else {
				contactName = IMPluginHelper.initNickName(context,
						contactId);
			}
			intent.putExtra("recipients", contactId);
			intent.putExtra("contact_user", contactName);
			intent.putExtra("is_file_transfer",
					isTransferFile);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 可以跳转到聊天界面的回调
	 * 
	 * @param contactId
	 * @param contactName
	 */
	public void startChatting(final String contactId, String contactName) {
		try {
			// Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is set before
			// startActivity.
			Intent intent = new Intent(
					RongXinApplicationContext.getContext(),
					ChattingActivity.class);
			intent.putExtra("recipients", contactId);
			intent.putExtra("contact_user", contactName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			RongXinApplicationContext.getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 是否为群组聊天
	 * 
	 * @return
	 */
	private static boolean isPeerChat(String mRecipients) {
		// Returns true for ids beginning with g in either case, e.g. "G123" and "g123", and false
		// for null. This is what separates group sessions from one-to-one ones.
		return null != mRecipients
				&& mRecipients.toLowerCase().startsWith("g");
	}

	
	public void startChatting(final Context context, List<String> datas,
			final OnCreateGroupStateListener listener) {
		// The listener is also kept in a public field for other code to reach. onStart fires
		// before any check, so even an early failure is reported after onStart.
		onCreategroupStateListener = listener;
		if (listener != null) {
			listener.onStart();
		}
		final List<String> ids = datas;
		String name;
		// The group is named after the current user's nickname plus a fixed suffix, and the
		// current user is its owner.
		final ECGroup group = new ECGroup();
		name = IMPluginHelper.initNickName(
				RongXinApplicationContext.getContext(), AppMgr.getUserId() + "");
		name = name + "发起的群聊";
		group.setName(name);
		// This variant uses the NORMAL_SENIOR scope; the varargs variant uses NORMAL.
		group.setScope(ECGroup.Scope.NORMAL_SENIOR);
		group.setPermission(ECGroup.Permission.values()[2]);
		group.setOwner(AppMgr.getUserId());
		ECGroupManager groupManager = ECDevice.getECGroupManager();
		// If there is no group manager, or no member ids were given, onFailed is reported and no
		// group is created.
		if (groupManager == null) {
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}
		if (ids == null || ids.size() <= 0) {
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}
		// Creation is asynchronous and its result arrives in onCreateGroupComplete; the listener
		// is then handed on to GroupMemberService.inviteMembers for the invitation step.
		groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {

			@Override
			public void onCreateGroupComplete(
					final ECError error, final ECGroup groupId) {
				// Error code 200 is treated as success; any other code reports onFailed.
				if (error.errorCode == 200) {
					// The new group is stored locally, with its notice flag on, before the member
					// count is set and members are invited.
					groupId.setIsNotice(true);
					DBECGroupTools.getInstance().insert(groupId, true);
					// The member count includes the owner. With 3 ids that do not contain the
					// current user the count is 4; if the current user is among them it stays 3.
					boolean isContains = ids.contains(AppMgr.getUserId());
					if (isContains) {
						groupId.setCount(ids.size());
					} else {
						groupId.setCount(ids.size() + 1);
					}
					// Copies the list into the String[] that inviteMembers expects.
					String[] members = new String[ids.size()];
					for (int i = 0; i < ids.size(); i++) {
						members[i] = ids.get(i);
					}
					GroupMemberService.inviteMembers(context,
							groupId.getGroupId(), "",
							ECGroupManager.InvitationMode.FORCE_PULL, members,
							listener);
				}else{
					if (listener != null) {
						listener.onFailed();
					}
				}
			}
		});
	}

	/**
	 * 发起群聊
	 * 
	 * @param context
	 * @param listener
	 * @param ids
	 */
	public void startChatting(final Context context,
			final OnCreateGroupStateListener listener, String... ids) {
		// Same flow as the list variant, except that the group uses the NORMAL scope and a group
		// notice message is sent once the group exists.
		onCreategroupStateListener = listener;
		if (listener != null) {
			listener.onStart();
		}
		
		String name;
		final ECGroup group = new ECGroup();
		name = IMPluginHelper.initNickName(
				RongXinApplicationContext.getContext(), AppMgr.getUserId() + "");
		name = name + "发起的群聊";
		group.setName(name);
		group.setScope(ECGroup.Scope.NORMAL);
		group.setPermission(ECGroup.Permission.values()[2]);
		group.setOwner(AppMgr.getUserId());
		ECGroupManager groupManager = ECDevice.getECGroupManager();
		if (groupManager == null) {
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}
		if (ids == null || ids.length <= 0) {
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}
		groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
			@Override
			public void onCreateGroupComplete(
					final ECError error, final ECGroup groupId) {
				if (error.errorCode == 200) {
					String name = IMPluginHelper.initNickName(
							RongXinApplicationContext.getContext(),
							groupId.getOwner());
					// The notice text uses the nickname of the owner recorded on the created
					// group.
					GroupMemberService.sendGroupNoticeMessage(
							groupId.getGroupId(), name + "发起的群聊");
					groupId.setIsNotice(true);
					DBECGroupTools.getInstance().insert(groupId, true);
					boolean isContains = false;
					// Scans every id rather than stopping at the first match; the result only
					// decides whether the owner adds one to the member count.
					for (String str : ids) {
						if (str.equals(AppMgr.getUserId())) {
							isContains = true;
						}
					}
					if (isContains) {
						groupId.setCount(ids.length);
					} else {
						groupId.setCount(ids.length + 1);
					}
					GroupMemberService.inviteMembers(context,
							groupId.getGroupId(), "",
							ECGroupManager.InvitationMode.FORCE_PULL, ids,
							listener);
				}else{
					if (listener != null) {
						listener.onFailed();
					}
				}
			}
		});
	}

	/***
	 * 获取未读信息总和
	 */
	public static int getUnReadMsgCount() {
		// Total unread count across sessions minus the count from getUnNotifyUnreadCount; for
		// example, 10 and 3 give 7.
		int totalcount = DBRXConversationTools.getInstance()
				.qureyAllSessionUnreadCount();
		int xiaotuishouCount = DBRXConversationTools.getInstance().getUnNotifyUnreadCount();
		int num = totalcount;
		// The subtraction happens only when it cannot go negative. If the second count is larger
		// (2 and 5), the total of 2 is returned unchanged, and the next check still clamps a
		// negative total to 0.
		if (totalcount >= xiaotuishouCount) {
			num = totalcount - xiaotuishouCount;
		}
		if (num < 0) {
			num = 0;
		}
		return num;
	}
	
	public  void doRetransmits(ECMessage msg, String mRecipients) {
		// Resets the id to 0 so that the copy is not tied to the original message's id.
		msg.setId(0);
		String userData = msg.getUserData();
		if (!TextUtils.isEmpty(userData)) {
			// UserData is a shared instance, so it is cleared before this message's data is parsed
			// into it.
			UserData user = UserData.getInstance();
			user.clear();
			user.setUserData(userData);
			// The readInfo entry is removed and the data rebuilt; user data without that key is
			// left untouched.
			if (user.containsKey("readInfo")) {
				user.removeUserData("readInfo");
				msg.setUserData(user.create());
			}
		}
		// Both the session and the receiver are switched to the new recipient before
		// IMChattingHelper sends the message.
		msg.setSessionId(mRecipients);
		msg.setTo(mRecipients);
		IMChattingHelper.getInstance().sendECMessage(msg);
	}

	/**
	 * 返回所有联系人，群组id
	 * @param returnClickListener
	 */
	public void setOnReturnIdsClickListener(OnReturnIdsClickListener returnClickListener) {
		this.onReturnIdsClickListener = returnClickListener;
	}

	/**
	 * 设置是否接收消息通知
	 */
	public void setReceiveMessagesNotify(boolean isChecked) {
		// Saves through updateSettingState; the matching getter reads the same preference and
		// falls back to the setting's declared default when nothing has been saved.
		updateSettingState(ECPreferenceSettings.SETTINGS_SHOW_NOTIFY, isChecked);
	}
	
	/**
	 * 是否接收消息通知
	 */
	public boolean getReceiveMessagesNotifySetting() {
		// Reads the stored flag, or the setting's default value when none has been saved.
		return ECPreferences.getSharedPreferences().getBoolean(
				ECPreferenceSettings.SETTINGS_SHOW_NOTIFY.getId(),
				(Boolean) ECPreferenceSettings.SETTINGS_SHOW_NOTIFY
						.getDefaultValue());
	}
	
	/**
	 * 新消息提醒 Sound
	 * @param isChecked
	 */
	public void useSoundToNotify(boolean isChecked) {
		updateSettingState(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND, isChecked);
	}
	
	/**
	 * 是否开启新消息提醒 Sound
	 * @return
	 */
	public boolean getSoundNotifySetting(){
		return ECPreferences.getSharedPreferences().getBoolean(
				ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(),
				(Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND
						.getDefaultValue());
	}
	
	/**
	 * 新消息震动提示
	 * @param isChecked
	 */
	public void useShakeToNotify(boolean isChecked) {
		updateSettingState(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE, isChecked);
	}
	
	/**
	 * 是否开启新消息震动提示
	 * @return
	 */
	public boolean getShakeNotifySetting(){
		return ECPreferences.getSharedPreferences().getBoolean(
				ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId(),
				(Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE
						.getDefaultValue());
	}
	
	/**
	 * 是否使用听筒播放语音
	 */
	public void useHandSetToPlayVoice(boolean isChecked) {
		updateSettingState(ECPreferenceSettings.SETTINGS_USE_HEAD_SET, isChecked);
	}
	
	/**
	 * 是否使用听筒播放语音
	 */
	public boolean getHandSetSetting(){
		return ECPreferences.getSharedPreferences().getBoolean(
				ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getId(),
				(Boolean) ECPreferenceSettings.SETTINGS_USE_HEAD_SET
						.getDefaultValue());
	}
	
	/**
	 * 清除所有聊天记录
	 */
	public void clearAllChatRecord() {
		ECHandlerHelper handlerHelper = new ECHandlerHelper();
		// Posts the work through ECHandlerHelper. Messages are deleted before conversations, and
		// the toast appears only after both delete calls return.
		handlerHelper.postRunnOnThead(new Runnable() {
			@Override
			public void run() {
				DBECMessageTools.getInstance().deleteAll();
				DBRXConversationTools.getInstance().deleteAll();
				ToastUtil.showMessage("清除成功");
			}
		});
	}
	
	private void updateSettingState(ECPreferenceSettings preferenceSettings,
			Object isChecked) {
		try {
			// A save that fails with InvalidClassException is only printed, so the setters give no
			// sign that the value was not stored.
			ECPreferences.savePreference(preferenceSettings, isChecked, true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通话记录回调接口
	 * @param callLogClickListener
	 */
	public void setOnCallLogClickListener(OnCallLogClickListener callLogClickListener) {
		this.onCallLogClickListener = callLogClickListener;
	}

	/**
	 * 最后一条消息拦截器
	 * @param receiveLastMessageListener
	 */
	public void setOnReceiveLastMessageListener(OnReceiveLastMessageListener receiveLastMessageListener) {
		this.onReceiveLastMessageListener = receiveLastMessageListener;
	}

	/**
	 * mRecipients must not be null. Ids starting with G in either case resolve to the cached group
	 * name, and other ids ask onImBindViewListener for a nickname; when nothing is found, the id
	 * itself is returned.
	 */
	public String getDisplayNamebyId(String mRecipients, TextView textview) {
		if (mRecipients.toUpperCase().startsWith("G")) {
			ECGroup group = DBECGroupTools.getInstance().getECGroup(mRecipients);
			if (group != null && group.getName() != null) {
				mRecipients = group.getName();
			}
		} else {
			if (onImBindViewListener != null) {
				String nickName = onImBindViewListener.onBindNickName(RongXinApplicationContext.getContext(), mRecipients, false);
				if (nickName != null) {
					// Only the one-to-one path writes into the TextView; for groups the caller
					// must display the returned name itself.
					if (textview != null) {
						textview.setText(nickName);
					}
					mRecipients = nickName;
				}
			}
		}
		return mRecipients;
	}

	/**
	 * Callback for finishing a customer-service session; the string form of obj is used to look up
	 * the steward with queryStewardByAccountOrMTel.
	 */
	public final CustomerServiceHelper.OnAgentServiceListener listener = new CustomerServiceHelper.OnAgentServiceListener() {
				@Override
				public void onSuccess(Object obj) {
				    RXStewardInfo stewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(obj.toString());
					// When the steward is stored locally, flagUp is set to 1 and saved before the
					// broadcast goes out.
					if(stewardInfo != null) {
					    stewardInfo.setFlagUp(1);
                        DBRXStewardTools.getInstance().update(stewardInfo);
                    }

					// The finish-consultation broadcast carries the same id as stewardsId, so it
					// is sent even when the steward is not stored locally.
					Intent intent = new Intent();
					intent.setAction("com.yuntongxun.action.intent.finishconsultation");
					intent.putExtra("stewardsId", obj.toString());
					RongXinApplicationContext.getContext().sendBroadcast(intent);
					LogUtil.d("---结束与管家的咨询---" + obj);
				}
				@Override
				public void onError(ECError error) {
					LogUtil.d("---结束咨询错误---" + error.errorCode + "---" + error.errorMsg);
				}
	};
	
	/**
	 * Runs when a steward session timer expires. The service is finished only while the SDK
	 * reports CONNECT_SUCCESS; otherwise the state is just logged.
	 */
	private final ECTimerHandler.CallBack  callBack = new ECTimerHandler.CallBack() {
				@Override
				public boolean onTimerExpired(String obj) {
					if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
						LogUtil.d("---提交结束与管家的咨询---" + obj);
						CustomerServiceHelper.getInstance().finishService(obj, listener);
					} else {
						LogUtil.d("---sdk未连接成功---" + SDKCoreHelper.getConnectState());
					}
					return false;
				}
    };
	
	/**
	 * Returns the timer cached for this recipient, or creates one wired to callBack and caches it,
	 * so repeated calls for the same recipient share one handler.
	 */
	public ECTimerHandler setStewardsTimeCache(String recipientId) {
		Object obj = IMStewardsTimeManager.getInstance().getTimer(recipientId);
		ECTimerHandler ecTimerHandler;
		if (obj == null) {
			ecTimerHandler = new ECTimerHandler(callBack, false,recipientId);	
			IMStewardsTimeManager.getInstance().addTimer(recipientId, ecTimerHandler);
		} else {
			ecTimerHandler = (ECTimerHandler) obj;
		}
        return ecTimerHandler;
	}
	
	/**
	 * The queue type strings in stewardInfo must hold integers, or Integer.parseInt throws before
	 * the service is requested. Once the service starts, its result string keys the steward timer
	 * and the customer-service chat opens for the conversation's session with its unread count;
	 * the progress dialog is dismissed on both success and error.
	 */
	public void startConversationService(final Context context,RXStewardInfo stewardInfo, final RXConversation conversation,final ECProgressDialog progressDialog) {
		CustomerServiceHelper.startService(Integer.parseInt(stewardInfo.getQueueType()),
				                           Integer.parseInt(stewardInfo.getUpQueueType()),
				                           new CustomerServiceHelper.OnStartCustomerServiceListener() {
											@Override
											public void onServiceStart(String result) {
												IMPluginManager.getManager().setStewardsTimeCache(result);
												IMPluginManager.getManager().startCustomerServiceAction(context, conversation.getSessionId(), conversation.getUnreadCount());
												progressDialog.dismiss();
											}
											@Override
											public void onError(ECError error) {
												progressDialog.dismiss();
												ToastUtil.showMessage(error.errorMsg);
											}
		                                   });
	
	}
}
