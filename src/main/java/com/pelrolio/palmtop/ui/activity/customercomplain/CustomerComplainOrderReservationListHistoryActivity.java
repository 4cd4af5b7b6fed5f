/*
 * Shows a paged list of complaint history orders that can be narrowed by search text, a status
 * filter and a date range, and sorted by date. Each control writes its value into a shared filter
 * field, usually resets pageNo to 1 and calls getData, which packs every filter into a SearchParam
 * and hands it to CustomerComplainBiz. The response comes back later through the action0
 * subscriber, which replaces the rows when pageNo is 1 and appends them otherwise. The Realm
 * instance opened in onCreate feeds both the adapter and the status list and is closed in
 * onDestroy. initView must run before initData, because initData ends with a request that uses the
 * views and the adapter.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.CustomerOrderListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/***
 * 投诉工单
 */
@Route(path = "/customercomplain/CustomerComplainOrderReservationListHistoryActivity")
public class CustomerComplainOrderReservationListHistoryActivity extends BaseSwipeBackActivity {


    private TextView planorder_did_search;//搜索


    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;


    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * Rows parsed from the most recent successful response only; they are appended to dataList.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    /**
     * All rows shown so far across the loaded pages; it is emptied only when a first-page response
     * succeeds.
     */
    private ArrayList<CustomerListOrderObject> dataList;
    private Realm realm;

    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status choices for the filter popup; index 0 is always the added all-status entry, whose id
     * is blank.
     */
    private List<DataDiscKey> list;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * One-based page number. Load-more increments it before the request, and it is stepped back
     * when the request can't be sent or fails, so it stays equal to the last page actually loaded.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The date, status, search and sort fields are sent with every request, so a filter stays in
     * effect across later pages and refreshes until it is changed.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Opened before initView because the adapter constructor receives this Realm; the matching
        // close is in onDestroy.
        realm = Realm.getDefaultInstance();
        initView();
        initData();

    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) this.findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new CustomerOrderListRecyclerViewAdapter(this,realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));//设置新布局器
        recyclerView.setAdapter(adapter);


        final EditText planorder_search_edt = (EditText) this.findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching restarts at page 1 so that the response replaces the list instead of
                // appending to it.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        date_sort_parent = this.findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);

        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        status_sort_parent = this.findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPopupWindow is created in initData, which runs after initView, so it exists
                // by the time a user can click. The listener is set again on every click.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list, so picking index 0 sends the blank all-status id.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间选择器
        int currentyear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker covers the current year minus 100 through the current year plus 100.
        twoDatePopupWindow.setRange(currentyear - 100, currentyear + 100);
        //设置是否循环滚动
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

            @Override
            public void clear() {
                // Clearing drops the date bounds but starts no request; the next search, refresh
                // or page load goes out without dates.
                startDate = "";
                endDate = "";
            }
        });


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always reloads page 1. Load-more bumps pageNo first, and getData or
                // action0 undoes the bump if the page can't be fetched.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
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
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // When getNetworkType returns 0, reload only shows a toast and keeps the error
                // view. Otherwise it shows the loading view and refetches page 1.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity,
                            getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, so the adapter must be showing the same rows in the
                // same order. The tapped order's ID is passed to the history screen as "orderId".
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    if (object != null) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainHistoryActivity")
                                .withString("orderId", object.getID()).navigation();
                    }
                }
            }
        });
        // Sets the first screen state before initData fires the first request: the error view when
        // getNetworkType returns 0, the loading view otherwise.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //降序升序
    private void didDateSortClick() {
        // The image's selected flag records ascending order. The first click finds it unselected
        // and switches to "asc"; the second click switches back to "desc". Both restart at page 1.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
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


    /**
     * Runs before twoDatePopupWindow is assigned in initView; the calendar click reads the field
     * only when tapped, so it is set by then.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customercomplain_create));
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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM,
                        0, 0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Builds the status filter from the Realm entries stored under "CRMOrderStatus". Only entries
     * whose id matches one of seven fixed ids, compared without regard to case, are kept, in their
     * stored order. If no entries are stored, a toast asks the user to sync, and the list then
     * holds only the all-status entry.
     */
    private void initData() {
        reqList = new ArrayList<CustomerListOrderObject>();
        dataList = new ArrayList<CustomerListOrderObject>();
        list = new ArrayList<>();
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        || querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || querylist.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")
                        || querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        ||
                        querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")
                        || querylist.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")
                        || querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First load: pageNo is still 1 here, so the response fills the list from empty.
        getData();
    }


    /**
     * 根据已完成的预约列表
     */
    private void getData() {
        // When offline, the refresh or load-more spinner is stopped, a load-more increment is
        // undone and no request is made.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Shown only when a request is actually sent; action0 hides it when the response
            // arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from preferences on every call, so each request uses the currently
            // stored user.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            CustomerComplainBiz.complaintGetHistoryOrdersNew(mActivity, searchParam);
        }
    }

    /**
     * Receives the result of complaintGetHistoryOrdersNew on the main thread; the tag must match
     * the one used to post that result. It reads pageNo at arrival time to choose between replace
     * and append.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsComplaintGetHistoryOrdersNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // On a successful first page, the old rows are cleared only now, so a failed
                // refresh leaves the earlier rows on screen.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    // Rows come from the "Items" array inside the data JSON string. A missing or
                    // empty Items only switches to the content view and adds no rows.
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                        reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).
                                getString("Items"), CustomerListOrderObject.class);
                        // The empty view appears only when page 1 comes back with no items. For
                        // example, a load-more to page 3 that returns zero items keeps the content
                        // view, adds nothing and leaves pageNo at 3.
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
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more steps pageNo back, so the next attempt asks for the same
                // page again. A failed first page shows the error view only when no rows are
                // already displayed. The server's message is shown in either case.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
