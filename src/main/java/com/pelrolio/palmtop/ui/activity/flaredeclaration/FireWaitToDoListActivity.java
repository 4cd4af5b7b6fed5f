/*
 * Shows a paged, filterable to-do list of declaration orders and routes a tapped item to a detail
 * screen that depends on its status. onCreate opens Realm and reads judgeIntent, initView wires
 * the widgets, and initData builds the status filter from Realm and sends the first request.
 * Search, status filter, date range, date sort, refresh, load-more and retry each set the shared
 * query fields and pageNo, then call getData. getData sends every current field in one request
 * through FireDeclarationBiz. Replies arrive through the RxBus subscribers into analysisData,
 * which replaces or appends to dataList depending on pageNo.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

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
import com.alibaba.fastjson.JSONObject;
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
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FireReservationListAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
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
 * 明火报装 待办列表
 */

@Route(path = "/flaredeclaration/FireWaitToDoListActivity")
public class FireWaitToDoListActivity extends BaseSwipeBackActivity {

    /**
     * Opened in onCreate before initData reads the status list from it, and closed in onDestroy.
     */
    private Realm realm;

    private FireReservationListAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private View status_sort_parent, date_sort_parent;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView, date_sort_textView;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Read from the launching intent and handed to the adapter; getStringExtra gives null when the
     * extra is absent, as with startActivity below.
     */
    private String judgeIntent;
    /**
     * Page index starting at 1. Every filter, search or refresh change resets it to 1 and
     * load-more increments it. A failed or offline load-more decrements it again, so the next
     * attempt asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * An empty string is sent as is and stands for "no filter"; the date popup's clear callback
     * restores it.
     */
    private String startDate = "", endDate = "";                //查询的开始,结束时间字段
    private String status = "";                                 //查询的状态
    private String OrderNoOrTitle = "";                         //单号查询字段
    /**
     * Stays empty until the date sort header is first clicked.
     */
    private String sequence = "";                                //排序 desc 倒序 asc 正序。
    private CheckPopupWindow checkPopupWindow;

    /**
     * Holds only the latest page and is rebuilt on every successful reply.
     */
    private ArrayList<DecorationListObject> reqList;            //接口返回的数据
    /**
     * Accumulates all pages shown so far and is cleared only when a page-1 reply succeeds.
     */
    private ArrayList<DecorationListObject> dataList;           //列表展示的数据
    /**
     * Status options for the picker: the Realm entries kept by initData plus a final entry with an
     * empty id.
     */
    private List<DataDiscKey> list;

    /**
     * Replies on either subscribed tag are handled the same way by analysisData, on the main
     * thread, so the views can be touched directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            analysisData(responseObj);
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetToDoList")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            analysisData(responseObj);
        }
    };

    @SuppressWarnings("WeakerAccess")
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context
                , FireWaitToDoListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        // Must come before initData, which queries this Realm instance.
        realm = Realm.getDefaultInstance();
        // Read before initView because the adapter is constructed with it.
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        initView();
        initData();
    }

    private EditText reservation_search_edt;

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.reservation_refresh);
        loadFrameLayout = findViewById(R.id.reservation_loadFrameLayout);

        adapter = new FireReservationListAdapter(this, judgeIntent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView decoration_did_search = findViewById(R.id.reservation_did_search);
        reservation_search_edt = findViewById(R.id.reservation_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field triggers no request. Clearing the field does not reset
                // OrderNoOrTitle, so the last non-blank term stays in later requests.
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //筛选
        status_sort_parent = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = status_sort_parent.findViewById(R.id.reservation_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow is created only when initData found a status list in Realm;
                // otherwise the header click does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on every opening. options1 indexes list, so
                    // picking the last entry sends an empty StatusId, which removes the status
                    // filter.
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
        });

        //日期排序
        date_sort_parent = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_iv);
        // Starts unselected, so the first click takes the ascending branch of didDateSortClick.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //选择日期
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The selectable years span from the current year minus 100 to the current year plus 100.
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

        //刷新和加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; getData and analysisData step it back if the
                // page cannot be loaded.
                pageNo++;
                getData();
            }
        });

        //"网络错误" "没有数据"的点击事件
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen from the error view.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String id, String statusName) {
                // Only these three status names navigate, each passing the item id as "id"; any
                // other status ignores the tap.
                if (statusName.equals("审批中")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationAcceptingActivity").withString("id", id).navigation();
                } else if (statusName.equals("未通过")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDeniedActivity").withString("id", id).navigation();
                } else if (statusName.equals("待完成")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationWaitCompleteActivity").withString("id", id).navigation();
                }

            }
        });

        // Sets the first visible state before initData's request is sent; analysisData later
        // switches it to content, empty or error.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles on the arrow's selected flag: unselected switches to ascending and selected,
     * selected switches to descending and unselected. The first click sends "asc", the second
     * "desc". Every click also highlights the label and restarts at page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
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

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.fire_todo));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon in the title bar opens the date-range popup built in initView.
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
        // Keeps only the three statuses that the item click handler routes, then appends the "all"
        // entry with an empty id. If Realm returns null, no picker is made and no request is sent;
        // a toast is shown instead.
        List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (temList != null) {
            for (int i = 0; i < temList.size(); i++) {
                DataDiscKey dataDiscKey = temList.get(i);
                if (dataDiscKey.getName().equals("审批中") || dataDiscKey.getName().equals("未通过") || dataDiscKey.getName().equals("待完成")) {
                    list.add(dataDiscKey);
                }
            }
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setName("全部状态");
            dataDiscKey.setId("");
            list.add(dataDiscKey);

            checkPopupWindow = new CheckPopupWindow(mActivity);

            getData();
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * Every request carries the full current filter state (status, user, dates, search term, page,
     * order, size), so changing one field keeps the others applied.
     */
    private void getData() {
        // When offline, the spinner is stopped (a load-more's page stepped back) and no request
        // is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            JSONObject params = new JSONObject();
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("StatusId", status);
            requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
            requestInfo.put("endDate", endDate);
            requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
            // The page number is sent as a string, while size is sent as an int.
            requestInfo.put("requestPage", pageNo + "");
            requestInfo.put("sequence", sequence);//排序 desc 倒序 asc 正序。
            requestInfo.put("size", pageSize);
            requestInfo.put("startDate", startDate);

            params.put("requestInfo", requestInfo);
            FireDeclarationBiz.getToDoList(mActivity, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * On success, page 1 replaces the list and later pages append. For example, a 20-item first
     * page followed by a 5-item second page leaves 25 rows. An empty first page shows the empty
     * view; an empty later page leaves the rows unchanged. On failure, load-more steps pageNo
     * back, and a failed page 1 shows the error view only when nothing is displayed.
     */
    private void analysisData(ZnResponseObject responseObj) {
        if (responseObj.getResult().equalsIgnoreCase("true")) {
            if (pageNo == 1) {
                refreshLayout.refreshFinish(0);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(0);
            }
            //数据处理
            reqList = new ArrayList<>();
            // Items is parsed only when both the data string and its Items field are non-empty;
            // otherwise reqList stays as the empty list created above.
            if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                reqList = (ArrayList) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
            }
            //无数据操作
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                // The adapter always receives the whole accumulated list, not just the new page.
                adapter.setData(dataList);
            }
        } else {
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

}
