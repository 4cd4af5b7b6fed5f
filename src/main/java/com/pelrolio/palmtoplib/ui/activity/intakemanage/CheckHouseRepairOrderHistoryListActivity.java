/*
 * Shows a paged, filterable history list of house-inspection repair orders and opens a detail
 * screen for a tapped order. initView wires up the search box, status picker, date-sort toggle,
 * date-range popup, pull-to-refresh and the load-state frame. initData runs on every resume, reads
 * the status options from the local Realm dictionary and requests page 1. Every filter change,
 * refresh and retry goes through getData, which packs the shared filter fields and pageNo into a
 * SearchParam and sends it. Replies are handled in action0, which reads the same pageNo to decide
 * whether to replace the rows or append to them.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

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
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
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
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class CheckHouseRepairOrderHistoryListActivity extends BaseSwipeBackActivity{

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Empty until the date-sort header is first tapped, so the first requests carry no sort order;
     * after that it alternates between "asc" and "desc".
     */
    private String sequence="";//1.排序按时间 asc desc
    /**
     * 1-based page to request. Every filter change and refresh resets it to 1, load-more
     * increments it, and a failed load-more steps it back. action0 reads it to tell a first page
     * from a later one.
     */
    private int pageNo = 1;
    /**
     * Opened in initData and closed in onDestroy; the status list built from it feeds the status
     * picker.
     */
    private Realm realm;
    /**
     * Dictionary status entries sorted by Code, with a made-up "all statuses" entry with an empty
     * id at index 0, so a picker index maps straight into this list.
     */
    private List<DataDiscKey> mStatuList;//状态
    private CheckPopupWindow checkPopupWindow;//单选弹出框
    private TwoDatePopupWindow twoDatePopupWindow;//预约时间查询
    /**
     * Holds only the most recently parsed page; dataList collects every page shown, and the
     * adapter and item clicks index into it.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;
    /**
     * The request filters below use an empty string to mean the filter is unset.
     */
    private String startDate="";
    private String endDate="";
    private String StatusId="";
    private String OrderNoOrTitle="";

    /**
     * Opens this screen with no extras, so every filter starts empty.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,CheckHouseRepairOrderHistoryListActivity.class);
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
        // initData runs on every resume, so returning to this screen rebuilds the lists and
        // requests page 1 again with the current filters.
        initData();
    }

    //initView
    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout)findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Declared final so the search click listener can read the typed keyword.
        final EditText distributeorder_search_edt = (EditText)findViewById(R.id.distributeorder_search_edt);
        TextView did_search = (TextView)findViewById(R.id.distributeorder_did_search);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the keyword filter, so searching with an empty box
                // clears it.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                // A new search restarts at page 1 so action0 replaces the old rows instead of
                // appending to them.
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        View did_status_sort = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView)did_status_sort.findViewById(R.id.distributeorder_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow is built by initData only once the status dictionary is found.
                if (checkPopupWindow == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                // The list is handed over on every open, so a list rebuilt by a later resume is
                // the one shown.
                checkPopupWindow.setPicker(mStatuList);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Index 0 is the prepended "all statuses" entry, whose empty id clears the
                        // status filter.
                        status_sort_textView.setText(mStatuList.get(options1).getName());
                        StatusId = mStatuList.get(options1).getId();
                        pageNo = 1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });

        View did_date_sort = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView)did_date_sort.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView)did_date_sort.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Starting unselected makes the first tap on the date header take the ascending branch of
        // didDateSortClick.
        date_sort_imageView.setSelected(false);
        did_date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int starYear = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y the wheels cover Y-100 to Y+100.
        twoDatePopupWindow.setRange(starYear - 100, starYear + 100);//设置年份范围
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                LogUtils.i("date",start+" "+end);
                startDate=start;
                endDate=end;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear(){
                // Clearing only empties the range fields and sends no request; the next request of
                // any kind goes out without dates.
                startDate="";
                endDate="";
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
                // Load-more asks for the next page; getData or action0 steps pageNo back if that
                // page cannot be served.
                pageNo++;
                getData();
            }
        });

        //重新刷新和去设置网络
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
                // Reload checks connectivity first, so with no network the error view stays and
                // only a toast appears.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {//没有网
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
                // position indexes dataList, the same list passed to the adapter in action0.
                // Orders with an empty status are not opened.
                if (dataList!=null&&dataList.size()>0){
                    final MoveHouseListObject moveHouseListObject=dataList.get(position);
                    LogUtils.i("id",moveHouseListObject.getID());
                    if (!CommonTextUtils.isEmpty(moveHouseListObject.getStatus()))
                    {
                        // The detail screen is reached by route path and gets the order's ID as
                        // "orderId".
                        ARouter.getInstance().build("/intakemanage/CheckHouseRepairDetailActivity")
                                .withString("orderId", moveHouseListObject.getID())
                                .navigation();
                    }
                } 
            }
        });

        // This only sets the first frame state; the request itself is sent by initData when
        // onResume runs.
        if (CommonUtils.getNetworkType(mActivity)==CommonUtils.NETWORK_NONE){//没有网络
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date sort, using the image's selected flag as the stored direction. For example,
     * unselected gives "asc" and marks it selected, and the next tap gives "desc" and clears it.
     * Both branches restart at page 1. The text colour is set on every tap and never reset.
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


    //触发预约时间
    private void initTitleBar() {
        // The calendar icon opens twoDatePopupWindow, which initView creates after this method
        // runs; that order works because the field is only read when the icon is clicked.
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText("验房保修历史");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Resets both lists and the page. If the dictionary has no "CheckroomMaintenanceStatus"
     * parent, it returns before creating the picker and before getData, so no request is sent and
     * the status header only shows a toast.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList=new ArrayList<>();
        pageNo = 1;
        realm = Realm.getDefaultInstance();
        //状态
        DataDiscKey parent = realm.where(DataDiscKey.class).equalTo("Code", "CheckroomMaintenanceStatus").findFirst();
        if (parent == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        // The children of the parent entry, linked by ParentId and ordered by Code, become the
        // selectable statuses.
        RealmResults<DataDiscKey> results = realm.where(DataDiscKey.class).equalTo("ParentId", parent.getId()).findAll().sort("Code");
        // Copied into an ArrayList so the extra entry can be inserted at index 0.
        mStatuList = new ArrayList<>(results);
        DataDiscKey dataDiscKey=new DataDiscKey();
        dataDiscKey.setId("");
        dataDiscKey.setName("全部状态");
        mStatuList.add(0,dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    //获取列表数据
    private void getData() {
        // With no network nothing is sent, and the matching spinner is stopped so it does not
        // hang. A load-more steps pageNo back.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {//没有网络
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // A fresh SearchParam is built on each call from the current fields. Numbers are sent as
        // strings, the page size is fixed at 20, and the order type is left empty.
        SearchParam searchParam=new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(pageNo+"");
        searchParam.setSequence(sequence);
        searchParam.setSize(20+"");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(StatusId);
        searchParam.setOrderType("");
        // The overlay is hidden again at the start of action0; the no-network path above returns
        // before it is shown.
        LoadingUtils.showLoading(mActivity);
        CheckHouseRepairBiz.getCheckHouseRepairOrderListHistory(mActivity,searchParam);
    }

    /**
     * Handles replies on the main thread. On success, page 1 finishes the refresh and clears
     * dataList, while later pages finish the load-more. The parsed Items are then appended, so a
     * second page of 20 after a first of 20 leaves 40 rows. On failure, rows already loaded stay
     * visible.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetCheckHouseRepairOrderListHistory")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if ((znResponseObject.getResult()).equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // The Data JSON is read for an "Items" array of orders; if there is no data or no
                // Items, the content view is shown without adding rows.
                if (!CommonTextUtils.isEmpty(znResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                    String items = JSON.parseObject(znResponseObject.getData()).getString("Items");
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(items, MoveHouseListObject.class);
                    // Only an empty first page shows the empty view; an empty later page keeps the
                    // rows already loaded.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The whole accumulated list is handed to the adapter each time, not just
                        // the new page.
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // A failed load-more steps pageNo back so the next pull asks for the same page
                // again: page 3 fails, pageNo returns to 2, and the next load-more requests 3. A
                // failed first page shows the error view only when no rows are loaded.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // On any failure the server's message is shown as a toast.
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance held in the field, the one opened by the most recent initData.
        realm.close();
    }
}
