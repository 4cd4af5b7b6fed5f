/*
 * Shows a floating Magnet icon with a running chronometer during a voice call. Clients bind
 * through VoiceServiceBinder to pass call data with setData and toggle the icon with show and
 * hide. setData must come before show, because show uses date as the chronometer base. While the
 * icon is shown, a local receiver listens for "VOICE_CALL_STATUS", and a state of 13 records a
 * call-ended message and hides the icon. Tapping the icon reopens ChatVoiceActivity with the call
 * data and the same chronometer base. updateMsg stores the call result in the chat table and the
 * message list, then broadcasts it.
 */
package com.pelrolio.palmtop.component;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;

import com.premnirmal.Magnet.IconCallback;
import com.premnirmal.Magnet.Magnet;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.chat.ChatVoiceActivity;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;

import java.util.Date;

public class VoiceService extends Service implements IconCallback
{
	private static final String TAG = "Magnet";
	private Magnet mMagnet;
	private Chronometer time;
	private QEApp qeApp;
	private boolean isShow;
	/**
	 * Used as the Chronometer base, which the widget measures against SystemClock.elapsedRealtime.
	 */
	private Long date;
	private FriendInfo friend;
	private boolean isCalling;
	private boolean isCall;
	public VoiceServiceBinder voiceServiceBinder = new VoiceServiceBinder();
	/**
	 * Stays -1 until setData supplies a real call id.
	 */
	long currentCallID = -1;
	private User user;
	/**
	 * Set on the first updateMsg and never reset, so only one call-result message is written per
	 * service instance.
	 */
	private boolean isSendMesssage;
	LocalBroadcastManager mLocalBroadcastManager;
	BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				// A missing "state" extra reads as 0 and falls to default.
				int status = bundle.getInt("state");
				switch (status)
				{
				//挂断
				case 13:
					// The chronometer text is the elapsed call time, so it becomes part of the
					// "call ended" message.
					updateMsg(1, time.getText().toString());//状态：通话已结束，计时：多长时间
					hide();
					break;
				default:
					break;
				}
			}

		}
	};

	public class VoiceServiceBinder extends Binder
	{
		public VoiceService getService()
		{
			// 返回当前服务实例
			return VoiceService.this;
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		View view = LayoutInflater.from(this).inflate(R.layout.voice_back_toast, null);
		// 设置MagnetView中需要添加什么布局。
		time = (Chronometer) view.findViewById(R.id.time);
		mMagnet = new Magnet.Builder(this).setIconView(view).setIconCallback(this).setShouldFlingAway(false)
				.setShouldStickToWall(true).setRemoveIconShouldBeResponsive(false).setInitialPosition(500, -500)
				.build();
		qeApp = (QEApp) getApplication();
		user = qeApp.getCurrentUser();
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Built here but only registered while the icon is shown, so call-status broadcasts are
		// ignored when hidden.
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.pelrolio.palmtop.VOICE_CALL_STATUS");
	}

	IntentFilter intentFilter;

	@Override
	public void onDestroy()
	{
		hide();
		super.onDestroy();
	}

	public void setData(boolean isCall, boolean isCalling, long currentCallID, Long date, FriendInfo friend)
	{
		this.isCall = isCall;
		this.isCalling = isCalling;
		this.currentCallID = currentCallID;
		this.date = date;
		this.friend = friend;
	}

	public void show()
	{
		try
		{
			// The isShow guard prevents double registration of the receiver; the chronometer below
			// is still reset on every call.
			if (!isShow)
			{
				mMagnet.show();
				mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// date is unboxed here, so show needs a prior setData with a non-null date.
		time.setBase(date);
		time.start();
		isShow = true;
	}

	public void hide()
	{
		try
		{
			// Unregisters only when shown, so hide followed by onDestroy does not unregister
			// twice.
			if (isShow)
			{
				mMagnet.destroy();
				mLocalBroadcastManager.unregisterReceiver(receiver);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		isShow = false;
	}

	public boolean isShow()
	{
		return isShow;
	}

	//这个是图标被点击 也就是toast
	@Override
	public void onIconClick(View view, float x, float y)
	{
		System.out.println(System.currentTimeMillis());
		Intent intent = new Intent(this, ChatVoiceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("desktop", true);
		intent.putExtra("isCalling", isCalling);
		intent.putExtra("isCall", isCall);
		intent.putExtra("friend", friend);
		intent.putExtra("currentCallID", currentCallID);
		// Passes the current base so the activity can keep counting from the same call start.
		intent.putExtra("date", time.getBase());
		startActivity(intent);
		hide();
		System.out.println(System.currentTimeMillis());

	}

	@Override
	public void onIconDestroyed()
	{

	}

	@Override
	public void onMove(float x, float y)
	{

	}

	@Override
	public void onFlingAway()
	{

	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return voiceServiceBinder;
	}

	public void updateMsg(int type, String time)
	{
		// Returns early without writing when the user or friend is unknown, or when a result was
		// already recorded.
		if (user == null || friend == null || isSendMesssage) return;
		isSendMesssage = true;
		String rightTips = "";
		// Types 1, 2 and 3 map to ended, no answer and cancelled; any other type leaves the text
		// empty.
		switch (type)
		{
		case 1:
			rightTips = "语音通话结束: " + time;
			break;
		case 2:
			rightTips = "对方无人接听";
			break;
		case 3:
			rightTips = "语音通话已取消";
			break;
		}
		//更新chat表
		EmpMessage chat = new EmpMessage();
		chat.setMsg(rightTips);
		chat.setMsgType(EmpMessage.MESSAGE_TYPE_TXT);
		chat.setSendEmpId(user.getImId());
		chat.setRecvEmpId(friend.getFriendImid());
		chat.setSendTime(new Date().getTime());
		chat.setStatus(0);
		EmpMsgDB chatDb = new EmpMsgDB();
		chatDb.createEmpMsg(chat);
		//更新msgList表
		MessageInfo message = new MessageInfo();
		// Friend as sender, user as receiver and type 0 form the lookup key for the existing
		// conversation row.
		message.setSendImId(friend.getFriendImid());
		message.setRecvImId(user.getImId());
		message.setMsgType(0);
		MessageListDB messageListDb = new MessageListDB(qeApp);
		messageListDb.open();
		MessageInfo m = messageListDb.fetchMsg(message);
		//表示消息列表中存在该消息
		if (m != null)
		{
			m.setMsgDetail(rightTips);
			m.setSendDate(System.currentTimeMillis());
			// The unread count is set to zero in both branches, so the call result is not counted
			// as unread.
			m.setMsgNum(0);
			messageListDb.updateMessageInfo(m);
		} else
		{
			MessageInfo newmm = new MessageInfo();
			newmm.setSendImId(friend.getFriendImid());
			newmm.setRecvImId(user.getImId());
			newmm.setMsgDetail(rightTips);
			newmm.setSendDate(System.currentTimeMillis());
			newmm.setMsgNum(0);
			newmm.setMsgType(0);
			messageListDb.createMessageInfo(newmm);
		}
		// Closed after either branch, so the database is released before the broadcast.
		messageListDb.close();
		Intent messageIntent = new Intent("com.pelrolio.palmtop.message_ACTION");
		messageIntent.putExtra("message", chat);
		// Listeners get the same EmpMessage that was stored, so open chat screens can show it
		// without re-reading the table.
		mLocalBroadcastManager.sendBroadcast(messageIntent);
	}

}
