/*
 * Shows a paged, pull-to-refresh list of the current user's failed orders, filtered by search
 * text, status, date range and date sort order held in shared fields. Search, a status pick, a
 * date pick, a sort toggle, refreshes, reloads and the refreshFailList event set pageNo to 1 and
 * call getData, while load-more increments it; getData sends a SearchParam built from those fields
 * through FailOrderBiz. The reply reaches the action0 subscriber on the main thread, which
 * replaces dataList for page 1 or appends for later pages. Status options come from Realm
 * dictionary entries read in initData, and tapping an item opens a feedback or verify screen
 * depending on its status.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelrolio.palmtop.bean.model.FailorderListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.FailorderRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/failedOrder/FailedOrderActivity")
public class FailedOrderActivity extends BaseSwipeBackActivity {


    /**
     * One-based page to request next; action0 also reads it to decide whether a reply replaces or
     * extends the list.
     */
    private int pageNo = 1;
    /**
     * Sent as a string with every request.
     */
    private int pageSize = 20;

    private TextView planorder_did_search;

    private View status_sort_parent;
    private TextView status_sort_textView;

    private CheckPopupWindow checkPopupWindow;

    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    private TwoDatePopupWindow twoDatePopupWindow;

    private Realm realm;
    /**
     * Status options for the popup, with an "all statuses" entry holding an empty id at index 0.
     * It stays null when initData finds no OrderState entry.
     */
    private List<DataDiscKey> list;

    private LoadFrameLayout loadFrameLayout;
    private FailorderRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * dataList accumulates every page shown so far; reqList holds only the most recently parsed
     * page.
     */
    private ArrayList<FailorderListObject> reqList, dataList;

    /**
     * Filter values sent with each request; an empty string leaves that filter unset. They persist
     * between pages, so load-more uses the same filters.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FailedOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_order);
        // Opened before initView because the adapter created there is given this Realm instance.
        realm = Realm.getDefaultInstance();
        initView();
        // initData runs after initView because its first getData call uses refreshLayout. It also
        // creates dataList, which action0 later clears and fills.
        initData();
    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.failorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.failorder_loadFrameLayout);

        adapter = new FailorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.failorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.failorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                // Resetting to page 1 makes action0 clear the old rows so the search result
                // replaces them.
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.failorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.failorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are set only when initData found the OrderState entry; without it a tap
                // does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // options1 indexes list, so choosing index 0 sends the empty id and removes
                    // the status filter.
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
            }
        });


        date_sort_parent = findViewById(R.id.failorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.failorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.failorder_did_sorttime_iv);
        // Unselected means the next tap picks ascending; before any tap the sequence is empty.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        final int year = Calendar.getInstance().get(Calendar.YEAR);
        // For current year Y the picker spans Y − 100 to Y + 100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);


        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo=1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing resets the range without fetching; the next request simply carries no
                // dates.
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
                // If this page fails or the device is offline, getData or action0 steps pageNo
                // back, so the next load-more asks for the same page again.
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
                // Opens the system Wi-Fi settings screen through its action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new FailorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the list handed to the adapter. Status comparisons
                // ignore case: "New" opens feedback, "Processing" opens verify, and any other
                // status shows an error toast.
                if (dataList != null && dataList.size() > 0) {
                    FailorderListObject object = dataList.get(position);
                    if ("New".equalsIgnoreCase(object.getStatus())) {
                        LogUtils.i("id", object.getID());
                        ARouter.getInstance()
                                .build("/failedOrder/FailedOrderFeekBackActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    } else if ("Processing".equalsIgnoreCase(object.getStatus())) {
                        ARouter.getInstance()
                                .build("/failedOrder/FailedOrderVerifyActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    } else {
                        YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    }
                }
            }
        });

        // Sets the initial state before the first fetch: the error view when offline, otherwise
        // the loading view.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间排序点击事件
     */
    private void didDateSortClick() {

        if (date_sort_textView != null) {
            // The sort label is highlighted once sorting has been used; it is not reset
            // afterwards.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Each tap flips the order: selected goes to "desc" and unselected to "asc", always
        // restarting from page 1.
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
     * Hides the loading dialog that getData showed. On success, page 1 stops the refresh spinner
     * and clears dataList so results replace it, while later pages stop the load-more spinner and
     * append. An empty first page shows the empty view; an empty later page leaves the list
     * unchanged. On failure during load-more, pageNo is decremented, so page 3 failing leaves 2
     * and the next load-more retries 3. The error view appears only if nothing has loaded yet.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetOrdersByUserNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                if (responseObj.getData() != null) {
                    // The data string is parsed as a JSON array of FailorderListObject.
                    reqList = (ArrayList<FailorderListObject>) JSON.parseArray(responseObj.getData(), FailorderListObject.class);
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The adapter receives the whole accumulated list, not only the new page.
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(FailedOrderActivity.this.mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Clears the list and refetches from page 1 with the current filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshFailList")
    public Action1 refreshList = new Action1<String>() {
        // The String payload is not read; any post with this tag starts the refetch.
        @Override
        public void call(String responseObj) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.failedorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FailedOrderActivity.this.finish();
            }
        });


        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon opens the two-date popup whose listener is set in initView.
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

        // Status options are the children of the dictionary entry whose Code is "OrderState". If
        // it is missing, a toast asks the user to sync, and no status popup or first fetch
        // happens.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            // Children are sorted by Code, so the popup order follows the dictionary codes.
            RealmResults<DataDiscKey> querylist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            list = new ArrayList<>(querylist);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The entry with this fixed id is left out of the options.
                    if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                        list.remove(i);
                    }
                }
            }
            // Prepended at index 0 with an empty id, so choosing it clears the status filter.
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId("");
            dataDiscKey.setName("全部状态");
            list.add(0, dataDiscKey);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            // The first fetch happens here, and only when the dictionary entry exists.
            getData();
        }
    }

    private void getData() {
        // When offline, only the matching spinner is stopped (a load-more steps pageNo back) and a
        // toast is shown. No loading dialog appears and no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The dialog shown here is hidden in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and size go out as strings, for example page 2 becomes "2" and the size "20".
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            // The request completes asynchronously; its result reaches action0 through the
            // eventTagsFailOrderGetOrdersByUserNew tag.
            FailOrderBiz.getOrdersByUserNew(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate and shared with the adapter.
        realm.close();
    }
}
