/*
 * Fetches the logged-in user's offline messages from the server in batches and writes each one
 * into the local databases, the same way live socket messages are stored. run calls loadOffLine,
 * which requests a batch over HTTP. loadData then routes each item by its msgType and, for Base64
 * packets, by the command id in the decoded HeadPojo, to handlers that write the message,
 * conversation-list, team, friend and request tables and send local broadcasts. After a batch,
 * updateMessageRead sends the message ids back, and a reply with code 1 calls loadOffLine again,
 * so rounds repeat until a fetch returns no items. Many handlers first look up the header's
 * message id and stop if it is already stored, so a repeated packet does not raise unread counts
 * twice.
 */
package com.pelrolio.palmtop.utils.http;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.immessage.other.MessageBean;
import com.prinero.life.model.PublicNumberJsonBean;
import com.prinero.life.utils.AudioManagerUtil;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.FriendRequestDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.TeamRequestDB;
import com.pelrolio.palmtop.db.TempFriendDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.NotifInfo;
import com.pelrolio.palmtop.model.OffLineMessageBean;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.model.chat.TeamRequestMessage;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.LogFileUtil;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.socket.AddFriendPojo;
import com.pelrolio.palmtop.utils.socket.AddFriendResponsePojo;
import com.pelrolio.palmtop.utils.socket.ChatData;
import com.pelrolio.palmtop.utils.socket.HeadPojo;
import com.pelrolio.palmtop.utils.socket.JoinTeamRequestPojo;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * One instance serves one logged-in user, because myImId is read once at construction. The HTTP
 * callbacks keep calling back into the instance, so it stays in use after run returns.
 */
public class OffLineMessageRunnable implements Runnable {

    private static final String TAG = "OffLineMessageRunnable";
    /**
     * RxBus tag posted with an empty payload after each fetch response, whether it succeeded or
     * failed. A fetch that leads to several batches therefore posts it once per round, not once
     * per run.
     */
    public static final String EVNET_OFFLINE_MESSAGE_ = "EVNET_OFFLINE_MESSAGE_";
    private QEApp ctx;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * The current user's IM id, captured in the constructor. Handlers compare the stored sender id
     * with it to decide which party a conversation row belongs to.
     */
    private long myImId;

    /**
     * Must be created after login: the current user is read here without a null check to fill
     * myImId.
     */
    public OffLineMessageRunnable(QEApp ctx) {
        this.ctx = ctx;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(ctx);
        myImId = ctx.getCurrentUser().getImId();
    }

    @Override
    public void run() {

        // Only the first fetch is made here. Any later rounds are started from the callbacks of
        // updateMessageRead, not from this method.
        loadOffLine();

    }

    /**
     * Each round sends the same fixed arguments 1 and 20 together with the user id. The next round
     * starts only from updateMessageRead's success callback, so the rounds run one after another
     * and never overlap.
     */
    private void loadOffLine() {
        // Stays an empty string when no user or IM id is available. The request is still sent,
        // with that empty id.
        String imId = "";
        if (ctx.getCurrentUser()!=null&&ctx.getCurrentUser().getImId()!=null){
// 获取当前登录用户的id
            imId=""+ctx.getCurrentUser().getImId();
        }
        HttpUrlHelper.getMyOffLineMessageList(ctx, 1, 20, imId,
                new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The body is read once into a string and used both for the log line
                            // and for parsing.
                            String string = response.body().string();

                                LogUtils.i("离线消息列表：","onSuccess: "+string);

                            ResponseBean mResponseBean = JSON.parseObject(string, ResponseBean.class);

                            if (mResponseBean != null) {
                                // Code 1 is the only value treated as success. With any other code
                                // no items are stored, no ids are reported back, and only the
                                // completion event is posted.
                                if (mResponseBean.getCode() == 1){

                                    // The data field holds a JSON array string, which is parsed
                                    // here into OffLineMessageBean items.
                                    List<OffLineMessageBean> list = JSON.parseArray(
                                            mResponseBean.getData(), OffLineMessageBean.class);

                                    // An empty or null list ends the loop. loadData, and with it
                                    // updateMessageRead and the next loadOffLine, runs only when
                                    // at least one item came back.
                                    if (list != null&&list.size()>0) {
                                        loadData(list);

                                    }

                                }
                            }

                            // Posted after each successful response, including the final empty
                            // one, so subscribers hear about every round.
                            RxBus.getInstance().post("",EVNET_OFFLINE_MESSAGE_);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                        LogUtils.i("离线消息：","onFailure: "+msg);

                        // The failure path also posts the completion event and makes no retry; the
                        // loop stops here for this run.
                        RxBus.getInstance().post("",EVNET_OFFLINE_MESSAGE_);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * Processes a batch strictly in list order, then reports all ids with one updateMessageRead
     * call. Each item's id map is added before its msgType is examined. So items with an unknown
     * type, an empty msgOrigin, or a handler that threw are still included in the report.
     */
    private void loadData(List<OffLineMessageBean> list) {
        List<Map<String,String>> listIds=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OffLineMessageBean offLineMessageBean = list.get(i);
            String msgId = offLineMessageBean.getMsgId();
            Map<String,String> map=new HashMap<>();
            map.put("msgId",msgId);
            // Only the first map carries receiveUserId. For a batch of three the list becomes
            // [{msgId, receiveUserId}, {msgId}, {msgId}].
            if (i==0){
                map.put("receiveUserId",""+ctx.getCurrentUser().getImId());
            }
            listIds.add(map);

            int msgType = offLineMessageBean.getMsgType();
            // Type 0 items carry a raw private-chat packet, Base64 encoded in msgOrigin. The
            // command id in the decoded header decides how the packet is handled.
            if (msgType == 0) {
                //    私聊
                LogUtils.i("OffLineMessageRunnable","loadData: 接收到离线---私聊："+offLineMessageBean.toString());
                String msgOrigin = offLineMessageBean.getMsgOrigin();
                // An empty msgOrigin skips the item; its id is still in listIds.
                if (!TextUtils.isEmpty(msgOrigin)) {
                    try {
                        byte[] msg = Base64.decode(msgOrigin, Base64.DEFAULT);
                        HeadPojo headPojo = HeadPojo.getHeadPojo(msg, false);
                        // Only command 0x0102 reaches receiveNormalChat. Any other command in a
                        // type 0 item gets only the header log line below.
                        switch (headPojo.getUcCmdID()) {
                            case 0x0102:
                                //私聊
                                receiveNormalChat(msg, headPojo);
                                break;
                            default:
                                break;
                        }

                        LogUtils.i("OffLineMessageRunnable", "loadData:  接收到离线---私聊 头 " + headPojo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msgType == 1) {
                // Type 1 items are group chat messages. Unlike the other types, they are rebuilt
                // from the bean's JSON fields (msgDetail, sendUserId, groupId) instead of from
                // msgOrigin.
                LogUtils.i("OffLineMessageRunnable","loadData: 接收到离线---群聊-："+offLineMessageBean.toString());
                //群聊
                TeamMessage teamMessage = new TeamMessage();
                teamMessage.setMsg(offLineMessageBean.getMsgDetail());
                long sendImId = Long.parseLong(offLineMessageBean.getSendUserId());
                teamMessage.setSendEmpId(sendImId);
                teamMessage.setTeamId((long) offLineMessageBean.getGroupId());
                // 时间戳
                teamMessage.setSendTime(offLineMessageBean.getSendTime() * 1000L);
                teamMessage.setMsgId(offLineMessageBean.getMsgId());
                teamMessage.setStatus(1);
                FileUtil.teamChatLog(teamMessage);

                try {
                    // The parsed sender id is also passed on its own, so sendTeamMsg can look up
                    // the sender's display name in the team member table for the list preview.
                    sendTeamMsg(ctx.getCurrentUser(), (sendImId), ctx, teamMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msgType == 2) {
                // Type 2 items are packets for friend and team operations. Each command id below
                // maps to one handler; receiveAddFriend and receiveTeamExecute take a type
                // argument that picks their branch.
                String msgOrigin = offLineMessageBean.getMsgOrigin();
                if (!TextUtils.isEmpty(msgOrigin)) {
                    try {
                        byte[] msg = Base64.decode(msgOrigin, Base64.DEFAULT);
                        HeadPojo headPojo = HeadPojo.getHeadPojo(msg, false);
//                 头文件
                        LogUtils.i("OffLineMessageRunnable", "loadData: 离线 操作类：头文件 " + headPojo.toString());
//                根据命令来
                        switch (headPojo.getUcCmdID()) {

                            /***** 加好友 删好友*****/
                            case 260:
                                // 收到加好友的请求
                                receiveAddFriend(msg, headPojo, 1);
                                break;
                            // Command 264 passes only the header, because receiveDelFriend needs
                            // just the sender and receiver ids.
                            case 264:
                                // 收到 删除好友请求
                                receiveDelFriend(headPojo);
                                break;
                            // Handled as type 2 of receiveAddFriend, which only sends a broadcast
                            // with the header's receiver id.
                            case -32507:
                                // 发送同意还是拒绝加好友后的ack
                                receiveAddFriend(msg, headPojo, 2);
                                break;
                            // Handled as type 3 of receiveAddFriend. It decodes the answer and,
                            // when the request was accepted, creates the friend, the conversation
                            // row and a greeting message.
                            case 262:
                                // 申请加好友后，对方是否同意的消息
                                receiveAddFriend(msg, headPojo, 3);
                                break;


                            /***** 建群 删群*****/
                            case -32242:
                                // 解散群后的回执
                                receiveTeamExecute(msg, headPojo, 1);

                                break;
                            // Type 0 decodes a TeamPojo and sends either MY_CREATE_TEAM_ACK or
                            // TEAM_QUIT_USER_ACK, depending on its uiType.
                            case -32248:
                                receiveTeamExecute(msg, headPojo, 0);

                                break;
                            // Note the argument order here: receiveDelTeam and quitTeam take the
                            // header first, while receiveTeamExecute takes the bytes first.
                            case 526:
                                //接收到解散群
                                receiveDelTeam(headPojo, msg);
                                break;

                            // Type 3 only sends TEAM_QUIT_ACK; no tables change.
                            case -32239:
                                //退群后ack
                                receiveTeamExecute(msg, headPojo, 3);
                                break;

                            // Command 529 is another member leaving a team. It changes the member
                            // table, the team's user count and the team chat.
                            case 529:
                                //退群
                                quitTeam(headPojo, msg);
                                break;

                            // Type 2 is the only receiveTeamExecute branch that writes data. It
                            // covers both me and other members being added or removed.
                            case 521:
                                // 接收到别人拉我 接收到别人拉我或者别人进群（包含社团） 别人被t
                                receiveTeamExecute(msg, headPojo, 2);
                                break;
                            // Type 4 only sends MY_JOIN_TEAM_ACK.
                            case -32255:
                                //接收到 群用户操作回执
                                receiveTeamExecute(msg, headPojo, 4);
                                break;
                            // Command 515 is a join request for one of my teams, stored as a
                            // request entry plus a notification row.
                            case 515:
                                // 别人申请加入我的群
                                receiveJoinTeam(msg, headPojo);
                                break;
                            // Command 517 reaches type 5, which decodes the join response only for
                            // a log line.
                            case 517:
                                receiveTeamExecute(msg, headPojo, 5);
                                break;
                            // Command 50 is accepted here as well, so public-account packets work
                            // whether they arrive under msgType 2 or 3.
                            case 50:
                                receivePublicNumbersMessage(headPojo, msg);
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (msgType == 3) {
                // 公众号消息
                try {
                    // There is no empty check on msgOrigin here. A decode or parse failure lands
                    // in the empty catch below and the item is skipped without a log line, while
                    // its id is still reported.
                    byte[] publicNumberMessage = Base64.decode(offLineMessageBean.getMsgOrigin(), Base64.DEFAULT);
                    HeadPojo headPojo = HeadPojo.getHeadPojo(publicNumberMessage, false);
                    LogUtils.i("OffLineMessageRunnable", "loadData: 离线公众号：头文件 " + headPojo.toString());

                    switch (headPojo.getUcCmdID()) {
                        case 50:
                            receivePublicNumbersMessage(headPojo, publicNumberMessage);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {

                }


            }


        }
        updateMessageRead(listIds);
    }


    /**
     * Skips the first 61 bytes and parses the rest as PublicNumberJsonBean JSON. A 100-byte packet
     * yields a 39-byte JSON string; a packet of 61 bytes or fewer is ignored. Bean msgType "20"
     * becomes a news item in a private conversation, "30" is accepted but changes nothing, and
     * "40" is stored only when the bean's imId is 10.
     */
    public void receivePublicNumbersMessage(HeadPojo headPojo, byte[] msg) {

        LogUtils.i("OffLineMessageRunnable", "接收公众号消息: " + headPojo + "  " + msg.length);
        // 消息头之后是公众号消息的 JSON 内容
        if (msg != null && msg.length > 61) {
            // Copies the tail byte by byte. For msg.length 100, bytes has length 39 and bytes[0]
            // is msg[61].
            byte[] bytes = new byte[msg.length - 61];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = msg[i + 61];
            }
            // new String(bytes) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String json = new String(bytes);
            PublicNumberJsonBean publicNumberJsonBean = null;
            try {
                publicNumberJsonBean = JSON.parseObject(json,
                        PublicNumberJsonBean.class);

                if (publicNumberJsonBean != null) {
                    // A bean without msgType throws on equals here. The catch below prints the
                    // exception, and the log line after it still runs.
                    if (publicNumberJsonBean.getMsgType().equals("20")) {
                        receivePublicNumbersMessage1(headPojo, publicNumberJsonBean);
                    } else if (publicNumberJsonBean.getMsgType().equals("30")) {

                    } else if (publicNumberJsonBean.getMsgType().equals("40")) {
                        // Bean msgType "40" with any other imId is dropped without storing
                        // anything.
                        if (publicNumberJsonBean.getImId() == 10L) {
                            // 这是合同消息
                            receiveHeTong(headPojo, publicNumberJsonBean);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.i("OffLineMessageRunnable", "接收公众号消息: " + json + "\n" + publicNumberJsonBean);
        }
    }

    /**
     * Stores a msgType 4 conversation row for the sender taken from the bean's imId, with the
     * whole bean serialized to JSON in sendName. Its time comes from the header timestamp in
     * seconds times 1000. A row that already holds this header's message id means the packet was
     * handled before, so nothing changes. Otherwise an existing row for the same conversation is
     * updated with count +1 and the new content, or a new row with count 1 is created.
     */
    private void receiveHeTong(HeadPojo headPojo, PublicNumberJsonBean publicNumberJsonBean) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(4);
        messageInfo.setMessageId(headPojo.getUiMsgID());
        long senderImId = publicNumberJsonBean.getImId();
        messageInfo.setSendImId(senderImId);
        messageInfo.setRecvImId(myImId);
        messageInfo.setMsgNum(1);
        long time = headPojo.getUiTimeStamp() * 1000L;
        messageInfo.setSendDate(time);
        messageInfo.setMsgDetail(publicNumberJsonBean.getMsgContent());

        String bean = JSON.toJSONString(publicNumberJsonBean);
        messageInfo.setSendName(bean);
        MessageListDB messageListDB = new MessageListDB(ctx);
        messageListDB.open();
        // Duplicate check by message id on the conversation list. It must run before fetchMsg
        // below; otherwise a repeated packet would raise the count again.
        MessageInfo mi = messageListDB.findMessageById(headPojo.getUiMsgID());
        if (mi != null) {
            messageListDB.close();
            return;
        }
        messageListDB.open();
        // If a row exists for this conversation, the new content, time and message id replace the
        // old ones while the count grows by one, for example from 2 to 3.
        MessageInfo messageInfo1 = messageListDB.fetchMsg(messageInfo);
        if (messageInfo1 != null) {
            messageInfo1.setSendDate(time);
            messageInfo1.setMsgNum(messageInfo1.getMsgNum() + 1);
            messageInfo1.setMsgDetail(publicNumberJsonBean.getMsgContent());
            messageInfo1.setSendName(bean);
            messageInfo1.setMessageId(headPojo.getUiMsgID());
            messageListDB.updateMessageInfo(messageInfo1);
        } else {
            messageListDB.createMessageInfo(messageInfo);
        }
        messageListDB.close();
        // The broadcast carries no extras, unlike the private-message handlers, which attach the
        // EmpMessage.
        Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Turns a msgType "20" bean into a news EmpMessage with friendType 2: title as text, image and
     * link in localImg and localVideo. It is stored once per header message id, then the private
     * conversation row is updated or created, and the message is broadcast. ownerId is kept as a
     * string on the message and parsed to an int for the row. A non-numeric ownerId leaves the
     * row's publicId unset and is only logged.
     */
    public void receivePublicNumbersMessage1(HeadPojo headPojo, PublicNumberJsonBean publicNumberJsonBean) {

        EmpMessage empMessage = new EmpMessage();
        empMessage.setMsg(publicNumberJsonBean.getMsgTitle());
        empMessage.setSendEmpId(publicNumberJsonBean.getImId());
        empMessage.setRecvEmpId((long) headPojo.getUiRecverID());// 对方接收方的id
        // 时间戳
        empMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
        empMessage.setMsgId(headPojo.getUiMsgID());
        empMessage.setStatus(1);
        empMessage.setLocalImg(publicNumberJsonBean.getMsgImg());
        empMessage.setLocalVideo(publicNumberJsonBean.getMsgUrl());
        empMessage.setMsgType(EmpMessage.MESSAGE_TYPE_NEWS);
        empMessage.setFriendType(2);
        if (!TextUtils.isEmpty(publicNumberJsonBean.getOwnerId())) {
            try {
                empMessage.setPublicId(publicNumberJsonBean.getOwnerId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.i(TAG, "receivePublicNumbersMessage1: 数字格式化异常");
            }
        }


        EmpMsgDB db = new EmpMsgDB();
        db.open();
        // A message id that is already stored means the packet is a repeat. Returning here skips
        // the insert, the unread increment and the broadcast.
        EmpMessage empMsg = db.findMsgByMsgId(empMessage.getMsgId());
        if (empMsg != null) {
            return;
        }
        db.createEmpMsg(empMessage);
        db.close();

        MessageInfo messageInfo = new MessageInfo();

        // The conversation row's sendImId is always the other party. When the stored sender is me,
        // sender and receiver are swapped: a message from me (7) to 9, and one from 9 to me, both
        // map to the row sendImId 9, recvImId 7.
        if (empMessage.getSendEmpId().intValue() == myImId) {
            messageInfo.setSendImId(empMessage.getRecvEmpId());
            messageInfo.setRecvImId(empMessage.getSendEmpId());
        } else {
            messageInfo.setSendImId(empMessage.getSendEmpId());
            messageInfo.setRecvImId(empMessage.getRecvEmpId());
        }
        messageInfo.setFriendType(2);
        // The same ownerId is parsed again for the row's int publicId. The catch keeps a bad value
        // from stopping the insert.
        if (!TextUtils.isEmpty(publicNumberJsonBean.getOwnerId())) {
            try {
                messageInfo.setPublicId(Integer.parseInt(publicNumberJsonBean.getOwnerId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.i(TAG, "receivePublicNumbersMessage1: 数字格式化异常");
            }
        }

        messageInfo.setMsgDetail(publicNumberJsonBean.getMsgTitle());
        messageInfo.setSendDate(empMessage.getSendTime());
        messageInfo.setMsgNum(1);
        messageInfo.setMsgType(0);


        MessageListDB messageListDB = new MessageListDB(ctx);
        messageListDB.open();


        // An existing row gets the title as preview, count +1 and the header time. Otherwise the
        // prepared row is created with count 1 and msgType 0.
        MessageInfo tempMsgInfo = messageListDB.fetchMsg(messageInfo);
        if (tempMsgInfo != null) {
            tempMsgInfo.setMsgDetail(publicNumberJsonBean.getMsgTitle());
            tempMsgInfo.setMsgNum(tempMsgInfo.getMsgNum() + 1);
            tempMsgInfo.setSendDate(headPojo.getUiTimeStamp() * 1000L);
            messageListDB.updateMessageInfo(tempMsgInfo);
        } else {
            // 没有
            messageListDB.createMessageInfo(messageInfo);

        }
        messageListDB.close();

        Intent messageIntent = new Intent("com.pelrolio.palmtop.message_ACTION");
        messageIntent.putExtra("message", empMessage);
        mLocalBroadcastManager.sendBroadcast(messageIntent);

    }


    /**
     * Handles another member leaving a team. It removes that member, lowers the team's stored user
     * count by one, writes a tip into the team chat, updates or creates the team conversation row,
     * plays the alert, and sends two broadcasts. The header's message id is checked first so that
     * a repeated packet changes nothing.
     */
    private void quitTeam(HeadPojo headPojo, byte[] msg) {
        TeamPojo teamPojo = MessageService.quitTeam(msg);
        LogUtils.i("OffLineMessageRunnable", "quitTeam: 接收到别人退群"
                + teamPojo.toString() + "\n" + headPojo.toString());

        final TeamMessage tm = new TeamMessage();
        tm.setSendEmpId((long) headPojo.getUiSenderID());
        tm.setTeamId(teamPojo.getUiGroupID().longValue());
        tm.setSendTime(headPojo.getUiTimeStamp() * 1000L);
        tm.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
        tm.setMsgId(headPojo.getUiMsgID());
        tm.setStatus(1);
        TeamMsgDB tmdb = new TeamMsgDB(ctx);
        tmdb.open();
        // This lookup runs before any change. A repeated packet therefore leaves the member table
        // and the user count untouched; a second decrement would undercount.
        TeamMessage oldTM = tmdb.findMsgByMsgId(tm);
        if (oldTM != null) {
            // 消息已接收
            tmdb.close();
            return;
        }

        // The member row to delete is matched by the team id and the leaving member, who is the
        // header's sender.
        TeamMembers teamMembers = new TeamMembers();
        teamMembers.setImTeamId(teamPojo.getUiGroupID().longValue());
        teamMembers.setImId((long) headPojo.getUiSenderID());
        TeamMemberDB tmd = new TeamMemberDB(ctx);
        tmd.open();
        tmd.delByTeamAndImId(teamMembers);
        tmd.close();

//          更新 群信息
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
        teamInfo.setUserImId((long) headPojo.getUiRecverID());
        TeamDB teamDB = new TeamDB(ctx);
        teamDB.open();
        TeamInfo ti = teamDB.fetchByTeamId(teamInfo);
        // The prompt stays empty when the team is not stored locally. The tip message and the list
        // row are then still written, with empty text.
        String teamMemberPrompt = "";
//         更新数据库的群信息 用户数量减1
        if (ti != null) {
            // The user count drops by one, for example from 12 to 11, and createTeam writes the
            // changed record back.
            ti.setUserCount(ti.getUserCount() - 1);
            teamDB.createTeam(ti);
            // teamStatus 2 selects the wording for a club (社团) instead of a group chat. The member
            // name is trimmed and wrapped in double quotes.
            if (ti.getTeamStatus() == 2) {
                teamMemberPrompt = "\"" + teamPojo.getSzMemberName().trim()
                        + "\"" + "退出了该社团";
            } else {
                teamMemberPrompt = "\"" + teamPojo.getSzMemberName().trim()
                        + "\"" + "退出了该群聊";
            }
        }
        teamDB.close();
//         发送广播，让群聊，聊天界面更新

        tm.setMsg(teamMemberPrompt);

        // Plays the alert with the argument 200L; the completion callback is empty.
        AudioManagerUtil.playBeeAndVibrate(ctx
                , 200L, new AudioManagerUtil.PlayerCompleteListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });

        tm.setCurrentUserImId(ctx.getCurrentUser().getImId() + "");
        tmdb.createTeamMsg(tm);
        tmdb.close();
        MessageInfo messageInfo1 = new MessageInfo();
        messageInfo1.setSendImId(tm.getTeamId());
        messageInfo1.setRecvImId(ctx.getCurrentUser().getImId());
        messageInfo1.setMsgType(MessageInfo.MSG_TYPE_TEAM);
        MessageListDB messageListDB = new MessageListDB(ctx);
        messageListDB.open();
        MessageInfo mi = messageListDB.fetchMsg(messageInfo1);
        // An existing team row gets the prompt as preview, the header time, count +1, this message
        // id and publicId 0. The else branch builds the same fields with count 1 and msgType 1.
        if (mi != null) {
            mi.setMsgDetail(teamMemberPrompt);
            mi.setSendDate(headPojo.getUiTimeStamp() * 1000L);
            mi.setMsgNum(mi.getMsgNum() + 1);
            mi.setMessageId(headPojo.getUiMsgID());
            mi.setPublicId(0);
            messageListDB.updateMessageInfo(mi);
        } else {
            MessageInfo mim = new MessageInfo();
            mim.setSendImId(tm.getTeamId());
            mim.setRecvImId(ctx.getCurrentUser().getImId());
            mim.setMsgDetail(teamMemberPrompt);
            mim.setSendDate(headPojo.getUiTimeStamp() * 1000L);
            mim.setMsgNum(1);
            mim.setMsgType(1);
            mim.setMessageId(headPojo.getUiMsgID());
            mim.setPublicId(0);
            messageListDB.createMessageInfo(mim);
        }
        messageListDB.close();
        Intent messageIntent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
        messageIntent.putExtra("message", tm);
        mLocalBroadcastManager.sendBroadcast(messageIntent);

        Intent intent = new Intent();
        intent.setAction("TEAM_UPDATE_INFO");
        // The team id is cast to long, so receivers must read it with getLongExtra; getIntExtra
        // would return the default.
        intent.putExtra("teamId", (long) teamPojo.getUiGroupID());
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Handles a team being dissolved by deleting the local team record. Only when that record
     * existed does it also update the msgType 3 notification row, remove the team's chat row from
     * the conversation list, add a request entry with operation status 3, broadcast the team id,
     * and call MessageService.teamDelete.
     */
    private void receiveDelTeam(HeadPojo headPojo, byte[] msg) {
        LogUtils.i("OffLineMessageRunnable", "receiveDelTeam: 接收到解散群");
        TeamPojo teamPojo = MessageService.deleteTeam(msg);
        LogUtils.i("OffLineMessageRunnable", "receiveDelTeam: 接收到解散群" + teamPojo.toString());
//        删除本地数据库 消息界面的推送消息
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
        teamInfo.setUserImId(ctx.getCurrentUser().getImId());
        TeamDB teamDB = new TeamDB(ctx);
        teamDB.open();
        TeamInfo ti = teamDB.fetchByTeamId(teamInfo);
        teamDB.delTeamInfo(ti);
        teamDB.close();
        // Everything below uses the stored team's name and id. A team with no local record
        // therefore produces no notification and no cleanup.
        if (ti != null && ti.getImTeamId() != null) {
//            推送消息
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setRecvImId(ctx.getCurrentUser().getImId());

//        管理员解散群
            messageInfo.setSendImId((long) headPojo.getUiRecverID());

            // msgType 3 is the notification row. Its sender slot was set above to the header's
            // receiver id, so the lookup matches the row stored under that id.
            messageInfo.setMsgType(3);
            MessageListDB messageListDB = new MessageListDB(ctx);
            messageListDB.open();
            MessageInfo m = messageListDB.fetchMsgByMsgType(messageInfo);
            // An existing notification row keeps its old date and only gets the new text and count
            // +1. A new row takes the header timestamp.
            if (m != null) {
//            替换 有消息
                m.setMsgDetail(ctx.getString(R.string.teams) + ti.getTeamName()
                        + ctx.getString(R.string.disbanded));
                m.setMsgNum(m.getMsgNum() + 1);
                messageListDB.updateMessageInfo(m);
            } else {
//            还没有 创建 新的
                MessageInfo messageInfo1 = new MessageInfo();
                messageInfo1.setRecvImId(ctx.getCurrentUser().getImId());
                messageInfo1.setSendImId((long) headPojo.getUiRecverID());
                messageInfo1.setMsgType(3);
                messageInfo1.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                messageInfo1.setMsgNum(1);
                messageInfo1.setMsgDetail(ctx.getString(R.string.teams) + ti.getTeamName() + ctx.getString(R.string.disbanded));
                messageListDB.createMessageInfo(messageInfo1);
            }
//            删除群聊的消息
            MessageInfo messageInfo1 = new MessageInfo();
            messageInfo1.setRecvImId(ctx.getCurrentUser().getImId());
            messageInfo1.setSendImId((long) teamPojo.getUiGroupID());
            // Removes only rows of MSG_TYPE_TEAM whose sender is the team id, leaving the
            // notification row just written in place.
            messageListDB.delMessageBySenderIDByMsgType(messageInfo1, MessageInfo.MSG_TYPE_TEAM);
            messageListDB.close();
//        插入通知管理界面,被管理员解散的
            TeamRequestMessage trm = new TeamRequestMessage();
            trm.setTeamName(ti.getTeamName());
            trm.setRecvEmpId(ctx.getCurrentUser().getImId());
            trm.setSendEmpId((long) headPojo.getUiSenderID());
            // Operation status 3 is the value used in this file for the dismissal and kick
            // entries; join requests use 4 and invitations 1.
            trm.setOperationStatus(3);
            trm.setSendEmpReason(ctx.getString(R.string.str217));
            trm.setSendTime(headPojo.getUiTimeStamp() * 1000L);
            trm.setTeamId(ti.getImTeamId());
            trm.setUserImId(ti.getUserImId());
            TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
            teamRequestDB.open();
            teamRequestDB.createTeamRequestMessage(trm);
            teamRequestDB.close();
            Intent intent = new Intent("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
            intent.putExtra("teamId", ti.getImTeamId());
            mLocalBroadcastManager.sendBroadcast(intent);
            MessageService.teamDelete(ctx, ti.getImTeamId());
        }
    }

    /**
     * 接收群员申请加入我创建的群
     *
     * @param msg
     * @param headPojo
     */
    private void receiveJoinTeam(byte[] msg, HeadPojo headPojo) {
        LogUtils.i("OffLineMessageRunnable", "receiveJoinTeam: 接收到了 ----别人申请加入我的群");
        MessageListDB messageListDB = new MessageListDB(ctx);
        messageListDB.open();
        // Duplicate check by the header message id against the conversation list. Only if the id
        // is not found does the method decode and store anything.
        MessageInfo msgInfo = messageListDB.findMessageById(headPojo.getUiMsgID());
        if (msgInfo != null) {

            messageListDB.close();
            return;
        }
        // The team name and owner id are copied from the local record matched by team id and
        // header receiver. That record must exist, because ti is used without a null check.
        JoinTeamRequestPojo joinTeamRequestPojo = MessageService.joinTeamRequest(msg);
        TeamRequestMessage teamRequestMessage = new TeamRequestMessage();
        teamRequestMessage.setRecvEmpId((long) headPojo.getUiRecverID());
        teamRequestMessage.setSendEmpId((long) headPojo.getUiSenderID());
        teamRequestMessage.setSendEmpName(joinTeamRequestPojo.getSzName());
        teamRequestMessage.setOperationStatus(4);
        teamRequestMessage.setSendEmpReason(joinTeamRequestPojo.getSzReason());
        teamRequestMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
        teamRequestMessage.setTeamId((long) joinTeamRequestPojo.getUiGroupID());
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setImTeamId(teamRequestMessage.getTeamId());
        teamInfo.setUserImId((long) headPojo.getUiRecverID());
        TeamDB teamDB = new TeamDB(ctx);
        teamDB.open();
        TeamInfo ti = teamDB.fetchByTeamId(teamInfo);
        teamDB.close();
        teamRequestMessage.setTeamName(ti.getTeamName());
        teamRequestMessage.setUserImId(ti.getUserImId());
        TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
        teamRequestDB.open();
        teamRequestDB.createTeamRequestMessage(teamRequestMessage);
        teamRequestDB.close();

        // The notification row is keyed by the applicant as sender with msgType 3, so repeated
        // applications from one user build up on one row. Its text is the applicant name, then
        // str212, then the team name.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setRecvImId((long) headPojo.getUiRecverID());
        messageInfo.setSendImId((long) headPojo.getUiSenderID());
        messageInfo.setMsgType(3);
        messageListDB.open();
        // When the row exists it gets the new time, text, message id and count +1. The update
        // result is written to the log.
        MessageInfo mi = messageListDB.fetchMsgByMsgType(messageInfo);
        if (mi != null) {
            mi.setSendDate(teamRequestMessage.getSendTime());
            mi.setMsgDetail(teamRequestMessage.getSendEmpName() + ctx.getString(R.string.str212) + teamRequestMessage.getTeamName());
            mi.setMsgNum(mi.getMsgNum() + 1);
            mi.setMessageId(headPojo.getUiMsgID());
            LogUtils.i("OffLineMessageRunnable",
                    "receiveJoinTeam: " + messageListDB.updateMessageInfo(mi));
        } else {
            MessageInfo mim = new MessageInfo();
            mim.setSendImId((long) headPojo.getUiSenderID());
            mim.setRecvImId((long) headPojo.getUiRecverID());
            mim.setMsgType(3);
            mim.setSendDate(teamRequestMessage.getSendTime());
            mim.setMsgNum(1);
            mim.setMsgDetail(teamRequestMessage.getSendEmpName() +
                    ctx.getString(R.string.str212) +
                    teamRequestMessage.getTeamName());
            mim.setMessageId(headPojo.getUiMsgID());
            messageListDB.createMessageInfo(mim);
        }
        messageListDB.close();
        Intent intent = new Intent("com.pelrolio.palmtop.TEAM_REQUEST_ACTION");
        mLocalBroadcastManager.sendBroadcast(intent);

    }

    /**
     * 解散群，创建群，邀请加好友等明细收到ack
     *
     * @param msg
     * @param headPojo
     * @param type     0----接收到了  创群 -加人
     *                 1----接收到了  解散群之后的回执
     *                 2----接收到别人拉我或者别人进群,别人被t
     *                 3----我退出群之后的回执
     *                 4----接收我申请加入群的回执
     *                 5----接收群主拒绝我加群的消息
     */
    private void receiveTeamExecute(byte[] msg, HeadPojo headPojo, int type) {
        // The current user's id is read again here instead of from the field; it is cast to int
        // below for the Integer comparisons.
        long myImId = ctx.getCurrentUser().getImId();
        // Types 0, 1, 3 and 4 only send acknowledgement broadcasts, and type 5 only logs. Type 2
        // is the only branch that changes local tables.
        if (type == 0) {
            TeamPojo teamPojo = MessageService.teamAlterUser(msg);
            if (teamPojo == null) {
                return;
            }
            // uiType 1 sends MY_CREATE_TEAM_ACK; every other uiType is sent as TEAM_QUIT_USER_ACK.
            if (teamPojo.getUiType() == 1) {
                LogUtils.i("OffLineMessageRunnable", "------接收到了  创群-加人");
                Intent intent = new Intent("MY_CREATE_TEAM_ACK");
                mLocalBroadcastManager.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("TEAM_QUIT_USER_ACK");
                mLocalBroadcastManager.sendBroadcast(intent);
                LogUtils.i("OffLineMessageRunnable", "------接收到了  我把某人T出群的回执");
            }
        } else if (type == 1) {
            LogUtils.i("OffLineMessageRunnable", "------接收到了  解散群之后的回执");
            Intent intent = new Intent("TEAM_DISMISS_ACK");
            mLocalBroadcastManager.sendBroadcast(intent);
        } else if (type == 2) {
            LogUtils.i("OffLineMessageRunnable", "------接收到了  接收到别人拉我或者别人进群,别人被t了");
            TeamPojo teamPojo = MessageService.teamAlterUser(msg);
            if (teamPojo == null) {
                return;
            }
            LogUtils.i("OffLineMessageRunnable", "群用户操作返回信息,headPojo = " + headPojo.toString());
            LogUtils.i("OffLineMessageRunnable", "群用户操作返回信息,teamPojo = " + teamPojo.toString());
            // The User describes the member being acted on and is attached to the
            // TEAM_ALERT_USER_ACTION broadcasts below in both branches.
            User user = new User();
            user.setImId(teamPojo.getUiUserID().longValue());
            user.setEmpName(teamPojo.getSzName());
            user.setEmpHead(teamPojo.getSzPic());
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setMessageId(headPojo.getUiMsgID());

            MessageListDB messageListDB = new MessageListDB(ctx);
            // Duplicate check by message id. A stored id ends the method before any team, request
            // or list row changes.
            MessageInfo mi = messageListDB.findMessageById(messageInfo.getMessageId());
            if (mi != null) {
                return;
            }

            if (teamPojo.getUiUserID().equals((int) myImId)
                    && !teamPojo.getUiMasterId().equals((int) myImId)) {//操作对象是自己，并且自己不是群主
                LogUtils.i("OffLineMessageRunnable", "run: 群操作----------------------------操作的是我");
                //插入消息推送界面
                MessageInfo messageInfo1 = new MessageInfo();
                messageInfo1.setRecvImId(myImId);
                messageInfo1.setSendImId(teamPojo.getUiGroupID().longValue());
                messageInfo1.setMsgType(3);
                messageInfo1.setMessageId(headPojo.getUiMsgID());
                messageListDB.open();
                MessageInfo notifyInfo = messageListDB.fetchMsgByMsgType(messageInfo1);
                String sendMsgName = "";
                Intent intent = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
                // uiType 0 and 2 delete my team record, while 1 and 3 create it. Only 0 and 1 set
                // sendMsgName and a reason, so for uiType 2 or 3 the notification row gets empty
                // text.
                if (teamPojo.getUiType().equals(0) || teamPojo.getUiType().equals(2)) {
                    LogUtils.i("OffLineMessageRunnable", "run: 群操作------------ 群主把我t了");
                    TeamInfo teamInfo = new TeamInfo();
                    teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
                    teamInfo.setUserImId(myImId);
                    TeamDB teamDB = new TeamDB(ctx);
                    teamDB.open();
                    TeamInfo teamInfo1 = teamDB.fetchByTeamId(teamInfo);
                    teamDB.delTeamInfo(teamInfo1);
                    teamDB.close();

                    TeamRequestMessage trm = new TeamRequestMessage();
                    if (teamPojo.getUiType().equals(0)) {
                        sendMsgName = ctx.getString(R.string.removed_group) + teamPojo.getSzTeamName();
                        trm.setSendEmpReason(ctx.getString(R.string.str214));
                    }
                    trm.setTeamName(teamPojo.getSzTeamName());
                    trm.setRecvEmpId(myImId);
                    trm.setSendEmpId((long) headPojo.getUiSenderID());
                    trm.setOperationStatus(3);
                    trm.setSendTime(headPojo.getUiTimeStamp() * 1000L);
                    trm.setTeamId(teamPojo.getUiGroupID().longValue());
                    TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
                    teamRequestDB.open();
                    teamRequestDB.createTeamRequestMessage(trm);
                    teamRequestDB.close();
                    // Removal order: delete the team record, store the request entry, call
                    // teamDelete, delete the team's msgType 1 rows, then broadcast
                    // TEAM_DISMISS_ACTION with the team id.
                    MessageService.teamDelete(ctx, teamPojo.getUiGroupID().longValue());
                    MessageInfo messageInfo2 = new MessageInfo();
                    messageInfo2.setMsgType(1);
                    messageInfo2.setSendImId(teamPojo.getUiGroupID().longValue());
                    messageInfo2.setRecvImId(myImId);
                    messageListDB.delMessageByType(messageInfo2);//删除该群的消息
                    Intent intent1 = new Intent();
                    intent1.setAction("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
                    intent1.putExtra("teamId", trm.getTeamId());
                    mLocalBroadcastManager.sendBroadcast(intent1);//发送广播刷新群信息
                } else if (teamPojo.getUiType().equals(1) || teamPojo.getUiType().equals(3)) {
                    LogUtils.i("OffLineMessageRunnable", "run: 群操作------------ 群主拉我进群");
                    TeamInfo teamInfo = new TeamInfo();
                    teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
                    teamInfo.setTeamName(teamPojo.getSzTeamName() + "");
                    teamInfo.setUserImId(myImId);
                    TeamDB teamDB = new TeamDB(ctx);
                    teamDB.open();
                    teamDB.createTeam(teamInfo);
                    teamDB.close();
                    intent.putExtra("teaminfo", teamInfo);
                    TeamRequestMessage trm = new TeamRequestMessage();
                    trm.setTeamName(teamInfo.getTeamName());
                    trm.setUserImId(teamInfo.getUserImId());
                    trm.setRecvEmpId(myImId);
                    trm.setSendEmpId((long) headPojo.getUiSenderID());
                    trm.setOperationStatus(1);

                    if (teamPojo.getUiType().equals(1)) {
                        sendMsgName = "您已加入 " + "(" + teamInfo.getTeamName() + ") 群";
                        trm.setSendEmpReason("您已加入 " + "(" + teamInfo.getTeamName() + ") 群");
                    }
                    trm.setSendTime(headPojo.getUiTimeStamp() * 1000L);
                    trm.setTeamId(teamPojo.getUiGroupID().longValue());
                    TeamRequestDB teamRequestDB = new TeamRequestDB(ctx);
                    teamRequestDB.open();
                    teamRequestDB.createTeamRequestMessage(trm);
                    teamRequestDB.close();
                    // The new team record is also appended to ctx.getTeams(), the in-memory list,
                    // next to the database insert.
                    ctx.getTeams().add(teamInfo);
                    // isSelfT is true here, so the picture and name arguments do not affect the
                    // tip text.
                    addUserToTeam((long) teamInfo.getImTeamId(), teamPojo.getSzPic(), teamPojo.getSzName(), true);
                }
                // This notification row is keyed by the team id as sender with msgType 3. It is
                // separate from the team's chat row, which uses msgType 1.
                if (notifyInfo != null) {//添加列表的推送信息中
                    notifyInfo.setMsgNum(notifyInfo.getMsgNum() + 1);
                    notifyInfo.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                    notifyInfo.setMsgDetail(sendMsgName);
                    notifyInfo.setMessageId(headPojo.getUiMsgID());
                    notifyInfo.setPublicId(0);
                    messageListDB.updateMessageInfo(notifyInfo);
                } else {
                    MessageInfo messageInfo2 = new MessageInfo();
                    messageInfo2.setRecvImId(myImId);
                    messageInfo2.setSendImId(teamPojo.getUiGroupID().longValue());
                    messageInfo2.setMsgType(3);
                    messageInfo2.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                    messageInfo2.setMsgNum(1);
                    messageInfo2.setMsgDetail(sendMsgName);
                    messageInfo2.setMessageId(headPojo.getUiMsgID());
                    messageInfo2.setPublicId(0);
                    messageListDB.createMessageInfo(messageInfo2);
                }

                messageListDB.close();


                Intent intent2 = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
                intent2.putExtra("alertType", teamPojo.getUiType());
                intent2.putExtra("alertOwner", 1);
                intent2.putExtra("teamId", teamPojo.getUiGroupID());
                intent2.putExtra("user", user);
                mLocalBroadcastManager.sendBroadcast(intent2);

            } else {
                LogUtils.i("OffLineMessageRunnable", "run: 群操作----------------------------操作的是别人");
                // When others join, the team record is rewritten from the packet, including
                // master, limit and member count, so the stored count follows the server's value.
                if (teamPojo.getUiType().equals(1) || teamPojo.getUiType().equals(3)) {
                    LogUtils.i("OffLineMessageRunnable", "run: 群操作------其他成员加入群（社团）");
                    // 其他成员加入群（社团）
                    TeamInfo teamInfo = new TeamInfo();
                    teamInfo.setImTeamId(teamPojo.getUiGroupID().longValue());
                    teamInfo.setImId(teamPojo.getUiMasterId().longValue());
                    teamInfo.setTeamName(teamPojo.getSzTeamName());
                    teamInfo.setLimit(teamPojo.getnMax().longValue());
                    teamInfo.setUserCount(teamPojo.getnMembers().shortValue());
                    teamInfo.setUserImId(ctx.getCurrentUser().getImId());
                    TeamDB teamDB = new TeamDB(ctx);
                    teamDB.open();
                    teamDB.createTeam(teamInfo);
                    teamDB.close();

                    // A tip is added only when the joined member is not the master. szMasterName
                    // fills the first name in the tip text, and szName the second.
                    if (!teamPojo.getUiUserID().equals(teamPojo.getUiMasterId())) {//被拉的人不是群主
                        addUserToTeam((long) teamPojo.getUiGroupID().intValue(), teamPojo.getSzMasterName(), teamPojo.getSzName(), false);
                    }

                } else if (teamPojo.getUiType().equals(0) || teamPojo.getUiType().equals(2)) {
                    LogUtils.i("OffLineMessageRunnable", "run: 群操作------其他成员被T出群");
                    // When another member is removed, only that member's row is deleted. The
                    // stored user count is left as it is.
                    TeamMembers teamMembers = new TeamMembers();
                    teamMembers.setImId(user.getImId());
                    teamMembers.setImTeamId(teamPojo.getUiGroupID().longValue());
                    teamMembers.setStatus(0);
                    TeamMemberDB teamMemberDB = new TeamMemberDB(ctx);
                    teamMemberDB.open();
                    teamMemberDB.delByTeamAndImId(teamMembers);
                    teamMemberDB.close();
                }

                Intent intent = new Intent("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
                intent.putExtra("teamId", teamPojo.getUiGroupID());
                intent.putExtra("user", user);
                intent.putExtra("alertType", teamPojo.getUiType());
                intent.putExtra("alertOwner", 0);
                mLocalBroadcastManager.sendBroadcast(intent);

            }

        } else if (type == 3) {
//          收到 退群后 ack
            Intent intent = new Intent("TEAM_QUIT_ACK");
            mLocalBroadcastManager.sendBroadcast(intent);
            LogUtils.i("OffLineMessageRunnable", "receiveTeamExecute: 接收到了  我退出群之后的ack");
        } else if (type == 4) {
            LogUtils.i("OffLineMessageRunnable", "receiveTeamExecute: 接收到了  接收我申请加入群之后的ack");
            Intent intent = new Intent("MY_JOIN_TEAM_ACK");
            mLocalBroadcastManager.sendBroadcast(intent);
        } else if (type == 5) {
            // joinTeamResponse is decoded only to build this log line; nothing is stored.
            LogUtils.i("OffLineMessageRunnable", "receiveTeamExecute: 接收到了  接收群主拒绝我加群的消息"
                    + MessageService.joinTeamResponse(msg).toString());
        }
    }


    /**
     * type == 0      申请添加好友的ACK
     * type == 1      接收到加好友的请求
     * type == 2      发送同意还是拒绝加好友后的ack
     * type == 3      申请加好友后，对方是否同意的消息
     *
     * @param msh
     * @param headPojo
     * @param type
     */
    public void receiveAddFriend(byte[] msh, HeadPojo headPojo, int type) {
        // loadData passes types 1, 2 and 3 to this method; type 0 only sends an acknowledgement
        // broadcast.
        if (type == 0) {
            LogUtils.i("OffLineMessageRunnable", "标示添加好友后的服务器回执: " + headPojo.toString());

            Intent intent = new Intent("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");
            mLocalBroadcastManager.sendBroadcast(intent);

        } else if (type == 1) {
            LogUtils.i("OffLineMessageRunnable", "接收到加好友请求: " + headPojo.toString());
            AddFriendPojo addFriendPojo = MessageService.friendRequest(msh);
            LogUtils.i("OffLineMessageRunnable", "接收到加好友请求: " + addFriendPojo);
            if (addFriendPojo == null) {
                return;
            }

            // The request is stored with operateStatus 3 and the receiver's friend group set to
            // 我的好友. This branch does not check the message id first.
            RequestMessage requestMessage = new RequestMessage();

            requestMessage.setRecvEmpId((long) headPojo.getUiRecverID());
            requestMessage.setSendEmpId((long) headPojo.getUiSenderID());
            requestMessage.setSenderFriendGroup(addFriendPojo.getSzTeamName());
            requestMessage.setSenderHead(addFriendPojo.getSzPic());
            requestMessage.setSenderName(addFriendPojo.getSzMyName());
            requestMessage.setSenderNo(addFriendPojo.getSzNo());
            requestMessage.setSenderMail(addFriendPojo.getSzMail());
            requestMessage.setSenderEname(addFriendPojo.getSzEnglishName());
            requestMessage.setOperateStatus(3);
            requestMessage.setRecverFriendGroup("我的好友");
            long recvTime = headPojo.getUiTimeStamp() * 1000L;
            requestMessage.setRecvTime(recvTime);
            FriendRequestDB friendRequestDB = new FriendRequestDB(ctx);
            friendRequestDB.open();
            // 保存到本地数据库
            friendRequestDB.createData(requestMessage);
            friendRequestDB.close();

            // 将此用户插入消息
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setRecvImId((long) headPojo.getUiRecverID());
            messageInfo.setSendImId((long) headPojo.getUiSenderID());
            messageInfo.setMsgType(2);

            messageInfo.setSendDate(recvTime);

            MessageListDB messageListDB = new MessageListDB(ctx);
            messageListDB.open();
            // Friend requests use a msgType 2 notification row keyed by the requester. The %%
            // placeholder in str255 is replaced by the requester's name, and each new request adds
            // one to the count.
            MessageInfo mi = messageListDB.fetchMsgByMsgType(messageInfo);
            if (mi != null) {
//                已经 有聊天记录
                mi.setMsgDetail(ctx.getString(R.string.str255).replace("%%",
                        requestMessage.getSenderName()));
                mi.setMsgNum(mi.getMsgNum() + 1);
                mi.setMsgType(2);
                mi.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                mi.setMessageId(headPojo.getUiMsgID());
                messageListDB.updateMessageInfo(mi);
            } else {
                MessageInfo tempInfo = new MessageInfo();
                tempInfo.setRecvImId((long) headPojo.getUiRecverID());
                tempInfo.setSendImId((long) headPojo.getUiSenderID());
                tempInfo.setMsgType(2);
                tempInfo.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                tempInfo.setMsgNum(1);
                tempInfo.setMsgDetail(ctx.getString(R.string.str255).replace("%%", requestMessage.getSenderName()));
                tempInfo.setMessageId(headPojo.getUiMsgID());

                messageListDB.createMessageInfo(tempInfo);

            }
            messageListDB.close();

            // 告诉推送界面更新
            Intent messageIntent = new Intent("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION");
            mLocalBroadcastManager.sendBroadcast(messageIntent);
        } else if (type == 2) {
            LogUtils.i("OffLineMessageRunnable", "接收到了---------发送同意还是拒绝加好友后的ack: ");
            Intent intent = new Intent("IM_ADD_FRIEND\uff3fRSP_ACK");
            // The ack's receiver is the requester whose request was answered.
            intent.putExtra("recverId", headPojo.getUiRecverID());
            mLocalBroadcastManager.sendBroadcast(intent);
        } else if (type == 3) {
//            申请加好友后，对方是否同意
            AddFriendResponsePojo addFriendResponsePojo = MessageService.friendResponse(msh);
            LogUtils.i("OffLineMessageRunnable", "接收到了---------申请加好友后，对方是否同意的消息: " + addFriendResponsePojo);
            if (addFriendResponsePojo == null) {
                return;
            }
            // 对方是否同意加你,0----拒绝；1----同意
            byte szIsAgree = addFriendResponsePojo.getSzIsAgree();
            LogUtils.i("OffLineMessageRunnable", "对方是否同意加你: " + headPojo.toString());
            if (szIsAgree == 1) {
                LogUtils.i("OffLineMessageRunnable", "-----对方同意了你加好友的请求 哈哈....");
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setRecvImId((long) headPojo.getUiRecverID());
                messageInfo.setSendImId((long) headPojo.getUiSenderID());
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setFriendName(addFriendResponsePojo.getSzMyName() + "");
                friendInfo.setFriendHead(addFriendResponsePojo.getSzPic() + "");
                friendInfo.setFriendMail(addFriendResponsePojo.getSzMail() + "");
                friendInfo.setFriendEname(addFriendResponsePojo.getSzEnglishName() + "");
                messageInfo.setFriend(friendInfo);
                messageInfo.setMsgType(0);
                messageInfo.setMessageId(headPojo.getUiMsgID());
                MessageListDB messageListDB = new MessageListDB(ctx);
                messageListDB.open();
                // Duplicate check by message id. A repeated acceptance creates no second friend,
                // no second greeting and no count increase.
                MessageInfo mi = messageListDB.findMessageById(messageInfo
                        .getMessageId());
                if (mi != null) {
                    messageListDB.close();
                    return;
                }
                messageListDB.open();
                // The lookup is by type and sender, so the accepter's existing private
                // conversation row (msgType 0) is reused when present.
                MessageInfo messageInfo2 = messageListDB
                        .fetchMsgByMsgTypeAndSender(messageInfo);
                String str = "我通过了你的朋友验证请求，现在我们可以开始聊天了。";
                if (messageInfo2 != null) {
                    messageInfo2.setMsgDetail(str);
                    messageInfo2.setMsgNum(messageInfo2.getMsgNum() + 1);
                    messageInfo2.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                    messageInfo2.setMessageId(headPojo.getUiMsgID());
                    messageListDB.updateMessageInfo(messageInfo2);
                } else {
                    MessageInfo messageInfo3 = new MessageInfo();
                    messageInfo3.setRecvImId((long) headPojo.getUiRecverID());
                    messageInfo3.setSendImId((long) headPojo.getUiSenderID());
                    messageInfo3.setMsgType(0);
                    messageInfo3.setSendDate(headPojo.getUiTimeStamp() * 1000L);
                    messageInfo3.setMsgNum(1);
                    messageInfo3.setMsgDetail(str);
                    messageInfo3.setMessageId(headPojo.getUiMsgID());
                    messageListDB.createMessageInfo(messageInfo3);

                }
                messageListDB.close();


                // 如果同意 就存入数据库
                FriendInfo myNewFriend = new FriendInfo();
                // After acceptance the header's sender is the new friend and its receiver is me.
                // FriendInfo therefore gets imId = receiver and friendImid = sender.
                long recverImId = headPojo.getUiSenderID();
                myNewFriend.setImId((long) headPojo.getUiRecverID());
                myNewFriend.setFriendImid(recverImId);
                myNewFriend.setFriendName(addFriendResponsePojo.getSzMyName() + "");
                myNewFriend.setFriendHead(addFriendResponsePojo.getSzPic() + "");
                myNewFriend.setFriendGroupName(addFriendResponsePojo.getSzTeamName() + "");
                myNewFriend.setStatus(1);
                myNewFriend.setLoginType(1);

                FriendDB friendDB = new FriendDB();
                friendDB.createFriend(myNewFriend);


                // indexOf depends on FriendInfo.equals. A matching entry is replaced, otherwise
                // the friend is appended, so repeated acceptances do not pile up equal entries in
                // memory.
                int index = ctx.getFriendInfos().indexOf(myNewFriend);
                if (index != -1) {
                    ctx.getFriendInfos().set(index, myNewFriend);
                } else {
                    ctx.getFriendInfos().add(myNewFriend);
                }

                // 通知列表更新
                Intent intent = new Intent("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                // 发送消息到对方聊天界面
                final EmpMsgDB empMsgDB = new EmpMsgDB();
                empMsgDB.open();

                // A fixed greeting text message is stored in the private chat as sent by the
                // accepter. It reuses the header's message id and timestamp and is broadcast with
                // the message extra.
                EmpMessage sendMessage = new EmpMessage();

//                发送的消息
                String sendMsgString = new MessageBean().sendTxtMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了。");


                sendMessage.setMsg(sendMsgString);
                sendMessage.setSendEmpId((long) headPojo.getUiSenderID());
                sendMessage.setRecvEmpId((long) headPojo.getUiRecverID());
                sendMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
                sendMessage.setMsgId(headPojo.getUiMsgID());
                sendMessage.setMsgType(EmpMessage.MESSAGE_TYPE_TXT);
                sendMessage.setStatus(1);
                empMsgDB.createEmpMsg(sendMessage);
                Intent messageIntent = new Intent(
                        "com.pelrolio.palmtop.message_ACTION");
                messageIntent.putExtra("message", sendMessage);
                mLocalBroadcastManager.sendBroadcast(messageIntent);

            } else {
                LogUtils.i("OffLineMessageRunnable", "-----对方拒绝了你加好友的请求   呜呜 ");
            }

        }
    }

    /**
     * 接收到对方删除加好友
     */
    public void receiveDelFriend(HeadPojo headPojo) {
        LogUtils.i("OffLineMessageRunnable",
                "receiveDelFriend: 接收到了别人把我删除的消息..."
                        + headPojo);
        // The friend is looked up by my id (header receiver) and the remover's id (header sender).
        // A found record is copied into TempFriendDB first and then deleted from FriendDB.
        FriendInfo friendInfo = new FriendInfo();
        friendInfo.setImId((long) headPojo.getUiRecverID());
        friendInfo.setFriendImid((long) headPojo.getUiSenderID());
        FriendDB friendDB = new FriendDB();
        FriendInfo fi = friendDB.fetchByImId(friendInfo);

        if (fi != null) {
            // 添加到暂时删除表中
            TempFriendDB tempFriendDB = new TempFriendDB();
            tempFriendDB.createFriend(fi);
            long delCount = friendDB.delFriend(fi);
            LogUtils.i("OffLineMessageRunnable",
                    "receiveDelFriend: " + friendInfo.toString()
                            + "  " + delCount);
        }

        // Removes the first in-memory entry with the same friend id, comparing int values. The
        // break right after remove stops the for-each before its iterator advances over the
        // changed list; a fail-fast iterator such as ArrayList's would throw there.
        for (FriendInfo fi2 : ctx.getFriendInfos()) {
            if (fi2.getFriendImid().intValue() == friendInfo.getFriendImid()
                    .intValue()) {
                ctx.getFriendInfos().remove(fi2);
                break;
            }
        }

        Intent messageIntent = new Intent("com.pelrolio.palmtop.DEL_FRIEND_REQUEST_ACTION");
        mLocalBroadcastManager.sendBroadcast(messageIntent);
    }

    private void sendPrivateMsg(long myId, QEApp app, EmpMessage message) {
        // 同步已读
        if (ExpressionUtil.isSyncReadMsg(message.getMsg())) {
            if (message.getSendEmpId().intValue() == myId) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setSendImId(message.getRecvEmpId());
                messageInfo.setRecvImId(message.getSendEmpId());
                messageInfo.setMsgType(0);

                MessageListDB messageListDB = new MessageListDB(app);
                messageListDB.open();

                // 是否存在
                MessageInfo mi2 = messageListDB.fetchMsg(messageInfo);
                if (mi2 != null) {
                    mi2.setMsgNum(0);
                    messageListDB.updateMessageInfo(mi2);
                    Intent messageIntent = new Intent("com.pelrolio.palmtop.message_ACTION");
                    mLocalBroadcastManager.sendBroadcast(messageIntent);
                }
                messageListDB.close();
            }
            return;
        }
        EmpMsgDB db = new EmpMsgDB();
        db.open();
        // A stored message id ends the method, so a repeated message is neither inserted nor
        // counted.
        EmpMessage empMsg = db.findMsgByMsgId(message.getMsgId());
        if (empMsg != null) {
            // 消息已接收
            db.close();
            return;
        }

        int recallStatus = 0;
        // 撤回消息处理
        FindResult findResult = ExpressionUtil.getRecallMsgId(message.getMsg());
        // For a recall marker, the app's total message count drops by one and this entry is stored
        // as a recall. The referenced earlier message is set to STATUS_RECALL and its local files
        // are deleted.
        if (findResult != null) {
            app.setMsgCount(app.getMsgCount() - 1);

            message.setMsgType(EmpMessage.MESSAGE_TYPE_RECALL);

            // 修改已接收的消息
            EmpMessage msg = db.findMsgByMsgId(findResult.value);
            if (msg != null) {
                msg.setStatus(EmpMessage.STATUS_RECALL);
                db.updateMsgStatus(msg);
                // 撤回消息后 删除本地文件
                msg.deleteLocalFiles(app);
            }

            recallStatus = 1;
        }

        db.createEmpMsg(message);
        MessageInfo messageInfo = new MessageInfo();
        // The row always names the other party as sender, using the same swap as in
        // receivePublicNumbersMessage1.
        if (message.getSendEmpId().intValue() == myId) {
            messageInfo.setSendImId(message.getRecvEmpId());
            messageInfo.setRecvImId(message.getSendEmpId());
        } else {
            messageInfo.setSendImId(message.getSendEmpId());
            messageInfo.setRecvImId(message.getRecvEmpId());
        }
        messageInfo.setMsgType(0);

        MessageListDB messageListDB = new MessageListDB(app);
        messageListDB.open();

        // 是否存在
        MessageInfo mi = messageListDB.fetchMsg(messageInfo);
        // On a recall, the preview and date change only when findLastMsg returns the recalled id.
        // The count drops by one but not below zero: 3 becomes 2, and 0 stays 0. A normal message
        // replaces the preview and adds one.
        if (mi != null) {
            if (recallStatus != 0) {
                // 最新消息是否是本撤回的消息
                EmpMessage lastMsg = db.findLastMsg(mi.getSendImId(), mi.getRecvImId(), mi.getPublicId());
                EmpMessage msg = message.clone();
                if (lastMsg != null
                        && lastMsg.getMsgId().equals(findResult.value)) {
                    mi.setMsgDetail(ExpressionUtil.getNotificationContent(app, message.getMsg()));
                    mi.setSendDate(message.getSendTime());
                } else {
                    msg.setMsg("");
                }
                int num = mi.getMsgNum() - 1;
                mi.setMsgNum(num <= 0 ? 0 : num);
                messageListDB.updateMessageInfo(mi);
            } else {
                mi.setMsgDetail(ExpressionUtil.getNotificationContent(app, message.getMsg()));
                mi.setSendDate(message.getSendTime());
                mi.setMsgNum(mi.getMsgNum() + 1);
                messageListDB.updateMessageInfo(mi);
            }
        } else {
            MessageInfo tempMessageInfo = new MessageInfo();
            if (message.getSendEmpId().intValue() == myId) {
                tempMessageInfo.setSendImId(message.getRecvEmpId());
                tempMessageInfo.setRecvImId(message.getSendEmpId());
            } else {
                tempMessageInfo.setSendImId(message.getSendEmpId());
                tempMessageInfo.setRecvImId(message.getRecvEmpId());
            }
            tempMessageInfo.setMsgDetail(ExpressionUtil.getNotificationContent(app, message.getMsg()));
            tempMessageInfo.setSendDate(message.getSendTime());
            tempMessageInfo.setMsgNum(1);
            tempMessageInfo.setMsgType(0);

            messageListDB.createMessageInfo(tempMessageInfo);

        }
        messageListDB.close();


        Intent messageIntent = new Intent("com.pelrolio.palmtop.message_ACTION");
        messageIntent.putExtra("message", message);
        mLocalBroadcastManager.sendBroadcast(messageIntent);
    }

    /**
     * Stores a team message once and updates the team's conversation row, which is msgType 1 and
     * keyed by the team id. Null or empty messages are ignored. A mention is detected when the
     * text contains "@", my name and a space. msgForme then stays 1, and later messages replace
     * the preview only if they also mention me.
     */
    private void sendTeamMsg(User user, long senderId, QEApp app
            , TeamMessage message) {

        // The whole method is skipped for a null message or empty text, including the sync-read
        // handling.
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {

            long userImId = user.getImId();
            String userName = user.getEmpName();

            if (ExpressionUtil.isSyncReadMsg(message.getMsg())) {
                if ((message.getSendEmpId().intValue()) == userImId) {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setSendImId(message.getTeamId());
                    messageInfo.setRecvImId(userImId);
                    messageInfo.setMsgType(1);
                    MessageListDB messageListDB = new MessageListDB(app);
                    messageListDB.open();

                    MessageInfo mi2 = messageListDB.fetchMsg(messageInfo);
                    if (mi2 != null) {
                        mi2.setMsgNum(0);
                        messageListDB.updateMessageInfo(mi2);
                        Intent messageIntent = new Intent(
                                "com.pelrolio.palmtop.message_team_ACTION");
                        mLocalBroadcastManager.sendBroadcast(messageIntent);

                    }
                    messageListDB.close();
                }
                return;
            }

            TeamMsgDB db = new TeamMsgDB(app);
            db.open();
            // Duplicate check against the team message table before the recall handling, so a
            // repeated recall does not lower the app count twice.
            TeamMessage teamMsg = db.findMsgByMsgId(message);
            if (teamMsg != null) {
                // 消息已接收
                db.close();
                return;
            }

            int recallStatus = 0;
            // 撤回消息处理
            FindResult findResult = ExpressionUtil.getRecallMsgId(message.getMsg());
            // Recall handling mirrors the private case: lower the app count, store this entry as a
            // recall, mark the original STATUS_RECALL and delete its local files.
            if (findResult != null) {
                app.setMsgCount(app.getMsgCount() - 1);

                message.setMsgType(TeamMessage.MESSAGE_TYPE_RECALL);

                // 修改已接收的消息
                TeamMessage msg = db.findMsgByMsgId(findResult.value);
                if (msg != null) {
                    msg.setStatus(TeamMessage.STATUS_RECALL);
                    db.updateMsgStatus(msg);
                    msg.deleteLocalFiles(app);
                }

                recallStatus = 1;
            }
            message.setCurrentUserImId(app.getCurrentUser().getImId() + "");
            db.createTeamMsg(message);
            LogUtils.i("OffLineMessageRunnable", "接收群信息11111  " + message);

            TeamMemberDB teamMemberDB = new TeamMemberDB(app);
            teamMemberDB.open();
            // The sender's display name comes from the team member table for this team. When the
            // member is unknown, 未命名 is used, so the preview always reads "name: content".
            FriendInfo friendInfo = teamMemberDB.fetchTeamById(senderId
                    + "", message.getTeamId() + "");
            teamMemberDB.close();

            // A FriendInfo is always present after this point, so the later null checks fall
            // through to the name prefix.
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
                friendInfo.setFriendImid(senderId);
                friendInfo.setFriendName("未命名");
            }

            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setSendImId(message.getTeamId());
            messageInfo.setRecvImId(userImId);
            messageInfo.setMsgType(1);


            MessageListDB messageListDB = new MessageListDB(app);
            messageListDB.open();

            // 是否存在
            MessageInfo mi = messageListDB.fetchMsg(messageInfo);
            if (mi != null) {
                // On a recall, the count drops by one, not below zero. The sender id is still
                // written to sendName even when the preview is left unchanged.
                if (recallStatus != 0) {
                    // 最新消息是否是本撤回的消息
                    db.open();
                    TeamMessage lastMsg = db.findLastMsg(message.getTeamId());
                    db.close();

                    TeamMessage msg = message.clone();
                    if (lastMsg != null
                            && lastMsg.getMsgId()
                            .equals(findResult.value)) {
                        mi.setMsgDetail((friendInfo != null ? friendInfo
                                .getFriendName() + ": " : "")
                                + ExpressionUtil.getNotificationContent(app,
                                message.getMsg()));
                        mi.setSendDate(message.getSendTime());
                    } else {
                        msg.setMsg("");
                    }
                    int num = mi.getMsgNum() - 1;
                    mi.setMsgNum(num <= 0 ? 0 : num);
                    mi.setSendName(senderId + "");
                    messageListDB.updateMessageInfo(mi);
                } else {
                    // Example with userName X. "hi @X ok" contains "@X " and sets msgForme to 1. A
                    // later "hello" leaves the mention preview in place while the date, count and
                    // sendName still advance. "hi @Xy" does not match, because the space after the
                    // name is required.
                    if (mi.getMsgForme() == 1) {
                        if (message.getMsg().contains("@" + userName + " ")) {
                            mi.setMsgDetail((friendInfo != null ? friendInfo
                                    .getFriendName() + ": " : "")
                                    + ExpressionUtil.getNotificationContent(app,
                                    message.getMsg()));

                        }
                    } else {
                        mi.setMsgDetail((friendInfo != null ? friendInfo
                                .getFriendName() + ": " : "")
                                + ExpressionUtil.getNotificationContent(app,
                                message.getMsg()));
                    }

                    // msgForme is only ever set to 1 here, never cleared; the new-row branch below
                    // starts it at 0 or 1.
                    if (!TextUtils.isEmpty(message.getMsg()) && message.getMsg().contains("@" + userName + " ")) {
                        mi.setMsgForme(1);
                    }
                    mi.setSendDate(message.getSendTime());
                    mi.setMsgNum(mi.getMsgNum() + 1);
                    mi.setSendName(senderId + "");
                    messageListDB.updateMessageInfo(mi);
                }
            } else {
                MessageInfo tempMessageInfo = new MessageInfo();
                tempMessageInfo.setSendImId(message.getTeamId());
                tempMessageInfo.setRecvImId(userImId);
                tempMessageInfo
                        .setMsgDetail((friendInfo != null ? friendInfo.getFriendName() + ": "
                                : "")
                                + ExpressionUtil.getNotificationContent(app,
                                message.getMsg()));
                tempMessageInfo.setSendDate(message.getSendTime());
                tempMessageInfo.setMsgNum(1);
                tempMessageInfo.setMsgType(1);

                if (message.getMsg().contains("@" + userName + " ")) {
                    tempMessageInfo.setMsgForme(1);
                } else {
                    tempMessageInfo.setMsgForme(0);
                }
                tempMessageInfo.setSendName(senderId + "");
                messageListDB.createMessageInfo(tempMessageInfo);

            }
            messageListDB.close();

            Intent messageIntent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
            messageIntent.putExtra("message", message);
            mLocalBroadcastManager.sendBroadcast(messageIntent);
        }
    }

    /**
     * Sends the batch's id maps back to the server. Only a response with code 1 starts the next
     * loadOffLine, so another code or a failure ends the loop for this run. A failure is also
     * appended to a log file under the tag updateMessageRead.
     */
    private void updateMessageRead(List<Map<String,String>> ids) {
        HttpUrlHelper.readOffLineMessage(ctx, ids, new IResponseHandler() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String string = response.body().string();
                    LogUtils.i("OffLineMessageRunnable","onSuccess: 离线更新为已读状态："+string);

                    ResponseBean mResponseBean = JSON.parseObject(string, ResponseBean.class);

                    if (mResponseBean != null) {
                        // Code 1 here is the only condition under which the loop continues with
                        // another fetch.
                        if (mResponseBean.getCode() == 1){
//                            更新消息成功
                            LogUtils.i("OffLineMessageRunnable","onSuccess: 离线消息更新成功");

//                            继续读取消息列表
                            loadOffLine();

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                LogUtils.i("OffLineMessageRunnable","onFailure: 离线更新为已读状态："+msg);

               // The failure is written to a file as well as the log, because nothing retries this
               // report.
               LogFileUtil.writeLogToFile(ctx,"离线更新为已读状态失败："+msg,"updateMessageRead");

            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }

    /**
     * Decodes a private chat packet into an EmpMessage, writes it to the chat log file, and stores
     * it once per header message id. It then classifies the message by the chat data type and
     * updates the conversation row for the other party, carrying publicId and friendType.
     */
    private void receiveNormalChat(byte[] msgBytes, HeadPojo headPojo) {


        // The text, or JSON for public-account content, comes from ChatData; the ids and the time
        // in seconds come from the header.
        ChatData chatData = MessageService.chatDataResponse(msgBytes);
        EmpMessage empMessage = new EmpMessage();
        empMessage.setMsg(chatData.getChData());
        empMessage.setSendEmpId((long) headPojo.getUiSenderID());
        empMessage.setRecvEmpId((long) headPojo.getUiRecverID());// 对方接收方的id
        // 时间戳
        empMessage.setSendTime(headPojo.getUiTimeStamp() * 1000L);
        empMessage.setMsgId(headPojo.getUiMsgID());
        empMessage.setStatus(1);

        LogUtils.i(TAG, "接收私聊消息: " + empMessage.toString() + "  chatData:" + chatData.toString());
        FileUtil.privateChatLog(empMessage);

        EmpMsgDB db = new EmpMsgDB();
        db.open();
        // Duplicate check by header message id. It comes after the file log, so a repeated packet
        // is still written to the log file but not to the database.
        EmpMessage empMsg = db.findMsgByMsgId(headPojo.getUiMsgID());
        if (empMsg != null) {
            // 消息已接收
            db.close();
            return;
        }

        int recallStatus = 0;
        // 撤回消息处理
        FindResult findResult = ExpressionUtil.getRecallMsgId(empMessage.getMsg());
        // A recall marker lowers ctx's message count by one and marks the referenced message
        // STATUS_RECALL with its local files deleted. This entry itself is stored with
        // MESSAGE_TYPE_RECALL.
        if (findResult != null) {
            ctx.setMsgCount(ctx.getMsgCount() - 1);

            empMessage.setMsgType(EmpMessage.MESSAGE_TYPE_RECALL);

            // 修改已接收的消息
            EmpMessage msg = db.findMsgByMsgId(findResult.value);
            if (msg != null) {
                msg.setStatus(EmpMessage.STATUS_RECALL);
                db.updateMsgStatus(msg);
                // 撤回消息后 删除本地文件
                msg.deleteLocalFiles(ctx);
            }

            recallStatus = 1;
        }
//        目前公众号消息和好友消息都定义为私聊消息需要通过消息格式来判断是公众号消息还是好友消息

        byte dataType = chatData.getDataType();
        // dataType 2 with publishID "15" gives friendType 4 and publicId 15; without a publishID
        // it stays 0. dataType 4 needs a numeric publishID and gives friendType 2. dataType 1
        // gives 3, and any other value gives 0. On an exception the catch resets friendType to 0.
        // publicId stays 0 because parseInt throws before the assignment, so dataType 2 with "abc"
        // ends as 0 and 0.
        int friendType = 0;
        int publicId = 0;
        try {
            MessageBean publicNumberJsonBean = JSON.parseObject(chatData.getChData(),
                    MessageBean.class);

            if (dataType == 2) {
                if (publicNumberJsonBean != null) {
                    if (!TextUtils.isEmpty(publicNumberJsonBean.getPublishID())) {
                        friendType = 4;
                        publicId = Integer.parseInt(publicNumberJsonBean.getPublishID());
                        empMessage.setPublicId(publicId + "");
                    }
                }
            } else if (dataType == 4) {
                publicId = Integer.parseInt(publicNumberJsonBean.getPublishID());
                empMessage.setPublicId(publicId + "");
                friendType = 2;
            } else if (dataType == 1){
                //普通的私聊消息
               friendType = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            friendType = 0;
        }

        empMessage.setFriendType(friendType);
        empMessage.setMe(false);
        db.createEmpMsg(empMessage);
        MessageInfo messageInfo = new MessageInfo();
        if (empMessage.getSendEmpId().intValue() == myImId) {
            messageInfo.setSendImId(empMessage.getRecvEmpId());
            messageInfo.setRecvImId(empMessage.getSendEmpId());
        } else {
            messageInfo.setSendImId(empMessage.getSendEmpId());
            messageInfo.setRecvImId(empMessage.getRecvEmpId());
        }
        messageInfo.setMsgType(0);
        messageInfo.setPublicId(publicId);
        messageInfo.setFriendType(friendType);

        MessageListDB messageListDB = new MessageListDB(ctx);
        messageListDB.open();

        // 是否存在
        MessageInfo mi = messageListDB.fetchMsg(messageInfo);
        // An existing row has its publicId, friendType and message id overwritten with this
        // message's values before the preview and count change.
        if (mi != null) {
            mi.setPublicId(publicId);
            mi.setFriendType(friendType);
            mi.setMessageId(headPojo.getUiMsgID());
            if (recallStatus != 0) {
                // 最新消息是否是本撤回的消息
                EmpMessage lastMsg = db.findLastMsg(mi.getSendImId(), mi.getRecvImId(), mi.getPublicId());
                EmpMessage msg = empMessage.clone();
                // If the recalled message is still the newest, the preview becomes the friend's
                // trimmed name followed by 撤回了一条消息; without a stored friend only the text with a
                // leading space is shown.
                if (lastMsg != null
                        && lastMsg.getMsgId().equals(findResult.value)) {
                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setImId((long) headPojo.getUiRecverID());
                    friendInfo.setFriendImid((long) headPojo
                            .getUiSenderID());
                    FriendDB friendDB = new FriendDB();
                    FriendInfo fi = friendDB.fetchByImId(friendInfo);
                    if (fi != null) {
                        mi.setMsgDetail(fi.getFriendName().trim() + "撤回了一条消息");
                    } else {
                        mi.setMsgDetail(" 撤回了一条消息");
                    }
                    mi.setSendDate(empMessage.getSendTime());
                } else {
                    msg.setMsg("");
                }
                // Unread count minus one, not below zero: 1 becomes 0, and 0 stays 0.
                int num = mi.getMsgNum() - 1;
                mi.setMsgNum(num <= 0 ? 0 : num);
                messageListDB.updateMessageInfo(mi);
                NotifInfo notifMarker = new NotifInfo();
                notifMarker.setNotifKey("F" + mi.getSendImId());

            } else {
                mi.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, empMessage.getMsg()));
                mi.setSendDate(empMessage.getSendTime());
                mi.setMsgNum(mi.getMsgNum() + 1);
                messageListDB.updateMessageInfo(mi);
            }
        } else {
            MessageInfo tempMessageInfo = new MessageInfo();
            if (empMessage.getSendEmpId().intValue() == myImId) {
                tempMessageInfo.setSendImId(empMessage.getRecvEmpId());
                tempMessageInfo.setRecvImId(empMessage
                        .getSendEmpId());
            } else {
                tempMessageInfo.setSendImId(empMessage.getSendEmpId());
                tempMessageInfo.setRecvImId(empMessage
                        .getRecvEmpId());
            }
            tempMessageInfo.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, empMessage.getMsg()));
            tempMessageInfo.setSendDate(empMessage.getSendTime());
            tempMessageInfo.setMsgNum(1);
            tempMessageInfo.setMsgType(0);
            tempMessageInfo.setMessageId(headPojo.getUiMsgID());
            tempMessageInfo.setPublicId(publicId);
            tempMessageInfo.setFriendType(friendType);

            messageListDB.createMessageInfo(tempMessageInfo);
        }
        messageListDB.close();


        Intent messageIntent = new Intent("com.pelrolio.palmtop.message_ACTION");
        messageIntent.putExtra("message", empMessage);
        mLocalBroadcastManager.sendBroadcast(messageIntent);

    }

    /**
     * 向群聊添加一条提示消息
     *
     * @param senderId 群id
     * @param picPath  添加人的名字（发送方填在 szMasterName 中）
     * @param userName 用户名字
     * @param isSelfT  自己是否被添加进群
     */
    private void addUserToTeam(long senderId, String picPath, String userName, boolean isSelfT) {
        // The tip's id and time come from TimeUtils and the device clock, not from the packet. The
        // tip is stored as sent by me.
        Date date = new Date();
        StringBuffer stringBuffer = new StringBuffer();
        // When isSelfT is true the text is the fixed welcome line and both name parameters are
        // ignored. Otherwise it reads "adder"添加了 "user"进去该群聊, with both names quoted.
        if (isSelfT) {
            stringBuffer.append("已添加您进入群聊，现在可以开始聊天了");
        } else {
            stringBuffer.append("\"" + picPath + "\"" + "添加了 ");
            stringBuffer.append("\"" + userName + "\"");
            stringBuffer.append("进去该群聊");
        }

        TeamMsgDB db = new TeamMsgDB(ctx);
        TeamMessage message = new TeamMessage();

        message.setTeamId(senderId);
        message.setCurrentUserImId(myImId + "");
        message.setSendEmpId(myImId);
        message.setMsg(stringBuffer.toString() + "");
        message.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
        // The locally generated id keeps this tip apart from server message ids in the team
        // message table.
        message.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        message.setSendTime(date.getTime());
        db.createTeamMsg(message);

        MessageListDB messageListDB = new MessageListDB(ctx);
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setSendImId(senderId);
        messageInfo.setRecvImId(myImId);
        messageInfo.setMsgType(1);
        messageListDB.open();
        // The team row is msgType 1 and keyed by the team id. An existing row gets the tip as
        // preview, count +1 and the current time; otherwise a row with count 1 is created.
        MessageInfo mi = messageListDB.fetchMsg(messageInfo);
        if (mi != null) {
            mi.setMsgDetail(message.getMsg());
            mi.setMsgNum(mi.getMsgNum() + 1);
            mi.setSendDate(date.getTime());
            messageListDB.updateMessageInfo(mi);
        } else {
            MessageInfo messageInfo2 = new MessageInfo();
            messageInfo2.setSendImId(senderId);
            messageInfo2.setRecvImId(myImId);
            messageInfo2.setMsgDetail(message.getMsg());
            messageInfo2.setSendDate(date.getTime());
            messageInfo2.setMsgNum(1);
            messageInfo2.setMsgType(1);
            messageListDB.createMessageInfo(messageInfo2);
        }

        // Broadcasts the stored tip so an open team chat can add it, using the same action as
        // received team messages.
        Intent messageIntent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
        messageIntent.putExtra("message", message);
        mLocalBroadcastManager.sendBroadcast(messageIntent);
    }


}
