/*
 * Shows a paged, filterable list of a user's customer repair order history and opens the history
 * screen for a tapped order. Every filter change (search text, status popup, date range, sort
 * toggle) and every pull-to-refresh sets pageNo to 1 and calls getData, while load-more increments
 * pageNo first. getData copies the shared filter fields into a SearchParam and hands it to
 * CustomerRepairBiz. The reply arrives later through the action0 subscriber, which replaces rows
 * on page 1 or appends them otherwise. The Realm opened in onCreate is handed to the adapter and
 * closed in onDestroy.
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

@Route(path = "/customerrepair/CustomerRepairOrderReservationListHistoryActivity")
public class CustomerRepairOrderReservationListHistoryActivity extends BaseSwipeBackActivity {
    /**
     * reqList holds only the most recently parsed page, while dataList accumulates every page
     * shown so far and is the list the adapter displays and item clicks index into.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;
    private CustomerOrderListRecyclerViewAdapter adapter;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private TextView planorder_did_search;

    /**
     * pageNo is 1-based; it is reset to 1 by every filter change or refresh, incremented by
     * load-more, and stepped back when a load-more request cannot be made or fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * These filter values persist between requests and are copied into every SearchParam, so a
     * load-more asks for the next page of the same filter and sort.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * list feeds the status popup; index 0 is always the "all" entry added in initData, followed
     * by the filtered statuses.
     */
    private List<DataDiscKey> list;
    private View status_sort_parent;
    private View date_sort_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Realm must be open before initView because the adapter is constructed with it.
        realm = Realm.getDefaultInstance();
        // initView runs before initData because initData ends with getData, which can touch
        // refreshLayout and loadFrameLayout.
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
                // The query is read only when the search button is tapped, so typing alone does
                // not change the filter; resetting pageNo makes the results replace the current
                // list.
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
                // The select listener is re-registered on each open; options1 indexes list
                // directly, so choosing index 0 sends the empty id of the "all" entry.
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
        // The image's selected state records whether ascending order is active; starting
        // unselected makes the first tap choose ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The date picker allows years from 100 before to 100 after the current year.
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

            @Override
            public void clear() {
                // Clearing only resets the dates without requesting, so the list keeps its
                // date-filtered rows until the next getData.
                startDate = "";
                endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新->加载第一页
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载->加载下一页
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
                // Network type 0 is treated as no connection, in which case reload only shows a
                // toast and the error view stays visible.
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
                // Positions index dataList, which the adapter is given on every update, so an
                // empty list means there is no row to open.
                if (dataList == null || dataList.size() <= 0) return;
                CustomerListOrderObject object = dataList.get(position);
                if (object != null) {
                    ARouter.getInstance().build("/customerrepair/CustomerRepairHistoryActivity").withString("orderId", object.getID()).navigation();
                }
            }
        });

        // Initial state before the first reply: with no network the error view stays, since
        // getData will also send nothing; otherwise the loading view waits for action0 to replace
        // it.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the sort on each tap: unselected becomes "asc" with the ascending icon, selected
     * becomes "desc" with the descending icon, and both restart at page 1 before requesting.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label is switched to a fixed highlight colour once the sort has been used.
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

    private void initTitleBar() {
        final TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right icon opens the date range popup; twoDatePopupWindow is created after this
        // method runs, but it is only read when the icon is tapped.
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
        // Statuses come from locally synced Realm data and only entries whose id matches the fixed
        // set below (compared case-insensitively) are kept, in query order; an empty result
        // prompts the user to sync and leaves only the "all" entry.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6") ||
                        querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773") ||
                        querylist.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6") ||
                        querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d") ||
                        querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a") ||
                        querylist.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446") ||
                        querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserting at index 0 after filtering makes the "all" entry appear first and correspond
        // to options1 == 0 in the status popup.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First load of page 1 with all filters empty.
        getData();
    }

    private void getData() {
        // Network type 0 means no connection. No request is sent; the pull indicator is stopped
        // and a load-more page number is stepped back.
        if (CommonUtils.getNetworkType(this) == 0) {//无网络连接
            // Example: load-more moves pageNo from 1 to 2, no network is found, and pageNo returns
            // to 1, so the next load-more asks for page 2 again.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator is hidden in action0 when the reply arrives; the request
            // itself completes asynchronously.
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
            CustomerRepairBiz.repairGetHistoryOrdersNew(mActivity, searchParam);
        }
    }

    /**
     * Receives the history reply on the main thread under this tag; pageNo is read as it is now,
     * so it must not change between getData and the reply.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetHistoryOrdersNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // On page 1 the old rows are cleared before parsing, so a successful refresh with
                // no items leaves the list empty.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // A reply with no data or no "Items" adds no rows and only shows the content
                // view.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    // The data payload is parsed as a JSON object and its "Items" string as an
                    // array of orders.
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty page after page 1 adds nothing and keeps the content view, which is
                    // how the end of the list shows.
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
                // A failed reply undoes the load-more step the same way the no-network path does;
                // the error view replaces the list only when no rows are shown, otherwise the
                // existing rows stay visible.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm instance shared with the adapter is closed here, so the adapter must not read
        // it after the activity is destroyed.
        realm.close();
    }
}
