/*
 * Runs the app's instant-messaging session as an Android service over a UdpClientSocket.
 * reConnectAndLogin starts an InitSocketThread; its success callback starts a ReadThread and a
 * login retry loop, and a successful login reply loads the user, starts the heartbeat timer and
 * registers the voice engine. Outbound traffic goes through sendMsg, which picks a packet builder
 * by a numeric type, and inbound packets reach receiveMessage, which picks a handler by the header
 * command id; reply commands carry the sent command with bit 0x8000 set. Handlers acknowledge
 * server pushes, drop duplicates by message id against the local databases, update the message
 * list and notify screens through local broadcasts. loginInfo, set by receiveLogin and cleared on
 * logout, supplies the own user id that many builders and handlers read, and private and team chat
 * sends are retried from sendMessageHandler until their reply removes them from the pending maps.
 */
package com.pelrolio.palmtop.component;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.BaseStack;
import com.ralrizo.broadcast.NBroadCast;
import com.ralrizo.broadcast.NotificationBean;
import com.ralrizo.immessage.other.MessageBean;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.prinero.life.model.PublicNumberJsonBean;
import com.prinero.life.utils.AudioManagerUtil;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.NewLoginActivity;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.FriendRequestDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.TeamRequestDB;
import com.pelrolio.palmtop.db.UserDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.NotifInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamInfoDO;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.model.chat.TeamRequestMessage;
import com.pelrolio.palmtop.push.HuaWeiPushHelper;
import com.pelrolio.palmtop.push.XiaoMiPushHelper;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;
import com.pelrolio.palmtop.utils.LogFileUtil;
import com.pelrolio.palmtop.utils.NetWorkUtil;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.AddFriendPojo;
import com.pelrolio.palmtop.utils.socket.AddFriendResponsePojo;
import com.pelrolio.palmtop.utils.socket.ChatData;
import com.pelrolio.palmtop.utils.socket.DelFriendPojo;
import com.pelrolio.palmtop.utils.socket.HeadPojo;
import com.pelrolio.palmtop.utils.socket.JoinTeamRequestPojo;
import com.pelrolio.palmtop.utils.socket.JoinTeamResponsePojo;
import com.pelrolio.palmtop.utils.socket.LoginPojo;
import com.pelrolio.palmtop.utils.socket.LoginResponsePojo;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.utils.socket.UdpClientSocket;
import com.pelrolio.palmtop.utils.socket.UpdateTokenPojo;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.squirrel.squirrelCallImpl;
import com.pelrolio.palmtop.activity.chat.ChatVoiceActivity;

// 消息服务
public class MessageService extends Service {
	public static final String ACTION = "com.pelrolio.palmtop.component.MessageService";
	public static final String TAG = "MessageService";
	// 心跳间隔
	private final static long HEART_BEAT_RATE = 4 * 60 * 1000;
	// 媒体代理
	private final static String proxy = "media.example";
	// 唤醒锁
	private PowerManager.WakeLock wakeLock;
	// SOCKET信息实体
	public UdpClientSocket mSocket;
	// 心跳发送时间
	private static long startHeartBeatTime;
	// 登录返回实体
	private LoginResponsePojo loginInfo;
	private AtomicInteger ai = new AtomicInteger(0);
	private LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Returned from onBind, so a client bound in the same process can call getMessageService and
	 * reach this instance directly.
	 */
	private MessageServiceBinder messageServiceBinder = new MessageServiceBinder();
	private NotificationCompat.Builder mBuilder;
	private String userName = "123";
	// 消息列表数
	int messageCount = 0;
	// 会话消息记录数量
	int messageEmpCount = 0;

	// socket登录状态
	private static boolean isLogin;
	/**
	 * Reassigned with a fresh EmpMsgDB by receiveNormalChat and by the accept branch of
	 * receiveAddFriend, so it holds whichever database object the last of those calls opened.
	 */
	public EmpMsgDB empMsgDB;
	// 上下文
	public Context ctx;
	private ReadThread mReadThread;
	// 自己信息
	public User temp;
	// 获取SSO令牌
	private String ssoToken;
	private String pushToken;
	private int currentFriendid, currentTeamid;
	// app实体
	private QEApp app;
	private NotificationManager mManager;
	private InitSocketThread initSocketThread;
	/**
	 * Updated only inside voiceListener.callState and read through isVoiceConnect().
	 */
	private boolean isVoiceConnect;
	/**
	 * Holds the last registration result reported by the voice engine; refreshVoiceLogin reads it
	 * through getVoiceLoginBool to decide whether to kick the engine's network state.
	 */
	boolean loginBool;
	public TeamMsgDB teamMsgDB;
	private String logout;

	/**
	 * Created in loadLoginData after a successful socket login and replaced when the logged-in
	 * employee number changes, so it is null until the first successful login.
	 */
	private squirrelCallImpl squirrelCall = null;
	/**
	 * Holds the employee number the voice engine was built with; loadLoginData compares it with
	 * the new login to decide whether to rebuild the engine, and voiceLogout passes it when
	 * leaving the account.
	 */
	private String voiceUsername = "";
	// 语音引擎回调：注册结果；通话状态（1来电打开通话界面，其余广播给通话界面）
	private final squirrelCallImpl.Listener voiceListener = new squirrelCallImpl.Listener() {
		// Records the engine's registration result for getVoiceLoginBool; nothing else is
		// triggered here.
		public void registrationState(boolean registered) {
			loginBool = registered;
		}

		public void callState(int state, long callId, String username, String nickname) {
			// Latches true when state 6 arrives and stays true through later states until 12 or 13
			// clears it; with the flag false, any state other than 6 leaves it false. Example: 6,
			// 8, 9 keeps it true; a following 12 sets it false.
			isVoiceConnect = state == 6 || (isVoiceConnect && state != 12 && state != 13);
			// Every state carries the same four extras; the state value only decides whether the
			// intent opens the call screen or goes out as a local broadcast.
			Intent intent = new Intent("com.pelrolio.palmtop.VOICE_CALL_STATUS");
			intent.putExtra("state", state);
			intent.putExtra("callid", callId);
			intent.putExtra("username", username);
			intent.putExtra("nickname", nickname);
			if (state == 1) {
				intent.setClass(MessageService.this, ChatVoiceActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				mLocalBroadcastManager.sendBroadcast(intent);
			}
		}
	};

	/**
	 * Hands out the live AtomicInteger, not a snapshot: sendMsg adds one per heartbeat sent (type
	 * 21) and receiveMessage takes one off per command-21 reply, so callers see the current
	 * unanswered count.
	 */
	public AtomicInteger getOpenCounter() {
		return mOpenCounter;
	}

	/**
	 * 已发送但未收到回应的心跳计数
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger(0);

	// 私聊重发消息集合
	HashMap<String, EmpMessage> empMessageHashMap = new HashMap<String, EmpMessage>();// 发送消息map集合
	// 群聊重发消息集合
	HashMap<String, TeamMessage> teamMessageHashMap = new HashMap<String, TeamMessage>();// 群发送消息map集合

	/**
	 * Clears the session on a background thread: resets app login state and the cached friend
	 * list, lowers the socket login flag, wipes the stored user fields, leaves the voice account,
	 * sends a logout packet and finally drops loginInfo.
	 */
	private void longOut() {

		// A new thread keeps the preference commit and the network send off the caller's thread.
		new Thread(new Runnable() {

			public void run() {
				app.setServieAccoutLogged(false);

				app.setFriendInfos(null);
				setLoginFlag(false);

				SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("casPermission", false);
				editor.putInt("isFirstC2MBase", 0);
				editor.putString("localUserName", "");
				// commit writes the preferences synchronously, so the cleared values are on disk
				// before the logout packet is sent.
				editor.commit();

				// 语音注销
				voiceLogout();
				// Type 3 builds a header-only logout packet from app.getCurrentUser() and ignores
				// the null payload; when the socket is missing or dead, sendMsg starts a reconnect
				// instead of sending anything.
				sendMsg(null, 3);

				// Cleared last, after the logout send, so nothing earlier in this run sees a null
				// login record.
				loginInfo = null;
			}
		}).start();
	}

	// 非Ui线程中更新UI的handler
	private Handler mainThreadHandler;

	// 向该service发送消息
	public boolean sendMessage(final Object message, final Integer type) throws RemoteException {
		// 在子线程中发送消息
		ThreadManager.getInstance().createShortPool().execute(new Runnable() {

			// Runs on the shared short-task pool, so callers on the main thread never block on the
			// socket; the result of sendMsg is not reported back.
			public void run() {
				LogUtils.i(TAG, "sendMsg:发送消息 message = " + message + ", type = " + type);
				sendMsg(message, type);
			}
		});
		// Returns true as soon as the task is queued, whether or not the send later succeeds.
		return true;
	}

	/**
	 * 绑定service
	 */
	public IBinder onBind(Intent intent) {
		LogUtils.d(TAG, "------------------MessageServer绑定了onBind()");
		return messageServiceBinder;
	}

	/**
	 * 创建service
	 */
	public void onCreate() {
		super.onCreate();
		LogUtils.i(TAG, "-----------------------onCreate");

		// The same UdpClientSocket instance is shared with the socket threads; closeSocket closes
		// it but this field keeps the reference, and sendMsg reconnects when it is no longer
		// alive.
		mSocket = UdpClientSocket.getInstance();

		startForeground(0, null);
		// 保持唤醒状态
		wakeLock = SystemUtil.acquireWakeLock(QEApp.ctx, wakeLock);

		// ctx is what the database helpers, preference wrappers and toasts receive throughout the
		// class, so it must be set before any socket traffic is handled.
		ctx = this;
		app = (QEApp) getApplication();

		// 获取广播管理器
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		// 注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		// Only these four actions are registered; mBroadcastReceiver reacts to destroy (logout),
		// network close (reset and close socket) and the main screen's connection check
		// (loginService), while network open is ignored.
		intentFilter.addAction("com.pelrolio.palmtop.APPLICATION_DESTROY_ACTION");
		intentFilter.addAction("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN");
		intentFilter.addAction("APPLICATION_NET_WORK_CLOSE");
		intentFilter.addAction("mainActivity_checkSocketConnected");
		// Unregistered in onDestroy with the same manager instance.
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * 断开重连，重新登录
	 */
	private void reConnectAndLogin() {
		LogUtils.d(TAG, "--------------connectAndLoginServer 重连登录socket");
		LogUtils.e(TAG, "登录socket(InitSocketThread 00)----" + System.currentTimeMillis());
		// The login flag drops first so nothing treats the session as logged in while the socket
		// is rebuilt.
		setLoginFlag(false);
		// An earlier InitSocketThread is told to stop and given 30 ms before the replacement
		// starts, so two connect attempts do not overlap.
		if (initSocketThread != null) {
			initSocketThread.setThreadIsrun(false);
			SystemClock.sleep(30);
		}
		LogUtils.e(TAG, "登录socket(InitSocketThread 11)----" + System.currentTimeMillis());
		// Connection runs on InitSocketThread; the callbacks below run when it reports failure or
		// success.
		initSocketThread = new InitSocketThread(this, new NSockConnectStutas() {
			public void connectException(int code) {
				// A failed connect only broadcasts the offline status and writes the error code to
				// the log file; no retry is scheduled here.
				sendOutLineBroadcast();
				LogFileUtil.writeLogToFile(ctx, "connectException：" + code, "reConnectAndLogin");
			}

			public void connectSuccess() {
				Mlog.logshow("-=" + "socket connectSuccess.");
				// Any previous ReadThread is told to stop and given 30 ms before a new reader is
				// started on the fresh connection.
				if (mReadThread != null) {
					mReadThread.setBool(false);
				}
				SystemClock.sleep(30);
				LogUtils.e(TAG, "登录socket(ReadThread)----" + System.currentTimeMillis());
				// The reader hands every decoded packet to receiveMessage, forwards send requests
				// straight to sendMsg on the reader's thread, and asks for a reconnect when the
				// link breaks.
				mReadThread = new ReadThread(new NSockMessage() {

					@Override
					public void reConnect() {
						// The stored outLogin flag is set by logout, so a broken link after a user
						// logout does not reconnect; the default false means a missing flag does
						// reconnect.
						if (!new SPUtil(QEApp.ctx).getBoolean("outLogin", false)) {
							reConnectAndLogin();
						}
					}

					@Override
					public void sendMessage(Object obj, int msgTyp) {
						sendMsg(obj, msgTyp);
					}

					@Override
					public void nreceiveMessage(byte[] pojo, HeadPojo headp) {
						receiveMessage(pojo, headp);
					}
				});

				if (mReadThread != null) {
					mReadThread.start();
				}

				// Resets the attempt counter and fires the first login after 10 ms;
				// loginNumRunnable then repeats every 5 s until receiveLogin removes it or the
				// fourth attempt gives up.
				loginNum = 0;
				loginNumHandler.postDelayed(loginNumRunnable, 10);
			}
		});
		// start throws IllegalThreadStateException if this thread object was already started; the
		// exception is only printed.
		try {
			initSocketThread.start();
		} catch (java.lang.IllegalThreadStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送登录，聊天等消息
	 * 
	 * @param msg
	 * @param type 消息类型
	 * @return 消息发送情况
	 */

	private boolean sendMsg(Object msg, int type) {
		// A missing or dead socket triggers a reconnect and the message is dropped, not queued:
		// the caller gets false and must send again after login.
		if (mSocket == null || !mSocket.isAlive()) {
			reConnectAndLogin();
			return false;
		}
		LogUtils.i(TAG, "sendMsg:type = " + type);
		// true means the packet was handed to a builder without an exception escaping; most
		// builders catch their own send errors, so it does not confirm delivery.
		boolean isSend = true;
		try {
			if (type == 1) {
				sendLogin(mSocket);
			} else if (type == 21) {

				// Counted before the send, so a heartbeat that fails to go out still raises the
				// unanswered count until a command-21 reply lowers it.
				mOpenCounter.incrementAndGet();
				sendHeartBeta(mSocket);
			} else if (type == 257) {
				EmpMessage message = (EmpMessage) msg;
				// 交换发送方和接收方
				Long sendEmpId = message.getSendEmpId();
				// Sender and recipient ids are exchanged on the caller's object itself; the
				// socket-level sendMessage then addresses the header to getRecvEmpId, which is the
				// value that came in as the sender id.
				message.setSendEmpId(message.getRecvEmpId());
				message.setRecvEmpId(sendEmpId);
				sendMessage(mSocket, message);

				// Keyed by msgId so receivePrivateChatAck can remove it when the reply with the
				// same message id arrives; while it stays in the map the retry handler keeps
				// resending.
				empMessageHashMap.put(message.getMsgId(), message);
				LogUtils.e(TAG, "sendMsg: 发送私聊： key：" + message.getMsgId() + " value：" + message.toString());
				Message handlerMessage = new Message();
				handlerMessage.obj = message;
				handlerMessage.what = 1;
				// First retry check after 2 s; sendMessageHandler then repeats every 5 s. Retries
				// call the socket-level sendMessage directly, so the ids swapped above are not
				// swapped again.
				sendMessageHandler.sendMessageDelayed(handlerMessage, 2000);
			} else if (type == 518 || type == 24 || type == 25 || type == 529 || type == 520 || type == 517) {
				sendTeamMessage(mSocket, type, msg);
			} else if (type == 526) {
				sendDeleteTeamMessage(mSocket, msg);
			} else if (type == 259) {
				sendAddFriend(mSocket, msg);
			} else if (type == 260) {
				// 发送好友申请接收后的ack
				sendReceiverAddFriendAck(mSocket, msg, 1);
			} else if (type == 261) {
				// 发送是否同意好友申请
				sendIsAgreeAddFriend(mSocket, msg);
			} else if (type == 262) {
				// 接收别人好友申请后，发送是否同意后发送ack
				sendReceiverAddFriendAck(mSocket, msg, 2);

			} else if (type == 263) {
				// 发送删除好友。
				sendDelFriend(mSocket, msg);

			} else if (type == 264) {
				sendDelFriendACK(mSocket, msg);

			} else if (type == 516) {
				sendTeamACK(mSocket, msg);
			} else if (type == 513) {
				// 请求加群
				sendAddTeam(mSocket, msg);
			} else {
				// The remaining types only build headers from the payload; a type matching none of
				// these branches sends nothing and still returns true.
				if (type == 3) {
					sendLogout(mSocket);
				} else if (type == 258 || type == 519) {
					sendACK(mSocket, msg);
				} else if (type == 521) {
					sendACK(mSocket, msg);
				} else if (type == 4) {
					sendUpdatePushToken(mSocket, msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSend = false;
		}
		return isSend;
	}

	/**
	 * 发送推送token给服务器
	 * 
	 * @param msg
	 */
	private void sendUpdatePushToken(UdpClientSocket mSocket2, Object msg) {
		// Addressed to recipient 0 with command 4, the same number sendMsg uses to route here.
		HeadPojo headPojo = new HeadPojo();
		// Reads loginInfo, so this must only run after a successful login; receiveLogin is where
		// the stored token is handed on.
		headPojo.setUiSenderID(loginInfo.getUiUserID());
		headPojo.setUiRecverID(0);
		headPojo.setUcCmdID((short) 4);
		headPojo.setUcVer((byte) 13);
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
		UpdateTokenPojo utp = new UpdateTokenPojo();

		SPUtil spUtil = new SPUtil(ctx);
		// The token is one that sendLogin parked under update_token because it was longer than 65
		// characters.
		String tokenValue = spUtil.getString("update_token", "");
		if (!SystemUtil.isEmpty(tokenValue)) {
			utp.setUpdateToken(tokenValue);
		}
		// The stored token is cleared as soon as the packet is built, so it is sent at most once
		// per saved value even if this send fails.
		spUtil.putString("update_token", "");

		byte[] sendBarry = UpdateTokenPojo.getUpdateTokenPojo(headPojo, utp);
		try {
			// Send errors are swallowed without logging.
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (Exception e) {
		}
	}

	/**
	 * 发送确认包
	 * 
	 * @param mSocket2
	 * @param msg
	 */
	private void sendACK(UdpClientSocket mSocket2, Object msg) {
		// The caller owns the header contents, including the reply command id and the sender and
		// recipient ids; this method only serialises and sends it.
		HeadPojo mHeadPojo = (HeadPojo) msg;
		LogUtils.i(TAG, "sendACK: " + "发送ack---->  " + mHeadPojo.toString());
		// Only the header is serialised, so ACK packets carry no body.
		byte[] sendBarry = HeadPojo.getHeadInfo(mHeadPojo);
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (Exception e) {
			LogFileUtil.writeLogToFile(ctx, "发送ACK包异常：" + e.getMessage() + "  " + mHeadPojo.toString(), "MessageService-sendMsgCheck");
		}
	}

	/**
	 * 群消息确认包
	 * 
	 * @param mSocket2
	 * @param msg
	 */
	private void sendTeamACK(UdpClientSocket mSocket2, Object msg) {
		// Changes the caller's header in place: the command gains bit 0x8000, the sender becomes
		// the own login id and the body length is set to 0.
		HeadPojo mHeadPojo = (HeadPojo) msg;

		// ACK包的cmid为原包cmid|0x8000
		short temp = mHeadPojo.getUcCmdID();
		// Example: command 519 (0x0207) becomes 0x8207, which as a short reads 33287 − 65536 =
		// −32249.
		mHeadPojo.setUcCmdID((short) (temp | 0x8000));
		mHeadPojo.setUiSenderID(loginInfo.getUiUserID());
		mHeadPojo.setUiRecverID(mHeadPojo.getUiSenderID());
		mHeadPojo.setUsLength((short) 0);

		byte[] sendBarry = HeadPojo.getHeadInfo(mHeadPojo);
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replies to a deletion pushed by the other side, reusing its header with sender and recipient
	 * exchanged and the length set to zero.
	 */
	private void sendDelFriendACK(UdpClientSocket mSocket2, Object msg) {
		HeadPojo mHeadPojo = (HeadPojo) msg;
		// Both ids are read before either is written, so the exchange does not lose one.
		int temp = mHeadPojo.getUiSenderID();
		int imId = mHeadPojo.getUiRecverID();
		mHeadPojo.setUiRecverID(temp);
		mHeadPojo.setUiSenderID(imId);
		mHeadPojo.setUcCmdID((short) 264);
		mHeadPojo.setUsLength((short) 0);

		byte[] sendBarry = HeadPojo.getHeadInfo(mHeadPojo);
		try {
			LogUtils.i(TAG, "sendDelFriendACK: 发送ack----接收到别人把我删除后:" + mHeadPojo.toString());

			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否同意加好友
	 * 
	 * @param mSocket2
	 * @param msg
	 */
	private void sendIsAgreeAddFriend(UdpClientSocket mSocket2, Object msg) {
		RequestMessage message = (RequestMessage) msg;
		LogUtils.i(TAG, "sendIsAgreeAddFriend: " + message.toString());
		if (message == null) {
			return;
		}
		HeadPojo headPojo = new HeadPojo();
		// Addressed from the own login id to the requester, whose id comes from the request
		// record's sender field.
		headPojo.setUiSenderID(loginInfo.getUiUserID());
		headPojo.setUiRecverID(Integer.parseInt(message.getSendEmpId() + ""));
		headPojo.setUcCmdID((short) 261);
		headPojo.setUcVer((byte) 13);
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());

		// Fills the reply with the own profile taken from loginInfo; the request's friend group is
		// sent as both group fields.
		AddFriendResponsePojo friendPojo = new AddFriendResponsePojo();
		friendPojo.setSzNo(loginInfo.getSzNo() + "");
		friendPojo.setSzMyName(loginInfo.getSzName() + "");
		// 好友的部门
		friendPojo.setSzTeamName(message.getSenderFriendGroup());
		// 自己对好友的部门说明
		friendPojo.setSzOtherTeamName(message.getSenderFriendGroup());

		friendPojo.setSzMail(loginInfo.getSzMail() + "");
		friendPojo.setSzEnglishName(loginInfo.getSzEnglishName() + "");

		friendPojo.setSzPic(loginInfo.getSzPic() + "");
		// The accept/refuse choice travels as the single byte taken from message.getIsAgree().
		friendPojo.setSzIsAgree((byte) message.getIsAgree());

		LogUtils.i(TAG, "sendIsAgreeAddFriend: 发送是否同意好友申请：" + friendPojo.toString());
		byte[] sendBarry = AddFriendResponsePojo.getAddFriendPojoByte(headPojo, friendPojo);

		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.i(TAG, "sendIsAgreeAddFriend: 发送是否同意好友申请失败" + e.getMessage());
		}
	}

	/**
	 * Both branches reply to a received friend packet with a header-only ACK: type 1 uses command
	 * 260, type 2 uses command 262; any other type sends nothing.
	 */
	private void sendReceiverAddFriendAck(UdpClientSocket mSocket2, Object msg, int type) {
		if (type == 1) {
			// 如果是1，表示接收到好友申请后的ack
			HeadPojo mHeadPojo = (HeadPojo) msg;
			// The recipient is set from the old sender before the sender is overwritten with the
			// own id, which keeps the original sender as the ACK's target.
			mHeadPojo.setUiRecverID(mHeadPojo.getUiSenderID());
			mHeadPojo.setUiSenderID(loginInfo.getUiUserID());
			mHeadPojo.setUcCmdID((short) 260);
			mHeadPojo.setUcVer((byte) 13);

			// 长度置为0
			mHeadPojo.setUsLength((short) 0);
			byte[] sendBarry = HeadPojo.getHeadInfo(mHeadPojo);
			try {
				mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);

				LogUtils.i(TAG, "setReceiverAddFriendAck: 发送接收好友申请的ack成功");
			} catch (IOException e) {
				e.printStackTrace();
				LogUtils.i(TAG, "setReceiverAddFriendAck: 发送接收好友申请的ack失败" + e);
			}

		} else if (type == 2) {
			HeadPojo mHeadPojo = (HeadPojo) msg;
			mHeadPojo.setUiRecverID(mHeadPojo.getUiSenderID());
			mHeadPojo.setUiSenderID(loginInfo.getUiUserID());
			mHeadPojo.setUcCmdID((short) 262);
			mHeadPojo.setUcVer((byte) 13);

			// 长度置为0
			mHeadPojo.setUsLength((short) 0);

			byte[] sendBarry = HeadPojo.getHeadInfo(mHeadPojo);
			try {
				mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
				LogUtils.i(TAG, "收到了对方同意或者拒接后，向服务器发送ack");
			} catch (IOException e) {
				e.printStackTrace();
				LogUtils.i(TAG, ": 收到了对方同意或者拒接后，向服务器发送ack失败" + e);
			}
		}
	}

	/**
	 * Dissolving a team: the team id from the TeamPojo becomes the header recipient and the body
	 * is built by TeamPojo.getTeamDelete.
	 */
	private void sendDeleteTeamMessage(UdpClientSocket mSocket2, Object msg) {
		HeadPojo headPojo = new HeadPojo();
		headPojo.setUiSenderID(loginInfo.getUiUserID());
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
		headPojo.setUcCmdID((short) 526);
		headPojo.setUcVer((byte) 13);
		// The body length is fixed at 104 for this command.
		headPojo.setUsLength((short) 104);
		TeamPojo team = (TeamPojo) msg;
		headPojo.setUiRecverID(team.getUiGroupID());
		byte[] TeamDeletePojo = TeamPojo.getTeamDelete(headPojo, team);
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, TeamDeletePojo);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.i(TAG, "sendDeleteTeamMessage: 发送解散群消息失败" + e);
		}

	}

	/**
	 * Friend requests go from the current user's IM id to the target's; the body carries the
	 * target's group name plus the own name, picture, number, mail and English name.
	 */
	private void sendAddFriend(UdpClientSocket mSocket2, Object msg) {
		User me = app.getCurrentUser();

		UserDO friend = (UserDO) msg;
		// No IM id means there is no one to address, so nothing is sent.
		if (friend.getImId() == null) {
			return;
		}
		// Compares the int values of the two ids, so a request to oneself stops here.
		if (friend.getImId().intValue() == me.getImId().intValue()) {
			// 不能添加自己好友
			return;
		}

		HeadPojo headPojo = new HeadPojo();
		headPojo.setUiSenderID(me.getImId().intValue());
		headPojo.setUiRecverID(friend.getImId().intValue());
		headPojo.setUcCmdID((short) 259);
		headPojo.setUcVer((byte) 13);
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());

		// 组装用户信息
		AddFriendPojo addFriendPojo = new AddFriendPojo();
		addFriendPojo.setSzTeamName(friend.getGroupName());
		// An empty own name is sent as an empty string; a non-empty one is trimmed first.
		if (!TextUtils.isEmpty(me.getEmpName())) {
			addFriendPojo.setSzMyName(me.getEmpName().trim() + "");
		} else {
			addFriendPojo.setSzMyName("");
		}
		addFriendPojo.setSzPic(me.getEmpHead() + "");
		addFriendPojo.setSzNo(me.getEmpNo() + "");
		addFriendPojo.setSzMail(me.getEmpMail() + "");
		addFriendPojo.setSzEnglishName(me.getEmpEname() + "");
		byte[] friendPojoBytes = AddFriendPojo.getAddFriendPojo(headPojo, addFriendPojo);

		LogUtils.i(TAG, "sendAddFriend: 发送添加好友..." + headPojo.toString() + "\n" + addFriendPojo.toString());

		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, friendPojoBytes);
		} catch (Exception e) {
			LogUtils.i(TAG, "sendAddFriend: 发送添加好友异常：" + e.getMessage());
		}
	}

	/**
	 * The header ids come from the request record, not from loginInfo; only the own name is taken
	 * from loginInfo.
	 */
	private void sendDelFriend(UdpClientSocket mSocket2, Object msg) {
		User me = app.getCurrentUser();

		// 组装对象
		RequestMessage rm = (RequestMessage) msg;

		HeadPojo headPojo = new HeadPojo();
		// intValue() narrows the long ids to the int header fields.
		headPojo.setUiSenderID(rm.getSendEmpId().intValue());
		headPojo.setUiRecverID(rm.getRecvEmpId().intValue());
		headPojo.setUcCmdID((short) 263);
		headPojo.setUcVer((byte) 13);
		headPojo.setUcCmdID((short) 263);
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());

		DelFriendPojo delfriendPojo = new DelFriendPojo();
		delfriendPojo.setSzMyName(loginInfo.getSzName().trim() + "");

		byte[] delFriendPojoBytes = DelFriendPojo.parseToByte(headPojo, delfriendPojo);

		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, delFriendPojoBytes);
			LogUtils.i(TAG, "---------发送删除好友消息");

		} catch (Exception e) {
			LogUtils.i(TAG, "---------发送删除好友消息异常" + e);
		}
	}

	/**
	 * 发送私聊消息
	 * 
	 * @param mSocket2
	 * @param msg
	 */
	private void sendMessage(UdpClientSocket mSocket2, EmpMessage msg) {
		try {

			LogUtils.i(TAG, "sendMessage:发送私聊消息 " + msg.toString());
			EmpMessage message = msg;
			HeadPojo headPojo = new HeadPojo();
			// Without a login record the header sender id is simply left unset and the packet is
			// still sent.
			if (loginInfo != null) {
				headPojo.setUiSenderID(loginInfo.getUiUserID());
			}
			headPojo.setUiRecverID(message.getRecvEmpId().intValue());
			headPojo.setUcCmdID((short) 257);
			headPojo.setUcVer((byte) 13);
			// The header message id is the chat message's own id, which is what lets the server's
			// reply be matched to it in receivePrivateChatAck.
			headPojo.setUiMsgID(message.getMsgId());

			ChatData chatData = new ChatData();

			// Friend types 2, 3 and 4 pass through as the data type; every other friend type is
			// sent as 0.
			int datatype = 0;
			if (message.getFriendType() == 2) {
				datatype = 2;
			} else if (message.getFriendType() == 3) {
				datatype = 3;
			} else if (message.getFriendType() == 4) {
				datatype = 4;
			}

			chatData.setDataType((byte) datatype);
			// The length field counts UTF-8 bytes, not characters. Example: a two-character
			// Chinese text is 2 characters but 6 bytes, so 6 is sent.
			int bytesLength = message.getMsg().getBytes("UTF-8").length;
			LogUtils.i(TAG, "sendMessage: 文字长度：" + bytesLength + "  bytes: " + message.getMsg().getBytes().length);
			chatData.setUiDataLen(bytesLength);// 设置消息长度
			chatData.setChData(message.getMsg());

			byte[] headBarry = ChatData.getChatData(headPojo, chatData);
			LogUtils.i(TAG, "sendMessage: 发送私聊：" + chatData.toString() + "  " + headPojo.toString() + " 长度：" + headBarry.length);
			mSocket2.send(Constant.MESSAGE_HOST, 8851, headBarry);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(TAG, "sendMessage: 发送私聊消息异常：");
			LogFileUtil.writeLogToFile(ctx, "发送私聊消息异常：" + e.getMessage(), "MessageService-sendMessage");
		}
	}

	/**
	 * 请求加群
	 * 
	 * @param mSocket2
	 * @param msg
	 */
	private void sendAddTeam(UdpClientSocket mSocket2, Object msg) {
		// Requests to join a team: addressed to the team id from the own login id, with a body
		// holding the team id, own name and a fixed reason text.
		HeadPojo headPojo = new HeadPojo();
		TeamInfoDO teaminfo = (TeamInfoDO) msg;
		headPojo.setUiSenderID(loginInfo.getUiUserID());
		headPojo.setUiRecverID(teaminfo.getImTeamId().intValue());
		headPojo.setUcCmdID((short) 513);
		headPojo.setUcVer((byte) 13);
		headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());

		JoinTeamRequestPojo joinTeamObj = new JoinTeamRequestPojo();
		joinTeamObj.setUiGroupID(teaminfo.getImTeamId().intValue());
		// An empty own name is replaced by a fixed default name so the request always carries one.
		joinTeamObj.setSzName(TextUtils.isEmpty(loginInfo.getSzName()) ? "未命名" : loginInfo.getSzName());
		joinTeamObj.setSzReason("申请加入");

		byte[] joinTeamMessageBarry = JoinTeamRequestPojo.getJoinTeamRequestPojo(headPojo, joinTeamObj);
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, joinTeamMessageBarry);
			LogUtils.i(TAG, "发送加群消息");
		} catch (Exception e) {
			LogUtils.i(TAG, "发送加群消息异常");
			LogFileUtil.writeLogToFile(ctx, "发送加群消息异常：" + e.getMessage(), "MessageService-sendAddTeam");
		}
	}

	/**
	 * 发送群消息
	 * 
	 * @param mSocket2
	 * @param cmdId
	 * @param msg
	 */
	private void sendTeamMessage(UdpClientSocket mSocket2, int cmdId, Object msg) {
		// Shared by the team commands 518, 529, 520 and 517 (and 24 and 25 from sendMsg); the
		// header's command id is the type itself, overwritten to 517 again in that branch.
		try {
			// Without a login record there is no sender id, so nothing is sent and nothing is
			// queued for retry.
			if (loginInfo == null) {
				return;
			}
			HeadPojo headPojo = new HeadPojo();
			headPojo.setUiSenderID(loginInfo.getUiUserID());
			headPojo.setUcCmdID((short) cmdId);
			headPojo.setUcVer((byte) 13);
			headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());

			// Starts empty; each branch below replaces it with its serialised packet.
			byte[] sendBarry = new byte[0];
			// 发送群信息
			if (cmdId == 518) {
				TeamMessage teamMessage = (TeamMessage) msg;
				ChatData chatData = new ChatData();

				// Registered for retry before sending, keyed by msgId; receiveTeamChat type 1
				// removes it when the reply comes back.
				teamMessageHashMap.put(teamMessage.getMsgId(), teamMessage);
				LogUtils.e(TAG, "sendMsg: 发送群聊： key：" + teamMessage.getMsgId() + " value：" + msg.toString());
				Message handlerMessage = new Message();
				handlerMessage.what = 2;
				handlerMessage.obj = teamMessage;
				// First retry check after 2 s; on the retry path sendMessageHandler cancels this
				// message again and keeps only its own 5 s message.
				sendMessageHandler.sendMessageDelayed(handlerMessage, 2000);

				chatData.setUiDataLen(teamMessage.getMsg().getBytes("UTF-8").length);
				chatData.setChData(teamMessage.getMsg());
				chatData.setUiTeamId(teamMessage.getTeamId().intValue());
				// The header reuses the message's own id in place of the random one set above, so
				// the reply can be matched to the pending entry.
				headPojo.setUiMsgID(teamMessage.getMsgId());
				headPojo.setUiRecverID(teamMessage.getTeamId().intValue());
				LogUtils.i(TAG, "sendTeamMessage: 发送群聊消息+\n" + teamMessage.toString() + "\n" + headPojo.toString());
				sendBarry = ChatData.getChatData(headPojo, chatData);
			} else if (cmdId == 529) {
				TeamPojo team = (TeamPojo) msg;
				headPojo.setUiRecverID(team.getUiGroupID());
				sendBarry = TeamPojo.getTeamQuit(headPojo, team);
			} else if (cmdId == 520) {
				TeamPojo team = (TeamPojo) msg;
				headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
				headPojo.setUiRecverID(team.getUiGroupID());
				LogUtils.i(TAG, "sendTeamMessage: 发送群添加人消息：" + team.toString() + "  \n" + headPojo.toString());
				sendBarry = TeamPojo.getTeamPojo(headPojo, team);
				// 拒绝加群
			} else if (cmdId == 517) {
				// Answers a join request: the requester (the request's sender) is the recipient,
				// and the body names the team, the own name and the request's recipient as master.
				TeamRequestMessage message = (TeamRequestMessage) msg;
				headPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
				headPojo.setUiRecverID(message.getSendEmpId().intValue());
				headPojo.setUcCmdID((short) 517);
				JoinTeamResponsePojo pojo = new JoinTeamResponsePojo();
				pojo.setUiGroupID(message.getTeamId().intValue());
				pojo.setSzTeamName(message.getTeamName().trim());
				// Response byte 1 is what this branch sends for a refusal.
				pojo.setChRsp((byte) 1);
				pojo.setSzMasterName(loginInfo.getSzName().trim());
				pojo.setUiMasterId(message.getRecvEmpId().intValue());
				LogUtils.i(TAG, "sendTeamMessage: 发送群拒绝加人：" + pojo.toString() + "  \n" + headPojo.toString());
				sendBarry = JoinTeamResponsePojo.getJoinTeamResponsePojo(headPojo, pojo);
			}
			// Runs for every branch, including command ids with no branch above, for which the
			// empty array from above is sent.
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i(TAG, "发送群消息时异常" + e.getMessage());
			LogFileUtil.writeLogToFile(ctx, "发送群消息时异常：" + e.getMessage(), "MessageService-sendTeamMessage");
		}
	}

	/**
	 * 发送心跳
	 * 
	 * @param mSocket2
	 */
	private void sendHeartBeta(UdpClientSocket mSocket2) {
		// Builds the heartbeat with HeadPojo.getHeartBeta from the own login id.
		LogUtils.i(TAG, "---------sendHeartBeta: 发送心跳");
		// Reads loginInfo before the socket check below, so it requires a logged-in session.
		byte[] sendBarry = HeadPojo.getHeartBeta(loginInfo.getUiUserID());
		if (mSocket2 == null) {
			return;
		}
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, sendBarry);
		} catch (Exception e) {
			LogUtils.i(TAG, "发送心跳QE程序异常" + e.getMessage());
			LogFileUtil.writeLogToFile(ctx, "发送心跳异常：" + e.getMessage(), "MessageService-sendHeartBeta");
		}

	}

	/**
	 * 向服务器发送心跳包
	 */
	private void sendHeart() {
		// Routes through sendMsg, so a dead socket triggers a reconnect and the
		// unanswered-heartbeat counter is raised for each heartbeat sent.
		try {
			sendMsg("", 21);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the login packet: a header from sender 0 to recipient 0 with a fresh message id and
	 * the current time in seconds, then a body with device type, app type, IMEI, push token and
	 * the stored IM token.
	 */
	private void sendLogin(UdpClientSocket mSocket2) throws IOException {

		LogUtils.i(TAG, "sendLogin: 发送登录消息次数： " + loginNum);
		HeadPojo mHeadPojo = new HeadPojo();
		// Sender 0 because the own id is not known until the login reply arrives.
		mHeadPojo.setUiSenderID(0);
		mHeadPojo.setUiRecverID(0);
		mHeadPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
		mHeadPojo.setUcVer((byte) 13);
		mHeadPojo.setUcCmdID((short) 1);

		// Seconds since the epoch, truncated to int. Example: 1,500,000,000,123 ms becomes
		// 1,500,000,000.
		Integer currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
		mHeadPojo.setUiTimeStamp(currentTimeMillis);
		// An empty IMEI is replaced below by a fixed run of zeros so the field is never empty.
		String imei = SystemUtil.getIMEI(app);
		if (TextUtils.isEmpty(imei)) {
			imei = "000000000000000";
		}

		LoginPojo mLoginPojo = new LoginPojo();

		// 设备类型和推送token
		int push_token_typ = 5242880;
		// The device branch chooses both the push token source and the device type value sent in
		// the body.
		SPUtil spUtil = new SPUtil(ctx);
		String pushToken;
		// A token longer than 65 characters is parked under update_token and sent as "0" here;
		// receiveLogin then hands the parked token to sendUpdatePushToken after a successful
		// login.
		if (SystemUtil.isHuaweiDevices()) {
			pushToken = spUtil.getString("huawei_token", "");
			// token过长时改为登录后通过update_token发送
			if (!SystemUtil.isEmpty(pushToken) && pushToken.length() > 65) {

				spUtil.putString("update_token", pushToken);
				pushToken = "0";
			}

		} else if (SystemUtil.isXiaomiDevices()) {
			// The other vendor's token is sent as stored, with its own device type value.
			pushToken = spUtil.getString("xiaomi_token", "");
			push_token_typ = 6291456;
		} else {
			// Devices with neither push service send an empty token, which becomes "0" below.
			pushToken = "";
			push_token_typ = 4194304;
		}

		LogUtils.i(TAG, "sendLogin:账号： " + PreferencesUtil.getFieldStringValue(ctx, "account"));

		mLoginPojo.setUiDeviceType(push_token_typ);

		mLoginPojo.setSzMdUserId("");

		// The app type is a fixed identifier.
		mLoginPojo.setSzAppType("YYZN");
		mLoginPojo.setSzMd5_IMEI(imei + "");
		// 推送机制的token
		if (TextUtils.isEmpty(pushToken)) {
			mLoginPojo.setSzPushDeviceToke("0");
		} else {
			mLoginPojo.setSzPushDeviceToke(pushToken);
		}

		// The stored IM token is the credential the server checks; concatenating with "" sends the
		// text "null" if the preference lookup returns null.
		mLoginPojo.setSzVerfiySsoToken(PreferencesUtils.getFieldStringValue("imtoken") + "");
		byte[] mLoginbyte = LoginPojo.getLoginHeadInfo(mHeadPojo, mLoginPojo);

		LogUtils.i(TAG, "------------发送登录-- 登录体");
		LogUtils.i(TAG, "------------发送登录-- 头部" + mHeadPojo.toString());
		try {
			mSocket2.send(Constant.MESSAGE_HOST, 8851, mLoginbyte);

		} catch (Exception e) {
			LogFileUtil.writeLogToFile(ctx, "发送登录消息异常：" + e.getMessage(), "MessageService-sendLogin");
			e.printStackTrace();
		}
	}

	/**
	 * 塞入退出后台标识包
	 */
	public void sendOffLineSocket() {
		// Without a current user there is no sender id, so nothing is sent.
		if (app.getCurrentUser() == null) {
			return;
		}
		HeadPojo mHeadPojo = new HeadPojo();
		mHeadPojo.setUiSenderID(app.getCurrentUser().getImId().intValue());
		mHeadPojo.setUiRecverID(0);
		mHeadPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
		mHeadPojo.setUsLength((short) 0);
		mHeadPojo.setUcVer((byte) 13);
		// Command 2 with an empty body; the command id is all the server receives besides the
		// sender.
		mHeadPojo.setUcCmdID((short) 2);
		mHeadPojo.setUcFormat((byte) 0);
		mHeadPojo.setUiReserved(0);

		try {
			if (mSocket != null) {
				mSocket.send(Constant.MESSAGE_HOST, 8851, HeadPojo.getHeadInfo(mHeadPojo));
			}
		} catch (IOException e) {
			LogUtils.i(TAG, "发送退出后台socket消息异常");
			LogFileUtil.writeLogToFile(ctx, "发送退出后台socket消息异常：" + e.getMessage(), "");
		}
	}

	/**
	 * Same layout as sendOffLineSocket but with command 3; it reads app.getCurrentUser() without
	 * the null check sendOffLineSocket has.
	 */
	private void sendLogout(UdpClientSocket mSocket2) {
		HeadPojo mHeadPojo = new HeadPojo();
		mHeadPojo.setUiSenderID(app.getCurrentUser().getImId().intValue());
		mHeadPojo.setUiRecverID(0);
		mHeadPojo.setUiMsgID(TimeUtils.getCurrentTimeAndRandom());
		mHeadPojo.setUsLength((short) 0);
		mHeadPojo.setUcVer((byte) 13);
		mHeadPojo.setUcCmdID((short) 3);
		mHeadPojo.setUcFormat((byte) 0);
		mHeadPojo.setUiReserved(0);

		try {
			LogUtils.i(TAG, "sendLogout: 发送退出登录消息：" + mHeadPojo.toString());
			if (mSocket2 != null) {
				mSocket2.send(Constant.MESSAGE_HOST, 8851, HeadPojo.getHeadInfo(mHeadPojo));
			}
		} catch (IOException e) {
			LogUtils.i(TAG, "发送退出登录消息异常");
			LogFileUtil.writeLogToFile(ctx, "发送退出登录消息异常：" + e.getMessage(), "");
		}
	}

	/**
	 * 按命令号分发接收到的消息
	 * 
	 * @param query
	 * @param headPojo
	 */

	private void receiveMessage(byte[] query, HeadPojo headPojo) {
		// The command id is a short, so a reply command with bit 0x8000 set arrives negative: 257
		// | 0x8000 = 0x8101 = 33025, read as a short 33025 − 65536 = −32511, the private-chat
		// reply. The other negative cases are the same sum for 259, 261, 263, 513, 517, 518, 520,
		// 526 and 529, the types sendMsg sends. Ids with no case are dropped.
		switch (headPojo.getUcCmdID()) {
		case -32511:
			// 私聊消息回执
			receivePrivateChatAck(query, headPojo);
			break;
		case -32509:
			// 添加好友后的服务器响应
			receiveAddFriend(query, headPojo, 0);
			break;
		case -32507:
			// 发送同意还是拒绝加好友后的服务器响应
			receiveAddFriend(query, headPojo, 2);
			break;
		case -32505:
			// 发送删除好友后的确认包
			receiveSendDelFriendAck(headPojo);
			break;
		case -32255:
			// 申请加群后的回执
			receiveTeamExecute(query, headPojo, 4);
			break;
		case -32251: {
			Intent intent1 = new Intent();
			intent1.setAction("REJECT_IN_TEAM_ACK");
			mLocalBroadcastManager.sendBroadcast(intent1);
			break;
		}
		case -32250:
			// 发送群消息后的回执
			receiveTeamChat(query, headPojo, 1);
			break;
		case -32248:
			receiveTeamExecute(query, headPojo, 0);
			break;
		case -32242:
			// 解散群后的回执
			receiveTeamExecute(query, headPojo, 1);
			break;
		case -32239:
			// 退出群后的回执
			receiveTeamExecute(query, headPojo, 3);
			break;
		// A login reply is parsed and acted on in receiveLogin, whether it reports success or
		// failure.
		case 1:
			receiveLogin(query);
			break;
		case 21: {
			// One heartbeat reply lowers the unanswered count and restarts the heartbeat interval
			// measured by heartBeatRunnable.
			mOpenCounter.decrementAndGet();
			startHeartBeatTime = System.currentTimeMillis();

			LogUtils.i(TAG, "run: 收到心跳：" + headPojo.toString());
			Intent intent = new Intent("com.pelrolio.palmtop.CONNECT_STATUS_RECIVER");
			intent.putExtra("connect_socket_status", "Y");
			mLocalBroadcastManager.sendBroadcast(intent);

			break;
		}
		// Command 22 is answered at once with a heartbeat sent directly, bypassing sendMsg, so it
		// does not raise the unanswered count.
		case 22:
			LogUtils.i(TAG, "run: 接收到了心跳包超时的消息 ");
			sendHeartBeta(mSocket);
			break;
		// Command 36 drops the session and reconnects through receiveDownOnline.
		case 36:
			receiveDownOnline();
			break;
		// logout starts an activity or shows a toast, so it is posted to the main looper instead
		// of running on the socket thread; the handler is created on first use.
		case 48: {
			// 在主线程中退出登录
			if (mainThreadHandler == null) {
				mainThreadHandler = new Handler(Looper.getMainLooper());
			}
			mainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					logout(true);
				}
			});
			break;
		}
		// Command 50 is acknowledged and then parsed as a JSON body.
		case 50:
			// 接受公众号消息
			receivePublicNumbersMessage(headPojo, query);
			break;
		case 258:
			receiveNormalChat(query, headPojo);
			break;
		case 260:
			// 接收到了加好友的请求
			receiveAddFriend(query, headPojo, 1);
			break;
		case 262:
			// 对方是否同意加好友
			receiveAddFriend(query, headPojo, 3);
			break;
		case 264:
			// 别人把我删除
			receiveDelFriend(headPojo);
			break;
		case 515:
			receiveJoinTeam(query, headPojo);
			break;
		case 517:
			receiveTeamExecute(query, headPojo, 5);
			break;
		case 519:
			// 标示 群消息
			receiveTeamChat(query, headPojo, 0);
			break;
		case 521:
			receiveTeamExecute(query, headPojo, 2);
			break;
		case 526:
			receiveDelTeam(headPojo, query);
			break;
		case 529:
			quitTeam(headPojo, query);
			break;
		default:
			break;
		}
	}

	/**
	 * 公众号消息
	 * 
	 * @param headPojo
	 * @param query
	 */
	public void receivePublicNumbersMessage(HeadPojo headPojo, byte[] query) {
		// Acknowledges first, then decodes everything after the 61-byte header as JSON and routes
		// by msgType: "20" is stored as a news chat, "30" becomes a work-order notification, "40"
		// from IM id 10 becomes a message-list entry; other types are ignored.
		LogUtils.i(TAG, "接收公众号消息: " + headPojo + "  " + query.length);
		HeadPojo ackBean = HeadPojo.setHead(headPojo);
		// OR with 0xffff8000 sets bit 0x8000 and the cast to short keeps the low 16 bits. Example:
		// 50 | 0xffff8000 = 0xffff8032, cast to short is 0x8032, i.e. −32718.
		ackBean.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
		sendACK(mSocket, ackBean);
		// A packet of 61 bytes or fewer is header only, so after the ACK there is nothing to
		// parse.
		if (query != null && query.length > 61) {
			// Copies the body byte by byte; for a 100-byte packet the body is the 39 bytes from
			// index 61.
			byte[] chData = new byte[query.length - 61];
			for (int i = 0; i < chData.length; i++) {
				chData[i] = query[i + 61];
			}
			// Decoded with the platform's default charset.
			String jsonStr = new String(chData);
			PublicNumberJsonBean pnBean = null;
			try {
				pnBean = JSON.parseObject(jsonStr, PublicNumberJsonBean.class);
				if (pnBean != null) {
					// Throws a NullPointerException if the JSON has no msgType; the outer catch
					// prints it and nothing is stored.
					if (pnBean.getMsgType().equals("20")) {
						receivePublicNumbersMessage1(headPojo, pnBean);
					} else if (pnBean.getMsgType().equals("30")) { // 应用通知--工单
						try {
							// extraParam is itself a JSON string whose Type and Id fields become
							// the notification's send type and id; if either is missing,
							// JSONException skips the notification.
							String extraParam = pnBean.getExtraParam();
							JSONObject obj = new JSONObject(extraParam);
							String code = obj.getString("Type");
							String id = obj.getString("Id");

							LogUtils.i(TAG, "公众号消息(应用通知-工单) code= " + code + "  id= " + id);
							NotificationBean bean = new NotificationBean();
							bean.setType(2);
							bean.setSendType(code);
							bean.setSendImId(id);
							bean.setContent(pnBean.getMsgContent());
							NBroadCast.notify(MessageService.this, bean); // 通知
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (pnBean.getMsgType().equals("40")) { // 合同
						// Only contract messages whose IM id is 10 reach receiveHeTong; the others
						// are dropped.
						long imId = pnBean.getImId();
						if (imId == 10l)
							receiveHeTong(headPojo, pnBean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtils.i(TAG, "接收公众号消息: " + jsonStr + "\n" + pnBean);
		}
	}// receivePublicNumbersMessage

	/**
	 * 接收合同数据，显示到消息列表
	 * 
	 * @param headPojo
	 * @param pnBean
	 */
	private void receiveHeTong(HeadPojo headPojo, PublicNumberJsonBean pnBean) {
		// Stores one contract message as a list row of type 4, dropping a packet whose message id
		// is already in the list and otherwise updating or creating the row for this sender, then
		// asks the list screen to refresh.
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMsgType(4);
		messageInfo.setMessageId(headPojo.getUiMsgID());
		messageInfo.setSendImId(pnBean.getImId());
		// Adding 0L widens the int user id to the long the row expects.
		messageInfo.setRecvImId(loginInfo.getUiUserID() + 0l);
		messageInfo.setMsgNum(1);
		// The header time is in seconds; multiplying by 1000L gives milliseconds in long
		// arithmetic. Example: 1,500,000,000 s becomes 1,500,000,000,000 ms.
		long time = headPojo.getUiTimeStamp() * 1000L;
		messageInfo.setSendDate(time);
		messageInfo.setMsgDetail(pnBean.getMsgContent());
		// The whole JSON bean is kept in the row's send-name field, so the screen can rebuild it
		// from the row.
		String json = JSON.toJSONString(pnBean);
		messageInfo.setSendName(json);

		MessageListDB db = new MessageListDB(ctx);
		db.open();
		// A message id already in the list means this packet was handled before.
		MessageInfo msgById = db.findMessageById(headPojo.getUiMsgID());
		if (msgById != null) {
			db.close();
			return;
		}

		db.open();
		// An existing row for this sender gets its count raised by one and its text, time, JSON
		// and message id replaced; otherwise the new row is written with count 1.
		MessageInfo info = db.fetchMsg(messageInfo);
		if (info != null) {
			info.setSendDate(time);
			info.setMsgNum(info.getMsgNum() + 1);
			info.setMsgDetail(pnBean.getMsgContent());
			info.setSendName(json);
			info.setMessageId(headPojo.getUiMsgID());
			db.updateMessageInfo(info);
		} else {
			db.createMessageInfo(messageInfo);
		}
		db.close();
		Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
		mLocalBroadcastManager.sendBroadcast(intent); // 发消息给消息列表刷新消息列表显示
	}// receiveHeTong

	/**
	 * 接收公众号消息并存入消息列表
	 */
	public void receivePublicNumbersMessage1(HeadPojo headPojo, PublicNumberJsonBean chat) {
		// Turns a public-account news item into a stored private chat message and a message-list
		// row, skipping a message id that is already in the chat table.
		EmpMessage message = new EmpMessage();
		message.setMsg(chat.getMsgTitle());// 设置消息

		// The account's IM id from the JSON is the sender; the header recipient is the receiver.
		message.setSendEmpId(chat.getImId());
		message.setRecvEmpId(headPojo.getUiRecverID() + 0L);

		long time = headPojo.getUiTimeStamp() * 1000L;
		message.setSendTime(time);// 服务器当前时间
		message.setMsgId(headPojo.getUiMsgID());// 设置消息id
		message.setStatus(1);

		message.setLocalImg(chat.getMsgImg());
		message.setLocalVideo(chat.getMsgUrl());
		// Marked as news with friend type 2; the image and link from the JSON go into the local
		// image and video fields.
		message.setMsgType(EmpMessage.MESSAGE_TYPE_NEWS);

		message.setFriendType(2);

		if (!SystemUtil.isEmpty(chat.getOwnerId())) {
			try {
				message.setPublicId(chat.getOwnerId());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				LogUtils.i(TAG, "receivePublicNumbersMessage1: 数字格式化异常");
			}
		}

		// 存数据库消息
		EmpMsgDB empMsgDB = new EmpMsgDB();
		empMsgDB.open();
		// Duplicate check by message id; a duplicate returns without closing this database object.
		EmpMessage msgByMsgId = empMsgDB.findMsgByMsgId(message.getMsgId());

		if (msgByMsgId != null) {
			return;
		} else {
			empMsgDB.createEmpMsg(message);
		}
		empMsgDB.close();

		// 设置消息列表
		MessageInfo messageInfo = new MessageInfo();
		// The row is keyed with the other party as sender: if the own id sent it, the ids are
		// stored the other way round.
		if (message.getSendEmpId().intValue() == loginInfo.getUiUserID()) {
			messageInfo.setSendImId(message.getRecvEmpId());
			messageInfo.setRecvImId(message.getSendEmpId());
		} else {
			messageInfo.setSendImId(message.getSendEmpId());
			messageInfo.setRecvImId(message.getRecvEmpId());
		}
		messageInfo.setFriendType(2);

		if (!TextUtils.isEmpty(chat.getOwnerId())) {
			try {
				// Parsed separately from setPublicId above because the row takes an int; a
				// non-numeric owner id leaves the row's public id unset.
				messageInfo.setPublicId(Integer.parseInt(chat.getOwnerId()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				LogUtils.i(TAG, "receivePublicNumbersMessage1: 数字格式化异常");
			}
		}
		messageInfo.setMsgDetail(chat.getMsgTitle());// 设置消息内容

		messageInfo.setSendDate(message.getSendTime());// 设置消息接收时间

		messageInfo.setMsgNum(1);// 设置消息条数

		messageInfo.setMsgType(0);

		MessageListDB messageListDB = new MessageListDB(ctx);
		messageListDB.open();

		// 查询消息是否存在
		MessageInfo info = messageListDB.fetchMsg(messageInfo);
		// An existing row gets count + 1 and the new title and time; otherwise the new row is
		// created with count 1.
		if (info != null) {
			info.setMsgDetail(chat.getMsgTitle());
			info.setMsgNum(info.getMsgNum() + 1);
			info.setSendDate(headPojo.getUiTimeStamp() * 1000L);

			messageListDB.updateMessageInfo(info);

		} else {
			messageListDB.createMessageInfo(messageInfo);
		}
		messageListDB.close();

		// The broadcast carries the stored EmpMessage so an open chat can append it.
		Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
		intent.putExtra("message", message);
		mLocalBroadcastManager.sendBroadcast(intent); // 发消息给消息列表刷新消息列表显示
	}// receivePublicNumbersMessage1

	/**
	 * 我请求删除好友后收到成功回执
	 * 
	 * @param headPojo
	 */
	private void receiveSendDelFriendAck(HeadPojo headPojo) {
		// Handles the server's reply to our own deletion: the header sender is the own id and the
		// recipient is the removed friend, the opposite of receiveDelFriend.
		LogUtils.i(TAG, "receiveDelFriend: " + "----收到了... 发送删除好友后的ack" + headPojo.toString());
		FriendInfo friendInfo = new FriendInfo();
		friendInfo.setImId(headPojo.getUiSenderID() + 0L);
		friendInfo.setFriendImid(headPojo.getUiRecverID() + 0L);
		FriendDB db = new FriendDB();

		// Removes the friend row from the database first, then the first matching entry from the
		// cached list.
		db.delFriend(friendInfo);
		// Breaks right after the remove, so only the first match goes and iteration does not go on
		// over the changed list.
		for (FriendInfo info : app.getFriendInfos()) {
			if (info.getFriendImid().intValue() == friendInfo.getFriendImid().intValue()) {
				app.getFriendInfos().remove(info);
				break;
			}
		}
		Intent intent = new Intent();
		intent.setAction("DEL_FRIEND");
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 发送私聊后收到的回执
	 * 
	 * @param query
	 * @param headPojo
	 */
	private void receivePrivateChatAck(byte[] query, HeadPojo headPojo) {
		LogUtils.i(TAG, "receivePrivateChatAck: -----消息回执：私聊 ");
		// Drops the pending entry so sendMessageHandler stops resending this message.
		empMessageHashMap.remove(headPojo.getUiMsgID());
		LogUtils.e("", "发送私聊后的回执： 未发送成功的消息数：" + empMessageHashMap.size());
		Intent intent = new Intent("PRIVATE_CHAT_ACK");
		intent.putExtra("msgId", headPojo.getUiMsgID());
		// Seconds from the header become milliseconds, so the chat screen can show the server's
		// time.
		intent.putExtra("sendTime", headPojo.getUiTimeStamp() * 1000L);
		mLocalBroadcastManager.sendBroadcast(intent);

		// Ids are the reverse of the reply header, so the status update addresses the message as
		// it was stored when sent.
		EmpMessage message2 = new EmpMessage();
		message2.setSendEmpId(headPojo.getUiRecverID() + 0L);
		message2.setRecvEmpId(headPojo.getUiSenderID() + 0L);
		message2.setMsgId(headPojo.getUiMsgID());
		message2.setStatus(1);

		EmpMsgDB db = new EmpMsgDB();
		// Nothing is updated if the message was never stored locally.
		EmpMessage sentMessage = db.findMsgByMsgId(headPojo.getUiMsgID());
		if (sentMessage != null) {
			// A sent message that carries a recall tag updates the recalled message (its status
			// becomes "4") and the list row instead of its own status.
			FindResult findResult = ExpressionUtil.getRecallMsgId(sentMessage.getMsg());
			if (findResult != null) {
				// 自己撤回的消息，更新被撤回消息的状态
				db.updateValue("4", findResult.value, "STATUS");
				new MessageListDB(ctx).updateMessageListWithSelfRecall(sentMessage);
				Intent intent2 = new Intent("com.pelrolio.palmtop.message_ACTION");
				intent2.putExtra("message", sentMessage);
				mLocalBroadcastManager.sendBroadcast(intent2);
			} else {
				// Any other acknowledged message gets status 1.
				db.updateMsgStatus(message2);
			}
		}
	}

	/**
	 * 别人将我的好友删除了
	 * 
	 * @param headPojo
	 */
	public void receiveDelFriend(HeadPojo headPojo) {

		// Handles a deletion pushed by the other side: removes the friend row and cached entry,
		// acknowledges, then broadcasts.
		LogUtils.i(TAG, "receiveDelFriend: " + "接收到了别人把我删除的消息..." + headPojo);

		FriendInfo friendInfo = new FriendInfo();
		// Header recipient is the own id and header sender is the friend who removed us.
		friendInfo.setImId(headPojo.getUiRecverID() + 0L);
		friendInfo.setFriendImid(headPojo.getUiSenderID() + 0L);
		FriendDB db = new FriendDB();

		db.delFriend(friendInfo);
		// setHead builds the reply header from the received one; the cmd id gains bit 0x8000 as in
		// every ACK here.
		HeadPojo ackBean = HeadPojo.setHead(headPojo);
		ackBean.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
		sendACK(mSocket, ackBean);

		for (FriendInfo info : app.getFriendInfos()) {
			if (info.getFriendImid().intValue() == friendInfo.getFriendImid().intValue()) {
				app.getFriendInfos().remove(info);
				break;
			}
		}
		Intent intent = new Intent();
		intent.setAction("com.pelrolio.palmtop.DEL_FRIEND_REQUEST_ACTION");
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 处理加好友相关消息
	 */
	public void receiveAddFriend(byte[] message, HeadPojo headPojo, int status) {
		// status selects the case: 0 is the server's reply to our request, 1 an incoming request,
		// 2 the reply to our accept/refuse, 3 the other side's answer to our request.
		if (status == 0) {
			// 添加好友后得服务器的ack
			LogUtils.i(TAG, "标示添加好友后的服务器回执: " + headPojo.toString());
			Intent intent = new Intent("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");

			mLocalBroadcastManager.sendBroadcast(intent);
		} else if (status == 1) {
			// 接收到了被加好友的请求
			AddFriendPojo pojo = friendRequest(message);
			LogUtils.i(TAG, "接收到加好友请求: " + pojo.toString() + " \n" + headPojo.toString());

			// A failed parse stops before any ACK, so the server gets no reply.
			if (pojo == null) {
				return;
			}
			// 需要回复ack
			HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
			// The ACK goes out before the request is stored, so a duplicate request is still
			// acknowledged.
			mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
			sendACK(mSocket, mHeadPojo);

			RequestMessage requestMessage = new RequestMessage();
			requestMessage.setRecvEmpId(headPojo.getUiRecverID() + 0L);
			requestMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
			requestMessage.setSenderFriendGroup(pojo.getSzTeamName());
			requestMessage.setSenderHead(pojo.getSzPic());
			requestMessage.setSenderName(pojo.getSzMyName().trim());
			// The packet's message id is stored as senderNo, and the same id is passed to
			// fetchByImId below to spot duplicates.
			requestMessage.setSenderNo(headPojo.getUiMsgID());
			requestMessage.setSenderMail(pojo.getSzMail());
			requestMessage.setSenderEname(pojo.getSzEnglishName());

			// Operation status 3 is what every newly received request starts with.
			requestMessage.setOperateStatus(3);
			requestMessage.setRecverFriendGroup("我的好友");

			// Seconds to milliseconds, reused for the request record and the list row.
			long time = headPojo.getUiTimeStamp() * 1000L;
			requestMessage.setRecvTime(time);

			FriendRequestDB db = new FriendRequestDB(ctx);
			db.open();

			// 已存在属于重复消息,直接返回并关闭数据库
			if (db.fetchByImId(headPojo.getUiMsgID()) != null) {
				// A duplicate stops here, before the list row and notification count change.
				db.close();
				return;
			}
			// Opened again after the duplicate check before inserting the request.
			db.open();
			db.createData(requestMessage);
			db.close();

			MessageInfo messageInfo = new MessageInfo();
			messageInfo.setRecvImId(headPojo.getUiRecverID() + 0L);
			messageInfo.setSendImId(headPojo.getUiSenderID() + 0L);
			messageInfo.setMsgType(2);
			messageInfo.setSendDate(time);

			MessageListDB messageListDB = new MessageListDB(ctx);
			messageListDB.open();
			// One friend-request row per sender and type; found rows gain one in count and get the
			// newest request's text and message id.
			MessageInfo fetchMsgByMsgType = messageListDB.fetchMsgByMsgType(messageInfo);

			if (fetchMsgByMsgType != null) {
				// The %% in the string resource is replaced by the sender's name.
				fetchMsgByMsgType.setMsgDetail(getString(R.string.str255).replace("%%", requestMessage.getSenderName()));
				fetchMsgByMsgType.setMsgNum(fetchMsgByMsgType.getMsgNum() + 1);
				fetchMsgByMsgType.setMsgType(2);
				fetchMsgByMsgType.setSendDate(headPojo.getUiTimeStamp() * 1000L);
				fetchMsgByMsgType.setMessageId(headPojo.getUiMsgID());
				fetchMsgByMsgType.setPublicId(0);
				messageListDB.updateMessageInfo(fetchMsgByMsgType);
			} else {
				MessageInfo temp = new MessageInfo();
				temp.setRecvImId(headPojo.getUiRecverID() + 0L);
				temp.setSendImId(headPojo.getUiSenderID() + 0L);
				temp.setMsgType(2);
				temp.setSendDate(headPojo.getUiTimeStamp() * 1000L);
				temp.setMsgNum(1);
				// 好友请求记录
				temp.setMsgDetail(getString(R.string.str255).replace("%%", requestMessage.getSenderName()));
				temp.setMessageId(headPojo.getUiMsgID());
				temp.setPublicId(0);

				messageListDB.createMessageInfo(temp);
			}
			messageListDB.close();

			// 通知消息列表加1
			NotifInfo notifInfo = new NotifInfo();
			// "AF" is the key of the friend-request entry in notifInfos; indexOf finds it through
			// NotifInfo.equals.
			notifInfo.setNotifKey("AF");

			// size() != 0 and !isEmpty() test the same thing; the else branch starts the list.
			if (notifInfos != null && notifInfos.size() != 0 && !notifInfos.isEmpty()) {

				int indexOf = notifInfos.indexOf(notifInfo);
				if (indexOf != -1) {
					NotifInfo get = notifInfos.get(indexOf);
					get.setNotifMsgCount(get.getNotifMsgCount() + 1);
				} else if (notifInfos.indexOf(notifInfo) == -1) {
					notifInfo.setNotifMsgType(0);
					notifInfo.setNotifMsgOwner(headPojo.getUiSenderID());
					notifInfo.setNotifMsgCount(1);
					// A new entry takes the next index after the last entry's. Example: last index
					// 3 gives 4.
					notifInfo.setNotifIndex(notifInfos.get(notifInfos.size() - 1).getNotifIndex() + 1);

					notifInfos.add(notifInfo);
				}
			} else {

				notifInfo.setNotifMsgType(0);
				notifInfo.setNotifMsgOwner(headPojo.getUiSenderID());
				notifInfo.setNotifMsgCount(1);
				// The first entry in an empty list gets index 1.
				notifInfo.setNotifIndex(1);
				notifInfos.add(notifInfo);
			}
			Intent intent = new Intent("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION");
			mLocalBroadcastManager.sendBroadcast(intent);
		} else if (status == 2) {
			LogUtils.i(TAG, "接收到了---------发送同意还是拒绝加好友后的ack: ");
			// The action text contains a full-width low line, not an ASCII underscore, so
			// receivers must register the same character.
			Intent intent = new Intent("IM_ADD_FRIEND\uff3fRSP_ACK");
			// The ack's receiver is the requester whose request was answered.
			intent.putExtra("recverId", headPojo.getUiRecverID());
			mLocalBroadcastManager.sendBroadcast(intent);
		} else if (status == 3) {
			// Parses the answer body; the null check below comes after the toString call.
			AddFriendResponsePojo responsePojo = friendResponse(message);
			LogUtils.i(TAG, "接收到了---------申请加好友后，对方是否同意的消息: " + responsePojo.toString());

			if (responsePojo == null) {
				return;
			}
			// Only 1 counts as accepted; any other byte is treated as a refusal and only logged.
			byte isAgree = responsePojo.getSzIsAgree();
			HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
			mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
			// Acknowledged for both answers, before any database change.
			sendACK(mSocket, mHeadPojo);
			LogUtils.i(TAG, "对方是否同意加你: " + headPojo.toString() + "");
			if (isAgree == 1) {
				LogUtils.i(TAG, "-----对方同意了你加好友的请求 哈哈....");
				// 同意加好友,告诉界面
				MessageInfo messageInfo = new MessageInfo();
				messageInfo.setRecvImId(headPojo.getUiRecverID() + 0L);
				messageInfo.setSendImId(headPojo.getUiSenderID() + 0L);

				FriendInfo friend = new FriendInfo();
				friend.setFriendName(responsePojo.getSzMyName() + "");
				friend.setFriendHead(responsePojo.getSzPic() + "");
				friend.setFriendMail(responsePojo.getSzMail() + "");
				friend.setFriendEname(responsePojo.getSzEnglishName() + "");
				messageInfo.setFriend(friend);
				messageInfo.setMsgType(0);

				messageInfo.setMessageId(headPojo.getUiMsgID());
				MessageListDB messageListDB = new MessageListDB(ctx);
				messageListDB.open();

				// A message id already in the list means this answer was processed before.
				MessageInfo msgById = messageListDB.findMessageById(messageInfo.getMessageId());
				if (msgById != null) {
					messageListDB.close();
					return;
				}
				messageListDB.open();
				// Reuses the row for this sender and type if one exists, raising its count, else
				// creates one with count 1, both with the same fixed greeting text.
				MessageInfo fetchMsgByMsgTypeAndSender = messageListDB.fetchMsgByMsgTypeAndSender(messageInfo);
				if (fetchMsgByMsgTypeAndSender != null) {
					fetchMsgByMsgTypeAndSender.setMsgDetail("我通过了你的朋友验证请求，现在我们可以开始聊天了。");
					fetchMsgByMsgTypeAndSender.setMsgNum(fetchMsgByMsgTypeAndSender.getMsgNum() + 1);
					fetchMsgByMsgTypeAndSender.setSendDate(headPojo.getUiTimeStamp() * 1000L);
					fetchMsgByMsgTypeAndSender.setMessageId(headPojo.getUiMsgID());
					fetchMsgByMsgTypeAndSender.setPublicId(0);
					messageListDB.updateMessageInfo(fetchMsgByMsgTypeAndSender);
				} else {
					MessageInfo temp = new MessageInfo();
					temp.setRecvImId(headPojo.getUiRecverID() + 0L);
					temp.setSendImId(headPojo.getUiSenderID() + 0L);
					temp.setMsgType(0);
					temp.setSendDate(headPojo.getUiTimeStamp() * 1000L);
					temp.setMsgNum(1);
					temp.setMsgDetail("我通过了你的朋友验证请求，现在我们可以开始聊天了。");
					temp.setMessageId(headPojo.getUiMsgID());
					temp.setPublicId(0);
					messageListDB.createMessageInfo(temp);
				}

				messageListDB.close();
				FriendInfo friendInfo = new FriendInfo();
				// The friend's id comes from the header sender; the own id from the recipient.
				long friendId = headPojo.getUiSenderID() + 0L;
				friendInfo.setImId(headPojo.getUiRecverID() + 0L);
				friendInfo.setFriendImid(friendId);
				friendInfo.setFriendName(responsePojo.getSzMyName() + "");
				friendInfo.setFriendHead(responsePojo.getSzPic() + "");

				friendInfo.setFriendGroupName(responsePojo.getSzTeamName() + "");
				friendInfo.setStatus(1);
				friendInfo.setLoginType(1);

				// The new friend is written to the database and then replaces an equal cached
				// entry or is appended.
				FriendDB db = new FriendDB();
				db.createFriend(friendInfo);
				// indexOf uses FriendInfo.equals to find an existing cached entry.
				int indexOf = app.getFriendInfos().indexOf(friendInfo);
				if (indexOf != -1) {
					app.getFriendInfos().set(indexOf, friendInfo);
				} else {
					app.getFriendInfos().add(friendInfo);
				}

				Intent intent = new Intent("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
				// getInstance returns the process-wide manager, the same one
				// mLocalBroadcastManager refers to.
				LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
				empMsgDB = new EmpMsgDB();
				empMsgDB.open();
				// The greeting is also stored as a text chat message under the answer's message
				// id, so the chat opens with it.
				EmpMessage message1 = new EmpMessage();
				message1.setMsg(new MessageBean().sendTxtMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了。"));
				message1.setSendEmpId(headPojo.getUiSenderID() + 0L);
				message1.setRecvEmpId(headPojo.getUiRecverID() + 0L);
				long time = headPojo.getUiTimeStamp() * 1000L;
				message1.setSendTime(time);
				message1.setMsgId(headPojo.getUiMsgID());
				message1.setMsgType(EmpMessage.MESSAGE_TYPE_TXT);
				message1.setStatus(1);
				empMsgDB.createEmpMsg(message1);
				Intent intent1 = new Intent("com.pelrolio.palmtop.message_ACTION");
				intent1.putExtra("message", message1);
				mLocalBroadcastManager.sendBroadcast(intent1); // 发消息给消息列表刷新消息列表显示
			} else {
				LogUtils.i(TAG, "-----对方拒绝了你加好友的请求   呜呜 ");

			}
		}
	}

	/**
	 * state comes from receiveMessage: 0 and 4 are replies to our add/join, 1 to a dissolve, 3 to
	 * a quit, 2 a pushed membership change and 5 a pushed refusal of our join request.
	 */
	private void receiveTeamExecute(byte[] message, HeadPojo headPojo, int state) {

		if (state == 0) {

			// A parse failure returns null and ends handling without a broadcast.
			TeamPojo teamPojo = teamAlterUser(message);
			if (teamPojo == null) {
				return;
			}
			LogUtils.i(TAG, "receiveTeamExecute: 我加人进群，我踢人退群回执" + teamPojo.toString());

			// uiType 1 is answered as a create/add reply; any other type as a member-removal
			// reply.
			if (teamPojo.getUiType().intValue() == 1) {
				LogUtils.i(TAG, "------接收到了  创群-加人");
				Intent intent = new Intent("MY_CREATE_TEAM_ACK");
				mLocalBroadcastManager.sendBroadcast(intent);
			} else {
				Intent intent = new Intent("TEAM_QUIT_USER_ACK");
				mLocalBroadcastManager.sendBroadcast(intent);
				LogUtils.i(TAG, "------接收到了  我把某人T出群的回执");

			}
		} else if (state == 1) {
			LogUtils.i(TAG, "------接收到了  解散群之后的回执");
			Intent intent = new Intent("TEAM_DISMISS_ACK");
			// The dissolved team's id is the header recipient.
			intent.putExtra("dismissTeamId", headPojo.getUiRecverID());
			mLocalBroadcastManager.sendBroadcast(intent);
		} else if (state == 2) {
			LogUtils.i(TAG, "------接收到了  接收到别人拉我或者别人进群,别人被t了");
			// The push is acknowledged before parsing, so even an unparsable change is
			// acknowledged.
			HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
			mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
			sendACK(mSocket, mHeadPojo);
			TeamPojo teamPojo = teamAlterUser(message);
			if (teamPojo == null) {
				return;
			}
			LogUtils.i(TAG, "群用户操作返回信息,headPojo = " + headPojo.toString());
			LogUtils.i(TAG, "群用户操作返回信息,teamPojo = " + teamPojo.toString());
			// The user affected by the change, passed to the screens in the broadcast.
			User user = new User();
			user.setImId(teamPojo.getUiUserID().longValue());
			user.setEmpName(teamPojo.getSzName());
			user.setEmpHead(teamPojo.getSzPic());

			MessageInfo messageInfo = new MessageInfo();
			messageInfo.setMessageId(headPojo.getUiMsgID());
			MessageListDB db = new MessageListDB(app);

			// Skips a change whose message id is already a message-list row.
			MessageInfo msgById = db.findMessageById(messageInfo.getMessageId());
			if (msgById != null) {
				return;
			}

			if (teamPojo.getUiUserID().equals(loginInfo.getUiUserID()) && !teamPojo.getUiMasterId().equals(loginInfo.getUiUserID())) {
				LogUtils.i(TAG, "run: 群操作----------------------------操作的是我");
				MessageInfo messageInfo2 = new MessageInfo();
				messageInfo2.setRecvImId(loginInfo.getUiUserID() + 0L);
				messageInfo2.setSendImId(teamPojo.getUiGroupID().longValue());
				messageInfo2.setMsgType(3);
				messageInfo2.setMessageId(headPojo.getUiMsgID());

				db.open();
				// The team-notice row for this team, updated or created after the type-specific
				// work below.
				MessageInfo fetchMsgByMsgType = db.fetchMsgByMsgType(messageInfo2);

				Intent intent = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");

				// Filled only for uiType 0 and 1; types 2 and 3 leave the notice text empty.
				String detail = "";
				// Types 0 and 2 remove me: team row deleted, a request record written, the team
				// dropped from the app list, its chat row deleted and a dismiss broadcast sent.
				if (teamPojo.getUiType().equals(0) || teamPojo.getUiType().equals(2)) {// 被移出了群
					LogUtils.i(TAG, "run: 群操作------------ 群主把我t了");

					TeamInfo teamInfo = new TeamInfo();
					teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
					teamInfo.setUserImId(loginInfo.getUiUserID() + 0L);

					// 从群成员删除掉当前这个人的群
					TeamDB teamDB = new TeamDB(ctx);

					teamDB.open();
					// fetchByTeamId supplies the stored row that delTeamInfo removes.
					teamDB.delTeamInfo(teamDB.fetchByTeamId(teamInfo));
					teamDB.close();

					TeamRequestMessage teamRequestMessage = new TeamRequestMessage();
					// Only type 0 sets the notice text and reason.
					if (teamPojo.getUiType().equals(0)) {
						detail = getString(R.string.removed_group) + teamPojo.getSzTeamName();
						teamRequestMessage.setSendEmpReason(getString(R.string.str214));
					}
					teamRequestMessage.setTeamName(teamPojo.getSzTeamName());
					teamRequestMessage.setRecvEmpId(loginInfo.getUiUserID() + 0L);
					teamRequestMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
					teamRequestMessage.setOperationStatus(3);
					teamRequestMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
					teamRequestMessage.setTeamId(teamPojo.getUiGroupID().intValue() + 0L);

					TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
					teamRequestDB.open();
					teamRequestDB.createTeamRequestMessage(teamRequestMessage);
					teamRequestDB.close();

					// 删除群，如果更新到个人信息，需要更新个人信息
					teamDelete(ctx, teamPojo.getUiGroupID().longValue());

					// Deletes the team's chat row, so the list keeps only the notice row for it.
					MessageInfo messageInfo3 = new MessageInfo();
					messageInfo3.setMsgType(1);
					messageInfo3.setSendImId(teamPojo.getUiGroupID().intValue() + 0L);
					messageInfo3.setRecvImId(loginInfo.getUiUserID() + 0L);
					db.delMessageByType(messageInfo3);
					Intent intent1 = new Intent();
					intent1.setAction("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
					intent1.putExtra("teamId", teamRequestMessage.getTeamId());
					mLocalBroadcastManager.sendBroadcast(intent1);
				} else if (teamPojo.getUiType().equals(1) || teamPojo.getUiType().equals(3)) {// 群主拉人进群
					LogUtils.i(TAG, "run: 群操作------------ 群主拉我进群");
					TeamInfo teamInfo = new TeamInfo();
					teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
					teamInfo.setTeamName(teamPojo.getSzTeamName() + "");
					teamInfo.setUserImId(loginInfo.getUiUserID() + 0L);
					// 重新进群
					TeamDB teamDB = new TeamDB(ctx);
					teamDB.open();
					teamDB.createTeam(teamInfo);
					teamDB.close();
					// Put on an intent that is never sent; the broadcast below builds its own
					// intent.
					intent.putExtra("teaminfo", teamInfo);
					TeamRequestMessage teamRequestMessage = new TeamRequestMessage();
					teamRequestMessage.setTeamName(teamInfo.getTeamName());

					teamRequestMessage.setUserImId(teamInfo.getUserImId());
					teamRequestMessage.setRecvEmpId(loginInfo.getUiUserID() + 0L);
					teamRequestMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
					teamRequestMessage.setOperationStatus(1);

					// Only type 1 sets the notice text and reason.
					if (teamPojo.getUiType().equals(1)) {
						detail = "您已加入 (" + teamInfo.getTeamName() + ") 群";
						teamRequestMessage.setSendEmpReason("您已加入 (" + teamInfo.getTeamName() + ") 群");
					}
					teamRequestMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
					teamRequestMessage.setTeamId(teamPojo.getUiGroupID().intValue() + 0L);

					TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
					teamRequestDB.open();
					teamRequestDB.createTeamRequestMessage(teamRequestMessage);
					teamRequestDB.close();
					app.getTeams().add(teamInfo);
					// isMe is true, so the tip text is the fixed "you were added" line.
					addUserToTeam(teamInfo.getImTeamId(), teamPojo.getSzPic(), teamPojo.getSzName(), true);
				}

				// 显示并更新消息
				if (fetchMsgByMsgType != null) {
					// An existing notice row gets count + 1 and the newest text, time and message
					// id.
					fetchMsgByMsgType.setMsgNum(fetchMsgByMsgType.getMsgNum() + 1);
					fetchMsgByMsgType.setSendDate(headPojo.getUiTimeStamp() * 1000L);
					fetchMsgByMsgType.setMsgDetail(detail);
					fetchMsgByMsgType.setMessageId(headPojo.getUiMsgID());
					fetchMsgByMsgType.setPublicId(0);
					db.updateMessageInfo(fetchMsgByMsgType);
				} else {

					// Otherwise a new notice row of type 3 is created with count 1.
					MessageInfo temp = new MessageInfo();
					temp.setRecvImId(loginInfo.getUiUserID() + 0L);
					temp.setSendImId(teamPojo.getUiGroupID().longValue());
					temp.setMsgType(3);
					temp.setSendDate(headPojo.getUiTimeStamp() * 1000L);
					temp.setMsgNum(1);
					temp.setMsgDetail(detail);
					temp.setMessageId(headPojo.getUiMsgID());
					temp.setPublicId(0);
					db.createMessageInfo(temp); // 通知
				}
				db.close();
				// alertOwner 1 tells receivers the change concerned the own account.
				Intent intent1 = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
				intent1.putExtra("alertType", teamPojo.getUiType());
				// 是操作自己
				intent1.putExtra("alertOwner", 1);
				intent1.putExtra("teamId", teamPojo.getUiGroupID());
				intent1.putExtra("user", user);
				mLocalBroadcastManager.sendBroadcast(intent1);
			} else {
				LogUtils.i(TAG, "run: 群操作----------------------------操作的是别人");

				// Someone else was added: the team row is created or refreshed with the master id,
				// limit and member count from the packet.
				if (teamPojo.getUiType().equals(1) || teamPojo.getUiType().equals(3)) {
					LogUtils.i(TAG, "run: 群操作------其他成员加入群（社团）");

					TeamInfo teamInfo = new TeamInfo();
					teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
					teamInfo.setImId(teamPojo.getUiMasterId().longValue());
					teamInfo.setTeamName(teamPojo.getSzTeamName());
					teamInfo.setLimit(teamPojo.getnMax().longValue());
					teamInfo.setUserCount(teamPojo.getnMembers().shortValue());
					teamInfo.setUserImId(loginInfo.getUiUserID() + 0L);
					TeamDB teamDB = new TeamDB(ctx);
					teamDB.open();
					teamDB.createTeam(teamInfo);
					teamDB.close();

					// A tip is written unless the added user is the master.
					if (!teamPojo.getUiUserID().equals(teamPojo.getUiMasterId())) {
						// The master's name goes in the pic parameter, which addUserToTeam quotes
						// as the adder.
						addUserToTeam(teamPojo.getUiGroupID().intValue(), teamPojo.getSzMasterName(), teamPojo.getSzName(), false);
					}
				} else if (teamPojo.getUiType().equals(0) || teamPojo.getUiType().equals(2)) {
					LogUtils.i(TAG, "run: 群操作------其他成员被T出群");
					TeamMembers teamMembers = new TeamMembers();
					teamMembers.setImId(user.getImId());
					teamMembers.setImTeamId(teamPojo.getUiGroupID().longValue());
					teamMembers.setStatus(0);
					TeamMemberDB teamMemberDB = new TeamMemberDB(ctx);
					teamMemberDB.open();
					teamMemberDB.delByTeamAndImId(teamMembers);
					teamMemberDB.close();
				}

				// alertOwner 0 marks a change to another member.
				Intent intent = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
				intent.putExtra("teamId", teamPojo.getUiGroupID());
				intent.putExtra("user", user);
				intent.putExtra("alertType", teamPojo.getUiType());
				intent.putExtra("alertOwner", 0);

				mLocalBroadcastManager.sendBroadcast(intent);
			}

		} else if (state == 3) {
			// The team left is the header recipient.
			Intent intent = new Intent("TEAM_QUIT_ACK");
			intent.putExtra("dismissTeamId", headPojo.getUiRecverID());
			mLocalBroadcastManager.sendBroadcast(intent);
			LogUtils.i(TAG, "receiveTeamExecute: 接收到了  我退出群之后的ack");
		} else if (state == 4) {
			LogUtils.i(TAG, "receiveTeamExecute: " + "接收到了  接收我申请加入群之后的ack");

			Intent intent = new Intent("MY_JOIN_TEAM_ACK");
			mLocalBroadcastManager.sendBroadcast(intent);

		} else if (state == 5) {
			// Parses the refusal only for the log line, then acknowledges it; nothing is stored.
			LogUtils.i(TAG, "receiveTeamExecute: 接收到了  " + "接收群主拒绝我加群的消息" + joinTeamResponse(message).toString());
			HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
			mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
			sendACK(mSocket, mHeadPojo);
		}
	}

	/**
	 * 别人申请加入我的群
	 * 
	 * @param message
	 * @param headPojo
	 */
	private void receiveJoinTeam(byte[] message, HeadPojo headPojo) {
		// Records a request to join one of my teams, updates the team-notice row, bumps the "AT"
		// notification count and finally acknowledges it.
		LogUtils.i(TAG, "receiveJoinTeam: " + "接收到了 ----别人申请加入我的群");
		MessageListDB messageListDB = new MessageListDB(ctx);
		messageListDB.open();
		// A message id already in the list means this request was handled before; it returns
		// before the ACK.
		MessageInfo msgById = messageListDB.findMessageById(headPojo.getUiMsgID());
		if (msgById != null) {
			messageListDB.close();
			return;
		}

		// The parsed body supplies the requester's name, reason and team id.
		JoinTeamRequestPojo teamPojo = joinTeamRequest(message);
		TeamRequestMessage requestMessage = new TeamRequestMessage();
		requestMessage.setRecvEmpId(headPojo.getUiRecverID() + 0L);
		requestMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
		requestMessage.setSendEmpName(teamPojo.getSzName());
		requestMessage.setOperationStatus(4);
		requestMessage.setSendEmpReason(teamPojo.getSzReason());
		requestMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
		requestMessage.setTeamId(teamPojo.getUiGroupID().intValue() + 0L);

		TeamInfo teamInfo = new TeamInfo();
		teamInfo.setImTeamId(requestMessage.getTeamId());
		teamInfo.setUserImId(headPojo.getUiRecverID() + 0L);
		TeamDB teamDB = new TeamDB(ctx);
		teamDB.open();
		// The team name and owner come from the local team table; the request must name a team
		// stored for the own id.
		TeamInfo fetchByTeamId = teamDB.fetchByTeamId(teamInfo);
		teamDB.close();

		// Throws if the team is not stored locally, before anything is written.
		requestMessage.setTeamName(fetchByTeamId.getTeamName());
		requestMessage.setUserImId(fetchByTeamId.getUserImId());

		TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
		teamRequestDB.open();
		teamRequestDB.createTeamRequestMessage(requestMessage);
		teamRequestDB.close();

		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setRecvImId(headPojo.getUiRecverID() + 0L);
		messageInfo.setSendImId(headPojo.getUiSenderID() + 0L);
		messageInfo.setMsgType(3);

		messageListDB.open();
		// Matched by requester and type 3; found rows gain one in count and get the newest text.
		MessageInfo fetchMsgByMsgType = messageListDB.fetchMsgByMsgType(messageInfo);

		if (fetchMsgByMsgType != null) {
			fetchMsgByMsgType.setSendDate(requestMessage.getSendTime());
			// Text is requester name + fixed phrase + team name.
			fetchMsgByMsgType.setMsgDetail(requestMessage.getSendEmpName() + getString(R.string.str212) + requestMessage.getTeamName());
			fetchMsgByMsgType.setMsgNum(fetchMsgByMsgType.getMsgNum() + 1);
			fetchMsgByMsgType.setPublicId(0);
			fetchMsgByMsgType.setMessageId(headPojo.getUiMsgID());
			LogUtils.i(TAG, "receiveJoinTeam: " + messageListDB.updateMessageInfo(fetchMsgByMsgType));

		} else {
			MessageInfo temp = new MessageInfo();
			temp.setSendImId(headPojo.getUiSenderID() + 0L);
			temp.setRecvImId(headPojo.getUiRecverID() + 0L);
			temp.setMsgType(3);
			temp.setSendDate(requestMessage.getSendTime());
			temp.setMsgNum(1);
			temp.setMsgDetail(requestMessage.getSendEmpName() + getString(R.string.str212) + requestMessage.getTeamName());
			temp.setPublicId(0);
			temp.setMessageId(headPojo.getUiMsgID());
			messageListDB.createMessageInfo(temp);
		}
		messageListDB.close();
		Intent intent = new Intent("com.pelrolio.palmtop.TEAM_REQUEST_ACTION");
		mLocalBroadcastManager.sendBroadcast(intent);

		// 通知消息列表加1
		NotifInfo notifInfo = new NotifInfo();
		// "AT" is the join-request key in notifInfos, updated the same way as "AF" in
		// receiveAddFriend.
		notifInfo.setNotifKey("AT");

		if (notifInfos != null && notifInfos.size() != 0 && !notifInfos.isEmpty()) {

			int indexOf = notifInfos.indexOf(notifInfo);
			if (indexOf != -1) {
				NotifInfo get = notifInfos.get(indexOf);
				get.setNotifMsgCount(get.getNotifMsgCount() + 1);
			} else if (notifInfos.indexOf(notifInfo) == -1) {
				notifInfo.setNotifMsgType(0);
				notifInfo.setNotifMsgOwner(headPojo.getUiSenderID());
				notifInfo.setNotifMsgCount(1);
				// New entries take the last entry's index + 1.
				notifInfo.setNotifIndex(notifInfos.get(notifInfos.size() - 1).getNotifIndex() + 1);

				notifInfos.add(notifInfo);
			}
		} else {

			notifInfo.setNotifMsgType(0);
			notifInfo.setNotifMsgOwner(headPojo.getUiSenderID());
			notifInfo.setNotifMsgCount(1);
			notifInfo.setNotifIndex(1);
			notifInfos.add(notifInfo);
		}

		// Sent last, so the request is acknowledged only after it has been recorded.
		HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
		mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
		sendACK(mSocket, mHeadPojo);
	}

	/**
	 * 别人退出群
	 * 
	 * @param headPojo
	 * @param query
	 */
	public void quitTeam(HeadPojo headPojo, byte[] query) {
		// Acknowledged first, so even a duplicate or unparsable quit is acknowledged.
		HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
		mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
		sendACK(mSocket, mHeadPojo);

		// Overload resolution picks the static quitTeam(byte[]) parser here, not this method.
		TeamPojo teamPojo2 = quitTeam(query);
		LogUtils.i(TAG, "quitTeam: " + "接收到别人退群" + teamPojo2.toString() + "\n" + headPojo.toString());

		StringBuffer sb = new StringBuffer();
		// The tip quotes the leaving member's trimmed name.
		sb.append("\"" + teamPojo2.getSzMemberName().trim() + "\"" + "退出了该群聊");
		TeamMessage teamMessage = new TeamMessage();
		teamMessage.setMsg(sb.toString());
		teamMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
		teamMessage.setTeamId(teamPojo2.getUiGroupID().intValue() + 0L);
		teamMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
		teamMessage.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
		teamMessage.setMsgId(headPojo.getUiMsgID());
		teamMessage.setStatus(1);

		// This first TeamMsgDB is created and discarded; the next line builds the one used.
		new TeamMsgDB(ctx);
		TeamMsgDB teamMsgDB = new TeamMsgDB(ctx);
		teamMsgDB.open();

		// Duplicate check by message id; a duplicate stops before member or count changes.
		TeamMessage msgByMsgId = teamMsgDB.findMsgByMsgId(teamMessage);

		if (msgByMsgId != null) {
			teamMsgDB.close();
			return;
		}

		// Removes the leaving member's row for this team.
		TeamMembers members = new TeamMembers();
		members.setImTeamId(teamPojo2.getUiGroupID().intValue() + 0L);
		members.setImId(headPojo.getUiSenderID() + 0L);
		TeamMemberDB teamMemberDB = new TeamMemberDB(app);
		teamMemberDB.open();
		teamMemberDB.delByTeamAndImId(members);
		teamMemberDB.close();

		TeamInfo teamInfo = new TeamInfo();
		teamInfo.setImTeamId(teamPojo2.getUiGroupID().intValue() + 0L);
		teamInfo.setUserImId(headPojo.getUiRecverID() + 0L);

		TeamDB teamDB = new TeamDB(ctx);
		teamDB.open();
		// The team row is stored per own user; the header recipient is the own id.
		TeamInfo teamInfo2 = teamDB.fetchByTeamId(teamInfo);
		if (teamInfo2 != null) {
			// Lowers the stored member count by one and writes the row back through createTeam.
			teamInfo2.setUserCount(teamInfo2.getUserCount() - 1);
			teamDB.createTeam(teamInfo2);
			teamInfo2.getTeamStatus();
		}
		teamDB.close();

		// Beep and vibrate for 200 ms; the completion callback does nothing.
		AudioManagerUtil.playBeeAndVibrate(ctx, 200L, new AudioManagerUtil.PlayerCompleteListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		// The tip is stored under the own id, like received team messages.
		teamMessage.setCurrentUserImId(loginInfo.getUiUserID() + "");
		teamMsgDB.createTeamMsg(teamMessage);
		teamMsgDB.close();

		MessageInfo fetchMsg = null;
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setSendImId(teamMessage.getTeamId());
		messageInfo.setRecvImId(loginInfo.getUiUserID() + 0L);
		// Looks for this team's chat row by team id, own id and team type.
		messageInfo.setMsgType(MessageInfo.MSG_TYPE_TEAM);

		MessageListDB messageListDB = new MessageListDB(ctx);
		messageListDB.open();
		fetchMsg = messageListDB.fetchMsg(messageInfo);
		if (fetchMsg != null) {
			fetchMsg.setMsgDetail(sb.toString());
			fetchMsg.setSendDate(headPojo.getUiTimeStamp() * 1000L);
			fetchMsg.setMsgNum(fetchMsg.getMsgNum() + 1);
			fetchMsg.setMessageId(headPojo.getUiMsgID());
			fetchMsg.setPublicId(0);
			messageListDB.updateMessageInfo(fetchMsg);

		} else {

			fetchMsg = new MessageInfo();
			fetchMsg.setSendImId(teamMessage.getTeamId());
			fetchMsg.setRecvImId(loginInfo.getUiUserID() + 0L);
			fetchMsg.setMsgDetail(sb.toString());
			fetchMsg.setSendDate(headPojo.getUiTimeStamp() * 1000L);
			fetchMsg.setMsgNum(1);
			// A new row is created with type 1, the value receiveTeamChat also uses for team rows.
			fetchMsg.setMsgType(1);
			fetchMsg.setMessageId(headPojo.getUiMsgID());
			fetchMsg.setPublicId(0);

			messageListDB.createMessageInfo(fetchMsg); // 通知
		}
		messageListDB.close();

		// One broadcast updates an open team chat; the second asks team screens to reload the
		// team's info.
		Intent intent1 = new Intent("com.pelrolio.palmtop.message_team_ACTION");
		intent1.putExtra("message", teamMessage);
		mLocalBroadcastManager.sendBroadcast(intent1);

		Intent intent = new Intent();
		intent.setAction("TEAM_UPDATE_INFO");
		intent.putExtra("teamId", teamPojo2.getUiGroupID().intValue() + 0L);
		// 本地广播发送事件
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 解散群后
	 * 
	 * @param headPojo
	 * @param query
	 */
	private void receiveDelTeam(HeadPojo headPojo, byte[] query) {
		// Acknowledges, parses the dissolved team, deletes its local row and, only if that row
		// existed, writes the notice, drops the team's chat row, records the event and broadcasts.
		HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
		mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
		sendACK(mSocket, mHeadPojo);

		// The team id comes from the parsed body; the notice row below uses the header recipient
		// instead.
		TeamPojo teamPojo2 = deleteTeam(query);
		LogUtils.i(TAG, "receiveDelTeam: " + "接收到解散群" + teamPojo2.toString());

		TeamInfo teamInfo = new TeamInfo();
		teamInfo.setImTeamId(teamPojo2.getUiGroupID().intValue() + 0L);
		teamInfo.setUserImId(loginInfo.getUiUserID() + 0L);

		// 从群成员删除掉当前这个人的群
		TeamDB teamDB = new TeamDB(ctx);
		teamDB.open();
		// The row is fetched before deletion because its name and ids are needed after it is gone.
		TeamInfo fetchByTeamId = teamDB.fetchByTeamId(teamInfo);
		teamDB.delTeamInfo(fetchByTeamId);
		teamDB.close();

		// A team not stored locally stops here after the ACK.
		if (fetchByTeamId != null && fetchByTeamId.getImTeamId() != null) {

			MessageInfo messageInfo2 = new MessageInfo();
			messageInfo2.setRecvImId(loginInfo.getUiUserID() + 0L);
			messageInfo2.setSendImId(headPojo.getUiRecverID() + 0L);
			// Notice rows of this type are matched by the header recipient and the own id.
			messageInfo2.setMsgType(MessageInfo.MSG_TYPE_TEAM_NOTE);

			MessageListDB messageListDB = new MessageListDB(ctx);
			messageListDB.open();

			MessageInfo fetchMsgByMsgType = messageListDB.fetchMsgByMsgType(messageInfo2);

			if (fetchMsgByMsgType != null) {
				fetchMsgByMsgType.setSendDate(headPojo.getUiTimeStamp() * 1000L);
				// Text is fixed prefix + trimmed team name + fixed suffix, from string resources.
				fetchMsgByMsgType.setMsgDetail(getString(R.string.teams) + fetchByTeamId.getTeamName().trim() + getString(R.string.disbanded));
				fetchMsgByMsgType.setMsgNum(fetchMsgByMsgType.getMsgNum() + 1);
				fetchMsgByMsgType.setPublicId(0);
				messageListDB.updateMessageInfo(fetchMsgByMsgType);
			} else {

				MessageInfo messageInfo = new MessageInfo();
				messageInfo.setRecvImId(loginInfo.getUiUserID() + 0L);
				messageInfo.setSendImId(headPojo.getUiRecverID() + 0L);
				messageInfo.setMsgType(3);
				messageInfo.setSendDate(headPojo.getUiTimeStamp() * 1000L);
				messageInfo.setMsgNum(1);
				messageInfo.setMsgDetail(getString(R.string.teams) + fetchByTeamId.getTeamName().trim() + getString(R.string.disbanded));
				messageInfo.setPublicId(0);
				messageListDB.createMessageInfo(messageInfo); // 通知
			}

			// Removes the dissolved team's chat row so only the notice remains.
			MessageInfo messageInfo3 = new MessageInfo();
			messageInfo3.setRecvImId(loginInfo.getUiUserID() + 0L);
			messageInfo3.setSendImId(teamPojo2.getUiGroupID().intValue() + 0L);
			messageListDB.delMessageBySenderIDByMsgType(messageInfo3, MessageInfo.MSG_TYPE_TEAM);
			messageListDB.close();

			// Operation status 3 with a fixed reason marks the dissolution in the request history.
			TeamRequestMessage teamRequestMessage = new TeamRequestMessage();
			teamRequestMessage.setTeamName(fetchByTeamId.getTeamName().trim());
			teamRequestMessage.setRecvEmpId(loginInfo.getUiUserID() + 0L);
			teamRequestMessage.setSendEmpId(headPojo.getUiSenderID() + 0L);
			teamRequestMessage.setOperationStatus(3);
			teamRequestMessage.setSendEmpReason(getString(R.string.str217));
			teamRequestMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
			teamRequestMessage.setTeamId(fetchByTeamId.getImTeamId());
			teamRequestMessage.setUserImId(fetchByTeamId.getUserImId());

			TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
			teamRequestDB.open();
			teamRequestDB.createTeamRequestMessage(teamRequestMessage);
			teamRequestDB.close();

			// The broadcast goes out before the team is dropped from the app list.
			Intent intent = new Intent("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
			intent.putExtra("teamId", fetchByTeamId.getImTeamId());
			mLocalBroadcastManager.sendBroadcast(intent);
			// 删除群，如果更新到个人信息，需要更新个人信息
			teamDelete(ctx, fetchByTeamId.getImTeamId());
		}
	}

	/**
	 * 接收到下线通知，重新连接登录
	 */
	private void receiveDownOnline() {
		// Clears the flag, closes the socket and its threads, then starts a fresh connect and
		// login.
		setLoginFlag(false);

		LogUtils.i(TAG, "receiveDownOnline: " + "接收到下线通知了。");
		closeSocket();
		reConnectAndLogin();
	}

	/**
	 * 发送连接断开广播
	 */
	private void sendOutLineBroadcast() {
		// "N" and "Y" in connect_socket_status are the two values the connection receivers get
		// from this class.
		Intent intent = new Intent("com.pelrolio.palmtop.CONNECT_STATUS_RECIVER");
		intent.putExtra("connect_socket_status", "N");
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	private void sendLoginBroadcast() {
		Intent intent = new Intent("com.pelrolio.palmtop.CONNECT_STATUS_RECIVER");
		intent.putExtra("connect_socket_status", "Y");
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 刷新应用通知数
	 * 
	 * @param context
	 * @param miconNumber
	 */
	public static void refreshAppNotify(Context context, int miconNumber) {
		// Only logs the number; no badge or notification is changed.
		Mlog.logshow("refreshAppNotify", "refreshAppNotify" + miconNumber);
	}

	/**
	 * 初始化数据
	 * 
	 * @param intent
	 * @param flags
	 * @param startId
	 * @return
	 */

	public int onStartCommand(Intent intent, int flags, int startId) {
		// Reconnects only when the network is up, the stored outLogin flag is false, the app is in
		// the foreground and the socket is missing or dead.
		LogUtils.d(TAG, "--------------------MessageService onStart()");

		// 先判断网络的互连性
		if (NetWorkUtil.checkEnable(ctx)) {
			SPUtil spUtil = new SPUtil(this);
			// The default true means that without a stored flag no login is attempted here;
			// receiveLogin stores false after the first success.
			boolean isMyOutLogin = spUtil.getBoolean("outLogin", true);
			// app_background defaults to false, so a missing value counts as foreground.
			boolean app_background = spUtil.getBoolean("app_background", false);

			/**
			 * socket login
			 */
			LogUtils.i(TAG, "onStart: outLogin   " + isMyOutLogin + "  app_background：" + app_background);
			if (!isMyOutLogin) {
				if (!app_background) {
					if (mSocket == null || !mSocket.isAlive()) {
						LogUtils.i(TAG, "onStart:  reConnectAndLogin()");
						reConnectAndLogin();
					}
				}
			}
		} else {
			// Without a network, screens are told the link is down and the login flag is cleared.
			sendOutLineBroadcast();
			setLoginFlag(false);
		}
		// START_STICKY asks the system to recreate the service after it is killed; the check above
		// then decides whether to reconnect.
		return START_STICKY;

	}

	/**
	 * 关闭Socket相关的连接和机制
	 */
	public void closeSocket() {
		// Order: stop the heartbeat timer, stop the reader, clear the login flag, close the
		// socket, then stop and drop the connect thread.
		LogUtils.i(TAG, "-----------关闭Socket-----------");
		// The heartbeat timer goes first so it does not fire sendMsg against a socket being
		// closed, which would start a reconnect.
		closeHeartHandler();
		destroyReciveThread();
		setLoginFlag(false);

		try {
			if (mSocket != null)
				mSocket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dropping the reference leaves reConnectAndLogin nothing to stop next time.
		if (initSocketThread != null) {
			initSocketThread.setThreadIsrun(false);
			initSocketThread = null;
		}

	}

	/**
	 * Sends a login over a live socket through the pooled sendMessage, or reconnects when the
	 * socket is missing or dead.
	 */
	public void loginService() {
		try {
			if (mSocket != null && mSocket.isAlive()) {
				LogUtils.i(TAG, "loginService: 登录socket( socket != null)");
				// Type 1 routes to sendLogin.
				sendMessage("", 1);

			} else {
				LogUtils.i(TAG, "loginService: 登录socket( socket == null)");
				reConnectAndLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * service销毁时关闭连接并释放资源
	 */

	@Override
	public void onDestroy() {
		// Errors during cleanup are printed, and stopForeground and the superclass call still run.
		try {
			LogUtils.i(TAG, "onDestroy: 消息服务销毁了...");
			closeSocket();
			if (mBroadcastReceiver != null)
				mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
			// 释放系统唤醒锁
			if (wakeLock != null)
				SystemUtil.releaseWakeLock(wakeLock);
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopForeground(true);
		getSharedPreferences("user", MODE_PRIVATE);
		super.onDestroy();
	}

	/**
	 * 关闭接受线程
	 */
	private void destroyReciveThread() {
		// Only signals the reader to stop; the reference stays until a new reader replaces it.
		if (mReadThread != null) {
			mReadThread.setBool(false);
		}

	}

	/**
	 * Cancels one notification and subtracts its count from the app badge count, or cancels all
	 * and resets the count; the result is clamped at zero before being stored.
	 */
	private void destoryNotification(NotifInfo niffo) {
		if (niffo != null) {
			if (mManager != null) {
				mManager.cancel(niffo.getNotifIndex());
			}
			// Example: app count 7 and entry count 3 give 4; app count 2 and entry count 5 give
			// −3, which becomes 0 below.
			messageCount = app.getMsgCount() - niffo.getNotifMsgCount();
			// The entry's own count is zeroed, not removed, so its index stays reserved.
			int indexOf = notifInfos.indexOf(niffo);
			if (indexOf > -1) {
				notifInfos.get(indexOf).setNotifMsgCount(0);
			}
		} else {
			if (mManager != null) {
				mManager.cancelAll();
			}
			messageCount = 0;
		}

		messageCount = messageCount < 0 ? 0 : messageCount;

		app.setMsgCount(messageCount);
	}

	/**
	 * Parses the reply into loginInfo; success starts the session, any other code stops retries
	 * and reports the failure.
	 */
	private void receiveLogin(byte[] bytes) {
		// 解析登录响应
		loginInfo = loginResponse(bytes);
		// An unparsable reply leaves loginInfo null, and the retry loop keeps running.
		if (loginInfo == null)
			return;
		LogUtils.i(TAG, "接收到登录消息： " + loginInfo.toString());

		int responseCode = loginInfo.getResponseCode();
		// Any code other than LOGIN_SUCCESS is treated as a failure.
		if (responseCode == LoginResponsePojo.LOGIN_SUCCESS) {
			LogUtils.e(TAG, "登录socket(完成)----" + System.currentTimeMillis());
			// 如果登录成功，停止登录重试
			if (loginNumHandler != null && loginNumRunnable != null) {
				loginNumHandler.removeCallbacks(loginNumRunnable);
				loginNum = 0;
			}

			LogUtils.i(TAG, "-----------------登录成功（Socket）----------------------------");
			SPUtil spUtil = new SPUtil(ctx);
			// outLogin false allows later reconnects from the reader callback and onStartCommand.
			spUtil.putBoolean("outLogin", false);
			spUtil.putBoolean("isMyOutLogin", false);
			// 登录Socket成功存入相应信息
			spUtil.putBoolean("socketLogin", true);

			// The first heartbeat goes out before loadLoginData stores the start time.
			sendHeart();
			// Loads the user and sets the login flag before the login screen is told about
			// success.
			loadLoginData(loginInfo);

			// Without a registered login screen the success is not posted here.
			if (getLoginActivity() != null) {
				postConnectionState(LoginResponsePojo.LOGIN_SUCCESS);
			}

			// 获取成功启动心跳检测
			heartHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

			// 发送更新后的token
			String tokenValue = spUtil.getString("update_token", "");
			// A token parked by sendLogin because it was too long is sent now through the pooled
			// sendMessage; sendUpdatePushToken reads it from the preferences again, not from this
			// argument.
			if (!SystemUtil.isEmpty(tokenValue)) {
				try {
					sendMessage(tokenValue, 4);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		} else {
			// Socket登录失败，停止登录重试
			if (loginNumHandler != null && loginNumRunnable != null) {
				// A failed login stops the retry loop as well, so failing credentials are not
				// resent.
				loginNumHandler.removeCallbacks(loginNumRunnable);
				loginNum = 0;
			}

			// 发送失败广播
			Intent intent = new Intent();
			// Receivers get the server's response code in login_fail_code.
			intent.setAction("IM_LOGIN_FAIL");
			intent.putExtra("login_fail_code", responseCode);
			mLocalBroadcastManager.sendBroadcast(intent);

			// postConnectionState shows a toast or tells the login screen; for
			// LOGIN_AUTHORISE_ERROR it also logs out.
			postConnectionState(responseCode);
		}

	}

	/**
	 * Builds the User from the login reply, records whether this IM id was seen before, stores the
	 * user, marks the session logged in and sets up the voice engine.
	 */
	private void loadLoginData(LoginResponsePojo loginResult) {

		User loginUser = new User();
		loginUser.setImId(loginResult.getUiUserID() + 0L);
		// An empty name becomes the fixed default name; otherwise the name is trimmed in both the
		// user and the reply.
		if (!SystemUtil.isEmpty(loginResult.getSzName())) {
			loginUser.setEmpName(loginResult.getSzName().trim());
			loginResult.setSzName(loginResult.getSzName().trim());
		} else {
			loginUser.setEmpName("未命名");
		}
		loginUser.setEmpSex(loginResult.getSzSex());// 设置用户性别
		loginUser.setEmpDept(loginResult.getSzDept());// 设置用户所属部门
		loginUser.setEmpMail(loginResult.getSzMail());
		loginUser.setEmpNo(loginResult.getSzNo());

		LogUtils.i(TAG, "loadLoginData: 登录用户：" + loginUser.toString());

		SPUtil spUtil = new SPUtil(ctx);

		UserDB userDB = new UserDB(app);
		userDB.open();

		// Looked up before the insert below; after the insert the user would always be found and
		// every login would look like a repeat.
		User fetchUser = userDB.findUserByImId(loginResult.getUiUserID() + "");
		if (fetchUser != null && fetchUser.getImId() != null) {
			LogUtils.i(TAG, "loadLoginData: 用户已存在....不是第一次登录" + fetchUser.getImId());
			spUtil.putBoolean("isFirstLogin", false);
		} else {
			LogUtils.i(TAG, "loadLoginData: 用户不存在....第一次登录");
			spUtil.putBoolean("isFirstLogin", true);
		}

		// Sets the app-wide user before anything broadcasts the login.
		app.setUser(loginUser);// 该方法全局变量

		userDB.createUser(loginUser); // 插入
		userDB.close();

		// The id and trimmed name are kept in preferences for readers outside this service.
		spUtil.putInt("userImId", loginResult.getUiUserID());
		spUtil.putString("userImName", loginResult.getSzName().trim());

		// Tells screens the link is up, then raises the login flag.
		sendLoginBroadcast();
		setLoginFlag(true);

		// Starts the heartbeat interval from the login, so heartBeatRunnable measures from here
		// until the first reply.
		startHeartBeatTime = System.currentTimeMillis();

		// The engine is rebuilt only when absent or when the employee number changed, with the new
		// user's number and name.
		if (squirrelCall == null || !voiceUsername.equals(loginUser.getEmpNo())) {
			voiceUsername = loginUser.getEmpNo();
			squirrelCall = new squirrelCallImpl(proxy, 7887, voiceUsername, loginUser.getEmpName(), voiceListener);
		}
		// Toggles the engine's network state if it has not registered yet.
		refreshVoiceLogin();
		Intent intent = new Intent();

		intent.setAction("com.pelrolio.palmtop.message_ACTION");

		intent.setAction("com.pelrolio.palmtop.RELOAD_VIEW_ACTION");
		intent.setAction("IM_LOGIN_SUCCESS");

		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 接受私聊信息 自己的消息列表增加一条
	 * 
	 * @param message
	 * @param headPojo
	 */
	private void receiveNormalChat(byte[] message, HeadPojo headPojo) {
		// 不是自己发的消息需要回复ack
		if (headPojo.getUiSenderID() != loginInfo.getUiUserID()) {
			// Messages sent by the own id come back without an ACK; all others are acknowledged
			// before parsing.
			HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
			mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
			sendACK(mSocket, mHeadPojo);
		}

		// A body shorter than the header yields null and stops here, after the ACK.
		ChatData chatData = chatDataResponse(message);
		if (chatData == null) {
			return;
		}

		EmpMessage message2 = new EmpMessage();
		message2.setMsg(chatData.getChData());// 设置消息
		message2.setSendEmpId(headPojo.getUiSenderID() + 0L);
		message2.setRecvEmpId(headPojo.getUiRecverID() + 0L);

		// Seconds to milliseconds for the stored send time.
		long time = headPojo.getUiTimeStamp() * 1000L;
		message2.setSendTime(time);// 服务器当前时间
		message2.setMsgId(headPojo.getUiMsgID());// 设置消息id
		message2.setStatus(1);
		message2.setMe(false);
		LogUtils.i(TAG, "接收私聊消息000: " + message2.toString() + "  chatData:" + chatData.toString());
		// 显示消息内容
		empMsgDB = new EmpMsgDB();
		// Duplicate check by message id; a duplicate returns without vibrating.
		empMsgDB.open();
		EmpMessage msgByMsgId = empMsgDB.findMsgByMsgId(headPojo.getUiMsgID());
		if (msgByMsgId != null) {
			empMsgDB.close();
			return;
		} else {
			// Vibrates for 100 ms for every new message, before the recall check.
			AudioManagerUtil.vibrate(ctx, 100);

		}

		boolean isContainRecallTag = false;
		// A recall tag makes this message a recall notice: the badge count drops by one, and the
		// recalled message gets recall status and its local files deleted.
		FindResult findResult = ExpressionUtil.getRecallMsgId(message2.getMsg());
		if (findResult != null) {
			// Reads the app count, lowers it and stores it; the value is not clamped here.
			messageCount = app.getMsgCount();
			messageCount--;
			app.setMsgCount(messageCount);
			isContainRecallTag = true;
			// 如果找到被撤回消息的id置为已撤回消息. findResult.value存有被撤回的消息id.
			message2.setMsgType(EmpMessage.MESSAGE_TYPE_RECALL);
			// findResult.value is the recalled message's id.
			EmpMessage empMsgmsgById = empMsgDB.findMsgByMsgId(findResult.value);
			if (empMsgmsgById != null) {
				empMsgmsgById.setStatus(EmpMessage.STATUS_RECALL);
				empMsgDB.updateMsgStatus(empMsgmsgById);
				empMsgmsgById.deleteLocalFiles(app);
			}
		}

		// The data type and the JSON's publishID decide the friend type and public id used for the
		// stored message and its list row.
		byte dataType = chatData.getDataType();
		int publicNumId = 0;
		int detailTyp;
		try {
			// 提取内容中的id,如果不为空表示是部门发的消息
			MessageBean messageBean = JSON.parseObject(chatData.getChData(), MessageBean.class);
			// Default 2 remains when dataType is 4. Example: dataType 4 with publishID "12" gives
			// publicNumId 12 and detailTyp 2.
			detailTyp = 2;
			// dataType 2 with a publishID is a department message (4, with its id); without one it
			// is an ordinary chat (0).
			if (dataType == 2) {
				if (messageBean != null && !TextUtils.isEmpty(messageBean.getPublishID())) {
					publicNumId = Integer.parseInt(messageBean.getPublishID());
					// 部门对个人发送消息
					message2.setPublicId(publicNumId + "");
					detailTyp = 4;
				} else {
					publicNumId = 0;
					detailTyp = 0;
				}
			} else if (dataType == 4) {
				// Throws when the JSON is missing or has no numeric publishID; the catch below
				// then sets friend type 0.
				publicNumId = Integer.parseInt(messageBean.getPublishID());
				message2.setPublicId(publicNumId + "");
			} else if (dataType == 1) {
				publicNumId = 0;
				detailTyp = 3;
			} else {
				publicNumId = 0;
				detailTyp = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			detailTyp = 0;
		}
		message2.setFriendType(detailTyp);

		LogUtils.i(TAG, "接收私聊消息111: " + message2.toString());
		empMsgDB.createEmpMsg(message2);
		// 设置消息列表
		MessageInfo messageInfo = new MessageInfo();
		// The row keys the conversation by the other party: for a message the own id sent, sender
		// and recipient are stored reversed.
		if (message2.getSendEmpId().intValue() == loginInfo.getUiUserID()) {
			messageInfo.setSendImId(message2.getRecvEmpId());
			messageInfo.setRecvImId(message2.getSendEmpId());

		} else {
			messageInfo.setSendImId(message2.getSendEmpId());
			messageInfo.setRecvImId(message2.getRecvEmpId());

		}
		messageInfo.setMsgType(0);
		messageInfo.setPublicId(publicNumId);
		messageInfo.setFriendType(detailTyp);
		MessageListDB messageListDB = new MessageListDB(ctx);
		messageListDB.open();
		// The row is matched on the two ids, type 0, public id and friend type set above.
		MessageInfo info = messageListDB.fetchMsg(messageInfo);
		if (info != null) {
			info.setPublicId(publicNumId);
			info.setFriendType(detailTyp);
			// A recall lowers the row count by one, clamped at 0, and changes the row text only
			// when the recalled message is the newest stored one.
			if (isContainRecallTag) {
				// 如果消息包含撤回标志。
				EmpMessage lastMsg = empMsgDB.findLastMsg(info.getSendImId(), info.getRecvImId(), info.getPublicId());
				// 查找上一个消息，如果一样，更改列表内容为撤回；如果不一样，内容不变
				EmpMessage lastEmpMessage = message2.clone();

				// The newest stored message is compared with the recalled id; the friend's name is
				// used if known, otherwise a fixed text.
				if (lastMsg != null && lastMsg.getMsgId().equals(findResult.value)) {
					FriendInfo fri = new FriendInfo();
					fri.setImId(headPojo.getUiRecverID() + 0L);
					fri.setFriendImid(headPojo.getUiSenderID() + 0L);

					FriendInfo friendInfo = new FriendDB().fetchByImId(fri);
					if (friendInfo != null) {
						info.setMsgDetail(friendInfo.getFriendName().trim() + "撤回了一条消息");
					} else {
						info.setMsgDetail(" 撤回了一条消息");
					}
					info.setSendDate(message2.getSendTime());
				} else {
					// 如果被撤回的不是上一条消息。
					lastEmpMessage.setMsg("");
				}
				// Example: count 1 becomes 0; count 0 would become −1 and is clamped to 0.
				int num = info.getMsgNum() - 1;
				num = num <= 0 ? 0 : num;

				info.setMsgNum(num);
				info.setMessageId(headPojo.getUiMsgID());
				messageListDB.updateMessageInfo(info);

				// Notification
				NotifInfo notiInfo = new NotifInfo();
				// The notification entry for a friend is keyed "F" + the friend's id; its count is
				// lowered the same way.
				notiInfo.setNotifKey("F" + info.getSendImId());
				if (notifInfos != null) {
					int indexOf = notifInfos.indexOf(notiInfo);
					if (indexOf != -1) {
						NotifInfo item = notifInfos.get(indexOf);
						num = item.getNotifMsgCount() - 1;
						num = num <= 0 ? 0 : num;
						item.setNotifMsgCount(num);
					}
				}
			} else {
				// Not a recall: the row gets the notification text of the new message, its time,
				// count + 1 and its message id.
				info.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
				info.setSendDate(message2.getSendTime());
				info.setMsgNum(info.getMsgNum() + 1);
				info.setMessageId(headPojo.getUiMsgID());

				messageListDB.updateMessageInfo(info);
			}
		} else {

			// No row yet: a new one is built with the same id ordering, count 1 and type 0.
			MessageInfo messageInfo2 = new MessageInfo();
			if (message2.getSendEmpId().intValue() == loginInfo.getUiUserID()) {
				messageInfo2.setSendImId(message2.getRecvEmpId());
				messageInfo2.setRecvImId(message2.getSendEmpId());

			} else {
				messageInfo2.setSendImId(message2.getSendEmpId());
				messageInfo2.setRecvImId(message2.getRecvEmpId());

			}
			messageInfo2.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
			messageInfo2.setSendDate(message2.getSendTime());
			messageInfo2.setMsgNum(1);
			messageInfo2.setMsgType(0);

			messageInfo2.setPublicId(publicNumId);
			messageInfo2.setFriendType(detailTyp);
			messageListDB.createMessageInfo(messageInfo2);
		}
		messageListDB.close();

		// The broadcast carries the stored message so an open chat can show it.
		Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
		intent.putExtra("message", message2);
		mLocalBroadcastManager.sendBroadcast(intent);

		// A system notification is raised only when the NBroadCast check passes; otherwise the
		// broadcast above is the only signal.
		if (NBroadCast.isAppBackAndNotHuaweiOrXiaomi(ctx)) {
			String conte = ExpressionUtil.getNotificationContent(ctx, chatData.getChData());

			NotificationBean notificationBean = new NotificationBean();
			notificationBean.setSendImId(headPojo.getUiSenderID() + "");
			notificationBean.setContent(conte);
			// Friend type 3 is flagged as "owner" so the notification can be handled differently.
			if (detailTyp == 3) {
				notificationBean.setSendType("owner");
			}
			notificationBean.setType(0);

			NBroadCast.notify(MessageService.this, notificationBean);
		}
	}

	/**
	 * Reads a header from the first 61 bytes; a shorter array leaves the rest of the copy zero.
	 */
	private HeadPojo getHeadPojo(byte[] message) {
		byte[] headPojoByte = new byte[61];
		System.arraycopy(message, 0, headPojoByte, 0, Math.min(message.length, headPojoByte.length));
		return HeadPojo.getHeadPojo(headPojoByte, false);
	}

	/**
	 * 接收到群信息的时候 自己的消息列表增加一条 发送群消息的ACK确认
	 * 
	 * @param message
	 * @param headPojo
	 * @param type
	 */
	private void receiveTeamChat(byte[] message, HeadPojo headPojo, int type) {
		// type 0 is an incoming team message; type 1 is the server's reply to a team message we
		// sent.
		if (type == 0) {
			// 群消息
			if (headPojo.getUiSenderID() != loginInfo.getUiUserID()) {
				// Acknowledged unless the own id sent it, as in receiveNormalChat.
				HeadPojo mHeadPojo = HeadPojo.setHead(headPojo);
				mHeadPojo.setUcCmdID((short) (headPojo.getUcCmdID() | 0xffff8000));
				sendACK(mSocket, mHeadPojo);
			}

			// A short packet yields null and ends handling after the ACK.
			ChatData chatData = chatDataResponse(message);
			if (chatData == null) {
				return;
			}
			TeamMessage message2 = new TeamMessage();
			message2.setMsg(chatData.getChData());// 设置消息
			message2.setSendEmpId(headPojo.getUiSenderID() + 0L);
			// The team id comes from the chat body, not from the header.
			message2.setTeamId(chatData.getUiTeamId() + 0L);

			long time = headPojo.getUiTimeStamp() * 1000L;
			message2.setSendTime(time);// 服务器当前时间
			message2.setMsgId(headPojo.getUiMsgID());// 设置消息id
			message2.setStatus(1);

			// 同步已读标签
			if (ExpressionUtil.isSyncReadMsg(message2.getMsg())) {
				// A read-sync message from the own account zeroes this team's unread count and
				// cancels its notification; sync messages from anyone are never stored.
				if (message2.getSendEmpId().intValue() == loginInfo.getUiUserID()) {

					MessageInfo fetchMsg = null;
					MessageInfo messageInfo = new MessageInfo();
					messageInfo.setSendImId(message2.getTeamId());
					messageInfo.setRecvImId(loginInfo.getUiUserID() + 0L);
					messageInfo.setMsgType(1);

					MessageListDB messageListDB = new MessageListDB(ctx);
					messageListDB.open();
					fetchMsg = messageListDB.fetchMsg(messageInfo);
					if (fetchMsg != null) {

						// Unread count 0, but the row keeps its text and time.
						fetchMsg.setMsgNum(0);
						fetchMsg.setMessageId(headPojo.getUiMsgID());
						messageListDB.updateMessageInfo(fetchMsg);
						Intent intent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
						mLocalBroadcastManager.sendBroadcast(intent);

						if (mManager != null && notifInfos != null) {
							NotifInfo niffo = new NotifInfo();
							// Team notification entries are keyed "T" + team id; the entry is
							// removed and its system notification cancelled.
							niffo.setNotifKey("T" + message2.getTeamId());
							// notifInfos 存群数据
							int indexOf = notifInfos.indexOf(niffo);
							if (indexOf != -1) {
								NotifInfo get = notifInfos.get(indexOf);
								notifInfos.remove(indexOf);
								mManager.cancel(get.getNotifIndex());
							}
						}
					}

					messageListDB.close();
				}
				return;
			}

			LogUtils.i(TAG, "接收群信息0000  " + message2);

			teamMsgDB = new TeamMsgDB(ctx);
			teamMsgDB.open();
			// Duplicate check by message id before any sound or storage.
			if (teamMsgDB.findMsgByMsgId(message2) != null) {
				teamMsgDB.close();
				return;
			}

			// New team messages beep and vibrate for 200 ms.
			AudioManagerUtil.playBeeAndVibrate(ctx, 200L, new AudioManagerUtil.PlayerCompleteListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});

			// Same recall handling as private chat: badge count down by one, target marked
			// recalled with its files deleted.
			FindResult findResult = ExpressionUtil.getRecallMsgId(message2.getMsg());
			boolean isContainRecallTag = false;
			if (findResult != null) {
				messageCount = app.getMsgCount();
				messageCount--;

				app.setMsgCount(messageCount);
				isContainRecallTag = true;
				// 如果找到被撤回消息的id置为已撤回消息. findResult.value存有被撤回的消息id.
				message2.setMsgType(TeamMessage.MESSAGE_TYPE_RECALL);
				TeamMessage teammsgById = teamMsgDB.findMsgByMsgId(findResult.value);
				if (teammsgById != null) {
					teammsgById.setStatus(TeamMessage.STATUS_RECALL);
					teamMsgDB.updateMsgStatus(teammsgById);
					teammsgById.deleteLocalFiles(app);
				}
			}

			// Stored under the own id, so team messages are kept per logged-in account.
			message2.setCurrentUserImId(loginInfo.getUiUserID() + "");
			teamMsgDB.createTeamMsg(message2);
			teamMsgDB.close();
			LogUtils.i(TAG, "接收群信息11111  " + message2);

			TeamMemberDB teamMemberDB = new TeamMemberDB(ctx);
			teamMemberDB.open();
			// The sender's display name comes from the team member table; an unknown sender gets a
			// fixed default name.
			FriendInfo info = teamMemberDB.fetchTeamById(headPojo.getUiSenderID() + "", message2.getTeamId() + "");
			teamMemberDB.close();

			if (info == null) {
				info = new FriendInfo();
				info.setFriendImid(headPojo.getUiSenderID() + 0L);
				info.setFriendName("未命名");
			}
			// The team id as text, used as the notification title; it is never empty, so the
			// fallback below does not apply.
			String teamName = chatData.getUiTeamId() + "";

			MessageInfo messageInfo = new MessageInfo();
			messageInfo.setSendImId(message2.getTeamId());
			messageInfo.setRecvImId(loginInfo.getUiUserID() + 0L);
			messageInfo.setMsgType(MessageInfo.MSG_TYPE_TEAM);

			MessageListDB messageListDB = new MessageListDB(ctx);
			messageListDB.open();
			// The team's row is matched by team id, own id and the team type.
			MessageInfo info2 = messageListDB.fetchMsg(messageInfo);
			String detail = null;
			if (info2 != null) {
				if (isContainRecallTag) {
					// 如果消息包含撤回标志。
					teamMsgDB.open();
					// The database was closed above, so it is reopened to find the team's newest
					// message.
					TeamMessage lastMsg = teamMsgDB.findLastMsg(message2.getTeamId());
					teamMsgDB.close();
					// 查找上一个消息，如果一样，更改列表内容为撤回；如果不一样，内容不变
					TeamMessage lastEmpMessage = message2.clone();
					// Only if the recalled message is the newest is the row text replaced,
					// prefixed with the sender's name.
					if (lastMsg != null && lastMsg.getMsgId().equals(findResult.value)) {

						info2.setMsgDetail((info != null ? info.getFriendName().trim() + ": " : "") + ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
						info2.setSendDate(message2.getSendTime());
					} else {
						lastEmpMessage.setMsg("");
					}

					// Count down by one, clamped at 0, like private chat.
					int num = info2.getMsgNum() - 1;
					num = num <= 0 ? 0 : num;

					info2.setMsgNum(num);
					info2.setMessageId(headPojo.getUiMsgID());
					info2.setSendName(headPojo.getUiSenderID() + "");
					messageListDB.updateMessageInfo(info2);
					detail = info2.getMsgDetail();
					// Notification
					NotifInfo notiInfo = new NotifInfo();
					// The "T" + team id entry's count is lowered the same way.
					notiInfo.setNotifKey("T" + message2.getTeamId());
					if (notifInfos != null) {
						int indexOf = notifInfos.indexOf(notiInfo);
						if (indexOf != -1) {
							NotifInfo item = notifInfos.get(indexOf);
							num = item.getNotifMsgCount() - 1;
							num = num <= 0 ? 0 : num;
							item.setNotifMsgCount(num);
						}
					}

				} else {
					// A member without a name gets the fixed default prefix.
					if (info != null && !TextUtils.isEmpty(info.getFriendName())) {
						// 没撤回，正常显示
						info2.setMsgDetail((info != null ? info.getFriendName().trim() + ": " : "") + ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
					} else {
						info2.setMsgDetail((info != null ? "未命名: " : "") + ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
					}

					// Marks the row as mentioning me when the text has "@" + my trimmed name + a
					// space. Example: name "abc" matches "@abc hi" but not "@abcd".
					if (message2.getMsg().contains("@" + loginInfo.getSzName().trim() + " ")) {
						info2.setMsgForme(1);

					}

					info2.setSendDate(headPojo.getUiTimeStamp() * 1000L);
					info2.setMsgNum(info2.getMsgNum() + 1);
					info2.setMessageId(headPojo.getUiMsgID());
					info2.setSendName(headPojo.getUiSenderID() + "");

					messageListDB.updateMessageInfo(info2);
					detail = info2.getMsgDetail();

				}
			} else {
				// No row yet: a team row (type 1) with count 1, the same mention check and the
				// sender id as send name.
				info2 = new MessageInfo();
				info2.setSendImId(message2.getTeamId());
				info2.setRecvImId(loginInfo.getUiUserID() + 0L);
				info2.setMsgDetail((info != null ? info.getFriendName().trim() + ": " : "") + ExpressionUtil.getNotificationContent(ctx, message2.getMsg()));
				info2.setSendDate(headPojo.getUiTimeStamp() * 1000L);
				info2.setMsgNum(1);
				info2.setMsgType(1);
				if (message2.getMsg().contains("@" + loginInfo.getSzName().trim() + " ")) {
					info2.setMsgForme(1);
				} else {
					info2.setMsgForme(0);
				}

				info2.setMessageId(headPojo.getUiMsgID());
				info2.setSendName(headPojo.getUiSenderID() + "");
				long create = messageListDB.createMessageInfo(info2);
				detail = info2.getMsgDetail();
				LogUtils.i(TAG, "receiveTeamChat: 插入群数据" + create);
			}
			messageListDB.close();
			LogUtils.i(TAG, "接收群信息2222(消息列表实体)" + info2.toString());

			// The broadcast carries the stored message for an open team chat.
			Intent intent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
			intent.putExtra("message", message2);
			mLocalBroadcastManager.sendBroadcast(intent);

			if (SystemUtil.isEmpty(teamName)) {
				teamName = "群聊";
			}

			// Title is the team id text and content the row text built above.
			if (NBroadCast.isAppBackAndNotHuaweiOrXiaomi(ctx)) {
				NotificationBean notificationBean = new NotificationBean();
				notificationBean.setTitle(teamName + "");
				notificationBean.setContent(detail);
				notificationBean.setType(1);
				notificationBean.setSendImId(headPojo.getUiSenderID() + "");
				NBroadCast.notify(MessageService.this, notificationBean);
			}

		} else if (type == 1) {
			// ack成功回执
			LogUtils.i(TAG, "receiveTeamChat: " + "接收到了   我发送群消息后的ack回执");
			// Drops the pending entry so sendMessageHandler stops resending it.
			teamMessageHashMap.remove(headPojo.getUiMsgID());
			Intent intent = new Intent("TEAM_CHAT_ACK");
			intent.putExtra("msgId", headPojo.getUiMsgID());
			mLocalBroadcastManager.sendBroadcast(intent);
			// Ids come from the reply header: the team is the recipient and the sender is the own
			// id.
			TeamMessage message2 = new TeamMessage();
			message2.setSendEmpId(headPojo.getUiSenderID() + 0L);
			message2.setTeamId(headPojo.getUiRecverID() + 0L);
			message2.setMsgId(headPojo.getUiMsgID());
			message2.setStatus(1);

			TeamMsgDB teamMsgDB = new TeamMsgDB(ctx);
			teamMsgDB.open();
			// Only messages stored locally are updated.
			TeamMessage teamMessage = teamMsgDB.findMsgByMsgId(message2);

			if (teamMessage != null) {
				// The sent message's status becomes 1 before the recall check.
				teamMsgDB.updateMsgStatus(message2);
				// A sent recall also marks its target recalled (status "4") and updates the list
				// row.
				FindResult findResult = ExpressionUtil.getRecallMsgId(teamMessage.getMsg());
				if (findResult != null) {
					// 自己撤回的消息，更新被撤回消息的状态
					teamMsgDB.updateValue("4", findResult.value, "STATUS");
					MessageListDB msgListDB = new MessageListDB(ctx);
					msgListDB.updateMessageListWithSelfRecall(teamMessage);
					Intent intent2 = new Intent("com.pelrolio.palmtop.message_team_ACTION");
					intent2.putExtra("message", teamMessage);
					mLocalBroadcastManager.sendBroadcast(intent2);
				}
			}

			teamMsgDB.close();
		}

	}

	/**
	 * 登录返回解析
	 * 
	 * @param loginResult 服务器返回的登录包
	 * @return
	 */
	public static LoginResponsePojo loginResponse(byte[] loginResult) {
		// Parsing is left to LoginResponsePojo.getLoginPojo, which receives the whole packet
		// including the header.
		LoginResponsePojo loginPojo = LoginResponsePojo.getLoginPojo(loginResult);
		return loginPojo;
	}

	/**
	 * The parsers below skip the 61-byte header and copy a fixed-size body, leaving zeros where
	 * the packet is shorter; here the body is 133 bytes.
	 */
	public static JoinTeamResponsePojo joinTeamResponse(byte[] loginResult) {
		byte[] temp = new byte[133];
		// Example: a 100-byte packet gives 39, so 39 bytes are copied and the other 94 stay 0; a
		// packet under 61 bytes copies nothing.
		int tempMaxSize = loginResult.length - 61;
		for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
			temp[i] = loginResult[i + 61];
		}
		return JoinTeamResponsePojo.getJoinTeamResponsePojo(temp);
	}

	/**
	 * Copies a 190-byte body; any parse exception returns null.
	 */
	public static TeamPojo teamAlterUser(byte[] loginResult) {
		try {
			byte[] temp = new byte[190];
			int tempMaxSize = loginResult.length - 61;
			for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
				temp[i] = loginResult[i + 61];
			}
			return TeamPojo.getTeamPojo(temp);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copies a 105-byte body; failures are logged and return null.
	 */
	public static TeamPojo deleteTeam(byte[] loginResult) {
		try {

			byte[] temp = new byte[105];
			int tempMaxSize = loginResult.length - 61;
			for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
				temp[i] = loginResult[i + 61];
			}
			return TeamPojo.getTeamDelete(temp);
		} catch (Exception e) {
			LogUtils.e("Exception", e + "");
			return null;
		}
	}

	/**
	 * Copies a 35-byte body; failures are logged and return null.
	 */
	public static TeamPojo quitTeam(byte[] loginResult) {
		try {
			byte[] temp = new byte[35];
			int tempMaxSize = loginResult.length - 61;
			for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
				temp[i] = loginResult[i + 61];
			}

			return TeamPojo.getTeamQuit(temp);
		} catch (Exception e) {
			LogUtils.e("Exception", "解析退出群异常：" + e.getMessage());
			return null;
		}
	}

	/**
	 * Copies a 124-byte body, with no exception handling.
	 */
	public static JoinTeamRequestPojo joinTeamRequest(byte[] loginResult) {
		byte[] temp = new byte[124];
		int tempMaxSize = loginResult.length - 61;
		for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
			temp[i] = loginResult[i + 61];
		}
		return JoinTeamRequestPojo.getJoinTeamRequestPojo(temp);
	}

	/**
	 * Unlike the fixed-size parsers, takes everything after the header, however long.
	 */
	public static ChatData chatDataResponse(byte[] loginResult) {
		// Under 61 bytes there is no complete header, so null; exactly 61 gives an empty body.
		if (loginResult == null || loginResult.length < 61) {
			return null;
		}
		byte[] chatData = new byte[loginResult.length - 61];
		System.arraycopy(loginResult, 61, chatData, 0, chatData.length);
		String s = null;
		try {
			// Decoded only for the log line; ChatData.getChatData parses the raw bytes itself.
			s = new String(chatData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.i("解析成string ", "getChatData: " + s);
		return ChatData.getChatData(chatData);
	}

	/**
	 *
	 * 获取添加朋友Response
	 * 
	 * @param loginResult
	 * @return
	 */
	public static AddFriendResponsePojo friendResponse(byte[] loginResult) {
		// Copies a 426-byte body; toString is called on the result before it is returned.
		byte[] temp = new byte[426];
		int tempMaxSize = loginResult.length - 61;
		for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
			temp[i] = loginResult[i + 61];
		}
		AddFriendResponsePojo parseToObject = AddFriendResponsePojo.getAddFriendResponsePojo(temp);

		LogUtils.i(TAG, "对方是否同意添加你为好友： " + parseToObject.toString());
		return parseToObject;
	}

	/**
	 * 获取添加朋友Request
	 * 
	 * @param loginResult
	 * @return
	 */
	public static AddFriendPojo friendRequest(byte[] loginResult) {
		// Copies a 325-byte body and hands it to AddFriendPojo.parseToObject.
		byte[] temp = new byte[325];
		int tempMaxSize = loginResult.length - 61;
		for (int i = 0; i < temp.length && i < tempMaxSize; i++) {
			temp[i] = loginResult[i + 61];
		}
		return AddFriendPojo.parseToObject(temp);
	}

	/**
	 * Removes teams with this id from the app's team list by index.
	 */
	public static void teamDelete(Context context, Long teamId) {
		QEApp app = (QEApp) context.getApplicationContext();
		List<TeamInfo> teams = app.getTeams();

		for (int i = 0; i < teams.size(); i++) {
			if (teams.get(i).getImTeamId().equals(teamId)) {
				app.getTeams().remove(i);
			}
		}
	}

	/**
	 * Binder for in-process clients, which call getMessageService to use this service's public
	 * methods directly.
	 */
	public class MessageServiceBinder extends Binder {
		public MessageService getMessageService() {
			return MessageService.this;
		}
	}

	/**
	 * Notification entries matched by key: "F"+id for friends, "T"+team id for teams, "AF" for
	 * friend requests and "AT" for join requests; a new entry's index is the last index + 1.
	 */
	List<NotifInfo> notifInfos = new ArrayList<NotifInfo>();

	/**
	 * 接收本地广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Null intents or contexts are ignored.
			if (intent == null || context == null) {
				return;
			}
			String action = intent.getAction();
			LogUtils.i(TAG, "接收广播:" + action);
			// The app-destroy broadcast logs out without the taken-over flag.
			if ("com.pelrolio.palmtop.APPLICATION_DESTROY_ACTION".equals(action)) {
				logout(false);
			} else if ("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN".equals(action)) {
				// 网络开启时不做处理
			} else if ("APPLICATION_NET_WORK_CLOSE".equals(action)) {
				// 网络关闭清空计数并关闭socket
				loginNum = 0;
				// Closing the socket also stops the heartbeat and reader; the login counter is
				// reset first.
				closeSocket();
			} else if ("com.pelrolio.palmtop.RECONNECTANDLOGIN".equals(action)) {
				mOpenCounter.decrementAndGet();
			} else if ("mainActivity_checkSocketConnected".equals(action)) {
				// 主页面检测socket连接
				loginService();
			}
		}
	};

	/**
	 * Created without a looper argument, so it runs on the thread that constructs the service.
	 */
	Handler heartHandler = new Handler();
	/**
	 * Runs every HEART_BEAT_RATE (240,000 ms) and sends only when no reply reset the start time
	 * for at least that long. Example: reply at 10 s, check at 240 s gives 230 s, so no send; the
	 * check at 480 s sends.
	 */
	Runnable heartBeatRunnable = new Runnable() {

		@Override
		public void run() {
			// 距上次收到心跳超过心跳间隔时发送心跳
			if (System.currentTimeMillis() - startHeartBeatTime >= HEART_BEAT_RATE) {
				// A new thread keeps the socket send off the handler's thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							LogUtils.i(TAG, "run: 定时发送心跳消息");
							sendHeart();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

			// Reschedules itself unconditionally; only closeHeartHandler stops it.
			heartHandler.postDelayed(this, HEART_BEAT_RATE);
		}
	};

	/**
	 * 未登录语音时刷新语音网络状态
	 */
	public void refreshVoiceLogin() {
		// When not registered, sets the engine's network unreachable and then reachable again.
		if (!getVoiceLoginBool()) {
			if (squirrelCall != null) {
				squirrelCall.squirrelSetNetworkReachable(0);
				squirrelCall.squirrelSetNetworkReachable(1);
			}
		}
	}

	/**
	 * 拨打语音电话。
	 * 
	 * @param number
	 *
	 */
	public void call(String number) {
		// Ignored when the number is null or the engine has not been created.
		if (number != null && squirrelCall != null) {
			squirrelCall.squirrelCall(number, 0);
		}
	}

	// 拨打群语音电话
	public void callTeam(final String meetingNumberStr) {

		// An empty meeting number places no call.
		if (!TextUtils.isEmpty(meetingNumberStr)) {

			new Thread() {

				@Override
				public void run() {
					// Builds a SIP URI from the meeting number and a fixed host and port, using
					// TCP transport.
					StringBuilder sb = new StringBuilder();
					sb.append("sip:");
					sb.append(meetingNumberStr);
					sb.append("@203.0.113.10:7887;transport=tcp");
					LogUtils.e(TAG, "群语音电话测试：" + sb.toString());
					squirrelCall.squirrelCall(sb.toString(), 0);
				}

			}.start();
		}

	}

	/**
	 * 接听语音电话。
	 * 
	 * @param currentCallerId
	 *
	 */
	public void answer(long currentCallerId) {
		// −1 means no caller; the engine must also report a received call (1).
		if (currentCallerId != -1) {
			if (squirrelCall.isReceivedCall() == 1) {
				squirrelCall.squirrelAnswer(currentCallerId, 0);
			}
		}
	}

	/**
	 * 注销当前语音电话账号。
	 *
	 */
	public void voiceLogout() {
		// Leaves the account with the same proxy, port and username the engine was built with.
		if (squirrelCall != null) {
			squirrelCall.squirrelAccountExit(MessageService.proxy, 7887, voiceUsername);
		}
	}

	/**
	 * 关闭语音电话。
	 *
	 */
	public void closeVoiceLogin() {
		squirrelCall.squirrelSetNetworkReachable(0);
	}

	/**
	 * 终止语音电话。
	 *
	 * @param currentCallerId
	 */
	public void terminate(long currentCallerId) {
		if (squirrelCall != null) {
			squirrelCall.squirrelTerminate(currentCallerId);
		}
	}

	/**
	 * 返回是否已经登陆语音电话
	 *
	 * @return
	 */
	public boolean getVoiceLoginBool() {
		return loginBool;
	}

	/**
	 * 返回电话连接是否成功
	 *
	 * @return
	 */
	public boolean isVoiceConnect() {
		return isVoiceConnect;
	}

	/**
	 * Writes the static flag; it is cleared by reconnect, close, logout and the no-network start
	 * path, and raised only by loadLoginData.
	 */
	public synchronized void setLoginFlag(boolean flag) {
		isLogin = flag;
	}

	private synchronized boolean getLoginFlag() {
		return isLogin;
	}

	/**
	 * Weak so this long-lived service does not keep a closed login screen from being collected.
	 */
	private WeakReference<NewLoginActivity> refLoginActivity;

	/**
	 * Returns null when no screen was registered or the screen has been collected.
	 */
	public NewLoginActivity getLoginActivity() {
		if (refLoginActivity != null) {
			return refLoginActivity.get();
		} else {
			return null;
		}
	}

	/**
	 * Passing null still creates a wrapper; getLoginActivity then returns null.
	 */
	public void setLoginActivity(NewLoginActivity activity) {
		refLoginActivity = new WeakReference<NewLoginActivity>(activity);
	}

	/**
	 * Runs connectionStateChange on the main looper after 100 ms, since it may show toasts or call
	 * into the login screen.
	 */
	private void postConnectionState(final int state) {
		if (mainThreadHandler == null) {
			mainThreadHandler = new Handler(Looper.getMainLooper());
		}

		mainThreadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				connectionStateChange(state);
			}
		}, 100);
	}

	/**
	 * 连接状态改变，通知登录页面或提示用户
	 * 
	 * @param state
	 */
	public void connectionStateChange(int state) {

		// A registered login screen receives every state itself and no toast is shown. On success
		// the reference is released.
		if (getLoginActivity() != null) {
			getLoginActivity().connectionStateChange(state);

			// 登录成功后释放登录页面
			if (state == LoginResponsePojo.LOGIN_SUCCESS) {
				setLoginActivity(null);
			}
			return;
		}

		// With no login screen, success shows nothing and each known failure code shows its own
		// toast; other codes do nothing.
		if (state == LoginResponsePojo.LOGIN_SUCCESS) {

		} else if (state == LoginResponsePojo.LOGIN_INIT_ERR) {
			T.showShort(ctx, "登录失败，请重新登录！");
		} else if (state == LoginResponsePojo.LOGIN_BUSY) {
			// 系统正忙
			T.showShort(ctx, R.string.login_too_busy);
		} else if (state == LoginResponsePojo.LOGIN_SERV_NET_ERR) {
			// 网络错误
			T.showShort(ctx, R.string.login_net_error);
		} else if (state == LoginResponsePojo.LOGIN_USER_LOCKED) {
			// 用户被锁定
			T.showShort(ctx, R.string.login_user_locked);
		} else if (state == LoginResponsePojo.LOGIN_AUTHORISE_ERROR) {
			// 登录认证错误
			T.showShort(ctx, R.string.login_authorise_error);
			// An authorisation error also logs the user out.
			logout(false);

		}
	}

	/**
	 * 登录次数
	 */
	int loginNum = 0;

	/**
	 * 登录
	 */
	public Handler loginNumHandler = new Handler();

	/**
	 * Counts attempts, sends a login and reschedules itself every 5 s; on the fourth run it closes
	 * the socket, reports offline and cancels the pending run. Example: runs at about 0.01 s, 5 s,
	 * 10 s and 15 s, stopping after the last.
	 */
	public Runnable loginNumRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtils.e(TAG, "登录socket(loginNumRunnable)----" + System.currentTimeMillis());

			// receiveLogin resets this to 0 on any reply, so a new connection starts counting
			// again.
			loginNum++;
			LogUtils.i(TAG, "run:登录的次数  " + loginNum);
			// Goes through sendMsg, so a dead socket starts a reconnect rather than sending.
			sendMsg("", 1);
			new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();

			// 每隔5秒钟登录一次
			loginNumHandler.postDelayed(loginNumRunnable, 5 * 1000);
			// Checked after the reschedule, so the fourth run must remove the callback it just
			// posted.
			if (loginNum > 3) {

				closeSocket();
				sendOutLineBroadcast();
				loginNumHandler.removeCallbacks(loginNumRunnable);
			}
		}
	};

	/**
	 * Retry timer for pending chat messages: what 1 is private chat, what 2 team chat, both
	 * carrying the message in obj.
	 */
	Handler sendMessageHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			// 重发消息
			if (msg.what == 1) {
				LogUtils.e("handler", "私聊重发消息数量：" + empMessageHashMap.size() + " 当前时间：" + System.currentTimeMillis());
				// The retry runs while the map holds any pending message.
				if (empMessageHashMap.size() > 0) {
					EmpMessage obj = (EmpMessage) msg.obj;
					if (obj != null) {
						// The send count on the message itself decides when to give up. Example:
						// starting from 0, resends at 2, 7, 12 and 17 s, and at 22 s the count
						// reaches 5 and the entry is dropped.
						obj.setSendMessageCount(obj.getSendMessageCount() + 1);
						// 重发5次
						if (obj.getSendMessageCount() == 5) {
							empMessageHashMap.remove(obj.getMsgId());
							return;
						}
						LogUtils.i(TAG, "私聊重发次数：" + obj.getSendMessageCount() + " 当前时间：" + System.currentTimeMillis());
						// Calls the socket-level sender directly, so the message is not
						// re-registered in the map.
						MessageService.this.sendMessage(mSocket, obj);

						android.os.Message message = new android.os.Message();
						message.what = 1;
						message.obj = obj;
						// 5秒后触发
						sendMessageHandler.sendMessageDelayed(message, 5 * 1000);
					}
				}

			} else if (msg.what == 2) {

				LogUtils.e("handler", "群聊重发消息数量：" + teamMessageHashMap.size());

				// Team retries follow the same schedule and limit as private ones.
				if (teamMessageHashMap.size() > 0) {
					TeamMessage obj = (TeamMessage) msg.obj;
					if (obj != null) {

						obj.setSendMessageCount(obj.getSendMessageCount() + 1);
						// 重发5次
						if (obj.getSendMessageCount() == 5) {
							teamMessageHashMap.remove(obj.getMsgId());
							return;
						}
						// 向服务器发送消息
						LogUtils.i(TAG, "群聊重发次数：" + obj.toString());
						// Going through sendTeamMessage re-registers the entry and posts a 2 s
						// check.
						sendTeamMessage(mSocket, 518, obj);
						// Cancels that 2 s check, leaving only the 5 s one posted next; without it
						// every retry would schedule two more.
						sendMessageHandler.removeMessages(2, obj);
						android.os.Message message = new android.os.Message();
						message.what = 2;
						message.obj = obj;
						// 5秒后触发
						sendMessageHandler.sendMessageDelayed(message, 5 * 1000);
					}
				}

			}
		}
	};

	/**
	 * 退出登录
	 * 
	 * @param isBeTakeOver 是否被挤下线
	 */
	private void logout(boolean isBeTakeOver) {
		// Sets outLogin before tearing down, so the reader's reconnect callback and onStartCommand
		// do not reconnect.
		LogUtils.d(TAG, "logout 退出登录");
		SPUtil spUtil = new SPUtil(this.ctx);
		spUtil.putBoolean("outLogin", true);
		// Also stops heartbeat and connect thread; the reader stop below repeats what closeSocket
		// already did.
		closeSocket();
		if (mReadThread != null) {
			mReadThread.setBool(false);
		}
		// Clears app login state, cached friends and loginInfo, then leaves the voice account.
		app.setServieAccoutLogged(false);
		app.setFriendInfos(null);
		loginInfo = null;
		voiceLogout();

		// 注销推送
		String xiaomiToken = spUtil.getString("xiaomi_token", "");
		// Each device type drops only its own push registration; the second vendor's stored token
		// is also cleared.
		if (SystemUtil.isXiaomiDevices()) {
			if (!TextUtils.isEmpty(xiaomiToken)) {
				LogUtils.i(TAG, "取消小米推送的别名 ");
				new XiaoMiPushHelper().unSetAlias(this, xiaomiToken);
			}
		} else if (SystemUtil.isHuaweiDevices()) {
			String huaweiToken = spUtil.getString("huawei_token", "");
			if (!TextUtils.isEmpty(huaweiToken)) {
				HuaWeiPushHelper.getInstance().deleteToken(huaweiToken);
				HuaWeiPushHelper.getInstance().stopConnect();
				spUtil.putString("huawei_token", "");
			}
		}

		// In the background only a toast is shown; in the foreground the login screen opens in a
		// new task and BaseStack.outLogin is called.
		if (spUtil.getBoolean("app_background", false)) {
			Context ctx = this.ctx;
			T.showShort(ctx, ctx.getString(R.string.tips_of_logout_by_take_over));
		} else {
			Intent intent = new Intent(app, NewLoginActivity.class);
			intent.putExtra("isMyNewTask", true);
			// Tells the login screen whether this logout was caused by another login taking over
			// the account.
			intent.putExtra("isBeTakeOver", isBeTakeOver);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			BaseStack.newIntance().outLogin();
		}
	}

	/**
	 * 添加成员进群后，插入群提示消息并更新消息列表
	 * 
	 * @param teamId
	 * @param pic
	 * @param name
	 * @param isMe 是否是自己被加入群
	 */
	private void addUserToTeam(long teamId, String pic, String name, boolean isMe) {
		// Writes a local team tip, updates or creates the team's list row and broadcasts the tip;
		// isMe picks a fixed text, otherwise pic is quoted as the adder and name as the added
		// member.
		StringBuffer sb = new StringBuffer();
		if (isMe) {
			sb.append("已添加您进入群聊，现在可以开始聊天了");
		} else {
			sb.append("\"" + pic + "\"添加了 ");
			sb.append("\"" + name + "\"");
			sb.append("进入该群聊");
		}

		TeamMsgDB teamMsgDB = new TeamMsgDB(this);
		TeamMessage teamMessage = new TeamMessage();
		teamMessage.setTeamId(teamId);
		teamMessage.setSendEmpId(loginInfo.getUiUserID() + 0L);
		teamMessage.setMsg("" + sb.toString());
		teamMessage.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
		// The tip gets a fresh random message id and the device's current time, since it was not
		// received from the server.
		teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
		teamMessage.setSendTime(new Date().getTime());
		teamMessage.setCurrentUserImId(loginInfo.getUiUserID() + "");
		teamMsgDB.createTeamMsg(teamMessage);

		MessageListDB messageListDB = new MessageListDB(this);
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setSendImId(teamId);
		messageInfo.setRecvImId(loginInfo.getUiUserID() + 0L);
		messageInfo.setMsgType(1);
		messageListDB.open();
		MessageInfo fetchMsg = messageListDB.fetchMsg(messageInfo);
		// An existing row gains one in count and gets the tip text and time; otherwise a new team
		// row of type 1 with count 1 is created.
		if (fetchMsg != null) {
			fetchMsg.setMsgDetail(teamMessage.getMsg());
			fetchMsg.setMsgNum(fetchMsg.getMsgNum() + 1);
			fetchMsg.setSendDate(new Date().getTime());
			messageListDB.updateMessageInfo(fetchMsg);
		} else {
			MessageInfo temp = new MessageInfo();
			temp.setSendImId(teamId);
			temp.setRecvImId(loginInfo.getUiUserID() + 0L);
			temp.setMsgDetail(teamMessage.getMsg());
			temp.setSendDate(new Date().getTime());
			temp.setMsgNum(1);
			temp.setMsgType(1);
			messageListDB.createMessageInfo(temp);
		}

		Intent intent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
		intent.putExtra("message", teamMessage);
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 使用系统下载管理器下载安装包
	 * 
	 * @param downloadUrl
	 * @param title
	 * @param description
	 */
	public void downloadAPK(final String downloadUrl, final String title, final String description) {
		// Runs on a new thread because the loop below polls the download once a second until it
		// ends.
		new Thread() {
			@Override
			public void run() {
				// The system download manager fetches the URL and shows a notification while
				// running and after completion.
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setTitle(title);
				request.setDescription(description);
				// The file name uses the last 8 digits of the current milliseconds. Example:
				// ...1234567890 gives update34567890.apk.
				String time = String.valueOf(System.currentTimeMillis());
				File file = new File(getExternalCacheDir().getPath() + Environment.DIRECTORY_DOWNLOADS,
						"update" + time.substring(time.length() - 8, time.length()) + ".apk");
				// A file left from an earlier download with the same name is replaced by an empty
				// one.
				if (file.exists()) {
					try {
						file.delete();
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				request.setDestinationUri(Uri.fromFile(file));
				DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
				// A disabled download manager opens its settings page instead of downloading.
				if (!canDownloadState()) {
					// 下载管理器被禁用，跳转到其设置页面
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						// Polls until progress reaches 100, the status is successful or failed, or
						// the record is gone (−1).
						long downloadId = downloadManager.enqueue(request);
						int progress = -1;
						// Polls once a second until progress is 100 or the download succeeds, fails
						// or is removed.
						while (progress != 100) {
							progress = getProgress(downloadId, downloadManager);
							Mlog.logshow(Integer.valueOf(progress));
							int status = getDownloadStatus(downloadId, downloadManager);
							if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED || status == -1) {
								break;
							}
							SystemClock.sleep(1000);
						}
						Mlog.logshow("下载完成");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 获取下载进度(百分比)
	 */
	private int getProgress(long downloadId, DownloadManager downloadManager) {
		// Queries the download's row and returns bytes so far as a percentage of the total; 0 when
		// the row is missing.
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[] { downloadId });
		int progress = 0;
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				// Float arithmetic truncated to int. Example: 512 of 2048 bytes gives 25.
				progress = (int) (cursor.getInt(cursor.getColumnIndex("bytes_so_far")) * 1.0F
						/ cursor.getInt(cursor.getColumnIndexOrThrow("total_size")) * 100.0F);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return progress;
	}

	/**
	 * 下载状态，记录不存在时返回-1
	 */
	private int getDownloadStatus(long downloadId, DownloadManager downloadManager) {
		// Returns the download's status column, or −1 when the record no longer exists.
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(new DownloadManager.Query().setFilterById(new long[] { downloadId }));
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			}
			// The finally block still closes the cursor after this return.
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 系统下载管理器是否可用
	 */
	private boolean canDownloadState() {
		// Reads the enabled setting of the system download provider package.
		try {
			int state = app.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
			// States 2, 3 and 4 are the platform's disabled states (disabled, disabled by user,
			// disabled until used); any other state counts as usable, and an exception, such as
			// for a missing package, counts as unusable.
			return state != 2 && state != 3 && state != 4;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 停止心跳检测
	 */
	public void closeHeartHandler() {
		// Removes pending heartbeat runs; the receive side keeps its last start time until the
		// next login.
		if (heartHandler != null && heartBeatRunnable != null) {
			heartHandler.removeCallbacks(heartBeatRunnable);
			LogUtils.i(TAG, "closeHeartHandler: 停止了心跳handler");
		}
	}
}
