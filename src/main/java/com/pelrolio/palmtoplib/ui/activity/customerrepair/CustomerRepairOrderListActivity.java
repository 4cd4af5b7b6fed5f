/*
 * Shows a paged list of customer repair orders that can be narrowed by keyword, status and date
 * range and sorted by date, and opens an order screen chosen by the order's status. Each filter
 * control stores its value in a field, resets pageNo to 1 and calls getData. getData builds a
 * SearchParam from all those fields and hands it to CustomerRepairBiz. The reply comes back as an
 * RxBus event handled by action0 on the main thread, which replaces the rows for page 1 and
 * appends them for later pages. pageNo is shared by all paths: load-more raises it before the
 * request, and a failure or missing network lowers it again.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.CustomerOrderListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 客户报修列表页面
 */
public class CustomerRepairOrderListActivity extends BaseSwipeBackActivity {
    /**
     * Status picker popup; it is created in initData, so the status click handler depends on
     * initData having run.
     */
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status options for the picker: index 0 is the added entry with an empty id, followed by the
     * kept Realm statuses.
     */
    private List<DataDiscKey> list;
    private TwoDatePopupWindow twoDatePopupWindow;
    private Realm realm;
    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * One-based page number sent as RequestPage; every filter change and refresh resets it to 1,
     * and load-more raises it.
     */
    private int pageNo = 1;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * All rows shown so far, across pages; item clicks index into it by adapter position.
     */
    private ArrayList<CustomerListOrderObject> dataList;
    /**
     * Rows parsed from the latest response only; they are appended to dataList.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    /**
     * Current filter and sort values, each sent unchanged in every request, so a filter stays in
     * force until it is changed; all start empty.
     */
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";
    private ImageView date_sort_imageView;
    private TextView status_sort_textView, date_sort_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // The Realm opened here is passed to the adapter and read for the status list, and it is
        // closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // initView must run before initData, because the first getData and its reply use
        // refreshLayout, loadFrameLayout and the adapter created there.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView facilitieorder_recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "customerRepair");
        facilitieorder_recyclerView.setLayoutManager(new LinearLayoutManager(facilitieorder_recyclerView.getContext()));
        facilitieorder_recyclerView.setAdapter(adapter);
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read and trimmed at click time, so an empty box sends an empty
                // keyword; starting from page 1 makes the results replace the current rows.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        //状态
        View did_status_sort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort.findViewById(R.id.facilitieorder_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is refilled and its listener set again on every click; options1 is an
                // index into list, so index 0 picks the empty-id entry.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The label shows the chosen name and its id becomes the status filter,
                        // e.g. picking index 0 sets status back to "".
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        //日期
        View did_facilitieorder_sorttime = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) did_facilitieorder_sorttime.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_facilitieorder_sorttime.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The icon starts unselected, so the first date-sort click switches to ascending.
        date_sort_imageView.setSelected(false);
        did_facilitieorder_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        // The calendar icon set up in initTitleBar opens this popup, which is safe because that
        // click can only happen after initView has finished.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int nowyear = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from 100 before to 100 after the current year; for a current year Y the range
        // is Y-100 to Y+100.
        twoDatePopupWindow.setRange(nowyear - 100, nowyear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String endDate) {
                LogUtils.i("date", startdate + " " + endDate);
                CustomerRepairOrderListActivity.this.startDate = startdate;
                CustomerRepairOrderListActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                CustomerRepairOrderListActivity.this.startDate = "";
                CustomerRepairOrderListActivity.this.endDate = "";
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh starts again from page 1, and action0 then clears the rows
                // before adding the new ones.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNo is raised before the request; getData or action0 lowers it again if the
                // page cannot be loaded.
                pageNo += 1;
                getData();
            }
        });
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen through its action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Network type 0 is treated as no connection, the same check getData makes; in
                // that case only a toast is shown and no reload starts.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }

            @Override
            public void emptyClick() {
                // Tapping the empty view reloads from page 1 with the current filters.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }
        });
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the list last handed to the adapter.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject orderObject = dataList.get(position);
                    // Accepted and New orders open the received screen and Assigned opens the
                    // processing screen. LevelUp picks between them by IsNeedAssign, where "true"
                    // in any case means received. Any other status does nothing.
                    if (orderObject.getStatus().equals("Accepted")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", orderObject.getID()).navigation();
                    } else if (orderObject.getStatus().equals("Assigned")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity").withString("orderId", orderObject.getID()).navigation();
                    } else if (orderObject.getStatus().equals("LevelUp")) {
                        if(orderObject.getIsNeedAssign().equalsIgnoreCase("true")){
                            ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", orderObject.getID()).navigation();
                        }else{
                            ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity").withString("orderId", orderObject.getID()).navigation();
                        }
                    } else if (orderObject.getStatus().equals("New")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", orderObject.getID()).navigation();
                    }
                }
            }
        });

        // Initial view state: the error view when there is no network, otherwise the loading view
        // until the first reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date sort direction and reloads from page 1; the icon's selected state records
     * that the current order is ascending.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Gives the date label a fixed text colour once the date sort has been used.
            date_sort_textView.setTextColor(-12080913);
        }
        // The selected state flips on each click: the first click sets sequence "asc" and selects
        // the icon, and the next click sets "desc" and deselects it.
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
     * Sets the title; the left area closes the screen and the right calendar icon opens the date
     * range popup.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.customerrepair_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Builds the status options and sends the first request with every filter empty and pageNo 1.
     */
    private void initData() {

        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // Only entries whose id matches one of the four fixed ids are kept, in the order Realm
        // returns them.
        List dataStatus = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (dataStatus != null && dataStatus.size() > 0) {
            for (int i = 0; i < dataStatus.size(); i++) {
                if (((DataDiscKey) dataStatus.get(i)).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        || ((DataDiscKey) dataStatus.get(i)).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || ((DataDiscKey) dataStatus.get(i)).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        || ((DataDiscKey) dataStatus.get(i)).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")
                ) {
                    list.add((DataDiscKey) dataStatus.get(i));
                }
            }
        } else {
            // With no stored statuses a toast is shown, and the picker then holds only the entry
            // added below.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        // The entry inserted at index 0 has an empty id, so choosing it resets the status filter
        // to "".
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setId("");
        dataDiscKey.setName("全部状态");
        list.add(0, dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }


    /**
     * Sends a request for the current page and filters; the result is not returned but arrives
     * later through action0.
     */
    private void getData() {
        // Without a network the pull indicator is finished here, because no response will arrive
        // to finish it, and a load-more increment of pageNo is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The loading indicator shown here is hidden at the start of action0.
        LoadingUtils.showLoading(mActivity);
        SearchParam searchParam = new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(String.valueOf(pageNo));
        searchParam.setSequence(sequence);
        // The page size is fixed at 20 and sent as a string, like the page number; e.g. pageNo 3
        // gives RequestPage "3" and Size "20".
        searchParam.setSize(String.valueOf(20));
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        CustomerRepairBiz.getWaitDealRepairOrder(mActivity, searchParam);
    }

    /**
     * Handles the reply on the main thread; a Result of "true" in any case counts as success, and
     * anything else goes to the failure branch.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetWaitDealRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")) {
                // Page 1 clears the rows before adding, so a refresh or a filter change replaces
                // the list, while later pages keep what is already shown.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Missing data or a missing Items field shows the empty view on the first page and
                // keeps the current rows on a later page.
                if (CommonTextUtils.isEmpty(response.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    if (pageNo == 1) {
                        adapter.setData(dataList);
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                } else {
                    // Items is parsed as an array of CustomerListOrderObject and appended in the
                    // order received.
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty array on a later page keeps the content view and adds nothing.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            } else {
                // A failed load-more undoes its increment so the next load-more asks for the same
                // page again. A failed first page shows the error view only when no rows are on
                // screen.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // The failure message from the response is shown as a toast in both cases.
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    /**
     * Handler for the refreshRepairList event. It empties the rows and asks again with the current
     * filters from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshRepairList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String string) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    /**
     * The Realm shared with the adapter is closed after the base teardown, so nothing may read it
     * after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
