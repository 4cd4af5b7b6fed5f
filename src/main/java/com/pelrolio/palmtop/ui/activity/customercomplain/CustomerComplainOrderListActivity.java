/*
 * Shows a paged list of complaint work orders for the logged-in user, filtered by status, date
 * range and an order number or title, and sorted by date. Every search, filter, sort, refresh or
 * retry action updates the shared query fields (status, startDate, endDate, OrderNoOrTitle,
 * sequence, pageNo) and then calls getData. getData builds a SearchParam from those fields and
 * hands it to CustomerComplainBiz. The result comes back through the RxBus subscriber action0,
 * which replaces the rows on page 1 and appends them on later pages. A second subscriber reloads
 * from page 1 on a "refreshComplainList" event, and tapping a row opens a screen chosen by that
 * order's status.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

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

/**
 * 工单列表
 */
@Route(path = "/customercomplain/CustomerComplainOrderListActivity")
public class CustomerComplainOrderListActivity extends BaseSwipeBackActivity {
    /**
     * Opened in onCreate before initView, because both the adapter and the status lookup in
     * initData take it; closed in onDestroy.
     */
    private Realm realm;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private ImageView date_sort_imageView;
    /**
     * Options for the status popup: entry 0 is an "all statuses" item with an empty id, followed
     * by the status entries kept from Realm.
     */
    private List<DataDiscKey> list;
    /**
     * Rows on screen; the adapter is handed this same list through setData, and row clicks index
     * into it by position.
     */
    private ArrayList<CustomerListOrderObject> dataList;
    /**
     * Rows parsed from the latest successful response, before they are appended to dataList.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    /**
     * Page to request, starting at 1; a load-more raises it before the request, and a failed or
     * offline load-more lowers it again, so it points at the last page actually loaded.
     */
    private int pageNo = 1;
    private int  pageSize = 20;
    /**
     * An empty string means no filter; these fields are sent as they are in every SearchParam.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private TextView planorder_did_search;

    /**
     * Empty until the first date-sort click, then "asc" or "desc".
     */
    private String sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Realm must be open before initView, which builds the adapter with it. initView must run
        // before initData, because the first getData can touch refreshLayout.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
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
                // A new search resets to page 1, so action0 replaces the list rather than
                // extending it.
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
                // The picker is refilled from list and its listener set again on every open of the
                // popup.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list, so choosing index 0 sends an empty statusId,
                        // which drops the status filter.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo=1;
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime); // 日期排序
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The icon starts unselected, so the first date-sort click takes the else branch in
        // didDateSortClick and sorts ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);//调用两个时间范围的
        int year =Calendar.getInstance().get(Calendar.YEAR);
        // The selectable years run from 100 before to 100 after the current year, for example
        // Y-100 to Y+100.
        twoDatePopupWindow.setRange(year-100, year + 100);//设置年份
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
                // Clearing only resets the stored dates; the next getData from any other action
                // sends them empty.
                startDate = "";
                endDate = "";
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
                // The page is raised before the request; getData or action0 lowers it again if
                // that page cannot be loaded.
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
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline: the error view stays and a toast is
                // shown instead of a request.
                if (CommonUtils.getNetworkType(mActivity) == 0){
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                }else{
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });


        // recycler_view点击事件
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list the adapter shows.
                if(dataList!=null&&dataList.size()>0){
                    CustomerListOrderObject object=dataList.get(position);
                    // Accepted and New open the received screen and Assigned opens the processing
                    // screen. LevelUp opens one of the two depending on IsNeedAssign, compared
                    // with "true" ignoring case. Any other status does nothing on tap.
                    if ("Accepted".equals(object.getStatus())) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity")
                                .withString("orderId", object.getID()).navigation();
                    }else if ("Assigned".equals(object.getStatus())) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity")
                                .withString("orderId", object.getID()).navigation();
                    }else if ("New".equals(object.getStatus())) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity")
                                .withString("orderId", object.getID()).navigation();
                    }else if ("LevelUp".equals(object.getStatus())) {
                        if (object.getIsNeedAssign().equalsIgnoreCase("true")) {
                            ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity")
                                    .withString("orderId", object.getID()).navigation();
                        }else{
                            ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity")
                                    .withString("orderId", object.getID()).navigation();
                        }
                    }

                }
            }
        });
        // Initial state: the error view when offline, otherwise the loading view until initData's
        // first request is answered.
        if (CommonUtils.getNetworkType(mActivity) == 0){
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }
    }


    /**
     * 日期排序按钮点击
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label turns a fixed color once date sorting is used and keeps it after later
            // clicks.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The selected state marks ascending order, so each click flips it: selected goes to
        // "desc", unselected goes to "asc". Both reset to page 1 before reloading.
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

    // title Bar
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
        // The calendar icon opens the date-range popup; its listener, set in initView, stores the
        // range and reloads page 1.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList=new ArrayList<CustomerListOrderObject>();
        dataList=new ArrayList<CustomerListOrderObject>();
        list=new ArrayList<DataDiscKey>();
        // Status entries stored in Realm under "CRMOrderStatus". Only those whose id equals one of
        // four fixed ids, ignoring case, are kept, in query order.
        List<DataDiscKey> querylist= CcpgRealmUtil.getOrderStatusList(realm,"CRMOrderStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6") ||
                        querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")||
                        querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d") ||
                        querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")) {
                    list.add(querylist.get(i));
                }
            }
        }else{
            // With no stored statuses a toast asks the user to sync, and the popup offers only the
            // "all statuses" entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey object = new DataDiscKey();
        object.setId("");
        object.setName("全部状态");
        // Added at index 0 after filtering, so the "all statuses" entry is always first.
        list.add(0, object);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First request: page 1 with every filter empty and no sort order.
        getData();
    }

    /**
     * 查询
     */
    private void getData() {
        // Without a network, getData only ends the pull spinner and shows a toast. No request is
        // sent and a load-more increment of pageNo is undone.
        if (CommonUtils.getNetworkType(this) == 0){
            if(pageNo>1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this,R.string.networkError_tip1);
        }else{
			SearchParam searchParam=new SearchParam();
            // The user id is read from preferences on each request, not cached here.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId")); //登陆用户ID
            searchParam.setEndDate(endDate); //endDate
            searchParam.setOrderNoOrTitle(OrderNoOrTitle); //工单号或名称OrderNoOrTitle
            searchParam.setRequestPage(String.valueOf(pageNo)); //当前页码（从1开始）
            searchParam.setSequence(sequence); //排序
            searchParam.setSize(String.valueOf(pageSize)); //页面个数
            searchParam.setStartDate(startDate); //startDate
            searchParam.setStatusId(status); //statusId
            // The loading indicator shown here is hidden at the start of action0, so each request
            // relies on an event with that tag coming back.
            LoadingUtils.showLoading(this);
            CustomerComplainBiz.complaintGcetWaitTodoOrder(mActivity,searchParam);
        }
    }


    /**
     * Runs on the main thread for events tagged "eventTagsComplaintGetWaitTodoOrder". It reads
     * pageNo as it is when the response arrives to choose between replacing and appending.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsComplaintGetWaitTodoOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // On page 1 the refresh spinner stops, and the list is emptied and pushed to the
                // adapter before the new rows are added.
                if(pageNo==1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    adapter.setData(dataList);
                }else{
                    refreshLayout.loadmoreFinish(0);
                }
                // Data is parsed as a JSON object, and its Items field is read as a string and
                // parsed into a list of CustomerListOrderObject.
                if (!CommonTextUtils.isEmpty(responseObj.getData())&&
                        !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
					reqList=(ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),
							CustomerListOrderObject.class);
					// The empty view is shown only when page 1 has no rows. For example, with 20
					// rows per page, an empty page 3 keeps the 40 rows already shown and adds
					// none.
					if (reqList.size()==0 && pageNo == 1) {
						loadFrameLayout.showEmptyView();
					}else {
						loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
						adapter.setData(dataList);
					}
                }else{
                    // If Data or Items is empty, the content view is shown and nothing is added.
                    loadFrameLayout.showContentView();
                }

            } else {
                // On failure a load-more moves pageNo back, so the next pull asks for the same
                // page again. On page 1 the error view replaces the list only when no rows are
                // shown; otherwise the old rows stay.
                if(pageNo>1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty())
                        loadFrameLayout.showErrorView();
                }
                // The toast shows the message from the response object.
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN,tag = "refreshComplainList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // The list is emptied and then refilled by the response for page 1.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate, which the adapter was also given.
        if(realm!=null)
            realm.close();
    }
}
