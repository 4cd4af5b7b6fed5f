/*
 * Shows a paged, filterable list of QualityListObject records requested through
 * DistributeOrderBiz, with filters for search text, a status chosen from a Realm dictionary, a
 * date range and a date sort direction. Every filter change, refresh or retry sets pageNo back to
 * 1 and calls getData, which builds a SearchParam from the filter fields it shares with the
 * listeners. The reply arrives later on the main thread in the RxBus subscriber action0, which
 * reads the current pageNo to decide whether to replace dataList or append to it. The Realm
 * instance opened in onCreate feeds the adapter and the status options, and onDestroy closes it.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * Layout, Realm, popups and the first request are all set up in onCreate, in that order.
 */
public class DistributeOrderHistoryActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private PullableRecyclerView recyclerView;

    private DistributeorderRecyclerViewAdapter adapter;
    private Realm realm;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Status options loaded from the Realm dictionary in initData. This stays null when the
     * dictionary root is missing, and the status click handler checks for that.
     */
    private List<DataDiscKey> list;
    /**
     * Page number, starting at 1. Filter changes reset it to 1, load-more raises it by one, and a
     * failed load-more lowers it again so the same page is requested next time.
     */
    private int pageNo = 1;
    /**
     * An empty string in these filter fields means no filter. They are sent as they are in every
     * request, and sequence stays empty until the first date-sort click.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    /**
     * dataList holds every page loaded so far and is the list given to the adapter. reqList holds
     * only the last page parsed.
     */
    private ArrayList<QualityListObject> dataList;
    private ArrayList<QualityListObject> reqList;


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);

        // The Realm must be open before initView, because the adapter is built with it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        adapter = new DistributeorderRecyclerViewAdapter(DistributeOrderHistoryActivity.this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);

        TextView distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed text replaces the previous search, so an empty box removes the text
                // filter.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();

            }
        });

        View distributeorder_did_status_sort = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) distributeorder_did_status_sort.findViewById(R.id.distributeorder_did_status_sort_tv);
        distributeorder_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Both fields are set only in initData once the dictionary root is found.
                // Otherwise the user is asked to sync first.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                    // The listener is set again on each open. options1 is an index into list,
                    // which is sorted by Code.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }else{
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                }


            }
        });

        View distributeorder_did_sorttime = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) distributeorder_did_sorttime.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) distributeorder_did_sorttime.findViewById(R.id.distributeorder_did_sorttime_iv);
        // The image's selected state holds the current sort direction: selected means ascending.
        date_sort_imageView.setSelected(false);

        distributeorder_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Allows years within 100 either side of the current year, a span of 201 years.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final String startTime, final String endTime) {
                LogUtils.i("date", startTime + " " + endTime);
                startDate = startTime;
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


        // set a listener to deal with Pull and refresh
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If this page fails, getData or action0 lowers pageNo again.
                pageNo = pageNo + 1;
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
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {

                // A network type of 0 counts as offline, the same test getData uses.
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
                // position indexes dataList, the same list passed to the adapter, so the two stay
                // aligned.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject mQualityList = dataList.get(position);
                    LogUtils.i("id", mQualityList.getID());
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderDealActivity")
                            .withString("orderId", mQualityList.getID())
                            .navigation();
                }

            }
        });

        // Only sets the initial placeholder. The first request is sent by initData, which onCreate
        // calls after initView.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    /**
     * Flips the date sort on each click. The first click goes from unselected to "asc" and marks
     * the image selected; the next one sets "desc" and clears it. Either way the list reloads from
     * page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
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
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.distribute_order_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon in the title bar opens the date-range popup created in initView, so
        // initView must run before this can be tapped.
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        //获取工单状态key
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Finds the dictionary root whose Code is "DistributeOrderStatus". Its children, matched
        // by ParentId and sorted by Code, become the status options.
        DataDiscKey statusKey = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        // Without the root this returns before the status popup is created and before any request,
        // so the loading view stays up.
        if (statusKey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        list = realm.where(DataDiscKey.class).equalTo("ParentId", statusKey.getId()).findAll().sort("Code");

        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    private void getData() {
        // When offline, the active spinner is stopped, a load-more page counter is rolled back and
        // no request is made.
        if (CommonUtils.getNetworkType(this) == 0) {
            // When offline, a load-more page is rolled back, for example from 3 to 2, and that
            // spinner is stopped. A refresh only has its spinner stopped.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The loading dialog shown here is hidden at the start of action0.
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        // Page number and a fixed page size of 20 are sent as strings.
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        // The reply is not returned here. It is posted under the tag that action0 subscribes to.
        DistributeOrderBiz.getHistroyOrdersBySearch(mActivity, param);
    }

    /**
     * Handles the search reply on the main thread, using pageNo as it is when the reply arrives.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetHistroyOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Result is compared as the string "true".
            if (responseObject.getResult().equals("true")) {
                // Page 1 is a refresh, so earlier pages are dropped before the new rows are added.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (responseObject.getData() != null) {
                    reqList = (ArrayList<QualityListObject>) JSON.parseArray(responseObject.getData(), QualityListObject.class);

                    // An empty first page shows the empty view. An empty later page, for example
                    // page 3 returning 0 rows, shows the content view and leaves dataList
                    // unchanged.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }

                } else {
                    // Null data still counts as success: the content view is shown and the list is
                    // left unchanged.
                    loadFrameLayout.showContentView();
                }

            } else {
                // On failure, a load-more page is rolled back, for example from 3 to 2, so the
                // next load-more asks for 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // A failed first page shows the error view only when nothing is listed yet.
                    // Otherwise the rows already loaded stay visible.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which the adapter and the status list were using.
        realm.close();
    }
}
