/*
 * Shows the current user's incoming friend requests in a list loaded from FriendRequestDB, and
 * lets the user accept or reject each pending one. A button press marks the row, records the
 * request in answered and sends it through the bound MessageService. A later local broadcast
 * acknowledging that answer sets the request's stored status and, on acceptance, writes the friend
 * to FriendDB and to the app's friend list. A second local broadcast reloads the list from the
 * database. onCreate binds the service and registers the receiver, onDestroy undoes both, and
 * finish resets the count of the type-2 message list entry.
 */
package com.pelrolio.palmtop.activity.friend;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.utils.Mlog;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.FriendRequestDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.utils.NetWorkUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.images.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求列表Activity
 */
public class FriendRequestActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FriendRequestActivity";

    /**
     * Application object, cast in onCreate; it supplies the current user's IM id and the shared
     * in-memory friend list that addFriend updates.
     */
    private QEApp app;

    private View localView;

    /**
     * Last request answered by a button press. While it is null the receiver ignores every
     * broadcast, so nothing is handled before the first answer on this screen.
     */
    private RequestMessage info;

    // The requests answered on this screen whose acknowledgement has not come yet.
    private List<RequestMessage> answered = new ArrayList<RequestMessage>();

    /**
     * Kept so onDestroy unregisters the receiver from the same manager it was registered with in
     * bindService.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    private RequestListAdapter adapter;

    /**
     * The adapter holds this same list object, so the list must be cleared and refilled in place
     * rather than replaced for notifyDataSetChanged to show new rows.
     */
    private List<RequestMessage> datas = new ArrayList<RequestMessage>();

    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected; the row
     * buttons send their answers through it.
     */
    private MessageService messageService;

    private Bitmap bitmap;
    private int isAgreeAddFriend = -1;

    /**
     * 自定义监听类,用来处理消息广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }
            if (info == null) {
                return;
            }
            String action = intent.getAction();
            Mlog.logshow(TAG,  "收到广播-----------" + action);
            // Compared against the same literal that bindService registers, character for
            // character, so the two must change together.
            if (action.equals("IM_ADD_FRIEND＿RSP_ACK")) {
                // The ack names the requester it answers as its receiver, so it updates that
                // request by its own isAgree (1 on agree, 0 on reject), however many are pending.
                RequestMessage info = null;
                for (RequestMessage m : answered) {
                    // getIntExtra falls back to -1 when the extra is missing, so such an ack
                    // matches no request and is dropped. Example: with requests from ids 7 and 42
                    // pending, an ack carrying recverId 42 picks the second, and if its isAgree is
                    // 0 it gets status 2.
                    if (m.getSendEmpId() == intent.getIntExtra("recverId", -1)) {
                        info = m;
                        break;
                    }
                }
                if (info == null) {
                    return;
                }
                // Removing it means a second ack for the same requester is ignored unless that
                // request is answered again.
                answered.remove(info);
                if (info.getIsAgree() == 0) {
                    info.setOperateStatus(2); // 已拒绝加好友
                    Mlog.logshow(TAG, "onReceive: " + info.toString());
                } else {
                    info.setOperateStatus(1); // 已同意加好友
                    Log.i(TAG, "onReceive: +" + info.toString());
                    addFriend(info); // 存储到DB表中,并显示
                }

            } else if (action.equals("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION")) {
                // Reloads every request for the current user; the adapter sees the change because
                // it wraps this same list.
                datas.clear();
                User user = new User();
                user.setImId(app.getCurrentUser().getImId());
                FriendRequestDB dbUtil = new FriendRequestDB(FriendRequestActivity.this);
                dbUtil.open();
                datas.addAll(dbUtil.fetchAllByImId(user));
                dbUtil.close();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Turns an accepted request into a FriendInfo owned by the current user, with the requester as
     * friend, status 1 and login type 1. Sender fields are concatenated with an empty string, so a
     * null name, number, head or group is stored as the text "null". The request itself is then
     * saved, the in-memory friend list is updated, and ADD_FRIEND_RESULT_ACTION is broadcast
     * locally so listeners can refresh.
     */
    private void addFriend(RequestMessage info) {
        FriendInfo friendInfo = new FriendInfo();
        long friendImid = info.getSendEmpId();
        friendInfo.setImId(app.getCurrentUser().getImId());
        friendInfo.setFriendImid(friendImid);
        friendInfo.setFriendName("" + info.getSenderName());// 获取对方用户名称
        friendInfo.setFriendNo("" + info.getSenderNo());// 获取对方用户No
        friendInfo.setFriendHead("" + info.getSenderHead());// 获取对方用户头像URL
        friendInfo.setFriendGroupName("" + info.getSenderFriendGroup());
        friendInfo.setStatus(1);
        friendInfo.setLoginType(1);
        FriendDB friendDBHandle = new FriendDB();
        // 向好友表中添加好友信息
        friendDBHandle.createFriend(friendInfo);

        // 保存好友请求
        FriendRequestDB friendRequestDBHandle = new FriendRequestDB(FriendRequestActivity.this);
        friendRequestDBHandle.open();
        friendRequestDBHandle.createData(info);

        friendRequestDBHandle.close();

        // indexOf relies on FriendInfo.equals: an equal entry is replaced by the new object,
        // otherwise the friend is appended, so an equal entry is not duplicated.
        int nIndex = app.getFriendInfos().indexOf(friendInfo);
        if (nIndex != -1) {
            app.getFriendInfos().set(nIndex,friendInfo);
        } else {
            app.getFriendInfos().add(friendInfo);
        }

        Intent firendReq = new Intent("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
        LocalBroadcastManager.getInstance(app).sendBroadcast(firendReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_request);
        app = (QEApp) getApplication();
        View btnRight = findViewById(R.id.goBack);
        ListView list = (ListView) findViewById(R.id.requestList);

        TextView text = (TextView) findViewById(R.id.head_tvTitle);
        text.setText("好友请求");

        btnRight.setOnClickListener(this);
        // Fills datas from the database before the adapter wraps it; because the adapter keeps the
        // same list, later reloads need only a notify.
        initData();
        adapter = new RequestListAdapter(FriendRequestActivity.this, datas);
        list.setAdapter(adapter);

        // Runs after the adapter exists, so a broadcast arriving right away can refresh it; the
        // receiver still checks adapter for null.
        bindService();
    }

    /**
     * Starts an asynchronous bind to MessageService, with BIND_AUTO_CREATE creating the service if
     * it is not running, and registers the receiver for the ack and reload actions; onDestroy
     * reverses both.
     */
    private void bindService() {
        Intent intent = new Intent(FriendRequestActivity.this, MessageService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter itf = new IntentFilter();
        itf.addAction("IM_ADD_FRIEND＿RSP_ACK");
        itf.addAction("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, itf);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }
    };

    /**
     * Loads only when datas is empty, so a repeated call does not add the same rows twice.
     */
    private void initData() {
        if (datas.isEmpty()) {
            User user = new User();
            user.setImId(app.getCurrentUser().getImId());
            FriendRequestDB dbUtil = new FriendRequestDB(FriendRequestActivity.this);
            dbUtil.open();
            datas.addAll(dbUtil.fetchAllByImId(user));
            dbUtil.close();
        }
    }

    /**
     * Only the header's back button is wired to this listener; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Renders each request row from the list it shares with the activity and reuses rows through
     * ViewHolder tags; item ids are simply positions.
     */
    class RequestListAdapter extends BaseAdapter {
        private Context ctx;

        private List<RequestMessage> datas;

        public RequestListAdapter(Context context, List<RequestMessage> datas) {
            ctx = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public RequestMessage getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A new row is inflated and its child views looked up once; a recycled row takes the
            // cached holder from its tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(ctx).inflate(R.layout.friend_request_item, null);

                viewHolder = new ViewHolder();

                viewHolder.title = (TextView) convertView.findViewById(R.id.child_text);
                viewHolder.desc = (TextView) convertView.findViewById(R.id.child_text2);
                viewHolder.head = (ImageView) convertView.findViewById(R.id.child_image);
                viewHolder.add = (Button) convertView.findViewById(R.id.item_friend_request_btAdd);
                viewHolder.notAdd = (Button) convertView.findViewById(R.id.item_friend_request_btNotAdd);
                viewHolder.llAddOrNoAdd = (LinearLayout) convertView.findViewById(R.id.item_friend_request_llAddOrNoAdd);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_friend_request_tvTime);
                viewHolder.operate = (TextView) convertView.findViewById(R.id.operate);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final RequestMessage info = getItem(position);

            viewHolder.title.setText(info.getSenderName());
            viewHolder.desc.setText(ctx.getString(R.string.str80));
            viewHolder.add.setTag(info);
            // The time text is set only when the request has a receive time.
            if (info.getRecvTime() != null) {
                String timerc = TimeUtils.getLongTimeToFormat(info.getRecvTime());
                viewHolder.tvTime.setText("" + timerc);
            }
            Log.i(TAG, "getView:好友请求页面 " + info.toString());

            // operateStatus picks the row's state: 1 shows the agreed label, 2 the rejected label,
            // and any other value, such as 0, shows the accept and reject buttons.
            if (1 == info.getOperateStatus()) {// 已同意加好友
                viewHolder.operate.setText(ctx.getString(R.string.agreed));
                viewHolder.operate.setVisibility(LinearLayout.VISIBLE);
                viewHolder.llAddOrNoAdd.setVisibility(LinearLayout.GONE);

            } else if (2 == info.getOperateStatus()) {// 已拒绝加好友
                viewHolder.operate.setText(ctx.getString(R.string.str81));
                viewHolder.operate.setVisibility(LinearLayout.VISIBLE);
                viewHolder.llAddOrNoAdd.setVisibility(LinearLayout.GONE);

            } else {// 待处理状态
                viewHolder.operate.setVisibility(LinearLayout.GONE);
                viewHolder.llAddOrNoAdd.setVisibility(LinearLayout.VISIBLE);

                // Captured as final so the click handlers below can switch this row's views from
                // buttons to label.
                final ViewHolder holder = viewHolder;
                viewHolder.add.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Without a network nothing is recorded or sent, and the row keeps its
                        // buttons.
                        if(!NetWorkUtil.checkEnable(ctx)) {
                            Toast.makeText(ctx,"当前网络不可用",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        info.setIsAgree(1);// 接受
                        holder.llAddOrNoAdd.setVisibility(LinearLayout.GONE);
                        holder.operate.setVisibility(LinearLayout.VISIBLE);
                        holder.operate.setText("已同意");
                        // Setting info unblocks the receiver, and adding to answered lets the
                        // coming ack find this request by its sender id.
                        FriendRequestActivity.this.info = info;
                        answered.add(info);
                        try {
                            // The request goes out with isAgree already set, and the ack handler
                            // later reads that same field to choose status 1 or 2.
                            messageService.sendMessage(info, 261);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        // The flag holds the latest answer only; the receiver decides between
                        // status 1 and status 2 by the acknowledged request's own isAgree.
                        isAgreeAddFriend = 1;
                    }
                });

                viewHolder.notAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NetWorkUtil.checkEnable(ctx)) {
                            Toast.makeText(ctx,"当前网络不可用",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Same steps as accepting, but with isAgree 0, so the ack sets status 2
                        // and no friend is added.
                        info.setIsAgree(0);// 拒绝
                        holder.llAddOrNoAdd.setVisibility(LinearLayout.GONE);
                        holder.operate.setVisibility(LinearLayout.VISIBLE);
                        holder.operate.setText("已拒绝");
                        FriendRequestActivity.this.info = info;
                        answered.add(info);
                        try {
                            messageService.sendMessage(info, 261);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        isAgreeAddFriend = 0;
                    }
                });
            }

            // The head image is loaded through MyGlide only when the sender has a non-empty head
            // URL.
            String Server_url = info.getSenderHead();
            if (!TextUtils.isEmpty(Server_url)) {
                MyGlide.displayImageUserHead(ctx, viewHolder.head, Server_url);
            }
            // The row click re-reads the item by position when tapped. It passes a copy of the
            // sender's details plus operateStatus to FriendInfoActivity, with isFriendRequest set
            // to true and request code 0.
            final int pos = position;
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //跳转到好友请求详情页面
                    RequestMessage info = getItem(pos);
                    Log.i(TAG, "onClick: " + info.toString());

                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setImId(app.getCurrentUser().getImId());
                    friendInfo.setFriendName("" + info.getSenderName());
                    friendInfo.setFriendImid(info.getSendEmpId());
                    friendInfo.setFriendHead("" + info.getSenderHead());
                    friendInfo.setFriendNo("" + info.getSenderNo());
                    friendInfo.setFriendMail("" + info.getSenderMail());
                    friendInfo.operateStatus = info.getOperateStatus();
                    Intent intent = new Intent();
                    intent.setClass(ctx, FriendInfoActivity.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("friend", friendInfo);
                    intent.putExtras(bd);
                    intent.putExtra("isFriendRequest", true);
                    startActivityForResult(intent, 0);

                }
            });
            return convertView;
        }

        /**
         * Holds a row's child views so getView looks them up only once per inflated row.
         */
        class ViewHolder {
            TextView title;

            TextView desc;

            ImageView head;

            Button add;
            Button notAdd;
            LinearLayout llAddOrNoAdd;
            TextView tvTime;
            TextView operate;
        }

    }
    @Override
    protected void onDestroy() {
        // Undoes the bind and the receiver registration made in bindService; both calls assume
        // onCreate reached bindService.
        unbindService(conn);
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void finish() {
        // Runs after the normal finish, so closing through the back button or any other call to
        // finish resets the count of the current user's type-2 message list entry to 0.
        super.finish();

        //将信息条数设置为0
        MessageInfo msg = new MessageInfo();
        msg.setRecvImId(app.getCurrentUser().getImId());
        msg.setMsgType(2);
        MessageListDB messageDB = new MessageListDB(FriendRequestActivity.this);
        messageDB.open();
        // The lookup uses the receiver id and type set on msg; when no entry exists, nothing is
        // updated and the database is only closed.
        MessageInfo messageInfo = messageDB.fetchMsgByMsgType(msg);
        if (messageInfo != null) {
            messageInfo.setMsgNum(0);
            messageDB.updateMessageInfo(messageInfo);
        }
        messageDB.close();
    }




}
