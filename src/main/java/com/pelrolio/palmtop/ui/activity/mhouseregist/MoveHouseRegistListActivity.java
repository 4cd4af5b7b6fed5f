/*
 * A paged, filterable list of move-house orders. Every onResume resets the lists and the page,
 * checks the Realm dictionary for the order-status entry, builds the status options and requests
 * page one. The search box, the status popup, the date-order toggle, the date-range popup,
 * pull-to-refresh, load-more and the retry views all change the shared filter fields or pageNo,
 * then call getData. getData packs those fields into a SearchParam. The reply arrives in
 * getOrdersSubscriber, which reads the current pageNo to decide whether to replace or append rows
 * and which indicator to finish.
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
import java.util.List;

import rx.functions.Action1;

@Route(path = "/mhouseregist/MoveHouseRegistListActivity")
public class MoveHouseRegistListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    /**
     * Holds only the most recently parsed page; dataList accumulates the rows across pages and is
     * the list given to the adapter.
     */
    private ArrayList<MoveHouseListObject> reqList;

    /**
     * One-based. Load-more increments it before requesting, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Each filter string is sent as it stands, and an empty string leaves that filter unset.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Set from the chosen status option's id; the "all" option carries an empty id.
     */
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Empty until the date-sort control is first tapped, after which it alternates between "asc"
     * and "desc".
     */
    private String sequence = "";
    private Realm realm;
    private List<DataDiscKey> statuList;
    private CheckPopupWindow checkPopupWindow;

    private TextView status_sort_textView;

    private View status_sort_parent;

    private ImageView date_sort_imageView;

    private TextView date_sort_textView;

    private View date_sort_parent;

    private TwoDatePopupWindow twoDatePopupWindow;

    private TextView movehouselist_did_search;

    private MoveHouseRegistListRecyclerViewAdapter adapter;

    private ArrayList<MoveHouseListObject> dataList;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,MoveHouseRegistListActivity.class);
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

    private void initView(){
        initTitleBar();

        PullableRecyclerView recyclerView= (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout=(PullToRefreshLayout)findViewById(R.id.move_house_list_refresh);
        loadFrameLayout=(LoadFrameLayout)findViewById(R.id.move_house_list_loadFrameLayout);
        adapter=new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager
                .VERTICAL,false));
        recyclerView.setAdapter(adapter);

        final EditText movehouselist_search_edt= (EditText) findViewById(R.id.move_house_list_search_edt);
        movehouselist_did_search= (TextView) findViewById(R.id.move_house_list_did_search);
        movehouselist_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to page one so the reply clears the old rows instead of appending to
                // them.
                OrderNoOrTitle=movehouselist_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });


        status_sort_parent= findViewById(R.id.move_house_list_did_status_sort);
        status_sort_textView = (TextView)status_sort_parent.findViewById(R.id.move_house_list_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its options exist only after initData found the dictionary entry;
                // until then a tap does nothing.
                if(checkPopupWindow != null&&statuList!=null){
                    checkPopupWindow.setPicker(statuList);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(statuList.get(options1).getName());
                            // options1 indexes statuList, so index 0 sends "" (all statuses) and
                            // index 1 sends "0".
                            status=statuList.get(options1).getId();
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();
                        }
                    });
                }
            }
        });

        date_sort_parent= findViewById(R.id.move_house_list_did_sorttime);
        date_sort_textView = (TextView)date_sort_parent.findViewById(R.id.move_house_list_did_sorttime_tv);
        date_sort_imageView = (ImageView)date_sort_parent.findViewById(R.id.move_house_list_did_sorttime_iv);
        // The selected state records the current order: the first tap finds it unselected and
        // switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from a century before to a century after the current year; for example,
        // year Y gives the range Y-100 to Y+100.
        twoDatePopupWindow.setRange((year - 100), (year + 100));
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate,String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startDate=startdate;
                endDate=enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            // Clearing only empties the dates and sends no request; the next request goes out
            // without a date range.
            @Override
            public void clear() {
                startDate="";
                endDate="";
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
                // Incremented before the request; getData or the reply subscriber decrements it
                // again if the page fails.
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
                // Opens the system Wi-Fi settings screen through its action string.
                Intent intent = new Intent( "android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, which is the same test getData uses.
                if (CommonUtils.getNetworkType(mActivity)==0){
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                    return;
                }else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }

            }
        });

        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes dataList, the same list instance handed to the adapter. The
                // confirm screen opens only for rows with a non-empty status, and it receives the
                // id as "orderId".
                if(dataList != null&&dataList.size()>0){
                    MoveHouseListObject object = dataList.get(position);
                    LogUtils.i("id",object.getID());
                    if (!CommonTextUtils.isEmpty(object.getStatus())){
                        ARouter.getInstance().build("/mhouseregist/MoveHouseRegistConfirmActivity")
                                .withString("orderId",object.getID())
                                .navigation();
                    }


                }
            }
        });


        // Sets the initial state before onResume's first load; offline starts on the error view
        // with its retry actions.
        if (CommonUtils.getNetworkType(mActivity)==0){
            loadFrameLayout.showErrorView() ;
        }else {
            loadFrameLayout.showLoadingView();
        }
    }



    /**
     * Highlights the date-sort label, flips the order and refetches from page one. The first tap
     * requests "asc", the second "desc", and so on alternately.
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

        loadFrameLayout.showLoadingView();
        getData();

    }




    private void initTitleBar() {
        TitleBarHolder mTitleBar=new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.mhourseregist_appointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popup field is assigned later in initView, but the click only runs after setup, so
        // the field is set by then.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });



    }

    private void initData() {
        // Only the lists and the page are reset here; the search text, status, dates and order
        // survive a resume.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;


        // onResume runs repeatedly; reuse the open instance instead of leaking a new one each time
        if (realm==null||realm.isClosed()){
            realm=Realm.getDefaultInstance();
        }
        // This query only checks that the dictionary row exists; the two status options below are
        // built by hand, not read from it. Without the row, no request is sent, and the loading
        // view shown by initView stays visible.
        DataDiscKey checkResult=realm.where(DataDiscKey.class).equalTo("Code","DistributeOrderStatus").findFirst();
        if (checkResult==null){
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }else{
            statuList=new ArrayList<>();
            DataDiscKey allStatusKey=new DataDiscKey();
            allStatusKey.setName("全部状态");
            allStatusKey.setId("");

            DataDiscKey pendingStatusKey=new DataDiscKey();
            pendingStatusKey.setName("待确认");
            pendingStatusKey.setId("0");

            statuList.add(allStatusKey);
            statuList.add(pendingStatusKey);
            checkPopupWindow=new CheckPopupWindow(mActivity);
            loadFrameLayout.showLoadingView();
            getData();
        }
    }



    private void getData() {
        // When offline, the pull-to-refresh or load-more indicator is still finished, so it does
        // not spin forever, and a load-more's page is stepped back.
        if (CommonUtils.getNetworkType(this)==0){
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this,R.string.networkError_tip1);
            return;
        }else {
            // Page and size are sent as strings; for example, the second load-more sends "3" and
            // "20".
            SearchParam searchParam=new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo+"");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize+"");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            MoveHouseRegistBiz.getMoveHouseOrdersBySearch(mActivity,searchParam);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in initData.
        realm.close();
    }

    /**
     * Receives the reply to getMoveHouseOrdersBySearch. Success on page one finishes the refresh
     * and clears the rows, while a later page finishes load-more instead.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetWaitTodoMoveHouseInfoOrder")
    public Action1 getOrdersSubscriber=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")){

                if (pageNo==1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else {
                    refreshLayout.loadmoreFinish(0);
                }

                // With no data or no Items field, the content view is shown and the adapter is not
                // updated.
                if (CommonTextUtils.isEmpty(responseObj.getData())||CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                    loadFrameLayout.showContentView();
                    return;
                }else {
                    reqList=(ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),MoveHouseListObject.class);
                    // An empty later page appends nothing and keeps the content view. pageNo stays
                    // advanced, so for example an empty page 3 makes the next load-more ask for
                    // page 4.
                    if (reqList.size()==0&&pageNo==1){
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }
            }else {
                // A failed load-more steps back, for example from 3 to 2, so the next load-more
                // asks for page 3 again. A failed page one shows the error view only when no rows
                // are displayed; otherwise the old rows stay.
                if (pageNo>1){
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
}
