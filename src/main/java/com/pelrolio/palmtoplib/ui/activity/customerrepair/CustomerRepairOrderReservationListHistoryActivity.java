/*
 * Shows a paged, filterable list of customer repair orders fetched from the server and opens a
 * history screen for a tapped order. Search text, a status chosen in a popup, a date range from
 * the title-bar calendar and an ascending/descending date toggle are kept in fields. Each change
 * resets pageNo to 1 and calls getData, which copies all of them into a SearchParam and sends the
 * request. Replies arrive in action0, which either replaces the list (page 1) or appends to it,
 * and settles the pull-to-refresh spinner and the LoadFrameLayout state. A Realm instance opened
 * in onCreate supplies the status choices and the adapter, and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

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
 * Describe：报事列表
 */
public class CustomerRepairOrderReservationListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * 1-based page to request. Every filter change, refresh or retry resets it to 1 and load-more
     * increments it, while an offline or failed load-more steps it back so the same page is asked
     * for again.
     */
    private int pageNo = 1;
    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * Holds the items parsed from the latest reply only; dataList is the accumulated list the
     * adapter shows and the item click indexes into.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Empty dates, status and search text send no filter. sequence stays empty until the first
     * date-sort click.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Index 0 is the all-statuses entry with an empty id, inserted in initData.
     */
    private List<DataDiscKey> list;//PopupWindow里公共的适配list
    private CheckPopupWindow checkPopupWindow;

    private Realm realm;
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    private ImageView date_sort_imageView;
    private TextView date_sort_textView, status_sort_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);
        // Opened before initView because the adapter and the status list in initData both take
        // this instance.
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

        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is read only on button press, so typing alone does not filter. A new
                // search starts again from page 1.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        //状态筛选
        View did_status_sort = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort.findViewById(R.id.facilitieorder_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the status list on each open. Choosing index 0 stores an empty
                // status id, which drops the status filter.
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
        //时间筛选
        View did_date_sort = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) did_date_sort.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_date_sort.findViewById(R.id.facilitieorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        did_date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        //筛选日期
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // A current year Y gives a picker range of Y-100 to Y+100, and cyclic lets the wheels wrap
        // at the ends.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                CustomerRepairOrderReservationListHistoryActivity.this.startDate = startDate;
                CustomerRepairOrderReservationListHistoryActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the stored range and does not reload, so the dates drop
                // out of whichever request comes next.
                CustomerRepairOrderReservationListHistoryActivity.this.startDate = "";
                CustomerRepairOrderReservationListHistoryActivity.this.endDate = "";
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
                // Asks for the next page. If the device is offline or the reply fails, getData or
                // action0 moves pageNo back.
                pageNo += 1;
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
                // Opens the system Wi-Fi settings screen through its standard intent action.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection here and in getData, so the
                // retry only proceeds when some connection is reported.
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
                // position maps straight into dataList, the same list last handed to the adapter.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    if (object != null) {
                        ARouter.getInstance()
                                .build("/customerrepair/CustomerRepairHistoryActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    }
                }
            }
        });

        // Sets the first screen state before initData's first getData. When offline, getData
        // returns early, so the error view stays up.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date order using the icon's selected flag as state. It starts unselected, so the
     * first click asks for asc, the next for desc, and so on, each reloading from page 1. The
     * label keeps a fixed highlight colour once sorting is used.
     */
    private void didDateSortClick() {
        if (null != date_sort_textView) {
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
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder mHolder = new TitleBarHolder(mActivity);
        mHolder.mTitle.setText(getString(R.string.customerrepair_create));

        mHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initTitleBar runs before the popup is created in initView. That works because
                // the field is only read when the icon is clicked.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        //仅供加载item数据用
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();
        // Status choices come from the locally stored dictionary under this key. If it is empty, a
        // toast asks the user to sync and the filter offers only the all entry.
        List orderstatelist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (orderstatelist != null && orderstatelist.size() > 0) {
            // keep only the statuses shown in the history list
            for (int i = 0; i < orderstatelist.size(); i++) {
                String id = ((DataDiscKey) orderstatelist.get(i)).getId();
                // Ids are compared case-insensitively against a fixed set, so only these statuses
                // are offered, in the dictionary's order.
                if (id.equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        || id.equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || id.equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")
                        || id.equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        || id.equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")
                        || id.equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")
                        || id.equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add((DataDiscKey) orderstatelist.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey bean1 = new DataDiscKey();
        bean1.setId("");
        bean1.setName("全部状态");
        // Inserted at index 0 after filtering, so it is first in the popup and maps to an empty
        // status id.
        list.add(0, bean1);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First load, made after the status list and popup exist.
        getData();
    }

    private void getData() {
        // Offline, this ends the pull spinner, steps a load-more page number back and returns
        // before the loading dialog is shown, so nothing stays stuck on screen.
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
        // The loading dialog stays up until action0 hides it.
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();

        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage(String.valueOf(pageNo));
        param.setSequence(sequence);
        // Page size is fixed at 20 items per request.
        param.setSize(String.valueOf(20));
        param.setStartDate(startDate);
        param.setStatusId(status);
        CustomerRepairBiz.repairGetHistoryOrdersNew(mActivity, param);
    }

    /**
     * RxBus calls this on the main thread for events with this tag, so it may touch views
     * directly. getData only sends the request; all list and spinner updates happen here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsRepairGetHistoryOrdersNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // Success means a result string of "true". Anything else goes to the failure branch,
            // which shows the server's message.
            if (response.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // A first-page reply replaces the list: old rows are cleared and the adapter
                    // is refreshed before new items are appended.
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // data is parsed as an object and its Items field as an array of orders. Example:
                // page 1 with zero items shows the empty view; page 2 with zero items keeps the
                // content view and appends nothing. When Items is missing, the content view is
                // shown and nothing is added, which leaves an empty list after a first-page clear.
                if (!CommonTextUtils.isEmpty(response.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), CustomerListOrderObject.class);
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
                // Example: a failed load-more for page 3 sets pageNo back to 2, so the next pull
                // asks for 3 again. Existing rows stay, and the error view appears only if nothing
                // has been loaded yet.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closed after super.onDestroy. The adapter was given this instance, so nothing may use it
        // after this point.
        realm.close();
    }
}
