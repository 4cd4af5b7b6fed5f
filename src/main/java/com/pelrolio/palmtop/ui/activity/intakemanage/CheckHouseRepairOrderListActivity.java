/*
 * Shows a paged, pull-to-refresh list of check-house repair orders, filtered by a search term, a
 * status taken from the local Realm dictionary, a date range and a date sort order. Every filter
 * change, refresh, load-more and retry first sets pageNo and then calls getData. getData builds a
 * SearchParam from the shared filter fields and hands it to CheckHouseRepairBiz. The reply arrives
 * later on the RxBus tag eventTagsGetCheckHouseRepairOrderList and is handled by action0, which
 * either replaces or extends dataList. onCreate opens the Realm and wires the views, onResume runs
 * initData to load the status dictionary and send the first request, and onDestroy closes the
 * Realm.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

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
import com.pelrolio.palmtop.bean.model.MoveHouseListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.CheckHouseRepairAdapter;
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
 * 验房保修工单
 */
@Route(path = "/intakemanage/CheckHouseRepairOrderListActivity")
public class CheckHouseRepairOrderListActivity extends BaseSwipeBackActivity {
    /**
     * Opened in onCreate and closed in onDestroy; it is shared by the adapter and the status
     * dictionary lookup in initData.
     */
    private Realm realm;
    private View status_sort_parent;
    private CheckPopupWindow checkPopupWindow;
    private TextView status_sort_textView;
    private TextView distributeorder_did_search;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private PullToRefreshLayout refreshLayout;//刷新
    private LoadFrameLayout loadFrameLayout;//加载页面
    private CheckHouseRepairAdapter adapter;//订单列表适配器
    /**
     * 1-based page sent to the server. Every filter change or refresh resets it to 1, load-more
     * increments it, and a failed or offline load-more steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values where an empty string means the filter is unset. getData copies all of them on
     * every call, so a filter stays applied across later pages until it is changed.
     */
    private String startDate = "";
    private String endDate = "";
    private String StatusId ="";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * dataList accumulates every loaded page and is what the adapter and the item click read;
     * reqList holds only the most recently parsed page.
     */
    private ArrayList<MoveHouseListObject> dataList;//订单list
    private ArrayList<MoveHouseListObject> reqList;//订单list
    /**
     * Built by initData from the status dictionary: two fixed ids are removed and an entry with an
     * empty id is put at index 0.
     */
    private List<DataDiscKey> mStatuList ;//状态列表
    /**
     * On success, page 1 closes the refresh indicator and clears dataList, so a refresh replaces
     * the list; later pages close the load-more indicator and append.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")){
                if (pageNo==1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else{
                    refreshLayout.loadmoreFinish(0);
                }
                // The data is parsed only when both Data and its Items field are non-empty.
                // Otherwise the content view is shown and the adapter is left untouched.
                if (!CommonTextUtils.isEmpty(responseObj.getData())&&!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), MoveHouseListObject.class);
                    // The empty view appears only when the first page is empty; an empty later
                    // page keeps the rows already shown.
                    if (reqList.size()==0&&pageNo==1){
                        loadFrameLayout.showEmptyView();
                    }else{
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }

                } else {
                    loadFrameLayout.showContentView();
                }
            }else{
                // A failed load-more undoes its increment so the next pull asks for the same page
                // again. For example, if page 3 fails, pageNo returns to 2 and the next load-more
                // requests 3.
                if (pageNo>1){
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                }else{
                    refreshLayout.refreshFinish(0);
                    // The error view replaces the list only when no rows are displayed, so a
                    // failed refresh keeps the earlier results visible.
                    if (dataList.isEmpty()){
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Triggered by an external NewRepairRefreshList event. It reloads page 1 with the current
     * filters without showing the loading view.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "NewRepairRefreshList")//刷新订单列表
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };


    /**
     * Launches this screen without extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckHouseRepairOrderListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        realm = Realm.getDefaultInstance();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so returning from an order screen rebuilds the lists and
        // reloads page 1.
        initData();
    }

    private void initView() {
        initTitleBar();// 初始化titlebar
        /**
         * recyclerView，适配器
         */
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        // The adapter receives the Realm, so it must not outlive onDestroy.
        adapter = new CheckHouseRepairAdapter(this,realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        /**
         * 搜索框
         */
        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text becomes the search filter; an empty box clears it.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                //获取数据，重置页数
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        /**
         * 排序
         */
        status_sort_parent = (View) findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow and mStatuList are built by initData only when the status
                // dictionary is not empty.
                if (checkPopupWindow == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                // The picker is refilled from mStatuList each time, because initData rebuilds that
                // list on every resume.
                checkPopupWindow.setPicker(mStatuList);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes mStatuList. Index 0 is the entry with the empty id, so
                        // picking it clears the status filter.
                        status_sort_textView.setText(mStatuList.get(options1).getName());
                        StatusId = mStatuList.get(options1).getId();

                        pageNo = 1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });
        date_sort_parent = (View) findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        // The selected state means ascending order; it starts unselected.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                didDateSortClick();
            }
        });
        /**
         * 时间选择器
         */
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int tYear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker spans 100 years on either side of the current year Y, that is Y-100 to Y+100.
        twoDatePopupWindow.setRange(tYear - 100, tYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });


        /**
         * 刷新、上下加载
         */
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {// 设置监听器
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; getData and action0 step it back if the
                // request cannot be made or fails.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {// 加载 ->网络错误、加载中、内容、空提示
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen by its intent action.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Network type 0 is treated as offline throughout this class.
                if (CommonUtils.getNetworkType(mActivity) == 0) {// 无网
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        /**
         * 订单点击事件
         */
        adapter.setOnItemClickLitener(new CheckHouseRepairAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
               // position indexes dataList, the same list handed to the adapter by setData.
               if(dataList !=null && dataList.size() >0 ){
                   MoveHouseListObject object = dataList.get(position);
                   LogUtils.i("id",object.getID());
                  // Only the New and WaitVerify statuses open another screen, each passing the
                  // order id as orderId; tapping an order with any other status does nothing.
                  if(object.getStatus().equals("New")){//待处理
                      ARouter.getInstance().build("/intakemanage/NewRepairOrderDealActivity").withString("orderId", object.getID()).navigation();
                  }else if(object.getStatus().equals("WaitVerify")){//待确认
                      ARouter.getInstance().build("/intakemanage/RepairOrderConfirmActivity").withString("orderId", object.getID()).navigation();
                  }
               }
            }
        });
       //初始页面
        if (CommonUtils.getNetworkType(mActivity) == 0) {// 无网
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间排序点击事件
     */
    private void didDateSortClick() {
        // Toggles the sort on each click: the first click sends asc and the next sends desc. Until
        // the first click, sequence stays empty.
        if (date_sort_textView != null) {
            // An opaque ARGB color marks the date sort as active.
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
        loadFrameLayout.showLoadingView();
        getData();
    }

    /**
     * Builds the title bar: the left area closes the screen and the right icon opens the date
     * range picker.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("验房保修");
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
    /**
     * 获取数据
     */
    private void initData() {
        // Fresh lists are created on each call, so any rows loaded before the screen was paused
        // are dropped.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        // When the CheckroomMaintenanceStatus dictionary is missing or empty, no request is sent.
        // checkPopupWindow is also not created here, which makes the status click show the sync
        // prompt.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CheckroomMaintenanceStatus");
        if (querylist == null || querylist.size() == 0 ) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            mStatuList = new ArrayList<>( querylist);
            if(mStatuList !=null && mStatuList.size() >0 ){
                for(int i = 0; i<mStatuList.size();i++){
                    // Removing an item shifts the next one into index i. The i-- makes the loop
                    // check that index again, so two matching entries in a row are both removed.
                    if(mStatuList.get(i).getId().equalsIgnoreCase("35fe89d8-1817-4e28-98ba-6c0256167d4c") || mStatuList.get(i).getId().equalsIgnoreCase("50ba1d57-6336-465b-a103-2d56e88f5441")){
                        mStatuList.remove(i);
                        // 删除后下一项移到当前位置，需重新检查
                        i--;
                        continue;
                    }
                    // Writes each kept status id and name to standard output.
                    System.out.println(mStatuList.get(i).getId()+"+++++++++++++++"+mStatuList.get(i).getName());
                }
            }
            // A synthetic entry with an empty id, placed first so that selecting it sets StatusId
            // to empty.
            DataDiscKey all = new DataDiscKey();
            all.setId("");
            all.setName("全部状态");
            mStatuList.add(0, all);
            // A new popup is created each time the dictionary loads.
            checkPopupWindow = new CheckPopupWindow(mActivity);

            loadFrameLayout.showLoadingView();
            getData();
        }
    }

    private void getData() {
        // When offline, no request is sent and action0 never runs, so the indicator closing and
        // the page step-back have to happen here.
        if (CommonUtils.getNetworkType(CheckHouseRepairOrderListActivity.this) == 0) {// 无网络
            // Offline, no request is sent and only the matching indicator is closed (a load-more
            // steps pageNo back).
            if (pageNo>1){
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            }else{
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(CheckHouseRepairOrderListActivity.this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            // The user id is read from the preferences entry userId, and the page number and page
            // size are sent as strings.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(StatusId);
            // The loading dialog shown here is hidden at the start of action0.
            LoadingUtils.showLoading(mActivity);
            CheckHouseRepairBiz.getCheckHouseRepairOrderList(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed last, so nothing that uses the Realm runs after this point.
        realm.close();
    }
}
