/*
 * Lists the work plans of one category page by page within a date window. onCreate reads the
 * categoryID extra. initView wires up the list, the date picker, pull-to-refresh and the
 * load-state listeners, and sets a default window running from tomorrow to 31 days ahead. Every
 * onResume resets the lists and requests page 1. getData sends the request, and the reply arrives
 * later on an RxBus tag at action0, which replaces dataList on page 1 and appends to it on later
 * pages. pageNo, the date strings and dataList are shared by the listeners and action0, so a reply
 * is read against whatever pageNo holds when it arrives.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.WorkPreviewBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder.WorkPreViewListViewHolder;
import com.pelrolio.palmtoplib.ui.adapter.WorkPreviewListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDateWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 工作计划列表
 */
@Route(path = "/workpreview/WorkPreviewListActivity")
public class WorkPreviewListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private WorkPreViewListViewHolder viewHolder;
    private WorkPreviewListRecyclerViewAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * This is the 1-based page to request. Refresh and the reset paths set it to 1, onLoadMore
     * raises it before requesting, and offline or failed replies step it back.
     */
    private int pageNo = 1;
    /**
     * This stays empty when no categoryID extra is given, and it is sent in the request as it is.
     */
    private String mCategoryID = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, WorkPreviewListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_preview_menu_list);
        // The menu screen's item click supplies this extra.
        if (getIntent().hasExtra("categoryID")) {
            mCategoryID = getIntent().getStringExtra("categoryID");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return, for example from the detail screen, so the
        // list is refetched from page 1 each time. A date range the user picked is kept, because
        // initData does not clear the selected times.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.work_preview_list_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.wokr_preview_list_loadFrameLayout);
        adapter = new WorkPreviewListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Date startDate = new Date();
        // Date.setDate is lenient, so a day past the month's end rolls over. On the 31st of a
        // 31-day month, getDate()+1 = 32 becomes the 1st of the next month.
        startDate.setDate(startDate.getDate()+1);
        beginTime = CommonUtils.getTime(startDate, "yyyy-MM-dd" );
        Date finishDate = new Date();
        // Together with the line above, this makes the default window run from tomorrow through
        // today plus 31 days.
        finishDate.setDate(finishDate.getDate()+31);
        endTime = CommonUtils.getTime(finishDate, "yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentyear = calendar.get(Calendar.YEAR);
        // The picker opens at tomorrow and lets the user scroll a range of 100 years on either
        // side. onTimeSelect then rejects any pick outside beginTime..endTime.
        twoDatePopupWindow.setTime(startDate);
        twoDatePopupWindow.setRange(currentyear - 100, currentyear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            private Date mBeginDate, mEndDate, mSelectedStartDate, mSelectedEndDate;

            @Override
            public void onTimeSelect(String startTime , String finishTime) {
                LogUtils.i("date" , startTime + " " + finishTime);
                try {
                    mBeginDate = TwoDateWheel.dateFormat.parse(beginTime);
                    mEndDate = TwoDateWheel.dateFormat.parse(endTime);
                    mSelectedStartDate = TwoDateWheel.dateFormat.parse(startTime);
                    mSelectedEndDate = TwoDateWheel.dateFormat.parse(finishTime);
                } catch (Exception e) {

                }
                // Bounds are inclusive, because before and after are both false for an equal date.
                // Picking exactly beginTime or endTime therefore passes. The start and the end are
                // each tested against the window on their own.
                if(mSelectedStartDate.before(mBeginDate) || mSelectedStartDate.after(mEndDate)){
                    YSToast.showToast(mActivity ,"时间选择错误,只能查看当前日期30天内的工作计划");
                    return;
                }

                if(mSelectedEndDate.before(mBeginDate) || mSelectedEndDate.after(mEndDate)){
                    YSToast.showToast(mActivity ,"时间选择错误,只能查看当前日期30天内的工作计划");
                    return;
                }
                // Only a pair that passes both checks is stored. getData prefers these values over
                // the defaults. Resetting pageNo to 1 makes action0 replace the list rather than
                // append to it.
                selectedBenginTime = startTime;
                selectedEndTime = finishTime;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                // Emptying the selected times makes getData fall back to the default beginTime and
                // endTime window.
                selectedBenginTime = "";
                selectedEndTime = "";
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        adapter.setOnItemClickListener(new WorkPreviewListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // dataList is the same list the adapter was given, so position indexes into it
                // directly.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                WorkPreviewListObject object = dataList.get(position);
                // The six values travel as string extras whose keys must match exactly those
                // WorkPreviewDetailActivity checks with hasExtra.
                ARouter.getInstance().build("/workpreview/WorkPreviewDetailActivity")
                        .withString("CategoryName", object.getCategoryName())
                        .withString("Content", object.getContent())
                        .withString("PlanName", object.getPlanName())
                        .withString("PlanTime", object.getPlanTime())
                        .withString("TypeName", object.getTypeName())
                        .withString("WorkGuidName", object.getWorkGuidName()).
                        navigation();
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh always restarts at page 1, so action0 clears dataList before adding the
                // reply.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request. If the request cannot be sent or the
                // reply fails, it is stepped back so the same page can be retried.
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
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Reload is attempted only when a network is present. Otherwise the user gets a
                // toast and the error view stays.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        // This sets the starting state only. onResume's initData runs afterwards and switches to
        // the loading view before it fetches.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }
    /**
     * beginTime and endTime hold the default window as yyyy-MM-dd strings set in initView. The two
     * selected times stay empty until a valid pick is made.
     */
    private String beginTime = "";
    private String endTime = "";
    private String selectedBenginTime = "";
    private String selectedEndTime = "";
    /**
     * Offline, this returns without a request, ending the pull gesture (a load-more's page stepped
     * back). Otherwise the reply arrives later on the "eventTagsGetWorkPreviewList" tag and is
     * handled by action0.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            YSToast.showToast(this, R.string.networkError_tip1);
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            return;
        }
        WorkPreviewListParam object = new WorkPreviewListParam();
        object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        // A chosen date overrides the matching default only when it is non-empty. Start and end
        // are decided separately.
        if (TextUtils.isEmpty(selectedBenginTime)) {
            object.setBeginTime(beginTime);
        } else {
            object.setBeginTime(selectedBenginTime);
        }
        if(TextUtils.isEmpty(selectedEndTime)){
            object.setEndTime(endTime);
        }else{
            object.setEndTime(selectedEndTime);
        }
        object.setCategoryID(mCategoryID);
        // The page number and the page size are sent as strings, and the size is fixed at 20.
        object.setRequestPage(pageNo + "");
        object.setSize(20 + "");
        object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        WorkPreviewBiz.getWorkPreviewList(mActivity, object);
    }


    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("工作预览");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the date popup at the bottom of the screen.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * reqList holds the last parsed page. dataList holds every row shown so far, which both the
     * adapter and the item click use.
     */
    private ArrayList<WorkPreviewListObject> reqList;
    private ArrayList<WorkPreviewListObject> dataList;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Both lists are recreated and pageNo is reset, so a resume never appends to rows from an
     * earlier visit.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        loadFrameLayout.showLoadingView();
        getData();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //工作预览列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkPreviewList")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if (object.getResult().equals("true")) {
                // Page 1 clears dataList so that a refresh replaces the rows, and later pages
                // append. For example, after pages 1 and 2 of 20 rows each, dataList holds 40, and
                // a refresh brings it back to the new page-1 rows.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // When the data string is empty, the content view is shown with no rows added. On
                // page 1 the list was already cleared, so an empty list is shown.
                if (!CommonTextUtils.isEmpty(object.getData()) && object.getData() != null) {
                    reqList = (ArrayList<WorkPreviewListObject>) JSON.parseArray(
                            object.getData(), WorkPreviewListObject.class);
                    // An empty array shows the empty view only on page 1. On later pages it
                    // appends nothing, and the rows already shown stay.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The adapter receives the same accumulated dataList each time, not only
                        // the new page.
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // Ends the gesture and undoes the increment from onLoadMore so the failed page can
                // be requested again. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // The error view replaces the screen only when no rows are shown. Otherwise the
                // rows loaded earlier stay visible under the toast.
                if (adapter.getItemCount() == 0) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

}
