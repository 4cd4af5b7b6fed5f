/*
 * A paged, filterable history list of customer complaint orders, with search by order number or
 * title, status, date range and date sort order. Each filter control, pull-to-refresh and the
 * reload buttons store their choice in fields, set pageNo to 1 and call getData. getData packs
 * those fields into a SearchParam and hands it to CustomerComplainBiz. The reply is handled by the
 * subscriber field action0, which replaces dataList on page 1 and appends to it on later pages. A
 * Realm instance opened in onCreate and closed in onDestroy is shared by the adapter and the
 * status lookup.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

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
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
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

/***
 * 工单
 */

public class CustomerComplainOrderReservationListHistoryActivity extends BaseSwipeBackActivity {
    /**
     * reqList holds the most recently parsed page. dataList is the accumulated list given to the
     * adapter, and item clicks index into it by position.
     */
    private ArrayList<CustomerListOrderObject> reqList, dataList;
    private PullToRefreshLayout refreshLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    //当前页
    private int pageNo = 1;
    private Realm realm;

    /**
     * All of these start empty and are copied into each SearchParam by getData. sequence stays
     * empty until the date sort control is first tapped.
     */
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";

    private ImageView date_sort_imageView;
    private TextView date_sort_textView, status_sort_textView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * The status options for the picker: index 0 is the 全部状态 entry with an empty id, followed by
     * the matching Realm entries in query order.
     */
    private List<DataDiscKey> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // The Realm instance must exist before initView, because the adapter constructor receives
        // it, and before initData, which queries it.
        realm = Realm.getDefaultInstance();
        initView();
        // initData runs last because it creates checkPopupWindow and fires the first getData,
        // which relies on refreshLayout and the adapter set up by initView.
        initData();
    }

    private void initView() {
        initTitleBar();
        final PullableRecyclerView listView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm,"");
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);

        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search restarts at page 1, so the response handler clears the old rows
                // instead of appending.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View did_sorttime = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) did_sorttime.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_sorttime.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        View did_status_sort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort.findViewById(R.id.facilitieorder_did_status_sort_tv);

        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The option list and the select listener are set again on every tap. options1
                // indexes into list, so choosing option 0 sets status to the empty id of the
                // all-status entry.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow
                        .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3) {
                                status_sort_textView.setText(list.get(options1).getName());
                                status = list.get(options1).getId();
                                pageNo = 1;
                                getData();
                            }
                        });
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置可以选择的时间范围
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The date wheels span a hundred years either side of the current year. For example, if
        // the year is Y, the range is Y-100 to Y+100.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);
        //设置是否循环滚动
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                CustomerComplainOrderReservationListHistoryActivity.this.startDate = startDate;
                CustomerComplainOrderReservationListHistoryActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                CustomerComplainOrderReservationListHistoryActivity.this.startDate = "";
                CustomerComplainOrderReservationListHistoryActivity.this.endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request. getData and the failure branch of
                // action0 undo this if nothing is loaded.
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
                Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(i);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection here, just as in getData and in
                // the initial state check below.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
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
                // dataList is the same list handed to the adapter, so the clicked position maps
                // directly to an order.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    if (object != null) {
                        // The detail screen is opened through an ARouter path, with the order's ID
                        // passed under the key orderId.
                        ARouter.getInstance().build("/customercomplain/CustomerComplainHistoryActivity").withString("orderId", object.getID()).navigation();
                    }
                }
            }
        });


        // Sets the initial placeholder. Without a connection the error view shows, otherwise the
        // loading view shows until the first response replaces it.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image view's selected flag records the current direction. It starts false, so the first
     * tap sends asc, the next sends desc, and so on in turn. The label is also highlighted with a
     * fixed color.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47a8ef);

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

    //设置titlebar填充
    private void initTitleBar() {
        TitleBarHolder mTitleBarHolder = new TitleBarHolder(mActivity);
        mTitleBarHolder.mTitle.setText(getString(R.string.customercomplain_create));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //titlebar 右侧日历
        mTitleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);

        mTitleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar icon opens the two-date picker. A confirmed selection reaches
                // onTimeSelect, which reloads from page 1.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    //初始化数据
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Of the statuses stored under CRMOrderStatus, only those whose id equals one of seven
        // fixed ids (ignoring case) are kept, in query order. If the query returns nothing, the
        // user is asked to sync, and the picker gets only the all-status entry.
        List<DataDiscKey> result = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")) {
                    list.add(result.get(i));
                } else if (result.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(result.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // Inserting at index 0 puts the all-status choice first, ahead of the filtered entries.
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request uses page 1 with every filter field still empty.
        getData();
    }


    private void getData() {
        // With no network, the refresh or load-more indicator is stopped, a load-more increment is
        // undone and no request goes out.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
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
        // The page number and the fixed page size of 20 are sent as strings.
        searchParam.setRequestPage(String.valueOf(pageNo));
        searchParam.setSequence(sequence);
        searchParam.setSize(String.valueOf(20));
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // This call does not return the rows. They arrive later through action0.
        CustomerComplainBiz.complaintGetHistoryOrdersNew(mActivity, searchParam);
    }


    /**
     * Receives events posted under this tag and runs on the main thread. Success is detected by a
     * case-insensitive comparison of getResult with "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsComplaintGetHistoryOrdersNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                // On page 1 the old rows are cleared and the adapter is reset first, so a refresh
                // or a filter change replaces the list instead of extending it.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // A missing body or an empty Items field shows the content view and stops. On page
                // 1 the list was just cleared, so the user sees a blank content view, not the
                // empty view.
                if (CommonTextUtils.isEmpty(object.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                    return;
                }
                // The Items field is parsed a second time, this time as a JSON array of
                // CustomerListOrderObject.
                reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), CustomerListOrderObject.class);
                // The empty view is used only when page 1 has no rows. An empty later page falls
                // through and appends nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                    return;
                }
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);

            } else {
                // On failure the load-more increment is undone. On page 1 the error view replaces
                // the list only when nothing is shown, so a failed refresh keeps the rows already
                // displayed.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // The toast shows the message text returned in the response.
                YSToast.showToast(mActivity, object.getMessage());
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm instance opened in onCreate is closed here, after the base class has handled
        // its own teardown.
        realm.close();
    }
}
