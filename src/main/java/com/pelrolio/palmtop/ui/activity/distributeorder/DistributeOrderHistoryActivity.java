/*
 * Shows a paged, filterable list of historical distribute orders. Each control wired in initView
 * (the search button, the status popup, the date-sort toggle, the date-range popup,
 * pull-to-refresh and load-more, and the load-frame buttons) updates the shared filter fields,
 * sets or advances pageNo and calls getData. getData packs those fields into a SearchParam for
 * DistributeOrderBiz. The reply arrives on the main thread in action0, which replaces dataList on
 * page 1 and appends to it on later pages. The status options come from the Realm instance opened
 * in onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DistributeorderRecyclerViewAdapter;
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
 * 分派单处理 - 历史工单
 */

@Route(path = "/distributeOrder/DistributeOrderHistoryActivity")
public class DistributeOrderHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate and closed in onDestroy; it is shared with the adapter and holds the
     * status dictionary query.
     */
    private Realm realm;
    private PullToRefreshLayout refreshLayout;
    private TextView distributeorder_did_search;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private View date_sort_parent;
    private TextView status_sort_textView;
    private View status_sort_parent;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private LoadFrameLayout loadFrameLayout;
    private DistributeorderRecyclerViewAdapter adapter;
    /**
     * Holds only the most recently parsed page; it is overwritten on each successful reply.
     */
    private ArrayList<QualityListObject> reqList;
    /**
     * All rows loaded so far across pages, passed to the adapter; item click positions index into
     * this list.
     */
    private ArrayList<QualityListObject> dataList;
    /**
     * Status options read from Realm. They stay null when the dictionary parent entry is missing,
     * and the status popup then refuses to open.
     */
    private List<DataDiscKey> list;
    /**
     * One-based page number. Every filter change resets it to 1, so the reply clears the list
     * instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The filter fields are sent as empty strings until the user sets them. sequence becomes "asc"
     * or "desc" only after the first sort tap.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,DistributeOrderHistoryActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);

        // Obtained before initView and initData because the adapter is built with it and initData
        // queries it.
        realm = Realm.getDefaultInstance();

        // initView must run first because getData and action0 use refreshLayout, loadFrameLayout
        // and the adapter that it binds.
        initView();
        initData();
    }

    private void initView(){
        initTitleBar();

        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new DistributeorderRecyclerViewAdapter(this,realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = findViewById(R.id.distributeorder_search_edt);
        distributeorder_did_search = findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search text is trimmed. pageNo is reset so the reply replaces the list rather
                // than adding to it.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only in initData when the status dictionary exists.
                if(checkPopupWindow == null || list == null){
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                    return;
                }
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is re-registered on every open. options1 indexes into list, and the
                // chosen entry's id becomes the status filter.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId()  ;
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        // An unselected icon means the first tap switches to ascending order.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year. For a current year Y, that
        // is Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate +" " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates. The list is not reloaded until the next
                // request, which then goes out without a date range.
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
                // Incremented before the request. getData or a failed reply steps it back.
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
                // Guards against a click arriving while no rows are held.
                if(dataList != null && dataList.size() > 0){
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id",object.getID());
                    // Opens the deal screen and passes the tapped row's ID as orderId.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderDealActivity")
                            .withString("orderId",object.getID()).navigation();
                }

            }
        });

        // Sets the initial frame: the error view when there is no network, otherwise the loading
        // view until a reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag records the current direction (selected means ascending), so each
     * tap flips between "asc" and "desc" and reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(Color.parseColor("#47a8ef"));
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
     * The calendar icon opens twoDatePopupWindow, which initView creates later. This is fine
     * because the field is read only when the icon is clicked.
     */
    private void initTitleBar(){
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.distribute_order_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    private void initData(){
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Finds the parent dictionary entry whose Code is "DistributeOrderStatus". Its children,
        // whose ParentId equals its id, sorted by Code, are the status options.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","DistributeOrderStatus").findFirst();
        if(checkResult == null){
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }else{
            list = realm.where(DataDiscKey.class).equalTo("ParentId",checkResult.getId()).findAll().sort("Code");
            checkPopupWindow = new CheckPopupWindow(mActivity);

            // The first request is sent only when the dictionary entry is found.
            getData();
        }

    }

    /**
     * When online, shows the loading indicator and sends the current filters and page. No result
     * is returned here; action0 handles the reply by its subscription tag.
     */
    private void getData(){
        // Offline, the active spinner is stopped. No request is sent and a load-more page counter
        // is rolled back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        }else{
            LoadingUtils.showLoading(mActivity);

            SearchParam searchParam = new SearchParam();
            // The user id is read from stored preferences.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // The page and size go out as strings; for example, pageNo 3 with pageSize 20 sends
            // "3" and "20".
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            DistributeOrderBiz.getHistroyOrdersBySearch(mActivity,searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, after which the Realm-backed status list must no
        // longer be read.
        realm.close();
    }

    /**
     * Runs on the main thread. It stops the matching spinner, then merges the page on success or
     * steps back on failure.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsDistributeOrderGetHistroyOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the string "true" in the result field.
            if (responseObj.getResult().equals("true")){
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    // A first-page reply starts the list from scratch, so a refresh or a new
                    // filter does not keep stale rows.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // Null data shows the content view with dataList unchanged, which means it is
                // already emptied if this was page 1.
                if (responseObj.getData() != null) {
                    reqList = (ArrayList<QualityListObject>) JSON.parseArray(responseObj.getData(), QualityListObject.class);
                    // Only an empty first page shows the empty view. An empty later page, for
                    // example page 3, adds nothing and keeps the rows already shown.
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
            }else{
                // Failure on a later page steps the counter back, so pageNo 4 returns to 3 and the
                // next load-more asks for page 4 again.
                if(pageNo > 1){
                    pageNo --;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    // On a first-page failure, the error view appears only if no rows are already
                    // displayed.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };
}
