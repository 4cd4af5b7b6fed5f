/*
 * Shows past quality-inspection orders as a paged list that can be filtered by status and date
 * range and ordered by date. Status options come from a dictionary stored in Realm, and the status
 * picker stays unavailable until that dictionary has been synced. Filter picks, pull-to-refresh,
 * load-more and retry all set pageNo and call getData, which copies the shared filter fields into
 * a SearchParam and passes it to PmsBiz. The reply arrives on the main thread through the
 * subscriber field action0, which either replaces or appends rows depending on pageNo. Realm is
 * opened in onCreate before anything uses it and is closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.QualityRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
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
 * description :  历史质检
 */
@Route(path = "/qualityInspection/QualityInspectionHistoryActivity")
public class QualityInspectionHistoryActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private QualityRecyclerViewAdapter adapter;
    /**
     * reqList holds only the page parsed from the latest reply, while dataList collects every page
     * loaded so far and is the list the adapter displays.
     */
    private ArrayList<QualityListObject> reqList;
    private ArrayList<QualityListObject> dataList;


    private PopupWindow pw_status;     //状态
    private TwoDatePopupWindow twoDatePopupWindow;   //开始时间　结束时间
    private CheckPopupWindow checkPopupWindow;

    private TextView status_sort_textView;  //质检结果
    private View status_sort_parent;

    private TextView date_sort_textView;  //时间
    private ImageView date_sort_imageView;  //时间
    private View date_sort_parent;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityInspectionHistoryActivity.class);
    }

    private Realm realm;

    /**
     * Pages start at 1, and page 1 means the rows are replaced rather than appended; getData sends
     * the number as a string with pageSize.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The filter fields keep their values between requests, so load-more pages are fetched with
     * the same filters as the first page.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * sequence stays empty until the date sort is first tapped, after which it switches between
     * "asc" and "desc".
     */
    private String sequence = "";

    /**
     * Holds the child entries of the OrderState dictionary entry, sorted by Code; it stays null
     * when that entry is missing, which disables the status picker.
     */
    private List<DataDiscKey> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_inspection);
        // Realm has to be open before initView and initData run, because the adapter is given this
        // instance and initData queries it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }


    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.quality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.quality_loadFrameLayout);

        adapter = new QualityRecyclerViewAdapter(this, realm);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        status_sort_parent = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.quality_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow and list are only set up once the dictionary entry has been
                // found, so without a synced dictionary the user just sees a toast.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // options1 indexes into list; the chosen entry's name is shown, its id becomes
                    // the status filter, and pageNo goes back to 1 so the filtered results replace
                    // the current rows.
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


        date_sort_parent = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.quality_did_sorttime_iv);
        // The selected state records the current order, and starting it as false makes the first
        // tap choose ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });


        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The selectable years run from 100 before the current year to 100 after it.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            // Clearing only empties the range and sends no request, so the change takes effect
            // with the next fetch.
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
                // pageNo is raised before the request; getData or the failure branch of action0
                // lowers it again if that page cannot be loaded.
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
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new QualityRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, which is the same list given to the adapter, so rows
                // and items match.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    ARouter.getInstance().build("/qualityInspection/QualityHistroyDetailActivity").withString("orderId",
                            object.getID()).navigation();
                }
            }
        });


        // This sets the initial view state; initData then makes the first request, but only if the
        // dictionary entry exists.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //是否按时间排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // A selected icon means the list is currently ascending, so this tap switches to
        // descending. For example, the first tap gives "asc" and the second gives "desc"; each tap
        // returns to page 1.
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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.quality_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // The entry whose Code is OrderState is the parent of the status options, and its id is
        // used to find them.
        DataDiscKey temp = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (temp == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            // Sorting by Code keeps the picker options in a fixed order, and options1 later
            // indexes into this same order.
            list = realm.where(DataDiscKey.class).equalTo("ParentId", temp.getId()).findAll().sort("Code");
            checkPopupWindow = new CheckPopupWindow(mActivity);

            getData();
        }
    }

    private void getData() {
        // With no connection no request is sent. The matching refresh or load-more indicator is
        // closed right away so it does not spin forever, and a load-more steps pageNo back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(0);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // The loading indicator shown here is hidden in action0, whether the request succeeds
            // or fails.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Page number and size are sent as strings; for example, the third load-more sends
            // page "4" with size "20".
            searchParam.setRequestPage("" + pageNo);
            searchParam.setSequence(sequence);
            searchParam.setSize("" + pageSize);
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            PmsBiz.getQualityOrderHistoryList(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm is closed here because both this activity and the adapter used it for the whole
        // lifetime of the screen.
        realm.close();
    }

    /**
     * Receives the history-list response for this tag on the main thread. The handler assumes
     * pageNo still holds the page that was requested, so it can tell a refresh from a load-more.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrderHistoryList")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is detected by comparing the result string with "true".
            if (responseObj.getResult().equals("true")) {      //请求成功
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    // Clearing dataList on page 1 makes a refresh or a new filter replace the old
                    // rows instead of adding to them.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }

                reqList = (ArrayList<QualityListObject>) JSON.parseArray(responseObj.getData(),
                        QualityListObject.class);

                // The empty view is shown only when the first page is empty; an empty later page
                // adds nothing and leaves the existing rows on screen.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The adapter is given the whole accumulated list each time, not just the new
                    // page.
                    adapter.setData(dataList);
                }
            } else {        //请求失败
                // Lowering pageNo after a failed load-more means the next pull-up asks for the
                // same page again.
                if (pageNo > 1) {   //页数减一
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                    // The error view replaces the list only when there is nothing to show; if
                    // older rows exist they stay visible and only the toast appears.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }

    };
}
