/*
 * Lists visitor-release orders page by page, with search, date-range and date-order filters. Each
 * onResume restarts from page 1: it checks the Realm dictionary for the order-status entry and
 * only then calls getData. getData builds a SearchParam from the filter fields and asks
 * VisitorLetBiz for one page. The reply arrives at the bus subscriber, which replaces the list on
 * page 1, appends on later pages, and settles the refresh layout and the load-frame state. Every
 * filter control resets pageNo to 1 before fetching, while pull-to-load-more advances it. Tapping
 * an item opens VisitorLetDetailActivity with the order ID.
 */
package com.pelrolio.palmtop.ui.activity.visitorlet;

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
import com.pelrolio.palmtop.biz.VisitorLetBiz;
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
import java.util.List;

import rx.functions.Action1;

@Route(path = "/visitorlet/VisitorLetListActivity")
public class VisitorLetListActivity extends BaseSwipeBackActivity {

    /**
     * One-based page requested next. The response handler reads it to decide between replacing and
     * appending, so it must hold the page of the request in flight.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size in every request.
     */
    private int pageSize = 20;
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    /**
     * Filter values survive onResume, since initData resets only the lists and the page, so
     * returning to the screen reloads with the last search.
     */
    private String OrderNoOrTitle = "";
    /**
     * Empty until the date-sort control is first used; afterwards it is "asc" or "desc".
     */
    private String sequence = "";

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    /**
     * Holds only the latest parsed page; dataList accumulates every page shown in the adapter.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    private TextView movehouselist_did_search;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    private View status_sort_parent;
    private TextView status_sort_textView;

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;

    private List<DataDiscKey> list;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_move_house_regist_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.move_house_list_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.move_house_list_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        //查询框
        final EditText movehouselist_search_edt = (EditText) findViewById(R.id.move_house_list_search_edt);
        movehouselist_did_search = (TextView) findViewById(R.id.move_house_list_did_search);

        movehouselist_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the trimmed text, so an empty box clears the keyword filter.
                OrderNoOrTitle = movehouselist_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        date_sort_parent = findViewById(R.id.move_house_list_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.move_house_list_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.move_house_list_did_sorttime_iv);
        // Unselected means the next click sorts ascending; didDateSortClick flips this state.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //时间控件
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Spans one hundred years on either side of the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
            	LogUtils.i("date",startdate+" "+enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates; the list is not refetched until another action
                // calls getData.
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
                // Advances before the request. A failed or offline load-more steps it back so the
                // same page is asked for next time; for example, a failed page-3 load leaves
                // pageNo at 2.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Retries without checking the network, unlike errorReloadClick below.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                //跳转到网络设置界面
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Type 0 is treated as no connection, as in getData.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while dataList is empty, for example just after initData has
                // recreated it.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }

                MoveHouseListObject object = dataList.get(position);
                LogUtils.i("id",object.getID());
                // Items with an empty status open nothing. Others open the detail screen through
                // the router with WorkOrderId, which sends it down its direct-lookup path.
                if(!CommonTextUtils.isEmpty(object.getStatus())){
                    ARouter.getInstance().build("/visitorlet/VisitorLetDetailActivity")
                            .withString("WorkOrderId", object.getID())
                            .navigation();
                }

            }
        });

        // Sets the first visible state before any reply arrives: the error view when offline,
        // otherwise the loading view.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            //无网络连接
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Highlights the sort label with a fixed colour on every click.
            date_sort_textView.setTextColor(0xff47a8ef);
        }

        // Toggles the order. The first click, while unselected, asks for "asc" and selects the
        // arrow; the next asks for "desc" and unselects it. Each click restarts at page 1.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
            getData();
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
            getData();
        }
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.visitor_let_list));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The calendar icon in the title bar opens the date-range picker from the bottom
                // of the screen.
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // Fresh lists on every resume; dataList is refilled by the page-1 reply.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        // onResume runs repeatedly; open the Realm only once, it is closed in onDestroy
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // Needs the synced status dictionary. Without its DistributeOrderStatus entry, the screen
        // shows a toast and makes no request, leaving the loading or error view set in initView.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            // Loads that entry's children ordered by Code, and creates the status picker, before
            // the first fetch.
            list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    /**
     * Without a network it only ends the matching spinner (stepping a load-more's page back) and
     * shows a toast. No request is made.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            //没有网
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {

            SearchParam searchParam = new SearchParam();
            // Every value is sent as a string: the page and size are converted from ints, and the
            // user ID comes from stored preferences.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo+"");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize+"");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            VisitorLetBiz.getVisitorLetOrdersBySearch(mActivity, searchParam);
        }
    }

    /**
     * Runs on the main thread for replies tagged with the list event; pageNo here is the page that
     * was requested.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            if (responseObj.getResult().equals("true")) {
                // Page 1 ends the pull-to-refresh and drops the old rows from dataList before the
                // new ones are parsed. Later pages end the load-more spinner instead.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // A missing payload or an empty Items field counts as success with nothing to add:
                // the content view shows and the adapter is not updated.
                if (CommonTextUtils.isEmpty(responseObj.getData())) {
                    loadFrameLayout.showContentView();
                    return;
                } else {
                    if (CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items")))
                    {
                        loadFrameLayout.showContentView();
                        return;
                    }
                }


                // Items is a JSON array inside the data object, parsed into MoveHouseListObject
                // rows.
                reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(
                        JSON.parseObject(responseObj.getData()).getString("Items"),
                        MoveHouseListObject.class);
                // An empty first page shows the empty view; an empty later page appends nothing.
                if(reqList.size() == 0 && pageNo ==1){
                    loadFrameLayout.showEmptyView();
                }else{
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On failure, a load-more gives back its page number, so pulling again retries the
                // same page. A failed refresh shows the error view only if no rows remain.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened once in initData.
        realm.close();
    }
}
