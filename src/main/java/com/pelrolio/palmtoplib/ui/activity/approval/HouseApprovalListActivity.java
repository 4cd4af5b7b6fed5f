/*
 * Shows a paged, filterable list of property approval items and opens a detail route when one is
 * tapped. Search text, a status picker fed from Realm dictionary entries, a date-range popup and a
 * date sort toggle each store a filter field, reset pageNo to 1 and call getData. getData packs
 * those fields into a SearchParam and passes it to ApprovalBiz. Replies are handled in the
 * RxBus-subscribed action0 field, which either replaces or extends dataList depending on pageNo.
 * The Realm instance opened in onCreate is shared with the adapter and the dictionary queries, and
 * is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.approval;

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
import com.alibaba.fastjson.JSONObject;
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
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.HouseApprovalRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * Description:房产审批
 */

public class HouseApprovalListActivity  extends BaseSwipeBackActivity {
    /**
     * Built with the activity's Realm, so it must be created after onCreate has opened it.
     */
    private HouseApprovalRecyclerViewAdapter adapter;
    /**
     * Holds every page loaded so far; the item click listener indexes into it, so it must stay the
     * same list given to the adapter.
     */
    private ArrayList<QualityListObject> dataList;
    /**
     * Page numbers start at 1: every filter change and pull-to-refresh resets it to 1, and
     * load-more increments it before requesting. A failed or offline load-more steps it back so
     * the next attempt asks for the same page.
     */
    private int pageNo=1;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Set together by the date popup and cleared together by its clear callback; sent as-is in
     * every request.
     */
    private String startDate="";
    private String endDate="";
    private String status="";
    /**
     * Trimmed text from the search box, applied only when the search button is pressed.
     */
    private String OrderNoOrTitle="";
    /**
     * Stays empty until the first sort click, then alternates between "asc" and "desc".
     */
    private String sequence="";
    /**
     * Status options for the picker; stays null when initData finds no ApprovalState dictionary
     * entry.
     */
    private List<DataDiscKey> list;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private Realm realm;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Holds only the most recently parsed page, which is then appended to dataList.
     */
    private ArrayList<QualityListObject> reqList;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,HouseApprovalListActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_distribute_order);
        // Opened before initView and initData because both the adapter and the dictionary queries
        // use it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout= (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new HouseApprovalRecyclerViewAdapter(this,realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        //搜索
        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        distributeorder_search_edt.setHint("请输入创建人/单号/修改说明进行查询");
        findViewById(R.id.distributeorder_did_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        //状态
        View did_status_sort = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView= (TextView) did_status_sort.findViewById(R.id.distributeorder_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both fields are assigned only when initData finds the dictionary entry, so
                // without synced dictionary data the user gets a sync prompt instead of the
                // picker.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // A fresh listener is attached on each open, so it always reads the current
                    // list.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, where index 0 is the added "全部状态" entry whose
                            // id is an empty string.
                            status_sort_textView.setText(list.get(options1).getName());
                            status=list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });

                }else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });
        //时间
        View did_sorttime = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView= (TextView) did_sorttime.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView= (ImageView) did_sorttime.findViewById(R.id.distributeorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //选择时间弹出器
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置时间的起始和结束
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        // Allows a span of 200 years centred on the current year, for example Y-100 to Y+100 when
        // the year is Y.
        twoDatePopupWindow.setRange(yearNow - 100, yearNow + 100);
        //设置循环滚动
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                //刷新数据
                LogUtils.i("date",startTime+" "+endTime);
                startDate=startTime;
                endDate=endTime;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Only the fields are reset here, with no reload; the dates drop out of the next
                // request, whatever triggers it.
                startDate="";
                endDate="";
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo=1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The request for the next page goes out with the filters unchanged, and the reply
                // is appended.
                pageNo++;
                getData();
            }
        });

        //重新加载
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            /** 设置成空页面 */
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo=1;
                getData();
            }

            /** 设置成错误页面，点击设置网络 */
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen through its action string.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            /** 设置成错误页面，点击重新加载 */
            public void errorReloadClick() {
                // A network type of 0 is handled as no connection, the same test getData uses.
                if(CommonUtils.getNetworkType(mActivity)==0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo=1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new HouseApprovalRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter was given dataList itself, so the tapped position maps straight to
                // the same element.
                if (dataList != null && dataList.size()>0) {
                    QualityListObject bean = dataList.get(position);
                    LogUtils.i("id",bean.getID());
                    // Navigates by route path and passes the item's ID, order type and status as
                    // string extras.
                    ARouter.getInstance().build("/approval/HouseApprovalDealActivity")
                            .withString("orderId", bean.getID())
                            .withString("orderType",  bean.getOrderType())
                            .withString("status", bean.getStatus())
                            .navigation();
                }
            }
        });
        //根据网络状态显示错误页或加载页
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }
    //点击排序
    private void didDateSortClick(){
        if (date_sort_textView != null) {
            // ARGB colour literal; the label keeps this colour once any sort has been chosen.
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        // The image's selected state records the current direction. It starts unselected, so the
        // first click switches to ascending (selected = true) and the second switches back to
        // descending.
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
        TitleBarHolder titleHolder = new TitleBarHolder(mActivity);
        titleHolder.mTitle.setText("房产审批");
        titleHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Finds the parent dictionary row by its Code; the status options are the rows whose
        // ParentId matches its id.
        DataDiscKey data_items_state= realm.where(DataDiscKey.class).equalTo("Code","ApprovalState").findFirst();
        if (data_items_state==null){
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        // Sorting by Code fixes the order in which the options appear in the picker.
        RealmResults<DataDiscKey> allRealmResults_state = realm.where(DataDiscKey.class).equalTo("ParentId", data_items_state.getId()).findAll().sort("Code");
        list = new ArrayList<>(allRealmResults_state);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Leaves out the entry with this fixed id, so it is not offered as an option.
                if(list.get(i).getId().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")){
                    list.remove(i);
                }
            }
        }

        // The synthetic first option has an empty id, so choosing it sets status to an empty
        // string.
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setId("");
        dataDiscKey.setName("全部状态");
        list.add(0, dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request is made only on this path, after the dictionary lookup has succeeded.
        getData();
    }
    private void getData() {
        // With no network this stops the matching spinner (a load-more steps pageNo back) and
        // returns before the loading dialog appears, so no response will arrive to hide it.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo>1){
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            }else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The dialog shown here is hidden in action0 once the reply arrives.
        LoadingUtils.showLoading(mActivity);
        SearchParam model = new SearchParam();
        model.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        model.setEndDate(endDate);
        model.setOrderNoOrTitle(OrderNoOrTitle);
        // Page and page size are sent as strings, and the page size is fixed at 20.
        model.setRequestPage(pageNo+"");
        model.setSequence(sequence);
        model.setSize(20+"");
        model.setStartDate(startDate);
        model.setStatusId(status);
        ApprovalBiz.getHouseInfoApprovalList(mActivity,model);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetHouseInfoApprovalList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hidden before the result is checked, so the dialog closes on both failure and
            // success.
            LoadingUtils.hidengLoading();
            // The result flag is compared as the string "true".
            if (!response.getResult().equals("true")) {
                // 请求失败，界面恢复
                if (pageNo>1){
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                }else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()){
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, response.getMessage());
            } else {
                // A page-1 reply replaces the accumulated rows; any later page is appended.
                if (pageNo==1){
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                }else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (response.getData()!=null){
                    JSONObject jsonObject = JSON.parseObject(response.getData());
                    // The payload is a JSON object whose "Items" array is parsed into list rows.
                    reqList = (ArrayList<QualityListObject>)JSON.parseArray(jsonObject.getString("Items"),QualityListObject.class);
                    // An empty first page shows the empty view. An empty later page appends
                    // nothing and keeps the content view.
                    if (reqList.size()==0&&pageNo==1){
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The whole accumulated list is passed in, not just the new page.
                        adapter.setData(dataList);
                    }
                }else{
                    loadFrameLayout.showContentView();
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(realm!=null){
            // Closes the instance opened in onCreate that the adapter also used.
            realm.close();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetHouseInfoApprovalList_refresh")
    public Action1 action1 = new Action1<String>() {
        @Override
        public void call(String orderId) {
            pageNo = 1;
            getData();
        }
    };

}
