/*
 * Lists upcoming work plans for one category and the signed-in user, 20 at a time, and opens
 * WorkPreviewDetailActivity for a tapped row. Every fetch goes through getData, which builds a
 * WorkPreviewListParam from pageNo, the category from the Intent, and either the default date
 * window or the range picked in the date popup. The answer arrives later in the action0
 * subscriber, which appends or replaces rows and switches LoadFrameLayout between the loading,
 * content, empty and error views. Pull-to-refresh, load-more, the retry buttons, the date picker
 * and onResume each reset or advance pageNo before calling getData, and action0 reads pageNo to
 * decide between replacing and appending.
 */
package com.pelrolio.palmtop.ui.activity.workpreview;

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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtop.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.WorkPreviewBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.workpreview.viewholder.WorkPreViewListViewHolder;
import com.pelrolio.palmtop.ui.adapter.WorkPreviewListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDateWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/workpreview/WorkPreviewListActivity")
public class WorkPreviewListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {


    /**
     * 界面模型
     */
    private WorkPreViewListViewHolder viewHolder;
    private WorkPreviewListRecyclerViewAdapter adapter;
    /**
     * Holds every row shown so far: a page-1 result replaces it, and later pages are appended.
     */
    private ArrayList<WorkPreviewListObject> dataList;//适配器用的列表
    /**
     * Holds only the most recently parsed page.
     */
    private ArrayList<WorkPreviewListObject> reqList;//请求列表
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * A 1-based page number sent as requestPage. Load-more increments it before the request, and
     * the offline and failure paths decrement it again, so a failed page is asked for again next
     * time.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Taken from the categoryID extra; it stays empty when the Intent has no such extra.
     */
    private String mCategoryID = "";
    /**
     * Default window set in initView and used whenever no range has been picked.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Range picked in the date popup; an empty value makes getData fall back to beginTime or
     * endTime.
     */
    private String selectedBenginTime = "";
    private String selectedEndTime = "";

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, WorkPreviewListActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_preview_menu_list);
        if (getIntent().hasExtra("categoryID")){
            mCategoryID = getIntent().getStringExtra("categoryID");
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the return from the detail screen, so the
        // list is rebuilt rather than kept.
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
        Date beginDate = new Date();
        // Date.setDate rolls over month ends. On day 10 of a 30-day month, +1 gives day 11, and
        // the +31 below gives day 11 of the next month, both formatted yyyy-MM-dd.
        beginDate.setDate(beginDate.getDate() + 1);
        beginTime = CommonUtils.getTime(beginDate,"yyyy-MM-dd");
        Date endDate = new Date();
        endDate.setDate(endDate.getDate() + 31);
        endTime = CommonUtils.getTime(endDate,"yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year  = calendar.get(Calendar.YEAR);
        // The popup opens on tomorrow, with years running from a century back to a century ahead
        // and the wheels wrapping around.
        twoDatePopupWindow.setTime(beginDate);
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            private Date mBeginDate;
            private Date mEndDate;
            private Date mSelectedStartDate;
            private Date mSelectedEndDate;
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate + " " + enddate);
                try {
                    // The default window and the picked dates are parsed with the same format, so
                    // they can be compared as Date objects.
                    mBeginDate = TwoDateWheel.dateFormat.parse(beginTime);
                    mEndDate = TwoDateWheel.dateFormat.parse(endTime);
                    mSelectedStartDate = TwoDateWheel.dateFormat.parse(startdate);
                    mSelectedEndDate = TwoDateWheel.dateFormat.parse(enddate);
                } catch (Exception e) {
                }
                // A pick is accepted only when both ends lie inside beginTime..endTime, with both
                // bounds inclusive. Otherwise a toast is shown and nothing is reloaded.
                if (mSelectedStartDate.before(mBeginDate) || mSelectedStartDate.after(mEndDate) ||
                     mSelectedEndDate.before(mBeginDate) || mSelectedEndDate.after(mEndDate)){
                    YSToast.showToast(mActivity, "时间选择错误,只能查看当前日期30天内的工作计划");
                }else{
                    // An accepted range restarts paging at page 1 and shows the loading view while
                    // the new request runs.
                    selectedBenginTime = startdate;
                    selectedEndTime = enddate;
                    pageNo = 1;
                    loadFrameLayout.showLoadingView();
                    getData();
                }

            }

            @Override
            public void clear() {
                // Both dates fall back to their defaults.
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
                // Ignores taps before any page has loaded, since each resume replaces dataList
                // with an empty list.
                if (dataList == null || dataList.size() <= 0){
                    return;
                }
                WorkPreviewListObject object = dataList.get(position);
                // Each field goes out as a string extra under the key WorkPreviewDetailActivity
                // reads, so the two sides must keep their keys in step.
                ARouter.getInstance().build("/workpreview/WorkPreviewDetailActivity")
                .withString("CategoryName",object.getCategoryName())
                        .withString("Content",object.getContent())
                        .withString("PlanName",object.getPlanName())
                        .withString("PlanTime",object.getPlanTime())
                        .withString("TypeName",object.getTypeName())
                        .withString("WorkGuidName",object.getWorkGuidName())
                        .navigation();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads page 1, which action0 uses to clear dataList; pull-up asks for
                // the next page, which gets appended.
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
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen from the error view.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline here and in getData; in that case the
                // retry only shows a toast instead of sending a request.
                if(0 == CommonUtils.getNetworkType(mActivity)){
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                }else{
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        // Sets the state before the first request: the error view when offline, the loading view
        // otherwise.
        if (0 == CommonUtils.getNetworkType(mActivity)){
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void getData(){
        // When offline, no request is sent, so the spinner is stopped here. A load-more's pageNo++
        // is undone so the same page is asked for next time.
        if(0 == CommonUtils.getNetworkType(this)){
            YSToast.showToast(this, R.string.networkError_tip1);
            if (pageNo > 1){
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            }else{
                refreshLayout.refreshFinish(0);
            }
        }else{
            WorkPreviewListParam searchParam = new WorkPreviewListParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            // Picked dates win over the defaults only when non-empty, which is how clear()
            // restores the default window.
            if (TextUtils.isEmpty(selectedBenginTime)){
                searchParam.setBeginTime(beginTime);
            }else{
                searchParam.setBeginTime(selectedBenginTime);
            }
            if (TextUtils.isEmpty(selectedEndTime)){
                searchParam.setEndTime(endTime);
            }else{
                searchParam.setEndTime(selectedEndTime);
            }
            searchParam.setCategoryID(mCategoryID);
            // Page and size go out as strings, e.g. requestPage "2" and size "20" after one
            // load-more.
            searchParam.setRequestPage(""+pageNo);
            searchParam.setSize(""+pageSize);
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            // Nothing is read back here; the screen only changes in action0, which listens on the
            // eventTagsGetWorkPreviewList tag.
            WorkPreviewBiz.getWorkPreviewList(mActivity,searchParam);
        }

    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("工作预览");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * Fresh lists are created before the request, so the page-1 response starts from an empty
     * dataList.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        loadFrameLayout.showLoadingView();
        getData();

    }

    /**
     * 请求结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkPreviewList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Runs on the main thread; a success is marked by the result string "true".
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")){
                // Page 1 replaces the list and ends the pull-down spinner; later pages keep the
                // rows and end the load-more spinner.
                if (pageNo == 1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else{
                    refreshLayout.loadmoreFinish(0);
                }
                // An empty data string leaves the current rows in place and shows the content
                // view.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && responseObj.getData() != null){
                    reqList = (ArrayList<WorkPreviewListObject>)JSON.parseArray(responseObj.getData(),
                            WorkPreviewListObject.class);
                    // An empty page 1 shows the empty view; an empty later page appends nothing
                    // and just shows the content again.
                    if (reqList.size() == 0 && pageNo == 1){
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The whole accumulated list goes to the adapter each time, not just the
                        // new page.
                        adapter.setData(dataList);
                    }

                }else{
                    loadFrameLayout.showContentView();
                }

            }else {
                // Failure mirrors the offline path in getData: a failed load-more is rolled back,
                // so pulling up again retries the same page.
                if (pageNo > 1){
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                }else{
                    refreshLayout.refreshFinish(0);
                }
                // Rows already on screen stay visible after a failure; the error view appears only
                // when the adapter holds nothing.
                if (adapter.getItemCount() == 0) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
