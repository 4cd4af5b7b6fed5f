/*
 * Shows a paged, filterable list of maintenance orders for the stored user. Each control (status
 * picker, date-range popup, date sort toggle, search box, pull refresh and load more) updates the
 * shared fields status, startTime, endTime and pageNumber, then calls setParamValueAndRequest to
 * build a new searchParam and send it through MaintenanceRecordBiz. Results come back to the
 * `action` subscriber, which reads pageNumber to decide whether to replace or extend orders. The
 * Realm opened in onCreate is shared with the adapter and the status dictionary lookup, and is
 * closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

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

@Route(path = "/guarantee/GuaranteeManageActivity")
public class GuaranteeManageActivity extends BaseSwipeBackActivity {
    /**
     * Tag that other components post to make this screen send its current query again; action5
     * subscribes to it.
     */
    public static final String REFRESH_TAG = "guranteemanage.refresh.list";
    /**
     * Last query sent; null until initData or a filter builds one, and reused as is by onResume
     * and action5.
     */
    private SearchParam searchParam;
    private PopupWindow pw_status;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private EditText search_edittext;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    private LoadFrameLayout mLoadFrameLayout;
    private PullToRefreshLayout mRefreshLayout;
    private PullableRecyclerView mRecyclerView;
    private View date_sort_parent;
    private View status_sort_parent;
    private GuranteeListAdapter adapter = null;
    /**
     * Holds every page shown so far; the adapter is handed this same list after each successful
     * response.
     */
    private List<MaintenanceObject> orders = new ArrayList<>();
    /**
     * The most recently parsed page only.
     */
    private List<MaintenanceObject> list = null;
    /**
     * Options for the status picker: the dictionary entries minus the one named "已完成", with a
     * "全部状态" entry with an empty id appended last.
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    private Realm realm;
    //数据字典状态码
    private String status = "";
    /**
     * Date range chosen in the date popup; most other actions reset both to empty before querying.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Page size sent as the size field of every query built here.
     */
    private int SIZE = 20;
    /**
     * 1-based page index; 1 makes a response replace the list, higher values append, and a failed
     * page is rolled back.
     */
    private int pageNumber = 1;
    /**
     * Read from preferences in initData; until then it is null, so a query built earlier carries
     * no user.
     */
    private String useId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeManageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // This Realm is owned by the activity: it is passed to the adapter, read in initData and
        // closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // The listeners set up here read date_sort_imageView, which initFilter assigns; they can
        // only fire after onCreate returns, so the order works.
        initView();
        handleSearch();
        initFilter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // orders is only ever assigned non-null lists, so in practice this branch depends on
        // whether a query has been built yet.
        if (orders == null || searchParam == null) {
            initData();
        } else {
            // The held query is asked again from page 1, so the list keeps its filters and drops
            // the orders handled meanwhile.
            pageNumber = 1;
            searchParam.setRequestPage(String.valueOf(pageNumber));
            MaintenanceRecordBiz.getRecordsOrdersList(GuaranteeManageActivity.this, searchParam);
        }
    }

    private void initView() {
        initTitleBar();
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the activity's Realm right after construction, before any data arrives.
        adapter = new GuranteeListAdapter(this, "待处理列表");
        adapter.setRealm(realm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.YEAR);
        // If the current year is Y, the picker offers Y-100 through Y+100.
        twoDatePopupWindow.setRange(i - 100, i + 100);
        twoDatePopupWindow.setCyclic(true);
        //选择时间的回调监听
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startTime = startdate;
                endTime = enddate;
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber),
                        status, flag,
                        "", startTime,
                        endTime);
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
                boolean flag = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber),
                        status, flag,
                        "", startTime,
                        endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; the response handler steps it back if
                // the request fails.
                pageNumber += 1;
                boolean flag = date_sort_imageView.isSelected();
                // A complete date range is kept for the next page; otherwise both ends are cleared
                // so a half-set range is not sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber),
                            status, flag,
                            "", startTime,
                            endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber),
                            status, flag,
                            "", startTime,
                            endTime);
                }
            }
        });
        checkPopupWindow = new CheckPopupWindow(mActivity);
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only once initData has filled statuslist; before that a tap
                // does nothing.
                if (checkPopupWindow != null && statuslist != null && statuslist.size() > 0) {
                    checkPopupWindow.setPicker(statuslist);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    // The listener is replaced on each opening; options1 indexes statuslist, so
                    // the chosen entry's name labels the button and its id becomes the status.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(statuslist.get(options1).getName());
                            status = statuslist.get(options1).getId();
                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();
                            startTime = "";
                            endTime = "";
                            setParamValueAndRequest(String.valueOf(pageNumber),
                                    status, flag,
                                    "", startTime,
                                    endTime);
                        }
                    });
                }

            }
        });

    }

    /**
     * A new SearchParam is built on every call, so anything not passed in, such as earlier search
     * text, is dropped. For example, page "1", status "" and flag true give requestPage "1", size
     * "20", statusId "" and sequence "asc".
     */
    private void setParamValueAndRequest(String pageNumber, String strStaus, boolean flag, String orderNo, String startTime, String endTime) {
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // A status equal to the text "全部状态" is sent as an empty status id.
        if (strStaus.equals("全部状态")) {
            searchParam.setStatusId("");
        } else {
            searchParam.setStatusId(strStaus);
        }

        // A selected date icon means ascending order; unselected means descending.
        searchParam.setSequence(flag ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNo);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        MaintenanceRecordBiz.getRecordsOrdersList(GuaranteeManageActivity.this, searchParam);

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

    private void didOrderSearch() {

        // The text is trimmed, so input made only of spaces is sent as an empty orderNoOrTitle.
        String searchText = search_edittext.getText().toString().trim();
        // The loading indicator shown here is hidden by the response handler in both its success
        // and failure paths.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)) {
            setParamValueAndRequest(String.valueOf(pageNumber),
                    status, flag, "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber),
                    status, flag, searchText, startTime, endTime);
        }
    }

    private void initFilter() {
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // The sort starts unselected, which setParamValueAndRequest sends as descending.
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
     * Flips the date sort direction and restarts at page 1, clearing dates and search text while
     * keeping the status.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // The status label is dimmed and the date label highlighted to mark date sorting as
            // the active choice.
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The icon shows the new direction: selected becomes descending, unselected becomes
        // ascending.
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
        setParamValueAndRequest(String.valueOf(pageNumber),
                status, flag, "", startTime, endTime);

    }

    //*****************初始化标题栏***********************
    private void initTitleBar() {
        // The left area closes the screen and the right calendar icon opens the date-range popup.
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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Runs from onResume until the first query has been built, so the status list and the first
     * query are retried each time the screen returns. The query carries only the user, size and the current pageNumber,
     * with no status, sort, search text or dates.
     */
    private void initData() {
        // Without a network only a toast is shown; searchParam stays null, so the next onResume
        // tries again.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
        } else {
            orders = new ArrayList<>();
            // With no stored user the empty view is shown and no request is sent.
            useId = PreferencesUtils.getFieldStringValue("userId");
            Log.e(useId, "userId");
            if (TextUtils.isEmpty(useId)) {
                mLoadFrameLayout.setEmptyView();
            } else {
                // If the dictionary lookup returns null, a toast asks for it to be synced and no
                // query is built.
                List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "PMSMaStatus");
                if (temList == null) {
                    YSToast.showToast(mActivity, "请先同步数据字典");
                } else {
                    // Clearing first keeps repeated runs of initData from piling up duplicate
                    // picker entries.
                    statuslist.clear();
                    for (int i = 0; i < temList.size(); i++) {
                        DataDiscKey dataDiscKey = temList.get(i);
                        if (!dataDiscKey.getName().equals("已完成")) {
                            statuslist.add(dataDiscKey);
                        }
                    }
                    // The added entry has an empty id, so choosing it sets status to "".
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setName("全部状态");
                    dataDiscKey.setId("");
                    statuslist.add(dataDiscKey);
                    LoadingUtils.showLoading(mActivity);
                    searchParam = new SearchParam();
                    searchParam.setUserId(useId);
                    searchParam.setSize(String.valueOf(SIZE));
                    searchParam.setRequestPage(String.valueOf(pageNumber));
                    MaintenanceRecordBiz.getRecordsOrdersList(GuaranteeManageActivity.this, searchParam);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after closing keeps a second onDestroy from closing the Realm again.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Runs on the main thread for every list response. On success, page 1 ends the refresh and
     * clears orders before the new rows are added, while later pages end load-more and append. For
     * example, a second page of 20 after a first page of 20 leaves orders at 40 items.
     */
    @Subscriber(tag = "eventTagsMaintenanceRecordGetRecordsOrdersList", mode = ThreadMode.MAIN)
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {

                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                list = JSON.parseArray(responseObj.getData(),
                        MaintenanceObject.class);
                // An empty first page shows the empty view; an empty later page falls to the else
                // branch, adds nothing and keeps the content shown.
                if (list.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(list);
                    adapter.setList(orders);
                }
            } else {
                // On failure the matching spinner is stopped and a page above 1 is stepped back,
                // so after page 3 fails pageNumber is 2 and the next load-more asks for page 3
                // again.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                if (pageNumber > 1) {
                    pageNumber--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // The error view replaces the list only when nothing has been shown yet; otherwise
                // the earlier rows stay visible under the toast.
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Reached on both paths, so every loading indicator shown before a request is hidden
            // here.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * Runs on a new thread and sends the held searchParam unchanged, including its page number;
     * before the first query it is null and nothing is sent. The response arrives through action
     * on the main thread.
     */
    @Subscriber(tag = REFRESH_TAG, mode = ThreadMode.NEW_THREAD)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i(s,"刷新列表");
            if (searchParam != null) {
                MaintenanceRecordBiz.getRecordsOrdersList(GuaranteeManageActivity.this, searchParam);
            }
        }
    };
}
