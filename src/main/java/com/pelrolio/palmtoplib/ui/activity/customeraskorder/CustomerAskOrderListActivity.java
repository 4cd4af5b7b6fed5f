/*
 * Lists inquiry orders page by page, with a keyword search, a status filter, a date range and a
 * date sort. Each filter change, pull-to-refresh, retry or refresh event resets pageNo to 1 and
 * calls getData, while load-more increments pageNo. getData sends the current filter fields as a
 * SearchParam, and the reply arrives later in action0 under the tag
 * "eventTagsGetWaitTodoInquiryOrders". action0 reads the shared pageNo at that moment to decide
 * whether to replace or extend dataList, and it steps pageNo back after a failed load-more.
 * Tapping a row opens the detail screen for that row's order id.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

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
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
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

public class CustomerAskOrderListActivity extends BaseSwipeBackActivity {

    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter and the status lookup in initData
     * both use this instance.
     */
    private Realm realm;

    /**
     * Page that getData requests and that action0 reads again when the reply arrives; 1 means the
     * list is replaced, and anything above 1 means rows are appended.
     */
    private int pageNo = 1;//从第一页开始

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;

    /**
     * These four filter fields start as empty strings and are sent unchanged on every request
     * until a picker or the search button changes them.
     */
    private String startDate = "";//开始日期
    private String endDate = "";//结束日期
    private String status = "";//订单状态
    private String OrderNoOrTitle = "";//关键字

    private CustomerOrderListRecyclerViewAdapter adapter;

    private List<DataDiscKey> list;
    /**
     * reqList holds only the latest page; dataList is the accumulated list that the adapter shows
     * and that item clicks index into.
     */
    private ArrayList<CustomerListOrderObject> reqList, dataList;

    /**
     * Empty until the first date-sort click, after which it alternates between "asc" and "desc".
     */
    private String sequence = "";//排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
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
        //搜索
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new keyword restarts from page 1, while the status, dates and sort keep their
                // current values.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        //订单状态
        View did_status_sort_view = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort_view.findViewById(R.id.facilitieorder_did_status_sort_tv);
        did_status_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status list is passed each time the picker opens, and options1 indexes into
                // it, so index 0 is the "all statuses" entry with an empty id.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
        });

        //日期排序
        View did_sorttime_view = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) did_sorttime_view.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_sorttime_view.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        did_sorttime_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int endYear = calendar.get(Calendar.YEAR);
        // If the current year is Y, the picker offers the years Y-100 through Y+100.
        twoDatePopupWindow.setRange(endYear - 100, endYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date_from, String date_to) {
                LogUtils.i("date", date_from + " " + date_to);
                startDate = date_from;
                endDate = date_to;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the two dates and fetches nothing; the next request then
                // sends them empty.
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
                // If this page fails or the device is offline, action0 or getData decrements
                // pageNo again, so the next load-more asks for the same page.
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
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 counts as offline here and in getData, so no retry request
                // is sent.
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
                // Ignores the click while nothing is loaded; position indexes dataList, which is
                // the list the adapter was given.
                if(dataList == null || (dataList != null && dataList.size() <= 0)) return;
                CustomerListOrderObject model = dataList.get(position);
                ARouter.getInstance().build("/customerask/CustomerAskDetailActivity")
                        .withString("orderId", model.getID()).navigation();
            }
        });
        // Only sets the initial view state; initData sends the first request afterwards.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 日期排序
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) date_sort_textView.setTextColor(0xff47a8ef);

        // The image's selected flag tracks the current order, with selected meaning ascending, so
        // each click flips it; on the first click the flag is not selected, so sequence becomes
        // "asc".
        if (date_sort_imageView.isSelected()) {//asc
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
     * 设置上面title
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.customerask_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerAskOrderListActivity.this.finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Must run after initView, because getData reports through refreshLayout; action0 needs
     * dataList, and the status click needs the checkPopupWindow built here.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");//订单状态;
        if (allStatuses != null && allStatuses.size() > 0) {
            for(int i=0;i < allStatuses.size();i ++){
                // Only statuses whose id equals this fixed id are kept, so if none match, the
                // picker offers just the "all statuses" entry.
                if(allStatuses.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773"))
                    list.add(allStatuses.get(i));
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // Inserted at index 0 in every case, even after the sync toast; choosing it sets status to
        // an empty string.
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        list.add(0,key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoInquiryOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            if (obj.getResult().equalsIgnoreCase("true")) {
                // Page 1 ends the pull-to-refresh and drops the old rows, while later pages end
                // the load-more and keep them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // The data is a JSON object whose "Items" field holds the order array; it is
                // parsed twice, once to test the field and once to read it.
                if (!CommonTextUtils.isEmpty(obj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(obj.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(obj.getData()).getString("Items"),
                            CustomerListOrderObject.class);
                    // An empty first page shows the empty view; an empty later page appends
                    // nothing, so the list stays as it was and the content view is shown.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else if (pageNo == 1) {
                    adapter.setData(dataList);
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more undoes its page increment; a failed page 1 shows the
                // error view only when nothing is listed yet, so existing rows stay visible.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, obj.getMessage());
            }

        }
    };

    private void getData() {
        // Offline, no request is sent and the reply handler does not run, so the refresh or
        // load-more is ended here and a load-more page is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//在完成加载刷新
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading dialog is hidden again in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam param = new SearchParam();
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            param.setEndDate(endDate);
            param.setOrderNoOrTitle(OrderNoOrTitle);//关键词
            param.setRequestPage(String.valueOf(pageNo));
            param.setSequence(sequence);//排序
            // Each request asks for a fixed page size of 20.
            param.setSize(String.valueOf(20));//每页数量
            param.setStartDate(startDate);
            param.setStatusId(status);//状态
            CustomerAskBiz.getWaitTodoInquiryOrders(mActivity, param);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAskList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String obj) {
            // Any event on "refreshAskList" drops the current rows and reloads page 1 with the
            // current filters; the string payload is not used.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which is the same one the adapter was given.
        if (realm != null) {
            realm.close();
        }
    }
}
