/*
 * Shows a paged list of violation rectification records, filtered by keyword, date range and
 * status and sorted by date. Each request builds a SearchParam and hands it to
 * ViolationBiz.getViolationDealList; the reply comes back through the RxBus subscriber in the
 * action field. That handler reads pageNumber to decide whether to replace or append rows in
 * orders. The fields startTime, endTime, status, pageNumber and searchParam are shared by every
 * listener and the handler. onResume must run initData before any reply arrives, since initData
 * creates orders, the status picker and useId.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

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
 * 违规整改查询页面
 */
public class ViolationSearchActivity extends BaseSwipeBackActivity {

    /**
     * Tag for the action5 subscriber; any post with this tag repeats the last request held in
     * searchParam.
     */
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";

    private PullToRefreshLayout mRefreshLayout;
    /**
     * 加载加载
     */
    private LoadFrameLayout mLoadFrameLayout;
    private ViolationListAdapter adapter = null;
    /**
     * Read from preferences in initData; every later request carries it as UserId.
     */
    private String useId;      //当前用户的ID
    /**
     * Created afresh in initData and cleared by the response handler on page 1; the adapter is
     * handed this same list.
     */
    private List<ViolationListObject> orders;
    /**
     * Options for the status picker, filled once in initData with two entries; a picked index maps
     * straight into this list.
     */
    private List<DataDiscKey> list = new ArrayList<>();
    private CheckPopupWindow checkPopupWindow;
    private PopupWindow pw_status;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    private EditText search_edittext;      //查询框

    /**
     * Empty start and end times mean no date range is sent.
     */
    private String startTime = "";              //开始时间
    private String endTime = "";               //结束时间
    /**
     * Id of the status option picked last; it is sent as StatusId in every request.
     */
    private String status = "";

    /**
     * Page size, sent as a string, so each page asks for 8 rows.
     */
    private int SIZE = 8;
    /**
     * One-based page counter; the response handler compares it with 1 to choose between replacing
     * and appending.
     */
    private int pageNumber = 1;
    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Rebuilt on every call to setParamValueAndRequest; load-more reads its keyword and action5
     * resends it.
     */
    private SearchParam searchParam;        //查询数据时的表单对象

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationSearchActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_list);
        // Opened here and closed in onDestroy; the adapter and initData both query it.
        realm = Realm.getDefaultInstance();
        initView();
        // These two calls bind search_edittext, status_sort_textView and date_sort_imageView,
        // which the listeners built in initView read when they fire.
        handleSearch();
        initFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so page 1 is fetched again each time the screen returns to the
        // front.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationListAdapter(this, false);
        adapter.setRealm(realm);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //时间选择控件
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String starttime, String endtime) {
                LogUtils.i("date", starttime + " " + endtime);
                startTime = starttime;
                endTime = endtime;
                // A new date range starts again at page 1 with no keyword.
                pageNumber = 1;
                String status = status_sort_textView.getText().toString();   //状态
                boolean ID_shot = date_sort_imageView.isSelected();//获取图片是否被选中
                setParamValueAndRequest(pageNumber + "", status, ID_shot, "", startTime, endTime);
            }

            @Override
            public void clear() {
                // The startTime and endTime fields are cleared, so a later load-more sends no
                // range. In searchParam both dates are cleared only when a start date is set.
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

        // The refresh listener drops any date range and keyword, so a pull-down reloads the
        // unfiltered first page with the current status and sort order.
        mLoadFrameLayout.showContentView();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNumber = 1;
                String status = status_sort_textView.getText().toString();
                boolean ID_shot = date_sort_imageView.isSelected();//获取图片是否被选中
                startTime = "";
                endTime = "";
                setParamValueAndRequest(pageNumber + "", status, ID_shot, "", startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Moves to the next page; if the request fails, the response handler steps
                // pageNumber back.
                pageNumber = pageNumber + 1;
                String status = status_sort_textView.getText().toString();
                boolean ID_shot = date_sort_imageView.isSelected();//获取图片是否被选中
                // The keyword of the last request is kept, so a search pages on through its hits.
                String keyword = searchParam != null ? searchParam.getOrderNoOrTitle() : "";
                // Both dates must be set to send a range; otherwise both are cleared so a half
                // range is never sent.
                if (!(TextUtils.isEmpty(startTime)) && !(TextUtils.isEmpty(endTime))) {
                    setParamValueAndRequest(pageNumber + "", status, ID_shot, keyword, startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(pageNumber + "", status, ID_shot, keyword, startTime, endTime);
                }

            }
        });
    }

    /**
     * 封装查询参数，并且后台查询
     */
    private void setParamValueAndRequest(String requestPage, String status, boolean ID_shot, String orderNoOrTitle, String starttime, String endtime) {
        // A fresh object per request; assigning it here makes it the last request that load-more
        // and action5 rely on.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(requestPage));
        searchParam.setSize(String.valueOf(SIZE));
        // A selected date icon means ascending order, unselected means descending.
        searchParam.setSequence(ID_shot ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNoOrTitle);
        searchParam.setStartDate(starttime);
        searchParam.setEndDate(endtime);
        // StatusId comes from the status field set by the status picker; the status argument is
        // not read.
        searchParam.setStatusId(this.status);
        // Nothing comes back here; the result arrives later through the action subscriber.
        ViolationBiz.getViolationDealList(mActivity, searchParam);
    }


    private void handleSearch() {
        View btn_didSearch = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_didSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
    }

    private void didOrderSearch() {
        // Trimming makes input of only spaces count as empty, so no keyword is sent.
        String name = search_edittext.getText().toString().trim();
        // The loading indicator is hidden by the response handler, on success or failure.
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        String status = status_sort_textView.getText().toString();
        boolean ID_shot = date_sort_imageView.isSelected();//获取图片是否被选中
        // A keyword search drops any date range chosen before.
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(name)) {
            setParamValueAndRequest(pageNumber + "", status, ID_shot, "", startTime, endTime);
        } else {
            setParamValueAndRequest(pageNumber + "", status, ID_shot, name, startTime, endTime);
        }
    }

    private void initFilter() {
        //状态排序
        View status_sort = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow exists only once initData has found the status dictionary in
                // Realm; until then a toast asks the user to sync.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on each tap and replaces the one set before.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is the index of the picked row in list, so label and id
                            // come from the same entry.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNumber = 1;
                            boolean iD_shot = date_sort_imageView.isSelected();//获取图片是否被选中
                            // Picking a status keeps the current date range but drops the keyword.
                            setParamValueAndRequest(pageNumber + "", status, iD_shot, "", startTime, endTime);
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });
        View date_sort = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // The screen starts unselected, which sends descending order.
        date_sort_imageView.setSelected(false);
        date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingUtils.showLoading(mActivity);
                didDateSortClick();
            }
        });

    }

    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            // Highlights the date label in blue and greys the status label.
            status_sort_textView.setTextColor(0xFFBCBCBC);
            date_sort_textView.setTextColor(0xFF47A8EF);

        }
        // Toggles the sort: selected switches to the descending icon and unselected, and the
        // reverse.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        // A sort change reloads page 1 with no date range or keyword.
        pageNumber = 1;
        String status = status_sort_textView.getText().toString();
        boolean ID_shot = date_sort_imageView.isSelected();//获取图片是否被选中
        startTime = "";
        endTime = "";
        setParamValueAndRequest(pageNumber + "", status, ID_shot, "", startTime, endTime);
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText("违规整改");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range picked here reaches the list through onTimeSelect.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // With no network nothing is requested and the list keeps whatever it showed.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }
        // A DataDiscKey with Code "OrderState" in Realm is taken as proof that the dictionary was
        // synced; without it no picker is made and no request is sent.
        DataDiscKey code = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (code == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        // list survives across resumes, so this check keeps the two options from being added again
        // each time.
        if (list.size() == 0) {
            DataDiscKey ddk_oll = new DataDiscKey();
            ddk_oll.setName("全部状态");
            list.add(ddk_oll);

            DataDiscKey ddk = new DataDiscKey();
            ddk.setName("整改中");
            list.add(ddk);
        }

        // A new picker is made on each resume that passes the checks above.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        orders = new ArrayList<>();
        pageNumber = 1;
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId, "userId");
        // Without a user id the empty view is shown and no request is made.
        if (TextUtils.isEmpty(useId)) {

            mLoadFrameLayout.setEmptyView();

            return;
        }
        LoadingUtils.showLoading(mActivity);
        SearchParam specialPageParam = new SearchParam();
        specialPageParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        specialPageParam.setEndDate(endTime);
        specialPageParam.setOrderNoOrTitle("");
        // Uses the first page with the current date range and status.
        specialPageParam.setRequestPage(pageNumber + "");
        // Sequence is left empty here, while every other request sends asc or desc.
        specialPageParam.setSequence("");
        specialPageParam.setSize(SIZE + "");
        specialPageParam.setStartDate(startTime);
        specialPageParam.setStatusId(status);

        ViolationBiz.getViolationDealList(mActivity, specialPageParam);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Realm.getDefaultInstance in onCreate.
        realm.close();
    }

    /**
     * 取得数据，然后添加显示在listview中。
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDealList")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // Success is the Result string "true", compared without case.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                // Page 1 ends the pull-down and clears old rows; any later page ends the load-more
                // and keeps them.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Data is a JSON object whose Items array is written back to text and parsed into
                // ViolationListObject rows.
                String data = JSONObject.parseObject(znResponseObject.getData()).getJSONArray("Items").toString();
                List<ViolationListObject> orderList = JSON.parseArray(data, ViolationListObject.class);

                // An empty first page shows the empty view; an empty later page adds nothing and
                // keeps the content view.
                if (orderList.size() == 0 && pageNumber == 1) {

                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(orderList);

                    adapter.setList(orders);
                }
            } else {
                // Stepping back lets the next load-more ask for the same page again: a failed page
                // 3 leaves pageNumber at 2, so the next pull asks for 3 once more.
                if (pageNumber > 1) {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNumber--;
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, znResponseObject.getMessage());

                // The error view is shown on failure whatever the page.
                mLoadFrameLayout.showErrorView();
            }
            LoadingUtils.hidengLoading();

        }
    };

    /**
     * 刷新列表
     */
    @Subscriber(mode = ThreadMode.NEW_THREAD, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i(s, "刷新列表");
            // Before the first call to setParamValueAndRequest searchParam is null and a refresh
            // post does nothing.
            if (searchParam != null) {
                ViolationBiz.getViolationDealList(mActivity, searchParam);
            }
        }
    };
}
