/*
 * Lets the user pick friends to add to an existing team and then builds the new membership.
 * onCreate creates the views and adapters first, then loads the friend list and locks friends who
 * are already members, then binds MessageService and registers an ack receiver. Taps on the list
 * and results from the search screen fill selectedFriends, which also drives the horizontal strip
 * and the count on the finish label. Tapping finish saves the team and sends one create-team
 * command per selected friend on a pool thread. The activity counts acks and only writes the
 * member rows and finishes once the ack count equals the selection size.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.chat.video.DisplayUtil;
import com.pelrolio.palmtop.adapter.team.TeamSelectAdapter;
import com.pelrolio.palmtop.adapter.team.TeamSelectedRecyclerAdapter;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Objects;

public class SelectUserToTeamActivity extends BaseActivity implements TeamSelectAdapter.OnItemClick {

    ListView listView;

    RecyclerView horRecyclerView;

    TextView tvFinish;


    //存放当前登陆用户好友
    private ArrayList<FriendInfo> myFriends = new ArrayList<>();

    //放置已经选中的用户
    private ArrayList<FriendInfo> selectedFriends = new ArrayList<>();

    //listview的适配器
    private TeamSelectAdapter adapter;

    //已选中的好友横向recycleView的适配器
    TeamSelectedRecyclerAdapter teamSelectedRecyclerAdapter;

    //服务连接
    private ServiceConnection conn;

    private Intent mServiceIntent;

    private TeamInfo teamInfo;//存放要我选中的群组信息

    private MessageService messageService;//消息服务

    private TeamMemberDB memberDB;

    private User user;

    private static final String TAG = "SelectUserToTeamAct";

    /**
     * Counts acks received so far and is compared against selectedFriends.size() in the receiver;
     * it is never reset, so it counts across every send batch for this activity instance.
     */
    private int receiveNum;//接收到的创建群消息的数量，当等于要发送的数量是，才作其该做的事情


    /**
     * The connection is built here so that it already exists when onCreate calls bindService;
     * messageService is non-null only between onServiceConnected and onServiceDisconnected.
     */
    public SelectUserToTeamActivity() {

        conn = new ServiceConnection() {
            //连接上service时调用
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                MessageService.MessageServiceBinder binder = (MessageService.MessageServiceBinder) iBinder;
                messageService = binder.getMessageService();
            }

            //断开的时候调用
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                messageService = null;
            }
        };
    }

    /**
     * 启动选中需要添加到该群的Activity
     *
     * @param activity 发起Activity
     */
    public static void startActivity(Activity activity, TeamInfo teamInfo, ArrayList<User> users) {
        // The caller gets request code 1, and a successful save returns RESULT_CODE, which is also
        // 1, with an empty Intent.
        Intent intent = new Intent();
        intent.setClass(activity, SelectUserToTeamActivity.class);
        intent.putExtra("team", teamInfo);
        intent.putExtra("members", users);  //当前群里面所有的成员
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_to_team);
        // initViews must run before initData, because initData calls notifyDataSetChanged on the
        // adapter that initViews creates.
        initViews();
        initData();
        bindService();
    }

    private void initData() {
        user = app.getCurrentUser();
        FriendDB db = new FriendDB();
        db.open();
        myFriends.clear();
        // The friend list comes from Realm through Nutils, so the FriendDB that is opened and
        // closed around it plays no part in the lookup.
        myFriends.addAll(Nutils.getListfriendInfo(this, getRealm()));
        db.close();

        teamInfo = (TeamInfo) getIntent().getSerializableExtra("team");
        ArrayList<User> teamMemberList = (ArrayList<User>) getIntent().getSerializableExtra("members");
        if (teamMemberList!=null&&teamMemberList.size()>0){
            if (myFriends.size()>0){

                // Each current member is matched to a friend by imId; matches get checked=2 and
                // click=false, and onItemClick neither selects nor deselects a friend in that
                // state.
                for (int i = 0; i < teamMemberList.size(); i++) {
                    Long imId = teamMemberList.get(i).getImId();
                    for (int j = 0; j <myFriends.size() ; j++) {
                        if (imId.equals(myFriends.get(j).getFriendImid())){
                            myFriends.get(j).setChecked(2);
                            myFriends.get(j).setClick(false);
                        }
                    }
                }

                LogUtils.i(TAG, "initData: "+"");
            }

        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only from the ack receiver once every selected friend has acked. It writes one
     * TeamMembers row per friend under this team's imTeamId, then closes the loading dialog, sets
     * RESULT_CODE and finishes.
     */
    private void addUserToTeamNumberDB(ArrayList<FriendInfo> myFriendsCreateTeam) {
        TeamMemberDB memberDB = new TeamMemberDB(this);
        memberDB.open();
        //将当前选中的好友从新写入群成员表
        if (myFriendsCreateTeam != null && myFriendsCreateTeam.size() > 0) {
            for (int i = 0; i < myFriendsCreateTeam.size(); i++) {
                FriendInfo info = myFriendsCreateTeam.get(i);
                TeamMembers members = new TeamMembers();
                members.setEmpHead(info.getFriendHead());
                members.setImId(info.getFriendImid());
                members.setEmpName(info.getFriendName());
                members.setEmpAddr(info.getFriendAddr());
                members.setEmpDept(info.getFriendDept());
                members.setEmpMail(info.getFriendMail());
                members.setEmpSex(members.getEmpSex());
                members.setImTeamId(teamInfo.getImTeamId());
                //插入用户
                memberDB.createUser(members);
            }

        }

        memberDB.close();
        DialogUtil.cancelDialog();
        setResult(RESULT_CODE,new Intent());
        finish();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.head_tvTitle)).setText("选择联系人");

        //头部相关
        findViewById(R.id.goBack).setOnClickListener(this);
        tvFinish = (TextView) findViewById(R.id.head_tvBeizhu);
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setText("完成");
        tvFinish.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.select_user_to_team_listView);
        horRecyclerView = (RecyclerView) findViewById(R.id.select_user_to_team_horRecyclerView);

        findViewById(R.id.select_user_to_team_search).setOnClickListener(this);

        adapter = new TeamSelectAdapter(this, myFriends,1);
        listView.setAdapter(adapter);
        adapter.setOnItemClick(this);


        //横向Recyclerview
        teamSelectedRecyclerAdapter = new TeamSelectedRecyclerAdapter(this, selectedFriends);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        horRecyclerView.setAdapter(teamSelectedRecyclerAdapter);
    }

    /**
     * Registers only for "MY_CREATE_TEAM_ACK" on the app-wide LocalBroadcastManager, so acks from
     * any sender of that action are counted.
     */
    private void bindService() {
        mServiceIntent = new Intent(this, MessageService.class);
        bindService(mServiceIntent, conn, BIND_AUTO_CREATE);


        mLocalBroadcastManager = LocalBroadcastManager.getInstance(app);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MY_CREATE_TEAM_ACK");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unbindService() {
        // Both the receiver and the connection are released only when all three references are
        // set; onDestroy is the only caller shown.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null && conn != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            unbindService(conn);
        }
    }

   private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != context && null != intent) {
                if (intent.getAction().equals("MY_CREATE_TEAM_ACK")) {//接收到消息状态
                    receiveNum++;
                    LogUtils.i(TAG, "发送创建群消息---onReceive: " + receiveNum+"      "+selectedFriends.size());
                    // With three friends selected, the third ack makes receiveNum 3, which equals
                    // the size and triggers the database write; a fourth ack would not match
                    // again.
                    if (receiveNum == selectedFriends.size()) {//当接收到的消息数量等于要发送的数量时，用户才会算创建群成功了
                        addUserToTeamNumberDB(selectedFriends);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.head_tvBeizhu://这里的邀请对象功能 ---》 开启聊天界面
                // An empty selection makes finish do nothing. Otherwise the imIds are joined with
                // a trailing '#' each, so ids 12 and 34 give "12#34#" in listF.
                if (selectedFriends.size() > 0) {
                    //开启聊天
                    StringBuffer sbuff = new StringBuffer();
                    for (int i = 0; i < selectedFriends.size(); i++) {
                        FriendInfo friend = selectedFriends.get(i);
                        Mlog.logshow(tag, friend.getImId().longValue());
                        sbuff.append(friend.getImId().longValue() + "#");
                    }
                    listF = sbuff.toString();
                    Mlog.logshow(tag, listF);
                    LogUtils.i(TAG, "onClick: 当前的群所有 用户imId:  " + sbuff.toString());
                    startChat(teamInfo);

                }
            break;
            case R.id.select_user_to_team_search:
                LogUtils.i("", "----------点击了搜索按钮");
                //搜索用户
                AddUserToTeamActivity.startActivity(this, myFriends, AddUserToTeamActivity.REQUEST_CODE);
                break;
        }
    }

    public static final int RESULT_CODE=1;
    private String listF;

    // 1.创建群，2.更新群人数， 3.发送好友入群邀请
    private void startChat(TeamInfo teamInfo) {
        if (teamInfo != null) {
            // Here the parameter and this.teamInfo are the same object, so the count becomes the
            // existing members plus the new picks, e.g. 5 + 3 = 8.
            teamInfo.setUserCount(selectedFriends.size() + this.teamInfo.getUserCount());
            Mlog.logshow(TAG, "startChat: 开始聊天：" + teamInfo.toString());
            //如果需要创建群 插入自己已加入的群数据库,先要创建群，才有可能有对象
            TeamDB teamDB = new TeamDB(this);
            teamDB.open();
            // The team row is stored under the current user's imId and also added to the app's
            // in-memory team list before any send happens.
            teamInfo.setUserImId(user.getImId());

            teamDB.createTeam(teamInfo);
            teamDB.close();

            //放置到全局变量里面
            this.app.getTeams().add(teamInfo);

            DialogUtil.showLoadingDialog(mActivity, "加载中..");

            //向每个选中的好友发送创建群消息
            final TeamPojo commandTeam = new TeamPojo();
            // Every field except type, name and user id is set once and shared by all sends; szPic
            // also receives the master's name.
            commandTeam.setSzMasterName(currentUser.getEmpName().trim() + "");
            commandTeam.setUiMasterId(SelectUserToTeamActivity.this.teamInfo.getImId().intValue());
            commandTeam.setUiGroupID(SelectUserToTeamActivity.this.teamInfo.getImTeamId().intValue());
            commandTeam.setnMembers((short) selectedFriends.size());
            commandTeam.setSzTeamName(SelectUserToTeamActivity.this.teamInfo.getTeamName().trim() + "");

            commandTeam.setSzPic(currentUser.getEmpName().trim() + "");


            // The sends are spaced half a second apart, as each one reads the shared commandTeam
            // on a pool thread; the spacing runs off the UI thread so the screen keeps responding.
            ThreadManager.getInstance().createShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The loop reads selectedFriends from the pool thread, so changing the
                    // selection while the sends run changes which friends receive a command.
                    for (int i = 0; i < selectedFriends.size(); i++) {

                        FriendInfo friendInfo = selectedFriends.get(i);

                        try {

                            commandTeam.setUiType(1);//创建

                            commandTeam.setSzName(friendInfo.getFriendName().trim() + "");
                            commandTeam.setUiUserID(friendInfo.getFriendImid().intValue());
                            // Uses command code 520 and requires messageService to be connected. A
                            // RemoteException skips the half-second wait and moves on to the next
                            // friend, so that friend sends no ack and the ack count can then never
                            // reach the selection size.
                            messageService.sendMessage(commandTeam, 520);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogUtils.i(TAG, "发送创建群消息: " + i);

                        } catch (RemoteException e) {
                            e.printStackTrace();
                            LogUtils.i(TAG, "发送创建群消息失败: " + e);
                        }

                    }
                }
            });


        }
    }

    /**
     * 点击选择框后的回调
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {

        ImageView icon = (ImageView) view;
        FriendInfo friendInfo = myFriends.get(position);
        // Only state 1 deselects and only null or 0 selects. Members locked with 2 fall through
        // both branches, although the strip width and the finish label are still recomputed.
        if (friendInfo.getChecked() != null && friendInfo.getChecked() == 1) {//这个时候，要做的就是取消选择下
            friendInfo.setChecked(0);
            icon.setImageResource(R.drawable.shape_circle_deputry_);
            //从选中的集合里面移除
            for (int i = 0; i < selectedFriends.size(); i++) {
                FriendInfo selectInfo = selectedFriends.get(i);
                if (Objects.equals(friendInfo.getFriendImid(), selectInfo.getFriendImid())) {
                    selectedFriends.remove(i);
                    teamSelectedRecyclerAdapter.notifyDataSetChanged();

                    break;
                }
            }

        } else if (friendInfo.getChecked() == null || friendInfo.getChecked() == 0) {//这个时候，要做的就是增加用户选择

            // Selection is refused when the existing count plus the picks equals the limit. For
            // example, a count of 8, two picks and a limit of 10 gives 10 == 10, so an eleventh
            // member is blocked.
            if (teamInfo.getUserCount() + selectedFriends.size() == teamInfo.getLimit()) {
                T.showShort(mActivity, "已达到该群最大人数上限");
                return;
            }
            icon.setImageResource(R.drawable.list_checkbox_selected);
            friendInfo.setChecked(1);
            selectedFriends.add(friendInfo);
            teamSelectedRecyclerAdapter.notifyDataSetChanged();
        }
        //需要重新计算横向Recyclerview视图的大小
        customWidth();
        setFinishColor(selectedFriends);

    }

    private void setFinishColor(ArrayList<FriendInfo> selectedFriends) {
        if (tvFinish != null) {
            if (selectedFriends.size() > 0) {
                // With three selected friends the label reads "完成(3)"; with none it goes back to
                // plain "完成".
                tvFinish.setText("完成(" + selectedFriends.size() + ")");
            } else {
                tvFinish.setText("完成");

            }

        }
    }

    /**
     * Sizes the strip's container to the number of selections times 45dp, capped at the screen
     * width minus 200 px. For example, at a density of 2 one item is 90 px; three items give 270
     * px, and on a 1080 px screen the cap is 880 px.
     */
    private void customWidth() {
        QEApp app = this.app;
        int max = app.WIDTH;//屏幕宽度

        //每个单个默认宽高 45dp
        int dpI = 45;
        int i = DisplayUtil.dip2px(this, dpI);//设置的默认宽高大小
        LinearLayout horRoot = (LinearLayout) findViewById(R.id.select_user_to_team_horRoot);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horRoot.getLayoutParams();
        if (selectedFriends.size() > 0) {

            params.width = selectedFriends.size() * i;

            int dparamsWidth = max - 200;
            if (params.width >= dparamsWidth) {
                params.width = dparamsWidth;
            }
        } else {
            // One pixel, rather than zero, keeps the empty strip nearly invisible; the height is
            // always forced to 100 px.
            params.width = 1;
        }

        LogUtils.i(TAG, "onItemClick: " + max + "   i=" + i);

        params.height = 100;
        horRoot.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The search screen must return REQUEST_CODE as its result code as well, or the result is
        // ignored; a null or empty list also leaves the current state unchanged.
        if (requestCode == AddUserToTeamActivity.REQUEST_CODE && resultCode == AddUserToTeamActivity.REQUEST_CODE) {//这里是 邀请对象 的回调结果

            ArrayList<FriendInfo> list = (ArrayList<FriendInfo>) data.getSerializableExtra("myFriends");
            if (null != list && list.size() != 0) {
                LogUtils.i(TAG, "onActivityResult: " + list.toString());
                //更新列表数据
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                //获取selectFriend
                selectedFriends.clear();
                //增加新选中的项
                for (int i = 0; i < list.size(); i++) {

                    FriendInfo fInfo = list.get(i);
                    // The selection is rebuilt from scratch: only entries with checked 1 that are
                    // still clickable are kept, so locked members with checked 2 never enter it.
                    if (fInfo.getChecked() != null && fInfo.getChecked() == 1 && fInfo.isClick()) {
                        selectedFriends.add(fInfo);
                    } else {
                        selectedFriends.remove(fInfo);
                    }
                    teamSelectedRecyclerAdapter.notifyDataSetChanged();
                }

                //需要重新计算横向Recyclerview视图的大小
                customWidth();

                setFinishColor(selectedFriends);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService();
    }
}
