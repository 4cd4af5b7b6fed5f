/*
 * Keeps an open chat screen's message list in step with broadcast intents. It marks a sent message
 * as acknowledged, clears the list or re-adds a resent message, shows a toast when a friend
 * request is acknowledged, and stops voice playback on a recall. For other intents it appends or
 * recalls messages that belong to the open conversation. The list, adapter, list view, friend and
 * activity are shared references handed in by the first constructor: the list is changed in place
 * and the adapter is then told to redraw. The no-argument constructor leaves all of them null.
 */
package com.ralrizo.immessage.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;
import com.pelrolio.palmtop.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 分发（订阅）消息
 */
 public class MessageReceiverNew extends BroadcastReceiver {
    private List<EmpMessage> msglist;
    private ChatNewAdapter msgListAdapter;
    private FriendInfo friend;
    private ChatNewActivity activity;
    private ListView chatList;

    public MessageReceiverNew(ListView chatList, List<EmpMessage> msglist, ChatNewAdapter msgListAdapter, FriendInfo friend, ChatNewActivity ac) {
        super();
        this.chatList = chatList;
        this.msglist = msglist;
        this.msgListAdapter = msgListAdapter;
        this.friend = friend;
        this.activity = ac;
    }

    public MessageReceiverNew() {
        LogUtils.i("REVICER", "MessageReciver CREATE");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Finds the first message whose id matches the acknowledged id, sets its status to 1 and
        // stops searching, so a duplicated id only updates one entry.
        if ("PRIVATE_CHAT_ACK".equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            // The send time defaults to 0 when the extra is absent and is only logged.
            Long sendTime = intent.getLongExtra("sendTime", 0l);
            LogUtils.i("我发送消息后的ack", "---------onReceive: "+msgId+"  "+sendTime);
            if (msglist != null && msglist.size() > 0) {
                for (int i = 0; i < msglist.size(); i++) {
                    EmpMessage message = msglist.get(i);
                    if (msgId.equals(message.getMsgId())) {
                        message.setStatus(1);
                        if (msgListAdapter != null) {
                            msgListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }

        }

        if ("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK".equals(action)) {
            T.showShort(context, "成功发送好友请求!");
        }

        // Clears the list the activity shares, so the adapter's next redraw shows an empty chat.
        if ("CLEAR_MESSAGE_ACTION".equals(action)) {
            msglist.clear();
            msglist.addAll(new ArrayList<EmpMessage>());
            if (msgListAdapter != null)
                msgListAdapter.notifyDataSetChanged();
        }

        // The resent message is passed through BeanUtil.messageType with the current user's IM id
        // and appended to the end. Selecting index msglist.size() scrolls the view to the bottom.
        if ("RESEND_MESSAGE_ACTION".equals(action)) {
            EmpMessage message = (EmpMessage) intent.getSerializableExtra("reMessageBean");
            if (message != null) {
                BeanUtil.messageType(message, msglist, ((QEApp) activity.getApplication()).getCurrentUser().getImId(), true);
                msglist.add(message);
                msgListAdapter.notifyDataSetChanged();
                chatList.setAdapter(msgListAdapter);
                chatList.setSelection(msglist.size());
            }
        }

        // Only set in the recall branch below, to skip a redraw when no listed message matched.
        boolean refreshFlag = false;

        // Any action other than refresh or recall falls through to the else branch, including the
        // actions handled above. Those intents normally carry no "message" extra, so the null
        // check stops them.
        if ("com.pelrolio.palmtop.REFRESH_RECEIVER".equals(action)) {
            boolean via = intent.getBooleanExtra("force", false);

            if (via) {
                String id = (String) intent.getSerializableExtra("msgid");
            }

            if (msgListAdapter != null) {
                msgListAdapter.notifyDataSetChanged();
            }

        } else if ("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION".equals(action)) {
            // TextUtils.equals treats two nulls as equal, so playback is stopped whenever the path
            // and the current voice path are both null.
            if (TextUtils.equals(intent.getStringExtra("path"), activity.getCurrentVoicePath())) {
                activity.stopMusic();
            }
        } else {
            EmpMessage message = (EmpMessage) intent.getSerializableExtra("message");
            // Both ids default to "0", so a plain private chat compares equal. For example, an
            // empty friend number and a "null" public id both become "0" and pass, while friend
            // number "12" against "0" fails.
            String friendNo = "0";
            String publicId = "0";

            if (message != null && friend != null) {
                LogUtils.i("私聊接收器", "onReceive: 好友信息：" + friend.toString());
                LogUtils.i("私聊接收器", "onReceive: 接收的消息：" + message.toString());
                if (!TextUtils.isEmpty(friend.getFriendNo()) && !"null".equals(friend.getFriendNo())) {
                    friendNo = friend.getFriendNo();
                }
                if (!TextUtils.isEmpty(message.getPublicId()) && !"null".equals(message.getPublicId())) {
                    publicId = message.getPublicId();
                }
            }
            LogUtils.i("私聊接收器", "onReceive: 好友的公众号ID：" + friendNo + "\n 消息的公众号ID：" + publicId);
            // Accepts a message sent by the friend, or one addressed to the friend whose sender is
            // the friend's own IM id (or that id is null). In both cases the public-account ids
            // must also match.
            if (friend != null && message != null && ((message.getSendEmpId().equals(friend.getFriendImid())) || ((friend.getImId() == null || message.getSendEmpId().equals(friend.getImId())) && message.getRecvEmpId().equals(friend.getFriendImid()))) && friendNo.equals(publicId)) {
                // Type 7 is a recall: the id of the message being withdrawn is extracted from its
                // text, and the recall is dropped if none is found.
                if (message.getMsgType() != null && message.getMsgType() == 7) {
                    FindResult result = ExpressionUtil.getRecallMsgId(message.getMsg());
                    if (result == null) {
                        return;
                    }
                    String id = result.value;
                    // No break, so every listed message with that id is marked with status 4.
                    for (EmpMessage curMsg : msglist) {
                        if (curMsg.getMsgId().equals(id)) {
                            curMsg.setStatus(4);
                            // 如果正在播放语音，则停止
                            if (!TextUtils.isEmpty(curMsg.getLocalVoice()))
                                activity.stopMusic();
                            refreshFlag = true;
                        }
                    }

                    if (refreshFlag) {
                        msgListAdapter.notifyDataSetChanged();
                    }

                } else if (!msglist.contains(message)) {
                    activity.resetAnimation(activity.viewAnim, activity.drawableAnim);
                    BeanUtil.messageType(message, msglist, ((QEApp) activity.getApplication()).getCurrentUser().getImId(), true);
                    message.setVoiceRead(false);
                    msglist.add(message);
                    msgListAdapter.notifyDataSetChanged();
                    // Only auto-scrolls when the user is already at the bottom, so reading older
                    // messages is not interrupted.
                    if (activity.isBottom) {
                        chatList.setSelection(msglist.size());
                    }
                }
            }
        }
    }
}
