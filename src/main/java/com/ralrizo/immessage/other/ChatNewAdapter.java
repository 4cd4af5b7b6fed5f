/*
 * Feeds a ListView with chat messages, rendering each as one of four row kinds: own bubble, the
 * other party's bubble, a centred tip line, or an article card. getItemViewType picks the kind,
 * getView inflates or reuses a holder for it, and sendMessage or receiveMessage then parses the
 * message body with fastjson into a MessageBean. Its messageType string chooses which of five
 * sub-layouts (text, image, video, voice, web) is shown. Missing image and video files are
 * downloaded in the background, and each finished download writes the local path back into the
 * message and through EmpMsgDB, so later renders use the local file.
 */
package com.ralrizo.immessage.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.manger.FileManager;
import com.ralrizo.view.LoadingCircleView;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.ImageViewActivity;
import com.pelrolio.palmtop.activity.WebActivity;
import com.pelrolio.palmtop.activity.chat.video.DisplayUtil;
import com.pelrolio.palmtop.activity.chat.video.VideoPlayActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.okhttp.response.DownloadResponseHandler;
import com.pelrolio.palmtop.utils.DateUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.MD5;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的适配器
 * <p>
 * 消息UI模板分为：图片样式、视频样式、语音样式、链接网页样式、文字+表情样式
 * <p>
 * 发送状态：
 * 成功，失败，正在发送
 * 1     2      5
 * 失败时显示 ivWarning，单击重发
 */
public class ChatNewAdapter extends BaseAdapter {

    /**
     * Log tag for the image and download log lines; several other log calls pass the same text as
     * a literal.
     */
    private final String TAG = "ChatNewAdapter";

    /**
     * Used for inflating, Glide loads, string lookups and starting activities, including
     * startActivityForResult from HeadClick.
     */
    private BaseActivity ctx;
    /**
     * Backing data, held by reference rather than copied; setData clears and refills this same
     * instance, and ImageItemClick passes the whole list to the image viewer.
     */
    private ArrayList<EmpMessage> list;
    private LayoutInflater inflater;
    /**
     * Scratch slot written by getItemViewType; getView reads it in the tip branch, where it still
     * holds the message for the position being rendered, because getItemViewType was just called
     * for that position.
     */
    private EmpMessage mMsgEmp;
    /**
     * The same object as ctx, cast once in the constructor, so the constructor throws
     * ClassCastException unless ctx is a ChatNewActivity.
     */
    private ChatNewActivity activity;
    /**
     * The chat partner: supplies the received-bubble avatar and name, the recall tip text, and the
     * id string passed to every ItemLongClick.
     */
    private FriendInfo friendInfo;
    private User my;//当前登录用户的信息
    //构造时创建一个EmpDB的实例
    private EmpMsgDB empMsgDB;
    //语音按钮的单击事件
    private View.OnClickListener voiceClickListener;

    /**
     * 设置语音按钮的单击事件
     */
    public void setVoiceClickListener(View.OnClickListener voiceClickListener) {
        // The listener is attached to every voice bubble, and each bubble's tag holds its list
        // position, so it can tell which message was tapped; set it before the list is first
        // drawn, since rows only pick it up when rendered.
        this.voiceClickListener = voiceClickListener;
    }

    /**
     * 初始化数据
     *
     * @param ctx        context
     * @param list       list
     * @param friendInfo frendInfo
     * @param my         当前登录用户的信息
     */
    public ChatNewAdapter(BaseActivity ctx, ArrayList<EmpMessage> list, FriendInfo friendInfo, User my) {
        this.ctx = ctx;
        this.list = list;
        inflater = LayoutInflater.from(ctx);
        this.my = my;
        this.friendInfo = friendInfo;
        // Kept separately so methods can call ChatNewActivity members without casting ctx each
        // time.
        activity = (ChatNewActivity) ctx;
        //创建EmpDB的实例
        empMsgDB = new EmpMsgDB();
    }

    @Override
    public int getCount() {
        // The row count follows the shared list directly, so a caller that changes that list must
        // call notifyDataSetChanged itself.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with a message when the list is
        // reordered.
        return i;
    }

    /**
     * 返回type数
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of IMsgViewType constants (0 to 3), because ListView recycles
        // views per type index and needs every getItemViewType result below this count.
        return 4;
    }

    /**
     * @param position 位置
     * @return 0 发送——view，1 接收——view，2 提示——view，3 公众号——view
     */
    @Override
    public int getItemViewType(int position) {
        //取当前位置的消息
        mMsgEmp = list.get(position);
        // Because && binds tighter than ||, this reads (msgType is 6) or (status is 4); the status
        // check runs even when msgType is null, and status 4 is the recall case that getView turns
        // into a recall notice.
        if (mMsgEmp.getMsgType() != null && mMsgEmp.getMsgType() == 6 || mMsgEmp.getStatus() == 4) {
            return IMsgViewType.VIEW_TIP;
        }
        //公众号消息
        if (mMsgEmp != null && mMsgEmp.getMsgType() != null) {
            // Type 8 messages render as the article card; this check comes after the tip check, so
            // a recalled type-8 message still shows as a tip.
            if (mMsgEmp.getMsgType() == 8) {
                return IMsgViewType.VIEW_NEWS;
            }
        }
        // Every other message is a bubble, placed on the sender side by isMe; for example, msgType
        // 1 with isMe false gives VIEW_GET.
        if (mMsgEmp != null) {
            if (mMsgEmp.isMe()) {
                return IMsgViewType.VIEW_SEND;// 是自己发送，进立即入发送视图
            } else {
                return IMsgViewType.VIEW_GET; // 是对方发送，进立即入接受视图
            }
        }
        return IMsgViewType.VIEW_SEND;// 是自己发送，进立即入发送视图
    }

    /**
     * 按消息的视图类型取得对应的holder并渲染数据：
     * 发送区（自己）、接收区（对方）、提示（撤回消息）、公众号消息
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching this row's type is filled below; the other three stay null and
        // are not touched.
        SendViewHolder sendViewHolder = null;
        GetViewHolder getViewHolder = null;
        TipViewHolder tipViewHolder = null;
        NewsViewHolder newsHolder = null;
        // Captured as final so the click listeners created below still refer to this row's message
        // after the view is recycled.
        final EmpMessage msg = list.get(position);
        // A fresh row gets its layout inflated and a holder stored in its tag; a recycled row
        // already belongs to the same type, because ListView reuses views per type, so the tag
        // cast in the else branch matches.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case IMsgViewType.VIEW_SEND:
                    convertView = inflater.inflate(R.layout.chat_item_send_new, parent, false);
                    sendViewHolder = new SendViewHolder(convertView);
                    convertView.setTag(sendViewHolder);
                    break;
                case IMsgViewType.VIEW_GET:
                    convertView = inflater.inflate(R.layout.chat_item_get_new, parent, false);
                    getViewHolder = new GetViewHolder(convertView);
                    convertView.setTag(getViewHolder);
                    break;
                case IMsgViewType.VIEW_TIP:
                    convertView = inflater.inflate(R.layout.chat_item_tip, parent, false);
                    tipViewHolder = new TipViewHolder(convertView);
                    convertView.setTag(tipViewHolder);
                    break;
                case IMsgViewType.VIEW_NEWS:
                    convertView = inflater.inflate(R.layout.chat_item_news, parent, false);
                    newsHolder = new NewsViewHolder(convertView);
                    convertView.setTag(newsHolder);
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case IMsgViewType.VIEW_SEND:
                    sendViewHolder = (SendViewHolder) convertView.getTag();
                    break;
                case IMsgViewType.VIEW_GET:
                    getViewHolder = (GetViewHolder) convertView.getTag();
                    break;
                case IMsgViewType.VIEW_TIP:
                    tipViewHolder = (TipViewHolder) convertView.getTag();
                    break;
                case IMsgViewType.VIEW_NEWS:
                    newsHolder = (NewsViewHolder) convertView.getTag();
                    break;
            }
        }
        //接收？或者发送？根据当前消息，进决定在哪个消息ui框体进行渲染数据
        switch (getItemViewType(position)) {
            // Each case hands the holder found above to its renderer; the holder always matches
            // the case, since the type comes from the same getItemViewType call.
            case IMsgViewType.VIEW_SEND:
                if (msg != null) {
                    LogUtils.i("ChatNewAdapter", "发送的消息----私聊：" + "getView: " + msg.toString());
                    sendMessage(convertView, msg, sendViewHolder, position);
                }
                break;
            case IMsgViewType.VIEW_GET:
                LogUtils.i("ChatNewAdapter", "接收的消息---私聊：" + "getView: " + msg.toString());
                if (msg != null) {
                    receiveMessage(msg, getViewHolder, position);
                }
                break;
            case IMsgViewType.VIEW_TIP:
                // Status 4 shows a recall notice worded by sender: the own-message text for isMe,
                // otherwise the friend's name followed by the recall string.
                if (mMsgEmp.getStatus() == 4) {
                    if (msg.isMe()) {
                        tipViewHolder.tip.setText(ctx.getString(R.string.you_recall_a_message));
                        // Overwrites the in-memory message body with the notice text, so anything
                        // that later reads getMsg from this item sees the notice, not the recalled
                        // content.
                        mMsgEmp.setMsg(tipViewHolder.tip.getText() + "");
                    } else {
                        tipViewHolder.tip.setText(friendInfo.getFriendName() + ctx.getString(R.string.recall_a_message));
                        mMsgEmp.setMsg(tipViewHolder.tip.getText() + "");
                    }
                } else {
                    // Type-6 tips show the stored message text as it is.
                    tipViewHolder.tip.setText(msg.getMsg());
                }
                // The timestamp row appears only on messages flagged isShowTime; DateUtil formats
                // sendTime for display.
                if (msg.isShowTime()) {
                    tipViewHolder.tipTime.setText(DateUtil.getDateStr(ctx, msg.getSendTime()));
                    tipViewHolder.tipTime.setVisibility(View.VISIBLE);
                } else {
                    tipViewHolder.tipTime.setVisibility(View.GONE);
                }
                break;
            case IMsgViewType.VIEW_NEWS:
                if (msg.isShowTime()) {
                    String dateStr = DateUtil.getDateStr(ctx, msg.getSendTime());
                    newsHolder.tvNewsTime.setText("" + dateStr);
                    newsHolder.tvNewsTime.setVisibility(View.VISIBLE);
                } else {
                    newsHolder.tvNewsTime.setVisibility(View.GONE);
                }
                LogUtils.i(TAG, "getView: 公众号消息 " + msg.toString());
                // For article messages the cover comes from the localImg field and the link from
                // the localVideo field, not from a parsed MessageBean.
                MyGlide.displayImage(ctx, newsHolder.ivNewsCover, msg.getLocalImg());
                newsHolder.llNewsRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored im token is appended as a query parameter, so the stored link
                        // must already contain a query string for the "&" to join it correctly.
                        String imtoken = PreferencesUtils.getFieldStringValue("imtoken");
                        String url = msg.getLocalVideo() + "&token=" + imtoken;
                        WebActivity.startActivity(ctx, url, ctx.getString(R.string.service_title));
                    }
                });
                newsHolder.tvNewsTitle.setText("" + msg.getMsg());
                // Same long-press handler as the bubbles, but with 2 as the fourth argument where
                // bubbles pass 0.
                newsHolder.llNewsRoot.setOnLongClickListener(new ItemLongClick(ctx, msg, friendInfo.getFriendImid() + "", 2, position));
                break;
        }
        return convertView;
    }

    /**
     * 发送聊天消息
     *
     * @param convertView   convertView
     * @param msg           msg
     * @param holder        holder
     * @param position      position
     */
    private void sendMessage(View convertView, final EmpMessage msg, SendViewHolder holder, final int position) {

        //设置消息的发送时间
        if (msg.isShowTime()) {
            // Same timestamp rule as the tip and article rows.
            holder.tvSendTime.setText(DateUtil.getDateStr(ctx, msg.getSendTime()));
            holder.tvSendTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvSendTime.setVisibility(View.GONE);
        }
        //发送消息人的头像
        MyGlide.displayImageUserHead(ctx, holder.ivHead, my.getEmpHead());
        // The body is a JSON string; if parsing throws, bean stays null and none of the five
        // content layouts is touched below, so the row shows only time, avatar and status.
        String msgText = msg.getMsg();
        MessageBean bean = null;
        try {
            bean = JSON.parseObject(msgText, MessageBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 根据消息的发送状态
        // 1为发送成功，2为发送失败，5为正在发送
        if (msg.getStatus() == 2) {
            // Status 2 (failed) shows the warning button and hides the spinner; the null check
            // allows a layout without the warning button.
            if (holder.ivWarning != null) {
                holder.ivWarning.setVisibility(View.VISIBLE);
                holder.sendProgress.setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        } else {
            if (holder.ivWarning != null) {
                holder.ivWarning.setVisibility(View.INVISIBLE);
            }
        }
        // Status 5 (sending) shows the spinner until 30 seconds have passed since sendTime, then
        // marks the message failed.
        if (msg.getStatus() == 5) {
            holder.sendProgress.setVisibility(View.VISIBLE);
            long currentTimeMillis = System.currentTimeMillis();
            // Example: sendTime 1,000,000 ms and now 1,031,000 ms gives 31,000 > 30,000, so the
            // message becomes status 2, is saved, and the list redraws with the warning icon.
            if ((currentTimeMillis - msg.getSendTime()) > 30 * 1000) {
                holder.sendProgress.setVisibility(View.INVISIBLE);
                msg.setStatus(2);
                // A separate EmpMsgDB instance is used for the status update instead of the
                // empMsgDB field.
                EmpMsgDB dbHelper = new EmpMsgDB();
                dbHelper.updateMsgStatus(msg);
                notifyDataSetChanged();
            }
            LogUtils.i(TAG, "getView: 当前系统时间：" + currentTimeMillis + "  发送消息时间：" + msg.getSendTime());
        } else if (msg.getStatus() == 1) {
            // Status 1 (sent) only hides the spinner; other status values leave both indicators as
            // they were.
            holder.sendProgress.setVisibility(View.INVISIBLE);
        }
        //重发图标单击事件的处理
        if (holder.ivWarning != null) {
            // Tapping the warning icon opens RepeatMessageDialog for this message; ctx is cast to
            // ChatNewActivity for the dialog's context.
            holder.ivWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatNewActivity mContext = (ChatNewActivity) ctx;
                    //弹出重发消息的对话框
                    RepeatMessageDialog repeatMessageDialog = new RepeatMessageDialog(mContext, msg, 257);
                    repeatMessageDialog.showDialog();
                }
            });
        }
        if (bean != null) {
            // messageType values: "1" text with emoji, "2" image, "3" video, "4" voice, "5" web
            // link; each case shows its own layout and hides the other four, because recycled rows
            // may still show a previous message's layout.
            switch (bean.getMessageType()) {
                case "1":
                    holder.rlImageRoot.setVisibility(View.GONE);
                    holder.llWebRoot.setVisibility(View.GONE);
                    holder.llVoiceRoot.setVisibility(View.GONE);
                    holder.rlVideoRoot.setVisibility(View.GONE);
                    holder.llTxtRoot.setVisibility(View.VISIBLE);
                    try {
                        // ExpressionUtil turns emoji codes in the text into images inside a
                        // SpannableString, using 14 as the size argument; any exception leaves the
                        // previous text in the recycled view.
                        SpannableString ss = ExpressionUtil.getExpressionString(ctx, bean.getMessage(), 14);
                        holder.txtContent.setText(ss);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.txtContent.setOnLongClickListener(new ItemLongClick(ctx, msg,
                            friendInfo.getFriendImid() + "", 0, position));
                    break;
                case "2":
                    holder.rlImageRoot.setVisibility(View.VISIBLE);
                    holder.llWebRoot.setVisibility(View.GONE);
                    holder.llVoiceRoot.setVisibility(View.GONE);
                    holder.rlVideoRoot.setVisibility(View.GONE);
                    holder.llTxtRoot.setVisibility(View.GONE);
                    // Sizes the image view from the width and height stored in the bean before
                    // loading, so the bubble has its final size while the picture arrives.
                    setImageParams(holder.ivImage, bean);

                    // A stored local path is used only if that file still exists; a missing or
                    // empty path goes to downImage, which shows the remote thumbnail and fetches
                    // the original.
                    if (!TextUtils.isEmpty(msg.getLocalImg())) {
                        File lovalImg = new File(msg.getLocalImg());
                        if (lovalImg.exists()) {
                            MyGlide.displayImageToChat(ctx, holder.ivImage, msg.getLocalImg());
                        } else {
                            downImage(msg, holder.ivImage, bean);
                        }
                    } else {
                        downImage(msg, holder.ivImage, bean);
                    }
                    // Tapping opens the full-size viewer through ImageItemClick; long press uses
                    // the shared ItemLongClick with 0.
                    holder.rlImageRoot.setOnClickListener(new ImageItemClick(msg));
                    holder.rlImageRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                            friendInfo.getFriendImid() + "", 0, position));
                    break;
                case "3":
                    holder.rlVideoRoot.setVisibility(View.VISIBLE);
                    holder.rlImageRoot.setVisibility(View.GONE);
                    holder.llWebRoot.setVisibility(View.GONE);
                    holder.llVoiceRoot.setVisibility(View.GONE);
                    holder.llTxtRoot.setVisibility(View.GONE);
                    // The video frame gets the scaled size, and the cover image inside it is sized
                    // the same way through setImageParams1, which casts to RelativeLayout params.
                    setImageParams(holder.rlVideoRoot, bean);
                    setImageParams1(holder.ivVideoImage, bean);
                    // downImage uses the bean's imgUrl as the cover, and downVideo fetches the
                    // video file only when no local copy is recorded or the recorded file is gone.
                    downImage(msg, holder.ivVideoImage, bean);
                    downVideo(msg, bean);
                    if (bean != null) {
                        try {
                            if (!TextUtils.isEmpty(bean.getVideoTime())) {
                                // videoTime is a whole number of seconds as a string; a
                                // non-numeric value is caught and leaves the previous duration
                                // text in place.
                                String timeStrBySecond = DateUtil.getTimeStrBySecond(Integer.parseInt(bean.getVideoTime()));
                                holder.tvVideoTime.setText("" + timeStrBySecond);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    holder.rlVideoRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A sent video plays only from a recorded local path; with no path
                            // recorded, tapping does nothing.
                            if (!TextUtils.isEmpty(msg.getLocalVideo())) {
                                Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                intent.putExtra("path", msg.getLocalVideo());
                                ctx.startActivity(intent);
                            }
                        }
                    });
                    holder.rlVideoRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                            friendInfo.getFriendImid() + "", 0, position));
                    break;
                case "4":
                    holder.llVoiceRoot.setVisibility(View.VISIBLE);
                    holder.rlImageRoot.setVisibility(View.GONE);
                    holder.llWebRoot.setVisibility(View.GONE);
                    holder.rlVideoRoot.setVisibility(View.GONE);
                    holder.llTxtRoot.setVisibility(View.GONE);
                    // Stays 0 when neither source gives a number; setVoiceLength then uses its 70
                    // dp minimum.
                    int voiceTime = 0;
                    // The message's own voiceTime field wins; an empty value or the literal text
                    // "null" falls back to the duration inside the MessageBean.
                    if (TextUtils.isEmpty(msg.getVoiceTime()) || "null".equals(msg.getVoiceTime())) {
                        //如果系统库中没有，取MessageBean中的
                        try {
                            if (!TextUtils.isEmpty(bean.getVoiceTime())) {
                                try {
                                    voiceTime = Integer.parseInt(bean.getVoiceTime());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            voiceTime = Integer.parseInt(msg.getVoiceTime());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Shows the parsed number, not the raw string, so a bad value is shown as 0.
                    holder.tvVoiceTime.setText("" + voiceTime);
                    setVoiceLength(holder.rlVoice, voiceTime);
                    // The position in the tag is how the shared voiceClickListener finds the
                    // tapped message.
                    holder.rlVoice.setTag(position);
                    holder.rlVoice.setOnClickListener(voiceClickListener);
                    holder.rlVoice.setOnLongClickListener(new ItemLongClick(ctx, msg,
                            friendInfo.getFriendImid() + "", 0, position));
                    break;
                case "5":
                    holder.rlImageRoot.setVisibility(View.GONE);
                    holder.llWebRoot.setVisibility(View.VISIBLE);
                    holder.llVoiceRoot.setVisibility(View.GONE);
                    holder.rlVideoRoot.setVisibility(View.GONE);
                    holder.llTxtRoot.setVisibility(View.GONE);
                    String webImageUrl = bean.getWebImageUrl();
                    String webVideoUrl = bean.getWebVideoUrl();
                    String webTitle = bean.getWebTitle();
                    final String webUrl = bean.getWebUrl();
                    holder.tvWebTitle.setText("" + webTitle);
                    holder.tvWebTitle.setText("" + webTitle);
                    // A preview image URL wins; otherwise Glide loads the video URL as a bitmap so
                    // a frame stands in as the preview; with neither, the image view keeps what it
                    // had.
                    if (!TextUtils.isEmpty(webImageUrl)) {
                        MyGlide.displayImage(ctx, holder.ivWebImage, webImageUrl);
                    } else if (!TextUtils.isEmpty(webVideoUrl)) {
                        Glide.with(ctx).asBitmap().load(webVideoUrl).into(holder.ivWebImage);
                    }
                    holder.llWebRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String imtoken = PreferencesUtils.getFieldStringValue("imtoken");
                            // Sent web cards add the stored im token to the URL before opening it;
                            // received cards open the URL unchanged.
                            String url = webUrl + "&token=" + imtoken;
                            WebActivity.startActivity(ctx, url, ctx.getString(R.string.service_title));
                        }
                    });
                    holder.llWebRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                            friendInfo.getFriendImid() + "", 0, position));
                    break;
            }
        }
        // true makes HeadClick open the current user's own profile.
        holder.ivHead.setOnClickListener(new HeadClick(true));
    }


    /**
     * 设置  语音的长度
     */
    private void setVoiceLength(View rlVoice, int voiceTime) {
        // The cast requires the voice bubble's parent to be a LinearLayout; any other parent makes
        // this throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVoice.getLayoutParams();
        // The width grows one dp per second above a 70 dp base, for example 10 seconds gives 80 dp
        // before dip2px converts it to pixels; zero or negative durations keep 70 dp.
        if (voiceTime <= 0) {
            layoutParams.width = DisplayUtil.dip2px(ctx, 70);
        } else {
            layoutParams.width = DisplayUtil.dip2px(ctx, 70 + voiceTime);
        }
        rlVoice.setLayoutParams(layoutParams);
    }


    /**
     * 接收对方发送过来的消息
     * 1 txt，2 image，3 video，4 voice，5 web
     */
    private void receiveMessage(final EmpMessage msg, GetViewHolder holder, final int position) {

        //设置消息发送时间
        if (msg.isShowTime()) {
            // Received rows keep the same timestamp rule as sent rows.
            holder.tvSendTime.setText(DateUtil.getDateStr(ctx, msg.getSendTime()));
            holder.tvSendTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvSendTime.setVisibility(View.GONE);
        }
        //对方的头像
        MyGlide.displayImageUserHead(ctx, holder.ivHead, friendInfo.getFriendHead());
        // Rows from a friend with no name show the fixed "未命名" (unnamed) label.
        if (!TextUtils.isEmpty(friendInfo.getFriendName())) {
            holder.tvName.setText(friendInfo.getFriendName());
        } else {
            holder.tvName.setText("未命名");
        }
        String msgText = msg.getMsg();
        MessageBean bean = null;
        try {
            // Unlike sendMessage, this catches every exception type, so any parse failure lands in
            // the fallback below.
            bean = JSON.parseObject(msgText, MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no usable bean or no messageType, the row falls back to the text layout with
        // ExpressionUtil's custom content, and the early return means the avatar click is not set
        // for this row.
        if (bean == null || bean.getMessageType() == null) {
            holder.rlImageRoot.setVisibility(View.GONE);
            holder.llWebRoot.setVisibility(View.GONE);
            holder.llVoiceRoot.setVisibility(View.GONE);
            holder.rlVideoRoot.setVisibility(View.GONE);
            holder.llTxtRoot.setVisibility(View.VISIBLE);
            holder.txtContent.setText(ExpressionUtil.getCustomContent());
            return;
        }

        switch (bean.getMessageType()) {
            case "1":
                holder.rlImageRoot.setVisibility(View.GONE);
                holder.llWebRoot.setVisibility(View.GONE);
                holder.llVoiceRoot.setVisibility(View.GONE);
                holder.rlVideoRoot.setVisibility(View.GONE);
                holder.llTxtRoot.setVisibility(View.VISIBLE);
                try {
                    SpannableString ss = ExpressionUtil.getExpressionString(ctx, bean.getMessage(), 14);
                    holder.txtContent.setText(ss);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.txtContent.setOnLongClickListener(new ItemLongClick(ctx, msg,
                        friendInfo.getFriendImid() + "", 0, position));
                break;
            case "2":
                holder.rlImageRoot.setVisibility(View.VISIBLE);
                holder.llWebRoot.setVisibility(View.GONE);
                holder.llVoiceRoot.setVisibility(View.GONE);
                holder.rlVideoRoot.setVisibility(View.GONE);
                holder.llTxtRoot.setVisibility(View.GONE);
                setImageParams(holder.ivImage, bean);
                // Marks the in-memory message as type 2 whenever a received image is drawn; the
                // change is not saved here.
                msg.setMsgType(2);
                if (!TextUtils.isEmpty(msg.getLocalImg())) {
                    File lovalImg = new File(msg.getLocalImg());
                    if (lovalImg.exists()) {
                        MyGlide.displayImageToChat(ctx, holder.ivImage, msg.getLocalImg());
                    } else {
                        downImage(msg, holder.ivImage, bean);
                    }
                } else {
                    downImage(msg, holder.ivImage, bean);
                }
                holder.rlImageRoot.setOnClickListener(new ImageItemClick(msg));
                holder.rlImageRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                        friendInfo.getFriendImid() + "", 0, position));
                break;
            case "3":
                holder.rlImageRoot.setVisibility(View.GONE);
                holder.llWebRoot.setVisibility(View.GONE);
                holder.llVoiceRoot.setVisibility(View.GONE);
                holder.rlVideoRoot.setVisibility(View.VISIBLE);
                holder.llTxtRoot.setVisibility(View.GONE);
                // Kept final so the play listener can stream from the remote URL when no local
                // file exists.
                final String videoUrl = bean.getVideoUrl();
                setImageParams(holder.rlVideoRoot, bean);
                setImageParams1(holder.ivVideoImage, bean);
                downImage(msg, holder.ivVideoImage, bean);
                downVideo(msg, bean);
                try {
                    if (!TextUtils.isEmpty(bean.getVideoTime())) {
                        String timeStrBySecond = DateUtil.getTimeStrBySecond(Integer.parseInt(bean.getVideoTime()));
                        holder.tvVideoTime.setText("" + timeStrBySecond);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                holder.rlVideoRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playback prefers the downloaded file and otherwise passes the remote
                        // videoUrl as the path, so received videos play before their download
                        // finishes.
                        if (!TextUtils.isEmpty(msg.getLocalVideo())) {
                            File file = new File(msg.getLocalVideo());
                            if (file.exists()) {
                                Intent intent = new Intent(ctx, VideoPlayActivity.class);
                                intent.putExtra("path", msg.getLocalVideo());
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
                holder.rlVideoRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                        friendInfo.getFriendImid() + "", 0, position));
                break;
            case "4":
                holder.rlImageRoot.setVisibility(View.GONE);
                holder.llWebRoot.setVisibility(View.GONE);
                holder.llVoiceRoot.setVisibility(View.VISIBLE);
                holder.rlVideoRoot.setVisibility(View.GONE);
                holder.llTxtRoot.setVisibility(View.GONE);
                // The label shows the bean's raw voiceTime string, while the bubble width below
                // uses its parsed value, which is 0 if parsing fails.
                holder.tvVoiceTime.setText(bean.getVoiceTime());
                // The unread dot shows until the message is marked isVoiceRead; the voice click
                // handler in the activity is where that flag would change.
                if (msg.isVoiceRead()) {
                    holder.ivVoiceRead.setVisibility(View.GONE);
                } else {
                    holder.ivVoiceRead.setVisibility(View.VISIBLE);
                }
                int voiceTime = 0;
                try {
                    // Integer.parseInt throws NumberFormatException on null as well as on
                    // non-numeric text, so both cases leave voiceTime at 0.
                    voiceTime = Integer.parseInt(bean.getVoiceTime());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                setVoiceLength(holder.rlVoice, voiceTime);
                holder.rlVoice.setTag(position);
                holder.rlVoice.setOnClickListener(voiceClickListener);
                holder.rlVoice.setOnLongClickListener(new ItemLongClick(ctx, msg,
                        friendInfo.getFriendImid() + "", 0, position));
                break;
            case "5":
                holder.rlImageRoot.setVisibility(View.GONE);
                holder.llWebRoot.setVisibility(View.VISIBLE);
                holder.llVoiceRoot.setVisibility(View.GONE);
                holder.rlVideoRoot.setVisibility(View.GONE);
                holder.llTxtRoot.setVisibility(View.GONE);
                String webImageUrl = bean.getWebImageUrl();
                String webVideoUrl = bean.getWebVideoUrl();
                String webTitle = bean.getWebTitle();
                final String webUrl = bean.getWebUrl();
                holder.tvWebTitle.setText("" + webTitle);
                if (!TextUtils.isEmpty(webImageUrl)) {
                    MyGlide.displayImage(ctx, holder.ivWebImage, webImageUrl);
                } else if (!TextUtils.isEmpty(webVideoUrl)) {
                    Glide.with(ctx).asBitmap().load(webVideoUrl).into(holder.ivWebImage);
                }
                holder.llWebRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No token is appended for received links.
                        String url = webUrl;
                        WebActivity.startActivity(ctx, url, ctx.getString(R.string.service_title));
                    }
                });
                holder.llWebRoot.setOnLongClickListener(new ItemLongClick(ctx, msg,
                        friendInfo.getFriendImid() + "", 0, position));
                break;
        }
        // false sends the tap to ChatNewActivity.gotoFriendInfoActivity.
        holder.ivHead.setOnClickListener(new HeadClick(false));
    }

    /**
     * 设置  图片展示的宽高
     */
    private void setImageParams(View ivImage, MessageBean bean) {
        // imgW and imgH come as strings from the message JSON and are parsed without a guard, so
        // callers need them to hold integers.
        String imgW = bean.getImgW();
        String imgH = bean.getImgH();
        Log.i(TAG, "sendMessage: 图片宽高：" + imgW + "  " + imgH);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        int imgWidth = Integer.parseInt(imgW);
        int imgHeight = Integer.parseInt(imgH);
        // The width is always 15% of QEApp.HEIGHT, whatever the image size; for example, HEIGHT
        // 1920 gives 288 px.
        float width = 0.15f * QEApp.HEIGHT;
        //宽度固定为屏幕高度的15%，高度按图片比例缩放
        layoutParams.width = (int) width;
        // Float division keeps the aspect ratio: a 600 x 800 image at width 288 gives 288 / 600 *
        // 800 = 384 px high.
        layoutParams.height = (int) (width / imgWidth * imgHeight);
        ivImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置  图片展示的宽高
     */
    private void setImageParams1(ImageView ivImage, MessageBean bean) {
        String imgW = bean.getImgW();
        String imgH = bean.getImgH();
        Log.i(TAG, "sendMessage: 图片宽高：" + imgW + "  " + imgH);
        // Same sizing as setImageParams but for the video cover, which must sit in a
        // RelativeLayout for this cast to succeed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        int imgWidth = Integer.parseInt(imgW);
        int imgHeight = Integer.parseInt(imgH);
        float width = 0.15f * QEApp.HEIGHT;
        //宽度固定为屏幕高度的15%，高度按图片比例缩放
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / imgWidth * imgHeight);
        ivImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置所有聊天集合的数据
     *
     * @param list 聊天数据集合
     */
    public void setData(List<EmpMessage> list) {
        // Clears and refills the list instance held since construction, so the caller's original
        // list also changes, and then redraws.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 下载图片的方法
     */
    private void downImage(final EmpMessage msg, ImageView ivImage, MessageBean messageBean) {
        // The literal text "null" counts as no local image, the same as an empty path.
        if (TextUtils.isEmpty(msg.getLocalImg()) || "null".equals(msg.getLocalImg())) {
            // The "!350x350" suffix asks the image server for a resized copy for the bubble, while
            // the full original is downloaded to disk below.
            String imgUrl = messageBean.getImgUrl() + "!350x350";
            // One specific stored URL gets the "!1000x1000" suffix instead of "!350x350".
            if ("http://cdn.example/images//a745697d6082420c82afceaf89f59a76/da19a04ece55418a9b8e42c4f79deb7f.jpg".equals(messageBean.getImgUrl())) {
                imgUrl = messageBean.getImgUrl() + "!1000x1000";
            }
            MyGlide.displayImageToChat(ctx, ivImage, imgUrl);
            //将原图下载下来
            String name = messageBean.getImgUrl();
            // The file name is the MD5 of the remote URL, so the same image always maps to the
            // same local path.
            String md5FileName = MD5.string2MD5(name);
            String path = FileManager.privateImagePath + md5FileName + ".jpg";
            // The download runs through HttpUrlHelper with a callback; this method returns before
            // the file arrives, and the row keeps showing the remote thumbnail.
            HttpUrlHelper.downloadFile(ctx, messageBean.getImgUrl(), path, new DownloadResponseHandler() {
                @Override
                public void onFinish(File downloadFile) {
                    LogUtils.i(TAG, "onFinish: 下载图片成功   " + downloadFile);
                    // On success the new path is stored on the message object and written through
                    // empMsgDB.updateLocalVideo, opening and closing the shared empMsgDB around
                    // the write.
                    empMsgDB.open();
                    msg.setLocalImg(downloadFile.getAbsolutePath());
                    empMsgDB.updateLocalVideo(msg);
                    empMsgDB.close();
                }

                @Override
                public void onFailure(String error) {
                    // A failed download is only logged; the path stays unset, so the next render
                    // tries again.
                    LogUtils.i(TAG, "onFinish: 下载图片失败   " + error);
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {

                }
            });
        } else {
            // A recorded path whose file was deleted triggers the same thumbnail-and-download
            // sequence as having no path.
            File localImage = new File(msg.getLocalImg());
            if (!localImage.exists()) {
                MyGlide.displayImageToChat(ctx, ivImage, messageBean.getImgUrl() + "!350x350");
                //本地文件不存在，重新下载原图
                String md5FileName = MD5.string2MD5(messageBean.getImgUrl());
                String path = FileManager.privateImagePath + md5FileName + ".jpg";
                HttpUrlHelper.downloadFile(ctx, messageBean.getImgUrl(), path, new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File downloadFile) {
                        LogUtils.i(TAG, "onFinish: 下载图片成功   " + downloadFile);
                        empMsgDB.open();
                        msg.setLocalImg(downloadFile.getAbsolutePath());
                        empMsgDB.updateLocalVideo(msg);
                        empMsgDB.close();
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.i(TAG, "onFinish: 下载图片失败   " + error);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
            } else {
                // Only when the recorded file exists is the image drawn from disk, with no network
                // call.
                MyGlide.displayImageToChat(ctx, ivImage, msg.getLocalImg());
            }
        }
    }

    /**
     * 下载视频的方法
     */
    private void downVideo(final EmpMessage msg, MessageBean messageBean) {
        // As with images, an empty path or the literal "null" means no local copy yet.
        if (TextUtils.isEmpty(msg.getLocalVideo()) || "null".equals(msg.getLocalVideo())) {
            String md5VideoFileName = MD5.string2MD5(messageBean.getVideoUrl());
            // Videos with no recorded path are saved under privateImagePath; the branch below, for
            // a recorded but missing file, uses privateVideoPath.
            String s = FileManager.privateImagePath + md5VideoFileName + ".mp4";
            HttpUrlHelper.downloadFile(ctx, messageBean.getVideoUrl(), s, new DownloadResponseHandler() {
                @Override
                public void onFinish(File downloadFile) {
                    LogUtils.i(TAG, "onFinish: 下载视频成功   " + downloadFile);
                    // The callback replaces the shared empMsgDB field with a new instance before
                    // writing, so later image callbacks use this new instance.
                    empMsgDB = new EmpMsgDB();
                    empMsgDB.open();
                    msg.setLocalVideo(downloadFile.getAbsolutePath());
                    empMsgDB.updateLocalVideo(msg);
                    empMsgDB.close();
                }

                @Override
                public void onFailure(String error) {
                    LogUtils.i(TAG, "onFinish: 下载视频失败   " + error);
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {

                }
            });
        } else {
            File file = new File(msg.getLocalVideo());
            // A recorded path whose file still exists needs no download, so nothing happens in
            // that case.
            if (!file.exists()) {
                String md5VideoFileName = MD5.string2MD5(messageBean.getVideoUrl());
                String s = FileManager.privateVideoPath + md5VideoFileName + ".mp4";
                HttpUrlHelper.downloadFile(ctx, messageBean.getVideoUrl(), s, new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File downloadFile) {
                        LogUtils.i(TAG, "onFinish: 下载视频成功   " + downloadFile);
                        empMsgDB = new EmpMsgDB();
                        empMsgDB.open();
                        msg.setLocalVideo(downloadFile.getAbsolutePath());
                        empMsgDB.updateLocalVideo(msg);
                        empMsgDB.close();
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.i(TAG, "onFinish: 下载视频失败   " + error);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
            }
        }
    }


    /**
     * 显示图片 大图路径
     */
    private class ImageItemClick implements View.OnClickListener {

        /**
         * The message whose image was tapped; the full list is read from the adapter at click
         * time.
         */
        EmpMessage empMessage;

        public ImageItemClick(EmpMessage empMessage) {
            this.empMessage = empMessage;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent();
            i.setClass(ctx, ImageViewActivity.class);
            // Type 0 and imagePath are the extras this screen passes to ImageViewActivity.
            i.putExtra("type", 0);
            // Prefers the local file; otherwise the body is parsed again for imgUrl, and if that
            // fails or has no URL, the intent goes out with no imagePath.
            if (!TextUtils.isEmpty(empMessage.getLocalImg())) {
                File localImage = new File(empMessage.getLocalImg());
                if (localImage.exists()) {
                    i.putExtra("imagePath", empMessage.getLocalImg());
                } else {
                    try {
                        MessageBean messageBean = JSON.parseObject(empMessage.getMsg(), MessageBean.class);
                        if (messageBean != null && messageBean.getImgUrl() != null) {
                            i.putExtra("imagePath", messageBean.getImgUrl());
                        }
                    } catch (Exception e) {
                        // 解析失败时不带图片路径
                    }
                }
            } else {
                try {
                    MessageBean messageBean = JSON.parseObject(empMessage.getMsg(), MessageBean.class);
                    if (messageBean != null && messageBean.getImgUrl() != null) {
                        i.putExtra("imagePath", messageBean.getImgUrl());
                    }
                } catch (Exception e) {
                    // 解析失败时不带图片路径
                }
            }
            // Sends the whole message list as well, so the viewer receives every message along
            // with the tapped image's path.
            i.putExtra("empMessageList", list);
            ctx.startActivity(i);
        }
    }

    /**
     * 头像点击的时候触发
     */
    class HeadClick implements View.OnClickListener {
        /**
         * Chosen by the caller: true for the user's own avatar, false for the chat partner's.
         */
        boolean isMe;

        public HeadClick(boolean isMe) {
            this.isMe = isMe;
        }

        @Override
        public void onClick(View view) {
            ChatNewActivity mContext = (ChatNewActivity) ctx;
            if (isMe) {
                // Builds a FriendInfo from the logged-in user, so the profile screen can show the
                // user as if they were a contact.
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setImId(my.getImId());
                friendInfo.setFriedName("" + my.getEmpName());
                friendInfo.setFriendHead("" + my.getEmpHead());
                friendInfo.setFriendSex("" + my.getEmpSex());
                friendInfo.setFriendImid(my.getImId());
                Intent i = new Intent();
                i.setClass(ctx, FriendInfoActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isMe", true);
                b.putSerializable("friend", friendInfo);
                b.putInt("fromType", 2);
                b.putString("isView", "Y");
                i.putExtras(b);
                // Opens the profile for result with request code 0, so the result comes back to
                // the hosting activity's onActivityResult.
                ctx.startActivityForResult(i, 0);
            } else {
                // The partner's profile is left to the activity, which owns the friend data.
                mContext.gotoFriendInfoActivity();
            }
        }
    }

    /**
     * 消息视图类型：send、get、tip、news
     **/
    public interface IMsgViewType {
        /**
         * The values are the indices returned by getItemViewType and must stay within 0 to 3, to
         * match getViewTypeCount.
         */
        int VIEW_SEND = 0;
        int VIEW_GET = 1;
        int VIEW_TIP = 2;
        int VIEW_NEWS = 3;
    }

    /**
     * =======发送区对应的holder
     */
    class SendViewHolder {
        TextView tvSendTime;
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

        /**
         * Views are looked up once per inflated row and then reused; chat_send_ibWarning may be
         * missing, which the ivWarning null checks allow for.
         */
        public SendViewHolder(View view) {
            tvSendTime = (TextView) view.findViewById(R.id.chat_send_time);
            ivWarning = (ImageButton) view.findViewById(R.id.chat_send_ibWarning);
            sendProgress = (ProgressBar) view.findViewById(R.id.chat_send_progress);
            txtContent = (TextView) view.findViewById(R.id.chat_send_txtAndEmoji);
            llTxtRoot = (LinearLayout) view.findViewById(R.id.chat_send_llTxtRoot);
            rlVideoRoot = (RelativeLayout) view.findViewById(R.id.chat_send_rlVideoRoot);
            ivVideoImage = (ImageView) view.findViewById(R.id.chat_send_ivVideoImage);
            ivVideoPlay = (ImageView) view.findViewById(R.id.chat_send_ivVideoPlay);
            tvVideoTime = (TextView) view.findViewById(R.id.chat_send_tvVideoTime);
            rlImageRoot = (RelativeLayout) view.findViewById(R.id.chat_send_rlImageRoot);
            ivImage = (ImageView) view.findViewById(R.id.chat_send_ivImage);
            rlVoice = (RelativeLayout) view.findViewById(R.id.chat_send_rlVoice);
            llVoiceRoot = (LinearLayout) view.findViewById(R.id.chat_send_llVoiceRoot);
            ivVoiceIcon = (ImageView) view.findViewById(R.id.chat_ivVoiceIcon);
            tvVoiceTime = (TextView) view.findViewById(R.id.chat_send_tvVoiceTime);
            tvWebTitle = (TextView) view.findViewById(R.id.chat_send_tvWebTitle);
            llWebRoot = (LinearLayout) view.findViewById(R.id.chat_send_llWebRoot);
            ivWebImage = (ImageView) view.findViewById(R.id.chat_send_ivWebImage);
            ivHead = (CircleImageView) view.findViewById(R.id.chat_send_ivHead);
        }
    }

    /**
     * =======接收区对应的ViewHolder
     */
    class GetViewHolder {
        /**
         * Mirror of SendViewHolder for the partner's layout, plus the name label, the unread voice
         * dot and a loading circle for video.
         */
        TextView tvSendTime;
        TextView txtContent;
        LinearLayout llTxtRoot;
        RelativeLayout rlVideoRoot;
        ImageView ivVideoImage;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
        LoadingCircleView videoLoading;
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

        public GetViewHolder(View view) {
            tvSendTime = (TextView) view.findViewById(R.id.chat_get_tvGetTime);
            txtContent = (TextView) view.findViewById(R.id.chat_get_tvTxt);
            llTxtRoot = (LinearLayout) view.findViewById(R.id.chat_get_llTxtRoot);
            rlVideoRoot = (RelativeLayout) view.findViewById(R.id.chat_get_rlVideoRoot);
            ivVideoImage = (ImageView) view.findViewById(R.id.chat_get_ivVideoImage);
            ivVideoPlay = (ImageView) view.findViewById(R.id.chat_get_ivVideoPlay);
            tvVideoTime = (TextView) view.findViewById(R.id.chat_get_tvVideoTime);
            videoLoading = (LoadingCircleView) view.findViewById(R.id.chat_get_VideoLoading);
            rlImageRoot = (RelativeLayout) view.findViewById(R.id.chat_get_rlImageRoot);
            ivImage = (ImageView) view.findViewById(R.id.chat_get_ivImage);
            rlVoice = (RelativeLayout) view.findViewById(R.id.chat_get_rlVoice);
            llVoiceRoot = (LinearLayout) view.findViewById(R.id.chat_get_llVoiceRoot);
            // Both bubble layouts use the same chat_ivVoiceIcon id for the voice icon.
            ivVoiceIcon = (ImageView) view.findViewById(R.id.chat_ivVoiceIcon);
            tvVoiceTime = (TextView) view.findViewById(R.id.chat_get_tvVoiceTime);
            ivVoiceRead = (ImageView) view.findViewById(R.id.chat_get_ivVoiceReadIcon);
            tvWebTitle = (TextView) view.findViewById(R.id.chat_get_tvWebTitle);
            llWebRoot = (LinearLayout) view.findViewById(R.id.chat_get_llWebRoot);
            ivWebImage = (ImageView) view.findViewById(R.id.chat_get_ivWebImage);
            ivHead = (CircleImageView) view.findViewById(R.id.chat_get_ivHead);
            tvName = (TextView) view.findViewById(R.id.chat_get_tvName);
        }
    }

    /**
     * 中间消息提示view的holder
     */
    class TipViewHolder {
        /**
         * Centre-line row used for recall notices and type-6 tips; both fields are set on every
         * render.
         */
        TextView tip;
        TextView tipTime;

        public TipViewHolder(View view) {
            tip = (TextView) view.findViewById(R.id.chat_tip);
            tipTime = (TextView) view.findViewById(R.id.chat_tip_time);
        }
    }

    /**
     * 公众号消息viewholder
     */
    class NewsViewHolder {
        /**
         * Card for type-8 messages: the title comes from getMsg, the cover from the localImg
         * field, and the whole root is clickable.
         */
        TextView tvNewsTime;
        TextView tvNewsTitle;
        ImageView ivNewsCover;
        LinearLayout llNewsRoot;

        public NewsViewHolder(View view) {
            tvNewsTime = (TextView) view.findViewById(R.id.chat_news_time);
            tvNewsTitle = (TextView) view.findViewById(R.id.chat_news_title);
            ivNewsCover = (ImageView) view.findViewById(R.id.chat_news_Cover);
            llNewsRoot = (LinearLayout) view.findViewById(R.id.chat_news_root);
        }
    }

}
