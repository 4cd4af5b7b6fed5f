/*
 * Shows a paged, filterable list of distribute orders. Any filter change (search text, status,
 * date range or date sort) sets pageNo back to 1 and calls getData, which sends all the shared
 * filter fields to DistributeOrderBiz.getOrdersBySearch. The reply arrives later on the RxBus
 * subscriber action0, which replaces dataList on page 1 and appends to it on later pages. Status
 * choices are read from Realm DataDiscKey records; the Realm instance is opened in onCreate and
 * closed in onDestroy. Tapping a row opens a different routed screen depending on the order's
 * status, and the "refreshDistributeList" tag reloads the list from page 1.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Context;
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
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.DistributeorderRecyclerViewAdapter;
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

public class DistributeOrderActivity extends BaseSwipeBackActivity {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderActivity.class);
    }

    /**
     * Opened in onCreate before initView, because both the adapter and initData use it; closed in
     * onDestroy.
     */
    private Realm realm;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private DistributeorderRecyclerViewAdapter adapter;
    /**
     * The 1-based page requested next. Load-more increments it, and a failed or offline request
     * decrements it again, so the next load-more asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Holds only the page most recently parsed. dataList collects every page shown so far and is
     * the list given to the adapter.
     */
    private ArrayList<QualityListObject> reqList;
    private ArrayList<QualityListObject> dataList;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status choices for the picker. It stays null when the status dictionary is missing, and the
     * status button then shows a sync toast instead of opening.
     */
    private List<DataDiscKey> list;
    /**
     * An empty string in these filter fields means no filter. All of them are sent with every
     * request, so a new search keeps the status, date and sort choices.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays "" until the date sort is first tapped. After that it alternates between "asc" and
     * "desc".
     */
    private String sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        // Realm must exist before initView, because initView passes it to the adapter.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        adapter = new DistributeorderRecyclerViewAdapter(this,realm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);

        TextView didSearchBtn = findViewById(R.id.distributeorder_did_search);
        didSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View statusSortView = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = statusSortView.findViewById(R.id.distributeorder_did_status_sort_tv);
        statusSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only by initData, and only after the status dictionary has
                // been found in Realm.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // options1 indexes list. Index 0 is the added entry with id "", so picking it
                    // clears the status filter.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });

        View didDateSortBtn = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = didDateSortBtn.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = didDateSortBtn.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Unselected means the next tap switches to ascending, so the first tap sorts "asc".
        date_sort_imageView.setSelected(false);
        didDateSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, the picker spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                LogUtils.i("date", start + " " + end);
                startDate = start;
                endDate = end;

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
                // The page is advanced before the request. getData and action0 roll it back if the
                // request cannot be made or fails.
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

                // Opens the system Wi-Fi settings screen through its intent action string.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline here, as it is in getData.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new DistributeorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into dataList, the same list passed to
                // adapter.setData.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    // Only "New", "Processing" and "ToVerify" navigate, each passing the order id
                    // as "orderId". Any other status or an empty status does nothing.
                    if (!CommonTextUtils.isEmpty(object.getStatus())) {
                        if (object.getStatus().equals("New")) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderAssignExecutorActivity").withString("orderId", object.getID()).navigation();
                        }
                        if (object.getStatus().equals("Processing")) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderProcessActivity").withString("orderId", object.getID()).navigation();
                        }
                        if (object.getStatus().equals("ToVerify")) {
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderVerifyActivity").withString("orderId", object.getID()).navigation();
                        }
                    }
                }
            }
        });

        // Sets the first visual state only; the first request is sent from initData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }

        // Each tap flips the selection and restarts from page 1. From unselected: asc and
        // selected; from selected: desc and unselected.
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
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.distribute_order_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The calendar icon opens the date-range picker, whose callback applies the range and
        // reloads.
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // Created before the Realm lookup, so that action0 and the item click never see null
        // lists, even when the method returns early.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        DataDiscKey orderStatus = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        // Without the dictionary root, list and checkPopupWindow stay null and no first request is
        // made; pull-to-refresh can still call getData.
        if (orderStatus == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        // The status choices are the children of the "DistributeOrderStatus" entry, sorted by
        // Code.
        RealmResults<DataDiscKey> results = realm.where(DataDiscKey.class).equalTo("ParentId", orderStatus.getId()).findAll().sort("Code");
        list = new ArrayList<>(results);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Drops the entry with this fixed id from the status choices.
                if (list.get(i).getId().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")) {
                    list.remove(i);
                }
            }
        }

        // 增加全部状态
        DataDiscKey allStatus = new DataDiscKey();
        // The empty id makes getData send "" as StatusId, which is the "no status filter" value.
        allStatus.setId("");
        allStatus.setName("全部状态");
        list.add(0,allStatus);

        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    private void getData() {
        // The offline branch calls no server, so it must finish whichever pull animation started
        // the call.
        if (CommonUtils.getNetworkType(this) == 0) {
            // When offline, this ends the pull animation so it does not spin forever, and undoes
            // a load-more increment.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading overlay is hidden only in action0 when a reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam param = new SearchParam();
            param.setUserId( PreferencesUtils.getFieldStringValue("userId"));
            param.setEndDate(endDate);
            param.setOrderNoOrTitle(OrderNoOrTitle);
            // The page goes as a string, e.g. pageNo 3 becomes "3", with a fixed page size of
            // "20".
            param.setRequestPage(pageNo+"");
            param.setSequence(sequence);
            param.setSize("20");
            param.setStartDate(startDate);
            param.setStatusId(status);
            DistributeOrderBiz.getOrdersBySearch(mActivity, param);
        }
    }

    /**
     * Runs on the main thread for each reply posted under this tag. pageNo is read at reply time
     * to choose between replacing and appending.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if(object.getResult().equals("true")){
                // Page 1 clears the old rows before adding the new ones. Later pages keep them, so
                // for example 20 rows plus a 20-row page 2 show 40 rows.
                if(pageNo == 1){
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                }else{
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if(object.getData() != null){
                    reqList = (ArrayList<QualityListObject>) JSON.parseArray(object.getData(),QualityListObject.class);
                    // An empty first page shows the empty view. An empty later page just adds
                    // nothing and keeps the content.
                    if(reqList.size() == 0 && pageNo == 1){ //没有数据
                        loadFrameLayout.showEmptyView();
                    }else{
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }else{
                    loadFrameLayout.showContentView();
                }
            }else{
                // On failure, a load-more gives its page number back. A failed first page shows
                // the empty view only when there are no earlier rows to keep.
                if(pageNo > 1){
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                }else{
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if(dataList.isEmpty()){
                        loadFrameLayout.showEmptyView();
                    }
                }
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * DistributeOrderAssignExecutorActivity posts this tag after a successful assignment. This
     * clears the rows and reloads page 1 with the current filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshDistributeList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String s) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }
}
