/*
 * Shows a paged list of plan work orders that the user can filter by keyword, status and date
 * range, sort by date, and tap to open a detail screen. Every filter change or pull gesture
 * updates the shared fields (pageNo, dates, status, keyword, sequence) and then calls getData.
 * getData sends a SearchParam through PlanOrderBiz, and the reply arrives later at the RxBus
 * subscriber action0, which ends the gesture and merges rows into dataList. Status options are
 * read from the Realm dictionary in initData, so the Realm opened in onCreate must exist before
 * initView and initData run; onDestroy closes it.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.pelrolio.palmtoplib.bean.model.PlanorderListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.PlanorderRecyclerViewAdapter;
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
 * 计划工单列表界面
 *
 */
public class PlanOrderHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Rows parsed from the most recent reply page only; replaced on each successful reply that
     * carries data.
     */
    private ArrayList<PlanorderListObject> reqList;
    /**
     * All rows loaded so far across pages; cleared only when a page-1 reply succeeds. The item
     * click indexes it by adapter position, so it must match what the adapter shows.
     */
    private ArrayList<PlanorderListObject> dataList;
    private PlanorderRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private Realm realm;
    /**
     * 1-based page requested next; 1 means the reply replaces the list, higher values append.
     * Every filter change resets it to 1.
     */
    private int pageNo = 1;
    private String startDate = "";//计划开始时间
    private String endDate = "";//截止时间
    private String status = "";//状态
    private String OrderNoOrTitle = "";//工单号或标题
    private String sequence = "";//排序:asc/desc
    /**
     * Status options: the dictionary children of the "OrderState" entry, plus an entry at index 0
     * with id "" for all states. Stays null when the dictionary is missing, which disables the
     * status picker.
     */
    private List<DataDiscKey> list;
    /**
     * Created only when the dictionary entry exists, together with list.
     */
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_order);

        // Opened before initView because the adapter receives this instance and initData queries
        // it; onDestroy closes it.
        realm = Realm.getDefaultInstance();

        initView();
        initData();
    }

    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.planorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.planorder_loadFrameLayout);

        adapter = new PlanorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The animator is set twice; the second call replaces the first with an equivalent
        // instance.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.planorder_search_edt);
        TextView planorder_did_search = (TextView) findViewById(R.id.planorder_did_search);
        // A search reads the trimmed keyword and restarts at page 1, so the reply replaces rather
        // than extends the list.
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View status_sort_view = findViewById(R.id.planorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_view.findViewById(R.id.planorder_did_status_sort_tv);
        status_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are null when the dictionary was not synced, so the click then does
                // nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on each show. options1 indexes list, so picking
                    // index 0 sends an empty status id, which is the all-states entry.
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
            }
        });

        View sort_time_view = findViewById(R.id.planorder_did_sorttime);
        date_sort_textView = (TextView) sort_time_view.findViewById(R.id.planorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) sort_time_view.findViewById(R.id.planorder_did_sorttime_iv);
        // Unselected means the next click sorts ascending: the first click gives "asc", the second
        // "desc", and so on.
        date_sort_imageView.setSelected(false);
        sort_time_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Lets the pickers span 100 years on either side of the current year, wrapping cyclically.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        //时间选择后回调
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startD, String endD) {
                LogUtils.i("date", startD + " " + endD);
                startDate = startD;
                endDate = endD;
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
            // Pull-down restarts at page 1, while load-more advances pageNo before fetching;
            // getData or a failed reply steps it back if the page cannot be loaded.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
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
            // The empty-view tap retries from page 1, showing the loading view until the reply
            // arrives.
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                PlanOrderHistoryActivity.this.startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Reload is refused with a toast while offline, so the error view stays in place
                // instead of flashing the loading view.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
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
                // position indexes dataList; the guard skips taps while the list is empty. The
                // order ID goes to the detail route as the "orderId" extra.
                if (dataList != null && dataList.size() > 0) {
                    PlanorderListObject item = dataList.get(position);
                    ARouter.getInstance()
                            .build("/planOrder/PlanOrderHistoryDetailActivity")
                            .withString("orderId", item.getID())
                            .navigation();
                }
            }
        });

        // Sets the initial state before initData issues the first request: the error view when
        // offline, otherwise loading until action0 replaces it.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 日期排序点击事件
     */
    private void didDateSortClick() {
        // Highlights the date-sort label and uses the icon's selected state as the direction flag:
        // selected means ascending. Either branch restarts at page 1 before reloading.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(Color.parseColor("#FF47A8EF"));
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
        TitleBarHolder titleHolder = new TitleBarHolder(mActivity);
        titleHolder.mTitle.setText(getString(R.string.planorder_title));

        titleHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The right title-bar icon opens the date-range picker, whose callback applies both dates
        // and reloads.
        titleHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        DataDiscKey parentKey = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        // Without the "OrderState" dictionary entry, the method returns before getData, so no
        // first request is sent and list and checkPopupWindow stay null.
        if (parentKey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        } else {
            // Status entries are the children of that entry, ordered by Code; copying them into an
            // ArrayList allows the extra "all" entry to be inserted at index 0.
            RealmResults<DataDiscKey> r_list = realm.where(DataDiscKey.class).equalTo("ParentId", parentKey.getId()).findAll().sort("Code");
            list = new ArrayList<>(r_list);
            if (list != null) {
                DataDiscKey data = new DataDiscKey();
                data.setId("");
                data.setName("全部状态");
                list.add(0, data);
            }
            checkPopupWindow = new CheckPopupWindow(mActivity);
        }

        getData();
    }

    private void getData() {
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            // Without a network the pull or load-more gesture is ended here (a load-more's page
            // stepped back), because no response will arrive to end it.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Shows the loading indicator, which action0 hides. The result is not returned here
            // but posted as an RxBus event to action0.
            LoadingUtils.showLoading(mActivity);
            SearchParam search = new SearchParam();
            search.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            search.setEndDate(endDate);
            search.setOrderNoOrTitle(OrderNoOrTitle);
            search.setRequestPage(pageNo + "");
            search.setSequence(sequence);
            // Pages hold 20 rows; the page number and size travel as strings. Empty filter fields
            // go out as empty strings.
            search.setSize(20 + "");
            search.setStartDate(startDate);
            search.setStatusId(status);
            PlanOrderBiz.getWorkHistoryNew(mActivity, search);
        }
    }

    /**
     * Handles the list reply on the main thread. On success, page 1 ends the refresh and clears
     * dataList, and later pages end load-more and append. On failure, a later page steps pageNo
     * back so the next load-more retries the same page. A failed page 1 shows the error view only
     * when nothing is already displayed. A toast shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetWorkHistoryNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (o.getData() != null) {
                    reqList = (ArrayList<PlanorderListObject>) JSON.parseArray(o.getData(), PlanorderListObject.class);
                    // An empty page 1 shows the empty view. An empty later page, such as page 3
                    // with 0 rows, leaves the existing rows on screen.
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
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, o.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Realm instance opened in onCreate and shared with the adapter.
        realm.close();
    }
}
