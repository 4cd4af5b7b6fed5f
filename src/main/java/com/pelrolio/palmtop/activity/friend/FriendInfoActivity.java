/*
 * Shows a profile screen for one contact taken from the launching intent. It picks which action
 * buttons to show from three things: whether a team was passed, whether the profile is the current
 * user's own, and whether the contact is in the local friend table. onCreate reads the extras and
 * sets up views and button visibility, then fills the fields through setUserInfo. After that it
 * binds MessageService and registers a local broadcast receiver. Button handlers send add-friend
 * (259), delete-friend (263) and remove-from-team (520) requests through the bound service, and
 * the receiver does the local cleanup and closes the screen when "DEL_FRIEND" or
 * "TEAM_QUIT_USER_ACK" arrives. The shared fInfo object is changed by setUserInfo and by the
 * getFriendInfoByImId subscriber. The static clearMessage and deleteMessage helpers wipe a
 * conversation's stored messages and local media without needing an instance.
 */
package com.pelrolio.palmtop.activity.friend;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.chat.ChatVoiceActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Acts as the click listener for every button and both popup menu items, and as the popup's
 * dismiss listener so isShow can be reset.
 */
public class FriendInfoActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    private static final String TAG = FriendInfoActivity.class.getSimpleName();
    private FriendInfo fInfo;
    private ImageView headImg;
    /**
     * Holds the binding to MessageService; messageService stays null until onServiceConnected runs
     * and returns to null on disconnect, so the request-sending handlers depend on the binding
     * having completed.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            // Casting to MessageServiceBinder works only because the service is bound locally and
            // hands back its own binder class.
            messageService = ((MessageService.MessageServiceBinder) arg1).getMessageService();
        }
    };
    /**
     * True while the popup menu is showing; createMenu sets it and onDismiss clears it.
     */
    private boolean isShow;
    private TextView userName;
    private Button sendMsg;
    private ImageView sex;
    private TeamInfo teamInfo;
    private Button sendAddFriend;
    private Button sendVoice;
    private Button btOutTeam;
    private TextView tvNickName, tvHouseName, tvAddress, deptTitle, phoneTitle;

    /**
     * isMe marks the current user's own profile, which hides every action button.
     */
    private boolean isMe;
    /**
     * When this is "Y", the send-message button closes this screen instead of opening a chat.
     */
    private String isView;
    /**
     * Copied from teamInfo in onCreate; the value 3 selects the steward and owner lookups in
     * setUserInfo when fromType is 1.
     */
    private int teamStatus;

    private View menuBtn, menu;
    private PopupWindow pWindow;
    private QEApp app;
    private Intent mServiceIntent;
    private BaseRealmDao baseRealmDao;
    /**
     * Result code returned to the caller after a member is removed, with the removed member's imId
     * in the "friendId" extra.
     */
    public static final int OUT_TEAM_CODE = 77;
    /**
     * Cache key for a JSON array of BnOwers records, which setUserInfo searches by imId.
     */
    public static final String postSte = "jasonpostStewardIdByOwnerId";
    private List<Map<String, Object>> lists;
    private ListView listView;
    /**
     * Read from the "fromType" extra with a default of 0; only 1 turns on the team-based
     * enrichment in setUserInfo.
     */
    private int fromType;
    private MessageService messageService;
    /**
     * Captured once in onCreate; outTeam takes the sender's name and imId from it.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_info);
        app = (QEApp) getApplication();
        user = app.getCurrentUser();
        Intent intent = this.getIntent();
        // fInfo is dereferenced below in every branch, so callers must supply the "friend" extra.
        fInfo = (FriendInfo) intent.getSerializableExtra("friend");
        isView = intent.getStringExtra("isView");
        isMe = intent.getBooleanExtra("isMe", false);
        teamInfo = (TeamInfo) intent.getSerializableExtra("team");
        fromType = intent.getIntExtra("fromType", 0);
        // initViews has to run first, because every visibility call below uses the views it finds.
        initViews();
        // With a team, the remove-member button shows only when the current user's imId equals the
        // team's imId, and never on the user's own profile.
        if (teamInfo != null) {
            LogUtils.i(TAG, "群信息： " + teamInfo.toString());
            teamStatus = teamInfo.getTeamStatus();
            if (!isMe) {
                Mlog.logshow(tag, app.getCurrentUser().getImId());
                Mlog.logshow(tag, teamInfo.getImId());
                // Comparing longValue() avoids comparing two Long objects by reference, where two
                // separate instances holding 1000 would test unequal.
                if (app.getCurrentUser().getImId().longValue() == teamInfo.getImId().longValue()) {
                    btOutTeam.setVisibility(View.VISIBLE);
                } else {
                    btOutTeam.setVisibility(View.GONE);
                }
                menuBtn.setVisibility(View.VISIBLE);
                sendMsg.setVisibility(View.VISIBLE);
                // A team member's cell carries no friendNo (the number a voice call dials): getFriendInfoByImId fills it.
                HttpUrlHelper.queryFriendInfoByImId(this, fInfo.getFriendImid());
            } else {
                menuBtn.setVisibility(View.GONE);
                sendMsg.setVisibility(View.GONE);
                sendVoice.setVisibility(View.GONE);
                sendAddFriend.setVisibility(View.GONE);
                btOutTeam.setVisibility(View.GONE);
            }
        } else {
            // Without a team, the local friend table decides whether the message button appears.
            if (isMe) {
                menuBtn.setVisibility(View.GONE);
                sendMsg.setVisibility(View.GONE);
                sendVoice.setVisibility(View.GONE);
                sendAddFriend.setVisibility(View.GONE);
                btOutTeam.setVisibility(View.GONE);
            } else {
                FriendDB friendDB = new FriendDB();
                FriendInfo fortest = null;
                // The local table is queried only for a positive imId; for zero or less, fortest
                // stays null and the contact is treated as not a friend.
                if (fInfo.getImId().longValue() > 0) {
                    fortest = friendDB.fetchByImId(fInfo);
                }
                // A stored friend gets the message button; anyone else gets only the menu. Voice
                // and add-friend stay hidden either way.
                if (fortest != null) {
                    menuBtn.setVisibility(View.VISIBLE);
                    sendMsg.setVisibility(View.VISIBLE);
                    sendVoice.setVisibility(View.GONE);
                    sendAddFriend.setVisibility(View.GONE);
                } else {
                    menuBtn.setVisibility(View.VISIBLE);
                    sendMsg.setVisibility(View.GONE);
                    sendVoice.setVisibility(View.GONE);
                    sendAddFriend.setVisibility(View.GONE);

                }

            }

        }
        // setUserInfo runs after the visibility setup above, so its own isMe and chat-history
        // rules override the menuBtn choices made here.
        setUserInfo(fInfo);
        bindService();
    }

    /**
     * Handles the "TEAM_QUIT_USER_ACK" broadcast. It removes the member row for (friend imId, team
     * imTeamId), lowers the team's stored user count by one (for example 5 becomes 4), and returns
     * OUT_TEAM_CODE to the caller.
     */
    private void deleteUserFromTeam() {
        T.showShort(mActivity, "移出成功");
        TeamMemberDB db = new TeamMemberDB(this);
        db.open();
        TeamMembers teamMembers2 = new TeamMembers();
        teamMembers2.setImId(fInfo.getFriendImid());
        teamMembers2.setImTeamId(teamInfo.getImTeamId());
        db.delByTeamAndImId(teamMembers2);
        db.close();
        TeamDB db1 = new TeamDB(app);
        db1.open();
        teamInfo.setUserCount(teamInfo.getUserCount() - 1);
        // Saves the lowered count by writing the whole teamInfo back through createTeam.
        db1.createTeam(teamInfo);
        db1.close();
        Intent intent = new Intent();
        intent.putExtra("friendId", fInfo.getFriendImid());
        setResult(OUT_TEAM_CODE, intent);
        finish();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. The receiver listens for the two
     * acknowledgement actions that finish the delete-friend and remove-member flows, and onDestroy
     * undoes both the binding and the registration.
     */
    private void bindService() {
        mServiceIntent = new Intent(this, MessageService.class);
        bindService(mServiceIntent, conn, BIND_AUTO_CREATE);
        // Stored in mLocalBroadcastManager so onDestroy can unregister the same receiver.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEL_FRIEND");
        intentFilter.addAction("TEAM_QUIT_USER_ACK");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Fills fInfo's dept and tel from local sources, then renders fInfo into the views. The
     * parameter shadows the field, but onCreate passes the field itself, so any changes land on
     * the shared object.
     */
    private void setUserInfo(FriendInfo fInfo) {
        // The DAO is created over getRealm() on the first call and reused on later ones.
        if (this.baseRealmDao == null) {
            this.baseRealmDao = new BaseRealmDao(getRealm());
        }
        // fromType 1 with team status 3 splits into two cases: the user's own profile gets steward
        // data, and another member's profile gets owner data. Other team statuses always look up
        // steward data.
        if (fromType == 1) {
            if (teamStatus == 3) {
                if (isMe) {
                    // Realm is searched with the imId as a string, so 1234 is looked up as "1234".
                    NStewards nStewards = (NStewards) baseRealmDao.findFirst(NStewards.class, "imId", fInfo.getFriendImid() + "");
                    if (nStewards != null) {
                        Log.i(TAG, "setUserInfo: 企业员工信息：" + nStewards.toString());
                        // Concatenating "" turns a null org name into the text "null", which the
                        // rendering step below treats as empty and skips.
                        fInfo.setFriendDept(nStewards.getOrgName() + "");
                        fInfo.setFriendTel(nStewards.getmPhong() + "");
                    }
                } else {
                    // Relabels the two rows so the dept and tel fields show a house number and an
                    // address.
                    deptTitle.setText("房号");
                    phoneTitle.setText("地址");
                    String json = ACache.get(app).getAsString(postSte);
                    // The size check skips the loop when the parsed list is null or empty.
                    List<BnOwers> bnOwers = JSON.parseArray(json, BnOwers.class);
                    if (bnOwers != null && bnOwers.size() > 0) {
                        for (int i = 0; i < bnOwers.size(); i++) {
                            try {
                                BnOwers bnOwers1 = bnOwers.get(i);
                                // If an entry's imId is null or not an Integer, the cast or
                                // unboxing throws, the catch below logs it, and the loop moves on
                                // to the next entry.
                                int imid = (Integer) bnOwers1.getImId();
                                // The first entry whose imId matches wins, because of the break.
                                if (fInfo.getFriendImid().intValue() == imid) {
                                    Log.i(TAG, "setUserInfo: 业主信息：" + bnOwers1.toString());
                                    // Dept becomes the building name followed by the house number,
                                    // so "B2" and "301" give "B2301".
                                    fInfo.setFriendDept(bnOwers1.getBuildingName() + bnOwers1.getHouseNum());
                                    fInfo.setFriendTel(bnOwers1.getAddr().toString() + "");
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            } else {
                // On the user's own profile, friendImid is replaced with the current user's imId
                // before the steward lookup.
                if (isMe)
                    fInfo.setFriendImid(currentUser.getImId());
                NStewards nStewards = (NStewards) baseRealmDao.findFirst(NStewards.class, "imId", fInfo.getFriendImid() + "");
                if (nStewards != null) {
                    LogUtils.i(TAG, "setUserInfo: 企业员工信息：" + nStewards.toString());
                    fInfo.setFriendDept(nStewards.getOrgName() + "");
                    fInfo.setFriendTel(nStewards.getmPhong() + "");
                }
            }
        } else {
            // For any fromType other than 1, only the user's own profile is enriched, keyed by the
            // current user's imId.
            if (isMe) {
                NStewards nStewards = (NStewards) baseRealmDao.findFirst(NStewards.class, "imId", currentUser.getImId() + "");
                if (nStewards != null) {
                    LogUtils.i(TAG, "setUserInfo: 企业员工信息：" + nStewards.toString());
                    fInfo.setFriendDept(nStewards.getOrgName() + "");
                    fInfo.setFriendTel(nStewards.getmPhong() + "");
                }
            }
        }
        if (fInfo != null) {
            sex.setVisibility(View.VISIBLE);
            // "2" shows sex_0 and "1" shows sex_1, while "0" hides the icon. Any other value
            // leaves the icon visible with the layout's default image.
            if ("2".equals(fInfo.getFriendSex())) {
                sex.setImageResource(R.drawable.sex_0);
            } else if ("1".equals(fInfo.getFriendSex())) {
                sex.setImageResource(R.drawable.sex_1);
            } else if ("0".equals(fInfo.getFriendSex())) {
                sex.setVisibility(View.GONE);
            }
            MyGlide.displayImageUserHead(this, headImg, fInfo.getFriendHead());
            // Each field skips empty values and the literal text "null", keeping whatever the
            // layout shows by default.
            if (!TextUtils.isEmpty(fInfo.getFriendName()) && !"null".equals(fInfo.getFriendName())) {
                userName.setText(fInfo.getFriendName());
                tvNickName.setText(fInfo.getFriendName() + "");
            }
            if (!TextUtils.isEmpty(fInfo.getFriendDept()) && !"null".equals(fInfo.getFriendDept())) {
                tvHouseName.setText(fInfo.getFriendDept() + "");
            }
            if (!TextUtils.isEmpty(fInfo.getFriendTel()) && !"null".equals(fInfo.getFriendTel())) {
                tvAddress.setText(fInfo.getFriendTel() + "");
                // The dial/copy dialog is attached only while the title still reads the phone
                // label, so an address shown by the owner branch is not tappable.
                if (phoneTitle.getText().toString().equals("手机号码")) {
                    tvAddress.setOnClickListener(this);
                }
            }
        }
        // The user's own profile hides the actions again here, whatever onCreate decided.
        if (isMe) {
            menuBtn.setVisibility(View.GONE);
            sendMsg.setVisibility(View.GONE);
            sendVoice.setVisibility(View.GONE);
            sendAddFriend.setVisibility(View.GONE);
        }
        // The menu's visibility finally depends only on stored chat history. This overrides every
        // earlier menuBtn setting, including the isMe hide above. A null friendNo is passed
        // through and becomes "0" inside checkChatHistory.
        if (checkChatHistory(currentUser.getImId() + "", fInfo.getFriendImid() + "", fInfo.getFriendNo(), fInfo.getFriendType() + "")) {
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            menuBtn.setVisibility(View.GONE);
        }
    }

    /**
     * RxBus delivers the reply to queryFriendInfoByImId on the main thread. Only a ResponseBean
     * with code 0 and a parsable User is used. The fields are copied onto fInfo without refreshing
     * any view, so the screen text stays the same, but later chat and voice actions see the
     * updated data.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FRIEND_INFO_")
    Action1<String> getFriendInfoByImId = new Action1<String>() {
        @Override
        public void call(String s) {
            if (!TextUtils.isEmpty(s)) {
                ResponseBean ta = JSON.parseObject(s, ResponseBean.class);
                if (ta != null && ta.getCode() == 0) {
	                User user = JSON.parseObject(ta.getData(), User.class);
	                if (user == null) {
		                return;
	                } else {
		                // Sets fInfo's own imId to the current user's, which links the record to
		                // its owner.
		                fInfo.setImId(app.getCurrentUser().getImId());
		                fInfo.setFriendImid(user.getImId());
		                fInfo.setFriendHead(user.getEmpHead());

		                fInfo.setFriendNote(user.getEmpNote());
		                fInfo.setFriendAddr(user.getEmpAddr());
		                fInfo.setFriendEname(user.getEmpEname());
		                fInfo.setFriendSex(user.getEmpSex());
		                fInfo.setFriendTel(user.getEmpTel());
		                fInfo.setFriendImid(user.getImId());
		                fInfo.setFriendNo(user.getEmpNo());
		                fInfo.setFriendDept(user.getEmpDept());
		                fInfo.setFriendMail(user.getEmpMail());
		                fInfo.setBuildingName(user.getBuildingName());
		                fInfo.setHouseNum(user.getHouseNum());
		                LogUtils.i(TAG, "call: 好友详细信息：" + user.toString());
	                }
                }
            }

        }
    };

    /**
     * Returns true when the first page of stored messages for (user, friend, public id, friend
     * type) has any rows. A blank or "null" persId becomes "0", the same default that clearMessage
     * uses as the public id.
     */
    public static boolean checkChatHistory(String uId, String fId, String persId, String friendType) {
        if (TextUtils.isEmpty(persId) || "null".equals(persId)) {
            persId = "0";
        }
        EmpMsgDB chatHistoryDB = new EmpMsgDB();
        chatHistoryDB.open();
        // Page 0 is enough, because only whether any rows exist matters here.
        ArrayList<EmpMessage> list = chatHistoryDB.selectPage(0, uId, fId, persId, friendType);
        chatHistoryDB.close();
        if (list != null && list.size() > 0) {
            list.clear();
            return true;
        }
        list.clear();
        return false;
    }

    /**
     * Finds the views and wires their click listeners. The popup content is inflated once here and
     * reused by every createMenu call.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.head_tvTitle)).setText("详细资料");
        headImg = (ImageView) findViewById(R.id.friend_head);
        View goBackBtn = findViewById(R.id.goBack);
        userName = (TextView) findViewById(R.id.username);
        sendMsg = (Button) findViewById(R.id.sendMsgBtn);
        sex = (ImageView) findViewById(R.id.usersex);
        sendAddFriend = (Button) findViewById(R.id.friend_info_addFriend);
        sendVoice = (Button) findViewById(R.id.sendVoiceBtn);
        tvNickName = (TextView) findViewById(R.id.friend_info_tvNickName);
        tvHouseName = (TextView) findViewById(R.id.friend_info_tvHouseName);
        tvAddress = (TextView) findViewById(R.id.friend_info_tvAddress);
        btOutTeam = (Button) findViewById(R.id.friend_info_outTeam);
        btOutTeam.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        sendAddFriend.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        goBackBtn.setOnClickListener(this);
        menuBtn = findViewById(R.id.menuBtn);
        menuBtn.setOnClickListener(this);
        // Inflated with no parent, so the layout's root params are ignored; createMenu gives the
        // PopupWindow its size.
        menu = getLayoutInflater().inflate(R.layout.friend_menu_box, null);
        menu.findViewById(R.id.menu_exportChatRecord).setOnClickListener(this);
        menu.findViewById(R.id.menu_delfriend).setOnClickListener(this);
        deptTitle = (TextView) findViewById(R.id.friend_info_tvDeptTitle);
        phoneTitle = (TextView) findViewById(R.id.friend_info_tvPhoneTitle);
        headImg.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the chat screen. When it returns OK, its data is passed on to this screen's
        // caller and the screen closes. Request 10 from the voice button gets no handling here.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_info_tvAddress:
                // Offers dialing or copying, and both options read tvAddress at tap time. This
                // case is reachable only when setUserInfo attached the listener.
                DialogUtil.showImagePickerDialog(mActivity, new String[]{"拨打电话", "复制号码"}, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemUtil.dialPhone(mActivity, tvAddress.getText().toString());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemUtil.copyText(mActivity, tvAddress.getText().toString());
                            }
                        }
                );
                break;
            case R.id.friend_info_addFriend:
                // The add-friend request sends the contact's imId and a fixed group name as
                // message type 259.
                UserDO userDo = new UserDO();
                userDo.setImId(fInfo.getFriendImid());
                userDo.setGroupName("我的好友");
                try {
                    messageService.sendMessage(userDo, 259);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.goBack:
                finish();
                break;
            case R.id.friend_info_outTeam:
                outTeam();
                break;
            case R.id.sendMsgBtn:
                // "Y" means close this screen rather than open another chat.
                if ("Y".equals(isView)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ChatNewActivity.class);
                    Bundle bunlde = new Bundle();
                    bunlde.putSerializable("friend", fInfo);
                    // The chat screen receives isMe as the char 'N' in the bundle, not as a
                    // boolean.
                    bunlde.putChar("isMe", 'N');
                    // isOwner is added only when the passed team has status 3.
                    if (teamInfo != null)
                        if (teamInfo.getTeamStatus() == 3) {
                            intent.putExtra("isOwner", true);
                        }

                    intent.putExtras(bunlde);
                    intent.putExtra("fromType", 2);
                    // Request code 0 is what onActivityResult matches to pass the chat's OK result
                    // back.
                    startActivityForResult(intent, 0);

                }
                break;
            case R.id.sendVoiceBtn:
                Intent intent = new Intent(this, ChatVoiceActivity.class);
                intent.putExtra("isCall", true);
                intent.putExtra("friend", fInfo);
                startActivityForResult(intent, 10);
                break;
            case R.id.menuBtn:
                this.createMenu(v);
                break;
            case R.id.menu_exportChatRecord:
                // The popup closes before the confirm dialog opens.
                pWindow.dismiss();
                clearMessage();
                break;
            case R.id.menu_delfriend:
                // deleteFriend closes the popup itself.
                deleteFriend();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then clears the local conversation. It deletes each message's local
     * media file, removes the message rows through delAllMessageNew, blanks the conversation's
     * preview text, and broadcasts CLEAR_MESSAGE_ACTION.
     */
    private void clearMessage() {
        DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "清空聊天记录  onClick: " + fInfo.toString());
                EmpMsgDB chatHistoryDB = new EmpMsgDB();
                chatHistoryDB.open();
                chatHistoryDB.open();
                // msg serves only as the match key for the delete call below.
                EmpMessage msg = new EmpMessage();
                msg.setSendEmpId(fInfo.getFriendImid());
                msg.setFriendType(fInfo.getFriendType());
                msg.setRecvEmpId(currentUser.getImId());
                String publicId;
                // An empty friendNo falls back to public id "0", matching checkChatHistory.
                if (!SystemUtil.isEmpty(fInfo.getFriendNo())) {
                    publicId = fInfo.getFriendNo();
                } else {
                    publicId = "0";
                }
                msg.setPublicId(publicId);
                ArrayList<EmpMessage> list = chatHistoryDB.selectAllPage(currentUser.getImId() + "", fInfo.getFriendImid() + "", publicId, fInfo.getFriendType() + "");
                if (list != null && list.size() > 0) {
                    for (int ii = 0; ii < list.size(); ii++) {
                        EmpMessage end = list.get(ii);
                        if (end != null) {
                            String localImg = end.getLocalImg();
                            String localVideo = end.getLocalVideo();
                            String localVoice = end.getLocalVoice();
                            // The else-if chain deletes at most one file per message, checking
                            // image first, then video, then voice.
                            if (!TextUtils.isEmpty(localImg)) {
                                File file = new File(localImg);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } else if (!TextUtils.isEmpty(localVideo)) {
                                File file = new File(localVideo);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } else if (!TextUtils.isEmpty(localVoice)) {
                                File file = new File(localVoice);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
                chatHistoryDB.delAllMessageNew(msg);
                chatHistoryDB.close();

                //清空消息列表中该会话的最后一条消息内容
                MessageListDB messageListDB = new MessageListDB(mActivity);
                messageListDB.open();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setSendImId(fInfo.getFriendImid());
                messageInfo.setRecvImId(currentUser.getImId());
                // friendNo is parsed as an int ("12" becomes 12). When friendNo is empty, the
                // lookup key carries no public id.
                if (fInfo != null && !TextUtils.isEmpty(fInfo.getFriendNo())) {
                    messageInfo.setPublicId(Integer.parseInt(fInfo.getFriendNo()));
                }
                // Message type 0 picks the one-to-one conversation row.
                messageInfo.setMsgType(0);
                MessageInfo mi = messageListDB.fetchMsg(messageInfo);
                if (mi != null) {
                    mi.setMsgDetail("");
                    messageListDB.updateMessageInfo(mi);
                }
                messageListDB.close();
                T.showShort(mActivity, "清空成功");
                Intent intentRef = new Intent();
                intentRef.setAction("CLEAR_MESSAGE_ACTION");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intentRef);
            }
        });
    }

    /**
     * Builds a TeamPojo describing the removal of fInfo from teamInfo and sends it as type 520.
     * Local cleanup waits for the "TEAM_QUIT_USER_ACK" broadcast, which calls deleteUserFromTeam.
     */
    private void outTeam() {
        TeamPojo teamPojo = new TeamPojo();
        teamPojo.setUiType(0);
        // The ids are narrowed from long to int for TeamPojo's fields.
        teamPojo.setUiUserID(fInfo.getFriendImid().intValue());
        teamPojo.setSzName(fInfo.getFriendName());
        teamPojo.setSzPic("");
        teamPojo.setSzMasterName(user.getEmpName());
        teamPojo.setSzTeamName(teamInfo.getTeamName());
        teamPojo.setUiMasterId(user.getImId().intValue());
        teamPojo.setUiGroupID(teamInfo.getImTeamId().intValue());
        try {
            messageService.sendMessage(teamPojo, 520);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the shared menu view in a new PopupWindow on each tap. A background drawable is set
     * because older Android releases only dismiss on an outside touch when the popup has one.
     */
    private void createMenu(View v) {
        pWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ui_bg)));
        pWindow.setOutsideTouchable(true);
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(this);
        if (pWindow != null) {
            if (!isShow) {
                System.out.println("打开了");
                // Drops the menu 5 pixels below the anchor and marks it as showing.
                pWindow.showAsDropDown(v, 0, 5);
                isShow = true;
            } else {
                pWindow.dismiss();
            }
        }
    }

    /**
     * Builds a confirm dialog 80% of the screen width, so a 1080-pixel display gives 864.
     * Confirming sends a RequestMessage as type 263, and local cleanup waits for the "DEL_FRIEND"
     * broadcast.
     */
    private void deleteFriend() {
        android.view.WindowManager m = this.getWindowManager();
        android.view.Display d = m.getDefaultDisplay();
        final MyAlertDialog ad = new MyAlertDialog(this, (int) (0.8 * d.getWidth()));
        ad.setTitle(getString(R.string.prompt_title));
        String deleteFriend = "";
        if (fInfo != null && !TextUtils.isEmpty(fInfo.getFriendName())) {
            // The "%%" placeholder in the tip is replaced by the contact's name. With no name, the
            // message stays empty.
            deleteFriend = getString(R.string.delete_friend_tip).replaceAll("%%", fInfo.getFriendName());
        }
        ad.setMessage(deleteFriend);
        ad.setNegativeButton(getString(R.string.btn_cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setPositiveButton(getString(R.string.btn_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QEApp app = (QEApp) getApplication();
                User user = app.getCurrentUser();
                RequestMessage msg = new RequestMessage();
                msg.setSendEmpId(user.getImId());
                msg.setRecvEmpId(fInfo.getFriendImid());
                msg.setSenderName(user.getEmpName());
                try {
                    messageService.sendMessage(msg, 263);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                ad.dismiss();
            }
        });
        // The popup closes as soon as the dialog is built.
        pWindow.dismiss();
    }

    /**
     * Finishes the two server-confirmed flows that were started from this screen.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                final String action = intent.getAction();
                // Deletes the friend from FriendDB and from the app's in-memory list. It then
                // drops their conversation row of type 0, broadcasts two refresh actions, and
                // returns result 10 with "menu" set to 1 before closing.
                if (action.equals("DEL_FRIEND")) {
                    Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                    long delState = (new FriendDB()).delFriend(fInfo);
                    LogUtils.i(TAG, "onReceive:删除好友是否成功：  " + delState);
                    List<FriendInfo> friendInfos = app.getFriendInfos();
                    final Iterator<FriendInfo> iterator = friendInfos.iterator();
                    while (iterator.hasNext()) {
                        final FriendInfo friendInfo = iterator.next();
                        // Ids are compared by int value, not by Long reference.
                        if (friendInfo.getFriendImid().intValue() == fInfo.getFriendImid().intValue()) {
                            // The break comes right after remove, so the iterator is never
                            // advanced after the list changes and no
                            // ConcurrentModificationException is raised.
                            friendInfos.remove(friendInfo);
                            break;
                        }
                    }
                    MessageInfo mInfo = new MessageInfo();
                    // The row is matched by the owner's imId as receiver and the friend's imId as
                    // sender.
                    mInfo.setRecvImId(fInfo.getImId());
                    mInfo.setSendImId(fInfo.getFriendImid());
                    MessageListDB messgeDB3 = new MessageListDB(FriendInfoActivity.this);
                    messgeDB3.open();
                    messgeDB3.delMessageBySenderIDByMsgType(mInfo, 0);
                    messgeDB3.close();

                    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.pelrolio.palmtop.message_ACTION"));
                    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("addressListFragment.DeleteFriend"));
                    // The received broadcast intent is reused as the result data.
                    intent.putExtra("menu", 1);
                    FriendInfoActivity.this.setResult(10, intent);
                    finish();
                } else if (action.equals("TEAM_QUIT_USER_ACK")) {
                    deleteUserFromTeam();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // conn is set when the field is created, so this check always passes and the unbind always
        // runs.
        if (conn != null) {
            unbindService(conn);
        }
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Nulling the manager stops a second unregister on a repeated call.
            mLocalBroadcastManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // Resetting the flag lets the next menu tap show the popup again.
        isShow = false;
    }

    /**
     * Does the same clearing as the instance clearMessage, but takes ids directly and skips the
     * confirmation. It deletes rows through delAllMessage. Any exception is logged by the outer
     * catch, so nothing propagates to the caller.
     */
    public static void clearMessage(final Context context, final long userId, final long friendId, final String pubId, final String friendType) {
        try {
            EmpMsgDB chatHistoryDB = new EmpMsgDB();
            chatHistoryDB.open();
            EmpMessage msg = new EmpMessage();
            msg.setSendEmpId(Long.valueOf(friendId));
            String publicId;
            if (!SystemUtil.isEmpty(pubId)) {
                publicId = pubId;
            } else {
                publicId = "0";
            }
            msg.setPublicId(publicId);
            msg.setRecvEmpId(Long.valueOf(userId));
            int nFriendType = 0;
            try {
                // A non-numeric friendType such as "abc" becomes 0 in the match key, while the raw
                // string is still passed to selectAllPage.
                nFriendType = Integer.parseInt(friendType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            msg.setFriendType(nFriendType);
            ArrayList<EmpMessage> list = chatHistoryDB.selectAllPage(userId + "", friendId + "", publicId, friendType);
            if (list != null && list.size() > 0) {
                for (int ii = 0; ii < list.size(); ii++) {
                    EmpMessage end = list.get(ii);
                    if (end != null) {
                        String localImg = end.getLocalImg();
                        String localVideo = end.getLocalVideo();
                        String localVoice = end.getLocalVoice();
                        if (!SystemUtil.isEmpty(localImg)) {
                            File file = new File(localImg);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else if (!SystemUtil.isEmpty(localVideo)) {
                            File file = new File(localVideo);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else if (!SystemUtil.isEmpty(localVoice)) {
                            File file = new File(localVoice);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            chatHistoryDB.delAllMessage(msg);
            chatHistoryDB.close();

            //清空消息列表中该会话的最后一条消息内容
            MessageListDB messageListDB = new MessageListDB(context);
            messageListDB.open();
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setSendImId(friendId);
            messageInfo.setRecvImId(userId);
            // A non-numeric public id throws here after the messages are already deleted. The
            // outer catch then skips the preview reset, the toast and the broadcast.
            messageInfo.setPublicId(Integer.parseInt(publicId));
            messageInfo.setMsgType(0);
            MessageInfo mi = messageListDB.fetchMsg(messageInfo);
            if (mi != null) {
                mi.setMsgDetail("");
                messageListDB.updateMessageInfo(mi);
            }
            messageListDB.close();
            T.showShort(context, "清空成功");
            Intent intentRef = new Intent();
            intentRef.setAction("CLEAR_MESSAGE_ACTION");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the static clearMessage, but it removes the conversation row completely instead of
     * blanking its preview. It shows no toast and broadcasts the message-list action instead of
     * CLEAR_MESSAGE_ACTION.
     */
    public static void deleteMessage(final Context context, final long userId, final long friendId, final String pubId, final String friendType) {
        try {
            EmpMsgDB chatHistoryDB = new EmpMsgDB();
            chatHistoryDB.open();
            EmpMessage msg = new EmpMessage();
            msg.setSendEmpId(Long.valueOf(friendId));
            String publicId;
            if (!SystemUtil.isEmpty(pubId)) {
                publicId = pubId;
            } else {
                publicId = "0";
            }
            msg.setPublicId(publicId);
            msg.setRecvEmpId(Long.valueOf(userId));
            int nFriendType = 0;
            try {
                nFriendType = Integer.parseInt(friendType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            msg.setFriendType(nFriendType);
            ArrayList<EmpMessage> list = chatHistoryDB.selectAllPage(userId + "", friendId + "", publicId, friendType);
            if (list != null && list.size() > 0) {
                for (int ii = 0; ii < list.size(); ii++) {
                    EmpMessage end = list.get(ii);
                    if (end != null) {
                        String localImg = end.getLocalImg();
                        String localVideo = end.getLocalVideo();
                        String localVoice = end.getLocalVoice();
                        if (!SystemUtil.isEmpty(localImg)) {
                            File file = new File(localImg);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else if (!SystemUtil.isEmpty(localVideo)) {
                            File file = new File(localVideo);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else if (!SystemUtil.isEmpty(localVoice)) {
                            File file = new File(localVoice);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            chatHistoryDB.delAllMessage(msg);
            chatHistoryDB.close();

            //删除消息列表中该会话
            MessageListDB messageListDB = new MessageListDB(context);
            messageListDB.open();
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setSendImId(friendId);
            messageInfo.setRecvImId(userId);
            messageInfo.setPublicId(Integer.parseInt(publicId));
            messageInfo.setMsgType(0);
            // Deletes the conversation row matching sender, receiver, public id and message type
            // 0.
            messageListDB.delMessageBy(messageInfo);
            messageListDB.close();

            Intent intentRef = new Intent();
            // The message-list action is the same one the "DEL_FRIEND" handler sends.
            intentRef.setAction("com.pelrolio.palmtop.message_ACTION");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
