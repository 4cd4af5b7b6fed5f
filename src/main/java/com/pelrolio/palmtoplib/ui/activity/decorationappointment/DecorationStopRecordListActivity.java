/*
 * Shows a paged list of decoration appointment stop records and lets the user filter them by
 * search text, status and date range, and sort them by date. The filters are kept in fields, and
 * getData copies them into a SearchParam that DecorationBiz sends. The reply does not come back
 * from that call: it arrives on the main thread through the RxBus subscriber field action0, which
 * fills dataList and updates the refresh layout and the load frame. Filter changes, refresh and
 * retries set pageNo to 1 before calling getData, while load-more increments it and a failed or
 * offline load-more rolls it back. The Realm instance opened in onCreate supplies the status
 * options and is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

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

/**
 * @Title 装修预约暂停记录
 */
public class DecorationStopRecordListActivity extends BaseSwipeBackActivity {

    /**
     * Date-range picker opened from the title bar's right icon; picking a range or clearing it
     * sets startDate and endDate and reloads page 1.
     */
    private TwoDatePopupWindow twoDatePopupWindow;

    //下拉刷新布局
    private PullToRefreshLayout refreshLayout;
    //加载状态
    private LoadFrameLayout loadFrameLayout;

    /**
     * The adapter is handed the whole accumulated dataList after each successful page, not just
     * the new rows.
     */
    private DecorationListAdapter adapter;

    //请求第一页
    private int pageNo = 1;
    //请求时间范围
    private String startDate = "";
    /**
     * When no range is chosen, both dates go into SearchParam as empty strings, and the picker's
     * clear() sets them back to empty.
     */
    private String endDate = "";
    //请求单号或标题
    private String OrderNoOrTitle = "";

    //搜索框
    private EditText decoration_search_edt;
    //排序
    private String sequence = "";
    //日期textview
    private TextView date_sort_textView;
    //日期icon
    private ImageView date_sort_imageView;

    //状态排序pop
    private PopupWindow pw_status;
    //筛选状态
    private String status = "";
    /**
     * status holds the id of the chosen DataDiscKey and stays empty until the user picks one.
     */
    private TextView status_sort_textView;

    /**
     * Opened in onCreate and closed in onDestroy; only initData reads from it.
     */
    private Realm realm;
    /**
     * Status options kept from Realm, which also back the picker, so the picker's options1 index
     * points straight into this list.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Rows from every page loaded so far; a successful page-1 reply clears it, and item clicks
     * look it up by adapter position.
     */
    private ArrayList<DecorationListObject> dataList;
    /**
     * Holds only the most recent page's parsed rows and is replaced on every successful reply.
     */
    private ArrayList<DecorationListObject> reqList;

    public static void startActivity(Context activity) {
        ActivityUtils.startActivity(activity, DecorationStopRecordListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_stoplist);
        // Realm is opened before initData runs, because initData queries it for the status
        // options.
        realm = Realm.getDefaultInstance();
        // initView must run first: it creates refreshLayout, loadFrameLayout and the adapter,
        // which the getData call at the end of initData depends on.
        initView();
        initData();
    }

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

        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only query does nothing, so the previous OrderNoOrTitle
                // stays in effect.
                if (!CommonTextUtils.isEmpty(decoration_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });
        View status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when there are status options; if Realm returned none,
                // clicking here does nothing.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The listener is set again each time the picker opens; options1 is the index
                    // of the chosen entry in list.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });


        //时间排序
        View date_sort = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort.findViewById(R.id.decoration_did_sorttime_iv);
        // Unselected means ascending has not been chosen yet, so the first click picks "asc", the
        // second picks "desc", and so on.
        date_sort_imageView.setSelected(false);
        date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        //时间选择
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间选择器
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // With current year Y the picker offers years Y-100 to Y+100, and setCyclic lets the
        // wheels wrap around.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String did_starttime, String did_endtime) {
                LogUtils.i("date", did_starttime + " " + did_endtime);
                startDate = did_starttime;
                endDate = did_endtime;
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

        //设置下拉刷新和加载监听
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新数据
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载数据
                pageNo++;
                getData();
            }

        });

        //加载框的点击事件
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                //空数据的点击事件
                loadFrameLayout.showLoadingView();
                //重新加载
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                //网络错误的设置点击事件
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                //网络错误的重新加载点击事件
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    //重新加载
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //adapter
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps onto dataList, the same list last passed to the adapter.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject decorationListObject = dataList.get(position);
                    LogUtils.i("id", decorationListObject.getID());
                    // Opens the stop-detail route and passes the record's ID under the "orderId"
                    // key.
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentStopDetailActivity")
                            .withString("orderId", decorationListObject.getID()).navigation();
                }
            }
        });

        // Initial state before the first request: the error view if offline, otherwise the loading
        // view until action0 replaces it.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //日期排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Colors the date label to show that the date sort is active.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Each click flips the sort order and restarts at page 1, so rows sorted the old way are
        // replaced, not mixed with new ones.
        if (date_sort_imageView.isSelected() == true) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            //获取数据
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
        titleBarHolder.mTitle.setText("装修暂停列表");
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
                // Shows the date-range picker created in initView, which has already run by the
                // time this can be clicked.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // Status options are read from Realm under the "DecorationApprovalStatus" key; if none are
        // found, a toast asks the user to sync and list stays empty.
        List<DataDiscKey> decorationApprovalStatusList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");

        if (decorationApprovalStatusList != null && decorationApprovalStatusList.size() > 0) {
            for (int i = 0; i < decorationApprovalStatusList.size(); i++) {
                // Only entries whose id matches one of these three literal ids, ignoring case,
                // become filter options; all other statuses are left out.
                if (decorationApprovalStatusList.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || decorationApprovalStatusList.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || decorationApprovalStatusList.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")
                        ) {
                    list.add(decorationApprovalStatusList.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First request: page 1 with every filter empty.
        getData();
    }


    private void getData() {
        // When offline, no request is sent and the refresh or load-more spinner is stopped so it
        // does not hang; a load-more page is rolled back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            // The user id is read from stored preferences on every request.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page and page size are sent as strings, so pageNo 3 becomes "3" and each page asks
            // for 20 rows.
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(20 + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            // The spinner shown here is hidden in action0; the list arrives later as a bus event,
            // not as a return value.
            LoadingUtils.showLoading(mActivity);
            DecorationBiz.getDecorationStopList(mActivity, searchParam);
        }
    }

    //请求数据接口
    @Subscriber(tag = "eventTagsGetDecorationStopList", mode = ThreadMode.MAIN)
    public Action1 action0 = (Action1<ZnResponseObject>) znResponseObject -> {
        LoadingUtils.hidengLoading();
        // Success is decided by comparing the result string to "true", ignoring case.
        if (znResponseObject.getResult().equalsIgnoreCase("true")) {
            // A page-1 reply replaces the old rows, and any later page is appended.
            if (pageNo == 1) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }

            // reqList is reset first, so a reply with no Data or no Items counts as an empty page.
            reqList = new ArrayList<>();
            if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                JSONObject jsonObject = JSON.parseObject(znResponseObject.getData());
                if (!CommonTextUtils.isEmpty(jsonObject.getString("Items"))) {
                    // The "Items" JSON array inside Data is parsed into DecorationListObject rows.
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(jsonObject.getString("Items"), DecorationListObject.class);
                }
            }

            // An empty first page shows the empty view; an empty later page only appends nothing
            // and keeps the current rows on screen.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);
            }
        } else {
            // On failure, a load-more rolls its page number back so the next attempt asks for the
            // same page again.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The error view replaces the list only when nothing has been loaded; otherwise
                // the existing rows stay visible.
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            // The server's message is shown as the error text.
            YSToast.showToast(mActivity, znResponseObject.getMessage());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
