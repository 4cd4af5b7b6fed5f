/*
 * Shows the current user's maintenance history as a paged list with pull-to-refresh, load-more,
 * keyword search, a status filter, a date-range picker and an ascending/descending date toggle.
 * Each trigger resets or advances pageNumber, then setParamValueAndRequest builds a fresh
 * SearchParam and hands it to MaintenanceRecordBiz. The ZnResponseObject handler subscribed on the
 * bus later reads that same pageNumber to decide whether to replace orders or append to it. The
 * sort direction is kept only in the selected state of the date icon, and the status choices come
 * from a Realm dictionary loaded in initData. The Realm opened in onCreate is shared with the
 * adapter and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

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
import com.pelrolio.palmtop.bean.model.MaintenanceObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.GuranteeListAdapter;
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
 * 维保管理  <br/>
 */

@Route(path = "/guarantee/GuaranteeHistoryActivity")
public class GuaranteeHistoryActivity extends BaseSwipeBackActivity {
    /**
     * Bus tag that action5 listens on; any event posted under it resends the last search.
     */
    public static final String REFRESH_TAG = "guranteemanage.refresh.list";
    private GuranteeListAdapter adapter = null;
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    private PullableRecyclerView mRecyclerView;
    private List<MaintenanceObject> list = null;
    /**
     * Page size sent with every request.
     */
    private int SIZE = 8;
    /**
     * 1-based page of the latest request; the response handler reads it, so it must be set before
     * each request is sent.
     */
    private int pageNumber = 1;
    private String useId;
    /**
     * All rows loaded so far across pages; list holds only the most recent page.
     */
    private List<MaintenanceObject> orders = new ArrayList<>();
    /**
     * Keyword of the last request, reused by load-more so that later pages follow the same search.
     */
    private String lastKeyWord = "";
    //弹出下拉框
    private PopupWindow pw_status;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private View date_sort_parent, status_sort_parent;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status options for the picker: the dictionary entries followed by an all-status entry with
     * an empty id.
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    private EditText search_edittext;
    private Realm realm;
    /**
     * Status id sent with requests; empty means no status filter.
     */
    private String status = "";
    /**
     * Date range sent with requests; empty strings mean no range.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Handles history results on the main thread; the current pageNumber decides whether the rows
     * replace the list or extend it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordRecordsHistoryList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            // On success, page 1 ends the refresh indicator and drops the earlier rows, while
            // later pages end the load-more indicator and keep them.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                list = JSON.parseArray(responseObj.getData(), MaintenanceObject.class);
                // An empty first page shows the empty view; an empty later page appends nothing
                // and leaves the list as it is.
                if (list.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(list);
                    adapter.setList(orders);
                }


            } else {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                // Rolling the counter back makes the next load-more ask for the failed page again,
                // e.g. a failed page 3 leaves pageNumber at 2.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // Rows already on screen stay visible; the error view only replaces an empty list.
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Loading is hidden for both outcomes.
            LoadingUtils.hidengLoading();


        }
    };

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, GuaranteeHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // Opened before initView because both the adapter and initData use it.
        realm = Realm.getDefaultInstance();
        // The listeners set in initView read date_sort_imageView, which initFilter assigns; they
        // only run after onCreate has returned.
        initView();
        initData();
        handleSearch();
        initFilter();
    }


    private void initView() {
        initTitleBar();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuranteeListAdapter(this, "历史列表");
        adapter.setRealm(realm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间选择器
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //时间选择器 ，自定义时间
        twoDatePopupWindow.setRange(year - 100, year + 100);
        //循环滚动
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                // A picked range restarts at page 1 with an empty keyword, keeping the current
                // status and sort direction.
                startTime = startdate;
                endTime = enddate;
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
            }

            @Override
            public void clear() {
                // Clears both dates on the stored searchParam only when its start date is set; the
                // startTime and endTime fields and the list are left as they are, and no request
                // is sent.
                if (searchParam != null) {
                    if (!TextUtils.isEmpty(searchParam.getStartDate())) {
                        searchParam.setEndDate("");
                    }
                    if (!TextUtils.isEmpty(searchParam.getStartDate())) {
                        searchParam.setStartDate("");
                    }
                }
            }

        });
        //显示内容
        mLoadFrameLayout.showContentView();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh drops the keyword and the date range and reloads page 1.
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps the keyword, status, range and sort; if either end of the range
                // is empty, both ends are cleared so that a half range is never sent.
                pageNumber++;
                boolean flag = date_sort_imageView.isSelected();
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), status, flag, lastKeyWord, startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, flag, lastKeyWord, startTime, endTime);
                }

            }
        });

    }

    private SearchParam searchParam;

    private void setParamValueAndRequest(String pageNumber, String status, boolean flag, String keyWord, String startTime, String endTime) {
        // The new SearchParam replaces the stored one, which action5 resends.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // A selected date icon means ascending order.
        searchParam.setSequence(flag ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(keyWord);
        lastKeyWord = keyWord;
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        // The all-status label is sent as an empty status id; status must not be null here.
        if (status.equals("全部状态")) {
            searchParam.setStatusId("");
        } else {
            searchParam.setStatusId(status);
        }
        MaintenanceRecordBiz.getRecordsHistoryList(this, searchParam);
    }


    private void handleSearch() {
        View btn_search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didOrderSearch();
            }
        });
    }
    /**
     * Runs on a new thread and resends the last SearchParam unchanged, with the same page and
     * filters; nothing is sent before the first request has been built. The reply is handled
     * against the current pageNumber, so at page 1 it replaces the list.
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i(s, "刷新列表");
            if (searchParam != null) {
                MaintenanceRecordBiz.getRecordsHistoryList(mActivity, searchParam);
            }
        }
    };

    /**
     * 无情的搜索
     */

    private void didOrderSearch() {
        // A search restarts at page 1, clears the date range and sends the trimmed text as the
        // keyword, or an empty keyword when the text is blank.
        String searchText = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)) {
            setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), status, flag, searchText, startTime, endTime);
        }
    }

    private void initFilter() {
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picker positions index statuslist, which stays empty if the dictionary was
                // missing in initData.
                checkPopupWindow.setPicker(statuslist);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Choosing a status restarts at page 1 with no keyword and no date range,
                        // keeping the sort direction.
                        status_sort_textView.setText(statuslist.get(options1).getName());
                        status = statuslist.get(options1).getId();
                        pageNumber = 1;
                        boolean flag = date_sort_imageView.isSelected();
                        startTime = "";
                        endTime = "";

                        setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
                    }
                });

            }
        });
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // The icon starts unselected, which means descending order.
        date_sort_imageView.setSelected(false); //降序 ,初始化状态
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before the request; the response handler hides it.
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    /**
     * Highlights the date label, flips the sort direction and its icon, then reloads page 1
     * without a keyword or date range.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            status_sort_textView.setTextColor(Color.parseColor("#BCBCBC"));
            date_sort_textView.setTextColor(Color.parseColor("#47A8EF"));
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        pageNumber = 1;
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);

        mTitleBar.mTitle.setText(getString(R.string.maineetance_management));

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
                // Opens the date-range picker, whose selection listener is set in initView.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    private void initData() {
        // Without a network only a toast is shown and no request is made, so the list stays empty.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
        } else {
            orders = new ArrayList<>();
            useId = PreferencesUtils.getFieldStringValue("userId");
            Log.e(useId, "userId");
            // Without a stored user id, the empty view is shown and no request is made.
            if (TextUtils.isEmpty(useId)) {
                mLoadFrameLayout.setEmptyView();
            } else {
                // The status dictionary comes from Realm; null means it has not been synced, so no
                // request is sent.
                List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "PMSMaStatus");
                if (temList == null) {
                    YSToast.showToast(mActivity, "请先同步数据字典");
                } else {
                    statuslist.clear();
                    for (int i = 0; i < temList.size(); i++) {
                        DataDiscKey dataDiscKey = temList.get(i);
                        statuslist.add(dataDiscKey);
                    }
                    // The all-status entry is added last, after the dictionary entries.
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setName("全部状态");
                    dataDiscKey.setId("");
                    statuslist.add(dataDiscKey);

                    LoadingUtils.showLoading(mActivity);
                    // The first request sets only the user, size and page, with no sort, keyword,
                    // dates or status; it is stored so that action5 can resend it.
                    searchParam = new SearchParam();
                    searchParam.setUserId(useId);
                    searchParam.setSize(String.valueOf(SIZE));
                    searchParam.setRequestPage(String.valueOf(pageNumber));
                    MaintenanceRecordBiz.getRecordsHistoryList(this, searchParam);
                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter was given this same instance in initView.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
