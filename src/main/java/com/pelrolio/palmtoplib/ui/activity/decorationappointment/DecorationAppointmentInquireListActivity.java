/*
 * Shows the current user's decoration appointment orders as a paged list that can be filtered by
 * search text, status and date range, and sorted by date. The filter values live in fields, and
 * each change resets pageNo to 1 and calls getData. getData builds a SearchParam and passes it to
 * DecorationBiz. The reply arrives later through the RxBus subscriber action0, which replaces the
 * list on page 1 or appends to it on later pages, and switches the LoadFrameLayout between its
 * empty, error and content views. onCreate must run initView before initData, because initData's
 * first getData call uses refreshLayout and the adapter that initView sets up.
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

public class DecorationAppointmentInquireListActivity extends BaseSwipeBackActivity {
    private Realm realm;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private DecorationListAdapter adapter;
    /**
     * dataList accumulates every row shown so far across pages and is the list that the adapter
     * and item clicks index into; reqList holds only the page parsed from the latest response.
     */
    private ArrayList<DecorationListObject> dataList, reqList;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Index 0 is the synthetic all-status entry added in initData, so a picker index maps straight
     * onto this list.
     */
    private List<DataDiscKey> list;//状态集合
    private TwoDatePopupWindow twoDatePopupWindow;//范围时间

    private EditText decoration_search_edt;//搜索条件
    private LoadFrameLayout loadFrameLayout;//加载状态
    private PullToRefreshLayout refreshLayout;
    private PopupWindow pw_status;
    /**
     * One-based page number, sent as RequestPage. A failed load-more rolls it back so the same
     * page is asked for again.
     */
    private int pageNo = 1;
    /**
     * An empty string means that filter is unset; all four values are sent as they are in every
     * request.
     */
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "";
    /**
     * Stays empty until the first sort tap, then alternates between "asc" and "desc".
     */
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {//search 查询
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the previous search and the page resets to 1, so the
                // response replaces the list instead of appending to it.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        View decoration_did_status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) decoration_did_status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        decoration_did_status_sort.setOnClickListener(new View.OnClickListener() {//状态筛选
            @Override
            public void onClick(View view) {
                // The picker is refilled from list and the selection listener is re-registered on
                // every tap, just before the popup is shown.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list directly; picking index 0 sends an empty status
                        // id.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });

        View decoration_did_sorttime = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) decoration_did_sorttime.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) decoration_did_sorttime.findViewById(R.id.decoration_did_sorttime_iv);
        // Starting unselected means the first tap takes the else branch in didDateSortClick and
        // requests ascending order.
        date_sort_imageView.setSelected(false);
        decoration_did_sorttime.setOnClickListener(new View.OnClickListener() {//时间排序
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        //范围时间
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        //显示前后100年
        twoDatePopupWindow.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
        //是否循环滚动
        twoDatePopupWindow.setCyclic(true);
        //时间回调
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date", startDate + " " + endDate);
                // The callback parameters shadow the fields, so the outer instance is named
                // explicitly.
                DecorationAppointmentInquireListActivity.this.startDate = startDate;
                DecorationAppointmentInquireListActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing resets both bounds to empty strings and reloads from page 1.
                DecorationAppointmentInquireListActivity.this.startDate = "";
                DecorationAppointmentInquireListActivity.this.endDate = "";
                pageNo = 1;
                getData();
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
                // The page is advanced before the request. getData's offline branch or action0's
                // failure branch steps it back if the page does not arrive.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Retry from the empty view shows the spinner state again and reloads from page 1.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen through its action string.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as offline, the same test getData uses.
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
                // position indexes dataList, which is the same list handed to adapter.setData, so
                // rows and click positions line up.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject req = dataList.get(position);
                    LogUtils.i("id", req.getID());
                    // Opens the history screen by its ARouter path, passing the order's ID as the
                    // "orderId" extra.
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentHistoryActivity").withString("orderId", req.getID()).navigation();
                }
            }
        });
        // Sets the view state shown before initData's first request; the response handler replaces
        // it later.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // Toggle trace: selected → icon desc, unselected, "desc"; unselected → icon asc, selected,
        // "asc". Each tap reloads from page 1.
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

    //初始化头部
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
        reqList = new ArrayList<DecorationListObject>();
        dataList = new ArrayList<DecorationListObject>();
        list = new ArrayList<DataDiscKey>();
        realm = Realm.getDefaultInstance();
        // Reads the statuses stored in Realm under the "DecorationApprovalStatus" key.
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (allStatuses != null && allStatuses.size() > 0) {
            for (int i = 0; i < allStatuses.size(); i++) {
                // Keeps only statuses whose id matches one of six fixed ids, ignoring case; the
                // kept entries stay in the order Realm returned them.
                if (allStatuses.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || allStatuses.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || allStatuses.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")
                        || allStatuses.get(i).getId().equalsIgnoreCase("8c503f9d-1713-4ff8-8d2c-8cb66b728344")
                        || allStatuses.get(i).getId().equalsIgnoreCase("6e35bf15-f4a1-4100-bc26-7cfb60fde241")
                        || allStatuses.get(i).getId().equalsIgnoreCase("96142b58-a928-460b-adc5-2b828c0852bb")) {
                    list.add(allStatuses.get(i));
                }
            }
        } else {
            // With no stored statuses the user is asked to sync; the picker still gets the
            // all-status entry below.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setId("");
        dataDiscKey.setName("全部状态");
        // Inserted at index 0 so it is the first picker option; its empty id clears the status
        // filter.
        list.add(0, dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request uses page 1 with every filter and the sort order still empty.
        getData();
    }


    /**
     * 获取列表数据
     */
    private void getData() {
        // With no network, stop the pull animation and send nothing. A load-more is ended with
        // its page number rolled back.
        if (CommonUtils.getNetworkType(this) == 0) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            // For example, a failed pull-up for page 3 leaves pageNo at 2, so the next pull-up
            // asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The loading indicator is hidden in action0, so it is shown only after the offline check
        // has passed.
        LoadingUtils.showLoading(mActivity);
        SearchParam req = new SearchParam();
        // The user id is read from preferences on every request, not cached in the activity.
        req.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        req.setEndDate(endDate);
        req.setOrderNoOrTitle(OrderNoOrTitle);
        req.setRequestPage(pageNo + "");
        req.setSequence(sequence);
        // Each page holds 20 rows. Numeric values are sent as strings.
        req.setSize(20 + "");
        req.setStartDate(startDate);
        req.setStatusId(status);
        // Nothing is returned here; the result comes back as an RxBus event handled by action0.
        DecorationBiz.getHistoryDecorationOrdersBySearch(mActivity, req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened for reading the statuses.
        realm.close();

    }

    /**
     * Runs on the main thread for events posted with this tag, so view updates here are made on
     * the UI thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryDecorationOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();// 取消加载
            // The result flag is compared with "true" ignoring case; any other value takes the
            // failure branch.
            if ((response.getResult()).equalsIgnoreCase("true")) {
                // Page 1 means a refresh or a changed filter, so the old rows are cleared before
                // the new page is appended.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                reqList = new ArrayList<DecorationListObject>();
                // Data is parsed as a JSON object and its "Items" string as an array of
                // DecorationListObject; a missing Data or Items leaves reqList empty.
                if (!CommonTextUtils.isEmpty(response.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    reqList = (ArrayList) JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), DecorationListObject.class);
                }
                // The empty view appears only for an empty first page. An empty later page keeps
                // the existing rows and shows the content view.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }

            } else {
                // On failure a load-more rolls back its page. A failed first page shows the error
                // view only when no rows are on screen, so a failed refresh keeps the earlier
                // results.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    }
                }
                // Whatever message the server returned is shown to the user as a toast.
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };
}
