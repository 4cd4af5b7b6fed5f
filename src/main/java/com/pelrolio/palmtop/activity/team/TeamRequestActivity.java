/*
 * Shows the current user's group join-request notices from the local database and lets the user
 * agree to or reject a pending request through the bound MessageService. A click on agree or
 * reject records the row position in selectPosition and sends a socket message. The local
 * broadcast receiver later reads selectPosition to update that row's status, persist it, and
 * refresh the list. The activity and the adapter share one list object, so any in-place status
 * change appears after notifyDataSetChanged. On finish, the unread count of the type-3
 * message-list entry is reset to zero.
 */
package com.pelrolio.palmtop.activity.team;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamRequestDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamRequestMessage;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.util.ArrayList;
import java.util.List;

public class TeamRequestActivity extends BaseActivity implements View.OnClickListener {
    private View goBack;
    private ListView requestList;
    private RequestListAdapter adapter;
    /**
     * The same list object is passed to RequestListAdapter, so a status set on an element here
     * changes what the adapter draws without copying data.
     */
    private List<TeamRequestMessage> datas = new ArrayList<>();
    private Bitmap bitmap;
    private LocalBroadcastManager mLocalBroadcastManager;
    private Intent mServiceIntent;
    private MessageService messageService;
    /**
     * Holds the index of the row whose agree or reject button was last tapped, or -1 if none was
     * tapped. Only the latest tap is kept, so an acknowledgement that arrives after a second tap
     * applies to the second row.
     */
    private int selectPosition = -1;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            // The cases cover exactly the two actions registered in onCreate; any other action
            // falls through without effect.
            switch (action) {
                case "MY_CREATE_TEAM_ACK":
                    if (selectPosition==-1) {
                        return;
                    }
                    TeamRequestMessage info= datas.get(selectPosition);
                    // Status 1 makes getView hide the agree/reject buttons and show the joined
                    // text.
                    info.setOperationStatus(1);
                    TeamInfo teamInfo=new TeamInfo();
                    teamInfo.setImTeamId(info.getTeamId());
                    teamInfo.setUserImId(app.getCurrentUser().getImId());
                    //更新本地TeamDB中的群成员数
                    TeamDB teamDB = new TeamDB(app);
                    teamDB.open();
                    TeamInfo ifteam= teamDB.fetchByTeamId(teamInfo);
                    if (ifteam!=null) {
                        // Raises the member count by one and writes the whole record back, e.g. a
                        // stored count of 5 is saved as 6.
                        ifteam.setUserCount(ifteam.getUserCount()+1);
                        teamDB.createTeam(ifteam);
                    }
                    teamDB.close();
                    //保存操作记录信息到本地库;
                    TeamRequestDB teamReqDB=new TeamRequestDB(app);
                    teamReqDB.open();
                    // Persisting the updated request means initData loads it with status 1 next
                    // time, so the buttons do not reappear.
                    teamReqDB.createTeamRequestMessage(info);
                    teamReqDB.close();
                    adapter.notifyDataSetChanged();

                    break;
                case "REJECT_IN_TEAM_ACK":
                    if (selectPosition==-1) {
                        return;
                    }
                    TeamRequestMessage request= datas.get(selectPosition);
                    // Status 2 hides the buttons and shows the sender's name with the apply text.
                    request.setOperationStatus(2);
                    adapter.notifyDataSetChanged();
                    TeamRequestDB teamReqDBs=new TeamRequestDB(app);
                    teamReqDBs.open();
                    teamReqDBs.createTeamRequestMessage(request);
                    teamReqDBs.close();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_request);
        goBack = findViewById(R.id.goBack);
        requestList = (ListView) findViewById(R.id.requestList);
        // The list is filled before the adapter is attached, so the first layout pass already has
        // the rows.
        initData();
        adapter = new RequestListAdapter(this, datas);
        requestList.setAdapter(adapter);
        goBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText("群通知");

        mServiceIntent = new Intent(this, MessageService.class);
        // 后面的BIND_AUTO_CREATE保证了当绑定的Service没有开启时，系统会自动开启Service并执行onCreate()和onStartCommand方法。
        bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("MY_CREATE_TEAM_ACK");
        myIntentFilter.addAction("REJECT_IN_TEAM_ACK");
        // The registration is local to the app process and is undone in onDestroy before the
        // service is unbound.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    // 从本地库加载当前用户的群通知
    private void initData() {
        // The emptiness check stops a second call from appending the same rows twice.
        if (datas.isEmpty()) {
            User ui=new User();
            ui.setImId(app.getCurrentUser().getImId());
            TeamRequestDB db= new TeamRequestDB(TeamRequestActivity.this);
            db.open();
            List<TeamRequestMessage> lis = db.fetchAllByUserImId(ui.getImId());
            datas.addAll(lis);
            db.close();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.goBack:
                TeamRequestActivity.this.finish();
                break;
            default:
                break;
        }
    }

    class RequestListAdapter extends BaseAdapter {
        private List<TeamRequestMessage> datas;
        private Context ctx;

        public RequestListAdapter(Context ctx, List<TeamRequestMessage> datas) {
            this.ctx = ctx;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public TeamRequestMessage getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because the items carry no stable key used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are inflated once and then recycled, with their child views cached in a
            // ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.team_request_item, null, false);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.child_text);
                holder.desc = (TextView) convertView.findViewById(R.id.child_text2);
                holder.head = (ImageView) convertView.findViewById(R.id.child_image);
                holder.add = (Button) convertView.findViewById(R.id.item_team_request_add);
                holder.cancel = (Button) convertView.findViewById(R.id.item_team_request_cancel);
                holder.operate = (TextView) convertView.findViewById(R.id.operate);
                holder.llAgree = (LinearLayout) convertView.findViewById(R.id.item_team_request_llAddOrNoAdd);
                holder.tvTime = (TextView) convertView.findViewById(R.id.item_team_request_tvTime);
                holder.root = convertView.findViewById(R.id.item_team_request_root);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TeamRequestMessage info = getItem(position);

            holder.title.setText(info.getTeamName() + "");
            String time = TimeUtils.getLongTimeToFormat(info.getSendTime());
            holder.tvTime.setText(time + "");
            //设置viewHolder的图像为默认
            MyGlide.displayImage(ctx,holder.head,"1");
            // Listeners are reattached on every bind, so a recycled row always acts on the
            // position and info of the item it currently shows.
            holder.add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    TeamPojo msg = new TeamPojo();

                    // The group owner name is set only when the user's name is non-empty and is
                    // not the literal text "null"; otherwise it stays unset.
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.getEmpName()) && !"null".equals(currentUser.getEmpName())) {
                        msg.setSzMasterName(currentUser.getEmpName().trim());
                    }
                    msg.setSzTeamName(info.getTeamName().trim());
                    // The owner and group ids are narrowed from the model's boxed numbers to int
                    // with intValue.
                    msg.setUiMasterId(app.getCurrentUser().getImId().intValue());
                    msg.setUiGroupID(info.getTeamId().intValue()); // 申请的群号
                    msg.setUiType(1);

                    msg.setnMembers((short) (1));
                    msg.setUiUserID(info.getSendEmpId().intValue());// 申请人id
                    msg.setSzName(info.getSendEmpName().trim() + "");// 申请人姓名

                    msg.setSzPic("");

                    try {
                        if (messageService != null) {
                            // The message is sent with code 520; nothing changes locally here, and
                            // the row only updates when the receiver gets an acknowledgement
                            // broadcast.
                            messageService.sendMessage(msg, 520);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        selectPosition = position;
                        if (messageService != null) {
                            // Rejecting sends the stored request object itself with code 517,
                            // rather than a new TeamPojo.
                            messageService.sendMessage(info, 517);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            // A chat opens only when the team exists in the local TeamDB for this request's user;
            // otherwise the tap does nothing.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i("点击item ", "onClick: "+info.toString());
                    TeamInfo team=new TeamInfo();
                    team.setImTeamId(info.getTeamId());
                    team.setUserImId(info.getUserImId());
                    TeamDB teamDB = new TeamDB(app.getApplicationContext());
                    teamDB.open();
                    TeamInfo ifteam= teamDB.fetchByTeamId(team);
                    teamDB.close();
                    if (ifteam!=null) {
                        Intent intent=new Intent();
                        intent.setClass(TeamRequestActivity.this, ChatTeamActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("team", ifteam);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                }
            });
            // The description starts empty for every bind, so a status outside 1 to 4 shows a
            // blank description on a recycled row.
            String  strDesc="";

            if (1==info.getOperationStatus()) {//已经同意
                holder.operate.setVisibility(View.VISIBLE);
                holder.llAgree.setVisibility(View.GONE);
                // For an agreed request with no sender name, the sender's reason text is shown in
                // place of the joined text.
                if (TextUtils.isEmpty(info.getSendEmpName())) {
                    strDesc=info.getSendEmpReason();
                } else {
                    strDesc+=info.getSendEmpName()+"已加入该群";
                }
            } else if (2==info.getOperationStatus()){//已拒绝
                holder.operate.setVisibility(View.VISIBLE);
                holder.llAgree.setVisibility(View.GONE);
                strDesc+=info.getSendEmpName()+"申请入群!";

            } else if (3==info.getOperationStatus()){//被群主移出
                holder.operate.setVisibility(View.GONE);
                holder.llAgree.setVisibility(View.GONE);

                strDesc+="您已经被群主移出该群";
            } else if (4==info.getOperationStatus()) {
                holder.operate.setVisibility(View.GONE);
                // Status 4 is the only case that shows the agree/reject buttons.
                holder.llAgree.setVisibility(View.VISIBLE);
                strDesc+=info.getSendEmpName()+"申请入群!";
            }
            holder.desc.setText(strDesc+"");
            // The head image is decoded from assets on every bind and kept in the bitmap field,
            // which onDestroy recycles.
            bitmap = FileUtil.getImageFromAssetsFile(app.getResources(),"heads/teamhead.png");//加载内部图片
            holder.head.setImageBitmap(bitmap);
            return convertView;
        }

        class ViewHolder {
            ImageView head;
            TextView title;
            TextView desc;
            TextView tvTime;
            Button add;
            Button cancel;
            TextView operate;
            LinearLayout llAgree;
            View root;
        }

    }

    @Override
    protected void onDestroy() {
        // Teardown undoes the receiver registration and the service binding made in onCreate.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        unbindService(conn);
        super.onDestroy();
        if(bitmap != null) {
            bitmap.recycle();
        }
    }
    // MessageService服务连接的桥梁
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes later button clicks skip sending instead of calling a
            // dead service.
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes MessageService returns its own binder class, which holds for a
            // service running in the same process.
            MessageService.MessageServiceBinder binder = (MessageService.MessageServiceBinder) service;
            messageService = binder.getMessageService();
        }
    };


    @Override
    public void finish() {
        super.finish();
        MessageInfo msg = new MessageInfo();
        msg.setRecvImId(app.getCurrentUser().getImId().longValue());
        // Type 3 selects the message-list entry for group notices of the current receiver.
        msg.setMsgType(3);
        MessageListDB messageListDB = new MessageListDB(this);
        messageListDB.open();
        MessageInfo messageInfo = messageListDB.fetchMsgByMsgType(msg);
        if(messageInfo != null) {
            // The unread count is zeroed and written back only when such an entry exists.
            messageInfo.setMsgNum(0);
            messageListDB.updateMessageInfo(messageInfo);
        }
        messageListDB.close();

    }

}
