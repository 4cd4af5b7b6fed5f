/*
 * Shows a paged list of quality inspection orders, filtered by search text, status, a date range
 * and a date sort order. Each filter control stores its value in a field, resets pageNo to 1 and
 * calls getData, which builds a SearchParam from all those fields and passes it to PmsBiz. Results
 * are handled by action0, a main-thread RxBus subscriber, which replaces dataList for page 1 and
 * appends to it for later pages. Status options come from Realm dictionary rows loaded in
 * initData. The Realm instance opened in onCreate is shared with the adapter and closed in
 * onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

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
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.QualityRecyclerViewAdapter;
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

/**
 * 质检工单列表
 */
public class QualityInspectionActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private QualityRecyclerViewAdapter adapter;

    /**
     * Opened in onCreate and closed in onDestroy; the adapter also receives it, so it must stay
     * open as long as the list is shown.
     */
    private Realm realm;
    /**
     * Every row loaded so far, handed to the adapter; it is cleared only when a page-1 request
     * succeeds or on a refreshList event.
     */
    private ArrayList<QualityListObject> dataList;
    private ArrayList<QualityListObject> reqList;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;
    /**
     * Status options with a placeholder at index 0. It stays null when the dictionary root is
     * missing, and that blocks the status popup.
     */
    private List<DataDiscKey> list;
    /**
     * 1-based page number. Load-more raises it before the request, and failure paths lower it
     * again so it matches the last page actually shown.
     */
    private int pageNo = 1;
    /**
     * Filter values sent with every request; an empty string is passed through unchanged.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Empty until the first date-sort click, then "asc" or "desc".
     */
    private String sequence = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityInspectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_inspection);
        // Must open before initView, because the adapter constructor there takes the Realm
        // instance.
        realm = Realm.getDefaultInstance();
        // initView runs first because initData ends in getData, which uses refreshLayout.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView pullableRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.quality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.quality_loadFrameLayout);
        adapter = new QualityRecyclerViewAdapter(this, realm);
        pullableRecyclerView.setLayoutManager(new LinearLayoutManager(pullableRecyclerView.getContext()));
        pullableRecyclerView.setAdapter(adapter);
        pullableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final EditText quality_search_edt = (EditText) findViewById(R.id.quality_search_edt);
        TextView quality_did_search = (TextView) findViewById(R.id.quality_did_search);
        //搜索
        quality_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read only when the button is clicked, so typing alone never triggers
                // a request. Resetting to page 1 makes the response replace the list.
                OrderNoOrTitle = quality_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });
        View quality_did_status_sort = findViewById(R.id.quality_did_status_sort);
        status_sort_textView = (TextView) quality_did_status_sort.findViewById(R.id.quality_did_status_sort_tv);

        //状态选择
        quality_did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both are assigned only in initData after the dictionary root is found. Without
                // them, a toast asks the user to sync.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // The listener is set again on each open, so it always refers to the current
                    // list.
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options, int option2, int option3) {
                            // options indexes list, so picking index 0, the placeholder, sends an
                            // empty status id.
                            status_sort_textView.setText(list.get(options).getName());
                            status = list.get(options).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                } else {
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                }
            }
        });
        //日期排序
        View quality_did_sorttime = findViewById(R.id.quality_did_sorttime);
        date_sort_textView = (TextView) quality_did_sorttime.findViewById(R.id.quality_did_sorttime_tv);
        date_sort_imageView = (ImageView) quality_did_sorttime.findViewById(R.id.quality_did_sorttime_iv);
        // Unselected means the next click switches to ascending.
        date_sort_imageView.setSelected(false);
        quality_did_sorttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The picker spans 100 years either side of the current year. For a current year Y, the
        // range is Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                startDate = date1;
                endDate = date2;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing empties the range but sends no request; the next request of any kind
                // goes without dates.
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
                // For example, with page 2 shown, this asks for page 3; if that request cannot be
                // sent or fails, pageNo goes back to 2.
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
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void errorReloadClick() {
                // Reload is refused while offline, so the error view stays in place instead of
                // flashing the loading view.
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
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
                // position is used directly on dataList, which is the list last passed to
                // adapter.setData.
                if (dataList != null && dataList.size() > 0) {
                    QualityListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    // Opens the detail screen by route path, passing the order's ID under the key
                    // "orderId".
                    ARouter.getInstance().build("/qualityInspection/QualityDetailActivity")
                            .withString("orderId", object.getID()).navigation();
                }
            }
        });
        // Sets the initial state view: the error view when offline, otherwise loading until the
        // first response.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    //日期排序
    private void didDateSortClick() {
        //设置日期排序文字颜色
        TextView otherTv = date_sort_textView;
        if (otherTv != null) {
            // Opaque ARGB color applied to the date-sort label.
            otherTv.setTextColor(0xFF478AEF);
        }
        ImageView imageView;
        // The selected state records the current order. Starting unselected, the first click gives
        // "asc" and sets selected; the next click gives "desc" and clears it.
        if (date_sort_imageView.isSelected()) {
            imageView = date_sort_imageView;
            imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            imageView = date_sort_imageView;
            imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.quality_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon in the title bar opens the date-range popup built in initView.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The status options are the children of the dictionary row whose Code is "OrderState". If
        // that row is absent, the method returns before setting list, checkPopupWindow or making
        // the first request.
        DataDiscKey rootKey = realm.where(DataDiscKey.class)
                .equalTo("Code", "OrderState")
                .findFirst();
        if (rootKey == null) {
            YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
            return;
        }
        // Children are sorted by their Code so the popup order is stable.
        RealmResults<DataDiscKey> realmResults = realm.where(DataDiscKey.class)
                .equalTo("ParentId", rootKey.getId())
                .findAll()
                .sort("Code");

        // Copied into a plain ArrayList so entries can be removed and a placeholder inserted
        // without touching the Realm results.
        list = new ArrayList<>(realmResults);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey key = list.get(i);
                // Leaves out the entry with this one fixed id, so it is never offered as a status
                // choice.
                if (key.getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                    list.remove(i);
                }
            }
        }
        // Placeholder with an empty id at index 0, so choosing it clears the status filter.
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        list.add(0, key);
        // Created here rather than in initView so that it exists only when status options were
        // found.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request of the screen, using page 1 and all filters empty.
        getData();
    }


    private void getData() {
        // When getNetworkType returns 0, no request is sent; the matching spinner is stopped and a
        // load-more's page is stepped back.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this,R.string.networkError_tip1);
            return;
        }
        // Shown only when a request is actually sent; action0 hides it when the response arrives.
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        // Page and size are sent as strings; each page asks for 20 rows.
        param.setRequestPage("" + pageNo);
        param.setSequence(sequence);
        param.setSize("" + 20);
        param.setStartDate(startDate);
        param.setStatusId(status);
        PmsBiz.getQualityOrdersByUserNew(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrdersByUserNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the result string "true", compared case-insensitively.
            if (obj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // Clearing only on page 1 makes a refresh or new filter replace the rows,
                    // while later pages append.
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // The response data is parsed as a JSON array of QualityListObject.
                reqList = (ArrayList<QualityListObject>) JSON.parseArray(obj.getData(), QualityListObject.class);
                // An empty first page shows the empty view. An empty later page only stops the
                // spinner and leaves the shown rows as they are.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    // The whole accumulated list is passed each time, not only the new page.
                    adapter.setData(dataList);
                }
            } else {
                // A failed load-more steps the page back, so the next load-more requests the same
                // page again.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // After a failed refresh, rows that are already shown stay in place; the error
                    // view appears only when there is nothing to show.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity,obj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshList")
    public Action1 refreshList = new Action1<String>() {
        // Clears first because the response for a page above 1 appends instead of replacing. The
        // request asks for page 1 with the current filters.
        @Override
        public void call(String old) {
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, as the last step of the screen's teardown.
        realm.close();
    }
}
