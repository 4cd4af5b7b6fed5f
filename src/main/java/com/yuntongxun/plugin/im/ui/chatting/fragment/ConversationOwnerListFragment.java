/*
 * Shows the conversation list in a pull-to-refresh ListView and switches that same ListView to a
 * search adapter while the search box has text. The lifecycle hooks build the views, let the
 * conversation adapter observe the database only while resumed, and start an SDK login when the
 * connection is absent or failed. A tap routes a conversation to a screen chosen by its session
 * id. A long press opens a menu from buildMenu, and handleContentMenuClick applies the chosen
 * entry. The mSearching flag picks the active adapter and click path, and result and rxEmployees,
 * filled on a worker thread, fix the row layout of the search list.
 */
package com.yuntongxun.plugin.im.ui.chatting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.adapter.AbsAdapter;
import com.yuntongxun.plugin.common.common.base.CCPPullToRefreshListView;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.UITabFragment;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnUpdateMsgUnreadCountsListener;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.conversation.ConversationOwnerAdapter;
import com.yuntongxun.plugin.im.ui.conversation.SearchedConsListAdapter;
import com.yuntongxun.plugin.im.ui.conversation.SearchedMsgDetailListActivity;
import com.yuntongxun.plugin.im.ui.group.model.GroupService;
import com.yuntongxun.plugin.im.view.NetWarnBannerView;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 展示会话列表
 */
public class ConversationOwnerListFragment extends UITabFragment implements AbsAdapter.OnListAdapterCallBackListener, SearchView.SearchContentChangeListener {


    private static final String TAG = "RongXin.ConversationOwnerListFragment";

    public static int START_GROUP_CHAT = 0;

    public static int START_VOICE_MEETING = 1;

    public static int START_VEDIO_MEETING = 2;

    // 下拉刷新ListView控件
    private CCPPullToRefreshListView mPullRefreshListView;
    // ListView内部控件
    private ListView mListView;
    private ConversationOwnerAdapter mAdapter;
    // 网络连接状态提示
    private NetWarnBannerView mBannerView;
    private ECProgressDialog mPostingdialog;

    private SearchedConsListAdapter mSearchAdapter;

    private SearchView searchLayout;

    private OnUpdateMsgUnreadCountsListener mAttachListener;

    private ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * True while the search box holds text. In that state the click handler reads positions
     * against the search rows and the long-click handler opens no menu.
     */
    private boolean mSearching = false;

    private ImageView emptyView;
    /**
     * Message hits from the last search, written on a worker thread by serachContact. Its size
     * sets how many rows come before the employee rows in the search list.
     */
    private Map<String, List<ECMessage>> result;
    /**
     * Employees matching the last search, already sorted. The click handler indexes into it after
     * skipping the message rows.
     */
    private List<RXEmployee> rxEmployees;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        // handleReceiver matches these actions. The group-sync and session-delete actions reload
        // the adapter, and the SDK connect action refreshes the banner. The housekeeper status
        // action matches neither branch there and reaches only the superclass handler.
        registerReceiver(new String[]{
                "com.yuntongxun.rongxin.ACTION_SYNC_GROUP",
                "com.yuntonxun.ecdemo.ACTION_SESSION_DEL",
                "com.yuntongxun.rongxin.HOUSEKEEPER_STATUS_CHANGE",
                SDKCoreHelper.getActionSdkConnect()
        });
    }

    private void initView() {

        // If initView runs again, the adapter and banner header left by the earlier call are
        // detached before the views are looked up afresh.
        if (null != mListView) {
            mListView.setAdapter(null);
            if (null != mBannerView) {
                mListView.removeHeaderView(mBannerView);
            }
        }

        // 导航栏
        ((TopBarView) getTopBarView()).setTopBarToStatus(1, R.drawable.cc_title_bar_back,
                 -1,
                "咨询互动", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the left button finishes the host activity, and other top-bar clicks are
                // ignored.
                if (v.getId() == R.id.btn_left) {
                    getActivity().finish();
                }
            }
        });

        mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setListView(getActivity(),
                 R.layout.local_contact,
                false);
        mListView = mPullRefreshListView.getRefreshableView();
        mListView.setDrawingCacheEnabled(false);
        mListView.setScrollingCacheEnabled(false);
        emptyView = (ImageView) findViewById(R.id.empty_conversation_tv);

        mListView.setOnItemLongClickListener(mOnLongClickListener);
        mListView.setOnItemClickListener(mItemClickListener);

        mBannerView = (NetWarnBannerView) findViewById(R.id.connect_view);
        // The banner starts hidden, and updateConnectState below shows it only for the connecting
        // or failed states.
        mBannerView.setVisibility(View.GONE);
        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the banner retries the login through reTryConnect.
                reTryConnect();
            }
        });

        mAdapter = new ConversationOwnerAdapter(getActivity(), this);
        // Both adapters live as long as the view does. Search mode swaps which one the ListView
        // holds instead of building new ones.
        mSearchAdapter = new SearchedConsListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        registerForContextMenu(mListView);
        updateConnectState();

        // 搜索框
        searchLayout = (SearchView) findViewById(R.id.search_ll);
        searchLayout.setVisibility(View.GONE);
        searchLayout.setTextChangeListener(this);

        IMChattingHelper.getInstance().setActivity(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // An absent or failed connection triggers an init in AUTO login mode on every resume. The
        // banner retry uses FORCE_LOGIN instead.
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        if (connectState == null || connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
            SDKCoreHelper.init(getActivity(), ECInitParams.LoginMode.AUTO);
        }

        searchLayout.setHintText(" 聊天记录/员工");

        // The adapter observes the database only between onResume and onPause. The notifyChange
        // right after registering picks up any changes made while the fragment was paused.
        DaoMasterHelper.getInstance().registerObserver(mAdapter);
        mAdapter.notifyChange();
        updateEmptyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unread counts reach the host only when the context implements the listener. Otherwise
        // mAttachListener stays null and OnListAdapterCallBack does nothing.
        if(context instanceof OnUpdateMsgUnreadCountsListener){
            mAttachListener = (OnUpdateMsgUnreadCountsListener) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        DaoMasterHelper.getInstance().unregisterObserver(mAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新空视图
     */
    private void updateEmptyView() {
        // The image shows when the conversation cursor is null. INVISIBLE, rather than GONE, keeps
        // its space in the layout.
        boolean cursorNull = DBRXConversationTools.getInstance().isCursorNull();
        if (cursorNull) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重连
     */
    private void reTryConnect() {
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        // Unlike onResume, this forces a login. It still acts only on a null or CONNECT_FAILED
        // state, so a tap while connecting does nothing.
        if (connectState == null || connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
            SDKCoreHelper.init(getActivity(), ECInitParams.LoginMode.FORCE_LOGIN);
        }
    }

    public void updateConnectState() {

        // A broadcast can arrive after the fragment has left its host, and getString throws on a
        // fragment that is not attached.
        if (!isAdded()) {
            return;
        }

        ECDevice.ECConnectState newConnect = SDKCoreHelper.getConnectState();
        // A state other than these three, such as null, leaves the banner as it was.
        if (newConnect == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.im_connecting_server));
            mBannerView.setVisibility(View.VISIBLE);
        } else if (newConnect == ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText(getString(R.string.im_connect_server_error));
            mBannerView.reconnect(false);
            mBannerView.setVisibility(View.VISIBLE);
        } else if (newConnect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            mBannerView.setVisibility(View.GONE);
            mBannerView.hideWarnBannerView();
        }
    }

    /**
     * 单聊展示菜单项点击处理
     * @param convresion
     * @param position
     * @return
     */
    private Boolean handleContentMenuClick(int convresion, int position) {
        // This returns false for a header row or a missing item. The paths that reach the end
        // return ret unchanged, which is null.
        Boolean ret = null;
        if (mAdapter != null) {
            int headerViewsCount = mListView.getHeaderViewsCount();
            // convresion is the long-pressed list position. Positions below the header count are
            // header rows and carry no conversation.
            if (convresion < headerViewsCount) {
                return false;
            }
            int _position = convresion;
            if (mAdapter == null || mAdapter.getItem(_position) == null) {
                return false;
            }
            final RXConversation conversation = (RXConversation) mAdapter.getItem(_position);
            // Index 0 is the delete entry in every menu from buildMenu. Index 1 mutes or notifies a
            // group and toggles sticky-top on the user setting of any other session.
            switch (position) {
                case 0:
                    // Delete path: show progress, finish the customer service for the session,
                    // delete its chat, toast, dismiss the dialog, then refresh the list and empty
                    // view. If any call throws, the exception is printed and the remaining steps
                    // are skipped.
                    mPostingdialog = new ECProgressDialog(getActivity(), R.string.im_clear_chat);
                    mPostingdialog.show();

                    try {
                        CustomerServiceHelper.getInstance().finishService(conversation.getSessionId(), IMPluginManager.getManager().listener);

                        DBRXConversationTools.getInstance().deleteChatting(conversation.getSessionId(), false);
                        ToastUtil.showMessage(R.string.im_clear_msg_success);
                        dismissPostingDialog();
                        mAdapter.notifyChange();
                        updateEmptyView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // A session id starting with g or G is a group, the same test buildMenu uses
                    // to choose the group menu.
                    if (conversation.getSessionId().toLowerCase().startsWith("g")) {
                        // The entry buildMenu showed for the group's notice flag: mute or notify.
                        ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(conversation.getSessionId());
                        ECGroupOption option = new ECGroupOption();
                        option.setGroupId(ecGroup.getGroupId());
                        // A group with notice on is set to SILENCE and any other to NORMAL, so the
                        // option inverts the current flag. The list refreshes only in onComplete,
                        // and the error callback does nothing.
                        option.setRule(ecGroup.isNotice() ? ECGroupOption.Rule.SILENCE : ECGroupOption.Rule.NORMAL);
                        GroupService.setGroupMessageOption(option, new GroupService.GroupOptionCallback() {
                            @Override
                            public void onComplete(String groupId) {
                                mAdapter.notifyChange();
                            }

                            @Override
                            public void onError(ECError error) {
                            }
                        });
                        break;
                    }
                    RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(conversation.getSessionId());
                    // The sticky flag is inverted and saved with the current time in milliseconds
                    // as its update time. For example, a pinned session is stored unpinned and
                    // then moves when the adapter reloads.
                    boolean isTop = userSetting.getStickyTop();
                    userSetting.setStickyTop(!isTop);
                    userSetting.setUpdateTime(String.valueOf(System.currentTimeMillis()));
                    userSetting.setUsername(conversation.getSessionId());
                    DBRXUserSettingTools.getInstance().insert(userSetting, true);
                    mAdapter.notifyChange();
                    break;
            }
            return ret;
        }
        return ret;
    }

    private void dismissPostingDialog() {
        // Returns quietly when no dialog exists or it is already hidden. The field is cleared so
        // the next delete builds a fresh dialog.
        if (mPostingdialog == null || !mPostingdialog.isShowing()) {
            return;
        }
        mPostingdialog.dismiss();
        mPostingdialog = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ytx_conversation;
    }

    @Override
    public void OnListAdapterCallBack() {
        // The unread total and the empty-view refresh both happen only when onAttach stored a
        // listener.
        if(mAttachListener != null) {
            int count = IMPluginManager.getManager().getUnReadMsgCount();
            mAttachListener.OnUpdateMsgUnreadCounts(count);
            updateEmptyView();
        }
    }

    // 事件处理
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if(!mSearching) {
                if (mAdapter != null) {
                    int headerViewsCount = mListView.getHeaderViewsCount();
                    // Header rows and positions with no item are ignored.
                    if (position >= headerViewsCount && mAdapter != null && mAdapter.getItem(position) != null) {
                        RXConversation conversation = (RXConversation) mAdapter.getItem(position);
                        DBRXConversationTools.getInstance().updateConversationAtByCon(conversation);
                        // Fixed session ids open dedicated screens named by class string. Ids
                        // starting with KF in any case go to a service conversation, and every
                        // other id opens a normal chat with its unread count.
                        if ("10089".equals(conversation.getSessionId())) {
                            Intent intent = new Intent();
                            intent.setClassName(getActivity(), "com.yuntongxun.rongxin.ui.group.GroupNoticeActivity");
                            startActivity(intent);
                        } else if (UserData.NEW_FRIEND_SENDER.equals(conversation.getSessionId())) {
                            Intent intent = new Intent();
                            intent.setClassName(getActivity(), "com.yuntongxun.rongxin.ui.friend.NewFriendsActivity");
                            startActivity(intent);
                        } else if ("10087".equals(conversation.getSessionId())) {
                            //智能助理
                            IMPluginManager.getManager().startChatting(getContext(), AppMgr.getUserId(), true);
                        } else if ("10086".equals(conversation.getSessionId())) {
                            Intent intent = new Intent();
                            intent.setClassName(getContext(), "com.yuntongxun.plugin.officialaccount.ui.OfficialAccountSessionListActivity");
                            startActivity(intent);
                        } else if (conversation.getSessionId().toUpperCase().startsWith("KF")) {
                            RXStewardInfo rxStewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(conversation.getSessionId());

                            // A KF session with no matching steward record does nothing. Otherwise
                            // a progress dialog is shown and passed to startConversationService.
                            if (rxStewardInfo != null) {
                                ECProgressDialog dialog = new ECProgressDialog(getActivity());
                                dialog.show();
                                IMPluginManager.getManager().startConversationService(getActivity(), rxStewardInfo, conversation, dialog);
                            }
                        } else {
                            IMChattingHelper.getInstance().startConversationActivity(getActivity(), conversation.getSessionId(), conversation.getUsername(), conversation.getUnreadCount());
                        }
                    }
                }
            }
            //点击item 响应事件 历史消息记录/员工之中
            else {
                /*1 判读点击聊天历史记录部分还是点击通讯录搜索*/
                if(mSearchAdapter == null){return;}
                // Search rows: row 0 is skipped, rows 1 to n are message hits, row n+1 is skipped
                // when n > 0, and employee rows follow. For example, with 3 hits rows 1-3 open
                // message details, row 4 is ignored and row 5 maps to employee 5-3-2 = 0. With no
                // hits, row 1 maps to employee 1-0-1 = 0.
                if(position == 0){return;}
                if( ( position == result.size() + 1 )&& (result.size() != 0)){return;}
                //显示聊天历史记录
                if(position <= result.size() && result.size() != 0){
                    // Row 1 becomes index 0, then any ListView headers are subtracted. For
                    // example, row 2 with no headers reads search item 1.
                    int myposition = position - 1;
                    //转换相对于整体的相对location
                    int headerViewsCount = mListView.getHeaderViewsCount();
                    int rPosition = myposition - headerViewsCount;
                    if(rPosition < 0){
                        LogUtil.e(getClass().getName(),"rPosition <0");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SearchedMsgDetailListActivity.class);
                    List<ECMessage> list =mSearchAdapter.getItem(rPosition);
                    intent.putExtra("recipients",mSearchAdapter.getMobleNumber(rPosition));
                    // The cast requires the list returned by getItem to be an ArrayList at
                    // runtime, or putParcelableArrayListExtra cannot receive it.
                    intent.putParcelableArrayListExtra("Msg_Ids",(ArrayList<? extends Parcelable>) list);
                    startActivity(intent);
                    return;
                }

                int myposition;
                //点击通讯簿之中的item之中进入详情
                if(result.size() != 0){
                    myposition = position - result.size() - 2;
                }else {
                    myposition = position - result.size() - 1;
                }

                // myposition comes from the offsets above, so it depends on result and rxEmployees
                // coming from the same search run.
                RXEmployee employee = rxEmployees.get(myposition);
                if (employee != null) {
                    // An employee with an empty udid opens the mobile-contact detail, which needs
                    // the object to actually be an ECContacts.
                    if (TextUtils.isEmpty(employee.getUdid())) {
                        EnterpriseManager.doMobileContactDetail(getContext(), (ECContacts) employee, false);
                    } else {
                        EnterpriseManager.doViewContactDetail(getContext(), employee);
                    }
                }
            }
        }
    };

    private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, final int itemPosition, long id) {
            // While searching, no menu opens. Returning true for a handled press consumes the long
            // click, so the item click listener does not also fire.
            if (mAdapter != null && !mSearching) {
                int headerViewsCount = mListView.getHeaderViewsCount();
                if (itemPosition >= headerViewsCount && mAdapter != null && mAdapter.getItem(itemPosition) != null) {
                    final RXConversation conversation = (RXConversation) mAdapter.getItem(itemPosition);
                    String[] items = buildMenu(conversation);

                    ECListDialog listDialog = new ECListDialog(getActivity(), items);
                    listDialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(Dialog d, int position) {
                            // The long-pressed list position goes first and the chosen menu index
                            // second, matching handleContentMenuClick's parameters.
                            handleContentMenuClick(itemPosition, position);
                        }
                    });

                    // The new-friend session gets a fixed title, and every other session uses its
                    // username.
                    if (UserData.NEW_FRIEND_SENDER.equals(conversation.getSessionId())) {
                        listDialog.setTitle("新联系人消息");
                    } else {
                        listDialog.setTitle(conversation.getUsername());
                    }

                    listDialog.show();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onTabFragmentClick() {

    }

    @Override
    public void onReleaseTabUI() {
    }

    /**
     * 会话相关通知
     * @param context
     * @param intent
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // A group sync or session delete reloads the conversation adapter if it exists.
        if ("com.yuntongxun.rongxin.ACTION_SYNC_GROUP".equals(intent.getAction()) || "com.yuntonxun.ecdemo.ACTION_SESSION_DEL".equals(intent.getAction())) {
            if (mAdapter != null) {
                mAdapter.notifyChange();
            }
        } else if(SDKCoreHelper.getActionSdkConnect().equals(intent.getAction())) {
            updateConnectState();
        }
    }

    /**搜索*/
    @Override
    public void OnSearchContentChange(CharSequence s, int start, int before, int count) {
        // Non-empty text enters search mode, hides the empty image and starts a query on every
        // keystroke.
        if (!TextUtils.isEmpty(s)) {
            mSearching = true;
            emptyView.setVisibility(View.INVISIBLE);
            serachContact(s.toString());

        }else {
            // Text that becomes empty by deletion (before > 0) restores the conversation adapter
            // and leaves search mode. An empty change with before == 0 changes nothing.
            if (before > 0) {
                mListView.setAdapter(mAdapter);
                mAdapter.notifyChange();
                mSearching = false;
            }
        }
    }

    /**
     * 搜索消息
     * @param searchContent
     */
    private void serachContact(final String searchContent) {
        ECHandlerHelper helper = new ECHandlerHelper();
        // Both queries run on the helper's thread and write the shared fields. The adapter update
        // is then posted to the UI thread.
        helper.postRunnOnThead(new Runnable() {
            public void run() {
                result = DBECMessageTools.getInstance().queryIMessageLike(searchContent);
                rxEmployees = geRXEmployee(searchContent);
                final Activity activity = getActivity();
                // If the fragment has lost its activity by the time the queries finish, the
                // results stay in the fields and are never shown.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Checked again on the UI thread because the box may have been cleared
                        // while the query ran. In that case the conversation adapter stays in
                        // place.
                        if (mSearching) {
                            mSearchAdapter.setDatas(result);
                            mSearchAdapter.setRxEmployeeList(rxEmployees);
                            mSearchAdapter.setKeyWord(searchContent);
                            mListView.setAdapter(mSearchAdapter);
                        }
                    }
                });
            }
        });
    }

    private List<RXEmployee> geRXEmployee(String searchContent) {

        // Copying into a new list turns a null query result into an empty list. Collections.sort
        // then needs RXEmployee to be Comparable and orders by its natural ordering.
        List<RXEmployee> list = new ArrayList<RXEmployee>();
        List<RXEmployee> employees = DBRXEmployeeTools.getInstance().queryEmployeesBy(searchContent);
        if (employees != null) {
            list.addAll(employees);
        }
        Collections.sort(list);

        return list;
    }

    private String[] buildMenu(RXConversation conversation) {
        String[] items = null;
        // A null conversation or session id gets only the delete entry.
        if (conversation != null && conversation.getSessionId() != null) {
            if (conversation.getSessionId().toLowerCase().startsWith("g")) {

                ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(conversation.getSessionId());
                // A group not found locally or not joined gets only delete. A joined group gets a
                // second entry whose label follows its notice flag.
                if (ecGroup != null && DBECGroupTools.getInstance().getJoinState(ecGroup.getGroupId())) {
                    if (ecGroup.isNotice()) {
                        items = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_mute_notify)};
                    } else {
                        items = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_notify)};
                    }
                } else {
                    items = new String[]{getString(R.string.im_main_delete)};
                }
            } else {

                // For any other session, the second entry's label follows the current sticky
                // state, and handleContentMenuClick inverts that state.
                if (conversation.getStickyTop()) {
                    items = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_top_no)};
                } else {
                    items = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_top)};
                }
            }
        } else {
            items = new String[]{getString(R.string.im_main_delete)};
        }

        return items;
    }

    void showProcessDialog() {
        // This reuses mPostingdialog, so dismissPostingDialog also closes this dialog and replaces
        // any dialog held before.
        mPostingdialog = new ECProgressDialog(getActivity(), R.string.im_login_posting_submit);
        mPostingdialog.show();
    }

}
