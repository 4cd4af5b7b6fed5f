/*
 * Shows the paged list of handled failed orders (已办事宜), with search, status, date-range and
 * date-order filters. Each filter control stores its value in a field, resets pageNo to 1 and
 * calls getData. getData builds a SearchParam from all current fields and requests one page of 20.
 * Pull-to-refresh and load-more change pageNo the same way. historyListSubscriber receives each
 * reply; it replaces dataList on page 1 or appends to it on later pages, and switches
 * LoadFrameLayout between content, empty and error views. Tapping an item opens the detail screen
 * through ARouter with the order's ID.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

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
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailorderListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.FailorderRecyclerViewAdapter;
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
 * <p>
 * 文件名称:FailedOrderHistoryActivity.java
 * <p>
 * 文件描述:已办事宜页
 *
 */

public class FailedOrderHistoryActivity extends BaseSwipeBackActivity {

    /**
     * One-based page number; load-more increments it, and a failed or offline load-more steps it
     * back, so it ends at the last page that actually loaded.
     */
    private int pageNo = 1;
    private Realm realm;
    /**
     * Holds only the most recently fetched page.
     */
    private ArrayList<FailorderListObject> reqList; //添加前的数据list
    /**
     * All pages shown so far, in display order; item clicks index into it by adapter position.
     */
    private ArrayList<FailorderListObject> dataList; //添加完之后的数据list


    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Empty means no date filter; the date popup's clear() resets both dates to empty.
     */
    private String startDate = "";
    private String endDate = "";

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * Id of the chosen OrderState dictionary entry, sent as statusId; empty until a status is
     * picked.
     */
    private String status = "";
    private TextView status_sort_textView;

    /**
     * Trimmed search text, sent as the order-number-or-title filter.
     */
    private String OrderNoOrTitle = "";
    /**
     * Empty until the date sort is first tapped, then "asc" or "desc".
     */
    private String sequence = "";


    /**
     * Children of the "OrderState" dictionary entry, sorted by Code; stays null when the
     * dictionary is missing, which disables the status filter.
     */
    private List<DataDiscKey> list;

    private FailorderRecyclerViewAdapter adapter;

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * Created only in initData once the dictionary entry is found, so it is null exactly when list
     * is.
     */
    private CheckPopupWindow checkPopupWindow;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, FailedOrderHistoryActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_order);
        // Realm is opened before initView because the adapter is constructed with it.
        realm  = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.failorder_refresh);
        loadFrameLayout = (LoadFrameLayout)findViewById(R.id.failorder_loadFrameLayout);

        adapter = new FailorderRecyclerViewAdapter(this, realm);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

         final EditText planorder_search_edt = (EditText) findViewById(R.id.failorder_search_edt);
         TextView planorder_did_search = (TextView) findViewById(R.id.failorder_did_search);   //搜索
        planorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always restarts from page 1 so its results replace the current
                // list.
                OrderNoOrTitle = planorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        View did_status_sort = findViewById(R.id.failorder_did_status_sort);  //    状态排序
        status_sort_textView = (TextView)did_status_sort.findViewById(R.id.failorder_did_status_sort_tv);
       did_status_sort.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(final View v) {

               // Both are null when initData returned early for a missing dictionary; tapping then
               // only asks the user to sync.
               if (checkPopupWindow != null && list != null)
               {
                   checkPopupWindow.setPicker(list);
                   checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                   checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                       @Override
                       public void onOptionsSelect(int options1, int options2, int options3) {
                           // options1 is an index into list: its name is displayed and its id
                           // becomes the status filter.
                           status_sort_textView.setText(list.get(options1).getName());
                           status = list.get(options1).getId();
                           pageNo = 1;
                           getData();

                       }
                   });
               }else {
                   YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls) );
               }

           }
       });

        View did_date_sort = findViewById(R.id.failorder_did_sorttime);  //    时间    排序
       date_sort_textView = (TextView)did_date_sort.findViewById(R.id.failorder_did_sorttime_tv);
       date_sort_imageView =  (ImageView)did_date_sort.findViewById(R.id.failorder_did_sorttime_iv);
       date_sort_imageView.setSelected(false);
        did_date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Gives a range of 100 years either side of the current year; year Y allows Y-100 through
        // Y+100.
        twoDatePopupWindow.setRange(year-100, year+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                startDate = date1;
                endDate = date2;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates and sends no request; the removed filter takes
                // effect on the next getData.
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
                // On failure the subscriber or getData steps pageNo back, so the next load-more
                // asks for the same page again.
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
                // A network type of 0 is treated as offline, the same test getData uses.
                int   status = CommonUtils.getNetworkType(mActivity);
                if (status == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new FailorderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards the lookup when nothing has loaded; positions are assumed to match
                // dataList, which is what the adapter was given.
                if (dataList != null && dataList.size() > 0){

                    FailorderListObject object = dataList.get(position);
                   ARouter.getInstance().build("/failedOrder/FailedOrderHistoryDetailActivity").withString("orderId", object.getID()).navigation();
                }
            }
        });

        // Sets the initial view; the first reply from initData's getData replaces it with content,
        // empty or error.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }



    }

    /**
     * The image's selected state records the current order: an unselected image switches to
     * ascending, a selected one to descending. For example, the first tap sends "asc", the second
     * "desc", and the third "asc" again. Each tap restarts from page 1.
     */
    private void didDateSortClick() {  //时间排序触发
        if (date_sort_textView != null){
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
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.failedorder_title));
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



    /**
     * Without the OrderState dictionary it warns and returns before creating the status popup or
     * requesting data, so the list stays empty until a refresh or search.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        DataDiscKey discKeyObject = realm.where(DataDiscKey.class).equalTo("Code","OrderState").findFirst();

        if (discKeyObject == null){
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        return;
        }

        // Sorting by Code fixes the order of the status options, so popup indexes map back to the
        // right entries.
        list = realm.where(DataDiscKey.class).equalTo("ParentId",discKeyObject.getId()).findAll().sort("Code");

        checkPopupWindow = new CheckPopupWindow(mActivity);

        getData();
    }


    /**
     * On page 1, dataList is cleared before adding, so a refresh replaces the list; later pages
     * append.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailOrderHistoryList")
    public Action1 historyListSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {

              if (pageNo == 1){
                  refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                  dataList.clear();
              }else {
                  refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);}

                // A null data field shows the content view but leaves the list unchanged.
                if (znResponseObject.getData() != null) {
                    reqList = (ArrayList<FailorderListObject>) JSON.parseArray(znResponseObject.getData(), FailorderListObject.class);

                    // The empty view appears only when page 1 is empty; an empty later page keeps
                    // the rows already shown.
                    if (reqList.size() == 0 && pageNo == 1) {  //空白页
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
                // A failed load-more steps pageNo back so the page can be retried. A failed page 1
                // shows the error view only when nothing is displayed yet, keeping older rows
                // visible otherwise.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }

        }
    };

    private void getData(){
        // With no network the request is skipped and only the matching indicator is finished. A
        // load-more steps pageNo back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        // Page number and page size are sent as strings; the size is fixed at 20 per page.
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        param.setSize(20+"");
        param.setStartDate(startDate);
        param.setStatusId(status);
        FailOrderBiz.getFailOrderHistoryList(mActivity, param);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the instance the adapter was also given, so the adapter must not read from
        // Realm after this point.
        realm.close();
    }
}
