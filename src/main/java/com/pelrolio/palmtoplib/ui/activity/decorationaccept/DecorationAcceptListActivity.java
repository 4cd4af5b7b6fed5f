/*
 * Shows a paged list of decoration acceptance orders that can be filtered by search text, status
 * and a date range, and sorted by date. Each filter control and each pull gesture sets `pageNo`
 * and the shared filter fields, then calls `getData`, which sends them as one `SearchParam`
 * through `DecorationBiz`. The reply comes back later on the RxBus tag handled by `action0`, which
 * replaces the rows for page 1 and appends them for later pages. The Realm opened in `onCreate`
 * supplies the status choices and is closed in `onDestroy`.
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

public class DecorationAcceptListActivity extends BaseSwipeBackActivity {
    /**
     * Created in initData, after initView has set up the click listener that uses it; that
     * listener only reads the field when tapped, so it already exists by then.
     */
    private CheckPopupWindow checkPopupWindow;
    private DecorationListAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private EditText decoration_search_edt;
    private ImageView date_sort_imageView;
    private PullToRefreshLayout refreshLayout;
    /**
     * The 1-based page for the next request. Filter changes reset it to 1 and load-more raises it;
     * a failure or missing connection steps it back. `action0` reads it to choose between
     * replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * The filter fields start empty and are sent unchanged. `sequence` stays empty until the first
     * date-sort tap sets "asc" or "desc".
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    private TwoDatePopupWindow twoDatePopupWindow;
    private Realm realm;
    private PopupWindow pw_status;
    /**
     * `dataList` keeps every row shown across the loaded pages; `reqList` holds only the rows
     * parsed from the latest reply.
     */
    private ArrayList<DecorationListObject> dataList, reqList;
    /**
     * Status choices for the picker: an entry with an empty id at index 0, then the matching
     * records from Realm.
     */
    private List<DataDiscKey> list;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Realm must be open before initData reads the status list from it.
        realm = Realm.getDefaultInstance();
        // initView runs first because initData ends with getData, which can touch `refreshLayout`
        // and leads to `action0` using the adapter and `loadFrameLayout`.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.decoration_refresh);
        loadFrameLayout = findViewById(R.id.decoration_loadFrameLayout);

        adapter = new DecorationListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView did_search_tv = findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        did_search_tv.setOnClickListener(view -> {
            // The trimmed text replaces the previous search term, and the list restarts from page
            // 1.
            OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
            pageNo = 1;
            getData();
        });
        View fl_status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) fl_status_sort
                .findViewById(R.id.decoration_did_status_sort_tv);
        fl_status_sort.setOnClickListener(view -> {
            checkPopupWindow.setPicker(list);
            checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // `options1` indexes `list`, so choosing index 0 sends an empty status id and clears
            // the status filter.
            checkPopupWindow.setOnoptionsSelectListener((options1, option2, options3) -> {
                //返回的分别是三个级别的选中位置
                status_sort_textView
                        .setText(list.get(options1).getName());
                status = list.get(options1).getId();
                pageNo = 1;
                getData();
            });
        });

        View fl_time_sort = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) fl_time_sort.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) fl_time_sort.findViewById(R.id.decoration_did_sorttime_iv);
        // Starting unselected makes the first tap sort ascending.
        date_sort_imageView.setSelected(false);
        fl_time_sort.setOnClickListener(v -> didDateSortClick());

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The picker spans 100 years either side of the current year, so a current year Y gives a
        // range from Y-100 to Y+100.
        int startYear = Calendar.getInstance().get(Calendar.YEAR) - 100;
        int endYear = Calendar.getInstance().get(Calendar.YEAR) + 100;
        twoDatePopupWindow.setRange(startYear, endYear);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            /**
             * 2个日期选择器的监听
             */
            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                startDate = date1;
                endDate = date2;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing the picker empties both bounds together, which removes the date filter
                // from the next request.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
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
                // The page is raised before the request; the failure paths in `action0` and
                // `getData` lower it again, so a failed load-more can be retried on the same page.
                pageNo++;
                getData();
            }
        });
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                /** 空白页点击 */
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                /** 网络未连接转到设置网络连接 */
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                /** 重新加载 */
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
        adapter.setOnItemClickLitener((view, position) -> {
            // `position` indexes `dataList`, the same list that `action0` hands to the adapter.
            if (dataList != null && dataList.size() > 0) {
                DecorationListObject object = dataList.get(position);
                // Only these two statuses open a detail screen, passing the order id; rows with
                // any other status do nothing when tapped.
                if (object.getStatus().equalsIgnoreCase("Processed")) {
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptSecondStepActivity").withString("orderId", object
                            .getID()).navigation();
                } else if (object.getStatus().equalsIgnoreCase("NotPass")) {
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptDeniedActivity").withString("orderId", object
                            .getID()).navigation();
                }
            }
        });
        // Sets the first view state before initData sends its request: the error view when
        // offline, otherwise the loading view.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected state remembers the current order, so taps alternate between ascending
     * and descending. For example, the first tap sends "asc", the second "desc", and the third
     * "asc" again; each tap reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            // 升序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }


    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.decorationaccept));
        holder.titleLeftRL.setOnClickListener(v -> finish());

        // The calendar icon opens the two-date picker. initTitleBar runs before initView creates
        // the picker, but the click listener only reads the field when tapped, so it is set by
        // then.
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(v -> {
            twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Reads the status records stored under this key and keeps only those whose id matches one
        // of the two fixed ids, compared without regard to case.
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (allStatuses != null && allStatuses.size() > 0) {
            for (int i = 0; i < allStatuses.size(); i++) {
                if (allStatuses.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7") || allStatuses.get(i).getId()
                        .equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")) {
                    list.add(allStatuses.get(i));
                }
            }
        } else {
            // With no synced statuses a toast is shown, and the picker then offers only the
            // empty-id entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        // Added after the filtering and placed at index 0, so it is always the first choice and
        // carries an empty status id.
        DataDiscKey object = new DataDiscKey();
        object.setId("");
        object.setName("\u5168\u90e8\u72b6\u6001");
        list.add(0, object);

        checkPopupWindow = new CheckPopupWindow(mActivity);
        // Sends the first page request with all filters empty.
        getData();
    }

    /**
     * Handles the list reply. On success it closes the matching spinner, clears the rows for page
     * 1, and parses the "Items" array from the data JSON. An empty first page shows the empty
     * view; otherwise the rows are appended, so a second page of 20 after 20 rows gives 40. On
     * failure it steps a later page back, shows the error view only when no rows exist yet, and
     * toasts the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetWaitTodoMemberOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading(); // 隐藏加载框
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Reset here so that a reply with no data or no "Items" counts as zero rows
                // instead of reusing the previous page.
                reqList = new ArrayList<>();
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                        reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON
                                .parseObject(responseObject.getData()).getString("Items"), DecorationListObject
                                .class);
                    }
                }

                // An empty later page is not treated as empty: the existing rows stay and the
                // content view is shown.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    private void getData() {
        // With no connection this returns before the loading dialog is shown, so no dialog is left
        // open; only the running refresh or load-more spinner is closed, and a raised page number
        // is stepped back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(DecorationAcceptListActivity.this, R.string.networkError_tip1);
            return;
        }
        //显示加载框
        LoadingUtils.showLoading(mActivity);

        SearchParam searchParam = new SearchParam();
        // The user id comes from preferences. The page number and the fixed page size of 20 are
        // sent as strings.
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // Nothing is returned here; the reply arrives through `action0` on its subscriber tag.
        DecorationBiz.getWaitTodoMemberOrders(mActivity, searchParam);
    }

    /**
     * Clears the rows, then reloads the first page with the current filters when another screen
     * posts this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAcceptList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String response) {
            // Because the rows are cleared before the request, a failed reload finds `dataList`
            // empty in `action0` and shows the error view.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, after the base class has finished its own teardown.
        realm.close();
    }
}
