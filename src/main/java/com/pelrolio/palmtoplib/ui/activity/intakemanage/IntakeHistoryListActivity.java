/*
 * Lists the current user's inspection history page by page, with pull-to-refresh, load-more,
 * keyword search, a status filter, a date-order toggle and a date-range picker. Each trigger
 * resets or advances pageNumber and calls setParamValueAndRequest. That method builds a fresh
 * IntakeSearchParam from the shared fields status, startTime and endTime and the date icon's
 * selected state, then asks IntakeBiz for the list. The reply reaches action, a main-thread
 * subscriber on eventTagsCRMGetIntakeHistoryList, which clears orders on page 1, appends each
 * page, hands the whole array to the adapter and ends the gesture. onCreate opens the Realm before
 * initData reads status names from it.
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
import com.pelrolio.palmtoplib.ui.adapter.IntakeHistoryListAdapter;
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

public class IntakeHistoryListActivity extends BaseSwipeBackActivity {

    public static final String REFRESH_TAG = "IntakeHistoryListActivity.refresh.list";
    private IntakeHistoryListAdapter adapter = null;
    private List<MaintenanceObject> list = null;
    //刷新
    private PullToRefreshLayout mRefreshLayout;
    //LoadFrameLayout
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * Page size sent with every request as a string, e.g. "8".
     */
    private int SIZE = 8;
    /**
     * One-based page counter shared by all triggers; action reads it to tell a first page from a
     * later one and rolls it back when a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Accumulates Items from every page since the last successful page-1 reply, and the adapter is
     * always given this whole array.
     */
    private JSONArray orders = new JSONArray();

    //搜索
    private View btn_search;
    private EditText search_edittext;
    /**
     * Filled in initData from the Realm dictionary plus a trailing "全部状态" entry with an empty id;
     * the picker's options1 indexes into it.
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    private CheckPopupWindow checkPopupWindow;

    /**
     * Empty means no status filter; otherwise it holds the id of the last chosen status.
     */
    private String status = "";

    //status
    private TextView status_sort_textView;
    private PopupWindow pw_status;

    //user
    private String useId;
    //picker
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Set only by the date picker, and most other triggers clear both values, so a range survives
     * only through load-more.
     */
    private String startTime = "";
    private String endTime = "";

    //date_sort
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Holds the last request built; the picker's clear() edits this object in place.
     */
    private IntakeSearchParam searchParam;
    private Realm realm;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,IntakeHistoryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intake);

        // Opened before initData, which reads the status dictionary from it.
        realm = Realm.getDefaultInstance();
        //find view
        initView();

        //entry data
        initData();

        //add listener
        handleSearch();

        // Runs last, so status_sort_textView and date_sort_imageView stay null until here; the
        // listeners set in initView only read them once the user acts.
        initFilter();
    }


    private void initView() {
        initTitleBar();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);

        btn_search = this.findViewById(R.id.btn_intake_did_search);
        search_edittext = (EditText) this.findViewById(R.id.btn_intake_search_edittext);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntakeHistoryListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //picker
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100,year + 100);//设置年份范围,今年
        twoDatePopupWindow.setCyclic(true);//设置循环滚动
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTimeString, String endTimeString) {
                LogUtils.i("date",startTimeString + " " + endTimeString);
                startTime = startTimeString;
                endTime = endTimeString;
                // A new range restarts from page 1 and keeps status and order, but the keyword is
                // not sent.
                pageNumber = 1;
                boolean isAsc = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,"",startTime,endTime);
            }

            @Override
            public void clear() {
                // Clearing edits the last searchParam and empties startTime/endTime, so later
                // loads go out without the range. No request is sent.
                startTime = "";
                endTime = "";
                if (searchParam!=null){
                    if (!TextUtils.isEmpty(searchParam.getStartDate()))
                        searchParam.setEndDate("");
                    if (!TextUtils.isEmpty(searchParam.getStartDate()))
                        searchParam.setStartDate("");
                }
            }
        });

        mLoadFrameLayout.showContentView();

        //刷新布局
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh drops any date range and keyword and reloads page 1 with only
                // status and order.
                pageNumber = 1;
                boolean isAsc = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,"",startTime,endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request, and action undoes this if the reply
                // fails.
                pageNumber++;
                boolean isAsc = date_sort_imageView.isSelected();
                // The range is kept only when both ends are set; otherwise both are reset to empty
                // before the same request is sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc, "", startTime, endTime);
                }
            }
        });
    }


    private void setParamValueAndRequest(String pageNumber, String status,
                                         boolean isAsc, String OrderNoOrTitle, String StartDate, String EndDate){
        // A new object is built on each call, so only the values passed here reach the request.
        searchParam = new IntakeSearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // A selected icon means ascending, matching didDateSortClick.
        searchParam.setSequence(isAsc?"asc":"desc");
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setStartDate(StartDate);
        searchParam.setEndDate(EndDate);
        // Set again just below, where the label "全部状态" maps to no filter; the picker's own
        // all-status entry already carries an empty id.
        searchParam.setStatusId(status);

        //所有状态
        if (status.equals("全部状态"))
            searchParam.setStatusId("");
        else
            searchParam.setStatusId(status);
        // The reply arrives on action.
        IntakeBiz.getIntakeHistoryList(this,searchParam);
    }


    private void handleSearch() {
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // The keyword is trimmed, and each search restarts at page 1 with the date range cleared.
        String keyword = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        boolean isAsc = date_sort_imageView.isSelected();
        startTime = "";
        endTime = "";
        // The branches differ only in the keyword sent; blank input goes out as "".
        if (TextUtils.isEmpty(keyword))
            setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,"",startTime,endTime);
        else
            setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,keyword,startTime,endTime);
    }

    private void initFilter() {
        //status_sort
        View sort = findViewById(R.id.btn_intake_did_status_sort);
        status_sort_textView = (TextView) sort.findViewById(R.id.btn_intake_did_status_sort_textview);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is refilled on each open, so it shows the list built in initData.
                checkPopupWindow.setPicker(statuslist);
                //点击之后弹窗
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                //点击确定实现接口
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes statuslist, so choosing the last item selects the
                        // all-status entry with an empty id.
                        status_sort_textView.setText(statuslist.get(options1).getName());
                        status = statuslist.get(options1).getId();
                        pageNumber = 1;
                        boolean isAsc = date_sort_imageView.isSelected();
                        startTime = "";
                        endTime = "";
                        setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,"",startTime,endTime);
                    }
                });
            }
        });

        //date_sort
        View date_sort = this.findViewById(R.id.btn_intake_did_sort_of_date);
        date_sort_textView = (TextView) date_sort.findViewById(R.id.btn_intake_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.btn_intake_did_sort_of_date_iv);
        // Starts unselected, so the first tap switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown here and hidden by action when the reply arrives.
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });
    }

    private void didDateSortClick() {
        //日期排序高亮，状态排序显示为浅色
        if (status_sort_textView != null && date_sort_textView != null) {
            status_sort_textView.setTextColor(0xffBCBCBC);
            date_sort_textView.setTextColor(0xff47A8EF);
        }
        //selected=true 为升序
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
        setParamValueAndRequest(String.valueOf(pageNumber), status, isAsc,"",startTime,endTime);
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("验房历史");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                到下层弹窗
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId,"userId");
        // Without a connection the method returns before the status list is set, and no request
        // is sent.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        // orders is reset before the user check, so a missing user leaves it empty.
        orders = new JSONArray();
        // Without a saved userId the empty view is shown and nothing is requested.
        if (TextUtils.isEmpty(useId)) {
            mLoadFrameLayout.setEmptyView();
            return;
        }

        //status
        List<DataDiscKey> recordList = CcpgRealmUtil.getOrderStatusList(realm, "CheckRoomUserOrderStatus");
        // A null list means the dictionary is not in Realm yet, and the screen stops without
        // loading anything.
        if (recordList == null) {
            YSToast.showToast(mActivity, "请先同步数据字典");
            return;
        }
        statuslist.clear();
        for (int i = 0; i < recordList.size(); i++) {
            DataDiscKey dataDicKey = recordList.get(i);
            statuslist.add(dataDicKey);
        }
        // Appended last, so this entry appears at the end of the picker.
        DataDiscKey dataDicKey = new DataDiscKey();
        dataDicKey.setName("全部状态");
        dataDicKey.setId("");
        statuslist.add(dataDicKey);

        LoadingUtils.showLoading(mActivity);
        // The first request carries only user, size and page 1, with no sequence, status, keyword
        // or dates.
        searchParam = new IntakeSearchParam();
        searchParam.setUserId(useId);
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setRequestPage(String.valueOf(pageNumber));
        IntakeBiz.getIntakeHistoryList(this,searchParam);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetIntakeHistoryList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject baseObject) {
            // Compared ignoring case, unlike the detail screens.
            if (baseObject.getResult().equalsIgnoreCase("true")) {
                // Page 1 ends the refresh gesture and drops earlier pages; later pages end the
                // load-more gesture.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                JSONObject jsonObject = JSONObject.parseObject(baseObject.getData());
                JSONArray array = jsonObject.getJSONArray("Items");
                // An empty later page falls to the else branch, which adds nothing and sets the
                // same list again.
                if (array.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    // orders collects every page, and the adapter receives all of them.
                    orders.addAll(array);
                    adapter.setList(orders);
                }
            } else {
                // A failed load-more rolls the counter back, e.g. a failure on page 3 returns it
                // to 2, so the next pull asks for page 3 again.
                if (pageNumber > 1) {
                    pageNumber--;
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, baseObject.getMessage());
                // The error view appears only when nothing is loaded; otherwise the existing rows
                // stay.
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Hidden on every reply, whether it succeeded or failed.
            LoadingUtils.hidengLoading();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(realm != null){
            // Set to null after closing, so the null check skips a second close.
            realm.close();
            realm = null;
        }
    }
}
