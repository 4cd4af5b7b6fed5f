/*
 * Shows a paged list of house-inspection repair orders that can be filtered by search text,
 * status, date range and date sort order. Every filter change, pull-to-refresh, empty-view tap and
 * reload sets pageNo to 1 and calls getData. Load-more raises pageNo before calling getData.
 * getData builds a SearchParam from the shared filter fields and sends it through
 * CheckHouseRepairBiz. The reply arrives in the tagged subscriber action0, which replaces dataList
 * on page 1, appends on later pages, and steps pageNo back after a failed load-more. The Realm
 * opened in onCreate feeds the adapter and the status dictionary and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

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
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.CheckHouseRepairAdapter;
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
 * 物业服务--验房保修列表
 */
public class CheckHouseRepairOrderListActivity extends BaseSwipeBackActivity {

    private CheckHouseRepairAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * Pages start at 1. Load-more raises this before the request, and a failed or offline
     * load-more lowers it again so the same page is asked for next time.
     */
    private int pageNo = 1;

    private Realm realm;
    /**
     * reqList holds only the last parsed page, while dataList holds every row shown, and item
     * clicks index into dataList.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    private LoadFrameLayout loadFrameLayout;

    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * An empty string means no date filter. Both dates are set together by the date picker and
     * reset by its clear callback.
     */
    private String startDate = "";
    private String endDate = "";

    private TextView status_sort_textView;

    private CheckPopupWindow checkPopupWindow;
    private List<DataDiscKey> mStatuList;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * An empty StatusId matches the status entry that initData inserts at index 0 with an empty
     * id.
     */
    private String StatusId = "";
    private String OrderNoOrTitle = "";

    /**
     * Stays empty until the first date-sort click, then alternates between "desc" and "asc".
     */
    private String sequence = "";

    /**
     * Result of the list request, delivered on the main thread under this tag. It first hides the
     * loading dialog that getData showed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                // A page-1 reply replaces the rows, so the old rows are cleared only once the new
                // page has arrived.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // If the data or its "Items" field is empty, the content view is shown and the
                // rows are left as they are.
                if (!CommonTextUtils.isEmpty(o.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(o.getData()).getString("Items"))) {
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(o.getData()).getString("Items"), MoveHouseListObject.class);
                    // An empty page after page 1 is not treated as empty. For example, if page 3
                    // returns 0 items, the content view stays, nothing is appended and pageNo
                    // stays 3.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }

            } else {
                // For a failed load-more, for example on page 3, pageNo drops back to 2, so the
                // next load-more asks for page 3 again. On page 1 the error view appears only when
                // no rows are already shown.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, o.getMessage());
            }
        }
    };

    /**
     * Refresh request posted from other screens. It clears the rows and reloads page 1 with the
     * current filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "NewRepairRefreshList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String s) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckHouseRepairOrderListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        // Realm must be open before initView, because the adapter is built with it.
        realm = Realm.getDefaultInstance();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume. It makes new lists, sets pageNo to 1 and reloads, so the
        // list is fetched again after returning from a detail screen.
        initData();

    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new CheckHouseRepairAdapter(this, realm);
        LinearLayoutManager layout = new LinearLayoutManager(CheckHouseRepairOrderListActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        TextView distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text becomes the filter, and an empty box sends an empty filter.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });


        View distributeorder_did_status_sort = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) distributeorder_did_status_sort.findViewById(R.id.distributeorder_did_status_sort_tv);
        distributeorder_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // mStatuList and checkPopupWindow are only set after initData has found the status
                // dictionary, so this guard stops the popup from being used before then.
                if (mStatuList == null || mStatuList.size() == 0) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                checkPopupWindow.setPicker(mStatuList);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes mStatuList, and index 0 is the "全部状态" entry with an
                        // empty id.
                        status_sort_textView.setText(mStatuList.get(options1).getName());
                        StatusId = mStatuList.get(options1).getId();

                        //默认第一页
                        pageNo = 1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });

        View distributeorder_did_sorttime = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) distributeorder_did_sorttime.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) distributeorder_did_sorttime.findViewById(R.id.distributeorder_did_sorttime_iv);
        // The selected state of the image records the sort direction, and unselected means
        // descending.
        date_sort_imageView.setSelected(false);//默认倒序
        distributeorder_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置时间的起始终点
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The picker allows years from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);

        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date", startTime + " " + endTime);
                startDate = startTime;
                endDate = endTime;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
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
            public void onRefresh(PullToRefreshLayout refreshView) {
                //下拉刷新数据
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                //上拉加载数据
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
                // Reload checks the network first and only shows a toast while offline, so the
                // error view stays.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });


        adapter.setOnItemClickLitener(new CheckHouseRepairAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only orders with status "New" or "WaitVerify" open a screen, each passing the
                // order ID. Any other status does nothing on click.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject detailReq = dataList.get(position);
                    LogUtils.i("id", detailReq.getID());
                    if (detailReq.getStatus().equals("New")) {
                        ARouter.getInstance().build("/intakemanage/NewRepairOrderDealActivity").withString("orderId", detailReq.getID()).navigation();
                    } else if (detailReq.getStatus().equals("WaitVerify")) {
                        ARouter.getInstance().build("/intakemanage/RepairOrderConfirmActivity").withString("orderId", detailReq.getID()).navigation();
                    }
                }
            }
        });

        // Sets the starting view while offline. The first request itself comes from onResume
        // through initData.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Each click flips the sort direction, restarts at page 1 and reloads.
     */
    private void didDateSortClick() {

        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }

        // If the image is selected (ascending), the click switches to descending, and otherwise to
        // ascending.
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

        loadFrameLayout.showLoadingView();
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("验房保修");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;

        // Reads the status dictionary for the "CheckroomMaintenanceStatus" key from Realm. If it
        // is empty, the method returns before any request, so no list is loaded.
        List<DataDiscKey> TakeOverStatusList1 = CcpgRealmUtil.getOrderStatusList(realm, "CheckroomMaintenanceStatus");
        if (TakeOverStatusList1 == null || TakeOverStatusList1.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        mStatuList = new ArrayList<>(TakeOverStatusList1);
        if (mStatuList != null && mStatuList.size() > 0) {
            for (int i = 0; i < mStatuList.size(); i++) {
                // Two fixed ids are dropped from the picker. Stepping i back is needed because
                // remove shifts the next element into index i. For example, in [A, X, B], removing
                // X at i=1 moves B to index 1, and i-- followed by i++ checks index 1 again.
                if (mStatuList.get(i).getId().equalsIgnoreCase("35fe89d8-1817-4e28-98ba-6c0256167d4c") || mStatuList.get(i).getId().equalsIgnoreCase("50ba1d57-6336-465b-a103-2d56e88f5441")) {
                    mStatuList.remove(i);
                    // recheck the element that moved into this index
                    i--;
                    continue;
                }
                // Writes each kept status to standard output.
                System.out.println(mStatuList.get(i).getId() + "+++++++++++++++" + mStatuList.get(i).getName());
            }
        }


        DataDiscKey mData = new DataDiscKey();
        mData.setId("");
        mData.setName("全部状态");
        // The "全部状态" entry is added after the filtering loop, so the loop never checks it, and its
        // empty id clears the status filter.
        mStatuList.add(0, mData);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        loadFrameLayout.showLoadingView();
        getData();

    }

    /**
     * When offline, no request is sent. The matching indicator is stopped so it does not spin
     * forever, and a load-more steps pageNo back.
     */
    private void getData() {
        //网络判断
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            // While offline no request is sent. The spinner that matches pageNo is stopped, and a
            // load-more is undone.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(CheckHouseRepairOrderListActivity.this, R.string.networkError_tip1);
            return;
        }

        SearchParam params = new SearchParam();
        params.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        params.setEndDate(endDate);
        params.setOrderNoOrTitle(OrderNoOrTitle);
        // The page number and a page size of 20 are sent as strings.
        params.setRequestPage(pageNo + "");
        params.setSequence(sequence);
        params.setSize("" + 20 + "");
        params.setStartDate(startDate);
        params.setStatusId(StatusId);
        // action0 hides this loading dialog when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        CheckHouseRepairBiz.getCheckHouseRepairOrderList(mActivity, params);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
    }
}
