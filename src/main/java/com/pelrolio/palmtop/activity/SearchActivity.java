/*
 * Searches the current user's contacts, groups and message history, and opens whichever result is
 * tapped. Contacts come from a server lookup that searchUserData runs on a pool thread. That
 * thread posts a Bundle to myhandler on the main thread, which rebuilds the contact list. It then
 * calls startSearch with the same text, which filters the group and message lists held by the app
 * and passes all three result lists to the registered OnGetSearchesDate listener. A tapped contact
 * opens a chat when already a friend; otherwise a friend request goes out through the bound
 * MessageService. The broadcast receiver watches for the answer to that request and stores a tip
 * message once it arrives.
 */
package com.pelrolio.palmtop.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.adapter.SearchListAdapter;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.EnterpriseVoice;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.Search;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.QELog;
import com.pelrolio.palmtop.utils.pool.ThreadManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
	private EditText searchInput;
	private ListView resultView;
	SearchListAdapter sAdapter;
	private QEApp appcxt;
	/**
	 * Group and message lists taken from the application in initView; getmDataSub filters these.
	 */
	private List<TeamInfo> allTeam = new ArrayList<>();
	private List<MessageInfo> allMsg = new ArrayList<MessageInfo>();
	/**
	 * Result lists by kind: searchs holds contacts (type 1), searchs2 groups (type 2), searchs3
	 * messages (type 3).
	 */
	private List<Search> searchs = new ArrayList<Search>();
	private List<Search> searchs2 = new ArrayList<Search>();
	private List<Search> searchs3 = new ArrayList<Search>();
	private User mUser;
	/**
	 * Text of the last startSearch call; eChanged reruns the filter with it.
	 */
	private String mData;
	private OnGetSearchesDate mOnGetSearchesDate;
	private boolean mIsMyFriend = false;
	/**
	 * Target of the last friend request from toAddFriend; until it is set, the receiver ignores
	 * every broadcast.
	 */
	private UserDO mUserDO;

	/**
	 * Receives the three result lists themselves rather than copies, so their contents change
	 * whenever a later search clears and refills them.
	 */
	public interface OnGetSearchesDate {
		public void onGotSearchesData(List<Search> arrayList,
									  List<Search> arrayList2, List<Search> arrayList3);
	}

	/**
	 * 实现了TextWatcher接口，文本输入框变化
	 */
	private class MyTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		/**
		 * Both branches post eChanged to the main-thread handler, which refilters groups and
		 * messages using mData.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				myhandler.post(eChanged);
			} else {
				myhandler.post(eChanged);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		appcxt = (QEApp) getApplication();
		mUser = appcxt.getCurrentUser();
		initView();
	}

	private MessageService messageService;
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mUserDO == null) {
				return;
			}
			if (intent == null)
				return;
			// An acknowledgement only shows the toast; processing then continues to the friendInfo
			// check below.
			if (intent
					.getAction()
					.equals("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK")) {
				Toast.makeText(context, "成功发送好友请求，待对方同意！",Toast.LENGTH_SHORT).show();
			}
			if (intent != null) {
				FriendInfo friendInfo = (FriendInfo) intent
						.getSerializableExtra("friendInfo");
				if (friendInfo == null) {
					return;
				} else {
					// Only a result for the user of the pending request goes on to record the tip.
					if(mUserDO.getImId()!=friendInfo.getFriendImid()){
						return;
					}
					// Replaces "%%" in the string resource with the friend's name. The text is
					// stored as a tip message from the current user to the friend, with status 1
					// and the current time.
					String mess = getString(R.string.add_friend_finish).replace("%%",
							friendInfo.getFriendName());
					EmpMessage message = new EmpMessage();
					message.setMsg(mess);
					message.setSendEmpId(mUser.getImId());
					message.setRecvEmpId(friendInfo.getFriendImid());
					message.setStatus(1);
					message.setSendTime(System.currentTimeMillis());
					message.setMsgType(EmpMessage.MESSAGE_TYPE_TIP);
					EmpMsgDB edb = new EmpMsgDB();
					edb.createEmpMsg(message);
				}
			}
		}
	};

	/**
	 * The bind completes asynchronously, so messageService stays null until onServiceConnected
	 * runs; toAddFriend depends on it. The receiver registered here is unregistered in onDestroy.
	 */
	public void initView() {
		appcxt.getFriendInfos();
		allTeam = appcxt.getTeams();
		allMsg = appcxt.getMsgs();

		Intent intentSer = new Intent(this, MessageService.class);
		bindService(intentSer, conn, Context.BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
		filter.addAction("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mBroadcastReceiver, filter);
	}

	/**
	 * Created with no looper argument during activity construction, so handleMessage runs on the
	 * main thread's looper.
	 */
	Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle resultDate = msg.getData();
			// The list from searchUserData; when it is null, searchs keeps its previous contents.
			List<FriendInfo> enterprises = (List<FriendInfo>) resultDate
					.getSerializable("enterpriseVoices");
			if (enterprises != null) {
				searchs.clear();
				enterprises.size();
				for (int i = 0; i < enterprises.size(); i++) {
					FriendInfo friendInfo = enterprises.get(i);
					Search friend = new Search();
					friend.setObjType(1); // 属于人脉
					friend.setSearchObj(friendInfo);
					searchs.add(friend);
				}
			}

			// Once contacts are ready, filters groups and messages with the same text and notifies
			// the listener, so the listener hears of results only after the lookup returns.
			startSearch(mSearchData);
		}
	};

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			messageService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			messageService = ((MessageService.MessageServiceBinder) service)
					.getMessageService();
		}
	};

	/**
	 * A successful result for request code 0 is passed on to this activity's caller and closes the
	 * search.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * 开始搜索
	 */
	public List<Search> startSearch(String searchTxt) {
		mData = searchTxt;
		getmDataSub(searchTxt);
		if (mOnGetSearchesDate != null) {
			mOnGetSearchesDate.onGotSearchesData(searchs, searchs2, searchs3);
		}
		return searchs;
	}

	private String mSearchData;

	/**
	 * 人脉
	 */
	public void searchUserData(String searchTxt) {
		// Saved so that myhandler can run startSearch with the same text once the lookup returns.
		// With no current user, the method returns without searching or notifying.
		mSearchData = searchTxt;
		User user = ((QEApp) getApplication()).getCurrentUser();
		if (user == null) {
			return;
		}
		EnterpriseVoice enterpriseVoice = new EnterpriseVoice();
		enterpriseVoice.setCondition(searchTxt);
		enterpriseVoice.setPageIndex(0);
		ThreadManager.getInstance().createSinglePool()
				.execute(new Runnable() {
					@Override
					public void run() {
						// Obtaining the message from myhandler targets it at the main thread,
						// where handleMessage rebuilds the contacts.
						Message msg = myhandler.obtainMessage();

						Bundle bundle = new Bundle();
						bundle.putSerializable("enterpriseVoices", (Serializable) EnterpriseVoiceActivity.findEnterpriseVoices(
								user, enterpriseVoice, "empInfo!findFriendInfoAndroid.action", FriendInfo.class));
						msg.setData(bundle);
						myhandler.sendMessage(msg);
					}
				});
	}

	/**
	 * Clears the contacts and refilters groups and messages, but unlike startSearch it does not
	 * notify the listener.
	 */
	Runnable eChanged = new Runnable() {

		@Override
		public void run() {
			String s = mData;

			searchs.clear();

			getmDataSub(s);

		}

	};

	/**
	 * A group matches when its name contains s or its positive id, written in decimal, starts with
	 * s. For example, id 12345 matches "123" but not "234". An empty s matches every group with a
	 * non-empty name or a positive id. s must not be null, because String.contains throws on null.
	 */
	private void getmDataSub(String s) {
		searchs2.clear();
		searchs3.clear();
		int len = allTeam.size();
		for (int i = 0; i < len; i++) {
			TeamInfo team = allTeam.get(i);
			String teamName = team.getTeamName();
			Long teamID = team.getImTeamId();
			Boolean isName = false;
			Boolean isID = false;

			if (null != teamName && !"".equals(teamName)
					&& teamName.contains(s)) {
				isName = true;
			}
			if (null != teamID && teamID.intValue() > 0 && teamID.toString().indexOf(s) == 0) {
				isID = true;
			}

			if (isName || isID) {
				Search tag = new Search();
				tag.setObjType(2); // 属于群聊
				tag.setSearchObj(team);
				searchs2.add(tag);
			}
		}

		if (allMsg != null) {
			int msha = allMsg.size();
			for (int i = 0; i < msha; i++) {
				MessageInfo mi = allMsg.get(i);
				Integer typei = mi.getMsgType();
				String msg = mi.getMsgDetail();
				Boolean typeb = false;
				// The message text is checked only for types 0 and 1. A message that fails this
				// falls back to its friend's fields (type 0) or its group's fields (type 1).
				if (null != msg && msg.contains(s)
						&& typei.intValue() < 2) {
					typeb = true;
				}

				if (!typeb && typei.intValue() == 0) {
					String realName = mi.getFriend().getFriendName();
					String note = mi.getFriend().getFriendNote();
					String mail = mi.getFriend().getFriendMail();

					if (null != realName && !"".equals(realName)
							&& realName.contains(s)) {
						typeb = true;
					}

					if (null != note && !"".equals(note) && note.contains(s)) {
						typeb = true;
					}

					if (null != mail && !"".equals(mail) && mail.contains(s)) {
						typeb = true;
					}
				} else if (!typeb && 1 == typei.intValue()) {
					String realName = mi.getTeamInfo().getTeamName();
					Long realID = mi.getTeamInfo().getImTeamId();

					if (null != realName && !"".equals(realName)
							&& realName.contains(s)) {
						typeb = true;
					}

					if (null != realID && realID.intValue() > 0
							&& realID.toString().indexOf(s) == 0) {
						typeb = true;
					}
				}
				if (typeb) {
					Search tag = new Search();
					tag.setObjType(3); // 属于信息
					tag.setSearchObj(mi);
					searchs3.add(tag);
				}
			}
		}
	}

	public void canlOnClick(View v) {
		finish();
	}

	/**
	 * The row's kind comes from the tag on child_text2 and the result object from the tag on
	 * child_text; a non-numeric kind tag throws from parseInt.
	 */
	public void itemOnClick(View v) {
		TextView tv = (TextView) v.findViewById(R.id.child_text);
		TextView tv2 = (TextView) v.findViewById(R.id.child_text2);
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		int type = Integer.parseInt(tv2.getTag().toString());

		switch (type) {
			/** 来自人脉 **/
			case 1:
				FriendInfo frienInfo = (FriendInfo) tv.getTag();
				List<FriendInfo> mFriendInfos = new ArrayList<FriendInfo>();
				for (int i = 0; i < ((QEApp) this.getApplication())
						.getFriendInfos().size(); i++) {
					mFriendInfos.add(((QEApp) this.getApplication())
							.getFriendInfos().get(i));
				}
				mIsMyFriend = false;
				for (int i = 0; i < mFriendInfos.size(); i++) {
					// A match on im id with any of the app's friends makes the contact a friend;
					// the copy above holds the same entries as getFriendInfos().
					if ((mFriendInfos.get(i).getFriendImid().equals(frienInfo
							.getFriendImid()))) {
						mIsMyFriend = true;
						break;
					}
				}

				if (mIsMyFriend == true) {
					toOpenEmpChat(intent, mBundle, frienInfo);
				} else {
					toAddFriend(frienInfo);
				}
				break;
			case 2:
				/** 来自圈子 **/
				TeamInfo teamInfo = (TeamInfo) tv.getTag();
				intent
						.setClass(SearchActivity.this,
								TeamInfoActivity.class);
				mBundle.putSerializable("team", teamInfo);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mBundle);
				startActivity(intent);
				break;
			case 3:
				/** 来自信息 **/
				MessageInfo message = (MessageInfo) tv.getTag();
				// 好友信息暂不跳转，群信息打开群聊
				if (message.getMsgType() != 0) {
					intent.setClass(SearchActivity.this,
							ChatTeamActivity.class);
					mBundle.putSerializable("team", message.getTeamInfo());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				break;
		}
	}

	private void toOpenEmpChat(Intent intent, Bundle mBundle,
							   FriendInfo frienInfo) {
		intent.setClass(this, ChatNewActivity.class);
		mBundle.putSerializable(ChatNewActivity.FRIEND_INFO, frienInfo);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

    /**
     * 发起添加到好友
     */
    private void toAddFriend(FriendInfo friendInfo) {
        // Replacing mUserDO redirects the receiver to this contact. The numeric im id is used when
        // present; otherwise the string form is parsed, and if that fails the id stays unset while
        // the request is still sent.
        mUserDO = new UserDO();
		if (friendInfo.getFriendImid() != null) {
			mUserDO.setImId(friendInfo.getFriendImid());
		} else {
			try {
				int intimid = Integer.parseInt(friendInfo.getFriendImId());
				mUserDO.setImId((long) intimid);
			} catch (NumberFormatException e) {
				QELog.e("Exception", e);
			}

		}
        mUserDO.setEmpName(friendInfo.getFriendName());
        mUserDO.setEmpNo(friendInfo.getFriendNo());
        mUserDO.setEmpDept(friendInfo.getFriendDept());
        mUserDO.setEmpHead(friendInfo.getFriendHead());
        mUserDO.setGroupName("我的好友");
        try {
            // Throws a NullPointerException if the service has not yet connected, since
            // messageService is assigned only in onServiceConnected.
            messageService.sendMessage(mUserDO, 259);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setOnGetSearchesDate(OnGetSearchesDate onGetSearchesDate) {
		mOnGetSearchesDate = onGetSearchesDate;
	}

	@Override
	protected void onDestroy() {
		// Undoes the bind and the receiver registration made in initView.
		unbindService(conn);
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
	}
}
