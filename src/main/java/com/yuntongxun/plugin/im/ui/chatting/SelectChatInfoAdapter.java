package com.yuntongxun.plugin.im.ui.chatting;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.common.base.RongXinPortraitureUtils2;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;

import java.util.ArrayList;

public class SelectChatInfoAdapter extends BaseAdapter {

    private Context context;
    private String recipients;

    public SelectChatInfoAdapter(Context context, String recipients) {
        this.context = context;
        this.recipients = recipients;
    }

    @Override
    public int getCount() {
        return list.size() < 1 ? 0 : list.size();
    }

    private ArrayList<ECMessage> list;

    public void setList(ArrayList<ECMessage> list) {
        this.list = list;
    }

    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : list.get(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder mContactViewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context,
                    R.layout.activity_select_chat_listview, null);
            mContactViewHolder = new ViewHolder();

            mContactViewHolder.mAvatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
            mContactViewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            mContactViewHolder.chat_msg = (TextView) convertView.findViewById(R.id.chat_msg);

            convertView.setTag(mContactViewHolder);
        } else {
            mContactViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mEmployeeType == 1) {
            IMPluginHelper.initAvatarBindCallBack(context, mContactViewHolder.mAvatar, recipients);
            String name = IMPluginHelper.initNickName(context, recipients);
            mContactViewHolder.name_tv.setText(name);
            setChatInfo(position);
        }
        if (mEmployeeType == 2) {
            String name = DBECGroupTools.getInstance().getECGroup(recipients).getName();
            RongXinPortraitureUtils2.initRongxinPortraiture(context, mContactViewHolder.mAvatar, recipients);
            mContactViewHolder.name_tv.setText(name);
            setChatInfo(position);
        }
        return convertView;
    }

    private void setChatInfo(int position) {
        ECMessage item = (ECMessage) getItem(position);
        String body = item.getBody().toString();
        String mseg = body.substring(19, body.length() - 1);
        if (keyWord != null) {
            int i = mseg.indexOf(keyWord);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.GREEN);
            SpannableStringBuilder builder = new SpannableStringBuilder(mseg);
            if (i == 0) {
                builder.setSpan(greenSpan, 0, keyWord.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (i > 0) {
                builder.setSpan(greenSpan, i, i + keyWord.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mContactViewHolder.chat_msg.setText(builder);
        }

    }

    class ViewHolder {
        ImageView mAvatar;
        TextView name_tv;
        TextView chat_msg;
    }

    private int mEmployeeType;


    public void setmEmployeeType(int mEmployeeType) {
        this.mEmployeeType = mEmployeeType;
    }
}
