/*
 * Shows the organisation's receipt records in a pull-to-refresh list, requested twenty at a time.
 * Pulling down resets pageNo to 1 and pulling up increments it. Both call requestRecordList, which
 * either shows the network error frame or sends the request behind a loading dialog. action0 fills
 * the shared recordList from each response, action1 reloads from page 1 after a removal result
 * arrives, and onKeyDown lets the adapter handle the back key first. pageNo is the state these
 * paths share, and a failure on a later page steps it back so the same page is asked for again.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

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
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.HttpPrineroRecord;
import com.pelrolio.palmtop.bean.model.HttpPrineroRecordItem;
import com.pelrolio.palmtop.bean.model.HttpObject;
import com.pelrolio.palmtop.bean.model.RecordListItemObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.RecordListAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 收银记录页面
 */
public class PrineroRecordActivity extends BaseExActivity {
    private Context mContext;
    private LinearLayout main_head;
    private LinearLayout no_data_ll;
    private TextView tv;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;
    private FrameLayout error_frame;

    // 用户与机构参数
    private String userId, sessionKey, orgId;

    // 一些通用变量
    private PullableListView recordPullListView;
    private PullToRefreshLayout recordPullToRefreshLayout;
    private ArrayList<RecordListItemObject> recordList;
    private RecordListAdapter recordListAdapter;
    /**
     * 1-based page index, sent as a string through setPageIndex.
     */
    private int pageNo = 1;
    /**
     * Kept as a string because it goes straight into the request.
     */
    private String pageSize = "20";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prinero_record);
        mContext = this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        sessionKey = "";
        orgId = PreferencesUtils.getFieldStringValue("UmallOrgId");

        init();
        initData();
    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.history_main_head);
        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        main_head_search.setVisibility(View.INVISIBLE);// 隐藏搜索按钮
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                App.getInstance().removeActivity(PrineroRecordActivity.this);
            }
        });
        tv.setText("收银记录");
        recordPullListView = (PullableListView) findViewById(R.id.pull_refresh_listview);
        recordPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.prinero_record_refresh_layout);
        recordPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新的时候 从第一页开始
                pageNo = 1;
                requestRecordList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                requestRecordList();
            }
        });
        no_data_ll = (LinearLayout) findViewById(R.id.no_data_ll);// 无数据提示
        error_frame = (FrameLayout) findViewById(R.id.error_frame);// 网络错误页，点击跳转WLAN设置
        error_frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent();
                // Opens the system Wi-Fi picker by naming the Settings app component explicitly.
                localIntent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.wifi.WifiPickerActivity"));
                startActivity(localIntent);
            }
        });
    }

    private void initData() {
        // The first request is sent before recordList and the adapter are created. The adapter is
        // built over the same recordList that action0 clears and fills, so notifyDataSetChanged is
        // all it needs to show new rows.
        requestRecordList();
        recordList = new ArrayList<RecordListItemObject>();
        recordListAdapter = new RecordListAdapter(mContext, recordList);
        recordPullListView.setAdapter(recordListAdapter);
    }

    private void requestRecordList() {
        // When offline, no request is sent. The refresh or load-more ends with state 1, while the
        // success paths below use 0.
        if (!MethodUtil.networkConnected(mContext)) {
            // 无网络时显示错误页
            error_frame.setVisibility(View.VISIBLE);
            // Undoes the increment that onLoadMore made, so pulling up again asks for the same
            // page. For example, at pageNo 2 a load-more makes it 3, and going offline puts it
            // back to 2.
            if (pageNo > 1) {
                pageNo--;
                recordPullToRefreshLayout.loadmoreFinish(1);
            } else {
                recordPullToRefreshLayout.refreshFinish(1);
            }
            return;
        } else {
            error_frame.setVisibility(View.GONE);
        }
        // The loading dialog is dismissed in action0 and action1. The offline branch returns
        // before it is shown.
        PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
        HttpPrineroRecord httpPrineroRecord = new HttpPrineroRecord();
        httpPrineroRecord.setPageIndex(pageNo + "");
        httpPrineroRecord.setPageSize(pageSize);
        httpPrineroRecord.setOrganizationId(orgId);

        HttpPrineroRecordItem httpPrineroRecordItem = new HttpPrineroRecordItem();
        httpPrineroRecordItem.setCallSource("3");
        httpPrineroRecordItem.setUserId(userId);
        httpPrineroRecordItem.setSessionKey(sessionKey);
        httpPrineroRecordItem.setSearch(httpPrineroRecord);
        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(httpPrineroRecordItem);
        GoodsBiz.getReceiptRecords(mActivity, httpObject);
    }

    /**
     * Handles a page of receipt records on the main thread. Page 1 replaces the list and ends the
     * pull-to-refresh, while later pages append and end the load-more. Non-success codes end the
     * refresh or load-more with state 1 and step pageNo back for a failed later page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetReceiptRecords")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                // 成功
                if (pageNo == 1) {
                    recordPullToRefreshLayout.refreshFinish(0);
                    recordList.clear();
                } else {
                    recordPullToRefreshLayout.loadmoreFinish(0);
                }
                List<RecordListItemObject> list = JSON.parseArray(responseObj.getResultValue(), RecordListItemObject.class);
                // A null or empty page adds nothing, so on a later page the list stays as it was.
                if (list != null && list.size() > 0) {
                    recordList.addAll(list);
                }
                // Whether the list or the no-data view shows depends on the total row count, not
                // on this page alone. For example, an empty page 3 after 40 rows still shows the
                // list.
                if (recordList != null && recordList.size() > 0) {
                    recordListAdapter.notifyDataSetChanged();
                    recordPullToRefreshLayout.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    recordPullToRefreshLayout.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                    recordPullToRefreshLayout.loadmoreFinish(1);
                } else {
                    recordPullToRefreshLayout.refreshFinish(1);
                }
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    /**
     * After a record is removed successfully, the list is requested again from the first page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRemoveReceiptRecord")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            // Dismisses the dialog before either reloading, which may show a new one, or showing
            // the error message.
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                // 成功后刷新列表
                pageNo = 1;
                requestRecordList();
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // Only a first back press (repeat count 0) is offered to the adapter. Held-key repeats and
        // all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.e("jdoe", "recordListAdapter:" + recordListAdapter.keyBackDown(keyCode, event));
            // If the adapter's keyBackDown returns true, the press is consumed and the activity
            // stays open. Otherwise the default back handling runs.
            if (recordListAdapter.keyBackDown(keyCode, event)) {
                isKeyDown = true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }
}
