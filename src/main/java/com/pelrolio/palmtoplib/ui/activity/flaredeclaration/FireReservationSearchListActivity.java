/*
 * Shows a paged, filterable list of reservation records that is fetched from a server and opens a
 * detail screen when a row is tapped. onCreate opens Realm and wires the views, and each onResume
 * runs initData, which builds the status choices from the Realm dictionary and calls getData.
 * getData packs the shared filter fields (status, date range, search text, sort order, pageNo)
 * into a JSON request and hands it to FireDeclarationBiz. Replies arrive through the RxBus
 * subscriber action0, which passes them to analysisData to replace or extend dataList. Every
 * filter change sets pageNo back to 1 before calling getData, so the list restarts from the first
 * page.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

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
import com.alibaba.fastjson.JSONObject;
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
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FireReservationListAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class FireReservationSearchListActivity extends BaseSwipeBackActivity {

    /**
     * Comes from the "judgeIntent" string extra and is passed unchanged to the adapter;
     * getStringExtra gives null when the extra is absent.
     */
    private String judgeIntent;

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private FireReservationListAdapter adapter;

    private TextView date_sort_textView;
    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private EditText reservation_search_edt;

    /**
     * reqList holds only the page parsed from the latest reply, while dataList accumulates every
     * page shown and is the list given to the adapter.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;

    /**
     * Status choices for CheckPopupWindow, rebuilt in initData; the entry with an empty id is
     * always added last.
     */
    private List<DataDiscKey> list;

    private Realm realm;

    /**
     * One-based page sent as requestPage; load-more raises it before the request, and failures
     * lower it again.
     */
    private int pageNo = 1;
    /**
     * startDate and endDate are sent as the exact strings from TwoDatePopupWindow, or as empty
     * strings before a range is chosen and after clear().
     */
    private String startDate = "";
    private String endDate="";

    /**
     * Id of the chosen DataDiscKey; the empty string is the id of the all-statuses entry that
     * initData appends.
     */
    private String status = "";
    private String OrderNoOrTitle = "";

    /**
     * Empty until the first sort click, then "asc" or "desc"; sent as-is in the request.
     */
    private String sequence = "";

    /**
     * Runs on the main thread for events tagged eventTagsCRMGetReservationHistoryList, so
     * analysisData can update views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationHistoryList")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            analysisData(znResponseObject);
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireReservationSearchListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        // Opened here and closed in onDestroy; initData reads the status dictionary through this
        // instance on every resume.
        realm = Realm.getDefaultInstance();
        judgeIntent = getIntent().getStringExtra("judgeIntent");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It rebuilds dataList as an empty list and rebuilds the status
        // choices, then reloads the first page with the current filters and sort.
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.reservation_refresh);
        loadFrameLayout = findViewById(R.id.reservation_loadFrameLayout);

        adapter = new FireReservationListAdapter(this, judgeIntent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView reservation_did_search = (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt = findViewById(R.id.reservation_search_edt);
        // Only non-blank trimmed text replaces OrderNoOrTitle; a blank box keeps the previous
        // search term, and the other filters are left as they are.
        reservation_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                    pageNo = 1;
                    getData();
                }
            }
        });

        View did_status_sort = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = did_status_sort.findViewById(R.id.reservation_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow is created only when initData finds statuses in Realm, so
                // without that data a sync_pls toast is shown instead of the popup.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);//添加数据源
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // A new listener is set each time the popup opens; options1 indexes list, so
                    // picking the last entry sets status to "" and the label to the all-statuses
                    // name.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        });

        View did_sorttime = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = did_sorttime.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = did_sorttime.findViewById(R.id.reservation_did_sorttime_iv);
        // The selected state of the image records the current order: selected means ascending.
        date_sort_imageView.setSelected(false);
        did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The picker spans a hundred years either side of the current year: year Y gives Y-100 to
        // Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                LogUtils.i("date",startDate+" "+endDate);
                FireReservationSearchListActivity.this.startDate = startDate;
                FireReservationSearchListActivity.this.endDate = endDate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                FireReservationSearchListActivity.this.startDate = "";
                FireReservationSearchListActivity.this.endDate = "";
                pageNo = 1;
                getData();
            }

        });

        // Refresh always restarts at page 1; load-more advances pageNo before sending, relying on
        // getData or analysisData to step it back if the request cannot be made or fails.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                pageNo = 1;
                getData();

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = pageNo + 1;
                getData();
            }
        });
        // The empty and reload actions restart from page 1; reload first checks the network and
        // only shows a toast when there is none.
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(mIntent);
            }

            @Override
            public void errorReloadClick() {
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        //跳转详情
        adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String id, String type) {
                // Opens the detail screen by route, passing the row id and from="reservationQuery"
                // as string extras.
                ARouter.getInstance().build("/flaredeclaration/FlareDeclarationHistoryDetailActivity")
                        .withString("id", id)
                        .withString("from", "reservationQuery")
                        .navigation();
            }
        });


        // Only sets the starting view state; the first request is sent later from onResume through
        // initData.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date order and reloads from page 1. The image starts unselected, so the first
     * click gives "asc" and selects it, and the second gives "desc"; the label gets a fixed text
     * color.
     */
    private void didDateSortClick() {

        if (date_sort_textView != null) {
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
     * The right icon opens twoDatePopupWindow, which initView creates after this method; the
     * listener only reads it on a click, by which time it is set.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        TextView title = titleBarHolder.mTitle;
        title.setText("动火申报预约");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireReservationSearchListActivity.this.finish();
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
     * If the dictionary has no entries, no request is sent and checkPopupWindow stays unset, so
     * after the toast the layout keeps whatever view initView chose.
     */
    private void initData() {


        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        pageNo = 1;
        List<DataDiscKey> tempList = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (tempList != null && tempList.size() > 0) {

            for (int i = 0; i < tempList.size(); i++) {
                DataDiscKey dataDiscKey = tempList.get(i);
                // Of the dictionary entries, only these three status names are offered, in
                // dictionary order, followed by the all-statuses entry.
                if (dataDiscKey.getName().equals("审批中") || dataDiscKey.getName().equals("未通过")||dataDiscKey.getName().equals("已通过")) {
                    list.add(dataDiscKey);
                }
            }
            DataDiscKey dataDiscKeyAll = new DataDiscKey();
            dataDiscKeyAll.setName("全部状态");
            dataDiscKeyAll.setId("");
            list.add(dataDiscKeyAll);
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

    }

    private void getData() {
        // Without a network, no request is sent. Only the pull or load-more animation is stopped,
        // and a load-more's page is stepped back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo = pageNo - 1;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The body has the form {"requestInfo":{...}}; requestPage is sent as a string (pageNo 3
        // gives "3") while size is the integer 20.
        JSONObject body = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("StatusId", status);
        requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("endDate", endDate);
        requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
        requestInfo.put("requestPage", pageNo + "");
        requestInfo.put("sequence", sequence);
        requestInfo.put("size", 20);
        requestInfo.put("startDate", startDate);
        body.put("requestInfo", requestInfo);
        // The result is not returned here; it comes back through action0 into analysisData.
        FireDeclarationBiz.getReservationHistoryList(mActivity, body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Realm.getDefaultInstance in onCreate.
        realm.close();
    }

    private void analysisData(ZnResponseObject znResponseObject) {

        // The result is compared with "true" ignoring case; any other value takes the failure
        // branch.
        if (znResponseObject.getResult().equalsIgnoreCase("true")) {
            // Page 1 replaces the list, so dataList is cleared before the new items are added;
            // later pages append.
            if (pageNo == 1) {

                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // reqList is reset first so a reply with no data or no "Items" field counts as an
            // empty page; otherwise the "Items" JSON array is parsed into DecorationListObject
            // rows.
            reqList = new ArrayList<>();
            if(!CommonTextUtils.isEmpty(znResponseObject.getData())&&!CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))){
                reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(znResponseObject.getData()).getString("Items"), DecorationListObject.class);
            }

            // An empty first page shows the empty view; an empty later page keeps the content view
            // and appends nothing.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);
            }
        } else {
            // A failed load-more steps pageNo back so the next one asks for the same page again,
            // for example 4 back to 3. A failed first page shows the error view only when nothing
            // is already listed.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo = pageNo - 1;

            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            // The server's message is shown on every failure, whatever page was requested.
            YSToast.showToast(mActivity, znResponseObject.getMessage());
        }
    }
}
