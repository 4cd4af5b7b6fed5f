/*
 * Lists the properties in the user's service area ten at a time, with a search box,
 * pull-to-refresh, load-more and an empty or error view. initView wires the listeners and picks
 * the first view by network type. initData resets both lists and asks getData for a page. getData
 * sends userId, filterTime, pageNo and pageSize to SettingBiz, and the reply comes back through
 * action0 on the "eventTagsGetButlerCoverage" tag. pageNo is shared state: each listener sets or
 * steps it before calling getData, and action0 reads it to choose between replacing and appending,
 * stepping it back when a later page fails. Tapping a row opens OwnerInformationActivity with that
 * row's PropertyID.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ServiceAreaBackItemObject;
import com.pelrolio.palmtop.bean.model.ServiceAreaBackObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.ServiceAreaAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 *
 * 服务范围
 */
@Route(path = "/setting/ServiceAreaActivity")
public class ServiceAreaActivity extends BaseExActivity implements View.OnClickListener {
    /**
     * No extras are needed, because initData never reads the intent it receives.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ServiceAreaActivity.class);
    }

    /**
     * 顶部查询值TextView
     */
    private TextView serviceArea_topSearchTV;

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private RecyclerView recyclerView;
    private ServiceAreaAdapter adapter;
    /**
     * Holds every row loaded so far. The adapter is given this list, and item clicks index into it
     * by position.
     */
    private ArrayList<ServiceAreaBackItemObject> dataList;
    /**
     * Holds only the items of the latest reply before they are appended to dataList.
     */
    private ArrayList<ServiceAreaBackItemObject> reqList;
    /**
     * The 1-based page to request next. A refresh sets it to 1, a load-more adds one, and a
     * failure steps it back.
     */
    private int pageNo = 1;

    /**
     * Sent as a string, so each request asks for "10" rows.
     */
    private int pageSize = 10;

    private EditText serviceArea_searchTV;


    /**
     * The search text saved at the last search tap. It stays empty until then and is reused by
     * every refresh, load-more and reload.
     */
    private String filterTime = "";


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds both lists and the title bar and sends a new request; pageNo is left at its
        // current value.
        initData(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_area);
        // initView must come first, because getData and action0 use refreshLayout, loadFrameLayout
        // and the adapter that it creates.
        initView();
        initData(getIntent());

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void initView() {


        serviceArea_searchTV = (EditText) findViewById(R.id.serviceArea_searchTV);
        serviceArea_topSearchTV = (TextView) findViewById(R.id.serviceArea_topSearchTV);
        serviceArea_topSearchTV.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.area_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.area_loadFrameLayout);
        recyclerView = (RecyclerView) findViewById(R.id.area_recyclerView);

        adapter = new ServiceAreaAdapter(mActivity);
        // The adapter must already exist here, since setUpRecyclerView attaches it to the list.
        ServiceAreaActivity.this.setUpRecyclerView();


        refreshLayout.setOnRefreshListener(
                new PullToRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // Starting again at page 1 makes action0 clear dataList before adding the
                        // new rows.
                        pageNo = 1;
                        getData(filterTime);

                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // If this page fails or the device is offline, getData or action0 lowers
                        // pageNo again so the same page is asked for next time.
                        pageNo++;
                        getData(filterTime);

                    }


                });
        loadFrameLayout.setListener(
                new LoadFrameLayout.OnClickListener() {
                    @Override
                    public void emptyClick() {
                        // Retries from page 1 with the saved search text.
                        loadFrameLayout.showLoadingView();
                        pageNo = 1;
                        getData(filterTime);
                    }

                    @Override
                    public void errorSettingClick() {
                        // The error view's settings button opens the system Wi-Fi settings screen.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }

                    @Override
                    public void errorReloadClick() {
                        // A network type of 0 is treated as offline here, so only a toast is shown
                        // and no reload starts.
                        if (CommonUtils.getNetworkType(mActivity) == 0) {
                            YSToast.showToast(
                                    mActivity,
                                    getString(R.string.networkError_pleaseConnect));
                        } else {
                            loadFrameLayout.showLoadingView();
                            pageNo = 1;
                            getData(filterTime);
                        }
                    }
                });
        adapter.setOnItemClickLitener(
                new ServiceAreaAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (dataList != null && dataList.size() > 0) {

                            // The position matches dataList because the adapter was given this
                            // same list in action0.
                            ServiceAreaBackItemObject object = dataList.get(position);
                            ARouter.getInstance()
                                    .build("/setting/OwnerInformationActivity")
                                    .withString("PropertyID", object.getPropertyID())
                                    .navigation();

                        }
                    }

                });
        // Sets the first state before the first request: the error view when the network type is
        // 0, otherwise the loading view.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 网络加载数据
     */
    private void getData(String filterTime) {
        // A network type of 0 is handled as offline: the refresh or load-more indicator is ended
        // (a load-more's page stepped back) and a toast is shown, and no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            // For example, a load-more from page 2 to page 3 while offline puts pageNo back to 2.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Page number and size go as strings, for example "1" and "10" on the first request.
            SettingBiz
                    .getButlerCoverage(mActivity,
                            PreferencesUtils.getFieldStringValue("userId"),
                            filterTime, pageNo + "", pageSize + "");
        }
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.service_area));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setUpRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData(Intent data) {
        // Fresh lists on each call drop any rows kept from before.
        reqList = new ArrayList<ServiceAreaBackItemObject>();
        dataList = new ArrayList<ServiceAreaBackItemObject>();

        initTitleBar();
        getData(filterTime);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serviceArea_topSearchTV:
                // Whatever is typed becomes the filter for all later requests, including an empty
                // string that removes the filter.
                filterTime = serviceArea_searchTV.getText().toString();
                // a new search starts again from the first page
                pageNo = 1;
                getData(filterTime);
                break;
        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerCoverage")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Here the match is exact and case-sensitive, so only "true" counts as success.
            if (responseObj.getResult().equals("true")) {
                // On page 1 the refresh indicator stops and the old rows are cleared; on later
                // pages only the load-more indicator stops.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                ServiceAreaBackObject object =
                        JSON.parseObject(responseObj.getData(), ServiceAreaBackObject.class);
                reqList = (ArrayList<ServiceAreaBackItemObject>) object.getItems();
                // Only an empty first page shows the empty view. An empty later page still goes to
                // the content branch and adds nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                    loadFrameLayout.getEmptyTv().setText("没有相关信息");
                } else {
                    loadFrameLayout.showContentView();
                    // New rows are appended to the accumulated list, and the whole list is handed
                    // to the adapter again.
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // A failed later page rolls pageNo back. For example, a failed page 3 leaves
                // pageNo at 2, so the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    // The error view replaces the list only when no rows were loaded before;
                    // otherwise the old rows stay and just the toast is shown.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


}
