/*
 * Shows an owner's work orders in a pull-to-refresh list, filtered by order type, keyword and date
 * range and sorted by date. Each filter, sort and refresh control updates fields, sets pageNo as
 * needed and calls getData. getData builds one search parameter from those fields and hands it to
 * OwnerQueryBiz.getOwnerOrders. Responses come back through the action0 subscriber, which replaces
 * dataList on page 1 and appends to it on later pages before passing it to the adapter. The type
 * list must be built before the views, because initView reads its first entry.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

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

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerWorkOrderRVAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerSearchParam;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerWorkOrderObject;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

public class OwnerWorkOrderActivity extends BaseSwipeBackActivity {

    private static final String TAG = "testDATA";
    private PullToRefreshLayout    refreshLayout;
    private LoadFrameLayout        loadFrameLayout;
    private OwnerWorkOrderRVAdapter adapter;
    /**
     * reqList holds only the items parsed from the latest response, while dataList accumulates
     * every page shown and is what the adapter receives.
     */
    private ArrayList<OwnerWorkOrderObject> reqList;
    private ArrayList<OwnerWorkOrderObject> dataList;

    private TwoDatePopupWindow twoDatePopupWindow;
    private ArrayList<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;


    private Realm realm;
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Starts as "asc"; didDateSortClick switches it between "asc" and "desc", and getData sends it
     * as the sort direction.
     */
    private String sequence = "asc";
    /**
     * Page number of the next request, starting at 1 with 20 items per page; filter changes reset
     * it to 1 and load-more raises it by one.
     */
    private int pageNo = 1;  // 页码

    /**
     * Sent as the order type and computed as the chosen entry's id plus one, so id "0" gives 1 and
     * id "9" gives 10.
     */
    private int orderType;
    /**
     * These stay empty strings when the launching intent lacks "ownerId" or "projectId", and are
     * sent as held.
     */
    private String mOwnerId = "";
    private String mProjectId = "";


    /**
     * Receives on the main thread the responses posted under the owner-orders tag. For a "true"
     * result on page 1 it ends the pull-to-refresh and clears dataList, so the new page replaces
     * the old list; on any later page it ends load-more and appends instead.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetOwnerOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                if (pageNo==1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();   //清空
                } else
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // The page is read from the "Items" field of the data JSON; when data or Items is
                // empty, the list already shown is kept and the content view is revealed.
                if (!CommonTextUtils.isEmpty(responseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    reqList = (ArrayList<OwnerWorkOrderObject>) JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), OwnerWorkOrderObject.class);
                    // Only an empty first page shows the empty view; an empty later page adds
                    // nothing, so page 3 returning 0 items keeps the 40 items from pages 1 and 2.
                    if(reqList.size()==0 && pageNo==1){
                        loadFrameLayout.showEmptyView();
                    }else{
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. The guard keeps pageNo at 1 or more. The pull indicator is finished
                // and a failed first load replaces the loading view.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                // The server message is shown for every failed result, whichever page failed.
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_workorder);
        // Opened here and closed in onDestroy, so the two calls stay paired.
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("ownerId")) {
            mOwnerId = getIntent().getStringExtra("ownerId");
        }
        if (getIntent().hasExtra("projectId")) {
            mProjectId = getIntent().getStringExtra("projectId");
        }
        // Must run before initView, which reads list.get(0) to label the type filter and set the
        // first orderType.
        initCheckPopupWindowData();
        initView();
        // Runs last because getData's no-network path calls refreshLayout, which initView assigns.
        initData();
    }
    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout=(PullToRefreshLayout)findViewById(R.id.quality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.quality_loadFrameLayout);

        adapter = new OwnerWorkOrderRVAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//默认的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        /*搜索edittext*/
        final EditText search_edt = (EditText) findViewById(R.id.quality_search_edt);
        TextView textView = (TextView) findViewById(R.id.quality_did_search);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text becomes the order-number-or-title filter; searching restarts at
                // page 1 without switching to the loading view.
                OrderNoOrTitle = search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });


        /*工单类型筛选*/
        View status_sort = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = (TextView) status_sort.findViewById(R.id.quality_did_status_sort_tv);
        /*默认选中第一项*/
        status_sort_textView.setText(list.get(0).getName());
        // The default entry has id "0", so orderType starts at 1 before any pick.
        orderType=(Integer.parseInt(list.get(0).getId())+1);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (list != null && list.size() > 0) { //创建并显示窗口
                    // A new popup is created on every tap and given the full type list.
                    checkPopupWindow = new CheckPopupWindow(mActivity);
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            // Picking the entry with id "4" sets status to "4" and orderType to 5,
                            // then reloads from page 1 behind the loading view.
                            status=list.get(options1).getId();
                            orderType=(Integer.parseInt(status)+1);
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();

                        }
                    });
                }
            }
        });

        /*按日期排序--降序？升序？*/
        View listViewItem = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = (TextView) listViewItem.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView=(ImageView) listViewItem.findViewById(R.id.quality_did_sorttime_iv);
        // Starting unselected means the first tap in didDateSortClick takes its else branch.
        date_sort_imageView.setSelected(false);
        listViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick(); /*选择倒序？正序？*/
            }
        });



        /*初始化时间选择器*/
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        // For current year Y the picker spans Y-100 to Y+100, and setCyclic lets the wheels wrap
        // around.
        twoDatePopupWindow.setRange(thisYear - 100, thisYear+100);
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                // Both bounds are stored as given and sent as the date filter; choosing them
                // restarts at page 1.
                startDate = startTime;
                endDate = endTime;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
                LogUtils.i("date", startTime + " " + endTime);

            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });



        /*下拉刷新&加载选择*/
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request; if getData finds no network or action0 gets a failed
                // result, pageNo is stepped back.
                pageNo++;
                getData();
            }
        });


        /*空页面显示刷新选择*/
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void errorSettingClick() { /*wifi设置*/
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Retrying without a network only shows a toast and leaves the error view in
                // place.
                int netType = CommonUtils.getNetworkType(mActivity);
                if (netType == CommonUtils.NETWORK_NONE)
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                else {
                    pageNo = 1;
                    loadFrameLayout.showLoadingView();
                    getData();
                }
            }
        });

        // The first view state follows connectivity; with no network the error view stays, since
        // the getData call in initData returns early.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else
            loadFrameLayout.showLoadingView();

    }


    /**
     * Sends the current filters, page and sort order. Without a network it stops the refresh or
     * load-more spinner, undoes a load-more step, shows a toast and returns without a request.
     */
    private void getData() {
        int netType = CommonUtils.getNetworkType(this);
        if (netType == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // Each field goes out as currently held, so unset dates and keyword are sent as empty
        // strings; the page size is fixed at 20.
        OwnerSearchParam searchParam = new OwnerSearchParam();
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setOrderType(orderType);
        searchParam.setOwnerId(mOwnerId);
        searchParam.setProjectId(mProjectId);
        searchParam.setRequestPage(pageNo);
        searchParam.setSequence(sequence);
        searchParam.setSize(20);
        searchParam.setStartDate(startDate);
        OwnerQueryBiz.getOwnerOrders(mActivity,searchParam);
    }


    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView ;
    /**
     * Toggles the sort direction on each tap and reloads from page 1 behind the loading view. From
     * the unselected start, the first tap shows the ascending icon and keeps "asc", the second
     * shows the descending icon and sends "desc", and so on. The label turns a fixed blue on every
     * tap.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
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


    private void initData() {
        reqList=new ArrayList<>();
        dataList=new ArrayList<>();
        getData();
    }

    /**
     * 初始化下拉选择弹窗数据
     */
    private void initCheckPopupWindowData() {
        // Builds ten type entries with ids "0" to "9" added in that order, so an entry's position
        // equals the number in its id.
        list = new ArrayList<>();
        DataDiscKey dataDiscKey=new DataDiscKey();
        dataDiscKey.setName("装修申报");
        dataDiscKey.setId("0");
        DataDiscKey dataDiscKey1=new DataDiscKey();
        dataDiscKey1.setName("装修验收");
        dataDiscKey1.setId("1");
        DataDiscKey dataDiscKey2=new DataDiscKey();
        dataDiscKey2.setName("动火申报");
        dataDiscKey2.setId("2");
        DataDiscKey dataDiscKey3=new DataDiscKey();
        dataDiscKey3.setName("顾客投诉");
        dataDiscKey3.setId("3");
        DataDiscKey dataDiscKey4=new DataDiscKey();
        dataDiscKey4.setName("顾客问询");
        dataDiscKey4.setId("4");
        DataDiscKey dataDiscKey5=new DataDiscKey();
        dataDiscKey5.setName("顾客报修");
        dataDiscKey5.setId("5");
        DataDiscKey dataDiscKey6=new DataDiscKey();
        dataDiscKey6.setName("入住管理");
        dataDiscKey6.setId("6");
        DataDiscKey dataDiscKey7=new DataDiscKey();
        dataDiscKey7.setName("物品搬出");
        dataDiscKey7.setId("7");
        DataDiscKey dataDiscKey8=new DataDiscKey();
        dataDiscKey8.setName("搬家登记");
        dataDiscKey8.setId("8");
        DataDiscKey dataDiscKey9=new DataDiscKey();
        dataDiscKey9.setName("访客放行");
        dataDiscKey9.setId("9");
        list.add(0, dataDiscKey);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        realm.close();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.owner_work_order));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // twoDatePopupWindow is created in initView after initTitleBar returns, but it is
                // only read on a tap, by which time it exists.
                twoDatePopupWindow.showAtLocation(v,Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
