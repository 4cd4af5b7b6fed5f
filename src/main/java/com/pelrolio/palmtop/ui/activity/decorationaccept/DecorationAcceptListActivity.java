/*
 * Shows a paged, filterable list of decoration acceptance orders and opens a follow-up screen for
 * some of them. Each search, status pick, date range, sort toggle, refresh or retry first sets the
 * shared paging and filter fields and then calls getData. getData builds a SearchParam from those
 * fields and passes it to DecorationBiz. The reply arrives later through action0, which replaces
 * or extends dataList and picks the empty, error or content view. onCreate runs initView before
 * initData because initData sends the first request, and that request's outcome uses the views and
 * adapter set up in initView.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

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
 * Registered with ARouter under this path, so other screens can open it by path as well as through
 * startActivity.
 */
@Route(path = "/decorationaccept/DecorationAcceptListActivity")
public class DecorationAcceptListActivity extends BaseSwipeBackActivity {
    /**
     * Receives the whole of dataList through setData after every successful response that adds
     * rows.
     */
    private DecorationListAdapter adapter;

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private Realm realm;


    /**
     * This page number is raised before a load-more and stepped back when that load fails or there
     * is no network, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;//第几页
    /**
     * Sent as a string with every request and never changed.
     */
    private int pageSize = 20;//每页大小

    /**
     * Set only when the search button is tapped, from the trimmed edit text, so typing alone does
     * not change the query.
     */
    private String OrderNoOrTitle = "";//查询

    private EditText decoration_search_edt;

    //自定义选择状态下啦
    private List<DataDiscKey> list;
    private PopupWindow pw_status;
    /**
     * Shows the entries of list, where index 0 is the added "all" entry with an empty id.
     */
    private CheckPopupWindow checkPopupWindow;

    /**
     * Holds the id of the chosen status entry; an empty string sends no status filter.
     */
    private String status = "";//装修状态

    //状态筛选按钮
    private View status_sort_parent;
    private TextView status_sort_textView;

    // 日期排序的父控件
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Stays empty until the first date-sort tap, so requests before that send an empty sequence.
     */
    private String sequence = "";//desc asc

    //起止时间选择
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * An empty start or end date sends no date bound; both values are always set or cleared
     * together by the popup listener.
     */
    private String startDate = "";
    private String endDate = "";


    /**
     * reqList holds only the rows of the latest response, while dataList holds the rows of all
     * loaded pages that the adapter shows.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,
                DecorationAcceptListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // This Realm instance is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        initTitleBar();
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
                // A new search resets to page 1, so its results replace the list instead of being
                // appended.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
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
                // The listener is set again on each opening; options1 indexes list, so with list
                // [all, A, B] a pick of 0 sets status to "" and a pick of 2 sets status to B's id.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        //选中值
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        //日期排序操作
        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);
        // Starts unselected, so the first tap takes the ascending branch of didDateSortClick.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换日期排序
                didDateSortClick();
            }
        });
        // 开始结束时间选择
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The picker spans 100 years either side of the current year, so a current year Y gives
        // the range Y-100 to Y+100.
        int startYear = Calendar.getInstance().get(Calendar.YEAR) - 100;//初始年
        int endYear = Calendar.getInstance().get(Calendar.YEAR) + 100;//结束年
        //设置可以选择的时间范围
        twoDatePopupWindow.setRange(startYear, endYear);
        //设置是否能循环
        twoDatePopupWindow.setCyclic(true);

        //确定选择的监听
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                // A new range replaces both bounds and restarts at page 1.
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;

                getData();
            }

            @Override
            public void clear() {
                // Clearing removes both date bounds and reloads from page 1.
                startDate = "";
                endDate = "";
                pageNo = 1;

                getData();
            }
        });

        //刷新加载使用监听
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;

                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The raised page is stepped back by getData when offline or by action0 when the
                // server reports failure.
                pageNo++;

                getData();
            }
        });

        //接口为空和网络错误的监听
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Retries from the empty view by showing loading and requesting page 1 with the
                // current filters.
                loadFrameLayout.showLoadingView();
                pageNo = 1;

                getData();

            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {

                // A network type of 0 is treated as offline everywhere in this class; a retry then
                // only shows a toast.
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
                // position indexes dataList, the same list last given to the adapter.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                } else {
                    DecorationListObject object = dataList.get(position);
                    //已处理的跳转到验收第二步页面
                    if (object.getStatus().equalsIgnoreCase("Processed")) {
                        ARouter.getInstance()
                                .build("/decorationaccept/DecorationAcceptSecondStepActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                        //驳回信息查看
                    } else if (object.getStatus().equalsIgnoreCase("NotPass")) {
                        ARouter.getInstance()
                                .build("/decorationaccept/DecorationAcceptDeniedActivity")
                                .withString("orderId", object.getID())
                                .navigation();
                    } else {
                        return;
                    }

                }
            }
        });

        // Sets the first visible state: the error view when offline, otherwise the loading view
        // until the first response arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //点击日期排序的方法
    private void didDateSortClick() {

        // 设置文字颜色
        if (date_sort_textView != null){
            // The label turns this highlight colour on any date-sort tap and is never set back.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Each tap flips the order: the first tap sets "asc" and shows the ascending icon, the
        // second sets "desc", the third "asc" again.
        if (date_sort_imageView.isSelected()) {
            // 如果箭头是选择图标
            // 换成非选图标
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);

            pageNo = 1;

            sequence = "desc";
        } else {
            // 如果箭头是非选图标
            // 换成选择图标
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);

            pageNo = 1;

            sequence = "asc";
        }

        // Both branches reset pageNo to 1 first, so the newly sorted result replaces the list.
        getData();
    }

    /**
     * 初始化导航
     */
    private void initTitleBar() {
        // Wires the title bar: the left area closes this screen and the right image opens the
        // date-range popup.
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecorationAcceptListActivity.this.finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // twoDatePopupWindow is built later in initView, after initTitleBar returns, but a
                // tap can only come once initView has finished.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 数据库查询状态信息
     */
    private void initData() {
        // Both lists exist before the first getData, because action0 clears and appends to
        // dataList.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        // Reads the stored status entries of type "DecorationApprovalStatus" from the local Realm.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");

        if (querylist != null && querylist.size() > 0) {

            for (int i = 0; i < querylist.size(); i++) {

                // Only entries whose id matches one of these two fixed ids, ignoring case, are
                // kept, in query order.
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            // With no stored entries, a toast asks the user to sync, and list ends up holding only
            // the "all" entry.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }


        //添加"全部状态"选项
        DataDiscKey all = new DataDiscKey();
        all.setId("");
        all.setName("全部状态");

        // Inserted at index 0, so the first choice in the popup clears the status filter.
        list.add(0, all);


        checkPopupWindow = new CheckPopupWindow(mActivity);
        // Sends the first request with empty filters and page 1.
        getData();
    }

    /**
     * 网络请求
     */
    private void getData() {
        // When offline, no request is sent and only the running refresh or load-more indicator is
        // ended; a raised page number is stepped back. The current list stays as it is.
        if (CommonUtils.getNetworkType(DecorationAcceptListActivity.this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(DecorationAcceptListActivity.this, R.string.networkError_tip1);
        } else {
            // The loading indicator is hidden at the start of action0, whatever the result.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from stored preferences and is sent with every request.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page number and page size are sent as strings.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Nothing is returned here; the response arrives later through the action0 subscriber.
            DecorationBiz.getWaitTodoMemberOrders(mActivity, searchParam);
        }
    }


    /**
     * listview数据返回值
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetWaitTodoMemberOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Runs on the main thread, as set by the annotation's mode, and hides the loading
            // indicator before checking the result.
            LoadingUtils.hidengLoading();
            // Success is the result string "true" compared ignoring case; any other value takes
            // the failure branch.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Page 1 ends the refresh and replaces the list; a later page ends the load-more
                // and appends.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // 清空上一页结果，避免空页时重复追加
                reqList = new ArrayList<>();
                // Rows are read from the "Items" field of the JSON object in the data string; if
                // data or Items is empty, reqList stays empty.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);

                }


                // An empty first page shows the empty view; an empty later page, such as page 3
                // after two full pages, keeps the content view and adds nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter is given the whole accumulated list, not just the new page.
                    adapter.setData(dataList);

                }
            } else {
                // A failed load-more steps the page back, so if page 3 fails, pageNo returns to 2
                // and the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                // The error view is shown only when no rows are loaded; otherwise the rows already
                // shown stay visible.
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                // Shows the message from the server response.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };

    /**
     * 返回后刷新列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAcceptList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // Fired under the "refreshAcceptList" tag. The list is emptied and reloaded from the
            // first page with the current filters.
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
