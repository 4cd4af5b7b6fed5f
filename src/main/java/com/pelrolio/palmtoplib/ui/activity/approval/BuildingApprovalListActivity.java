/*
 * Shows a paged, filterable list of building approval records. The search box, status picker,
 * date-range picker, date-sort toggle, pull-to-refresh and load-more each update shared filter
 * fields and pageNo, then call getData to send a request through ApprovalBiz. The reply does not
 * come back from that call; it arrives later as a bus event handled by action0. action0 either
 * replaces the list (page 1) or appends to it, and switches the LoadFrameLayout between loading,
 * empty, error and content views. The status options are read from the local Realm in initData,
 * which must run after initView because its first getData call uses the views that initView looks
 * up.
 */
package com.pelrolio.palmtoplib.ui.activity.approval;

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
import com.pelrolio.palmtoplib.ui.adapter.BuildingApprovalRecyclerViewAdapter;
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
 * 楼栋审批
 */
public class BuildingApprovalListActivity extends BaseSwipeBackActivity {

    private BuildingApprovalRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Rows from every page loaded so far. The adapter is given this same list, so a click position
     * indexes straight into it.
     */
    private ArrayList<QualityListObject> dataList;
    /**
     * Rows from the latest successful reply only; replaced on each success and then appended to
     * dataList.
     */
    private ArrayList<QualityListObject> reqList;

    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private TextView status_sort_textView;

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status options for the picker: the Realm children of the ApprovalState key, plus a leading
     * "全部状态" entry. Stays null when no ApprovalState key exists, which makes the status button
     * show a sync prompt instead.
     */
    private List<DataDiscKey> list;

    /**
     * The 1-based page to request next. Every filter change resets it to 1 and load-more
     * increments it. A load-more that fails steps it back, so the same page is asked for again
     * next time.
     */
    private int pageNo = 1;
    /**
     * Filter and sort values copied into every SearchParam by getData. They start empty and keep
     * their last value until changed, so each request combines all current filters.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * Default Realm opened in onCreate and closed in onDestroy; it is also handed to the adapter.
     */
    private Realm realm;

    /**
     * 启动楼栋审批列表
     *
     * @param context
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, BuildingApprovalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        // The Realm has to be open before initView, which passes it to the adapter, and before
        // initData, which queries it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        //初始化toolbar标题栏
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new BuildingApprovalRecyclerViewAdapter(BuildingApprovalListActivity.this, realm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BuildingApprovalListActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        distributeorder_search_edt.setHint("请输入创建人/单号/修改说明进行查询");
        TextView search_btn = (TextView) findViewById(R.id.distributeorder_did_search);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is kept in a field, so later refresh and load-more requests
                // still use this search term.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();

                //数据重新加载
                pageNo = 1;
                getData();
            }
        });

        View did_status_sort_view = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort_view.findViewById(R.id.distributeorder_did_status_sort_tv);
        did_status_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are null when initData found no ApprovalState key, so a tap before a sync
                // only shows a toast.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is an index into list. Choosing index 0, the added "全部状态"
                            // entry, sets status to an empty id.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();

                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });

        View did_sorttime_view = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) did_sorttime_view.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_sorttime_view.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Starts unselected, so the first tap in didDateSortClick switches to ascending.
        date_sort_imageView.setSelected(false);
        did_sorttime_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // The selectable years run from the current year minus 100 to the current year plus 100.
        twoDatePopupWindow.setRange(curYear - 100, curYear + 100);
        // 设置是否循环滚动
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String date_start, String date_end) {
                LogUtils.i("date", date_start + " " + date_end);
                // Both ends are stored and the list reloads from page 1 with the new range.
                startDate = date_start;
                endDate = date_end;

                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the range fields; nothing reloads until another action
                // calls getData.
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
                // Incremented before the request. If the request cannot be sent or fails, getData
                // or action0 steps it back.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Retrying from the empty view shows the spinner and restarts from page 1.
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
                // A network type of 0 is treated as no connection here, as in getData, so no
                // request is sent and the error view stays.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();

                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new BuildingApprovalRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while no rows are loaded.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject obj = dataList.get(position);
                    LogUtils.i("id", obj.getID());
                    // Opens the deal screen by route path, passing the record id, type and status
                    // as string extras.
                    ARouter.getInstance()
                            .build("/approval/BuildingApprovalDealActivity")
                            .withString("orderId", obj.getID())
                            .withString("orderType", obj.getOrderType()) // 订单类型
                            .withString("status", obj.getStatus()) // 状态
                            .navigation();
                }
            }
        });

        // Initial state before the first reply: the error view when offline, otherwise the loading
        // view until action0 replaces it.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //时间排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(Color.parseColor("#47A8EF"));
        }

        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);

            pageNo = 1;
            sequence = "desc";//降序
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);

            pageNo = 1;
            sequence = "asc";//升序
        }

        getData();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("楼栋审批");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The calendar icon opens the date-range popup. That popup is created in initView after
        // this method returns, but it is only used when the icon is tapped.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Finds the parent dictionary key whose Code is ApprovalState; its id identifies the
        // status entries.
        DataDiscKey dataDiscKey = realm
                .where(DataDiscKey.class)
                .equalTo("Code", "ApprovalState")
                .findFirst();

        // Returning here leaves list and checkPopupWindow null and skips the first request. The
        // screen then stays on the loading view until a refresh or retry calls getData.
        if (dataDiscKey == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }

        // Status entries are the children of that key, ordered by their Code.
        RealmResults<DataDiscKey> results = realm
                .where(DataDiscKey.class)
                .equalTo("ParentId", dataDiscKey.getId())
                .findAll()
                .sort("Code");
        // A plain ArrayList is built from the results so entries can be removed and inserted below
        // without touching the RealmResults.
        list = new ArrayList<>(results);

        //去掉指定的审批状态
        if (list != null && list.size() > 0) {
            // Drops the status entry whose id equals this fixed id, compared case-insensitively,
            // so it is not offered in the picker.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")) {
                    list.remove(i);
                }
            }
        }

        // An unmanaged key with an empty id at index 0 gives an "all statuses" choice.
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        list.add(0, key);

        checkPopupWindow = new CheckPopupWindow(mActivity);

        // First load: page 1 with all filters empty.
        getData();
    }

    /**
     * 获取楼栋审批列表的网络数据
     */
    private void getData() {
        // Without a connection, the matching indicator is still finished so it does not keep
        // spinning (a load-more steps pageNo back), and no request is sent.
        if (CommonUtils.getNetworkType(BuildingApprovalListActivity.this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            YSToast.showToast(BuildingApprovalListActivity.this, R.string.networkError_tip1);
            return;
        }

        // The loading dialog shown here is hidden when action0 receives the reply.
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        // The current user's id is read from preferences on every request.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);//单号标题关键字
        // Sent as text. For example, a third load-more sends "3".
        param.setRequestPage(pageNo + "");//请求的页面，从1开始
        param.setSequence(sequence);//升降序
        // Fixed page size of 20 rows.
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);//状态ID
        // The result is posted later on the eventTagsgetBuildingInfoApprovalList tag and handled
        // by action0.
        ApprovalBiz.getBuildingInfoApprovalList(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetBuildingInfoApprovalList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // On success, page 1 ends the refresh and replaces dataList, while later pages end the
        // load-more and append. An empty first page shows the empty view; an empty later page
        // keeps the current rows. On failure, a load-more steps pageNo back. For example, after 40
        // rows (pages 1–2), a failed page 3 returns pageNo to 2. A failed page 1 shows the error
        // view only when nothing is listed yet.
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();

            if (result.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Cleared only on page 1, so a refresh replaces the rows instead of adding to
                    // them.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                if (result.getData() != null) {
                    JSONObject json = JSON.parseObject(result.getData());

                    // Data is a JSON object whose Items array holds the rows of this page.
                    reqList = (ArrayList<QualityListObject>) JSON.parseArray(json.getString("Items"), QualityListObject.class);
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();

                        dataList.addAll(reqList);
                        // The adapter receives the same dataList instance, so click positions
                        // match the rows in this list.
                        adapter.setData(dataList);
                    }
                } else {
                    // A success without Data still leaves the loading view for the content view.
                    loadFrameLayout.showContentView();
                }
            } else {
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Earlier rows stay visible after a failed refresh; the error view appears
                    // only if there are none.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }

                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    /**
     * 刷新数据
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsgetBuildingInfoApprovalList_refresh")
    public Action1 action1 = new Action1<String>() {
        @Override
        public void call(String result) {
            //直接执行刷新
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which the adapter also used.
        if (realm != null) {
            realm.close();
        }
    }
}
