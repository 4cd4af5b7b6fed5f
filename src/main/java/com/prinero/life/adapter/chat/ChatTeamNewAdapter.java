/*
 * Binds a group chat's message list to ListView rows by choosing one of four row layouts per
 * message: sent, received, system tip or news card. getView picks the layout through
 * getItemViewType, reuses the recycled view's holder, then hands sent messages to sendMessage and
 * received ones to receiveMessage. Both parse the message body as a MessageBean and show the text,
 * image, voice, video or web-card sub-layout named by its messageType. Image and video files are
 * fetched through downImage and downVideo, which write the local path back into the message and
 * into TeamMsgDB. Head, image, video and web clicks open other activities through the host
 * BaseActivity, which must be a ChatTeamActivity.
 */
package com.prinero.life.adapter.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.ralrizo.dialog.RepeatMessageDialog;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.ralrizo.immessage.other.ItemLongClick;
import com.ralrizo.immessage.other.MessageBean;
import com.ralrizo.manger.FileManager;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.ImageViewActivity;
import com.pelrolio.palmtop.activity.WebActivity;
import com.pelrolio.palmtop.activity.chat.video.DisplayUtil;
import com.pelrolio.palmtop.activity.chat.video.VideoPlayActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.okhttp.response.DownloadResponseHandler;
import com.pelrolio.palmtop.utils.DateUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.MD5;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatTeamNewAdapter extends BaseAdapter {

    /**
     * Fraction of QEApp.HEIGHT used as the width of image and video thumbnails by setImageParams
     * and setImageParams1; with a height of 1920 px the width is 288 px.
     */
    public static final float size = 0.15f;

    private final String TAG = "ChatTeamNewAdapter";

    /**
     * Host activity; many click handlers and the recall tip cast it to ChatTeamActivity to read
     * members and team info, so the adapter must be hosted by that activity.
     */
    private BaseActivity ctx;
    /**
     * Shared with the caller by reference: setData clears and refills this same instance, and
     * ImageItemClick sends it whole to the image viewer.
     */
    private ArrayList<TeamMessage> list;
    private LayoutInflater inflater;
    /**
     * The current user, whose head image is shown on every sent row and whose profile is opened
     * when that head is tapped.
     */
    private User my;
    private Map<Long, User> teamMembers;
    /**
     * Only its friend IM id is read, as a string passed to every ItemLongClick handler.
     */
    private FriendInfo friendInfo;
    /**
     * Set from outside through setVoiceClickListener; voice rows receive whatever value it holds
     * when they are bound, and carry their list position as the view tag.
     */
    private View.OnClickListener voiceClickListener;
    /**
     * Opened and closed around each single update so no connection stays open between binds or
     * download callbacks.
     */
    private TeamMsgDB teamMsgDB;
    /**
     * Scratch slot overwritten by every getItemViewType call; the tip branch of getView reads it,
     * relying on the getItemViewType(position) call in its switch to have just set it to the same
     * row.
     */
    private TeamMessage mMsgEmp;

    /**
     * The members map passed here is not stored; received rows look senders up through
     * ChatTeamActivity.getMembers() instead.
     */
    public ChatTeamNewAdapter(BaseActivity ctx, ArrayList<TeamMessage> list, FriendInfo friendInfo, User my, Map<Long, User> members) {
        this.ctx = ctx;
        this.list = list;
        this.inflater = LayoutInflater.from(ctx);
        this.my = my;
        this.friendInfo = friendInfo;
        teamMsgDB = new TeamMsgDB(ctx);
    }

    @Override
    public int getCount() {
        // Row count tracks the shared list directly, so changes to it show only after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot in the list, not a particular message.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of IMsgViewType constants, since ListView only recycles
        // views between rows whose type lies in 0 to this count minus one.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Stored in the field rather than a local so getView's tip branch can read the same
        // message afterwards.
        mMsgEmp = list.get(position);
        // Type 6 messages and any message with status 4 become centred tip rows before the sender
        // is considered; msgType 8 becomes a news card; everything else splits on isMe into sent
        // or received rows.
        if ((this.mMsgEmp.getMsgType() != null && this.mMsgEmp.getMsgType() == 6)
                || this.mMsgEmp.getStatus() == 4) {
            //消息提示、撤回 消息类型
            return IMsgViewType.VIEW_TIP;
        } else if (mMsgEmp != null && mMsgEmp.getMsgType() != null && mMsgEmp.getMsgType() == 8) {
            //信息模块
            return IMsgViewType.VIEW_NEWS;
        } else if (mMsgEmp != null ) {
            //发送/接收消息
            if (mMsgEmp.isMe()) {
                return IMsgViewType.VIEW_SEND;
            } else {
                return IMsgViewType.VIEW_GET;
            }
        } else {
            return IMsgViewType.VIEW_SEND;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamMessage msgEmp = list.get(position);

        SendViewHolder sendHolder = null;
        GetViewHolder getHolder = null;
        TipViewHolder tipHolder = null;
        NewsViewHolder newsHolder = null;

        // A new row inflates the layout for its type and tags the view with its holder; ListView
        // passes back only recycled views of the same type, so the cast in the else branch matches
        // the stored holder.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == IMsgViewType.VIEW_SEND) {
                convertView = inflater.inflate(R.layout.chat_item_send_new, parent, false);
                sendHolder = new SendViewHolder(convertView);
                convertView.setTag(sendHolder);
            } else if (type == IMsgViewType.VIEW_GET) {
                convertView = inflater.inflate(R.layout.chat_item_get_new, parent, false);
                getHolder = new GetViewHolder(convertView);
                convertView.setTag(getHolder);
            } else if (type == IMsgViewType.VIEW_TIP) {
                convertView = inflater.inflate(R.layout.chat_item_tip, parent, false);
                tipHolder = new TipViewHolder(convertView);
                convertView.setTag(tipHolder);
            } else if (type == IMsgViewType.VIEW_NEWS) {
                convertView = inflater.inflate(R.layout.chat_item_news, parent, false);
                newsHolder = new NewsViewHolder(convertView);
                convertView.setTag(newsHolder);
            }
        } else {
            int type = getItemViewType(position);
            if (type == IMsgViewType.VIEW_SEND) {
                sendHolder = (SendViewHolder) convertView.getTag();
            } else if (type == IMsgViewType.VIEW_GET) {
                getHolder = (GetViewHolder) convertView.getTag();
            } else if (type == IMsgViewType.VIEW_TIP) {
                tipHolder = (TipViewHolder) convertView.getTag();
            } else if (type == IMsgViewType.VIEW_NEWS) {
                newsHolder = (NewsViewHolder) convertView.getTag();
            }
        }

        // This call also refreshes mMsgEmp to the current row, which the VIEW_TIP case depends on.
        switch (getItemViewType(position)) {
            case IMsgViewType.VIEW_SEND: {
                if (msgEmp != null) {
                    LogUtils.i(TAG, "发送的消息---群聊：getView: " + msgEmp.toString());
                    sendMessage(convertView, msgEmp, sendHolder, position);
                }
                break;
            }
            case IMsgViewType.VIEW_GET: {
                LogUtils.i(TAG, "接收的消息---群聊：getView: " + msgEmp.toString());
                if (msgEmp != null) {
                    receiveMessage(msgEmp, getHolder, position);
                }
                break;
            }
            case IMsgViewType.VIEW_TIP: {
                // A status 4 row shows either the fixed own-recall text or the sender's trimmed
                // name plus the recall text, falling back to 未命名 when the member is unknown; the
                // shown text is then written into the message itself.
                if (mMsgEmp.getStatus() == 4) {
                    if (msgEmp.isMe()) {
                        tipHolder.tip.setText(ctx.getString(R.string.you_recall_a_message));
                        mMsgEmp.setMsg("" + tipHolder.tip.getText());
                    } else {
                        try {
                            // Any failure here, such as a missing member name, is caught and
                            // leaves the tip text as it was on the recycled view before setMsg
                            // copies it.
                            User members = ((ChatTeamActivity) ctx).getMembers().get(msgEmp.getSendEmpId());
                            String empName = "未命名";
                            if (members != null) {
                                empName = members.getEmpName().trim();
                            }
                            tipHolder.tip.setText(empName + ctx.getString(R.string.recall_a_message));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mMsgEmp.setMsg("" + tipHolder.tip.getText());
                    }
                } else {
                    tipHolder.tip.setText(msgEmp.getMsg());
                }

                // Time headers appear only on messages flagged isShowTime, so the flag decides
                // grouping, not the adapter.
                if (msgEmp.isShowTime()) {
                    tipHolder.tipTime.setText(DateUtil.getDateStr(ctx, msgEmp.getSendTime()));
                    tipHolder.tipTime.setVisibility(View.VISIBLE);
                } else
                    tipHolder.tipTime.setVisibility(View.GONE);
                break;
            }

            case IMsgViewType.VIEW_NEWS: {

                break;
            }
        }

        return convertView;
    }

    /**
     * 发送消息布局
     *
     * @param convertView
     * @param msgEmp
     * @param sendHolder
     */
    private void sendMessage(View convertView, final TeamMessage msgEmp, final SendViewHolder sendHolder, final int position) {
        //=====发送消息状态===========
        int status = msgEmp.getStatus();

        // Status 2 shows the warning button and hides the spinner; any other status hides the
        // warning, and the spinner is left to the status checks that follow.
        if (status == 2 && sendHolder.ivWarning != null) {
            sendHolder.ivWarning.setVisibility(View.VISIBLE);
            sendHolder.sendProgress.setVisibility(View.INVISIBLE);
        } else if (sendHolder.ivWarning != null) {
            sendHolder.ivWarning.setVisibility(View.INVISIBLE);
        }
        // Status 5 shows the spinner; once the send time is more than 30 000 ms old the message is
        // switched to status 2, saved, and the list refreshed so the row redraws with the warning.
        // For example, sent at 1 000 000 and drawn at 1 031 000, the difference 31 000 exceeds the
        // limit.
        if (msgEmp.getStatus() == 5) {
            sendHolder.sendProgress.setVisibility(View.VISIBLE);
            long currnetTime = System.currentTimeMillis();
            if ((currnetTime - msgEmp.getSendTime()) > (30 * 1000)) {
                sendHolder.sendProgress.setVisibility(View.INVISIBLE);
                msgEmp.setStatus(2);
                teamMsgDB.open();
                teamMsgDB.updateMsgStatus(msgEmp);
                teamMsgDB.close();
                notifyDataSetChanged();
            }
            LogUtils.i(TAG, "getView: 当前系统时间：" + currnetTime + "  发送消息时间：" + msgEmp.getSendTime());
        } else if (msgEmp.getStatus() == 1) {
            sendHolder.sendProgress.setVisibility(View.INVISIBLE);
        }
        // The null guard covers a send layout without the warning button; tapping it opens
        // RepeatMessageDialog for this message with the code 518.
        if (sendHolder.ivWarning != null) {
            sendHolder.ivWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatTeamActivity activity = (ChatTeamActivity) ctx;
                    new RepeatMessageDialog(activity, msgEmp,
                            518).showDialog();
                }
            });
        }
        //========显示时间============
        if (msgEmp.isShowTime()) {
            sendHolder.tvSendTime.setText(DateUtil.getDateStr(ctx, msgEmp.getSendTime()));
            sendHolder.tvSendTime.setVisibility(View.VISIBLE);
        } else
            sendHolder.tvSendTime.setVisibility(View.GONE);

        // Sent rows always show the current user's head, whatever the message says about its
        // sender.
        MyGlide.displayImageUserHead(ctx, sendHolder.ivHead, my.getEmpHead());

        //=====消息类型=========
        MessageBean data = null;
        // A body that is not valid JSON leaves data null, so the row keeps whatever sub-layout and
        // content the recycled view last showed.
        String jsonStr = msgEmp.getMsg();
        try {
            data = JSON.parseObject(jsonStr, MessageBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each messageType case makes exactly one of the five content roots visible and hides the
        // other four, which is what keeps recycled rows from showing stale content.
        if (data != null && data.getMessageType() != null) {
            String messageType = data.getMessageType();
            switch (messageType) {
                case "1":
                    //=====文字 聊天==========
                    sendHolder.rlImageRoot.setVisibility(View.GONE);
                    sendHolder.llWebRoot.setVisibility(View.GONE);
                    sendHolder.llVoiceRoot.setVisibility(View.GONE);
                    sendHolder.rlVideoRoot.setVisibility(View.GONE);
                    sendHolder.llTxtRoot.setVisibility(View.VISIBLE);
                    try {
                        String message = data.getMessage();
                        // ExpressionUtil turns emoji codes in the text into image spans at size
                        // 14; any failure leaves the previous text in place.
                        SpannableString spannableString = ExpressionUtil.getExpressionString(ctx, message, 14);
                        sendHolder.txtContent.setText(spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendHolder.txtContent.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "2":
                    //=====图片 聊天==========
                    sendHolder.rlImageRoot.setVisibility(View.VISIBLE);
                    sendHolder.llWebRoot.setVisibility(View.GONE);
                    sendHolder.llVoiceRoot.setVisibility(View.GONE);
                    sendHolder.rlVideoRoot.setVisibility(View.GONE);
                    sendHolder.llTxtRoot.setVisibility(View.GONE);
                    // Sizes the image box from the width and height stored in the message before
                    // loading, so the row keeps its final height while the picture arrives.
                    setImageParams(sendHolder.ivImage, data);

                    // A local file that still exists is shown directly; a missing path or deleted
                    // file goes to downImage, which shows the remote thumbnail and downloads the
                    // full image.
                    if (!TextUtils.isEmpty(msgEmp.getLocalImg())) {
                        File file = new File(msgEmp.getLocalImg());
                        if (file.exists())
                            MyGlide.displayImageToChat(ctx, sendHolder.ivImage, msgEmp.getLocalImg());
                        else
                            downImage(msgEmp, sendHolder.ivImage, data);
                    } else
                        downImage(msgEmp, sendHolder.ivImage, data);
                    // Click opens the full-screen viewer for this message; long click hands the
                    // message and position to ItemLongClick.
                    sendHolder.rlImageRoot.setOnClickListener(new ImageItemClick(msgEmp));
                    sendHolder.rlImageRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "3":
                    //=====语音 聊天==========
                    sendHolder.llVoiceRoot.setVisibility(View.VISIBLE);
                    sendHolder.rlImageRoot.setVisibility(View.GONE);
                    sendHolder.llWebRoot.setVisibility(View.GONE);
                    sendHolder.rlVideoRoot.setVisibility(View.GONE);
                    sendHolder.llTxtRoot.setVisibility(View.GONE);
                    int recordTime = 0;
                    // Voice length comes first from the value stored on the message row and only
                    // when that is empty from the JSON body; an unparseable value on either path
                    // leaves 0.
                    if (!SystemUtil.isEmpty(msgEmp.getVoiceTime())) {
                        // 录音时间-msg表存储
                        try {
                            recordTime = Integer.parseInt(msgEmp.getVoiceTime());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (!TextUtils.isEmpty(data.getVoiceTime())) {
                                try {
                                    // 录音时间-消息内容
                                    recordTime = Integer.parseInt(data.getVoiceTime());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The label shows the parsed seconds, so an unparseable value appears as 0.
                    sendHolder.tvVoiceTime.setText("" + recordTime);
                    // Bubble width grows by one dp per recorded second; see setVoiceLength.
                    setVoiceLength(sendHolder.rlVoice, recordTime);
                    // The position tag lets the shared voiceClickListener find which message was
                    // tapped.
                    sendHolder.rlVoice.setTag(position);
                    sendHolder.rlVoice.setOnClickListener(voiceClickListener);
                    sendHolder.rlVoice.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "4":
                    //=====视频 聊天==========
                    sendHolder.rlVideoRoot.setVisibility(View.VISIBLE);
                    sendHolder.rlImageRoot.setVisibility(View.GONE);
                    sendHolder.llWebRoot.setVisibility(View.GONE);
                    sendHolder.llVoiceRoot.setVisibility(View.GONE);
                    sendHolder.llTxtRoot.setVisibility(View.GONE);
                    // The outer box takes the generic sizing, while the thumbnail inside needs
                    // setImageParams1 because its parent is a RelativeLayout.
                    setImageParams(sendHolder.rlVideoRoot, data);
                    setImageParams1(sendHolder.ivVideoImage, data);
                    // downImage loads the video's poster through the message's image URL, and
                    // downVideo starts fetching the video file on the same bind.
                    downImage(msgEmp, sendHolder.ivVideoImage, data);
                    downVideo(msgEmp, data);
                    if (data != null) {
                        try {
                            // Duration seconds are formatted by DateUtil; an empty value leaves
                            // the previous label, and a non-numeric one is caught.
                            if (!TextUtils.isEmpty(data.getVideoTime())) {
                                String videoTime = DateUtil.getTimeStrBySecond(Integer.parseInt(data.getVideoTime()));
                                sendHolder.tvVideoTime.setText("" + videoTime);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Tapping a sent video plays only from its local path; with no local path set
                    // the tap does nothing.
                    sendHolder.rlVideoRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(msgEmp.getLocalVideo())) {
                                Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                intent.putExtra("path", msgEmp.getLocalVideo());
                                ctx.startActivity(intent);
                            }
                        }
                    });
                    sendHolder.rlVideoRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "5":
                    //=====网页 聊天==========
                    sendHolder.rlImageRoot.setVisibility(View.GONE);
                    sendHolder.llWebRoot.setVisibility(View.VISIBLE);
                    sendHolder.llVoiceRoot.setVisibility(View.GONE);
                    sendHolder.rlVideoRoot.setVisibility(View.GONE);
                    sendHolder.llTxtRoot.setVisibility(View.GONE);

                    // Web cards prefer the image URL for their preview and fall back to the first
                    // frame Glide decodes from the video URL as a bitmap.
                    String webImageUrl = data.getWebImageUrl();
                    String webVideoUrl = data.getWebVideoUrl();
                    String webTitle = data.getWebTitle();
                    final String webUrl = data.getWebUrl();

                    sendHolder.tvWebTitle.setText("" + webTitle);
                    if (!TextUtils.isEmpty(webImageUrl))
                        MyGlide.displayImage(ctx, sendHolder.ivWebImage, webImageUrl);
                    else if (!TextUtils.isEmpty(webVideoUrl))
                        Glide.with(ctx).asBitmap().load(webVideoUrl).into(sendHolder.ivWebImage);
                    sendHolder.llWebRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sent web cards append the saved IM token as an extra query
                            // parameter, so webUrl must already contain a query string for the
                            // joined URL to be well formed; received cards open the URL as is.
                            String imtoken = PreferencesUtils.getFieldStringValue("imtoken");
                            String utl = webUrl + "&token=" + imtoken;
                            WebActivity.startActivity(ctx, utl,
                                    ctx.getString(R.string.service_title));
                        }
                    });
                    sendHolder.llWebRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                default:
                    break;
            }
        }
        //跳转头像
        sendHolder.ivHead.setOnClickListener(new HeadClick(null, true));
    }

    /**
     * Head click handler: for the user's own head it builds a FriendInfo from the current user
     * with IM id 0, and for another member it copies that member's profile fields; both open
     * FriendInfoActivity with the team info and fromType 1.
     */
    class HeadClick implements View.OnClickListener {
        User user;
        boolean isMe;

        public HeadClick(User user, boolean isMe) {
            this.isMe = isMe;
            this.user = user;
        }

        @Override
        public void onClick(View view) {
            ChatTeamActivity activity = (ChatTeamActivity) ctx;
            // Own-profile view adds isMe true and isView "Y" to the bundle, which the other-member
            // branch leaves out.
            if (isMe) {
                //点击自己头像
                FriendInfo friend = new FriendInfo();
                friend.setImId(0L);

                if (!SystemUtil.isEmpty(my.getEmpName()))
                    friend.setFriedName("" + my.getEmpName().trim());
                friend.setFriendHead("" + my.getEmpHead());
                friend.setFriendSex("" + my.getEmpSex());
                Intent intent = new Intent();
                intent.setClass(ctx, FriendInfoActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isMe", true);
                b.putSerializable("friend", friend);
                b.putString("isView", "Y");

                b.putInt("fromType", 1);
                b.putSerializable("team", activity.getTeamInfo());
                intent.putExtras(b);
                ctx.startActivityForResult(intent, 0);
            } else {
                // A null user means the sender was not in the member map, and the tap does
                // nothing.
                if (user != null) {
                    //点击他人头像
                    FriendInfo friend = new FriendInfo();
                    // The friend record carries the current user's IM id as its owner and the
                    // member's IM id as the friend id.
                    friend.setImId(my.getImId());
                    friend.setFriendAddr(user.getEmpAddr());
                    friend.setFriendDept(user.getEmpDept());
                    friend.setFriendEname(user.getEmpEname());
                    friend.setFriendHead(user.getEmpHead());
                    friend.setFriendImid(user.getImId());
                    friend.setFriendMail(user.getEmpMail());
                    if (!SystemUtil.isEmpty(user.getEmpName()))
                        friend.setFriendName(user.getEmpName().trim());
                    friend.setFriendNote(user.getEmpNote());
                    friend.setFriendSex(user.getEmpSex());
                    friend.setFriendTel(user.getEmpMPhone());
                    Intent intent = new Intent(ctx, FriendInfoActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("friend", friend);
                    b.putSerializable("team", activity.getTeamInfo());
                    b.putInt("fromType", 1);
                    intent.putExtras(b);
                    ctx.startActivityForResult(intent, 0);
                }
            }
        }
    }

    /**
     * Span that paints its text blue and does nothing when clicked.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Opens ImageViewActivity for one image message, passing a local path when the file still
     * exists and otherwise the remote image URL from the message body.
     */
    private class ImageItemClick implements View.OnClickListener {

        TeamMessage empMessage;

        public ImageItemClick(TeamMessage empMessage) {
            this.empMessage = empMessage;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ctx, ImageViewActivity.class);
            intent.putExtra("type", 1);
            // The same URL fallback appears twice so that both a missing path and a deleted file
            // end with the remote URL; a parse failure is swallowed and leaves no imagePath extra.
            if (!TextUtils.isEmpty(empMessage.getLocalImg())) {
                File file = new File(empMessage.getLocalImg());
                if (file.exists()) {
                    intent.putExtra("imagePath", empMessage.getLocalImg());
                } else {
                    try {
                        MessageBean messageBean = JSON.parseObject(empMessage.getMsg(), MessageBean.class);
                        if (messageBean != null && messageBean.getImgUrl() != null) {
                            intent.putExtra("imagePath", messageBean.getImgUrl());
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    MessageBean messageBean = JSON.parseObject(empMessage.getMsg(), MessageBean.class);
                    if (messageBean != null && messageBean.getImgUrl() != null) {
                        intent.putExtra("imagePath", messageBean.getImgUrl());
                    }
                } catch (Exception e) {

                }
            }
            // The whole list travels as a Serializable extra, so every TeamMessage in it must be
            // serialisable when the intent is sent.
            intent.putExtra("teamMessageList", list);
            ctx.startActivity(intent);
        }
    }

    /**
     * 接收消息布局
     *
     * @param msgEmp
     * @param getHolder
     * @param position
     */
    private void receiveMessage(final TeamMessage msgEmp, final GetViewHolder getHolder, final int position) {

        // Received rows repeat the sent-row time handling, then show the sender's head and name
        // from the host activity's member map.
        if (msgEmp.isShowTime()) {
            getHolder.tvSendTime.setText(DateUtil.getDateStr(ctx, msgEmp.getSendTime()));
            getHolder.tvSendTime.setVisibility(View.VISIBLE);
        } else
            getHolder.tvSendTime.setVisibility(View.GONE);

        // Members are looked up by the sender's employee id; an absent entry gets a default head
        // and the name 未命名.
        User user = ((ChatTeamActivity) ctx).getMembers().get(msgEmp.getSendEmpId());
        if (user != null) {
            MyGlide.displayImageUserHead(ctx, getHolder.ivHead, user.getEmpHead());
            if (!TextUtils.isEmpty(user.getEmpName())) {
                getHolder.tvName.setText(user.getEmpName().trim());
            } else {
                getHolder.tvName.setText("未命名");
            }
        } else {
            MyGlide.displayImageUserHead(ctx, getHolder.ivHead, null);
            getHolder.tvName.setText("未命名");
        }

        MessageBean data = null;

        String jsonStr = msgEmp.getMsg();
        //=====文本消息=========
        try {
            // Unlike sendMessage this catches every exception, and a null result falls through to
            // the custom fallback content at the end.
            data = JSON.parseObject(jsonStr, MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //=====消息类型=========
        if (data != null && data.getMessageType() != null) {
            // Same five sub-layouts as sent rows, with the differences noted on each case.
            String messageType = data.getMessageType();
            switch (messageType) {
                case "1":
                    //=====文字 聊天==========
                    getHolder.rlImageRoot.setVisibility(View.GONE);
                    getHolder.llWebRoot.setVisibility(View.GONE);
                    getHolder.llVoiceRoot.setVisibility(View.GONE);
                    getHolder.rlVideoRoot.setVisibility(View.GONE);
                    getHolder.llTxtRoot.setVisibility(View.VISIBLE);
                    try {
                        String message = data.getMessage();
                        SpannableString expressionString = ExpressionUtil.getExpressionString(ctx, message, 14);
                        getHolder.txtContent.setText(expressionString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getHolder.txtContent.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "2":
                    //=====图片 聊天==========
                    getHolder.rlImageRoot.setVisibility(View.VISIBLE);
                    getHolder.llWebRoot.setVisibility(View.GONE);
                    getHolder.llVoiceRoot.setVisibility(View.GONE);
                    getHolder.rlVideoRoot.setVisibility(View.GONE);
                    getHolder.llTxtRoot.setVisibility(View.GONE);
                    setImageParams(getHolder.ivImage, data);
                    // Marks the message itself as type 2 when an image body is shown.
                    msgEmp.setMsgType(2);
                    if (!TextUtils.isEmpty(msgEmp.getLocalImg())) {
                        File file = new File(msgEmp.getLocalImg());
                        if (file.exists())
                            MyGlide.displayImageToChat(ctx, getHolder.ivImage, msgEmp.getLocalImg());
                        else
                            downImage(msgEmp, getHolder.ivImage, data);
                    } else
                        downImage(msgEmp, getHolder.ivImage, data);
                    getHolder.rlImageRoot.setOnClickListener(new ImageItemClick(msgEmp));
                    getHolder.rlImageRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "3":
                    //=====语音 聊天==========
                    getHolder.rlImageRoot.setVisibility(View.GONE);
                    getHolder.llWebRoot.setVisibility(View.GONE);
                    getHolder.llVoiceRoot.setVisibility(View.VISIBLE);
                    getHolder.rlVideoRoot.setVisibility(View.GONE);
                    getHolder.llTxtRoot.setVisibility(View.GONE);
                    // The unread dot depends only on the message's isVoiceRead flag, which this
                    // adapter never changes.
                    if (msgEmp.isVoiceRead()) {
                        //语音已读
                        getHolder.ivVoiceRead.setVisibility(View.GONE);
                    } else {
                        //语音未读
                        getHolder.ivVoiceRead.setVisibility(View.VISIBLE);
                    }
                    // Received voice length is read only from the JSON body; the label shows the
                    // raw string while the width uses the parsed number, 0 when it cannot be
                    // parsed.
                    int recordTime = 0;
                    try {
                        recordTime = Integer.parseInt(data.getVoiceTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    getHolder.tvVoiceTime.setText(data.getVoiceTime());
                    setVoiceLength(getHolder.rlVoice, recordTime);
                    getHolder.rlVoice.setTag(position);
                    getHolder.rlVoice.setOnClickListener(voiceClickListener);
                    getHolder.rlVoice.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "4":
                    //=====视频 聊天==========
                    getHolder.rlVideoRoot.setVisibility(View.VISIBLE);
                    getHolder.rlImageRoot.setVisibility(View.GONE);
                    getHolder.llWebRoot.setVisibility(View.GONE);
                    getHolder.llVoiceRoot.setVisibility(View.GONE);
                    getHolder.llTxtRoot.setVisibility(View.GONE);
                    setImageParams(getHolder.rlVideoRoot, data);
                    setImageParams1(getHolder.ivVideoImage, data);
                    downImage(msgEmp, getHolder.ivVideoImage, data);
                    downVideo(msgEmp, data);
                    try {
                        if (!TextUtils.isEmpty(data.getVideoTime())) {
                            String videoTime = DateUtil.getTimeStrBySecond(Integer.parseInt(data.getVideoTime()));
                            getHolder.tvVideoTime.setText("" + videoTime);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Captured for the click below: a received video plays from its local file
                    // when that file exists and otherwise streams from this remote URL.
                    final String videoUrl = data.getVideoUrl();
                    getHolder.rlVideoRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(msgEmp.getLocalVideo())) {
                                File file = new File(msgEmp.getLocalVideo());
                                if (file.exists()) {
                                    Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                    intent.putExtra("path", msgEmp.getLocalVideo());
                                    ctx.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                    intent.putExtra("path", videoUrl);
                                    ctx.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                intent.putExtra("path", videoUrl);
                                ctx.startActivity(intent);
                            }
                        }
                    });
                    getHolder.rlVideoRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                case "5":
                    //=====网页 聊天==========
                    getHolder.rlImageRoot.setVisibility(View.GONE);
                    getHolder.llWebRoot.setVisibility(View.VISIBLE);
                    getHolder.llVoiceRoot.setVisibility(View.GONE);
                    getHolder.rlVideoRoot.setVisibility(View.GONE);
                    getHolder.llTxtRoot.setVisibility(View.GONE);

                    String webImageUrl = data.getWebImageUrl();
                    data.getWebVideoUrl();
                    String webTitle = data.getWebTitle();
                    final String webUrl = data.getWebUrl();

                    getHolder.tvWebTitle.setText("" + webTitle);
                    // Received web cards always load the preview from the image URL, without the
                    // video-frame fallback used for sent cards.
                    MyGlide.displayImage(ctx, getHolder.ivWebImage, webImageUrl);
                    getHolder.llWebRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String utl = webUrl;
                            WebActivity.startActivity(ctx, utl,
                                    ctx.getString(R.string.service_title));
                        }
                    });
                    getHolder.llWebRoot.setOnLongClickListener(new ItemLongClick(ctx, msgEmp, "" + friendInfo.getFriendImid(), 1, position));
                    break;
                default:
                    break;
            }
            // The head click is wired only when the body parsed; rows shown through the fallback
            // below keep the previous listener.
            getHolder.ivHead.setOnClickListener(new HeadClick(user, false));
        } else {
            // Bodies that fail to parse or lack a messageType show ExpressionUtil's custom content
            // as plain text.
            getHolder.rlImageRoot.setVisibility(View.GONE);
            getHolder.llWebRoot.setVisibility(View.GONE);
            getHolder.llVoiceRoot.setVisibility(View.GONE);
            getHolder.rlVideoRoot.setVisibility(View.GONE);
            getHolder.llTxtRoot.setVisibility(View.VISIBLE);
            getHolder.txtContent.setText(ExpressionUtil.getCustomContent());
        }
    }

    /**
     * 消息提示 TipViewHolder
     */
    class TipViewHolder {
        TextView tip;
        TextView tipTime;

        /**
         * Tip rows hold just the centred text and its optional time header.
         */
        public TipViewHolder(View convertView) {
            tip = (TextView) convertView.findViewById(R.id.chat_tip);
            tipTime = (TextView) convertView.findViewById(R.id.chat_tip_time);
        }
    }

    /**
     * 信息模块 NewsViewHolder
     */
    class NewsViewHolder {
        TextView tvNewsTime;
        TextView tvNewsTitle;
        ImageView ivNewsCover;
        LinearLayout llNewsRoot;

        /**
         * Views of the news card layout; getView creates this holder for type 8 rows but binds no
         * data to it.
         */
        public NewsViewHolder(View convertView) {
            tvNewsTime = (TextView) convertView.findViewById(R.id.chat_news_time);
            tvNewsTitle = (TextView) convertView.findViewById(R.id.chat_news_title);
            ivNewsCover = (ImageView) convertView.findViewById(R.id.chat_news_Cover);
            llNewsRoot = (LinearLayout) convertView.findViewById(R.id.chat_news_root);
        }
    }

    /**
     * 接收消息holder类
     */
    class GetViewHolder {
        TextView tvSendTime;
        TextView txtContent;
        LinearLayout llTxtRoot;

        RelativeLayout rlVideoRoot;
        ImageView ivVideoImage;
        ImageView ivVideoPlay;
        TextView tvVideoTime;

        RelativeLayout rlImageRoot;
        ImageView ivImage;

        RelativeLayout rlVoice;
        LinearLayout llVoiceRoot;
        ImageView ivVoiceIcon;
        TextView tvVoiceTime;
        ImageView ivVoiceRead;

        TextView tvWebTitle;
        LinearLayout llWebRoot;
        ImageView ivWebImage;

        CircleImageView ivHead;
        TextView tvName;

        /**
         * Looks up every view of the received layout once so rebinding avoids repeated
         * findViewById calls; the voice icon id has no get prefix and is the one the send layout
         * also uses.
         */
        public GetViewHolder(View convertView) {
            tvSendTime = (TextView) convertView.findViewById(R.id.chat_get_tvGetTime);
            txtContent = (TextView) convertView.findViewById(R.id.chat_get_tvTxt);
            llTxtRoot = (LinearLayout) convertView.findViewById(R.id.chat_get_llTxtRoot);

            rlVideoRoot = (RelativeLayout) convertView.findViewById(R.id.chat_get_rlVideoRoot);
            ivVideoImage = (ImageView) convertView.findViewById(R.id.chat_get_ivVideoImage);
            ivVideoPlay = (ImageView) convertView.findViewById(R.id.chat_get_ivVideoPlay);
            tvVideoTime = (TextView) convertView.findViewById(R.id.chat_get_tvVideoTime);

            rlImageRoot = (RelativeLayout) convertView.findViewById(R.id.chat_get_rlImageRoot);
            ivImage = (ImageView) convertView.findViewById(R.id.chat_get_ivImage);

            rlVoice = (RelativeLayout) convertView.findViewById(R.id.chat_get_rlVoice);
            llVoiceRoot = (LinearLayout) convertView.findViewById(R.id.chat_get_llVoiceRoot);
            ivVoiceIcon = (ImageView) convertView.findViewById(R.id.chat_ivVoiceIcon);
            tvVoiceTime = (TextView) convertView.findViewById(R.id.chat_get_tvVoiceTime);
            ivVoiceRead = (ImageView) convertView.findViewById(R.id.chat_get_ivVoiceReadIcon);

            tvWebTitle = (TextView) convertView.findViewById(R.id.chat_get_tvWebTitle);
            llWebRoot = (LinearLayout) convertView.findViewById(R.id.chat_get_llWebRoot);
            ivWebImage = (ImageView) convertView.findViewById(R.id.chat_get_ivWebImage);

            ivHead = (CircleImageView) convertView.findViewById(R.id.chat_get_ivHead);
            tvName = (TextView) convertView.findViewById(R.id.chat_get_tvName);
        }
    }

    /**
     * 发送消息holder类
     */
    class SendViewHolder {
        TextView tvSendTime;
        //发送状态
        ImageButton ivWarning;
        ProgressBar sendProgress;

        TextView txtContent;
        LinearLayout llTxtRoot;

        RelativeLayout rlVideoRoot;
        ImageView ivVideoImage;
        ImageView ivVideoPlay;
        TextView tvVideoTime;

        RelativeLayout rlImageRoot;
        ImageView ivImage;

        RelativeLayout rlVoice;
        LinearLayout llVoiceRoot;
        ImageView ivVoiceIcon;
        TextView tvVoiceTime;

        TextView tvWebTitle;
        LinearLayout llWebRoot;
        ImageView ivWebImage;

        CircleImageView ivHead;

        public SendViewHolder(View convertView) {
            tvSendTime = (TextView) convertView.findViewById(R.id.chat_send_time);
            // The warning button may be absent from the layout, which is why sendMessage
            // null-checks it before each use.
            ivWarning = (ImageButton) convertView.findViewById(R.id.chat_send_ibWarning);
            sendProgress = (ProgressBar) convertView.findViewById(R.id.chat_send_progress);

            txtContent = (TextView) convertView.findViewById(R.id.chat_send_txtAndEmoji);
            llTxtRoot = (LinearLayout) convertView.findViewById(R.id.chat_send_llTxtRoot);

            rlVideoRoot = (RelativeLayout) convertView.findViewById(R.id.chat_send_rlVideoRoot);
            ivVideoImage = (ImageView) convertView.findViewById(R.id.chat_send_ivVideoImage);
            ivVideoPlay = (ImageView) convertView.findViewById(R.id.chat_send_ivVideoPlay);
            tvVideoTime = (TextView) convertView.findViewById(R.id.chat_send_tvVideoTime);

            rlImageRoot = (RelativeLayout) convertView.findViewById(R.id.chat_send_rlImageRoot);
            ivImage = (ImageView) convertView.findViewById(R.id.chat_send_ivImage);

            rlVoice = (RelativeLayout) convertView.findViewById(R.id.chat_send_rlVoice);
            llVoiceRoot = (LinearLayout) convertView.findViewById(R.id.chat_send_llVoiceRoot);
            ivVoiceIcon = (ImageView) convertView.findViewById(R.id.chat_ivVoiceIcon);
            tvVoiceTime = (TextView) convertView.findViewById(R.id.chat_send_tvVoiceTime);

            tvWebTitle = (TextView) convertView.findViewById(R.id.chat_send_tvWebTitle);
            llWebRoot = (LinearLayout) convertView.findViewById(R.id.chat_send_llWebRoot);
            ivWebImage = (ImageView) convertView.findViewById(R.id.chat_send_ivWebImage);

            ivHead = (CircleImageView) convertView.findViewById(R.id.chat_send_ivHead);
        }
    }

    /**
     * 消息类型接口
     */
    public interface IMsgViewType {
        //发送、接收、提示、信息
        int VIEW_SEND = 0;
        /**
         * Values 0 to 3 index the row layouts and must stay below getViewTypeCount.
         */
        int VIEW_GET = 1;
        int VIEW_TIP = 2;
        int VIEW_NEWS = 3;
    }

    /**
     * 调整聊天长度
     *
     * @param view
     * @param recordTime
     */
    private void setVoiceLength(View view, int recordTime) {
        LinearLayout.LayoutParams lp;
        // The cast requires the voice bubble's parent to be a LinearLayout; another parent type
        // throws ClassCastException.
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Zero or negative lengths get the 70 dp minimum, and positive lengths add one dp per
        // second, so a 10 second clip is 80 dp wide before conversion to pixels.
        if (recordTime <= 0) {
            lp.width = DisplayUtil.dip2px(ctx, 70);
        } else {
            lp.width = DisplayUtil.dip2px(ctx, 70 + recordTime);
        }
        view.setLayoutParams(lp);
    }

    /**
     * 接收语音点击
     *
     * @param voiceClickListener
     */
    public void setVoiceClickListener(View.OnClickListener voiceClickListener) {
        // Must be set before voice rows are first drawn, since each bind copies the current value
        // onto the row.
        this.voiceClickListener = voiceClickListener;
    }

    /**
     * set data
     *
     * @param data
     */
    public void setData(List<TeamMessage> data) {
        // Mutates the list given to the constructor, which the caller may still hold; because
        // clear runs first, data must be a different list object or the result is empty.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 调整图片尺寸
     *
     * @param view
     * @param data
     */
    private void setImageParams(View view, MessageBean data) {
        // Both dimensions must be decimal integers in the message body; otherwise parseInt throws
        // out of getView.
        String imgW = data.getImgW();
        String imgH = data.getImgH();
        Log.i(TAG, "sendMessage: 图片宽高：" + imgW + "  " + imgH);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int imgWInt = Integer.parseInt(imgW);
        int imgHInt = Integer.parseInt(imgH);
        // Fixed width is 15% of QEApp.HEIGHT, and the height keeps the source aspect ratio.
        // Example: with HEIGHT 1920 and a 600x400 image, cng is 288 and height is 288 / 600 * 400
        // = 192.
        float cng = QEApp.HEIGHT * size;
        layoutParams.width = (int) cng;
        // The division runs in float because cng is a float, so small images are scaled up without
        // integer truncation before the final cast.
        layoutParams.height = (int) (cng / imgWInt * imgHInt);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same sizing as setImageParams, but it casts to RelativeLayout.LayoutParams, so it only fits
     * views inside a RelativeLayout such as the video thumbnail.
     */
    private void setImageParams1(ImageView imageView, MessageBean data) {
        String imgW = data.getImgW();
        String imgH = data.getImgH();
        Log.i(TAG, "sendMessage: 图片宽高：" + imgW + "  " + imgH);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int imgWInt = Integer.parseInt(imgW);
        int imgHInt = Integer.parseInt(imgH);
        float cng = QEApp.HEIGHT * size;
        layoutParams.width = (int) cng;
        layoutParams.height = (int) (cng / imgWInt * imgHInt);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 下载图片
     */
    private void downImage(TeamMessage msgEmp, ImageView imageView, MessageBean data) {

        // A path that is empty or the literal text "null" counts as no local file.
        if (!TextUtils.isEmpty(msgEmp.getLocalImg()) && !"null".equals(msgEmp.getLocalImg())) {
            File file = new File(msgEmp.getLocalImg());
            // When the local file is gone the image is shown from the network and downloaded
            // again; when it exists it is shown straight from disk.
            if (!file.exists()) {
                // The remote URL with the !350x350 suffix is what gets displayed, while the
                // download below fetches the unsuffixed URL.
                String imgUrl = data.getImgUrl() + "!350x350";
                MyGlide.displayImageToChat(ctx, imageView, imgUrl);

                // Naming the file by the MD5 of its URL gives the same URL the same path, so a
                // repeated download lands on the same file.
                String m5d5 = MD5.string2MD5(data.getImgUrl());
                String newPath = FileManager.privateImagePath + m5d5 + ".jpg";
                // On success the message's local path is set and saved through
                // teamMsgDB.updateLocalVideo; later binds then find the file and skip the network.
                // Failures are only logged.
                HttpUrlHelper.downloadFile(ctx, data.getImgUrl(), newPath, new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File file) {
                        LogUtils.i(TAG, "onFinish: 下载图片成功   " + file);
                        teamMsgDB.open();
                        msgEmp.setLocalImg(file.getAbsolutePath());
                        teamMsgDB.updateLocalVideo(msgEmp);
                        teamMsgDB.close();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        LogUtils.i(TAG, "onFinish: 下载图片失败   " + error_msg);
                    }
                });
            } else {
                MyGlide.displayImageToChat(ctx, imageView, msgEmp.getLocalImg());
            }
        } else {
            // Messages with no local path take the same display-then-download route as a missing
            // file.
            String imgUrl = data.getImgUrl() + "!350x350";
            MyGlide.displayImageToChat(ctx, imageView, imgUrl);

            String m5d5 = MD5.string2MD5(data.getImgUrl());
            String newPath = FileManager.privateImagePath + m5d5 + ".jpg";
            HttpUrlHelper.downloadFile(ctx, data.getImgUrl(), newPath, new DownloadResponseHandler() {
                @Override
                public void onFinish(File file) {
                    LogUtils.i(TAG, "onFinish: 下载图片成功   " + file);
                    teamMsgDB.open();
                    msgEmp.setLocalImg(file.getAbsolutePath());
                    teamMsgDB.updateLocalVideo(msgEmp);
                    teamMsgDB.close();
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {
                }

                @Override
                public void onFailure(String error_msg) {
                    LogUtils.i(TAG, "onFinish: 下载图片失败   " + error_msg);
                }
            });
        }
    }

    /**
     * 下载视频
     */
    private void downVideo(TeamMessage msgEmp, MessageBean data) {
        // Video downloads start only when there is no usable local path or the file at it is gone;
        // an existing file is left alone and nothing is displayed here.
        if (!TextUtils.isEmpty(msgEmp.getLocalVideo()) && !"null".equals(msgEmp.getLocalVideo())) {
            File file = new File(msgEmp.getLocalVideo());
            if (!file.exists()) {
                // A stored path whose file was deleted is replaced by a new file under
                // FileManager.privateVideoPath, named by the MD5 of the video URL.
                String m5d5 = MD5.string2MD5(data.getVideoUrl());
                String newPath = FileManager.privateVideoPath + m5d5 + ".mp4";
                HttpUrlHelper.downloadFile(ctx, data.getVideoUrl(), newPath, new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File file) {
                        LogUtils.i(TAG, "onFinish: 下载视频成功   " + file);
                        teamMsgDB.open();
                        msgEmp.setLocalVideo(file.getAbsolutePath());
                        teamMsgDB.updateLocalVideo(msgEmp);
                        teamMsgDB.close();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        LogUtils.i(TAG, "onFinish: 下载视频失败   " + error_msg);
                    }
                });
            }
        } else {
            // Messages with no local path save the video under FileManager.privateImagePath with
            // an .mp4 name, and the success callback stores that path on the message and in the
            // database.
            String m5d5 = MD5.string2MD5(data.getVideoUrl());
            String newPath = FileManager.privateImagePath + m5d5 + ".mp4";
            HttpUrlHelper.downloadFile(ctx, data.getVideoUrl(), newPath, new DownloadResponseHandler() {
                @Override
                public void onFinish(File file) {
                    LogUtils.i(TAG, "onFinish: 下载视频成功   " + file);
                    teamMsgDB.open();
                    msgEmp.setLocalVideo(file.getAbsolutePath());
                    teamMsgDB.updateLocalVideo(msgEmp);
                    teamMsgDB.close();
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {
                }

                @Override
                public void onFailure(String error_msg) {
                    LogUtils.i(TAG, "onFinish: 下载视频失败   " + error_msg);
                }
            });
        }
    }
}
