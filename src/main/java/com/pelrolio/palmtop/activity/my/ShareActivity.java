/*
 * Lets the user forward one chat message, either a private message (EmpMessage) or a group message
 * (TeamMessage) taken from the launching intent, to a recent conversation or a team. The cached
 * recent conversations and teams from the application are filtered into an expandable list whose
 * group and child lists are shared by reference with the adapter, and a search box rebuilds those
 * lists through a posted Runnable. Tapping a row opens a confirmation dialog, and its send button
 * parses the message body and dispatches to PrivateMessageHelper or TeamMessageHelper by message
 * type. The screen then waits for a PRIVATE_CHAT_ACK or TEAM_CHAT_ACK local broadcast and
 * finishes. finish sets result CODE when the chosen target is the conversation the message came
 * from, or when fromType is 1.
 */
package com.pelrolio.palmtop.activity.my;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.immessage.other.MessageBean;
import com.ralrizo.immessage.other.PrivateMessageHelper;
import com.ralrizo.immessage.other.TeamMessageHelper;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：ShareActivity
 */
public class ShareActivity extends BaseActivity {

    /**
     * Group titles in display order; index i here pairs with index i of childList. The adapter
     * holds these same list objects, so clearing and refilling them in initData or getmDataSub
     * changes what it shows once notifyDataSetChanged is called.
     */
    private List<String> groupList = new ArrayList<String>();
    /**
     * Children for each group, holding MessageInfo or TeamInfo objects; getChildView casts them
     * back by comparing the group title with the SHARE_TYPE strings, so a title must match the
     * kind of objects stored under it.
     */
    private List<List<Object>> childList = new ArrayList<List<Object>>();
    /**
     * Group titles loaded from string resources in onCreate; they double as the keys getChildView
     * uses to decide how to render and cast a child.
     */
    private String SHARE_TYPE1;
    private String SHARE_TYPE2;
    private String SHARE_TYPE3;
    private ShareListAdapter adapter;
    private ExpandableListView listView;
    private QEApp app;
    // 弹出框控件
    private AlertDialog ad;
    private ImageView alertUserHead;
    private TextView alertUserName;
    private View alertCancel;
    private View alertSend;
    /**
     * MIME type strings for text and image content.
     */
    private static final String CONTENT_TYPE0 = "text/plain";//文本
    private static final String CONTENT_TYPE1 = "image/*";//图片
    private EditText searhEdit;
    /**
     * Result code passed to setResult in finish; its value 0x101 (257) is the same number
     * OnItemsClick and showDialog use to tag a friend target, but the two uses are independent.
     */
    public static final int CODE = 0x101;
    /**
     * Private message to forward, from the "messageBean" extra; when it is non-null it takes
     * precedence over teamMessage in the send handler.
     */
    private EmpMessage message;

    /**
     * Public account id of the source message; it stays empty unless the message carries an id
     * other than empty, "0" or the text "null".
     */
    private String publicId = "";
    private TeamMessage teamMessage;
    /**
     * Id of the conversation the message came from ("imid" extra); compared with the chosen target
     * to set the self flag for the helpers and to decide the activity result.
     */
    private String friendImId;
    /**
     * Id of the target whose send button was last pressed, stored as text via "" + id so a numeric
     * id compares as a string with friendImId.
     */
    private String clickPosImId;
    /**
     * Origin flag from the "fromType" extra, default 0; a value of 1 makes finish set result CODE
     * whatever target was chosen.
     */
    private int fromType;
    private int friendType = 0;
    private String TAG = "ShareActivity";

    /**
     * Every exit path passes through here: the back button, and the ack receiver after a
     * successful forward. setResult runs before super.finish so the caller sees CODE. Example:
     * friendImId "88" and a forward to the friend with im id 88 gives clickPosImId "88", so CODE
     * is returned.
     */
    @Override
    public void finish() {
        // Both ids must be non-empty, so leaving without sending (clickPosImId still null) sets no
        // result unless fromType is 1.
        if (!TextUtils.isEmpty(clickPosImId) && !TextUtils.isEmpty(friendImId)) {
            if (clickPosImId.equals(friendImId)) {
                setResult(CODE, new Intent());
            }
        }
        if (fromType == 1) {
            setResult(CODE, new Intent());
        }
        // The receiver is unregistered here rather than in onDestroy, so after finish starts, no
        // later ack can run onReceive and call finish a second time.
        if (mLocalBroadcastManager != null && broadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_main);
        // The receiver is registered before any send can happen, so an ack for a forward started
        // from this screen reaches broadcastReceiver.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter mFilter = new IntentFilter();
        //观察者注册需要处理的Action
        mFilter.addAction("PRIVATE_CHAT_ACK");//私聊接收回执广播标识
        mFilter.addAction("TEAM_CHAT_ACK");//群聊的消息接收回执广播标识
        mLocalBroadcastManager.registerReceiver(broadcastReceiver, mFilter);

        // Titles must be loaded before initData, which adds SHARE_TYPE1 and SHARE_TYPE3 to
        // groupList.
        SHARE_TYPE1 = getString(R.string.str125);
        SHARE_TYPE2 = getString(R.string.str124);
        SHARE_TYPE3 = getString(R.string.teams);
        Intent intent = getIntent();
        // Either extra may be absent; if both are null, pressing send only records clickPosImId
        // and dismisses the dialog.
        message = (EmpMessage) intent.getSerializableExtra("messageBean");
        teamMessage = (TeamMessage) intent.getSerializableExtra("teamMessageBean");//群聊消息
        friendImId = intent.getStringExtra("imid");
        fromType = intent.getIntExtra("fromType", 0);
        if (message != null) {
            // The text "0" and the text "null" are treated the same as no public id, so publicId
            // keeps its empty default for them.
            if (!TextUtils.isEmpty(message.getPublicId()) && !message.getPublicId().equals("0") && !message.getPublicId().equals("null")) {
                LogUtils.i(TAG, "onCreate: 公众号ID：" + message.getPublicId());
                publicId = message.getPublicId();
            }
            LogUtils.i(TAG, "onCreate: 接受到的是消息是私聊：" + message.toString() + "  好友的imId是：" + friendImId);
        }
        if (teamMessage != null) {
            LogUtils.i(TAG, "onCreate: 接受到的是消息是群聊：" + teamMessage.toString() + "  群组的imId是：" + friendImId);
        }

        findViewById(R.id.goBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The application object supplies the cached teams and messages, so it must be set before
        // initData runs.
        app = (QEApp) this.getApplication();
        initData();

        // The adapter is created after initData has filled groupList and childList, and it
        // receives those same objects rather than copies.
        listView = (ExpandableListView) findViewById(R.id.shareList);
        adapter = new ShareListAdapter(this, groupList, childList);
        listView.setAdapter(adapter);
        // The group arrow indicator and dividers are removed; groups are expanded in code below,
        // so every row is visible without tapping a header.
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        listView.setChildDivider(null);
        if (!groupList.isEmpty()) {
            for (int i = 0; i < groupList.size(); i++) {
                listView.expandGroup(i);
            }
        }
        searhEdit = (EditText) findViewById(R.id.search_input);
        searhEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Both branches post eChanged: an empty box restores the full lists and non-empty text
            // filters them, because eChanged reads the text itself and picks initData or
            // getmDataSub. Posting runs the rebuild on myhandler's thread after this callback
            // returns.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    // 还原
                    myhandler.post(eChanged);
                } else {


                    myhandler.post(eChanged);
                }
            }
        });
    }

    /**
     * Builds the unfiltered lists from the application's cached recent messages and teams. A
     * private-chat entry (msgType 0) is kept only when its friend is non-null and getExecute() is
     * 0; a group-chat entry (msgType 1) is always kept; any other type is dropped. Teams are kept
     * when their status is above 2. Example: messages [private with execute 1, private with
     * execute 0, group] and teams with status 2 and 3 give groups [SHARE_TYPE1 with 2 entries,
     * SHARE_TYPE3 with 1 team].
     */
    private void initData() {
        List<TeamInfo> teams = app.getTeams();
        List<MessageInfo> msgs = app.getMsgs();

        List<Object> listMsgs = new ArrayList<Object>();
        List<Object> listTeams = new ArrayList<Object>();
        String IDs = "[";

        if (msgs != null && !msgs.isEmpty()) {
            for (int i = 0, size = msgs.size(); i < size; i++) {
                MessageInfo msg = msgs.get(i);
                if (msg != null) {//私聊
                    if (msg.getMsgType() == 0) {
                        if (msg.getFriend() != null && msg.getFriend().getExecute() == 0)
                            listMsgs.add(msg);
                    } else if (msg.getMsgType() == 1) {//群聊
                        listMsgs.add(msg);
                    }
                }
            }
        }

        if (teams != null && !teams.isEmpty()) {
            for (int i = 0, size = teams.size(); i < size; i++) {
                TeamInfo team = teams.get(i);
                if (team != null) {
                    if (team.getTeamStatus() > 2) {
                        listTeams.add(team);
                    }
                }
            }
        }
        // The lists are cleared in place, not replaced, because the adapter holds references to
        // these exact objects.
        groupList.clear();
        childList.clear();
        // An empty section gets no group at all, so group 0 is the teams section when there are no
        // qualifying messages, and groupList can end up empty.
        if (listMsgs.size() > 0) {
            groupList.add(SHARE_TYPE1);
            childList.add(listMsgs);
        }
        if (listTeams.size() > 0) {
            groupList.add(SHARE_TYPE3);
            childList.add(listTeams);
        }
    }





    
    /** show 弹出框 */
    private void showDialog(final int type, final Object info, String viewHead, final String viewName) {

        // The dialog is 75% of the screen width and wraps its height; for example, a 1080 px wide
        // display gives (int) (1080 * 0.75) = 810 px.
        double widths  = getWindowManager().getDefaultDisplay().getWidth();
        ad = new AlertDialog.Builder(mActivity,R.style.AlertDialogCustom).create();
        // The dialog is shown before window.setContentView because an AlertDialog builds its own
        // content when it is first shown; setting the layout afterwards replaces it with the
        // inflated share layout.
        ad.show();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) (widths*0.75), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        Window window = ad.getWindow();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.custom_alert_share, null);
        window.setContentView(view, lp);
        ad.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.CENTER);
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable());
        alertUserHead = (ImageView) view.findViewById(R.id.user_head);
        alertUserName = (TextView) view.findViewById(R.id.user_name);
        alertCancel = view.findViewById(R.id.btn_cancel);
        alertSend = view.findViewById(R.id.btn_send);
        alertUserName.setText(viewName);

        // Friend targets (0x101) use the user avatar loader and everything else uses the team
        // avatar loader; "" + viewHead turns a null head into the text "null" rather than passing
        // null.
        if (type == 0x101) {
            MyGlide.displayImageUserHead(mActivity, alertUserHead, ""
                    + viewHead);
        } else {
            MyGlide.displayImageUserHeadToTeam(mActivity, alertUserHead, ""
                    + viewHead);
        }

        alertCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        alertSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before sending, so the send path below runs with the
                // dialog already closed.
                if (ad != null && ad.isShowing()) {
                    ad.dismiss();
                }
                switch (type) {
                    // Friend target: forwards either the private message or, failing that, the
                    // group message to this person.
                    case 0x101:
                        FriendInfo friend = (FriendInfo) info;
                        // Recorded before any send so finish can compare it with friendImId once
                        // the ack arrives.
                        clickPosImId = "" + friend.getFriendImid();
                        if (message != null) {
                            MessageBean messageObj = null;
                            PrivateMessageHelper privateMessageHelper = null;
                            boolean isSelfMessage = false;
                            // The message body is expected to be MessageBean JSON whose
                            // messageType selects the resend method. If parsing throws, only news
                            // messages (MESSAGE_TYPE_NEWS) are rewrapped into a type "5" web
                            // payload, which is written back into message. For any other type
                            // messageObj stays null and nothing is sent.
                            try {
                                messageObj = JSON.parseObject(message.getMsg(), MessageBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (message.getMsgType() == EmpMessage.MESSAGE_TYPE_NEWS) {
                                    messageObj = new MessageBean();
                                    messageObj.setMessageType("5");
                                    String data = messageObj.sendWebMessage(message.getMsg(), message.getLocalImg(), message.getLocalVideo(), "");
                                    message.setMsg(data);
                                }
                            }
                            // Empty unless the target is a type 2 or type 4 friend; it is then
                            // written into message with setPublicId, replacing the public id the
                            // message arrived with.
                            String publicIdNo = "";
                            // isSelfMessage marks a forward back into the source conversation.
                            // Type 2 compares publicId with the friend number, type 3 compares im
                            // ids, type 4 needs both to match, and other types compare im ids only
                            // when publicId is empty; otherwise the flag stays false.
                            if (friend.getFriendType() == 2) {// 关注号消息
                                if (!TextUtils.isEmpty(publicId) && publicId.equals(friend.getFriendNo())) {
                                    LogUtils.e(TAG, "是自己(公众号)转发到自己(公众号消息)  (自己--)");
                                    isSelfMessage = true;
                                } else {
                                    LogUtils.e(TAG, "公众号转发到其他的公众号消息  (其他--)");
                                    isSelfMessage = false;
                                }
                                publicIdNo = friend.getFriendNo();
                                message.setFriendType(2);
                            } else if (friend.getFriendType() == 3) {// 业主
                                message.setFriendType(3);
                                if (friendImId.equals(friend.getFriendImid().toString())) {
                                    isSelfMessage = true;
                                    LogUtils.e(TAG, "业主--->业主 (自己--)");
                                } else {
                                    isSelfMessage = false;
                                }
                            } else if (friend.getFriendType() == 4) {// 业主公众号
                                if (friendImId.equals(friend.getFriendImid().toString()) && publicId.equals(friend.getFriendNo())) {
                                    LogUtils.e(TAG, "公众号--->业主 (自己--)");
                                    isSelfMessage = true;
                                } else {
                                    LogUtils.e(TAG, "公众号--->业主 (其他--)");
                                    isSelfMessage = false;
                                }
                                publicIdNo = friend.getFriendNo();
                                message.setFriendType(4);
                            } else {
                                if (SystemUtil.isEmpty(publicId)) {
                                    if (friendImId.equals(friend.getFriendImid().toString())) {
                                        LogUtils.e(TAG, "转发到普通消息 (自己--)");
                                        isSelfMessage = true;
                                    } else {
                                        LogUtils.e(TAG, "转发到普通消息 (其他--)");
                                        isSelfMessage = false;
                                    }
                                }
                                message.setFriendType(0);
                            }
                            message.setPublicId(publicIdNo);
                            // The helper receives the self flag chosen above; the friend type and
                            // public id written into message beforehand travel with it into the
                            // resend call.
                            privateMessageHelper = new PrivateMessageHelper(mActivity, currentUser, friend, isSelfMessage);
                            if (messageObj != null) {
                                if (messageObj.getMessageType() != null) {
                                    String messageType = messageObj.getMessageType();
                                    // messageType values "1" to "5" select text, image, voice,
                                    // video and web resends; any other value sends nothing.
                                    switch (messageType) {
                                        case "1":// 1:文本消息
                                            privateMessageHelper.reSendTxtMessage(messageService, friend, message);
                                            break;
                                        case "2":// 2:图片消息
                                            privateMessageHelper.reSendImageMessage(messageService, friend, message);
                                            break;
                                        case "3":// 3:音频消息
                                            privateMessageHelper.reSendVoiceMessage(messageService, friend, message);
                                            break;
                                        case "4":// 4:视频消息
                                            privateMessageHelper.reSendVideoMessage(messageService, friend, message);
                                            break;
                                        case "5":// 5:web消息(目前使用的是 网页)
                                            privateMessageHelper.reSendWebMessage(messageService, friend, message);
                                            break;
                                    }
                                }
                            }
                        } else if (teamMessage != null) {
                    /* 转发消息 */
                            MessageBean messageObj = null;
                            if (teamMessage != null) {
                                try {
                                    messageObj = JSON.parseObject(teamMessage.getMsg(), MessageBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                EmpMessage msg = new EmpMessage();
                                msg.setMsg(teamMessage.getMsg());
                                msg.setLocalImg(teamMessage.getLocalImg());
                                msg.setLocalVideo(teamMessage.getLocalVideo());
                                msg.setLocalVoice(teamMessage.getLocalVoice());
                                msg.setVoiceTime(teamMessage.getVoiceTime());
                                // Public-account targets (type 2 and type 4) carry their friend
                                // number as the public id; other types leave it unset.
                                if (friend.getFriendType() == 2 || friend.getFriendType() == 4) {
                                    LogUtils.e(TAG, "群聊转发到私聊（公众号消息/或者  公众号的关注者）");
                                    msg.setPublicId(friend.getFriendNo());
                                } else {
                                    LogUtils.e(TAG, "群聊转发到私聊");
                                }
                                msg.setFriendType(friend.getFriendType());
						/*转发私聊消息*/
                                PrivateMessageHelper privateMessageHelper = new PrivateMessageHelper(mActivity, currentUser, friend, false);
                                if (messageObj != null) {
                                    if (messageObj.getMessageType() != null) {
                                        String messageType = messageObj.getMessageType();
                                        switch (messageType) {
                                            case "1":// 1:文本消息
                                                privateMessageHelper.reSendTxtMessage(messageService, friend, msg);
                                                break;
                                            case "2":// 2:图片消息
                                                privateMessageHelper.reSendImageMessage(messageService, friend, msg);
                                                break;
                                            case "3":// 3:音频消息
                                                privateMessageHelper.reSendVoiceMessage(messageService, friend, msg);
                                                break;
                                            case "4":// 4:视频消息
                                                privateMessageHelper.reSendVideoMessage(messageService, friend, msg);
                                                break;
                                            case "5":// 5:web消息(目前使用的是 网页)
                                                privateMessageHelper.reSendWebMessage(messageService, friend, msg);
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Team target (518): forwards the private message or the group message into
                    // the chosen team.
                    case 518:
                        TeamInfo team = (TeamInfo) info;
                        Log.i("", "onClick:消息是：" + team.toString());
                        // Team targets record their im team id, so finish can also detect a
                        // forward back into the source group.
                        clickPosImId = "" + team.getImTeamId();
                        // This helper, built with the self flag false, serves only the
                        // private-to-team path; the team-to-team path builds its own helper below.
                        TeamMessageHelper teamMessageHelper = new TeamMessageHelper(mActivity, currentUser, false);
                        /* 转发消息 */
                        if (message != null) {
                            MessageBean messageObj = null;

                            // A new TeamMessage carries the private message's body and local
                            // media, addressed to the chosen team.
                            TeamMessage msg = new TeamMessage();
                            msg.setTeamId(team.getImTeamId());
                            msg.setMsg(message.getMsg());
                            msg.setLocalImg(message.getLocalImg());
                            msg.setLocalVideo(message.getLocalVideo());
                            msg.setLocalVoice(message.getLocalVoice());
                            msg.setVoiceTime(message.getVoiceTime());



                            try {
                                messageObj = JSON.parseObject(message.getMsg(), MessageBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On the news fallback the web payload goes into the copy msg;
                                // message itself keeps its original body on this path.
                                if (message.getMsgType() == EmpMessage.MESSAGE_TYPE_NEWS) {
                                    messageObj = new MessageBean();
                                    messageObj.setMessageType("5");
                                    String data = messageObj.sendWebMessage(message.getMsg(), message.getLocalImg(), message.getLocalVideo(), "");
                                    msg.setMsg(data);
                                }
                            }


                            if (messageObj != null) {
                                if (messageObj.getMessageType() != null) {
                                    String messageType = messageObj.getMessageType();
                                    switch (messageType) {
                                        case "1":// 1:文本消息
                                            teamMessageHelper.sendTxtMessage(messageService, team, msg);
                                            break;
                                        case "2":// 2:图片消息
                                            teamMessageHelper.sendImageMessage(messageService, team, msg);
                                            break;
                                        case "3":// 3:音频消息
                                            teamMessageHelper.sendVoiceMessage(messageService, team, msg);
                                            break;
                                        case "4":// 4:视频消息
                                            teamMessageHelper.sendVideoMessage(messageService, team, msg);
                                            break;
                                        case "5":// 5:web消息(目前使用的是 网页)
                                            teamMessageHelper.sendWebMessage(messageService, team, msg);
                                            break;
                                    }
                                }
                            }

                        } else if (teamMessage != null) {

                            // Team to team: the original teamMessage object is sent unchanged. The
                            // self flag compares strings, so friendImId "1001" and team id 1001
                            // ("1001") give true.
                            MessageBean messageObj = null;
                            try {
                                messageObj = JSON.parseObject(teamMessage.getMsg(), MessageBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            boolean isSelf = friendImId.equals("" + clickPosImId);
                            TeamMessageHelper sendMessage = new TeamMessageHelper(mActivity, currentUser, isSelf);
                            if (messageObj != null) {
                                if (messageObj.getMessageType() != null) {
                                    String messageType = messageObj.getMessageType();
                                    switch (messageType) {
                                        case "1":// 1:文本消息
                                            sendMessage.sendTxtMessage(messageService, team, teamMessage);
                                            break;
                                        case "2":// 2:图片消息
                                            sendMessage.sendImageMessage(messageService, team, teamMessage);
                                            break;
                                        case "3":// 3:音频消息
                                            sendMessage.sendVoiceMessage(messageService, team, teamMessage);
                                            break;
                                        case "4":// 4:视频消息
                                            sendMessage.sendVideoMessage(messageService, team, teamMessage);
                                            break;
                                        case "5":// 5:web消息(目前使用的是 网页)
                                            sendMessage.sendWebMessage(messageService, team, teamMessage);
                                            break;

                                    }
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads the activity's groupList and childList by reference and renders each child according
     * to its group's title.
     */
    class ShareListAdapter extends BaseExpandableListAdapter {
        private List<String> groupList;
        private List<List<Object>> childList;
        private Context ctx;
        private int mHideGroupPos = -1;

        public ShareListAdapter(Context context, List<String> groupList,
                                List<List<Object>> childList) {
            this.ctx = context;
            this.groupList = groupList;
            this.childList = childList;
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        /**
         * Assumes childList has an entry for every index of groupList, which initData and
         * getmDataSub keep by adding title and children together.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return childList.get(groupPosition).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childList.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are plain positions.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private class ViewHolder {
            private ImageView view_img;
            private TextView view_title;
            private TextView view_desc;
        }

        /**
         * Reuses a recycled row through the ViewHolder stored in its tag. It picks the rendering
         * by comparing the group title with SHARE_TYPE1, SHARE_TYPE2 and SHARE_TYPE3, and attaches
         * a fresh click listener on each bind so a reused row never keeps a previous row's target.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View cview, ViewGroup parent) {
            ViewHolder holder = null;
            // Title and description default to empty, so a row whose data gives no text clears
            // whatever a recycled view showed before.
            String title = "";
            String decs = "";
            View view = null;
            Log.i("", "getChildView: " + getGroup(groupPosition));
            if (cview == null) {
                view = LayoutInflater.from(ctx).inflate(
                        R.layout.share_childitem, null);
                holder = new ViewHolder();
                holder.view_img = (ImageView) view
                        .findViewById(R.id.share_child_image);
                holder.view_title = (TextView) view
                        .findViewById(R.id.share_child_text);
                holder.view_desc = (TextView) view
                        .findViewById(R.id.share_child_text2);
                view.setTag(holder);
            } else {
                view = cview;
                holder = (ViewHolder) view.getTag();
            }
            if (SHARE_TYPE1.equals(getGroup(groupPosition))) {

                MessageInfo msgInfo = (MessageInfo) getChild(groupPosition,
                        childPosition);

                // For a private-chat row, the message's friend type and public id are copied into
                // its FriendInfo, because the send handler reads friendType and friendNo from that
                // object. "" + getPublicId() stores the text "null" when the id is null.
                if (msgInfo.getMsgType() == 0) {
                    FriendInfo friendInfo = msgInfo.getFriend();
                    friendInfo.setFriendType(msgInfo.getFriendType());//设置类型
                    friendInfo.setFriendNo("" + msgInfo.getPublicId());
                    LogUtils.i("ShareActivity", "getChildView:最近聊天 " + msgInfo.toString());
                    if (friendInfo != null) {
                        String head = friendInfo.getFriendHead();
                        // A friend with an empty name is shown as "未命名".
                        if (!TextUtils.isEmpty(friendInfo.getFriendName())) {
                            title = friendInfo.getFriendName();
                        } else {
                            title = "未命名";
                        }
                        MyGlide.displayImageUserHead(ctx, holder.view_img, head);
                        // 0x101 marks a friend target for OnItemsClick and, through it, for
                        // showDialog's send handler.
                        view.setOnClickListener(new OnItemsClick(0x101, ctx,
                                friendInfo));
                    }
                }


                // Group-chat rows show the team's name and description; status 3 selects one group
                // icon and any other status the other. A click opens the dialog with the team as a
                // 518 target.
                if (msgInfo.getMsgType() == 1) {
                    TeamInfo teamInfo = msgInfo.getTeamInfo();
                    if (teamInfo != null) {
                        title = teamInfo.getTeamName();
                        decs = teamInfo.getTeamDesc();
                        if (teamInfo.getTeamStatus() == 3) {
                            holder.view_img.setImageResource(R.drawable.yezhuqun);
                        } else {
                            holder.view_img.setImageResource(R.drawable.qiyequnliao);
                        }
                        view.setOnClickListener(new OnItemsClick(518, ctx, teamInfo));
                    }
                }


            } else if (SHARE_TYPE2.equals(getGroup(groupPosition))) {
                // Rows in a SHARE_TYPE2 group are FriendInfo objects, shown with the friend number
                // as the description.
                FriendInfo friendInfo = (FriendInfo) getChild(groupPosition,
                        childPosition);
                String head = friendInfo.getFriendHead();
                title = friendInfo.getFriendName();
                decs = friendInfo.getFriendNo();
                MyGlide.displayImageUserHead(ctx, holder.view_img, head);
                view.setOnClickListener(new OnItemsClick(0x101, ctx, friendInfo));

            } else if (SHARE_TYPE3.equals(getGroup(groupPosition))) {
                // Team rows from the teams section use the same icon rule and the same 518 click
                // handling as group-chat rows.
                TeamInfo t = (TeamInfo) getChild(groupPosition, childPosition);
                title = t.getTeamName();
                decs = t.getTeamDesc();
                if (t.getTeamStatus() == 3) {
                    holder.view_img.setImageResource(R.drawable.yezhuqun);
                } else {
                    holder.view_img.setImageResource(R.drawable.qiyequnliao);
                }
                view.setOnClickListener(new OnItemsClick(518, ctx, t));
            }
            holder.view_title.setText(title);
            holder.view_desc.setText(decs);
            return view;
        }

        /**
         * Inflates the header layout only when no recycled view is given, then sets the group
         * title on every call.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View cview, ViewGroup parent) {
            View view = null;
            if (cview == null) {
                view = LayoutInflater.from(ctx).inflate(
                        R.layout.share_groupitem, null);
            } else {
                view = cview;
            }
            TextView content = (TextView) view.findViewById(R.id.content_001);
            content.setText(getGroup(groupPosition));
            return view;
        }

        /**
         * Children are not selectable through the list; taps reach the click listener set directly
         * on each row view in getChildView.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        public void hideGroup(int pos) {
            mHideGroupPos = pos;
        }
    }

    /**
     * Holds a target and its kind (0x101 for a friend, 518 for a team) and opens the send dialog
     * for it.
     */
    class OnItemsClick implements OnClickListener {
        private int type;
        private Context context;
        private Object info;

        public OnItemsClick(int type, Context ctx, Object friendInfo) {
            super();
            this.type = type;
            this.context = ctx;
            this.info = friendInfo;
        }

        @Override
        public void onClick(View v) {
            // A type other than 0x101 or 518 leaves both strings empty and still opens the dialog.
            String imgUrl = "";
            String tName = "";

            switch (type) {
                case 0x101:
                    imgUrl = ((FriendInfo) info).getFriendHead();
                    tName = ((FriendInfo) info).getFriendName();
                    break;
                case 518:
                    tName = ((TeamInfo) info).getTeamName();
                    // Teams pass the fixed name "teamhead.png" as their head; showDialog hands it
                    // to the team avatar loader.
                    imgUrl = "teamhead.png";
                    break;
            }
            showDialog(type, info, imgUrl, tName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A Handler created with no looper argument binds to the thread that constructs the activity,
     * so eChanged runs on that thread and may touch views.
     */
    Handler myhandler = new Handler() {
    };

    /**
     * Filters the cached data by text. Only private chats with friend type below 2, a non-null
     * friend and execute 0 can match, by text contained in the friend number, name, note or mail;
     * group chats (msgType 1) never match. A team with status above 2 matches when its name
     * contains the text or its positive im id starts with it. Example: text "12" matches team id
     * 1234 but not 3124, where the index is 2. String.contains and indexOf are case-sensitive.
     * Null or empty text leaves the lists unchanged.
     */
    private void getmDataSub(String text) {
        if (text != null && !text.equals("")) {

            List<TeamInfo> teams = app.getTeams();
            List<MessageInfo> msgs = app.getMsgs();

            List<Object> listMsgs = new ArrayList<Object>();
            List<Object> listTeams = new ArrayList<Object>();
            String IDs = "[";

            if (msgs != null && !msgs.isEmpty()) {
                for (int i = 0, size = msgs.size(); i < size; i++) {
                    MessageInfo msg = msgs.get(i);
                    FriendInfo f = null;
                    Boolean isHaveValue = false;
                    int friendType = msg.getMsgType();
                    if (msg != null && !isHaveValue) {
                        if (friendType == 0) {// 好友
                            if (msg.getFriendType() < 2) {// 非关注号
                                if (msg.getFriend() != null && msg.getFriend().getExecute() == 0) {

                                    f = msg.getFriend();
                                    String friendName = f.getFriendName();
                                    String friendNote = f.getFriendNote();
                                    String friendMail = f.getFriendMail();
                                    String friendNo = f.getFriendNo();
                                    if (friendNo != null && !"".equals(friendNo) && friendNo.contains(text)) {
                                        isHaveValue = true;
                                    }
                                    if (friendName != null && !"".equals(friendName) && friendName.contains(text)) {
                                        isHaveValue = true;
                                    }
                                    if (friendNote != null && !"".equals(friendNote) && friendNote.contains(text)) {
                                        isHaveValue = true;
                                    }
                                    if (friendMail != null && !"".equals(friendMail) && friendMail.contains(text)) {
                                        isHaveValue = true;
                                    }
                                }
                            }
                        }
                    }
                    if (isHaveValue) {
                        listMsgs.add(msg);
                        IDs += f.getFriendImid() + "]";
                    }
                }
            }

            if (teams != null && !teams.isEmpty()) {
                for (int i = 0, size = teams.size(); i < size; i++) {
                    TeamInfo team = teams.get(i);
                    if (team != null) {
                        if (team.getTeamStatus() > 2) {
                            String teamName = team.getTeamName();
                            Long teamId = team.getImTeamId();
                            Boolean isT = false;
                            if (teamName != null && !"".equals(teamName) && teamName.contains(text))
                                isT = true;
                            if (teamId != null && teamId.intValue() > 0 && teamId.toString().indexOf(text) == 0)
                                isT = true;
                            if (isT)
                                listTeams.add(team);
                        }
                    }
                }
            }
            // Rebuilds the shared lists in place exactly as initData does, so the adapter sees the
            // filtered result after notifyDataSetChanged.
            groupList.clear();
            childList.clear();
            if (listMsgs.size() > 0) {
                groupList.add(SHARE_TYPE1);
                childList.add(listMsgs);
            }
            if (listTeams.size() > 0) {
                groupList.add(SHARE_TYPE3);
                childList.add(listTeams);
            }
        }
    }

    /**
     * Runs after each edit: it reads the current search text, rebuilds the lists, notifies the
     * adapter, and expands every group again so rows stay visible after the group set is rebuilt.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            String text = searhEdit.getText().toString();
            if (text != null && text.length() > 0) {
                getmDataSub(text);
            } else {
                initData();
            }
            adapter.notifyDataSetChanged();
            if (!groupList.isEmpty()) {
                for (int i = 0; i < groupList.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
    };


    /*转发成功，返回消息回执*/
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with either action, whichever message it acknowledges, passes the
            // forward-success text to T.showShort and closes the screen. finish then sets the
            // result and unregisters this receiver.
            if (context == null || intent == null) return;
            if ("PRIVATE_CHAT_ACK".equals(intent.getAction())) {
                //私聊消息返回回执广播
                T.showShort(mActivity, "转发成功");
                finish();
            } else if ("TEAM_CHAT_ACK".equals(intent.getAction())) {
                T.showShort(mActivity, "转发成功");
                //群聊消息返回回执广播
                finish();
            }

        }
    };
}
