/*
 * Shows a paged, filterable list of distribute orders and opens the screen that matches a tapped
 * order's status. The filters (search text, status, date range, sort order) and the page number
 * live in fields. Every trigger changes some of them and calls getData, which sends them all in
 * one SearchParam. Replies arrive on the bus at action0, which replaces the list for page 1,
 * appends for later pages and rolls the page number back on failure. Status choices come from a
 * dictionary in Realm, so onCreate opens Realm before building the views and loading data, and
 * onDestroy closes it.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.prinero.life.lib.utils.CommonTextUtils;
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
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/distributeOrder/DistributeOrderActivity")
public class DistributeOrderActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private DistributeorderRecyclerViewAdapter adapter;
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private LoadFrameLayout loadFrameLayout;
    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView distributeorder_did_search;

    /**
     * Page of the latest request, starting at 1, with pageSize rows per page. Load more increments
     * it before sending, and a failed or offline load more decrements it again, so the same page
     * is asked for on the next try.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values sent with every request, as empty strings while unset. Changing one filter
     * keeps the others, so search text, status, dates and sort order combine.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    /**
     * reqList holds only the most recently parsed page. dataList accumulates every page shown and
     * is the list that the adapter and item clicks index into.
     */
    private ArrayList<QualityListObject> reqList;
    private ArrayList<QualityListObject> dataList;

    /**
     * Handles search replies. Success on page 1 clears dataList before adding, so a refresh
     * replaces the list instead of appending to it. An empty first page shows the empty view,
     * while an empty later page adds nothing and keeps the content shown.
     */
    @SuppressWarnings("unchecked")
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);//下拉刷新
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // Null data on success adds nothing. On page 1, dataList has already been cleared
                // above.
                if (responseObj.getData() != null) {
                    reqList = (ArrayList<QualityListObject>) JSON.parseArray(responseObj.getData(), QualityListObject.class);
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
            } else {
                // Failure undoes the load-more increment. With pages 1 and 2 shown, a load more
                // sets pageNo to 3; if that fails it returns to 2, so the next pull asks for page
                // 3 again. A failed page-1 request shows the empty view only when nothing had been
                // loaded before.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showEmptyView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Posted by the assign screen after a successful assignment. Reloads using the current filters
     * from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshDistributeList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // dataList is emptied before the request is sent, so if the device is offline getData
            // sends nothing and the list stays empty until a later load.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        // Realm must be open before initView, because the adapter is built with it, and before
        // initData, which queries the status dictionary. initView must also run before initData,
        // because the first getData uses refreshLayout and the reply handler uses the adapter and
        // loadFrameLayout.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);//刷新
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new DistributeorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt= (EditText) findViewById(R.id.distributeorder_search_edt);

        distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search keeps the current status, dates and sort order and restarts at page
                // 1.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);//状态
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initData sets both of these only when the status dictionary is in Realm;
                // otherwise the user is asked to sync.
                if (checkPopupWindow != null && list!=null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, whose entry 0 is the all-statuses item with
                            // an empty id, so picking it sends an empty status.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                }
            }
        });

        date_sort_parent=findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView=(TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView=(ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // The title bar's calendar icon reads this field only when tapped, so creating the popup
        // after initTitleBar still works.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, the picker spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100,year + 100 );//年份选择范围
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
                // Clearing only empties both dates and sends no request. The shown results stay
                // until the next load, which goes out without a date range.
                startDate = "";
                endDate = "";
            }
        });
        // Pull down reloads page 1. Pull up increments pageNo first, and action0 or getData's
        // offline branch decrements it again if that page cannot be loaded.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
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
                // Opens the system Wi-Fi settings screen through its intent action.
                Intent intent = new Intent(
                        "android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Uses the same offline test as getData (network type 0). Only when online does it
                // show the loading view and reload page 1.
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
                // position indexes dataList. Only the statuses New, Processing and ToVerify open a
                // screen, and any other or empty status does nothing. Each target gets the order
                // id as the orderId extra. After a successful assignment, the assign screen posts
                // refreshDistributeList back to this screen.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    if (!CommonTextUtils.isEmpty(object.getStatus())) {
                        if (object.getStatus().equals("New")) {//分派执行人
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderAssignExecutorActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                        }
                        if (object.getStatus().equals("Processing")) {//处理
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderProcessActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                        }
                        if (object.getStatus().equals("ToVerify")) {//审核
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderVerifyActivity")
                                    .withString("orderId", object.getID())
                                    .navigation();
                        }
                    }
                }
            }
        });

        // Sets the first view before initData runs: the error view when offline, otherwise the
        // loading view, which action0 later replaces. When offline, getData only toasts, so the
        // error view stays.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag holds the current direction. It starts unselected, so the first
     * tap selects it and sends asc, the next tap sends desc, and the taps keep alternating. Until
     * the first tap, sequence is empty. Each tap restarts at page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence="desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence="asc";
        }
        getData();
    }

    /**
     * 布局标题栏
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.distribute_order_title));//标题
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回
        // The calendar icon opens the two-date picker, whose selection sets both dates and reloads
        // page 1.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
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
        // Status choices are the children of the dictionary entry coded DistributeOrderStatus,
        // sorted by Code. If that entry is missing, list and checkPopupWindow stay null and no
        // first request is sent, so the screen keeps the view set in initView.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        } else {
            RealmResults<DataDiscKey> querylist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            // The entries are copied into an ArrayList, which the steps below change by removing
            // one entry and inserting another.
            list = new ArrayList<>(querylist);
            if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    // Drops the entry with this fixed id, so it is not offered as a status filter.
                    if(list.get(i).getId().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")){
                        list.remove(i);
                    }
                }
            }
            // The all-statuses choice goes first with an empty id, which getData then sends as the
            // status when it is picked.
            DataDiscKey all = new DataDiscKey();
            all.setId("");
            all.setName("全部状态");
            list.add(0, all);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    private void getData() {
        // Offline: ends the pull spinner, undoes a load-more increment and warns, and no request
        // is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every request carries all current filters, the page and size as strings and the user
            // id stored in preferences. action0 handles replies posted under the search tag.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            DistributeOrderBiz.getOrdersBySearch(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, the same instance the adapter was given.
        if (realm != null) {
            realm.close();
        }
    }

}
