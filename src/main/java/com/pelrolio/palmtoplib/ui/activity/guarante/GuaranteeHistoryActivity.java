/*
 * Shows a paged history of maintenance records for the stored user, with keyword search, a status
 * filter, a date-order toggle and a date-range picker. Each user action resets or advances
 * pageNumber and then calls setParamValueAndRequest, which rebuilds searchParam and hands it to
 * MaintenanceRecordBiz. Results come back later on an RxBus tag and are handled by action, which
 * replaces or extends orders depending on pageNumber. The query state is kept in fields shared by
 * all the listeners: page, status, dates, last keyword, and the sort direction, which is held as
 * the date icon's selected flag. A Realm opened in onCreate supplies the status dictionary and the
 * adapter, and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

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
import com.pelrolio.palmtoplib.bean.model.MaintenanceObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.GuranteeListAdapter;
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

public class GuaranteeHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate and closed in onDestroy; it is shared with the adapter and used to read
     * the status dictionary.
     */
    private Realm realm;
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Holds every record received since the last page-1 response; the adapter is handed this same
     * list.
     */
    private List<MaintenanceObject> orders = new ArrayList<>();
    /**
     * Keyword of the latest request, reused by load-more so that extra pages match the search;
     * every other request path passes an empty string and so resets it.
     */
    private String lastKeyWord = "";
    private GuranteeListAdapter adapter = null;

    private PopupWindow pw_status;
    /**
     * Page size sent with every request.
     */
    private int SIZE = 8;
    /**
     * One-based page of the request in flight; action reads it to choose between replacing and
     * appending, so it must be set before the request is issued.
     */
    private int pageNumber = 1;
    /**
     * Status choices loaded from the dictionary, plus an appended entry with an empty id that
     * means no status filter.
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    /**
     * Status id applied to requests; an empty value means no filter.
     */
    private String status = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Bus tag that makes action5 repeat the last query.
     */
    public static final String REFRESH_TAG = "guranteemanage.refresh.list";
    private EditText search_edittext;
    private String useId;
    /**
     * Latest query sent; it is replaced on each request and reused by action5.
     */
    private SearchParam searchParam;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // Realm must be open before initView, which gives it to the adapter, and before initData,
        // which reads statuses from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
        handleSearch();
        initFilter();
    }

    private void initView() {
        initTitleBar();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuranteeListAdapter(this, "历史列表");
        adapter.setRealm(realm);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, the picker spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String starttime, String endtime) {
                LogUtils.i("date", starttime + " " + endtime);
                startTime = starttime;
                endTime = endtime;
                pageNumber = 1;
                boolean isAsc = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
            }

            @Override
            public void clear() {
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

        mLoadFrameLayout.showContentView();

        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNumber = 1;
                boolean isAsc = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page advances before the request, and action steps it back if the request
                // fails. Both branches send the stored keyword and dates; an incomplete range is
                // first cleared to empty strings.
                pageNumber += 1;
                boolean isAsc = date_sort_imageView.isSelected();
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, lastKeyWord, startTime, endTime);
                } else {
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, lastKeyWord, startTime, endTime);
                }
            }
        });
    }

    /**
     * Builds a new SearchParam on every call and records orderNoOrTitle as lastKeyWord; the reply
     * arrives later through action. isAsc true sends asc, otherwise desc.
     */
    private void setParamValueAndRequest(String pageNumber, String status, boolean isAsc, String orderNoOrTitle, String startTime, String endTime) {
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setSequence(isAsc ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNoOrTitle);
        lastKeyWord = orderNoOrTitle;
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        // A status equal to the placeholder's display name is sent as an empty status id, which
        // means unfiltered.
        if (status.equals("全部状态")) {
            searchParam.setStatusId("");
        } else {
            searchParam.setStatusId(status);
        }
        MaintenanceRecordBiz.getRecordsHistoryList(this, searchParam);
    }

    private void handleSearch() {
        View btnDidSearch = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btnDidSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // A search restarts at page 1, clears the date range and keeps the status and sort; the
        // loading indicator shown here is hidden by action.
        String keyWord = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean isAsc = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(keyWord)) {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, keyWord, startTime, endTime);
        }
    }


    private void initFilter() {
        View statusFilterView = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) statusFilterView.findViewById(R.id.btn_speciality_did_status_sort_textview);
        statusFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is refilled from statuslist on each click, so it shows whatever
                // initData loaded; if initData returned early the list is empty.
                checkPopupWindow.setPicker(statuslist);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int Position1, int option2, int options3) {
                        // Position1 indexes statuslist; choosing the appended placeholder sets
                        // status to its empty id.
                        status_sort_textView.setText(statuslist.get(Position1).getName());
                        status = statuslist.get(Position1).getId();
                        pageNumber = 1;
                        boolean isAsc = date_sort_imageView.isSelected();
                        startTime = "";
                        endTime = "";
                        setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
                    }
                });
            }
        });

        View dateFilterView = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) dateFilterView.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) dateFilterView.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Unselected means descending; this flag is the only source of sort direction read by
        // every request path.
        date_sort_imageView.setSelected(false);
        dateFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Highlights the date label and greys the status label.
            status_sort_textView.setTextColor(0xffBCBCBC);
            date_sort_textView.setTextColor(0xff47A8EF);
        }
        // Toggles the direction. For example, the first click from unselected shows the ascending
        // icon, sets selected, and the request below goes out with asc.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }

        pageNumber = 1;
        boolean isAsc = date_sort_imageView.isSelected();

        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
    }


    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.maineetance_management));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuaranteeHistoryActivity.this.finish();
            }
        });
        // The calendar icon in the title bar opens the date-range picker.
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // 判断网络是否可用
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        orders = new ArrayList<>();
        // User id comes from preferences; without it nothing is requested and the empty view is
        // shown.
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId, "userId");
        if (TextUtils.isEmpty(useId)) {
            mLoadFrameLayout.setEmptyView();
            return;
        }
        // Statuses come from the locally stored dictionary; a null result stops the method before
        // any request is made.
        List<DataDiscKey> statusList = CcpgRealmUtil.getOrderStatusList(realm, "PMSMaStatus");
        if (statusList == null) {
            YSToast.showToast(mActivity, "请先同步数据字典");
            return;
        }
        this.statuslist.clear();
        for (int i = 0; i < statusList.size(); i++) {
            DataDiscKey typeTree = statusList.get(i);
            this.statuslist.add(typeTree);
        }
        // Appended last, so it appears at the end of the picker.
        DataDiscKey quanbu = new DataDiscKey();
        quanbu.setName("全部状态");
        quanbu.setId("");
        this.statuslist.add(quanbu);
        LoadingUtils.showLoading(mActivity);
        // The first request carries only user, size and page, so no sort, status, keyword or dates
        // are sent.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setRequestPage(String.valueOf(pageNumber));
        MaintenanceRecordBiz.getRecordsHistoryList(this, searchParam);
    }

    /**
     * Handles every list response on the main thread. On success, page 1 finishes the refresh and
     * replaces orders, while later pages finish load-more and append. An empty first page shows
     * the empty view. On failure the error view appears only if nothing is listed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordRecordsHistoryList")
    public Action1<ZnResponseObject> action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<MaintenanceObject> MaintenanceObjectList = JSON.parseArray(response.getData(), MaintenanceObject.class);
                // An empty later page leaves the list and the content view unchanged.
                if (MaintenanceObjectList.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(MaintenanceObjectList);
                    adapter.setList(orders);
                }
            } else {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (pageNumber > 1) {
                    // Stepping back makes the next load-more ask for the same page again; for
                    // example, a failed request for page 3 leaves pageNumber at 2.
                    pageNumber--;
                }
                YSToast.showToast(mActivity, response.getMessage());
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Hides the loading indicator shown by initData, search or the date-sort click.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * Re-sends the most recent query unchanged, including its page, when REFRESH_TAG is posted;
     * the reply arrives through action.
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1<String> action5 = new Action1<String>() {
        @Override
        public void call(String tag) {
            Log.i(tag, "刷新列表");
            if (searchParam != null) {
                MaintenanceRecordBiz.getRecordsHistoryList(mActivity, searchParam);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here because this activity opened it in onCreate.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
