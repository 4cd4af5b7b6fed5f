/*
 * Shows a paged, filterable list of past complaint orders and opens a detail screen for the order
 * that is tapped. Each control changes the shared query fields and pageNo, then calls getData.
 * These controls are keyword search, the date-range popup, the status picker, the date-sort
 * toggle, and pull-to-refresh or load-more. getData builds a SearchParam and passes it to
 * CustomerComplainBiz.getHistoryOrdersBySearch, which returns nothing here. The reply is handled
 * by action0, which is subscribed on the main thread to the bus tag and either replaces the rows
 * (page 1) or appends to them. Realm is opened first in onCreate, is shared by the adapter and the
 * status lookup, and is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerComplainBiz;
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

@Route(path = "/customercomplain/CustomerComplainOrderListHistoryActivity")
public class CustomerComplainOrderListHistoryActivity extends BaseSwipeBackActivity {
    /**
     * Search button; tapping it reads the keyword box and restarts paging at page 1.
     */
    private TextView planorder_did_search;
    //筛选条件
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * The date-sort row; the selected state of its image records the current direction, where
     * selected means ascending.
     */
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private View status_sort_parent;
    private TextView status_sort_textView;
    /**
     * Created in initData, after initView has attached the click listener that uses it, so it is
     * only read once the user taps.
     */
    private CheckPopupWindow checkPopupWindow;

    /**
     * Opened in onCreate, handed to the adapter and to the status query, and closed in onDestroy.
     */
    private Realm realm;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;

    /**
     * reqList holds only the last page parsed, while dataList accumulates every page shown and is
     * the list that item clicks index into.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private ArrayList<CustomerListOrderObject> dataList;
    //分页
    private int pageNo = 1, pageSize = 20;

    //筛选列表
    private List<DataDiscKey> list;//状态
    //条件
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order);

        // Must be opened before initView, because the adapter is constructed with this Realm.
        realm = Realm.getDefaultInstance();

        initView();

        // initData runs after initView because its first getData call uses refreshLayout, which
        // initView assigns.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);
        //数据
        adapter = new CustomerOrderListRecyclerViewAdapter(this, realm, "");
        //recyclerView设置
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        /************************筛选条件start***************************************************/
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.facilitieorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored for every later request, so paging and the other
                // filters keep this keyword.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                // A new filter restarts at page 1, which makes action0 clear the old rows before
                // adding the new ones.
                pageNo = 1;
                getData();
            }
        });
        //按时间排序按钮
        date_sort_parent = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // Starting unselected means the first tap takes the ascending branch of didDateSortClick.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        //选择状态
        status_sort_parent = findViewById(R.id.facilitieorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.facilitieorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 of list is the "all" entry with an empty id, so picking option 0 sets
                // status to "".
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is replaced each time the popup opens, and options1 indexes list
                // directly.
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

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from a century before to a century after the current year.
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

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });


        //初始化事件监听器
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh always goes back to page 1, so action0 replaces the rows.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNo is raised before the request, and getData or action0 lower it again if
                // the request fails, so a retry asks for the same page.
                pageNo += 1;
                getData();
            }
        });
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // From the empty view, a tap shows the spinner and asks for page 1 again.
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
                // Network type 0 is treated as no connection, the same test used by getData and by
                // the initial view choice below.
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
                // Only the first-level item is guarded; position is used as an index into
                // dataList.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    if (object != null) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainHistoryActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    }

                }
            }
        });

        // Picks the starting state from connectivity: the error view when offline, otherwise the
        // spinner until action0 replies.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 按时间排序
     */
    private void didDateSortClick() {
        // Highlights the sort label once the user has sorted by date at least once.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Toggles direction: the first tap gives asc and selects the image, the second gives desc
        // and clears it, and so on; both branches restart at page 1.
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

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.customercomplain_create));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the date-range popup; twoDatePopupWindow is assigned later in initView but is only
        // read when this is clicked.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // Statuses are read from Realm under "CRMOrderStatus" and only the seven listed ids are
        // kept, compared ignoring case, in the order the query returns them.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "CRMOrderStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("59a4dc67-3ed5-4f3c-96b8-9e7dd77364b6")
                        || querylist.get(i).getId().equalsIgnoreCase("b6008732-f521-4946-afd3-6570531c6773")
                        || querylist.get(i).getId().equalsIgnoreCase("50d74bcf-430d-4ac9-90fb-f9e1ccc569d6")
                        || querylist.get(i).getId().equalsIgnoreCase("747faadb-f990-484e-9b73-82432016480d")
                        || querylist.get(i).getId().equalsIgnoreCase("92bc54d6-1ffc-4898-9a06-056bdcd1bf0a")
                        || querylist.get(i).getId().equalsIgnoreCase("3877658c-5701-4248-9b6a-b80908cac446")
                        || querylist.get(i).getId().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            // When Realm has no statuses, a toast asks the user to sync, and the picker then holds
            // only the "all" entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // The "all" entry is inserted at index 0 with an empty id, so choosing it sends no status
        // filter.
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request, for page 1 with every filter empty.
        getData();
    }

    /**
     * 异步请求历史工单
     */
    private void getData() {
        // Offline: no request is sent. A load-more is undone (pageNo 3 becomes 2) so the next pull
        // asks for page 3 again, and the matching spinner is stopped.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // This loading indicator is hidden at the start of action0.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and size are sent as strings, so pageNo 2 with pageSize 20 gives "2" and "20".
            searchParam.setRequestPage(String.valueOf(pageNo));
            searchParam.setSequence(sequence);
            searchParam.setSize(String.valueOf(pageSize));
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // The result is delivered on the bus to action0, so nothing after this line can rely
            // on the data.
            CustomerComplainBiz.getHistoryOrdersBySearch(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm that was opened in onCreate and shared with the adapter.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Runs on the main thread for this bus tag, and reads pageNo as it was when the request was
     * made.
     */
    @Subscriber(tag = "eventTagsComplaintGetHistoryOrdersBySearch", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is a Result string equal to "true", compared ignoring case.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // On page 1, the old rows are cleared and the adapter is reset before parsing, so
                // a refresh or a new filter replaces the list instead of appending to it.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // "Items" is read from the JSON object in the data string. If data or Items is
                // empty, the content view is shown and no rows are added.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CustomerListOrderObject.class);
                    // The empty view is shown only for an empty first page; an empty later page
                    // keeps the existing rows and the content view.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        // The page is appended to dataList, and the adapter is handed the same
                        // list again.
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, a load-more is undone by lowering pageNo. On page 1 the error view
                // replaces the list only when no rows are already shown.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // The server's own message is shown as the toast.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
