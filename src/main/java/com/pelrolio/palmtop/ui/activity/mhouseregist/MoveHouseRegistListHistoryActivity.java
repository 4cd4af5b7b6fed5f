/*
 * Shows a paged, filterable history list of move-house registrations and opens a record's detail
 * screen when it is tapped. onCreate builds the views and listeners, and every onResume resets
 * paging and sends a first-page request. Search text, status, date range, sort order and pull
 * gestures all change shared fields (the filters and pageNo) and then call getData. Results come
 * back asynchronously to the action0 subscriber, which replaces or appends to dataList based on
 * pageNo at the time the response is handled. On a failed page, pageNo is stepped back so the same
 * page is requested again.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MoveHouseListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * ARouter looks up this screen by the route path.
 */
@Route(path = "/mhouseregist/MoveHouseRegistListHistoryActivity")
public class MoveHouseRegistListHistoryActivity extends BaseSwipeBackActivity{

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MoveHouseRegistListHistoryActivity.class);
    }

    /**
     * Rows per request; getData sends it as a string.
     */
    private final static int pageSize = 20;
    /**
     * One-based page index. Each filter change, refresh and resume resets it to 1; load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNo = 1;

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    /**
     * reqList holds only the last parsed page; dataList collects every page shown so far and is
     * the list the adapter and item clicks index into.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view id that initView looks up must exist in this layout.
        setContentView(R.layout.activity_distribute_order);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the detail screen reloads the list from page 1
        // with the current filters.
        initData();
    }

    private TextView distributeorder_did_search;
    private View status_sort_parent;
    private View date_sort_parent;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a blank box sends an empty search string.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });
        status_sort_parent = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置选项
                if (checkPopupWindow!=null && statuList!=null){
                    // The picker is only set up once initData has built statuList from a synced
                    // dictionary; otherwise the toast below is shown instead.
                    checkPopupWindow.setPicker(statuList);
                    //弹出选择器
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes statuList. Index 0 is the "all" entry, whose id is
                            // empty, so choosing it sends an empty status filter.
                            status_sort_textView.setText(statuList.get(options1).getName());
                            status = statuList.get(options1).getId();
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();
                        }
                    });
                }else
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
            }
        });
        date_sort_parent = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Starting unselected means the first tap on the date sort takes the ascending branch.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //年月日选择
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years from 100 before to 100 after the current year can be picked, and the wheels wrap
        // around.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the date bounds and sends no request; the next fetch of
                // any kind goes out without dates.
                startDate = "";
                endDate = "";
            }

        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                // A pull-to-refresh shows no loading view because the pull indicator already shows
                // progress, and getData or action0 stops that indicator.
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; getData or action0 lowers it again if the
                // page cannot be loaded.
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
                // Opens the system Wi-Fi settings screen through its intent action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 means no connection here, the same check getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0)
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the list last given to the adapter; the record's ID
                // is passed to the detail screen as "orderId".
                if (dataList!=null && dataList.size()>0){
                    MoveHouseListObject data = dataList.get(position);
                    LogUtils.i("id",data.getID());
                    ARouter.getInstance()
                            .build("/mhouseregist/MoveHouseRegistDetailActivity")
                            .withString("orderId",data.getID())
                            .navigation();
                }
            }
        });
        // Initial state until the first response: the error view if offline, otherwise the loading
        // view.
        if (CommonUtils.getNetworkType(mActivity) ==0){
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }
    }

    //排序
    private String sequence = "";//asc 正序  desc 倒序
    private String status = "";//状态
    private String OrderNoOrTitle = "";//模糊查询
    private String startDate = "";//开始日期
    private String endDate = "";//结束日期

    /**
     * Highlights the date label, flips the sort order, resets to page 1 and refetches. The
     * selected flag on the icon holds the current order: selected means ascending, so taps
     * alternate asc, desc, asc.
     */
    private void didDateSortClick(){
        if (date_sort_textView!=null){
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
        loadFrameLayout.showLoadingView();
        getData();
    }

    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * The calendar icon's click uses twoDatePopupWindow, which initView only creates after this
     * method returns; that works because a click can only happen once initView has finished.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.mhourseregist));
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
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
            }
        });
    }

    /**
     * Kept open across resumes and closed in onDestroy.
     */
    private Realm realm;
    private ArrayList<DataDiscKey> statuList;
    private CheckPopupWindow checkPopupWindow;

    private void initData() {

        // Fresh lists on each resume, so the next first-page response rebuilds the list from
        // nothing.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        // reuse the open instance so repeated onResume calls don't leak Realm references
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // Only the presence of the synced status dictionary is checked; its contents are not read,
        // and the three status options below are fixed.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","DistributeOrderStatus").findFirst();
        // Without the dictionary no request is sent, so the screen stays in the state initView
        // left it in.
        if (checkResult ==null){
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }else {
            statuList = new ArrayList<>();
            DataDiscKey dataDiscKey0 = new DataDiscKey();
            dataDiscKey0.setName("全部状态");
            dataDiscKey0.setId("");
            DataDiscKey dataDiscKey1 = new DataDiscKey();
            dataDiscKey1.setName("已确认");
            dataDiscKey1.setId("1");
            DataDiscKey dataDiscKey2 = new DataDiscKey();
            dataDiscKey2.setName("待确认");
            dataDiscKey2.setId("0");

            // Order matters: the picker returns an index, and position 0 must be the "all" option
            // with an empty id.
            statuList.add(0,dataDiscKey0);
            statuList.add(1,dataDiscKey1);
            statuList.add(2,dataDiscKey2);

            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }
    private void getData() {
        // Without a network, the refresh or load-more indicator is stopped here (and a load-more's
        // page stepped back) because no response will arrive to stop it.
        if (CommonUtils.getNetworkType(this)==0){
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this,R.string.networkError_tip1);
        }else {

            // Every current filter is sent on each call, so search, status, dates and sort carry
            // over through paging and refresh.
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo+"");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize+"");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Nothing is returned here; the list changes only when action0 receives its event.
            MoveHouseRegistBiz.getMoveHouseHistroyOrdersBySearch(mActivity,searchParam);
        }

    }

    /************************事件订阅**************************/

    /**
     * 历史搬家登记
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryMoveHouseOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The server reports success as the string "true" in the result field.
            if (responseObj.getResult().equals("true")) {
                // Page 1 replaces the list and stops the refresh indicator; any later page is
                // appended and stops the load-more indicator.
                if (pageNo == 1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else
                    refreshLayout.loadmoreFinish(0);

                // The response must have non-empty data holding a non-empty "Items" string;
                // otherwise the content view is shown and the list is left unchanged.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),MoveHouseListObject.class);
                    // An empty first page shows the empty view. An empty later page, say page 3,
                    // shows the content view and adds nothing, and pageNo stays at 3.
                    if (reqList.size()==0 && pageNo==1){
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else
                    loadFrameLayout.showContentView();
            } else {
                // On failure, a load-more steps pageNo back, so a failed page 3 returns it to 2
                // and the next load-more asks for 3 again. A failed first page shows the error
                // view only when no rows are on screen.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance that initData kept open across resumes.
        realm.close();
    }

}
