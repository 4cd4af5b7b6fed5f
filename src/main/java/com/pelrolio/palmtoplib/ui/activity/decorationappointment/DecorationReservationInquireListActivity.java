/*
 * Shows a paged, searchable list of the current user's decoration appointment orders, filtered by
 * status and date range and sorted by a direction toggle. Each control (search box, status picker,
 * date-range popup, sort toggle, pull-to-refresh, load-more and retry views) updates shared filter
 * fields and pageNo, then calls getData. getData builds a SearchParam from those fields and sends
 * it through DecorationBiz. The reply arrives later on the RxBus tag handled by action0, which
 * reads pageNo to decide whether to replace or append rows. A Realm instance opened in onCreate
 * supplies the status choices and is closed in onDestroy.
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
 * 装修预约-查询列表
 */

public class DecorationReservationInquireListActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private DecorationListAdapter adapter;
    /**
     * reqList holds only the latest page parsed from a reply, while dataList accumulates every
     * page shown and is the list handed to the adapter.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;
    private TextView status_sort_textView, date_sort_textView;
    private ImageView date_sort_imageView;
    private EditText decoration_search_edt;
    private CheckPopupWindow checkPopupWindow;
    /**
     * 1-based page counter: every filter change or refresh resets it to 1, load-more increments
     * it, and a failed load-more steps it back so the next pull retries the same page.
     */
    private int pageNo = 1;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * Both dates start empty and are sent as they are until a range is picked; clearing the popup
     * empties them again.
     */
    private String startDate = "", endDate = "";
    /**
     * Status choices offered by the status picker, filled once in initData from the Realm
     * dictionary.
     */
    private List<DataDiscKey> list;
    private PopupWindow pw_status;
    private Realm realm;
    /**
     * Id of the picked status, sent as statusId; it stays empty until the user picks one.
     */
    private String status = "";
    private String OrderNoOrTitle = "";  //订单号或标题
    /**
     * Empty until the first tap on the date sort control, then alternates between "asc" and
     * "desc".
     */
    private String sequence = "";  //排序
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationReservationInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Realm must be open before initData, which reads the status dictionary through it.
        realm = Realm.getDefaultInstance();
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
        TextView didSearch = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        // A search runs only for non-empty trimmed text, so an empty box leaves the previous
        // OrderNoOrTitle in the request.
        didSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonTextUtils.isEmpty(decoration_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle=decoration_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });
        View statusSort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) statusSort.findViewById(R.id.decoration_did_status_sort_tv);
        statusSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when the filtered status list has entries; options1
                // indexes that same list, which was passed to setPicker.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });
        View dateSort = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) dateSort.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) dateSort.findViewById(R.id.decoration_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        dateSort.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Allows years from 100 before to 100 after the current year, so a current year Y gives
        // Y-100 through Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        // Picking a range or clearing it restarts the listing from page 1 with the new dates.
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                LogUtils.i("date", startTime + " " + endTime);
                startDate = startTime;
                endDate = endTime;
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

        // A pull-down reloads page 1, and a pull-up asks for the next page; action0 later uses
        // that pageNo to replace or append rows.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = (pageNo + 1);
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
                // Opens the platform Wi-Fi settings screen through its action string.
                Intent intt = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intt);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline here and in getData, so a retry is
                // refused with a toast instead of sending a request.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataList, the same list given to the adapter; the guard
                // ignores clicks while it is empty.
                if(dataList!=null&&dataList.size()>0){
                DecorationListObject decorationAppointment = dataList.get(position);
                LogUtils.i("id", decorationAppointment.getID());
                // Opens the detail screen by router path, passing the order id and formQuery
                // "query".
                ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity").withString("orderId", decorationAppointment.getID()).withString("formQuery", "query").navigation();
                }
            }
        });
        // Sets the first visible state: the error view when offline, otherwise the loading view
        // until the first reply from initData's getData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Each tap flips the direction: when the icon is not selected the request becomes ascending,
     * when it is selected it becomes descending, and the icon and selected flag follow so the next
     * tap reverses again.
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
        holder.mTitle.setText(getString(R.string.decorationappointment));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // If the dictionary has no entries, a toast asks the user to sync, and the status list
        // stays empty, so the status picker never opens.
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (allStatuses != null && allStatuses.size() > 0) {
            for (int i = 0; i < allStatuses.size(); i++) {    //只保留数据字典中的指定状态
                // Only entries whose id matches one of three fixed ids, ignoring case, are kept,
                // in dictionary order.
                if (allStatuses.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")||allStatuses.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")||allStatuses.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")){
                    list.add(allStatuses.get(i));
                }
            }
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        // The popup is created after the list is filled, and the first getData fetches page 1 with
        // every filter empty.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    private void getData() {
        // When offline, no request is sent. The refresh or load-more spinner is stopped so the
        // layout is not left pulling, and a load-more page step is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every field is sent as a string, with a fixed page size of 20.
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo+"");
            searchParam.setSequence(sequence);
            searchParam.setSize(20+"");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // The loading overlay shown here is hidden by action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
            DecorationBiz.getHistoryOrdersBySearch(mActivity,searchParam);
        }
    }

    /**
     * RxBus delivers the search reply to this field on the main thread; success is the result
     * string "true", compared ignoring case.
     */
    @Subscriber(tag = "eventTagsGetHistoryOrdersBySearch", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject zResponseObject) {
            LoadingUtils.hidengLoading();
            if(zResponseObject.getResult().equalsIgnoreCase("true")){
                // A page-1 reply replaces the list by clearing dataList first, while later pages
                // are appended after the rows already shown.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // The reply data is a JSON object whose "Items" string is parsed into
                // DecorationListObject entries; missing data or a missing Items value gives an
                // empty page.
                if(!CommonTextUtils.isEmpty(zResponseObject.getData())&&!CommonTextUtils.isEmpty(JSON.parseObject(zResponseObject.getData()).getString("Items"))){
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(zResponseObject.getData()).getString("Items"),DecorationListObject.class);
                } else {
                    reqList = new ArrayList<>();
                }
                // The empty view appears only for an empty first page. An empty later page, such
                // as page 3 with no items, keeps the rows already shown, and pageNo stays at 3, so
                // the next pull requests page 4.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            }else{
                // On failure, a load-more step is undone (page 3 back to 2). A first-page failure
                // shows the error view only if no rows are listed yet.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                // The server's message is shown for every failed reply.
                YSToast.showToast(mActivity,zResponseObject.getMessage());
            }

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
