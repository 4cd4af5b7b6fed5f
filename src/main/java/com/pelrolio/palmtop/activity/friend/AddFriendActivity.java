/*
 * Searches users by keyword, pages the results into a list, and sends friend requests through the
 * bound MessageService. searchSubmit starts an HTTP search of 20 rows per page, and the JSON reply
 * comes back as a string to action1, which appends rows to userList. Scrolling to the end of the
 * list asks for the next page. Tapping a row checks the user against the app's friend list: a
 * friend goes to toOpenEmpChat, anyone else gets a request of type 259. A local broadcast receiver
 * turns the matching result into a stored tip message and closes the screen.
 */
package com.pelrolio.palmtop.activity.friend;

import android.app.Dialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.RoundImageView;
import com.pelrolio.palmtop.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.functions.Action1;

/**
 * 添加好友界面
 */
public class AddFriendActivity extends BaseActivity implements
        View.OnClickListener {
    private static final String TAG = "AddFriendActivity";
    private EditText condition;
    private QEApp app;
    /**
     * The same list instance is handed to the adapter, so addAll or clear followed by
     * notifyDataSetChanged is all it takes to refresh the rows.
     */
    private List<UserDO> userList = new ArrayList<UserDO>();
    private UserListAdapter adapter;
    private Bitmap bitmap;
    private User user;
    private Dialog dialog;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * page comes back empty, so it always points at the last page that returned rows.
     */
    private int pageIndex = 1;
    /**
     * Written by onScroll and read by onScrollStateChanged to tell whether the last row is on
     * screen.
     */
    int last_index, total_index;
    /**
     * The add button that was last tapped; its tag holds the UserDO that onActivityResult reads
     * back.
     */
    private View clickedUser;
    /**
     * The user of the latest friend request; the broadcast receiver only reacts to results whose
     * friendImid equals this user's IM id.
     */
    private UserDO friend;
    private MessageService messageService;
    private List<FriendInfo> mOurMyFriends;
    private boolean mIsMyFriend = false;//判断是否是我的好友
    /**
     * The user picked from a row or add button; the receiver falls back to it when friend is null.
     */
    private UserDO mUserDO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_friend);
        app = (QEApp) getApplication();
        user = app.getCurrentUser();
        // initView must run before initData, because searchSubmit reads the search box and
        // refreshes the adapter that initView creates.
        initView();
        initData();
        bindService();
    }

    private void initView() {
        TextView title = findViewById(R.id.head_tvTitle);
        title.setText("添加好友");
        View goBack = findViewById(R.id.goBack);
        condition = findViewById(R.id.search_input);
        TextView submit = findViewById(R.id.submit);
        ListView lv = findViewById(R.id.userList);
        adapter = new UserListAdapter(this, userList);
        lv.setAdapter(adapter);
        goBack.setOnClickListener(this);
        submit.setOnClickListener(this);
        lv.setOnScrollListener(onListener);
    }

    /**
     * Besides binding, this hides the soft keyboard whenever the search box loses focus, and
     * registers the receiver for the request-ack and result actions. onDestroy undoes the binding
     * and the registration.
     */
    private void bindService() {
        Intent service = new Intent(AddFriendActivity.this, MessageService.class);
        condition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //关闭软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // BIND_AUTO_CREATE starts MessageService if it is not running; messageService stays null
        // until conn reports the connection.
        bindService(service, conn, Context.BIND_AUTO_CREATE);
        IntentFilter localFilter = new IntentFilter("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION"); //注册广播接收器
        localFilter.addAction("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
        localFilter.addAction("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, localFilter);
    }

    /**
     * Receives the search reply on the main thread under the "Event_userDo" tag and closes the
     * loading dialog that searchSubmit opened.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "Event_userDo")
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String s) {
            DialogUtil.cancelDialog();
            Log.i(TAG, "搜索好友结果: " + s);
            // An empty reply means the page failed. The page number is rolled back so the next
            // scroll asks for the same page again, e.g. a failed page 3 drops pageIndex to 2, and
            // the next load-more raises it to 3 again.
            if (TextUtils.isEmpty(s)) {
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                return;
            }
            try {
                ResponseBean resultJO = JSON.parseObject(s, ResponseBean.class);
                if (resultJO != null) {
                    // Rows are only taken from a reply whose code is 0; any other code leaves the
                    // list and page number as they are.
                    if (resultJO.getCode() == 0) {
                        List<UserDO> array = JSON.parseArray(resultJO.getData(), UserDO.class);
                        // An empty page rolls back the counter the same way as a failed reply; the
                        // addAll below then adds nothing.
                        if (array.isEmpty() || array.size() == 0) {
                            if (pageIndex > 1) {
                                pageIndex = pageIndex - 1;
                            }
                        }
                        userList.addAll(array);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initData() {
        searchSubmit(0);
    }


    /**
     * cmd 0 starts a new search: it clears the rows and resets to page 1. cmd 1 moves to the next
     * page, and any other value repeats the current page. The keyword is trimmed, and the result
     * arrives asynchronously in action1.
     */
    private synchronized void searchSubmit(int cmd) {
        String content = condition.getText().toString().trim();
        switch (cmd) {
            case 0:
                userList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                break;

            case 1:
                pageIndex++;
                break;
        }
        DialogUtil.showLoadingDialog(AddFriendActivity.this, "数据加载中...");
        HttpUrlHelper.searchFriendByKeyWords(AddFriendActivity.this, pageIndex, 20, content);
    }

    AbsListView.OnScrollListener onListener = new AbsListView.OnScrollListener() {

        // Loads more only when the list comes to rest (state 0, idle) with its last row showing.
        // For example, with 20 rows, first visible 12 and 8 visible, 12 + 8 = 20 matches the
        // total, so page 2 is requested.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (last_index == total_index && scrollState == 0) {
                searchSubmit(1);
            }
        }

        // firstVisibleItem ： 表示在当前屏幕显示的第一个listItem在整个listView里面的位置（下标从0开始）
        // visibleItemCount ： 表示在现时屏幕可以见到的Item总数
        // totalItemCount ： 表示ListView的ListItem总数
        // 注意 ：firstVisibleItem + visibleItemCount = 表示最后一个ListItem的位置
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Both values start at 0, so with an empty list they also match and an idle event
            // triggers a load.
            last_index = firstVisibleItem + visibleItemCount;
            total_index = totalItemCount;
        }
    };

    /**
     * Renders userList rows with a cached holder, so each recycled row skips its findViewById
     * lookups.
     */
    class UserListAdapter extends BaseAdapter {

        private Context ctx;

        private List<UserDO> users;

        public UserListAdapter(Context context, List<UserDO> users) {
            this.ctx = context;
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView hv = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.add_friend_item, null);
                hv = new HolderView();
                hv.child = convertView.findViewById(R.id.childlayout);
                hv.head = convertView.findViewById(R.id.child_image);
                hv.title = convertView.findViewById(R.id.child_text);
                hv.desc = convertView.findViewById(R.id.child_text2);
                hv.add = convertView.findViewById(R.id.add);
                hv.operate = convertView.findViewById(R.id.operate);
                convertView.setTag(hv);
            } else {
                hv = (HolderView) convertView.getTag();
            }
            // The add button is hidden on every row, so the row click below is the visible way to
            // act on a user. The button still gets its tag and listener.
            hv.add.setVisibility(View.GONE);

            final UserDO user = (UserDO) getItem(position);
            String head = user.getEmpHead();
            hv.head.setRectAdius(5);
            MyGlide.displayImageRound(ctx, hv.head, head, 5);
            hv.title.setText(user.getEmpName());
            hv.add.setOnClickListener(AddFriendActivity.this);
            hv.add.setTag(user);
            String emp_no = user.getEmpNo();
            hv.desc.setText(emp_no);
            // Copies the app's friend list and matches it by IM id, resetting mIsMyFriend first so
            // an earlier match does not carry over. A friend opens the chat path; anyone else is
            // remembered in mUserDO and sent a request.
            hv.child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断该人是否是我的好友,如果是，调用toOpenEmpChat,如果不是，则发送好友申请
                    mOurMyFriends = new ArrayList<>();
                    mOurMyFriends.addAll(app.getFriendInfos());
                    mIsMyFriend = false;
                    for (int i = 0; i < mOurMyFriends.size(); i++) {
                        if (mOurMyFriends.get(i).getFriendImid().equals(user.getImId())) {
                            mIsMyFriend = true;
                            break;
                        }
                    }
                    if (mIsMyFriend) {
                        toOpenEmpChat(user);
                    } else {
                        mUserDO = user;
                        toAddFriend(user);
                    }
                }
            });
            return convertView;
        }

        class HolderView {
            LinearLayout child;
            RoundImageView head;
            TextView title;
            TextView operate;
            TextView desc;
            Button add;
        }
    }

    /**
     * Keeps messageService in step with the binding; every sendMessage call in this class goes
     * through this reference.
     */
    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            MessageService.MessageServiceBinder binder = (MessageService.MessageServiceBinder) service;
            messageService = binder.getMessageService();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;

            case R.id.submit:
                searchSubmit(0);
                break;

            // Both outcomes of the friend check store the tagged user and send it a request.
            case R.id.add:
                //发送好友申请
                clickedUser = v;
                UserDO udo = (UserDO) clickedUser.getTag();
                mOurMyFriends = new ArrayList<>();
                mOurMyFriends.addAll(app.getFriendInfos());
                for (int i = 0; i < mOurMyFriends.size(); i++) {
                    if (mOurMyFriends.get(i).getFriendImid().equals(udo.getImId())) {
                        mIsMyFriend = true;
                        break;
                    }
                }
                if (mIsMyFriend) {
                    mUserDO = udo;
                    toAddFriend(udo);
                } else {
                    mUserDO = udo;
                    toAddFriend(udo);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here, so data is only read after a confirmed
        // choice.
        switch (resultCode) {
            case RESULT_OK: {
                break;
            }
            default:
                return;
        }

        // Request 1 carries the group chosen in "optionGroup". It files the tagged user under that
        // group, sends request 259, hides the tapped button and marks the matching row as a
        // friend.
        if (requestCode == 1) {
            String group = data.getStringExtra("optionGroup");
            friend = (UserDO) clickedUser.getTag();
            friend.setGroupName(group);
            try {
                messageService.sendMessage(friend, 259);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
            clickedUser.setVisibility(View.GONE);
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getImId() == friend.getImId()) {
                    userList.get(i).setIsFriend(1);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //发送好友申请
    private void toAddFriend(UserDO userDo) {
        userDo.setGroupName("我的好友");
        friend = userDo;
        try {
            messageService.sendMessage(userDo, 259);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    //根据用户信息构建好友信息
    private void toOpenEmpChat(UserDO udo) {
        FriendInfo empInfo = new FriendInfo();
        empInfo.setImId(app.getCurrentUser().getImId());
        empInfo.setFriendImid(udo.getImId());
        empInfo.setFriendName(udo.getEmpName());
        empInfo.setFriendNo(udo.getEmpNo());
        empInfo.setFriendEname(udo.getEmpEname());
        empInfo.setFriendSex(udo.getEmpSex());
        empInfo.setFriendDept(udo.getEmpDept());
        empInfo.setFriendAddr(udo.getEmpAddr());
        empInfo.setFriendTel(udo.getEmpMPhone());
        empInfo.setFriendMail(udo.getEmpMail());
        empInfo.setFriendHead(udo.getEmpHead());
        empInfo.setFriendNote(udo.getEmpNote());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases everything bindService and the search set up: the service binding, the loading
        // dialog, the bitmap and the local receiver.
        unbindService(conn);
        DialogUtil.cancelDialog();
        if (bitmap != null) {
            bitmap.recycle();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The ack action only shows a toast. The result is handled when the intent carries a
     * "friendInfo" extra whose friendImid matches the pending user. In that case a tip message is
     * stored, with "%%" in add_friend_finish replaced by the friend's name, sent by this user with
     * status 1, and the screen closes.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context aContext, final Intent aIntent) {
            if (aIntent.getAction().equals("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK")) { //已发出好友申请
                Toast.makeText(aContext, "发送申请加好友成功，等待对方同意.", Toast.LENGTH_SHORT).show();
            }

            if (null == friend)
                friend = mUserDO;
            if (null != aIntent) {
                FriendInfo info = (FriendInfo) aIntent.getSerializableExtra("friendInfo");
                if (null != info) {
                    if (!Objects.equals(friend.getImId(), info.getFriendImid()))
                        return;
                    String finishMsg = getString(R.string.add_friend_finish);
                    finishMsg = finishMsg.replace("%%", info.getFriendName());

                    EmpMessage empMessage = new EmpMessage();
                    empMessage.setMsg(finishMsg);
                    empMessage.setSendEmpId(user.getImId());
                    empMessage.setRecvEmpId(info.getFriendImid());
                    empMessage.setStatus(1);
                    empMessage.setSendTime(System.currentTimeMillis());
                    empMessage.setMsgType(EmpMessage.MESSAGE_TYPE_TIP);
                    EmpMsgDB messageDB = new EmpMsgDB();
                    messageDB.createEmpMsg(empMessage);
                    finish();
                }
            }

        }
    };
}
