/*
 * Shows a paged list of orders fetched through IntakeBiz.checkRoomUserOrderNotPass, filtered by
 * status and by a start/end date range, and sorted by date. Filter changes, pull-to-refresh and
 * reloads reset pageNo to 1 and call getData, while load-more increments pageNo first. getData
 * sends a SearchParam, and the reply arrives later in action0 on the main thread. action0 replaces
 * the list for page 1 and appends for later pages. Both getData and action0 read the shared
 * pageNo, status, date and sequence fields. A Realm instance opened in onCreate feeds the adapter
 * and the status options, and onDestroy closes it.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.CustomerOrderListRecyclerViewAdapter;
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

@Route(path = "/intakemanage/NotpassIntakeListActivity")
public class NotpassIntakeListActivity extends BaseSwipeBackActivity {
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private Realm realm;
    /**
     * Status options for the picker, read from Realm in initData, with an all-statuses entry whose
     * id is empty kept at index 0.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private CustomerOrderListRecyclerViewAdapter adapter;
    /**
     * Accumulates every page loaded since the last page-1 reply. The adapter is given this same
     * list, so item positions index into it.
     */
    private ArrayList<CustomerListOrderObject> dataList;
    /**
     * Holds only the most recently parsed page.
     */
    private ArrayList<CustomerListOrderObject> reqList;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * One-based page to request next. It must still hold the requested value when action0 runs,
     * because that handler branches on it.
     */
    private int pageNo = 1;
    /**
     * An empty string means no bound on that side of the date range, and it is sent as is.
     */
    private String startDate = "";
    private String endDate = "";

    private String status = "";
    /**
     * Stays empty until the first date-sort tap, then alternates between "asc" and "desc".
     */
    private String sequence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notpass_intake);
        // Opened before initView because the adapter constructor receives it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.notpassorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.notpassorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.notpassorder_loadFrameLayout);
        adapter = new CustomerOrderListRecyclerViewAdapter(NotpassIntakeListActivity.this, realm, "");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        View statusLL = findViewById(R.id.notpassorder_did_status_sort);
        status_sort_textView = (TextView) statusLL.findViewById(R.id.notpassorder_did_status_sort_tv);
        statusLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow is created in initData, which runs right after initView in
                // onCreate, so it exists before any tap. The options and the listener are set
                // again on each open.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list. Index 0 is the all-statuses entry, so picking it
                        // sets status to "" and clears the filter.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        View sortTimeLL = findViewById(R.id.notpassorder_did_sorttime);
        date_sort_textView = (TextView) sortTimeLL.findViewById(R.id.notpassorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) sortTimeLL.findViewById(R.id.notpassorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        sortTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The picker spans the current year minus 100 to the current year plus 100.
        int minYear = Calendar.getInstance().get(Calendar.YEAR) - 100;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 100;
        twoDatePopupWindow.setRange(minYear, maxYear);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date", startTime + " " + endTime);
                startDate = startTime;
                endDate = endTime;
                pageNo = 1;
                getData();
            }

            // Clearing only resets the bounds and does not reload; the next getData simply sends
            // no dates.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request. If the request is not made or fails, getData or
                // action0 steps it back, so pageNo keeps pointing at the last page actually
                // loaded.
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
                // Opens the system Wi-Fi settings screen.
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // Offline, this shows a toast and leaves the error view in place instead of
                // requesting.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new CustomerOrderListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The guard skips taps when nothing is loaded. The row's ID is passed as the
                // "orderId" extra that the detail screen reads.
                if (dataList != null && dataList.size() > 0) {
                    CustomerListOrderObject object = dataList.get(position);
                    ARouter.getInstance().build("/intakemanage/NotpassIntakeDetailActivity").withString("orderId", object.getID()).navigation();
                }
            }
        });
        // Sets the initial placeholder from the current network state. initData then calls
        // getData, whose reply or toast moves on from it.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47a8ef);
        // The image's selected state records the current order. It starts unselected, so the first
        // tap gives "asc", the second "desc", and so on. Both branches restart from page 1.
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
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.check_the_room));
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
        list = new ArrayList<>();
        // If Realm holds no options, a sync prompt is shown, but the picker still gets the
        // all-statuses entry below.
        List<DataDiscKey> tempList = CcpgRealmUtil.getOrderStatusList(realm, "CheckRoomUserOrderStatus");
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                list.add(tempList.get(i));
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey bean = new DataDiscKey();
        bean.setId("");
        bean.setName("全部状态");
        // Inserted after the copy so that it always sits at index 0, which the status picker
        // relies on.
        list.add(0, bean);
        checkPopupWindow = new CheckPopupWindow(mActivity);

        // The first load requests page 1 with no status, no dates and no sort order.
        getData();
    }

    private void getData() {
        // Offline, the matching spinner is stopped and a toast is shown. No request is made and a
        // load-more steps pageNo back.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo -= 1;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Hidden again in action0. The offline branch above shows no loader, so there is
            // nothing to hide there.
            LoadingUtils.showLoading(mActivity);
            SearchParam param = new SearchParam();
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            param.setEndDate(endDate);
            param.setRequestPage(String.valueOf(pageNo));
            param.setSequence(sequence);
            // Page size is fixed at 20 rows.
            param.setSize(String.valueOf(20));
            param.setStartDate(startDate);
            param.setStatusId(status);
            // Returns nothing here; the result is delivered to action0 by its event tag.
            IntakeBiz.checkRoomUserOrderNotPass(mActivity, param);
        }

    }

    @Subscriber(tag = "eventTagsCheckRoomUserOrderNotPass", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                // A successful page-1 reply empties dataList before appending, so a refresh or a
                // filter change replaces the rows instead of adding to them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                    adapter.setData(dataList);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // A missing body or missing "Items" shows the content view and returns. A page-1
                // reply has already emptied the adapter above.
                if (CommonTextUtils.isEmpty(znResponseObject.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                    return;
                }
                reqList = (ArrayList<CustomerListOrderObject>) JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), CustomerListOrderObject.class);
                // An empty first page shows the empty view. An empty later page keeps the content
                // view and appends nothing.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On failure, a load-more steps pageNo back. A page-1 failure shows the error view
                // only when no rows are loaded yet, so existing rows stay visible. Both cases
                // toast the server message.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo -= 1;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(NotpassIntakeListActivity.this.mActivity, znResponseObject.getMessage());
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, which the adapter was also using.
        if (realm != null)
            realm.close();
    }

}
