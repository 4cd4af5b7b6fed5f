/*
 * Shows a paged list of plan orders, filtered by search text, status and date range and sorted by
 * date, and fetched from the server through PlanOrderBiz. Every filter change sets pageNo back to
 * 1 and calls getData, which builds a SearchParam from the shared filter fields. The reply comes
 * back on the RxBus subscriber tagged "eventTagsPlanOrderGetPlanOrderList", which replaces
 * dataList on page 1 and appends to it on later pages. The status options are Realm DataDiscKey
 * rows under the "OrderState" entry, with an "all" option put first. Tapping a row opens a screen
 * chosen by its status, and a "refreshPlanList" event reloads the list from page 1.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PlanorderListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.PlanorderRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 计划工单列表
 */
public class PlanOrderActivity extends BaseSwipeBackActivity {
    /**
     * Built with the activity's Realm instance, so it is only valid until onDestroy closes that
     * Realm.
     */
    private PlanorderRecyclerViewAdapter adapter;
    /**
     * reqList holds the page parsed last; dataList collects every page shown so far, is what the
     * adapter receives, and is what item-click positions index into.
     */
    private ArrayList<PlanorderListObject> reqList, dataList;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private Realm realm;
    /**
     * The 1-based page to request. Filter changes and refreshes reset it to 1 and load-more adds
     * one; an offline or failed load-more subtracts that one again, so the next load-more asks for
     * the same page.
     */
    private int pageNo = 1;
    /**
     * An empty string is sent as-is when no range is picked; the date popup's select callback
     * fills both values and its clear callback empties them.
     */
    private String startDate = "", endDate = "";//开始时间  结束时间（选填）
    /**
     * Holds the id of the chosen DataDiscKey. The synthetic "all" option has the id "", so picking
     * it sends an empty status.
     */
    private String status = "";//订单状态（选填）
    private String OrderNoOrTitle = "";//工单编号/工单标题（选填）
    /**
     * Stays "" until the first date-sort click, then alternates between "asc" and "desc".
     */
    private String sequence = "";//排序（选填）
    private TextView date_sort_textView, status_sort_textView;
    private ImageView date_sort_imageView;
    private CheckPopupWindow checkPopupWindow;//订单状态
    /**
     * Status options for checkPopupWindow. They stay null when the Realm dictionary has not been
     * synced, and the status button then does nothing.
     */
    private List<DataDiscKey> list;
    private TwoDatePopupWindow twoDatePopupWindow;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_order);
        // Opened before initView because the adapter is built with it.
        realm = Realm.getDefaultInstance();
        initView();
        // Runs after initView because getData uses refreshLayout and loadFrameLayout, which
        // initView assigns.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.planorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.planorder_loadFrameLayout);
        adapter = new PlanorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.planorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.planorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text replaces the filter, so an empty box removes the title/number
                // filter on the next request.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View planorder_did_status_sort = findViewById(R.id.planorder_did_status_sort);
        status_sort_textView = (TextView) planorder_did_status_sort.findViewById(R.id.planorder_did_status_sort_tv);
        planorder_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both are only set when initData found the status dictionary, so without a sync
                // this click shows nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // Set on every show, which replaces the listener from the previous show.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i, int i1, int i2) {
                            // i indexes list, where index 0 is the "全部状态" option, so choosing it
                            // clears the status filter.
                            status_sort_textView.setText(list.get(i).getName());
                            status = list.get(i).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        View planorder_did_sorttime = findViewById(R.id.planorder_did_sorttime);
        date_sort_textView = (TextView) planorder_did_sorttime.findViewById(R.id.planorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) planorder_did_sorttime.findViewById(R.id.planorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);//默认是降序 false
        planorder_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The pickable years run 100 either side of the current year; a current year of Y gives
        // Y-100 to Y+100.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(nowYear - 100, nowYear + 100);
        twoDatePopupWindow.setCyclic(true);//循环
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String from, String to) {
                LogUtils.i("date", from + " " + to);
                startDate = from;
                endDate = to;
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
                // Goes forward one page; getData or the reply handler steps it back if that page
                // can't be loaded.
                ++pageNo;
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
                // With no network it only shows a toast, and the error view stays up.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new PlanorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, which is the same list the adapter was given.
                if (dataList == null || dataList.size() <= 0) return;
                PlanorderListObject object = dataList.get(position);
                // The status is compared without regard to case. "New" opens the assign-executor
                // screen and "Processing" opens the deal screen with from="planlist"; any other
                // status only shows a toast.
                if ("New".equalsIgnoreCase(object.getStatus())) {
                    LogUtils.i("id", object.getID());
                    ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity").withString("orderId", object.getID()).navigation();//指派执行人
                } else if ("Processing".equalsIgnoreCase(object.getStatus())) {
                    ARouter.getInstance().build("/planOrder/PlanOrderDealActivity").withString("orderId", object.getID()).withString("from", "planlist").navigation();//计划工单处理
                } else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                }
            }
        });

        // Sets the first view state: the error view when offline, otherwise the loading view until
        // the first reply replaces it.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间升序  降序排列点击
     */
    private void didDateSortClick() {
        // Turns the date label to the highlight colour once it has been used.
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47a8ef);

        // The selected flag marks ascending order. A selected icon switches to descending and an
        // unselected one to ascending, so the first click gives "asc"; either way the list reloads
        // from page 1.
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
        titleBarHolder.mTitle.setText(getString(R.string.planorder_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The calendar icon opens the two-date range popup.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Finds the parent "OrderState" entry. If it is missing, a toast asks for a sync and the
        // method returns before the popup is built and before the first fetch, so the screen stays
        // on its first loading or error view.
        DataDiscKey realmObjects = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (realmObjects == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        // The child entries of that parent are the order statuses, sorted by Code.
        RealmResults<DataDiscKey> results = realm.where(DataDiscKey.class).equalTo("ParentId", realmObjects.getId()).findAll().sort("Code");
        // Copied into an ArrayList so entries can be removed and inserted without touching the
        // RealmResults.
        list = new ArrayList<>(results);
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {//不要显示草稿
                    list.remove(i);
                }
            }
        // A synthetic option with an empty id goes in at position 0 and means "no status filter".
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first fetch: page 1 with every filter empty.
        getData();
    }

    private void getData() {
        // Offline: the pull or load-more spinner is stopped (a load-more's page stepped back) and
        // no request is sent.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                --pageNo;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Hidden again by the reply subscriber action0.
            LoadingUtils.showLoading(mActivity);
            SearchParam param = new SearchParam();
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            param.setEndDate(endDate);
            param.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and size are sent as strings, and the page size is always 20.
            param.setRequestPage(pageNo + "");
            param.setSequence(sequence);
            param.setSize(20 + "");
            param.setStartDate(startDate);
            param.setStatusId(status);
            // Returns nothing; the result arrives later on action0 through the RxBus tag.
            PlanOrderBiz.getPlanOrderList(mActivity, param);
        }
    }

    /**
     * Page 1 stops the pull-refresh and clears dataList before appending, and later pages stop the
     * load-more and append. An empty first page shows the empty view, while an empty later page
     * adds nothing but keeps the content view.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetPlanOrderList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; any other value takes the failure
            // branch.
            if (responseObject.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (responseObject.getData() != null) {
                    // The parsed page replaces reqList, and on success it is appended to dataList.
                    reqList = (ArrayList<PlanorderListObject>) JSON.parseArray(responseObject.getData(), PlanorderListObject.class);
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
                // A failed load-more steps the page back. A failed first page shows the error view
                // only when no rows are shown yet, so rows already loaded stay visible.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    --pageNo;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Receives events on the "refreshPlanList" tag, such as the one the assign-executor screen
     * posts after a successful assignment.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshPlanList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String s) {
            dataList.clear();
            // reload from the first page so the cleared list is not refilled with a later page only
            pageNo = 1;
            getData();
        }
    };

}
