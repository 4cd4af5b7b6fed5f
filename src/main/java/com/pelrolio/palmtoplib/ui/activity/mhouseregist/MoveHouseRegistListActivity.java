/*
 * Shows a paged, filterable list of move-in registrations and opens the confirm page for a tapped
 * entry. Filter changes, pull-to-refresh, load-more and retries all go through getData, which
 * sends the current filter fields and pageNo to MoveHouseRegistBiz. The reply comes back in
 * waitTodoSubscriber, which replaces the list on page 1 and appends to it on later pages. initData
 * runs on each onResume: it resets the lists and the page and fetches again, but only after a
 * status dictionary record is found in Realm. The Realm instance is opened once there and closed
 * in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pelrolio.palmtoplib.biz.MoveHouseRegistBiz;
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

/**
 * 搬入登记列表
 */
public class MoveHouseRegistListActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    private TwoDatePopupWindow twoDatePopupWindow;//日期选择
    private ImageView date_sort_imageView;
    private TextView date_sort_textView;
    private TextView status_sort_textView;
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;
    /**
     * One-based page number sent with each request; every new query resets it to 1, and a failed
     * load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * Filter and sort values sent unchanged on every request; an empty string is sent while
     * nothing has been chosen.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * Built in initData with two fixed choices; the status popup opens only once both this list
     * and checkPopupWindow exist.
     */
    private List<DataDiscKey> statuList;
    /**
     * reqList holds only the last parsed page, while dataList accumulates all shown pages and is
     * what item clicks index into.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    /**
     * 跳转方法
     */
    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, MoveHouseRegistListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_house_regist_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the list reloads from page 1 each time the user
        // comes back, for example from the confirm page.
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.move_house_list_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.move_house_list_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //搜索条件--订单名称/编号
        final EditText movehouselist_search_edt = (EditText) findViewById(R.id.move_house_list_search_edt);
        TextView movehouselist_did_search = (TextView) findViewById(R.id.move_house_list_did_search);
        movehouselist_did_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The text is read only when the search button is tapped, not while typing.
                OrderNoOrTitle = movehouselist_search_edt.getText().toString().trim();
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }
        });
        //处理状态
        View statusSortView = findViewById(R.id.move_house_list_did_status_sort);
        status_sort_textView = ((TextView) statusSortView
                .findViewById(R.id.move_house_list_did_status_sort_tv));
        statusSortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                if (checkPopupWindow != null && statuList != null) {
                    checkPopupWindow.setPicker(statuList);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            // option1 indexes statuList: choice 0 sends an empty status id and
                            // choice 1 sends "0".
                            status_sort_textView.setText(statuList.get(option1).getName());
                            status = statuList.get(option1).getId();
                            pageNo = 1;
                            loadFrameLayout.showLoadingView();
                            getData();
                        }
                    });
                }
            }
        });

        //预约时间
        View dateSortView = findViewById(R.id.move_house_list_did_sorttime);
        date_sort_textView = ((TextView) dateSortView
                .findViewById(R.id.move_house_list_did_sorttime_tv));
        date_sort_imageView = ((ImageView) dateSortView
                .findViewById(R.id.move_house_list_did_sorttime_iv));

        // The icon's selected state records the current sort order: selected means ascending.
        date_sort_imageView.setSelected(false);
        dateSortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker spans a hundred years either side of the current year, and its wheels wrap
        // around.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String date1, String date2) {
                LogUtils.i("date", date1 + " " + date2);
                startDate = date1;
                endDate = date2;
                pageNo = 1;
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the range and sends no request, so the list keeps its
                // current results until the next query.
                startDate = endDate = "";
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; waitTodoSubscriber or getData steps it
                // back if the load fails.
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
                /**
                 * 进入到手机的wifi设置页面
                 */
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                //判断网络是否重新连接
                if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }
            }
        });
        /**
         * 条目点击响应
         */
        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list the adapter received in
                // waitTodoSubscriber.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject listObject = dataList.get(position);
                    LogUtils.i("id", listObject.getID());
                    // Entries with an empty status do not open; the id goes to the confirm page as
                    // the "orderId" extra.
                    if (!CommonTextUtils.isEmpty(listObject.getStatus())) {

                        ARouter.getInstance().build("/mhouseregist/MoveHouseRegistConfirmActivity").withString("orderId", listObject.getID()).navigation();
                    }
                }
            }
        });

        // Sets the first visible state; when the dictionary record exists, initData from onResume
        // then shows loading and fetches.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 预约时间单击事件
     */
    private void didDateSortClick() {
        // Example: the first click finds the icon unselected and switches to ascending, and a
        // second click switches back to descending; until the first click, sequence stays empty.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView
                    .setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;

            sequence = "asc";
        }
        loadFrameLayout.showLoadingView();
        getData();
    }


    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.mhourseregist_appointment));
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
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        // 每次onResume都会调用，只打开一次Realm，在onDestroy中关闭
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // Only the existence of the DistributeOrderStatus record is checked; its content is not
        // read here.
        DataDiscKey disckey = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();

        // Returning here leaves checkPopupWindow unset on a first resume, so the status filter
        // does nothing and no list request is sent.
        if (disckey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        statuList = new ArrayList<>();
        DataDiscKey key = new DataDiscKey();
        key.setName("全部状态");
        key.setId("");
        DataDiscKey key2 = new DataDiscKey();
        key2.setName("待确认");
        key2.setId("0");
        statuList.add(key);
        statuList.add(key2);
        // A new popup is created on each resume and replaces the previous one.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        loadFrameLayout.showLoadingView();
        getData();
    }

    /**
     * 接口返回回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoMoveHouseInfoOrder")
    public Action1 waitTodoSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if (object.getResult().equals("true")) {
                // pageNo tells a refresh from a load-more: page 1 ends the pull spinner and drops
                // the old rows, while later pages end the load-more spinner and keep them.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                //拿到总数据
                if (!CommonTextUtils.isEmpty(object.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    // The data is a JSON object whose Items entry holds the page array; it is
                    // parsed once for the emptiness check and again here.
                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), MoveHouseListObject.class);
                    // An empty later page adds nothing. Example: page 3 returns [], so the 40 rows
                    // from pages 1 and 2 stay and the content view is shown.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    // A reply with no Items shows the content view without calling setData.
                    loadFrameLayout.showContentView();
                }
            } else {
                // Example: a failed load-more of page 3 resets pageNo to 2, so the next load-more
                // asks for page 3 again.
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    //回退到请求之前的pageNo
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // After a failed page-1 reload, rows already shown stay visible; the error
                    // view appears only when nothing is listed.
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    }
                }
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * 按条件请求列表数据
     */
    private void getData() {
        // Returning here sends no request, so no callback will arrive. The pull or load-more
        // spinner is stopped directly, and a load-more's page is stepped back.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            //若显示的时候没有网络，则对刷新控件执行刷新结束操作
            if (pageNo > 1) {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                pageNo--;
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The page size is fixed at 20, and the page and size are sent as strings; the reply
        // reaches waitTodoSubscriber through its event tag.
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage(pageNo + "");
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);
        MoveHouseRegistBiz.getMoveHouseOrdersBySearch(mActivity, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened once in initData.
        realm.close();
    }
}
