/*
 * Shows the follow-up records of one complaint order in a list. The order id comes from the
 * "orderId" intent extra. getData requests the records only when the device is online. The action0
 * subscriber receives the result and switches the LoadFrameLayout between its loading, empty,
 * error and content views. The empty and error views call getData again through the frame's
 * listener.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplaintFollowRecord;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.CustomerComplainFollowRecordAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 客户投诉-->跟进记录
 */
public class CustomerComplainFollowRecordActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;

    private CustomerComplainFollowRecordAdapter adapter;

    private ArrayList<ComplaintFollowRecord> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_followrecord);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.complainFollowRecord_recyclerView);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.complainFollowRecord_loadFrameLayout);
        adapter = new CustomerComplainFollowRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The empty view retries straight away, because getData checks the network itself. The
        // error view can open Wi-Fi settings, or retry once a network is present.
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline: a toast is shown and the error view
                // stays.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    getData();
                }
            }
        });

        // The starting state is picked before the first request: error view when offline, loading
        // view otherwise.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText("跟进记录");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        dataList = new ArrayList<>();
        getData();
    }

    private void getData() {
        // Offline, only a toast is shown here; the error view set in initView stays in place.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // Without an "orderId" extra no request is sent, so the frame keeps showing the loading
        // view.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            CustomerComplainBiz.getFollowRecordList(mActivity, orderId);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetFollowRecordList")
    public Action1 action0 = new Action1() {
        @Override
        public void call(Object o) {
            LoadingUtils.hidengLoading();
            ZnResponseObject response = (ZnResponseObject) o;
            // On failure only a toast is shown, and the frame keeps its current view.
            if (response.getResult().equals("true")){
                dataList.clear();
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    // dataList is replaced by the parsed list instead of being refilled, so the
                    // clear above only empties the previous list object.
                    dataList = (ArrayList<ComplaintFollowRecord>) JSON.parseArray(response.getData(), ComplaintFollowRecord.class);
                    if (dataList.size() == 0) {
                        loadFrameLayout.showEmptyView();
                    }else{
                        loadFrameLayout.showContentView();
                        adapter.setData(dataList);
                    }
                }else{
                    loadFrameLayout.showEmptyView();
                }
            }else{
                YSToast.showToast(mActivity,response.getMessage());
            }
        }
    };

}
