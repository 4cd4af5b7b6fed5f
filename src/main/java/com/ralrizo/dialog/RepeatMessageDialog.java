/*
 * Offers to resend a chat message that failed to send. The dialog's positive button closes it and
 * passes the stored message to a private-chat or team-chat path, chosen by the type given at
 * construction. Each path parses the message's JSON body into a MessageBean. It then removes the
 * failed record from the local database and from the activity's message list, and resends the
 * content through the hosting activity according to the message type. The context must be the
 * matching chat activity and the object the matching message model, because each path casts both.
 */
package com.ralrizo.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.ralrizo.immessage.other.MessageBean;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

public class RepeatMessageDialog {

    private Context context;

    /**
     * Held as Object so one dialog serves both message models; it is cast to TeamMessage or
     * EmpMessage only inside the path that runs.
     */
    private Object object;

    /**
     * Compared against 257 in the resend handler; every other value selects the team path.
     */
    private int fromType;

    public RepeatMessageDialog(Context context, Object obj, int type) {
        this.context = context;
        this.object = obj;
        this.fromType = type;
    }

    public void showDialog() {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The context is cast to Activity, so it must be one. The dialog width is 80% of the
        // screen width, for example 1080 px gives 864.
        final MyAlertDialog ad = new MyAlertDialog((Activity) context, (int) (dm.widthPixels * 0.8));
        ad.setTitle(context.getString(R.string.message_remind));
        ad.setMessage(context.getString(R.string.fail_to_send_message));
        ad.setPositiveButton("重新发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the resend path runs, so the dialog is gone even when that path
                // returns early.
                ad.dismiss();
                // 257: private chat, otherwise team chat
                if (fromType == 257) {
                    privateChat();
                } else {
                    teamChat();
                }
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    private void teamChat() {
        ChatTeamActivity teamActivity = (ChatTeamActivity) context;
        TeamMessage msg = (TeamMessage) object;
        MessageBean messageBean = null;
        String info = msg.getMsg();
        try {
            // A failed parse leaves messageBean null, and the check below then returns without
            // deleting or resending anything.
            messageBean = JSON.parseObject(info, MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("", "onClick: 重新发送，json解析异常");
        }

        if (messageBean == null || messageBean.getMessageType() == null) {
            return;
        }

        // Deletion happens only after the parse check, so a message whose body cannot be parsed
        // stays stored and listed. open must come before delMessage, and close comes after it.
        TeamMsgDB teamMsgDB = new TeamMsgDB(teamActivity);
        teamMsgDB.open();
        teamMsgDB.delMessage(msg);
        teamMsgDB.close();
        // The entry is also removed from the activity's in-memory list, so the list matches the
        // database.
        teamActivity.getMsglist().remove(msg);
        teamActivity.getMessageService();
        teamActivity.getMsglist();

        // message types: 1 text, 2 image, 3 voice, 4 video
        switch (messageBean.getMessageType()) {
            case "1":
                teamActivity.sendTextMessage(messageBean.getMessage());
                break;
            case "2":
                teamActivity.sendImageMessage(msg.getLocalImg());
                break;
            case "3":
                // A voice message with no stored duration is not resent, even though it was
                // deleted above.
                if (msg.getVoiceTime() != null) {
                    int time = 0;
                    try {
                        // A duration that cannot be parsed is logged and the voice is resent with
                        // time 0; for example "abc" gives 0.
                        time = Integer.parseInt(msg.getVoiceTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    teamActivity.sendVoice(time, msg.getLocalVoice());
                }
                break;
            case "4":
                teamActivity.sendVideoMsg(msg.getLocalVideo(), msg.getLocalImg());
                break;
            default:
                break;
        }
    }

    private void privateChat() {

        ChatNewActivity newActivity = (ChatNewActivity) context;
        EmpMessage msg = (EmpMessage) object;
        MessageBean messageBean = null;
        String info = msg.getMsg();
        try {
            messageBean = JSON.parseObject(info, MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("", "onClick: 重新发送，json解析异常");
        }

        if (messageBean == null || messageBean.getMessageType() == null) {
            return;
        }

        // Unlike the team path, EmpMsgDB is used here without explicit open and close calls.
        new EmpMsgDB().delMessage(msg);
        newActivity.getMsglist().remove(msg);
        // Service and list are read after the removal, so the helper receives the list without the
        // failed entry.
        final MessageService messageService = newActivity.getMessageService();
        final ArrayList<EmpMessage> msglist = newActivity.getMsglist();

        // message types: 1 text, 2 image, 3 voice, 4 video
        switch (messageBean.getMessageType()) {
            case "1":
                // Private chat resends through the activity's messageHelper and passes the service
                // and list explicitly, where the team path calls activity methods directly.
                newActivity.messageHelper.sendTextMessage(messageService, messageBean.getMessage(), msglist);
                break;
            case "2":
                newActivity.messageHelper.sendImageMessage(messageService, msg.getLocalImg(), msglist);
                break;
            case "3":
                if (msg.getVoiceTime() != null) {
                    int time = 0;
                    try {
                        time = Integer.parseInt(msg.getVoiceTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    newActivity.messageHelper.sendVoiceMessage(messageService, time, msg.getLocalVoice(), msglist);
                }
                break;
            case "4":
                newActivity.messageHelper.sendVideoMessage(messageService, msg.getLocalVideo(), msg.getLocalImg(), msglist);
                break;
            default:
                break;
        }
    }
}
