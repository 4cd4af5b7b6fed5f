/*
 * Shows a paged, filterable list of quality inspection orders and opens a detail screen for a
 * tapped order. The search text, status, date range, sort order and page number live in fields.
 * Each user action updates them, usually resets pageNo to 1, and calls getData, which builds a
 * SearchParam from all current fields and sends it through PmsBiz. Results arrive asynchronously
 * in action0, which replaces or appends to dataList depending on pageNo and switches the
 * LoadFrameLayout between content, empty and error views. The Realm instance opened in onCreate is
 * shared by the adapter and the status lookup, and is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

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
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.QualityRecyclerViewAdapter;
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
 * Registered under this ARouter path, so the screen can be opened by route string as well as
 * through startActivity.
 */
@Route(path = "/qualityInspection/QualityInspectionActivity")
public class QualityInspectionActivity extends BaseSwipeBackActivity {
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityInspectionActivity.class);
    }

    private QualityRecyclerViewAdapter adapter;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * One-based page index sent with each request; onLoadMore increments it, and it is rolled back
     * when that load fails so a retry asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values start empty and are sent as they are, so the first request carries no date
     * range, status, search text or sort order.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * Holds only the last page parsed from a response; dataList accumulates all pages shown in the
     * adapter.
     */
    private ArrayList<QualityListObject> reqList;
    private ArrayList<QualityListObject> dataList;
    /**
     * Status choices for the picker, built in initData; stays null when the dictionary has not
     * been synced, which disables the status filter.
     */
    private List<DataDiscKey> list;
    private Realm realm;
    private TextView status_sort_textView;
    private View status_sort_parent;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_inspection);
        // Must be opened before initView, because the adapter is constructed with this instance.
        realm = Realm.getDefaultInstance();

        // initView runs first so refreshLayout and loadFrameLayout exist before initData calls
        // getData.
        initView();
        initData();

    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.quality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.quality_loadFrameLayout);
        adapter = new QualityRecyclerViewAdapter(QualityInspectionActivity.this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        final EditText quality_search_edt = (EditText) findViewById(R.id.quality_search_edt);
        TextView quality_did_search = (TextView) findViewById(R.id.quality_did_search);
        quality_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search text restarts at page 1; the other filters are kept and combined
                // with it.
                OrderNoOrTitle = quality_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.quality_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both are set only when initData found the status dictionary, so a tap before
                // syncing shows a prompt instead of the picker.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);//添加数据
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//设置窗口的显示位置

                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list directly, so index 0 is the placeholder entry
                            // that initData inserts at the front.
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

        date_sort_parent = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.quality_did_sorttime_iv);
        // The image view's selected flag records the current sort direction; false is the starting
        // state, so the first tap sorts ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });


        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current one, for example 1925 to 2125 when
        // the current year is 2025.
        twoDatePopupWindow.setRange(year - 100, year + 100);//设置年份范围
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
                startDate = "";
                endDate = "";
            }
        });

        // Pull-down restarts from page 1, and pull-up asks for the next page; action0 uses pageNo
        // to decide between replacing and appending.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo += 1;
                getData();
            }
        });

        // Both the empty view and the reload action show the loading view again and request page
        // 1; reload first checks the network and stops with a toast when there is none.
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            public void errorSettingClick() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            public void errorReloadClick() {
                if(CommonUtils.getNetworkType(mActivity) == 0){
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                    return;
                }
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }
        });

        adapter.setOnItemClickLitener(new QualityRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // position refers to dataList, which is the list handed to the adapter in action0,
                // so the two stay aligned.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    ARouter.getInstance()
                            .build("/qualityInspection/QualityDetailActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });

        // Sets the initial frame before any request: the error view when there is no network,
        // otherwise the loading view until action0 replaces it.
        if(CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        }else{
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Each tap flips between ascending and descending, swaps the icon, highlights the label and
     * reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(-12080913);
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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.quality_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityInspectionActivity.this.finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon opens the date-range popup configured in initView; picking a range
        // triggers the reload there.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//设置窗口的显示位置
            }
        });
    }

    /**
     * The lists are created before the dictionary check, so action0 and refreshList can use
     * dataList even when the status lookup returns early.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Looks up the parent dictionary entry with Code "OrderState"; without it no picker is
        // built and no first request is made, and only a prompt to sync is shown.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        // The children of that entry become the status options, sorted by their Code field.
        List<DataDiscKey> querylist =
                realm.where(DataDiscKey.class)
                        .equalTo("ParentId", checkResult.getId())
                        .findAll()
                        .sort("Code");
        list = new ArrayList<>(querylist);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // One entry, matched by a fixed id, is taken out of the selectable statuses.
                if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                    list.remove(i);
                }
            }
        }

        // Placeholder shown first in the picker; its empty id matches the initial status value, so
        // choosing it returns to the unfiltered request.
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);

        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();

    }

    /**
     * Sends a request for the current page and filters, or, when offline, closes the pull
     * indicator and shows a toast.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            // With no network, a load-more is undone by decrementing pageNo, so the page counter
            // matches what is actually shown.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator shown here is hidden in action0 when the response comes back.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            PmsBiz.getQualityOrdersByUserNew(mActivity, searchParam);
        }
    }

    /**
     * Receives the order-list response posted under this tag, delivered on the main thread so
     * views can be updated directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrdersByUserNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Page 1 replaces the list and ends the refresh gesture; later pages are appended
                // and end the load-more gesture.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // The response data is parsed as a JSON array of QualityListObject.
                reqList = (ArrayList<QualityListObject>) JSON.parseArray(responseObj.getData(), QualityListObject.class);
                // The empty view is shown only for an empty first page; an empty later page leaves
                // the existing rows in place.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // A failed later page decrements pageNo, so the next load-more asks for the same
                // page; a failed first page shows the error view only when nothing is displayed.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Any post under "refreshList" empties the list and repeats the request with the current
     * filters from the first page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    /**
     * Closes the Realm instance opened in onCreate; the adapter received the same instance, so it
     * must not be used after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
