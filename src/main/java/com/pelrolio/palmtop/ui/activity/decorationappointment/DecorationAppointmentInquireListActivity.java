/*
 * Shows a paged, filterable list of decoration orders and opens an order's history screen when a
 * row is tapped. The search button, status picker, date-range picker, date sort toggle,
 * pull-to-refresh and the empty and error reload actions each update the shared filter fields and
 * pageNo, then call getData. getData copies those fields into a SearchParam and hands it to
 * DecorationBiz. Responses arrive at the action0 subscriber, which replaces dataList on page 1 or
 * appends to it otherwise, and switches the LoadFrameLayout between content, empty and error
 * views. The Realm instance opened in onCreate supplies the status options and is closed in
 * onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

/*装修预约界面*/
@Route(path = "/decorationappointment/DecorationAppointmentInquireListActivity")
public class DecorationAppointmentInquireListActivity extends BaseSwipeBackActivity {

    /**
     * Ended by getData and action0: refreshFinish for page 1, loadmoreFinish for later pages.
     */
    private PullToRefreshLayout refreshLayout;
    //页标
    private int pageNo = 1;
    //每页条数
    private int pageSize = 20;

    private LoadFrameLayout loadFrameLayout;

    //本次请求返回的数据
    private ArrayList<DecorationListObject> reqList;
    /**
     * Every row loaded so far across pages; the adapter is given this list and item clicks index
     * into it by position.
     */
    private ArrayList<DecorationListObject> dataList;
    private Realm realm;
    /**
     * Status picker options: index 0 is an all-statuses entry with an empty id, followed by the
     * statuses kept from Realm, so the picker index maps straight into this list.
     */
    private List<DataDiscKey> list;
    private EditText decoration_search_edt;

    //状态筛选
    private View status_sort_parent;
    private TextView status_sort_textView;
    //时间筛选

    private View date_sort_parent;    //日期
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private DecorationListAdapter adapter;
    private PopupWindow pw_status;
    /**
     * These filters start as empty strings and are sent as they are in every request until a
     * control changes them.
     */
    private String startDate = "";     //开始时间
    private String endDate = "";//截止时间
    private String status = "";     //状态id
    private String OrderNoOrTitle = "";  //搜索内容
    /**
     * Stays empty until the date sort is first tapped, then alternates between asc and desc.
     */
    private String sequence = "";    //升序/降序

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Opened before initData, which queries it for the status list.
        realm = Realm.getDefaultInstance();
        // initView must run first: initData ends with getData, and both its no-network branch and
        // action0 use refreshLayout, loadFrameLayout and adapter, which are set up here.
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
                //查询
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                // A new search restarts at page 1 so that action0 replaces the list instead of
                // appending to it.
                pageNo = 1;
                getData();
            }
        });
        //状态筛选
        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list, so picking index 0 sets status to the empty id of
                        // the all-statuses entry.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        //时间筛选
        date_sort_parent = findViewById(R.id.decoration_did_sorttime);    //日期
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Unselected means the next tap switches to ascending; see didDateSortClick.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);// 设置年份范围:100年前~100年后（相对于当前时间）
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
                // Clearing the range empties both dates and reloads from page 1.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });
        //下拉刷新 上拉加载View
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; if there is no network or the request
                // fails, it is stepped back so the next load-more asks for the same page again.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Shows the loading view again before reloading from page 1.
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
                // A network type of 0 is treated as no connection, the same check getData uses, so
                // only a toast is shown.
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
                // Guards against taps arriving before any rows have loaded.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = (DecorationListObject) dataList.get(position);
                    LogUtils.i("id", object.getID());
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentHistoryActivity").withString("orderId", object.getID()).navigation();

                }

            }
        });
        // Sets the initial state: the error view when offline, otherwise the loading view while
        // initData's first request runs.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    //时间排序的点击
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Example: the first tap finds the icon unselected, so it shows the ascending icon,
        // selects it and sends asc. The second tap sends desc and clears the selection.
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
     * Handles responses posted under this tag, on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryDecorationOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // The page being answered is read from pageNo, so a page 1 response replaces the
                // list and a later page appends to it.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                reqList = new ArrayList<>();
                // Items is parsed only when data and its Items field are both non-empty; otherwise
                // reqList stays empty and the page counts as having no results.
                if ((!CommonTextUtils.isEmpty(responseObj.getData())) && (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items")))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
                }

                // Only an empty first page shows the empty view; an empty later page takes the
                // else branch, adds nothing and sets the same data on the adapter again.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {

                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // A failed load-more rolls the page back. A failed refresh shows the error view
                // only when no rows are present, so rows already on screen stay visible.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // The server message is shown for every failed response.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationappointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the date-range popup; twoDatePopupWindow is created later in
        // initView but is only used when this is clicked.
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
        // Statuses cached in Realm under the DecorationApprovalStatus key.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");

        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                // Only statuses with one of these three fixed ids are kept for the picker.
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || querylist.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {

                    list.add(querylist.get(i));
                }
            }
        } else {
            // With nothing cached, the picker still gets the all-statuses entry added below.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted at index 0 so it appears as the first choice.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First load, with every filter empty and pageNo at 1.
        getData();
    }

    //获取数据
    private void getData() {
        // Without a network the request is skipped before the loading indicator is shown. The
        // refresh state is ended here, and a load-more is ended with its page number rolled back.
        if (CommonUtils.getNetworkType(this) == 0) {
            refreshLayout.refreshFinish(0);
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        LoadingUtils.showLoading(mActivity);
        SearchParam searchParam = new SearchParam();
        // The requests are scoped to the userId stored in preferences.
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        // Page number and page size are sent as decimal strings, for example page 3 becomes "3"
        // and the size "20".
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(pageSize + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // Nothing is read back from this call; the screen is updated only in action0.
        DecorationBiz.getHistoryDecorationOrdersBySearch(mActivity, searchParam);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
