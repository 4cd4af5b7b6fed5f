/*
 * Shows a paged, filterable to-do list of declarations, fetched from the server, and opens a
 * detail screen for a tapped item according to its status. onCreate opens a Realm and reads
 * judgeIntent. initView wires the list, search box, status picker, date-range picker, date-order
 * toggle and pull-to-refresh, then initData builds the status choices from Realm and sends the
 * first request. Every filter change or refresh resets pageNo to 1 and calls getData, which posts
 * the current filter fields. Responses arrive through action0 or action2, and analysisData uses
 * the shared pageNo to decide whether to replace or append the shown items.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FireReservationListAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class FireWaitToDoListActivity extends BaseSwipeBackActivity {
    private FireReservationListAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private EditText reservation_search_edt;
    /**
     * 1-based page number shared by getData and analysisData; a load-more increments it before the
     * request, and each failure path steps it back.
     */
    private int pageNo = 1;
    /**
     * Filter and order state sent with every request; each field is sent as an empty string until
     * the user sets it.
     */
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";
    private Realm realm;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Holds only the items parsed from the latest response page.
     */
    private ArrayList<DecorationListObject> reqList;
    /**
     * Accumulated items handed to the adapter; it is cleared only when a successful first-page
     * response arrives.
     */
    private ArrayList<DecorationListObject> dataList;
    /**
     * Status choices for the picker: the three matching statuses from Realm, followed by an
     * all-statuses entry whose id is empty.
     */
    private List<DataDiscKey> list;
    private String judgeIntent;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireWaitToDoListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        realm = Realm.getDefaultInstance();
        // Read before initView because the adapter is constructed with this value.
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.reservation_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);
        adapter = new FireReservationListAdapter(this, judgeIntent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView reservation_did_search = (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt = (EditText) findViewById(R.id.reservation_search_edt);
        reservation_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is ignored, so an earlier keyword stays in OrderNoOrTitle until a
                // new non-empty one is searched.
                String searchContent = reservation_search_edt.getText().toString().trim();
                if (!CommonTextUtils.isEmpty(searchContent)) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });
        View view = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = (TextView) view.findViewById(R.id.reservation_did_status_sort_tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both list and checkPopupWindow are set only when initData found statuses in
                // Realm; otherwise a tap here does nothing.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list, so picking the last entry sets status to ""
                            // and drops the status filter.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });
        View date_sort = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = (TextView) date_sort.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.reservation_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int nowyear = calendar.get(Calendar.YEAR);
        // The picker's years run from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(nowyear - 100, nowyear + 100);
        twoDatePopupWindow.setCyclic(true);
        // A picked range is stored as the two strings the picker returns, and clear empties both;
        // either way the list reloads from page 1.
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String starts, String ends) {
                LogUtils.i("date", starts + " " + ends);
                startDate = starts;
                endDate = ends;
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
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            // getData and analysisData decrement pageNo again if this request cannot be made or
            // fails, so the next pull retries the same page.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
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
                // A network type of 0 is treated as no connection, the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        // Only these three status labels open a detail screen, each passing orderId as "id"; any
        // other label does nothing. The status parameter hides the status filter field inside this
        // method.
        adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String orderId, String status) {
                if (status.equals("审批中")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationAcceptingActivity").withString("id", orderId).navigation();
                } else if (status.equals("未通过")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDeniedActivity").withString("id", orderId).navigation();
                } else if (status.equals("待完成")) {
                    ARouter.getInstance().build("/flaredeclaration/FlareDeclarationWaitCompleteActivity").withString("id", orderId).navigation();
                }
            }
        });

        // Sets only the initial view state; the first request itself is sent from initData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the order. The icon's selected flag means ascending, and sequence starts as "", so
     * the first tap sends "asc", the second "desc", the third "asc" again, each from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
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
        TitleBarHolder mTitleBarHolder = new TitleBarHolder(mActivity);
        mTitleBarHolder.mTitle.setText(getString(R.string.fire_todo));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // twoDatePopupWindow is created later in initView, but it exists by the time this listener
        // can be clicked.
        mTitleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * Builds the status choices and sends the first request. If Realm returns no status list, only
     * a toast is shown and no request is sent, so the loading view set in initView stays up.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (allStatuses != null) {
            for (int i = 0; i < allStatuses.size(); i++) {
                DataDiscKey statu = allStatuses.get(i);
                // Only statuses with these three names are offered, matching the labels the item
                // click handler routes.
                if (statu.getName().equals("审批中") || statu.getName().equals("未通过") || statu.getName().equals("待完成")) {
                    list.add(statu);
                }
            }
            // The all-statuses entry is appended last with an empty id, which sends no status
            // filter.
            DataDiscKey statu = new DataDiscKey();
            statu.setName("全部状态");
            statu.setId("");
            list.add(statu);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            // The first request goes out only after the picker data and popup are ready.
            getData();
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a network this only stops the matching spinner. Callers have already changed
        // pageNo by then, so a load-more's page is stepped back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新完成
            }
            YSToast.showToast(FireWaitToDoListActivity.this, R.string.networkError_tip1);
            return;
        }
        // Every filter field is nested under "requestInfo". requestPage is sent as a string, while
        // size is a fixed number, 20 items per page.
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("StatusId", status);
        jsonObject.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
        jsonObject.put("endDate", endDate);
        jsonObject.put("orderNoOrTitle", OrderNoOrTitle);
        jsonObject.put("requestPage", pageNo + "");
        jsonObject.put("sequence", sequence);
        jsonObject.put("size", 20);
        jsonObject.put("startDate", startDate);
        jsonObject1.put("requestInfo", jsonObject);
        // Nothing is returned here; the result is delivered to the subscriber fields below.
        FireDeclarationBiz.getToDoList(mActivity, jsonObject1);
    }


    /**
     * Both subscribers feed the same analysisData, so responses under either tag update the one
     * list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject data) {
            analysisData(data);
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetToDoList")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject data) {
            analysisData(data);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
    }

    /**
     * Reads pageNo when the response arrives to choose between replacing the list (page 1) and
     * appending to it (later pages).
     */
    private void analysisData(ZnResponseObject data) {
        if (data.getResult().equalsIgnoreCase("true")) {
            // A first-page success stops the refresh spinner and empties the accumulated list so
            // that the new results replace it.
            if (pageNo == 1) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }

            // a page without items must not re-add the previous page
            reqList = new ArrayList<>();
            // A missing or empty data string, or a missing "Items" field, leaves reqList empty.
            if (!CommonTextUtils.isEmpty(data.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(data.getData()).getString("Items"))) {
                reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(data.getData()).getString("Items"), DecorationListObject.class);
            }
            // An empty first page shows the empty view. An empty later page, say page 3, keeps the
            // content view and appends nothing.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);
            }
        } else {
            // On failure, a load-more steps pageNo back. A failed first page shows the error view
            // only when nothing is displayed yet, otherwise the old items stay visible.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            YSToast.showToast(mActivity, data.getMessage());
        }
    }
}
