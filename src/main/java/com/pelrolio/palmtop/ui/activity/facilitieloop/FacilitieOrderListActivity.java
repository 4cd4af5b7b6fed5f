/*
 * Shows a paged, filterable list of check work orders and opens a detail screen for a tapped row.
 * The search text, date range, sort order and page number are kept in fields. Each user action
 * updates them and calls getData, which sends one search request through FacilitieBiz. The reply
 * arrives later on the main thread in the bus subscriber action0. It either replaces dataList
 * (page 1) or appends to it, then hands the list to the adapter. A Realm instance opened in
 * onCreate is shared with the adapter, and onResume restarts the fetch from page 1.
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

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 工单
 */
@Route(path = "/facilitie/FacilitieOrderListActivity")
public class FacilitieOrderListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private FacilitieOrderRecyclerViewAdapter adapter;


    /**
     * The 1-based page to request. The reply handler reads this field when the reply arrives, not
     * the value that was sent, to decide whether to replace or append rows.
     */
    private int pageNo = 1;
    /**
     * Fixed page size, sent as a string, so page 3 asks for rows 41 to 60.
     */
    private int pageSize = 20;
    /**
     * Start and end of the date filter, sent as they are. They stay empty until the date popup
     * picks a range, and its clear() empties them again.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Trimmed text from the search box. It changes only when the search button is pressed, not
     * while typing.
     */
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the sort header is first tapped. After that it alternates between "asc"
     * and "desc".
     */
    private String sequence = "";

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View date_sort_parent;
    private TextView planorder_did_search;

    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Every row loaded so far. The adapter shows it, and item clicks index into it by position.
     */
    private ArrayList<FacilitieOrderListObject> dataList;
    /**
     * Rows parsed from the most recent reply only, before they are appended to dataList.
     */
    private ArrayList<FacilitieOrderListObject> reqList;


    /**
     * Opened in onCreate and handed to the adapter, so it must stay open while the list is on
     * screen.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order2);

        // Must be opened before initView, because the adapter receives this instance during view
        // setup.
        realm = Realm.getDefaultInstance();
        initView();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new FacilitieOrderRecyclerViewAdapter(this);
        adapter.setRealm(realm);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        final EditText planorder_search_edt = findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box is read only here. A new search always restarts from page 1.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The selected state of this icon holds the sort direction. It starts unselected, so the
        // first tap sorts ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        // initTitleBar runs before this line, but its calendar click handler reads this field only
        // when tapped, so the popup exists by then.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int OptionsYear = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year, a 201-year span.
        twoDatePopupWindow.setRange(OptionsYear - 100, OptionsYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            // Only resets the dates. No fetch is made, so the rows shown stay until the next
            // request.
            @Override public void clear() { startDate = ""; endDate = ""; }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Steps to the next page. getData or the failure branch of action0 steps it back
                // if the request cannot complete.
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
                // Opens the system Wi-Fi settings so the user can connect.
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
                // Ignores clicks while no rows are loaded. Otherwise the tapped row's ID is passed
                // to the detail screen as "orderId".
                if(dataList != null && dataList.size() > 0){
                    FacilitieOrderListObject object = dataList.get(position);
                    ARouter.getInstance()
                            .build("/facilitie/FacilitieLoopDotCheckDetailActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });

        // Sets the first state of the frame: the error view when offline, otherwise the loading
        // view until the first reply comes in.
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
        // Selected means the current order is ascending, so this tap switches to descending. Both
        // branches restart at page 1.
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
        mTitleBar.mTitle.setText(getString(R.string.loopcheck_title));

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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are recreated and refetched from page 1 each time the activity returns to the
        // foreground, using the current filters.
        initData();
    }

    /**
     * Creates fresh lists before fetching, because action0 calls clear and addAll on dataList and
     * would fail if it were still null.
     */
    private void initData(){
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;

        getData();
    }

    private void getData(){
        // With no connection, only the refresh or load-more indicator is stopped, a load-more's
        // page step is undone and a toast is shown. No request goes out.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every paging value is sent as a string. For example, page 2 with size 20 sends "2"
            // and "20".
            SearchParam searchParam = new SearchParam();

            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            // Nothing comes back from this call. The result is delivered later to action0 through
            // the bus tag eventTagsSearchEquipmentCheckList.
            FacilitieBiz.searchEquipmentCheckList(mActivity, searchParam);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks isClosed because finish() may already have closed this instance before the
        // activity is destroyed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Runs on the main thread for each search reply. The result field must equal the string "true"
     * for the reply to count as success.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSearchEquipmentCheckList")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            String data;
            if (responseObj.getResult().equals("true")) {
                // A page-1 reply stops the pull indicator and clears the old rows, so the new page
                // replaces them instead of being appended.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);

                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // With no data payload, the list is left as it is and only the content view is
                // shown.
                if (responseObj.getData() != null) {
                    data = responseObj.getData();
                    reqList = (ArrayList<FacilitieOrderListObject>) JSON.parseArray(data, FacilitieOrderListObject.class);
                    // An empty first page shows the empty view. An empty later page just shows the
                    // content, so page 3 returning no rows keeps the 40 rows already loaded.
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
                // On failure a load-more page is rolled back, so the next load-more asks for the
                // same page again. Page 1 stays at 1. The matching indicator is stopped either way.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    // The error view replaces the list only when no rows are loaded. A failed
                    // refresh keeps showing the earlier rows.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void finish() {
        // Closes the Realm as soon as the activity finishes. onDestroy later skips closing it
        // because of its isClosed check.
        super.finish();
        realm.close();
    }
}
