/* The chatting list: the newest messages of one conversation read from the message table, a page at a time, each drawn by its row kind. */
package com.yuntongxun.plugin.im.ui.chatting;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.common.utils.MediaPlayTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.ui.CCPListAdapter;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.listview.ECPullDownView;
import com.yuntongxun.plugin.im.ui.chatting.model.ChattingRowType;
import com.yuntongxun.plugin.im.ui.chatting.model.ChattingSystemRow;
import com.yuntongxun.plugin.im.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.DescriptionTxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.EmojiTxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.GroupVoteRxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.GroupVoteTxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.IChattingRow;
import com.yuntongxun.plugin.im.ui.chatting.model.RichImageRxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.RichImageTxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.ShareRxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.ShareTxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.SightVideoRxRow;
import com.yuntongxun.plugin.im.ui.chatting.model.SightVideoTxRow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * List adapter over a message cursor for one conversation thread. mMsgCount sets how many of the
 * newest messages initCursor asks for; the paging methods change it and close the cursor. Rows are
 * drawn by shared IChattingRow instances chosen by message kind and direction. The constructor
 * registers with DaoMasterHelper, and onDestory unregisters.
 */
public class ChattingListAdapter2 extends CCPListAdapter<ECMessage> {

    /** messages loaded at first and per pull of history */
    private static final int PAGE_COUNT = 18;
    /** a time line is shown when a message comes this long after the last shown one */
    private static final long TIME_LINE_GAP = 3 * 60 * 1000;

    private final ChattingFragment mFragment;
    private String mUsername;
    /**
     * Conversation row id; it stays negative until a conversation exists for mUsername.
     */
    private long mThread;
    /**
     * Number of newest messages requested; it grows in steps of PAGE_COUNT as history is pulled.
     */
    private int mMsgCount = PAGE_COUNT;
    /**
     * Start time for a search result; -1 means none is set.
     */
    private long mMsgtime = -1;
    /**
     * Position of the voice message that is playing, -1 when none.
     */
    public int mVoicePosition = -1;
    private int mHistoryPosition = -1;
    private ECPullDownView mECPullDownView;
    private final View.OnClickListener mOnClickListener;
    private final View.OnLongClickListener mOnLongClickListener;
    /**
     * One row drawer per key from getRowKey, shared by every position with that key.
     */
    private final Map<Integer, IChattingRow> mRows = new HashMap<>();
    /**
     * Ids of messages that get a time line; rebuilt by checkTimeShower.
     */
    private final Set<String> mShowTimeIds = new HashSet<>();

    public ChattingListAdapter2(ChattingFragment fragment, Context ctx, ECMessage item, String username, long thread) {
        super(ctx, item);
        mFragment = fragment;
        mUsername = username;
        mThread = thread;
        mOnClickListener = new ChattingListClickListener(fragment, null);
        mOnLongClickListener = new ChattingListLongClickListener(fragment, null);
        // These keys must match what getRowKey returns, or getRow yields null for that message.
        mRows.put(7, new DescriptionRxRow(7));
        mRows.put(8, new DescriptionTxRow(8));
        mRows.put(26, new RichImageRxRow(26));
        mRows.put(27, new RichImageTxRow(27));
        mRows.put(24, new GroupVoteRxRow(24));
        mRows.put(25, new GroupVoteTxRow(25));
        mRows.put(17, new ShareRxRow(17));
        mRows.put(16, new ShareTxRow(16));
        mRows.put(36, new SightVideoRxRow(36));
        mRows.put(37, new SightVideoTxRow(37));
        mRows.put(41, new EmojiTxRow(41));
        mRows.put(40, new ChattingSystemRow(40));
        // Registers for database change notifications.
        DaoMasterHelper.getInstance().registerObserver(this);
    }

    @Override
    protected void initCursor() {
        if (mThread < 0) {
            // A thread unknown at construction is looked up again, because the conversation row
            // may have been created since.
            mThread = DBRXConversationTools.getInstance().getThreadId(mUsername);
        }
        if (mThread < 0) {
            // No conversation yet gives no cursor and an empty list.
            setCursor(null);
            return;
        }
        setCursor(DBECMessageTools.getInstance().queryIMessageCursor(mThread, mMsgCount));
    }

    @Override
    protected ECMessage getItem(ECMessage entity, Cursor cursor) {
        // a new message per row: click listeners keep the message they were bound to
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.NONE);
        DBECMessageTools.getInstance().packageMessage(cursor, msg);
        return msg;
    }

    @Override
    public void notifyChange(boolean isChild) {
        // Closes the cursor so the data is read again, then recomputes the time lines before
        // notifyDataSetChanged so the redrawn rows see the new marks.
        closeCursor();
        checkTimeShower();
        notifyDataSetChanged();
    }

    public void notifyChange() {
        notifyChange(false);
    }

    private int getRowKey(ECMessage msg) {
        // Picks the received or sent drawer; the type code comes from ChattingsRowUtils, refined
        // by the extra type stored in the message's user data.
        boolean received = msg.getDirection() == ECMessage.Direction.RECEIVE;
        int msgType = ChattingsRowUtils.getChattingMessageType(msg.getType(), msg.getUserData());
        UserData.messagType exType = DBECMessageTools.getInstance().getMessagType(msg);
        msgType = ChattingsRowUtils.getMessageExType(msgType, msg.getType(), exType);
        switch (msgType) {
            case 2000:
                return received ? 7 : 8;
            case 200:
            case 210:
                return received ? 26 : 27;
            case 9000:
                return received ? 24 : 25;
            case 2202:
                return received ? 17 : 16;
            case 2201:
                return received ? 36 : 37;
            // Sent 2203 messages use EmojiTxRow (41), while received ones fall back to
            // DescriptionRxRow (7); any code not listed uses the system row (40).
            case 2203:
                return received ? 7 : 41;
            default:
                return 40;
        }
    }

    private IChattingRow getRow(ECMessage msg) {
        return mRows.get(getRowKey(msg));
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every view type to be below this count, so getChatViewType must stay
        // within ChattingRowType's range.
        return ChattingRowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        ECMessage msg = getItem(position);
        // A null message is drawn as the system row type.
        return msg == null ? ChattingRowType.SYSTEM_ROW.ordinal() : getRow(msg).getChatViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ECMessage msg = getItem(position);
        IChattingRow row = getRow(msg);
        View view = row.buildChatView(LayoutInflater.from(mContext), convertView);
        // The row's holder is read from the view's tag.
        row.buildChattingBaseData(mFragment, (BaseHolder) view.getTag(), msg, position);
        return view;
    }

    /**
     * Marks the messages that get a time line: the first one, and any that comes more than
     * three minutes after the last marked one.
     */
    public void checkTimeShower() {
        mShowTimeIds.clear();
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // The first message is always marked through i == 0.
        long last = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            ECMessage msg = getItem(i);
            if (msg == null) {
                continue;
            }
            // Gaps are measured from the last marked message, not the previous one. Example:
            // 10:00, 10:02, 10:04 and 10:08 mark 10:00, 10:04 (4 min after 10:00) and 10:08.
            if (i == 0 || msg.getMsgTime() - last > TIME_LINE_GAP) {
                mShowTimeIds.add(msg.getMsgId());
                last = msg.getMsgTime();
            }
        }
    }

    public boolean isShowTime(ECMessage msg) {
        return msg != null && mShowTimeIds.contains(msg.getMsgId());
    }

    private int getTotalCount() {
        // No conversation counts as zero stored messages.
        return mThread < 0 ? 0 : DBECMessageTools.getInstance().qureyIMCountForSession(mThread);
    }

    /** True when every stored message of the conversation is loaded. */
    public boolean isLimitCount() {
        // With no conversation the total is 0, so this is true.
        return mMsgCount >= getTotalCount();
    }

    /** Loads one more page of older messages; returns how many were added. */
    public long increaseCount() {
        int before = getCount();
        // Grows by one page, capped at the stored total but never below one page. Example: with 50
        // stored, 18 becomes 36, then 50; with 5 stored, it stays 18.
        mMsgCount = Math.min(mMsgCount + PAGE_COUNT, Math.max(getTotalCount(), PAGE_COUNT));
        closeCursor();
        if (isLimitCount() && mECPullDownView != null) {
            // Once everything is loaded, the pull-down view is told through
            // setIsCloseTopAllowRefersh(true).
            mECPullDownView.setIsCloseTopAllowRefersh(true);
        }
        // The difference between the item counts before and after the cursor was closed.
        return getCount() - before;
    }

    /** Loads the messages since the time given with setMsgtime (a search result opened). */
    public void initMsgCount() {
        if (mThread < 0 || mMsgtime < 0) {
            return;
        }
        // Loads at least one page, or as many messages as the query counts for mMsgtime in this
        // thread.
        int count = DBECMessageTools.getInstance().queryIMessagMsgCount(mThread, mMsgtime);
        mMsgCount = Math.max(count, PAGE_COUNT);
        closeCursor();
    }

    /** Loads at least count messages (the unread ones); returns how many are loaded. */
    public long smartHistory(int count) {
        // Never lowers the count, so loaded history is kept.
        mMsgCount = Math.max(mMsgCount, count);
        closeCursor();
        return getCount();
    }

    public void markHistoryPosition(int position) {
        mHistoryPosition = position;
    }

    public int getHistoryPosition() {
        return mHistoryPosition;
    }

    public void setMsgtime(long msgtime) {
        mMsgtime = msgtime;
    }

    public void setECPullDownView(ECPullDownView view) {
        mECPullDownView = view;
    }

    public long getThread() {
        return mThread;
    }

    /** Switches the list to the conversation of username; returns its thread id. */
    public long setUsername(String username) {
        mUsername = username;
        // -1 when the new user has no conversation; closing the cursor makes the next read use the
        // new thread.
        mThread = DBRXConversationTools.getInstance().getThreadId(username);
        closeCursor();
        return mThread;
    }

    public void setVoicePosition(int position) {
        mVoicePosition = position;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public View.OnLongClickListener getOnLongClickListener() {
        return mOnLongClickListener;
    }

    public void onResume() {
        notifyChange();
    }

    /** Stops a voice message that is playing. */
    public void palyPause() {
        // Stops playback first, then clears the playing mark and redraws only if a voice row was
        // marked.
        if (MediaPlayTools.getInstance().isPlaying()) {
            MediaPlayTools.getInstance().stop();
        }
        if (mVoicePosition != -1) {
            mVoicePosition = -1;
            notifyDataSetChanged();
        }
    }

    public void onDestory() {
        // Undoes the constructor's registration; without it, the observer registration is kept
        // after the screen closes.
        DaoMasterHelper.getInstance().unregisterObserver(this);
        closeCursor();
        mShowTimeIds.clear();
    }
}
