/*
 * Lists inspection history in pages of 8, with a text search, a status filter, an ascending or
 * descending date sort and a date range. initData loads the user id and the status dictionary from
 * Realm and sends the first request; each later query goes through setParamValueAndRequest, which
 * builds a fresh IntakeSearchParam from the shared fields pageNumber, status, startTime, endTime
 * and the date sort icon's selected state. Replies arrive on RxBus tag
 * eventTagsCRMGetIntakeHistoryList, where historyListSubscriber ends the refresh or load-more
 * gesture, appends items to orders and switches between content, empty and error views. A new
 * query resets pageNumber to 1; loading more increments it, and a failed load decrements it.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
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
import com.pelrolio.palmtop.ui.adapter.IntakeHistoryListAdapter;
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
 * 验房历史列表
 */
@Route(path = "/intakemanage/IntakeHistoryListActivity")
public class IntakeHistoryListActivity extends BaseSwipeBackActivity {

    public static final String REFRESH_TAG = "IntakeHistoryListActivity.refresh.list";
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeHistoryListActivity.class);
    }
    private PullableRecyclerView mRecyclerView;
    private IntakeHistoryListAdapter adapter = null;
    private List<MaintenanceObject> list = null;
    /**
     * Collects items across pages: cleared when page 1 succeeds, appended to on each later page,
     * and checked to decide whether a failure shows the error view.
     */
    private JSONArray orders = new JSONArray();
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * Sent as the page size, "8".
     */
    private int SIZE = 8;
    /**
     * One-based page index shared by all requests and read by the subscriber to tell a refresh
     * from a load-more.
     */
    private int pageNumber = 1;
    private String useId;
    private Realm realm;

    /**
     * Filled in initData with the dictionary entries followed by one "全部状态" entry whose id is "".
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    /**
     * Holds the id of the picked status; "" until the user picks one.
     */
    private String status = "";
    /**
     * startTime and endTime are set by the date picker and reset to "" by refresh, search, status
     * pick and sort toggle.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * The last request sent; replaced on each query, and cleared of dates by the picker's clear
     * callback.
     */
    private IntakeSearchParam searchParam;
    private CheckPopupWindow checkPopupWindow;
    private View status_sort_parent;
    private ImageView date_sort_imageView;
    private View date_sort_parent;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private PopupWindow pw_status;
    private TwoDatePopupWindow twoDatePopupWindow;
    private View btn_search;
    private EditText search_edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView and initFilter so their findViewById calls find the views.
        setContentView(R.layout.activity_intake);
        // Opened before initData, which reads the status dictionary from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
        handleSearch();
        // initFilter assigns date_sort_imageView; the listeners set up in initView and
        // handleSearch read it only on user events, after onCreate has finished.
        initFilter();
    }

    private void initView() {
        initTitleBar();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);
        btn_search = findViewById(R.id.btn_intake_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_intake_search_edittext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntakeHistoryListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //控制时间范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the picker offers Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startTime = startdate;//开始时间
                endTime = enddate;
                // A picked range restarts at page 1 and keeps the current status and sort but
                // sends no search text.
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
            }

            //清空搜索参数中的日期
            @Override
            public void clear() {
                // Clears the dates on the last sent searchParam and on the startTime and endTime
                // fields used by later loads.
                startTime = "";
                endTime = "";
                if (searchParam != null) {
                    if (!TextUtils.isEmpty(searchParam.getEndDate())) {
                        searchParam.setEndDate("");
                    }
                    if (!TextUtils.isEmpty(searchParam.getStartDate())) {
                        searchParam.setStartDate("");
                    }
                }
            }
        });

        mLoadFrameLayout.showContentView();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reloads page 1 without the date range or search text, keeping
                // status and sort.
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If both dates are set, the next page keeps that range; otherwise both are
                // cleared before the request.
                pageNumber++;
                boolean flag = date_sort_imageView.isSelected();
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {//如果日期中的任一为空，则清空日期
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
                } else {
                    setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
                }

            }
        });

    }

    /**
     * 根据传过来的参数 进行请求
     * @param pageNumber
     * @param status
     * @param flag    true asc   false desc
     * @param orderNo
     * @param startTime
     * @param endTime
     */
    private void setParamValueAndRequest(String pageNumber, String status, boolean flag, String orderNo, String startTime, String endTime) {
        // Built anew for each request, so nothing from the previous query carries over except what
        // the caller passes.
        searchParam = new IntakeSearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // The selected state of the date sort icon maps true to "asc" and false to "desc".
        searchParam.setSequence(flag?"asc":"desc");
        searchParam.setOrderNoOrTitle(orderNo);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setStatusId(status);
        //“全部状态”时不传状态
        if (status.equals("全部状态")) {
            searchParam.setStatusId("");
        } else {
            searchParam.setStatusId(status);
        }
        // The reply is handled by historyListSubscriber.
        IntakeBiz.getIntakeHistoryList(this,searchParam);
    }

    private void handleSearch() {
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // Trimmed, so spaces-only input counts as empty and sends "" as the order number or title.
        String searchText = search_edittext.getText().toString().trim();
        // Hidden by historyListSubscriber when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)) {
            setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber),status,flag,searchText,startTime,endTime);
        }
    }

    private void initFilter() {
        status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
        //状态=id  状态过滤
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets the current statuslist and a fresh listener on each opening.
                checkPopupWindow.setPicker(statuslist);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes statuslist; picking its last entry, "全部状态", sets status
                        // to "".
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
        });

        date_sort_parent = findViewById(R.id.btn_intake_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_intake_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_intake_did_sort_of_date_iv);
        // Unselected means descending, so the first toggle switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Greys the status label and highlights the date label in blue.
            status_sort_textView.setTextColor(0xffBCBCBC);
            date_sort_textView.setTextColor(0xff47A8EF);
        }
        // The icon's selected state carries the sort order: false becomes true and sends "asc",
        // true becomes false and sends "desc".
        if (date_sort_imageView.isSelected()) {//之前是asc，现在是desc
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {  //之前是desc，现在是asc
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }

        pageNumber = 1;
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";

        setParamValueAndRequest(String.valueOf(pageNumber),status,flag,"",startTime,endTime);
    }
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("验房历史");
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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeHistoryList")
    public Action1 historyListSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The result is compared without regard to case.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // pageNumber 1 means a new query: the refresh gesture ends and earlier items are
                // dropped.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                JSONObject obj = JSONObject.parseObject(responseObj.getData());
                JSONArray dataArray = obj.getJSONArray("Items");
                // An empty later page takes the else branch and adds nothing, so items already
                // loaded stay shown.
                if (dataArray.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(dataArray);
                    // The adapter receives the array from this reply.
                    adapter.setList(dataArray);
                }
            } else {
                //加载失败时回退页码
                if (pageNumber>1){
                    // A failed load of page 3 drops back to 2, so the next load-more asks for page
                    // 3 again.
                    pageNumber--;
                    mRefreshLayout.loadmoreFinish(0);
                } else {
                    mRefreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity,responseObj.getMessage());
                // The error view replaces the list only when nothing has been loaded, so earlier
                // pages stay visible after a failed load.
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Runs for success and failure alike, ending any loading indicator started by search,
            // sort or initData.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * 获取状态码和用户id
     */
    private void initData() {
        // The user id comes from stored preferences; every request carries it.
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId,"userId");
        // With no network, statuslist and the first request are both skipped.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        // Resets the collected items before the first request.
        orders = new JSONArray();
        // With no user id the page shows its empty view and sends no request.
        if (TextUtils.isEmpty(useId)) {
            mLoadFrameLayout.setEmptyView();
            return;
        } else {
            // Reads the status options stored under "CheckRoomUserOrderStatus"; null stops here
            // with a prompt to sync the dictionary and sends no request.
            List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm,"CheckRoomUserOrderStatus");
            if (temList == null) {
                YSToast.showToast(mActivity,"请先同步数据字典");
                return;
            } else {
                statuslist.clear();
                for(int i=0; i<temList.size(); i++) {
                    DataDiscKey dataDiscKey = temList.get(i);
                    statuslist.add(dataDiscKey);
                }
                // Appended after the dictionary entries, so it is the last option in the picker.
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setName("全部状态");
                dataDiscKey.setId("");
                statuslist.add(dataDiscKey);

            }
        }
        LoadingUtils.showLoading(mActivity);
        // The first request sets only user id, size and page, leaving sort, status, dates and
        // search text unset.
        searchParam = new IntakeSearchParam();
        searchParam.setUserId(useId);
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setRequestPage(String.valueOf(pageNumber));
        IntakeBiz.getIntakeHistoryList(this,searchParam);
    }
}
