/*
 * Shows a paged, filterable history list of article-move registrations, with results delivered
 * asynchronously. initView wires the search box, status picker, date-order toggle, date-range
 * popup, pull-to-refresh and load-more, the retry views and item clicks. Every resume runs
 * initData, which checks the Realm dictionary, builds the status options and sends the first
 * request through getData. getData turns the shared filter fields into a SearchParam for
 * ArticleMoveBiz. The reply reaches the RxBus subscriber action0, which uses pageNo to decide
 * whether to replace or append the rows, so every new query must reset pageNo to 1 before calling
 * getData.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist;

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
import com.pelrolio.palmtop.biz.ArticleMoveBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.DistributeOrderHistoryActivity;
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

/**
 * Registered with ARouter under this path, so it can be opened by path as well as through
 * startActivity.
 */
@Route(path = "/articlemregist/ArticleMoveRegistListHistoryActivity")
public class ArticleMoveRegistListHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Created in initView; a chosen range is written to startDate and endDate and triggers a
     * page-1 reload.
     */
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Created only in initData when the dictionary key is found; it stays null otherwise, which
     * the status click checks.
     */
    private CheckPopupWindow checkPopupWindow;//选择工单状态

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;

    /**
     * reqList holds only the most recently parsed page, while dataList collects every page shown;
     * initData recreates both on each resume.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    /**
     * Opened on the first initData call and closed in onDestroy.
     */
    private Realm realm;

    /**
     * One-based page index: set back to 1 by every new query, raised by load-more, and lowered
     * again when a load-more request cannot be sent or fails, so a retry asks for the same page.
     */
    private int pageNo = 1; // 当前页
    private int pageSize = 20;

    /**
     * Sent as they are in every request; the date popup's clear callback sets them back to empty
     * strings.
     */
    private String startDate = ""; // 开始时间
    private String endDate = ""; // 结束时间

    /**
     * Id of the chosen status option: "" for all states, "1" or "0" otherwise, taken from
     * statuList.
     */
    private String status="";
    private String OrderNoOrTitle = ""; // 工单号或标题 （默认为空）
    private String sequence = ""; // 正序/倒序(asc/desc，默认为空)
    private String orderType = "";

    //控件
    private View status_sort_parent;//状态
    private TextView status_sort_textView;//状态
    private View date_sort_parent;//时间

    private TextView didSearchTv;//搜索
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ArticleMoveRegistListHistoryActivity.class);
    }

    /**
     * Built in initData with three fixed entries whose indexes match the picker's options1 value.
     */
    private List<DataDiscKey> statuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids used below, prefixed distributeorder, come from this shared layout.
        setContentView(R.layout.activity_distribute_order);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lists are recreated and a request is sent each time the
        // screen returns; the Realm instance is fetched only on the first.
        initData();
    }


    private void initView() {

        initTitleBar();
        PullableRecyclerView recyclerView=(PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout=(PullToRefreshLayout)findViewById(R.id.distributeorder_refresh);
        loadFrameLayout=(LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        adapter=new MoveHouseRegistListRecyclerViewAdapter(this);

        //使用线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        didSearchTv =(TextView) findViewById(R.id.distributeorder_did_search);
        // A search trims the typed keyword and restarts at page 1, so the subscriber clears the
        // old rows before adding new ones.
        didSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle=distributeorder_search_edt.getText().toString().trim();
                pageNo=1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        status_sort_parent =findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are set together in initData only when the dictionary key exists, so either
                // being null means the dictionary has not been synced.
                if (checkPopupWindow == null || statuList == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                checkPopupWindow.setPicker(statuList);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes statuList directly; for example, choosing index 2 shows
                        // "待确认" and sends status "0".
                        status_sort_textView.setText(statuList.get(options1).getName());
                        status=statuList.get(options1).getId();
                        pageNo=1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });



        date_sort_parent =findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        // The picker spans a 201-year window centred on the current year and wraps around at its
        // ends.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            // Clearing only resets the dates; the list shows no change until the next query sends
            // the empty dates.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }

        });

        // Pull-down always reloads page 1; load-more raises pageNo first, and getData or action0
        // undoes the increment if the request cannot be sent or fails.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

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
                // A network type of 0 is treated as no connection, as in getData.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }

        });

        // position indexes dataList, which matches the rows handed to the adapter; only records
        // with a non-empty status open the detail screen, with their ID passed as "orderId".
        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    if (!CommonTextUtils.isEmpty(object.getStatus())){
                        ARouter.getInstance().build("/articlemregist/ArticleMoveRegistDetailActivity").withString("orderId",object.getID()).navigation();
                    }


                }
            }
        });


        // This only sets the first visible state; the request itself is sent later from onResume
        // through initData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {

            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * The image view's selected state stores the current order: it starts unselected, so the first
     * tap sends "asc", the second "desc", and so on, each time reloading from page 1. The label is
     * also tinted on every tap.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47A8EF);
        }

        if (date_sort_imageView.isSelected() == true) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            this.pageNo = 1;
            this.sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            this.pageNo = 1;
            this.sequence = "asc";
        }
        loadFrameLayout.showLoadingView();
        getData();
    }

    /**
     * The calendar click reads twoDatePopupWindow when tapped, so creating that popup later in
     * initView is fine.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.marticleregist));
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
     * Resetting the lists and pageNo here means a return to the screen rebuilds the list from page
     * 1.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // The dictionary is used only as a presence check; the status options below are fixed in
        // code, not read from Realm.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            statuList=new ArrayList<>();
            DataDiscKey tmpKey00=new DataDiscKey();
            tmpKey00.setName("全部状态");
            tmpKey00.setId("");
            DataDiscKey tmpKey0=new DataDiscKey();
            tmpKey0.setName("已确认");
            tmpKey0.setId("1");
            DataDiscKey tmpKey=new DataDiscKey();
            tmpKey.setName("待确认");
            tmpKey.setId("0");

            // Order matters: index 0 is all states with id "", index 1 is confirmed with "1",
            // index 2 is pending with "0".
            statuList.add(0,tmpKey00);
            statuList.add(1,tmpKey0);
            statuList.add(2,tmpKey);

            checkPopupWindow=new CheckPopupWindow(mActivity);

            // No request is sent on resume when the dictionary key is missing, so the loading view
            // set in initView stays up.
            getData();
        }
    }


    private void getData() {

        // Without a connection no request is sent; the refresh or load-more indicator is stopped
        // here because no response will arrive to stop it, and a load-more page is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }

        // Page and size go out as strings; for example, the third load-more page sends requestPage
        // "3" and size "20".
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage("" + this.pageNo);
        param.setSequence(sequence);
        param.setSize("" + this.pageSize);
        param.setStartDate(startDate);
        param.setStaus(status);
        param.setOrderType(orderType);

        // Nothing is returned here; the response arrives on the RxBus tag that action0 subscribes
        // to.
        ArticleMoveBiz.getArticleMoveListHistoryBySearch(mActivity,param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm is assigned in onResume, which always runs before destruction in the normal
        // lifecycle.
        realm.close();
    }


    /**
     * Runs on the main thread for responses posted with this tag; success is signalled by the
     * result string "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryMovingOutInfoOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {

                // Clearing on page 1 makes a refresh or new filter replace the rows instead of
                // adding to them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                // A missing body or Items field skips parsing; on page 1 the empty view replaces the
                // rows of the previous query.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    if (pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                    return;
                }

                // Items is parsed as a JSON array of MoveHouseListObject and cast to ArrayList so
                // it can replace reqList.
                reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), MoveHouseListObject.class);
                // An empty later page adds nothing, and the adapter gets the same list again, so
                // the earlier rows stay visible.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {

                // On failure the load-more increment is undone, the active indicator is stopped,
                // and the content view keeps the rows already loaded while the server message is
                // shown.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                loadFrameLayout.showContentView();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
