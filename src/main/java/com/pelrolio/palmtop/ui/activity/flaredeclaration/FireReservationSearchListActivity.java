/*
 * Shows a paged list of reservation history records that can be filtered by status, date range and
 * an order-number-or-title keyword, and sorted by date. onCreate wires the views and listeners.
 * onResume calls initData, which builds the status choices from the Realm dictionary and requests
 * the first page. Every filter, sort, refresh and retry handler sets pageNo and then calls
 * getData, which posts the request through FireDeclarationBiz. The reply arrives later on an RxBus
 * tag in action0, and analysisData either replaces or extends the shown list depending on the same
 * shared pageNo.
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
 * 动火申报历史记录查询结果列表
 */
@Route(path = "/flaredeclaration/FireReservationSearchListActivity")
public class FireReservationSearchListActivity extends BaseSwipeBackActivity{
    /**
     * Page number of the request in flight; analysisData reads it when the reply arrives, so it
     * must still match that request: 1 replaces the list, anything higher appends to it.
     */
    private int pageNo = 1;
    /**
     * Sent as the "size" field of every request.
     */
    private int pageSize = 20;
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Read from the launching intent and only handed to the adapter; it is null when the screen is
     * opened through startActivity below.
     */
    private String judgeIntent;
    private FireReservationListAdapter adapter;
    /**
     * reqList holds the items of the latest reply, while dataList accumulates every page currently
     * shown.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;
    // 状态字典数据对象
    private List<DataDiscKey> list;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Opened in onCreate, read by initData on each resume, closed in onDestroy.
     */
    private Realm realm;
    /**
     * These filter values start empty and are sent as they stand in every request; clear() and the
     * "全部状态" option put the date and status values back to empty.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Set to "asc" or "desc" by didDateSortClick; empty until the date sort is first tapped.
     */
    private String sequence = "";

    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private EditText reservation_search_edt;

    /**
     * Starts the screen without extras, so judgeIntent ends up null.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireReservationSearchListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        realm = Realm.getDefaultInstance();
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running initData on every resume rebuilds the status choices and reloads page 1 whenever
        // the user comes back to this screen.
        initData();
    }
    private void initView(){
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.reservation_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);
        adapter = new FireReservationListAdapter(this,judgeIntent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView decoration_did_search = (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt = (EditText) findViewById(R.id.reservation_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank box does nothing, so a keyword from an earlier search stays in effect.
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())){
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });
        status_sort_parent = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = (TextView)status_sort_parent.findViewById(R.id.reservation_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow is only created by initData when the dictionary has entries, so
                // until then the user is asked to sync.
                if (checkPopupWindow == null || list == null){
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                } else {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list; choosing the final "全部状态" entry sets status
                            // to its empty id.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        date_sort_parent = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = (TextView)date_sort_parent.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = (ImageView)date_sort_parent.findViewById(R.id.reservation_did_sorttime_iv);
        // Starting unselected means the first tap sorts ascending and the next descending,
        // alternating after that.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // For current year Y the picker spans Y-100 to Y+100.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " +enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }
            @Override
            public void clear() {
                // Clearing the date range drops both bounds and reloads from page 1.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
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
                // pageNo is raised before the request; getData or analysisData lower it again if
                // the load fails, so the next load-more asks for the same page.
                pageNo ++;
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
                // A network type of 0 is treated as offline here, matching the check in getData.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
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
                // Opens the detail screen through ARouter, passing the record id and the source
                // tag "reservationQuery".
                ARouter.getInstance().build("/flaredeclaration/FlareDeclarationHistoryDetailActivity").withString("id", id).withString("from","reservationQuery").navigation();
            }
        });
        // The first page is requested from onResume, so this only chooses what shows until the
        // first reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null){
            // The label is recoloured on every tap whatever the direction.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The image's selected flag is the only record of the current direction.
        if (date_sort_imageView.isSelected()){
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        }else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar(){
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText("动火申报预约");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

    }
    /**
     * Each call discards all shown pages and resets pageNo, so the next reply replaces the whole
     * list.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        pageNo = 1;

        // If the dictionary is empty, no request is sent and the load frame stays as initView left
        // it.
        List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");

        if (temList != null && temList.size() > 0){
            for(int i = 0 ; i < temList.size() ; i ++){
                DataDiscKey dataDiscKey = temList.get(i);

                // Only these three statuses are kept, in dictionary order; the "全部状态" entry is
                // appended after them, so it is always last in the picker.
                if(dataDiscKey.getName().equals("审批中") ||
                        dataDiscKey.getName().equals("未通过") ||
                        dataDiscKey.getName().equals("已通过")){

                    list.add(dataDiscKey);
                }
            }
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setName("全部状态");
            dataDiscKey.setId("");
            list.add(dataDiscKey);
            // Created only here, which is what unlocks the status button's picker.
            checkPopupWindow = new CheckPopupWindow(mActivity);

            getData();

        } else {
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * Sends the current filters with pageNo, so callers set pageNo first. With no network it only
     * ends the pull or load-more indicator (stepping a load-more's pageNo back) and shows a toast.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The body has the form {"requestInfo":{...}}, with requestPage sent as a string and
            // size as a number.
            JSONObject params = new JSONObject();
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("StatusId", status);
            requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
            requestInfo.put("endDate", endDate);
            requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
            requestInfo.put("requestPage", "" + pageNo);
            requestInfo.put("sequence", sequence);
            requestInfo.put("size", pageSize);
            requestInfo.put("startDate", startDate);
            params.put("requestInfo", requestInfo);
            // No result comes back from this call; the reply is delivered later to action0 through
            // the RxBus tag.
            FireDeclarationBiz.getReservationHistoryList(mActivity, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Receives replies posted under this tag on the main thread and hands them to analysisData.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetReservationHistoryList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            analysisData(responseObj);
        }
    };


    /**
     * Parses a list reply against the current pageNo: on success page 1 replaces dataList and
     * later pages append to it; on failure the refresh indicators are closed and the server
     * message is toasted.
     */
    private void analysisData(ZnResponseObject responseObj){
        // Success is any result equal to "true" ignoring case; anything else takes the failure
        // branch.
        if (responseObj.getResult().equalsIgnoreCase("true")){
            if (pageNo == 1){
                refreshLayout.refreshFinish(0);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(0);
            }
            // Reset first, so a reply without data or without Items counts as zero items.
            reqList = new ArrayList<>();
            if (!CommonTextUtils.isEmpty(responseObj.getData())
                    && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                // Items is a JSON array string that fastjson turns into DecorationListObject
                // entries.
                reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),DecorationListObject.class);
            }
            // Example: page 1 with 0 items shows the empty view, while page 3 with 0 items keeps
            // the content view and adds nothing.
            if (reqList.size() == 0 && pageNo == 1){
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                // The whole accumulated list is handed to the adapter each time, not just the new
                // page.
                adapter.setData(dataList);

            }
        } else {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                // Stepping back keeps pageNo on the last page that loaded, so a retried load-more
                // asks for the failed page again.
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
                // A failed refresh keeps rows that are already shown and only shows the error view
                // when there is nothing to display.
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            YSToast.showToast(mActivity, responseObj.getMessage());
        }

    }
}
