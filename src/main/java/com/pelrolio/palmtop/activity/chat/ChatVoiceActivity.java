/*
 * Runs one voice-call screen that places an outgoing call, rings for an incoming one, or resumes a
 * live call when started with the "desktop" extra. onCreate reads the launch extras and raises the
 * music, voice-call and ring streams to their maximum, saving the old levels for onDestroy to
 * restore. On the first onResume it builds the layout and binds VoiceService and MessageService;
 * an outgoing call is only placed once MessageService connects. Local VOICE_CALL_STATUS broadcasts
 * then drive the timer, the buttons and the closing of the screen, and ending states write a
 * summary message through updateMsg. finish either hands a live call to VoiceService or terminates
 * it.
 */
package com.pelrolio.palmtop.activity.chat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.component.VoiceService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.EncrypAES;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.ImageUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.LogUploadAsyncTask;

import java.util.Date;

public class ChatVoiceActivity extends BaseActivity {
	private Button requestMic;
	private Button requestReject;
	private Button requestHandfree;
	private Button responseAnswer;
	private Button responseReject;
	private LinearLayout request;
	private LinearLayout response;
	private ImageView backMin;
	private Chronometer time;
	private QEApp qeApp;
	private Bitmap bitmap;
	private FriendInfo friend;
	private User user;
	/**
	 * Guards updateMsg so that only its first qualifying call writes the record, even if several
	 * ending broadcasts arrive.
	 */
	private boolean isSendMesssage;
	private TextView mVoiceMsg;
	// 接听时间
	private Long date;
	/**
	 * True when this screen places the call. It picks the in-call panel over the answer panel and
	 * chooses which status updateMsg records when the call ends.
	 */
	private boolean isCall;
	/**
	 * Set by the reject buttons and by finish. On an outgoing call that ends before connecting, it
	 * makes state 13 record status 3 instead of 4.
	 */
	private boolean isCanel;
	/**
	 * While true, finish passes the call to VoiceService instead of ending it. It is set from the
	 * desktop extra or by a state 6 broadcast.
	 */
	private boolean isCalling;
	/**
	 * Makes the setup in onResume run only once per onCreate, so the services are bound and the
	 * receiver registered once, matching the single unbind and unregister in onDestroy.
	 */
	private boolean isCreate = false;
	/**
	 * When true, a state 13 broadcast records the call with its duration (status 1).
	 */
	private boolean isConnect;
	/**
	 * Captured once at creation; onPause reads it to decide whether a pause must close the screen.
	 */
	private boolean isScreenOn;
	private boolean isDesktop;
	private VoiceService voiceService;
	private MessageService messageService;
	/**
	 * A value of -1 means no call; finish only terminates a call id that is zero or greater.
	 */
	long currentCallID = -1;
	String username = null;
	String nickname = null;
	private LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Set when the incoming extras carry state 1. It lets one onPause pass without finishing while
	 * the screen was off at creation.
	 */
	private boolean isCallBells; // 呼叫铃声

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags show the window above the lock screen and turn the display on, so a ringing
		// call is visible on a sleeping device.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.chat_voice);
		PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
	    // isInteractive exists from API 20; older releases fall back to isScreenOn.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
	    	isScreenOn = powerManager.isInteractive();
	    } else {
	    	isScreenOn = powerManager.isScreenOn();
	    }
		isCreate = true;
		qeApp = (QEApp) getApplication();
		Intent intent = getIntent();
		isDesktop = intent.getBooleanExtra("desktop", false);
		if (isDesktop) {
			isCalling = intent.getBooleanExtra("isCalling", false);
			currentCallID =intent.getLongExtra("currentCallID", 0);
			date =intent.getLongExtra("date", 0);
			// A resumed call counts as connected, so a later state 13 records its duration.
			this.isConnect = isCalling;
		}
		isCall = intent.getBooleanExtra("isCall", false);
		friend = (FriendInfo)intent.getSerializableExtra("friend");
		user = qeApp.getCurrentUser();
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int max = mAudioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
		// The STREAM_* fields keep the volume from before this screen opened. Flag 0 changes the
		// volume without showing any volume UI.
		STREAM_MUSIC = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		mAudioManager.setStreamVolume( AudioManager.STREAM_MUSIC , max ,0);
		
		max = mAudioManager.getStreamMaxVolume( AudioManager.STREAM_VOICE_CALL );
		STREAM_VOICE_CALL = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		mAudioManager.setStreamVolume( AudioManager.STREAM_VOICE_CALL , max ,0);
		
		max = mAudioManager.getStreamMaxVolume( AudioManager.STREAM_RING );
		STREAM_RING = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		mAudioManager.setStreamVolume( AudioManager.STREAM_RING , max ,0);
		
		AudioManager audio = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Calls start on the earpiece with the microphone on; the incoming branch of loadLayout
		// later turns the speaker on for ringing.
		audio.setSpeakerphoneOn(false);
		audio.setMicrophoneMute(false);// 麦克风开启
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isCreate) {
			loadLayout(isDesktop);
			// 绑定语音服务
			Intent voiceService = new Intent(ChatVoiceActivity.this,
					VoiceService.class);
			// voiceService and messageService are only assigned in the connection callbacks, which
			// run after onResume returns.
			bindService(voiceService, conn, Context.BIND_AUTO_CREATE);
			
			
			// 绑定消息服务
			Intent service = new Intent(ChatVoiceActivity.this,
					MessageService.class);
			bindService(service, conn1, Context.BIND_AUTO_CREATE);
			
			mLocalBroadcastManager = LocalBroadcastManager
					.getInstance(ChatVoiceActivity.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.pelrolio.palmtop.VOICE_CALL_STATUS");
			// receiver handles every call-state change for as long as this activity lives.
			mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
			isCreate = false;
		}
	}

	/**
	 * 加载布局
	 */
	public void loadLayout(boolean isDesk) {
		Intent intent = getIntent();
		RelativeLayout voice = (RelativeLayout) this
				.findViewById(R.id.chat_voice);
		ImageView face = (ImageView) this.findViewById(R.id.voice_face);
		TextView name = (TextView) this.findViewById(R.id.voice_name);
		time = (Chronometer) this.findViewById(R.id.voice_time);
		backMin = (ImageView) this.findViewById(R.id.voice_min);
		mVoiceMsg = (TextView) this.findViewById(R.id.voice_msg);
		if(isCalling){
			backMin.setVisibility(View.VISIBLE);
		}
		// 是桌面跳过来
		if (isDesk) {
			showRequest();
			// date is a Chronometer base on the elapsedRealtime clock, so the timer continues from
			// when the call was answered instead of restarting at zero.
			if (date!=0) {
				time.setVisibility(View.VISIBLE);
				time.setBase(date);
				time.start();
			}
		} else {
			Long timeLong = intent.getLongExtra("time", 0);
			// This only sets the base; the timer is neither shown nor started here.
			if (timeLong != 0) {
				time.setBase(timeLong);
			}
			// 当前为呼叫界面
			if (isCall) {
				showRequest();
				mVoiceMsg.setVisibility(View.VISIBLE);
				mVoiceMsg.setText(getString(R.string.voice_accept));
			} else {
				

				Bundle bundle = getIntent().getExtras();
				// 获得呼叫信息
				if (bundle != null) {
					// state, callid, username and nickname come from the incoming-call extras; a
					// missing key reads as 0 or null.
					int state = bundle.getInt("state");
					currentCallID = bundle.getLong("callid");
					username = bundle.getString("username");
					nickname = bundle.getString("nickname");
					Log.d("SQUIRREL",
							nickname == null ? "anon" : nickname);
					if (nickname != null) {
						name.setText(nickname);
					} else if (username != null) {
						name.setText(username);
					}
					// The friend is looked up by the username if present, else by the text now
					// shown.
					friend = new FriendInfo();
					friend.setImId(user.getImId());
					friend.setFriendNo(username != null ? username : name.getText().toString());
					// The database lookup replaces friend, and its result may be null, in which
					// case the avatar and name block below is skipped.
					friend = new FriendDB().fetchByEmpno(friend);
					// 显示网络电话邀请
					mVoiceMsg.setVisibility(View.VISIBLE);
					mVoiceMsg.setText(getString(R.string.voice_Invite));
					
					// 判断是否需要处理呼叫铃声
					if (state == 1) {
						isCallBells = true;
					}
					// 打开扬声器
					try{
					    AudioManager audio = (AudioManager) this
					    		.getSystemService(Context.AUDIO_SERVICE);
					    // The speaker is on while ringing; answering switches back to the
					    // earpiece.
					    audio.setSpeakerphoneOn(true);
					   }
					catch(Exception e){
						e.printStackTrace();
					}
				}
				showResponse();
				
				// This replaces the reject listener that showResponse just set, with the same
				// behaviour.
				responseReject.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						voiceService.hide();
						messageService.terminate(currentCallID);
						isCalling = false;
						isCanel = true;
						finish();
					}
				});
				responseAnswer.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Answering swaps in the in-call panel and starts the timer from now.
						// isCalling and isConnect stay false until a state 6 broadcast arrives.
						messageService.answer(currentCallID);
						showRequest();
						time.setVisibility(View.VISIBLE);
						time.setBase(SystemClock.elapsedRealtime());
						time.start();
						mVoiceMsg.setVisibility(View.GONE);
						AudioManager audio = (AudioManager) ChatVoiceActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						audio.setSpeakerphoneOn(false);
					}
				});
			}
		}
		backMin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 显示头像
		if (friend != null) {
			// A head path containing "custom/" is loaded through ShowImageLoader with that prefix
			// removed. Any other path is read from assets under heads/ and blurred into the
			// background, and the bitmap is kept so onDestroy can recycle it.
			String imgPath = friend.getFriendHead();
			if (imgPath.contains("custom/")) {
				imgPath = imgPath.replace("custom/", "");
				// 显示图像
				new ShowImageLoader(qeApp).showImg(face, imgPath);
				new ShowImageLoader(qeApp).showImgAmeliorate(voice, imgPath);
			} else {
				bitmap = FileUtil.getImageFromAssetsFile(qeApp.getResources(), "heads/"+imgPath);
				face.setImageBitmap(bitmap);
				ImageUtil.blur(bitmap, voice, qeApp);
			}
			// The friend's stored name overrides the nickname or username shown above.
			name.setText(friend.getFriendName());
		}
	}

	/**
	 * 通话界面
	 */
	public void showRequest() {
		// Views are looked up again here because this runs from several paths: the desktop path,
		// the outgoing path and the answer click.
		requestMic = (Button) this.findViewById(R.id.voice_request_mic);
		requestReject = (Button) this.findViewById(R.id.voice_request_reject);
		requestHandfree = (Button) this
				.findViewById(R.id.voice_request_handfree);
		request = (LinearLayout) this.findViewById(R.id.voice_request);
		response = (LinearLayout) this.findViewById(R.id.voice_response);
		request.setVisibility(View.VISIBLE);
		response.setVisibility(View.GONE);
		requestHandfree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final AudioManager audio = (AudioManager) ChatVoiceActivity.this
						.getSystemService(Context.AUDIO_SERVICE);
				// The speaker state is toggled and then read back, so the icon follows the actual
				// state: the plain icon when off, the _select icon when on.
				audio.setSpeakerphoneOn(!audio.isSpeakerphoneOn());
				Drawable drawable;
				// 扬声器没有打开
				if (!audio.isSpeakerphoneOn()) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						drawable = getResources().getDrawable(R.drawable.chat_voice_handfree, null);
					}else{
						drawable = getResources()
								.getDrawable(R.drawable.chat_voice_handfree);
					}			
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					requestHandfree.setCompoundDrawables(null, drawable, null,
							null);
				} else {
					// 扬声器已经打开
					drawable = getResources().getDrawable(
							R.drawable.chat_voice_handfree_select);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					requestHandfree.setCompoundDrawables(null, drawable, null,
							null);
				}
			}
		});
		requestMic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Mic) {
				final AudioManager audio = (AudioManager) ChatVoiceActivity.this
						.getSystemService(Context.AUDIO_SERVICE);

				// The same toggle-then-read pattern applies here: the _select icon marks a muted
				// microphone.
				audio.setMicrophoneMute(!audio.isMicrophoneMute());
				Drawable drawable;
				// 麦克风没有关闭
				if (!audio.isMicrophoneMute()) {
					drawable = getResources().getDrawable(
							R.drawable.chat_voice_mic);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					requestMic.setCompoundDrawables(null, drawable, null,
							null);
				} else {
					// 麦克风已经关闭
					drawable = getResources().getDrawable(
							R.drawable.chat_voice_mic_select);
					drawable
							.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
					requestMic.setCompoundDrawables(null, drawable, null,
							null);
				}
			}
		});
		requestReject.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Reject) {
				// isCalling is cleared before finish so that finish does not hand the ended call
				// to VoiceService.
				voiceService.hide();
				messageService.terminate(currentCallID);
				isCalling = false;
				isCanel = true;
				finish();
			}
		});
	}
	/**
	 * 来电界面
	 */
	public void showResponse() {
		responseReject = (Button) this.findViewById(R.id.voice_response_reject);
		responseAnswer = (Button) this.findViewById(R.id.voice_response_answer);
		response = (LinearLayout) this.findViewById(R.id.voice_response);
		request = (LinearLayout) this.findViewById(R.id.voice_request);
		response.setVisibility(View.VISIBLE);
		request.setVisibility(View.GONE);
		responseReject.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Reject) {
				voiceService.hide();
				messageService.terminate(currentCallID);
				isCalling = false;
				isCanel = true;
				finish();
			}
		});
	}
	@Override
	public void finish() {
		super.finish();
		// From here on, any state 13 that arrives for an outgoing call that never connected
		// records status 3.
		isCanel =true;
		//在结束此页面之后，将自带听筒调回去
		AudioManager audio = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Leaving the screen switches audio back to the speaker.
		audio.setSpeakerphoneOn(true);
		if (isCalling) {
			if (voiceService!=null) {
				// The Chronometer base is passed so that VoiceService can keep showing the elapsed
				// time of the call it takes over.
				voiceService.setData(isCall,isCalling,currentCallID,time.getBase(),friend);
				voiceService.show();
			}
		}else if(currentCallID>=0&&messageService!=null){
			messageService.terminate(currentCallID);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These unbind and unregister calls pair with the one-time setup in onResume.
		unbindService(conn);
		unbindService(conn1);
		mLocalBroadcastManager.unregisterReceiver(receiver);
		// The volumes saved in onCreate are restored for each of the three streams.
		mAudioManager.setStreamVolume( AudioManager.STREAM_MUSIC , STREAM_MUSIC ,0);
		
		mAudioManager.setStreamVolume( AudioManager.STREAM_VOICE_CALL , STREAM_VOICE_CALL ,0);
		
		mAudioManager.setStreamVolume( AudioManager.STREAM_RING , STREAM_RING ,0);
		if (bitmap!=null) {
			bitmap.recycle();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// If the screen was on at creation, every pause finishes. If it was off, a ringing
		// incoming call survives its first pause and is finished on the next one.
		if (!isScreenOn) {
			if (!isCallBells) {
				finish();
			} else {
				isCallBells = false;
			}			
		}else{
			finish();
		}
	}

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			voiceService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			voiceService = ((VoiceService.VoiceServiceBinder) service)
					.getService();
		}
	};
	private ServiceConnection conn1 = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			messageService = null;
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			messageService = ((MessageService.MessageServiceBinder) service)
					.getMessageService();
			// If MessageService already reports a voice connection and this screen was not opened
			// from the desktop, it closes at once.
			if (messageService.isVoiceConnect()&& !isDesktop) {
				finish();
			} else if (isCall && friend != null && friend.getFriendNo() != null
					&& !isCalling) {
				// When voice login is ready, the call is posted 100 ms later on this thread's
				// Handler. Meanwhile the reject button is disabled with its disabled icon until a
				// state 2 broadcast enables it again. Without login, a toast is shown, a login
				// refresh is requested and the screen closes.
				if (messageService.getVoiceLoginBool()) {
					Runnable runnable = new Runnable() {
						public void run() {
							messageService.call(friend.getFriendNo());
						}
					};
					Handler handler = new Handler();
					handler.postDelayed(runnable, 100);
					// 呼出之前先禁用回绝按钮
					Drawable drawable;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					drawable = getResources().getDrawable(R.drawable.chat_voice_reject_enable, null);}
					else{
						drawable = getResources()
								.getDrawable(R.drawable.chat_voice_reject_enable);}
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					requestReject.setCompoundDrawables(null, drawable, null,
							null);
					requestReject.setEnabled(false);
				} else {
					T.showLong(ChatVoiceActivity.this,
							getString(R.string.str163));
					messageService.refreshVoiceLogin();
					finish();
				}
			}
		}
	};



	/**
	 * 广播接受者
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each broadcast overwrites currentCallID, username and nickname before it is acted
			// on.
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				int state = bundle.getInt("state");
				currentCallID = bundle.getLong("callid");
				username = bundle.getString("username");
				nickname = bundle.getString("nickname");
				// state 6 starts the timer from now, moves audio to the earpiece, marks the call
				// as live and connected, and shows the minimise button.
				if (state == 6) {
					time.setVisibility(View.VISIBLE);
					time.setBase(SystemClock.elapsedRealtime());
					time.start();
					
					mVoiceMsg.setText(getString(R.string.voice_handset));
					
					AudioManager audioManager=(AudioManager) getSystemService(AUDIO_SERVICE);
					audioManager.setSpeakerphoneOn(false);
					isCalling = true;
					isConnect = true;
					backMin.setVisibility(View.VISIBLE);
				} else if(state == 13){
					// The status is chosen as follows. Connected gives 1 with the timer text, for
					// example "01:23". An outgoing call that never connected gives 3 if it was
					// cancelled and 4 otherwise. An incoming call that was not connected gives 3.
					if (isConnect) {
						updateMsg(1,time.getText().toString());
					} else if(isCall){
						if (isCanel) {
							updateMsg(3,"");
						}else {
							updateMsg(4,"");
						}
					} else {
						updateMsg(3,"");
					}
					isCalling = false;
					finish();
				} else if (state == 2) {
					// state 2 re-enables the reject button that was disabled while the outgoing
					// call was being placed.
					currentCallID = bundle.getLong("callid");
					// 启用回绝按钮
					Drawable drawable;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					drawable = getResources().getDrawable(R.drawable.chat_voice_reject, null);}
					else{
						drawable = getResources()
								.getDrawable(R.drawable.chat_voice_reject);}
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					requestReject.setCompoundDrawables(null, drawable, null,
							null);
					requestReject.setEnabled(true);
				}else if (state == 12) {
					// For state 12, an outgoing call records status 2 and an incoming call records
					// status 3.
					if(isCall){
						updateMsg(2,"");
					}else {
						// 业务：取消通话
						updateMsg(3,"");
					}
					isCalling = false;
					finish();
				}
			}
		}
	};

	private AudioManager mAudioManager = null;
	/**
	 * The previous volume of each stream, saved in onCreate and restored in onDestroy.
	 */
	private int STREAM_MUSIC;
	private int STREAM_VOICE_CALL;
	private int STREAM_RING;
	// 通话状态
	public void updateMsg(int status ,String time) {
		// Nothing is written unless both user and friend are known. status 1 appends the duration
		// to its text, and an unknown status leaves the text empty.
		if(user!=null&&friend!=null&&!isSendMesssage){
			isSendMesssage = true;
			// 记录消息
			String text = "";
			switch (status) {
			case 1:
				text = getString(R.string.voice_off)+" "+time;
				break;
			case 2:
				text = getString(R.string.voice_no);
				break;
			case 3:
				text = getString(R.string.voice_cancle);
				break;
			case 4:
				text = getString(R.string.voice_jujue);
				break;
			default:
				break;
			}
			// The summary is stored as a text message from the current user to the friend, with
			// status 1.
			EmpMessage emp = new EmpMessage();
			emp.setMsg(text);
			emp.setMsgType(EmpMessage.MESSAGE_TYPE_TXT);
			emp.setSendEmpId(user.getImId());
			emp.setRecvEmpId(friend.getFriendImid());
			emp.setSendTime(new Date().getTime());
			emp.setStatus(1);
			new EmpMsgDB().createEmpMsg(emp);
			//更新消息列表
			MessageInfo messageInfo = new MessageInfo();
			messageInfo.setSendImId(friend.getFriendImid());
			messageInfo.setRecvImId(user.getImId());
			messageInfo.setMsgType(0);
			MessageListDB messageListDB = new MessageListDB(qeApp);
			messageListDB.open();
			MessageInfo msgInfo = messageListDB.fetchMsg(messageInfo);
			if (msgInfo != null) {
				msgInfo.setMsgDetail(text);
				msgInfo.setSendDate(System.currentTimeMillis());
				msgInfo.setMsgNum(0);
				messageListDB.updateMessageInfo(msgInfo);
			} else {
				messageInfo = new MessageInfo();
				messageInfo.setSendImId(friend.getFriendImid());
				messageInfo.setRecvImId(user.getImId());
				messageInfo.setMsgDetail(text);
				messageInfo.setSendDate(System.currentTimeMillis());
				messageInfo.setMsgNum(0);
				messageInfo.setMsgType(0);
				messageListDB.createMessageInfo(messageInfo);
			}
			messageListDB.close();
			// Listeners on message_ACTION receive the saved message, so an open chat can show it.
			Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
			intent.putExtra("message", emp);
			mLocalBroadcastManager.sendBroadcast(intent);
			// Only outgoing calls upload an operation log.
			if (isCall) {
				StringBuilder logMsg = new StringBuilder();
				// The current time in whole seconds is used both as the log's executeTime and as
				// the EncrypAES key. If encryption throws, the method returns without uploading.
				String str = String.valueOf((System.currentTimeMillis() / 1000));
				EncrypAES encrypAES = new EncrypAES(str);
				try {
					encrypAES.encrytor(String.valueOf(user
							.getImId()));
				} catch (Exception e) {
					return;
				}
				// The log body is built by hand in a JSON-like form with executeType 5 and
				// billStatus 1, and it embeds the user's name, the friend's name and the summary
				// text.
				logMsg.append("{").append("empNo:\"").append(user.getEmpNo())
						.append("\",").append("executedevice:\"")
						.append("Android").append("\",")
						.append("executeTime:\"").append(str).append("\",")
						.append("executeType:5,").append("billStatus:1,")
						// 日志内容
						.append("executeDesc:\"")
						.append(user.getEmpName()).append("\u62e8\u6253")
						.append(friend.getFriendName()).append("      ")
						.append(text).append("\"}");
				new LogUploadAsyncTask(user, logMsg.toString()).execute();
			}
		}
	}
}
