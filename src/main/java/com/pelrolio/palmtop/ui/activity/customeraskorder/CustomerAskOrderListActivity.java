/*
 * Shows a paged, pull-to-refresh list of inquiry orders that can be filtered by search text,
 * status, date range and date sort order. Each filter change, refresh, retry or external
 * "refreshAskList" event sets pageNo back to 1 and calls getData. getData builds a SearchParam
 * from the shared filter fields and sends the request. The response comes back on the bus to
 * action0, which replaces dataList for page 1 or appends to it for later pages, then updates the
 * adapter and the load frame. Load-more raises pageNo before the request and lowers it again when
 * the request cannot be sent or fails. The Realm opened in onCreate feeds the adapter and the
 * status list and is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder;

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
import com.pelrolio.palmtop.biz.CustomerAskBiz;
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

@Route(path = "/customerask/CustomerAskOrderListActivity")
public class CustomerAskOrderListActivity extends BaseSwipeBackActivity {

    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * reqList holds the page just parsed. dataList holds every row loaded so far; it is what the
     * adapter displays and what item clicks index into.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private Realm realm;
    /**
     * One-based page index, sent as a string together with the page size of 20.
     */
    private int pageNo =1;
    private int pageSize =20;
    /**
     * The filter fields start empty and are sent as they are; choosing the "all" status entry sets
     * status back to an empty id.
     */
    private String startDate="";
    private String endDate="";
    private String status="";
    private String OrderNoOrTitle="";
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView planorder_did_search;
    private CheckPopupWindow checkPopupWindow;
    private List<DataDiscKey> list;
    private View status_sort_parent,date_sort_parent;
    private TextView status_sort_textView,date_sort_textView;
    private ImageView date_sort_imageView;

    private String sequence = "";  //排序 ：desc(降序),asc(升序)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Opened before initView and initData because the adapter and the status lookup both use
        // it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);


        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed search text replaces the previous term, so an empty box sends an
                // empty string.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo =1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The options are set and the listener is registered again on every open. options1
                // indexes list, where index 0 is always the "all" entry.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status= list.get(options1).getId();
                        pageNo =1;
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The selected flag records the current sort direction: selected means ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Year Y gives a picker range from Y-100 to Y+100, with cyclic scrolling.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate + " " + enddate);
                startDate=startdate;
                endDate=enddate;
                pageNo =1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing resets the dates without a new fetch; the change applies on the next
                // getData.
                startDate="";
                endDate="";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo =1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request. getData or action0 lowers it again if nothing was
                // loaded for that page.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo =1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // The error view's settings button opens the system Wi-Fi settings.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                int networkType = CommonUtils.getNetworkType(mActivity);
                // A network type of 0 is treated as offline; the user only gets a toast and the
                // error view stays.
                if (networkType == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo =1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList; the detail screen receives the row's ID as "orderId".
                if (dataList != null && dataList.size()>0){
                    CustomerListOrderObject object= dataList.get(position);
                    ARouter.getInstance().build("/customerask/CustomerAskDetailActivity")
                            .withString("orderId",object.getID()).navigation();
                }
            }
        });

        //初始化loadframelayout
        int networkType = CommonUtils.getNetworkType(mActivity);
        // Sets the first state of the frame before initData sends the first request: the error
        // view when offline, otherwise the loading view.
        if (networkType == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    /**
     * 点击日期查询框
     */
    private void didDateSortClick() {

        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Each tap toggles direction and restarts from page 1. The icon starts unselected, so the
        // first tap switches to "asc", the second to "desc", and so on.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo =1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo =1;
            sequence = "asc";
        }
        getData();
    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customerask_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置右侧按钮
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon opens the date-range picker whose listener is set in initView.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });


    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();
        // Reads the "CRMOrderStatus" entries from Realm and keeps only those whose id matches the
        // fixed id, ignoring case. An empty result shows a toast asking for a sync, but the "all"
        // entry is still added.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm,"CRMOrderStatus");
        if (querylist!=null && querylist.size()>0){
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")) {
                    list.add(querylist.get(i));
                }
            }
        }else {
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted at index 0 so the first option always clears the status filter.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First fetch: page 1 with all filters empty.
        getData();
    }


    private void getData() {
        // When offline, the refresh or load-more indicator is stopped and no request is sent.
        if (CommonUtils.getNetworkType(CustomerAskOrderListActivity.this) == 0) {
            // Offline during load-more: pageNo goes back, so the next load-more asks for the same
            // page again. Offline on page 1 just ends the refresh.
            if (pageNo>1){
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            }else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(CustomerAskOrderListActivity.this, R.string.networkError_tip1);
        } else {
            // The dialog is hidden in action0 when the response arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // The list comes back on the "eventTagsGetWaitTodoInquiryOrders" bus tag and is
            // handled by action0.
            CustomerAskBiz.getWaitTodoInquiryOrders(mActivity,searchParam);
        }



    }
    //订阅获取列表数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoInquiryOrders")
    public Action1 action0= new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")){
                // Page 1 clears dataList before appending, so a refresh replaces the rows instead
                // of adding to them.
                if (pageNo==1){
                    //首页刷新，刷新成功
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else{
                    //加载更多，加载成功
                    refreshLayout.loadmoreFinish(0);
                }
                //判断数组是否为空
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                    // The rows sit in the "Items" field of the data object.
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),CustomerListOrderObject.class);
                    // An empty Items array on page 1 shows the empty view. On later pages nothing
                    // is appended and the content view stays.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }else if (pageNo == 1) {
                    // Page 1 with no data or no Items gives the adapter the cleared list, so old
                    // rows disappear.
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                }else {
                    loadFrameLayout.showContentView();
                }
            }else {
                // On failure, load-more lowers pageNo again so the same page can be retried. A
                // failed page-1 refresh shows the error view only when no rows are loaded, so rows
                // already on screen stay visible.
                if (pageNo>1){
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                }else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate and used by the adapter.
        if (realm != null) {
            realm.close();
        }
    }


    //刷新列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAskList")
    public Action1 refreshList= new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // An external refresh event clears the rows and refetches from the first page. It
            // keeps the current filters and sort.
            dataList.clear();
            // The search text, status, dates and sort order stay as they are; only the rows and
            // the page are reset.
            pageNo =1;
            getData();
        }
    };

}
