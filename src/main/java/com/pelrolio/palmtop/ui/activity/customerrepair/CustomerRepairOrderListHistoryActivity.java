/*
 * Shows a paged, filterable list of customer repair orders fetched from the server, and opens a
 * detail screen when a row is tapped. initView wires up the search box, status picker, date-range
 * popup, date sort toggle, pull-to-refresh and the load-state frame. Each of these updates the
 * shared filter fields and pageNo, then calls getData. getData packs those fields into a
 * SearchParam and passes it to CustomerRepairBiz. The reply arrives at the action0 subscriber,
 * which reads the same pageNo to decide whether to replace or append to dataList.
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

@Route(path = "/customerrepair/CustomerRepairOrderListHistoryActivity")
public class CustomerRepairOrderListHistoryActivity extends BaseSwipeBackActivity {
    private View date_sort_parent, status_sort_parent;
    private TextView date_sort_textView, status_sort_textView,planorder_did_search;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private PullToRefreshLayout refreshLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    /**
     * One-based page index. Every filter change resets it to 1 so the next reply replaces the
     * list. Load-more raises it before the request, and a failed or offline attempt lowers it
     * again.
     */
    private int pageNo=1;
    private int pageSize=20;
    /**
     * Every request sends all of these as they stand, so a filter the user never set goes out as
     * an empty string. sequence stays empty until the date sort is first tapped.
     */
    private String startDate="",endDate="",status="",OrderNoOrTitle="",sequence="";
    /**
     * dataList holds every row shown across the loaded pages, and the item click handler indexes
     * into it. reqList holds only the most recently parsed page.
     */
    private ArrayList<CustomerListOrderObject> dataList,reqList;
    /**
     * Status options for the picker. initData puts the "all" entry at index 0, so the picker's
     * options1 indexes straight into this list.
     */
    private List<DataDiscKey> list;
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // The Realm instance must be open before initView and initData run, because the adapter
        // and the status query both use it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView(){
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm,"");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching uses the trimmed text and restarts at page 1. Blank text sets the
                // keyword back to its empty initial value.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo=1;
                getData();
            }
        });
        //状态筛选
        status_sort_parent=findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Picking the first entry stores its empty id, which matches the unfiltered state
                // the screen starts with.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;//只要操作了就重置pageNo
                        getData();
                    }
                });
            }
        });
        //日期筛选
        date_sort_parent=findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Lets the picker span 100 years on either side of the current year.
        twoDatePopupWindow.setRange(year-100, year+100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startDate=startdate;
                endDate=enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates. No request is sent and pageNo is unchanged, so
                // the rows from the old range stay until the next fetch.
                startDate="";
                endDate="";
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
                // The page number is raised before the request. getData when offline, or a failed
                // reply, lowers it again, so the next load-more asks for the same page.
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
                Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 counts as no connection, the same test getData uses.
                if(CommonUtils.getNetworkType(mActivity)==0){
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                }else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        //点击跳入对应的历史工单详情
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while nothing is loaded. position indexes dataList, which is the
                // list the adapter receives through setData.
                if(dataList == null || dataList.size() <= 0)
                    return;
                CustomerListOrderObject object=dataList.get(position);
                if(object!=null){
                    ARouter.getInstance().build("/customerrepair/CustomerRepairHistoryActivity")
                            .withString("orderId", object.getID()).navigation();
                }
            }
        });


        // Sets the starting state: the error view when offline, otherwise the loading view until
        // initData's first request gets a reply.
        if(CommonUtils.getNetworkType(mActivity)==0){
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }
    }
    //日期排序
    private void didDateSortClick() {
        // The image's selected flag records the current order. The first tap finds it unselected
        // and switches to asc. The next tap switches to desc, and so on. Either way paging
        // restarts at 1.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(-12080913);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo=1;
            sequence="desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo=1;
            sequence="asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens twoDatePopupWindow. That field is assigned later in initView,
        // but it is only read when the icon is clicked, by which time it exists.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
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
        // Status options come from Realm. Only entries whose id is in the fixed set below are
        // kept. If nothing is stored, the user is told to sync, and the picker still offers the
        // "all" entry.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if(querylist!=null&&querylist.size()>0){
            for ( int i = 0; i < querylist.size(); i++ ){
                if(querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        ||querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        ||querylist.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")
                        ||querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        ||querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")
                        ||querylist.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")
                        ||querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")){
                    list.add(querylist.get(i));
                }
            }
        } else{
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all=new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted after filtering so the "all" entry is always first, whatever the query
        // returned.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // Sends the first request once initView has set the loading or error view.
        getData();
    }

    private void getData() {
        // Without a network no request is sent. A raised pageNo is lowered again and the
        // matching spinner is stopped.
        if (CommonUtils.getNetworkType(this)==0){
            // Decides which pull spinner to stop: above page 1 the request came from load-more,
            // otherwise from a refresh or a filter change.
            if(pageNo>1){
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            }else{
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        }else {
            // The loading overlay shown here is hidden when action0 receives the reply.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam =new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            CustomerRepairBiz.getHistoryRepairOrder(mActivity, searchParam);
        }
    }
    /**
     * Receives the reply to getData's request on the main thread through this bus tag. The call in
     * getData returns nothing to use, so pageNo is read here when the reply arrives.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryRepairOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // On page 1 the list is cleared before parsing, so a refresh or filter change
                // replaces the rows. Later pages are appended.
                if(pageNo==1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    adapter.setData(dataList);
                }else{
                    refreshLayout.loadmoreFinish(0);
                }
                // Items is parsed only when both the data and its Items field are non-empty.
                // Otherwise the content view shows whatever dataList already holds, which is
                // nothing after a page-1 clear.
                if(!CommonTextUtils.isEmpty(responseObj.getData())&&!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),CustomerListOrderObject.class);
                    // The empty view appears only when the first page has no rows. An empty later
                    // page just shows the content, appends nothing and leaves pageNo raised.
                    if (reqList.size() == 0&&pageNo==1) {
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }else{
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, the matching spinner stops, pageNo rolls back so a retry repeats the
                // same page, and the server's message is shown.
                if(pageNo==1){
                    refreshLayout.refreshFinish(0);
                }else{
                    refreshLayout.loadmoreFinish(0);
                }
                loadFrameLayout.showContentView();
                if(pageNo>1) pageNo--;
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which the adapter and the status query share.
        realm.close();
    }
}
