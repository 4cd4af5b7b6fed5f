/*
 * Shows one group's details: its name, its description, a grid of its members, and buttons to
 * leave or dismiss the group. onCreate wires the views, binds MessageService, registers a local
 * broadcast receiver, and then initData merges the group passed in the intent with its stored row,
 * decides whether the current user is the owner and loads members from TeamMemberDB. The grid is
 * rebuilt by loadLocalTeamNumbers from several paths: the bus event that rewrites the member table
 * on a worker thread, the TEAM_UPDATE_INFO and join-alert broadcasts, and results from child
 * screens. Leaving or dismissing sends a request through the bound service, and the acknowledging
 * broadcast runs dismissTeam, which clears local data and finishes. The shared team object is read
 * by almost every method and is modified by initData, loadLocalTeamNumbers, onActivityResult and
 * dismissTeam.
 */
package com.pelrolio.palmtop.activity.team;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.actvity.TeamMoreChatact;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.activity.team.TeamInfoUpdateActivity;
import com.prinero.life.adapter.team.TeamInfoGridViewAdapter;
import com.prinero.life.lib.utils.DisplayUtil;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.component.MessageService.MessageServiceBinder;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * TeamInfoActivity 查看群信息，显示所有成员
 */
public class TeamInfoActivity extends BaseActivity implements
		OnClickListener, OnDismissListener {
	private static final String TAG = TeamInfoActivity.class.getSimpleName();
	private LinearLayout llAllNumbers;

	/**
	 * llTeamManager is shown only to the group owner; the name and description rows open editors
	 * only for the owner.
	 */
	private LinearLayout llTeamName, llTeamContent, llTeamManager;
	private TextView tvTeamName, tvTeamContent, tvCount;
	private GridView gridView;
	private Button addMsg, deleteOrBack;
	/**
	 * The group being shown, first taken from the "team" extra. It is replaced wholesale on a
	 * request-2 result, and loadLocalTeamNumbers writes its member count and id list back into it.
	 */
	private TeamInfo team;
	private TeamMemberDB memberDB;
	/**
	 * Backs the grid adapter; it is cleared and refilled in place on each reload and holds at most
	 * 44 users.
	 */
	private ArrayList<User> members = new ArrayList<User>();
	private User me;
	private MessageService messageService;
	private Intent mServiceIntent;
	/**
	 * Inflated once in initViews; each popup built by showPop wraps this same view.
	 */
	private View menu;
	private PopupWindow pWindow;
	/**
	 * Set true when the popup is shown and reset to false by onDismiss.
	 */
	private boolean isShow;
	/**
	 * True only when the group's owner id equals the current user's id. It selects the dismiss or
	 * quit label, the dialog text and the request type, and it gates the name and description
	 * editors.
	 */
	private boolean isTeamManager;
	private TeamInfoGridViewAdapter adapter;
	private String isView;
	private QEApp mQeApp;
	private List<List<TeamInfo>> childData = new ArrayList<List<TeamInfo>>();
	private int numberNum = 0;
	/**
	 * Starts at 3 and is overwritten with the group's status just before the invite screen is
	 * opened.
	 */
	private int chatType = 3;

	// 获取群成员列表后保存到本地数据库，再刷新界面
	@Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_TEAM_NUMBER")
	Action1<String> action1 = new Action1<String>() {
		@Override
		public void call(String s) {
			// Receives the raw JSON response. It returns without touching anything on empty text,
			// a null bean, a non-zero code or an empty user list, so an empty answer never wipes
			// the stored members.
			LogUtils.i(TAG, "call: 获取群成员列表：" + s);
			if (TextUtils.isEmpty(s)) {
				return;
			}
			ResponseBean bean = JSON.parseObject(s, ResponseBean.class);
			if (bean == null || bean.getCode() != 0) {
				return;
			}
			final List<User> userList = JSON.parseArray(bean.getData(), User.class);
			if (userList == null || userList.size() <= 0) {
				return;
			}
			LogUtils.i(TAG, "call: 获取群成员列表(数量)： " + userList.size());
			try {
				// Sets the count at once; loadLocalTeamNumbers later resets it from the number of
				// rows actually stored.
				team.setUserCount(userList.size());
				// The database rewrite runs off the main thread; the handler brings the reload
				// back to the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							TeamMemberDB db = new TeamMemberDB(app.getApplicationContext());
							db.open();
							// All rows for the group are deleted before inserting, so afterwards
							// the table mirrors the server list and removed members disappear.
							db.delByTeamId(team);
							for (int i = 0; i < userList.size(); i++) {
								TeamMembers members = new TeamMembers();
								User user = userList.get(i);
								// A null entry still produces a row, carrying only the group id
								// and status 0.
								if (user != null) {
									members.setImId(user.getImId());
									if (!TextUtils.isEmpty(user.getEmpName())) {
										members.setEmpName(user.getEmpName() + "");
									} else {
										members.setEmpName("");
									}
									// Concatenating with "" turns a null field into the text
									// "null"; only the name is checked for emptiness first, so
									// only it is stored as "" instead.
									members.setEmpAddr(user.getEmpAddr() + "");
									members.setEmpTel(user.getEmpMPhone() + "");
									members.setEmpSex(user.getEmpSex() + "");
									members.setEmpDept(user.getEmpDept() + "");
									members.setEmpHead(user.getEmpHead() + "");
								}
								members.setImTeamId(team.getImTeamId());
								// Status 0 matches the filter passed to fetchByTeamId in
								// loadLocalTeamNumbers, so rows written here are the ones read
								// back.
								members.setStatus(0);
								db.createUser(members);
							}
							db.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Sent even when the write threw, so the screen reloads whatever ended up
						// stored.
						handler.sendEmptyMessage(1);
					}
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Built on the thread that creates the activity, so what 1 reloads the member grid on the UI
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				loadLocalTeamNumbers();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_info);
		// initViews must run before initData, which writes into the views it looks up.
		initViews();
		bindService();
		initData();
	}

	private void bindService() {
		mServiceIntent = new Intent(this, MessageService.class);
		bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);

		// Listens for the two leave acknowledgements, member-list updates and join alerts; the
		// receiver is unregistered in onDestroy.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("TEAM_DISMISS_ACK");
		filter1.addAction("TEAM_QUIT_ACK");
		// 更新群成员列表
		filter1.addAction("TEAM_UPDATE_INFO");
		// 收到有人加群的提醒
		filter1.addAction("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter1);
	}

	/**
	 * messageService stays null until the bind completes and returns to null on disconnect;
	 * quitOrDeleteTeam sends through it.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			messageService = null;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder arg1) {
			messageService = ((MessageServiceBinder) arg1)
					.getMessageService();
		}
	};

	private void initViews() {
		findViewById(R.id.goBack).setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.team_info_gridView);

		addMsg = (Button) findViewById(R.id.imageButton1);
		deleteOrBack = (Button) findViewById(R.id.imageButton2);

		llAllNumbers = (LinearLayout) findViewById(R.id.team_info_llAllNumbers);
		llTeamContent = (LinearLayout) findViewById(R.id.team_info_llTeamContent);
		llTeamName = (LinearLayout) findViewById(R.id.team_info_llTeamName);
		llTeamManager = (LinearLayout) findViewById(R.id.team_info_llTeamManager);

		tvTeamContent = (TextView) findViewById(R.id.team_info_tvContent);
		tvTeamName = (TextView) findViewById(R.id.team_info_tvName);
		tvCount = (TextView) findViewById(R.id.team_info_tvCount);

		llAllNumbers.setOnClickListener(this);
		llTeamName.setOnClickListener(this);
		llTeamContent.setOnClickListener(this);
		llTeamManager.setOnClickListener(this);

		initGridView();

		findViewById(R.id.menuBtn).setOnClickListener(this);
		menu = getLayoutInflater().inflate(R.layout.team_menu_box2, null);
		menu.findViewById(R.id.menu_exportChatRecord).setOnClickListener(this);

		// 查看状态下隐藏之按钮
		isView = getIntent().getStringExtra("isView");
		// Only the value "Y" hides the join button and restyles the leave button white on a
		// rounded background; any other value leaves both as laid out.
		if ("Y".equals(isView)) {
			addMsg.setVisibility(View.GONE);
			deleteOrBack.setVisibility(View.VISIBLE);
			deleteOrBack.setTextColor(Color.WHITE);
			deleteOrBack.setBackgroundResource(R.drawable.rounded_btn);
		}
		addMsg.setText("参与群聊");
		addMsg.setOnClickListener(this);
		deleteOrBack.setOnClickListener(this);
	}

	private void initGridView() {
		// Five columns; the code treats the last cell as the invite entry, not a member.
		gridView.setNumColumns(5);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == (adapter.getCount() - 1)) {
					LogUtils.i(TAG, "onItemClick: 点击了邀请好友。。");
					// A second tap within 2000 ms is ignored, so only one invite screen opens.
					if (SystemUtil.isFastDoubleClick(2000)) {
						return;
					}
					// An add method of 0 blocks invites, and 500 members is the ceiling: with a
					// user count of 500 the toast shows and nothing opens.
					if (team.getAddMethod() == 0) {
						T.showShort(mActivity, "该群不允许加入");
						return;
					}
					if (team.getUserCount() >= 500) {
						T.showShort(mActivity, "已达到该群最大人数上限");
						return;
					}
					// 邀请别人-需要查看该群所有的好友并且排除群内好友
					chatType = team.getTeamStatus();
					TeamMoreChatact.startActivity(mActivity, team, chatType);
				} else {
					// Any other cell is a member. Its User fields are copied into a FriendInfo
					// whose imId is the current user and whose friendImid is the tapped member.
					User u = (User) adapter.getItem(position);
					LogUtils.i(TAG, "onItemClick: "+u.getImId());
					FriendInfo info = new FriendInfo();
					info.setImId(app.getCurrentUser().getImId());
					info.setFriendAddr(u.getEmpAddr());
					info.setFriendDept(u.getEmpDept());
					info.setFriendEname(u.getEmpEname());
					info.setFriendHead(u.getEmpHead());
					info.setFriendImid(u.getImId());
					info.setFriendMail(u.getEmpMail());
					info.setFriendName(u.getEmpName());
					info.setFriendNote(u.getEmpNote());
					info.setFriendSex(u.getEmpSex());
					info.setFriendTel(u.getEmpMPhone());
					info.setBuildingName(u.getBuildingName());
					info.setHouseNum(u.getHouseNum());

					final Intent intent = new Intent();
					intent.setClass(mActivity, FriendInfoActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("friend", info);
					b.putSerializable("team", team);
					LogUtils.i("","itemOnClick: "+info.getFriendImid()+"\n  "+app.getCurrentUser().getImId());
					// Tapping your own avatar adds isMe so the profile screen can tell it is you.
					if(info.getFriendImid().equals(app.getCurrentUser().getImId())){
						b.putBoolean("isMe", true);
					}
					b.putInt("fromType", 1);
					intent.putExtras(b);
					// An OUT_TEAM_CODE result from this request makes onActivityResult broadcast
					// TEAM_UPDATE_INFO so the member list is reloaded.
					startActivityForResult(intent, 77);
				}

			}
		});
	}

	private void initData() {
		mQeApp = (QEApp) getApplication();
		me = mQeApp.getCurrentUser();
		Intent intent = getIntent();
		// If this extra is missing, the lookup below throws inside the try, the exception is
		// logged and dbTeam stays null.
		team = (TeamInfo) intent.getSerializableExtra("team");
		TeamInfo dbTeam = null;
		isView = intent.getStringExtra("isView");

		try {
			TeamDB teamDB = new TeamDB(mActivity);
			teamDB.open();
			dbTeam = teamDB.findTeamByTeamId(team.getImTeamId() + "", currentUser.getImId() + "");
			teamDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The stored row overrides the intent's add method, name, description and limit, since
		// edits saved through updateTeamDB land there.
		if (dbTeam != null && team != null) {
			LogUtils.i(TAG, "群信息：intent：" + team.toString() + "   数据库：" + dbTeam.toString());
			team.setAddMethod(dbTeam.getAddMethod());
			team.setTeamName(dbTeam.getTeamName() + "");
			team.setTeamDesc(dbTeam.getTeamDesc() + "");
			team.setLimit(dbTeam.getLimit());
		}

		// 判断是否是群主
		if (team != null) {
			LogUtils.i(TAG, "initData: 群信息：" + team.toString());
			try {
				// Ownership means the group's owner id equals the current user's id; a null owner
				// id leaves isTeamManager false.
				if (team.getImId() != null && team.getImId().equals(me.getImId())) {
					isTeamManager = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 设置群名称
			if (!TextUtils.isEmpty(team.getTeamName())) {
				tvTeamName.setText(team.getTeamName() + "");
			}
			// 设置群描述
			setTeamDesc();
		}

		// With a null team this still runs, using the not-owner label and hiding the management
		// row.
		if (isTeamManager) {
			deleteOrBack.setText("解散群");
			llTeamManager.setVisibility(View.VISIBLE);
		} else {
			deleteOrBack.setText("退出群");
			llTeamManager.setVisibility(View.GONE);
		}

		// 加载群成员
		loadLocalTeamNumbers();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * loadLocalTeamNumbers加载本地群成员
	 */
	private void loadLocalTeamNumbers() {
		// Without a group there is nothing to query or count.
		if (team == null) {
			return;
		}
		ArrayList<User> teamUsers = null;
		try {
			memberDB = new TeamMemberDB(this);
			memberDB.open();
			// Only rows with status 0 are read, the same status the bus handler writes.
			teamUsers = memberDB.fetchByTeamId(team.getImTeamId() + "", 0);

			memberDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer sb = new StringBuffer();
		// When no rows come back, the grid and adapter are left as they were and the label shows
		// the count the group already had.
		if (teamUsers != null && teamUsers.size() > 0) {
			// The count is the full stored number, not the capped number shown in the grid.
			team.setUserCount(teamUsers.size());
			// 讲群主放在第一个。。。
			Long manager = team.getImId();
			ArrayList<User> us = new ArrayList<User>();
			ArrayList<User> list = new ArrayList<User>();
			for (int i = 0; i < teamUsers.size(); i++) {
				try {
					if (teamUsers.get(i) != null && teamUsers.get(i).getImId() != null
							&& manager != null) {
						// 群主放在第一个
						if (teamUsers.get(i).getImId().equals(manager)) {
							us.add(0, teamUsers.get(i));
						} else {
							us.add(teamUsers.get(i));
						}
						// 显示自己的头像
						if (teamUsers.get(i).getImId().equals(currentUser.getImId())) {
							teamUsers.get(i).setEmpHead(currentUser.getEmpHead() + "");
						}
						// Builds an "id#id#…" string from every kept member, including those
						// beyond the grid cap, and stores it on the group through setListF.
						sb.append(teamUsers.get(i).getImId() + "#");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// ----------- 群成员最多显示44个，并显示查看全部成员入口
			if ((us.size()) >= 44) {
				for (int i = 0; i < 44; i++) {
					list.add(us.get(i));
				}
				us.clear();
				us.addAll(list);
				llAllNumbers.setVisibility(View.VISIBLE);
			}
			team.setListF(sb.toString());

			members.clear();
			members.addAll(us);

			// A fresh adapter is attached on each reload, over the same members list.
			adapter = new TeamInfoGridViewAdapter(this, this.members);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		tvCount.setText("(" + team.getUserCount() + ")");

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.goBack:// 返回
			finish();
			break;
		// Joining the chat just closes this screen and returns to whatever opened it.
		case R.id.imageButton1:// ---- 参与群聊
			finish();
			break;
		case R.id.imageButton2:// ---- 退出群
			if (team != null) {
				quitTeam();
			}
			break;
		case R.id.menuBtn:// ---- 菜单项
			showPop(v);
			break;
		case R.id.menu_exportChatRecord:// ---- 清空聊天记录
			deleteTeamMessage();
			// The popup closes right after the clear dialog is set up; the deletion itself runs in
			// the dialog's listener.
			pWindow.dismiss();
			break;
		case R.id.team_info_llAllNumbers:// ---- 查看群全部成员
			intent = new Intent();
			intent.setClass(this, TeamUserListActivity.class);
			intent.putExtra("team", team);
			intent.putExtra("select_user", "N");
			startActivityForResult(intent, 1);
			break;
		case R.id.team_info_llTeamName:// --- 群名称
			if (!isTeamManager) {
				T.showShort(mActivity, "只有群主才能修改群名称");
				return;
			}
			// Request 11 opens the editor for the name (last argument 0) or the description (1);
			// onActivityResult handles result 11 by that same fromType.
			TeamInfoUpdateActivity.skipActivityForResult(mActivity, team,
					tvTeamName.getText().toString(), 11, 0);
			break;
		case R.id.team_info_llTeamContent:// ---- 群内容
			if (!isTeamManager) {
				T.showShort(mActivity, "只有群主才能修改群公告");
				return;
			}
			TeamInfoUpdateActivity.skipActivityForResult(mActivity, team,
					tvTeamContent.getText().toString(), 11, 1);
			break;
		case R.id.team_info_llTeamManager:// ---- 群管理
			// Request 0: a RESULT_OK result from the management screen is passed up in
			// onActivityResult and this screen closes.
			TeamManageActivity.skipActivityFroResult(mActivity, team, 0);
			break;
		default:
			break;
		}

	}

	// ============ 底部菜单项 ===================
	/**
	 * deleteTeamMessage清空群聊天记录
	 */
	private void deleteTeamMessage() {
		if (team == null) {
			return;
		}
		DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除聊天信息
				TeamMsgDB dB = new TeamMsgDB(mActivity);
				dB.open();
				// Every stored message is loaded first so its local media files can be removed
				// before the rows go.
				ArrayList<TeamMessage> teamMessages = dB.selectAllPage(team.getImTeamId()
						+ "");
				if (teamMessages != null && teamMessages.size() > 0) {
					for (int i = 0; i < teamMessages.size(); i++) {
						TeamMessage message = teamMessages.get(i);
						if (message != null) {
							// 本地保存的文件
							String imgPath = message.getLocalImg();
							String viPath = message.getLocalVideo();
							String vioPath = message.getLocalVoice();
							// The else-if chain deletes at most one file per message: the image if
							// it has one, otherwise the video, otherwise the voice file.
							if (!TextUtils.isEmpty(imgPath)) {
								File file = new File(imgPath);
								if (file.exists())
									file.delete();
							} else if (!TextUtils.isEmpty(viPath)) {
								File file = new File(viPath);
								if (file.exists())
									file.delete();
							} else if (!TextUtils.isEmpty(vioPath)) {
								File file = new File(vioPath);
								if (file.exists())
									file.delete();
							}
						}
					}
				}
				// Removes the group's rows for the current user only.
				dB.delAllMessageByTeamId(team.getImTeamId() + "", currentUser.getImId() + "");
				dB.close();

				// 更新最新消息列表
				MessageListDB messageListDB = new MessageListDB(mActivity);
				messageListDB.open();
				MessageInfo r = new MessageInfo();
				r.setSendImId(team.getImTeamId());
				r.setRecvImId(currentUser.getImId());
				r.setMsgType(1);
				// The conversation-list entry of type 1 for this group is kept, but its detail is
				// blanked, so the conversation stays listed with an empty preview.
				r = messageListDB.fetchMsgByMsgTypeAndSender(r);
				if (r != null) {
					// 清空聊天信息列表
					r.setMsgDetail("");
					messageListDB.updateMessageInfo(r);
				}
				messageListDB.close();
				T.showShort(mActivity, "清空成功");
				// 更新聊天界面中聊天列表
				Intent intent = new Intent();
				// Carries the group id so any open chat view for this group can clear its list.
				intent.setAction("CLEAR_MESSAGE_ACTION");
				intent.putExtra("teamOrFriendId", team.getImTeamId() + "");
				LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
			}
		});

	}

	/**
	 * showPop列出菜单项
	 *
	 * @param v
	 */
	private void showPop(View v) {
		// Builds a new popup on each call around the shared menu view; the dismiss listener keeps
		// isShow in step.
		pWindow = new PopupWindow(menu, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		pWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ui_bg)));
		pWindow.setOutsideTouchable(true);
		pWindow.setFocusable(true);
		pWindow.setOnDismissListener(this);
		if (pWindow != null) {
			if (!isShow) {
				System.out.println("打开了");
				pWindow.showAsDropDown(v, 0, 5);
				isShow = true;
			} else {
				pWindow.dismiss();
			}
		}
	}

	/**
	 * quitTeam退出群
	 */
	private void quitTeam() {
		// The dialog is 80% of the display width, so on a 1080-px-wide display it is 864 px.
		final MyAlertDialog ad = new MyAlertDialog(this,
				(int)(getWindowManager().getDefaultDisplay().getWidth() * 0.8));
		ad.setTitle(getString(R.string.hint));
		if (isTeamManager) {
			// The "%%" placeholder in the string resource is replaced with the group name.
			ad.setMessage(getString(R.string.dismiss_team).replace("%%",
					team.getTeamName()));
		} else {
			ad.setMessage(getString(R.string.exit_team).replace("%%",
					team.getTeamName()));
		}
		ad.setNegativeButton(getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		ad.setPositiveButton(getString(R.string.sure), new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming only sends the request; local cleanup waits for the TEAM_DISMISS_ACK
				// or TEAM_QUIT_ACK broadcast handled by dismissTeam.
				quitOrDeleteTeam();
				ad.dismiss();
			}
		});
	}

	/**
	 * Holds the message type chosen on the latest quitOrDeleteTeam call.
	 */
	private int type;

	private void quitOrDeleteTeam() {
		TeamPojo pojo = new TeamPojo();
		// The pojo carries the group id as an int, along with the group name, the sender's name
		// and a type byte of 0.
		pojo.setUiGroupID(team.getImTeamId().intValue());
		pojo.setSzTeamName(team.getTeamName() + "");
		pojo.setSzMemberName(currentUser.getEmpName() + "");
		pojo.setSzType((byte) 0);

		// 判断是否为群主
		if (isTeamManager) {
			// The owner sends one type code and every other member sends the other, matching the
			// dismiss and quit labels set in initData.
			type = 526;
		} else {
			type = 529;
		}
		try {
			// A RemoteException is only logged; no acknowledgement arrives, so the screen stays
			// open.
			messageService.sendMessage(pojo, type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes both registrations made in bindService.
		unbindService(conn);
		// 取消广播接收者
		if (mBroadcastReceiver != null && mLocalBroadcastManager != null) {
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null) {
				return;
			}
			String action = intent.getAction();
			LogUtils.i(TAG, "群信息页面 接收: " + action);
			if (action.equals("TEAM_DISMISS_ACK")) {// --- 解散群
				// Both acknowledgements carry the group id under "dismissTeamId", read as 0 if
				// absent.
				int teamId = intent.getIntExtra("dismissTeamId", 0);
				dismissTeam(1, teamId);
			} else if (action.equals("TEAM_QUIT_ACK")) {// ---
				// 退出群成功
				int teamId = intent.getIntExtra("dismissTeamId", 0);
				dismissTeam(2, teamId);
			} else if (action.equals("TEAM_UPDATE_INFO")) {
				// 数据库查询群成员
				loadLocalTeamNumbers();
			} else if (action.equals("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION")){
				LogUtils.i(TAG,"onReceive: 接收到了有人加群的消息....");
				loadLocalTeamNumbers();
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from request 0 is forwarded to this screen's caller with the same data, and
		// the screen closes.
		if(requestCode == 0 && resultCode == RESULT_OK){
			setResult(RESULT_OK,data);
			finish();
		}
		// Request 2 replaces the whole group object with the returned one and saves it.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// 传入群信息--
			team = (TeamInfo) data.getSerializableExtra("team");
			// 更新群信息
			updateTeamDB(team);
		}else if(requestCode == 34 && resultCode == 34){
			// 有人加群
			Intent intent1 = new Intent();
			intent1.setAction("TEAM_UPDATE_INFO");
			mLocalBroadcastManager.sendBroadcast(intent1);
			//保存一条消息：我添加了  拼接我添加的人
			TeamMessage message = addUserToTeam(data);
			Intent intent2 = new Intent("com.pelrolio.palmtop.message_team_ACTION");
			intent2.putExtra("message", message);
			mLocalBroadcastManager.sendBroadcast(intent2);
		} else if (requestCode == 11 && resultCode == 11) {
			// fromType picks which field changed; msg + "" turns a null message into the text
			// "null".
			int fromType = data.getIntExtra("fromType", -1);
			String msg = data.getStringExtra("msg");
			if (fromType == 0) {// 群名称
				tvTeamName.setText(msg+"");
				team.setTeamName(msg+"");

				// 更新聊天界面
				Intent intent = new Intent();
				// The broadcast carries the group id for chat screens, and it also reaches this
				// activity's own receiver, which reloads the members.
				intent.setAction("TEAM_UPDATE_INFO");
				intent.putExtra("teamId", team.getImTeamId());
				mLocalBroadcastManager.sendBroadcast(intent);
			} else if (fromType == 1) {// 群内容描述
				tvTeamContent.setText(msg+"");
				team.setTeamDesc(msg+"");
				setTeamDesc();
			}
			// Both the name branch and the description branch are persisted.
			updateTeamDB(team);
		}else if(requestCode == 77 &&
				resultCode == FriendInfoActivity.OUT_TEAM_CODE){
			// A member removed from the profile screen makes the member list reload through this
			// activity's own receiver.
			Intent intent1 = new Intent();
			intent1.setAction("TEAM_UPDATE_INFO");
			mLocalBroadcastManager.sendBroadcast(intent1);
			LogUtils.i(TAG,"群人数：intent："+team.getUserCount()+" 踢出人数："+1);
		}
	}

	private TeamMessage addUserToTeam(Intent intent){
		// Builds the tip text from the chosen names. ["A", null] gives 我添加了 A,"未命名,"进入该群聊; an
		// empty or missing list gives 我添加了 进入该群聊.
		ArrayList<String> names = intent.getStringArrayListExtra("selectNames");
		StringBuffer sb = new StringBuffer();
		sb.append("我添加了 ");
		if (names != null && names.size() > 0) {
			for (int i = 0;i<names.size();i++) {
				String name = names.get(i);
				// The literal string "null" counts as a missing name, the same as an empty one.
				if(TextUtils.isEmpty(name) || "null".equals(name)){
					sb.append("\"未命名,\"");
				}else{
					sb.append(names.get(i)+",");
				}
			}
			LogUtils.i(TAG,"群人数：intent："+team.getUserCount()+
					" 新增人数："+names.size());
		}
		sb.append("进入该群聊");
		LogUtils.i(TAG, "onActivityResult:邀请加人回调： " + names);

		// 保存文字
		TeamMsgDB teamMsgDB = new TeamMsgDB(this);
		TeamMessage message2 = new TeamMessage();
		message2.setTeamId(team.getImTeamId());
		message2.setCurrentUserImId(currentUser.getImId() + "");
		message2.setSendEmpId(currentUser.getImId());
		message2.setMsg(sb.toString() + "");
		message2.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
		// The id comes from TimeUtils.getCurrentTimeAndRandom, and the send time is now.
		message2.setMsgId(TimeUtils.getCurrentTimeAndRandom());
		message2.setSendTime(new Date().getTime());
		teamMsgDB.createTeamMsg(message2);

		// 更新外面的视图
		MessageListDB messageListDB = new MessageListDB(this);
		MessageInfo r = new MessageInfo();
		r.setSendImId(team.getImTeamId());
		r.setRecvImId(currentUser.getImId());
		r.setMsgType(1);

		messageListDB.open();
		// If a conversation row exists, its preview becomes the tip, its count rises by one (3
		// becomes 4) and its date becomes now; otherwise a new type-1 row is created with a count
		// of 1.
		r = messageListDB.fetchMsg(r);
		if (r != null) {
			// 更新消息列表
			r.setMsgDetail(message2.getMsg());
			r.setMsgNum(r.getMsgNum() + 1);
			r.setSendDate(new Date().getTime());
			messageListDB.updateMessageInfo(r);
		} else {
			// 新创建一条消息
			r = new MessageInfo();
			r.setSendImId(team.getImTeamId());
			r.setRecvImId(currentUser.getImId());
			r.setMsgDetail(message2.getMsg());
			r.setSendDate(new Date().getTime());
			r.setMsgNum(1);
			r.setMsgType(1);
			messageListDB.createMessageInfo(r);
		}
		return message2;
	}

	/**
	 * setTeamDesc设置群描述
	 */
	private void setTeamDesc(){
		// An empty description shows the placeholder 未设置.
		if(TextUtils.isEmpty(team.getTeamDesc())){
			tvTeamContent.setText("未设置");
		}else{
			tvTeamContent.setText(team.getTeamDesc() + "");
		}
		// Measuring with UNSPECIFIED gives the text's natural single-line width. With a 1080-px
		// screen, an 85 dp margin of 255 px at 3x density and a 900-px text, 1155 > 1080, so the
		// text is left-aligned.
		int dp = DisplayUtil.dip2px(mActivity, 85.0F);
		int screenWidth = QEApp.WIDTH;
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		tvTeamContent.measure(widthSpec, widthSpec);
		int tvDescribeWidth = tvTeamContent.getMeasuredWidth();
		LogUtils.i(TAG,"initData: "+"屏幕："+screenWidth+"   内容："+
				tvDescribeWidth+"   边距："+dp);
		// 内容放不下时左对齐，否则右对齐
		if(tvDescribeWidth + dp > screenWidth){
			tvTeamContent.setGravity(Gravity.LEFT);
		}else{
			tvTeamContent.setGravity(Gravity.RIGHT);
		}

	}
	/**
	 * Writes the given group through TeamDB.createTeam; failures are only logged.
	 */
	private void updateTeamDB(TeamInfo team) {
		try {
			TeamDB teamDB = new TeamDB(this);
			teamDB.open();
			teamDB.createTeam(team);
			teamDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDismiss() {
		isShow = false;
	}

	@Override
	public void finish() { 
		super.finish(); 
	}

	/**
	 * dismissTeam 退出群或者群解散群操作
	 * 
	 * @param flag
	 *            1:解散群 2：退出群
	 */
	private void dismissTeam(int flag, int teamId) {
		// Both flag values run the same steps: remove the conversation entry, delete local data,
		// notify listeners and finish.
		try {
			if (team == null) {
				return;
			}
			MessageListDB messageListDB;
			MessageInfo rs;// 最新消息的一条
			// 更新聊天界面中的消息列表
			messageListDB = new MessageListDB(this);
			rs = new MessageInfo();
			rs.setRecvImId(currentUser.getImId());
			// The id comes from the broadcast, so it is 0 when the extra is missing.
			rs.setSendImId((long)teamId);
			messageListDB.open();
			messageListDB.delMessageBySenderIDByMsgType(rs, 1);
			messageListDB.close();
			// The group's id is set to the acknowledged id so that deleteTeam removes that group.
			team.setImTeamId((long)teamId);
			deleteTeam(team);

			LocalBroadcastManager.getInstance(app).sendBroadcast(
					new Intent("com.pelrolio.palmtop.message_ACTION"));
			Intent intent = new Intent();
			// Finishes with RESULT_OK and an empty intent for whichever screen started this one
			// for a result.
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteTeam 删除数据库中群和群成员和群信息
	 * 
	 * @param t
	 */
	private void deleteTeam(TeamInfo t) {
		// Deletes the members, then the messages, then the group row, and then reloads the user's
		// remaining groups into the app-wide list. One try covers everything, so a failure skips
		// all later steps.
		try {
			TeamMemberDB teamMemberDB = new TeamMemberDB(app);
			teamMemberDB.open();
			teamMemberDB.delByTeamId(t);
			teamMemberDB.close();

			TeamMsgDB teamMsgDB = new TeamMsgDB(app);
			teamMsgDB.open();
			teamMsgDB.delAllMessageByTeamId(t.getImTeamId() + "", currentUser.getImId() + "");
			teamMsgDB.close();

			TeamDB teamDB = new TeamDB(mQeApp);
			teamDB.open();
			teamDB.delTeamInfo(t);

			ArrayList<TeamInfo> teams = teamDB
					.fetchAllByUserImId(mQeApp.getCurrentUser());
			teamDB.close();
			mQeApp.setTeams(teams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
