/*
 * Shows a paged list of handled declaration records from the server, filtered by status, keyword
 * and date range, and sorted by date. Every filter change, pull-to-refresh or retry sets pageNo to
 * 1 and calls getData. Load-more increments pageNo first. getData packs the current filter fields
 * into a requestInfo JSON object and sends it. Results are handled only when a ZnResponseObject
 * reaches the action1 subscriber, where analysisData replaces the rows (page 1) or appends to
 * them. Status choices come from a Realm dictionary read in initData, so the Realm opened in
 * onCreate stays open until onDestroy.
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
 * 已办列表
 */
@Route(path = "/flaredeclaration/FireHistoryListActivity")
public class FireHistoryListActivity extends BaseSwipeBackActivity {
    /**
     * One-based page to request. It is stepped back by one when a load-more cannot be sent or
     * fails, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Sent unchanged as the "size" field of every request.
     */
    private int pageSize = 20;
    private View status_sort_parent, date_sort_parent;
    private EditText reservation_search_edt;
    private FireReservationListAdapter adapter;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * Accumulates every row shown so far across pages. reqList holds only the most recently parsed
     * page.
     */
    private ArrayList<DecorationListObject> dataList;
    private ArrayList<DecorationListObject> reqList;
    /**
     * Status choices for the picker: filtered dictionary entries, followed by a "全部状态" entry whose
     * id is empty.
     */
    private List<DataDiscKey> list;
    /**
     * Opened in onCreate before initData reads the dictionary from it, and closed in onDestroy.
     */
    private Realm realm;
    //筛选条件
    private String startDate = "";
    /**
     * startDate and endDate are set together by the date popup and emptied together by its clear
     * callback.
     */
    private String endDate = "";
    private String status = "";
    /**
     * Only replaced when the trimmed search box is non-empty, so pressing search with an empty box
     * keeps the previous keyword and sends nothing.
     */
    private String OrderNoOrTitle = "";
    /**
     * Empty until the first sort tap, then alternates between "asc" and "desc".
     */
    private String sequence = "";
    /**
     * Read from the "judgeIntent" extra, so it is null when the launching intent carries no such
     * extra. It is handed to the adapter.
     */
    private String judgeIntent;//接收父界面传来的判断状态值

    /**
     * 入口
     *
     * @param context
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireHistoryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        realm = Realm.getDefaultInstance();
        // Must be read before initView, because the adapter is constructed there with this value.
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.reservation_refresh);
        loadFrameLayout = findViewById(R.id.reservation_loadFrameLayout);
        adapter = new FireReservationListAdapter(this, judgeIntent );//传入当前页面标识
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //搜索按钮
        TextView decoration_did_search = findViewById(R.id.reservation_did_search);
        reservation_search_edt = findViewById(R.id.reservation_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank keyword neither changes the filter nor triggers a request.
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });
        //全部状态筛选
        status_sort_parent = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = status_sort_parent.findViewById(R.id.reservation_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPopupWindow != null && list != null) {
                    // The options and the select listener are set again on every tap, so the
                    // picker always reflects the current list.
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list. Picking the last entry, "全部状态", sets status
                            // to "" and sends an empty StatusId.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
        });
        //全部时间排序
        date_sort_parent = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_iv);
        // Starts unselected, so the first tap takes the ascending branch of didDateSortClick.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        //时间显示popWindow
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from a hundred before to a hundred after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);//年份的范围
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
        //刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The increment is undone in getData when offline, and in analysisData when the
                // server reports failure.
                pageNo++;
                getData();
            }
        });
        //加载刷新布局事件监听
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                //空页面点击事件
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }
            @Override
            public void errorSettingClick() {
                //错误页面点击事件
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
            @Override
            public void errorReloadClick() {
                //重新刷新界面
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        //单项点击进入详情
        adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String id, String statusName) {
                // Only the record id is passed to the detail screen.
                ARouter.getInstance().build("/flaredeclaration/FlareDeclarationHistoryDetailActivity")//已办
                        .withString("id", id)
                        .navigation();
            }
        });
        // Chooses the first state of the loading frame. initData runs next and calls getData,
        // which shows its own toast when offline.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image view's selected flag stores the sort direction: selected means ascending. From
     * unselected, a tap sets "asc" and selects it. The next tap sets "desc" and clears it. Each
     * tap restarts from page 1 and reloads.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The same fixed text colour is applied on every tap.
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
     * 设置头部标题
     */
    private void initTitleBar() {
        // The left area closes the screen. The right calendar icon opens the date-range popup
        // built in initView, so initView must have created it first.
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.fire_todo_history));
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
     * Runs after initView, because getData and analysisData use refreshLayout, loadFrameLayout and
     * the adapter created there.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        //1:取字典数据 根据字典中的Name字段来进行初步筛选得到列表list
        List<DataDiscKey> temList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (temList != null && temList.size() > 0) {
            for (int i = 0; i < temList.size(); i++) {
                DataDiscKey dataDiscKey = temList.get(i);
                if (dataDiscKey.getName().equals("审批中") || dataDiscKey.getName().equals("未通过") || dataDiscKey.getName().equals("待完成")||dataDiscKey.getName().equals("已通过")) {
                    list.add(dataDiscKey);
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        //手动添加一个全部状态数据
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setName("全部状态");
        dataDiscKey.setId("");
        list.add(dataDiscKey);
        // Created here rather than in initView. The status click checks that it and list exist
        // before showing the picker.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }
    private void getData() {
        //2:判断网络
        if (CommonUtils.getNetworkType(this) == 0) {
            // The pull or load-more indicator is closed even when no request is sent, so it does
            // not keep spinning while offline, and a load-more's page step is undone.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            //3:走网络，将筛选数据传入，网络请求数据
            JSONObject params = new JSONObject();
            JSONObject params0 = new JSONObject();
            params0.put("StatusId", status);
            // The user id is read from preferences on every request, not cached.
            params0.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
            params0.put("endDate", endDate);
            params0.put("orderNoOrTitle", OrderNoOrTitle);
            params0.put("requestPage", pageNo + "");
            params0.put("sequence", sequence);
            params0.put("size", pageSize);
            params0.put("startDate", startDate);
            params.put("requestInfo", params0);
            // The return value is not used. The list is updated only when the response reaches
            // action1.
            FireDeclarationBiz.getTodoListHistory(mActivity, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy(). No dictionary reads happen after initData.
        realm.close();
    }

    /**
     * Subscribed with the main-thread mode, so analysisData can update views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetTodoListHistory")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            analysisData(responseObj);
        }
    };

    private void analysisData(ZnResponseObject responseObj) {
        // The result flag is compared as text, ignoring case. Any other value takes the failure
        // branch.
        if (responseObj.getResult().equalsIgnoreCase("true")) {
            // Page 1 clears the accumulated rows before appending, so a refresh or filter change
            // replaces the list rather than extending it.
            if (pageNo == 1) {
                refreshLayout.refreshFinish(0);//下拉刷新
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(0);//上拉加载
            }

            // Reset first, so a response without Data or without Items counts as an empty page.
            reqList = new ArrayList<>();
            if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                if (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    // Data is parsed as a JSON object, and its "Items" string is parsed as an
                    // array of DecorationListObject.
                    reqList = (ArrayList) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
                }
            }
            // An empty first page shows the empty view. An empty later page shows content and
            // appends nothing, so the earlier rows stay.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();//	有数据
                dataList.addAll(reqList);
                // The adapter is given the whole accumulated list each time, not just the new
                // page.
                adapter.setData(dataList);
            }
        } else {
            // On a failed load-more, the page step is undone so the same page is requested next
            // time.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
                // A failed refresh shows the error view only when nothing is listed yet, so rows
                // already shown stay visible.
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            // The server's own message is shown for every failure.
            YSToast.showToast(mActivity, responseObj.getMessage());
        }
    }
}
