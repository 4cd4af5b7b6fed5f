/*
 * Backs a two-section search result list. One section holds conversations whose messages matched,
 * keyed by session id; the other holds matching contacts. setDatas copies the map's keys into
 * senderList so each sender row maps to an index. getCount and getView then lay out an optional
 * "沟通记录" header, one row per sender, an optional "通讯录" header, and one row per employee. Header
 * rows are separate untagged views, while data rows reuse a tagged ViewHolder. The count field,
 * set while building the contacts header, is read by the employee rows that follow, so the
 * employee index depends on that header having been drawn first.
 */
package com.yuntongxun.plugin.im.ui.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.biaoqingmm.CCPTextView;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.ui.group.GroupNoticeHelper;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchedConsListAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Matching messages grouped by session id; each key becomes one row in the conversation
     * section.
     */
    private Map<String,List<ECMessage>> mData;
    private  String keyWord;
    public List<RXEmployee> rxEmployeeList;
    /**
     * Keys of mData in the map's iteration order; sender row n (n ≥ 1) shows senderList.get(n -
     * 1), so this list must be rebuilt whenever mData changes.
     */
    List<String> senderList = new ArrayList<String>();
    private int padding ;
    /**
     * Number of header rows before the employee rows: 1 when only the contacts section exists, 2
     * when both headers exist. getView writes it when it builds the contacts header and reads it
     * when it computes an employee index.
     */
    private int count=2;

    public SearchedConsListAdapter(Context ctx) {
        this.mContext = ctx;
    }

    private boolean flag_tag=false;
    /**
     * A null map leaves senderList holding the previous keys; a non-null map replaces them.
     */
    public void setDatas(Map<String, List<ECMessage>> datas) {
        this.mData = datas;
        if(mData != null) {
            senderList.clear();
            senderList.addAll(mData.keySet());
        }
    }

    /**
     * A null key turns highlighting off in setChatInfo; the new key shows only on rows built after
     * this call.
     */
    public void setKeyWord(String key){
        this.keyWord=key;
    }

    public void setRxEmployeeList(List<RXEmployee> rxEmployeeList) {
        this.rxEmployeeList = rxEmployeeList;
    }

    @Override
    public int getCount() {
        // Returns 0 when neither section has data. Otherwise both collections are read, so both
        // must be non-null. The total is all entries plus one header per non-empty section: 3
        // senders and 2 employees give 3 + 2 + 2 = 7 rows, while 0 senders and 2 employees give 0
        // + 2 + 1 = 3.
        if (((mData == null) && (rxEmployeeList == null)) ||
                ((mData.size() == 0) && (rxEmployeeList.size()==0))) {
            return 0;
        }
        return mData.size()==0||rxEmployeeList.size()==0?mData.size()+rxEmployeeList.size()+1:mData.size()+rxEmployeeList.size()+2;
    }

    @Override
    public List<ECMessage > getItem(int position) {
        // position here is a sender index, not a list row; getView passes position - 1 to skip the
        // messages header. Returns null outside senderList's range.
        if(position < 0 || mData == null  ||mData.size()<= position||
                mData == null){
            return null;
        }
        return mData.get(senderList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the session id at a sender index, or null when the index is out of range, because
     * any exception from the lookup is swallowed.
     */
    public String getMobleNumber(int position){
        String id=null;
        try{
            id=senderList.get(position);
        }catch (Exception e){
        }
       return id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder mViewHolder ;
        // Only data rows carry a ViewHolder tag. Header rows are built without one, so a recycled
        // header fails this check and a fresh data row is inflated.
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
            mViewHolder.liner =  v.findViewById(R.id.iv_liner);

            v.setTag(mViewHolder);
        }
        mViewHolder.image_input_text.setVisibility(View.GONE);


        // 通讯
        if (mData.size()<position||mData.size()==position&&mData.size()==0) {

            // This branch covers rows past the last sender, plus row 0 when mData is empty,
            // because && binds tighter than ||. Row 0 here is a contacts header with nothing above
            // it, so one header precedes the employees.
            if (position==0){
                View contact=View.inflate(mContext,R.layout.conversation_item_text,null);
                TextView tv=(TextView)contact.findViewById(R.id.item_text);
                tv.setText("通讯录");
                count=1;
                v=contact;
                return v;
            }else  if(mData.size()+1==position&&mData.size()!=0){
                View contact=View.inflate(mContext,R.layout.conversation_item_text,null);
                TextView tv=(TextView)contact.findViewById(R.id.item_text);
                tv.setText("通讯录");
                count=2;
                v=contact;
                return v;
            }else
            if(mData.size()<position){
                // Removes the headers and sender rows from the row number. Example: 3 senders,
                // count 2 and row 5 give 5 - 2 - 3 = 0; no senders, count 1 and row 1 give 0.
                int listPosition=position-count-mData.size();
             if(listPosition < rxEmployeeList.size()){
                 RXEmployee rxEmployee = rxEmployeeList.get(listPosition);
                 rxEmployee.getPy();
                 mViewHolder.last_msg_tv.setText(rxEmployee.getMtel());
                 ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, rxEmployee.getUrl(), mViewHolder.user_avatar);
                 String unm = rxEmployee.getUnm();
                 // The name is shown with the search keyword coloured when it occurs in it.
                 setChatInfo(unm, mViewHolder.nickname_tv);
             }
            }
        }else
        if (mData.size()>=position&&mData.size()!=0){
            // Reached for rows 0 to mData.size() when senders exist; row 0 is the messages header
            // and rows 1 to size are senders.
            if (position==0){
                View contact=View.inflate(mContext,R.layout.conversation_item_text,null);
                TextView tv=(TextView)contact.findViewById(R.id.item_text);
                tv.setText("沟通记录");
                flag_tag=true;
                v=contact;
                return v;
            }
            List<ECMessage> senderMsgs= getItem(position-1);
            if(senderMsgs != null) {
                // The subtitle shows how many matched messages this sender has, so 4 messages give
                // "4条相关的聊天记录".
                mViewHolder.last_msg_tv.setText(senderMsgs.size()+"条相关的聊天记录");

                String sender =  senderList.get(position-1);

                // Session ids starting with "g" in any case are treated as groups. The name comes
                // from the local group table, and the group id is shown when the group isn't stored.
                if(sender.toLowerCase(Locale.getDefault()).startsWith("g")){
                    mViewHolder.user_avatar.setImageResource(R.drawable.group_head);
                    ECGroup ecGroup=DBECGroupTools.getInstance().getECGroup(sender);

                    if (ecGroup!=null){
                        mViewHolder.nickname_tv.setText(ecGroup.getName());
                    } else {
                        mViewHolder.nickname_tv.setText(sender);
                    }
                }else {
                    // Non-group senders get their avatar and display name looked up by the same
                    // session id.
                    IMPluginHelper.initAvatarBindCallBack(mContext, mViewHolder.user_avatar, senderList.get(position - 1));
                    IMPluginManager.getManager().getDisplayNamebyId(senderList.get(position - 1), mViewHolder.nickname_tv);
                }
            }

        }

        // Hides the divider under the final row and under the last sender row, so no line sits
        // directly above the contacts header.
        if(position == getCount()-1 || (mData.size()==position&&mData.size()!=0)){
            mViewHolder.liner.setVisibility(View.INVISIBLE);
        }
        return v;
    }


    /**
     * Caches the child views of a conversation_item row; stored as the row's tag so reused rows
     * skip findViewById.
     */
    static class ViewHolder {
        ImageView user_avatar;
        ImageView prospect_iv;
        TextView nickname_tv;
        TextView tipcnt_tv;
        TextView update_time_tv;
        CCPTextView last_msg_tv;
        ImageView image_input_text;
        View liner;
    }

    /**
     * Only the first occurrence of keyWord is coloured red, and a key that doesn't occur still
     * yields a SpannableStringBuilder with no span. Example: unm "张小明" and key "小明" give start 1
     * and a red span over indices 1 to 3.
     */
    private void setChatInfo(String unm, TextView textview) {
        ForegroundColorSpan redSpan = null;
        int start = -1;
        if (keyWord != null) {
            start = unm.indexOf(keyWord);
            redSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder style = new SpannableStringBuilder(unm);
            if (start == 0) {
                //关键字在开始位置
                style.setSpan(redSpan, 0, keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (start != -1) {
                //关键字在中间位置
                style.setSpan(redSpan, start, start + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textview.setText(style);
        } else {
            textview.setText(unm);
        }
    }


    /**
     * A message still sending shows the sending label instead of a time. A non-positive time
     * yields an empty string; otherwise DateUtil formats it with style 3 and the result is
     * trimmed.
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
     * Session id "10089" is routed to GroupNoticeHelper for its content. Voice, file, image and
     * video messages show a fixed label, matched by enum ordinal against the stored type, and any
     * other type shows the raw content.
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
     * Gives the failed or sending status icon for a conversation, or null for any other status.
     */
    public static Drawable getChattingSnippentCompoundDrawables(Context context ,RXConversation conversation){
        if (conversation.getSendStatus() == ECMessage.MessageStatus.FAILED.ordinal()){
            return DemoUtils.getDrawables(context, R.drawable.msg_state_failed);
        } else if (conversation.getSendStatus() == ECMessage.MessageStatus.SENDING.ordinal()){
            return DemoUtils.getDrawables(context, R.drawable.msg_state_sending);
        }
        return null;
    }
}
