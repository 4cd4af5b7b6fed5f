/*
 * Shows the paged workflow track log of one order. onCreate reads orderId, orderType and
 * systemType from the intent, and the first request is sent only when all three extras are
 * present. getData packs them with the page into a GetWorkFlowTrackDataParam for PmsBiz. action0
 * receives the reply on the main thread, pulls the "Items" array out of the data object, and
 * replaces or appends rows as pages are refreshed or loaded. orderType also selects the title
 * text.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GetWorkFlowTrackDataParam;
import com.pelrolio.palmtop.bean.model.OrderLinearRecordObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.OrderLinearRecordAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/distributeOrder/DistributeOrderLinearRecordActivity")
public class DistributeOrderLinearRecordActivity extends BaseSwipeBackActivity {
    String orderId;
    String orderType;
    String systemType;
    /**
     * One-based page counter. It is 0 until initData or a refresh sets it to 1.
     */
    int pageIndex;
    int pageSize = 20;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    OrderLinearRecordAdapter adapter;
    /**
     * Created only in initData, so it exists only when all three extras were supplied.
     */
    private ArrayList<OrderLinearRecordObject> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_linearrecord);

        // All three extras are required. Otherwise no initial request is sent.
        if(getIntent().hasExtra("orderId") && getIntent().hasExtra("orderType") && getIntent().hasExtra("systemType") ){
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            systemType = getIntent().getStringExtra("systemType");
            initData();
        }
        // Runs after the extras are read because initTitleBar chooses the title from orderType.
        initView();
    }

    private void initView(){
        initTitleBar();

        PullableRecyclerView recyclerView = findViewById(R.id.orderLinearRecord_recyclerView);
        refreshLayout = findViewById(R.id.orderLinearRecord_refresh);
        loadFrameLayout = findViewById(R.id.orderLinearRecord_loadFrameLayout);

        adapter = new OrderLinearRecordAdapter(DistributeOrderLinearRecordActivity.this);
        // A vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 1 so the reply clears the rows.
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request and stepped back if the request is not sent or
                // fails.
                pageIndex++;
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
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageIndex = 1;
                    getData();
                }
            }
        });

        // Sets the initial frame: the error view when offline, otherwise the loading view until
        // the reply.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }


    /**
     * orderType is matched ignoring case against "distributeOrder", "pmOrder", "1" and "3". Any
     * other value leaves the title text unset.
     */
    private void initTitleBar(){
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        if("distributeOrder".equalsIgnoreCase(orderType)){
            mTitleBar.mTitle.setText(getString(R.string.disdorder_linearrecord_title));
        }else if("pmOrder".equalsIgnoreCase(orderType)){
            mTitleBar.mTitle.setText(getString(R.string.planorder_linearrecord_title));
        }
        else if("1".equalsIgnoreCase(orderType)){
            mTitleBar.mTitle.setText(getString(R.string.decoration_appoint_linearrecord_title));
        }
        else if("3".equalsIgnoreCase(orderType)){
            mTitleBar.mTitle.setText("动火申报流程日志");
        }
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData(){
        dataList          = new ArrayList<>();
        // Starts paging at 1 before the first request.
        pageIndex = 1;
        getData();
    }

    private void getData(){
        if (CommonUtils.getNetworkType(this) == 0) {
            // the first request is made from onCreate before the views are bound
            if (refreshLayout != null) {
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
            }
            YSToast.showToast(DistributeOrderLinearRecordActivity.this, R.string.networkError_tip1);
        }else{
            GetWorkFlowTrackDataParam getWorkFlowTrackDataParam = new GetWorkFlowTrackDataParam();
            getWorkFlowTrackDataParam.setID(orderId);
            getWorkFlowTrackDataParam.setOrderType(orderType);
            // The page and size go out as strings; for example, pageIndex 2 with pageSize 20 sends
            // "2" and "20".
            getWorkFlowTrackDataParam.setRequestPage(String.valueOf(pageIndex));
            getWorkFlowTrackDataParam.setSize(String.valueOf(pageSize));
            getWorkFlowTrackDataParam.setSystemType(systemType);

            LoadingUtils.showLoading(mActivity);

            PmsBiz.getWorkFlowTrackData(DistributeOrderLinearRecordActivity.this, getWorkFlowTrackDataParam);
        }
    }

    /**
     * Runs on the main thread for this tag. It stops the matching spinner, then merges or rolls
     * back.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkFlowTrackData")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (pageIndex == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // data is a JSON object whose "Items" field holds the rows. Because the check
                // short-circuits, an empty data string is never parsed, and an empty data string
                // or empty Items leave the current rows in place.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                } else {
                    List<OrderLinearRecordObject> reqList = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items") , OrderLinearRecordObject.class);
                    // Only an empty first page shows the empty view. An empty later page simply
                    // adds nothing.
                    if (reqList.size() == 0 && pageIndex == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            } else {
                // On failure the content view is kept, and a later page steps pageIndex back so
                // the same page is asked for again.
                loadFrameLayout.showContentView();
                if(pageIndex > 1){
                    refreshLayout.loadmoreFinish(0);
                    pageIndex--;
                } else {
                    refreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Only delegates to the superclass; this screen opens no resources that need releasing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
