/*
 * Lists a user's failed-order history page by page, with filters for keyword, status, date range
 * and sort order. Each filter change, pull to refresh or retry resets pageNo to 1 and calls
 * getData, while load-more increments pageNo. getData builds a SearchParam from the shared filter
 * fields and sends the request, and action0 handles the reply on the main thread. Page 1 replaces
 * the rows on screen and later pages are appended; a failed load-more steps pageNo back, so the
 * next attempt asks for the same page again. Status options come from the dictionary stored in
 * Realm, so both the status filter and the first load need that dictionary to have been synced.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrolio.palmtop.bean.model.FailorderListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.FailorderRecyclerViewAdapter;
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
 * 故障单历史
 */
@Route(path = "/failedOrder/FailedOrderHistoryActivity")
public class FailedOrderHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Hosts pull to refresh and load-more; every request must end with refreshFinish or
     * loadmoreFinish to stop the matching indicator.
     */
    private PullToRefreshLayout refreshLayout;

    /**
     * Switches between the loading, empty, error and content views.
     */
    private LoadFrameLayout loadFrameLayout;

    private FailorderRecyclerViewAdapter adapter;

    private View status_sort_parent;
    private TextView status_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    private TextView planorder_did_search;
    private View date_sort_parent;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * reqList holds only the latest page parsed from the server, while dataList collects every
     * page shown and is the list that item clicks index into.
     */
    private ArrayList<FailorderListObject> reqList;
    private ArrayList<FailorderListObject> dataList;

    /**
     * Status options are the dictionary children of the OrderState entry, sorted by Code; the
     * field stays null when that entry is missing, and the status picker then refuses to open.
     */
    private List<DataDiscKey> list;

    //翻页参数
    private int pageNo = 1;
    /**
     * Sent as a string with every request, as is pageNo, which starts at 1.
     */
    private int pageSize = 20;

    //搜索参数
    private String startDate = "";
    /**
     * Set together with startDate by the date picker and reset to empty by its clear action; empty
     * values are sent unchanged in the SearchParam.
     */
    private String endDate = "";
    private String status = "";
    /**
     * Keyword from the search box, trimmed when the search button is pressed.
     */
    private String OrderNoOrTitle = "";
    /**
     * Empty until the date sort button is first pressed; after that it alternates between "asc"
     * and "desc".
     */
    private String sequence = "";

    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FailedOrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_order);
        // Opened before initView because the adapter is built with this instance.
        realm = Realm.getDefaultInstance();

        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.failorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.failorder_loadFrameLayout);
        adapter = new FailorderRecyclerViewAdapter(this, realm);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.failorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.failorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search keeps the current status, date and sort filters and starts again from
                // page 1.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        /**
         * 筛选部分
         */
        status_sort_parent = findViewById(R.id.failorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.failorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only if initData found the OrderState dictionary; otherwise
                // the user is asked to sync first.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on every opening and replaces the previous one;
                    // only options1 is used, as an index into list.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });
        date_sort_parent = findViewById(R.id.failorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.failorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.failorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        /**
         * 时间选择器
         */
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        //设置时间选择弹窗范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Offers years from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);


        //是否循环
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates; no request is sent until another filter or a
                // refresh calls getData.
                startDate = "";
                endDate = "";
            }
        });


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for the next page; getData or action0 steps pageNo back if that
                // request cannot be sent or fails.
                pageNo++;
                getData();
            }
        });


        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 counts as no connection here and in getData, so a retry
                // without a network only shows a toast.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new FailorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataList, which holds every loaded page, and the detail
                // screen receives the order id under "orderId".
                if (dataList != null && dataList.size() > 0) {
                    FailorderListObject object = dataList.get(position);
                    ARouter.getInstance().build("/failedOrder/FailedOrderHistoryDetailActivity")
                            .withString("orderId", object.getID()).navigation();
                }
            }
        });

        // Sets only the initial frame state; the first request is sent from initData after this
        // method returns.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Highlights the label once the user sorts by date; the label is never set back to
            // another color.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The selected flag records the current order, with selected meaning ascending. Starting
        // unselected, the first press sends asc, the next desc, and so on.
        if (date_sort_imageView.isSelected()) {
            // 将该按钮以及该类型的数据设置为降序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            // 将该按钮以及该类型的数据设置为升序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.failedorder_title));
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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        //查询类型
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            // Status options are the root's children, found by ParentId and ordered by Code.
            list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    private void getData() {
        // When offline only the matching indicator is stopped (a load-more steps pageNo back); no
        // request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            // For example, a load-more that raised pageNo from 2 to 3 is undone back to 2.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The indicator is hidden again in action0.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page number and size are sent as strings in the request object.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            FailOrderBiz.getFailOrderHistoryList(mActivity, searchParam);
        }
    }

    /**
     * 故障单获取列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailOrderHistoryList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // pageNo still holds the page that was requested, so 1 means a refresh or a new
                // filter, and the old rows are dropped before the new ones are added.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                if (responseObj.getData() != null) {
                    reqList = (ArrayList<FailorderListObject>) JSON.parseArray(responseObj.getData(), FailorderListObject.class);
                    // An empty first page shows the empty view; an empty later page adds nothing
                    // and keeps the content view.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    // A null data field is treated as a success with nothing to add.
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure a load-more is undone by stepping pageNo back. A failed first page
                // keeps any rows already shown and shows the error view only when there are none.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the status list queried from it can no longer be
        // read afterwards.
        realm.close();
    }
}
