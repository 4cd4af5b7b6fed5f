/*
 * Shows a paged, filterable list of decoration appointment orders and opens an order's detail
 * screen when a row is tapped. The search box, status picker, date range, date sort toggle,
 * pull-refresh and reload buttons each write into the filter fields, reset or advance pageNo, and
 * call getData. getData builds a SearchParam for 20 rows per page and passes it to DecorationBiz.
 * Replies reach action0 on the main thread, and pageNo decides whether rows in dataList are
 * replaced or appended and which indicator stops. refreshList lets other code force a reload of
 * page one.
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
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class DecorationReservationListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private DecorationListAdapter adapter;
    /**
     * Holds only the rows parsed from the latest reply; it is rebuilt on each successful response
     * and then appended to dataList.
     */
    private ArrayList<DecorationListObject> reqList;
    /**
     * All rows currently shown; the adapter is handed this list, and item clicks index into it by
     * position.
     */
    private ArrayList<DecorationListObject> dataList;
    /**
     * One-based page sent as requestPage; 1 means a refresh that replaces rows, and higher values
     * mean a load-more that appends.
     */
    private int pageNo = 1;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Status options for the picker, filled in initData; the chosen entry's id becomes status.
     */
    private List<DataDiscKey> list;
    private EditText reservation_search_edt;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private PopupWindow pw_status;
    /**
     * Filter values copied into every SearchParam; they persist across pages until a control
     * changes them.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationReservationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_reservation);
        // initView runs before initData because initData ends with getData, which uses
        // refreshLayout from initView.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.reservation_refresh);

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);

        adapter = new DecorationListAdapter(this);
        //设置RecyclerView的布局格式
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView reservation_did_search= (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt= (EditText) findViewById(R.id.reservation_search_edt);
        reservation_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed search text is kept as a filter, and the search restarts at page 1
                // so earlier pages are replaced.
                OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                pageNo=1;
                getData();
            }
        });

        View reservation_did_status_sort = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView= (TextView) reservation_did_status_sort.findViewById(R.id.reservation_did_status_sort_tv);
        reservation_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options and the listener are set again on every tap; options1 indexes list,
                // so picking the first entry sets status to its empty id and reloads page 1.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        status_sort_textView.setText(list.get(options1).getName());
                        status=list.get(options1).getId();
                        pageNo=1;
                        getData();
                    }
                });
            }
        });
        View reservation_did_sorttime = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView= (TextView) reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView= (ImageView) reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        reservation_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置时间的起始和终止
        int year =  Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        //设置允许循环的选项
        twoDatePopupWindow.setCyclic(true);
        //设置监听
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {
                // Picking a range and clearing it both restart at page 1; clearing sets both dates
                // back to empty strings.
                LogUtils.i("date",start+" "+end);
                startDate=start;
                endDate=end;
                pageNo=1;
                getData();
            }
            @Override
            public void clear() {
                startDate="";
                endDate="";
                pageNo=1;
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo=1;
                getData();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request. If the request fails, action0 steps it
                // back so the next load-more asks for the same page again. Offline, it stays.
                if (CommonUtils.getNetworkType(mActivity) != 0) {
                    pageNo++;
                }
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
                // Opens the system Wi-Fi settings screen through its public intent action.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // While offline, reload only shows a toast and the error view stays; otherwise the
                // loading view is shown and page 1 is requested.
                if(CommonUtils.getNetworkType(mActivity)==0){
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                }else{
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while nothing is loaded; the tapped position indexes dataList, the
                // list the adapter was given in action0.
                if (dataList != null && dataList.size() > 0){
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    //跳转至详情
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity")
                            .withString("orderId",object.getID())
                            .navigation();
                }
            }
        });
        // Initial view before any reply: the error view when offline (getData then sends nothing),
        // the loading view otherwise.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Handles search replies on the main thread: it hides the loading dialog shown by getData,
     * then branches on the result and on pageNo.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetBeConfirmedOrdersBySearch")
    public Action1 action0= new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if(res.getResult().equalsIgnoreCase("true")){
                // Page 1 replaces everything: old rows are cleared here and the new page is
                // appended below.
                if (pageNo == 1){
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // Starting from a fresh empty list means a reply with no data or no Items field
                // counts as an empty page instead of repeating the previous one.
                reqList = new ArrayList<>();
                if (!CommonTextUtils.isEmpty(res.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(res.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(res.getData()).getString("Items"), DecorationListObject.class);
                }
                // The empty view appears only when page 1 has no rows; an empty later page keeps
                // the shown rows, and pageNo stays advanced, so if page 3 comes back empty the
                // next load-more asks for page 4.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // A failed load-more undoes its increment, for example pageNo 3 back to 2; a
                // failed refresh keeps existing rows visible and shows the error view only when
                // there are none.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
    /**
     * 刷新列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshDecorationResList")
    public Action1 refreshList = new Action1<String>() {

        @Override
        public void call(String s) {
            // Re-requests the first page with the current filters after emptying the shown rows.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    /**
     * Uses the image's selected state as the sort flag. It starts unselected in initView, so the
     * first tap requests asc, the next desc, and so on; each tap reloads page 1.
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
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.decorationdeclare_appointment));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the date range picker, which initView creates after this method
        // returns but before any tap can arrive.
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Builds the three status options and the status picker, then sends the first request;
     * dataList exists before any reply can reach action0.
     */
    private void initData() {
        reqList = new ArrayList<>();

        dataList = new ArrayList<>();

        list = new ArrayList<>();
        DataDiscKey key0 = new DataDiscKey();
        key0.setName("全部状态");
        key0.setId("");
        DataDiscKey key1 = new DataDiscKey();
        key1.setName("待接收");
        key1.setId("1");
        DataDiscKey key2 = new DataDiscKey();
        key2.setName("已接收");
        key2.setId("2");
        list.add(key0);
        list.add(key1);
        list.add(key2);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    /**
     * Sends one page request built from the current filters and pageNo, with page size 20; numbers
     * are sent as strings.
     */
    private void getData() {
        // With no network, no request is sent and the loading dialog is not shown. Only the
        // pull-refresh or load-more indicator is stopped.
        if (CommonUtils.getNetworkType(this) == 0) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            LoadingUtils.showLoading(mActivity);
            SearchParam param = new SearchParam();
            // The user id is read from stored preferences under the key userId.
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            param.setEndDate(endDate);
            param.setOrderNoOrTitle(OrderNoOrTitle);
            param.setRequestPage(pageNo + "");
            param.setSequence(sequence);
            param.setSize(20 + "");
            param.setStartDate(startDate);
            param.setStatusId(status);
            DecorationBiz.getBeConfirmedOrdersBySearch(mActivity, param);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
