/*
 * Shows a paged, filterable list of decoration acceptance orders fetched from the server, and
 * opens the first acceptance step for a tapped order. The filter state lives in fields: search
 * text, status id, date range and sort direction. Each filter change resets pageNo to 1 and calls
 * getData, which builds a SearchParam from those fields and sends it through
 * DecorationBiz.getAcceptanceHistoryOrdersBySearch. The reply arrives later on the main thread
 * through the RxBus subscriber action0. It replaces or extends dataList depending on pageNo and
 * sets the state of the refresh layout and the LoadFrameLayout. A Realm opened in onCreate
 * supplies the status dictionary and is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.decorationappointment.DecorationAppointmentListActivity;
import com.pelrolio.palmtop.ui.adapter.DecorationListAdapter;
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
 * 工单验收-查询预约列表
 */

@Route(path = "/decorationaccept/DecorationAcceptReservationInquireListActivity")
public class DecorationAcceptReservationInquireListActivity extends BaseSwipeBackActivity {
    private PopupWindow pw_status;
    /**
     * Opened in onCreate, read by initData for the status dictionary, and closed in onDestroy.
     */
    private Realm realm;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private View status_sort_parent, date_sort_parent;
    private DecorationListAdapter adapter;
    private CheckPopupWindow checkPopupWindow;
    private EditText decoration_search_edt;
    private TwoDatePopupWindow twoDatePopupWindow;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * Holds only the page parsed from the latest successful response; it is replaced on each
     * success before being appended to dataList.
     */
    private ArrayList<DecorationListObject> reqList;//请求列表
    /**
     * Rows gathered across all loaded pages; it is passed to the adapter and used to resolve
     * item-click positions, and it is cleared when a first page loads successfully.
     */
    private ArrayList<DecorationListObject> dataList;
    /**
     * Status options offered by the status picker, filled in initData; while it is empty the
     * status popup never opens.
     */
    private List<DataDiscKey> list;
    /**
     * One-based page sent as RequestPage; load-more increments it, and getData and action0 roll it
     * back when that page is not fetched, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The filter fields below are sent as they are; an unset filter goes out as an empty string,
     * for example after the date picker's clear.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the date-sort header is first tapped, then alternates between "asc" and
     * "desc".
     */
    private String sequence = "";

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, DecorationAcceptReservationInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Realm is opened first because initData queries it; initView runs before initData because
        // getData touches refreshLayout and loadFrameLayout.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.decoration_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.decoration_loadFrameLayout);
        adapter = new DecorationListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //搜索
        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the previous search, so an empty field removes the
                // text filter from the next request.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after initData has created checkPopupWindow and found at
                // least one status; otherwise the tap does nothing.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes the same list passed to setPicker, so the label
                            // shown and the status id sent both come from the chosen entry.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });


        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Starting unselected means the first tap switches to ascending order (see
        // didDateSortClick).
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, both date pickers span Y-100 to Y+100 and wrap around at the ends.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                // A chosen range replaces both bounds and reloads from the first page.
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing empties both bounds, so the next request carries no date range.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });
        //下拉刷新和加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; if it is not fetched, getData or
                // action0 decrements it again.
                pageNo++;
                getData();
            }
        });
        //空白刷新点击
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // The empty view is swapped for the loading view until action0 decides what to
                // show.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection, the same check getData makes.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        // 跳转详情
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list given to the adapter through setData.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("验收预约列表 id", object.getID());
                    // Passes the order id and fromQuery "query" to the first acceptance step
                    // screen.
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptFirstStepActivity")
                            .withString("orderId", object.getID()).withString("fromQuery","query")
                            .navigation();
                }
            }
        });

        // Sets the initial view state; the first request is sent afterwards from initData, and
        // while offline no response arrives, so the error view remains.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag records the current order. The first tap (unselected) sets the
     * ascending icon, selected = true and "asc"; the next tap sets the descending icon, selected =
     * false and "desc". Each tap reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label keeps the highlight color once any sort has been chosen.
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
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationacceptreservation));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the date-range popup configured in initView.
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
        //从本地字典筛选状态
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                // Only entries whose id matches one of these three fixed ids (ignoring case) are
                // kept, in the dictionary's own order.
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7") || querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || querylist.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            // With no dictionary data the user is asked to sync, and list stays empty, so the
            // status picker cannot open.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // The picker is created here, after list is filled, which is what the status click handler
        // checks for.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // Loads the first page with all filters unset.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            // When offline, the pull-to-refresh and load-more spinners are stopped so they do not
            // hang, a load-more page number is rolled back, and no request is sent.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            }
            refreshLayout.refreshFinish(0);
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Builds the request from the current filter fields; the page number and page size are
            // sent as strings, for example "1" and "20".
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // The loading indicator is hidden in action0 when the response arrives.
            LoadingUtils.showLoading(mActivity);
            // The result is not returned here; it comes back as an RxBus event handled by action0.
            DecorationBiz.getAcceptanceHistoryOrdersBySearch(mActivity, searchParam);
        }
    }

    /**
     * 返回列表数据
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAcceptanceHistoryOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Runs on the main thread for events tagged
            // eventTagsCRMGetAcceptanceHistoryOrdersBySearch, and hides the loading indicator
            // first whatever the outcome.
            LoadingUtils.hidengLoading();
            // Success is the result string "true", compared ignoring case.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // A first-page reply, from a refresh or a filter change, drops the old rows; any
                // later page is appended.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                reqList = new ArrayList<>();
                // Data is parsed as a JSON object whose "Items" string is a JSON array of
                // DecorationListObject; if Data or Items is empty, reqList stays an empty list.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString(
                        "Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData())
                            .getString("Items"), DecorationListObject.class);
                }
                // An empty first page shows the empty view; an empty later page appends nothing
                // and leaves the current rows shown.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();  //显示空白页面
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter is given the whole accumulated list each time, not just the new
                    // page.
                    adapter.setData(dataList);
                }
            } else {
                // On failure a load-more page number is rolled back; on a failed first page the
                // error view replaces the list only when no rows are loaded, so rows already shown
                // stay visible.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.size() == 0)
                        loadFrameLayout.showErrorView();
                }
                // The server's message is shown for any failed response.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
    }
}
