/*
 * Shows a paged, searchable list of decoration acceptance records that can be filtered by keyword,
 * status and date range, and sorted by date. Every trigger (search button, status picker, date
 * popup, sort toggle, pull to refresh or load more, empty or error reload) updates the shared
 * filter fields and pageNo, then calls getData. getData builds a SearchParam and hands it to
 * DecorationBiz. The reply arrives later through the RxBus subscriber action0, which either
 * replaces dataList (page 1) or appends to it before passing it to the adapter. The status choices
 * are read from Realm in initData, and the Realm instance is closed in onDestroy.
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
import com.pelrolio.palmtop.ui.activity.decorationappointment.DecorationAppointmentListActivity;
import com.pelrolio.palmtop.ui.adapter.DecorationListAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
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
 * 装修验收 查询
 *
 */
@Route(path = "/decorationaccept/DecorationAcceptInquireListActivity")
public class DecorationAcceptInquireListActivity extends BaseSwipeBackActivity {
    private TwoDatePopupWindow twoDatePopupWindow;
    private View status_sort_parent, date_sort_parent;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;
    /**
     * Status choices for the picker, with the synthetic "all" entry at index 0.
     */
    private List<DataDiscKey> list;
    private DecorationListAdapter adapter;
    private EditText decoration_search_edt;
    /**
     * reqList holds only the most recently received page, while dataList accumulates every page
     * shown and is the list the adapter and item clicks index into.
     */
    private ArrayList<DecorationListObject> reqList, dataList;
    /**
     * One-based page sent as RequestPage: any new query resets it to 1, load more increments it,
     * and it is stepped back when a later page cannot be fetched.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Either "asc" or "desc"; only didDateSortClick changes it after start-up.
     */
    private String sequence = "asc";
    private PopupWindow pw_status;

    /**
     * Runs on the main thread for replies posted under this tag, which getData's request through
     * DecorationBiz is expected to produce.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetHistoryMemberOrdersBySearch")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The Result string is compared with "true" ignoring case; any other value takes the
            // failure branch.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // A first-page reply means a fresh query, so old rows are cleared before the new
                // page is added.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // Data is parsed as a JSON object whose "Items" field holds the array of
                // DecorationListObject; a missing Data or Items counts as an empty page.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    String str = JSON.parseObject(responseObj.getData()).getString("Items");
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(str, DecorationListObject.class);
                } else {
                    reqList = new ArrayList<>();
                }
                // The empty view appears only when the first page is empty; an empty later page
                // keeps the existing rows, e.g. an empty page 3 leaves pages 1–2 on screen.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // Steps pageNo back after a failed later page so the next load more asks for it
                // again, e.g. a failed page 3 sets pageNo to 2, and the next load more requests 3.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        realm = Realm.getDefaultInstance();
        // initView must run first because initData calls getData, and getData and the reply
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
                // The keyword is trimmed, and the search restarts at page 1 while keeping the
                // status, date and sort filters.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        //状态排序
        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);

        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap reloads the picker with list and sets a new listener before the popup
                // is used.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list, so choosing index 0, the "all" entry, sets status
                        // to an empty id.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        //日期排序
        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Unselected means the next tap switches to ascending. Because sequence also starts as
        // "asc", the first tap requests "asc" again, and the second tap requests "desc".
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        //日历
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows a span of 201 years centred on the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                // Both dates are stored as the popup's strings and passed to SearchParam
                // unchanged.
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing the popup empties both bounds, so the next request carries no date
                // range.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });
        //上拉 下拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request is made; getData or action0 step it back if that
                // page is not delivered.
                pageNo += 1;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Tapping the empty view shows loading and repeats the query from page 1.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, as in getData, so only a toast is
                // shown.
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
                // Guards against taps while no rows are held; position indexes dataList because
                // that is the list given to the adapter.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("验收预约查询列表 id", object.getID());
                    // Opens the history screen with the record's ID passed as "orderId".
                    ARouter.getInstance().build("/decorationaccept/DecorationAcceptHistoryActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });
        // Sets the initial state: the error view when offline, otherwise the loading view until
        // initData's first request is answered.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image's selected flag records the current direction: a selected image means "asc", and
     * each tap flips it and requests page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) date_sort_textView.setTextColor(0xff47a8ef);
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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title bar's right icon opens the two-date range popup.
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
        list = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        // Reads the status dictionary stored under "DecorationApprovalStatus" and keeps only
        // entries matching the three listed ids, in the order they are stored.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || querylist.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            // With nothing stored, a toast asks the user to sync; the picker still gets the "all"
            // entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // The synthetic entry has an empty id and is inserted at index 0, so choosing it sends an
        // empty StatusId.
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        //获取数据
        getData();

    }

    /**
     * When offline, no request is sent: pageNo is stepped back for a later page, the matching
     * spinner is finished, and a toast is shown.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo -= 1;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator shown here is hidden in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from preferences; every filter field is sent as held, including
            // empty strings.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // The page number and page size are sent as strings.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            DecorationBiz.getHistoryMemberOrdersBySearch(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance held in the realm field.
        realm.close();
    }
}
