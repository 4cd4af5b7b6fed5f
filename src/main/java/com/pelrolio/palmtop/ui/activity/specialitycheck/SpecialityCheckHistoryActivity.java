/*
 * Lists the user's past inspection orders page by page, filtered by order number or title, a date
 * range, a status from the local dictionary and ascending or descending date order. Filter
 * changes, pull-to-refresh, load-more and each return to the screen all go through didRequest,
 * which builds a SearchParam from its arguments and the activity's filter fields and hands it to
 * PmsBiz. The reply arrives later on RxBus in action0, which replaces the list for page 1, appends
 * for later pages and undoes the page step on failure. A Realm opened in onCreate feeds the status
 * dictionary and the adapter and is closed in onDestroy.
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

@Route(path = "/specialityCheck/SpecialityCheckHistoryActivity")
public class SpecialityCheckHistoryActivity extends BaseSwipeBackActivity implements TextWatcher {

    TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Status choices: children of the "OrderState" dictionary entry, sorted by Code; null when
     * that entry is missing, which leaves the status picker inert.
     */
    private List<DataDiscKey> list;
    private View date_sort_parent;
    private ImageView date_sort_imageView;
    private EditText search_edittext;
    private View status_sort_parent;
    private TextView status_sort_textView, date_sort_textView;
    private PopupWindow pw_status;
    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;
    private List<SpecialityCheckListItem> datas;
    private Realm realm;
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * Status id sent with each request; empty means all statuses.
     */
    private String status = "";
    /**
     * True from a search button press until the search box is emptied; while true, every request
     * sends the box's current text as the order number or title.
     */
    private boolean isSearchFilter = false;
    /**
     * pageNo is the page the next reply belongs to; action0 compares it with 1 to decide between
     * replacing and appending.
     */
    private int pageSize = 20, pageNo = 1;
    /**
     * True once a date range is picked; didRequest then sends startDate and endDate in place of
     * its own arguments.
     */
    private boolean isDateFilter = false;
    private String startDate = "", endDate = "";

    /**
     * 跳转方法
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView because the adapter receives this instance there.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);

        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);

        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSpecialityRecyclerViewAdapter = new SpecialityRecyclerViewAdapter(this,"history");
        mRecyclerView.setAdapter(mSpecialityRecyclerViewAdapter);

        mSpecialityRecyclerViewAdapter.setRealm(realm);

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from a hundred before to a hundred after the current one, and the wheels
        // wrap around when scrolled.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                startDate = startdate;
                endDate = enddate;
                didDateFilter();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
                isDateFilter = false;
            }
        });
        // Placeholder until the first reply; onResume issues the first request.
        mLoadFrameLayout.showEmptyView();

        initSearch();
        initFilter();

    }


    private void initSearch() {
        View btn_search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didOrderSearch();
            }
        });
        search_edittext.addTextChangedListener(this);
    }

    /**
     * Starts a fresh search from page 1. It clears the stored dates and resets the status and
     * order controls, so the search runs over all statuses in descending order.
     */
    private void didOrderSearch() {
        String searchText = search_edittext.getText().toString().trim();
        isSearchFilter = true;
        pageNo = 1;
        startDate = "";
        endDate = "";
        resetFilterStatus();
        didRequest("", "", searchText, "", status);
    }

    /**
     * Returns the sort arrow to descending and the status label to all with status cleared, and
     * highlights the date label; callers send the cleared status on their next request.
     */
    private void resetFilterStatus() {
        date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
        date_sort_imageView.setSelected(false);
        status_sort_textView.setText("全部状态");
        status = "";
        status_sort_textView.setTextColor(0xffbcbcbc);
        date_sort_textView.setTextColor(0xff47A8EF);
    }

    private void initFilter() {
        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);

        status_sort_textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both stay null until initData finds the dictionary, so without a synced
                // dictionary the tap does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on each opening; only the first wheel index is
                    // used, choosing the entry whose name becomes the label and whose id becomes
                    // the status filter.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;

                            // Search text and date range are not passed here, but didRequest still
                            // applies them when their flags are set.
                            didRequest("", "", "", "", status );
                        }
                    });
                }
            }
        });
        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        // Refresh restarts at page 1; load-more advances pageNo before asking, and action0 steps
        // it back if that request fails.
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
     * Toggles the order on each tap, with a selected arrow meaning ascending. From the initial
     * state the first tap shows the ascending icon and asks for "asc", and the next tap returns to
     * "desc"; both restart at page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null && status_sort_textView != null) {
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47A8EF);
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

    private void didShowStatusFilterPopupWindow() {
        if (date_sort_textView != null && status_sort_textView != null) {
            date_sort_textView.setTextColor(0xffbcbcbc);
            status_sort_textView.setTextColor(0xff47A8EF);
        }
        if (pw_status == null) {
            View contentView = View.inflate(mActivity, R.layout.popup_speciality_sort_status, null);
            RecyclerView pw_recycleView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            pw_recycleView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));//添加分隔线
            pw_recycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));//设置布局
            List<String> datas = Arrays.asList("全部状态", "新生成", "进行中", "处理完成");//这里是数据源
            SpecialityStatusSortRecyclerViewAdapter adapter = new SpecialityStatusSortRecyclerViewAdapter(mActivity, datas);
            pw_recycleView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new SpecialityStatusSortRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        if (pw_status != null) {
                            status_sort_textView.setText(data);
                            pw_status.dismiss();
                            didRequest("", "", "", "", "");
                        }
                    }
                }
            });
            pw_status = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw_status.setBackgroundDrawable(new ColorDrawable(0));
            pw_status.setTouchable(true);
            pw_status.setOutsideTouchable(true);
        }
        if (pw_status.isShowing()) {
            pw_status.dismiss();// 关闭
        } else {
            pw_status.showAsDropDown(status_sort_textView, -Util.getWidthRate(mActivity, 0.018f), Util.getWidthRate(mActivity, 0.036f));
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
            public void onClick(View view) {
                // The calendar icon on the title bar opens the date-range picker.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to the screen, from page 1 with the current
        // filters; this is why onCreate only shows the empty view.
        pageNo = 1;
        didRequest("", "", "", "", status);
    }

    /**
     * Only prepares the list and the status dictionary; loading is left to onResume.
     */
    private void initData() {
        datas = new ArrayList<>();
        pageNo = 1;


        // The dictionary root with Code "OrderState" holds the status choices as its children; if
        // it is absent, a toast asks for a dictionary sync and no picker is created.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
           checkPopupWindow = new CheckPopupWindow(mActivity);
        }
    }

    private void didDateFilter() {
        isDateFilter = true;
        pageNo = 1;
        resetFilterStatus();

        didRequest(startDate, endDate, "", "desc", status);
    }

    /**
     * Builds one request from the arguments and the current fields. An empty sequence is taken
     * from the arrow, "asc" when selected and "desc" otherwise, so a pull-to-refresh after
     * choosing ascending stays ascending. With the date filter on, the stored range replaces the
     * passed dates, and with search on, the box text replaces no. Results arrive later in action0.
     */
    private void didRequest(String startDate, String endDate, String no, String sequence, String status) {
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
        LoadingUtils.showLoading(mActivity);
        SearchParam searchParam = new SearchParam();
        // The user id comes from preferences under "userId"; page and size go as strings, for
        // example "1" and "20".
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(isSearchFilter?search_edittext.getText().toString().trim():no);
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(pageSize + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        PmsBiz.getHistoryInspectionOrdersBySearch(mActivity, searchParam);
        mLoadFrameLayout.showLoadingView();
    }

    /**
     * Receives the reply to each request on the main thread, matched by this RxBus tag, and
     * decides from the current pageNo whether it belongs to a refresh or a load-more.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionGetHistoryInspectionOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {

                // Page 1 replaces the list and later pages append to it; each branch closes the
                // matching refresh or load-more indicator.
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(0);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                List<SpecialityCheckListItem> items = JSON.parseArray(responseObj.getData(),
                        SpecialityCheckListItem.class);
                // Only an empty first page shows the empty view, with a toast when a search is
                // active; an empty later page adds nothing and keeps the rows already shown.
                if (items.size() == 0 && pageNo == 1) {
                    if (isSearchFilter) {
                        YSToast.showToast(mActivity, "没有相关工单!");
                    }
                    mLoadFrameLayout.showEmptyView();

                } else {
                    mLoadFrameLayout.showContentView();

                    datas.addAll(items);
                    mSpecialityRecyclerViewAdapter.setDatas(datas);

                }
            } else {
                // A failed load-more gives its page back, so from pageNo 3 the counter returns to
                // 2 and the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    mRefreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    mRefreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
                // Rows already shown stay after a failure; the error view appears only when none
                // are shown.
                if (datas.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in onCreate that the adapter and status list read from.
        realm.close();
        realm = null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Emptying the box ends search mode, so later requests stop sending the old text; typing
        // alone does not start a search, only the search button does.
        if (TextUtils.isEmpty(charSequence.toString())) {
            isSearchFilter = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
