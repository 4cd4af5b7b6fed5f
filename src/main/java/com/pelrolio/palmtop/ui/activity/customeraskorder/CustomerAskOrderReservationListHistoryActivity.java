/*
 * Shows a pageable list of customer inquiry history orders that can be filtered by status, date
 * range and order number or title, and sorted by date. Each user action sets the filter fields and
 * pageNo, then calls getData. getData builds a SearchParam and hands it to CustomerAskBiz. The
 * reply arrives asynchronously through the RxBus subscriber field action0, which replaces or
 * extends dataList and updates the refresh layout and load frame. initView must run before
 * initData, because initData ends by sending the first request, which relies on views set up in
 * initView.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder;

import android.content.Intent;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.CustomerOrderListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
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
 * ARouter registers this activity under this path, so other screens open it by building the same
 * string.
 */
@Route(path = "/customerask/CustomerAskOrderReservationListHistoryActivity")
public class CustomerAskOrderReservationListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the adapter receives it, and initData reads the
     * status dictionary from it.
     */
    private Realm realm;
    /**
     * Status choices for the popup: index 0 is an all-status entry with an empty id, followed by
     * the filtered dictionary entries; the popup's options1 indexes into this list.
     */
    private List<DataDiscKey> list;

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;

    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private TextView planorder_did_search;

    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Holds only the most recently parsed page, while dataList accumulates every page shown and is
     * what the adapter displays.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;

    /**
     * One-based page to request. Filter changes and refresh reset it to 1, load-more increments it
     * before sending, and an offline check or failed reply steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values are sent as they stand on every request; an empty string means the filter is
     * not applied, and sequence stays empty until the first date-sort tap.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Must exist before initView, because the adapter constructor is given this instance.
        realm = Realm.getDefaultInstance();

        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Declared final so the click listener can read the typed text when search is tapped.
        final EditText planorder_search_edt = (EditText)findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        status_sort_parent = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPopupWindow is created in initData, which runs after initView, so it exists
                // by the time a user can tap.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is replaced on every open. Choosing index 0 sets status to "",
                // which requests every status, and reloads from page 1.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo =1;
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // Unselected means the next tap switches to ascending order.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击变更按时间排序形式，初始选中时间排序
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间选择后回调
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker spans a hundred years either side of the current year, so for a year Y the
        // range is Y-100 to Y+100.
        twoDatePopupWindow.setRange(year-100, year+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                    LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo =1;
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
                // Incremented before the request; getData or a failed reply decrements it again,
                // so a failed load-more does not skip a page.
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
                // The error view's settings action opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 counts as offline, so the reload is refused with a toast and
                // the error view stays.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards clicks when nothing is loaded; position indexes dataList, the same list
                // the adapter was given.
                if (null == dataList || dataList.size() <= 0) {
                    return;
                }
                CustomerListOrderObject object = dataList.get(position);
                ARouter.getInstance().build("/customerask/CustomerAskHistoryActivity")
                        .withString("orderId", object.getID()).navigation();
            }
        });

        // Sets the starting state of the load frame: the error view when offline, otherwise a
        // spinner until the first reply.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date order, using the image's selected flag to hold the current direction. First
     * tap: unselected becomes ascending and selected; second tap: descending and unselected. Every
     * tap reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            //时间排序作为默认初始显示
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        //点击变更按时间排序形式，初始选中时间排序
        if (date_sort_imageView.isSelected() == true) {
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

        mTitleBar.mTitle.setText(getString(R.string.customerask_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon on the title bar opens the date-range picker whose listener is set in
        // initView.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM,0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();

        // Reads the order-status dictionary stored under this key in Realm.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");

        if (null != querylist && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                // Keeps only entries whose id matches one of these two ids, ignoring case.
                if (querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773") ||
                        querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e") ){
                    list.add(querylist.get(i));
                }
            }
        }else{
            // With no dictionary rows, the user is asked to sync, and the list still ends up
            // holding the all-status entry.
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted at index 0 so the first popup option clears the status filter.
        list.add(0, all);

        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First load: page 1 with every filter empty.
        getData();
    }

    /**
     * A network type of 0 is treated as offline. The refresh or load-more spinner is stopped, a
     * load-more page step is undone, and no request is sent.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The spinner shown here is hidden in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // All fields are read at send time, so the request reflects the latest search, status,
            // date and sort choices.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Nothing is returned here; the reply is delivered over the bus to action0.
            CustomerAskBiz.getInquiryHistoryOrdersNew(mActivity,searchParam);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate; the adapter was also given this
        // instance.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Receives bus events posted with this tag and handles them on the main thread, so views can
     * be updated directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInquiryGetHistoryOrdersNew")
    public Action1 action0 =  new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is decided by a case-insensitive match of the result string against "true".
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // 请求成功
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // A missing data body or empty Items string adds no rows; on page 1 it empties the
                // list and shows the empty view.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    // With no items, page 1 shows the empty view with the cleared list, while a
                    // later page keeps its existing rows visible.
                    if (pageNo == 1) {
                        adapter.setData(dataList);
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                } else {
                    // The Items array is parsed into order objects and becomes the current page.
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CustomerListOrderObject.class);
                    // Zero items on page 1 shows the empty view. On a later page, zero items
                    // appends nothing but still shows the content.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            } else {
                //返回失败
                if (pageNo > 1) {
                    // Steps back after a failed load-more. For example, if page 3 fails, pageNo
                    // returns to 2 and the next load-more asks for page 3 again.
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    // A failed refresh keeps any rows already shown; the error view appears only
                    // when nothing is listed.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // The server's own message explains the failure to the user.
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };
}
