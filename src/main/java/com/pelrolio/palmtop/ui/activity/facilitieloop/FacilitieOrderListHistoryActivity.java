/*
 * Shows a paged, filterable list of past check records and opens a history screen for a tapped
 * row. The search text, date range, sort order and page number are kept in fields. Each user
 * action updates them and calls getData, which sends a history search through FacilitieBiz. The
 * reply comes back on the main thread in the bus subscriber action0, which replaces or appends
 * rows and refreshes the adapter. The list is fetched once, in onCreate, so returning to this
 * screen does not reload it. No Realm instance is used here.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FacilitieOrderListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FacilitieBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.FacilitieOrderRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 工单
 */
@Route(path = "/facilitie/FacilitieOrderListHistoryActivity")
public class FacilitieOrderListHistoryActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private FacilitieOrderRecyclerViewAdapter adapter;


    /**
     * The 1-based page to request. action0 reads it at reply time to choose between replacing and
     * appending rows.
     */
    private int pageNo = 1;
    /**
     * Fixed page size, sent as a string, so page 2 asks for rows 21 to 40.
     */
    private int pageSize = 20;
    /**
     * Date filter bounds, sent as they are. They stay empty until the popup picks a range or its
     * clear() runs.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Trimmed search text, captured only when the search button is pressed.
     */
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the first sort tap. After that it alternates between "asc" and "desc".
     */
    private String sequence = "";


    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View date_sort_parent;
    private TextView planorder_did_search;

    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * All rows loaded so far. Item clicks index into it by position.
     */
    private ArrayList<FacilitieOrderListObject> dataList;
    /**
     * Rows from the latest reply only.
     */
    private ArrayList<FacilitieOrderListObject> reqList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order2);
        // Views must be set up before initData, because the first reply uses refreshLayout,
        // loadFrameLayout and the adapter.
        initView();
        // The only automatic fetch. pageNo is still at its initial 1 here, so initData does not
        // reset it.
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new FacilitieOrderRecyclerViewAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        final EditText planorder_search_edt = findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The selected state stores the sort direction. Unselected means the next tap sorts
        // ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // Created after initTitleBar, which is fine because the calendar click handler reads this
        // field only when tapped.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int OptionsYear = Calendar.getInstance().get(Calendar.YEAR);
        // Accepts years 100 before to 100 after the current one.
        twoDatePopupWindow.setRange(OptionsYear - 100, OptionsYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate+" "+enddate);
                startDate = startdate;
                endDate = enddate;

                pageNo = 1;
                getData();
            }

            // Empties the dates without fetching, so the rows shown remain until the next request.
            @Override public void clear() { startDate=""; endDate=""; }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Steps to the next page. It is undone when offline or when the reply reports
                // failure.
                pageNo++;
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
                // Sends the user to the system Wi-Fi settings.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }

            }
        });

        adapter.setOnItemClickLitener(new FacilitieOrderRecyclerViewAdapter.OnItemClickLitener(){

            @Override
            public void onItemClick(View view, int position) {
                // Skips clicks while no rows are loaded. Otherwise the row's ID goes to the
                // history record screen as "orderId".
                if(dataList != null && dataList.size() > 0){
                    FacilitieOrderListObject object = dataList.get(position);
                    ARouter.getInstance()
                            .build("/facilitie/FacilitieLoopDotRecordHistoryActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });

        // Shows the error view when offline at start, otherwise the loading view until the first
        // reply.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间排序
     */
    private void didDateSortClick() {
        if ( date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Selected means the current order is ascending, so this tap flips it to descending.
        // Either branch restarts at page 1.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);

            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);

            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar(){
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.loopcheck_history_title));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
            }
        });
    }

    /**
     * Creates the lists that action0 clears and fills. It must run before any reply arrives.
     */
    private void initData(){
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        getData();
    }

    private void getData(){
        // With no connection, only the pull or load-more indicator is stopped, a load-more's page
        // step is undone and a toast is shown.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Paging values travel as strings. For example, page 1 with size 20 sends "1" and
            // "20".
            SearchParam searchParam = new SearchParam();

            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            // Returns nothing. The reply reaches action0 through the bus tag
            // eventTagsSearchEquipmentCheckHistoryList.
            FacilitieBiz.searchEquipmentCheckHistoryList(mActivity, searchParam);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Main-thread handler for history replies. Success requires the result field to equal the
     * string "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSearchEquipmentCheckHistoryList")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            String data;
            if (responseObj.getResult().equals("true")) {
                // A page-1 reply stops the pull indicator and clears earlier rows before the new
                // ones are added.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);

                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // A reply without data leaves the list unchanged and only shows the content view.
                if (responseObj.getData() != null) {
                    data = responseObj.getData();
                    reqList = (ArrayList<FacilitieOrderListObject>) JSON.parseArray(data, FacilitieOrderListObject.class);
                    // An empty first page shows the empty view. An empty later page appends
                    // nothing, so the rows already loaded stay on screen.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // Rolls back a failed load-more so the next attempt asks for the same page. Page 1
                // is never decremented. The matching indicator is stopped either way.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    // Shows the error view only when nothing is loaded. Rows from an earlier
                    // success stay visible after a failed refresh.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
