/*
 * Shows one team member's profile: header texts, sex icon, avatar and a four-row detail list,
 * built from the FriendInfo and TeamInfo passed in the intent. It lets the current user chat with
 * the member, send a friend request, or remove the member from the team when the current user's
 * imId matches the team's. onCreate fills the list, binds MessageService through conn, registers
 * the ack receiver and starts a background query for fresh member data. Fresh data is handled by
 * stringAction1, subscribed on the main thread, which stores the member and redraws the list.
 * Friend requests and removals are sent through messageService, and onDestroy undoes the receiver
 * registration and the binding.
 */
package com.pelrolio.palmtop.activity.team;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.FriendInfoAdapter;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 群成员信息界面，展示成员信息，并提供发送消息、添加好友和踢出群的按钮。
 */
public class TeamUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the four detail rows; its height is fixed by setListViewHeight after every adapter
     * change.
     */
    private ListView listView;
    /**
     * Member being shown; initViews overwrites its imId with the current user's id, and
     * stringAction1 updates its profile fields.
     */
    private FriendInfo fInfo;
    private TeamInfo teamInfo;
    private QEApp qeApp;
    private User user;
    private Button addFriend;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; every outgoing
     * message in this screen goes through it.
     */
    private MessageService messageService;
    /**
     * Rows for FriendInfoAdapter, each a single-entry map keyed empTel, empMail, empDept or
     * empAddr, in that order; setUserInfo appends them.
     */
    private List<Map<String,Object>> lists;
    private ServiceConnection conn = new ServiceConnection() {
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast assumes the binder comes from the local MessageService bound in onCreate.
            messageService = ((MessageService.MessageServiceBinder) binder).getMessageService();
        }
    };
    /*接受添加好友请求的ack广播*/
    private BroadcastReceiver addFriendAckReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent.getAction() == null)
                return;
            if ("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK".equals(intent.getAction())) {
                T.showShortToCenter(context,"成功发送好友请求!");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_user_list_info);
        Intent intent = this.getIntent();
        // fInfo must be present: initViews, setUserInfo and the background query all dereference
        // it.
        fInfo = (FriendInfo) intent.getSerializableExtra("friend");
        System.out.println(fInfo);
        teamInfo = (TeamInfo) intent.getSerializableExtra("team");
        qeApp = (QEApp) getApplication();
        user = qeApp.getCurrentUser();
        lists = new ArrayList<Map<String, Object>>();
        // setUserInfo only fills lists and the header views, so it can run before initViews; the
        // adapter is attached once initViews has found listView.
        setUserInfo(fInfo);
        initViews();
        FriendInfoAdapter adapter = new FriendInfoAdapter(this, lists);
        listView.setAdapter(adapter);
        // Runs after setAdapter because setListViewHeight measures rows through the adapter.
        setListViewHeight(listView);
        /*开启消息服务*/
        bindService(new Intent(TeamUserInfoActivity.this, MessageService.class), conn, Context.BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");
        // Registered on the local broadcast manager, so only local broadcasts with this action
        // reach the receiver; onDestroy unregisters it.
        mLocalBroadcastManager.registerReceiver(addFriendAckReceiver, filter);
        // The server query runs on a pool thread so the UI thread is not blocked; its result is
        // handled by stringAction1.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            
            @Override
            public void run() {
                HttpUrlHelper.queryFriendInfoByImId(TeamUserInfoActivity.this,fInfo.getFriendImid());
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.friendInfoListView);
        Button btn = (Button) this.findViewById(R.id.sendMsgBtn);
        Button backBtn = (Button) this.findViewById(R.id.delTeambtn);
        addFriend = (Button) this.findViewById(R.id.addFriendBtn);
        addFriend.setOnClickListener(this);
        findViewById(R.id.goBack).setOnClickListener(this);
        backBtn.setOnClickListener(this);
        /*如果不是群主，那么不显示踢出群按钮*/
        if(!teamInfo.getImId().equals(user.getImId())){
            backBtn.setVisibility(View.GONE);
        }
        /*如果是自己，不显示踢出群*/
        if(fInfo.getFriendImid().equals(user.getImId())){
            backBtn.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
            addFriend.setVisibility(View.GONE);
        }
        // fetchByImId gets fInfo with imId set to the current user and friendImid set to the
        // member; any non-null result hides the add-friend button.
        FriendDB fdb = new FriendDB();
        fInfo.setImId(user.getImId());
        FriendInfo f = fdb.fetchByImId(fInfo);
        if(f != null){
            addFriend.setVisibility(View.GONE);
        }
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TeamUserInfoActivity.this, ChatNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("friend", fInfo);
                // isMe is passed as the char 'N', not a boolean, so the receiver must read it with
                // getChar.
                bundle.putChar("isMe",'N');
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * Appends four rows without clearing lists, so a caller that reuses it must clear first, as
     * stringAction1 does. The sex value "0" selects sex_0 and "1" selects sex_1; any other value,
     * null included, hides the icon.
     */
    private void setUserInfo(FriendInfo fInfo) {
        
        Map<String, Object> tel =new HashMap<String, Object>();
        tel.put("empTel", fInfo.getFriendTel());
        lists.add(tel);
        Map<String, Object> mail = new HashMap<String, Object>();
        mail.put("empMail", fInfo.getFriendMail());
        lists.add(mail);
        Map<String, Object> dept = new HashMap<String, Object>();
        dept.put("empDept", fInfo.getFriendDept());
        lists.add(dept);
        Map<String, Object> empaddr = new HashMap<String, Object>();
        empaddr.put("empAddr", fInfo.getFriendAddr());
        lists.add(empaddr);
        TextView username = (TextView) this.findViewById(R.id.userename);
        username.setText(fInfo.getFriendEname());
        username = (TextView) this.findViewById(R.id.userno);
        username.setText(fInfo.getFriendNo());
        ImageView usersex = (ImageView) this.findViewById(R.id.usersex);
        usersex.setVisibility(View.VISIBLE);
        if("0".equals(fInfo.getFriendSex())){
            usersex.setImageResource(R.drawable.sex_0);
        }else if ("1".equals(fInfo.getFriendSex())){
            usersex.setImageResource(R.drawable.sex_1);
        }else{
            usersex.setVisibility(View.GONE);
        }
        username = (TextView) this.findViewById(R.id.username);
        username.setText(fInfo.getFriendName());
        ImageView head = (ImageView) this.findViewById(R.id.friend_head);
        // A null or empty head URL is passed to MyGlide as "".
        MyGlide.displayImage(this, head, TextUtils.isEmpty(fInfo.getFriendHead()) ? "" : fInfo.getFriendHead());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Builds a full UserDO from fInfo with the group name taken from the optionGroup extra. It
        // sends the UserDO with the same code 259 as the add-friend button, then hides that
        // button.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String groupName = data.getStringExtra("optionGroup");
            UserDO user = new UserDO();
            user.setImId(fInfo.getFriendImid());
            user.setGroupName(groupName);
            user.setEmpName(fInfo.getFriendName());
            user.setEmpNo(fInfo.getFriendNo());
            user.setEmpDept(fInfo.getFriendDept());
            user.setEmpHead(fInfo.getFriendHead());
            user.setEmpMail(fInfo.getFriendMail());
            user.setEmpAddr(fInfo.getFriendAddr());
            user.setEmpNote(fInfo.getFriendNote());
            user.setEmpSex(fInfo.getFriendSex());
            user.setEmpTel(fInfo.getFriendTel());
            user.setEmpEname(fInfo.getFriendEname());
            try {
                //添加好友
                messageService.sendMessage(user, 259);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            addFriend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends a TeamPojo with code 520 carrying the member and owner ids, narrowed to int by
            // intValue. It then marks the member status 1 in TeamMemberDB, lowers the team's user
            // count by one (for example 5 to 4) and writes teamInfo back through createTeam.
            // Finally it returns result code 1 with the member's id.
            case R.id.delTeambtn:
                //踢出群聊
                TeamPojo tp = new TeamPojo();
                tp.setUiType(0);
                tp.setUiUserID(fInfo.getFriendImid().intValue());
                tp.setSzName(fInfo.getFriendNo());
                tp.setSzPic(fInfo.getFriendHead());
                tp.setSzMasterName(user.getEmpName());
                tp.setSzTeamName(teamInfo.getTeamName());
                tp.setUiMasterId(user.getImId().intValue());
                tp.setUiGroupID(teamInfo.getImTeamId().intValue());
                try {
                    messageService.sendMessage(tp, 520);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // 本地删除该人员,将人员设成不可用
                TeamMemberDB tmdb = new TeamMemberDB(this);
                tmdb.open();
                TeamMembers tm = new TeamMembers();
                tm.setImId(fInfo.getFriendImid());
                tm.setImTeamId(teamInfo.getImTeamId());
                //设置成不可用
                tm.setStatus(1);
                tmdb.updateMemberStatus(tm);
                tmdb.close();
                //减少群组数量
                TeamDB tdb = new TeamDB(qeApp);
                tdb.open();
                teamInfo.setUserCount(teamInfo.getUserCount() - 1);
                tdb.createTeam(teamInfo);
                tdb.close();
                Intent intent = new Intent();
                // 传个好友ID用于删除点
                intent.putExtra("friendId", fInfo.getFriendImid());
                // The caller receives result code 1 and reads friendId as a long extra.
                setResult(1, intent);
                this.finish();
                break;
            // Sends only the member's imId and the fixed group name; a toast from
            // addFriendAckReceiver confirms the request.
            case R.id.addFriendBtn:
                UserDO user = new UserDO();
                user.setImId(fInfo.getFriendImid());
                user.setGroupName("我的好友");
                try {
                    messageService.sendMessage(user, 259);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.goBack:
                this.finish();
        }
    }

    /**
     * Both undo steps mirror onCreate's registration and binding, each done once per instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(addFriendAckReceiver);
        unbindService(conn);
    }
    /**
     * Continues only for non-empty JSON whose ResponseBean code is 0 and whose data parses to a
     * User. That User is copied into a TeamMembers preset with the team and member ids, then
     * stored with createUser; a copy or database exception is caught, so the screen still updates.
     * Seven profile fields are then copied into fInfo (not name, number or dept), the rows are
     * rebuilt, a new adapter is set and the list is re-measured.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "EVENT_FRIEND_INFO_")
    Action1<String> stringAction1 = new Action1<String>() {
        @Override
        public void call(String dataJsonStr) {
            if(!TextUtils.isEmpty(dataJsonStr)){
                ResponseBean rep = JSON.parseObject(dataJsonStr, ResponseBean.class);
                if(rep != null && rep.getCode() == 0){
                    User loginData = JSON.parseObject(rep.getData(),User.class);
                    if(loginData == null){
                        return ;
                    }
                    TeamMembers tm = new TeamMembers();
                    tm.setImTeamId(teamInfo.getImTeamId());
                    tm.setImId(fInfo.getFriendImid());
                    try {
                        BeanUtil.copyProperties(loginData,tm);
                        TeamMemberDB tdb = new TeamMemberDB(qeApp);
                        tdb.open();
                        tdb.createUser(tm);
                        tdb.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(loginData != null){
                        fInfo.setFriendHead(loginData.getEmpHead());
                        fInfo.setFriendNote(loginData.getEmpNote());
                        fInfo.setFriendAddr(loginData.getEmpAddr());
                        fInfo.setFriendEname(loginData.getEmpEname());
                        fInfo.setFriendSex(loginData.getEmpSex());
                        fInfo.setFriendTel(loginData.getEmpTel());
                        fInfo.setFriendMail(loginData.getEmpMail());
                        lists.clear();
                        setUserInfo(fInfo);
                        listView.setAdapter(new FriendInfoAdapter(TeamUserInfoActivity.this, lists));
                        setListViewHeight(listView);
                    }
                }
            }
        }
    };
    /**
     * 动态设置ListView的高度
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        FriendInfoAdapter listAdapter = (FriendInfoAdapter) listView.getAdapter();
        // Total height is the sum of the measured row heights, plus one divider between each pair
        // of rows, plus top and bottom padding. For example, four 60px rows, a 1px divider and 8px
        // padding on each side give 240+3+16=259. The cast means only a FriendInfoAdapter-backed
        // list can be passed.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A MeasureSpec of 1 carries UNSPECIFIED mode bits, so each row reports its natural
            // height.
            listItem.measure(1, 1);//计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))+  listView.getPaddingTop()+listView.getPaddingBottom();//listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
