/*
 * Shows a paged, pull-to-refresh list of decoration acceptance reservations, with a text search, a
 * status filter, a date-range picker and a date sort toggle. Each control sets one of the shared
 * filter fields, resets pageNo to 1 and calls getData. getData builds a SearchParam from all of
 * those fields and passes it to DecorationBiz. The reply is handled by the action0 subscriber,
 * which replaces dataList on page 1 and appends to it on later pages. A load-more raises pageNo
 * before the request, and a failed request lowers it again so the same page is asked for on the
 * next pull.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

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

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class DecorationAcceptReservationListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private Realm realm;
    private DecorationListAdapter adapter;

    /**
     * reqList holds only the page parsed from the latest reply. dataList accumulates every loaded
     * page, and both the adapter and the item click handler index into it.
     */
    private ArrayList<DecorationListObject> reqList;
    private ArrayList<DecorationListObject> dataList;
    /**
     * The 1-based page number is sent as RequestPage. Every filter change, refresh and retry
     * resets it to 1; only onLoadMore raises it.
     */
    private int pageNo = 1;

    private ImageView date_sort_imageView;
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * These filter strings stay empty until the user picks a value, and every request sends them
     * exactly as they are, alongside the current pageNo.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    private EditText decoration_search_edt;

    private PopupWindow pw_status;

    //刷新接受预约界面
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshDecorationResList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String result) {
            // The list is cleared before the refetch so that page 1 replaces the content instead
            // of being appended to rows that are no longer valid.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAcceptanceBeConfirmedOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject bean) {
            LoadingUtils.hidengLoading();
            if (bean.getResult().equalsIgnoreCase("true")) {
                // A reply for page 1 comes from a refresh or a filter change, so the old rows are
                // dropped. Any other page is a load-more and is appended.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // reqList is reset first, so when Data or its Items field is empty the code below
                // sees a size of 0 rather than the previous page.
                reqList = new ArrayList<>();
                if (!CommonTextUtils.isEmpty(bean.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(bean.getData()).getString("Items"))) {
                        reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(bean.getData()).getString("Items"), DecorationListObject.class);
                    }
                }

                // Only an empty first page shows the empty view. An empty later page still takes
                // the else branch, so the content stays visible and nothing is appended. For
                // example, if page 3 returns 0 items, dataList is unchanged.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // On failure, a load-more is rolled back so the next pull asks for the same page
                // again. For example, if page 3 fails, pageNo drops to 2 and the next load-more
                // requests 3 again.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // The error view replaces the list only when nothing is loaded yet. A failed
                    // refresh therefore keeps the earlier rows on screen.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, bean.getMessage());
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptReservationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);

        // The Realm instance is opened for the life of the activity and closed in onDestroy.
        realm = Realm.getDefaultInstance();

        // initView must run first, because it creates refreshLayout, loadFrameLayout and adapter,
        // which getData (called from initData) and action0 use.
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();

        final PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.decoration_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.decoration_loadFrameLayout);

        adapter = new DecorationListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView did_search = (TextView) findViewById(R.id.decoration_did_search);//查询
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is trimmed and the page is reset. The status, date and sort
                // filters are kept, so the search narrows the current filter.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });


        View did_status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) did_status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        //处理已接收状态
        did_status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the list built in initData, which puts "all status" at index
                // 0 with an empty id. The selection listener is set again on every click.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int j, int k) {
                        status_sort_textView.setText(list.get(i).getName());
                        // Index i maps directly into list. Picking index 0 sends an empty
                        // StatusId, and indexes 1 and 2 send "1" and "2".
                        status = list.get(i).getId();
                        pageNo = 1;
                        getData();
                    }
                });


            }
        });

        View did_date_sort = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) did_date_sort.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_date_sort.findViewById(R.id.decoration_did_sorttime_iv);
        // The image starts unselected, so the first click on the date sort switches to ascending.
        date_sort_imageView.setSelected(false);
        did_date_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        // The picker allows years from the current year minus 100 to the current year plus 100.
        twoDatePopupWindow.setRange(thisYear - 100, thisYear + 100);//时间界定为当前前后100年
        twoDatePopupWindow.setCyclic(true);

        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String start, String end) {

                //时间选择后回调

                LogUtils.i("date", start + " " + end);

                startDate = start;
                endDate = end;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing the range empties both dates together, so a request never carries only
                // one bound from an earlier pick.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });

        //设置刷新和加载监听
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNo is raised before the request. If there is no network or the reply fails,
                // getData or action0 lowers it again.
                pageNo++;
                getData();
            }
        });
        //设置空值监听
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                //进入wifi设置界面
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as no connection. In that case only a toast is
                // shown and the error view stays in place.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        //设置适配器点击事件
        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, which is the same list last passed to the adapter
                // through setData. The order id is handed to the first-step screen through
                // ARouter.
                if (dataList != null && dataList.size() > 0)
                {
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("验收预约列表 id", object.getID());
                    ARouter.getInstance()
                            .build("/decorationaccept/DecorationAcceptFirstStepActivity")
                            .withString("orderId", object.getID())
                            .navigation();
                }
            }
        });

        // This only sets the initial state of the view. The first request is started by initData
        // right after initView returns.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }



    }

    //日期排序
    private void didDateSortClick() {
        // The image's selected state records the current order. When it is selected (ascending), a
        // click switches to "desc"; otherwise a click switches to "asc". Either way pageNo is
        // reset and the list is reloaded.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0XFF47A8EF);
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

    //    -----------------------------------
    //    初始化顶部栏
    //    -----------------------------------
    private void initTitleBar() {
        // The left button closes the screen. The right calendar image opens twoDatePopupWindow,
        // whose callbacks set startDate and endDate.
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);

        titleBarHolder.mTitle.setText(getString(R.string.decorationacceptreservation));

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


    private void initData() {
        // Both lists must exist before getData, because action0 clears and appends to dataList.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        list = new ArrayList<>();
        DataDiscKey keys = new DataDiscKey();
        keys.setName("待接收");
        keys.setId("1");
        DataDiscKey keys1 = new DataDiscKey();
        keys1.setName("已接收");
        keys1.setId("2");
        list.add(keys);
        list.add(keys1);
        keys = new DataDiscKey();
        keys.setId("");
        keys.setName("全部状态");
        // After this insert at index 0, the order is all status (""), pending ("1"), received
        // ("2"). The status picker relies on this order.
        list.add(0,keys);
        // checkPopupWindow is created here instead of in initView. The status click listener
        // dereferences it, so initData must run before any click.
        checkPopupWindow = new CheckPopupWindow(mActivity);

        getData();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        //判断是否有网络
        if (CommonUtils.getNetworkType(this) == 0) {
            // Without a network, whichever spinner is running is finished and a load-more is
            // rolled back, because no reply will reach action0.
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The loading indicator shown here is hidden in action0 when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        // The page size is fixed at 20 and sent as a string, like the page number.
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        // Nothing is returned here. The list changes only when action0 receives the response.
        DecorationBiz.getAcceptanceBeConfirmedOrdersBySearch(mActivity, param);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the Realm opened in onCreate.
        realm.close();
    }

}
