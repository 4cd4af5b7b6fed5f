/*
 * Shows a paged history list for the current user, filtered by search text and a date range and
 * sorted by creation time. Search, date pick, sort, pull and reload taps set the shared pageNo and
 * call getData, which sends every current filter to FacilitieBiz.searchEquipmentCheckHistoryList.
 * The reply comes back on the RxBus subscriber action0, which replaces the rows on page 1, appends
 * them on later pages and picks the LoadFrameLayout view. The list is loaded once from onCreate,
 * so returning to this screen does not reload it. Tapping a row opens a routed history record
 * screen with that row's ID.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import android.content.Intent;
import android.os.Bundle;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FacilitieOrderListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FacilitieBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.FacilitieOrderRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * Description:设备设施-首页-巡更任务历史记录
 *
 */
public class FacilitieOrderListHistoryActivity extends BaseSwipeBackActivity{

    /**
     * The subscriber reads this at reply time to decide between replacing and appending rows;
     * load-more raises it before the request, and failures lower it again.
     */
    private int pageNo=1;//当前页数

    private FacilitieOrderRecyclerViewAdapter adapter;
    /**
     * All rows loaded so far; it is handed to the adapter after each successful reply, and the
     * click listener indexes it by position.
     */
    private ArrayList<FacilitieOrderListObject> dataList;
    /**
     * Holds just the latest parsed page.
     */
    private ArrayList<FacilitieOrderListObject> reqList;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;

    /**
     * Empty strings send no date limits; the popup sets both at once, and its clear callback
     * empties both.
     */
    private String startDate = "";
    private String endDate = "";
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Updated only from the search button, trimmed of surrounding spaces.
     */
    private String OrderNoOrTitle = "";

    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    /**
     * Stays empty until the sort control is first tapped, then flips between "asc" and "desc".
     */
    private String sequence ="";//创建时间排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitie_order2);
        // initView must run first because getData's offline branch uses refreshLayout, which
        // initView assigns.
        initView();
        initData();

    }

    private void initView() {

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.facilitieorder_recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.facilitieorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.facilitieorder_loadFrameLayout);

        adapter = new FacilitieOrderRecyclerViewAdapter(this);
        //recycleView一些设置
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        //搜索按钮点击
        final EditText planorder_search_edt = (EditText) findViewById(R.id.facilitieorder_search_edt);
        TextView didSearch = (TextView) findViewById(R.id.facilitieorder_did_search);
        didSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新edit内容
                OrderNoOrTitle =  planorder_search_edt.getText().toString().trim();
                // A new search starts again at page 1, so the reply replaces the earlier rows.
                pageNo =  1;
                getData();
            }
        });

        View date_sort_view = findViewById(R.id.facilitieorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_view.findViewById(R.id.facilitieorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_view.findViewById(R.id.facilitieorder_did_sorttime_iv);
        // Starts unselected, so the first sort tap chooses ascending.
        date_sort_imageView.setSelected(false);
        date_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // The year wheels range from a hundred years before to a hundred years after the current
        // year.
        twoDatePopupWindow.setRange(nowYear - 100, nowYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                LogUtils.i("date", start + " " + end);
                startDate = start;
                endDate = end;
                pageNo =  1;
                getData();
            }

            @Override
            public void clear() {
                // Only the filter fields are reset; the list stays as it is until the next load.
                startDate = "";
                endDate = "";
            }
        });
        //刷新加载监听处理
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before sending; getData's offline branch or the subscriber's failure
                // branch moves it back.
                pageNo++;
                getData();
            }
        });
        //监听页面状态切换（缺省、错误、空的点击事件）
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }
            @Override
            public void errorSettingClick() {
                // Launches the system Wi-Fi settings by action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }
            @Override
            public void errorReloadClick() {
                int networkType = CommonUtils.getNetworkType(mActivity);
                // Type 0 counts as offline, so only a toast is shown and the error view stays.
                if (networkType == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //设置监听
        adapter.setOnItemClickLitener(new FacilitieOrderRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while no rows are loaded.
                if(dataList!=null && dataList.size()>0){
                    FacilitieOrderListObject item = dataList.get(position);

                    // Opens the history record screen by route path, passing the row's ID as
                    // "orderId".
                    ARouter.getInstance().build("/facilitie/FacilitieLoopDotRecordHistoryActivity")
                            .withString("orderId",item.getID())
                            .navigation();

                }
            }
        });

        //设置是否弹出缺省、错误还是内容界面
        int netState = CommonUtils.getNetworkType(mActivity);
        // Sets only the initial view; the first request follows from initData in onCreate.
        if (netState == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 切换创建时间的升序/降序并重新加载
     */
    private void didDateSortClick(){
        if (date_sort_textView != null) {
            // Colors the sort label on the first tap; nothing here resets it.
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Selected stands for ascending, so a tap moves to descending; two taps from the start
        // send "asc" and then "desc".
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo =  1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo =  1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.loopcheck_history_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //时间选择弹窗
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * pageNo is not reset here; this runs only from onCreate and relies on the field's starting
     * value of 1.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        getData();

    }

    /**
     * 查询设备巡检历史记录列表
     */
    private void getData(){
        //检测网络是否连接，没有连接则不访问服务器
        int netState = CommonUtils.getNetworkType(FacilitieOrderListHistoryActivity.this);
        if (netState == 0) {
            // The pull spinner is stopped even though no request is sent; a load-more steps pageNo
            // back.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(FacilitieOrderListHistoryActivity.this, R.string.networkError_tip1);
            return;
        }
        // All filters are sent on every request, so a sort tap keeps the current search text and
        // dates.
        SearchParam searchParam = new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        searchParam.setRequestPage(String.valueOf(pageNo));
        searchParam.setSequence(sequence);
        // Fixed page size of 20 rows, sent as a string.
        searchParam.setSize(String.valueOf(20));
        searchParam.setStartDate(startDate);

        // The reply reaches action0 through the "eventTagsSearchEquipmentCheckHistoryList" tag on
        // the main thread, not as a return value.
        FacilitieBiz.searchEquipmentCheckHistoryList(mActivity,searchParam);
    }

    //======================================== 消息订阅 ==========================================//
    //更新设备检查历史记录列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSearchEquipmentCheckHistoryList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject dto) {
            // Only the exact string "true" counts as success.
            if(dto.getResult().equals("true")){//返回成功
                //停止刷新
                if(pageNo==1){
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Clearing on page 1 alone lets refresh replace rows while load-more appends.
                    dataList.clear();
                }else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                //数据列表
                if(dto.getData() != null) {
                    String dataStr = dto.getData();
                    // fastjson parses the data string as a JSON array of list objects.
                    reqList = (ArrayList<FacilitieOrderListObject>) JSON.parseArray(dataStr, FacilitieOrderListObject.class);
                    // A later page with no rows falls to the else branch, adds nothing and keeps
                    // the content view.
                    if (reqList.size() == 0 && pageNo == 1) {  //加载了第一页，返回值却是0，展示空界面
                        loadFrameLayout.showEmptyView();
                    } else { //加载多页的情况
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                }else {
                    // A reply with no data field still switches to content, without calling
                    // setData.
                    loadFrameLayout.showContentView();
                }
            }else {//返回数据失败
                // This undoes the load-more increment so the same page is asked for again, e.g. a
                // failed page 3 leaves pageNo at 2, and the next load-more requests 3 again. The
                // matching indicator is stopped either way.
                if(pageNo > 1){
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                }else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // On a failed first page, rows already shown stay, and the error view appears
                    // only if there are none.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity,dto.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Only the base class teardown runs; this screen opens no Realm to close.
        super.onDestroy();
    }
}
