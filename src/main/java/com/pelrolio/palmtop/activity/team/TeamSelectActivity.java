/*
 * Lets the user pick friends and create a group chat from them, then opens the new group's chat
 * screen. Friends are loaded from FriendDB into myFriends, and ticking rows or returning from the
 * search screen fills selectedFriends, which the horizontal strip and the Done label mirror.
 * Tapping Done joins the chosen IM ids into listF, and createTeam sends the request on a
 * background pool; the EVENT_CREATE_TEAM subscriber stores the returned team id, and startChat
 * saves the team and sends one socket message per selected friend through the bound
 * MessageService. Each MY_CREATE_TEAM_ACK broadcast bumps receiveNum, and when it equals the
 * number of selected friends, skipChat stores the members and a tip message and opens
 * ChatTeamActivity.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.ProgressDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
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
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import rx.functions.Action1;

public class TeamSelectActivity extends BaseActivity implements TeamSelectAdapter.OnItemClick {
    private static final String TAG = TeamSelectActivity.class.getSimpleName();
    private TeamSelectAdapter adapter;
    /**
     * Full friend list shown by the list adapter; each FriendInfo carries its own checked flag (1
     * selected, 0 or null not), which onItemClick toggles in place.
     */
    private ArrayList<FriendInfo> myFriends = new ArrayList<>();
    /**
     * Friends chosen so far, in tap order, shown by the horizontal adapter; onItemClick keeps it
     * at 50 entries or fewer.
     */
    private ArrayList<FriendInfo> selectedFriends = new ArrayList<>();
    private MessageService messageService;
    private User user;
    /**
     * Passed unchanged as the last argument of the create-team request; this class never sets it
     * to anything but 0.
     */
    private int chatType = 0;
    /**
     * IM ids of the selected friends followed by the current user, joined with '#'; built on Done
     * and copied into teaminfo.
     */
    private String listF;
    /**
     * Count of create-team acks received so far, compared with selectedFriends.size() to decide
     * when to open the chat; it starts at 0 and this class never resets it.
     */
    private int receiveNum;
    private ProgressDialog pd;
    boolean isCreateTeam;
    NoScrollListView listView;
    RecyclerView horRecyclerView;
    TeamSelectedRecyclerAdapter teamSelectedRecyclerAdapter;
    TextView tvFinish;
    /**
     * Team being created; while it is non-null, createTeam sends no new request, and the
     * subscriber sets it back to null on failure.
     */
    TeamInfo teaminfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_select);
        // initViews must run before initData, because initData calls notifyDataSetChanged on the
        // adapter that initViews creates.
        initViews();
        initData();
        bindService();
    }

    private void initData() {
        user = app.getCurrentUser();
        // Replaces the contents of myFriends rather than the list object, so the adapter, which
        // holds that same list, sees the new rows after the notify below.
        FriendDB db = new FriendDB();
        db.open();
        myFriends.clear();
        ArrayList<FriendInfo> arrayList = db.fetchAllByImId(app.getCurrentUser());
        myFriends.addAll(arrayList);
        db.close();
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        ((TextView) this.findViewById(R.id.head_tvTitle)).setText("选择一个群");
        this.findViewById(R.id.goBack).setOnClickListener(this);
        tvFinish = (TextView) this.findViewById(R.id.head_tvBeizhu);
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setText("完成");
        tvFinish.setOnClickListener(this);
        listView = (NoScrollListView) this.findViewById(R.id.team_select_list);
        horRecyclerView = (RecyclerView) this.findViewById(R.id.team_select_horRecyclerView);
        this.findViewById(R.id.team_select_search).setOnClickListener(this);
        this.findViewById(R.id.team_select_teamChat).setOnClickListener(this);
        // Both adapters are given the field lists; later changes to those lists are followed by
        // notifyDataSetChanged rather than by new adapters.
        adapter = new TeamSelectAdapter(this, myFriends);
        listView.setAdapter(adapter);
        adapter.setOnItemClick(this);
        teamSelectedRecyclerAdapter = new TeamSelectedRecyclerAdapter(this, selectedFriends);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        horRecyclerView.setAdapter(teamSelectedRecyclerAdapter);
    }

    private void bindService() {
        Intent intent = new Intent(this, MessageService.class);
        // messageService stays null until onServiceConnected runs, and startChat needs it to send
        // the invites.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(app);
        // 实例化IntentFilter
        IntentFilter filter_dynamic = new IntentFilter();
        // 设置属性
        filter_dynamic.addAction("MY_CREATE_TEAM_ACK");
        // Registered on the app-wide LocalBroadcastManager; onDestroy unregisters it through
        // unbindService.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter_dynamic);
    }

    /**
     * Holds the service reference only while connected; a disconnect clears it.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MessageService.MessageServiceBinder messageServiceBinder = (MessageService.MessageServiceBinder) service;
            messageService = messageServiceBinder.getMessageService();
        }
    };
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null){
                return;
            }
            // Each ack counts one invite, and the chat opens only when the count matches exactly;
            // with three friends selected, the third ack calls skipChat.
            if(intent.getAction().equals("MY_CREATE_TEAM_ACK")){
                receiveNum++;
                Log.i(TAG, "onReceive: " +receiveNum +"      "+selectedFriends.size());
                if (receiveNum == selectedFriends.size() ) {
                    skipChat();
                }
            }
        }
    };
    /**
     * Handles the create-team response on the main thread. An empty event means the request
     * failed, so the dialog closes and teaminfo is cleared, which lets a later Done tap send a new
     * request.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_CREATE_TEAM")
    Action1<String> createTeam = new Action1<String>() {
        @Override
        public void call(String event) {
            if (TextUtils.isEmpty(event)){
                // 创建请求失败：关闭进度框并允许重新创建
                if (pd != null) {
                    pd.dismiss();
                }
                teaminfo = null;
                return;
            }
            // A non-zero code is also a failure. Code 0 carries the new group id as a decimal
            // string in data, which becomes imTeamId before startChat. A null bean changes
            // nothing, so the dialog stays open.
            ResponseBean bean = JSON.parseObject(event, ResponseBean.class);
            if (bean != null){
                if (bean.getCode() == 0 ) {
                    long imTeamId = Long.parseLong(bean.getData());
                    teaminfo.setImTeamId(imTeamId);
                    Log.i(TAG, "call: 创建群组成功："+teaminfo.toString());
                    startChat(teaminfo);
                } else {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    teaminfo = null;
                }
            }
        }
    };

    private void unbindService() {
        // Returns early if the broadcast manager was never obtained; otherwise it removes the ack
        // receiver and releases the service binding.
        if (mLocalBroadcastManager == null || mBroadcastReceiver == null || conn == null) {
            return;
        }
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        unbindService(conn);
    }

    /**
     * Runs after every invite ack has arrived. It writes a TeamMemberDB row for each selected
     * friend and one for the current user, all with status 0 and the new imTeamId, then stores a
     * tip message announcing the group.
     */
    private void skipChat() {
        TeamMemberDB db = new TeamMemberDB(this);
        db.open();
        for (int i = 0; i < selectedFriends.size(); i++) {
            FriendInfo friend = selectedFriends.get(i);
            TeamMembers member = new TeamMembers();
            member.setImId(friend.getFriendImid());
            member.setEmpAddr(friend.getFriendAddr());
            member.setEmpDept(friend.getFriendDept());
            member.setEmpEname(friend.getFriendEname());
            member.setEmpHead(friend.getFriendHead());
            member.setEmpMail(friend.getFriendMail());
            member.setEmpName(friend.getFriendName());
            member.setEmpNo(friend.getFriendNo());
            member.setEmpSex(friend.getFriendSex());
            member.setEmpTel(friend.getFriendTel());
            member.setImTeamId(teaminfo.getImTeamId());
            member.setStatus(0);
            db.createUser(member);
        }
        // The creator is stored as a member too, which matches the selectedFriends.size()+1 user
        // count set in startChat.
        TeamMembers member = new TeamMembers();
        member.setImId(user.getImId());
        member.setEmpAddr(user.getEmpAddr());
        member.setEmpDept(user.getEmpDept());
        member.setEmpEname(user.getEmpEname());
        member.setEmpHead(user.getEmpHead());
        member.setEmpMail(user.getEmpMail());
        member.setEmpName(user.getEmpName());
        member.setEmpNo(user.getEmpNo());
        member.setEmpSex(user.getEmpSex());
        member.setEmpTel(user.getEmpTel());
        member.setImTeamId(teaminfo.getImTeamId());
        member.setStatus(0);
        db.createUser(member);
        db.close();
        TeamMessage message = new TeamMessage();
        // The string resource holds %%1 and %%2 markers; the user's name fills %%1 and the team
        // name fills %%2.
        message.setMsg(getResources().getString(R.string.success_create_team)
                .replace("%%1", user.getEmpName())
                .replace("%%2", teaminfo.getTeamName()));
        message.setSendEmpId(user.getImId());
        message.setTeamId(teaminfo.getImTeamId());
        message.setSendTime(System.currentTimeMillis());
        message.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
        message.setStatus(1);
        message.setCurrentUserImId(String.valueOf(currentUser.getImId()));
        TeamMsgDB db2 = new TeamMsgDB(app);
        db2.open();
        db2.createTeamMsg(message);
        db2.close();
        if (pd != null) {
            pd.dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(this, ChatTeamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("team", teaminfo);
        intent.putExtras(bundle);
        // The team goes to ChatTeamActivity as a Serializable extra under "team", and this screen
        // finishes so Back skips the picker.
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.goBack:
                finish();
                break;
            case R.id.head_tvBeizhu:
                // 完成
                if (selectedFriends.size() >0){
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selectedFriends.size(); i++) {
                        FriendInfo friendInfo = selectedFriends.get(i);
                        builder.append(friendInfo.getFriendImid().longValue()+"#");
                    }
                    builder.append(user.getImId());
                    listF = builder.toString();
                    Log.i(TAG, "onClick: 当前的群所有 用户imId:  "+builder.toString());
                    createTeam();
                }
                break;
            case R.id.team_select_teamChat:
                // 选择群聊天
                MyTeamListActivity.startActivity(this,MyTeamListActivity.REQUEST_CODE);
                break;
            case R.id.team_select_search:
                Log.i("","----------点击了搜索按钮");
                // Search receives the full friend list, and its result comes back through
                // onActivityResult with updated checked flags.
                AddUserToTeamActivity.startActivity(this,myFriends,AddUserToTeamActivity.REQUEST_CODE);
                break;
        }
    }

    private void createTeam() {
        // teaminfo is assigned before any other step, so only one request can run at a time.
        // Later Done taps do nothing unless a failed request clears teaminfo.
        if (teaminfo == null) {
            isCreateTeam = true;
            teaminfo = new TeamInfo();
            // With no current user it returns before any dialog or request.
            if (user == null) {
                return;
            }
            // Touching outside does not close the dialog; the subscriber closes it on failure and
            // skipChat closes it on success.
            pd = new ProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(getResources().getString(R.string.creating_team));
            pd.show();
            teaminfo.setImId(user.getImId());
            teaminfo.setUserImId(user.getImId());
            // Creation time is stored in whole seconds; for example, 12,345,678 ms becomes 12,345.
            teaminfo.setTeamTime(new Date().getTime() / 1000);
            teaminfo.setTeamDesc("");
            teaminfo.setListF(listF);
            // A limit of 50 matches the 50-friend cap in onItemClick and nMax in startChat.
            teaminfo.setLimit(50L);
            teaminfo.setAddCheck(1);
            teaminfo.setAddMethod(1);
            // The default name is the user's name followed by at most two friend names, plus an
            // ellipsis when more were picked; user Li with friends A, B and C gives "Li,A,B…". An
            // empty user name leaves a leading comma.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(user.getEmpName())) {
                sb.append(user.getEmpName());
            }
            for(int i = 0; i < selectedFriends.size() && i < 2; i++) {
                sb.append(",");
                sb.append(selectedFriends.get(i).getFriendName());
            }
            if (selectedFriends.size() > 2){
                sb.append("…");
            }
            teaminfo.setTeamName(sb.toString());
            // The request is handed to a pool from ThreadManager and returns nothing here; the
            // createTeam subscriber handles the EVENT_CREATE_TEAM result.
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    HttpUrlHelper.createTeam(TeamSelectActivity.this,
                            teaminfo.getTeamName(),
                            teaminfo.getImId().intValue(),
                            teaminfo.getTeamDesc(),
                            teaminfo.getLimit().intValue(),
                            teaminfo.getAddCheck(),
                            teaminfo.getAddMethod(),
                            teaminfo.getListF(),
                            chatType);
                }
            });
        }
    }

    /**
     * Saves the team locally, with the user count set to the selected friends plus the creator,
     * and adds it to the app's team list. It then sends one type-520 message per selected friend,
     * and the MY_CREATE_TEAM_ACK count is checked against that same number of friends.
     */
    private void startChat(TeamInfo team) {
        if (team != null){
            team.setUserCount(selectedFriends.size()+1);
            TeamPojo pojo;
            Log.i(TAG, "startChat: 开始聊天："+team.toString());
            TeamDB db = new TeamDB(TeamSelectActivity.this);
            db.open();
            team.setUserImId(user.getImId());
            db.createTeam(team);
            db.close();
            app.getTeams().add(team);
            for (int i = 0; i < selectedFriends.size(); i++) {
                FriendInfo info = selectedFriends.get(i);
                pojo = new TeamPojo();
                try {
                    pojo.setUiType(1);
                    pojo.setSzName(""+info.getFriendName());
                    pojo.setUiUserID(info.getFriendImid().intValue());
                    pojo.setSzPic(""+info.getFriendHead());
                    pojo.setSzMasterName(user.getEmpName());
                    pojo.setUiMasterId(user.getImId().intValue());
                    pojo.setUiGroupID(teaminfo.getImTeamId().intValue());
                    // nMembers holds only the friend count, without the creator, cast to short;
                    // the 50 cap keeps it in range.
                    pojo.setnMembers((short) selectedFriends.size());
                    pojo.setSzTeamName(teaminfo.getTeamName()+"");
                    pojo.setnMax((short) 50);
                    messageService.sendMessage(pojo, 520);
                    Log.i(TAG, "发送创建群消息: "+i);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(TAG, "发送创建群消息失败: "+e);
                }
            }
        }
    }

    /**
     * Toggles the friend at position. A checked entry (1) becomes unchecked and is removed from
     * selectedFriends by IM id; a null or 0 entry becomes checked and is appended, unless 50 are
     * already selected. The view is treated as the row's ImageButton, whose icon is switched to
     * match.
     */
    @Override
    public void onItemClick(View view, int position) {
        ImageButton imageButton = (ImageButton) view;
        FriendInfo myFriend = myFriends.get(position);
        if (myFriend.getChecked() !=null && myFriend.getChecked() == 1){
            myFriend.setChecked(0);
            imageButton.setImageResource(R.drawable.list_checkbox);
            for (int i = 0; i < selectedFriends.size(); i++) {
                FriendInfo friendInfo = selectedFriends.get(i);
                // Matching by IM id through Objects.equals finds the friend even when
                // selectedFriends holds a different FriendInfo object for it, and it tolerates
                // null ids.
                if (Objects.equals(myFriend.getFriendImid(), friendInfo.getFriendImid())){
                    selectedFriends.remove(i);
                    teamSelectedRecyclerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if (myFriend.getChecked() == null || myFriend.getChecked() == 0){
            // At the cap, the tap only shows a toast, and the layout and Done label are left
            // unchanged.
            if (selectedFriends.size() == 50){
                T.showShort(this,"最多选择50个群成员");
                return;
            }
            imageButton.setImageResource(R.drawable.list_checkbox_selected);
            myFriend.setChecked(1);
            selectedFriends.add(myFriend);
            teamSelectedRecyclerAdapter.notifyDataSetChanged();
        }
        customWidth();
        setFinishColor(selectedFriends);
    }

    /**
     * Shows the selection count on Done: three picks give "完成(3)", and none gives plain "完成".
     */
    private void setFinishColor(ArrayList<FriendInfo> list) {
        if (tvFinish == null) return;
        if (list.size() > 0){
            tvFinish.setText("完成("+list.size()+")");
        }else {
            tvFinish.setText("完成");
        }
    }

    /**
     * 根据已选人数调整横向列表的宽度
     */
    private void customWidth() {
        // The strip grows by the pixel size of 45dp per selected friend and is capped at screen
        // width minus 200 px. If dip2px returns 90 and WIDTH is 1080, four picks give 360, while
        // twelve picks would give 1080, which is capped to 880. With none selected, the width is
        // set to 1.
        int width = QEApp.WIDTH;
        int  i = DisplayUtil.dip2px(this, 45);
        LinearLayout horRoot_ll = (LinearLayout) this.findViewById(R.id.team_select_horRoot);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) horRoot_ll.getLayoutParams();
        if (selectedFriends.size() > 0){
            layoutParams.width  = selectedFriends.size()*i;
            if (layoutParams.width >= width-200){
                layoutParams.width = width-200;
            }
        }else {
            layoutParams.width = 1;
        }
        Log.i(TAG, "onItemClick: "+width+"   i="+i);
        // The height is a raw pixel value, not dp.
        layoutParams.height = 100;
        horRoot_ll.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen uses its REQUEST_CODE as both request and result code, and only that
        // pair is handled here.
        if (requestCode == AddUserToTeamActivity.REQUEST_CODE && resultCode == AddUserToTeamActivity.REQUEST_CODE){
            @SuppressWarnings("unchecked")
            ArrayList<FriendInfo> chooseFriend = (ArrayList<FriendInfo>) data.getSerializableExtra("myFriends");
            if (chooseFriend == null || chooseFriend.size() == 0){return;}
            Log.i(TAG, "onActivityResult: "+chooseFriend.toString());
            // The adapter switches to the returned list, and its checked flags become the new
            // selection: selectedFriends is cleared and refilled with every entry whose flag is 1.
            adapter.setData(chooseFriend);
            adapter.notifyDataSetChanged();
            FriendInfo choosedFriend;
            selectedFriends.clear();
            for (int i = 0; i < chooseFriend.size(); i++) {
                choosedFriend = chooseFriend.get(i);
                if (choosedFriend.getChecked() != null && choosedFriend.getChecked() == 1){
                    selectedFriends.add(choosedFriend);
                }else {
                    selectedFriends.remove(choosedFriend);
                }
                teamSelectedRecyclerAdapter.notifyDataSetChanged();
            }
            // The strip width and Done label are recomputed once, after the whole selection has
            // been rebuilt.
            customWidth();
            setFinishColor(selectedFriends);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ack receiver and the service binding set up in onCreate.
        unbindService();
    }
}
