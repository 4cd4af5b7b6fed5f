/*
 * Shows a paged, pull-to-refresh history list of article move registrations, filtered by keyword,
 * status, date range and date sort order. Each filter change, refresh, load-more or retry updates
 * the shared filter fields and pageNo, then calls getData, which builds a SearchParam and hands it
 * to ArticleMoveBiz. The reply arrives separately in the action0 subscriber, which reads the same
 * pageNo to decide whether to replace or append rows and which refresh indicator to close.
 * onResume runs initData, which resets the lists and page, reads the Realm dictionary and starts
 * the first fetch.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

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
import com.pelrolio.palmtoplib.biz.ArticleMoveBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class ArticleMoveRegistListHistoryActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    /**
     * One-based page sent with each request; action0 reads it when the reply arrives, so it must
     * still hold the page that was requested.
     */
    private int pageNo = 1;
    /**
     * Filter fields below start empty and are sent as they are, so an empty value goes into the
     * request for any filter not yet chosen.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays empty until the date sort is first clicked, so the first request carries no sort
     * direction even though the arrow starts in its descending state.
     */
    private String sequence = "";

    private Realm realm;
    /**
     * Holds the three fixed status choices built in initData; null until the dictionary check
     * there passes.
     */
    private List<DataDiscKey> statuList;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * Rows parsed from the latest reply only; dataList collects every page loaded so far and is
     * what the adapter shows and item clicks index into.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ArticleMoveRegistListHistoryActivity.class);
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
        // Runs on every resume, so returning to this screen rebuilds both lists and refetches from
        // page 1 with whatever filters are still held.
        initData();
    }

    private void initView() {
        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.distributeorder_loadFrameLayout);

        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Final so the click listener below can read the typed text when the search button is
        // pressed.
        final EditText distributeorder_search_edt = (EditText) findViewById(R.id.distributeorder_search_edt);
        TextView distributeorder_did_search = (TextView) findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });

        View did_status_sort = findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) did_status_sort.findViewById(R.id.distributeorder_did_status_sort_tv);
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both are set only by initData after the Realm dictionary entry is found, so
                // without it the picker cannot open.
                if (checkPopupWindow == null || statuList == null) {
                    YSToast.showToast(mActivity, "请先同步数据库字典!");
                    return;
                }
                checkPopupWindow.setPicker(statuList);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes statuList, so 0 selects the entry with empty id, 1 id
                        // "1" and 2 id "0".
                        status_sort_textView.setText(statuList.get(options1).getName());
                        status = statuList.get(options1).getId();
                        pageNo = 1;
                        loadFrameLayout.showLoadingView();
                        getData();
                    }
                });
            }
        });

        View did_sorttime = findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) did_sorttime.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_sorttime.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Unselected means the arrow is in its descending state; didDateSortClick flips this flag
        // on each tap.
        date_sort_imageView.setSelected(false);//默认降序
        did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Offers years from 100 before to 100 after the current one; with current year Y the wheel
        // spans Y-100 to Y+100.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String time1, String time2) {
                LogUtils.i("date", time1 + " " + time2);
                startDate = time1;
                endDate = time2;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            // Clears the range without refetching, so the list keeps its old rows until the next
            // request picks up the empty dates.
            @Override
            public void clear() {
                startDate = "";
                endDate = "";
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
                // Advanced before the request; getData or action0 decrements it again if the fetch
                // fails, so a retry asks for the same page.
                pageNo = pageNo + 1;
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
                Intent dialogIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(dialogIntent);
            }

            @Override
            public void errorReloadClick() {
                // Network type 0 is treated as no connection here and in getData, so reload only
                // proceeds when some network is reported.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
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
                // dataList is replaced in each initData call, and position indexes it directly, so
                // it must match what the adapter was last given.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject distributeOrderListDto = dataList.get(position);
                    LogUtils.i("id", distributeOrderListDto.getID());
                    // Rows with an empty status open nothing; otherwise the row's ID is passed to
                    // the detail screen under the key "orderId".
                    if (!CommonTextUtils.isEmpty(distributeOrderListDto.getStatus())) {
                        ARouter.getInstance()
                                .build("/articlemregist/ArticleMoveRegistDetailActivity")
                                .withString("orderId", distributeOrderListDto.getID())
                                .navigation();
                    }
                }
            }
        });


        // Picks the first visible state; onResume then calls initData, whose fetch repeats the
        // network check.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Toggles the date order and refetches from page 1: from unselected the tap sets "asc" and the
     * ascending icon, the next tap sets "desc" and the descending icon.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Highlights the date sort label once it has been used; nothing in this code resets
            // the colour.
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

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.marticleregist));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Rebuilds both lists and resets to page 1 on each resume, keeping the filter fields, so the
     * refetch honours the last filters.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        // The Realm instance is opened once and reused across resumes; onDestroy closes it.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        DataDiscKey dataDiscKey0 = realm.where(DataDiscKey.class)
                .equalTo("Code", "DistributeOrderStatus")
                .findFirst();
        // The dictionary row is only checked for presence; its contents are not used, and the
        // status list below is fixed in code.
        if (dataDiscKey0 == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        } else {
            statuList = new ArrayList<>();
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setName("全部状态");
            dataDiscKey.setId("");
            DataDiscKey dataDiscKey1 = new DataDiscKey();
            dataDiscKey1.setName("已确认");
            dataDiscKey1.setId("1");
            DataDiscKey dataDiscKey2 = new DataDiscKey();
            dataDiscKey2.setName("待确认");
            dataDiscKey2.setId("0");
            statuList.add(0, dataDiscKey);
            statuList.add(1, dataDiscKey1);
            statuList.add(2, dataDiscKey2);
            // Created only on this path, which is why the status click listener refuses to open
            // when the dictionary was missing.
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    /**
     * Sends the request only; results are handled in action0, so callers must set pageNo and
     * filters before calling.
     */
    private void getData() {
        //检查网络
        if (CommonUtils.getNetworkType(this) == 0) {
            // On a load-more attempt, steps the page back so the failed page is requested again,
            // and closes the load-more spinner; on page 1 it closes the refresh spinner and shows
            // the error view.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                loadFrameLayout.showErrorView();
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        SearchParam searchParam = new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        searchParam.setOrderNoOrTitle(OrderNoOrTitle);
        // Page and size go as strings, so page 3 is sent as "3" with a size of "20".
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStaus(status);
        searchParam.setOrderType("");
        ArticleMoveBiz.getArticleMoveListHistoryBySearch(mActivity, searchParam);
    }


    /**
     * Receives the list reply under this tag on the main thread, which lets it touch the views;
     * pageNo at that moment selects first-page or appended handling.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHistoryMovingOutInfoOrders")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject oBaseVO) {
            // The result is compared as the string "true"; anything else takes the failure branch
            // below.
            if (oBaseVO.getResult().equals("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // A first-page reply replaces everything; later pages are appended to
                    // dataList.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // A reply with no data or no Items parses nothing; on page 1 the empty view
                // replaces the rows of the previous query.
                if (!CommonTextUtils.isEmpty(oBaseVO.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(oBaseVO.getData()).getString("Items"))) {
                    reqList = (ArrayList<MoveHouseListObject>) (JSON.parseArray(JSON.parseObject(oBaseVO.getData()).getString("Items"), MoveHouseListObject.class));
                    // An empty Items array on page 1 shows the empty view; on later pages it keeps
                    // the current rows visible.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else if (pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // Mirrors getData's offline path: a failed load-more rolls pageNo back one so the
                // next pull asks for the same page again, then the server message is shown.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                loadFrameLayout.showContentView();
                YSToast.showToast(mActivity, oBaseVO.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initData; onResume always runs initData before the activity
        // can be destroyed, so realm is set by then.
        realm.close();
    }
}
