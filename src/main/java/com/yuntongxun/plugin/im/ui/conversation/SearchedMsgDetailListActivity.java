/*
 * Shows the matched messages of one search result in a pull-to-refresh list and opens the matching
 * chat when a row is tapped. onCreate reads the recipient id from the RECIPIENTS extra before
 * initView runs, because the adapter is built with it. initView reads the message list from the
 * MSG_IDS extra, which holds ECMessage parcelables rather than ids. Tapping a row opens either the
 * group chat named by the message's recipient or the one-to-one chat with the stored recipient id,
 * passing the message time.
 */
package com.yuntongxun.plugin.im.ui.conversation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.common.common.base.CCPPullToRefreshListView;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;

import java.util.ArrayList;
import java.util.Locale;

public class SearchedMsgDetailListActivity extends ECSuperActivity  implements View.OnClickListener ,
        AdapterView.OnItemClickListener{
    /**
     * Intent extra keys: callers put a parcelable ArrayList of ECMessage under MSG_IDS and a
     * string id under RECIPIENTS.
     */
    public static final String MSG_IDS = "Msg_Ids";
    public static final String RECIPIENTS = "recipients";
    private ListView mListView;
    private SearchedMsgDetailListAdapter mAdapter;
    private CCPPullToRefreshListView mPullRefreshListView;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileNumber = getIntent().getStringExtra(RECIPIENTS);
        // The top bar's back button reports to onClick through this activity.
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, "聊天记录", this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searched_listview;
    }

    private void initView() {

        // Detaches any adapter left from an earlier call before a new one is built.
        if (mListView != null){
            mListView.setAdapter(null);
        }

        mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setListView(this, R.layout.local_contact, false);
        mListView = mPullRefreshListView.getRefreshableView();
        mListView.setDrawingCacheEnabled(false);
        mListView.setScrollingCacheEnabled(false);
        mListView.setOnItemClickListener(this);

        ArrayList<ECMessage> item= getIntent().getParcelableArrayListExtra(MSG_IDS);

        mAdapter = new SearchedMsgDetailListAdapter(this,mobileNumber);
        mAdapter.setDatas(item);
        mListView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ECMessage msg=mAdapter.getItem(position);
        String recipients=msg.getTo();

        // Recipients starting with "g" in any case open the group chat by that id.
        if (recipients.toLowerCase(Locale.getDefault()).startsWith("g")){
            ECGroup ecGroup=DBECGroupTools.getInstance().getECGroup(recipients);
            // 本地没有群信息时以群号作标题
            IMChattingHelper.getInstance().startConversationActivity(this, recipients, ecGroup != null ? ecGroup.getName() : recipients);
        }else {
            Log.e("ee",mobileNumber+"mobileNumber");
            // One-to-one chats use the activity-wide recipient id rather than the message's own
            // fields, and pass the message time along with the title.
            String title = IMPluginHelper.initNickName(this, mobileNumber);
            long msgTime=msg.getMsgTime();
            IMChattingHelper.getInstance().startConversationActivity(this, mobileNumber, title,msgTime);
        }
    }
}
