/*
 * Shows one owner's work orders as a paged, filterable list. onCreate reads the owner and project
 * ids from the intent extras and builds the fixed ten-entry type list. It then wires the views,
 * and initData creates the lists and sends the first request. Every filter change (search text,
 * type, date range, sort order) sets pageNo back to 1 and calls getData. getData copies the shared
 * filter fields into an OwnerSearchParam and calls OwnerQueryBiz.getOwnerOrders. The reply reaches
 * action0 on the bus tag "eventTagsCRMGetOwnerOrders", which replaces the list on page 1 or
 * appends to it on later pages, and switches the LoadFrameLayout state.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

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
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.OwnerQueryBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerWorkOrderRVAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerSearchParam;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerWorkOrderObject;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 业主工单信息界面
 */
@Route(path = "/ownerquery/OwnerWorkOrderActivity")
public class OwnerWorkOrderActivity extends BaseSwipeBackActivity {

    private static final String TAG = "testDATA";

    private TextView tv_search;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private OwnerWorkOrderRVAdapter adapter;
    /**
     * reqList holds only the page parsed from the latest reply, while dataList collects every page
     * shown so far and is what the adapter receives.
     */
    private ArrayList<OwnerWorkOrderObject> reqList;
    private ArrayList<OwnerWorkOrderObject> dataList;

    //选择时间的控件
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * An empty startDate or endDate is sent as is when no range is picked. The date popup sets
     * both values, and its clear callback empties them again.
     */
    private String startDate = "";
    private  String endDate = "";

    //TextView状态切换
    private CheckPopupWindow checkPopupWindow;
    /**
     * Holds ten type entries with ids "0" to "9" in list order, so a popup index can be used
     * directly as a list index.
     */
    private ArrayList<DataDiscKey> list;

    //状态/类型转变的数值
    private String status = "";
    /**
     * Always the selected entry's id plus one. For example, the first entry has id "0" and gives
     * orderType 1.
     */
    private int orderType ;

    //搜索,排序功能
    private String OrderNoOrTitle = "";
    /**
     * Sort order sent with each request, either "asc" or "desc", toggled by didDateSortClick.
     */
    private String sequence = "asc";
    /**
     * The 1-based page number to request. Every filter change and pull-to-refresh sets it back to
     * 1, load-more increments it, and a failed or offline load-more decrements it again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    //按时间排序
    private View date_sort_parent;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private View status_sort_parent;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private Realm realm;

    /**
     * These stay "" when the intent lacks the "ownerId" or "projectId" extra, and are sent to the
     * server unchanged.
     */
    private String mOwnerId = "";
    private String mProjectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_workorder);

        // This default Realm instance must be released by the close call in onDestroy.
        realm = Realm.getDefaultInstance();

        if (getIntent().hasExtra("ownerId")) {
            mOwnerId = getIntent().getStringExtra("ownerId");
        }
        if (getIntent().hasExtra("projectId")) {
            mProjectId = getIntent().getStringExtra("projectId");
        }

        // The order matters here. initView reads list.get(0), so the type list must exist first.
        // initData runs last because it creates dataList before the first request can be answered.
        initCheckPopupWindowData();
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.quality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.quality_loadFrameLayout);

        adapter = new OwnerWorkOrderRVAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText search_edt = (EditText) findViewById(R.id.quality_search_edt);
        tv_search = (TextView) findViewById(R.id.quality_did_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button takes the trimmed text and restarts from page 1. Unlike the
                // other filters, it does not switch to the loading view first.
                OrderNoOrTitle = search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        //状态 筛选的 RelativeLayout
        status_sort_parent = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.quality_did_status_sort_tv);
        status_sort_textView.setText(list.get(0).getName());

        // The initial label and orderType come from the first entry, so the first request filters
        // by type 1.
        orderType = Integer.parseInt(list.get(0).getId()) + 1;
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list != null && list.size() > 0) {
                    // A new popup is built on every tap and filled from the same ten-entry list.
                    checkPopupWindow = new CheckPopupWindow(mActivity);

                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            // Picking index 3 (id "3") sets status to "3" and orderType to 4, then
                            // reloads from page 1.
                            orderType = Integer.parseInt(status) + 1;
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();
                        }
                    });
                }
            }
        });



        //按时间排序
        date_sort_parent = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.quality_did_sorttime_iv);
        date_sort_imageView.setSelected(false);

        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //日期选择控件
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Lets the picker span two hundred years centred on the current year, and the wheels wrap
        // around.
        twoDatePopupWindow.setRange(currentYear-100, currentYear+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                 startDate = startdate;
                 endDate = enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
                LogUtils.i("date",startdate + " " + enddate);
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新，获取最新数据
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number is incremented before the request. getData steps it back when
                // offline, and action0 steps it back on a failed reply.
                pageNo++;
                getData();
            }
        });

        //加载
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void errorSettingClick() {
                // The error view's settings button opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection here, in getData and at the end
                // of initView.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    pageNo = 1;
                    loadFrameLayout.showLoadingView();
                    getData();
                }
            }
        });

        // Sets the starting state: the error view when offline, otherwise the loading view.
        // initData then sends the first request.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //请求数据，传递参数
    private void getData() {
        // When offline, no request is made; only the pull or load-more indicator is closed, a
        // load-more's page step is undone and a toast is shown.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every current filter field is copied into a fresh parameter object on each call, so
            // the request always reflects the latest selections.
            OwnerSearchParam searchParam = new OwnerSearchParam();
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setOrderType(orderType);
            searchParam.setOwnerId(mOwnerId);
            searchParam.setProjectId(mProjectId);
            searchParam.setRequestPage(pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize);
            searchParam.setStartDate(startDate);

            // Nothing is returned here; the reply arrives later through the bus in action0.
            OwnerQueryBiz.getOwnerOrders(mActivity, searchParam);
        }
    }
    //接收返回数据，赋值
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOwnerOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {

                //刷新
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // When Data or its "Items" value is empty, the content view is shown without
                // calling setData on the adapter.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<OwnerWorkOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerWorkOrderObject.class);

                    // An empty first page shows the empty view. An empty later page appends
                    // nothing and passes the same list to the adapter again, and pageNo stays
                    // advanced. For example, after page 3 returns no items, the next load-more
                    // asks for page 4.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // After a failed load-more, the page number steps back so the next pull asks for
                // the same page again. It never drops below 1. The pull indicator is finished and a
                // failed first load replaces the loading view.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                // Shows the server's message for any reply whose result is not "true".
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //按时间排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The time-sort label turns a fixed blue once the sort is used, and nothing resets it.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // The icon starts unselected while sequence starts as "asc". So the first tap selects the
        // icon and sends "asc", the second tap sends "desc", and later taps alternate.
        boolean selected = date_sort_imageView.isSelected();
        if (selected) {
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
        loadFrameLayout.showLoadingView();
        getData();
    }

    /**
     * The lists must exist before the first getData, because action0 clears dataList and appends
     * to it.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        getData();
    }

    /**
     * The ids are written as strings of 0 to 9 and parsed back with Integer.parseInt when a type
     * is chosen. Each entry's id must therefore stay numeric, and its position must match the
     * popup index.
     */
    private void initCheckPopupWindowData(){
        list = new ArrayList<>();

        DataDiscKey dataDiscKey0 = new DataDiscKey();
        dataDiscKey0.setName("装修申报");
        dataDiscKey0.setId("0");

        DataDiscKey dataDiscKey1 = new DataDiscKey();
        dataDiscKey1.setName("装修验收");
        dataDiscKey1.setId("1");

        DataDiscKey dataDiscKey2 = new DataDiscKey();
        dataDiscKey2.setName("动火申报");
        dataDiscKey2.setId("2");

        DataDiscKey dataDiscKey3 = new DataDiscKey();
        dataDiscKey3.setName("顾客投诉");
        dataDiscKey3.setId("3");

        DataDiscKey dataDiscKey4 = new DataDiscKey();
        dataDiscKey4.setName("顾客问询");
        dataDiscKey4.setId("4");

        DataDiscKey dataDiscKey5 = new DataDiscKey();
        dataDiscKey5.setName("顾客报修");
        dataDiscKey5.setId("5");

        DataDiscKey dataDiscKey6 = new DataDiscKey();
        dataDiscKey6.setName("入住管理");
        dataDiscKey6.setId("6");

        DataDiscKey dataDiscKey7 = new DataDiscKey();
        dataDiscKey7.setName("物品搬出");
        dataDiscKey7.setId("7");

        DataDiscKey dataDiscKey8 = new DataDiscKey();
        dataDiscKey8.setName("搬家登记");
        dataDiscKey8.setId("8");

        DataDiscKey dataDiscKey9 = new DataDiscKey();
        dataDiscKey9.setName("访客放行");
        dataDiscKey9.setId("9");

        list.add(0, dataDiscKey0);
        list.add(1, dataDiscKey1);
        list.add(2, dataDiscKey2);
        list.add(3, dataDiscKey3);
        list.add(4, dataDiscKey4);
        list.add(5, dataDiscKey5);
        list.add(6, dataDiscKey6);
        list.add(7, dataDiscKey7);
        list.add(8, dataDiscKey8);
        list.add(9, dataDiscKey9);
    }

    /**
     * The back area finishes the activity. The calendar icon opens twoDatePopupWindow, which
     * initView creates after this call but before any tap can reach the listener.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.owner_work_order));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate, after the superclass teardown.
        realm.close();
    }
}
