/*
 * Lets the user pick several contacts from a list and create a group chat with them. onCreate
 * builds the views, shows a loading overlay and fills userAll either from Realm steward records
 * (type 4) or from cached and then fetched owner JSON; loadFinish then binds that list to
 * MbaseAdapter and clears the overlay. Tapping a row adds or removes the contact in the
 * MyScrollLayout strip, whose list is the selection that every later step reads. The confirm
 * button builds a TeamInfo and sends a create request on a worker thread. The EVENT_CREATE_TEAM
 * subscriber handles the reply on the main thread: on success it stores the team, sends a create
 * message to the user and to each member, writes local member, conversation and message rows, and
 * opens ChatTeamActivity.
 */
package com.ralrizo.actvity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.biz.BizImRequest;
import com.ralrizo.biz.NbizCallBack;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Nutils;
import com.ralrizo.view.MyScrollLayout;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.team.MyTeamListActivity;
import com.pelrolio.palmtop.adapter.service.DividerItemDecoration;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class MoreChatact extends BaseActivity {
    private final String TAG = getClass().getName();
    private RecyclerView recyclerViewuser;

    /**
     * userAll holds every loaded contact; userAll3 below holds only the current search hits and is
     * refilled by seachSteward.
     */
    private List<BnAddress> userAll = new ArrayList<>();
    private List<BnAddress> userAll3 = new ArrayList<>();
    /**
     * Points at either userAll or userAll3, because setBnGetUserxs swaps the list by reference.
     */
    MbaseAdapter nbaseAdapter;
    private TextView head_tvBeizhu;
    private MyScrollLayout morechart;
    /**
     * Filled by getSumImid and emptied again by the create subscriber after a refused request, so
     * names from a failed try are not carried over.
     */
    private String chatName = "";//设置群聊天名称
    /**
     * Read from the intent in initData. It is sent as the team status, passed to the create
     * request, and chooses which extra fields seachSteward matches.
     */
    private int type = 1;//1:业主 4：管家
    private User user;
    /**
     * A new dialog is made for each create request; onStop, a refused reply or skipChat dismisses
     * it.
     */
    private ProgressDialog pd;
    /**
     * Stays non-null while a create request is pending or has succeeded. It serves as the
     * one-request guard and carries the server group id into startChat and skipChat.
     */
    private TeamInfo teaminfo;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userAll != null) {
            userAll.clear();
        }
        if (userAll3 != null) {
            userAll3.clear();
        }
        //注销广播
        unbindService();

    }

    private NNetdataLayout nNetdataLayout = null;

    /**
     * Shows the status layout in place of the list. The layout is looked up lazily, so this and
     * hidelayoutStatus can run in either order. For state 273, a toast appears only when the
     * device reports no network at all.
     */
    public void initlayoutStatus(final int nState) {

        //273：无网络状态
        if (nState == 273) {
            if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
                YSToast.showToast(this, R.string.networkError_tip1);
            }
        }

        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        nNetdataLayout.init(nState);
        nNetdataLayout.setVisibility(View.VISIBLE);
        recyclerViewuser.setVisibility(View.GONE);
    }

    /**
     * Reverses initlayoutStatus: the list comes back and the status layout is hidden.
     */
    public void hidelayoutStatus() {
        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        nNetdataLayout.setVisibility(View.GONE);
        recyclerViewuser.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morecharact);
        initView();
        // Sets isLoading, which blocks back presses, the back button and activity touch handling
        // until loadFinish clears it.
        loadingStart();
        // onCreate already runs on the main thread, so runOnUiThread runs initData at once, before
        // bindService registers the receiver.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
        //注册广播
        bindService();
    }

    /**
     * 拼接所选成员与自己的imId（以#分隔），并用前三个成员名生成群名称
     */
    public String getSumImid() {
        // Member ids are joined with "#" and the own imId is appended last, e.g. members 101 and
        // 102 with own id 7 give "101#102#7". Only the first three names go into chatName, e.g.
        // "A、B、C" for four members. chatName is appended to, so a failed create resets it
        // before the next try.
        List<BnAddress> list = morechart.getList();
        StringBuilder builder = new StringBuilder();
        int a = 0;
        for (BnAddress address : list) {
            if (a < 3) {
                chatName += address.getName() + "、";
            }
            builder.append(address.getImId()).append("#");
            a++;
        }
        // The loop leaves a trailing separator after the last kept name, so it is cut here; "A、B、"
        // becomes "A、B".
        if (!SystemUtil.isEmpty(chatName) && chatName.endsWith("、")) {
            chatName = chatName.substring(0, chatName.length() - 1);
        }
        // user must be non-null here; createTeamChat returns before calling this when it is null.
        builder.append(user.getImId());
        return builder.toString();
    }

    /**
     * 绑定服务广播
     */
    private void bindService() {
        // The same local broadcast manager is used later in skipChat to announce a conversation
        // list change.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(app);
        final IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("MY_CREATE_TEAM_ACK");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 解除服务广播
     */
    private void unbindService() {
        // Guards against unregistering when bindService never ran and the manager was never set.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }


    @Override
    protected void onStop() {
        // Dismisses the create dialog when the screen stops, so it is not left showing over a
        // hidden activity.
        if (pd != null) {
            pd.dismiss();
        }
        super.onStop();

    }

    /**
     * 创建群聊天信息
     */
    public void createTeamChat() {
        // The null check on teaminfo lets one request run at a time, so repeated taps on the
        // confirm button send no second request unless a refused request clears teaminfo.
        if (teaminfo == null) {
            teaminfo = new TeamInfo();
            if (user == null) {
                return;
            }

            // Touches outside the dialog do not close it, so the user cannot start a second create
            // while the first is pending.
            pd = new ProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(getString(R.string.creating_team));
            pd.show();

            teaminfo.setImId(user.getImId());
            teaminfo.setUserImId(user.getImId());
            // Milliseconds are divided down to whole seconds; for example 12,345 ms becomes 12.
            teaminfo.setTeamTime(new Date().getTime() / 1000);
            teaminfo.setTeamDesc("");
            // getSumImid also builds chatName as a side effect, so it must run before setTeamName
            // reads chatName two lines below.
            teaminfo.setListF(getSumImid());
            // The limit of 500 matches the nMax sent in the create messages in startChat.
            teaminfo.setLimit((long) 500);
            teaminfo.setAddCheck(1);
            teaminfo.setAddMethod(1);
            teaminfo.setTeamStatus(type);
            teaminfo.setTeamName(chatName);

            // The HTTP call runs off the main thread and nothing here reads its outcome. The
            // createTeam subscriber below handles the reply and reads this same teaminfo.
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // The owner imId and the limit are narrowed to int for the request, and type
                    // is sent both as the team status and as the last argument.
                    HttpUrlHelper.createTeam(MoreChatact.this, teaminfo.getTeamName(), teaminfo.getImId().intValue(), teaminfo.getTeamDesc(), teaminfo.getLimit().intValue(), teaminfo.getAddCheck(), teaminfo.getAddMethod(), teaminfo.getListF(), MoreChatact.this.type);
                }
            });


        }

    }

    /**
     * Runs on the main thread from the create subscriber, after the server id has been stored in
     * teaminfo; team and teaminfo are the same object there.
     */
    private void startChat(TeamInfo team) {
        int size = morechart.getList().size();//群成员个数

        if (team != null) {
            // The count adds one for the user's own account; three picked members give a user
            // count of 4.
            team.setUserCount(size + 1);

            Log.i(TAG, "startChat: 开始聊天：" + team.toString());
            // The team is saved locally with the own imId as its userImId before any message is
            // sent, and then it is added to the app's in-memory team list.
            TeamDB db = new TeamDB(MoreChatact.this);
            db.open();
            team.setUserImId(user.getImId());
            db.createTeam(team);
            db.close();


            app.getTeams().add(team);

            //给自己发送创建群消息
            TeamPojo tPojo = new TeamPojo();

            try {
                Log.i(TAG, "startChat: 发送群聊(我自己)：" + currentUser.getImId());
                tPojo.setUiType(1);
                tPojo.setSzName(currentUser.getEmpName() + "");
                tPojo.setUiUserID(currentUser.getImId().intValue());
                if (!TextUtils.isEmpty(currentUser.getEmpName())) {
                    tPojo.setSzPic("" + currentUser.getEmpName().trim());
                }
                tPojo.setSzMasterName(user.getEmpName());
                tPojo.setUiMasterId(user.getImId().intValue());
                tPojo.setUiGroupID(teaminfo.getImTeamId().intValue());
                tPojo.setnMembers((short) 1);
                tPojo.setSzTeamName("" + teaminfo.getTeamName().trim());
                tPojo.setnMax((short) 500);
                messageService.sendMessage(tPojo, 520);
                Log.i(TAG, "发送创建群消息: ");

            } catch (RemoteException e) {
                e.printStackTrace();
                Log.i(TAG, "发送创建群消息失败: " + e);
            }
            try {
                // Each send is followed by a 50 ms pause. Because this runs on the main thread, it
                // blocks for about 50 ms per member plus one; four members take about 250 ms.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The same strip list is used for the loop bound and the lookups, so the selection
            // must not change during the loop.
            List<BnAddress> tempListF2 = morechart.getList();
            LogUtils.i(TAG, "startChat: 发送群聊：人数 " + morechart.getList().toString());
            //给每个所选成员发送创建群消息
            for (int i = 0; i < morechart.getList().size(); i++) {
                TeamPojo tPojo_two = new TeamPojo();

                try {

                    tPojo_two.setUiType(1);

                    // A literal "null" string is treated like a missing name, and the member is
                    // then labelled "未命名".
                    if (!TextUtils.isEmpty(tempListF2.get(i).getName()) && !"null".equals(tempListF2.get(i).getName())) {
                        tPojo_two.setSzName("" + tempListF2.get(i).getName().trim());
                    } else {
                        tPojo_two.setSzName("未命名");
                    }


                    // The member imId is a decimal string here; Long.valueOf parses it, then it is
                    // narrowed to int for the message.
                    tPojo_two.setUiUserID(Long.valueOf(tempListF2.get(i).getImId()).intValue());

                    if (!TextUtils.isEmpty(currentUser.getEmpName())) {
                        tPojo_two.setSzPic("" + currentUser.getEmpName().trim());
                    }
                    tPojo_two.setSzMasterName(user.getEmpName());
                    tPojo_two.setUiMasterId(user.getImId().intValue());
                    tPojo_two.setUiGroupID(teaminfo.getImTeamId().intValue());
                    tPojo_two.setnMembers((short) 1);
                    tPojo_two.setSzTeamName(teaminfo.getTeamName() + "");
                    tPojo_two.setnMax((short) 500);
                    messageService.sendMessage(tPojo_two, 520);
                    Log.i(TAG, "发送创建群消息: " + i);

                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(TAG, "发送创建群消息失败: " + e);
                }

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            // Runs after every message has been sent; skipChat writes the local rows and leaves
            // this screen.
            skipChat();

        }
    }

    private void skipChat() {
        // The member table stays open for the member loop and the own-member insert and is closed
        // once after both.
        TeamMemberDB memberDB = new TeamMemberDB(MoreChatact.this);
        memberDB.open();
        List<TeamMembers> contactList = new ArrayList<TeamMembers>();
        List<BnAddress> tempList = morechart.getList();

        StringBuffer str = new StringBuffer();
        // Builds the invite text. For members A and B the steps give 我邀请了 "A","B",进入该群聊. An entry
        // that is null or has no name adds "未命名," inside quotes.
        str.append("我邀请了 ");


        for (int i = 0; i < tempList.size(); i++) {
            BnAddress address = tempList.get(i);
            // A null entry is skipped for the database but still adds a placeholder name to the
            // invite text.
            if (address != null) {
                TeamMembers members = new TeamMembers();
                members.setImId(Long.valueOf(address.getImId()));
                members.setEmpName(address.getName());
                members.setEmpHead(address.getImgurl());
                members.setEmpTel(address.getPhoneNumber());
                members.setImTeamId(teaminfo.getImTeamId());
                members.setStatus(0);
                memberDB.createUser(members);
            }

            if (address == null || SystemUtil.isEmpty(address.getName())) {
                str.append("\"未命名,\"");
            } else {
                str.append("\"" + address.getName().trim() + "\",");
            }
        }
        str.append("进入该群聊");

        //添加自己
        TeamMembers myMem = new TeamMembers();
        myMem.setImId(user.getImId());
        myMem.setEmpAddr(user.getEmpAddr());
        myMem.setEmpDept(user.getEmpDept());
        myMem.setEmpEname(user.getEmpEname());
        myMem.setEmpHead(user.getEmpHead());
        myMem.setEmpMail(user.getEmpMail());
        myMem.setEmpName(user.getEmpName());
        myMem.setEmpNo(user.getEmpNo());
        myMem.setEmpSex(user.getEmpSex());
        myMem.setEmpTel(user.getEmpTel());
        myMem.setImTeamId(teaminfo.getImTeamId());
        myMem.setStatus(0);

        memberDB.createUser(myMem);


        memberDB.close();


        TeamMessage teamMessage = new TeamMessage();

        String myname = user.getEmpName();//用户自己的名字
        String TeamName = teaminfo.getTeamName();//群名字


        if (TextUtils.isEmpty(myname)) {
            myname = "未命名";
        }

        if (TextUtils.isEmpty(TeamName)) {
            TeamName = "未命名";
        }

        // MsgText becomes the conversation list preview; the stored team message carries the
        // invite text instead.
        final String MsgText = getString(R.string.success_create_team_new);
        teamMessage.setMsg(str.toString() + "");
        teamMessage.setSendEmpId(user.getImId().longValue());
        teamMessage.setTeamId(teaminfo.getImTeamId().longValue());
        teamMessage.setSendTime(System.currentTimeMillis());
        teamMessage.setMsgType(6);
        teamMessage.setStatus(1);
        teamMessage.setCurrentUserImId(currentUser.getImId() + "");


        //创建会话列表
        MessageListDB messageListDB = new MessageListDB(mActivity);
        messageListDB.open();
        // 查询当前会话信息
        MessageInfo messageInfoWhere = new MessageInfo();
        messageInfoWhere.setSendImId(teaminfo.getImTeamId());
        messageInfoWhere.setRecvImId(currentUser.getImId());
        messageInfoWhere.setMsgType(MessageInfo.MSG_TYPE_TEAM);
        MessageInfo messageInfo = messageListDB.findMsgBySendId(
                messageInfoWhere);
        if (messageInfo != null) {
            messageInfo.setMsgDetail(MsgText);
            messageInfo.setSendDate(new Date().getTime());
            messageListDB.updateMessageInfo(messageInfo);
        } else {
            messageInfo = new MessageInfo();

            messageInfo.setSendImId(teaminfo.getImTeamId());
            messageInfo.setRecvImId(currentUser.getImId());

            messageInfo.setMsgType(1);
            messageInfo.setMsgDetail(MsgText);
            messageInfo.setMsgNum(0);
            messageInfo.setSendDate(new Date().getTime());


            messageListDB.createMessageInfo(messageInfo);
        }
        messageListDB.close();

        // Posts the conversation-change action on the local broadcast manager once the
        // conversation row is written.
        mLocalBroadcastManager.sendBroadcast(new Intent("com.pelrolio.palmtop.message_ACTION"));


        //添加群聊消息内容
        TeamMsgDB teamMsgDB = new TeamMsgDB(app);
        teamMsgDB.open();
        teamMsgDB.createTeamMsg(teamMessage);
        teamMsgDB.close();


        if (pd != null) {
            pd.dismiss();
        }

        Intent intent = new Intent();
        intent.setClass(MoreChatact.this, ChatTeamActivity.class);

        Bundle bu = new Bundle();
        // The team goes to the chat screen as a Serializable extra under "team". finish then
        // removes this picker from the back stack.
        bu.putSerializable("team", teaminfo);
        intent.putExtras(bu);
        startActivity(intent);

        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                // The back button is ignored while the list is still loading, the same as
                // onBackPressed.
                if (isLoading) return;
                finish();
                break;
            case R.id.head_tvBeizhu:
                // More than one selected member is required, because two picks plus the user make
                // the minimum of three people.
                if (morechart.getList().size() > 1) {//最终是3
                    createTeamChat();
                } else {
                    T.showShort(this, "群聊人数少于3");
                }
                break;
            case R.id.team_select_teamChat:
                // Opens the existing team list with the current type and the hide flag set.
                Intent intent = new Intent(this, MyTeamListActivity.class);
                intent.putExtra("nMyTeamListActivity", type);
                intent.putExtra("nMyTeamListActivityisHide", true);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    /**
     * Green colour used for the confirm label when at least one contact is selected.
     */
    private int color = 0xFF5ED13B;

    /**
     * Shows the selection count on the confirm label. Size 0 gives a black "确定"; size 3 gives a
     * green "确定(3)".
     */
    public void setText(int size) {
        head_tvBeizhu.setText("确定");

        if (size == 0) {
            head_tvBeizhu.setTextColor(Color.BLACK);
        } else {
            head_tvBeizhu.setText("确定(" + size + ")");
            head_tvBeizhu.setTextColor(color);
        }
    }

    public void initView() {
        // user must be set here, because the adapter and the create path read user.getImId()
        // without checking it.
        user = app.getCurrentUser();

        findViewById(R.id.goBack).setOnClickListener(this);

        recyclerViewuser = (RecyclerView) findViewById(R.id.chatcycler);

        head_tvBeizhu = (TextView) findViewById(R.id.head_tvBeizhu);
        head_tvBeizhu.setOnClickListener(this);
        final LinearLayout add_user_to_team_searchICON = (LinearLayout) findViewById(R.id.add_user_to_team_searchICON);
        morechart = (MyScrollLayout) findViewById(R.id.morechart);
        // The strip reports three events: a contact added, a contact removed, and a change to its
        // search text.
        morechart.setCallBack(new MyScrollLayout.CallBack() {
            @Override
            public void addBnAddress() {
                add_user_to_team_searchICON.setVisibility(View.GONE);
                setText(morechart.getList().size());
            }

            @Override
            public void moveBnaddress(BnAddress bnAddress) {

                // Looks for the removed contact in the adapter's current list, unchecks the first
                // equal entry and redraws only that row.
                int size = nbaseAdapter.getBnGetUserxs().size();
                for (int i = 0; i < size; i++) {
                    if (nbaseAdapter.getBnGetUserxs().get(i).equals(bnAddress)) {
                        //找到相同的地址栏
                        nbaseAdapter.getBnGetUserxs().get(i).setChek(false);
                        nbaseAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                setText(morechart.getList().size());
                // The search icon comes back only when the strip's text field is empty.
                if(morechart.getTextNull()){
                    add_user_to_team_searchICON.setVisibility(View.VISIBLE);
                }else{
                    add_user_to_team_searchICON.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list, and setBnGetUserxs re-marks the selected
                // entries. Any other text filters through seachSteward.
                if (TextUtils.isEmpty(s.toString())) {
                    if (morechart.getList().size() == 0) {
                        add_user_to_team_searchICON.setVisibility(View.VISIBLE);
                    } else {
                        add_user_to_team_searchICON.setVisibility(View.GONE);
                    }
                    nbaseAdapter.setBnGetUserxs(userAll);
                    nbaseAdapter.notifyDataSetChanged();
                } else {
                    add_user_to_team_searchICON.setVisibility(View.GONE);
                    seachSteward(s.toString().trim());
                }
                setText(morechart.getList().size());

            }
        });
        findViewById(R.id.team_select_teamChat).setOnClickListener(this);

        recyclerViewuser.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewuser.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        nbaseAdapter = new MbaseAdapter(userAll);
        recyclerViewuser.setAdapter(nbaseAdapter);
    }

    /**
     * Does nothing until data has loaded. Each contact is added at most once: the first matching
     * field adds it, and continue skips the other checks.
     */
    public void seachSteward(String namesub) {
        if (userAll.size() == 0) return;
        userAll3.clear();
        for (int i = 0; i < userAll.size(); i++) {
            BnAddress bnAddress = userAll.get(i);
            String addrTitle = userAll.get(i).getName();
            // Matches are plain substrings and case-sensitive; the query "Li" matches the name "Li
            // Na".
            if (!TextUtils.isEmpty(addrTitle) && addrTitle.contains(namesub)) {
                userAll3.add(bnAddress);
                continue;
            }
            // Type 3 also matches the phone number, and type 4 also matches the second title shown
            // under the name.
            if (type == 3) {
                String addrNumber = userAll.get(i).getPhoneNumber();
                if (!TextUtils.isEmpty(addrNumber) && addrNumber.contains(namesub)) {
                    userAll3.add(bnAddress);
                    continue;
                }
            }
            if (type == 4) {
                String addrSecondTitle = userAll.get(i).getSecondTitle();
                if (!TextUtils.isEmpty(addrSecondTitle) && addrSecondTitle.contains(namesub)) {
                    userAll3.add(bnAddress);
                    continue;
                }
            }

        }
        // The adapter now shares userAll3, which the next search clears and refills in place.
        nbaseAdapter.setBnGetUserxs(userAll3);
        nbaseAdapter.notifyDataSetChanged();
    }

    public static final String moreChatactType = "nmoreChatactType";

    /**
     * Called on the main thread from onCreate. Type 4 loads stewards from Realm; any other
     * value, including the default 1, loads owners.
     */
    public void initData() {
        //清除
        userAll.clear();
        type = getIntent().getIntExtra(moreChatactType, 1);
        if (type == 4) {
            initSteward();
        } else {
            initOwer();
        }
    }

    /**
     * 开始加载框
     */
    public void loadingStart() {
        isLoading = true;
        LoadingUtils.showLoading(this);
    }

    /**
     * The owner request callback may call this off the main thread, so that path posts the same
     * steps to the UI thread; both branches rebind userAll and choose between the list and the
     * empty state.
     */
    public void loadFinish() {

        if (Looper.myLooper() != Looper.getMainLooper()) {// 判断是否为主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    LoadingUtils.hidengLoading();
                    nbaseAdapter.setBnGetUserxs(userAll);
                    nbaseAdapter.notifyDataSetChanged();
                    //274：无数据状态
                    if (nbaseAdapter.getBnGetUserxs().size() == 0) {
                        initlayoutStatus(274);
                    } else {
                        hidelayoutStatus();
                    }
                }
            });
        } else {
            //主线片 主动调用了
            isLoading = false;
            LoadingUtils.hidengLoading();
            nbaseAdapter.setBnGetUserxs(userAll);
            nbaseAdapter.notifyDataSetChanged();
            if (nbaseAdapter.getBnGetUserxs().size() == 0) {
                initlayoutStatus(274);
            } else {
                hidelayoutStatus();
            }
        }
    }

    /**
     * Set by loadingStart and cleared only by loadFinish.
     */
    boolean isLoading = false;

    @Override
    public void onBackPressed() {
        if (isLoading) return;
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While loading, touches that no view handles are refused at the activity level.
        if (isLoading) return false;
        return super.onTouchEvent(event);
    }

    /**
     * When the userdataloadRx event arrives on the main thread, the steward list is loaded again
     * if it is in steward mode and still empty.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "userdataloadRx")
    Action1 userdataloadrx = new Action1() {
        @Override
        public void call(Object o) {
            if (type == 4 && userAll.size() == 0) {
                initSteward();
            }

        }
    };
    /**
     * 初始化信息
     */
    public void initOwer() {
        // The cached JSON is shown first and the network result replaces it. A failed request
        // calls setOwers(null), which clears even the cached list and shows the empty state.
        final String jsonStr = ACache.get(this).getAsString("jasonpostStewardIdByOwnerId");

        setOwers(jsonStr);

        BizImRequest.requestOwers(getBaseContext(), new NbizCallBack() {
            @Override
            public void ok(String s) {
                setOwers(s);
            }

            @Override
            public void fail() {
                setOwers(null);
            }
        });


    }

    /**
     * 取出其他管家的地址栏信息
     */
    public void initSteward() {
        // Reads every steward record, sorted by name in descending order, and splits them by
        // whether their id equals the user's own orgId.
        BaseRealmDao baseRealmDao = new BaseRealmDao(Realm.getDefaultInstance());
        RealmResults<NStewards> member =
                baseRealmDao.findAll(NStewards.class).sort("name", Sort.DESCENDING);
        String orgid = getMyOrgid(baseRealmDao);

        List<BnAddress> MyChat = new ArrayList<>();//我的管家
        List<BnAddress> OtherChat = new ArrayList<>();//其他管家
        if (member != null && member.size() > 0) {
            for (NStewards steward : member) {
                BnAddress bnAddress = Nutils.nstewardsBnAddress(steward);
                //判断是不是同一部门的人
                if (orgid == null || bnAddress.getId() == null) {
                    OtherChat.add(bnAddress);
                    continue;
                }

                if (orgid.equals(bnAddress.getId())) {
                    MyChat.add(bnAddress);
                } else {
                    OtherChat.add(bnAddress);
                }

            }
        }

        //自己排在前面，其他管家
        userAll.addAll(MyChat);
        userAll.addAll(OtherChat);


        loadFinish();
    }

    /**
     * 获取自己的ORGid
     */
    public String getMyOrgid(BaseRealmDao baseRealmDao) {
        // Finds the user's own steward record by imId as a string; null is returned when there is
        // no record or it has no orgId.
        NStewards mySteward = (NStewards) baseRealmDao.findFirst(NStewards.class, "imId", this.user.getImId().toString());
        if (mySteward != null && mySteward.getOrgId() != null) {
            return mySteward.getOrgId();
        }
        return null;
    }

    /**
     * Synchronized so that the cached load and the network load do not interleave their clear and
     * add on userAll.
     */
    public synchronized void setOwers(String jsonStr) {//返回的是管家表。
        //清除业主
        userAll.clear();
        // JSON of ten characters or fewer counts as no data; "[]" has length 2, so it shows the
        // empty state without parsing.
        if (jsonStr == null || jsonStr.length() <= 10) {
            loadFinish();
            return;
        }
        List<BnOwers> mList = JSON.parseArray(jsonStr, BnOwers.class);
        if (mList == null || mList.size() <= 0) {
            loadFinish();
            return;
        }
        for (BnOwers bnOwers : mList) {
            userAll.add(Nutils.nstewardsBnAddress(bnOwers));
        }
        loadFinish();
    }

    /**
     * 适配器
     */
    class MbaseAdapter extends RecyclerView.Adapter<NmHolder> {
        List<BnAddress> bnGetUserxs;

        public List<BnAddress> getBnGetUserxs() {
            return bnGetUserxs;
        }

        public MbaseAdapter(List<BnAddress> list) {
            bnGetUserxs = list;
        }

        @Override
        public NmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated with no parent.
            View view = LayoutInflater.from(MoreChatact.this).inflate(R.layout.item_xrecyclerview_chat, null);
            NmHolder nmHolder = new NmHolder(view);
            return nmHolder;
        }

        @Override
        public void onBindViewHolder(final NmHolder holder, int position) {
            final BnAddress bnGetUser2 = bnGetUserxs.get(position);
            holder.tvTitle.setText(bnGetUser2.getName());
            holder.tvSecond.setText(bnGetUser2.getSecondTitle());//显示管家类型
            MyGlide.displayCircleImage(MoreChatact.this, holder.recyimg, bnGetUser2.getImgurl(), R.mipmap.icon_user_default);
            if (bnGetUser2.isChek()) {
                holder.imgCheck.setBackgroundResource(R.drawable.xuanzhong);
            } else {
                holder.imgCheck.setBackgroundResource(R.drawable.xuanze);
            }

            // The user's own row always shows the not-selectable icon, whatever its check flag.
            if (!TextUtils.isEmpty(user.getImId().toString()) && bnGetUser2.getImId().equals(user.getImId().toString())) {
                holder.imgCheck.setBackgroundResource(R.drawable.bukexuan);
            }

            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A second tap within 300 ms is ignored.
                    if (SystemUtil.isFastDoubleClick(300)) {
                        return;
                    }

                    //判断是不是自己
                    if (!TextUtils.isEmpty(user.getImId().toString()) && bnGetUser2.getImId().equals(user.getImId().toString())) {
                        return;
                    }


                    if (morechart == null) return;
                    if (bnGetUser2.isChek()) {
                        bnGetUser2.setChek(false);
                        morechart.remove(bnGetUser2);
                        holder.imgCheck.setBackgroundResource(R.drawable.xuanze);
                        //去除容器内
                    } else {
                        // Adding stops once 50 contacts are selected in this session.
                        if (morechart.getList().size() >= 50) {
                            T.showShort(mActivity, "单次最多添加50人");
                            return;
                        }
                        if (morechart.getList().size() >= 500) {
                            //已达群上限，最多选择500个成员
                            T.show(MoreChatact.this, "已达群上限，最多选择500个成员", Toast.LENGTH_SHORT);

                            return;
                        }
                        bnGetUser2.setChek(true);
                        holder.imgCheck.setBackgroundResource(R.drawable.bukexuan);
                        // The row's current avatar drawable is passed to the strip together with
                        // the contact.
                        morechart.add(holder.recyimg.getDrawable(), bnGetUser2);

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return bnGetUserxs.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are never
            // reused across positions.
            return position;
        }

        /**
         * Marks as checked each entry that the strip already holds, found by contains and so by
         * equals. Flags are never cleared here, and nothing is marked when the strip is empty.
         */
        public void setBnGetUserxs(List<BnAddress> bnGetUserxs) {
            this.bnGetUserxs = bnGetUserxs;
            if (morechart == null) return;
            List<BnAddress> tempList = morechart.getList();
            if (tempList.isEmpty()) {
                return;
            }
            for (int i = 0; i < this.bnGetUserxs.size(); i++) {
                if (tempList.contains(this.bnGetUserxs.get(i))) {
                    this.bnGetUserxs.get(i).setChek(true);
                }
            }
        }


    }


    /**
     * 容器
     */
    class NmHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSecond;
        ImageView recyimg;
        LinearLayout checkbox;
        ImageView imgCheck;

        public NmHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.recyTvaddr);
            recyimg = (ImageView) itemView.findViewById(R.id.recyimg);
            // The checkbox id is taken from the base module's R class, while the other ids come
            // from the app's R.
            checkbox = (LinearLayout) itemView.findViewById(com.ralrizo.base.R.id.checkbox);
            imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);
            tvSecond = (TextView) itemView.findViewById(R.id.tvSecond);
        }
    }

    //接收创建群回应


    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_CREATE_TEAM")
    Action1<String> createTeam = new Action1<String>() {
        // Code 0 means success: data is parsed as the numeric server group id, stored in teaminfo,
        // and startChat runs. Any other code dismisses the dialog and resets teaminfo and
        // chatName, so the next confirm tap starts a new request with a new name.
        @Override
        public void call(String s) {
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    long data = Long.parseLong(responseBean.getData());
                    teaminfo.setImTeamId(data);
                    startChat(teaminfo);

                } else if (responseBean != null) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    teaminfo = null;
                    chatName = "";
                }
            } else {
                // 创建请求失败：关闭进度框并允许重新创建
                if (pd != null) {
                    pd.dismiss();
                }
                teaminfo = null;
                chatName = "";
            }

        }


    };

}
