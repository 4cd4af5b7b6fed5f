/*
 * Shows a paged, pull-to-refresh list of history records that can be filtered by status, by a
 * search term and by a date range, and sorted by date. Every filter change, refresh or retry sets
 * pageNo to 1 and calls getData; load-more increments pageNo first. getData sends the current
 * filter fields and page to FireDeclarationBiz.getTodoListHistory. The reply arrives through the
 * action1 subscriber, and analysisData either replaces or extends dataList depending on pageNo,
 * then pushes it to the adapter and closes the refresh indicator. Status choices are read from
 * Realm in initData, and the Realm instance is open from onCreate to onDestroy.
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

public class FireHistoryListActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;
    /**
     * Rows accumulated across all loaded pages; it is cleared only when a successful reply for
     * page 1 arrives.
     */
    private ArrayList<DecorationListObject> dataList;
    private PullToRefreshLayout refreshLayout;

    private FireReservationListAdapter adapter;
    private Realm realm;
    /**
     * Status options for the picker: the matching Realm entries followed by one "all" entry whose
     * id is empty.
     */
    private List<DataDiscKey> list;  //db取出的list

    private EditText reservation_search_edt;
    /**
     * Read from the "judgeIntent" extra and only handed on to the adapter.
     */
    private String judgeIntent;

    /**
     * One-based page sent as requestPage; analysisData also uses it to decide between replacing
     * and appending rows.
     */
    private int pageNo = 1;
    /**
     * The filter fields use an empty string for "not set", and all of them are sent with every
     * request.
     */
    private String startDate="";
    private String endDate="";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireHistoryListActivity.class);
    }
    /**
     * Rows from the latest successful reply only; rebuilt on each one before being appended to
     * dataList.
     */
    private ArrayList<DecorationListObject> reqList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        // Opened here and closed in onDestroy; initData reads the status list through it.
        realm = Realm.getDefaultInstance();
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        // initView must run first, because getData and the reply handler use refreshLayout,
        // adapter and loadFrameLayout, which are created there.
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.reservation_refresh);

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);
        adapter = new FireReservationListAdapter(FireHistoryListActivity.this, judgeIntent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView reservation_did_search = (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt = (EditText) findViewById(R.id.reservation_search_edt);
        reservation_did_search.setOnClickListener(new View.OnClickListener() {  //搜索
            @Override
            public void onClick(View v) {
                // An empty box is ignored, so the previous search term stays in OrderNoOrTitle.
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }

            }
        });

        //状态排序
        View reservation_did_status_sort = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = (TextView) reservation_did_status_sort.findViewById(R.id.reservation_did_status_sort_tv);
        reservation_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Choosing an entry sets status to that entry's id; choosing the trailing "all"
                // entry sets it to an empty string, which sends no status filter.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });

        //时间排序
        View reservation_did_sorttime = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = (TextView) reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = (ImageView) reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_iv);
        // Unselected means the next tap switches to ascending order.
        date_sort_imageView.setSelected(false);
        reservation_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        //时间选择范围
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, the pickers allow years Y-100 through Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);

        //循环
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

            @Override
            public void clear() {
                // Clearing the picker removes the date filter and reloads from page 1.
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
                // The increment is undone in getData or analysisData if this page cannot be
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
                // Settings button on the error view opens the system Wi-Fi settings.
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                //网络不可用
                int currentNetType = CommonUtils.getNetworkType(mActivity);
                // While offline the retry only shows a toast and the error view stays.
                if (currentNetType == 0) {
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
            public void onItemClick(String id, String title) {
                // Opens the detail screen with the record id; the title argument is not passed on.
                ARouter.getInstance().build("/flaredeclaration/FlareDeclarationHistoryDetailActivity")
                        .withString("id", id)
                        .navigation();
            }
        });

        //网络不可用
        int currentNetType = CommonUtils.getNetworkType(mActivity);
        // Sets the first visible state; the reply to the request from initData replaces it.
        if (currentNetType == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }


    //时间选择
    private TwoDatePopupWindow twoDatePopupWindow;

    //状态列表
    private CheckPopupWindow checkPopupWindow;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;

    //时间排序按钮点击
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Highlights the sort label in a fixed ARGB colour once date sorting is used.
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        // sequence starts empty, so rows come in the server's default order until the first tap;
        // the first tap gives "asc", the second "desc", the third "asc" again.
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
        titleBarHolder.mTitle.setText(getString(R.string.fire_todo_history));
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
                // twoDatePopupWindow is created later in initView, but it exists by the time the
                // user can tap the icon.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();
        //获取下拉列表
        List<DataDiscKey> orderStatusList = CcpgRealmUtil.getOrderStatusList(realm,"DecorationApprovalStatus");

        // With no stored statuses a toast asks the user to sync, yet list still receives the "all"
        // entry below.
        if (orderStatusList!= null && orderStatusList.size() > 0) {
            for (int i = 0; i < orderStatusList.size(); i++) {
                DataDiscKey typeModel = orderStatusList.get(i);
                // The double negation keeps an entry only when its name equals one of the four
                // fixed status names.
                if (!(!typeModel.getName().equals("审批中") && !typeModel.getName().equals("未通过") && !typeModel.getName().equals("待完成") && !typeModel.getName().equals("已通过"))) {
                    list.add(typeModel);
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

            // Added last so it appears after the statuses; its empty id makes the request send an
            // empty StatusId.
            DataDiscKey allItem = new DataDiscKey();
            allItem.setName("全部状态");
            allItem.setId("");
            list.add(allItem);
        // Created after initView registered the status click handler, which reads this field at
        // click time.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }
    private void getData() {

        //网络不可用
        int currentNetType = CommonUtils.getNetworkType(FireHistoryListActivity.this);
        // Type 0 is treated as no connection. The pull or load-more indicator is closed so it
        // does not spin forever, a load-more's page step is undone, and no request is sent.
        if (currentNetType == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        // Request shape is {"requestInfo":{...}}; requestPage is sent as a string while size is a
        // number.
        JSONObject jsonObject = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("StatusId", status);
        requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("endDate", endDate);
        requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
        requestInfo.put("requestPage", pageNo+"");
        requestInfo.put("sequence", sequence);
        // Twenty rows per page.
        requestInfo.put("size", 20);
        requestInfo.put("startDate", startDate);
        jsonObject.put("requestInfo", requestInfo);
        FireDeclarationBiz.getTodoListHistory(mActivity, jsonObject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Delivered on the main thread, so analysisData can update views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetTodoListHistory")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject serverData) {
            analysisData(serverData);
        }
    };

    private void analysisData(final ZnResponseObject serverData) {

        // The result flag is compared with "true" ignoring case; any other value takes the failure
        // path.
        if (serverData.getResult().equalsIgnoreCase("true")) {

            // A successful first page replaces the shown rows; later pages are appended.
            if (pageNo == 1) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();

            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }

            reqList = new ArrayList<>();
            // Items is read from the JSON text in data; when data or Items is empty, reqList stays
            // empty.
            if (!CommonTextUtils.isEmpty(serverData.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(serverData.getData()).getString("Items"))) {
                reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(serverData.getData()).getString("Items"), DecorationListObject.class);
            }

            // An empty first page shows the empty view; an empty later page keeps the current
            // content and adds nothing.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);
            }
        } else {
            // A failed load-more undoes its page step, so pageNo 3 falling back to 2 means the
            // next load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The error view appears only when no rows are shown; otherwise the earlier rows
                // stay visible under the toast.
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            YSToast.showToast(mActivity, serverData.getMessage());
        }
    }
}
