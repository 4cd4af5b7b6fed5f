/*
 * Shows the conversation list from app.getMsgs(), with pinned conversations above the rest, and
 * opens the matching chat or request screen on a tap. loadMessages is the only refresh path:
 * onResume, any of the RELOAD_ACTIONS local broadcasts and the "userdataloadRx" bus event all call
 * it. Each refresh also stores the summed unread count on app and sends UPDATE_MSGCOUNT_ACTION.
 * The broadcast receiver lives as long as the view: it is registered in onCreateView and removed
 * in onDestroyView.
 */
package com.pelrolio.palmtop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.friend.FriendRequestActivity;
import com.pelrolio.palmtop.activity.team.TeamRequestActivity;
import com.pelrolio.palmtop.adapter.NewMessageAdapter;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.utils.MyArrayList;
import com.pelrolio.palmtop.utils.SortCreateTimeComparator;
import com.pelrolio.palmtop.utils.SortTimeComparator;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.immessage.actvity.ChatTeamActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Home tab "消息": the conversations stored in the IM database (MESSAGE_LIST_DB) for the logged-in
 * user, pinned ones first, each with its unread count. Reloads on the message broadcasts the
 * MessageService sends, and publishes the unread total (QEApp.msgCount + UPDATE_MSGCOUNT_ACTION).
 */
public class MessageNewFragment extends BaseFragment {
    /**
     * Any of these local broadcast actions triggers a full reload; the intent's contents are not
     * read.
     */
    private static final String[] RELOAD_ACTIONS = {
            "com.pelrolio.palmtop.message_ACTION",
            "com.pelrolio.palmtop.message_team_ACTION",
            "com.pelrolio.palmtop.FRIEND_REQUEST_ACTION",
            "com.pelrolio.palmtop.TEAM_REQUEST_ACTION",
            "com.pelrolio.palmtop.TEAM_DISMISS_ACTION",
            "com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION",
            "com.pelrolio.palmtop.RELOAD_VIEW_ACTION",
            "com.pelrolio.palmtop.DEL_FRIEND_REQUEST_ACTION"};

    /**
     * This backing list is shared with NewMessageAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final MyArrayList mList = new MyArrayList();
    private NewMessageAdapter mAdapter;
    private TextView mEmptyView;
    private LocalBroadcastManager mBroadcastManager;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMessages();
        }
    };

    public static MessageNewFragment newInstance() {
        return new MessageNewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_new, container, false);
        mEmptyView = (TextView) view.findViewById(R.id.message_new_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.message_new_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewMessageAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(new NewMessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Guards against a stale position after a reload and against a double tap opening
                // two screens.
                if (position >= 0 && position < mList.size() && !SystemUtil.isFastDoubleClick()) {
                    openConversation(mList.get(position));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        mBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        for (String action : RELOAD_ACTIONS) {
            filter.addAction(action);
        }
        mBroadcastManager.registerReceiver(mReceiver, filter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so a recreated view does
        // not add a second receiver.
        super.onDestroyView();
        if (mBroadcastManager != null) {
            mBroadcastManager.unregisterReceiver(mReceiver);
        }
    }

    /**
     * The address book (NStewards) that names colleagues who are no friends is loaded after login
     * (MainActivity posts "userdataloadRx"): the list is read again then.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "userdataloadRx")
    Action1 userdataloadrx = new Action1() {
        @Override
        public void call(Object o) {
            loadMessages();
        }
    };

    /** Reads the conversation list again, pinned rows first, and updates the unread total. */
    private void loadMessages() {
        // A broadcast or bus event can arrive before the view exists or after the fragment is
        // detached; in that case nothing is done.
        if (getActivity() == null || mAdapter == null) {
            return;
        }
        user = app.getCurrentUser();
        List<MessageInfo> rows = app.getMsgs();
        List<MessageInfo> top = new ArrayList<>();
        List<MessageInfo> others = new ArrayList<>();
        int unread = 0;
        for (MessageInfo info : rows) {
            // A null unread count counts as 0, so counts of 2, null and 3 give 5.
            unread += info.getMsgNum() == null ? 0 : info.getMsgNum();
            // Only an isTop value of 1 marks a pinned conversation.
            if (info.getIsTop() == 1) {
                top.add(info);
            } else {
                others.add(info);
            }
        }
        // Each group is sorted on its own with its own comparator. Pinned ones are added first, so
        // no unpinned conversation can appear above a pinned one.
        Collections.sort(top, new SortTimeComparator());
        Collections.sort(others, new SortCreateTimeComparator());
        mList.clear();
        for (MessageInfo info : top) {
            mList.addMessageInfo(info);
        }
        for (MessageInfo info : others) {
            mList.addMessageInfo(info);
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);

        // The total is recomputed from scratch on each refresh, not adjusted.
        app.setMsgCount(unread);
        mBroadcastManager.sendBroadcast(new Intent(Constant.UPDATE_MSGCOUNT_ACTION));
    }

    private void openConversation(MessageInfo info) {
        Integer type = info.getMsgType();
        // A conversation without a type opens nothing.
        if (type == null) {
            return;
        }
        Intent intent = new Intent();
        if (type == MessageInfo.MSG_TYPE_NORMAL) {
            // A normal chat needs its friend record. The unread count and friend type go along,
            // plus isManager or isPublicNumber for those two friend types.
            if (info.getFriend() == null) {
                return;
            }
            intent.setClass(getActivity(), ChatNewActivity.class);
            intent.putExtra(ChatNewActivity.FRIEND_INFO, info.getFriend());
            intent.putExtra("unreadNewMessage", info.getMsgNum() == null ? 0 : info.getMsgNum());
            intent.putExtra("friendType", info.getFriendType());
            if (info.getFriendType() == MessageInfo.FRIEND_TYPE_MANAGER) {
                intent.putExtra("isManager", true);
            } else if (info.getFriendType() == MessageInfo.FRIEND_TYPE_PUBLIC) {
                intent.putExtra("isPublicNumber", true);
            }
        } else if (type == MessageInfo.MSG_TYPE_TEAM) {
            // A team chat needs its team record.
            if (info.getTeamInfo() == null) {
                return;
            }
            intent.setClass(getActivity(), ChatTeamActivity.class);
            intent.putExtra("team", info.getTeamInfo());
        } else if (type == MessageInfo.MSG_TYPE_ADD_FRIEND) {
            intent.setClass(getActivity(), FriendRequestActivity.class);
        } else if (type == MessageInfo.MSG_TYPE_TEAM_NOTE) {
            intent.setClass(getActivity(), TeamRequestActivity.class);
        } else {
            // Any other type opens nothing.
            return;
        }
        startActivity(intent);
    }
}
