/*
 * Shows the current user's orders as a paged list that can be searched, filtered by status and
 * date range, and sorted by date. The filter values live in fields, and every filter change sets
 * pageNo back to 1 and calls getData, which sends the request through PmsBiz. The reply comes back
 * later in the action0 subscriber, which either replaces or appends to dataList. The status
 * choices are read from a local Realm dictionary. That Realm instance is opened in onCreate,
 * shared with the adapter, and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrolio.palmtop.bean.model.OrderInfoObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.ComprehensiveAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * The route path lets the ARouter library open this screen by a string path, the same way this
 * screen opens the detail screen.
 */
@Route(path = "/comprehensive/ComprehensiveSearchActivity")
public class ComprehensiveSearchActivity extends BaseSwipeBackActivity {

    private PullableRecyclerView recyclerView;
    private ComprehensiveAdapter adapter = null;

    private View status_sort_parent;//状态
    private TextView status_sort_textView;
    private ImageView date_sort_imageView;//时间
    private View date_sort_parent;
    private TextView date_sort_textView;

    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;

    /**
     * Page numbers start at 1. Any new filter or refresh resets it to 1, load-more adds one, and a
     * failed load-more subtracts one again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * All filter fields start as empty strings and are sent as they are. status "" is also the id
     * of the "全部状态" entry added in initData, so choosing that entry puts the filter back to its
     * starting value.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    /**
     * Stays "" until the first tap on the date sort, then switches between "asc" and "desc".
     */
    private String sequence = "";

    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    private Realm realm;

    /**
     * Status options built in initData. They stay null when the dictionary entry is missing, and
     * then the status picker does nothing.
     */
    private List<DataDiscKey> list;
    /**
     * dataList holds all pages loaded so far and is the list handed to the adapter. reqList holds
     * only the last page received.
     */
    private ArrayList<OrderInfoObject> dataList;
    private ArrayList<OrderInfoObject> reqList;

    /**
     * Public so that other screens can post to this tag and make this list reload from page 1.
     */
    public static final String REFRESH_TAG = "ComprehensiveActivity.refresh.list";//刷新列表

    /**
     * 启动页面
     *
     * @param context
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);

        // Opened before initView because the adapter is built with this instance.
        realm = Realm.getDefaultInstance();

        // initView must run first: initData may call getData, which uses refreshLayout and the
        // other views found there.
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);

        adapter = new ComprehensiveAdapter(this, realm);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置添加和删除item时的动画

        final EditText comprehensive_search_edt = (EditText) findViewById(R.id.btn_speciality_search_edittext);// 搜索

        TextView btn_search = (TextView) findViewById(R.id.btn_speciality_did_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is trimmed, and each new search starts again from page 1.
                OrderNoOrTitle = comprehensive_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        status_sort_parent = findViewById(R.id.btn_speciality_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_speciality_did_status_sort_textview);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkPopupWindow and list are both created only when the dictionary lookup in
                // initData succeeds.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // options1 is an index into list, where index 0 is the synthetic "all" entry.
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

        date_sort_parent = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        // The image's selected state stores the sort direction: selected means ascending.
        date_sort_imageView.setSelected(false);//时间

        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // 时间选择
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        //设置可以选择的时间范围
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker allows 100 years before and after the current year, so a current year Y gives
        // a range of Y-100 to Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        //设置是否循环展示
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String s, String e) {
                LogUtils.i("date", s + " " + e);
                startDate = s;
                endDate = e;
                pageNo = 1;
                getData();
            }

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
                // The next page number is set before the request. A failure in action0 or getData
                // moves it back.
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
                // Opens the system Wi‑Fi settings screen through its intent action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 means no connection, the same test that getData uses.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new ComprehensiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list given to adapter.setList.
                if (null != dataList && dataList.size() > 0) {
                    OrderInfoObject order_info = dataList.get(position);
                    LogUtils.i("id", order_info.getID());
                    ARouter.getInstance().build("/comprehensive/ComprehensiveDetailActivity").withString("orderId", order_info.getID()).navigation();
                }
            }
        });

        // Sets the starting state. With a connection, the loading view stays up until the first
        // reply or a sync toast.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * Receives, on the main thread, the reply posted under this tag for the order request made in
     * getData. Success is the result string "true", compared without case.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyCheckOrdersByUser")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject zrObj) {
            if (zrObj.getResult().equalsIgnoreCase("true")) {
                // Reads pageNo at the time the reply arrives. Page 1 means a refresh or a new
                // filter, so the old rows are cleared before the new ones are added.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // The data string is parsed as a JSON array of OrderInfoObject.
                reqList = (ArrayList<OrderInfoObject>) JSON.parseArray(zrObj.getData(), OrderInfoObject.class);
                // An empty first page shows the empty view. An empty later page adds nothing and
                // keeps the rows already shown.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setList(dataList);
                }
            } else {
                // A failed load-more rolls back the page. For example, if page 3 fails, pageNo
                // becomes 2, so the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, zrObj.getMessage());
                // The error view appears only when nothing is loaded. Otherwise the earlier rows
                // stay and only the toast is shown.
                if (dataList.isEmpty())
                    loadFrameLayout.showErrorView();
            }
            // Hides the loading dialog that getData showed, whatever the outcome.
            LoadingUtils.hidengLoading();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_TAG)
    public Action1 action5 = new Action1<String>() {
        @Override
        public void call(String s) {
            // The posted string is used as the log tag. The reload then restarts from page 1 with
            // the current filters.
            android.util.Log.i(s, "刷新列表");
            pageNo = 1;
            getData();
        }
    };

    //时间排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            // Tapping sets the text to a fixed ARGB blue, whichever direction is chosen.
            date_sort_textView.setTextColor(0xFF47A8EF);
        }
        // Switches direction. Since the image starts unselected, the first tap gives "asc" and the
        // second gives "desc".
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);//倒序
            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);//升序
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    //标题
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.comprehensive_title));

        //返回上一个页面
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The calendar icon opens the date popup. That popup is created later in initView, but it
        // exists by the time a click can happen.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Looks for the root dictionary entry whose Code is "OrderState". If it is missing, only a
        // sync toast appears and no first fetch is made.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();//服务单状态

        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            // The children of that root are the status options, sorted by their Code.
            RealmResults<DataDiscKey> querylist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");
            List<DataDiscKey> constList = querylist;
            // Copied into an ArrayList so entries can be removed and inserted without touching the
            // Realm query results.
            list = new ArrayList<>(constList);

            if (null != list && list.size() > 0)
                for (int i = 0; i < list.size(); i++) {
                    // Removes the entry with this fixed id from the choices offered.
                    if (list.get(i).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                        list.remove(i);
                    }
                }

            // A synthetic first entry with an empty id stands for every status.
            DataDiscKey checkResult1 = new DataDiscKey();
            checkResult1.setId("");
            checkResult1.setName("全部状态");
            list.add(0, checkResult1);
            checkPopupWindow = new CheckPopupWindow(mActivity);

            // The first fetch of the list starts here, and only on this path.
            getData();

        }
    }

    //获取数据
    private void getData() {
        // With no network, no request is sent and no loading dialog is shown. Only the
        // pull-to-refresh or load-more state is ended, and a load-more page is rolled back.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from stored preferences.
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            // Numbers are sent as strings; page 2 with size 20 sends "2" and "20".
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);

            // Returns without a result. The reply arrives in action0 through its event tag.
            PmsBiz.getIntelligenceDailyCheckOrdersByUser(mActivity, searchParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here because the activity and its adapter share this instance.
        realm.close();
    }
}
