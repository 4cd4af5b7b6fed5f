/*
 * Lists plan orders page by page, with filters for keyword, status, date range and date sort
 * order. Each filter lives in a field. Each control updates its field, usually resets pageNo to 1,
 * and calls getData, which packs every field into a SearchParam for PlanOrderBiz. The reply
 * arrives asynchronously on an RxBus tag handled by action0. action0 replaces or appends rows in
 * dataList and switches LoadFrameLayout between loading, content, empty and error. Status options
 * come from the Realm database in initData, which runs after initView because getData uses the
 * views that initView looks up.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PlanorderListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.PlanorderRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * The route path lets other screens open this activity through ARouter; startActivity opens it
 * directly by class.
 */
@Route(path = "/planOrder/PlanOrderActivity")
public class PlanOrderActivity extends BaseSwipeBackActivity {

    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * pageNo is 1-based, and both it and pageSize are sent as strings in every request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The filters start empty, and the status picker's "all" entry sets status back to an empty
     * id.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    private View status_sort_parent;
    private TextView status_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    private TextView planorder_did_search;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Status options for the popup; index 0 is the added "all" entry and the rest come from Realm.
     */
    private List<DataDiscKey> list;
    private LoadFrameLayout loadFrameLayout;
    private PlanorderRecyclerViewAdapter adapter;
    /**
     * dataList holds every row loaded so far and is what the adapter shows; reqList holds only the
     * last parsed page.
     */
    private ArrayList<PlanorderListObject> dataList;
    private ArrayList<PlanorderListObject> reqList;
    private PullToRefreshLayout refreshLayout;

    public static void startActivity(Context con) {
        ActivityUtils.startActivity(con, PlanOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_order);
        // Realm is opened before initView because the adapter is built with it; onDestroy closes
        // it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.planorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.planorder_loadFrameLayout);
        adapter = new PlanorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final EditText planorder_search_edt = (EditText) findViewById(R.id.planorder_search_edt);
        planorder_did_search = (TextView) findViewById(R.id.planorder_did_search);
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read only when the search button is tapped, so typing alone does
                // not change the query.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.planorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.planorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until initData has built the popup and the list; if Realm has no
                // OrderState entry, both stay null and the tap is ignored.
                if (checkPopupWindow != null) {
                    if (list != null) {
                        checkPopupWindow.setPicker(list);
                        checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        // The selection listener is set again on each opening; options1 indexes
                        // list, so choosing index 0 sets status to "".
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
                }
            }
        });
        date_sort_parent = findViewById(R.id.planorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.planorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.planorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //年范围在前后100年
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
                // Clearing empties the range but sends no request; the cleared dates take effect
                // with the next getData.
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
                // pageNo advances before the request; on no network or a failed reply it is
                // stepped back, so the next load-more asks for the same page again.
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
                // The error view's settings button opens the Wi-Fi settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection, so a retry only toasts until a
                // network exists.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }

            }
        });

        adapter.setOnItemClickLitener(new PlanorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the list handed to the adapter. "New" orders open the
                // executor-assignment route and "Processing" orders open the deal route with
                // from=planlist; any other status shows an error toast.
                if (null != dataList && dataList.size() > 0) {
                    PlanorderListObject object = dataList.get(position);
                    if ("New".equalsIgnoreCase(object.getStatus())) {
                        LogUtils.i("id", object.getID());
                        ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity").withString("orderId", object.getID()).navigation();
                    } else if ("Processing".equalsIgnoreCase(object.getStatus())) {
                        ARouter.getInstance().build("/planOrder/PlanOrderDealActivity").withString("orderId", object.getID()).withString("from", "planlist").navigation();
                    } else {
                        YSToast.showToast(mActivity, getString(R.string.order_status_error));
                    }
                }
            }
        });


        // Sets the frame's first state before the first reply arrives; action0 later replaces it
        // with content, empty or error.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The image's selected flag records ascending order, and each tap flips it. It starts
        // unselected, so the first tap sends "asc" and the second sends "desc".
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
        mTitleBar.mTitle.setText(getString(R.string.planorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon in the title bar opens the date-range popup.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<PlanorderListObject>();
        dataList = new ArrayList<PlanorderListObject>();
        //获取所有状态
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {

            RealmResults<DataDiscKey> querylist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            // Copying into a plain ArrayList lets entries be removed and the "all" entry inserted
            // without touching the Realm results.
            list = new ArrayList<DataDiscKey>(querylist);
            //去掉指定状态
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // One status is left out of the picker by its fixed id.
                    if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                        list.remove(i);
                    }
                }
            }
            //添加一条，全部
            DataDiscKey all = new DataDiscKey();
            // The empty id means that choosing this entry sends an empty status filter.
            all.setId("");
            all.setName("全部状态");
            list.add(0, all);
            // The status popup is created only here, so it exists only when statuses were found;
            // the first page is then requested.
            checkPopupWindow = new CheckPopupWindow(mActivity);
            //初始化数据
            getData();
        }
    }

    private void getData() {
        if (CommonUtils.getNetworkType(PlanOrderActivity.this) == 0) {
            // Without network only the spinner is stopped (a load-more's page stepped back) and a
            // toast shown; no request is sent.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(PlanOrderActivity.this, R.string.networkError_tip1);
        } else {
            // The loading dialog shown here is hidden in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // No result is returned here; the reply is posted under the tag
            // eventTagsPlanOrderGetPlanOrderList and handled by action0.
            PlanOrderBiz.getPlanOrderList(mActivity, searchParam);
        }


    }


    /**
     * Runs on the main thread. Result is compared with the string "true". On page 1, dataList is
     * cleared before the new rows are added, so a refresh replaces the list and a load-more
     * appends to it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetPlanOrderList")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);

                }
                if (responseObj.getData() != null) {
                    //通过FastJson解析
                    reqList = (ArrayList<PlanorderListObject>) JSON.parseArray(responseObj.getData(), PlanorderListObject.class);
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
                // On failure, load-more steps the page back. A failed page 1 shows the error view
                // only when no rows are shown, so earlier rows stay visible. The server's message
                // is toasted in either case.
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
     * Posted under tag refreshPlanList; drops the shown rows and requests again with the current
     * filters from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshPlanList")
    public Action1 refreshList = new Action1<String>() {

        @Override
        public void call(String responseObj) {
            //初始化数据
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; the adapter was given this same Realm instance in
        // initView.
        realm.close();
    }
}
