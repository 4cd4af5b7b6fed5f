/*
 * Shows a paged, filterable list of article-move orders, and a tap on a row opens that order's
 * confirm screen. Each filter, sort, search, refresh and load-more handler updates the shared
 * query fields and pageNo, then calls getData. getData sends a search request for 20 rows per page
 * through ArticleMoveBiz. The response arrives in action0, which replaces dataList on page 1 or
 * appends to it on later pages, and switches the load frame between content and empty views.
 * initData runs on each resume: it checks the Realm dictionary for the order-status key, rebuilds
 * the status popup and then fetches page 1.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ArticleMoveBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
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

public class ArticleMoveRegistListActivity extends BaseSwipeBackActivity{
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private TextView date_sort_textView;

    private List<DataDiscKey> statuList;

    private CheckPopupWindow checkPopupWindow;
    private TextView status_sort_textView;

    private TwoDatePopupWindow twoDatePopupWindow;
    private ImageView date_sort_imageView;

    /**
     * The page number starts at 1 and is sent as RequestPage. Load-more raises it before fetching,
     * and getData and action0 lower it again when that page cannot be loaded.
     */
    private int pageNo = 1;

    /**
     * These filters start empty and keep their values until the user changes them. initData does
     * not reset them, so a resume refetches with the same filters.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle ="";
    /**
     * Sort order sent with the request: empty until the date sort is first tapped, then "asc" or
     * "desc".
     */
    private String sequence = "";

    /**
     * reqList holds only the rows of the latest response; dataList is the accumulated list that
     * the adapter shows and that tap positions index into.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    private MoveHouseRegistListRecyclerViewAdapter adapter;

    /**
     * Opened in initData and closed in onDestroy.
     */
    private Realm realm;



    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ArticleMoveRegistListActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate means that returning from another screen, such as
        // the confirm screen opened by a tap, reloads page 1.
        initData();
    }

    private void initView(){

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        final EditText distributeorder_search_edt = (EditText)findViewById(R.id.distributeorder_search_edt);
        TextView distributeorder_did_search = (TextView)findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text becomes the order-number-or-title filter, and the list restarts
                // at page 1, so the earlier rows are replaced rather than appended to.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View status_sort_view = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_view.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set only by initData, after the dictionary key is found, so
                // until then the tap shows a toast instead of the picker.
                if (checkPopupWindow == null || statuList == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                checkPopupWindow.setPicker(statuList);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the first index is used. Option 0 has id "" and option 1 has id
                        // "0", so choosing option 1 sends status "0".
                        status_sort_textView.setText(statuList.get(options1).getName());
                        status = statuList.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        View date_sort_view = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_view.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_view.findViewById(R.id.distributeorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        // Built once here and shown from the calendar icon in the title bar.
        twoDatePopupWindow =  new TwoDatePopupWindow(mActivity);
        //默认显示范围
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // With the current year Y, the picker covers Y-100 to Y+100.
        twoDatePopupWindow.setRange(nowYear-100,nowYear+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date", startTime + " "+endTime);
                startDate = startTime;
                endDate = endTime;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing resets the range without fetching, so the list keeps its rows until the
                // next fetch, which is then sent without dates.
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
                // pageNo is raised before the request; if the page cannot be loaded, getData or
                // action0 lowers it again.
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
                // With no connection, only a toast is shown; otherwise page 1 is fetched again.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));

                } else {
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tap position indexes dataList, which is the list the adapter was given. Rows
                // with an empty status open nothing.
                if(dataList!=null && dataList.size()>0){
                    MoveHouseListObject moveHouseListObject = dataList.get(position);
                    LogUtils.i("id", moveHouseListObject.getID());
                    if (!CommonTextUtils.isEmpty(moveHouseListObject.getStatus())) {
                        // The row's ID is passed under the key orderId to the route path, which
                        // ARouter resolves to the target screen.
                        ARouter.getInstance().build("/articlemregist/ArticleMoveRegistConfirmActivity")
                                .withString("orderId", moveHouseListObject.getID()).navigation();
                    }
                }
            }
        });


        // At startup without a connection, the error view replaces the list; getData on its own
        // only shows a toast.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();

        }

    }

    /**
     * Toggles the date order, using the image view's selected flag as the state. The flag starts
     * false, so the first tap sends "asc" and sets it, and the second tap sends "desc" and clears
     * it. Either way, the list restarts at page 1.
     */
    private void didDateSortClick(){
        if (date_sort_textView != null){
            // Highlights the date-sort label once it has been used.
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
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.move_article_list));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initTitleBar runs before twoDatePopupWindow is assigned in initView, but this handler
        // only reads it on a click, by which time it is set.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * Runs on every resume. It replaces reqList and dataList, restarts pageNo at 1, rebuilds the
     * status choices and the popup, and then fetches.
     */
    private void initData(){

        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;

        // initData runs on every resume; reuse the instance closed in onDestroy
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        // The query result is used only as a presence check; the status choices below are built in
        // code.
        DataDiscKey orderStatusDataDiscKey = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();


        if(orderStatusDataDiscKey == null){
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }


        // A new list and a new CheckPopupWindow are created on every resume. The click handler
        // passes the list to the popup each time it is shown.
        statuList = new ArrayList<>();
        DataDiscKey cancel = new DataDiscKey();
        cancel.setName("全部状态");
        cancel.setId("");
        DataDiscKey submit = new DataDiscKey();
        submit.setName("待确认");
        submit.setId("0");
        statuList.add(cancel);
        statuList.add(submit);




        // Created only after the dictionary check passes, which is what enables the status-sort
        // tap.
        checkPopupWindow = new CheckPopupWindow(mActivity);

        getData();


    }

    /**
     * Annotated to receive responses with this tag on the main thread, where it hides the loading
     * dialog and updates the views.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoMovingOutInfoOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Any Result other than the string "true" is handled as a failure.
            if(znResponseObject.getResult().equals("true")) {
                // Page 1 replaces the list, so the old rows are cleared before anything is
                // appended; later pages append to the existing rows.
                if(pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                }else{
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if(!CommonTextUtils.isEmpty(znResponseObject.getData())){
                    // When the data or its "Items" field is empty, nothing is parsed; on page 1 the
                    // empty view replaces the rows of the previous query.
                    if(!CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))){
                        reqList =  (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), MoveHouseListObject.class);
                        // An empty array shows the empty view only on page 1. An empty later page
                        // goes to the else branch, which appends nothing and sets the adapter data
                        // again.
                        if(reqList.size() == 0 && pageNo == 1){
                            loadFrameLayout.showEmptyView();
                        }else{
                            loadFrameLayout.showContentView();
                            dataList.addAll(reqList);

                            adapter.setData(dataList);

                        }
                    }else if(pageNo == 1){
                        loadFrameLayout.showEmptyView();
                    }else{
                        loadFrameLayout.showContentView();
                    }

                }else if(pageNo == 1){
                    loadFrameLayout.showEmptyView();
                }else{
                    loadFrameLayout.showContentView();
                }
            }else {
                // On failure, a load-more page is undone. For example, going from page 2 to 3 and
                // failing sets pageNo back to 2, so the next load-more asks for page 3 again. A
                // failure on page 1 keeps whatever rows are already shown.
                if(pageNo >1){
                    pageNo -- ;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }else{
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    /**
     * Every filter, sort and paging action goes through here, using the current field values. With
     * no network, it only ends the refresh or load-more (undoing a load-more page), shows a toast
     * and returns, so no request is sent.
     */
    private void getData() {
        if(CommonUtils.getNetworkType(this) == 0) {
            if(pageNo >1){
                pageNo -- ;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }else{
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        SearchParam searchParam = new SearchParam();

        // The user id is read from stored preferences. Every value is sent as a string, with a
        // fixed page size of 20.
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStaus(status);

        // The loading dialog is hidden in action0 when the response arrives.
        LoadingUtils.showLoading(mActivity);

        ArticleMoveBiz.getArticleMoveListBySearch(mActivity, searchParam);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in initData.
        realm.close();
    }
}
