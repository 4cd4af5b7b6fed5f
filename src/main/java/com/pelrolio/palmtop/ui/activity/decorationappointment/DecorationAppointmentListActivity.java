/*
 * Shows a paged, filterable list of decoration approval orders and opens the matching detail
 * screen when a row is tapped. initData builds the status filter from Realm and sends the first
 * request. The search, status, date, sort, refresh and retry handlers each set pageNo and then
 * call getData, which sends a SearchParam through DecorationBiz. The reply comes back on the RxBus
 * tag handled by action0, which reads the same pageNo to decide whether to replace or extend
 * dataList. pageNo is therefore shared state between the request and its reply, and a failed
 * load-more rolls it back.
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

/**
 * 装修审批
 */
@Route(path = "/decorationappointment/DecorationAppointmentListActivity")
public class DecorationAppointmentListActivity extends BaseSwipeBackActivity {
    /**
     * Not assigned anywhere here; the status filter popup that is actually shown is
     * checkPopupWindow.
     */
    private PopupWindow pw_status; //筛选status状态的pw
    private Realm realm;
    private CheckPopupWindow checkPopupWindow; //筛选status状态的pw
    private TwoDatePopupWindow twoDatePopupWindow; //筛选时间选择器
    private DecorationListAdapter adapter;  //装修审批适配器
    private LoadFrameLayout loadFrameLayout; //数据外层包裹的布局
    private PullToRefreshLayout refreshLayout; //刷新布局控件
    /**
     * A value of 1 means the reply replaces the rows and a value above 1 means it appends them. It
     * is decremented after a failed load-more so the next pull asks for the same page again.
     */
    private int pageNo = 1; //加载页码
    /**
     * Sent to the server as a string, so each load-more asks for the next 20 rows.
     */
    private int pageSize = 20; //加载条数

    /**
     * Holds only the page parsed from the latest reply, while dataList keeps all loaded pages.
     */
    private ArrayList<DecorationListObject> reqList; //请求到的装修审批数据源
    /**
     * Item taps index into this list, and the adapter is given this same list, so a row position
     * maps to the same order.
     */
    private ArrayList<DecorationListObject> dataList; //用于加载更多时存放所有装修审批数据源

    /**
     * After initData, index 0 is the "all states" entry with an empty id, followed by the kept
     * statuses; the status popup indexes this list by the selected option.
     */
    private List<DataDiscKey> list; //筛选详情数据源
    /**
     * An empty string sends no date bound; both dates are set together by the date popup and
     * cleared together by its clear action.
     */
    private String startDate = ""; //起始日期
    private String endDate = ""; //结束日期

    /**
     * Stays empty until the sort header is first clicked, then alternates between "asc" and
     * "desc".
     */
    private String sequence = ""; //asc desc

    /**
     * Empty means no status filter, which is also what the "all states" entry sets.
     */
    private String status = ""; //状态id
    /**
     * Read from the search box only when the search button is clicked, so typing alone does not
     * change the query.
     */
    private String OrderNoOrTitle = ""; //单号或标题

    private TextView status_sort_textView; //状态的TextView
    private TextView date_sort_textView; //申请时间的TextView

    private ImageView date_sort_imageView; //申请时间的ImageView 判断是否时间排序

    private View date_sort_parent;  //申请时间的parentView
    private View status_sort_parent; //状态的parentView

    private EditText decoration_search_edt; //搜索的输入框

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Opened before initData, which queries it, and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        initView();
        // Runs after initView because getData and the reply handler use refreshLayout,
        // loadFrameLayout and adapter, which initView assigns.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initTitleBar();
        //基本控件
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.decoration_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.decoration_loadFrameLayout);

        adapter = new DecorationListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        //搜索
        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);

        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to page 1 so the search results replace the current rows instead of being
                // appended.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        //筛选 通过类型筛选
        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);

        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPopupWindow is only created in initData, so a click that arrives earlier is
                // ignored. After initData, list always holds at least the "all" entry.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // The listener is set again each time the popup opens and reads list by the
                    // chosen index.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            // Choosing "all states" sets status to the empty id, which removes the
                            // filter.
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        //筛选 日期倒序正序
        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Starting unselected means the first click sorts ascending and the second click sorts
        // descending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //筛选 日期
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The date wheels span a hundred years before and after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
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

        //刷新控件的点击事件
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            //刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            //加载更多
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If this page fails, getData or action0 decrements pageNo again.
                pageNo++;
                getData();
            }
        });

        //异常错误的点击事件
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {

            //空白页面的点击事件
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            //网络设置的按钮点击事件
            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            //错误重试点击事件
            @Override
            public void errorReloadClick() {
                // Network type 0 is treated as offline, so a toast is shown and the view stays on
                // the error state.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //adapter点击事件
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index dataList, the same list the adapter shows.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    // Status text is compared ignoring case. Only "Processed" and "NotPass" rows
                    // navigate, each passing the order id; tapping a row with any other status
                    // does nothing.
                    if (object.getStatus().equalsIgnoreCase("Processed")) {  //进入审批第一步
                        ARouter.getInstance().build("/decorationappointment/DecorationAppointmentFirstStepActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    } else if (object.getStatus().equalsIgnoreCase("NotPass")) {  //审批被拒绝的查看详情
                        ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDeniedActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    }
                }
            }
        });
        //首次进入页面判断网络
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            // Sets the initial placeholder state; the first reply then switches it to the content,
            // empty or error view.
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 申请时间点击事件
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Marks the date header as active with a fixed opaque colour, and the colour stays
            // once set.
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        // Toggle trace: when unselected, the header shows the ascending icon, becomes selected and
        // sends "asc"; the next click shows the descending icon, clears the selection and sends
        // "desc".
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";  //降序
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";  //升序
        }
        getData();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationappointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title icon opens the date range popup created in initView.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 初始化数据源
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // Statuses come from the local Realm store, not the network. If none are stored, the user
        // is asked to sync and the filter offers only "all states".
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus"); //装修审批的类型key
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                //只保留这两种状态
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7") ||
                        querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");
        // Inserted at index 0 so it is always the first choice in the status picker.
        list.add(0, all);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // Makes the first page request with empty filters and no sort.
        getData();
    }

    /**
     * 获取网络数据列表
     */
    private void getData() {
        // Network type 0 counts as offline. The refresh or load-more spinner is stopped and no
        // request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            // Rollback trace: a load-more that raised pageNo from 2 to 3 while offline drops it
            // back to 2 and stops the load-more spinner.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            // The logged-in user id is read from preferences on each request, not cached.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId")); //当前登录人的id
            searchParam.setEndDate(endDate); //结束日期
            searchParam.setOrderNoOrTitle(OrderNoOrTitle); //单号或标题
            searchParam.setRequestPage(pageNo + ""); //请求页码
            searchParam.setSequence(sequence); //正排或逆排
            searchParam.setSize(pageSize + ""); //请求条数
            searchParam.setStartDate(startDate); //起始时间
            searchParam.setStatusId(status); //申请状态id
            // The loading indicator is hidden when the reply reaches action0.
            LoadingUtils.showLoading(this);
            DecorationBiz.getWaitTodoDecorationOrder(mActivity, searchParam);
        }
    }

    /**
     * 刷新回调数据
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoDecorationOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Receives the list reply on the main thread. Page 1 replaces the rows; later pages append
        // to them. On failure, a load-more rolls pageNo back.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is decided by the result text "true", compared ignoring case; any other
            // value takes the failure branch.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                reqList = new ArrayList<>();
                // Rows are read from the "Items" field of the JSON in data. If data or Items is
                // empty, reqList stays empty.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
                }
                // The empty view is shown only for page 1. If a later page returns no rows, the
                // spinner stops and the rows already loaded stay visible.
                if (reqList.size() == 0 && pageNo==1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter is handed the whole accumulated list each time, not just the new
                    // page.
                    adapter.setData(dataList);
                }
            } else {
                // Same rollback as in getData, so a failed page can be requested again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                // The error view replaces the list only when nothing is loaded; otherwise the rows
                // stay and only the toast reports the failure.
                if (dataList.size() == 0) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * 刷新列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAppointList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // Clears the rows and refetches with the current filters from the first page when an
            // appointment list refresh is posted.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
