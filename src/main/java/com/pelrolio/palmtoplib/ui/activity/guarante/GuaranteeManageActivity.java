/*
 * Shows a paged list of maintenance orders for the stored user, fetched through
 * MaintenanceRecordBiz and filtered by status, date range, order-number-or-title text and date
 * sort direction. Each user action sets pageNumber, builds a fresh SearchParam in
 * setParamValueAndRequest and sends it. The reply reaches the action subscriber, which reads the
 * shared pageNumber to decide whether to replace or extend orders and which pull gesture to
 * finish. initData, run from onResume, loads the user id and the status choices from Realm, and
 * the status picker stays inert until it has. A message on REFRESH_TAG resends the last query, and
 * the Realm opened in onCreate is closed in onDestroy.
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

public class GuaranteeManageActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout mLoadFrameLayout;
    private PullToRefreshLayout mRefreshLayout;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private EditText search_edittext;
    /**
     * Last query sent; each filter change replaces it, and onResume and the refresh subscriber
     * resend it. It stays null until initData completes or a user action builds one.
     */
    private SearchParam searchParam;
    private GuranteeListAdapter adapter = null;
    /**
     * Status choices for the picker: the dictionary entries except the one named 已完成, plus a
     * trailing all-statuses entry with an empty id. Empty until initData fills it.
     */
    private List<DataDiscKey> statuslist = new ArrayList<>();
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;
    /**
     * Rows asked for per page.
     */
    private int SIZE = 20;
    /**
     * Page last requested. Callers set it before sending, and the response handler reads it to
     * tell a first page from a later one, so it must match the request in flight.
     */
    private int pageNumber = 1;
    /**
     * Rows received since the last successful first page, in arrival order; the whole list is
     * handed to the adapter.
     */
    private List<MaintenanceObject> orders = new ArrayList<>();
    private PopupWindow pw_status;
    /**
     * Id of the chosen status; empty means no status filter.
     */
    private String status = "";
    /**
     * Tag other code posts on to make this screen resend its last query.
     */
    public static final String  REFRESH_TAG = "guranteemanage.refresh.list";
    private String useId;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Chosen date range. Every action except the date picker, and a load-more with both ends set,
     * clears it.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Opens this screen from the given context.
     */
    public static void startActivity(Context startTime) {
        ActivityUtils.startActivity(startTime, GuaranteeManageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // The Realm stays open for the activity's life because the adapter and the status lookup
        // in initData use it; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        initView();
        handleSearch();
        // initFilter sets date_sort_imageView, which the refresh, date and status listeners from
        // initView read. Those fire only on user input, after onCreate has returned.
        initFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orders starts as a list and is only ever replaced by a new one, so this branch in effect
        // depends on searchParam. That stays null until initData passes its network, user and
        // dictionary checks or a user action builds a query, so an early return there means the
        // next resume tries again.
        if (orders == null || searchParam == null) {
            initData();
        } else {
            // The held query is asked again from page 1, so the list keeps its filters and drops
            // the orders handled meanwhile.
            pageNumber = 1;
            searchParam.setRequestPage(String.valueOf(pageNumber));
            MaintenanceRecordBiz.getRecordsOrdersList(this, searchParam);
        }
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) this.findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuranteeListAdapter(this, "待处理列表");
        adapter.setRealm(realm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The picker spans a century either side of the current year: for year Y it offers Y-100
        // through Y+100.
        int index =  Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(index-100, index+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date",startTime+" "+endTime);
                GuaranteeManageActivity.this.startTime = startTime;
                GuaranteeManageActivity.this.endTime = endTime;
                // A new date range starts from page 1, keeps the current status and sort, and
                // drops any search text.
                pageNumber = 1;
                boolean isSort = date_sort_imageView.isSelected(); //是否升序
                setParamValueAndRequest(String.valueOf(pageNumber), status, isSort,"", GuaranteeManageActivity.this.startTime, GuaranteeManageActivity.this.endTime);
            }

            @Override
            public void clear() {
                // Only the held query's dates are emptied, and only when a start date is set. The
                // startTime and endTime fields keep their values, and no request is sent.
                if(searchParam != null) {
                    if (!TextUtils.isEmpty(searchParam.getStartDate())) {
                        searchParam.setEndDate("");
                    }
                    // The start date is still set here because the step above touched only the end
                    // date, so both end up empty together.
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
                boolean isSort = date_sort_imageView.isSelected(); //是否升序
                // A pull-down refresh goes back to page 1 and drops the date range and search
                // text, keeping status and sort.
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "",startTime,endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request so the handler appends the reply, and a
                // failed reply lowers it again. For example, if page 2 fails, pageNumber returns
                // to 1 and the next pull-up asks for page 2 again.
                pageNumber++;
                boolean isSort = date_sort_imageView.isSelected(); //是否升序
                // A date range is carried only when both ends are set; a half-set range is cleared
                // before the request.
                if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "",startTime,endTime);
                }else{
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "",startTime,endTime);
                }

            }
        });

        checkPopupWindow = new CheckPopupWindow(mActivity);
        View sortStatus = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = sortStatus.findViewById(R.id.btn_speciality_did_status_sort_textview);
        sortStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPopupWindow != null) {
                    // The picker opens only after initData has filled statuslist; until then a tap
                    // does nothing.
                    if(statuslist!=null && statuslist.size()>0) {
                        checkPopupWindow.setPicker(statuslist);
                        checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // options1 indexes statuslist as passed to setPicker. The label
                                // shows the name while the filter uses the id, so the all-statuses
                                // entry sends an empty status.
                                status_sort_textView.setText(statuslist.get(options1).getName());
                                status = statuslist.get(options1).getId();
                                pageNumber = 1;
                                boolean isSort = date_sort_imageView.isSelected(); //是否升序
                                startTime = "";
                                endTime = "";
                                setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "",startTime,endTime);
                            }
                        });
                    }
                }
            }
        });
    }
    /***
     *
     * @param pageNumber      页码
     * @param status          状态
     * @param isSort          是否正序
     * @param OrderNoOrTitle  模糊查询
     * @param startTime       日期开始时间
     * @param endTime         日期结束时间
     */
    private void setParamValueAndRequest(String pageNumber, String status, boolean isSort, String OrderNoOrTitle, String startTime, String endTime) {
        // A fresh SearchParam replaces the held one, so the query carries exactly these arguments
        // plus useId and SIZE. onResume and the refresh subscriber then resend this latest query.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pageNumber));
        searchParam.setSize(String.valueOf(SIZE));
        // The all-statuses label maps to an empty status id, the same value as no filter.
        if(status.equals("全部状态")){
            searchParam.setStatusId("");
        }else{
            searchParam.setStatusId(status);
        }
        // A selected sort image means ascending.
        searchParam.setSequence(isSort ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        MaintenanceRecordBiz.getRecordsOrdersList(this, searchParam);
    }

    /**
     * 获取到服务器数据之后会进入此处
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetRecordsOrdersList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Runs on the main thread. A reply counts as success only when its result text is
            // true, ignoring case, and the handler relies on pageNumber still naming the page that
            // was requested.
            if (response.getResult().equalsIgnoreCase("true")) {
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    //第一页清空数据操作
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<MaintenanceObject> orderItems = JSON.parseArray(response.getData(), MaintenanceObject.class);
                // An empty first page shows the empty view. An empty later page takes the else
                // branch and adds nothing, so the loaded rows stay on screen.
                if (orderItems.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(orderItems);
                    // The whole accumulated list is handed over each time, not only the new rows.
                    adapter.setList(orders);
                }
            } else {
                if (pageNumber == 1) {
                    // A failure also finishes the pull gesture with the success state, so the
                    // spinner stops either way.
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Undoes the load-more increment so the failed page is requested again next time;
                // page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                YSToast.showToast(GuaranteeManageActivity.this.mActivity, response.getMessage());
                // The error view replaces the list only when no rows are held. Otherwise the old
                // rows stay visible under the toast.
                if (orders.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
            // Hidden on both paths, matching the showLoading calls in search, date sort and
            // initData.
            LoadingUtils.hidengLoading();
        }
    };

    private void handleSearch() {
        View btn_search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    /**
     * 输入查询方法
     */
    private void didOrderSearch() {
        // Search keeps the status and sort, starts from page 1 and drops any date range.
        String OrderNoOrTitle = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1; //跳转为第一页
        boolean isSort = date_sort_imageView.isSelected(); //是否升序
        startTime = "";
        endTime = "";
        // Both branches send the trimmed text, which is empty in the first branch.
        if (TextUtils.isEmpty(OrderNoOrTitle)) {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isSort,"",startTime,endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isSort,OrderNoOrTitle,startTime,endTime);
        }

    }

    private void initFilter() {
        View sortDate = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = sortDate.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = sortDate.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Unselected means descending; setParamValueAndRequest maps it to desc.
        date_sort_imageView.setSelected(false); //默认降序
        sortDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows before the request and is hidden by the response handler.
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });

    }


    /**
     * 日期排序方法
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Colours the date label as the active sort and greys the status label.
            status_sort_textView.setTextColor(0xFFBCBCBC);
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Flips the direction: ascending becomes descending with its icon, and the reverse. isSort
        // is read after the flip, so the request uses the new direction.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        pageNumber = 1; //跳转为第一页
        boolean isSort = date_sort_imageView.isSelected(); //是否升序
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), status, isSort,"",startTime,endTime);

    }

    private void initTitleBar() {
        TitleBarHolder barHolder = new TitleBarHolder(mActivity);
        barHolder.mTitle.setText(getString(R.string.maineetance_management));
        barHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the date range picker.
        barHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        barHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Runs from onResume until the first query has been built. The request carries no status,
     * sort or date filter.
     */
    private void initData() {
        // Each early return leaves searchParam null, so onResume calls this again on the next
        // resume unless a user action has built a query meanwhile.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        orders = new ArrayList<>();
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId,"userId");
        // Without a stored user id, the screen shows the empty view and sends no request.
        if (TextUtils.isEmpty(useId)) {
            mLoadFrameLayout.setEmptyView();
            return;
        }
        // Statuses come from the Realm data dictionary under the PMSMaStatus key. A null result
        // stops setup with a prompt to sync the dictionary.
        List<DataDiscKey> statusList = CcpgRealmUtil.getOrderStatusList(realm, "PMSMaStatus");
        if (statusList == null) {
            YSToast.showToast(mActivity, "请先同步数据字典");
            return;
        }
        // Cleared first so a repeat run does not duplicate entries.
        statuslist.clear();
        for (int i = 0; i < statusList.size(); i++) {
            DataDiscKey dataDiscKey = statusList.get(i);
            // The entry named 已完成 is left out of the picker.
            if(dataDiscKey.getName().equals("已完成")){
                continue;
            }
            statuslist.add(dataDiscKey);
        }
        // The all-statuses entry goes last with an empty id, so choosing it removes the status
        // filter.
        DataDiscKey allKey = new DataDiscKey();
        allKey.setName("全部状态");
        allKey.setId("");
        statuslist.add(allKey);
        LoadingUtils.showLoading(mActivity);
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setRequestPage(String.valueOf(pageNumber));

        MaintenanceRecordBiz.getRecordsOrdersList(this, searchParam);
    }



    /**
     * 在后台接收刷新通知并重新请求列表
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>(){
        @Override
        public void call(String code) {
            // Runs on a new thread, not the main one. It resends the held query with the page that
            // query already carries and leaves pageNumber alone, so the main-thread handler treats
            // the reply by whatever pageNumber holds then.
            Log.i(code,"刷新列表");
            if(searchParam!=null){
                MaintenanceRecordBiz.getRecordsOrdersList(GuaranteeManageActivity.this, searchParam);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to null after closing so a later pass here does not close it twice.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
