/*
 * Lists the current user's alarms or events, 20 per page, with pull-to-refresh, load-more and a
 * loading/empty/error frame. One pair of tabs switches between warnings and events (isEvent). A
 * row of three state tabs (warnState 1 to 3) is shown only for warnings. Every tab, refresh, retry
 * and the refreshWarnList event sets pageNo and calls getData, which sends the request through
 * EventAlarmBiz. action0 handles the reply on the main thread. pageNo is shared state: it is set
 * before the request, read when the reply arrives, and stepped back when a load-more fails.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EventAlarmEventParam;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.EventAlarmBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.adpater.EfosAdapter;
import com.pelrolio.palmtoplib.utils.FitVirtualUtils;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;

import rx.functions.Action1;

public class EfosWarnActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private EfosAdapter adapter;
    /**
     * Holds only the most recent page parsed from a reply; dataList holds all rows loaded so far
     * and is both handed to the adapter and indexed by item clicks.
     */
    private ArrayList<EventAlarmListObject> reqList;
    private ArrayList<EventAlarmListObject> dataList;
    /**
     * 1-based; action0 reads it when the reply arrives, so a reply is treated as page 1 or a later
     * page according to the value at that moment.
     */
    private int pageNo = 1;
    private TextView pms_efos_warn_untreated;
    private TextView pms_efos_warn_processed;
    private TextView pms_efos_warn_not_dealt;
    private LinearLayout pms_efos_warn_head_ll;
    private TextView pms_efos_warn;
    private TextView pms_efos_event;
    /**
     * 1, 2 or 3 for the three state tabs; sent only while isEvent is false.
     */
    private int warnState = 1;
    private boolean isEvent = false;

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshWarnList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String s) {
            // Clears and reloads from page 1.
            LoadingUtils.showLoading(mActivity);
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_event);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));
        // initView must come first: getData uses refreshLayout even when offline, and initData
        // calls getData right away.
        initView();
        initData();
    }

    /**
     * 父类titleBar
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.eventalarm_list));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.efosorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.efosorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.efosorder_loadFrameLayout);
        pms_efos_warn_untreated = (TextView) findViewById(R.id.pms_efos_warn_untreated);
        pms_efos_warn_processed = (TextView) findViewById(R.id.pms_efos_warn_processed);
        pms_efos_warn_not_dealt = (TextView) findViewById(R.id.pms_efos_warn_not_dealt);
        pms_efos_warn_head_ll = (LinearLayout) findViewById(R.id.pms_efos_warn_head_ll);
        pms_efos_warn = (TextView) findViewById(R.id.pms_efos_warn);
        pms_efos_event = (TextView) findViewById(R.id.pms_efos_event);
        pms_efos_warn_untreated.setOnClickListener(this);
        pms_efos_warn_processed.setOnClickListener(this);
        pms_efos_warn_not_dealt.setOnClickListener(this);
        pms_efos_warn.setOnClickListener(this);
        pms_efos_event.setOnClickListener(this);

        adapter = new EfosAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);


        /**
         * 下拉刷新、上拉加载更多
         */
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The list is not cleared here; action0 clears it only when a successful page 1
                // reply arrives, so old rows stay visible until then.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and stepped back by getData when offline
                // or by action0 when the reply fails, so the next load-more asks for the same page
                // again.
                pageNo += 1;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, as in getData, and only shows a toast
                // instead of reloading.
                int netWorkState = CommonUtils.getNetworkType(mActivity);
                if (netWorkState == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new EfosAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only untreated warnings open the detail screen, passing the item ID as OrderId;
                // events (flag true) and warnings in other states ignore clicks.
                if (dataList != null && dataList.size() > 0) {
                    EventAlarmListObject detail = dataList.get(position);
                    if (detail.isFlag() == false && detail.getWarnStateCode().equalsIgnoreCase("Untreated")) {
                        ARouter.getInstance().build("/eventalarm/EventOnAlarmListDetailActivity").withString("OrderId", detail.getID()).navigation();
                    }
                }
            }
        });
        // Sets the initial frame. When offline the error view stays, and the getData call from
        // initData only stops the spinner and shows a toast.
        int netWorkState = CommonUtils.getNetworkType(mActivity);
        if (netWorkState == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        getData();
    }


    /**
     * Without a network, the refresh or load-more spinner stops and no request is made. A
     * load-more's page step is undone.
     */
    private void getData() {
        int netWorkState = CommonUtils.getNetworkType(this);
        if (netWorkState == 0) {
            // E.g. a load-more from page 1 to 2 while offline puts pageNo back to 1.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // E.g. the Processed tab on page 2 sends flag false, page index 2, size 20 and warn state
        // 2; in event mode no warn state is set.
        EventAlarmEventParam item = new EventAlarmEventParam();
        item.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        item.setFlag(isEvent);
        item.setPageIndex(pageNo);
        item.setPageSize(20);
        if (isEvent == false) {
            item.setWarnState(warnState);
        }
        EventAlarmBiz.getEventOrAlarmList(mActivity, item);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAllOfAlarm")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Success is the exact result string "true"; every other value goes to the failure
            // branch.
            if (responseObject.getResult().equals("true")) {
                LoadingUtils.hidengLoading();
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Clearing happens when the reply arrives rather than when the request is
                    // made, so a failed refresh keeps the previous rows.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // With no data or no "Items", the method returns after the spinners finish. On
                // page 1 the cleared list is shown with the empty view; otherwise the load view
                // and adapter stay as they were.
                if (CommonTextUtils.isEmpty(responseObject.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    if (pageNo == 1) {
                        adapter.setData(dataList);
                        loadFrameLayout.showEmptyView();
                    }
                    return;
                }
                reqList = (ArrayList<EventAlarmListObject>) JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), EventAlarmListObject.class);
                // An empty first page shows the empty view. An empty later page still switches to
                // the content view and adds nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                LoadingUtils.hidengLoading();
                // A failed load-more rolls pageNo back. A failed refresh stops its spinner, and
                // the server's message is shown either way.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo -= 1;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pms_efos_warn_untreated) {
            //未处理
            if (dataList != null)
                dataList.clear();
            warnState = 1;
            pageNo = 1;
            changeTopBg();
            LoadingUtils.showLoading(mActivity);
            getData();
        } else if (id == R.id.pms_efos_warn_processed) {
            //已处理
            if (dataList != null)
                dataList.clear();
            warnState = 2;
            pageNo = 1;
            changeTopBg();
            LoadingUtils.showLoading(mActivity);
            getData();
        } else if (id == R.id.pms_efos_warn_not_dealt) {
            //待处理
            if (dataList != null)
                dataList.clear();
            warnState = 3;
            pageNo = 1;
            changeTopBg();
            LoadingUtils.showLoading(mActivity);
            getData();
        } else if (id == R.id.pms_efos_warn) {
            //警告
            if (dataList != null)
                dataList.clear();
            isEvent = false;
            pageNo = 1;
            changeBottomBg();
            LoadingUtils.showLoading(mActivity);
            getData();
        } else if (id == R.id.pms_efos_event) {
            //事件
            if (dataList != null)
                dataList.clear();
            isEvent = true;
            pageNo = 1;
            changeBottomBg();
            LoadingUtils.showLoading(mActivity);
            getData();
        }
    }

    private void changeBottomBg() {
        // In event mode the state tab row is hidden, since the state is not sent for events.
        if (isEvent) {
            pms_efos_warn_head_ll.setVisibility(View.GONE);
            pms_efos_event.setTextColor(getResources().getColor(R.color.text_blue));
            pms_efos_warn.setTextColor(getResources().getColor(R.color.six_six_six));
        } else {
            pms_efos_warn_head_ll.setVisibility(View.VISIBLE);
            pms_efos_event.setTextColor(getResources().getColor(R.color.six_six_six));
            pms_efos_warn.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }

    private void changeTopBg() {
        // The selected tab is drawn in text_blue and the other two in six_six_six; a warnState
        // outside 1 to 3 leaves the colours unchanged.
        if (warnState == 1) {
            pms_efos_warn_untreated.setTextColor(getResources().getColor(R.color.text_blue));
            pms_efos_warn_processed.setTextColor(getResources().getColor(R.color.six_six_six));
            pms_efos_warn_not_dealt.setTextColor(getResources().getColor(R.color.six_six_six));
        } else if (warnState == 2) {
            pms_efos_warn_untreated.setTextColor(getResources().getColor(R.color.six_six_six));
            pms_efos_warn_processed.setTextColor(getResources().getColor(R.color.text_blue));
            pms_efos_warn_not_dealt.setTextColor(getResources().getColor(R.color.six_six_six));
        } else if (warnState == 3) {
            pms_efos_warn_untreated.setTextColor(getResources().getColor(R.color.six_six_six));
            pms_efos_warn_processed.setTextColor(getResources().getColor(R.color.six_six_six));
            pms_efos_warn_not_dealt.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }
}
