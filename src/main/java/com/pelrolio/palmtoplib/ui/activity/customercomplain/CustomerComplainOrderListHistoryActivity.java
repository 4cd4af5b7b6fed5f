/*
 * Shows a paged, filterable list of the user's historical complaint orders and opens a detail
 * screen for a tapped row. The filter fields (date range, sort order, status id, keyword) and
 * pageNo are shared state: each UI handler updates them, usually resets pageNo to 1, and calls
 * getData. getData copies that state into a SearchParam and hands it to CustomerComplainBiz. The
 * reply arrives later through the RxBus subscriber action0 on the main thread, which reads the
 * current pageNo to decide whether to replace or append rows and which pull gesture to finish. A
 * Realm instance opened in onCreate feeds the status choices and the adapter, and onDestroy closes
 * it.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.CustomerOrderListRecyclerViewAdapter;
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
 * 客户投诉历史订单列表
 */
public class CustomerComplainOrderListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate before initView and initData, because both the adapter and the status
     * lookup read from it.
     */
    private Realm realm;

    private PullToRefreshLayout refreshLayout;

    private LoadFrameLayout loadFrameLayout;

    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * Holds only the latest page parsed from a successful reply and is replaced on each one.
     */
    private ArrayList<CustomerListOrderObject> reqList;//从网络获取到的list
    /**
     * Accumulates every page on screen: it is cleared when page 1 arrives and appended to for
     * later pages. The item click handler indexes it by adapter position.
     */
    private ArrayList<CustomerListOrderObject> dataList;//处理后要显示在界面上的list

    /**
     * Incremented before a load-more request and decremented again when there is no network or the
     * reply fails. For example, on page 2 a load-more sets it to 3, and a failure brings it back
     * to 2.
     */
    private int pageNo = 1;//将要请求的页数

    private TextView date_sort_textView;//时间排序
    private ImageView date_sort_imageView;

    private TextView status_sort_textView;//状态筛选
    /**
     * Built in initView after initTitleBar has run; the calendar icon's listener reads this field
     * only when tapped.
     */
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Built in initData, after initView registers the status click that uses it; it is
     * dereferenced only when that view is clicked.
     */
    private CheckPopupWindow checkPopupWindow;//选择Popupwindow

    // 时间
    private String startDate = "";
    private String endDate = "";
    /**
     * Sent empty until the first date-sort click, after which it alternates between "asc" and
     * "desc".
     */
    private String sequence = "";
    // 状态
    private String status = "";
    // 关键字
    private String OrderNoOrTitle = "";
    /**
     * Status options for the picker. Index 0 is always the "全部状态" entry with an empty id, so
     * choosing it sends an empty status filter.
     */
    private List<DataDiscKey> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);

        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        // Runs before twoDatePopupWindow is assigned below; this works only because the title bar
        // reads that field at click time.
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        // The adapter is given the same Realm and an empty string; rows are pushed to it later
        // through setData.
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is trimmed, and the search restarts from page 1 so the new results
                // replace the old list.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View didSoftTime = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) didSoftTime.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) didSoftTime.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);

        didSoftTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        View statusSort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) statusSort.findViewById(R.id.facilitieorder_did_status_sort_tv);
        statusSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the options and the select listener are set again on every open, so each
                // selection reads the current list.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        // options1 indexes list directly, so picking index 0 shows the "all" label
                        // and clears the status id.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int startYear = Calendar.getInstance().get(Calendar.YEAR);
        // Allows a century on each side of the current year; for a current year Y the range is
        // Y-100 to Y+100.
        twoDatePopupWindow.setRange(startYear - 100, startYear + 100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);//是否循环滚动
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDates, String endDates) {
                LogUtils.i("date", startDates + " " + endDates);
                startDate = startDates;
                endDate = endDates;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Only the stored dates are emptied and no request is sent; the cleared range
                // takes effect on the next getData.
                startDate = "";
                endDate = "";
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number is advanced before the request, and getData or action0 rolls it
                // back if the load fails.
                pageNo++;
                getData();
            }
        });

        //加载页面各种点击操作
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
                // A network type of 0 means no connection here, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //列表点击事件
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in dataList, the same list last passed to the adapter.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject obj = dataList.get(position);
                    if (obj != null) {
                        // Opens the detail screen by route path, passing the order's ID as
                        // "orderId".
                        ARouter.getInstance().build("/customercomplain/CustomerComplainHistoryActivity")
                                .withString("orderId", obj.getID())
                                .navigation();
                    }
                }
            }
        });

        //刚进界面时的视图处理
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            // This sets the initial state: error view when offline, otherwise the loading view
            // until action0 replaces it.
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    //时间排序按钮点击事件
    private void didDateSortClick() {
        if (null != date_sort_textView) {
            // Highlights the sort label once the date sort has been used.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The image's selected flag records ascending order. Each click flips it: unselected
        // becomes "asc" and selected, selected becomes "desc" and unselected. Either way the list
        // restarts at page 1.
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

    //初始化标题栏
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.customercomplain_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    //初始化一些变量
    private void initData() {

        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Reads the locally stored "CRMOrderStatus" entries and keeps only those whose id matches
        // one of seven fixed ids, ignoring case.
        List<DataDiscKey> plist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (plist != null && plist.size() > 0) {
            for (int i = 0; i < plist.size(); i++) {
                if (plist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6") ||
                        plist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773") ||
                        plist.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6") ||
                        plist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d") ||
                        plist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a") ||
                        plist.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446") ||
                        plist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(plist.get(i));
                }
            }
        } else {
            // With no local statuses a toast is shown, but the picker still gets the "all" entry
            // below.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // Inserted at the front after filtering so it is always option 0.
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request asks for page 1 with every filter empty.
        getData();//从网络获取数据
    }

    private void getData() {
        // With no network, the pull state is ended, a load-more increment is undone and no
        // request is made.
        if (CommonUtils.getNetworkType(this) == 0) {
            // pageNo above 1 means a load-more was in progress; page 1 means a refresh or initial
            // load.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator stays up until action0 hides it.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            // Requests 20 orders per page.
            searchParam.setSize(String.valueOf(20));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // No value is returned here; the reply is delivered to action0 under its event tag.
            CustomerComplainBiz.getHistoryOrdersBySearch(mActivity, searchParam);
        }
    }

    /**
     * 获取网络返回结果信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsComplaintGetHistoryOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Success means the result string equals "true", ignoring case.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                // On page 1 the shown list is emptied before parsing, so a refresh or new filter
                // replaces the old rows.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Rows are read from the "Items" field of the JSON object in Data. If either is
                // empty, nothing is added.
                if (!CommonTextUtils.isEmpty(znResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty first page shows the empty view. An empty later page shows content
                    // with no new rows; for example, page 3 with zero items keeps the list and
                    // leaves pageNo at 3.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    // With no Data or Items the content view is shown, even on page 1 after the
                    // list was cleared.
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more rolls pageNo back. A failed page 1 shows the error view
                // only when no rows remain on screen.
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
        if (realm != null) {
            // Releases the instance opened in onCreate; the adapter shares it, so it must not be
            // used after this.
            realm.close();
        }
    }
}
