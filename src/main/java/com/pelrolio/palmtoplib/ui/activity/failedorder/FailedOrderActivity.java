/*
 * Lists failed orders in a pull-to-refresh list, filtered by search text, status, date range and
 * date order. Every filter change, refresh or retry sets pageNo to 1 and calls getData. getData
 * sends a SearchParam through FailOrderBiz. The reply arrives on the bus in action0, which
 * replaces the rows when pageNo is 1 and appends them otherwise. pageNo is shared by all these
 * paths: load-more raises it before the request, and a failed load-more lowers it again. The
 * status choices come from Realm through an instance opened in onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import android.content.Context;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailorderListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.FailorderRecyclerViewAdapter;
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

public class FailedOrderActivity extends BaseSwipeBackActivity {

    /**
     * Holds the most recent page parsed from a response.
     */
    private ArrayList<FailorderListObject> reqList;
    /**
     * Holds the rows collected over all loaded pages. It is handed to the adapter, and item clicks
     * index into it by position.
     */
    private ArrayList<FailorderListObject> dataList;
    private FailorderRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. Page 1 means the rows are replaced, and any higher page means they
     * are appended.
     */
    private int pageNo = 1;
    /**
     * An empty string means no date range. The date popup sets these values, and its clear()
     * empties them again.
     */
    private String startDate = "";
    private String endDate = "";
    private LoadFrameLayout loadFrameLayout;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * Holds the id of the chosen status. It is empty until a status is picked, and the synthetic
     * "all" entry also sets it to empty.
     */
    private String status = "";
    /**
     * Stays null when initData finds no OrderState key, and the status-filter click returns early
     * in that case.
     */
    private List<DataDiscKey> list;
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the first tap on date sort, then alternates between "asc" and "desc".
     */
    private String sequence = "";
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FailedOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_order);
        // Realm must be open before initView, because the adapter is built with this instance.
        realm = Realm.getDefaultInstance();

        initView();
        // Runs after initView because getData uses refreshLayout and the popups that initView sets
        // up.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.failorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.failorder_loadFrameLayout);
        adapter = new FailorderRecyclerViewAdapter(this, realm);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.failorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.failorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is trimmed, and the list restarts from page 1 with the other
                // filters kept.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View failorder_did_status_sort = findViewById(R.id.failorder_did_status_sort);
        status_sort_textView = (TextView) failorder_did_status_sort.findViewById(R.id.failorder_did_status_sort_tv);
        failorder_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values stay null when initData returned early, so the popup cannot open
                // without status choices.
                if (checkPopupWindow == null || list == null)
                    return;

                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // The listener is set again on every open. option1 indexes into list, so picking
                // index 0 (the "all" entry, whose id is empty) clears the status filter.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        status_sort_textView.setText(list.get(option1).getName());
                        status = list.get(option1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });


        View failorder_did_sorttime = findViewById(R.id.failorder_did_sorttime);
        date_sort_textView = (TextView) failorder_did_sorttime.findViewById(R.id.failorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) failorder_did_sorttime.findViewById(R.id.failorder_did_sorttime_iv);
        // The first tap sees the image unselected, takes the else branch and sorts ascending.
        date_sort_imageView.setSelected(false);
        failorder_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int currentyear = Calendar.getInstance().get(Calendar.YEAR);
        // The date pickers span from 100 years before to 100 years after the current year.
        twoDatePopupWindow.setRange(currentyear - 100, currentyear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDateStr, String endDateStr) {
                LogUtils.i("date", startDateStr + " " + endDateStr);
                startDate = startDateStr;
                endDate = endDateStr;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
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
                // The page is raised before the request. getData's offline branch and action0's
                // failure branch lower it again.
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
                // A network type of 0 is treated as no connection, both here and in getData.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new FailorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps directly into dataList, which is the same list the adapter was
                // given through setData.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                FailorderListObject orderListObject = dataList.get(position);
                // Status is matched case-insensitively. "New" opens the feedback screen and
                // "Processing" opens the verify screen, each with the order ID as the "orderId"
                // extra. Any other status only shows a toast.
                if ("New".equalsIgnoreCase(orderListObject.getStatus())) {
                    LogUtils.i("id", orderListObject.getID());
                    ARouter.getInstance().build("/failedOrder/FailedOrderFeekBackActivity").withString("orderId", orderListObject.getID()).navigation();
                }
                //核实
                else if ("Processing".equalsIgnoreCase(orderListObject.getStatus())) {
                    ARouter.getInstance().build("/failedOrder/FailedOrderVerifyActivity").withString("orderId", orderListObject.getID()).navigation();
                } else {
                    YSToast.showToast(mActivity, getString(R.string.order_status_error));
                }
            }
        });
        // Sets the first indicator shown: the error view when offline, otherwise the loading view
        // until the first reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date order and highlights the label. For example, the first tap moves from
     * unselected to selected and sends "asc", and the second tap sends "desc". Each tap restarts
     * from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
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
        TitleBarHolder holder = new TitleBarHolder(this.mActivity);
        holder.mTitle.setText(getString(R.string.failedorder_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FailedOrderActivity.this.finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon on the right of the title bar opens the date-range popup.
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // The DataDiscKey whose Code is "OrderState" is the parent, and its children, sorted by
        // Code, become the status choices. If it is missing, a toast asks for a sync and no
        // request is sent.
        DataDiscKey first = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (first == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }

        RealmResults<DataDiscKey> datas = realm.where(DataDiscKey.class).equalTo("ParentId", first.getId()).findAll().sort("Code");

        // The results are copied into an ArrayList so that the loop below can remove an entry and
        // an entry can be inserted at index 0.
        list = new ArrayList<>(datas);


        if (list != null && list.size() > 0) {
            //移除该状态
            for (int i = 0; i < list.size(); i++) {
                // Drops the choice with this fixed id from the status list.
                if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                    list.remove(i);
                }
            }
        }
        // A synthetic first entry with an empty id and the label "全部状态". Picking it sends an empty
        // status filter.
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);

        checkPopupWindow = new CheckPopupWindow(mActivity);

        getData();
    }

    private void getData() {
        //判断网络
        if (CommonUtils.getNetworkType(this) == 0) {
            // Without a network no request is sent; only the matching indicator is ended (a
            // load-more steps pageNo back) and a toast shown.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        //加载框
        LoadingUtils.showLoading(mActivity);

        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        // Each page asks for 20 rows. The page number and the size are both sent as strings.
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        FailOrderBiz.getOrdersByUserNew(mActivity, param);
    }

    /**
     * Runs on the main thread for replies posted with this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetOrdersByUserNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject target) {
            //加载框
            LoadingUtils.hidengLoading();

            // Only the string "true" counts as success, and any other result takes the failure
            // branch.
            if (target.getResult().equals("true")) {
                //成功
                if (pageNo == 1)//刷新
                {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // On page 1 the old rows are cleared before the new page is appended, so a
                    // refresh replaces the list.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                //返回数据
                if (target.getData() != null) {
                    reqList = (ArrayList<FailorderListObject>) JSON.parseArray(target.getData(), FailorderListObject.class);
                    // An empty first page shows the empty view. An empty later page leaves the
                    // existing rows shown.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The same dataList instance is passed on every update.
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                //返回上一个页码  上拉刷新 pageNo会先加1
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // After a failed refresh the error view replaces the list only when no rows
                    // are already shown.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                //失败
                YSToast.showToast(mActivity, target.getMessage());
            }
        }
    };

    /**
     * Clears the shown rows and requests again from page 1, keeping the filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshFailList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String flag) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance that initData and the adapter were given.
        realm.close();
    }


}
