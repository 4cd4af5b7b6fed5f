/*
 * Shows a paged, searchable list of decoration appointment orders, with filters for search text,
 * approval status, date range and date sort order. Each filter change stores its value in a field,
 * resets pageNo to 1 and calls getData, which sends every filter in one SearchParam through
 * DecorationBiz. The reply comes back separately through the RxBus subscriber action0 on the main
 * thread, which replaces or extends dataList and switches the LoadFrameLayout between loading,
 * empty, error and content views. Status options are read from Realm in initData, so realm is
 * opened in onCreate before that call and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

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
import android.widget.PopupWindow;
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
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DecorationListAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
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
 * @Description 装修预约查询
 */

@Route(path = "/decorationappointment/DecorationReservationInquireListActivity")
public class DecorationReservationInquireListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;

    private EditText decoration_search_edt;

    /**
     * Holds every row shown so far, across pages; it is cleared only when a successful page-1
     * reply arrives.
     */
    private ArrayList<DecorationListObject> dataList;
    private DecorationListAdapter adapter;

    /**
     * One-based page index. Filter changes and refresh set it to 1, and load-more increments it.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private PopupWindow pw_status;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Status options for the picker, built in initData; while it is empty the status tap does
     * nothing.
     */
    private List<DataDiscKey> list;

    /**
     * An empty string means no filter, and these fields are sent to the server exactly as stored.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the first date-sort tap, then alternates between "asc" and "desc".
     */
    private String sequence = "";
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationReservationInquireListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Realm has to be open before initData, which queries the status list from it.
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

        TextView decoration_did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-blank text starts a search; a blank box sends nothing and leaves the
                // previous OrderNoOrTitle in place.
                if (!CommonTextUtils.isEmpty(decoration_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }

            }
        });


        status_sort_parent = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.decoration_did_status_sort_tv);

        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the popup and list are created in initData, which runs after initView, so
                // taps only find them ready once onCreate has finished.
                if (checkPopupWindow != null) {

                    if (list.size() > 0) {
                        //选项选择器
                        checkPopupWindow.setPicker(list);

                        checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        // The listener is set again on every show; options1 indexes into list,
                        // giving both the label shown and the status id sent.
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
            }
        });

        date_sort_parent = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.decoration_did_sorttime_iv);


        // Starting unselected makes the first tap sort ascending, the second descending, and so
        // on.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });


        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置可以选择的年份范围()
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // With current year Y, the picker allows years Y-100 through Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        //开启下拉循环
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                // The picker's start and end strings are stored unchanged and sent as startDate
                // and endDate.
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing the picker removes the date filter and reloads from page 1.
                startDate = "";
                endDate = "";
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

                // The page is advanced before the request; getData or the failure branch of
                // action0 steps it back if the page is not loaded.
                pageNo++;
                getData();
            }
        });

        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Tapping the empty view shows the spinner and asks for page 1 again.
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
                // Network type 0 is treated as no connection here, in getData and in the initial
                // view choice.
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
                // position indexes dataList, the same list handed to the adapter in action0.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    // Opens the detail screen with the order id and formQuery set to "query".
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity").withString("orderId", object.getID()).withString("formQuery", "query").navigation();
                }
            }
        });

        // Sets the first view state; initData then calls getData, which without a network only
        // shows a toast and stops the pull animation.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // The label is recolored on every tap to mark date sorting as active.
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


    /**
     * Builds the title bar. The calendar icon opens twoDatePopupWindow, which initView creates
     * after this call, so it exists before any tap.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationappointment));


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
                //时间选择器
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        // Only the statuses whose ids match the three fixed values are kept, in query order; the
        // others never reach the picker.
        List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (querylist != null && querylist.size() > 0) {
            for (int i = 0; i < querylist.size(); i++) {
                if (querylist.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || querylist.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")
                        || querylist.get(i).getId().equalsIgnoreCase("326c4eea-247a-4aba-8884-6b7b006e5038")) {
                    list.add(querylist.get(i));
                }
            }
        } else {
            // An empty query leaves list empty, so the status picker stays inactive until data is
            // synced.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

        checkPopupWindow = new CheckPopupWindow(mActivity);
        // First request, made with every filter empty and pageNo 1.
        getData();

    }


    /**
     * Holds only the most recently received page.
     */
    private ArrayList<DecorationListObject> reqList;

    private void getData() {
        // With no network the request is not sent. The refresh or load-more animation is stopped
        // so the pull view does not stay stuck, and a load-more page step is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            SearchParam searchParam = new SearchParam();
            // Every filter is sent on each call, so one change keeps the others in effect; for
            // example pageNo 3 and pageSize 20 go out as "3" and "20".
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            // Nothing is returned here; the reply arrives later in action0.
            DecorationBiz.getHistoryOrdersBySearch(mActivity, searchParam);
        }
    }


    /**
     * Handles replies posted under this tag, on the main thread. Success means getResult equals
     * "true", ignoring case.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Page 1 replaces the shown rows; any later page is appended to them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // Data is parsed as a JSON object whose Items string is parsed as an array of
                // DecorationListObject. Missing data or Items counts as an empty page.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
                } else {
                    reqList = new ArrayList<>();
                }
                // An empty first page shows the empty view. An empty later page shows content and
                // adds nothing, but pageNo keeps its value; for example an empty page 3 makes the
                // next load-more ask for page 4.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    adapter.setData(dataList);
                }
            } else {
                // On failure during load-more, pageNo is stepped back so a retry asks for the same
                // page; for example a failed page 2 returns it to 1.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    // A failed page-1 request keeps rows that are already shown and shows the
                    // error view only when there are none.
                    if (dataList.size() == 0) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                // The server's own message is shown as the toast.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance that was opened in onCreate.
        realm.close();
    }
}
