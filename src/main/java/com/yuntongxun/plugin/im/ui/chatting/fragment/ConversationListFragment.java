/*
 * Shows the message-centre tab: a pull-to-refresh list of stored conversations, which is swapped
 * for a search-results adapter while the search box holds text. onActivityCreated builds the views
 * and registers for broadcasts. onResume restores the agent-desk icon, restarts the SDK login if
 * it is not connected, and makes the conversation adapter a database observer until onPause. Taps
 * and long-presses turn list positions into adapter items by subtracting the header rows, then
 * open a chat or another screen, or show a delete/mute/sticky menu. A top-bar overflow menu sets
 * the desk state to one of three labels stored under "deskname", and updateHousekState reads that
 * key back into an icon.
 */
package com.yuntongxun.plugin.im.ui.chatting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.yuntongxun.plugin.common.common.overflow.OverflowAdapter;
import com.yuntongxun.plugin.common.common.overflow.OverflowHelper;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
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
import com.yuntongxun.plugin.im.ui.chatting.TopBarManager;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.conversation.ConversationAdapter;
import com.yuntongxun.plugin.im.ui.conversation.SearchedConsListAdapter;
import com.yuntongxun.plugin.im.ui.conversation.SearchedMsgDetailListActivity;
import com.yuntongxun.plugin.im.ui.group.model.GroupService;
import com.yuntongxun.plugin.im.view.NetWarnBannerView;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Desction:会话列表主界面
 */

public class ConversationListFragment extends UITabFragment implements AbsAdapter.OnListAdapterCallBackListener ,SearchView.SearchContentChangeListener{

    private static final String TAG = "RongXin.ConversationListFragment";

    private ConversationAdapter mAdapter;
    private ListView mListView;
    private SearchView searchLayout;
    private ECProgressDialog mPostingdialog;
    private OverflowHelper mOverflowHelper;
    private CCPPullToRefreshListView mPullRefreshListView;
    private NetWarnBannerView mBannerView;
    public static int START_GROUP_CHAT = 0;
    public static int START_VOICE_MEETING = 1;
    public static int START_VEDIO_MEETING = 2;
    private SearchedConsListAdapter mSearchAdapter;
    /**
     * Message search hits, written by the background search in serachContact. The item-click
     * handler uses its size to tell message rows from employee rows in the search list.
     */
    private Map<String ,List<ECMessage>> result;
    /**
     * Sorted employee matches from the same search. Their rows follow the message rows, so the
     * click handler indexes them after subtracting the message section.
     */
    private List<RXEmployee> rxEmployees;
    private ImageView emptyView;
    /**
     * Set in onAttach only when the host context implements the listener. While it is null,
     * OnListAdapterCallBack skips both the unread-count push and the empty-view refresh.
     */
    private OnUpdateMsgUnreadCountsListener mAttachListener;

    @Override
    public int getLayoutId() {
        return R.layout.ytx_conversation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run before the receivers are registered: a connect broadcast reaches
        // updateConnectState, which uses mBannerView without a null check.
        super.onActivityCreated(savedInstanceState);
        initView();
        // These four actions are dispatched in handleReceiver. The SDK connect action comes from
        // SDKCoreHelper rather than a literal string.
        registerReceiver(new String[] {"com.yuntongxun.rongxin.ACTION_SYNC_GROUP",
                "com.yuntonxun.ecdemo.ACTION_SESSION_DEL",
                "com.yuntongxun.rongxin.HOUSEKEEPER_STATUS_CHANGE",
                SDKCoreHelper.getActionSdkConnect(),
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHousekState();
        // A null state means the SDK has not reported one yet. Both null and CONNECT_FAILED
        // restart login in AUTO mode, while the banner retry in reTryConnect uses FORCE_LOGIN.
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        if(connectState == null || ECDevice.ECConnectState.CONNECT_FAILED == connectState) {
            SDKCoreHelper.init(getActivity(), ECInitParams.LoginMode.AUTO);
        }
        searchLayout.setHintText(" 聊天记录/员工");
        // 注意，如果当前界面在导航界面上处于ViewPager、界面建议在Activity生命周期回调、onHiddenChanged跟setUserVisibleHint做监听
        DaoMasterHelper.getInstance().registerObserver(mAdapter);
        mAdapter.notifyChange();
        updateEmptyView();
    }


    /**
     * 更新顶部栏
     */
    private void updateTopUI(final int image){
        // The work is posted to the top bar's view queue, so this method can be called from SDK
        // callbacks. Every call reinstalls the status icon and both click listeners, and the last
        // call wins.
        if(getTopBarView() != null) {
            getTopBarView().post(new Runnable() {
                @Override
                public void run() {
                    TopBarView topBarView = (TopBarView) getTopBarView();
                    // Making the second right button visible is needed, because its image is the
                    // only place the current desk state is shown.
                    final ImageView rightButton2 = topBarView.getRightButton2();
                    rightButton2.setVisibility(View.VISIBLE);
                    rightButton2.setImageResource(image);
                    RelativeLayout relativeLayout = topBarView.getRelativeLayout();
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            controlPlusSubMenu(rightButton2);
                        }
                    });
                    // The left and right buttons forward to listeners held by TopBarManager. When
                    // no listener is registered, the click does nothing.
                    topBarView.setTopBarToStatus(1, R.drawable.cc_zx, R.drawable.cc_setting, "消息中心", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.btn_left) {
                                TopBarManager.OnClickTopViewListener listener = TopBarManager.getInstance().getZXListener();
                                if (listener != null) {
                                    listener.onClick();
                                }
                            } else if (v.getId() == R.id.btn_right) {
                                TopBarManager.OnClickTopViewListener listener = TopBarManager.getInstance().getSetListener();
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }
                        }
                    }, 1);
                }
            });
        }
    }

    /**
     * Toggles the status menu: if it is showing, it is dismissed and the anchor is ignored, which
     * is why the item-click listener can pass null. Before showing, the window is dimmed to alpha
     * 0.8 and the three items are rebuilt. Their order (online, busy, offline) must match the
     * position checks in mOverflowItemCliclListener.
     */
    private void controlPlusSubMenu(View anchorView) {
        if(mOverflowHelper != null ) {
            if (mOverflowHelper.isOverflowShowing()) {
                mOverflowHelper.dismiss();
            } else {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.8f;
                getActivity().getWindow().setAttributes(lp);
                final OverflowAdapter.OverflowItem[] mItems = new OverflowAdapter.OverflowItem[3];
                mItems[0] = new OverflowAdapter.OverflowItem("在线");
                mItems[0].setIcon(R.drawable.desk_icon);
                mItems[1] = new OverflowAdapter.OverflowItem("繁忙");
                mItems[1].setIcon(R.drawable.desk_icon2);
                mItems[2] = new OverflowAdapter.OverflowItem("离线");
                mItems[2].setIcon(R.drawable.desk_icon3);
                mOverflowHelper.setOverflowItems(mItems);
                mOverflowHelper.setOnOverflowItemClickListener(mOverflowItemCliclListener);
                mOverflowHelper.showAsDrop(anchorView);
            }
        }
    }



    /**
     * overflow 菜单项点击事件
     */
    private final AdapterView.OnItemClickListener mOverflowItemCliclListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
            // The menu is still showing when an item is clicked, so this call takes the dismiss
            // path.
            controlPlusSubMenu(null);
            showProcessDialog();
            if (position == 0) {
                CustomerServiceHelper.getInstance().agentLoginDesk(new CustomerServiceHelper.OnAgentServiceListener() {
                    @Override
                    public void onSuccess(Object event) {
                        // commit() writes the preference synchronously, so a later
                        // updateHousekState on a broadcast reads the new label.
                        ECPreferences.getSharedPreferences().edit().putString("deskname", "在线").commit();
                        updateTopUI(R.drawable.desk_icon);
                        dismissPostingDialog();
                        ToastUtil.showMessage("管家登陆成功");
                    }

                    @Override
                    public void onError(ECError error) {
                        // Error code 104024 sets the same icon and stored state as success,
                        // without the toast. Other errors show a message and close the dialog.
                        if (104024 == error.errorCode) {
                            updateTopUI(R.drawable.desk_icon);
                            ECPreferences.getSharedPreferences().edit().putString("deskname", "在线").commit();
                            dismissPostingDialog();
                        } else {
                            ToastUtil.showMessage("管家登陆失败");
                            dismissPostingDialog();
                        }
                    }
                });
            } else if (position == 1) {
                CustomerServiceHelper.getInstance().agentNotReadyDesk(new CustomerServiceHelper.OnAgentServiceListener() {
                    @Override
                    public void onSuccess(Object event) {
                        updateTopUI(R.drawable.desk_icon2);
                        ECPreferences.getSharedPreferences().edit().putString("deskname", "繁忙").commit();
                        ToastUtil.showMessage("繁忙");
                        dismissPostingDialog();
                    }

                    @Override
                    public void onError(ECError error) {
                        ToastUtil.showMessage("请检查是否在线");
                        dismissPostingDialog();
                    }
                });
            } else if (position == 2) {
                CustomerServiceHelper.getInstance().agentLogoutDesk(new CustomerServiceHelper.OnAgentServiceListener() {
                    @Override
                    public void onSuccess(Object event) {
                        updateTopUI(R.drawable.desk_icon3);
                        ToastUtil.showMessage("管家退出成功");
                        ECPreferences.getSharedPreferences().edit().putString("deskname", "离线").commit();
                        dismissPostingDialog();
                    }

                    @Override
                    public void onError(ECError error) {
                        ToastUtil.showMessage("离开失败请检查是否在线");
                        dismissPostingDialog();
                    }
                });
            }
        }
    };




    @Override
    public void onAttach(Context context){
       super.onAttach(context);
       // Only a host that implements the unread-count listener is kept. Any other context leaves
       // mAttachListener null.
       if(context instanceof OnUpdateMsgUnreadCountsListener){
           mAttachListener = (OnUpdateMsgUnreadCountsListener) context;
       }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, the adapter would keep receiving database callbacks while the fragment is
        // not visible.
        DaoMasterHelper.getInstance().unregisterObserver(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);

    private void initView()  {
        // On a repeat initView the old list still holds an adapter and the banner header. Both are
        // detached before the views are looked up again.
        if (mListView != null) {
            mListView.setAdapter(null);
            if(mBannerView != null){
                mListView.removeHeaderView(mBannerView);
            }
        }
        mOverflowHelper = new OverflowHelper(getActivity());
        mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setListView(getActivity(), R.layout.local_contact, false);
        // Every position in the click and long-click handlers refers to this inner ListView, which
        // is why header rows have to be subtracted.
        mListView = mPullRefreshListView.getRefreshableView();
        mListView.setDrawingCacheEnabled(false);
        mListView.setScrollingCacheEnabled(false);
        emptyView = (ImageView) findViewById(R.id.empty_conversation_tv);
        mListView.setOnItemLongClickListener(mOnLongClickListener);
        mListView.setOnItemClickListener(mItemClickListener);
        mBannerView = (NetWarnBannerView)findViewById(R.id.connect_view);
        // The banner starts hidden. updateConnectState at the end of initView shows it if the SDK
        // is connecting or has failed.
        mBannerView.setVisibility(View.GONE);
        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reTryConnect();
            }
        });
        // 	适配对应的会话列表写入的数据
        mAdapter = new ConversationAdapter(getActivity(),this);
        mSearchAdapter = new SearchedConsListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        registerForContextMenu(mListView);
        updateConnectState();
        searchLayout = (SearchView) findViewById(R.id.search_ll);
        searchLayout.setTextChangeListener(this);
        // Tying the chatting helper to this activity lets the conversation screens opened from the
        // list start from it.
        IMChattingHelper.getInstance().setActivity(getActivity());
    }

    private void updateEmptyView(){
        // When the conversation cursor is empty the placeholder image is shown. INVISIBLE rather
        // than GONE keeps its layout space when hidden.
        boolean cursorNull = DBRXConversationTools.getInstance().isCursorNull();
        if (cursorNull){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs when the banner is tapped. It acts only when the state is null or failed, and then
     * forces a fresh login instead of AUTO mode.
     */
    private void reTryConnect() {
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        if(connectState == null || ECDevice.ECConnectState.CONNECT_FAILED == connectState) {
            SDKCoreHelper.init(getActivity() , ECInitParams.LoginMode.FORCE_LOGIN);
        }
    }

    public void updateHousekState() {
        // Defaults to the offline label when nothing is stored. A stored value that matches none
        // of the three labels leaves the top bar untouched.
        String name = ECPreferences.getSharedPreferences().getString("deskname", "离线");

        if (name.equals("离线")) {
            updateTopUI(R.drawable.desk_icon3);
        } else if (name.equals("在线")) {
            updateTopUI(R.drawable.desk_icon);
        } else if (name.equals("繁忙")) {
            updateTopUI(R.drawable.desk_icon2);
        }
    }

    public void updateConnectState() {
        // Connect broadcasts can arrive after the fragment is detached. getString needs an
        // attached fragment, so those broadcasts are dropped.
        if(!isAdded()) {
            return;
        }
        ECDevice.ECConnectState newConnect = SDKCoreHelper.getConnectState();
        // Only three states change the banner: CONNECTING and CONNECT_FAILED show it with a
        // message, and CONNECT_SUCCESS hides it. Any other state leaves it as it was.
        if(newConnect == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.im_connecting_server));
            mBannerView.setVisibility(View.VISIBLE);
        } else if(newConnect ==ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText(getString(R.string.im_connect_server_error));
            mBannerView.reconnect(false);
            mBannerView.setVisibility(View.VISIBLE);
        } else  if(newConnect == ECDevice.ECConnectState.CONNECT_SUCCESS){
            mBannerView.setVisibility(View.GONE);
            mBannerView.hideWarnBannerView();
        }
    }

    /** 处理 item 上下文菜单 */
    private Boolean handleContentMenuClick(int convresion, int position) {
        if (null != mAdapter) {
            final int headerViewsCount = mListView.getHeaderViewsCount();
            if(convresion < headerViewsCount) {
                return false;
            }
            // Uses the same offset as the click listener: the header rows. This receives the raw
            // list position from the long-click handler, not the adapter index.
            final int _position = convresion - headerViewsCount;
            if(mAdapter == null || mAdapter.getItem(_position) == null){
                return false;
            }
            RXConversation conversation = (RXConversation)mAdapter.getItem(_position);
            // Menu index 0 always deletes (see buildMenu); index 1 mutes or notifies a group and
            // toggles the sticky-top flag for any other session.
            switch (position) {
                case 0:
                    // The progress dialog is kept in mPostingdialog so dismissPostingDialog can
                    // close it after the synchronous delete.
                    mPostingdialog = new ECProgressDialog(getActivity() , R.string.im_clear_chat);
                    mPostingdialog.show();
                    // The clear-attachment argument is fixed at false for this menu.
                    final boolean clearAttachFile =false;
                    try {
                        // After the delete, notifyChange and updateEmptyView let the placeholder
                        // reappear when the last conversation is removed.
                        DBRXConversationTools.getInstance().deleteChatting(conversation.getSessionId(),clearAttachFile);
                        ToastUtil.showMessage(R.string.im_clear_msg_success);
                        dismissPostingDialog();
                        mAdapter.notifyChange();
                        updateEmptyView();
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1: {
                    if (conversation.getSessionId().toLowerCase().startsWith("g")) {
                        // The entry buildMenu showed for the group's notice flag: mute or notify.
                        ECGroup group = DBECGroupTools.getInstance().getECGroup(conversation.getSessionId());
                        ECGroupOption option = new ECGroupOption();
                        option.setGroupId(group.getGroupId());
                        // The rule flips the current notice flag. A group with notices on gets
                        // SILENCE, otherwise NORMAL, which matches the label buildMenu offered.
                        option.setRule(group.isNotice() ? ECGroupOption.Rule.SILENCE : ECGroupOption.Rule.NORMAL);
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
                    // Toggles the sticky-top flag for a non-group session. For example, false
                    // becomes true, and the update time is set to the current epoch milliseconds
                    // as a string. The username is set to the session id, and the record is
                    // written back through insert with true before the list is refreshed.
                    RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(conversation.getSessionId());
                    boolean isTop = userSetting.getStickyTop();
                    userSetting.setStickyTop(!isTop);
                    userSetting.setUpdateTime("" + System.currentTimeMillis());
                    userSetting.setUsername(conversation.getSessionId());
                    DBRXUserSettingTools.getInstance().insert(userSetting, true);
                    mAdapter.notifyChange();
                    break;
                }
                default:
                    break;
            }
        }
        return null;
    }

    private void dismissPostingDialog() {
        // The guard makes extra calls harmless. Clearing the field makes the next show create a
        // new dialog.
        if (null == mPostingdialog || !mPostingdialog.isShowing()) return ;
        mPostingdialog.dismiss();
        mPostingdialog = null;
    }


    /**
     * True while the search box holds text. It decides which branch the item-click handler takes,
     * turns long-press off, and makes a late search result be dropped.
     */
    private boolean mSearching = false;

    /**
     * 会话列表 item 点击事件
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(!mSearching) {
                if (mAdapter == null) {
                    return;
                }
                final int headerViewsCount = mListView.getHeaderViewsCount();
                if (position < headerViewsCount) {
                    return;
                }
                // Adapter index is the list position minus the header rows. With one header row,
                // position 3 opens adapter item 2.
                final int _position = position - headerViewsCount;
                if (mAdapter == null || mAdapter.getItem(_position) == null) {
                    return;
                }
                RXConversation conversation = (RXConversation) mAdapter.getItem(_position);
                // The stored conversation is updated before navigation, so the list shows the
                // change when the user comes back.
                DBRXConversationTools.getInstance().updateConversationAtByCon(conversation);

                // A few fixed session ids, plus the new-friend sender, open their own screens
                // through fully qualified class names instead of a chat. Every other id falls
                // through to the chat branch below.
                if ("10089".equals(conversation.getSessionId())) {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.yuntongxun.rongxin.ui.group.GroupNoticeActivity");
                    startActivity(intent);
                } else if (UserData.NEW_FRIEND_SENDER.equals(conversation.getSessionId())) {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.yuntongxun.rongxin.ui.friend.NewFriendsActivity");
                    startActivity(intent);
                } else if ("10087".equals(conversation.getSessionId())) {
                    IMPluginManager.getManager().startChatting(getContext(), AppMgr.getUserId(), true);
                } else if ("10086".equals(conversation.getSessionId())) {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.yuntongxun.plugin.officialaccount.ui.OfficialAccountSessionListActivity");
                    startActivity(intent);

                } else {
                    // A session id that matches an owner-info record by account or mobile number
                    // is opened through startUserMessageAction. Any other id opens the normal
                    // conversation activity.
                    RXOwnerInfo rxOwnerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(conversation.getSessionId());
                    if (null != rxOwnerInfo) {
                        IMPluginManager.getManager().startUserMessageAction(getActivity(), conversation.getSessionId(), conversation.getUsername(), conversation.getUnreadCount());
                    } else {
                        IMChattingHelper.getInstance().startConversationActivity(getActivity(), conversation.getSessionId(), conversation.getUsername(), conversation.getUnreadCount());
                    }
                }
            }else {
                // The search list is treated as: row 0, then one row per message hit, then one
                // separator row when there are hits, then employee rows. For example, with 3 hits,
                // positions 1–3 are messages, 4 is skipped, and 5 is employee 5−3−2=0. With no
                // hits, position 1 is employee 1−0−1=0.
                if(mSearchAdapter != null) {
                    if (position == 0){
                        return;
                    }else if ((position == result.size() +1) && (result.size() != 0)){
                        return;
                    }else {
                        if (position <= result.size() && (result.size() != 0)) {
                            // Message rows first drop row 0, then the list's header rows. With no
                            // header rows, position 2 gives adapter index 1.
                            int myposition = position-1;
                            final int headerViewsCount = mListView.getHeaderViewsCount();
                            final int rPosition = myposition - headerViewsCount;
                            if (rPosition<0) {
                                LogUtil.e(getClass().getName(),"rPosition <0");
                            }else {
                                Intent intent = new Intent(getActivity(), SearchedMsgDetailListActivity.class);
                                List<ECMessage> list = mSearchAdapter.getItem(rPosition);
                                // The detail activity receives the recipient number and the
                                // matched messages. The list from the adapter is passed through a
                                // raw ArrayList cast as a parcelable extra.
                                intent.putExtra("recipients", mSearchAdapter.getMobleNumber(rPosition));
                                intent.putParcelableArrayListExtra("Msg_Ids", (ArrayList) list);
                                startActivity(intent);
                            }
                        }else {
                            int myposition;
                            if (result.size() !=0) {
                                myposition = position - result.size() - 2;
                            }else {
                                myposition = position - result.size() - 1;
                            }
                            RXEmployee employee = rxEmployees.get(myposition);
                            if (null != employee) {
                                // An employee with an empty udid is opened as a mobile contact,
                                // which needs the cast to ECContacts. Otherwise the enterprise
                                // contact detail is shown.
                                if (TextUtils.isEmpty(employee.getUdid())) {
                                    EnterpriseManager.doMobileContactDetail(getContext(), (ECContacts) employee, false);
                                } else {
                                    EnterpriseManager.doViewContactDetail(getContext(), employee);
                                }
                            }
                        }
                    }
                }
            }
        }


    };

    /**
     * 会话 item 菜单
     * */
    private String[] buildMenu(RXConversation conversation) {
        // Index 0 is always delete. A second entry is added for joined groups, where it is mute or
        // notify, and for any non-group session, where it is sticky or unsticky. Sessions whose id
        // starts with "g", in any case, count as groups. A group missing from the local database,
        // or not joined, gets delete only.
        String[] menu;
        if (null != conversation && null != conversation.getSessionId()) {
            if (conversation.getSessionId().toLowerCase().startsWith("g")) {
                ECGroup group = DBECGroupTools.getInstance().getECGroup(conversation.getSessionId());
                if(group != null && DBECGroupTools.getInstance().getJoinState(group.getGroupId())) {
                    // The label offers the opposite of the current state: a group with notices on
                    // is offered the mute entry.
                    if(group.isNotice()) {
                        menu = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_mute_notify)};
                    }else{
                        menu = new String[]{getString(R.string.im_main_delete) , getString(R.string.im_menu_notify)};
                    }
                } else {
                    menu = new String[]{getString(R.string.im_main_delete)};
                }
            } else {
                // Uses the sticky flag on the conversation record. handleContentMenuClick reads
                // and flips the flag from the user-setting table instead.
                if (conversation.getStickyTop()) {
                    menu = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_top_no)};
                } else {
                    menu = new String[]{getString(R.string.im_main_delete), getString(R.string.im_menu_top)};
                }
            }
        } else {
            menu = new String[]{getString(R.string.im_main_delete)};
        }
        return menu;
    }

    /**
     会话 item 长按事件
     */
    private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int itemPosition,
                                       long id) {
            // Long-press is off while searching, because the search adapter's rows are not
            // conversations. Returning true consumes the event, so no item click also fires.
            if (null != mAdapter && !mSearching) {
                final int headerViewsCount = mListView.getHeaderViewsCount();
                if(itemPosition < headerViewsCount) {
                    return false;
                }
                final int _position = itemPosition - headerViewsCount;
                if(mAdapter == null || mAdapter.getItem(_position) == null){
                    return false;
                }
                RXConversation conversation = (RXConversation)mAdapter.getItem(_position);
                final String[] menu = buildMenu(conversation);
                ECListDialog dialog = new ECListDialog(getActivity(), menu);
                dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(final Dialog d, int position) {
                        // Passes the raw list position, not _position, because
                        // handleContentMenuClick subtracts the header rows itself.
                        handleContentMenuClick(itemPosition, position);
                    }
                });

                // The new-friend session gets a fixed title. Every other session is titled with
                // its username.
                if (UserData.NEW_FRIEND_SENDER.equals(conversation.getSessionId())) {
                    dialog.setTitle("新联系人消息");
                } else {
                    dialog.setTitle(conversation.getUsername());
                }
                dialog.show();
                return true;
            }
            return false;
        }
    };





    @Override
    public void OnListAdapterCallBack() {
        if (null != mAttachListener ){
            int count = IMPluginManager.getManager().getUnReadMsgCount();
            mAttachListener.OnUpdateMsgUnreadCounts(count);
            updateEmptyView();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this fragment.
        return null;
    }

    @Override
    public void onTabFragmentClick() {

    }

    @Override
    public void onReleaseTabUI() {

    }


    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Group sync and session-delete broadcasts only reload the list. The connect action
        // updates the banner, and a housekeeper change reloads the stored desk icon.
        if("com.yuntongxun.rongxin.ACTION_SYNC_GROUP".equals(intent.getAction()) || "com.yuntonxun.ecdemo.ACTION_SESSION_DEL".equals(intent.getAction())){
            if(mAdapter != null){
                mAdapter.notifyChange();
            }
        }else if(SDKCoreHelper.getActionSdkConnect().equals(intent.getAction())){
            updateConnectState();
        }else if("com.yuntongxun.rongxin.HOUSEKEEPER_STATUS_CHANGE".equals(intent.getAction())){
            updateHousekState();
        }
    }

    @Override
    public void OnSearchContentChange(CharSequence s, int start, int before, int count) {
        // Each non-empty change starts a new background search. The list is restored only when
        // text was removed (before > 0) and the box is now empty. A change that leaves the box
        // empty with nothing removed does nothing.
        if(!TextUtils.isEmpty(s)){
            mSearching = true;
            emptyView.setVisibility(View.INVISIBLE);
            serachContact(s.toString());
        }else{
            if (before > 0){
                mListView.setAdapter(mAdapter);
                mAdapter.notifyChange();
                mSearching =false;
            }
        }
    }

    private void serachContact(final String searchContent) {
        // The query runs on a background handler thread and writes the shared fields result and
        // rxEmployees. The adapter is then updated on the UI thread, and only if the fragment
        // still has an activity.
        ECHandlerHelper ecHandlerHelper = new ECHandlerHelper();
        ecHandlerHelper.postRunnOnThead(new Runnable() {
            @Override
            public void run() {
                result = DBECMessageTools.getInstance().queryIMessageLike(searchContent);
                rxEmployees = geRXEmployee(searchContent);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the search box was cleared while the query ran, mSearching is false
                        // and the result is dropped. This keeps it from replacing the restored
                        // conversation adapter.
                        if(mSearching) {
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

    /**
     * Copying into a new list turns a null query result into an empty list. Collections.sort
     * orders the matches by RXEmployee's natural ordering, which the compiler requires it to have.
     */
    private List<RXEmployee> geRXEmployee(String searchContent){
        List<RXEmployee> list =new ArrayList<>();
        List<RXEmployee> employees = DBRXEmployeeTools.getInstance().queryEmployeesBy(searchContent);
        if (null != employees) {
            list.addAll(employees);
        }
        Collections.sort(list);
        return list;
    }


    /**
     * Replaces any dialog reference held in mPostingdialog. The desk callbacks close this one
     * through dismissPostingDialog.
     */
    void showProcessDialog() {
        mPostingdialog = new ECProgressDialog(getActivity(), R.string.im_login_posting_submit);
        mPostingdialog.show();
    }

}
