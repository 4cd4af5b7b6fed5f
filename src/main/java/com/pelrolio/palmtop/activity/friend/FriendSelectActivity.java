/*
 * Lets the user pick friends and start a group chat with them. onCreate binds MessageService,
 * listens for "MY_CREATE_TEAM_ACK" local broadcasts and fills a two-group expandable list. Picks
 * returned to onActivityResult toggle entries in two parallel selection lists. The finish button
 * calls createTeam, which sends an HTTP create request; the "EVENT_CREATE_TEAM" bus reply stores
 * the team and sends a type-520 message to each invitee. Once as many acks as selected friends
 * have arrived, skipChat asks for the member list, and the "EVENT_FRIEND_INFO_" reply saves the
 * members, opens ChatTeamActivity and finishes.
 */
package com.pelrolio.palmtop.activity.friend;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.team.TeamListActivity;
import com.pelrolio.palmtop.adapter.TeamFriendExpandableAdapter;
import com.pelrolio.palmtop.adapter.TeamFriendGridViewAdapter;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.TeamPersonSetDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.TeamPersonSet;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class FriendSelectActivity extends BaseActivity {
    public static final int REQUEST_CODE_CREATE_TEAM_SUCCESS = 2;
    /**
     * groupData and childData are parallel: childData.get(i) holds the rows shown under
     * groupData.get(i), and both lists are handed to expandAdapter by reference.
     */
    private List<FriendGroup> groupData = new ArrayList<>();// 组名

    private List<List<FriendInfo>> childData = new ArrayList<>();// 个人,组员名
    /**
     * Kept index-aligned with selectes: onActivityResult adds to both in the same order and
     * removes the same index from both, so one index names the same friend in each list.
     */
    private List<FriendInfo> selectedChild = new ArrayList<>();// 最上面选中的成员

    private TeamFriendGridViewAdapter gridViewAdapter;// 选中之后的网格
    private TeamFriendExpandableAdapter expandAdapter;// 展开
    /**
     * Holds the send payloads shown by the grid adapter; startChat appends the current user's own
     * entry, so after that it is one longer than selectedChild.
     */
    private List<TeamPojo> selectes;// 选中的成员

    private TextView finsh;// 完成

    private QEApp appcxt;
    private ProgressDialog mDialog;
    private TeamDB teamDb;
    /**
     * Set true only when createTeam builds a new TeamInfo, and cleared in saveTeamNumbersToDb, so
     * the tip message and the jump to the chat screen happen at most once per creation.
     */
    private boolean isCreateTeam = false;// 判断是否创建群组
    private ProgressDialog pd;
    private User user;// 登录用户。

    private MessageService messageService;

    /**
     * 选中移动容器
     */
    public HorizontalScrollView mSelectScroll;

    private TeamInfo teaminfo;// 选中之后创建的群组
    /**
     * Passed as the last argument of HttpUrlHelper.createTeam.
     */
    private int chatType = 3;// 组群聊天

    /**
     * messageService is null until onServiceConnected runs and becomes null again on disconnect;
     * startChat calls sendMessage on it.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }
    };

    private static final String TAG = "FriendSelectActivity";
    /**
     * Reset to true for each returned pick and set false when that friend was already selected and
     * has just been removed.
     */
    private boolean isNewChoose = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            FriendInfo friendInfo = (FriendInfo) data.getSerializableExtra("FriendNo");
            // With 10 entries already selected, the result is turned away with the str82 toast
            // before the toggle below runs.
            if (getSelectes().size() >= 10) {
                T.showShort(FriendSelectActivity.this, getString(R.string.str82));
                return;
            }
            if (getSelectes().size() == 0) {

                Log.i(TAG, "onActivityResult: " + friendInfo.toString());
                // A friend without an IM id is not added, because the payload's UiUserID comes
                // from getFriendImid().
                if (friendInfo.getFriendImid() != null) {
                    TeamPojo teamPojo = new TeamPojo();
                    teamPojo.setUiType(1);
                    teamPojo.setUiUserID(friendInfo.getFriendImid().intValue());
                    teamPojo.setSzName(friendInfo.getFriendNo());
                    teamPojo.setSzPic(friendInfo.getFriendHead());
                    getSelectes().add(teamPojo);
                    getSelectedChild().add(friendInfo);
                    getGridViewAdapter().notifyDataSetChanged();
                }
            } else {
                isNewChoose = true;
                for (int i = 0; i < getSelectes().size(); i++) {
                    // Matches on the friend number, which was stored as szName when the entry was
                    // added; a match removes the same index from both lists, so a second pick of a
                    // friend deselects them.
                    if (friendInfo.getFriendNo().equals(getSelectes().get(i).getSzName())) {
                        getSelectes().remove(i);
                        getSelectedChild().remove(i);
                        getGridViewAdapter().notifyDataSetChanged();
                        isNewChoose = false;
                        break;
                    }
                }
                // Adds the friend only when no existing entry matched and an IM id is present, the
                // same rules as the empty-list branch above.
                if (isNewChoose && friendInfo.getFriendImid() != null) {
                    TeamPojo teamPojo = new TeamPojo();
                    teamPojo.setUiType(1);
                    teamPojo.setUiUserID(friendInfo.getFriendImid().intValue());
                    teamPojo.setSzName(friendInfo.getFriendNo());
                    teamPojo.setSzPic(friendInfo.getFriendHead());
                    getSelectes().add(teamPojo);
                    getSelectedChild().add(friendInfo);
                    getGridViewAdapter().notifyDataSetChanged();
                }
            }

        }

    }

    List<FriendInfo> mfinalFriedInfo = new ArrayList<>();

    /**
     * 选择好友，完成之后保存下列基本信息
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_friend_main);

        Intent intent = getIntent();
        // A non-null team from the "team" extra makes createTeam skip creation, since it only
        // builds a team while teaminfo is null.
        teaminfo = (TeamInfo) intent.getSerializableExtra("team");
        List<FriendInfo> mfried = (ArrayList<FriendInfo>) intent.getSerializableExtra("members");

        TextView tv = (TextView) findViewById(R.id.head_tvTitle);
        tv.setText("发起群聊");
        mSelectScroll = (HorizontalScrollView) findViewById(R.id.selectScroll);
        appcxt = (QEApp) getApplication();
        teamDb = new TeamDB(appcxt);
        mDialog = new ProgressDialog(FriendSelectActivity.this);
        mDialog.setMessage(getString(R.string.is_loading));
        mDialog.setIndeterminate(false);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(null);
        user = appcxt.getCurrentUser();
        bingService();
        // The adapter wraps the same groupData and childData instances, so the handler's in-place
        // changes followed by notifyDataSetChanged are what refresh the list.
        expandAdapter = new TeamFriendExpandableAdapter(this, groupData, childData);
        final ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.list);
        expandableListView.setAdapter(expandAdapter);
        expandAdapter.add(groupData, childData);
        expandableListView.setGroupIndicator(null);
        GridView selectedGridView = (GridView) findViewById(R.id.selectedGridView);

        // 用于存放选中的成员
        selectes = new ArrayList<>();
        initData();
        gridViewAdapter = new TeamFriendGridViewAdapter(this, selectes);
        selectedGridView.setAdapter(gridViewAdapter);

        final LinearLayout goBack = (LinearLayout) findViewById(R.id.goBack);

        finsh = (TextView) findViewById(R.id.head_tvBeizhu);
        finsh.setText("完成");
        finsh.setVisibility(View.VISIBLE);

        LinearLayout choose_group_tv = (LinearLayout) findViewById(R.id.choose_group_tv);
        choose_group_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendSelectActivity.this, TeamListActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout first_dom_tv = (LinearLayout) findViewById(R.id.first_dom_tv);
        first_dom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Expands only the first group whose child list is non-null and non-empty, then stops at
        // the break.
        for (int i = 0; i < childData.size(); i++) {
            if (childData.get(i) != null) {
                if (childData.get(i).size() > 0) {
                    expandableListView.expandGroup(i);
                    break;
                }
            }
        }

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendSelectActivity.this.finish();
            }
        });

        TextView mSearchGroup = (TextView) findViewById(R.id.search_input);
        mSearchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        finsh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disables the button before createTeam so repeated taps cannot start a second
                // creation; with nothing selected the button just closes the screen.
                if (!selectedChild.isEmpty() && selectedChild.size() != 0) {
                    finsh.setEnabled(false);
                    createTeam();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 绑定服务，广播
     */
    private void bingService() {
        Intent intent = new Intent(this, MessageService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // Each "MY_CREATE_TEAM_ACK" broadcast bumps receviceNum in mBroadcastReceiver; onDestroy
        // unregisters it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(appcxt);//注册广播(获取服务端返回的创群消息)
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MY_CREATE_TEAM_ACK");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * 创建群之后，跳转到群聊页面
     */
    private void skipChat() {

        // Fetches the team's members by IM team id off the UI thread; teaminfo must already carry
        // that id, which the createTeam callback sets before startChat.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // 获得群成员
                HttpUrlHelper.getTeamNumberByTeamId(FriendSelectActivity.this,
                        teaminfo.getImTeamId().intValue());
            }
        });
    }

    /**
     * Counts create acks for the whole life of this activity; it is never reset.
     */
    private int receviceNum = 0;// 接收到的的创群成功消息的条数

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && intent.getAction().equals("MY_CREATE_TEAM_ACK")) {
                receviceNum++;
                Log.i(TAG, "onReceive: " + receviceNum + "      " + selectedChild.size());

                // Fires on equality only: with 3 friends selected the third ack calls skipChat,
                // and a fourth (4 != 3) does not call it again.
                if (receviceNum == selectedChild.size()) {
                    skipChat();
                }

            }
        }
    };


    /**
     * Code 0 means success, and the data field carries the new IM team id as text, e.g. "4821"
     * becomes 4821L, which is stored on teaminfo before startChat.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_CREATE_TEAM")
    Action1<String> createTeam = new Action1<String>() {
        @Override
        public void call(String s) {
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {// 成功

                    String data = responseBean.getData();
                    long imTeamId = Long.parseLong(data);
                    teaminfo.setImTeamId(imTeamId);
                    Log.i(TAG, "call: " + teaminfo.toString());
                    startChat(teaminfo);

                } else if (responseBean != null) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    teaminfo = null;
                }
            } else {
                // 创建请求失败：关闭进度框并允许重新创建
                if (pd != null) {
                    pd.dismiss();
                }
                teaminfo = null;
            }

        }
    };

    /**
     * @param teaminfo 启动群聊天
     */
    private void startChat(TeamInfo teaminfo) {

        if (teaminfo != null) {
            // The owner's IM id is copied into userImId; personSet and the 520 payloads below read
            // it back as the current user's id.
            teaminfo.setUserImId(teaminfo.getImId());
            teamDb.open();
            Log.i(TAG, "run: 创建成功，插入表数据：" + teaminfo.toString());
            // Writes the team row; saveTeamNumbersToDb writes it again later with the member
            // count.
            Long val = teamDb.createTeam(teaminfo);

            System.out.println(val);
            teamDb.close();

            // Stores the owner's per-team setting with message alert 0.
            TeamPersonSet personSet = new TeamPersonSet();
            personSet.setImId(teaminfo.getUserImId().intValue());
            personSet.setTeamId(teaminfo.getImTeamId().intValue());
            personSet.setMessageAlert(0);
            TeamPersonSetDB teamPersonSetDB = new TeamPersonSetDB(app);
            teamPersonSetDB.open();
            teamPersonSetDB.createTeamPersonSet(personSet);
            teamPersonSetDB.close();

            // 发送消息告诉对方群创建成功
            TeamPojo t1 = new TeamPojo();
            t1.setUiType(1);
            t1.setUiUserID(user.getImId().intValue());
            t1.setSzName(user.getEmpNo());
            t1.setSzPic(user.getEmpHead());
            t1.setSzMasterName(user.getEmpName());
            t1.setSzTeamName(teaminfo.getTeamName());
            t1.setUiMasterId(teaminfo.getImId().intValue());

            selectes.add(t1);

            // Includes the owner: 3 selected friends plus t1 give 4.
            teaminfo.setUserCount(selectes.size());
            appcxt.getTeams().add(teaminfo);

            // 创建时候发送消息
            for (int i = 0; i < selectes.size(); i++) {
                TeamPojo pojo = selectes.get(i);

                // Skips the owner's own entry; every other entry gets the team fields and is sent
                // with code 520, and a RemoteException is logged without stopping the loop.
                if (pojo.getUiUserID().intValue() != user.getImId().intValue()) {
                    try {
                        pojo.setSzMasterName(user.getEmpName());
                        pojo.setUiMasterId(teaminfo.getImId().intValue());
                        pojo.setUiGroupID(teaminfo.getImTeamId().intValue());
                        // Every payload gets the full count including the owner, cast to short,
                        // e.g. 4.
                        pojo.setnMembers((short) selectes.size());
                        pojo.setSzTeamName(teaminfo.getTeamName() + "");

                        messageService.sendMessage(pojo, 520);
                        Log.i(TAG, "发送创建群消息: " + i);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.i(TAG, "发送创建群消息失败: " + e);
                    }

                }

            }
        } else {
            finsh.setEnabled(false);
            pd.dismiss();
        }


    }


    /**
     * 创建群
     */
    private void createTeam() {
        // Shown before either branch; the success path dismisses it in saveTeamNumbersToDb, the
        // failure paths in the createTeam callback.
        pd = new ProgressDialog(FriendSelectActivity.this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.creating_team));
        pd.show();

        if (teaminfo == null) {
            // 创建群组
            isCreateTeam = true;
            teaminfo = new TeamInfo();
            // 群主id
            if (user == null) {
                return;
            }
            teaminfo.setImId(user.getImId());
            teaminfo.setUserImId(user.getImId());
            // Stored in whole seconds: 5500 ms becomes 5.
            teaminfo.setTeamTime(new Date().getTime() / 1000);
            teaminfo.setTeamDesc("");
            StringBuilder strTeamName = new StringBuilder();
            if (!TextUtils.isEmpty(user.getEmpName())) {
                strTeamName.append(user.getEmpName());
            }
            // Only the first two friend names are used: owner "A" with friends B, C, D gives
            // "A,B,C" and then the ellipsis below, so "A,B,C…"; with just B and C it stays
            // "A,B,C".
            for (int i = 0; i < selectedChild.size(); i++) {
                if (i < 2) {
                    strTeamName.append(",");
                    strTeamName.append(selectedChild.get(i).getFriendName());
                }
            }
            if (selectes.size() > 2) {
                strTeamName.append("…");
            }
            teaminfo.setTeamName(strTeamName.toString());


            // Sends the create request off the UI thread; its reply is handled by the createTeam
            // Action1 on the "EVENT_CREATE_TEAM" tag.
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    HttpUrlHelper.createTeam(FriendSelectActivity.this, teaminfo.getTeamName(), teaminfo.getImId().intValue(),
                            teaminfo.getTeamDesc(), teaminfo.getLimit().intValue(), teaminfo.getAddCheck(), teaminfo.getAddMethod(), "", chatType);
                }
            });

        } else {
            // A team passed in (the "team" extra) is neither created nor invited to here, so the
            // dialog closes and the finish button works again.
            pd.dismiss();
            finsh.setEnabled(true);
        }


    }

    /**
     * Builds the two headers in fixed order, index 0 and index 1, matching the childData indexes
     * the handler fills.
     */
    private void initData() {
        List<FriendGroup> friendGroups = new ArrayList<FriendGroup>();
        FriendGroup friendGroup = new FriendGroup();
        friendGroup.setFriendGroupName(getString(R.string.yulong_technology));
        FriendGroup friendGroup1 = new FriendGroup();
        friendGroup1.setFriendGroupName(getString(R.string.my_friend));

        friendGroups.add(0, friendGroup);
        friendGroups.add(1, friendGroup1);
        groupData.clear();
        groupData.addAll(friendGroups);
        // The page arguments are not read by loadYuLongUsers, which only posts an empty message to
        // the handler.
        loadYuLongUsers("10", 0);
    }

    /**
     * Runs on the thread that created the activity, so it can touch the adapter; the "friendInfos"
     * value is read but not used, so group 0 always gets an empty list and a member size of 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDialog.dismiss();
            Bundle data = msg.getData();
            // Clearing first keeps the add(0) and add(1) calls aligned with groupData when a load
            // runs more than once.
            childData.clear();
            List<FriendInfo> item = (List<FriendInfo>) data.getSerializable("friendInfos");
            List<FriendInfo> friendInfos = new ArrayList<FriendInfo>();

            childData.add(0, friendInfos);
            groupData.get(0).setMemberSize(friendInfos.size());

            List<FriendInfo> myFriends = new ArrayList<FriendInfo>();
            FriendDB friendDB = new FriendDB();
            friendDB.open();
            // Group 1's rows come from FriendDB for the current user, while its header count below
            // comes from appcxt.getFriendInfos().
            myFriends.addAll(friendDB.fetchAllByImId(appcxt.getCurrentUser()));
            friendDB.close();

            childData.add(1, myFriends);
            groupData.get(1).setMemberSize(appcxt.getFriendInfos().size());
            expandAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 加载分组成员数据
     *
     * @param pageSize
     * @param pageIndex
     */
    public void loadYuLongUsers(final String pageSize, final int pageIndex) {
        // The loading dialog shown here is dismissed in handleMessage once the worker posts its
        // message.
        mDialog.show();
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * On code 0 the data field is parsed as a User array; a null parse returns without saving, so
     * the screen stays on its progress dialog.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FRIEND_INFO_")
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String commad) {
            if (!TextUtils.isEmpty(commad)) {
                ResponseBean response = JSON.parseObject(commad, ResponseBean.class);
                if (response != null && response.getCode() == 0) {
                    List<User> datas = JSON.parseArray(response.getData(), User.class);
                    if (datas == null) {
                        return;
                    }
                    saveTeamNumbersToDb(datas);
                }
            }

        }


    };

    /**
     * Writes one member row per returned user, rewrites the team row with the member count, then
     * on the UI thread adds the creation tip and opens the chat.
     */
    private void saveTeamNumbersToDb(List<User> data) {

        // 创建群组，给自己和群成员插入群成员表
        TeamMemberDB db = new TeamMemberDB(appcxt);
        db.open();
        for (int i = 0; i < data.size(); i++) {
            TeamMembers users = new TeamMembers();

            try {
                // If copying fails the stack trace is printed and the row is still inserted,
                // carrying at least the team id and status 0.
                BeanUtil.copyProperties(data.get(i), users);
            } catch (Exception e) {
                e.printStackTrace();
            }

            users.setImTeamId(teaminfo.getImTeamId());
            users.setStatus(0);
            db.createUser(users);

        }
        db.close();


        // The count now comes from the server's member list, replacing the local count set in
        // startChat.
        teaminfo.setUserCount(data.size());
        teamDb.open();
        teamDb.createTeam(teaminfo);
        teamDb.close();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Guarded so that the tip message and the chat screen are produced only for a team
                // created in this activity, and only once.
                if (isCreateTeam) {
                    isCreateTeam = false;

                    // 插入群创建成功的系统消息
                    TeamMessage msg = new TeamMessage();
                    // The string resource's "%%1" and "%%2" placeholders are replaced with the
                    // current user's name and the team name.
                    msg.setMsg(getString(R.string.success_create_team).replace("%%1", app.getCurrentUser().getEmpName()).replace("%%2", teaminfo.getTeamName()));
                    msg.setSendEmpId(app.getCurrentUser().getImId());
                    msg.setTeamId(teaminfo.getImTeamId());
                    msg.setSendTime(System.currentTimeMillis());
                    msg.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
                    msg.setStatus(1);
                    msg.setCurrentUserImId("" + currentUser.getImId());
                    TeamMsgDB teamMsgDB = new TeamMsgDB(app);
                    teamMsgDB.open();
                    teamMsgDB.createTeamMsg(msg);
                    teamMsgDB.close();

                    // 跳转群聊天页面
                    Intent intent = new Intent();
                    intent.setClass(FriendSelectActivity.this, ChatTeamActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("team", teaminfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The creation dialog closes before the activity finishes, as it was left open
                    // through the whole create and member-fetch sequence.
                    if (pd != null) {
                        pd.dismiss();
                    }
                    finish();
                }

            }
        });
    }

    /**
     * Used by onActivityResult together with getSelectedChild so both parallel lists change at the
     * same index.
     */
    public List<TeamPojo> getSelectes() {
        return selectes;
    }

    public List<FriendInfo> getSelectedChild() {
        return selectedChild;
    }

    public TeamFriendGridViewAdapter getGridViewAdapter() {
        return gridViewAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MessageService binding and the receiver registered in bingService.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        unbindService(conn);
    }
}
