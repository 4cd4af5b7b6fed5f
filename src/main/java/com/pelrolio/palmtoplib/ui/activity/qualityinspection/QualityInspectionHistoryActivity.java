/*
 * Shows a paged list of the user's quality inspection history, which can be filtered by status and
 * date range and sorted by date. Each user action updates the shared filter fields and pageNo,
 * then calls getData, which sends a request through PmsBiz. The reply comes back through the event
 * bus to action0 on the main thread. action0 merges the page into dataList and switches the
 * refresh spinner and the load/empty/error views. A Realm instance is held for the activity's
 * lifetime; it supplies the status options and is passed to the adapter.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.QualityRecyclerViewAdapter;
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
 * Describe: 检查历史界面
 */

public class QualityInspectionHistoryActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    /**
     * Opened in onCreate before initView, because the adapter is built with it and initData
     * queries it, and closed in onDestroy.
     */
    private Realm realm;

    private QualityRecyclerViewAdapter adapter;
    /**
     * Rows from every page loaded so far: cleared when a page-1 response succeeds, appended to for
     * later pages, and handed whole to the adapter.
     */
    private ArrayList<QualityListObject> dataList;
    /**
     * Rows of the latest successful response only; replaced on each success.
     */
    private ArrayList<QualityListObject> reqList;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;


    private TextView status_sort_textView;
    private PopupWindow pw_status;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status options loaded from Realm in initData; stays null when the dictionary root is
     * missing, so the status filter shows a sync prompt instead.
     */
    private List<DataDiscKey> list;
    /**
     * 1-based page sent as requestPage: every filter change or refresh resets it to 1, load-more
     * increments it, and failure paths step it back so the next load-more asks for the same page
     * again.
     */
    private int pageNo = 1;
    /**
     * Filter values copied into every request; an empty string leaves the filter unset.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    /**
     * Set to "asc" or "desc" by the date sort toggle; empty until the first toggle.
     */
    private String sequence = "";


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityInspectionHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_inspection);
        // Must be obtained before initView, since the adapter constructor receives it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.quality_refresh);
        loadFrameLayout = findViewById(R.id.quality_loadFrameLayout);


        adapter = new QualityRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //按状态筛选
        View statusSortView = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = statusSortView.findViewById(R.id.quality_did_status_sort_tv);
        statusSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are assigned only in initData when the OrderState dictionary entry exists,
                // so their absence means the dictionary has not been synced.
                if (checkPopupWindow == null || list == null) {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                    return;
                }
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is set again on every open; options1 indexes list, the same list
                // just given to setPicker.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        // The chosen option's id becomes the statusId filter, and the page resets
                        // so the list restarts from page one.
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        //时间排序
        View dateSortView = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = dateSortView.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView = dateSortView.findViewById(R.id.quality_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        dateSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //控制时间范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, years Y-100 through Y+100 can be picked.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        //时间选择回调
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String beginTime, String endTime) {
                LogUtils.i("date", beginTime + " " + endTime);
                startDate = beginTime;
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
                // Advanced before the request; getData and action0 decrement it again if this page
                // cannot be loaded.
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
                //打开设置无线网界面
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                //判断是否有网络
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new QualityRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps when nothing is loaded; otherwise the tapped row's ID is passed to
                // the detail route as orderId.
                if (dataList == null || dataList.size() <= 0) return;
                QualityListObject object = dataList.get(position);
                LogUtils.i("id", object.getID());
                ARouter.getInstance()
                        .build("/qualityInspection/QualityHistroyDetailActivity")
                        .withString("orderId", object.getID())
                        .navigation();
            }
        });
        //判断是否有网络
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间排序的点击事件
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Highlights the sort label once any date order is active.
            date_sort_textView.setTextColor(Color.parseColor("#47A8EF"));
        }
        // The selected state records the current order, selected meaning ascending: the first tap
        // switches to asc, the next to desc, and so on.
        if (date_sort_imageView.isSelected()) {
            //Desc
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            //Asc
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.quality_title));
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
                //时间选择
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Status options are the children of the dictionary entry whose Code is "OrderState",
        // sorted by Code; without that entry, list and checkPopupWindow stay null and no first
        // request is sent.
        DataDiscKey orderStateKey = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (orderStateKey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        list = realm.where(DataDiscKey.class).equalTo("ParentId", orderStateKey.getId()).findAll().sort("Code");
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    /**
     * Builds the query from the current filters and pageNo, with 20 rows per page. When there is
     * no network, it stops the matching spinner (stepping pageNo back after a load-more) and
     * returns without a request.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        // Requests are scoped to the userId stored in preferences.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle("");
        param.setRequestPage("" + pageNo);
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        // Returns nothing here; the response is delivered to action0 through the event bus tag.
        PmsBiz.getQualityOrderHistoryList(mActivity, param);
    }


    /**
     * Handles the history list response on the main thread, with pageNo deciding whether it
     * completes a refresh or a load-more.
     */
    @Subscriber(tag = "eventTagsQualityGetQualityOrderHistoryList", mode = ThreadMode.MAIN)
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Success is a string compare against "true".
            if (znResponseObject.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Old rows are dropped only once a page-1 request succeeds, so a failed
                    // refresh keeps the current list.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                reqList = (ArrayList<QualityListObject>) JSON.parseArray(znResponseObject.getData(), QualityListObject.class);
                // Only an empty first page shows the empty view; an empty later page (say pageNo 3
                // with 0 rows) adds nothing and leaves the existing rows shown.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // Mirrors the offline branch of getData. The error view replaces the list only
                // when no rows were loaded before, and the server message is shown either way.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in onCreate; the adapter was given this same instance, so it
        // must not use it afterward.
        realm.close();
    }
}
