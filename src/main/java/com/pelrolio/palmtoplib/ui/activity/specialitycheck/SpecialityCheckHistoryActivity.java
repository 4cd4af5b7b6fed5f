/*
 * Lists history inspection orders in pages of 20, requested through
 * PmsBiz.getHistoryInspectionOrdersBySearch; the reply arrives as an RxBus event handled by
 * action0, which replaces or extends datas and switches the load frame between content, empty and
 * error views. Keyword search, a date range from TwoDatePopupWindow, a status picked from Realm
 * dictionary entries and the date sort direction all live in fields that didRequest reads on every
 * call. Callers reset pageNo to 1 to start a fresh list, while load-more increments it. The Realm
 * instance is opened in onCreate, shared with the adapter and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckListItem;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityRecyclerViewAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityStatusSortRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.DividerLine;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 专业巡检历史工单
 */
public class SpecialityCheckHistoryActivity extends BaseSwipeBackActivity implements TextWatcher {

    private PullToRefreshLayout mRefreshLayout;
    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;
    private LoadFrameLayout mLoadFrameLayout;
    private List<SpecialityCheckListItem> datas;
    private PopupWindow pw_status;
    /**
     * Date range picker; its listener stores startDate and endDate and turns on isDateFilter.
     */
    TwoDatePopupWindow twoDatePopupWindow;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private EditText search_edittext;
    /**
     * Status id sent as StatusId; resetFilterStatus pairs the empty string with the label for all
     * statuses.
     */
    private String status = "";
    private TextView status_sort_textView;

    /**
     * While true, didRequest sends the current search box text and ignores its workNo_title
     * argument; only emptying the box clears it.
     */
    private boolean isSearchFilter = false;//是否点击按钮搜索过;


    private int pageNo = 1;
    /**
     * While true, didRequest ignores its date arguments and sends the stored startDate and
     * endDate; only the picker's clear() sets it back to false.
     */
    private boolean isDateFilter = false;
    private String startDate = "";
    private String endDate = "";
    private Realm realm;
    /**
     * Status options whose ParentId is the "OrderState" entry's id, sorted by Code; stays null if
     * that entry is missing.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;

    /**
     * Receives the search reply on the main thread. pageNo chooses the mode: page 1 ends the
     * refresh gesture and clears datas, later pages end load-more and append.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionGetHistoryInspectionOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // The result flag is a string and must equal "true" exactly.
            if (object.getResult().equals("true")) {
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<SpecialityCheckListItem> items = JSON.parseArray(object.getData(), SpecialityCheckListItem.class);
                // An empty page 1 shows the empty view, with a toast only after an explicit
                // search; an empty later page, such as page 3 with 0 items, shows content and
                // appends nothing.
                if (items.size() == 0 && pageNo == 1) {
                    if (isSearchFilter) {
                        YSToast.showToast(mActivity, "没有相关工单!");
                    }
                    mLoadFrameLayout.showEmptyView();//提示
                } else {
                    mLoadFrameLayout.showContentView();
                    datas.addAll(items);
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    mSpecialityRecyclerViewAdapter.setDatas(datas);
                }
            } else {
                // Ends the gesture and undoes the increment made in onLoadMore, so the next
                // load-more asks for the same page again. Page 1 never goes below 1.
                if (pageNo > 1) {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, object.getMessage());
                // On failure the error view appears only when nothing is loaded, so rows already
                // shown stay visible.
                if (datas.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and initData because the adapter receives it there and initData
        // queries it.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality);
        initView();
        initData();
    }

    private void initView() {
        this.initTitleBar();
        PullableRecyclerView mPullableRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mPullableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSpecialityRecyclerViewAdapter = new SpecialityRecyclerViewAdapter(this, "history");
        mPullableRecyclerView.setAdapter(mSpecialityRecyclerViewAdapter);
        mSpecialityRecyclerViewAdapter.setRealm(realm);//给adapter设置数据库
        //日期的筛选框
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置滚轮的年限
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        //设置年份滚动区间
        twoDatePopupWindow.setRange(year - 100, year + 100);
        //设置是否循环滚动
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                // Stored in fields because didRequest reads them instead of its arguments while
                // isDateFilter is true.
                startDate = start;
                endDate = end;
                didDateFilter();//时间筛选处理
            }

            @Override
            public void clear() {
                // Clearing resets the range and the flag but sends no request; the next one is
                // made without dates.
                startDate = "";
                endDate = "";
                isDateFilter = false;
            }
        });
        //显示无数据
        mLoadFrameLayout.showEmptyView();
        //搜索处理事件
        this.initSearch();
        //筛选处理事件
        this.initFilter();
    }


    /**
     * 初始化搜索事件
     */
    private void initSearch() {
        View searchBtn = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        //点击搜索处理
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
        //文本改变事件
        search_edittext.addTextChangedListener(this);
    }

    /**
     * 进行搜索
     */
    private void didOrderSearch() {
        // This local value is not what gets sent: isSearchFilter is now true, so didRequest reads
        // the box text itself.
        String keyword = search_edittext.getText().toString().trim();
        isSearchFilter = true;
        pageNo = 1;
        // didOrderSearch empties the stored dates but leaves isDateFilter as it is, so while that
        // flag is true, requests send empty dates.
        startDate = "";
        endDate = "";
        resetFilterStatus();//重置日期状态
        // The empty sort resolves to "desc" because resetFilterStatus has just unselected the sort
        // image.
        didRequest("", "", keyword, "", status);

    }

    /**
     * 重置过滤栏的状态
     */
    private void resetFilterStatus() {
        // An unselected image means descending order; the date label is highlighted in blue and
        // the status label reset to grey with the all-status text.
        date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
        date_sort_imageView.setSelected(false);
        status_sort_textView.setText("全部状态");
        status = "";
        status_sort_textView.setTextColor(0xffbcbcbc);
        date_sort_textView.setTextColor(0xff47a8ef);

    }


    /**
     * 初始化过滤事件
     */
    private void initFilter() {
        //按状态筛选
        status_sort_textView = (TextView) findViewById(R.id.btn_speciality_did_status_sort).findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both are null when initData found no "OrderState" entry, and a tap then does
                // nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    //监听确定选择按钮
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes the same Code-sorted list given to setPicker, so
                            // name and id come from one entry.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            // A new status restarts at page 1; sort comes from the image state,
                            // and search text and dates from the flags.
                            pageNo = 1;
                            didRequest("", "", "", "", status);
                        }
                    });

                }
            }
        });
        //按时间排序
        View dateSort = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) dateSort.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) dateSort.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false);
        dateSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();//时间排序按钮点击处理事件
            }
        });
        //刷新和加载更多
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh keeps the current status, sort, search and date filters, since
                // didRequest reads them from fields.
                pageNo = 1;
                didRequest("", "", "", "", status);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; action0 takes it back if the reply fails.
                pageNo++;
                didRequest("", "", "", "", status);
            }
        });


    }

    /**
     * 时间排序按钮点击处理事件
     */
    private void didDateSortClick() {
        // Tapping the sort highlights the date label in blue and greys the status label.
        if (date_sort_textView != null && status_sort_textView != null) {
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        // The image's selected state stores the sort direction: selected means "asc". Each tap
        // flips it and requests in the new direction from page 1.
        pageNo = 1;
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            didRequest("", "", "", "desc", status);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            didRequest("", "", "", "asc", status);
        }
    }


    /**
     * 处理状态过滤切换事件
     */
    private void didShowStatusFilterPopupWindow() {

        if (date_sort_textView != null && status_sort_textView != null) {
            date_sort_textView.setTextColor(0xffbcbcbc);
            status_sort_textView.setTextColor(0xff47a8ef);
        }
        if (pw_status == null) {
            View contentView = View.inflate(mActivity, R.layout.popup_speciality_sort_status, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.addItemDecoration(new DividerLine(1));
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            String[] statusDatas = {"全部状态", "新生成", "进行中", "处理完成"};
            List<String> datas = Arrays.asList(statusDatas);
            SpecialityStatusSortRecyclerViewAdapter adapter = new SpecialityStatusSortRecyclerViewAdapter(mActivity, datas);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new SpecialityStatusSortRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String s) {
                    if (!TextUtils.isEmpty(s) && pw_status != null) {
                        status_sort_textView.setText(s);
                        pw_status.dismiss();
                        didRequest("", "", "", "", "");
                    }
                }
            });
            pw_status = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw_status.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw_status.setTouchable(true);
            pw_status.setOutsideTouchable(true);
        }
        if (pw_status.isShowing()) {
            pw_status.dismiss();
        } else {
            pw_status.showAsDropDown(status_sort_textView, -Util.getWidthRate(mActivity, 0.018f), Util.getWidthRate(mActivity, 0.036f));
        }

    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.speciality_title));
        //点击返回
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar back arrow closes the screen at once, with no confirmation.
                finish();
            }
        });
        // The right title icon opens the date range picker at the bottom of the screen.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so this is also
        // the first load. It always starts again from page 1.
        pageNo = 1;
        didRequest("", "", "", "", status);
    }

    private void initData() {
        datas = new ArrayList<>();
        pageNo = 1;
        // Finds the dictionary parent with Code "OrderState"; its Id is the ParentId shared by the
        // status options.
        DataDiscKey pId = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        // datas is already assigned, so replies still work, but list and checkPopupWindow stay
        // null and the status picker does nothing.
        if (pId == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        list = realm.where(DataDiscKey.class).equalTo("ParentId", pId.getId()).findAll().sort("Code");
        checkPopupWindow = new CheckPopupWindow(mActivity);
    }

    /**
     * 时间段筛选
     */
    private void didDateFilter() {
        isDateFilter = true;
        pageNo = 1;
        //重置排序状态
        resetFilterStatus();
        didRequest(startDate, endDate, "", "desc", status);
    }


    /**
     * 进行请求
     *
     * @param startDate    开始日期,时间段筛选时使用已选的日期
     * @param endDate      结束日期,时间段筛选时使用已选的日期
     * @param workNo_title 工单号或标题,搜索过时使用搜索框内容
     * @param sort         排序,为空时按排序按钮状态
     * @param status       工单状态
     */
    private void didRequest(String startDate, String endDate, String workNo_title, String sort, String status) {
        // An empty sort falls back to the image state: selected gives "asc", otherwise "desc".
        if (TextUtils.isEmpty(sort)) {
            if (date_sort_imageView.isSelected()) {
                sort = "asc";
            } else {
                sort = "desc";
            }
        }
        // For example, a refresh during a date filter passes empty dates but still sends the
        // picked range.
        if (isDateFilter) {
            startDate = this.startDate;
            endDate = this.endDate;
        }
        LoadingUtils.showLoading(mActivity);
        SearchParam searchParam = new SearchParam();
        // The user id comes from stored preferences under "userId".
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        // In search mode the live box text wins over the argument, so refreshes and paging keep
        // the keyword.
        if (isSearchFilter) {
            searchParam.setOrderNoOrTitle(search_edittext.getText().toString().trim());
        } else {
            searchParam.setOrderNoOrTitle(workNo_title);
        }
        // Page number and page size go as strings; pageNo 3 asks for the third page of 20.
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sort);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // The reply comes later through the RxBus tag handled by action0, which hides the loading
        // dialog; the loading view covers the list until then.
        PmsBiz.getHistoryInspectionOrdersBySearch(mActivity, searchParam);
        mLoadFrameLayout.showLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy and then set to null, so the Realm opened in onCreate is
        // released once.
        realm.close();
        realm = null;
    }

    //文本变化监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only emptiness matters: clearing the box ends search mode so later requests use
        // workNo_title, and typing alone sends no request.
        if (TextUtils.isEmpty(s.toString())) {
            isSearchFilter = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
