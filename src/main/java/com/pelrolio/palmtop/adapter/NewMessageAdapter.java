/*
 * Shows the conversation list in a RecyclerView from a shared MyArrayList of MessageInfo, with an
 * optional header view at adapter position 0 that shifts every list index up by one. Each row
 * takes its avatar and title from the message type. It also shows a saved draft marked in red
 * (read from SPUtil and keyed by the title), an unread badge capped at "99+" and a formatted send
 * time. The swipe menu pins, unpins or deletes a row. Each of these writes through MessageListDB
 * (open, change, close) and then notifies the RecyclerView. Deleting also lowers the app-wide
 * unread total and sends UPDATE_MSGCOUNT_ACTION through LocalBroadcastManager.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.life.model.PublicNumberJsonBean;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.MyArrayList;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SortCreateTimeComparator;
import com.pelrolio.palmtop.utils.SortTimeComparator;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtop.widget.SwipeMenuRecyclerView.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 消息列表Adapter
 */

public class NewMessageAdapter extends RecyclerView.Adapter<NewMessageAdapter.ViewHolder> implements View.OnClickListener {
    private static String TAG = "NewMessageAdapter";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;
    /**
     * Holds list indexes, which are one less than adapter positions whenever a header view is set.
     */
    private MyArrayList mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Opened and closed around each single write in messageTop and messageDelete, so no connection
     * stays open between calls.
     */
    private MessageListDB mDb;
    /**
     * When non-null, this view fills adapter position 0 and changes getItemCount, getItemViewType
     * and getRealPosition.
     */
    private View mHeaderView;

    public NewMessageAdapter(Context context, MyArrayList list) {
        this.mContext = context;
        this.mList = list;
        this.mDb = new MessageListDB(mContext);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        //注意这里使用的是notifyItemInserted，更新头布局插入
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public NewMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type is returned only when a header exists, so without one every row inflates
        // the swipe-menu layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_new_right_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The header holder skipped its findViewById calls, so its row fields are null and must
        // not be touched here.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Uses the holder's layout position minus the header rather than the position argument;
        // the click handlers below capture this index.
        final int pos = getRealPosition(holder);
        // Stored as a String because onClick reads it back with Integer.parseInt.
        holder.itemView.setTag("" + pos);
        holder.mSwipeItemLayout.setSwipeEnable(true);
        loadData(pos, holder);

        holder.itemView.setOnClickListener(this);

        holder.mSwipeItemLayout.setSwipeListener(new SwipeItemLayout.SwipeListener() {
            @Override
            public void onSwipeOpen(SwipeItemLayout layout) {
                // Reads the item at the index captured at bind time, so the menu label shows that
                // row's current pin state.
                MessageInfo messageInfo = mList.get(pos);
                TextView textView = (TextView) holder.mRightMenu;
                LogUtils.i(TAG, "onSwipeOpen: "+messageInfo.toString());
                if (messageInfo!=null)
                {
                   if (messageInfo.getIsTop()==1)
                   {
                       textView.setText("取消置顶");
                   }
                   else {
                       textView.setText("置顶聊天");
                   }
                }
            }

            @Override
            public void onSwipeClose(SwipeItemLayout layout) {
            }
        });

        //置顶
        if (holder.mRightMenu != null) {
            holder.mRightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the swipe menu before the list is reordered or shrunk, so the row is
                    // not left open.
                    holder.mSwipeItemLayout.close();
                    messageTop(v, pos);
                }
            });
        }
        //删除
        if (holder.mRightMenuDelete != null) {
            holder.mRightMenuDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipeItemLayout.close();
                    messageDelete(pos);
                }
            });
        }
    }


    /*
     * 消息置顶功能
     * @param view 置顶view
     * */
    private void messageTop(View view, int position) {
        // Pinning moves the item to the front. Unpinning rebuilds the whole list: pinned items
        // sorted by SortTimeComparator, then the rest sorted by SortCreateTimeComparator.
        MessageInfo messageInfo = mList.get(position);
        mDb.open();
        TextView textView = (TextView) view;
        if (messageInfo.getIsTop() == 0) {
            messageInfo.setIsTop(1);
            // Both branches stamp the current time as the pin time, so the pin time also records
            // when the row was last unpinned.
            messageInfo.setIsTopTime(System.currentTimeMillis() + "");
            // Removing first and reinserting at index 0 keeps the item from appearing twice.
            mList.remove(messageInfo);
            mList.add(0, messageInfo);
        } else {
            // Example: with A and B pinned and C not, unpinning A puts B in topList and A and C in
            // list. The result is B first, then A and C in creation-time order.
            messageInfo.setIsTop(0);
            messageInfo.setIsTopTime(System.currentTimeMillis() + "");
            ArrayList<MessageInfo> topList = new ArrayList<>();
            ArrayList<MessageInfo> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getIsTop() == 1) {
                    topList.add(mList.get(i));
                } else {
                    list.add(mList.get(i));
                }
            }
            // The list is cleared and refilled in place because it is the same object the adapter
            // and its owner share.
            mList.clear();
            if (topList.size() > 0) {
                Collections.sort(topList, new SortTimeComparator());
                for (int i = 0; i < topList.size(); i++) {
                    mList.addMessageInfo(topList.get(i));
                }
            }
            if (list.size() > 0) {
                Collections.sort(list, new SortCreateTimeComparator());
                for (int i = 0; i < list.size(); i++) {
                    mList.addMessageInfo(list.get(i));
                }
            }
        }
        // Only the toggled item is written back; the new in-memory order of the others is not
        // stored here.
        mDb.updateMessageInfo(messageInfo);
        mDb.close();
        // A full refresh is used because unpinning can move many rows, not just one.
        notifyDataSetChanged();
    }

    /*
     * 删除消息列表
     * @param position 消息列表位置
     * */
    public void messageDelete(int position) {
        MessageInfo messageInfo = mList.get(position);
        mDb.open();
        // The row is deleted from the database before it is removed from the in-memory list.
        mDb.delMessageList(messageInfo);
        mDb.close();
        mList.remove(messageInfo);
        // The +1 turns the list index into the adapter position, which counts a header row at
        // position 0.
        notifyItemRemoved(position + 1);
        // Rebinds every row after the removed one so the index each one captured in
        // onBindViewHolder matches its new place.
        notifyItemRangeChanged(position + 1, getItemCount(), 0);
        int num = messageInfo.getMsgNum();
        // mContext must be a MainActivity or these casts fail. Example: a total of 5 minus this
        // row's 12 gives -7, which is stored as 0.
        int count = ((QEApp) (((MainActivity) mContext).getApplication())).getMsgCount() - num;
        ((QEApp) (((MainActivity) mContext).getApplication())).setMsgCount(count > 0 ? count : 0);
        // Lets listeners elsewhere redraw the total unread count after it changes.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Constant.UPDATE_MSGCOUNT_ACTION));
    }

    /**
     * 动画
     */
    public void remove(int pos) {
        // Only notifies the RecyclerView; it does not touch mList, so the caller must have already
        // removed the item.
        notifyItemRemoved(pos);
        // Example: after a removal the list has 5 items; removing position 2 rebinds positions 2
        // to 4. Removing the last position, where pos equals the size, needs no range update.
        if (pos != mList.size())
        //当移除在（0-itemCount）的这个范围的时候会产生notifyDataSetChanaged,防止索引混乱我们手动notifyRangeChanged索引
        {
            notifyItemRangeChanged(pos, mList.size() - pos);
        }
    }

    /*
     * 加载数据
     * @param position 显示item项位置
     * @param holder item项资源文件
     * */
    private void loadData(int position, ViewHolder holder) {
        // Works out an avatar key and a title from the message type, then fills the row's name,
        // draft or detail, badge and time views.
        MessageInfo messageInfo = mList.get(position);
        Integer msgType = messageInfo.getMsgType();
        String imagePath = "";
        // Stays as the title when no case below sets a name, including message types not listed in
        // the switch.
        String imageTitle = "未命名";
        // Holders are recycled, so this label is hidden first and shown only for class messages
        // where getMsgForme is 1.
        holder.tvmsgFrom.setVisibility(View.GONE);
        switch (msgType) {
            case 0://0聊天消息
                if (null != messageInfo.getFriend()) {
                    if (!SystemUtil.isEmpty(messageInfo.getFriend().getFriendHead())) {
                        imagePath = messageInfo.getFriend().getFriendHead();
                    } else {
                        imagePath = "qelogo.png";
                    }
                    if (!SystemUtil.isEmpty(messageInfo.getFriend().getFriendName())) {
                        imageTitle = messageInfo.getFriend().getFriendName();
                    }

                    //好友类型为2时是公众号
                    if (messageInfo.getFriendType() == 1) {
                        if (!SystemUtil.isEmpty(messageInfo.getFriend().getFriendHead())) {
                            imagePath = messageInfo.getFriend().getFriendHead();
                        } else {
                            imagePath = "qelogo.png";
                        }
                    } else if (messageInfo.getFriendType() == 2) {
                        imagePath = "publicNumber.png";
                    }
                }
                break;

            case 1://1班级消息
                if (messageInfo.getTeamInfo() != null) {
                    imageTitle = messageInfo.getTeamInfo().getTeamName();
                    imagePath = "teamhead.png";
                }
                if (messageInfo.getMsgForme() == 1) {
                    holder.tvmsgFrom.setVisibility(View.VISIBLE);
                }
                break;

            case 2://2 好友申请
                imageTitle = mContext.getString(R.string.friend_request);
                imagePath = "qelogo.png";
                break;
            case 3:
                imageTitle = mContext.getString(R.string.str131);
                imagePath = "teamNoti.png";
                break;
            case 4://公众号类型
                //获取公众号信息
                PublicNumberJsonBean publicNumberJsonBean = JSON.parseObject(messageInfo.getSendName(), PublicNumberJsonBean.class);
                if (publicNumberJsonBean != null) {
                    imageTitle = publicNumberJsonBean.getMsgTitle();
                    imagePath = "hetong.png";

                }
                break;
        }
        // The image keys are marker names matched with contains and mapped to drawables. Any other
        // non-empty value is handed to MyGlide as an image path.
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.contains("qelogo.png")) {
                holder.ivHead.setImageResource(R.drawable.user_head);
            } else if (imagePath.contains("teamhead.png")) {
                if (messageInfo.getTeamInfo() != null) {
                    // Team status 3 picks one group icon and every other status picks the other;
                    // there is no image when getTeamInfo is null.
                    if (messageInfo.getTeamInfo().getTeamStatus() == 3) {
                        holder.ivHead.setImageResource(R.drawable.yezhuqun);
                    } else {
                        holder.ivHead.setImageResource(R.drawable.qiyequnliao);
                    }
                }
            } else if (imagePath.contains("manager.png")) {
                holder.ivHead.setImageResource(R.drawable.guanjia);
            } else if (imagePath.contains("publicNumber.png")) {
                // Public account id 20 uses the built-in logo; other accounts load the friend's
                // head through MyGlide.
                if (messageInfo.getPublicId() == 20) {
                    holder.ivHead.setImageResource(R.drawable.qelogo);
                } else {
                    MyGlide.displayImageUserHead(mContext, holder.ivHead, messageInfo.getFriend().getFriendHead());
                }
            } else if (imagePath.contains("teamNoti.png")) {
                holder.ivHead.setImageResource(R.drawable.qelogo);
            } else if (imagePath.contains("hetong.png")) {
                holder.ivHead.setImageResource(R.drawable.hetongshenpi);
            } else {
                MyGlide.displayImage(mContext, holder.ivHead, imagePath);
            }
        }
        // Set on every bind, in both branches, so a recycled row never keeps the icon from an
        // earlier item.
        if (messageInfo.getFriendType() == 3) {
            holder.ownerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ownerIcon.setVisibility(View.GONE);
        }
        holder.tvName.setText(imageTitle);
        holder.tvName.setTag(mList.get(position));

        String detail = messageInfo.getMsgDetail();

        //读取shareperferences记录
        String strollMessage = new SPUtil(mContext).getString(imageTitle, "");

        // The span runs from the first "[" through the first "]" of the draft label plus its
        // content. It is used only when a draft exists.
        String draft = mContext.getString(R.string.draft) + ExpressionUtil.getNotificationContent(mContext, strollMessage);
        int start = draft.indexOf("[");
        int end = draft.indexOf("]") + 1;
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(draft);
        messageBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With no saved draft the row shows the last message detail in gray; otherwise it shows
        // the red-marked draft text.
        if (strollMessage.length() == 0) {
            holder.tvMessage.setTextColor(Color.GRAY);
            holder.tvMessage.setText(detail);
        } else {
            holder.tvMessage.setText(messageBuilder);
        }

        int msgNum = messageInfo.getMsgNum();
        // Example: 150 unread shows "99+", 7 shows "7", and 0 or less hides the badge.
        if (msgNum > 0) {
            if (msgNum > 99) {
                holder.tvUnReadMessage.setText("99+");
                holder.tvUnReadMessage.setTextSize(10);
            } else {
                holder.tvUnReadMessage.setTextSize(10);
                holder.tvUnReadMessage.setText(String.valueOf(msgNum));
            }
            holder.tvUnReadMessage.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnReadMessage.setVisibility(View.GONE);
        }
        String phoneTime = TimeUtils.getLongTimeToFormat(messageInfo.getSendDate());
        holder.tvTime.setText(phoneTime);
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // The layout position minus 1 when a header is present; for example, layout position 3
        // gives list index 2.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: 4 messages plus a header give 5 adapter items.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag set in onBindViewHolder holds the list index, so the listener gets the
            // position without the header offset.
            mOnItemClickListener.onClick(v, Integer.parseInt((String) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SwipeItemLayout mSwipeItemLayout;
        View mRightMenu;
        View mRightMenuDelete;
        TextView tvName;
        TextView tvMessage;
        TextView tvTime;
        TextView tvUnReadMessage;
        CircleImageView ivHead;
        TextView tvmsgFrom;
        TextView ownerIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header view has no row widgets, so all fields stay null for it.
            if (itemView == mHeaderView) return;
            //侧滑
            mSwipeItemLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
            mRightMenu = itemView.findViewById(R.id.right_menu);
            mRightMenuDelete = itemView.findViewById(R.id.right_menuDelete);

            tvName = (TextView) itemView.findViewById(R.id.item_message_tvName);
            tvMessage = (TextView) itemView.findViewById(R.id.item_message_tvMessage);
            tvTime = (TextView) itemView.findViewById(R.id.item_message_tvTime);
            tvUnReadMessage = (TextView) itemView.findViewById(R.id.item_message_tvUnReadMessage);
            ivHead = (CircleImageView) itemView.findViewById(R.id.item_message_ivHead);
            tvmsgFrom = (TextView) itemView.findViewById(R.id.item_message_msgFrom);
            ownerIcon = (TextView) itemView.findViewById(R.id.item_message_ownerIcon);

        }
    }
}
