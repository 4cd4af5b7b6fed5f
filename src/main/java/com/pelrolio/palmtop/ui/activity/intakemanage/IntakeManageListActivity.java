/*
 * Shows a paged server list of records for the logged-in user, filtered by status, date range and
 * keyword, and sorted by date in either direction. Every search, filter, pull-to-refresh and
 * load-more handler resets or advances the shared pageNumber field and then calls
 * setParamValueAndRequest. That method rebuilds searchParam and asks IntakeBiz for the list under
 * one event tag. The reply arrives in the action subscriber on the main thread, which clears the
 * accumulated orders on page 1 or appends to them otherwise, then hands them to the adapter. A
 * second subscriber re-sends the last searchParam from page 1 when a refresh event is posted, and
 * the Realm opened in onCreate supplies the status choices until onDestroy closes it.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.IntakeSearchParam;
import com.pelrolio.palmtop.bean.model.MaintenanceObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.IntakeListAdapter;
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

/**
 * The tag on each Subscriber field must match the tag the sender uses; every IntakeBiz call here
 * passes eventTagsCRMGetIntakeManageList, which is the tag on action.
 */
@Route(path = "/intakemanage/IntakeManageListActivity")
public class IntakeManageListActivity extends BaseSwipeBackActivity {

    /**
     * Same string as the tag on action5, so posting an event with it reloads page 1 of the current
     * search.
     */
    public static final String REFRESH_TAG = "intakemanage.refresh.list";
    private IntakeListAdapter adapter = null;
    private List<MaintenanceObject> list = null;

    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    private PullableRecyclerView mRecyclerView;

    private EditText search_edittext;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView  date_sort_imageView;

    private View status_sort_parent;
    private TextView status_sort_textView;

    private Realm realm;
    private List<DataDiscKey> statuslist;

    /**
     * Page size sent with every request, so each page holds up to 20 records.
     */
    private int SIZE = 20;
    /**
     * One-based page last requested, shared by all handlers; the response subscriber reads it to
     * decide between clearing and appending.
     */
    private int pageNumber = 1;
    /**
     * Status id sent with every request; it starts equal to the id given to the synthetic 全部状态
     * entry and changes only when a status option is picked.
     */
    private String status = "d93a7bd0-c378-4105-99e7-4c63c7d95d9a";

    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private PopupWindow pw_status;

    /**
     * Items gathered across pages; cleared on each successful page-1 response and passed whole to
     * the adapter.
     */
    private JSONArray orders = new JSONArray();
    /**
     * Date range from the picker; every handler except the picker and load-more blanks it before
     * requesting.
     */
    private String startTime = "", endTime = "";
    /**
     * Last request built: load-more reads its keyword, action5 re-sends it and clear() edits its
     * dates.
     */
    private IntakeSearchParam searchParam;
    /**
     * Read from preferences in initData only when online, so it stays null if the activity starts
     * offline.
     */
    private String useId;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, IntakeManageListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intake);

        // Opened before initData, which reads the status list from it.
        realm = Realm.getDefaultInstance();
        // Runs first so the list, load frame and status views exist before initData and the
        // response handler touch them.
        initView();
        initData();
        handleSearch();
        // Runs after initView and sets a new click listener on the status button, so the variant
        // that toasts when no status list exists is the one in effect.
        initFilter();

    }

    private void initView(){
        initTitleBar();

        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntakeListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year; if the current year is Y,
        // the picker spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);//设置年份
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startTime = startdate;
                endTime = enddate;
                pageNumber = 1;

                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,"",startTime,endTime);
            }

            @Override
            public void clear() {
                if (searchParam != null){
                    if (!TextUtils.isEmpty(searchParam.getStartDate())){
                        searchParam.setEndDate("");
                    }

                    if (!TextUtils.isEmpty(searchParam.getStartDate())){
                        searchParam.setStartDate("");
                    }
                }
            }
        });

        // Content is shown at once; initData may swap in the empty view when no userId is stored.
        mLoadFrameLayout.showContentView();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                pageNumber = 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();

                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,"",startTime,endTime);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // Page advances before the request; a failed reply steps it back in the response
                // handler.
                pageNumber++;

                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                // The next page is of the same search, so the last query's keyword carries over.
                String orderNo = searchParam == null ? "" : searchParam.getOrderNoOrTitle();

                // If either date is missing, both are blanked so a half range is never sent;
                // otherwise the picker's range carries over to later pages.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,orderNo,startTime,endTime);
                }else{
                    setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,orderNo,startTime,endTime);
                }

            }
        });

        checkPopupWindow = new CheckPopupWindow(mActivity);
        status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);

        // initFilter, called later in onCreate, sets a new listener on this same button, so this
        // one is replaced.
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPopupWindow != null && statuslist != null){
                    checkPopupWindow.setPicker(statuslist);

                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {

                            status_sort_textView.setText(statuslist.get(options1).getName());
                            status = statuslist.get(options1).getId();

                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();

                            startTime = "";
                            endTime = "";
                            setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds a fresh searchParam on every call. The status id comes from the status field rather
     * than from strStaus. The sort is asc when the date icon is selected and desc otherwise. The
     * reply comes back through action under the tag passed here.
     */
    private void setParamValueAndRequest(String pageNumber,String strStaus,boolean flag,String orderNo,String startTime,String endTime){
        searchParam = new IntakeSearchParam();
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setStatusId(status);
        searchParam.setSequence(flag ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNo);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setUserId(useId);
        IntakeBiz.getIntakeManageList(IntakeManageListActivity.this, searchParam, "eventTagsCRMGetIntakeManageList");
    }


    /**
     * Wires the search button; the text is read only on click.
     */
    private void handleSearch() {
        View btn_search = findViewById(R.id.btn_intake_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_intake_search_edittext);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // Trimmed text, so input made only of spaces counts as empty and sends an empty keyword.
        String searchText = search_edittext.getText().toString().trim();
        // The loading indicator is hidden in action once the reply arrives.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;

        String strStaus = status_sort_textView.getText().toString();
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)){
            setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,"",startTime,endTime);
        }else{
            setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,searchText,startTime,endTime);
        }
    }


    // 初始化筛选控件
    private void initFilter() {
        // 状态筛选
        status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);

        // statuslist is built only in initData's online path with a stored userId; otherwise it is
        // null and a click only shows the sync toast.
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPopupWindow != null && statuslist != null){
                    checkPopupWindow.setPicker(statuslist);

                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Same flow as the picker in initView: store the picked status, then
                            // reload page 1 with dates and keyword cleared.
                            status_sort_textView.setText(statuslist.get(options1).getName());
                            status = statuslist.get(options1).getId();

                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();

                            startTime = "";
                            endTime = "";
                            setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
                        }
                    });
                }else{
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                }
            }
        });

        // 日期筛选
        date_sort_parent = findViewById(R.id.btn_intake_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_intake_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_intake_did_sort_of_date_iv);
        // Starts unselected, matching the desc order of the first request.
        date_sort_imageView.setSelected(false);

        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    /**
     * Toggles the date sort direction and reloads. For example, the first click selects the icon,
     * shows the asc image and requests asc, and a second click returns to desc.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Highlights the date label and greys the status label.
            status_sort_textView.setTextColor(Color.rgb(188, 188, 188));
            date_sort_textView.setTextColor(Color.rgb(71, 168, 239));
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }

        // A sort change reloads from page 1 with dates and keyword cleared.
        pageNumber = 1;

        String strStaus = status_sort_textView.getText().toString();
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber),strStaus,flag,"",startTime,endTime);

    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("入住审核");

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon opens the two-date picker, whose choice is handled by onTimeSelect.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 加载状态列表并请求第一页数据
     */
    private void initData() {
        // useId and statuslist are only set on the connected path below.
        if(!CommonUtils.isNetworkConnected(mActivity)){
            // Offline, no request is sent and no loading indicator is shown.
            YSToast.showToast(this,"请检查网络连接");
        }else {

            orders = new JSONArray();
            useId = PreferencesUtils.getFieldStringValue("userId");
            Log.e(useId, "userId");
            if(TextUtils.isEmpty(useId)){
                // Without a stored userId, the empty view is shown and no request is sent.
                mLoadFrameLayout.setEmptyView();
            }else {
                statuslist = new ArrayList<>();
                List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "Occupancy");
                if (querylist != null && querylist.size() > 0) {
                    for (int i = 0; i < querylist.size(); i++) {
                        // Keeps only stored statuses whose id equals the default status id. If
                        // Realm returns several statuses and none match, the picker holds just the
                        // synthetic entry added below.
                        if (querylist.get(i).getId().equalsIgnoreCase("d93a7bd0-c378-4105-99e7-4c63c7d95d9a")) {
                            statuslist.add(querylist.get(i));
                        }
                    }
                }else{
                    // When Realm has no statuses, the user is asked to sync, but the list still
                    // gets the synthetic entry.
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }

                DataDiscKey all = new DataDiscKey();
                all.setId("d93a7bd0-c378-4105-99e7-4c63c7d95d9a");
                all.setName("全部状态");
                // Inserted at index 0 so the all-status choice is the first option.
                statuslist.add(0, all);

                LoadingUtils.showLoading(mActivity);
                // The first request is built inline: page 1, desc to match the unselected icon, no
                // keyword, and the same tag as every later request.
                searchParam = new IntakeSearchParam();
                searchParam.setSize(String.valueOf(SIZE));
                searchParam.setRequestPage(String.valueOf(pageNumber));
                searchParam.setSequence("desc");
                searchParam.setStartDate("");
                searchParam.setEndDate("");
                searchParam.setStatusId(status);
                searchParam.setUserId(useId);
                IntakeBiz.getIntakeManageList(IntakeManageListActivity.this, searchParam, "eventTagsCRMGetIntakeManageList");

            }
        }
    }



    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeManageList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The result string is compared with "true" ignoring case; any other value takes the
            // failure path.
            if (responseObj.getResult().equalsIgnoreCase("true")) {

                // On page 1 the refresh spinner stops and earlier items are dropped, so a refresh
                // or new filter replaces the list instead of extending it.
                if (pageNumber == 1){
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                }else{
                    mRefreshLayout.loadmoreFinish(0);
                }

                JSONObject result = JSONObject.parseObject(responseObj.getData());
                JSONArray dataArray = result.getJSONArray("Items");

                // An empty first page shows the empty view without touching the adapter. An empty
                // later page keeps the content and appends nothing.
                if (dataArray.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    // New items are appended, then the whole array goes to the adapter.
                    orders.addAll(dataArray);
                    adapter.setList(orders, "");
                }

            } else {
                // A failed later page steps pageNumber back so the next load-more asks for the
                // same page again. For example, a failed request for page 3 leaves pageNumber at
                // 2, and the next pull requests 3 again.
                if (pageNumber > 1){
                    mRefreshLayout.loadmoreFinish(0);
                    pageNumber--;
                } else {
                    mRefreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // The error view is shown for any failure, on page 1 or a later page.
                mLoadFrameLayout.showErrorView();
            }

            // Hides the loading shown by search, date sort or initData; it also runs after
            // requests that showed none.
            LoadingUtils.hidengLoading();

        }
    };


    /**
     * Re-sends the last built searchParam from page 1, keeping its other values. Nothing is sent
     * before the first request has been built.
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = "intakemanage.refresh.list")
    public Action1 action5 = new Action1<String>() {
        // Runs on a new thread; the reply still comes back through action on the main thread.
        @Override
        public void call(String string) {
            Log.i(string, "刷新列表");
            if(searchParam != null){
                pageNumber = 1;
                searchParam.setRequestPage(String.valueOf(pageNumber));
                IntakeBiz.getIntakeManageList(IntakeManageListActivity.this, searchParam, "eventTagsCRMGetIntakeManageList");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != realm) {
            realm.close();
            // Nulled after closing so the close is not repeated.
            realm = null;
        }
    }

}
