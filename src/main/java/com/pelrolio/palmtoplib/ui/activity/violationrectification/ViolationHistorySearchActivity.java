/*
 * Shows the user's violation-rectification history as a paged, pull-to-refresh list that can be
 * filtered by status, date range and order number or title, and sorted by date. Each user action
 * resets or advances the shared pageNumber and builds a fresh SearchParam in
 * setParamValueAndRequest, which passes it to ViolationBiz. Responses arrive through the action
 * subscriber on the main thread, which either replaces or appends to orders, depending on
 * pageNumber at that moment. One Realm instance is opened in onCreate, shared with the adapter and
 * the status lookup, and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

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

import com.alibaba.fastjson.JSON;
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
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ViolationListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ViolationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.ViolationListAdapter;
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

/**
 * 违规纠正历史记录
 */

public class ViolationHistorySearchActivity extends BaseSwipeBackActivity {

    /**
     * Bus tag that action5 listens on; a string posted under it re-sends the last built search.
     */
    public final static String REFRESH_TAG = "ComprehensiveActivity.refresh.list";

    /**
     * 时间控件
     */
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Status picker; it stays null when initData returns early, so the status filter button then
     * does nothing.
     */
    private CheckPopupWindow checkPopupWindow;

    private PopupWindow pw_status;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private ViolationListAdapter adapter = null;
    private LoadFrameLayout mLoadFrameLayout;
    private PullToRefreshLayout mRefreshLayout;
    private EditText search_edittext;
    /**
     * Holds the status options loaded from Realm plus a trailing "全部状态" entry, filled once in
     * initData.
     */
    private List<DataDiscKey> statusList = new ArrayList<DataDiscKey>();//状态-适配器
    private Realm realm;
    private String startTime = "";
    private String endTime = "";
    /**
     * The status id of the current filter, kept across refreshes, paging and sorting; it starts
     * empty, the same id as the "全部状态" entry.
     */
    private String status = "";//状态码

    /**
     * The last request built by setParamValueAndRequest; it stays null after the first load,
     * because initData builds its own SearchParam.
     */
    private SearchParam searchParam;
    private String useId;
    /**
     * Accumulates all pages loaded so far; the response handler clears it when a first page
     * arrives.
     */
    private List<ViolationListObject> orders = new ArrayList<>();
    //请求分页条数
    private int SIZE = 8;
    //请求页码，分页第一页
    private int pageNumber = 1;

    /**
     * Opens this screen through the shared ActivityUtils helper.
     */
    public static void startActivity(Context ctx) {
        ActivityUtils.startActivity(ctx, ViolationHistorySearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView needs the realm for the adapter, and initData needs the
        // views. initFilter runs last, but date_sort_imageView is only read inside listeners,
        // which run after onCreate returns.
        setContentView(R.layout.activity_violation_list);
        realm = Realm.getDefaultInstance();
        initView();
        initData();
        handleSearch();
        initFilter();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        /** 初始化Title*/
        initTitleBar();
        // The list view is a local variable because only the adapter and refresh layout are used
        // after setup.
        PullableRecyclerView mListView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same Realm as this activity, so it must not be used after onDestroy
        // closes it.
        adapter = new ViolationListAdapter(this, true);
        adapter.setRealm(realm);
        mListView.setAdapter(adapter);
        mListView.setItemAnimator(new DefaultItemAnimator());


        //========================时间条件筛选===========================
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间条件筛选器
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Lets the wheel span two centuries; with a current year Y, the selectable range is Y-100
        // to Y+100.
        twoDatePopupWindow.setRange(curYear - 100, curYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                LogUtils.i("date", start + " " + end);
                // A picked range is stored in the fields, so later paging and status changes keep
                // using it until a refresh, search or sort clears it.
                startTime = start;
                endTime = end;
                pageNumber = 1;
                boolean date_sort = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);
            }

            @Override
            public void clear() {
                // Only empties dates on the last built request; startTime and endTime are left as
                // they are.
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

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //刷新重新请求界面
                pageNumber = 1;
                boolean date_sort = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request. If the request fails, the response
                // handler steps it back, so the next load-more asks for the same page again.
                pageNumber = pageNumber + 1;
                boolean date_sort = date_sort_imageView.isSelected();
                // Either branch sends the same request. When only one of the bounds is set, both
                // are blanked, so a half-filled range is never sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);
                }
            }
        });
    }

    /**
     * 设置筛选请求参数，并发送请求
     *
     * @param pageNumber 第几页
     * @param status     状态
     * @param startTime  开始日期
     * @param endTime    结束日期
     * @param titleOrNum 工单号或者工单标题
     * @param date_sort  日期是否排序
     *
     */
    private void setParamValueAndRequest(String pageNumber, String status, boolean date_sort, String titleOrNum, String startTime, String endTime) {
        // A new SearchParam is made for each request, and searchParam keeps the latest one for
        // action5 to re-send.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        // pageNumber here is the String parameter, which shadows the field, so String.valueOf
        // leaves it unchanged.
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // The selected icon state maps to ascending, so date_sort true sends "asc" and false sends
        // "desc".
        String sq = (date_sort) ? "asc" : "desc";
        searchParam.setSequence(sq);
        searchParam.setOrderNoOrTitle(titleOrNum);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setStatusId(status);
        // The list is not updated here; it is updated only when the response reaches the action
        // subscriber.
        ViolationBiz.getViolationHistoryList(mActivity, searchParam);
    }

    /**
     * 搜索处理
     */
    private void handleSearch() {
        View speciality_search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        speciality_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    /**
     * 工单搜索
     */
    private void didOrderSearch() {
        // The typed text is trimmed, so input of only spaces counts as empty and sends no
        // order-number or title filter.
        String searchTile = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);

        // A search starts again from page 1 and drops any date range, but keeps the current status
        // and sort direction.
        pageNumber = 1;
        boolean date_sort = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        //搜索内容为空时不按工单号或标题筛选
        if (TextUtils.isEmpty(searchTile)) {
            setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);
            return;
        }
        setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, searchTile, startTime, endTime);


    }

    /**
     * 初始化筛选及排序栏
     */
    private void initFilter() {
        // 初始化状态筛选，具体筛选器
        View filter_status_sort = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) filter_status_sort.findViewById(R.id.btn_speciality_did_status_sort_textview);
        filter_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (checkPopupWindow != null) {
                    // The picker is re-filled and its listener re-attached on every click, so it
                    // always reflects the current statusList.
                    checkPopupWindow.setPicker(statusList);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            // option1 indexes statusList directly; the last index is the "全部状态"
                            // entry added in initData.
                            status_sort_textView.setText(statusList.get(option1).getName());
                            status = statusList.get(option1).getId();
                            pageNumber = 1;
                            boolean date_sort = date_sort_imageView.isSelected();
                            // Changing status keeps the current date range, unlike refresh, search
                            // and sort, which clear it.
                            setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);

                        }
                    });
                }
            }
        });

        // 初始化时间排序状态，具体排序
        View sort_of_date = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) sort_of_date.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) sort_of_date.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // The icon starts unselected, so a first request from any listener sorts "desc".
        date_sort_imageView.setSelected(false);
        sort_of_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator shown here is hidden by the response handler once the
                // reply arrives.
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }
    //=================================筛选=====end================================

    //=================================日期排序=====start================================

    /**
     * 日期排序点击处理
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Only the colours change here. Choosing a status does not reset them.
            status_sort_textView.setTextColor(Color.parseColor("#BCBCBC"));     // 设置其他字体颜色为灰色
            date_sort_textView.setTextColor(Color.parseColor("#47A8EF"));       // 设置排序字体颜色为蓝色
        }
        // Toggles both the icon and its selected flag. For example, an unselected icon becomes
        // selected with the ascending image, and the next request then sends "asc".
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        pageNumber = 1;
        boolean date_sort = date_sort_imageView.isSelected();
        // Sorting clears any date range and returns to page 1, so the new order always starts from
        // the top.
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), status, date_sort, "", startTime, endTime);

    }


    //=================================日期排序=====end================================

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("违规整改");
        titleBarHolder.titleLeftRL.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The calendar icon opens the two-date picker created in initView; its
                        // listener sends the actual request.
                        twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                });
    }

    /**
     * 初始化数据，及请求前的参数传递
     */
    private void initData() {
        // Without a network, this returns before statusList and checkPopupWindow are set up.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        //========================状态数据===========================
        List<DataDiscKey> appointCodeReasonNowataKeys = CcpgRealmUtil.getOrderStatusList(this.realm, "CorrectStatus");
        if (appointCodeReasonNowataKeys != null && appointCodeReasonNowataKeys.size() > 0) {
            statusList.addAll(appointCodeReasonNowataKeys);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setName("全部状态");
        dataDiscKey.setId("");
        // Added after the loaded statuses, so it always comes last in the picker.
        statusList.add(dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // Replaces the field's initial empty list.
        orders = new ArrayList<ViolationListObject>();
        //========================状态数据===========================

        /********初始化页面参数********/
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId, "userId");
        // Without a stored user id, the empty view is shown and no request is sent.
        if (TextUtils.isEmpty(useId)) {
            //未登录显示界面
            mLoadFrameLayout.setEmptyView();
            return;
        }
        //已登录才能显示界面
        LoadingUtils.showLoading(mActivity);
        // The first request is built here instead of through setParamValueAndRequest, so its
        // sequence is empty rather than "asc" or "desc", and searchParam stays null.
        SearchParam sp = new SearchParam();
        sp.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        sp.setEndDate(endTime);
        sp.setOrderNoOrTitle("");
        sp.setRequestPage("" + pageNumber);
        sp.setSequence("");
        sp.setSize("" + SIZE);
        sp.setStartDate(startTime);
        sp.setStatusId(status);
        ViolationBiz.getViolationHistoryList(mActivity, sp);

    }

    /**
     * The method reads pageNumber when the reply arrives, not when the request was sent, so it
     * relies on the field still matching the page that was asked for.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationHistoryList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject data) {
            if (data.getResult().equalsIgnoreCase("true")) {
                // A first-page reply ends the pull-down animation and drops the earlier pages
                // before the new items are added.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                List<ViolationListObject> orderListObjectList;
                JSONObject jData = JSONObject.parseObject(data.getData());
                // The Data string must be a JSON object with an "Items" array, which is parsed
                // into ViolationListObject rows.
                orderListObjectList = JSON.parseArray(jData.getJSONArray("Items").toString(), ViolationListObject.class);

                // An empty first page shows the empty view. An empty later page adds nothing but
                // keeps the content view, so the list stays the same.
                if (orderListObjectList.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(orderListObjectList);
                    // The whole accumulated list is passed on each reply, not just the new page.
                    adapter.setList(orders);
                }

            } else {
                // On failure, a load-more step is undone; for example, a failed page 3 sets
                // pageNumber back to 2.
                if (pageNumber > 1) {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNumber = pageNumber - 1;
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                //加载失败
                YSToast.showToast(mActivity, data.getMessage());
                mLoadFrameLayout.showErrorView();
            }
            // Runs on both branches, so the loading shown by search, sort or initData is always
            // hidden once a reply arrives.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * 刷新工单
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String x) {
            // The posted string is used only as the log tag.
            Log.i(x, "刷新列表");
            // Does nothing until setParamValueAndRequest has run at least once. It re-sends the
            // exact last request, including its page number, on a new thread.
            if (searchParam != null) {
                ViolationBiz.getViolationHistoryList(mActivity, searchParam);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closed only if still open, because the adapter was given this same instance and the
        // subscribers may still touch it before teardown.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

}
