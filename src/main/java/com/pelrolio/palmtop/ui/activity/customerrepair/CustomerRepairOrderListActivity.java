/*
 * Shows a paged, filterable list of customer repair orders and opens a different detail screen
 * depending on each order's status. Each control writes one query field and then calls getData:
 * the search button, the status picker, the date range, the sort toggle, pull gestures and the
 * retry buttons. Each of these also either resets pageNo or advances it. getData sends the fields
 * as a SearchParam through CustomerRepairBiz, and the reply comes back through the action0
 * subscriber on the main thread. That subscriber clears or appends to dataList depending on pageNo
 * and switches the loading, empty, content or error view. A Realm instance opened in onCreate
 * supplies the status choices and is shared with the adapter until onDestroy closes it.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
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

/**
 * Started by this route path through ARouter, the same way the item click handler starts the other
 * repair screens.
 */
@Route(path = "/customerrepair/CustomerRepairOrderListActivity")
public class CustomerRepairOrderListActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;

    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * dataList holds every row loaded so far across pages; the adapter displays it and the click
     * handler indexes it. reqList holds only the most recent page's parsed items before they are
     * appended.
     */
    private ArrayList<CustomerListOrderObject> dataList;//用来存放原始数据
    private ArrayList<CustomerListOrderObject> reqList;

    /**
     * pageNo starts at 1. Any filter change sets it back to 1 and load-more increments it. A
     * failed load-more decrements it again so the same page is requested next time. Each request
     * asks for pageSize rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Every filter starts as an empty string. Picking the all-statuses option puts status back to
     * an empty id.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Empty until the date sort header is first tapped, then alternates between "asc" and "desc".
     */
    private String sequence = "";

    private View status_sort_parent, date_sort_parent;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView planorder_did_search;

    /**
     * Status options for the picker, built in initData with an all-statuses entry at index 0.
     */
    private List<DataDiscKey> list;

    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Realm must be open before initView, because the adapter is constructed with it, and
        // before initData, which reads status rows from it.
        realm = Realm.getDefaultInstance();
        initView();
        // initData runs second. It creates checkPopupWindow, which the status click listener from
        // initView uses, and its closing getData relies on views found in initView.
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "customerRepair");

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Typing alone sends nothing. Tapping the search button reads the trimmed text and
        // restarts from page 1.
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option list and select listener are set again on every tap. options1 indexes
                // list, so index 0 selects the entry with the empty id.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // Date range picker opened by the title bar's right icon. With current year Y it spans
        // Y-100 to Y+100, and it is cyclic.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);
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

            // Clearing empties both dates but does not call getData, so the shown rows stay until
            // the next request, which then goes without dates.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        // Pulling down restarts at page 1. Pulling up asks for the next page, and the reply
        // handler appends rather than replaces because pageNo is then above 1.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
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
                // Error view's settings button opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Throughout this class a network type of 0 is treated as no connection, so retry
                // only shows a toast then.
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
                // position indexes dataList, the list given to the adapter. "Accepted" and "New"
                // open the received screen and "Assigned" opens the processing screen. "LevelUp"
                // goes to received when isNeedAssign is "true" in any case, otherwise to
                // processing. Any other status does nothing, and each route passes the order ID as
                // "orderId".
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    if (object.getStatus().equals("Accepted")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", object.getID()).navigation();
                    } else if (object.getStatus().equals("Assigned")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity").withString("orderId", object.getID()).navigation();
                    } else if (object.getStatus().equals("LevelUp")) {//已升级
                        if (object.getIsNeedAssign().equalsIgnoreCase("true")) {
                            ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", object.getID()).navigation();
                        } else {
                            ARouter.getInstance().build("/customerrepair/CustomerRepairProcessingActivity").withString("orderId", object.getID()).navigation();
                        }
                    } else if (object.getStatus().equals("New")) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairReceivedActivity").withString("orderId", object.getID()).navigation();
                    }
                }
            }
        });

        // Starting view before the first reply: the error view when offline, otherwise a loading
        // view.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image view's selected flag records the current direction. First tap: not selected, so it
     * switches to "asc" and becomes selected. Second tap switches to "desc" and clears the flag.
     * The label turns blue (ARGB 0xFF47A8EF) on any tap and stays blue. Each tap restarts at page
     * 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);  //排序分组按日期升序
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The left area closes the screen and the right icon opens the date picker.
        // twoDatePopupWindow is assigned only after this method returns, which is fine because the
        // icon cannot be tapped before then.
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customerrepair_create));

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

    /**
     * 初始化数据
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Reads the "CRMOrderStatus" rows from Realm and keeps only those whose id matches one of
        // four fixed ids, ignoring case, in stored order. If none are stored, a toast asks the
        // user to sync and the picker holds only the all-statuses entry.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");  //查询全部
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        || querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        || querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")) {
                    list.add(querylist.get(i));     //筛选工单状态
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // Inserted at index 0 with an empty id, so choosing it removes the status filter.
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First request: page 1 with every filter empty.
        getData();
    }

    /**
     * 获取待处理工单
     */
    private void getData() {
        // Offline: ends whichever pull gesture is running. For load-more it also steps pageNo
        // back, e.g. a pull-up that raised it from 2 to 3 returns it to 2, so page 3 is asked for
        // again later.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading dialog is hidden in action0 when the reply arrives. Nothing is returned
            // here; the result is delivered by event tag.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from preferences, and page number and size are sent as strings.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            CustomerRepairBiz.getWaitDealRepairOrder(mActivity, searchParam);
        }
    }

    /**
     * A result of "true" in any case ends the pull gesture first. On page 1 it ends the refresh
     * and clears dataList. On later pages it ends the load-more. Then the data's "Items" string is
     * parsed into CustomerListOrderObject rows.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetWaitDealRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // Only a non-empty "Items" string replaces reqList. Otherwise a first page shows
                // the empty view and a later page keeps the previous rows.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CustomerListOrderObject.class);

                    // An empty first page shows the empty view. Otherwise the page is appended and
                    // the adapter is handed the whole accumulated list.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else if (pageNo == 1) {
                    // dataList was just cleared for page 1, so the adapter receives an empty list
                    // before the empty view appears.
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // Failure: a load-more rolls pageNo back. A first-page failure shows the error
                // view only when no rows are on screen, so an older list stays visible after a
                // failed refresh. The server's message is then shown as a toast.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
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

    //刷新列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshRepairList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which the adapter was also given.
        realm.close();
    }
}
