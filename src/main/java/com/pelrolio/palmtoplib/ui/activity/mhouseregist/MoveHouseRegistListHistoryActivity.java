/*
 * Shows a paged, filterable list of past move-house registration orders. Search text, a status
 * choice, a date range and a date sort direction are held in fields. Each control that changes one
 * of them resets pageNo to 1 and calls getData, which builds a SearchParam from all of them and
 * hands it to MoveHouseRegistBiz. Replies arrive at action0, a main-thread bus subscriber, which
 * finishes the pull indicators, appends the parsed items to dataList and passes it to the adapter.
 * onResume calls initData, which opens the Realm once, rebuilds the lists and, only if a status
 * dictionary entry exists, creates the status picker and fetches page one.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import android.content.Context;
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
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

public class MoveHouseRegistListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * The list area switches between loading, content, empty and error states through this view.
     */
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    /**
     * Opened lazily by initData on the first resume and closed in onDestroy.
     */
    private Realm realm;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Holds the three fixed status choices built in initData. It stays null until then, and while
     * it is null the status control only shows a toast.
     */
    private ArrayList<DataDiscKey> statuList;

    /**
     * One-based page sent to the server. onLoadMore raises it before requesting, and the offline
     * and failure paths lower it again so the next load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * These filter values are sent as they are in every request and start empty. sequence stays
     * empty until the first tap on the date sort.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * reqList holds only the latest page parsed in action0, while dataList gathers every page
     * since the last page-one reply.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;
    /**
     * Created in initData only when the status dictionary entry is found, and recreated on each
     * such resume.
     */
    private CheckPopupWindow checkPopupWindow;

    /**
     * Opens this screen through ActivityUtils with no extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MoveHouseRegistListHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        TextView distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the keyword filter, so an empty box clears it. The
                // page resets so the reply replaces the list rather than adding to it.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });
        View statusView = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) statusView.findViewById(R.id.distributeorder_did_status_sort_tv);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are set only by initData after it finds the status dictionary entry. Until
                // then the toast tells the user to sync first.
                if (checkPopupWindow != null && statuList != null) {
                    checkPopupWindow.setPicker(statuList);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes statuList. Picking 0 sends an empty statusId, 1
                            // sends "1" and 2 sends "0".
                            status_sort_textView.setText(statuList.get(options1).getName());
                            status = statuList.get(options1).getId();
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();
                        }
                    });
                } else YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
        });

        //切换时间排序
        View dateSortView = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) dateSortView.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) dateSortView.findViewById(R.id.distributeorder_did_sorttime_iv);
        // The image's selected flag records the current direction. Starting unselected means the
        // first tap switches to ascending.
        date_sort_imageView.setSelected(false);
        dateSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        //choose时间 弹窗
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker can scroll 100 years on either side of the current year, and setCyclic lets
        // its wheels wrap around.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                MoveHouseRegistListHistoryActivity.this.startDate = startDate;
                MoveHouseRegistListHistoryActivity.this.endDate = endDate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the range and does not refetch. The cleared range takes
                // effect on the next request started by another control.
                MoveHouseRegistListHistoryActivity.this.startDate = "";
                MoveHouseRegistListHistoryActivity.this.endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullLayout) {
                // A refresh restarts at page one, and action0 clears dataList when the page-one
                // reply arrives.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullLayout) {
                // Raised before the request. getData and action0 lower it again if the request
                // cannot be sent or the reply reports failure.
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
                // Opens the system Wi-Fi settings so the user can connect.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // When still offline, the error view stays in place and only a toast is shown.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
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
                // position indexes dataList, the same list handed to the adapter in action0. The
                // detail screen is opened through ARouter with the order ID under the key orderId.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject moveHouseListObject = dataList.get(position);
                    LogUtils.i("id", moveHouseListObject.getID());
                    ARouter.getInstance().build("/mhouseregist/MoveHouseRegistDetailActivity").withString("orderId", moveHouseListObject.getID()).navigation();
                }
            }
        });
        // Sets the starting state before onResume's fetch: the error view when offline, otherwise
        // the loading view.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the direction using the image's selected flag. From unselected, a tap sets asc and
     * marks it selected, and the next tap sets desc and clears it. The label colour is set on
     * every tap and is not reset anywhere.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xFF47A8EF);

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
     * The back area finishes the screen, and the calendar icon opens the date range popup. That
     * popup is created later in initView, but it is only used on click, after initView has
     * finished.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.mhourseregist));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveHouseRegistListHistoryActivity.this.finish();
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
     * Runs on every resume, so the lists are rebuilt and the first page is fetched again. The
     * filters and sort order are kept from before.
     */
    private void initData() {
        // New lists drop items from earlier visits, so a return to this screen starts again from
        // page one.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // The entry found here is only checked for presence. Its contents are not read, and the
        // status options below are fixed. The local name hides the status field, which keeps the
        // chosen filter.
        DataDiscKey status = realm.where(DataDiscKey.class)
                .equalTo("Code", "DistributeOrderStatus")
                .findFirst();

        if (status != null) {
            //状态筛选项
            statuList = new ArrayList<>();
            DataDiscKey key0 = new DataDiscKey();
            key0.setName("全部状态");
            key0.setId("");
            DataDiscKey key1 = new DataDiscKey();
            key1.setName("已确认");
            key1.setId("1");
            DataDiscKey key2 = new DataDiscKey();
            key2.setName("待确认");
            key2.setId("0");
            statuList.add(0, key0);
            statuList.add(1, key1);
            statuList.add(2, key2);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            // Without the entry no request is made, so the list keeps the loading or error state
            // set in initView.
            getData();
        } else
            YSToast.showToast(mActivity, "请先同步数据库字典!");
    }

    private void getData() {
        // A network type of 0 is treated as offline. Only the matching indicator is finished here,
        // and any increment from onLoadMore is undone.
        if (CommonUtils.getNetworkType(MoveHouseRegistListHistoryActivity.this) == CommonUtils.NETWORK_NONE) {
            // A pageNo above 1 means a load-more was in progress, so that indicator is finished
            // and the increment is undone.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(MoveHouseRegistListHistoryActivity.this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and size are sent as strings, at 20 items per page.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(20 + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Only sends the request and returns nothing. The list changes when the reply reaches
            // action0.
            MoveHouseRegistBiz.getMoveHouseHistroyOrdersBySearch(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Receives replies on the main thread under this tag. A page-one reply clears dataList so a
     * refresh replaces the list, while later pages are appended.
     */
    @Subscriber(tag = "eventTagsGetHistoryMoveHouseOrders", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Only the exact string "true" counts as success. Any other result takes the failure
            // branch.
            if (response.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // A reply with no data or no Items string shows the content view without calling
                // setData on the adapter.
                if (CommonTextUtils.isEmpty(response.getData()) ||
                        CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                } else {
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), MoveHouseListObject.class);
                    // An empty page one shows the empty view. An empty later page appends nothing:
                    // if page 3 returns [], dataList is unchanged and pageNo stays 3.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            } else {
                // On failure, a load-more rolls pageNo back so the next one retries the same page.
                // A page-one failure shows the error view only when nothing has been loaded, so
                // earlier items stay visible.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };
}
