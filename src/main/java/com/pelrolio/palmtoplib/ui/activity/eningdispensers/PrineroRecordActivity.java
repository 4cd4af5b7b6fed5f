/*
 * Paged list of cashier receipt records with pull-to-refresh and load-more. pageNo is the shared
 * cursor: refresh resets it to 1 and load-more increments it before requestRecordList runs.
 * requestRecordList either shows the error frame when there is no network, or shows a loading
 * dialog and sends a page request of 20 rows. The action0 subscriber replaces the list on page 1
 * or appends to it otherwise, and steps pageNo back after a failure. A successful removal reply
 * reloads from page 1, and onKeyDown first lets the adapter consume the back key.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableListView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HttpPrineroRecord;
import com.pelrolio.palmtoplib.bean.model.HttpPrineroRecordItem;
import com.pelrolio.palmtoplib.bean.model.HttpObject;
import com.pelrolio.palmtoplib.bean.model.RecordListItemObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.RecordListAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 收银记录页面(Activity)
 */
public class PrineroRecordActivity extends BaseExActivity {

    private Context mContext;
    private FrameLayout error_frame;
    private LinearLayout no_data_ll;

    private PullableListView recordPullListView;
    private PullToRefreshLayout recordPullToRefreshLayout;
    private RecordListAdapter recordListAdapter;

    /**
     * Backing list handed to the adapter; action0 changes it in place and then calls
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private ArrayList<RecordListItemObject> recordList;

    private String userId ;
    private String orgId ;
    private String sessionKey ;

    /**
     * One-based page cursor; it always points at the page being requested or last loaded.
     */
    private int pageNo = 1;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prinero_record);
        mContext = this;
        userId  = PreferencesUtils.getFieldStringValue("UmallUserId");
        sessionKey = "";
        orgId = PreferencesUtils.getFieldStringValue("UmallOrgId");

        init();
        initData();
    }

    private void init() {
        LinearLayout headLayout = (LinearLayout) findViewById(R.id.history_main_head);
        TextView head_tv = headLayout.findViewById(R.id.main_head_tv);
        RelativeLayout backLayout = headLayout.findViewById(R.id.main_head_backRL);
        ImageView searchImg = (ImageView) headLayout.findViewById(R.id.main_head_search);
        searchImg.setVisibility(View.INVISIBLE);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_tv.setText("收银记录");

        recordPullListView = (PullableListView)findViewById(R.id.pull_refresh_listview);
        recordPullToRefreshLayout =  (PullToRefreshLayout)findViewById(R.id.prinero_record_refresh_layout);
        recordPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1 ;
                requestRecordList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request; if the request fails it is stepped back, so a
                // failed load of page 4 returns the cursor to 3.
                pageNo ++ ;
                requestRecordList();
            }
        });

        no_data_ll = (LinearLayout) findViewById(R.id.no_data_ll);

        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        // Tapping the error frame sends the user to the system Wi-Fi picker through an explicit
        // component of the settings app.
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.android.settings","com.android.settings.wifi.WifiPickerActivity");
                intent.setComponent(comp);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

    }

    private void initData() {
        requestRecordList();
        // The list and adapter are built right after the first request is sent; its reply is
        // handled by action0.
        recordList = new ArrayList<>();
        recordListAdapter = new RecordListAdapter(mContext,recordList);
        recordPullListView.setAdapter(recordListAdapter);
    }

    /**
     * 调用订单查询接口获取支付记录列表
     */
    private void requestRecordList(){
        //判断网络是否可用
        if(!MethodUtil.networkConnected(mContext)){
            //无网络错误

            error_frame.setVisibility(View.VISIBLE);
            // Ends the pull state even though no request is sent, so the gesture does not stay
            // pending. A load-more also steps pageNo back to the page already shown.
            if (pageNo > 1) {
                pageNo--;
                recordPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            } else {
                recordPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }

        }else{
            error_frame.setVisibility(View.GONE);
            // The dialog opened here is dismissed by the first line of both subscribers.
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpPrineroRecord httpPrineroRecord = new HttpPrineroRecord();
            httpPrineroRecord.setPageIndex(""+pageNo);
            // Each page holds 20 rows; pageIndex and pageSize travel as strings.
            httpPrineroRecord.setPageSize("20");
            httpPrineroRecord.setOrganizationId(orgId);
            HttpPrineroRecordItem httpPrineroRecordItem = new HttpPrineroRecordItem();
            httpPrineroRecordItem.setCallSource("3");
            httpPrineroRecordItem.setUserId(userId);
            httpPrineroRecordItem.setSessionKey(sessionKey);;
            httpPrineroRecordItem.setSearch(httpPrineroRecord);
            HttpObject httpObject = new HttpObject();
            httpObject.setAppParam(httpPrineroRecordItem);
            GoodsBiz.getReceiptRecords(mActivity,httpObject);
        }
    }

    @Subscriber(tag = "eventTagsGetReceiptRecords", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject o) {
            // The loading dialog is dismissed before the result is checked, so it closes on
            // success and failure alike.
            PrineroDialogHelper.dismissDialog(mContext);
            if (o.getResultCode().equalsIgnoreCase("1")) {

                // Page 1 ends the refresh gesture and clears the old rows first; later pages end
                // the load-more gesture and append.
                if (pageNo == 1) {
                    recordPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    recordList.clear();
                } else {
                    recordPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                List<RecordListItemObject> tempList = JSON.parseArray(o.getResultValue(), RecordListItemObject.class);
                // A null or empty parse result adds nothing, but the pull gesture has already been
                // finished above.
                if(tempList != null && tempList.size() > 0){
                    recordList.addAll(tempList);
                }

                // Shows the no-data view instead of the list when nothing has been loaded at all,
                // for example when a refresh returns an empty page.
                if (recordList != null && recordList.size() > 0) {
                    recordListAdapter.notifyDataSetChanged();
                    recordPullToRefreshLayout.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                }else{
                    recordPullToRefreshLayout.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                // Same rollback as in the offline branch: a failed load-more returns to the page
                // already shown, and a failed refresh just ends the gesture.
                if (pageNo > 1) {
                    pageNo--;
                    recordPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    recordPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                YSToast.showToast(mContext, o.getResultMsg());
            }
        }
    };

    /**
     * After a successful removal the list is requested again from the first page.
     */
    @Subscriber(tag = "eventTagsRemoveReceiptRecord", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject o) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (o.getResultCode().equalsIgnoreCase("1")) {
                // The reload starts from the first page, so the list is cleared and rebuilt when
                // the reply arrives.
                pageNo = 1;
                requestRecordList();
            } else {
                YSToast.showToast(mContext, o.getResultMsg());
            }
        }
    };

    /**
     * 重写按键事件 删除记录模式下，back键优先级最高，返回true，不向父级分发
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is checked; repeated key events and other keys go straight to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // back键的keyCode==4
            Log.e("dev_log","recordListAdapter:"+recordListAdapter.keyBackDown(keyCode,event));
            // When the adapter reports that it handled the key, the activity stays open; otherwise
            // the default back behaviour runs.
            if(recordListAdapter.keyBackDown(keyCode,event)){
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }



}
