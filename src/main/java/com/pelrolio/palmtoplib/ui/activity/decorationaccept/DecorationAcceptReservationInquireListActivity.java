/*
 * Shows a paged, pull-to-refresh list of acceptance-reservation orders that can be filtered by
 * search text, by a status picked from a popup, by a date range and by a date sort direction. Each
 * filter change, refresh, retry and load-more first writes the shared filter fields and pageNo,
 * then calls getData, which posts one search through DecorationBiz. The reply comes back on the
 * main thread through the RxBus subscriber action0, which replaces the rows for page 1 or appends
 * them for later pages. The status choices are read once from Realm in initData, so realm is
 * opened in onCreate before initView and initData run, and it is closed in onDestroy. Tapping a
 * row routes to the first acceptance step with that order's ID.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.DecorationAppointmentListActivity;
import com.pelrolio.palmtoplib.ui.adapter.DecorationListAdapter;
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
 * 验收预约查询列表
 */
public class DecorationAcceptReservationInquireListActivity extends BaseSwipeBackActivity {
    /**
     * Switches between the loading, empty, error and content views; initView, action0 and the
     * retry listeners decide which one shows.
     */
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private DecorationListAdapter adapter;
    private EditText decoration_search_edt;
    private PopupWindow pw_status;
    /**
     * Holds only the stored statuses whose IDs match the three fixed IDs in initData; the status
     * picker indexes into it, so the picker's options1 must be a valid index here.
     */
    private List<DataDiscKey> list;//状态list

    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * One-based page number sent with each request; every filter change and refresh resets it to
     * 1, load-more increments it, and a failed load-more decrements it so the next attempt asks
     * for the same page.
     */
    private int pageNo = 1;
    /**
     * startDate, endDate, status, OrderNoOrTitle and sequence hold the current filter; all start
     * empty and are sent as they are with every request.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Becomes "asc" or "desc" after the first sort tap and stays empty before it.
     */
    private String sequence = "";
    private CheckPopupWindow checkPopupWindow;
    /**
     * Rows accumulated across pages; the adapter shows this list and item clicks index into it,
     * while reqList holds only the rows parsed from the latest reply.
     */
    private ArrayList<DecorationListObject> dataList;
    private ArrayList<DecorationListObject> reqList;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptReservationInquireListActivity.class);
    }

    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Realm must be open before initData reads the status list.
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
        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);

        /**
         * 搜索
         */
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed search text replaces the old one, and paging restarts at page 1 so
                // the results replace the list instead of being appended.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        /**
         * 状态
         */
        View decoration_did_status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) decoration_did_status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        decoration_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker only opens once initData has created checkPopupWindow and found at
                // least one matching status; otherwise the tap does nothing.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);// 设置类型
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The listener is set again each time the popup opens; a choice writes both
                    // the shown label and the status ID from the same list entry, then reloads
                    // page 1, and option2 and option3 are ignored.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        /**
         * 时间排序
         */
        View decoration_did_sorttime = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) decoration_did_sorttime.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) decoration_did_sorttime.findViewById(R.id.decoration_did_sorttime_iv);
        // The selected flag records the current direction, and didDateSortClick flips it; starting
        // unselected means the first tap sends "asc".
        date_sort_imageView.setSelected(false);  // 默认降序
        decoration_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int selectYear = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y the picker spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(selectYear - 100, selectYear + 100);// 设置年份
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String myStart, String myEnd) {
                LogUtils.i("date", myStart + " " + myEnd);
                startDate = myStart;
                endDate = myEnd;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });

        //刷新加载监听器 (下拉刷新 上拉加载更多)
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is incremented before fetching; if there is no network or the reply
                // fails, getData or action0 decrement it back.
                pageNo++;
                getData();
            }
        });

        //空、错误布局监听器
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen through its action string.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, as in getData, so retry only shows a
                // toast and sends no request.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        // item 点击事件
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter is given dataList, so the clicked position indexes that same list.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("验收预约列表 id", object.getID());
                    // The order ID and a fixed "query" marker are passed as string extras to the
                    // routed screen.
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptFirstStepActivity")
                            .withString("orderId", object.getID())
                            .withString("fromQuery", "query")
                            .navigation();
                }
            }
        });

        // Offline at start shows the error view; otherwise the loading view stays until action0
        // handles the first reply.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Flips the date sort direction: when unselected it shows the ascending icon, marks the image
     * selected and sends "asc"; the next tap does the reverse and sends "desc". Each tap reloads
     * from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label is highlighted once sorting has been used and is never reset here.
            date_sort_textView.setTextColor(0xFF47A8EF);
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
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.decorationacceptreservation));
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
                // The title bar's calendar icon opens the date range popup; twoDatePopupWindow is
                // built later in initView but before any tap can happen.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
        // Only entries whose ID equals one of the three fixed IDs, compared ignoring case, are
        // kept, in the order they are stored.
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (dataDiscKeyList != null && dataDiscKeyList.size() > 0) {
            for (int i = 0; i < dataDiscKeyList.size(); i++) {
                if (dataDiscKeyList.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || dataDiscKeyList.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || dataDiscKeyList.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {  // 验收直接状态
                    list.add(dataDiscKeyList.get(i));
                }
            }
        } else {
            // When nothing is stored, a toast asks for a sync and the status picker stays disabled
            // because list remains empty.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First load: page 1 with every filter empty.
        getData();
    }


    /**
     * Sends one search built from the current filter fields. Results arrive asynchronously in
     * action0. With no network, only the refresh or load-more is ended, a load-more page number is
     * rolled back and a toast shown.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            // Offline, a load-more is rolled back and ended; refreshFinish is called in both the
            // refresh and the load-more case.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and size go as strings; the page size is fixed at 20 rows.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(20 + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // The loading dialog is hidden only when action0 receives a reply.
            LoadingUtils.showLoading(mActivity);
            DecorationBiz.getAcceptanceHistoryOrdersBySearch(mActivity, searchParam);
        }
    }

    /**
     * Runs on the main thread for the event tag posted after the search request; it must use the
     * same tag string to receive the reply.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAcceptanceHistoryOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the result text "true", compared ignoring case.
            if (object.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Resetting reqList means a reply with no Data or no Items counts as an empty page
                // instead of reusing the previous reply's rows.
                reqList = new ArrayList<>();
                if (!CommonTextUtils.isEmpty(object.getData())
                        && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    // Data is a JSON object whose "Items" value is parsed as an array of
                    // DecorationListObject.
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), DecorationListObject.class);
                }
                // The empty view appears only for an empty first page; if page 3 returns 0 rows,
                // the content view stays and the list is unchanged.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On failure a later page rolls pageNo back; a failed first page shows the error
                // view only when no rows are shown, so earlier rows stay visible after a failed
                // refresh.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
