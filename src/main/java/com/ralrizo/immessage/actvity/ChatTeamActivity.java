/*
 * Group chat screen for one team. onCreate loads the members and a page of stored messages, shares
 * the message list, adapter and DB with a local broadcast receiver, and binds MessageService. Each
 * send first checks that the service is bound. Image, voice and video messages are uploaded first,
 * and the message is built on the main thread once the upload returns a URL. msglist, members and
 * the adapter are single shared instances that the receiver and adapter reach through the public
 * getters. One MediaPlayer plays voice clips while the tapped icon animates, and onDestroy
 * releases the receiver, the service binding, the player and the DB.
 */
package com.ralrizo.immessage.actvity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.prinero.life.adapter.chat.ChatTeamNewAdapter;
import com.prinero.life.component.MessageTeamReceiver;
import com.ralrizo.immessage.other.MessageBean;
import com.ralrizo.immessage.other.TeamMessageHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Group chat screen for the TeamInfo passed as the "team" extra. Messages are loaded from the
 * team table, sent through TeamMessageHelper and received by MessageTeamReceiver.
 */
public class ChatTeamActivity extends BaseActivity {
    /**
     * Type codes passed to HttpUrlHelper.uploadFile, one for each kind of file.
     */
    private static final int UPLOAD_IMAGE = 1;
    private static final int UPLOAD_VIDEO = 2;
    private static final int UPLOAD_VOICE = 3;

    private TeamInfo teamInfo;
    /**
     * The current user, read once in onCreate; when it is null the screen closes at once.
     */
    private User user_2;
    /**
     * members is keyed by IM id and memberList holds the same users in list order. Both are
     * changed together, and the map instance is handed to the adapter, so it is refilled in place
     * and never replaced.
     */
    private final Map<Long, User> members = new HashMap<>();
    private final ArrayList<User> memberList = new ArrayList<>();
    /**
     * The same list instance is held by the adapter and the receiver; every change must be
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<TeamMessage> msglist = new ArrayList<>();
    private ChatTeamNewAdapter teamMsgListViewAdapter;
    private TeamMsgDB teamMsgDB;
    private TeamMessageHelper teamMessageHelper;
    private MessageService messageService;
    private MessageTeamReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private ListView listView;
    private TextView titleView;
    private EditText inputView;
    /**
     * One player is reused for every clip and released in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Path of the last clip started; sendRecallMessage compares it to decide whether to stop
     * playback.
     */
    private String currentVoicePath;

    /**
     * The voice icon and animation of the clip now playing, kept so they can be reset when
     * playback ends or another clip starts.
     */
    public View viewAnim;
    public AnimationDrawable drawableAnim;

    /**
     * Takes a reloaded member list under the "members" key.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Anything other than an ArrayList, including a missing key, is ignored and the
            // current members are kept.
            Object data = msg.getData().getSerializable("members");
            if (data instanceof ArrayList) {
                memberList.clear();
                members.clear();
                for (Object o : (ArrayList) data) {
                    User user = (User) o;
                    memberList.add(user);
                    members.put(user.getImId(), user);
                }
                // The adapter holds the same members map, so a refresh is enough to show the new
                // names.
                teamMsgListViewAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * messageService stays null until the asynchronous bind completes and after a disconnect;
     * serviceReady guards every send.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_team);
        teamInfo = (TeamInfo) getIntent().getSerializableExtra("team");
        user_2 = QEApp.getInstance().getCurrentUser();
        // Closing here leaves receiver and teamMsgDB null, which tells onDestroy to skip
        // unregistering, unbinding and closing.
        if (teamInfo == null || user_2 == null) {
            finish();
            return;
        }
        listView = (ListView) findViewById(R.id.team_chat_list);
        titleView = (TextView) findViewById(R.id.team_chat_title);
        inputView = (EditText) findViewById(R.id.team_chat_input);
        findViewById(R.id.team_chat_back).setOnClickListener(this);
        findViewById(R.id.team_chat_info).setOnClickListener(this);
        findViewById(R.id.team_chat_send).setOnClickListener(this);

        TeamMemberDB memberDB = new TeamMemberDB(this);
        memberDB.open();
        ArrayList<User> users = memberDB.fetchByImTeamId(teamInfo, 0);
        memberDB.close();
        if (users != null) {
            for (User user : users) {
                memberList.add(user);
                members.put(user.getImId(), user);
            }
        }
        setTeamTitle(teamInfo);

        teamMsgDB = new TeamMsgDB(this);
        teamMsgDB.open();
        // Loads one page of stored messages for this team, filtered by the current user's IM id.
        ArrayList<TeamMessage> stored = teamMsgDB.selectPage(teamMsgDB.nextPage(), "" + teamInfo.getImTeamId(),
                user_2.getImId().intValue());
        if (stored != null) {
            msglist.addAll(stored);
        }
        teamMsgListViewAdapter = new ChatTeamNewAdapter(this, msglist, new FriendInfo(), user_2, members);
        teamMsgListViewAdapter.setVoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(v);
            }
        });
        listView.setAdapter(teamMsgListViewAdapter);
        // Selecting position size scrolls the list to its last message.
        listView.setSelection(msglist.size());
        teamMessageHelper = new TeamMessageHelper(this, user_2, true);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new MessageTeamReceiver(listView, msglist, teamMsgListViewAdapter, teamMsgDB, teamInfo, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelrolio.palmtop.message_team_ACTION");
        filter.addAction("TEAM_CHAT_ACK");
        filter.addAction("TEAM_UPDATE_INFO");
        filter.addAction("CLEAR_MESSAGE_ACTION");
        filter.addAction("RESEND_MESSAGE_ACTION");
        filter.addAction("com.pelrolio.palmtop.REFRESH_RECEIVER");
        filter.addAction("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
        filter.addAction("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
        filter.addAction("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach the receiver.
        localBroadcastManager.registerReceiver(receiver, filter);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection arrives later
        // through conn, so sends made right after opening may still find it null.
        bindService(new Intent(this, MessageService.class), conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.team_chat_back) {
            finish();
        } else if (id == R.id.team_chat_info) {
            Intent intent = new Intent(this, TeamInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("team", teamInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        } else if (id == R.id.team_chat_send) {
            String text = inputView.getText().toString();
            // Input made only of spaces is rejected, but accepted text is sent untrimmed.
            if (TextUtils.isEmpty(text.trim())) {
                T.showShort(this, getString(R.string.message_cannot_null));
                return;
            }
            inputView.setText("");
            sendTextMessage(text);
        }
    }

    public void setTeamTitle(TeamInfo team) {
        if (team == null) {
            return;
        }
        // Also replaces teamInfo, so sends made after an update use the new team data. The title
        // reads as the name plus the member count, for example "Team(12)".
        teamInfo = team;
        titleView.setText(team.getTeamName() + "(" + team.getUserCount() + ")");
    }

    private boolean serviceReady() {
        if (messageService == null) {
            T.showShort(this, getString(R.string.network_unavailable));
            return false;
        }
        return true;
    }

    public void sendTextMessage(String text) {
        if (!serviceReady()) {
            return;
        }
        MessageBean bean = new MessageBean();
        TeamMessage message = new TeamMessage();
        // The body comes from MessageBean.sendTxtMessage, and all remaining message fields are
        // left to TeamMessageHelper.
        message.setMsg(bean.sendTxtMessage(text));
        message.setMe(true);
        teamMessageHelper.sendTxtMessage(messageService, teamInfo, message);
    }

    public void sendImageMessage(final String path) {
        if (!serviceReady() || TextUtils.isEmpty(path)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image dimensions without decoding pixels; if the file cannot be decoded,
        // the width and height come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        upload(path, UPLOAD_IMAGE, new UploadDone() {
            @Override
            public void onUrl(String url) {
                MessageBean bean = new MessageBean();
                bean.setMessageType("2");
                bean.setImgW("" + width);
                bean.setImgH("" + height);
                bean.setImgUrl(url);
                TeamMessage message = new TeamMessage();
                message.setMsg(JSON.toJSONString(bean));
                // The local path is kept alongside the uploaded URL.
                message.setLocalImg(path);
                message.setMe(true);
                teamMessageHelper.sendImageMessage(messageService, teamInfo, message);
            }
        });
    }

    public void sendVoice(final int time, final String path) {
        if (!serviceReady() || TextUtils.isEmpty(path)) {
            return;
        }
        upload(path, UPLOAD_VOICE, new UploadDone() {
            @Override
            public void onUrl(String url) {
                MessageBean bean = new MessageBean();
                bean.setMessageType("3");
                bean.setVoiceUrl(url);
                // The duration is stored both inside the JSON body and on the message itself.
                bean.setVoiceTime("" + time);
                TeamMessage message = new TeamMessage();
                message.setMsg(JSON.toJSONString(bean));
                message.setLocalVoice(path);
                message.setVoiceTime("" + time);
                message.setMe(true);
                teamMessageHelper.sendVoiceMessage(messageService, teamInfo, message);
            }
        });
    }

    public void sendVideoMsg(final String videoPath, final String imagePath) {
        if (!serviceReady() || TextUtils.isEmpty(videoPath)) {
            return;
        }
        upload(videoPath, UPLOAD_VIDEO, new UploadDone() {
            @Override
            public void onUrl(String url) {
                MessageBean bean = new MessageBean();
                bean.setMessageType("4");
                bean.setVideoUrl(url);
                TeamMessage message = new TeamMessage();
                message.setMsg(JSON.toJSONString(bean));
                // Unlike the image and voice paths, the video path also sets msgType on the
                // message directly. The local thumbnail path goes into localImg.
                message.setMsgType(4);
                message.setLocalVideo(videoPath);
                message.setLocalImg(imagePath);
                message.setMe(true);
                teamMessageHelper.sendVideoMessage(messageService, teamInfo, message);
            }
        });
    }

    /**
     * Recalls one of the user's own messages, allowed within two minutes of sending.
     */
    public void sendRecallMessage(TeamMessage temp) {
        // The window is 2 × 60 × 1000 = 120000 ms, measured against the message's send time in
        // milliseconds. A message sent 90 s ago can be recalled, while one sent 130 s ago shows
        // the timeout toast. The time check runs before serviceReady, so the timeout toast appears
        // even without a service.
        if (System.currentTimeMillis() - temp.getSendTime() > 2 * 60 * 1000) {
            T.showShort(this, getString(R.string.recall_message_timeout));
            return;
        }
        if (!serviceReady()) {
            return;
        }
        // The recall message is built here in full rather than by TeamMessageHelper. It references
        // the original through its msgId and gets its own id from TimeUtils.
        MessageBean bean = new MessageBean();
        bean.setMessageType("0");
        bean.setRmsgId(temp.getMsgId());
        TeamMessage message = new TeamMessage();
        message.setMsg(JSON.toJSONString(bean));
        message.setMsgType(7);
        message.setSendEmpId(user_2.getImId());
        message.setTeamId(teamInfo.getImTeamId());
        message.setSendTime(new Date().getTime());
        message.setStatus(0);
        message.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        message.setCurrentUserImId("" + user_2.getImId());
        message.setMe(true);
        // The recall is stored locally before sending. Send exceptions are only logged, and the
        // original message is marked with status 4 either way.
        teamMsgDB.createTeamMsg(message);
        try {
            messageService.sendMessage(message, 518);
        } catch (Exception e) {
            e.printStackTrace();
        }
        temp.setStatus(4);
        teamMsgDB.updateMsgStatus(temp);
        // TextUtils.equals treats two nulls as equal; stopMusic stops the player only if it is
        // playing.
        if (TextUtils.equals(currentVoicePath, temp.getLocalVoice())) {
            stopMusic();
        }
        teamMsgListViewAdapter.notifyDataSetChanged();
    }

    private interface UploadDone {
        void onUrl(String url);
    }

    /**
     * Uploads the file, then runs done on the main thread with the returned URL.
     */
    private void upload(String path, int type, final UploadDone done) {
        HttpUrlHelper.uploadFile(this, new File(path), type, new IResponseHandler() {
            @Override
            public void onSuccess(Response response) {
                try {
                    ResponseBean bean = JSON.parseObject(response.body().string(), ResponseBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        final String url = bean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                done.onUrl(url);
                            }
                        });
                        // Returning here keeps a successful upload from also showing the failure
                        // toast.
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadFailed();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                uploadFailed();
            }

            @Override
            public void onProgress(long progress, long total) {
            }
        });
    }

    private void uploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showShort(ChatTeamActivity.this, getString(R.string.upload_failed));
            }
        });
    }

    /**
     * Refreshes this team's row in the conversation list from the given message.
     */
    public void updateMessageList(TeamMessage message) {
        // Finds this team's conversation row by team id as sender, the current user as receiver
        // and the team message type. If no row exists, none is created. The broadcast is sent
        // either way so the conversation list reloads.
        MessageInfo query = new MessageInfo();
        query.setSendImId(teamInfo.getImTeamId());
        query.setRecvImId(user_2.getImId());
        query.setMsgType(MessageInfo.MSG_TYPE_TEAM);
        MessageListDB db = new MessageListDB(this);
        db.open();
        MessageInfo info = db.fetchMsg(query);
        if (info != null) {
            info.setMsgDetail(ExpressionUtil.getNotificationContent(this, message.getMsg()));
            info.setSendDate(message.getSendTime());
            info.setMessageId(message.getMsgId());
            db.updateMessageInfo(info);
        }
        db.close();
        localBroadcastManager.sendBroadcast(new Intent("com.pelrolio.palmtop.message_ACTION"));
    }

    private void playVoice(View v) {
        Object tag = v.getTag();
        // The view tag is the message's list position; a missing or out-of-range tag is ignored.
        if (!(tag instanceof Integer) || (Integer) tag >= msglist.size()) {
            return;
        }
        TeamMessage message = msglist.get((Integer) tag);
        // The previous icon's animation is reset before checking the file, so a tap on a clip with
        // no local file still stops the old animation.
        resetAnimation(viewAnim, drawableAnim);
        if (TextUtils.isEmpty(message.getLocalVoice()) || !new File(message.getLocalVoice()).exists()) {
            return;
        }
        viewAnim = v.findViewById(R.id.chat_ivVoiceIcon);
        if (viewAnim != null) {
            // The animation drawable depends on whether the clip is the user's own or was
            // received.
            viewAnim.setBackgroundResource(message.isMe() ? R.drawable.loading_animation_list : R.drawable.loading_animation_b_list);
            drawableAnim = (AnimationDrawable) viewAnim.getBackground();
            drawableAnim.start();
        }
        currentVoicePath = message.getLocalVoice();
        try {
            // reset() is needed before setDataSource because the same player is reused; prepare()
            // runs synchronously on the UI thread.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentVoicePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetAnimation(viewAnim, drawableAnim);
                }
            });
        } catch (Exception e) {
            // Any failure to load or start the clip resets the icon animation and otherwise leaves
            // playback stopped.
            e.printStackTrace();
            resetAnimation(viewAnim, drawableAnim);
        }
    }

    public void resetAnimation(View v, AnimationDrawable a) {
        if (a != null) {
            a.stop();
            // Returns the animation to its first frame, the still icon.
            a.selectDrawable(0);
        }
        if (v != null) {
            v.clearAnimation();
        }
    }

    public void stopVoiceAnima() {
        resetAnimation(viewAnim, drawableAnim);
        // Also forgets the view, unlike resetAnimation.
        viewAnim = null;
    }

    public void stopMusic() {
        // Stops only if the player is playing. viewAnim is kept, so a later playVoice still resets
        // it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (drawableAnim != null) {
            drawableAnim.stop();
            drawableAnim.selectDrawable(0);
        }
    }

    public String getCurrentVoicePath() {
        return currentVoicePath;
    }

    /**
     * Returns the live map that the adapter also reads, not a copy.
     */
    public Map<Long, User> getMembers() {
        return members;
    }

    public ArrayList<User> getMemberList() {
        return memberList;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public User getUser_2() {
        return user_2;
    }

    /**
     * Returns the live list shared with the adapter and the receiver.
     */
    public ArrayList<TeamMessage> getMsglist() {
        return msglist;
    }

    public ChatTeamNewAdapter getTeamMsgListViewAdapter() {
        return teamMsgListViewAdapter;
    }

    /**
     * May return null while the service is not bound.
     */
    public MessageService getMessageService() {
        return messageService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-null receiver means onCreate ran to the end, which is also when the service was
        // bound, so unbindService is called only in that case.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
            unbindService(conn);
        }
        stopMusic();
        // After release the player cannot be used again; the activity is ending.
        mediaPlayer.release();
        if (teamMsgDB != null) {
            teamMsgDB.close();
        }
    }
}
