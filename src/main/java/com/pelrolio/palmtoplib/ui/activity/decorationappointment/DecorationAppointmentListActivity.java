/*
 * Shows a pageable, filterable list of decoration appointment orders and opens a detail screen for
 * some of them. Each filter control (keyword search, status picker, date-range popup, date sort
 * toggle), pull-to-refresh, load-more and the retry buttons write to the shared filter fields and
 * pageNo, then call getData. getData builds a SearchParam from those fields and sends it through
 * DecorationBiz. The reply comes back separately in the action0 subscriber, which either replaces
 * or extends dataList and pushes it to the adapter. A Realm instance is held from onCreate until
 * onDestroy and supplies the status choices in initData.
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

/**
 * 装修预约申请列表
 */
public class DecorationAppointmentListActivity extends BaseSwipeBackActivity {

    /**
     * Created in initData, so a status click before that point does nothing because of the null
     * check in the click handler.
     */
    private CheckPopupWindow checkPopupWindow;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Shows the name of the chosen status entry.
     */
    private TextView status_sort_textView;
    private TextView date_sort_textView;
    /**
     * The selected state of this image holds the current sort direction: selected means ascending.
     */
    private ImageView date_sort_imageView;
    private EditText decoration_search_edt;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;

    /**
     * Obtained in onCreate and closed in onDestroy; initData reads the order status list through
     * it.
     */
    private Realm realm;
    /**
     * reqList is rebuilt on every successful reply and holds only that page, while dataList
     * collects all pages and is cleared when page 1 arrives.
     */
    private ArrayList<DecorationListObject> reqList;  //网络反馈的数据
    private ArrayList<DecorationListObject> dataList; //适配器中的数据
    private DecorationListAdapter adapter;

    /**
     * One-based page to request; every filter change resets it to 1, load-more increments it, and
     * failed or offline load-mores decrement it again so the next load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * Status choices for the picker: the "全部状态" entry at index 0, followed by whichever matching
     * statuses were found in Realm.
     */
    private List<DataDiscKey> list;
    private PopupWindow pw_status;

    //搜索条件
    private String startDate = "", endDate = "", status = "", OrderNoOrTitle = "", sequence = "";


    /**
     * 启动当前Activity的公共方法
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_appointment);
        // Held as a field so that onDestroy can close it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.decoration_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.decoration_loadFrameLayout);
        adapter = new DecorationListAdapter(this);
        // The layout manager takes the RecyclerView's own context, and rows are filled by the
        // adapter field that action0 updates.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView did_search = (TextView) findViewById(R.id.decoration_did_search);
        decoration_search_edt = (EditText) findViewById(R.id.decoration_search_edt);
        did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text becomes the keyword filter, and pageNo goes back to 1 so the
                // reply replaces the rows instead of adding to them.
                OrderNoOrTitle = decoration_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        View status_sort = findViewById(R.id.decoration_did_status_sort);
        status_sort_textView = (TextView) status_sort.findViewById(R.id.decoration_did_status_sort_tv);
        status_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData always inserts the "all" entry, so once it has run list is never empty;
                // the selection listener is set again on every click.
                if (checkPopupWindow != null && list.size() > 0) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is an index into list, and the chosen entry supplies both
                            // the label shown and the status id sent as a filter.
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });
        View did_sort_time = findViewById(R.id.decoration_did_sorttime);
        date_sort_textView = (TextView) did_sort_time.findViewById(R.id.decoration_did_sorttime_tv);
        date_sort_imageView = (ImageView) did_sort_time.findViewById(R.id.decoration_did_sorttime_iv);
        // Starts unselected, so the first click on the date sort switches to ascending.
        date_sort_imageView.setSelected(false);
        did_sort_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // The picker covers the current year plus and minus 100 years, and cycles around at the
        // ends.
        int startYear = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(startYear - 100, startYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String s, String e) {
                LogUtils.i("date", s + " " + e);
                // The strings from the popup are passed to the request as they are, with no
                // parsing.
                startDate = s;
                endDate = e;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing puts both dates back to their initial values and reloads from page 1.
                startDate = "";
                endDate = "";
                pageNo = 1;
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh always starts again from page 1, so action0 clears dataList
                // before adding the new rows.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request; getData and action0 step it back if the page cannot
                // be loaded.
                pageNo++;
                getData();
            }
        });
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // Puts the loading view back before asking again for page 1.
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // Opens the system Wi-Fi settings screen by its action string.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 is treated as "no connection" everywhere in this screen.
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
                // position indexes dataList, which is the same list the adapter was last given.
                if (dataList != null && dataList.size() > 0) {
                    DecorationListObject object = dataList.get(position);
                    //如果审批状态（已处理）
                    if (object.getStatus().equalsIgnoreCase("Processed")) {
                        // Only orders with status "Processed" or "NotPass" (compared
                        // case-insensitively) open another screen, each receiving the order ID as
                        // "orderId"; other statuses do nothing when tapped.
                        ARouter.getInstance().build("/decorationappointment/DecorationAppointmentFirstStepActivity").withString("orderId", object.getID()).navigation();

                    } else if (object.getStatus().equalsIgnoreCase("NotPass")) {
                        //跳转被退回页面
                        ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDeniedActivity").withString("orderId", object.getID()).navigation();
                    }
                }
            }
        });

        // Sets the first visible state before any reply arrives; initData still calls getData
        // afterwards either way.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    /**
     * 时间排序点击事件
     */
    private void didDateSortClick() {
        // The highlight colour is applied on every click and nothing in this screen resets it.
        if (date_sort_textView != null)
            date_sort_textView.setTextColor(0xff47a8ef);
        // Flips the direction: ascending goes to "desc" and anything else goes to "asc", in both
        // cases restarting from page 1.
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
        // Back arrow closes the screen, and the right-hand calendar icon opens the date-range
        // popup set up in initView.
        TitleBarHolder t = new TitleBarHolder(mActivity);
        t.mTitle.setText(getString(R.string.decorationappointment));
        t.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        t.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        t.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initData() {
        // The lists are created here, before the first getData call, because the reply handler and
        // the status picker both use them.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        // Reads the statuses of type "DecorationApprovalStatus" from Realm and keeps only the
        // entries whose id matches one of the two hard-coded ids, compared case-insensitively.
        List<DataDiscKey> allStatuses = CcpgRealmUtil.getOrderStatusList(realm, "DecorationApprovalStatus");
        if (allStatuses != null && allStatuses.size() > 0) {
            //挑出两个状态节点
            for (int i = 0 ; i  < allStatuses.size(); i ++){
                if (allStatuses.get(i).getId().equalsIgnoreCase("e9e2851a-316f-4af5-b544-8453a46fb3d7")
                        || allStatuses.get(i).getId().equalsIgnoreCase("147f55e8-ac6b-4330-967e-8d30ffa7cbd3")){
                    list.add(allStatuses.get(i));
                }
            }
        } else {
            // If nothing is stored, a toast is shown, but the "all" entry is still added below.
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
        DataDiscKey key = new DataDiscKey();
        key.setId("");
        key.setName("全部状态");
        // Inserted after filtering so that it is always at index 0 of the picker.
        list.add(0, key);
        checkPopupWindow = new CheckPopupWindow(mActivity);
        // The first request is sent with all filters empty and pageNo at 1.
        getData();
    }

    private void getData() {
        // Without a network, the refresh or load-more indicator is stopped and no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            // pageNo above 1 means a load-more was in progress, so the increment is undone and the
            // load-more indicator is stopped; otherwise the refresh indicator is stopped.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // Every field is sent as a string, including the page number and a fixed page size of 20.
        SearchParam param = new SearchParam();
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setEndDate(endDate);
        param.setOrderNoOrTitle(OrderNoOrTitle);
        param.setRequestPage("" + pageNo);
        param.setSequence(sequence);
        param.setSize(20 + "");
        param.setStartDate(startDate);
        param.setStatusId(status);

        LoadingUtils.showLoading(this);
        // Nothing is returned here; the rows change only when action0 receives a ZnResponseObject.
        DecorationBiz.getWaitTodoDecorationOrder(mActivity, param);
    }

    /**
     * Runs on the main thread; pageNo at the time the reply arrives decides whether the rows are
     * replaced or added to.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoDecorationOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            LoadingUtils.hidengLoading();
            // Success is the result string "true", compared case-insensitively; anything else
            // takes the failure branch.
            if (obj.getResult().equalsIgnoreCase("true")) {
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                reqList = new ArrayList<>();
                // Data is parsed only when it and its "Items" value are both non-empty; otherwise
                // reqList stays empty.
                if (!CommonTextUtils.isEmpty(obj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(obj.getData()).getString("Items"))) {
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(obj.getData()).getString("Items"), DecorationListObject.class);
                }
                // An empty page 1 shows the empty view. An empty later page still shows the
                // content: for example, if page 3 returns no items, dataList stays as it was and
                // pageNo stays 3, so the next load-more asks for page 4.
                if (reqList.size() == 0 && pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            } else {
                // Same rollback as the offline path in getData, so a failed load-more can be
                // retried on the same page.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // Rows that are already loaded stay visible after a failure; the error view
                // appears only when there are no rows.
                if (dataList.size() == 0) {
                    loadFrameLayout.showErrorView();
                } else {
                    loadFrameLayout.showContentView();
                }
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };

    /**
     * An external refresh clears the rows, then refetches with the current filters from the first
     * page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAppointList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String s) {
            // The rows are cleared here even before the reply arrives, whatever the outcome of the
            // request.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance that was obtained during creation.
        realm.close();
    }

}
