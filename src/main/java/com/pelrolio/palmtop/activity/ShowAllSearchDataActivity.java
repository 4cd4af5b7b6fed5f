/*
 * Shows the full result list for one search category chosen by the launching intent's "type"
 * extra. Type 1 searches contacts on the server, a page at a time, on a worker pool; the worker
 * posts the list to myhandler on the main thread. Types 2 and 3 filter the app's in-memory team
 * and message lists at once, without paging. Tapping a contact row either opens a chat or sends an
 * add-friend request through the bound MessageService. A group row opens team details and a
 * team-message row opens the team chat. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, turns a matching add-friend reply into a stored tip message.
 */
package com.pelrolio.palmtop.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.adapter.SearchListAdapter;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.EnterpriseVoice;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.Search;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.QELog;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.pool.ThreadManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowAllSearchDataActivity extends BaseActivity {
    private static final String TAG = "ShowAllSearchDataAct";
    private EditText mSearch_input;
    private Button mCancle;
    private TextView tvMoreName;
    private ListView mAll_result_lv;
    private SearchListAdapter mAdapter;
    /**
     * Holds the results of the current query, added to across pages. It is cleared only when a new
     * query starts from the button, and the whole list is passed to the adapter after each search.
     */
    private List<Search> mSearches = new ArrayList<Search>();
    private ProgressDialog mDialog;
    /**
     * Next page index to request when the list is scrolled to the bottom. The first load asks for
     * page 0 and sets this to 1.
     */
    private int mPage = 1;
    /**
     * Query used for later pages. Editing the box without pressing search does not change what the
     * following pages load.
     */
    private String mFinalSearchData;
    /**
     * Category selector: 1 is contacts (remote, paged), 2 is groups and 3 is messages (both
     * searched in memory).
     */
    private int mType;
    private QEApp mQeApp;
    private User mUser;
    private boolean mIsMyFriend = false;
    private ImageView mBack_iv;
    private MessageService messageService;
    /**
     * The receiver also reads this to match replies. It stays null until toAddFriend first runs,
     * and the receiver ignores every broadcast before then.
     */
    private UserDO mUserDO;//添加好友时，服务器需要知道用户信息
    /**
     * 被动收到加好友申请结果的广播处理
     *
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mUserDO == null) {
                return;
            }
            if (intent == null) {
                return;
            }
            // Only the request-ack action shows this toast. Both registered actions then go on to
            // the friendInfo check below.
            if(intent.getAction().equals("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK")){
                Toast.makeText(context,"成功发送好友请求，待对方同意！",Toast.LENGTH_SHORT).show();
            }
            if(intent != null) {
                FriendInfo info = (FriendInfo)intent.getSerializableExtra("friendInfo");
                if(info != null){
                    // A tip is stored only when the reply concerns the person this screen last
                    // asked to add.
                    if(mUserDO.getImId() == info.getFriendImid()) {
                        String msgBody = getString(R.string.add_friend_finish).replace("%%", info.getFriendName());
                        //关联自己，同时关联对方（体现不同 ）
                        EmpMessage msg = new EmpMessage();
                        msg.setMsg(msgBody);
                        msg.setSendEmpId(mUser.getImId());
                        msg.setRecvEmpId(info.getFriendImid());
                        msg.setStatus(1);
                        msg.setSendTime(System.currentTimeMillis());
                        msg.setMsgType(EmpMessage.MESSAGE_TYPE_TIP);// 通知消息，既不是单聊，也不是群聊
                        new EmpMsgDB().createEmpMsg(msg);
                    }
                }
            }
        }
    };
    /**
     * messageService is set only once binding completes and is set back to null on disconnect.
     * toAddFriend calls it directly.
     */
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
    //处理联系人搜索结果
    Handler myhandler = new Handler() {
        // The handler is created with the activity on the main thread, so this runs there. Each
        // element of the posted list is cast to FriendInfo and wrapped as an objType 1 Search.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the dialog of the most recent searchAllData call, because mDialog is
            // replaced on every call.
            mDialog.dismiss();
            List list = (List) msg.getData().getSerializable("enterpriseVoices");
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    FriendInfo info = (FriendInfo) list.get(i);
                    Search search = new Search();
                    search.setObjType(1);
                    search.setSearchObj(info);
                    mSearches.add(search);
                }
                mAdapter.add(mSearches);
                mAdapter.notifyDataSetChanged();
                // Re-enables the search button that was disabled when the query was sent.
                mCancle.setEnabled(true);
            } else {
                // An empty or missing result still refreshes the list and shows a hint.
                mAdapter.notifyDataSetChanged();
                T.showShort(ShowAllSearchDataActivity.this, getString(R.string.str71));
                mCancle.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showallsearchdataactivity);
        // Views must exist before listeners are attached. initDatas runs last because it may start
        // a search that uses the adapter and the button.
        initViews();
        initListener();
        initDatas();

        Intent serviceIntent = new Intent(this, MessageService.class);
        // Binding is asynchronous, so messageService stays null until onServiceConnected runs.
        bindService(serviceIntent, conn, BIND_AUTO_CREATE);
        //添加到好友广播接收器
        IntentFilter addfriendfilter = new IntentFilter();
        addfriendfilter.addAction("com.pelrolio.palmtop.ADD_FRIEND_RESULT_ACTION");
        addfriendfilter.addAction("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK"); // 增加对 主动添加好友的请求的响应
        // The receiver listens for both add-friend actions as local broadcasts within the app.
        LocalBroadcastManager.getInstance(ShowAllSearchDataActivity.this).registerReceiver(mBroadcastReceiver, addfriendfilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration and the service binding made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        unbindService(conn);
    }

    private void initViews() {
        mSearch_input = (EditText) findViewById(R.id.search_input);
        mCancle = (Button) findViewById(R.id.cancle);
        tvMoreName = (TextView) findViewById(R.id.more_search_name);
        mAll_result_lv = (ListView) findViewById(R.id.all_result_lv);
        mBack_iv = (ImageView) findViewById(R.id.beback_iv);
    }

    private void initListener() {
        // 当焦点消失时，强制隐藏虚拟键盘
        mSearch_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard once the input loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        mCancle.setOnTouchListener(new FocusTouchListener());
        mBack_iv.setOnTouchListener(new FocusTouchListener());
        // At first the button only closes the screen; typing replaces this listener below.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //搜索输入框内容改变监听
        mSearch_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the box holds text, the button is relabelled and its listener becomes the
                // search action. Emptying the box again leaves the search label and listener in
                // place.
                if (s.length() != 0) {
                    mCancle.setText("查 询");
                    mCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button stays disabled until results arrive; each search path
                            // re-enables it.
                            mCancle.setEnabled(false);
                            String searchData = mSearch_input.getText().toString().trim();
                            mFinalSearchData = searchData;
                            // A new query drops earlier results and restarts paging: the first
                            // request asks for page 0 and the next bottom scroll asks for page 1.
                            mSearches.clear();
                            mPage = 1;
                            if (mType == 1) {
                                searchAllData(searchData, 0);
                            }
                            if (mType == 2) {
                                searchAllGroupData(searchData);
                            }
                            if (mType == 3) {
                                searchAllMessageData(searchData);
                            }
                        }
                    });
                }
            }
        });
        mBack_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //分页监听
        mAll_result_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断是否滚到最底部
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (mType == 1) {
                        searchAllData(mFinalSearchData, mPage);
                    }
                    if (mType == 2 || mType == 3) {
                        T.showShort(ShowAllSearchDataActivity.this, getString(R.string.str116));
                    }
                    // This is incremented for every category, but only type 1 reads it. Scrolls
                    // therefore request pages 1, 2 and so on after the initial page 0.
                    mPage++;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initDatas() {
        mQeApp = ((QEApp) getApplication());
        mUser = mQeApp.getCurrentUser();
        ArrayList<Search> searches = new ArrayList<>();
        // The adapter starts empty and is bound before any search, so the first results have a
        // target.
        mAdapter = new SearchListAdapter(this, searches,true);
        mAll_result_lv.setAdapter(mAdapter);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String searchData = bundle.getString("searchData");
        String moreSearch = bundle.getString("mMore_search_name");
        Log.i(TAG, "initDatas: "+moreSearch+"  "+bundle.getString("mSearch_name"));
        // If the extra is absent, concatenating with null shows the text "null".
        tvMoreName.setText("" + moreSearch);
        mType = bundle.getInt("type");
        mFinalSearchData = searchData;
        // Set to 1 because the initial load below requests page 0.
        mPage = 1;
        if (mType == 1) {
            searchAllData(searchData, 0);
        }
        if (mType == 2) {
            searchAllGroupData(searchData);//群组暂不分页
        }
        if (mType == 3) {
            searchAllMessageData(searchData);//消息暂不分页
        }
    }

    /**
     * 查询消息数据
     * @param data
     */
    private void searchAllMessageData(String data) {
        // Searches only the messages already held by the app; no server call is made.
        List<MessageInfo> list = mQeApp.getMsgs();
        int l = list.size();
        for (int i = 0; i < l; i++) {
            MessageInfo msg = list.get(i);
            Boolean isCheck = false;
            //根据消息进行查找
            Integer msgType = msg.getMsgType();
            String msgDetail = msg.getMsgDetail();
            // A match in the message text counts only for message types below 2. String.contains
            // is true for an empty query.
            if (msgDetail != null && msgDetail.contains(data)) {
                if (msgType < 2) {
                    isCheck = true;
                }
            }
            //根据用户联系人消息进行查找
            if (!isCheck && msgType == 0) {
                String friendName = msg.getFriend().getFriendName();
                String friendNote = msg.getFriend().getFriendNote();
                String friendMail = msg.getFriend().getFriendMail();
                if (friendName != null && !"".equals(friendName) && friendName.contains(data)) {
                    isCheck = true;
                }
                if (friendNote != null && !"".equals(friendNote) && friendNote.contains(data)) {
                    isCheck = true;
                }
                if (friendMail != null && !"".equals(friendMail) && friendMail.contains(data)) {
                    isCheck = true;
                }
                //群聊标题 、组群
            } else if(!isCheck && 1 == msgType) {
                String mMessageName = msg.getTeamInfo().getTeamName();
                Long mImTeamId = msg.getTeamInfo().getImTeamId();
                if(mMessageName!=null && !"".equals(mMessageName) && mMessageName.contains(data)){
                    isCheck = true;
                }
                // The team id matches when its decimal string starts with the query. For example,
                // id 12345 matches "123" but not "234"; ids whose int value is not positive are
                // skipped.
                if(mImTeamId!=null && mImTeamId.intValue()>0 && mImTeamId.toString().indexOf(data)==0){
                    isCheck = true;
                }
            }
            if (isCheck) {
                Search search = new Search();
                search.setObjType(3);
                search.setSearchObj(msg);
                mSearches.add(search);
            }
        }
        //将查找结果添加到适配器中并通知更新数据
        mAdapter.add(mSearches);
        mAdapter.notifyDataSetChanged();
        mCancle.setEnabled(true);
        //当没有搜索结果时，显示提示
        if (mSearches.isEmpty()) {
            T.showShort(this, getString(R.string.str116));
        }
    }

    /**
     * 查询群组数据
     * @param data
     */
    private void searchAllGroupData(String data) {
        // Uses the same name-substring and id-prefix rules as team messages, applied to the app's
        // team list.
        List<TeamInfo> list = mQeApp.getTeams();
        int l = list.size();
        for (int i = 0; i < l; i++) {
            TeamInfo team = list.get(i);
            //查询群名称
            String mGroupName = list.get(i).getTeamName();
            Long mImTeamId = list.get(i).getImTeamId();
            Boolean ischeck = false;
            if(mGroupName!=null && !"".equals(mGroupName) && mGroupName.contains(data)){
                ischeck = true;
            }
            if(mImTeamId!=null && mImTeamId.intValue()>0 && mImTeamId.toString().indexOf(data)==0){
                ischeck = true;
            }
            if (ischeck) {
                Search search = new Search();
                search.setObjType(2);
                search.setSearchObj(team);
                mSearches.add(search);
            }
        }
        //将查找结果添加到适配器中并通知更新数据
        mAdapter.add(mSearches);
        mAdapter.notifyDataSetChanged();
        mCancle.setEnabled(true);
        //当没有搜索结果时，显示提示
        if (mSearches.isEmpty()) {
            T.showShort(this, getString(R.string.str116));
        }
    }

    /**
     * 查询联系人数据
     * @param data
     * @param page
     */
    private void searchAllData(String data, final int page) {
        //显示等待对话框
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.is_loading));
        mDialog.setIndeterminate(false);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(null);
        mDialog.show();
        //获取登录实体
        final User mUser = mQeApp.getCurrentUser();
        //创建搜索对象
        final EnterpriseVoice ev = new EnterpriseVoice();
        ev.setCondition(data);
        // The page index is passed as given: 0 on the first load, then mPage on scrolls.
        ev.setPageIndex(page);
        // The server lookup runs off the main thread. Its list is put in a Bundle as Serializable
        // under "enterpriseVoices" and sent to myhandler.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Message msg = myhandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("enterpriseVoices", (Serializable) EnterpriseVoiceActivity.findEnterpriseVoices(
                        mUser, ev, "empInfo!findFriendInfoAndroid.action", FriendInfo.class));
                msg.setData(bundle);
                myhandler.sendMessage(msg);
            }
        });
    }

    public void itemOnClick(View view) {
        //获取列表项布局
        TextView childText = (TextView) view.findViewById(R.id.child_text);
        TextView childText2 = (TextView) view.findViewById(R.id.child_text2);
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        // The row's childText2 tag holds the category as text, and the childText tag holds the
        // object to act on.
        int type = Integer.parseInt(childText2.getTag().toString());
        switch (type) {
            case 1:
                //根据联系人查询数据
                FriendInfo friend = (FriendInfo) childText.getTag();
                List<FriendInfo> friendsinfo = new ArrayList<>();
                // Membership is decided by comparing IM ids with equals against a copy of the
                // app's friend list.
                friendsinfo.addAll(mQeApp.getFriendInfos());
                mIsMyFriend = false;
                for (int i = 0; i < friendsinfo.size(); i++) {
                    FriendInfo info = friendsinfo.get(i);
                    if (info.getFriendImid().equals(friend.getFriendImid())) {
                        mIsMyFriend = true;
                        break;
                    }
                }
                //如果是好友则进行聊天，反之加好友
                if (mIsMyFriend) {
                    toOpenEmpChat(mIntent, bundle, friend);
                } else {
                    toAddFriend(friend);
                }
                break;
            case 2:
                //打开群聊详情界面
                TeamInfo team = (TeamInfo) childText.getTag();
                mIntent.setClass(this, TeamInfoActivity.class);
                bundle.putSerializable("team", team);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
            case 3:
				//消息历史界面
				MessageInfo msg = (MessageInfo) childText.getTag();
				// Any type other than 0 is opened as a team chat with the team attached; a direct
				// chat's message opens nothing.
				if(msg.getMsgType()!=0){//群聊消息
					mIntent.setClass(this, ChatTeamActivity.class);
					bundle.putSerializable("team", msg.getTeamInfo());
					mIntent.putExtras(bundle);
					startActivity(mIntent);
				}
				break;
        }
    }

    /**
     * 添加好友
     */
    private void toAddFriend(FriendInfo info) {
        //创建UserDo 将对方信息拷贝到 UserDO并发送添加好友请求命令到服务器
        mUserDO = new UserDO();
        // The numeric id is preferred; otherwise the string form is parsed. If parsing fails, the
        // id is left unset, the error is logged and the request is still sent.
        if(info.getFriendImid()!=null){
            mUserDO.setImId(info.getFriendImid());
        } else {
            try {
                mUserDO.setImId((long) Integer.parseInt(info.getFriendImId()));
            } catch (NumberFormatException e){
                QELog.e("Exception", e);
            }
        }
        mUserDO.setEmpName(info.getFriendName());
        mUserDO.setEmpNo(info.getFriendNo());
        mUserDO.setEmpDept(info.getFriendDept());
        mUserDO.setEmpHead(info.getFriendHead());
        mUserDO.setGroupName("我的好友");
        try {
            // Needs the service binding to have completed, because messageService is null before
            // onServiceConnected.
            messageService.sendMessage(mUserDO, 259);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the one-to-one chat with the friend stored under ChatNewActivity.FRIEND_INFO.
     */
    private void toOpenEmpChat(final Intent mIntent, final Bundle bundle, final FriendInfo friend) {
        mIntent.setClass(this, ChatNewActivity.class);
        bundle.putSerializable(ChatNewActivity.FRIEND_INFO, friend);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }
}
