/*
 * Shows a paged list of customer complaint orders that can be filtered by search text, status and
 * date range, and sorted by date. Each filter control stores its value in a field, resets pageNo
 * to 1 and calls getData. getData builds a SearchParam from all of those fields and sends the
 * request through CustomerComplainBiz. The response arrives later through the RxBus subscriber
 * action0 on the main thread, which either replaces or appends to dataList depending on pageNo. A
 * Realm opened in onCreate supplies the status choices and is handed to the adapter; it is closed
 * in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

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
 * The filter fields keep their last value between requests, so a search text, a status pick, a
 * date range and a sort direction all combine in the next getData call until one of them is
 * changed.
 */
public class CustomerComplainOrderListActivity extends BaseSwipeBackActivity {

    /**
     * reqList holds only the page most recently parsed in action0. dataList accumulates every page
     * shown, and it is the list that both the adapter and the item click handler read.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;

    private CustomerOrderListRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * One-based number of the page to request next. Every filter change and refresh resets it to
     * 1, and load-more increments it. When a load-more fails it is stepped back, so retrying asks
     * for the same page again.
     */
    private int pageNo = 1;
    private Realm realm;
    /**
     * Status choices for the popup. Index 0 is always the "all statuses" entry with an empty id,
     * which initData inserts after filtering.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * An empty string means no filter for that field; the empty value is passed into SearchParam
     * unchanged.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the date sort header is first tapped; after that it holds "asc" or "desc".
     */
    private String sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // The Realm must be open before initView and initData, because the adapter constructor
        // takes it and the status list is read from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(CustomerComplainOrderListActivity.this, realm, "");


        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);


        /**搜索*/
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView textView_planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);

        textView_planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点搜索
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        /**状态排序*/
        View didStatusView = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) didStatusView.findViewById(R.id.facilitieorder_did_status_sort_tv);
        didStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is filled from list and a fresh listener is set on each tap. options1
                // indexes into list, so picking index 0 sets status to "" and requests all
                // statuses.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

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


        /**时间排序*/
        View didDateSortView = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) didDateSortView.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) didDateSortView.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        didDateSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // The popup is created here but opened from the title bar's right image. That click
        // handler only reads the field when tapped, so it is fine that initTitleBar runs earlier.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // 设置年份
        Calendar calendar = Calendar.getInstance();
        int rangeYear = calendar.get(Calendar.YEAR);
        // Allows picking any year from 100 years before to 100 years after the current year.
        twoDatePopupWindow.setRange(rangeYear - 100, rangeYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDateString, String endDateString) {
                LogUtils.i("date", startDateString + " " + endDateString);

                startDate = startDateString;
                endDate = endDateString;

                pageNo = 1;
                getData();
            }

            // Clearing only empties the fields without sending a request; the removed range takes
            // effect on the next request from any control.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        /**刷新和加载更多*/
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the following page; action0 appends it to dataList instead of replacing
                // the list.
                pageNo++;
                getData();
            }
        });

        /**空页面,错误页面 重新刷新*/
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen through its intent action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection, here and in the other checks.
                if (CommonUtils.getNetworkType(CustomerComplainOrderListActivity.this.mActivity) == 0) {
                    //没网
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        /********************RecyclerView点击事件*******************/
        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes dataList, the same list given to the adapter in action0.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject data = dataList.get(position);
                    // Routing by status: Accepted and New open the received screen, and Assigned
                    // opens the processing screen. LevelUp opens received if IsNeedAssign equals
                    // "true" ignoring case, and processing otherwise. Any other status does
                    // nothing.
                    if ("Accepted".equals(data.getStatus())) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity").withString("orderId", data.getID()).navigation();
                    } else if ("Assigned".equals(data.getStatus())) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity").withString("orderId", data.getID()).navigation();

                    } else if ("New".equals(data.getStatus())) {
                        //新建
                        ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity").withString("orderId", data.getID()).navigation();
                    } else if ("LevelUp".equals(data.getStatus())) {
                        //升级

                        if ("true".equalsIgnoreCase(data.getIsNeedAssign())) {
                            //需要分配
                            ARouter.getInstance().build("/customercomplain/CustomerComplainReceivedActivity").withString("orderId", data.getID()).navigation();

                        } else {
                            //不需要分配
                            ARouter.getInstance().build("/customercomplain/CustomerComplainProcessingActivity").withString("orderId", data.getID()).navigation();
                        }

                    }
                }

            }
        });

        /**********************无网络 加载中******************/
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag records the current direction; selected means ascending. It starts
     * unselected, so the first tap sends "asc", the second "desc", and so on alternately. Each tap
     * also resets to page 1.
     */
    private void didDateSortClick() {
        // Marks the date header as active once date sorting has been used.
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47a8ef);

        if (date_sort_imageView.isSelected()) {
            //降序

            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";

        } else {
            //升序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }

        getData();
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(CustomerComplainOrderListActivity.this.mActivity);
        holder.mTitle.setText(CustomerComplainOrderListActivity.this.getString(R.string.customercomplain_create));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Must run after initView, because its closing getData call uses refreshLayout and
     * loadFrameLayout, which initView sets.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        //订单状态(第一项全部状态)
        list = new ArrayList<>();
        // Reads the stored order status dictionary under the "CRMOrderStatus" key from the local
        // Realm.
        List<DataDiscKey> param = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (param != null && param.size() > 0) {
            for (int i = 0; i < param.size(); i++) {

                // Keeps only the entries whose id matches one of four fixed ids, compared without
                // case, so the popup offers just those statuses.
                if (param.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6") ||
                        param.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773") ||
                        param.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d") ||
                        param.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")) {
                    list.add(param.get(i));
                }

            }
        } else {
            // With no stored statuses, a toast asks the user to sync; the popup still offers the
            // "all statuses" entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey statusItem = new DataDiscKey();
        statusItem.setId("");
        statusItem.setName("全部状态");
        // Inserted at index 0 after filtering, so it is always the first choice and never removed
        // by the id check.
        list.add(0, statusItem);


        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First request with all filters empty, page 1 and no sort direction.
        getData();
    }

    private void getData() {
        if (CommonUtils.getNetworkType(CustomerComplainOrderListActivity.this) == 0) {
            //没网
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(CustomerComplainOrderListActivity.this, R.string.networkError_tip1);
        } else {
            //有网
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            // Page size is fixed at 20 and, like the page number, is sent as a string.
            searchParam.setSize(String.valueOf(20));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            // The loading indicator shown here is hidden at the start of action0, for both success
            // and failure.
            LoadingUtils.showLoading(CustomerComplainOrderListActivity.this);
            CustomerComplainBiz.complaintGcetWaitTodoOrder(CustomerComplainOrderListActivity.this.mActivity, searchParam);
        }
    }


    /**
     * Called on the main thread with the list response posted under this tag, and decides between
     * replace, append, empty and error states.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsComplaintGetWaitTodoOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the result string "true"; anything else goes to the failure
            // branch.
            if (result.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // For page 1 the old rows are cleared before the new page is added, so a
                    // refresh or filter change replaces the list.
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // A missing body or missing "Items" counts as no rows but still shows the content
                // view, which after a page 1 clear is an empty list.
                if (CommonTextUtils.isEmpty(result.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(result.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                } else {
                    // The "Items" array inside the data JSON is parsed into order objects and cast
                    // to ArrayList.
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(result.getData()).getString("Items"), CustomerListOrderObject.class);
                    // An empty page 1 shows the empty view; an empty later page shows content
                    // without adding rows.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }

            } else {
                //请求数据失败
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // The error page appears only if nothing is listed, so rows that are already
                    // shown stay visible and only a toast reports the server message.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(CustomerComplainOrderListActivity.this.mActivity, result.getMessage());
            }
        }
    };


    /**
     * When a string is posted under this tag, its value is ignored and the list reloads from page
     * 1 with the current filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshComplainList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String str) {

            // The rows are cleared before the request, so action0 then fills the list again from
            // page 1.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        if (realm != null) {
            realm.close();
        }
    }

}
