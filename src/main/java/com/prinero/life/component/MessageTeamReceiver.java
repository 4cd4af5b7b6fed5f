/*
 * Handles broadcasts for one open group chat screen, choosing the work by action: send acks, team
 * info changes, history clearing, resends, refreshes, member changes, recalls, dismissal and
 * incoming messages. It works on the message list, adapter, list view, team and activity supplied
 * by the six-argument constructor. These are shared with the ChatTeamActivity, and each change to
 * msglist is followed by an adapter refresh. The first four action checks are separate ifs, and
 * the if/else-if chain after them ends in an else. That else treats every other action, including
 * those four, as a possible new message, and acts only when the intent carries a message for this
 * team.
 */
package com.prinero.life.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.ralrizo.base.BaseStack;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.prinero.life.adapter.chat.ChatTeamNewAdapter;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;
import com.pelrolio.palmtop.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊消息接收器
 */
public class MessageTeamReceiver extends BroadcastReceiver {
    private ListView chatList;
    private List<TeamMessage> msglist;
    private ChatTeamNewAdapter msgListAdapter;
    private TeamMsgDB teamMsgDB;
    private TeamInfo team;
    private ChatTeamActivity chatTeamActivity;

    public MessageTeamReceiver() {
        super();
        LogUtils.i("REVICER", "MessageReciver CREATE");
    }

    public MessageTeamReceiver(ListView chatList, List<TeamMessage> msglist, ChatTeamNewAdapter msgListAdapter, TeamMsgDB teamMsgDB, TeamInfo team, Context mContext) {
        super();
        this.chatList = chatList;
        this.msglist = msglist;
        this.msgListAdapter = msgListAdapter;
        this.teamMsgDB = teamMsgDB;
        this.team = team;
        // The context must be a ChatTeamActivity, or this cast throws.
        chatTeamActivity = (ChatTeamActivity) mContext;
    }


    static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //群聊收到接收消息到后台的ack
        if ("TEAM_CHAT_ACK".equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            LogUtils.i("我发送群消息后的ack", "onReceive: " + msgId);
            // Finds the first list message with the acked id, marks it status 1 (sent), writes
            // that status to the database and redraws; the loop stops at the first match.
            if (msglist != null && msglist.size() > 0) {
                for (int i = 0; i < msglist.size(); i++) {
                    TeamMessage msg = msglist.get(i);
                    if (msgId.equals(msg.getMsgId())) {
                        msg.setStatus(1);//修改成功发送状态
                        TeamMsgDB msgDB = new TeamMsgDB(context);
                        msgDB.open();
                        msgDB.updateMsgStatus(msg);
                        msgDB.close();

                        if (msgListAdapter != null) {//刷新页面
                            msgListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }

        // Reloads the team from the database by this team's IM id and the current user's IM id.
        // The title changes only if a row is found, and the members are then reloaded and posted
        // to the activity handler under "members".
        if ("TEAM_UPDATE_INFO".equals(action)) {//收到修改群信息的广播
            LogUtils.i("MessageTeamRe", "onReceive: 接收到修改群信息的消息..");
            if (chatTeamActivity != null) {
                TeamDB db = new TeamDB(context);
                db.open();
                TeamInfo teamInfo = db.findTeamByTeamId(team.getImTeamId() + "", "" + chatTeamActivity.getUser_2().getImId());
                db.close();
                if (teamInfo != null) {
                    chatTeamActivity.setTeamTitle(teamInfo);//  更新群标题
                }

                //重新加载群成员
                try {
                    TeamMemberDB teamMemberDB = new TeamMemberDB(chatTeamActivity);
                    teamMemberDB.open();
                    ArrayList<User> memberSet = teamMemberDB.fetchByImTeamId(teamInfo, 0);
                    teamMemberDB.close();
                    Message msg = chatTeamActivity.handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putSerializable("members", memberSet);
                    msg.setData(b);
                    chatTeamActivity.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        //清除聊天记录
        if ("CLEAR_MESSAGE_ACTION".equals(action)) {
            String teamOrFriendId = intent.getStringExtra("teamOrFriendId");
            // Clears only when the cleared conversation id equals this team's IM id as text, so
            // team 1024 matches "1024".
            if (team.getImTeamId().toString().equals(teamOrFriendId)) {//清空界面的数据
                msglist.clear();
                List<TeamMessage> temp = new ArrayList<>();
                msglist.addAll(temp);
                if (msgListAdapter != null) {//刷新UI
                    msgListAdapter.notifyDataSetChanged();
                }
            }
        }


        //重新发送
        if ("RESEND_MESSAGE_ACTION".equals(action)) {
            try {
                // A resent message is typed by BeanUtil against the current user's IM id before it
                // is appended. The adapter is then set again and the list moved to the end.
                TeamMessage message = (TeamMessage) intent.getSerializableExtra("reMessageBeanTeam");
                if (message != null) {
                    BeanUtil.messageTemType(message, msglist, chatTeamActivity.getUser_2().getImId(), true);
                    msglist.add(message);
                    msgListAdapter.notifyDataSetChanged();
                    chatList.setAdapter(msgListAdapter);
                    chatList.setSelection(msglist.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Forced or not, a refresh only redraws from the current msglist.
        if ("com.pelrolio.palmtop.REFRESH_RECEIVER".equals(action)) {
            boolean b = intent.getBooleanExtra("force", false);
            if (b) {
                String msgid = (String) intent.getSerializableExtra("msgid");
            }
            msgListAdapter.notifyDataSetChanged();
        }


        //群聊监听群成员增加或删除
        else if ("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION".equals(action)) {
            int alertOwner = intent.getIntExtra("alertOwner", 0);//0是成员增减 1是踢人
            int alertType = intent.getIntExtra("alertType", 0);//0是减少 1是增加
            Integer teamId = intent.getIntExtra("teamId", 0);//teamId 为要改变的群id
            User user = (User) intent.getSerializableExtra("user");
            if (team != null) {
                // The int extra is widened to long for the comparison with the team's Long IM id;
                // e.g. 1024 matches 1024L, and a missing extra gives 0.
                if (team.getImTeamId().equals(teamId.longValue())) {
                    LogUtils.i("群ID", team.getImTeamId().toString());
                    LogUtils.i("增加群用户", user.toString() + "-" + teamId);
                    if (alertOwner == 0 && alertType == 0) {//减
                        // Removal relies on User equality. The user count is then taken from the
                        // member list size and the title redrawn.
                        chatTeamActivity.getMemberList().remove(user);
                        team.setUserCount(chatTeamActivity.getMemberList().size());
                        chatTeamActivity.setTeamTitle(team);
                    } else if (alertOwner == 0 && alertType == 1) {//增
                        chatTeamActivity.getMembers().put(user.getImId(), user);
                        chatTeamActivity.getMemberList().add(user);
                        team.setUserCount(chatTeamActivity.getMemberList().size());
                        chatTeamActivity.setTeamTitle(team);
                    } else if (alertOwner == 1 && alertType == 0) {//踢人

                        //群被踢了直接返回
                        chatTeamActivity.finish();
                    }
                }
            }
        } else if ("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION".equals(action)) {
            // Stops playback only when the recalled path is the voice file now playing.
            String path = intent.getStringExtra("path");
            if (TextUtils.equals(path, chatTeamActivity.getCurrentVoicePath())) {
                chatTeamActivity.stopMusic();
            }
        }


        //解散群
        else if ("com.pelrolio.palmtop.TEAM_DISMISS_ACTION".equals(action)) {

            // Defaults to -1 when the extra is missing; compareTo with the team's id decides the
            // match.
            Long teamId = intent.getLongExtra("teamId", -1L);
            if (team.getImTeamId().compareTo(teamId) == 0) {

                T.showShort(context, "该群已被解散");

                // Removes the listed screens from the activity stack by class name before the chat
                // itself finishes.
                BaseStack.newIntance().removeActivity("com.pelrolio.palmtop.activity.team.TeamInfoActivity");
                BaseStack.newIntance().removeActivity("com.ralrizo.actvity.TeamMoreChatact");
                BaseStack.newIntance().removeActivity("com.pelrolio.palmtop.activity.team.TeamUserListActivity");
                BaseStack.newIntance().removeActivity("com.pelrolio.palmtop.activity.friend.FriendInfoActivity");

                chatTeamActivity.finish();
            }
        }


        //正常的收到消息
        else {
            // 取出聊天信息
            TeamMessage message = (TeamMessage) intent.getSerializableExtra("message");

            // Reached by every action not matched above; acts only when the intent holds a message
            // whose team id equals this team's IM id.
            if (team != null) {//判断是否是指定群里的消息
                if (message != null && message.getTeamId().equals(team.getImTeamId())) {
                    // Type 7 is a recall. The target id is taken from the message text, and every
                    // list entry with that id gets status 4. Playback stops if a recalled entry
                    // has a local voice file, and the adapter redraws only if something matched.
                    if (message.getMsgType() != null && message.getMsgType() == 7) {//收到撤回的消息
                        FindResult findResult = ExpressionUtil.getRecallMsgId(message.getMsg());
                        if (findResult == null) {
                            return;
                        }
                        String msgId = findResult.value;
                        boolean flag = false;
                        for (int i = 0; i < msglist.size(); i++) {
                            if (!TextUtils.isEmpty(msglist.get(i).getMsgId()) && !TextUtils.isEmpty(msgId)) {
                                if (msglist.get(i).getMsgId().compareTo(msgId) == 0) {
                                    msglist.get(i).setStatus(4);
                                    if (!TextUtils.isEmpty(msglist.get(i).getLocalVoice())) {
                                        chatTeamActivity.stopMusic();
                                    }
                                    flag = true;
                                }
                            }
                        }
                        if (flag) {
                            msgListAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Duplicates are skipped by list equality. A new message is typed against
                        // the current user's IM id, the voice animation is reset and the message
                        // is marked unread before it is appended.
                        if (!msglist.contains(message)) {
                            QEApp app = (QEApp) chatTeamActivity.getApplication();
                            BeanUtil.messageTemType(message, msglist, app.getCurrentUser().getImId(), true);
                            chatTeamActivity.resetAnimation(chatTeamActivity.viewAnim, chatTeamActivity.drawableAnim);

                            message.setVoiceRead(false);
                            if (message.getMsgType() != null && message.getMsgType() == 7) {//收到撤回的消息
                                FindResult findResult = ExpressionUtil.getRecallMsgId(message.getMsg());
                                if (findResult == null) {
                                    return;
                                }
                                String msgId = findResult.value;
                                boolean flag = false;
                                for (int i = 0; i < msglist.size(); i++) {
                                    if (msglist.get(i).getMsgId().compareTo(msgId) == 0) {
                                        msglist.get(i).setStatus(4);
                                        if (!TextUtils.isEmpty(msglist.get(i).getLocalVoice())) {
                                            chatTeamActivity.stopMusic();
                                        }
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    msgListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // Appends the message and moves the list to the end so the newest
                                // message is visible.
                                msglist.add(message);
                                msgListAdapter.notifyDataSetChanged();
                                chatList.setSelection(msglist.size());
                            }
                        }
                    }
                }
            }
        }
    }
}
