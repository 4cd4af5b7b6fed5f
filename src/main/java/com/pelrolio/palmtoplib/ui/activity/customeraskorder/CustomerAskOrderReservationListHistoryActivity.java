/*
 * Shows a paged, filterable list of customer inquiry orders with pull-to-refresh and load-more,
 * and opens an order's detail screen when a row is tapped. Each filter change (search text,
 * status, date range, sort order) stores its value in a field, resets pageNo to 1 and calls
 * getData. getData builds a SearchParam and calls CustomerAskBiz.getInquiryHistoryOrdersNew. The
 * reply arrives later through the RxBus subscriber historyOrdersSubscriber, which replaces or
 * appends rows and updates the refresh layout and page state view. initView must run before
 * initData, because initData's first getData call uses refreshLayout; the Realm opened in onCreate
 * is closed in onDestroy.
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
 * 客户提问
 */


public class CustomerAskOrderReservationListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate, shared with the adapter and the status lookup in initData, and closed in
     * onDestroy.
     */
    private Realm realm;
    private PullToRefreshLayout refreshLayout;//下拉刷新上拉加载控件
    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * Holds every row loaded so far across pages; the adapter is handed this same list, and row
     * clicks index into it.
     */
    private ArrayList<CustomerListOrderObject> dataList;//所有订单数据
    /**
     * Holds only the rows parsed from the latest reply, before they are appended to dataList.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private LoadFrameLayout loadFrameLayout;

    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Status choices for the popup, with the "all statuses" entry (empty id) always at index 0.
     */
    private List<DataDiscKey> list;


    /**
     * 1-based page to request; load-more increments it, and failures roll it back so a retry asks
     * for the same page.
     */
    private int pageNo = 1;
    /**
     * These filter fields go into every request as they are; an empty string is sent when a filter
     * is unset.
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
        realm = Realm.getDefaultInstance();

        initView();

        initData();
    }

    private void initView() {

        initTitleBar();

        final PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);


        adapter = new CustomerOrderListRecyclerViewAdapter(CustomerAskOrderReservationListHistoryActivity.this, realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);


        //搜索
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always restarts from the first page, so the results are not
                // appended to an older query's rows.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });


        //排序
        View view = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) view.findViewById(R.id.facilitieorder_did_status_sort_tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes the same list that was handed to setPicker, so index 0
                        // selects the empty-id "all statuses" entry.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        View view1 = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) view1.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) view1.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // For a current year Y, the pickers offer years Y-100 through Y+100.
        twoDatePopupWindow.setRange(Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100);
        twoDatePopupWindow.setCyclic(true);
        //滚轮时间监听
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String date2) {
                LogUtils.i("date", date + " " + date2);
                startDate = date;
                endDate = date2;
                pageNo = 1;
                getData();
            }

            // Only empties the stored range; no request is made here, so the cleared range takes
            // effect on the next getData call.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });


        //分页
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If this page fails, getData or the subscriber decrements pageNo again; for
                // example, a failed page 3 leaves pageNo at 2, so the next load-more asks for page
                // 3 again.
                pageNo++;
                getData();
            }
        });

        //页面状态
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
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

        //点击事件
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check stops a tap from indexing into a list emptied by a refresh before
                // the adapter redraws.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    ARouter.getInstance().
                            build("/customerask/CustomerAskHistoryActivity").
                            withString("orderId", object.getID()).
                            navigation();
                }

            }
        });

        // Sets the starting page state: the error view with no connection, otherwise the loading
        // view until the first reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The image's selected flag records whether the current order is ascending. It starts
        // unselected, and sequence starts empty, so the first tap sends "asc", the second "desc",
        // and so on alternately.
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
                // The calendar icon in the title bar opens the date-range picker, whose selection
                // triggers a new first-page request.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // Reads the order statuses stored in Realm under "CRMOrderStatus" and keeps only the two
        // entries whose ids match the listed ids. If nothing is stored, the user is asked to sync,
        // and only the "all statuses" entry is offered.
        List<DataDiscKey> allList = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (allList != null && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || allList.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(allList.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // Inserted at index 0 after filtering, so it is always the first popup option and sends an
        // empty status id.
        list.add(0, key);
        // Created here rather than in initView; the status click handler uses it, so it must exist
        // before the user can tap.
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First load, using the initial filters: page 1, empty dates, status, search text and
        // sequence.
        getData();
    }

    private void getData() {
        //判断有无网络
        if (CommonUtils.getNetworkType(this) == 0) {
            // Without a network no request is sent. The load-more increment is undone, and the
            // spinner is stopped with SUCCEED so the layout does not stay stuck refreshing.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The loading overlay is hidden again at the start of historyOrdersSubscriber.
        LoadingUtils.showLoading(mActivity);

        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage(String.valueOf(pageNo));
        param.setSequence(sequence);
        // Page size is fixed at 20 rows.
        param.setSize(String.valueOf(20));
        param.setStartDate(startDate);
        param.setStatusId(status);
        //接口请求数据
        CustomerAskBiz.getInquiryHistoryOrdersNew(mActivity, param);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing Realm here also ends its use by the adapter, which received the same instance.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * RxBus calls this on the main thread for results posted under this tag. It reads pageNo when
     * the reply arrives, so a filter change made while a request is pending changes how that reply
     * is merged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInquiryGetHistoryOrdersNew")
    public Action1 historyOrdersSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();

            if (object.getResult().equalsIgnoreCase("true")) {
                //刷新和加载完成
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Clearing here, before rows are added, makes a first-page reply replace the
                    // list instead of appending to it.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }


                // When Data or its Items field is empty, no rows are added; on page 1 the list is
                // emptied and the empty view shown.
                if (!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), CustomerListOrderObject.class);

                    // An empty first page shows the empty view; an empty later page just keeps the
                    // content visible and adds nothing.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();

                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }

                } else if (pageNo == 1) {
                    // dataList was already cleared above, so passing it makes the adapter drop the
                    // previous rows.
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, dataList is left untouched. A failed refresh keeps the rows already
                // shown and falls back to the error view only when there are none, while a failed
                // load-more rolls pageNo back.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }

                // Shows the message returned with the failed response.
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };
}
