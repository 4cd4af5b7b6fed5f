/*
 * Shows a paged, pull-to-refresh list of decoration acceptance orders that can be filtered by
 * search text, status and date range, and sorted by date. Every filter change, refresh, load-more
 * or retry sets pageNo and calls getData, which builds a SearchParam from the shared filter fields
 * and sends it through DecorationBiz. The reply arrives on the RxBus subscriber action0, which
 * replaces or extends dataList and switches LoadFrameLayout between its empty, content and error
 * views. pageNo is the shared page cursor: it goes up before a load-more request and back down
 * when that request fails or cannot be sent. Tapping a row routes to the first-step activity with
 * that order's ID.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DecorationListAdapter;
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

@Route(path = "/decorationaccept/DecorationAcceptReservationListActivity")
public class DecorationAcceptReservationListActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as RequestPage; page 1 means the reply replaces the list, any
     * higher page appends to it.
     */
    private int pageNo = 1;
    /**
     * Sent as the Size field of every request, as the string "20".
     */
    private int pageSize = 20;

    /**
     * Opened in onCreate and closed in onDestroy, so its lifetime matches the activity.
     */
    private Realm realm;


    private View date_sort_parent;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;


    private PopupWindow pw_status;

    private View status_sort_parent;
    private TextView status_sort_textView;


    private DecorationListAdapter adapter;
    /**
     * reqList holds only the latest page's items, while dataList accumulates every page shown so
     * far and is the list handed to the adapter.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;

    /**
     * Status choices for the picker. initData fills it, with the all-statuses entry at index 0.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;

    private TwoDatePopupWindow twoDatePopupWindow;


    /**
     * Filter state. Each field starts empty and is sent unchanged with every request until a
     * control changes it, so filters combine across searches. sequence becomes "asc" or "desc"
     * only after the first date-sort tap.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String  sequence = "";

    private EditText decoration_search_edt;


    /**
     * Handles the paged search reply. When pageNo is 1, dataList is cleared before the new items
     * are added, so a refresh or filter change replaces the list. Any other page is appended.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // When the data or its Items field is empty, reqList is cleared so the size check
                // below treats the reply as an empty page.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
                } else {
                    reqList.clear();
                }
                // Example: an empty reply to page 1 shows the empty view. An empty reply to page 3
                // takes the else branch, shows the content view and appends nothing, so the rows
                // already loaded stay visible.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // A failed load-more rolls pageNo back, so the next pull asks for the same page.
                // For example, page 3 fails, pageNo returns to 2, and the next load-more raises it
                // to 3 again. A failed first page shows the error view only when no rows are
                // displayed yet.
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

    /**
     * Subscriber for the "refreshDecorationResList" tag. It drops the current rows and reloads
     * page 1 with the existing filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshDecorationResList")
    public Action1<String> refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptReservationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);

        realm = Realm.getDefaultInstance();

        // initView must run before initData, because initData's first getData and the reply
        // handler use refreshLayout, loadFrameLayout and adapter.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.decoration_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.decoration_loadFrameLayout);

        adapter = new DecorationListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);


        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed search text changes here. Status, dates and sort order are
                // kept, and paging restarts at page 1.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is refilled and its listener replaced on every tap. options1 indexes
                // list, so choosing index 0 puts the status filter back to its initial empty
                // value.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });


        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Starting unselected means the first sort tap switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Year wheels span 100 years either side of the current year. For example, year Y gives
        // Y-100 to Y+100. setCyclic lets the wheels wrap around.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });

        // Refresh restarts at page 1. Load-more increments pageNo before the request, and getData
        // or action0 undo that increment if the request is not sent or fails.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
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
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            // Network type 0 is treated as no connection, the same test getData uses. Only with a
            // connection does it show the loading view and retry page 1.
            @Override
            public void errorReloadClick() {
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, which is the same list given to the adapter. The
                // guard skips navigation while the list is empty.
                if (dataList !=null && dataList.size()>0){
                    DecorationListObject object=dataList.get(position);
                    LogUtils.i("验收预约列表 id",object.getID());
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptFirstStepActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }

            }
        });

        // Initial state: the error view when offline, otherwise the loading view until initData's
        // first request is answered.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }


    }

    /**
     * The icon's selected state records the current order, with selected meaning ascending. The
     * first tap gives "asc" and selects it, the next tap gives "desc" and deselects it, and so on.
     * Each tap also sets the label to a fixed ARGB colour and reloads page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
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


    /**
     * The left title area closes the screen, and the right calendar icon opens the date-range
     * popup at the bottom.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationacceptreservation));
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

    /**
     * The lists are created here, before the first getData, so the reply handler always has
     * non-null lists to fill.
     */
    private void initData() {
        reqList = new ArrayList<DecorationListObject>();
        dataList = new ArrayList<DecorationListObject>();
        list=new ArrayList<DataDiscKey>();

        DataDiscKey object1 = new DataDiscKey();
        object1.setName("待接收");
        object1.setId("1");

        DataDiscKey object2 = new DataDiscKey();
        object2.setName("已接收");
        object2.setId("2");

        list.add(object1);
        list.add(object2);

        DataDiscKey object3=new DataDiscKey();
        object3.setId("");
        object3.setName("全部状态");
        // Inserted at index 0, ahead of the two fixed statuses with ids "1" and "2", so it is the
        // picker's first choice. Its id restores status to its initial empty value.
        list.add(0,object3);

        checkPopupWindow=new CheckPopupWindow(mActivity);
        getData();
    }

    /**
     * Offline, this only ends the refresh or load-more gesture, rolls back a load-more page and
     * shows a toast; no request is sent. Online,
     * the loading shown here is hidden in action0.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            LoadingUtils.showLoading(mActivity);

            // Each request carries every current filter. Numbers are sent as strings, so pageNo 2
            // becomes "2". userId is read from preferences on each call.
            SearchParam searchParam=new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(""+pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize(""+pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            DecorationBiz.getAcceptanceBeConfirmedOrdersBySearch(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        realm.close();
    }
}
