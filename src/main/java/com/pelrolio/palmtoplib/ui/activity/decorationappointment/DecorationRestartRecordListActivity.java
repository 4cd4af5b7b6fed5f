/*
 * Shows a paged, filterable list of decoration restart records loaded from the server. The search
 * button, the status popup, the date-range popup, the sort toggle and the refresh/load-more
 * gestures each set the shared filter fields and pageNo, then call getData. getData builds a
 * SearchParam and passes it to DecorationBiz. The reply arrives later on the main thread through
 * the RxBus subscriber action0, which replaces or extends dataList and picks the empty, content or
 * error view. A Realm opened in onCreate supplies the status choices and is closed in onDestroy;
 * initView runs before initData because the first request's reply uses the views it finds.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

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
import com.pelrolio.palmtoplib.bean.model.DecorationListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.DecorationListAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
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

/**
 * 装修重启列表
 */
public class DecorationRestartRecordListActivity extends BaseSwipeBackActivity {
    /**
     * Opened in onCreate, queried once in initData for status options, and closed in onDestroy.
     */
    private Realm realm;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private PopupWindow pw_status;
    private DecorationListAdapter adapter;
    /**
     * Status options offered by the filter popup; initData fills it with only the entries whose id
     * matches one of three fixed ids.
     */
    private List<DataDiscKey> list;
    /**
     * dataList holds every page loaded so far; the adapter shows it and item clicks index into it.
     * reqList holds only the page most recently parsed.
     */
    private ArrayList<DecorationListObject> dataList, reqList;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private EditText decoration_search_edt;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    /**
     * Page to request, starting at 1. Filter changes and pull-to-refresh reset it to 1, and
     * load-more adds 1. It is stepped back when a load-more fails or is skipped offline, so if
     * page 3 fails it returns to 2 and the next load-more asks for 3 again.
     */
    private int pageNo = 1;
    /*
	 * 起始日期
	 */
    private String startDate = "";
    /*
	 * 结束日期
	 */
    private String endDate = "";
    /*
	 * 状态id
	 */
    private String status = "";
    /**
     * 订单号或标题
     */
    private String OrderNoOrTitle = "";
    /**
     * 时间排序( asc或desc)
     */
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationRestartRecordListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_restartlist);
        // Must be obtained before initData, which reads the status list from it.
        realm = Realm.getDefaultInstance();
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
        //添加动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //根据订单号或标题搜索
        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, so the previous term in
                // OrderNoOrTitle keeps applying.
                if (!CommonTextUtils.isEmpty(decoration_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                    // Resetting to page 1 makes action0 clear dataList instead of appending to it.
                    pageNo = 1;
                    getData();
                }

            }
        });
        //按状态筛选
        View didStatusSort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) didStatusSort.findViewById(R.id.decoration_did_status_sort_tv);
        didStatusSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup only opens once initData has created it and found at least one status;
                // until then a tap does nothing.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow
                            .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int option1, int option2, int option3) {
                                    // option1 indexes the same list passed to setPicker; the other
                                    // two options are not used here.
                                    status_sort_textView.setText(list.get(option1).getName());
                                    status = list.get(option1).getId();
                                    pageNo = 1;
                                    getData();

                                }
                            });
                }
            }
        });

        //排序
        View didSortTime = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) didSortTime.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) didSortTime.findViewById(R.id
                .decoration_did_sorttime_iv);
        // An unselected icon means the next tap switches the order to ascending.
        date_sort_imageView.setSelected(false);
        didSortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //选择时间
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // 时间选择器
        Calendar calendar2 = Calendar.getInstance();
        int year2 = calendar2.get(Calendar.YEAR);
        // The picker allows years from 100 before to 100 after the current year.
        int startYear2 = year2 - 100;
        int endYear2 = year2 + 100;
        twoDatePopupWindow.setRange(startYear2, endYear2);// 年份范围
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow
                .setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String date, String date2) {
                        LogUtils.i("date", date + " " + date2);
                        // The picked strings go into SearchParam unchanged on the next request.
                        startDate = date;
                        endDate = date2;
                        pageNo = 1;
                        getData();
                    }

                    @Override
                    public void clear() {
                        // Clearing drops both date bounds and reloads from page 1.
                        startDate = "";
                        endDate = "";
                        pageNo = 1;
                        getData();
                    }
                });

        // 下拉和加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more requests the next page; action0 appends it, or getData/action0 step
                // pageNo back on failure.
                pageNo++;
                getData();
            }
        });

        // 空页面和错误页面点击
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {

            @Override
            public void emptyClick() {
                // Shows the spinner and restarts from the first page.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // 先判断当前网络连接
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity,
                            getString(R.string.networkError_pleaseConnect));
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
                //跳转到详情页面

                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject data = dataList.get(position);
                    LogUtils.i("id", data.getID());
                    // Opens the restart detail route and passes the record's ID under the key
                    // orderId.
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentRestartDetailActivity")
                            .withString("orderId", data.getID())
                            .navigation();

                }
            }
        });
        // Sets the first state: the error view when offline, otherwise loading until the first
        // reply arrives. Offline, getData does not change the view, so the error view stays.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //时间Click事件
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The highlight color is applied on the first tap and never reset.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // The selected state means the current order is ascending, so a tap flips it to descending
        // and the reverse. sequence starts empty, so the server's default order applies until the
        // first tap, which picks asc.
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
        TitleBarHolder titleBar = new TitleBarHolder(mActivity);
        titleBar.mTitle.setText("装修重启列表");
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                finish();
            }
        });
        titleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        // The calendar icon opens the date-range popup whose listener was set in initView.
        titleBar.mRightImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选择时间popwindow
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            }
        });

    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // This local list shadows the field; its raw entries are cast to DataDiscKey.
        List dataList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (dataList != null && dataList.size() > 0) {
            // Matching entries keep the order of the query result, not the order of the checks
            // below.
            for (int i = 0; i < dataList.size(); i++) {
                if (((DataDiscKey) dataList.get(i)).getId()
                        .equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")) {
                    list.add((DataDiscKey) dataList.get(i));
                }
                if (((DataDiscKey) dataList.get(i)).getId()
                        .equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")) {
                    list.add((DataDiscKey) dataList.get(i));
                }
                if (((DataDiscKey) dataList.get(i)).getId()
                        .equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {
                    list.add((DataDiscKey) dataList.get(i));
                }

            }
        } else {
            // With no status data, the user is asked to sync; list stays empty and the status
            // popup never opens.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // Created only here, so the status click handler's null check passes only after initData.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first load runs with every filter empty and pageNo 1.
        getData();
    }

    /**
     * 网络请求
     */

    private void getData() {
        // When offline, the refresh or load-more indicator is stopped, a load-more page is rolled
        // back and no request is sent.
        if (CommonUtils.getNetworkType(DecorationRestartRecordListActivity.this) == 0) {
            // A page above 1 means a load-more was in progress, so it is rolled back and only the
            // load-more indicator is stopped.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(DecorationRestartRecordListActivity.this, R.string.networkError_tip1);
            return;
        }
        // 网络请求
        SearchParam searchParam = new SearchParam();
        // The user id comes from preferences. Page and size are sent as strings, with size fixed
        // at 20.
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(status);
        // Hidden again at the start of action0.
        LoadingUtils.showLoading(mActivity);
        //请求装修重启列表网络请求
        DecorationBiz.getDecorationRestartList(mActivity, searchParam);

    }

    //响应装修重启列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationRestartList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Only a Result equal to "true", ignoring case, counts as success; any other value
            // takes the failure branch.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                //成功
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    //clear Lists
                    dataList.clear();

                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                //装修重启列表
                if (!CommonTextUtils.isEmpty(znResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON
                        .parseObject(znResponseObject.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON
                            .parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), DecorationListObject.class);
                } else {
                    reqList = new ArrayList<>();
                }

                // An empty first page shows the empty view. An empty later page keeps the content
                // view and adds nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter gets the whole accumulated list each time, not just the new
                    // page.
                    adapter.setData(dataList);
                }

            } else {
                //失败
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // The error view replaces the list only when a first-page load fails with
                    // nothing shown; otherwise earlier rows stay visible.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, znResponseObject.getMessage());

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in onCreate.
        realm.close();
    }
}
