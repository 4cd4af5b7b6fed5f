/*
 * Shows a paged list of workflow track records for one order, identified by the orderId, orderType
 * and systemType extras from the launching intent. When all three extras are present, onCreate
 * reads them and calls initData, which sends the first request before initView binds the layout.
 * The reply arrives through the RxBus subscriber action0 on the main thread. It parses the Items
 * array inside the response JSON and replaces or appends rows depending on pageIndex. The title
 * text is picked from orderType, so it depends on the extras being read first.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GetWorkFlowTrackDataParam;
import com.pelrolio.palmtoplib.bean.model.OrderLinearRecordObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.OrderLinearRecordAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DistributeOrderLinearRecordActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private ArrayList<OrderLinearRecordObject> dataList;
    OrderLinearRecordAdapter adapter;
    /**
     * Values read from the launching intent and sent with every request.
     */
    String orderId,orderType,systemType;//获取跳转传来参数
    /**
     * pageIndex stays 0 until initData or a refresh sets it to 1. pageSize is sent as the page
     * length.
     */
    int pageIndex, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_linearrecord);

        // All three extras are required. Without them no request is sent and dataList is never
        // created.
        if(getIntent().hasExtra("orderId") && getIntent().hasExtra("orderType")&& getIntent().hasExtra("systemType")){
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            systemType =getIntent().getStringExtra("systemType");
            // This runs before initView, so the request goes out before refreshLayout and the
            // adapter exist. action0 uses them when the reply arrives.
            initData();
        }
        // initView always runs. It comes after the extras are read because initTitleBar picks the
        // title from orderType.
        initView();
    }

    private void initView() {

        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.orderLinearRecord_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.orderLinearRecord_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.orderLinearRecord_loadFrameLayout);

        adapter = new OrderLinearRecordAdapter(DistributeOrderLinearRecordActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // set a listener to deal with Pull and refresh
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If this page fails, getData or action0 lowers pageIndex again.
                pageIndex = pageIndex + 1;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageIndex = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {

                // A network type of 0 counts as offline, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageIndex = 1;
                    getData();
                }

            }
        });

        // Only sets the initial placeholder. When the extras are present, the first request has
        // already been sent by initData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    private void initData() {
        dataList = new ArrayList<>();
        // initData always starts from the first page.
        pageIndex = 1;
        getData();
    }

    private void getData() {

        if (CommonUtils.getNetworkType(this) == 0) {
            // initData runs before initView, so the layout may not be bound yet
            if (refreshLayout != null) {
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        GetWorkFlowTrackDataParam param = new GetWorkFlowTrackDataParam();
        param.setID(orderId);
        param.setOrderType(orderType);
        param.setRequestPage(String.valueOf(pageIndex));
        param.setSize(String.valueOf(pageSize));
        param.setSystemType(systemType);
        // The loading dialog is hidden at the start of action0, and the reply is posted under the
        // tag action0 subscribes to.
        LoadingUtils.showLoading(mActivity);
        PmsBiz.getWorkFlowTrackData(mActivity, param);
    }

    /**
     * Handles the track-data reply on the main thread, using pageIndex as it is when the reply
     * arrives.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkFlowTrackData")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                // Page 1 is a refresh, so earlier rows are dropped before the new ones are added.
                if (pageIndex == 1) {

                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // The rows come from the "Items" string inside the data object. If either is
                // empty, the content view is shown and nothing is added.
                if (CommonTextUtils.isEmpty(responseObject.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                } else {
                    List<OrderLinearRecordObject> mDataList = JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), OrderLinearRecordObject.class);
                    // An empty first page shows the empty view. An empty later page leaves the
                    // list as it is.
                    if (mDataList.size() == 0 && pageIndex == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(mDataList);
                        adapter.setData(dataList);
                    }
                }
            } else {
                // On failure the content view is shown either way, and a load-more page is rolled
                // back, for example from 3 to 2.
                loadFrameLayout.showContentView();
                if (pageIndex > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageIndex--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        // The title is matched against orderType, ignoring case. A value matching none of the four
        // leaves the title unset.
        if("distributeOrder".equalsIgnoreCase(orderType)){
            holder.mTitle.setText(getString(R.string.disdorder_linearrecord_title));
        }else if("pmOrder".equalsIgnoreCase(orderType)){
            holder.mTitle.setText(getString(R.string.planorder_linearrecord_title));
        }else if("1".equalsIgnoreCase(orderType)){
            holder.mTitle.setText(getString(R.string.decoration_appoint_linearrecord_title));
        }
        else if("3".equalsIgnoreCase(orderType)){
            holder.mTitle.setText("动火申报流程日志");
        }
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
