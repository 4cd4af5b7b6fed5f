/*
 * Shows a paged, pull-to-refresh list of violation-rectification records that can be filtered by
 * status and date range, sorted by date and searched by keyword. Each user action resets or
 * advances pageNumber, updates the filter fields and calls setParamValueAndRequest, which builds a
 * new SearchParam and passes it to ViolationBiz.getViolationDealList. Results come back
 * asynchronously through the RxBus subscriber field action. It replaces the list when pageNumber
 * is 1 and appends otherwise, so pageNumber must already hold the requested page when the reply
 * arrives. onResume rebuilds the status options and reloads page one, and the Realm opened in
 * onCreate is closed in onDestroy.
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
 * 违规整改查询列表页
 */
@Route(path = "/violationrectification/ViolationSearchActivity")
public class ViolationSearchActivity extends BaseSwipeBackActivity {
    //接收信号：刷新列表
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";
    private PopupWindow pw_status;
    private View status_sort_parent;
    private TextView status_sort_textView;

    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    private EditText search_edittext;

    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    private PullToRefreshLayout mRefreshLayout;
    private PullableRecyclerView mRecyclerView;
    private LoadFrameLayout mLoadFrameLayout;

    private ViolationListAdapter adapter = null;
    /**
     * Holds only the page parsed from the latest successful reply, while orders accumulates every
     * page shown by the adapter.
     */
    private List<ViolationListObject> listOrderInfoObjext = null;
    /**
     * Created in initData, so a reply arriving before the first successful initData would find it
     * null.
     */
    private List<ViolationListObject> orders;

    /**
     * The last request built by setParamValueAndRequest. onLoadMore reads its keyword, and action5
     * resends it. initData builds a local SearchParam instead, so it does not update this field.
     */
    private SearchParam searchParam;
    private String useId;

    //状态筛选列表；
    private List<DataDiscKey> list = new ArrayList<>();

    //筛选条件值
    private String startTime = "";//开始日期
    private String endTime = "";//结束日期
    private String status = "";//类型
    private String OrderNoOrTitle = "";//名称or订单号
    private String sequence = "";//排序

    /**
     * Page size, sent to the server as the string "8".
     */
    private int SIZE = 8;
    /**
     * One-based page counter. onLoadMore increments it before requesting, and action decrements it
     * when a later page fails. For example, a failed page 3 leaves it at 2, so the next load-more
     * asks for page 3 again.
     */
    private int pageNumber = 1;
    private Realm realm;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, ViolationSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_list);

        // Realm must be open before initView, because the adapter receives this instance there.
        realm = Realm.getDefaultInstance();
        initView();
        // initFilter assigns status_sort_textView and date_sort_imageView, which the listeners set
        // in initView read. This is only valid because those listeners fire after onCreate
        // returns.
        handleSearch();
        initFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from another screen rebuilds the
        // filter options and reloads page one with the stored filters.
        initData();
    }

    private void initView() {
        initTitleBar();
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationListAdapter(ViolationSearchActivity.this, false);
        adapter.setRealm(realm);

        mRecyclerView.setAdapter(adapter);
        //设置 DefaultItemAnimator 动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置年的范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, the picker covers Y-100 through Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate + " "+enddate);
                // Picking a range restarts at page one and sends an empty keyword, so any earlier
                // search text is dropped from the request.
                startTime = startdate;
                endTime = enddate;
                pageNumber = 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "",startTime,endTime);
            }

            @Override
            public void clear() {
                // Clearing only empties the stored dates and sends no request, so the list keeps
                // its current contents until the next action. Both checks test the start date.
                startTime = "";
                endTime = "";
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
                // A pull-to-refresh reloads page one with no date range and no keyword, keeping
                // only the status and sort order.
                pageNumber = 1;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "", startTime,endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNumber++;
                String strStaus = status_sort_textView.getText().toString();
                boolean flag = date_sort_imageView.isSelected();
                // Load-more reuses the keyword of the last request so the next page matches the
                // current search. It falls back to OrderNoOrTitle when no request has been built
                // yet.
                String keyword = searchParam != null ? searchParam.getOrderNoOrTitle() : OrderNoOrTitle;
                // The range is sent only when both ends are set; otherwise both are emptied so a
                // half-filled range is never sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    //加入之前的筛选条件
                    setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, keyword, startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, keyword, startTime, endTime);
                }
            }
        });
    }

    /**
     * 集合请求参数，然后请求网络
     *
     * @param pageNumber 页数
     * @param strStaus   订单状态
     * @param flag       排序方式
     * @param searchName 名字搜索
     * @param startTime  开始日期
     * @param endTime    结束日期
     */
    private void setParamValueAndRequest(String pageNumber, String strStaus, boolean flag, String searchName,
                                         String startTime, String endTime) {
        // A fresh object each call, which becomes the request that onLoadMore and action5 later
        // rely on.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(pageNumber);
        searchParam.setSize(String.valueOf(SIZE));
        // flag is the date arrow's selected state: true sends "asc", false sends "desc".
        searchParam.setSequence(flag ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(searchName);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        // The status id comes from the status field set by the status picker, not from the
        // strStaus argument.
        searchParam.setStatusId(status);
        ViolationBiz.getViolationDealList(mActivity, searchParam);
    }

    /**
     * 搜索功能
     */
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
     * 搜索
     */
    private void didOrderSearch() {
        String searchText = search_edittext.getText().toString().trim();
        // The loading indicator shown here is hidden in action when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        String strStaus = status_sort_textView.getText().toString();
        boolean flag = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";

        // Whitespace-only input is trimmed to empty and searched as an empty keyword.
        if(TextUtils.isEmpty(searchText)) {
            setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "", startTime,endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, searchText, startTime,endTime);
        }
    }

    private void initFilter() {
        //状态顶部筛选
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        //状态筛选弹出框
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow is created only in initData after the dictionary check passes,
                // so before that the user is asked to sync.
                if (checkPopupWindow != null && list != null) {

                    // The picker and its listener are set again on every open, so they use the
                    // current list rebuilt by initData.
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示弹出框位置
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, where index 0 is the "all statuses" entry and
                            // index 1 is "in rectification".
                            status_sort_textView.setText(list.get(options1).getName());
                            //类型筛选，更改状态筛选值
                            status = list.get(options1).getId();
                            pageNumber = 1;
                            boolean flag = date_sort_imageView.isSelected();
                            // Keeps the current date range but sends an empty keyword.
                            setParamValueAndRequest(String.valueOf(pageNumber), status, flag, "", startTime,endTime);
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });
        //日期顶部筛选
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Unselected means descending, which matches the "desc" sent for false in
        // setParamValueAndRequest.
        date_sort_imageView.setSelected(false);

        //日期排序点击
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    /**
     * 切换日期排序方向并重新请求
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Dims the status tab and highlights the date tab to show date sorting is active.
            status_sort_textView.setTextColor(0xFFBCBCBC);
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Toggles the direction. A selected arrow switches to the descending icon and unselected;
        // otherwise it switches to ascending and selected.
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
        // Changing the sort clears the date range and keyword and restarts at page one.
        startTime = "";
        endTime = "";

        setParamValueAndRequest(String.valueOf(pageNumber), strStaus, flag, "", startTime,endTime);
    }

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
            public void onClick(View view) {
                // The title bar's calendar icon opens the date-range picker configured in
                // initView.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示弹出框位置
            }
        });
    }

    private void initData() {
        // When offline, only a toast is shown; neither the status options nor the list are
        // rebuilt.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
        } else {
            // Only checks that a dictionary row with Code "OrderState" exists, as a sign that the
            // dictionary was synced. The found row itself is not used.
            DataDiscKey checkResult = realm.where(DataDiscKey.class)
                    .equalTo("Code", "OrderState")
                    .findFirst();
            if (checkResult == null) {
                YSToast.showToast(mActivity, "请先同步数据库字典!");
            } else {
                //整改状态筛选项
                list.clear();
                DataDiscKey dataDiscKey1 = new DataDiscKey();
                dataDiscKey1.setName("全部状态");
                list.add(dataDiscKey1);
                DataDiscKey dataDiscKey2 = new DataDiscKey();
                dataDiscKey2.setName("整改中");
                list.add(dataDiscKey2);

                // A new picker is created on each successful resume, replacing the previous one.
                checkPopupWindow = new CheckPopupWindow(mActivity);
                orders = new ArrayList<>();
                pageNumber = 1;
                useId = PreferencesUtils.getFieldStringValue("userId");
                Log.e(useId, "userId");
                // With no stored user id, the empty view is shown and no request is sent.
                if (TextUtils.isEmpty(useId)) {
                    mLoadFrameLayout.setEmptyView();
                } else {
                    LoadingUtils.showLoading(mActivity);
                    // Sends sequence, which starts as an empty string, whereas
                    // setParamValueAndRequest always sends "asc" or "desc". The other filter
                    // fields carry over whatever values they held before the resume.
                    SearchParam searchParam = new SearchParam();
                    searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    searchParam.setEndDate(endTime);
                    searchParam.setOrderNoOrTitle(OrderNoOrTitle);
                    searchParam.setRequestPage(pageNumber + "");
                    searchParam.setSequence(sequence);
                    searchParam.setSize(SIZE + "");
                    searchParam.setStartDate(startTime);
                    searchParam.setStatusId(status);
                    ViolationBiz.getViolationDealList(mActivity, searchParam);
                }
            }
        }
    }

    /**
     * Receives replies on the main thread, because it changes views and the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDealList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The result string is compared to "true" case-insensitively; any other value takes
            // the failure branch.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Page one replaces the list and ends the refresh animation, while later pages end
                // the load-more animation and append.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(0);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }

                // The Items array is pulled from the data JSON object, turned back into text and
                // then parsed into ViolationListObject entries.
                String data = JSONObject.parseObject(responseObj.getData()).getJSONArray("Items").toString();
                listOrderInfoObjext = JSON.parseArray(data, ViolationListObject.class);
                // An empty page one shows the empty view. An empty later page shows the content
                // view and adds nothing, leaving the existing rows.
                if (listOrderInfoObjext.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(listOrderInfoObjext);
                    adapter.setList(orders);
                }
            } else {
                // A failed later page rolls pageNumber back so the next load-more retries the same
                // page. A failed page one only ends the refresh.
                if (pageNumber > 1) {
                    mRefreshLayout.loadmoreFinish(0);
                    pageNumber--;
                } else {
                    mRefreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // The error view is shown on any failure, including a failed load-more.
                mLoadFrameLayout.showErrorView();
            }
            // Hidden on both paths, ending the indicator shown before the request.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * 接收信号 刷新当前请求
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        // Resends the last built request unchanged on a new thread. Because pageNumber is
        // untouched, a reply for a page above one is appended to the list rather than replacing
        // it.
        @Override
        public void call(String s) {
            Log.i(s, "刷新列表");
            if (searchParam != null) {
                ViolationBiz.getViolationDealList(mActivity, searchParam);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which the adapter was also given.
        realm.close();
    }
}
