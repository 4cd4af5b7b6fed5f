/*
 * Shows a paged, filterable list of records fetched through IntakeBiz.getIntakeManageList. The
 * filter and paging state lives in fields: status, startDate, endDate, sequence and pageNo. Each
 * trigger (status picker, date popup, sort button, pull to refresh, load more, reload buttons)
 * first adjusts pageNo and then calls getData. getData sends the request under the tag
 * "eventTagsCRMGetIntakeManageListQuery". The reply comes back on the main thread to the action0
 * subscriber, which merges items into orders, updates the adapter and ends the refresh indicator.
 * onCreate opens Realm before initView and initData because initData reads the status list from
 * it.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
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
import com.pelrolio.palmtoplib.bean.model.IntakeSearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.IntakeListAdapter;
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

public class IntakeManageQueryListActivity extends BaseSwipeBackActivity {
    private Realm realm;
    /**
     * Status options read from Realm with an added "all statuses" entry at index 0; stays null
     * when the status list has not been synced, which disables the status picker.
     */
    private List<DataDiscKey> list;
    /**
     * One-based page sent with the next request; filter changes reset it to 1, load-more
     * increments it, and a failed or offline load-more steps it back so the same page is retried.
     */
    private int pageNo = 1;
    /**
     * Empty start and end dates send no date range; the date popup sets both together and its
     * clear callback empties both.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Empty string means no status filter; it matches the id of the "all statuses" entry.
     */
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Empty until the first sort click, then alternates between "asc" and "desc".
     */
    private String sequence = "";
    private IntakeListAdapter adapter;
    /**
     * All items loaded so far across pages; created in initData and cleared only when a page-1
     * reply succeeds.
     */
    private JSONArray orders;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Created only in initData after the status list is found, so it is null when the list has not
     * been synced.
     */
    private CheckPopupWindow checkPopupWindow;


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeManageQueryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intake);
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);
        adapter = new IntakeListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        View btn_status_sort = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) btn_status_sort.findViewById(R.id.btn_intake_did_status_sort_textview);
        btn_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both fields are set only when initData found a synced status list, so the else
                // branch prompts the user to sync.
                if (checkPopupWindow != null && list != null) {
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
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });
        View btn_date_sort = findViewById(R.id.btn_intake_did_sort_of_date);
        date_sort_textView = (TextView) btn_date_sort.findViewById(R.id.btn_intake_did_date_sort_textview);
        date_sort_imageView = (ImageView) btn_date_sort.findViewById(R.id.btn_intake_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false);
        btn_date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //时间选择器
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // With current year Y the picker spans Y-100 to Y+100.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(maxYear - 100, maxYear + 100);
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
        //刷新控件
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is bumped before the request; action0 or the offline branch of getData
                // undoes it on failure.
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
                // Offline, only a toast is shown and the error view stays, so no request is sent
                // that would fail anyway.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        // Initial state: the error view when offline, otherwise the loading view until the first
        // reply or error replaces it.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag records the current direction: unselected means the next click
     * sorts "asc" and selects it, and the click after that sorts "desc" and clears it. Either way
     * the list restarts at page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) date_sort_textView.setTextColor(0xff47a8ef);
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
     * Receives the reply to the request made in getData, matched by the tag and delivered on the
     * main thread. It must handle both refresh and load-more, so it branches on pageNo.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeManageListQuery")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                // Page 1 means a refresh or a filter change, so the old rows are dropped before
                // the new ones are added; other pages append.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();//清空列表
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                JSONObject dataObject = JSONObject.parseObject(object.getData());
                JSONArray items = dataObject.getJSONArray("Items");
                // The empty view appears only for an empty first page; an empty later page keeps
                // the content view and appends nothing.
                if (items.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    orders.addAll(items);
                    adapter.setList(orders, "history");
                }
            } else {
                // On failure a load-more steps pageNo back. Page 1 shows the error view only if no
                // rows are on screen, so stale results stay visible after a failed refresh.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (orders.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * The calendar click reads twoDatePopupWindow at click time, so creating that popup later in
     * initView is enough.
     */
    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText("入住审核");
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

    private void initData() {
        // orders is created before the early return so that action0 never meets a null list, even
        // when the status list is missing.
        orders = new JSONArray();
        // A null status list means local data was not synced; returning here skips the first
        // request and leaves checkPopupWindow null.
        List mList = CcpgRealmUtil.getOrderStatusList(realm, "Occupancy");
        if (mList == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        list = new ArrayList<>(mList);
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // The synthetic first entry has id "", which getData sends as no status filter.
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    private void getData() {
        // When offline, this stops the matching indicator (a load-more steps pageNo back) and
        // sends no request.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        LoadingUtils.showLoading(mActivity);
        IntakeSearchParam param = new IntakeSearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        IntakeBiz.getIntakeManageList(this, param, "eventTagsCRMGetIntakeManageListQuery");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();

    }


}
