/*
 * Shows the current user's order history as a paged list. The list can be filtered by status, date
 * range and order number or title, and sorted by date. Every search, filter, sort, refresh and
 * load-more action ends in setParamValueAndRequest, which builds a fresh SearchParam from shared
 * fields and calls PmsBiz. Results come back through the action subscriber, which replaces the
 * list on page 1 and appends on later pages. The status dictionary must already be in Realm;
 * without it no request is sent at startup and the status picker never opens.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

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
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.pelrolio.palmtop.bean.model.OrderInfoObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.ComprehensiveAdapter;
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

@Route(path = "/comprehensive/ComprehensiveActivity")
public class ComprehensiveActivity extends BaseSwipeBackActivity {
    /**
     * Tag under which other code can post a string to make action5 resend the last request.
     */
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";

    public static void startActivity(Context from){
        ActivityUtils.startActivity(from, ComprehensiveActivity.class);
    }

    private PopupWindow pw_status;
    private PullToRefreshLayout mRefreshLayout;
    private PullableRecyclerView mRecyclerView;
    private ComprehensiveAdapter adapter = null;
    private LoadFrameLayout mLoadFrameLayout;
    private Realm realm;
    private CheckPopupWindow checkPopupWindow;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private EditText search_edittext;
    private String useId;
    /**
     * Last page parsed from a response; its items are appended to orders.
     */
    private List<OrderInfoObject> listOrderInfoObjext = null;
    /**
     * Page size sent with every request.
     */
    private int SIZE = 20;
    /**
     * 1-based page being requested: page 1 replaces the list and higher pages append. Load-more
     * raises it, and a failed later page lowers it back.
     */
    private int pageNumber = 1;
    private String startTime = "";
    private String endTime = "";
    /**
     * Dictionary id of the chosen status, sent as the status filter; it stays empty until a status
     * is picked.
     */
    private String status = "";
    /**
     * Search text of the last request, reused by load-more so later pages keep the same search.
     */
    private String lastOrderNo = "";
    /**
     * Parameters of the last request sent; action5 resends it unchanged.
     */
    private SearchParam searchParam;
    /**
     * Rows handed to the adapter in the same order, so a clicked position indexes straight into
     * this list.
     */
    private List<OrderInfoObject> orders;
    /**
     * Status entries under the OrderState dictionary entry, sorted by Code. It is null when the
     * dictionary is missing, which keeps the status picker closed.
     */
    private List<DataDiscKey> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        realm = Realm.getDefaultInstance();
        // initView must run before initData, which writes to the load frame. initFilter binds the
        // status and date-sort views read by the refresh, search and date listeners; this works
        // because those listeners fire only after onCreate returns.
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
        adapter = new ComprehensiveAdapter(this, realm);
        mRecyclerView.setAdapter(adapter);
        //添加item的点击事件
        adapter.setOnItemClickLitener(new ComprehensiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // orders is created once the status dictionary is found or a list arrives, so
                // before that a click does nothing.
                if(orders!=null&&orders.size()>0){
                    OrderInfoObject object=orders.get(position);
                    LogUtils.i("id",object.getID());
                    ARouter.getInstance()
                            .build("/comprehensive/ComprehensivelHistoryActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The date picker spans a hundred years either side of the current year, so with current
        // year Y it offers Y-100 through Y+100.
        int year= Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year-100, year+100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startTime = startdate;
                endTime = enddate;
                pageNumber = 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "", startTime, endTime);
            }
            @Override
            public void clear() {
                if (searchParam!=null){
                    if (!TextUtils.isEmpty(searchParam.getStartDate())){
                        searchParam.setEndDate("");
                    }
                    if (!TextUtils.isEmpty(searchParam.getStartDate())){
                        searchParam.setStartDate("");
                    }
                }
            }
        });
        mLoadFrameLayout.showContentView();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh reloads page 1 with the current status and date order, but
                // clears the date range and search text.
                pageNumber = 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag,"",startTime,endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for the next page with the same search text. Dates carry over
                // only when both are set, so a range with just a start is dropped and both are
                // sent empty.
                pageNumber = pageNumber + 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag,lastOrderNo,startTime,endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag,lastOrderNo,startTime,endTime);
                }
            }
        });
    }

    //设置参数，并请求数据
    private void setParamValueAndRequest(String pageNumber, String strStaus, boolean flag,String orderNo,String startTime,String endTime) {
        // Each request gets a new SearchParam, so no value from an earlier request leaks in. The
        // status filter comes from the status field. A true flag sends ascending date order and
        // false sends descending.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setSequence(flag?"asc":"desc");
        searchParam.setOrderNoOrTitle(orderNo);
        // Recorded so load-more can resend the same search. Refresh, sort, filter and date-range
        // calls pass an empty string and so clear it.
        lastOrderNo = orderNo;
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setStatusId(status);
        // The response arrives later through the action subscriber, which reads pageNumber at that
        // time to choose between replacing and appending.
        PmsBiz.getIntelligenceDailyHistoryOrdersByUser(this, searchParam);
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
     * Searches from page 1 with the trimmed text and clears the date range; blank text sends an
     * empty search, the same as no search. The loading indicator shown here is hidden when the
     * response arrives.
     */
    private void didOrderSearch() {
        String searchText = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        String strStaus = status_sort_textView.getText().toString();
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(searchText)) {
            setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, searchText, startTime, endTime);
        }
    }

    private void initFilter() {
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after initData has found the status dictionary, since
                // checkPopupWindow and list are both set there.
                if(checkPopupWindow!=null&&list!=null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, the same entries passed to setPicker. Picking
                            // a status restarts from page 1 and clears the search text, but keeps
                            // the date range.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();
                            setParamValueAndRequest(String.valueOf(pageNumber), status, flag,"",startTime,endTime);
                        }
                    });
                }
            }
        });

        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Starts unselected, which sends descending date order; each click flips it.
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
     * Toggles the date order and reloads page 1 without dates or search text. For example, an
     * unselected (descending) icon becomes selected, shows the ascending image, and the request
     * sends asc. The label colours change so the date sort looks active.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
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
        String strStaus = status_sort_textView.getText().toString();
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag,"",startTime,endTime);
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.comprehensive_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前界面，切换到上一界面
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // The calendar icon in the title bar opens the date-range picker.
             twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        //先判断网络连接状况，再判断是服务器否已经同步服务器根字典数据，如果有，则加载状态，如果没有就提示需要先同步服务员
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
        } else {
            // Looks up the OrderState root entry in the local Realm dictionary; its children are
            // the status options.
            DataDiscKey  checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
            if (checkResult == null) {
                YSToast.showToast(mActivity, "请先同步数据库字典!");
            } else {
                list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
                // The picker and the orders list are created only on this path. Without the
                // dictionary, status picking stays disabled, and row clicks do nothing until a
                // response creates orders.
                checkPopupWindow = new CheckPopupWindow(mActivity);
                orders = new ArrayList<OrderInfoObject>();
                useId = PreferencesUtils.getFieldStringValue("userId");
                Log.e(useId,"userId");
                // With no stored user id, no request is sent and the empty view is shown.
                if(TextUtils.isEmpty(useId)){
                    mLoadFrameLayout.setEmptyView();
                }else{
                    // The first request carries only the user, page size and page 1. Sort order,
                    // status and dates stay unset until a control sends a full request.
                    LoadingUtils.showLoading(mActivity);
                    searchParam = new SearchParam();
                    searchParam.setUserId(useId);
                    searchParam.setSize(String.valueOf(SIZE));
                    searchParam.setRequestPage(String.valueOf(pageNumber));
                    PmsBiz.getIntelligenceDailyHistoryOrdersByUser(this, searchParam);
                }
            }
        }
    }

    //询问请求数据结果
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrdersByUser")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Any result other than "true", in any letter case, counts as failure.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // orders may still be null here if the dictionary was missing at startup.
                if (orders == null) {
                    orders = new ArrayList<OrderInfoObject>();
                }
                // Page 1 ends the pull-down animation and clears old rows; a later page ends the
                // load-more animation and keeps them.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                //此处判断请求的数据
                listOrderInfoObjext = JSON.parseArray(responseObj.getData(), OrderInfoObject.class);
                // An empty page 1 shows the empty view. An empty later page falls into the else
                // branch, appends nothing and leaves the list as it was.
                if (listOrderInfoObjext.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(listOrderInfoObjext);
                    adapter.setList(orders);
                }
            } else {
                // A failed later page steps pageNumber back so the next load-more asks for the
                // same page again. For example, if page 3 fails, pageNumber returns to 2 and the
                // next pull asks for 3.
                if (pageNumber > 1) {
                    mRefreshLayout.loadmoreFinish(0);
                    pageNumber--;
                } else {
                    mRefreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // The error view replaces the content even when earlier pages had loaded.
                mLoadFrameLayout.showErrorView();
            }
            // Hides the loading indicator after both success and failure, including after requests
            // that never showed it.
            LoadingUtils.hidengLoading();
        }
    };

    //刷新数据
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            // Runs on a new thread, per its annotation, and resends the last SearchParam
            // unchanged; nothing is sent before the first one is built. The response still goes
            // through action, which uses the current pageNumber.
            Log.i(s, "刷新列表");
            if (searchParam != null)
                PmsBiz.getIntelligenceDailyHistoryOrdersByUser(ComprehensiveActivity.this, searchParam);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
