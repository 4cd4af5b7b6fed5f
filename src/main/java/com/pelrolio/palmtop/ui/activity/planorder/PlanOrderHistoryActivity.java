/*
 * Lists the user's past plan orders page by page, with keyword search, a status filter, a date
 * range and an ascending or descending date sort. Each filter handler stores its value in a field,
 * sets pageNo to 1 and calls getData, which sends all current filters in one SearchParam through
 * PlanOrderBiz. The reply arrives later on the "eventTagsPlanOrderGetWorkHistoryNew" bus tag in
 * action0, which stops the spinners, replaces or extends dataList and switches LoadFrameLayout
 * between its loading, content, empty and error views. The status options come from the Realm
 * dictionary, so the Realm opened in onCreate stays open until onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PlanorderListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.PlanorderRecyclerViewAdapter;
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

@Route(path = "/planOrder/PlanOrderHistoryActivity")
public class PlanOrderHistoryActivity extends BaseSwipeBackActivity {
    // 页数数据
    private int pageNo = 1;
    /**
     * Sent as the page size on every request; load-more asks for the next page of this size.
     */
    private int pageSize = 20;
    //加载动画界面
    private LoadFrameLayout loadFrameLayout;
    // 开始时间
    private String startDate = "";
    // 结束时间
    private String endDate = "";
    // 状态
    private String status = "";
    // 搜索关键字
    private String OrderNoOrTitle = "";
    // 排序 这里入库时间 升序(asc) 降序(desc)
    private String sequence = "";
    // 列表adapter
    private PlanorderRecyclerViewAdapter adapter;
    //下拉刷新
    private PullToRefreshLayout refreshLayout;
    /*== 排序 ==*/
    private TextView planorder_did_search, status_sort_textView, date_sort_textView;
    private View date_sort_parent, status_sort_parent;
    private ImageView date_sort_imageView;
    // 状态弹出框显示
    private List<DataDiscKey> list;
    /**
     * Created only in initData, and only when the status dictionary is found; while it is null,
     * tapping the status filter does nothing.
     */
    private CheckPopupWindow checkPopupWindow;
    // 日期弹出框显示
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Replaced by the parsed list of each successful response.
     */
    private ArrayList<PlanorderListObject> reqList; //用于请求后接收数据
    /**
     * Holds every page loaded so far. It is cleared when page 1 arrives and is indexed by adapter
     * click positions, so it must match what the adapter shows.
     */
    private ArrayList<PlanorderListObject> dataList;// 累计显示的数据

    /**
     * Shared with the adapter and used in initData, so it must stay open until onDestroy.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_plan_order);
        // Opened before initView because the adapter is constructed with it.
        realm = Realm.getDefaultInstance();
        initView();
        // Runs after initView because getData uses refreshLayout, adapter and loadFrameLayout.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.planorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.planorder_loadFrameLayout);

        adapter = new PlanorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.planorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.planorder_did_search);
        // 点击搜索
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                // Resetting to page 1 makes the response clear dataList instead of appending to
                // it.
                pageNo = 1;
                getData();
            }
        });

        // 状态筛选
        status_sort_parent = findViewById(R.id.planorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.planorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // list and checkPopupWindow are both set only after initData finds the status
                // dictionary.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // 状态筛选器回调事件
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, where index 0 is the added "all status" entry
                            // with an empty id, so picking it sends an empty status.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        // 日期筛选
        date_sort_parent = findViewById(R.id.planorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.planorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.planorder_did_sorttime_iv);
        // The image starts unselected, so the first tap in didDateSortClick switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // 年份可选范围：当前年份前后100年
        int year = Calendar.getInstance().get(Calendar.YEAR);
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
                // Only clears the range; no request is made here, so the next request made for any
                // other reason goes out without dates.
                startDate = "";
                endDate = "";
            }
        });

        // 刷新数据
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is stepped forward before the request; getData when offline, or a
                // failed response, steps it back so a retry asks for the same page.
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
                // Opens the system Wi-Fi settings screen from the error view.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline here, as in getData and at the end of
                // initView.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new PlanorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (dataList != null && dataList.size() > 0) {
                    PlanorderListObject object = dataList.get(position);
                    // The order id goes under "orderId", the key that
                    // PlanOrderHistoryDetailActivity reads.
                    ARouter.getInstance().build("/planOrder/PlanOrderHistoryDetailActivity").withString("orderId", object.getID()).navigation();
                }
            }
        });

        // Sets the first state of the frame: the error view when offline, otherwise the loading
        // view until a response arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    // 点击时间排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(-12080913);
        }
        // The selected state means ascending, so each tap flips it: an unselected image becomes
        // asc and selected, and a second tap turns it back to desc and unselected. Both branches
        // restart at page 1.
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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.planorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The listener reads twoDatePopupWindow only when tapped, so it works even though
        // initTitleBar runs before initView creates that window.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();


        // The dictionary entry with Code "OrderState" is the parent whose children are the status
        // options.
        DataDiscKey checkResult = realm.where(DataDiscKey.class)
                .equalTo("Code", "OrderState")
                .findFirst();

        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            // The children are matched by ParentId against the parent's id and sorted by Code.
            List<DataDiscKey> querylist = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", checkResult.getId())
                    .findAll().sort("Code");

            // 添加所有状态
            list = new ArrayList<>(querylist);
            if (list != null) {
                DataDiscKey all = new DataDiscKey();
                all.setId("");
                all.setName("全部状态");
                list.add(0, all);
            }

            checkPopupWindow = new CheckPopupWindow(mActivity);
            // This is the only first fetch. If the dictionary entry is missing, no request is sent
            // and the loading view stays until the user refreshes.
            getData();
        }

    }

    /*== 请求网络数据 ==*/
    private void getData() {
        // Offline, only the pull-refresh or load-more spinner is stopped (a load-more's page
        // stepped back) and no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator is hidden in action0 when the response arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page number and size are sent as strings.
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Nothing is returned here; the result is delivered to action0 through the bus.
            PlanOrderBiz.getWorkHistoryNew(mActivity, searchParam);
        }
    }

    /**
     * Receives on the main thread the ZnResponseObject published under this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetWorkHistoryNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
        LoadingUtils.hidengLoading();
        // Any Result other than "true", whatever its case, goes down the failure path; a null
        // Result would throw here.
        if (responseObj.getResult().equalsIgnoreCase("true")) {
            //保存数据
            if (pageNo == 1) {
                refreshLayout.refreshFinish(0);

                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(0);
            }
            if (responseObj.getData() != null) {
                reqList = (ArrayList<PlanorderListObject>) JSON.parseArray(responseObj.getData(), PlanorderListObject.class);

                // An empty first page shows the empty view. An empty later page shows content and
                // adds nothing; for example, if page 3 returns 0 items, the first two pages stay
                // on screen.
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
            // A failed load-more steps pageNo back. A failed page 1 shows the error view only when
            // nothing is already listed, so earlier results stay on screen.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            YSToast.showToast(mActivity, responseObj.getMessage());
        }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, so no dictionary reads or adapter use can follow.
        realm.close();
    }
}
