/*
 * Shows a paged list of a user's recent repair orders, with filters for keyword, status, date
 * range and date order. Every filter action, pull to refresh and reload stores its value in a
 * field, sets pageNo to 1 and calls getData. Load-more raises pageNo before calling getData.
 * getData only sends the request. Results are handled in action0, which the RxBus annotation
 * subscribes to its tag. action0 replaces the list on page 1, appends on later pages, and lowers
 * pageNo again when a request fails. One Realm instance is opened in onCreate, shared with the
 * adapter and the status lookup, and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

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
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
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
 * 新建报事报修 -- 近期报事报修单
 */
public class CustomerRepairOrderListHistoryActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * Status options for the status popup; initData fills it, with an empty-id "all statuses"
     * entry always at index 0.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private TextView date_sort_textView;
    private TextView status_sort_textView;

    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;


    /**
     * Holds only the most recent page parsed in action0; it is replaced on each response, never
     * appended to.
     */
    private  ArrayList<CustomerListOrderObject> reqList;  //返回的数据
    /**
     * Accumulates every page loaded so far; it is the list handed to the adapter and indexed by
     * item clicks, so it must stay aligned with what is displayed.
     */
    private  ArrayList<CustomerListOrderObject> dataList;  //列表使用

    /**
     * Must be opened before initView, because the adapter is built with it, and must stay open
     * until onDestroy.
     */
    private Realm realm;
    // 搜索，以下是需要传入的参数
    private int pageNo = 1;
    /**
     * These filter values are sent unchanged with every request; each is empty until the user sets
     * it, and the all-statuses entry and the date popup's clear put status and dates back to
     * empty.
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

        realm = Realm.getDefaultInstance();

        // initView must run first: initData ends with getData, whose response handler uses the
        // adapter and refreshLayout created here.
        initView();
        initData();
    }


    private void initView() {

        initTitleBar();  //初始化相关顶部标题

        PullableRecyclerView facilitieorder_recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(this,realm,"");
        facilitieorder_recyclerView.setLayoutManager(new LinearLayoutManager(facilitieorder_recyclerView.getContext()));
        facilitieorder_recyclerView.setAdapter(adapter);

        //搜索按钮
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView didSearch = (TextView) findViewById(R.id.facilitieorder_did_search);
        didSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new keyword starts again from page 1, so action0 clears the old rows instead
                // of appending to them.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        // 状态排序
        View statusSort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) statusSort.findViewById(R.id.facilitieorder_did_status_sort_tv);
        statusSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The picker and listener are set again on every click, so the popup always shows
                // the current list, built once in initData.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // option1 indexes list directly, so choosing index 0 sends an empty
                        // statusId along with the "all statuses" label.
                        status_sort_textView.setText(list.get(option1).getName());
                        status = list.get(option1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });


        // 时间排序
        View timeSortView = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) timeSortView.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) timeSortView.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // Starting unselected means the first click takes the else branch in didDateSortClick and
        // requests ascending order.
        date_sort_imageView.setSelected(false);
        timeSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Allows the year Y-100 to Y+100 around the current year Y; cyclic makes the wheel wrap at
        // both ends.
        twoDatePopupWindow.setRange(year - 100, year + 100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                startDate = date1;
                endDate = date2;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the two dates without calling getData, so the shown rows
                // still reflect the old range until the next fetch.
                startDate = "";
                endDate = "";
            }
        });

        // 下拉刷新上拉加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; for example, showing pages 1 to 3 and
                // pulling up asks for page 4, and if that is offline or fails, pageNo drops back
                // to 3.
                pageNo = pageNo + 1;
                getData();
            }
        });

        // 加载状态
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView(); //点击空白区域，重新加载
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
                // The network type is checked here so that a reload is not attempted while
                // offline; the user stays on the error view with a toast.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                    return;
                }
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }
        });

        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos comes from the adapter, which was given dataList, so the same index picks
                // the tapped order; its ID is passed as orderId to the routed detail screen.
                if(dataList!=null && dataList.size()>0){
                    CustomerListOrderObject item=dataList.get(pos);
                    if(item!=null){
                        ARouter.getInstance()
                                .build("/customerrepair/CustomerRepairHistoryActivity")
                                .withString("orderId", item.getID())
                                .navigation();
                    }
                }
            }
        });


        //断网时显示错误页
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            // This sets the view state before the first fetch; when offline, getData then only
            // stops the refresh spinner and shows a toast.
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间按钮点击事件
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The selected state of the icon records the current direction, so each click flips it:
        // unselected goes to ascending and selected, and selected goes to descending and
        // unselected.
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
        // Both branches reset pageNo to 1 first, so the re-sorted result replaces the list instead
        // of being appended to it.
        getData();
    }


    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.customerrepair_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // twoDatePopupWindow is read when the click happens, so it does not matter that
                // initView creates it after this listener is registered.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        // 初始化列表
        reqList = new ArrayList<>();
        // These lists are created before getData runs, so action0 can clear and append to them.
        dataList = new ArrayList<>();


        list = new ArrayList<>();
        // 读取
        List<DataDiscKey> orderStatusList =  CcpgRealmUtil.getOrderStatusList(realm,"CRMOrderStatus");
        if(orderStatusList!=null && orderStatusList.size()>0){
            // Only entries whose id matches one of the seven fixed ids are kept, compared without
            // regard to case. They keep the order they have in orderStatusList, not the order of
            // the checks.
            for(int i=0;i<orderStatusList.size();i++){
                // 只保留以下状态
                if(orderStatusList.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")){
                    list.add(orderStatusList.get(i));
                }
                if(orderStatusList.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")){
                    list.add(orderStatusList.get(i));
                }
            }
        }else{
            // With no stored statuses, list ends up holding only the all-statuses entry added
            // below.
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }

        DataDiscKey temp=new DataDiscKey();
        temp.setId("");
        temp.setName("全部状态");
        // Inserted at index 0 after filtering, so it is always the first option; its empty id
        // removes the status filter.
        list.add(0,temp);

        // Created here instead of in initView; the status click handler relies on it existing
        // before the user can tap.
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // The first load uses the default state: page 1, no keyword, no dates, no status and no
        // sequence.
        getData();
    }

    private void getData() {
        // When offline, no request is sent. A raised pageNo is lowered again and the matching
        // spinner is stopped.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        // The loading indicator is hidden only in action0, once a response arrives.
        LoadingUtils.showLoading(mActivity);
        SearchParam params = new SearchParam();
        params.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        params.setEndDate(endDate); //	结束时间
        params.setOrderNoOrTitle(OrderNoOrTitle);//订单号或主题
        params.setRequestPage(String.valueOf(pageNo)); //页面
        params.setSequence(sequence); //排序方式
        // Page size is fixed at 20 rows and sent as a string, like the page number.
        params.setSize(String.valueOf(20)); //大小
        params.setStartDate(startDate); //开始时间
        params.setStatusId(status); //状态id
        // The call returns without a result; the response is expected on the
        // eventTagsGetHistoryRepairOrder tag and handled on the main thread by action0.
        CustomerRepairBiz.getHistoryRepairOrder(mActivity, params);
    }


    /**
     * Handles the reply to getData. pageNo, as it stood when the request was sent, decides whether
     * to finish the refresh or the load-more spinner and whether rows are replaced or appended.
     */
    @Subscriber(tag = "eventTagsGetHistoryRepairOrder", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject baseResponseObject) {
            LoadingUtils.hidengLoading();
            // Success is decided by comparing the result to the string "true"; any other value
            // takes the failure branch.
            if (baseResponseObject.getResult().equals("true")) {

                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // On page 1 the old rows are removed and the adapter is given the emptied list
                    // before the new items are appended.
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (!CommonTextUtils.isEmpty(baseResponseObject.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(baseResponseObject.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(baseResponseObject.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty Items array shows the empty view only on page 1; an empty later
                    // page appends nothing and keeps the rows already loaded.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    // A missing data body or Items value still shows the content view, not the
                    // empty view.
                    loadFrameLayout.showContentView();
                }
            } else {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                loadFrameLayout.showContentView();
                // Undoes the increment from onLoadMore, so the next pull asks for the same failed
                // page again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                YSToast.showToast(mActivity, baseResponseObject.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, so the adapter must not use realm after this point.
        realm.close();
    }


}
