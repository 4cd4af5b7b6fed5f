/*
 * Shows a paged, filterable list of violation-rectification history records for the user id held
 * in preferences. onCreate opens a Realm, sets up the list, the date-range popup and
 * pull-to-refresh, loads status options from Realm and sends the first page request. Later
 * requests go through setParamValueAndRequest, which rebuilds searchParam and calls ViolationBiz.
 * Results arrive asynchronously on the "eventTagsGetViolationHistoryList" bus tag, where the
 * shared pageNumber decides whether rows replace or extend orders. The filter fields (status,
 * startTime/endTime and the date icon's selected state) are shared by every request path, and the
 * Realm is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification;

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
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ViolationListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ViolationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.ViolationListAdapter;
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
 * Registered under a router path so it can be opened by path as well as through startActivity.
 */
@Route(path = "/violationrectification/ViolationHistorySearchActivity")
public class ViolationHistorySearchActivity extends BaseSwipeBackActivity {
    // 刷新列表的事件标签
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";
    private PullableRecyclerView mRecyclerView;
    private View status_sort_parent;
    private View date_sort_parent;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    private EditText search_edittext;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Created in initView with the activity's Realm, and refilled from orders after each
     * successful response.
     */
    private ViolationListAdapter adapter = null;
    /**
     * Rows parsed from the most recent response only; orders holds the accumulated list.
     */
    private List<ViolationListObject> listOrderInfoObjext = null;
    /**
     * Realm status entries followed by one "全部状态" entry with an empty id; the picker's first index
     * maps straight into this list.
     */
    private List<DataDiscKey> statusList = new ArrayList<>();
    /**
     * Rows accumulated across pages; cleared only when a page-1 response succeeds.
     */
    private List<ViolationListObject> orders = new ArrayList<>();
    /**
     * Date range from the date popup; refresh, keyword search and date-sort clicks clear both, so
     * those requests carry no range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Status id sent with every request; starts empty and is replaced by the id of the picked
     * statusList entry.
     */
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Used only by initData's first request; later requests send "asc" or "desc" taken from the
     * date icon.
     */
    private String sequence = "";
    private String useId;
    private int SIZE = 8;
    /**
     * 1-based page shared by the request paths and the response handler; the handler reads its
     * current value, not the page that was requested.
     */
    private int pageNumber = 1;
    private LoadFrameLayout mLoadFrameLayout;
    private Realm realm;
    /**
     * Parameters of the last request made through setParamValueAndRequest, resent by the refresh
     * event.
     */
    private SearchParam searchParam;
    private PopupWindow pw_status;
    private PullToRefreshLayout mRefreshLayout;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, ViolationHistorySearchActivity.class);
    }

    // 历史列表请求结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationHistoryList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The page-1 check picks which spinner to stop and whether to clear orders before
            // appending.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }

                // The data string is a JSON object whose "Items" array holds the rows; it is
                // serialised back to text and parsed into ViolationListObject.
                String data = JSONObject.parseObject(responseObj.getData()).getJSONArray("Items").toString();
                listOrderInfoObjext = JSON.parseArray(data, ViolationListObject.class);
                // An empty first page shows the empty view; an empty later page keeps the rows
                // already shown.
                if (listOrderInfoObjext.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(listOrderInfoObjext);
                    adapter.setList(orders);
                }
            } else {//失败
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                // Rolls the page back so the next load-more asks for the same page again, e.g. a
                // load-more that moved 2 to 3 and failed returns to 2.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // The error view is shown even when earlier pages had loaded.
                mLoadFrameLayout.showErrorView();
            }
            // Runs on success and failure alike.
            LoadingUtils.hidengLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_list);
        // Opened before initView because the adapter is given this Realm.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
        handleSearch();
        initFilter();
    }

    private void initView() {
        initTitleBar();
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationListAdapter(this, true);
        adapter.setRealm(realm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year, e.g. current year Y gives
        // Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String str1, String str2) {
                LogUtils.i("date", str1 + " " + str2);
                startTime = str1;
                endTime = str2;
                // A picked range restarts at page 1, keeps status and sort order, and drops any
                // keyword.
                pageNumber = 1;
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
            }

            @Override
            public void clear() {
                // Both checks test the start date, so both dates on the last searchParam are
                // blanked only when it has a start date; the startTime and endTime fields are not
                // touched.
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
                // Pull-down restarts at page 1 and drops the date range and keyword, keeping
                // status and sort order.
                pageNumber = 1;
                boolean flag1 = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, flag1, "", startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; on failure the response handler decrements it
                // again.
                pageNumber++;
                boolean flag = date_sort_imageView.isSelected();
                // If either date is empty both are cleared, so a half-set range is never sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
                }
            }
        });
    }

    /**
     * The pageNumber and status parameters shadow the fields of the same name; a new SearchParam
     * is built on each call and stored in the field.
     */
    private void setParamValueAndRequest(String pageNumber, String status, boolean startDateFlag, String orderNoOrTitle, String startDate, String endDate) {
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // A selected date icon means ascending order; unselected means descending.
        searchParam.setSequence(startDateFlag ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNoOrTitle);
        searchParam.setStartDate(startDate);
        searchParam.setEndDate(endDate);
        searchParam.setStatusId(status);
        // Returns no result; the response is delivered through the bus subscriber above.
        ViolationBiz.getViolationHistoryList(mActivity, searchParam);
    }

    /*搜索*/
    private void handleSearch() {
        View btn_search = (View) findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // Only this path sends a keyword, so any later refresh, load-more, status pick, date pick
        // or sort click drops it.
        String searchText = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean startDateFlag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)) {//搜索框中内容为空
            setParamValueAndRequest(String.valueOf(pageNumber), status, startDateFlag, "", startTime, endTime);
        } else {//内容不为空
            setParamValueAndRequest(String.valueOf(pageNumber), status, startDateFlag, searchText, startTime, endTime);
        }
    }

    private void initFilter() {
        /*状态选择*/
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only if initData ran while the network was connected; otherwise
                // the tap does nothing.
                if (checkPopupWindow != null) {
                    checkPopupWindow.setPicker(statusList);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The select listener is registered again each time the popup opens.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes statusList, so the last index picks the "全部状态"
                            // entry.
                            status_sort_textView.setText(statusList.get(options1).getName());
                            status = statusList.get(options1).getId();
                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();
                            setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
                        }
                    });
                }

            }
        });

        /*日期排序*/
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Starts unselected, so sorting starts as descending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is hidden by the response handler.
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    // 切换日期升序/降序并重新请求第一页
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Grey for the status label and blue for the date label mark date sort as active.
            status_sort_textView.setTextColor(0xFFBCBCBC);
            date_sort_textView.setTextColor(0xFF47A8EF);
        }

        // Toggles order and icon together: from the initial unselected state the first tap gives
        // asc, the next tap desc.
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
        // A sort change restarts at page 1 and drops the date range and keyword.
        setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime, endTime);
    }

    /*title bar*/
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("违规整改");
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
                // The calendar icon in the title bar opens the date-range popup.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // When offline no statuses are loaded, the status popup is not created and no request is
        // sent.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
        } else {
            //整改状态
            List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "CorrectStatus");
            // Missing Realm statuses prompt a sync message, but the "全部状态" entry is still added
            // below.
            if (temList != null && temList.size() > 0) {
                statusList.addAll(temList);
            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
            DataDiscKey discKey = new DataDiscKey();
            discKey.setName("全部状态");
            discKey.setId("");
            statusList.add(discKey);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            orders = new ArrayList<>();
            useId = PreferencesUtils.getFieldStringValue("userId");
            Log.e(useId, "userId");
            // With no stored user id the empty view is set and no request is sent.
            if (TextUtils.isEmpty(useId)) {
                mLoadFrameLayout.setEmptyView();
            } else {
                LoadingUtils.showLoading(mActivity);
                // This local variable shadows the field, so the field stays null until the first
                // setParamValueAndRequest call, and refresh events are ignored until then.
                SearchParam searchParam = new SearchParam();
                searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                searchParam.setEndDate(endTime);
                searchParam.setOrderNoOrTitle(OrderNoOrTitle);
                searchParam.setRequestPage(pageNumber + "");
                // Sends the initial empty sequence rather than "asc" or "desc".
                searchParam.setSequence(sequence);
                searchParam.setSize(SIZE + "");
                searchParam.setStartDate(startTime);
                searchParam.setStatusId(status);
                ViolationBiz.getViolationHistoryList(mActivity, searchParam);
            }
        }
    }

    // 刷新列表
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i(s, "刷新列表");
            if (searchParam != null) {
                ViolationBiz.getViolationHistoryList(mActivity, searchParam);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closed here because both this activity and the adapter were given this Realm in
        // onCreate.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
