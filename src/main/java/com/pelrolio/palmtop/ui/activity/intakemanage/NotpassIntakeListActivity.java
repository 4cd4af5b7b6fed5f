/*
 * Shows a paged list of orders from IntakeBiz.checkRoomUserOrderNotPass, with pull-to-refresh,
 * load-more, a status filter, a date range filter and an ascending or descending date sort. Every
 * filter change, refresh, load-more or retry first updates the shared fields pageNo, status,
 * startDate, endDate and sequence, then calls getData, which builds one request from them. The
 * reply comes back separately on an RxBus tag to action0 on the main thread. action0 replaces the
 * list for page 1, appends for later pages, and steps pageNo back when a request fails. Tapping an
 * item opens the detail screen for that order's ID. The Realm opened in onCreate is closed in
 * onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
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
import com.pelrolio.palmtop.biz.IntakeBiz;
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

@Route(path = "/intakemanage/NotpassIntakeListActivity")
public class NotpassIntakeListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout; // 刷新视图
    private LoadFrameLayout loadFrameLayout; // 加载框架
    /**
     * reqList holds only the most recently parsed page; dataList collects every page shown so far
     * and is the list handed to the adapter.
     */
    private ArrayList<CustomerListOrderObject> reqList;  //返回数据
    private ArrayList<CustomerListOrderObject> dataList; //数据集合
    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * One-based page number. A value of 1 means the next reply replaces the list, and anything
     * higher means it is appended. Load-more raises it before the request, and a failed or offline
     * request lowers it again.
     */
    private int pageNo = 1; // 起始页面
    private int pageSize = 20; // 分页大小
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * The empty strings for startDate, endDate, status and sequence mean no filter or no sort
     * order, and they are sent to the server as they are.
     */
    private String startDate = ""; //开始时间
    private String endDate = ""; //结束时间
    private String status = ""; //状态
    /**
     * Stays empty until the date sort is tapped for the first time, and then switches between
     * "asc" and "desc" on each tap.
     */
    private String sequence = "";
    /**
     * The status choices. Index 0 is always the "全部状态" entry with an empty id, which initData
     * inserts.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notpass_intake);
        // Realm has to be open before initView, because the adapter is built with it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.notpassorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.notpassorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.notpassorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        status_sort_parent = findViewById(R.id.notpassorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.notpassorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置状态选择
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The select listener is set again on every open. options1 indexes list, so
                // choosing 0 clears the status filter by setting status to an empty id.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        // A new filter starts again from page 1 so that the reply replaces the
                        // list instead of adding to it.
                        pageNo = 1;
                        getData();
                    }
                });

            }
        });
        date_sort_parent = findViewById(R.id.notpassorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.notpassorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.notpassorder_did_sorttime_iv);
        // Unselected means the next tap sorts ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Lets the picker span 100 years either side of the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);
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

            // Clearing resets the range but does not query again, so the list keeps the old
            // results until the next request.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载更多
                pageNo++;
                getData();
            }
        });


        // The empty-view tap and the reload tap both restart from page 1 and show the loading view
        // while the reply is pending.
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {

            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection. In that case only a toast is
                // shown and the error view stays up.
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
                // position indexes dataList, the same list the adapter was given through setData.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    ARouter.getInstance().build("/intakemanage/NotpassIntakeDetailActivity")
                            .withString("orderId", object.getID()).navigation();
                }
            }
        });


        // Sets the frame's state before the first reply arrives. initData still calls getData
        // afterwards, which only shows a toast when offline.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    /**
     * Switches the date sort and queries again from page 1. The first tap finds the icon
     * unselected, so it picks "asc" and marks the icon selected; the second tap picks "desc" and
     * unmarks it. The label is given a fixed highlight color on every tap.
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
        // 设置title名称
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.check_the_room));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	    // The calendar icon on the right of the title bar opens the date range popup.
	    mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Status choices come from Realm under the key "CheckRoomUserOrderStatus". If there are
        // none, a sync prompt is shown and list ends up with only the all-status entry.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm,"CheckRoomUserOrderStatus");
        if(querylist!=null && querylist.size()>0){
            for (int i = 0;i<querylist.size();i++){
                list.add(querylist.get(i));
            }
        }else{
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }

        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Placed at index 0 so the first choice matches the empty status that the first query
        // uses.
        list.add(0,all);

        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First load: page 1 with no status, date or sort filter.
        getData();//进入才显示数据
    }



    /**
     * Every query rebuilds SearchParam from the current fields, so status, date range, sort order
     * and page always travel together. When offline it only stops the matching spinner (stepping a
     * load-more's page back) and shows a toast.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            // Offline with pageNo above 1 means a load-more was running, so that spinner is
            // stopped and the page is stepped back. Otherwise the refresh spinner is stopped.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo = pageNo - 1;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading dialog is hidden in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            IntakeBiz.checkRoomUserOrderNotPass(mActivity, searchParam);

        }
    }


    /**
     * Decides between replacing and appending by reading pageNo when the reply arrives, not when
     * the request was sent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCheckRoomUserOrderNotPass")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    // The list is cleared and pushed to the adapter before parsing, so a page-1
                    // reply with no Items leaves an empty list on screen.
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // Data must be a JSON object with a non-empty "Items" field. Otherwise nothing is
                // appended (a page-1 reply has already emptied the list on screen).
                if (CommonTextUtils.isEmpty(responseObj.getData()) == false && CommonTextUtils.isEmpty(JSON
                        .parseObject(responseObj.getData())
                        .getString("Items")) == false) {

                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON
                            .parseObject(responseObj.getData())
                            .getString("Items"), CustomerListOrderObject.class);
                    // For example, page 1 with 0 items shows the empty view. Page 3 with 0 items
                    // shows the content view and adds nothing.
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
                // Same rollback as the offline path: a failed load-more of page 3 sets pageNo back
                // to 2. On page 1 the error view replaces the screen only if nothing is shown yet.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo = pageNo - 1;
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that onCreate opened and that the adapter was given.
        if (realm != null) {
            realm.close();
        }
    }
}
