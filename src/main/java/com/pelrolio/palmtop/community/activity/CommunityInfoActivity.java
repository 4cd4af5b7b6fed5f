/*
 * Shows a community team's detail screen with a member grid, the team name and description, and
 * two buttons whose labels decide whether the user joins, chats, quits or dismisses the team. The
 * screen opens from a society bean (through skipActivity) or from a TeamInfo extra. Either path
 * leaves a TeamInfo in the team field, and every later action reads it. RxBus subscribers handle
 * replies for team info, member lists and deletion. Join, quit and dismiss requests go out through
 * the bound MessageService, and local broadcast replies trigger database cleanup and close the
 * screen. messageService is assigned only in onServiceConnected, so the send paths need the
 * binding to have completed.
 */
package com.pelrolio.palmtop.community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.prinero.life.activity.team.TeamInfoUpdateActivity;
import com.prinero.life.adapter.team.TeamInfoGridViewAdapter;
import com.prinero.life.lib.utils.DisplayUtil;
import com.prinero.life.model.CommunityTeamBean;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.activity.team.SelectUserToTeamActivity;
import com.pelrolio.palmtop.activity.team.TeamManageActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamInfoDO;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OnDismissListener so that closing the popup menu clears isShow, which lets the next
 * menu tap open it again.
 */
public class CommunityInfoActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    /**
     * The team every action works on. initData sets it from the "team" extra, loadData rebuilds it
     * from a bean, and a RESULT_OK reply to request 2 replaces it. It stays null if neither extra
     * is present; joinTeam and loadLocalTeamNumbers return early in that case.
     */
    private TeamInfo team;
    private static final String TAG = "CommunityInfoActivity";
    private GridView gridView;
    private Button addMsg, deleteOrBack;
    private LinearLayout llTeamName, llAllNumbers, llTeamContent, llTeamManager;

    private TextView tvTeamName, tvTeamContent;
    private TeamMemberDB memberDB;
    /**
     * isTeamManager is set true when the current user's IM id matches the team's manager, and
     * nothing here sets it back to false. It gates editing the name and description and hides the
     * manager row when false. isJoinTeam is true when the add method is nonzero, and it gates both
     * joining and the invite cell.
     */
    private boolean isTeamManager, isJoinTeam;
    private User owner;

    private View menu;
    private PopupWindow pWindow;
    private boolean isShow;
    /**
     * Records the message type last sent through messageService: 529 for quitting, 526 for
     * dismissing.
     */
    private int type;
    protected MessageService messageService;
    /**
     * messageService is null until the bind in onCreate completes and becomes null again after a
     * disconnect, so any send can run into a null service.
     */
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
     * Puts only the "bean" extra, so initData takes its bean branch and loadData builds team from
     * the bean's fields.
     */
    public static void skipActivity(Activity activity, CommunityTeamBean.RowsBean bean) {
        Intent intent = new Intent(activity, CommunityInfoActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_info);
        // Binding is asynchronous, so messageService is not yet available while initData runs
        // below; initData does not use it.
        bindService(new Intent(this, MessageService.class), conn, Context.BIND_AUTO_CREATE);
        // initView must run before initData, because initData writes to the views and to the
        // adapter created in initGridView.
        initView();
        initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
        filter.addAction("MY_JOIN_TEAM_ACK");
        filter.addAction("TEAM_QUIT_ACK");
        filter.addAction("TEAM_DISMISS_ACK");
        // The receiver listens for alerts, join replies and quit and dismiss replies through the
        // local broadcast manager only.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * The list handed to the adapter in initGridView. The code refills it in place and then calls
     * notifyDataSetChanged, so the grid shows the new members without a new adapter.
     */
    private ArrayList<User> memberList = new ArrayList<User>();
    private TeamInfoGridViewAdapter adapter;

    /**
     * Checks the "bean" extra first and the "team" extra second, so a bean wins when both are
     * present. Both branches seed the grid from the local member table. Only the team branch also
     * works out the user's role from app.getTeams and starts a network fetch of the member list.
     */
    private void initData() {
        CommunityTeamBean.RowsBean bean = (CommunityTeamBean.RowsBean) getIntent().getSerializableExtra("bean");

        TeamInfo team = (TeamInfo) getIntent().getSerializableExtra("team");

        if (null != bean) {
            Log.i(TAG, "initData: " + bean.toString());
            loadData(bean);
            addMsg.setVisibility(View.VISIBLE);
            memberDB = new TeamMemberDB(mActivity);
            memberDB.open();
            // Reads the members stored for this team id (passed as a string) with 0 as the second
            // argument; action4 writes rows with status 0.
            List<User> userList = memberDB.fetchByTeamId(bean.getImTeamId() + "", 0);
            memberDB.close();
            if (null != userList && userList.size() > 0) {
                memberList.clear();
                memberList.addAll(userList);
                adapter.notifyDataSetChanged();

                // Sets the chat label if the current user is among the members, otherwise the join
                // label. For members [A, me], the first pass sets join and the second sets chat
                // and breaks. If the user is absent, the label ends as join.
                for (int i = 0; i < userList.size(); i++) {
                    User user = userList.get(i);
                    if (currentUser.getImId().longValue() == user.getImId().longValue()) {
                        addMsg.setText("参与社团聊天");
                        break;
                    } else {
                        addMsg.setText("加入社团");
                    }
                }

            } else {
                addMsg.setText("加入社团");
            }
        } else if (null != team) {
            addMsg.setVisibility(View.VISIBLE);
            memberDB = new TeamMemberDB(mActivity);
            memberDB.open();
            List<User> userList = memberDB.fetchByTeamId(team.getImTeamId() + "", 0);
            memberDB.close();
            if (null != userList && userList.size() > 0) {
                memberList.clear();
                memberList.addAll(userList);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < userList.size(); i++) {
                    User user = userList.get(i);
                    if (currentUser.getImId().longValue() == user.getImId().longValue()) {
                        addMsg.setText("参与社团聊天");
                        break;
                    } else {
                        addMsg.setText("加入社团");
                    }
                }

            } else {
                addMsg.setText("加入社团");
            }
            // Scans the user's joined teams for this team id. Each non-matching entry before the
            // match hides deleteOrBack, and the match shows it again and breaks. For [X, T] with T
            // matching, X hides it and T shows it with the quit or dismiss label. With no match,
            // the last entry leaves it hidden.
            List<TeamInfo> teamInfos = app.getTeams();

            if (null != teamInfos && teamInfos.size() > 0) {
                for (int i = 0; i < teamInfos.size(); i++) {
                    if (teamInfos.get(i).getImTeamId().intValue() == team.getImTeamId().longValue()) {
                        addMsg.setVisibility(View.VISIBLE);
                        deleteOrBack.setVisibility(View.VISIBLE);
                        if (team.getImId().longValue() == currentUser.getImId().longValue()) {
                            deleteOrBack.setText("解散社团");
                            isTeamManager = true;
                            break;
                        } else {
                            deleteOrBack.setText("退出社团");
                            break;
                        }
                    } else {
                        deleteOrBack.setVisibility(View.GONE);
                    }
                }
            }
            if (!isTeamManager) {
                llTeamManager.setVisibility(View.GONE);
            }
            // Add method 0 disables joining and inviting. Any other value enables both.
            if (team.getAddMethod() == 0) {
                isJoinTeam = false;
            } else {
                isJoinTeam = true;
            }
            this.team = team;
            tvTeamName.setText("" + team.getTeamName().trim());
            // Runs after this.team is assigned, because setTeamDesc reads the description from the
            // field.
            setTeamDesc();

            // Runs the member request on a single-thread pool off the main thread. The runnable
            // uses the local team from the extra, and action4 handles EVENT_TEAM_NUMBER replies.
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    HttpUrlHelper.getTeamNumberByTeamId(mActivity, team.getImTeamId().intValue());
                }
            });
        }
    }

    /**
     * Holds the bean most recently parsed from a COMMUNITY_TEAM_INFO_BY_ID reply.
     */
    CommunityTeamBean.RowsBean communityInfoBean;

    /**
     * Runs on the main thread because it updates views. A reply counts only when the JSON is
     * non-empty and the code is 0; its data is then parsed as a society bean and passed to
     * loadData, which rebuilds team and the role labels.
     */
    @Subscriber(tag = "COMMUNITY_TEAM_INFO_BY_ID", mode = ThreadMode.MAIN)
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String userJson) {

            if (!TextUtils.isEmpty(userJson)) {
                ResponseBean responseBean = JSON.parseObject(userJson, ResponseBean.class);
                if (null != responseBean && 0 == responseBean.getCode()) {
                    communityInfoBean = JSON.parseObject(responseBean.getData(), CommunityTeamBean.RowsBean.class);
                    if (null != communityInfoBean) {
                        Log.i("社团详情：", "call: " + communityInfoBean.toString());
                        loadData(communityInfoBean);
                    }
                }

            }
        }
    };

    /*
        获取社团成员列表，并保存到本地数据库
     */
    @Subscriber(tag = "EVENT_TEAM_NUMBER", mode = ThreadMode.MAIN)
    Action1<String> action4 = new Action1<String>() {
        // A non-empty member list replaces the grid at once and is saved on a new thread. An empty
        // or missing list deletes this team's stored members on the main thread and resets the
        // button to the join label. Any other reply code is ignored.
        @Override
        public void call(String userJson) {
            Log.i(TAG, "call: 获取群成员列表：" + userJson);
            if (!TextUtils.isEmpty(userJson)) {
                ResponseBean responseBean = JSON.parseObject(userJson, ResponseBean.class);
                if (null != responseBean && 0 == responseBean.getCode()) {
                    final List<User> userList = JSON.parseArray(responseBean.getData(), User.class);
                    if (null != userList && userList.size() > 0) {
                        memberList.clear();
                        memberList.addAll(userList);
                        adapter.notifyDataSetChanged();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // userList is final so the thread can read it. The thread reads
                                // the team field when it runs, so each row gets whatever team id
                                // the field holds at that moment.
                                TeamMemberDB teamMemberDB = new TeamMemberDB(app.getApplicationContext());
                                teamMemberDB.open();
                                for (int i = 0; i < userList.size(); i++) {
                                    TeamMembers members = new TeamMembers();
                                    try {
                                        // If copying fails, the error is only printed and the row
                                        // is still written with whatever was copied, plus the team
                                        // id and status below.
                                        BeanUtil.copyProperties(userList.get(i), members);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    members.setImTeamId(team.getImTeamId());
                                    members.setStatus(0);
                                    teamMemberDB.createUser(members);
                                }
                                teamMemberDB.close();
                            }
                        }).start();
                    } else {
                        TeamMemberDB teamMemberDB = new TeamMemberDB(app.getApplicationContext());
                        teamMemberDB.open();
                        teamMemberDB.delByTeamId(team);
                        teamMemberDB.close();
                        addMsg.setText("加入社团");
                    }
                }
            }
        }
    };

    /**
     * Repeats initData's role scan, but judges manager status by the bean's manager id. It then
     * builds a fresh TeamInfo from the bean, replacing any earlier team, so the name, description,
     * server id and add rules all come from this bean.
     */
    private void loadData(CommunityTeamBean.RowsBean bean) {
        List<TeamInfo> teamInfos = app.getTeams();
        if (null != teamInfos && teamInfos.size() > 0) {
            for (int i = 0; i < teamInfos.size(); i++) {
                if (teamInfos.get(i).getImTeamId().intValue() == bean.getImTeamId()) {
                    addMsg.setVisibility(View.VISIBLE);
                    deleteOrBack.setVisibility(View.VISIBLE);
                    if (bean.getManagerId() == currentUser.getImId()) {
                        deleteOrBack.setText("解散社团");
                        isTeamManager = true;
                        break;
                    } else {
                        deleteOrBack.setText("退出社团");
                        break;
                    }
                } else {
                    deleteOrBack.setVisibility(View.GONE);
                }
            }
        }
        // The manager gets the dismiss label, and dismisses, even when the team is missing from
        // app.getTeams().
        if (bean.getManagerId() == currentUser.getImId().intValue()) {
            deleteOrBack.setVisibility(View.VISIBLE);
            deleteOrBack.setText("解散社团");
            isTeamManager = true;
        }

        if (!isTeamManager) {
            llTeamManager.setVisibility(View.GONE);
        }

        // Same rule as for a TeamInfo: society add method 0 disables joining and inviting.
        if (bean.getSocietyAddMethod() == 0) {
            isJoinTeam = false;
        } else {
            isJoinTeam = true;
        }
        tvTeamName.setText("" + bean.getName());

        // team.getImTeamId() from this object feeds the messages and member table, while
        // team.getId() is the server id the manager's HTTP delete uses.
        team = new TeamInfo();
        team.setImTeamId((long) bean.getImTeamId());
        team.setTeamName("" + bean.getName());
        team.setLimit((long) bean.getLimit());
        team.setAddCheck(bean.getSocietyAddCheck());
        team.setAddMethod(bean.getSocietyAddMethod());
        team.setImId((long) bean.getManagerId());
        team.setUserCount(bean.getCurrentMemberNum());
        team.setTeamDesc(bean.getDescription());
        team.setId(bean.getId());

        // Must come after team is rebuilt, because setTeamDesc reads the description from the
        // field.
        setTeamDesc();
    }


    /*
        解散社团
     */
    @Subscriber(tag = EVENT_DELETE_TEAM_BY_ID, mode = ThreadMode.MAIN)
    Action1<String> action2 = new Action1<String>() {
        // A successful delete reply (code 0) sends the dismiss message through dismissTeam(). The
        // screen stays open until TEAM_DISMISS_ACK arrives.
        @Override
        public void call(String userJson) {

            if (!TextUtils.isEmpty(userJson)) {
                ResponseBean responseBean = JSON.parseObject(userJson, ResponseBean.class);
                if (null != responseBean && 0 == responseBean.getCode()) {
                    dismissTeam();
                }
            }
        }
    };

    /**
     * Builds a confirm dialog 80% of the screen width; a 1080 px screen gives 864 px. The message
     * resource depends on isTeamManager, and "%%" in it is replaced by the team name. Only the
     * positive button proceeds to quitOrDeleteTeam.
     */
    private void quitTeam() {
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        final MyAlertDialog ad = new MyAlertDialog(this, (int) (0.8 * screenW));
        ad.setTitle(getString(R.string.hint));
        if (isTeamManager) {
            ad.setMessage(getString(R.string.dismiss_team_community).replace("%%", team.getTeamName()));
        } else {
            ad.setMessage(getString(R.string.exit_team_community).replace("%%", team.getTeamName()));
        }
        ad.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitOrDeleteTeam();
                ad.dismiss();
            }
        });
    }

    /**
     * The manager path deletes the team over HTTP. The success reply arrives on
     * EVENT_DELETE_TEAM_BY_ID, and that handler then sends message type 526. A member sends type
     * 529 directly. Local cleanup happens only when TEAM_DISMISS_ACK or TEAM_QUIT_ACK comes back.
     */
    private void quitOrDeleteTeam() {
        // The group id is narrowed from the long team id to int. The manager branch below does not
        // use this pojo.
        TeamPojo pojo = new TeamPojo();
        pojo.setUiGroupID(team.getImTeamId().intValue());
        pojo.setSzTeamName(team.getTeamName() + "");
        pojo.setSzMemberName(currentUser.getEmpName() + "");
        if (isTeamManager) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    HttpUrlHelper.deleteCommunityTeamInfoById(mActivity, team.getId());
                }
            });

        } else {
            // A RemoteException is only printed, so a failed send leaves the screen open with no
            // reply coming.
            type = 529;
            try {
                messageService.sendMessage(pojo, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sent after the server delete succeeds. Unlike the quit pojo, it carries no member name.
     */
    private void dismissTeam() {
        TeamPojo pojo = new TeamPojo();
        pojo.setUiGroupID(team.getImTeamId().intValue());
        pojo.setSzTeamName(team.getTeamName() + "");
        type = 526;
        try {
            messageService.sendMessage(pojo, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver passes 2 for a quit reply and 1 for a dismiss reply. The method removes local
     * data, announces the team id and a message-list refresh through local broadcasts, returns
     * RESULT_OK and finishes. It returns early when team is null.
     */
    private void dismissTeam(int reason) {
        if (team == null) {
            return;
        }
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setRecvImId(currentUser.getImId());
        msgInfo.setSendImId(team.getImTeamId());
        deleteTeam(team);

        Intent intent = new Intent();
        intent.setAction("com.pelrolio.palmtop.`DELETE_TEAM_ACTION");
        intent.putExtra("teamId", team.getImTeamId());
        mLocalBroadcastManager.sendBroadcast(intent);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.pelrolio.palmtop.message_ACTION"));
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Deletes member rows, then the team row, then reloads the user's teams into app. After this,
     * app.getTeams no longer matches this team, so role checks on any screen opened later see the
     * user as outside it.
     */
    private void deleteTeam(TeamInfo mTeam) {
        TeamMemberDB teamMemberDB = new TeamMemberDB(app);
        teamMemberDB.open();
        teamMemberDB.delByTeamId(mTeam);
        teamMemberDB.close();

        TeamDB teamDB = new TeamDB(app);
        teamDB.open();
        // The row is keyed by team and user; a team built from a society bean names no user.
        mTeam.setUserImId(currentUser.getImId());
        teamDB.delTeamInfo(mTeam);
        ArrayList<TeamInfo> teams = teamDB.fetchAllByUserImId(currentUser);
        teamDB.close();
        app.setTeams(teams);

    }

    /**
     * Every clickable view, including the menu's export item, routes through onClick. The menu
     * view is inflated once here and reused by each PopupWindow that showPop creates.
     */
    private void initView() {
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

        llAllNumbers.setOnClickListener(this);
        llTeamName.setOnClickListener(this);
        llTeamContent.setOnClickListener(this);
        llTeamManager.setOnClickListener(this);
        addMsg.setOnClickListener(this);
        deleteOrBack.setOnClickListener(this);

        findViewById(R.id.menuBtn).setOnClickListener(this);

        menu = this.getLayoutInflater().inflate(R.layout.team_menu_box2, null);
        menu.findViewById(R.id.menu_exportChatRecord).setOnClickListener(this);
        // Runs last so that the adapter exists before initData fills memberList.
        initGridView();
    }

    /**
     * Measures the description with no width limit and compares that width plus an 85 dp margin
     * with QEApp.WIDTH. If 85 dp converts to 255 px and WIDTH is 1080, a 900 px text gives 1155 >
     * 1080 and is left-aligned; a 700 px text gives 955 and is right-aligned.
     */
    private void setTeamDesc() {
        if (TextUtils.isEmpty(team.getTeamDesc())) {
            tvTeamContent.setText("未设置");
        } else {
            tvTeamContent.setText("" + team.getTeamDesc());
        }
        final int v85 = DisplayUtil.dip2px(mActivity, 85);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvTeamContent.measure(w, h);
        int contentWidth = tvTeamContent.getMeasuredWidth();
        Log.i(TAG, "initData: 屏幕：" + QEApp.WIDTH + "   内容：" + contentWidth + "   边距：" + v85);
        if (contentWidth + v85 > QEApp.WIDTH) {
            tvTeamContent.setGravity(Gravity.LEFT);
        } else {
            tvTeamContent.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * A fixed five-column grid backed by memberList, so the refills elsewhere show up here.
     */
    private void initGridView() {
        gridView.setNumColumns(5);
        adapter = new TeamInfoGridViewAdapter(this, memberList);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 点击某个item
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A tap whose position equals the visible child count minus one is taken as the
                // invite cell; with 7 visible children that is position 6. It opens the invite
                // screen only when isJoinTeam is true.
                if (position == parent.getChildCount() - 1) {
                    Log.i("", "onItemClick: 点击了邀请好友。。");
                    if (isJoinTeam) {
                        SelectUserToTeamActivity.startActivity(mActivity, team, memberList);
                    }
                } else {
                    // Any other position is treated as a member. Its User fields are copied into a
                    // FriendInfo whose owner id is the current user, and the team is passed along
                    // too.
                    User friend = (User) adapter.getItem(position);
                    Log.i(TAG, "onItemClick: " + friend.getImId());
                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setImId(app.getCurrentUser().getImId());
                    friendInfo.setFriendAddr(friend.getEmpAddr());
                    friendInfo.setFriendDept(friend.getEmpDept());
                    friendInfo.setFriendEname(friend.getEmpEname());
                    friendInfo.setFriendHead(friend.getEmpHead());
                    friendInfo.setFriendImid(friend.getImId());
                    friendInfo.setFriendMail(friend.getEmpMail());
                    friendInfo.setFriendName(friend.getEmpName());
                    friendInfo.setFriendNote(friend.getEmpNote());
                    friendInfo.setFriendSex(friend.getEmpSex());
                    friendInfo.setFriendTel(friend.getEmpMPhone());
                    friendInfo.setBuildingName(friend.getBuildingName());
                    friendInfo.setHouseNum(friend.getHouseNum());

                    Intent intent = new Intent();
                    intent.setClass(mActivity, FriendInfoActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("friend", friendInfo);
                    data.putSerializable("team", team);
                    Log.i("", "itemOnClick: " + friendInfo.getFriendImid() + "\n  " + app.getCurrentUser().getImId());
                    // Compares the Long ids by value, so the profile screen gets isMe only for the
                    // user's own cell.
                    if (friendInfo.getFriendImid().equals(app.getCurrentUser().getImId())) {
                        data.putBoolean("isMe", true);
                    }
                    intent.putExtras(data);
                    startActivityForResult(intent, 77);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                this.finish();
                break;
            case R.id.team_info_llTeamName:
                if (!isTeamManager) {
                    T.showShort(mActivity, "只有社团管理员才能修改名称");
                } else {
                    // Request and result code 11 come back to onActivityResult; the last argument,
                    // 2 for the name or 3 for the description, returns as fromType.
                    TeamInfoUpdateActivity.skipActivityForResult(mActivity, team, tvTeamName.getText().toString(), 11, 2);
                }
                break;
            case R.id.team_info_llTeamContent:
                if (!isTeamManager) {
                    T.showShort(mActivity, "只有社团管理员才能修改公告");
                } else {
                    TeamInfoUpdateActivity.skipActivityForResult(mActivity, team, tvTeamContent.getText().toString(), 11, 3);
                }
                break;
            case R.id.team_info_llTeamManager: // 社团管理
                TeamManageActivity.skipActivityFroResult(mActivity, team, 1);
                break;
            case R.id.menu_exportChatRecord:
                clearMessage();
                pWindow.dismiss();
                break;
            case R.id.menuBtn:
                showPop(v);
                break;
            case R.id.imageButton1:
                // The button's current label picks the action: the join label sends a join
                // request, and any other label opens the team chat with request 0.
                if (addMsg.getText().toString().equals("加入社团")) {
                    joinTeam();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ChatTeamActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("team", team);
                    intent.putExtras(data);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.imageButton2:
                // Both labels go to the same dialog, which picks its wording from isTeamManager
                // rather than from the label.
                if (deleteOrBack.getText().equals("退出社团")) {
                    quitTeam();
                } else if (deleteOrBack.getText().equals("解散社团")) {
                    quitTeam();
                }
                break;

        }
    }

    private void clearMessage() {
        // The listener runs only when the user confirms in the dialog.
        DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageListDB messageListDB = new MessageListDB(mActivity);
                messageListDB.open();

                MessageInfo msgInfo = new MessageInfo();
                msgInfo.setSendImId(team.getImTeamId());
                msgInfo.setMsgType(1);

                // 通知聊天界面清空内容
                T.showShort(mActivity, "  清空成功");
                Intent intent = new Intent();
                intent.setAction("CLEAR_MESSAGE_ACTION");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);

            }
        });
    }

    /**
     * isJoinTeam is checked before team, so a closed team shows the toast even with no team
     * loaded. The request carries the manager's IM id and the team id as type 513, and a
     * MY_JOIN_TEAM_ACK reply shows a success toast. If the service isn't bound yet, the exception
     * from the null service is caught and only logged.
     */
    private void joinTeam() {
        if (!isJoinTeam) {
            T.showShort(mActivity, getResources().getString(R.string.toast_not_join_team_community));
            return;
        }
        if (null == team) {
            return;
        }
        TeamInfoDO tido = new TeamInfoDO();
        tido.setImId(team.getImId());
        tido.setImTeamId(team.getImTeamId());
        try {
            messageService.sendMessage(tido, 513);
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }

    /**
     * Builds a new window around the same menu view on each tap. Outside-touchable and focusable
     * let a tap outside dismiss it, and onDismiss then clears isShow.
     */
    private void showPop(View v) {
        pWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.ui_bg)));
        pWindow.setOutsideTouchable(true);
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(this);
        if (pWindow != null) {
            if (!isShow) {
                System.out.println("打开了");
                // Drops the menu 5 px below the menu button and marks it shown.
                pWindow.showAsDropDown(v, 0, 5);
                isShow = true;
            } else {
                pWindow.dismiss();
            }
        }
    }

    /**
     * Used as the tag of action2 above, so the delete reply must be posted under this exact
     * string.
     */
    public final static String EVENT_DELETE_TEAM_BY_ID = "EVENT_DELETE_TEAM_BY_ID";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat screen returned RESULT_OK, so this screen passes its data up and closes as
        // well.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                this.finish();
            }
        }
        // The manage screen returns an updated team, which replaces the field for later actions.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                team = (TeamInfo) data.getSerializableExtra("team");
                Log.i(TAG, "onActivityResult: 收到社团管理页面的值");
            }
        }
        // Request code 1 with SelectUserToTeamActivity's RESULT_CODE reloads the member grid from
        // the local database.
        if (requestCode == 1) {
            if (resultCode == SelectUserToTeamActivity.RESULT_CODE) {
                loadLocalTeamNumbers();
                Log.i(TAG, "onActivityResult: 收到邀请人入社团页面的值");
            }
        }
        // fromType 2 updates the name and 3 updates the description, in both the view and team;
        // any other value does nothing.
        if (requestCode == 11 && resultCode == 11) {
            int type = data.getIntExtra("fromType", -1);
            String name = data.getStringExtra("msg");
            Log.i(TAG, "onActivityResult: 修改社团名 返回来的值");
            if (type == 2) {
                tvTeamName.setText(name + "");
                team.setTeamName(name + "");
            } else if (type == 3) {
                if (!TextUtils.isEmpty(name)) {
                    tvTeamContent.setText(name + "");
                } else {
                    tvTeamContent.setText("未设置");
                }
                team.setTeamDesc(name + "");
                // Re-runs the description layout so the alignment matches the new text's width.
                setTeamDesc();
            }
        }
    }

    /**
     * Reloads members from the local table after invitations. Over 43 rows, only the first 44 are
     * shown and the "all members" row appears; 50 rows show 44, and 10 rows show all 10. An empty
     * result leaves the grid unchanged.
     */
    private void loadLocalTeamNumbers() {
        if (team == null) {
            return;
        }
        memberDB = new TeamMemberDB(this);
        memberDB.open();
        ArrayList<User> users = memberDB.fetchByTeamId(team.getImTeamId()
                + "", 0);
        memberDB.close();
        if (users != null && users.size() > 0) {
            ArrayList<User> members = new ArrayList<>();
            if (users.size() >= 44) {
                members.addAll(users.subList(0, 44));
                llAllNumbers.setVisibility(View.VISIBLE);
            } else {
                members.addAll(users);
            }
            memberList.clear();
            memberList.addAll(members);
            adapter.setData(members);
        }
    }

    @Override
    public void onDismiss() {
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService and registerReceiver calls made in onCreate.
        unbindService(conn);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Handles the broadcasts registered in onCreate. A join reply only shows a toast. A quit or
     * dismiss reply runs the local cleanup and closes the screen.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || context == null) {
                return;
            } else {
                String action = intent.getAction();
                // 接收申请加入社团回的通知
                if (action.equals("MY_JOIN_TEAM_ACK")) {
                    T.showShort(context, "发送申请加入社团成功!");
                }
                Log.i(TAG, "社团详情页面 接收: " + action);
                // 接收退出社团回执
                if (action.equals("TEAM_QUIT_ACK") || action.equals("TEAM_DISMISS_ACK")) {
                    // The quit or dismiss reply is the point where local cleanup runs and this
                    // screen closes.
                    dismissTeam(action.equals("TEAM_QUIT_ACK") ? 2 : 1);
                }

            }
        }

    };


}
