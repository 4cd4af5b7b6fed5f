/*
 * Shows a paged list of inspection orders that the user can narrow by free-text search, by a date
 * range, or by a status taken from the local dictionary, and order by date ascending or
 * descending. Search, filter, sort and refresh actions end in didRequest. didRequest builds a
 * SearchParam from its arguments and from shared fields (pageNo, isSearchFilter, isDateFilter, the
 * stored date range, and the date arrow's selected state), then calls
 * PmsBiz.getInspectionOrdersBySearch. The reply arrives later through the action0 subscriber,
 * which replaces the list on page 1, appends on later pages, and steps pageNo back when a later
 * page fails. The Realm opened in onCreate supplies the status options and the adapter, and it is
 * closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.specialitycheck;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.SpecialityCheckListItem;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityRecyclerViewAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityStatusSortRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/specialityCheck/SpecialityCheckActivity")
public class SpecialityCheckActivity extends BaseSwipeBackActivity implements TextWatcher {
    /**
     * Holds every page loaded so far, and the same list is handed to the adapter after each page
     * is added.
     */
    private List<SpecialityCheckListItem> datas;
    private EditText search_edittext;

    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;

    private final int pageSize = 20;
    /**
     * Page numbers start at 1, and page 1 tells the response handler to clear the list rather than
     * append to it.
     */
    private int pageNo = 1;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private View status_sort_parent;
    /**
     * Id of the chosen status, sent as statusId; the empty string is the id of the "all statuses"
     * entry that initData inserts.
     */
    private String status = "";

    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;

    /**
     * While true, didRequest takes the order number or title from the search box and ignores its
     * own argument; it goes back to false only when the box is emptied.
     */
    private boolean isSearchFilter = false;
    /**
     * While true, didRequest sends the stored startDate and endDate in place of the dates passed
     * to it; the date popup's clear() sets it back to false.
     */
    private boolean isDateFilter = false;
    private String startDate = "";
    private String endDate = "";

    TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and initData, because initView passes this instance to the
        // adapter and initData queries it.
        this.realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality);
        initView();
        initData();
    }

    private Realm realm;

    private void initView() {
        initTitleBar();
        PullableRecyclerView mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSpecialityRecyclerViewAdapter = new SpecialityRecyclerViewAdapter(this, "work");
        mRecyclerView.setAdapter(mSpecialityRecyclerViewAdapter);
        mSpecialityRecyclerViewAdapter.setRealm(realm);

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // Holds the current year, so in year Y the picker offers years Y-100 through Y+100.
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        //设置可以选择的时间范围
        twoDatePopupWindow.setRange(minYear - 100, minYear + 100);
        twoDatePopupWindow.setCyclic(true);

        //选择时间
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                // Keeps the chosen range in the fields, where didRequest reads it once
                // didDateFilter has set isDateFilter.
                startDate = startdate;
                endDate = enddate;
                didDateFilter();
            }

            @Override
            public void clear() {
                // Clears the range and the flag without sending a request, so the current list
                // stays on screen until the next action.
                startDate = "";
                endDate = "";
                isDateFilter = false;
            }
        });
        // Shows the empty view until the first response arrives; onResume sends the first request.
        mLoadFrameLayout.showEmptyView();
        initSearch();
        initFilter();
    }

    private void initSearch() {
        View btn_search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                didOrderSearch();
            }
        });
        search_edittext.addTextChangedListener(this);
    }

    private void didOrderSearch() {
        String searchText = search_edittext.getText().toString().trim();
        // Turns on search mode and starts again from page 1. The cleared date fields mean a
        // request still flagged as date-filtered sends empty dates.
        isSearchFilter = true;
        pageNo = 1;
        startDate = "";
        endDate = "";
        // Also sets status to "", so the call below searches across all statuses.
        resetFilterStatus();
        didRequest("", "", searchText, "", status);
    }

    /**
     * Puts the sort bar back to its defaults: descending arrow unselected, the "all statuses"
     * label, an empty status, and the date label highlighted.
     */
    private void resetFilterStatus() {
        date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
        date_sort_imageView.setSelected(false);
        status_sort_textView.setText("全部状态");
        status = "";
        status_sort_textView.setTextColor(0xffbcbcbc);
        date_sort_textView.setTextColor(0xff47a8ef);
    }

    private void initFilter() {
        //状态筛选
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set only when initData found the dictionary; without them a tap
                // does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                    // The listener is set again each time the popup opens. options1 indexes list,
                    // where index 0 is the "all statuses" entry with id "".
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            // Sends an empty sequence, so didRequest picks asc or desc from the
                            // date arrow.
                            didRequest("", "", "", "", status);
                        }
                    });
                }
            }
        });
        //日期筛选
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        // A refresh reloads page 1 and a load-more asks for the next page. The response handler
        // undoes the increment if that page fails.
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                didRequest("", "", "", "", status);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                didRequest("", "", "", "", status);
            }
        });
    }

    /**
     * Toggles the date order. The arrow's selected state stands for ascending: from unselected,
     * one tap requests "asc" and selects it, and the next tap requests "desc" and unselects it.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47a8ef);
        }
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

    private PopupWindow pw_status;

    private void didShowStatusFilterPopupWindow() {
        if (date_sort_textView != null && status_sort_textView != null) {
            date_sort_textView.setTextColor(0xffbcbcbc);
            status_sort_textView.setTextColor(0xff47a8ef);
        }
        // The popup and its list are built on the first call and reused after that; later calls
        // only show or hide it.
        if (pw_status == null) {
            View contentView = View.inflate(mActivity, R.layout.popup_speciality_sort_status, null);
            RecyclerView pw_recycleView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            pw_recycleView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            pw_recycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

            // Fixed labels for the status choices in this popup, independent of the dictionary
            // list.
            List<String> datas = Arrays.asList("全部状态", "新生成", "进行中", "处理完成");
            SpecialityStatusSortRecyclerViewAdapter adapter = new SpecialityStatusSortRecyclerViewAdapter(mActivity, datas);
            pw_recycleView.setAdapter(adapter);

            adapter.setOnItemClickLitener(new SpecialityStatusSortRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String data) {
                    if (!TextUtils.isEmpty(data) && pw_status != null) {
                        status_sort_textView.setText(data);
                        pw_status.dismiss();
                        didRequest("", "", "", "", "");
                    }
                }

            });
            pw_status = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives the popup a transparent background drawable so that, together with
            // setOutsideTouchable, a tap outside it can dismiss it.
            pw_status.setBackgroundDrawable(new ColorDrawable(0));
            pw_status.setTouchable(true);
            pw_status.setOutsideTouchable(true);
        }
        if (pw_status.isShowing()) {
            pw_status.dismiss();
        } else {
            // Drops down under the status label, with x and y offsets that Util.getWidthRate
            // computes from the fractions .018 and .036.
            pw_status.showAsDropDown(status_sort_textView, -Util.getWidthRate(mActivity, .018f), Util.getWidthRate(mActivity, .036f));
        }
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.speciality_title));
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
                // The calendar icon opens the date range picker, which reports back through the
                // listener set in initView.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 with the current status whenever the screen becomes visible again.
        // This is also the first load after onCreate.
        pageNo = 1;
        didRequest("", "", "", "", status);
    }

    /**
     * Status options for checkPopupWindow, with the "all statuses" entry at index 0; stays null if
     * the dictionary has not been synced.
     */
    private List<DataDiscKey> list;

    private void initData() {
        datas = new ArrayList<>();
        pageNo = 1;

        // Finds the dictionary entry coded "OrderState"; its children, sorted by Code, become the
        // status options.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            // Without the dictionary, list and checkPopupWindow stay null, and the status filter
            // does nothing.
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            List<DataDiscKey> querylist = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", checkResult.getId())
                    .findAll().sort("Code");

            // Copied into a plain ArrayList so that entries can be removed and inserted without
            // touching the Realm results.
            list = new ArrayList<>(querylist);
            if (list != null && list.size() > 0) {
                //去掉指定的状态项
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                        list.remove(i);
                    }
                }
            }
            //添加全部状态
            DataDiscKey all = new DataDiscKey();
            all.setId("");
            all.setName("全部状态");
            list.add(0, all);

            checkPopupWindow = new CheckPopupWindow(mActivity);
        }
    }

    /**
     * Applies the stored range, resets the sort bar, and requests page 1 in descending order;
     * isDateFilter keeps the range on later pages and refreshes.
     */
    private void didDateFilter() {
        isDateFilter = true;
        pageNo = 1;
        resetFilterStatus();
        didRequest(startDate, endDate, "", "desc", status);
    }

    private void didRequest(String startDate, String endDate, String no, String sequence, String status) {
        // An empty sequence falls back to the arrow: when it is selected the request goes out
        // "asc", otherwise "desc".
        if (TextUtils.isEmpty(sequence)) {
            if (date_sort_imageView.isSelected()) {
                sequence = "asc";
            } else {
                sequence = "desc";
            }
        }
        if (isDateFilter) {
            startDate = this.startDate;
            endDate = this.endDate;
        }
        SearchParam searchParam = new SearchParam();
        // Fills the user id from saved preferences and sends page and size as strings, for example
        // page "2" with size "20" on the first load-more.
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(isSearchFilter ? search_edittext.getText().toString().trim() : no);
        searchParam.setRequestPage("" + pageNo);
        searchParam.setSequence(sequence);
        searchParam.setSize("" + pageSize);
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // The loading indicator and loading view stay up until action0 handles the reply.
        LoadingUtils.showLoading(mActivity);
        PmsBiz.getInspectionOrdersBySearch(mActivity, searchParam);
        mLoadFrameLayout.showLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, and the field is set to null so this activity no longer
        // holds the instance.
        realm.close();
        realm = null;
    }

    /**
     * Receives the reply to getInspectionOrdersBySearch on the main thread. It reads pageNo as it
     * stands when the reply arrives, not as it was when the request was sent.
     */
    @Subscriber(tag = "eventTagsGetInspectionOrdersBySearch", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is the Result field equal to the string "true"; anything else follows the
            // error branch.
            if (responseObj.getResult().equals("true")) {
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(0);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }

                List<SpecialityCheckListItem> items = JSON.parseArray(responseObj.getData(), SpecialityCheckListItem.class);
                // An empty first page shows the empty view, with a toast only in search mode. An
                // empty later page appends nothing and shows the content view.
                if (items.size() == 0 && pageNo == 1) {
                    if (isSearchFilter) {
                        YSToast.showToast(mActivity, "没有相关工单!");
                    }
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    datas.addAll(items);
                    // Passes the same accumulated list each time, so the adapter always receives
                    // every page loaded so far.
                    mSpecialityRecyclerViewAdapter.setDatas(datas);
                }
            } else {
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(0);
                    mLoadFrameLayout.showErrorView();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                // Steps back after a failed load-more so that the next one asks for the same page
                // again; for example, a failure on page 3 leaves pageNo at 2, and the next pull
                // asks for 3 again.
                if (pageNo > 1) {
                    --pageNo;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty box turns search mode off; typing text does not start a search until the
        // search button is pressed.
        if (TextUtils.isEmpty(s.toString())) {
            isSearchFilter = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
