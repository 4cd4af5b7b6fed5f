/*
 * Android screen that shows a paged list of reservation records, filtered by status, a date range
 * and a search term, and sorted by date. Every filter change, pull-to-refresh, load-more or
 * placeholder tap sets pageNo and calls getData, which sends all current filter fields in one
 * request. The reply arrives later on the main thread through the reservationListAction
 * subscriber, and analysisData either replaces or appends to dataList depending on pageNo.
 * onCreate builds the views once, while onResume calls initData, which rebuilds the lists and the
 * status popup and reloads the first page.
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
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class FireReservationListActivity extends BaseSwipeBackActivity {
    /**
     * The 1-based page last requested. Filter changes reset it to 1 and load-more raises it before
     * the request; a failed request steps it back, and analysisData reads it to choose between
     * replacing and appending.
     */
    private int pageNo = 1;
    private TwoDatePopupWindow twoDatePopupWindow;
    private CheckPopupWindow checkPopupWindow;
    private PullToRefreshLayout refreshLayout;
    private Realm realm;
    private FireReservationListAdapter adapter;
    /**
     * dataList holds every row shown so far across pages, while reqList holds only the rows of the
     * latest reply.
     */
    private ArrayList<DecorationListObject> dataList, reqList;
    private LoadFrameLayout loadFrameLayout;
    private EditText reservation_search_edt;
    private TextView status_sort_textView,date_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Filter values sent with every request, where an empty string means no filter. initData does
     * not reset them, so a reload on resume still uses the last chosen filters.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * Status options for the popup. The entry at index 0 has an empty id, which requests all
     * statuses.
     */
    private List<DataDiscKey> list;
    /**
     * Read from the launching Intent and only handed to the adapter; it is null when the extra is
     * absent.
     */
    private String judgeIntent;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FireReservationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_reservation);
        // Paired with realm.close() in onDestroy.
        realm = Realm.getDefaultInstance();

        judgeIntent = getIntent().getStringExtra("judgeIntent");

        // Only views and listeners are set up here. The status list and checkPopupWindow come from
        // initData in onResume, which runs before the user can tap anything.
        initView();
    }



    @Override
    protected void onResume() {
        super.onResume();


        // Because this runs on every resume, returning from the detail screen reloads page 1.
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.reservation_refresh);
        loadFrameLayout = findViewById(R.id.reservation_loadFrameLayout);
        adapter = new FireReservationListAdapter(this, judgeIntent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //搜索
        TextView reservation_did_search_tv = findViewById(R.id.reservation_did_search);
        reservation_search_edt = findViewById(R.id.reservation_search_edt);
        reservation_did_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank box sends nothing and leaves the previous term in OrderNoOrTitle, so
                // clearing the box does not by itself remove the search filter.
                if (!CommonTextUtils.isEmpty(reservation_search_edt.getText().toString().trim())) {
                    OrderNoOrTitle = reservation_search_edt.getText().toString().trim();

                    pageNo = 1;
                    getData();
                }
            }
        });

        //状态筛选
        View reservation_did_status_sort = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = reservation_did_status_sort.findViewById(R.id.reservation_did_status_sort_tv);
        reservation_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list, so choosing index 1 shows its name and sets
                        // status to "1", while index 0 sets status back to "" for all statuses.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo = 1;
                        getData();
                    }
                });
            }
        });
        //时间排序
        View reservation_did_sorttime = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = reservation_did_sorttime.findViewById(R.id.reservation_did_sorttime_iv);
        // The image's selected flag stores the current sort direction. It starts false, so the
        // first tap on the sort button picks ascending.
        date_sort_imageView.setSelected(false);
        reservation_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // The picker spans the current year minus 100 to the current year plus 100.
        twoDatePopupWindow.setRange(year - 100, year + 100);//设置年份
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String first, String second) {
                LogUtils.i("date", first + " " + second);
                // The two strings from the popup are stored and sent exactly as received, with no
                // parsing or checking here.
                startDate = first;
                endDate = second;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing empties both ends, which sends the request with no date filter.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number is raised before the request, and getData or analysisData lower
                // it again if that page cannot be loaded.
                pageNo = pageNo + 1;
                getData();
            }
        });
        //加载空布局点击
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
                // A network type of 0 means no connection, as in getData, so a retry only shows a
                // toast and never sends a request.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        //设置点击
        adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String orderNo, String pos) {
                // Only orderNo is used; it is passed as the "id" extra to the detail route, and
                // pos is ignored.
                ARouter.getInstance()
                        .build("/flaredeclaration/FlareDeclarationDetailActivity")
                        .withString("id", orderNo).navigation();
            }
        });

        // Sets the first placeholder: the error view when offline, otherwise the loading view
        // until the first reply arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }


    private void didDateSortClick() {
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47A8EF);//首次高亮
        // Toggles the direction. Selected means ascending, so the next tap switches to desc and
        // clears the flag, while an unselected image switches to asc. Until the first tap,
        // sequence is empty and the server's default order applies.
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
        TitleBarHolder activityTitleBar = new TitleBarHolder(mActivity);
        activityTitleBar.mTitle.setText("动火申报预约");
        activityTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon in the title bar is the only control that opens the date range popup.
        activityTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        activityTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Runs on every onResume, so the lists, status options and status popup are rebuilt and the
     * first page is requested again each time the screen returns to the front.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();

        DataDiscKey dataDisc = new DataDiscKey();
        dataDisc.setName("全部状态");
        dataDisc.setId("");
        DataDiscKey dataDisc1 = new DataDiscKey();
        dataDisc1.setName("待接收");
        dataDisc1.setId("1");
        DataDiscKey dataDisc2 = new DataDiscKey();
        dataDisc2.setName("已接收");
        dataDisc2.setId("2");
        list.add(dataDisc);
        list.add(dataDisc1);
        list.add(dataDisc2);

        // The popup is created again on each resume, and its selection listener is attached again
        // each time the status button is tapped.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        pageNo = 1;
        getData();
    }

    /**
     * With no network nothing is sent and only the matching spinner is stopped; after a
     * load-more, pageNo is stepped back. The reply arrives through reservationListAction, not
     * from this call.
     */
    private void getData() {
        if (CommonUtils.getNetworkType(this) == 0) {
            // Offline load-more undoes its own increment, so a request for page 3 falls back to
            // pageNo 2. Either way the spinner that matches the gesture is stopped.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            JSONObject reqObject = new JSONObject();
            JSONObject requestInfo = new JSONObject();

            requestInfo.put("StatusId", status);
            requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
            requestInfo.put("endDate", endDate);
            requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
            // requestPage is sent as a string, while size is a fixed number of 20 rows per page.
            requestInfo.put("requestPage", pageNo +"");
            requestInfo.put("sequence", sequence);
            requestInfo.put("size", 20);
            requestInfo.put("startDate", startDate);

            reqObject.put("requestInfo", requestInfo);


            // No result is returned here. The reply is expected on the
            // "eventTagsCRMGetReservationList" tag that reservationListAction listens to.
            FireDeclarationBiz.getReservationList(mActivity, reqObject);
        }
    }

    /**
     * 事件订阅接收
     **/
    @Subscriber(tag = "eventTagsCRMGetReservationList", mode = ThreadMode.MAIN)
    public Action1 reservationListAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // The subscription mode is MAIN, so analysisData can update views directly.
            analysisData(responseObject);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        realm.close();
    }

    private void analysisData(ZnResponseObject responseObject) {
        // Success is a case-insensitive match of the result string with "true"; any other value
        // takes the failure branch.
        if (responseObject.getResult().equalsIgnoreCase("true")) {
            // A first-page reply replaces the list, and later pages are appended after the rows
            // already shown.
            if (pageNo == 1) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                dataList.clear();
            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // The data string is parsed as a JSON object whose "Items" string is parsed as an
            // array of rows. Missing data or missing Items gives an empty page instead of a parse.
            if (!CommonTextUtils.isEmpty(responseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObject.getData()).getString("Items"), DecorationListObject.class);
            } else {
                reqList = new ArrayList<>();
            }
            // Only an empty first page shows the empty view. An empty later page appends nothing
            // and keeps the content, and the adapter always receives the whole accumulated
            // dataList.
            if (reqList.size() == 0 && pageNo == 1) {
                loadFrameLayout.showEmptyView();
            } else {
                loadFrameLayout.showContentView();
                dataList.addAll(reqList);
                adapter.setData(dataList);
            }
        } else {
            // On failure a load-more page number is rolled back, as in the offline path. On page 1
            // the error view appears only when no rows are shown yet, so earlier rows stay
            // visible.
            if(pageNo>1){
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo=pageNo -1;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (dataList.isEmpty()) {
                    loadFrameLayout.showErrorView();
                }
            }
            // The server's message is shown as the toast for every failed reply.
            YSToast.showToast(mActivity, responseObject.getMessage());
        }
    }

}
