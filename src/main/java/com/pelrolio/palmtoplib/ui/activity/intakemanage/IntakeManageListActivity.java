/*
 * Shows a paged server list of intake records that the user can filter by status, date range and
 * keyword, and sort by date in either direction. Every filter, search, refresh and load-more path
 * first sets pageNumber and the startTime/endTime fields, then calls setParamValueAndRequest,
 * which builds a new searchParam and sends it through IntakeBiz under a tag. The result comes back
 * through the action subscriber, which clears or extends orders depending on pageNumber and passes
 * the whole list to the adapter. pageNumber, status, startTime, endTime and searchParam are shared
 * by all these paths, so whatever they hold when a response arrives decides how that response is
 * applied.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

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
import com.pelrolio.palmtoplib.bean.model.MaintenanceObject;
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

public class IntakeManageListActivity extends BaseSwipeBackActivity {
    private Realm realm;
    private CheckPopupWindow checkPopupWindow;
    private IntakeSearchParam searchParam;
    private LoadFrameLayout mLoadFrameLayout;
    private List<DataDiscKey> statuslist;
    private PullToRefreshLayout mRefreshLayout;
    private IntakeListAdapter adapter = null;
    private List<MaintenanceObject> list = null;
    /**
     * Page size, sent as a string in each request.
     */
    private int SIZE = 20;
    /**
     * One-based page index. action reads it when a response arrives, so it must be set before each
     * request and must not change until that request's response is handled.
     */
    private int pageNumber = 1;
    /**
     * Items from every page loaded so far. It is cleared only when a page-1 response succeeds, and
     * further pages are appended to it.
     */
    private JSONArray orders = new JSONArray();
    private View status_sort_parent;//排序
    private TextView status_sort_textView;//排序
    private PopupWindow pw_status;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private EditText search_edittext;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Status id sent as statusId in every request. It starts as the same id given to the
     * all-statuses entry at index 0 of statuslist, and it changes only when the user picks a
     * status from the popup.
     */
    private String status = "d93a7bd0-c378-4105-99e7-4c63c7d95d9a";

    /**
     * Any poster on this tag makes action5 re-send the last built searchParam from page 1.
     */
    public static final String REFRESH_TAG = "intakemanage.refresh.list";
    /**
     * Empty means no date bound. Only the date picker sets non-empty values. Load-more keeps them
     * only when both are set, and every other path clears them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Read from preferences in initData. If it is empty, the first load is skipped and the empty
     * view is shown.
     */
    private String useId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeManageListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intake);
        // Opened before initData, which reads the cached status list from it; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        // initView must run before initData, because initData uses mLoadFrameLayout.
        initView();
        initData();
        handleSearch();
        // Creates date_sort_imageView, which the list listeners read, and replaces the status
        // click listener set in initView. The listeners fire only after onCreate returns, so that
        // field is set by then.
        initFilter();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntakeListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //时间选择器
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int dateSelectRange = Calendar.getInstance().get(Calendar.YEAR);
        // Lets the pickers span the current year minus 100 to the current year plus 100.
        twoDatePopupWindow.setRange(dateSelectRange - 100, dateSelectRange + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                // The chosen range starts a new search from page 1 with an empty keyword.
                startTime = date1;
                endTime = date2;
                pageNumber = 1;
                String sortStr = status_sort_textView.getText().toString();
                boolean checkSortDate = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                        "", startTime, endTime);
            }

            @Override
            public void clear() {
                // Edits only the stored searchParam. The startTime and endTime fields keep their
                // values, so a later load-more can still send them.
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
            public void onRefresh(PullToRefreshLayout layout) {
                // Pull-to-refresh drops the date range and the keyword, keeping the current status
                // and date order.
                pageNumber = 1;
                String sortStr = status_sort_textView.getText().toString();
                boolean checkSortDate = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                        "", startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                // If this page fails, action rolls pageNumber back, so the next load-more asks for
                // the same page again.
                pageNumber += 1;
                String sortStr = status_sort_textView.getText().toString();
                //获取时间条件值
                boolean checkSortDate = date_sort_imageView.isSelected();
                // The next page is of the same search, so the last query's keyword carries over.
                String key = searchParam == null ? "" : searchParam.getOrderNoOrTitle();
                // Both branches send a request. The date range carries over only when both ends
                // are set; if either is empty, both are sent empty.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                            key, startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                            key, startTime, endTime);
                }
            }

        });
        checkPopupWindow = new CheckPopupWindow(mActivity);
        status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // statuslist stays null when initData returned early, offline or with no user id,
                // so the popup does not open.
                if (checkPopupWindow != null && statuslist != null) {
                    checkPopupWindow.setPicker(statuslist);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes statuslist, where index 0 is the all-statuses entry
                            // added in initData.
                            status_sort_textView.setText(statuslist.get(options1).getName());
                            status = statuslist.get(options1).getId();
                            pageNumber = 1;
                            boolean checkSortDate = date_sort_imageView.isSelected();
                            startTime = "";
                            endTime = "";
                            setParamValueAndRequest(String.valueOf(pageNumber), status, checkSortDate,
                                    "", startTime, endTime);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each call builds a new IntakeSearchParam, so no field from the previous query carries over
     * unless it is passed in again. The filters argument is not read: the status id comes from the
     * status field. Sequence is "asc" when the date icon is selected and "desc" otherwise. The tag
     * passed to IntakeBiz is the one action subscribes to.
     */
    private void setParamValueAndRequest(String pageNumber, String filters, boolean checkSortDate
            , String key, String startTime, String endTime) {
        searchParam = new IntakeSearchParam();
        // pageNumber is already a string here, so this stores it unchanged.
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setStatusId(status);
        searchParam.setSequence(checkSortDate ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(key);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setUserId(useId);
        IntakeBiz.getIntakeManageList(this, searchParam, "eventTagsCRMGetIntakeManageList");
    }

    private void handleSearch() {
        View searchBtn = findViewById(R.id.btn_intake_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_intake_search_edittext);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });

    }

    private void didOrderSearch() {
        // The keyword is trimmed, so a field holding only spaces counts as no keyword.
        String keyStr = search_edittext.getText().toString().trim();
        // Hidden by action once the response is handled, on success or failure.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        String sortStr = status_sort_textView.getText().toString();
        boolean checkSortDate = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        // The two branches differ only in the key they send; an empty keyword is sent as "".
        if (TextUtils.isEmpty(keyStr)) {
            setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                    "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                    keyStr, startTime, endTime);
        }
    }

    /**
     * 加载筛选按钮
     */
    private void initFilter() {
        status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);
        // Same behaviour as the listener set in initView, plus a toast when the status list was
        // never loaded.
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPopupWindow != null && statuslist != null) {
                    checkPopupWindow.setPicker(statuslist);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(statuslist.get(options1).getName());
                            status = statuslist.get(options1).getId();
                            pageNumber = 1;
                            boolean checkSortDate = date_sort_imageView.isSelected();
                            /** 时间选择结果清空 */
                            startTime = "";
                            endTime = "";
                            setParamValueAndRequest(String.valueOf(pageNumber), status, checkSortDate,
                                    "", startTime, endTime);
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }

            }
        });

        View date_sort_parent = findViewById(R.id.btn_intake_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_intake_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_intake_did_sort_of_date_iv);
        // Starts unselected, so the first requests sort by date in descending order.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    /**
     * Each click flips the date order. For example, from unselected the first click selects the
     * icon, shows the ascending image and sends "asc"; the next click sends "desc".
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Highlights the date label and greys out the status label.
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        pageNumber = 1;
        // Read after the toggle above, so the request uses the new order.
        String sortStr = status_sort_textView.getText().toString();
        boolean checkSortDate = date_sort_imageView.isSelected();
        /** 时间选择结果清空 */
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), sortStr, checkSortDate,
                "", startTime, endTime);
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText("入住审核");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What the user picks here is handled by onTimeSelect in initView.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId, "userId");
        // When offline, returns before statuslist is built, and no request is sent.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        // Clears any previously loaded items before the first request.
        orders = new JSONArray();
        // statuslist is still null on this path, so the status popup will show a toast instead of
        // opening.
        if (TextUtils.isEmpty(useId)) {
            mLoadFrameLayout.setEmptyView();
            return;
        }
        statuslist = new ArrayList<>();
        // Reads cached statuses from Realm under the "Occupancy" key. Only entries whose id
        // matches the default status id, ignoring case, are kept.
        List<DataDiscKey> guaranteStatu = CcpgRealmUtil.getOrderStatusList(realm, "Occupancy");
        if (guaranteStatu != null && guaranteStatu.size() > 0) {
            for (int i = 0; i < guaranteStatu.size(); i++) {
                if (guaranteStatu.get(i).getId().equalsIgnoreCase("d93a7bd0-c378-4105-99e7-4c63c7d95d9a")) {
                    statuslist.add(guaranteStatu.get(i));
                }
            }
        }else{
            // Even with no cached statuses, the all-statuses entry is still added and the first
            // request is still sent.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("d93a7bd0-c378-4105-99e7-4c63c7d95d9a");
        all.setName("全部状态");
        // Inserted at the front so that picker index 0 is always the all-statuses choice.
        statuslist.add(0, all);
        LoadingUtils.showLoading(mActivity);
        // The first request sets no keyword and sorts in descending date order, matching the
        // unselected date icon.
        searchParam = new IntakeSearchParam();
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSequence("desc");
        searchParam.setStartDate("");
        searchParam.setEndDate("");
        searchParam.setStatusId(status);
        searchParam.setUserId(useId);
        IntakeBiz.getIntakeManageList(this, searchParam,
                "eventTagsCRMGetIntakeManageList");
    }

    /**
     * Handles every list response on the main thread, whether it came from the first load, a
     * filter, refresh, load-more or action5. A result string equal to "true", ignoring case,
     * counts as success. On success, page 1 ends the refresh and clears orders, while later pages
     * end the load-more. The "Items" array from the JSON data is then appended, and the combined
     * list is given to the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeManageList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                String jsonString = response.getData();
                JSONObject jsonobject = JSONObject.parseObject(jsonString);
                JSONArray orderarray = jsonobject.getJSONArray("Items");
                // Only an empty first page shows the empty view. An empty later page, such as page
                // 3 with 0 items, keeps the current list on screen.
                if (orderarray.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(orderarray);
                    adapter.setList(orders, "");
                }
            } else {
                if (pageNumber > 1) {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    // Rolls back the page that failed. For example, if page 3 fails, pageNumber
                    // returns to 2, and the next load-more asks for 3 again.
                    pageNumber -= 1;
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, response.getMessage());
                // Shown for a failure on any page, including load-more.
                mLoadFrameLayout.showErrorView();
            }
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * Sends the last searchParam again from page 1, from a new thread. The response still arrives
     * on the main thread through action.
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String tag) {
            Log.i(tag, "刷新列表");
            if (searchParam != null) {
                pageNumber = 1;
                // Only the page changes; the status, keyword, dates and sort order of the last
                // query are kept.
                searchParam.setRequestPage(String.valueOf(pageNumber));
                IntakeBiz.getIntakeManageList(IntakeManageListActivity.this, searchParam, "eventTagsCRMGetIntakeManageList");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            // Nulled so the closed instance is not used again.
            realm = null;
        }
    }
}
