/*
 * Shows a paged, filterable history list of house-inspection repair orders. Each resume reads the
 * status dictionary from Realm, builds the status options and requests page 1. The search box,
 * status picker, date-sort toggle, date-range popup and pull gestures all write to the shared
 * fields (pageNo plus the filter strings) and then call getData, which sends them in a SearchParam
 * through CheckHouseRepairBiz. The reply is handled by the action0 subscriber, which reads the
 * current pageNo to decide whether to replace or extend dataList, so pageNo must still hold the
 * requested page when the reply arrives.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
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
import com.pelrolio.palmtop.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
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
 * Registered with ARouter under this path. startActivity below opens the screen directly instead.
 */
@Route(path = "/intakemanage/CheckHouseRepairOrderHistoryListActivity")
public class CheckHouseRepairOrderHistoryListActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;

    /**
     * One-based page number. It is incremented for load-more and stepped back when that load fails
     * or has no network, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * These filter fields start empty and are copied as they are into every SearchParam; pickers
     * and the search box overwrite them.
     */
    private String startDate = "";
    private String endDate = "";
    private String StatusId = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    private String orderType = "";

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private TextView distributeorder_did_search;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * Index 0 is a synthetic "全部状态" entry with an empty id, and the dictionary children sorted by
     * Code follow it, so a picker index maps straight into this list.
     */
    private List<DataDiscKey> mStatuList;

    /**
     * reqList holds only the last page parsed, while dataList accumulates every page shown and is
     * what the adapter and item clicks read.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    /**
     * Opened in initData and closed in onDestroy.
     */
    private Realm realm;

    //创建Action
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderListHistory")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            //解除阻塞
            LoadingUtils.hidengLoading();

            if (responseObj.getResult().equals("true")) {

                // pageNo still holds the requested page, so 1 means a refresh: dataList is cleared
                // before appending, so a refresh replaces rows rather than duplicating them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // Data is parsed as a JSON object and its Items field as an array. If either is
                // empty, the content view is shown with whatever rows are already loaded.
                if(CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                }else{
                    reqList = (ArrayList<MoveHouseListObject>)JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), MoveHouseListObject.class);
                    // Only an empty first page shows the empty view. For example, if page 3
                    // returns 0 items, the content view stays and the list is unchanged.
                    if ((reqList.size() == 0) && (pageNo == 1)) {
                        loadFrameLayout.showEmptyView();
                    } else {

                        loadFrameLayout.showContentView();

                        // The new page is appended and the whole accumulated list is handed to the
                        // adapter.
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            } else {

                //如果不是第一页（刷新和加载），那么报错就会有问题
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    // The error view replaces the list only when nothing is loaded; otherwise the
                    // old rows stay and only the toast is shown.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    public static void startActivity(Context inst) {
        ActivityUtils.startActivity(inst, CheckHouseRepairOrderHistoryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        // Views and listeners are set up once here, while loading happens in onResume.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume rebuilds the lists and resets to page 1, so returning from the detail screen
        // reloads the list from the start.
        initData();
    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);


        //搜索
        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text becomes the search filter and the list restarts at page 1.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // checkPopupWindow is only created in initData when the status dictionary exists,
                // so a null here means the dictionary has not been synced.
                if (checkPopupWindow == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                checkPopupWindow.setPicker(mStatuList);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is set again on each open. Choosing index 0 sends the empty id of
                // the "all statuses" entry.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(mStatuList.get(options1).getName());
                        StatusId = mStatuList.get(options1).getId();

                        pageNo = 1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });

        date_sort_parent = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        // An unselected icon means descending; sequence itself stays empty until the first tap on
        // the date header.
        date_sort_imageView.setSelected(false);//初始时为降序
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        // Allows years from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                // Choosing a range stores both dates and reloads from page 1.
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the date fields without fetching; the change applies to
                // the next request made by another control.
                startDate = "";
                endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A refresh resets to page 1, and a load-more increments pageNo before getData, so
                // the reply handler sees the page that was asked for.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // The empty view's tap reloads from page 1 with the same filters.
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
                // A network type of 0 is treated as no connection, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item opens the detail screen, passing its ID as orderId, only when its Status
                // is non-empty.
                if (dataList != null && dataList.size() > 0) {

                    MoveHouseListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    if(!CommonTextUtils.isEmpty(object.getStatus())) {
                        ARouter.getInstance().build("/intakemanage/CheckHouseRepairDetailActivity").withString("orderId", object.getID()).navigation();
                    }
                }
            }
        });

        // This only sets the initial view state: the error view when there is no network,
        // otherwise the loading view. The first fetch comes from onResume.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The icon's selected state stores the sort direction: selected means ascending. The first tap
     * therefore switches from the unselected start to ascending; each tap resets to page 1 and
     * fetches.
     */
    private void didDateSortClick() {

        if (date_sort_textView != null)
            date_sort_textView.setTextColor(Color.parseColor("#47a8ef"));//点击后恢复默认颜色（蓝色）

        //降序排列
        if (date_sort_imageView.isSelected()) {

            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            //升序排列
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);//升序
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        loadFrameLayout.showLoadingView();

        getData();
    }

    //初始化TitleBar
    private void initTitleBar() {

        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("验房保修历史");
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
     * Loads the status options from the Realm dictionary: the CheckroomMaintenanceStatus entry,
     * then its children by ParentId. The list is only fetched when that entry exists; otherwise
     * only a toast is shown.
     */
    private void initData() {

        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;

        realm = Realm.getDefaultInstance();

        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "CheckroomMaintenanceStatus").findFirst();

        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            List<DataDiscKey> querylist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            // Copying into an ArrayList allows the synthetic entry to be inserted at index 0.
            mStatuList = new ArrayList<>(querylist);
            DataDiscKey ddk = new DataDiscKey();
            ddk.setId("");
            ddk.setName("全部状态");
            mStatuList.add(0, ddk);

            // Creating the picker here is what turns on the status filter click.
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    /**
     * Build the query from the current filter fields, with page and size sent as strings. Without
     * a network only the matching indicator is stopped, and a load-more steps pageNo back.
     */
    private void getData() {

        // With no network, the indicator and page are rolled back just as in the failure branch of
        // action0, and no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {

            SearchParam searchParam = new SearchParam();
            // The user id is read from stored preferences each time.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(StatusId);
            searchParam.setOrderType(orderType);

            //启动阻塞
            LoadingUtils.showLoading(mActivity);

            // Nothing is returned here: the list is filled only when action0 runs, so pageNo and
            // the filters set before this call decide how the reply is applied.
            CheckHouseRepairBiz.getCheckHouseRepairOrderListHistory(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in initData.
        realm.close();
    }
}
