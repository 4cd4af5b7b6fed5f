/*
 * Shows a paged, filterable list of decoration acceptance orders fetched from a server, and opens
 * an order's history screen when a row is tapped. The search, status, date-range, date-sort,
 * refresh and load-more handlers each set the shared query fields (pageNo, startDate, endDate,
 * status, OrderNoOrTitle, sequence) and call getData. getData packs those fields into a
 * SearchParam and hands it to DecorationBiz. The reply arrives later through the RxBus subscriber
 * action0, which replaces or extends dataList and switches LoadFrameLayout between its content,
 * empty and error views. onCreate runs initView before initData because the first getData call and
 * the subscriber both use refreshLayout and adapter, which initView creates.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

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

public class DecorationAcceptInquireListActivity extends BaseSwipeBackActivity {


    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private DecorationListAdapter adapter;
    private Realm realm;

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private PopupWindow pw_status;

    private TextView status_sort_textView;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    private EditText decoration_search_edt;

    /**
     * 1-based page to request. Load-more raises it before the request, and a failed load-more
     * lowers it again, so the next pull asks for the same page.
     */
    private int pageNo = 1;
    /**
     * The date, status and search filters start empty. The date-clear callback and the first
     * status entry set them back to empty.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "asc";    // 时间   升序asc 降序desc

    //历史预约列表 List
    private ArrayList<DecorationListObject> reqList;                 // 接受服务器返回数据的 集合
    private ArrayList<DecorationListObject> dataList;                 // 适配器需要的 集合

    //状态  List
    private List<DataDiscKey> list;

    /**
     * Receives responses posted under this tag. ThreadMode.MAIN lets it touch views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetHistoryMemberOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hides the loading dialog that getData shows before every request.
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")) {

                // Page 1 means the reply answers a fresh query, so earlier rows are dropped. For
                // example, after paging to 3, choosing a status resets pageNo to 1 and this clears
                // all three pages.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                     // 直接清空数据
                    dataList.clear();
                }else {
                     //上拉刷新 调用loadmoreFinish
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // The Data string is a JSON object whose Items field holds the row array. If
                // either is empty, reqList is cleared so the page counts as having no rows.
                if (!CommonTextUtils.isEmpty(response.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), DecorationListObject.class);
                } else {
                    reqList.clear();
                }

                // The empty view appears only when page 1 has no rows. An empty later page keeps
                // the current rows and adds nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On a failed load-more, pageNo goes back one. For example, a failed request for
                // page 3 leaves pageNo at 2, so the next pull asks for 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // The error view replaces the list only when nothing has been loaded yet. A
                    // failed refresh over existing rows leaves them on screen.
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // Both failure branches show the server's message.
                YSToast.showToast(mActivity, response.getMessage());
            }


        }
    };


    /**
     * Launches this screen with no extras; it needs none because every filter starts empty.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptInquireListActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // The Realm opened here is read by initData for the status options and closed in
        // onDestroy.
        realm = Realm.getDefaultInstance();
        initView(); // 初始化 ui
        initData(); // 初始化 数据
    }

    /**
     * Finds the views, wires every handler that resets or advances pageNo and calls getData, and
     * sets the first load state.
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
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 搜索
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                // A new search restarts at page 1 so the subscriber clears the old results.
                pageNo = 1;
                getData();
            }
        });
        View status_sort = findViewById(R.id.decoration_did_status_sort);               //状态排序
        status_sort_textView = (TextView) status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is refilled from list on each open. options1 indexes that list, where
                // index 0 is the all-states entry added in initData.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // 确定按钮进行确定的回调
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

        View date_sort = findViewById(R.id.decoration_did_sorttime);               //时间排序
        date_sort_textView = (TextView) date_sort.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.decoration_did_sorttime_iv);
        // The sort icon starts unselected. didDateSortClick uses this selected flag to decide the
        // next order.
        date_sort_imageView.setSelected(false); //默认升序
        date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year. For a current year Y, the
        // range is Y-100 to Y+100.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String sartdate, String enddate) {
                LogUtils.i("date", sartdate + " " + enddate);
                startDate = sartdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            // Clearing the range empties both dates and reloads from page 1.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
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
                // pageNo is raised before the request. getData or the subscriber lowers it again
                // if the request cannot be sent or fails.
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
                // Opens the system Wi-Fi settings screen through its intent action string.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection, the same check getData makes.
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
                // Guards against a click arriving while dataList is empty.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject item = dataList.get(position);
                    LogUtils.i("验收预约查询列表 id",item.getID());
                    // Opens the history screen through the ARouter path, passing the row's ID as
                    // orderId.
                    ARouter.getInstance()
                            .build("/decorationaccept/DecorationAcceptHistoryActivity")
                            .withString("orderId",item.getID())
                            .navigation();

                }
            }
        });

        //  开始加载 网络数据，update网络状态
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the time order and reloads from page 1. The selected flag tracks the icon: from the
     * starting unselected state, the first click shows the ascending icon and sends "asc", and the
     * second shows descending and sends "desc".
     */
    private void didDateSortClick() {
        //按时间升降排序
        if (date_sort_textView != null) {
            // Recolours the sort label with a fixed colour int once any date sort is chosen.
            date_sort_textView.setTextColor(-12080913);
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
     * The right-hand icon opens twoDatePopupWindow. That popup is created later in initView, which
     * is fine because it is only read when the icon is clicked.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        //设置标题
        titleBarHolder.mTitle.setText(getString(R.string.decorationaccept));

        //设置左上角按钮
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置右上角按钮
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        // 从数据库获取
        List<DataDiscKey> dataDiscKeyList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");

        if (dataDiscKeyList != null && dataDiscKeyList.size() > 0) {
            // 重新组装 ,从 list 中筛选
            for (int i = 0; i < dataDiscKeyList.size(); i++) {
                // Keeps only entries whose id matches one of three fixed ids, compared
                // case-insensitively, in their stored order.
                if(dataDiscKeyList.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7") ||
                        dataDiscKeyList.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3") ||
                        dataDiscKeyList.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")  ){
                   list.add(dataDiscKeyList.get(i));
                }
            }

        } else {
            // With no stored entries, the user is asked to sync, but the all-states entry below is
            // still added.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        // Inserted at index 0 with an empty id, so choosing the first option sends an empty status
        // filter.
        DataDiscKey item = new DataDiscKey();
        item.setId("");
        item.setName("全部状态");
        list.add(0,item);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request is sent once list and checkPopupWindow exist.
        getData();

    }

    /**
     * Sends one page request built from the current fields. Its result comes back asynchronously
     * through action0, not through a return value.
     */
    private void getData() {

        // With no network, nothing is sent; the running gesture is finished and a load-more page
        // is stepped back.
        if (CommonUtils.getNetworkType(DecorationAcceptInquireListActivity.this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(DecorationAcceptInquireListActivity.this, R.string.networkError_tip1);
            return;
        }
        // The subscriber hides this dialog on success or failure.
        LoadingUtils.showLoading(mActivity);

        // 请求参数
        SearchParam param = new SearchParam();

        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        // Page and size go out as strings, with the size fixed at 20 rows per page.
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);

        DecorationBiz.getHistoryMemberOrdersBySearch(mActivity, param);
    }

    @Override
    protected void onDestroy() {
        // Releases the Realm instance opened in onCreate.
        super.onDestroy();
        // 关闭 Realm
        realm.close();
    }
}
