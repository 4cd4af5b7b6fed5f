/*
 * Shows the current user's order history as a paged, pull-to-refresh list, filtered by keyword,
 * order status, date range and date sort direction. Every filter, refresh and load-more builds a
 * fresh SearchParam through setParamValueAndRequest and sends it with PmsBiz. Results come back
 * through the RxBus subscriber fields, which replace the list on page 1 or append to it on later
 * pages. The shared fields pageNumber, startTime, endTime, lastOrderNo and status carry filter
 * state between requests. initData must succeed before the status picker and user id exist,
 * because it reads the OrderState dictionary from Realm.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.pelrolio.palmtoplib.bean.model.OrderInfoObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ComprehensiveAdapter;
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

public class ComprehensiveActivity extends BaseSwipeBackActivity {
    public final static String REFRESH_TAG = "ComprehensiveActivity.refresh.list";
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    private ComprehensiveAdapter adapter = null;
    private Realm realm;
    /**
     * Page size, sent as the size parameter of each request.
     */
    private int SIZE = 20;
    /**
     * 1-based page index; the response handler compares it with 1 to choose between replacing and
     * appending.
     */
    private int pageNumber = 1;
    private SearchParam searchParam;
    private EditText search_edittext;
    private String startTime = "";
    private String endTime = "";
    /**
     * Keyword from the most recent request, kept so that load-more asks for further pages of the
     * same search.
     */
    private String lastOrderNo = "";
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Child entries of the OrderState dictionary, sorted by Code; they are the options of the
     * status picker.
     */
    private List<DataDiscKey> list;
    /**
     * 状态id
     */
    private String status = "";
    private CheckPopupWindow checkPopupWindow;
    private List<OrderInfoObject> orders;
    private String useId;
    private PopupWindow pw_status;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // Opened before initView because the adapter and initData both query this Realm.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
        handleSearch();
        initFilter();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView pullableRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        pullableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComprehensiveAdapter(this, realm);
        pullableRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ComprehensiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // orders is created once initData passes the network and dictionary checks, or
                // when a list arrives. The position indexes the same list the adapter was given.
                if (orders != null && orders.size() > 0) {
                    OrderInfoObject order = orders.get(position);
                    LogUtils.i("id", order.getID());
                    ARouter.getInstance().build("/comprehensive/ComprehensivelHistoryActivity").withString("orderId", order.getID()).navigation();
                }
            }
        });

        pullableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // If the current year is Y, the picker spans Y-100 to Y+100 and wraps around cyclically.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                startTime = startDate;
                endTime = endDate;
                // A new date range restarts at page 1 with no keyword, so the result list is
                // replaced.
                pageNumber = 1;
                String orderNoOrTitle = "";
                String sort = status_sort_textView.getText().toString();
                boolean isSort = date_sort_imageView.isSelected();
                setParamValueAndRequest(String.valueOf(pageNumber), sort, isSort, orderNoOrTitle, startTime, endTime);
            }

            @Override
            public void clear() {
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
                // Pull-to-refresh drops both the keyword and any date range, and keeps only the
                // status and sort order.
                pageNumber = 1;
                String orderNoOrTitle = "";
                String sort = status_sort_textView.getText().toString();
                boolean isSort = date_sort_imageView.isSelected();
                startTime = "";
                endTime = "";
                setParamValueAndRequest(String.valueOf(pageNumber), sort, isSort, orderNoOrTitle, startTime, endTime);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNumber is raised before sending; on failure the response handler lowers it
                // again, so the next load-more retries the same page. For example, a failed page 3
                // returns it to 2, and the next pull asks for 3 again.
                pageNumber++;
                String orderNoOrTitle = lastOrderNo;
                String sort = status_sort_textView.getText().toString();
                boolean isSort = date_sort_imageView.isSelected();
                // The date range is kept only when both ends are set; otherwise both are blanked
                // so a half-set range is not sent.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    setParamValueAndRequest(String.valueOf(pageNumber), sort, isSort, orderNoOrTitle, startTime, endTime);
                } else {
                    startTime = "";
                    endTime = "";
                    setParamValueAndRequest(String.valueOf(pageNumber), sort, isSort, orderNoOrTitle, startTime, endTime);
                }
            }
        });
    }

    /**
     * The status argument is not read; statusId always comes from the status field, which only the
     * status picker sets. isSort true maps to ascending order.
     */
    private void setParamValueAndRequest(String pagenumber, String status, boolean isSort, String orderNoOrTitle, String startTime, String endTime) {
        // A new object on each call, so the refresh subscriber re-sends exactly the last query.
        searchParam = new SearchParam();
        searchParam.setUserId(useId);
        searchParam.setRequestPage(String.valueOf(pagenumber));
        searchParam.setSize(String.valueOf(SIZE));
        searchParam.setSequence(isSort ? "asc" : "desc");
        searchParam.setOrderNoOrTitle(orderNoOrTitle);
        // Recording the keyword here lets onLoadMore reuse whatever the last request searched for.
        lastOrderNo = orderNoOrTitle;
        searchParam.setStartDate(startTime);
        searchParam.setEndDate(endTime);
        searchParam.setStatusId(this.status);
        PmsBiz.getIntelligenceDailyHistoryOrdersByUser(this, searchParam);
    }

    private void handleSearch() {
        View search = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                didOrderSearch();
            }
        });
    }


    private void didOrderSearch() {
        // Text is trimmed, so whitespace-only input searches with an empty keyword.
        String text = search_edittext.getText().toString().trim();
        LoadingUtils.showLoading(mActivity);
        pageNumber = 1;
        String status = status_sort_textView.getText().toString();
        boolean isSort = date_sort_imageView.isSelected();
        // A keyword search clears the date range and restarts at page 1.
        startTime = "";
        endTime = "";
        if (TextUtils.isEmpty(text)) {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "", startTime, endTime);
        } else {
            setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, text, startTime, endTime);
        }
    }


    private void initFilter() {
        View status_sort = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are null when initData returned early on no network or a missing
                // dictionary, and the button then does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, the same list passed to setPicker.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNumber = 1;
                            boolean isSort = date_sort_imageView.isSelected();
                            // Only keyword is cleared here; the current date range and sort order
                            // are kept.
                            setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "", startTime, endTime);
                        }
                    });
                }
            }
        });
        View date_sort = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // Starts unselected, meaning descending order until the first tap.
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
            // Greys the status label and highlights the date label to show date sorting is active.
            status_sort_textView.setTextColor(0xffbcbcbc);
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Toggles the direction: each tap flips between descending and ascending and swaps the
        // icon to match.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);// true(上) false(下)
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
        }
        pageNumber = 1;
        String status = status_sort_textView.getText().toString();
        boolean isSort = date_sort_imageView.isSelected();
        // Changing sort order also clears the date range and keyword and restarts at page 1.
        startTime = "";
        endTime = "";
        setParamValueAndRequest(String.valueOf(pageNumber), status, isSort, "", startTime, endTime);
    }

    /**
     * 获取订单列表
     */
    @Subscriber(tag = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrdersByUser", mode = ThreadMode.MAIN)
    public Action1 action = new Action1<ZnResponseObject>() {
        // Runs on the main thread for events under the order-list tag. A result of "true" (any
        // case) counts as success, and getData is parsed as a JSON array of OrderInfoObject.
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                // Created here too, in case the list was never set up by initData.
                if (orders == null) {
                    orders = new ArrayList<>();
                }
                // Page 1 ends the refresh animation and discards old rows; later pages end the
                // load-more animation and keep them.
                if (pageNumber == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    orders.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<OrderInfoObject> objects = JSON.parseArray(responseObject.getData(), OrderInfoObject.class);
                // An empty page 1 shows the empty view. An empty later page still goes to the
                // content branch, adding nothing.
                if (objects.size() == 0 && pageNumber == 1) {
                    mLoadFrameLayout.showEmptyView();
                } else {
                    mLoadFrameLayout.showContentView();
                    orders.addAll(objects);
                    adapter.setList(orders);
                }
            } else {
                // Undoing the increment made in onLoadMore keeps pageNumber at the last page that
                // loaded.
                if (pageNumber > 1) {
                    pageNumber--;
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, responseObject.getMessage());
                // The error view replaces the list on any failure, including a failed load-more.
                mLoadFrameLayout.showErrorView();
            }
            // Reached on both branches, so a loading dialog from search, sort or initData is
            // always dismissed.
            LoadingUtils.hidengLoading();
        }
    };

    /**
     * Lets other screens ask for a reload. Events under REFRESH_TAG re-send the last SearchParam
     * unchanged on a new thread, and the answer arrives through action on the main thread.
     */
    @Subscriber(tag = REFRESH_TAG, mode = ThreadMode.NEW_THREAD)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String notMsg) {
            Log.i(notMsg, "刷新列表");
            if (searchParam != null) PmsBiz.getIntelligenceDailyHistoryOrdersByUser(ComprehensiveActivity.this, searchParam);
        }
    };

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);

        titleBarHolder.mTitle.setText(getString(R.string.comprehensive_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the two-date picker whose listener is set in initView.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Returning here leaves checkPopupWindow, list, orders and useId null.
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            YSToast.showToast(this, "请检查网络连接");
            return;
        }

        // The status options are the dictionary entries whose ParentId is the id of the entry
        // coded OrderState.
        DataDiscKey dataDiscKey = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (dataDiscKey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        } else {
            list = realm.where(DataDiscKey.class).equalTo("ParentId", dataDiscKey.getId()).findAll().sort("Code");
        }
        checkPopupWindow = new CheckPopupWindow(mActivity);
        orders = new ArrayList<>();
        useId = PreferencesUtils.getFieldStringValue("userId");
        Log.e(useId, "userId");
        if (TextUtils.isEmpty(useId)) {
            // With no stored user id no request is made.
            mLoadFrameLayout.setEmptyView();
        } else {
            LoadingUtils.showLoading(mActivity);
            // The first request sets only user, size and page. Sequence, dates, keyword and status
            // keep SearchParam's defaults.
            searchParam = new SearchParam();
            searchParam.setUserId(useId);
            searchParam.setSize(String.valueOf(SIZE));
            searchParam.setRequestPage(String.valueOf(pageNumber));
            PmsBiz.getIntelligenceDailyHistoryOrdersByUser(this, searchParam);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
