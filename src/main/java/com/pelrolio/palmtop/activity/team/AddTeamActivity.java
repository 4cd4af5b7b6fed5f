/*
 * Searches groups (teams) by keyword and lets the user ask to join one. onCreate registers with
 * RxBus, requests page 1 and binds MessageService, which also registers a local broadcast
 * receiver. searchSubmit sends an HTTP query for the keyword, the user's IM id, pageIndex and a
 * page size of 20. action1, a main-thread subscriber for tag "EVENT_TEAM_INFO_DB", parses a
 * response string, appends it to teamList (the list the adapter shows) and rolls pageIndex back on
 * empty results. A join click sends the team through the service and records imTeamIdToAdd; a
 * later broadcast carrying a matching TeamInfo stores a tip message locally and opens the team
 * chat.
 */
package com.pelrolio.palmtop.activity.team;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamInfoDO;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索群组页面
 */

public class AddTeamActivity extends BaseActivity {


    private QEApp app;
    private User user;
    private EditText condition;
    private TextView submit;
    private TeamListAdapter adapter;
    /**
     * The same list instance is handed to TeamListAdapter, so clearing or adding here plus
     * notifyDataSetChanged is how the list view refreshes.
     */
    private List<TeamInfoDO> teamList = new ArrayList<>();

    /**
     * 1-based page number for the search request; searchSubmit sets or advances it and action1
     * steps it back when a page comes back empty.
     */
    private int pageIndex = 1;

    private MessageService messageService;
    /**
     * Team id of the last join request. The receiver acts only on a TeamInfo whose id equals this;
     * while it is null, the join broadcasts are ignored.
     */
    private Long imTeamIdToAdd;

    private TextView title;

    /**
     * Requests the next page when the list settles at its end. onScroll records the position and
     * onScrollStateChanged acts on it.
     */
    AbsListView.OnScrollListener onListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // scrollState 0 is the idle state. Example: first visible 5 and 15 visible gives
            // last_index 20; with totalItemCount 20 this loads more. An empty list gives 0 == 0,
            // so going idle also advances the page.
            if (last_index == total_index && scrollState == 0) {
                // 加载更多数据
                searchSubmit(1);
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            last_index = firstVisibleItem + visibleItemCount;
            total_index = totalItemCount;
        }
    };
    private int last_index;
    private int total_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_friend);
        app = (QEApp) getApplication();
        user = app.getCurrentUser();
        RxBus.getInstance().register(this);
        initView();
        initData();
        bindService();
    }


    private void initView() {
        TextView title = (TextView) findViewById(R.id.head_tvTitle);
        title.setText("群组查询");
        View back = findViewById(R.id.goBack);
        condition = (EditText) findViewById(R.id.search_input);
        submit = (TextView) findViewById(R.id.submit);
        ListView listView = (ListView) findViewById(R.id.userList);
        adapter = new TeamListAdapter(this, teamList);
        listView.setAdapter(adapter);
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        listView.setOnScrollListener(onListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.submit:
                // A manual search starts over at page 1 with the current text.
                searchSubmit(0);
                break;
            case R.id.add:
                Log.i("AddTeamAct", "onClick: 点击了加入群按钮");
                // The tag is the TeamInfoDO that getView attached to this row's button.
                TeamInfoDO team = (TeamInfoDO) v.getTag();
                imTeamIdToAdd = team.getImTeamId();
                try {
                    // Uses the service bound through conn; 513 is passed to it together with the
                    // team.
                    messageService.sendMessage(team, 513);
                } catch (RemoteException e) {
                    Log.e("Exception", e.toString());
                }
                break;
        }
    }

    /* 绑定服务
     */
    private void bindService() {
        Intent intent = new Intent(this, MessageService.class);
        bindService(intent, conn, BIND_AUTO_CREATE);

        IntentFilter intentFilter = new IntentFilter();
        // The first action is expected to carry the join result with a "teaminfo" extra;
        // MY_JOIN_TEAM_ACK confirms that the request was sent.
        intentFilter.addAction("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
        intentFilter.addAction("MY_JOIN_TEAM_ACK");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Handles both registered actions in one pass: the ack only shows a toast, and the chat jump
     * runs only for an intent that carries a TeamInfo with the pending id.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }
            if (intent.getAction().equals("MY_JOIN_TEAM_ACK")) {
                // 我方发送加入群消息成功
                T.showShortToCenter(context, "发送加群消息成功，待群主同意！");
            }

            // Without a pending join request, nothing after the ack toast runs.
            if (imTeamIdToAdd == null) {
                return;
            }
            Log.i("", "onReceive对方同意我入群  就跳转到群聊天页面");

            if (intent != null) {
                TeamInfo teamInfo = (TeamInfo) intent.getSerializableExtra("teaminfo");
                // An intent without "teaminfo", such as the bare ack, stops here.
                if (teamInfo == null) {
                    return;
                }
                // compareTo is used on the Long ids, so matching ids count as equal even when they
                // are different objects.
                if (teamInfo.getImTeamId().compareTo(imTeamIdToAdd) != 0) {
                    return;
                }
                TeamMessage msg = new TeamMessage();
                String successOrSend = getString(R.string.success_join_team);
                // Fills the resource text's %%1 with the current user's name and %%2 with the team
                // name.
                successOrSend = successOrSend.replace("%%1", app.getCurrentUser().getEmpName());
                successOrSend = successOrSend.replace("%%2", teamInfo.getTeamName());
                msg.setMsg(successOrSend);
                msg.setSendEmpId(app.getCurrentUser().getImId());
                msg.setTeamId(teamInfo.getImTeamId());
                msg.setSendTime(System.currentTimeMillis());
                msg.setMsgType(TeamMessage.MESSAGE_TYPE_TIP);
                msg.setStatus(1);
                msg.setCurrentUserImId((currentUser.getImId() + ""));
                // The tip is written before the chat opens. Each open has a matching close once
                // the single insert is done.
                TeamMsgDB teamMsgdb = new TeamMsgDB(app);
                teamMsgdb.open();
                teamMsgdb.createTeamMsg(msg);
                teamMsgdb.close();

                //跳转到群聊天界面
                Intent teamChat = new Intent();
                teamChat.setClass(AddTeamActivity.this, ChatTeamActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("team", teamInfo);
                teamChat.putExtras(bundle);
                startActivity(teamChat);
                // Finishing removes the search page, so leaving the chat does not return here.
                finish();
            }
        }
    };

    /**
     * messageService is non-null only between connect and disconnect.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service)
                    .getMessageService();
        }
    };


    private void initData() {
        searchSubmit(0);
    }

    /**
     * @param mark 0:查询 1：加载更多
     */
    private synchronized void searchSubmit(int mark) {
        // Without a user or an IM id no request is sent, and the loading dialog never appears.
        if (user == null || user.getImId() == null) {
            return;
        }
        String con = condition.getText().toString();
        // Mark 0 empties the list at once and resets to page 1. Mark 1 only advances the page, so
        // results append. Any other value reuses the current page.
        switch (mark) {
            case 0:
                teamList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                break;
            case 1:
                pageIndex++;
                break;
        }
        // action1 closes this dialog when the response is handled.
        DialogUtil.showLoadingDialog(this, "数据加载中...");
        // The user's IM id is sent as an int; 20 is the page size.
        HttpUrlHelper.searchTeamListByKeyWords(this, con, user.getImId().intValue(), pageIndex, 20);
    }


    /**
     * The annotation names the tag and asks for delivery on the main thread, which lets the
     * callback change the adapter and views.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_TEAM_INFO_DB")
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String s) {
            DialogUtil.cancelDialog();
            submit.setEnabled(true);
            Log.i("", "获取搜索群组列表: " + s);
            // An empty response undoes the load-more step, so the next scroll asks for the same
            // page again. Example: page 3 failed, pageIndex goes back to 2, and the next load-more
            // requests 3 again.
            if (TextUtils.isEmpty(s)) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                return;
            }
            try {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                // Only code 0 is handled; any other code leaves the list and pageIndex as they
                // were.
                if (responseBean != null && responseBean.getCode() == 0) {
                    List<TeamInfoDO> list = JSON.parseArray(responseBean.getData(), TeamInfoDO.class);
                    // An empty page also steps pageIndex back (never below 1). Nothing is
                    // appended, and the end-of-list trigger can request that page again.
                    if (list.isEmpty() || list.size() == 0) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                    teamList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate: the service bound in bindService and the local receiver registered
        // there are released here.
        unbindService(conn);
        DialogUtil.cancelDialog();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * Shows teamList; each row's join button routes to the activity's onClick with its team as the
     * tag.
     */
    class TeamListAdapter extends BaseAdapter {

        private List<TeamInfoDO> teamInfos;
        private Context ctx;

        public TeamListAdapter(Context ctx, List<TeamInfoDO> list) {
            this.ctx = ctx;
            this.teamInfos = list;
        }

        @Override
        public int getCount() {
            return teamInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return teamInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            // Inflates a row only when no recycled view exists; the holder saves its child lookups
            // in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.add_friend_item, null);
                holderView = new HolderView();
                holderView.head = (ImageView) convertView.findViewById(R.id.child_image);
                holderView.title = (TextView) convertView.findViewById(R.id.child_text);
                holderView.desc = (TextView) convertView.findViewById(R.id.child_text2);
                holderView.add = (Button) convertView.findViewById(R.id.add);
                holderView.operate = (TextView) convertView.findViewById(R.id.operate);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            // Recycled rows keep old state, so the button text, tag, listener and visibility are
            // set again on every bind.
            holderView.add.setText("加入");
            TeamInfoDO team = (TeamInfoDO) getItem(position);
            holderView.head.setImageBitmap(FileUtil.getImageFromAssetsFile(getResources(), "heads/teamhead.png"));
            holderView.title.setText(team.getTeamName());
            holderView.add.setOnClickListener(AddTeamActivity.this);
            holderView.add.setTag(team);
            holderView.add.setVisibility(View.VISIBLE);
            String desc = team.getTeamDesc();
            if (desc != null && desc.length() > 20) {
                desc = desc.substring(0, 20) + "...";
            }
            // Example: team 1001 created by a user, with 12 members and a limit of 50, shows "群号:
            // 1001 创建人: <name> (12/50)".
            holderView.desc.setText("群号: " + team.getImTeamId() + " 创建人: " + team.getTeamImName() + " (" + team.getTeamPerCount() + "/" + team.getLimit() + ")");
            return convertView;
        }

        class HolderView {
            ImageView head;
            TextView title;
            TextView desc;
            Button add;
            TextView operate;
        }
    }

}
