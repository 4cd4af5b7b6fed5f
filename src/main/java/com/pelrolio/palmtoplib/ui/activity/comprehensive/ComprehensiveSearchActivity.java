/*
 * Lists check orders page by page from the server and lets the user narrow them by order number or
 * title, order status, a date range and date sort direction. Each filter or pull gesture updates
 * the shared fields (pageNo, OrderNoOrTitle, status, startDate, endDate, sequence) and calls
 * getData, which sends one request. The reply arrives on orderListSubscriber, which either
 * replaces or extends dataList and hands it to the adapter. The status choices come from
 * DataDiscKey rows in the default Realm, opened in onCreate and closed in onDestroy. Tapping a row
 * navigates by ARouter to the detail screen with the order id.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class ComprehensiveSearchActivity extends BaseSwipeBackActivity {

    /**
     * Tag on which other screens post a String to make this list reload from page 1; see
     * refreshListSubscriber.
     */
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";

    private ComprehensiveAdapter adapter = null;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    // 分页的参数
    private int pageNo = 1;
    /**
     * Filter fields start as empty strings and are copied unchanged into every SearchParam built
     * by getData.
     */
    private String startDate = "";

    private String endDate = "";

    private String status = "";

    private String OrderNoOrTitle = "";

    private String sequence = "";

    /**
     * reqList holds only the latest page parsed from a reply; dataList accumulates every page
     * since the last page-1 load and is the list the adapter shows.
     */
    private ArrayList<OrderInfoObject> reqList;
    private ArrayList<OrderInfoObject> dataList;

    /**
     * Status choices for the popup, with the all-status entry at index 0; stays null when initData
     * finds no OrderState key, which leaves the status button inert.
     */
    private List<DataDiscKey> list;

    private Realm realm;
    /*============这里是菜单筛选============*/
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /*============下面是按时间排序============*/
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /*============下面是按状态筛选============*/
    private TextView status_sort_textView;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        // Opened before initView because the adapter is built with this Realm and initData queries
        // it; it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);

        adapter = new ComprehensiveAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText comprehensive_search_edt = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        TextView comprehensive_search_sure = (TextView) findViewById(R.id.btn_speciality_did_search);
        comprehensive_search_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search text restarts from page 1, so the reply clears dataList instead of
                // appending to it.
                OrderNoOrTitle = comprehensive_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View didStatusSortView = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) didStatusSortView.findViewById(R.id.btn_speciality_did_status_sort_textview);
        didStatusSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are set only in initData's success path, so the button does nothing until
                // the OrderState key exists in Realm.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list directly; picking index 0 sets status to the
                            // empty id of the all-status entry.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        View didDateSortView = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) didDateSortView.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) didDateSortView.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false);
        didDateSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The year wheel spans 100 years either side of the current year and wraps around.
        final int y = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(y - 100, y + 100);
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                ComprehensiveSearchActivity.this.startDate = startDate;
                ComprehensiveSearchActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            // Clearing only resets the dates; no request is sent until a search, filter or refresh
            // calls getData.
            @Override
            public void clear() {
                ComprehensiveSearchActivity.this.startDate = "";
                ComprehensiveSearchActivity.this.endDate = "";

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
                // Load-more advances the page before requesting; getData or the failure branch of
                // orderListSubscriber steps it back if the request cannot be made or fails.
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
                // Opens the system Wi-Fi settings screen by its action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {

                // A network type of 0 is treated as offline here and in getData, so the reload
                // only shows a toast instead of requesting.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new ComprehensiveAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // position is used as an index into dataList, which relies on the adapter showing
                // the same list passed to it via setList.
                if (dataList != null && dataList.size() > 0) {
                    OrderInfoObject item = dataList.get(position);

                    LogUtils.i("id", item.getID());

                    ARouter.getInstance().build("/comprehensive/ComprehensiveDetailActivity").withString("orderId", item.getID()).navigation();
                }
            }
        });

        // The initial frame depends only on connectivity; the content or empty view replaces it
        // when the first reply is handled.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    /**
     * 选择了时间排序项
     */
    private void didDateSortClick() {

        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // A selected icon means ascending is current, so tapping switches to desc and clears the
        // flag, and the reverse; starting unselected makes the first tap choose asc. Either way
        // the list restarts at page 1.
        boolean selected = date_sort_imageView.isSelected();
        if (selected) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;

            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.comprehensive_title));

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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // The OrderState key is the parent row whose children are the order status values.
        DataDiscKey orderState = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (orderState == null) {
            // Without that key no status list is built and no request is sent, so the list stays
            // on its initial view until a refresh or search.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            // Children are sorted by their Code field so the popup order is stable.
            RealmResults<DataDiscKey> all = realm.where(DataDiscKey.class).equalTo("ParentId", orderState.getId()).findAll().sort("Code");

            list = new ArrayList<>(all);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Drops the status entry with this fixed id from the choices offered.
                    if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                        list.remove(i);
                    }
                }
            }

            // An all-status entry with an empty id goes first, so choosing it resets the status
            // filter to the empty string.
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId("");
            dataDiscKey.setName("全部状态");
            list.add(0, dataDiscKey);

            checkPopupWindow = new CheckPopupWindow(mActivity);

            // The first page is fetched here, once the status list is ready.
            getData();
        }

    }

    private void getData() {

        // When offline, the refresh or load-more indicator is stopped (a load-more page is undone)
        // and a toast is shown instead of sending a request.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator shown here is hidden at the end of orderListSubscriber, not in
            // this method.
            LoadingUtils.showLoading(mActivity);

            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page number and page size (20) are sent as strings.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(20 + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            // Nothing comes back here; the reply is delivered to orderListSubscriber through its
            // matching event tag.
            PmsBiz.getIntelligenceDailyCheckOrdersByUser(mActivity, searchParam);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyCheckOrdersByUser")
    public Action1 orderListSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // The result flag is a string compared case-insensitively with "true"; any other value
            // takes the failure branch.
            if (response.getResult().equalsIgnoreCase("true")) {
                // Page 1 replaces the list and later pages append; for example, two successful
                // pages of 20 leave 40 rows in dataList.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                String data = response.getData();
                reqList = (ArrayList<OrderInfoObject>) JSON.parseArray(data, OrderInfoObject.class);

                // An empty page 1 shows the empty view; an empty later page shows content with no
                // new rows, leaving earlier pages on screen.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);

                    // The adapter receives the same dataList instance each time.
                    adapter.setList(dataList);
                }
            } else {
                // Undoing the increment from load-more means the next attempt requests the same
                // page again. Page 1 is never decremented, and the error view is shown only when no
                // rows are on screen.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, response.getMessage());
                if (dataList.isEmpty())
                    loadFrameLayout.showErrorView();
            }
            // Runs on both branches, pairing with the showLoading call in getData.
            LoadingUtils.hidengLoading();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_TAG)
    public Action1 refreshListSubscriber = new Action1<String>() {
        @Override
        public void call(String s) {
            // The posted string is used as the log tag; the reload restarts at page 1.
            Log.i(s, "刷新列表");
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in onCreate; the adapter was given this same Realm, so it
        // must not touch it after this point.
        realm.close();
    }

}
