/*
 * Shows a paged, filterable list of past customer-inquiry orders and opens an order's history
 * screen when a row is tapped. The search text, status, date range, sort order and page number are
 * kept in fields; each user action changes one of them and calls getData, which packs them into a
 * SearchParam and hands it to CustomerAskBiz. The result comes back later through the RxBus
 * subscriber tagged eventTagsGetHistoryInquiryOrders, which replaces or extends dataList and
 * switches LoadFrameLayout between loading, content, empty and error views. A Realm opened in
 * onCreate feeds the status choices and the adapter, and onDestroy closes it.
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

/**
 * Describe:客验历史订单列表页面
 */
@Route(path = "/customerask/CustomerAskOrderListHistoryActivity")
public class CustomerAskOrderListHistoryActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * One-based page number. Every new filter or refresh resets it to 1, load-more increments it,
     * and a failed later page rolls it back so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Empty strings mean no date bound; the date popup sets both, and its clear callback empties
     * them.
     */
    private String startDate = "", endDate = "";

    /**
     * Holds only the most recently parsed page.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    /**
     * Accumulates every page shown; the same list is given to the adapter and indexed by the row
     * click handler, so positions match.
     */
    private ArrayList<CustomerListOrderObject> dataList;


    private CheckPopupWindow checkPopupWindow;
    private TextView status_sort_textView;

    private TwoDatePopupWindow twoDatePopupWindow;

    private View status_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View date_sort_parent;

    /**
     * Status choices for the picker; index 0 is always the entry with an empty id, so a picker
     * index maps straight onto this list.
     */
    private List<DataDiscKey> list;
    /**
     * An empty id sends no status filter.
     */
    private String status = "";

    private TextView planorder_did_search;

    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the first date-sort tap, then alternates between "asc" and "desc".
     */
    private String sequence = "";

    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Opened before initView because the adapter is built with this Realm; this activity owns
        // it and closes it in onDestroy.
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

        EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read only when the search button is tapped, not while typing, and
                // page 1 is requested so the results replace the list.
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
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is installed again on every open; picking index 0 sends an empty
                // status and so clears the filter.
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
        // Unselected means the next tap sorts ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows 201 years, from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);//年份设置范围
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

            // Only empties the date fields and does not refetch, so the list stays as it is until
            // the next request.
            @Override
            public void clear() {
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
                // The page is advanced before the request; getData or the response handler undo
                // this if the load fails.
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
                Intent intent = new Intent(
                        Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            // A network type of 0 is treated as no connection, the same test getData uses.
            @Override
            public void errorReloadClick() {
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
                // Guards against a click arriving while no rows are loaded; position indexes
                // dataList, the list the adapter shows.
                if (dataList == null || dataList.size() <= 0)
                    return;
                CustomerListOrderObject object = dataList.get(position);
                ARouter.getInstance().build("/customerask/CustomerAskHistoryActivity")
                        .withString("orderId",object.getID()).navigation();
            }
        });
        // Sets the first visible state: the error view when offline, otherwise a spinner until the
        // first response arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date sort direction using the image's selected flag; starting unselected, taps
     * give asc, desc, asc and so on, and each tap returns to page 1 and refetches.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label takes a fixed color once sorting is used and is never set back.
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
     * The left area closes the screen and the right image opens the date-range popup; that popup
     * is created later in initView, but it is only used on a click, after setup has finished.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customerask_create));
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
     * Builds the status choices from the Realm dictionary "CRMOrderStatus", keeping only entries
     * whose id matches one of two fixed ids, ignoring case. If the lookup is empty, a sync prompt
     * is shown, but the all-statuses entry is still added. It then creates the status picker and
     * requests the first page.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if(querylist!=null&&querylist.size()>0){
            for (int i=0;i<querylist.size();i++){
                if(querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")){
                    list.add(querylist.get(i));
                }
            }
        }else{
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted after filtering so it is always the picker's first choice.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    private void getData() {
        // Offline: no request is made, a load-more page is rolled back (a move from 2 to 3 becomes
        // 2 again), and the running pull indicator is stopped.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every filter is sent as a string and the user id comes from preferences; the result
            // arrives through the subscriber below, not as a return value.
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
            CustomerAskBiz.getHistoryInquiryOrders(mActivity, searchParam);
        }
    }

    //获取全部数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryInquiryOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Runs on the main thread for the tagged event. The current pageNo decides whether results
        // replace or extend the list, so it relies on pageNo being unchanged since the request was
        // sent.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is a case-insensitive match of the result field against "true".
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // A first page clears dataList before new rows are added, so a refresh or a new
                // filter replaces the old rows.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // The data is parsed as a JSON object and its Items string must be non-empty; the
                // same Items string is parsed again into the order list.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty first page shows the empty view; an empty later page adds nothing
                    // and keeps the content view.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else if (pageNo == 1) {
                    // Passing the just-cleared list removes the old rows before the empty view is
                    // shown.
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more page is rolled back; on page 1 the error view replaces
                // the list only if no rows are shown, and otherwise the earlier rows stay. The
                // server message is shown either way.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which the adapter also used.
        if (realm != null) {
            realm.close();
        }
    }
}
