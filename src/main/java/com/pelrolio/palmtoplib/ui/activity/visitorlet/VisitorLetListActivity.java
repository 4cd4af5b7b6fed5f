/*
 * Pages through visitor-release orders, filtered by search text, a date range and a date sort.
 * Each search, date pick, sort tap, pull, retry or resume sets pageNo and calls getData. getData
 * builds a SearchParam from the shared filter fields and sends it through VisitorLetBiz. The reply
 * arrives on the bus tag eventTagsGetVisitorLetList, where action0 either replaces dataList (page
 * 1) or appends to it, then pushes it to the adapter. initData needs the order status dictionary
 * in the default Realm before its first request. Tapping a row routes to VisitorLetDetailActivity
 * with that row's id.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.VisitorLetBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

public class VisitorLetListActivity extends BaseSwipeBackActivity {
    /**
     * dataList holds every row loaded so far across pages and is the list given to the adapter.
     * reqList holds only the last page parsed.
     */
    private ArrayList<MoveHouseListObject> dataList;
    private ArrayList<MoveHouseListObject> reqList;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Counts from 1. Load-more raises it before requesting, and it is stepped back when that
     * request fails or the device is offline.
     */
    private int pageNo = 1;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    private View status_sort_parent;
    private TwoDatePopupWindow twoDatePopupWindow;
    private Realm realm;
    /**
     * startDate, endDate, OrderNoOrTitle and sequence persist between requests. A load-more
     * therefore keeps whatever filters produced page 1.
     */
    private String startDate = "";
    private String endDate = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the date sort is first tapped; after that it is "asc" or "desc".
     */
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_house_regist_list);

        initView();
    }

    /**
     * initData runs on every resume, so the list reloads from the first page whenever the screen
     * returns to the front. Each reload recreates both lists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.move_house_list_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.move_house_list_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        final EditText movehouselist_search_edt = (EditText) findViewById(R.id.move_house_list_search_edt);
        TextView did_search = (TextView) findViewById(R.id.move_house_list_did_search);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the previous search. The page is reset to 1 so action0
                // clears the old rows instead of appending.
                OrderNoOrTitle = movehouselist_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        View sort_date = findViewById(R.id.move_house_list_did_sorttime);
        date_sort_textView = (TextView) sort_date.findViewById(R.id.move_house_list_did_sorttime_tv);
        date_sort_imageView = (ImageView) sort_date.findViewById(R.id.move_house_list_did_sorttime_iv);
        // Starting unselected means the first tap switches to ascending.
        date_sort_imageView.setSelected(false);
        sort_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int endYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel spans 100 years either side of the current year.
        twoDatePopupWindow.setRange(endYear - 100, endYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                LogUtils.i("date", start + " " + end);
                startDate = start;
                endDate = end;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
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
                // The page is advanced before the request. getData and action0 undo the step if
                // the request does not go through.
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
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Retry is refused with a toast while offline, so the error view stays. Otherwise
                // it reloads from page 1.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps before any rows arrive. position indexes dataList, the same list
                // the adapter was given.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject moveHouseListObject = dataList.get(position);
                    LogUtils.i("id", moveHouseListObject.getID());

                    // Only rows with a non-empty status open the detail screen. The WorkOrderId
                    // extra is the key VisitorLetDetailActivity reads to fetch by id.
                    if (!CommonTextUtils.isEmpty(moveHouseListObject.getStatus())) {
                        ARouter.getInstance().build("/visitorlet/VisitorLetDetailActivity")
                                .withString("WorkOrderId", moveHouseListObject.getID())
                                .navigation();
                    }

                }
            }
        });

        // Sets the initial placeholder. action0 replaces it once a reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The image's selected flag stores the current direction. First tap: unselected, so the
        // asc icon is shown, the flag is set and "asc" is sent. Second tap: desc. Each tap
        // restarts at page 1.
        if (date_sort_imageView.isSelected()) {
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
        holder.mTitle.setText(getString(R.string.visitor_let_list));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar icon opens the date-range picker, anchored to the bottom of the
                // screen.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Both lists are recreated and the page is reset, so a resume always starts a fresh
        // first-page load.
        pageNo = 1;
        // onDestroy closes the instance held in this field.
        realm = Realm.getDefaultInstance();
        //一级字典类型
        DataDiscKey disckey = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        // Without the status dictionary the method returns before getData, so no list request is
        // made and the placeholder stays as initView left it.
        if (disckey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        //二级字典
        RealmResults<DataDiscKey> keyRealmResults = realm.where(DataDiscKey.class).equalTo("ParentId", disckey.getId()).findAll();
        keyRealmResults = keyRealmResults.sort("Code");
        CheckPopupWindow checkPopupWindow = new CheckPopupWindow(mActivity);

        getData();

    }

    private void getData() {
        // When offline, the matching spinner is stopped and no request is made. A load-more steps
        // pageNo back.
        if (CommonUtils.getNetworkType(VisitorLetListActivity.this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(VisitorLetListActivity.this, R.string.networkError_tip1);
            return;
        }

        // Every request carries all filters. Page and size go as strings, with size fixed at 20
        // and an empty status id; for example, pageNo 3 is sent as "3" with size "20".
        SearchParam searchObject = new SearchParam();
        searchObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchObject.setEndDate(endDate);
        searchObject.setOrderNoOrTitle(OrderNoOrTitle);
        searchObject.setRequestPage(pageNo + "");
        searchObject.setSequence(sequence);
        searchObject.setSize(20 + "");
        searchObject.setStartDate(startDate);
        searchObject.setStatusId("");

        VisitorLetBiz.getVisitorLetOrdersBySearch(mActivity, searchObject);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            // A first-page success stops the refresh spinner and clears old rows so the reply
            // replaces them. A later page stops the load-more spinner and appends.
            if (s.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // A reply with no data or no Items shows the content view and returns without
                // updating the adapter.
                if (CommonTextUtils.isEmpty(s.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(s.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                    return;
                }

                // Items holds a JSON array string. It is parsed into rows, and the result is kept
                // in reqList.
                reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(s.getData()).getString("Items"), MoveHouseListObject.class);
                // An empty first page shows the empty view. An empty later page falls to the else
                // branch, shows content and appends nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On failure a later page is stepped back, so the next load-more asks for the same
                // page again; for example, a failed page 3 leaves pageNo at 2, and the next pull
                // requests 3. A failed first page shows the error view only when nothing is
                // listed.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, s.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that initData opened for the dictionary lookup.
        realm.close();
    }


}
