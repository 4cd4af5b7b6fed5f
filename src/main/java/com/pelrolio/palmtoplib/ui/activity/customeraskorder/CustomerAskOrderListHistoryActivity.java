/*
 * Shows a paged, filterable list of a user's past customer inquiry orders and opens an order's
 * history screen when a row is tapped. Each filter control (search text, status popup, date-range
 * popup, date-order toggle, pull to refresh, load more, reload buttons) updates shared fields such
 * as pageNo, status, dates and sequence, then calls getData. getData builds a SearchParam from
 * those fields and hands it to CustomerAskBiz. The reply arrives through the RxBus subscriber
 * action0, which uses the same pageNo to choose between replacing and appending rows. The Realm
 * opened in onCreate feeds the adapter and the status list and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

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
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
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
 * Page state lives in fields rather than being passed along, so the request builder and the reply
 * handler must see the same pageNo; any new filter should reset pageNo to 1 before calling
 * getData.
 */
public class CustomerAskOrderListHistoryActivity  extends BaseSwipeBackActivity {


    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;

    /**
     * The 1-based page to request. It is set to 1 by every filter change and refresh, raised by
     * load more, and lowered again when a load-more page cannot be fetched.
     */
    private int pageNo = 1;
    /**
     * reqList holds only the page just parsed; dataList accumulates every page shown and is the
     * list the adapter and item clicks index into.
     */
    private ArrayList<CustomerListOrderObject> reqList, dataList;
    /**
     * These are the filter values copied into each SearchParam. Empty strings are the starting
     * values, and the clear callback of the date popup sets the dates back to them.
     */
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * The status choices for the popup. After initData it always has at least the leading empty-id
     * entry, so list.get(options1) has something to return.
     */
    private List<DataDiscKey> list;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // The Realm must exist before initView, because the adapter is built with it, and before
        // initData, which reads the status dictionary from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }


    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        // The adapter receives dataList itself through setData, so clearing or appending to
        // dataList changes what positions refer to.
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm,"");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        View facilitieorder_todo_status_sort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) facilitieorder_todo_status_sort.findViewById(R.id.facilitieorder_did_status_sort_tv);
        facilitieorder_todo_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow is created in initData, which runs after initView, so this
                // listener relies on the click coming after onCreate has finished.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the selected row in list. The empty-id first entry puts
                        // status back to its starting value.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }

                });
            }
        });
        View facilitieorder_did_sorttime = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) facilitieorder_did_sorttime.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) facilitieorder_did_sorttime.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // The icon starts unselected, so the first tap on the date sort sets sequence to asc and
        // the next tap sets it to desc.
        date_sort_imageView.setSelected(false);
        facilitieorder_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });


        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int nowTime = calendar.get(Calendar.YEAR);
        // With the current year Y, the picker offers years from Y-100 to Y+100.
        twoDatePopupWindow.setRange(nowTime - 100, nowTime + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date", startTime + " " + endTime);
                startDate = startTime;
                endDate = endTime;
                pageNo = 1;
                getData();
            }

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
                // Paging relies on the reply handler. If this page fails or there is no network,
                // pageNo is lowered back so the same page is asked for again next time.
                pageNo += 1;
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
            public void errorReloadClick() {

                // Reloading is only tried when a connection exists. Otherwise a toast is shown and
                // the error view stays up.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }

            @Override
            public void errorSettingClick() {
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);

            }
        });
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter and is used directly as an index into
                // dataList, which the adapter was given. The guard only skips the lookup when
                // nothing has loaded.
                if (dataList!=null&&dataList.size()>0){
                    CustomerListOrderObject orderObject=dataList.get(position);
                    ARouter.getInstance().build("/customerask/CustomerAskHistoryActivity")
                            .withString("orderId", orderObject.getID())
                            .navigation();

                }
            }
        });
        // network type 0 means no connection
        switch (CommonUtils.getNetworkType(mActivity)) {
            case 0:
                // This sets the first view state only. initData still calls getData, which returns
                // early when there is no network.
                loadFrameLayout.showErrorView();
                break;
            default:
                loadFrameLayout.showLoadingView();
                break;
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label is coloured on every tap, whichever direction is chosen.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // The selected flag of the image doubles as the current direction: selected means
        // ascending. Each tap flips it and fetches page 1 in the new order.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence =  "desc";

        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence =  "asc";

        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.customerask_create));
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
                // The calendar icon in the title bar is the only way into the date-range filter.
                // Its choice comes back through onTimeSelect.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // The status options come from the locally synced Realm dictionary, not from the network.
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (dataDiscKeyList != null && dataDiscKeyList.size() > 0) {
            for (int i = 0; i < dataDiscKeyList.size(); i++) {
                // Only dictionary entries whose id matches one of these two values, compared
                // without regard to case, are offered in the status popup.
                if (dataDiscKeyList.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")||
                        dataDiscKeyList.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")
                        ) {
                    list.add(dataDiscKeyList.get(i));
                }
            }
        } else {
            // An empty or missing dictionary leaves only the prepended entry, and the toast asks
            // the user to sync.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // Inserted at index 0 after filtering, so it is always the first popup row whether or not
        // any dictionary entries matched.
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // This is the first fetch: page 1 with empty filters.
        getData();

    }



    private void getData() {
        // With no connection, the pull gesture is ended (a load-more page is undone) and nothing
        // is requested.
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
        // The loading indicator stays up until action0 hides it, which happens only when a reply
        // arrives. The offline branch above returns before it is shown.
        LoadingUtils.showLoading(mActivity);
        SearchParam searchParam = new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(String.valueOf(pageNo));
        searchParam.setSequence(sequence);
        // Pages are 20 rows each; the page number and size are sent as strings.
        searchParam.setSize(String.valueOf(20));
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        CustomerAskBiz.getHistoryInquiryOrders(mActivity, searchParam);

    }

    /**
     * The request's answer comes back as an RxBus event with this tag rather than as a return
     * value from CustomerAskBiz. The handler runs in the MAIN thread mode, so it may touch views.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryInquiryOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")) {
                // A first page replaces the rows, so dataList is cleared before anything is added.
                // Later pages only end the load-more gesture and append.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // The reply data is a JSON object whose Items field holds the array of orders.
                // Both the data and Items must be non-empty before parsing.
                if ((!CommonTextUtils.isEmpty(response.getData())) && (!CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items")))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty array on page 1 means there are no matching orders. On a later page
                    // it means nothing more to add, and the rows already shown stay.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }


                } else if (pageNo == 1) {
                    // The adapter is refreshed with the just-cleared list so old rows disappear
                    // before the empty view is shown.
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                } else {
                    // A later page with no Items keeps the existing rows visible unchanged.
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more page is undone. For example, if page 3 fails, pageNo
                // goes back to 2, so the next load more asks for 3 again.
                if (pageNo > 1) {
                    pageNo -= 1;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // A failed refresh replaces the list with the error view only when no rows
                    // were loaded earlier. Otherwise the old rows stay on screen.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, response.getMessage());
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the Realm instance opened in onCreate, which the adapter and the status
        // lookup used.
        if (realm!=null){
            realm.close();
        }
    }

}
