/*
 * Lists a flat set of messages, one row per message, for a single search result. setDatas stores
 * the caller's list, and getCount, getItem and getView all read it, so a null list gives an empty
 * view. Each row shows the message text and, by session id, either a group avatar and name or a
 * person's avatar and display name. For one-to-one rows the avatar comes from the mobileNumber
 * given at construction, while the name comes from each message's session id. The time, snippet
 * and status-icon helpers work on RXConversation records and are not called by getView.
 */
package com.yuntongxun.plugin.im.ui.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.biaoqingmm.CCPTextView;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.ui.group.GroupNoticeHelper;

import java.util.List;

public class SearchedMsgDetailListAdapter extends BaseAdapter{
    private Context mContext;

    /**
     * Messages shown in order, held by reference, so later changes to the list appear after the
     * next refresh.
     */
    List<ECMessage> senderList;
     /**
      * Recipient id used for the avatar of every non-group row.
      */
     String mobileNumber;

    public SearchedMsgDetailListAdapter(Context ctx, String mobleNumber) {

        this.mobileNumber=mobleNumber;
        this.mContext = ctx;
    }


    public void setDatas(List<ECMessage> datas) {
        this.senderList =  datas;
    }

    @Override
    public int getCount() {
        // Zero for a null list, otherwise one row per message.
        return senderList==null?0 : senderList.size() ;
    }

    @Override
    public ECMessage getItem(int position) {
        // Null for any position outside the list, and getView then leaves that row's views as they
        // were.
        if(position < 0 || senderList == null  ||senderList.size()<= position||
                senderList == null){
            return null;
        }
        return senderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder mViewHolder ;
        // Reuses a tagged row and its ViewHolder; otherwise inflates conversation_item and caches
        // its children.
        if (convertView != null && convertView.getTag() != null) {
            v =convertView;
            mViewHolder = (ViewHolder) v.getTag();
        } else {
            v = View.inflate(mContext, R.layout.conversation_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.user_avatar = (ImageView) v
                    .findViewById(R.id.avatar_iv);
            mViewHolder.prospect_iv = (ImageView) v
                    .findViewById(R.id.avatar_prospect_iv);
            mViewHolder.nickname_tv = (TextView) v
                    .findViewById(R.id.nickname_tv);
            mViewHolder.tipcnt_tv = (TextView) v
                    .findViewById(R.id.tipcnt_tv);
            mViewHolder.update_time_tv = (TextView) v
                    .findViewById(R.id.update_time_tv);
            mViewHolder.last_msg_tv = (CCPTextView) v
                    .findViewById(R.id.last_msg_tv);

            mViewHolder.image_input_text= (ImageView) v
                    .findViewById(R.id.image_input_text);
            v.setTag(mViewHolder);
        }
        // The input-status icon is hidden on every row, new or reused.
        mViewHolder.image_input_text.setVisibility(View.GONE);

        ECMessage senderMsgs= getItem(position);

                if(senderMsgs != null) {

                    try {
                        // Only text bodies can be read here. Any other body fails the cast, the
                        // exception is logged, and the row goes on to set its avatar and name with
                        // last_msg_tv unchanged.
                        String body =((ECTextMessageBody)senderMsgs.getBody()).getMessage();
                        mViewHolder.last_msg_tv.setText(body);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String sender =  senderMsgs.getSessionId();
                    // Session ids starting with "g", lowered with the default locale, are groups;
                    // the name comes from the local group table or falls back to the id.
                    if(sender.toLowerCase().startsWith("g")){
                        mViewHolder.user_avatar.setImageResource(R.drawable.group_head);
                        ECGroup ecGroup=DBECGroupTools.getInstance().getECGroup(sender);

                        if (ecGroup!=null){
                            mViewHolder.nickname_tv.setText(ecGroup.getName());
                        } else {
                            mViewHolder.nickname_tv.setText(sender);
                        }
                    }else {
                        // The avatar follows the adapter's mobileNumber, while the display name
                        // follows this message's session id.
                        IMPluginHelper.initAvatarBindCallBack(mContext, mViewHolder.user_avatar, mobileNumber);
                        IMPluginManager.getManager().getDisplayNamebyId(sender, mViewHolder.nickname_tv);
                    }
                }
        return v;
    }


    /**
     * Same holder as the conversation search list, without the divider view.
     */
    static class ViewHolder {
        ImageView user_avatar;
        ImageView prospect_iv;
        TextView nickname_tv;
        TextView tipcnt_tv;
        TextView update_time_tv;
        CCPTextView last_msg_tv;
        ImageView image_input_text;
    }


    /**
     * Sending status takes precedence over the time. A time of zero or less gives an empty string;
     * otherwise DateUtil style 3 is used and the result trimmed.
     */
    protected final CharSequence getConversationTime(RXConversation obj){
        if (obj.getSendStatus() == ECMessage.MessageStatus.SENDING.ordinal()){
            return mContext.getString(R.string.conv_msg_sending);
        }
        if(obj.getDateTime() <= 0) {
            return "";
        }
        CharSequence sequence =  DateUtil.getDateString(obj.getDateTime(), 3);
        return sequence.toString().trim();
    }

    /**
     * Null gives "", session "10089" goes through GroupNoticeHelper, and media types map to fixed
     * labels by ordinal. Anything else returns the stored content.
     */
    protected final CharSequence getConversationSnippet(RXConversation conversation) {
        if (conversation == null) {
            return "";
        }

        if("10089".equals(conversation.getSessionId())) {
            return GroupNoticeHelper.getNoticeContent(conversation.getContent());
        }

        if (conversation.getMsgType() == ECMessage.Type.VOICE.ordinal()) {
            return mContext.getString(R.string.im_app_voice);
        } else if (conversation.getMsgType() == ECMessage.Type.FILE.ordinal()) {
            return mContext.getString(R.string.im_app_file);
        } else if (conversation.getMsgType() == ECMessage.Type.IMAGE.ordinal()){
            return mContext.getString(R.string.im_app_pic);
        } else if (conversation.getMsgType() == ECMessage.Type.VIDEO.ordinal()){
            return mContext.getString(R.string.im_app_video);
        }
        return conversation.getContent();
    }

    /**
     * Failed and sending statuses map to their icons; every other status gives null.
     */
    public static Drawable getChattingSnippentCompoundDrawables(Context context , RXConversation conversation){
        if (conversation.getSendStatus() == ECMessage.MessageStatus.FAILED.ordinal()){
            return DemoUtils.getDrawables(context, R.drawable.msg_state_failed);
        } else if (conversation.getSendStatus() == ECMessage.MessageStatus.SENDING.ordinal()){
            return DemoUtils.getDrawables(context, R.drawable.msg_state_sending);
        }
        return null;
    }
}
