/*
 * Shows a paged, filterable list of intake records, loaded from the network and rendered through
 * IntakeListAdapter. Every filter or sort change, pull-to-refresh and retry resets pageNo to 1 and
 * calls getData, while load-more increments it first. getData sends the request built from the
 * current filter fields, and the reply arrives asynchronously in action0 through the event tag.
 * action0 reads pageNo to decide whether to replace or extend the shared orders array, and steps
 * pageNo back when a later page fails. The status filter options come from Realm, so the status
 * picker works only when that lookup succeeded.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.IntakeSearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.IntakeListAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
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

@Route(path = "/intakemanage/IntakeManageQueryListActivity")
public class IntakeManageQueryListActivity extends BaseSwipeBackActivity {
       /**
        * Opened in onCreate and closed in onDestroy, and used by initData to read the status
        * options.
        */
       private Realm realm;
        private TwoDatePopupWindow twoDatePopupWindow;
        private CheckPopupWindow checkPopupWindow;
        private PullToRefreshLayout refreshLayout;
        private TextView status_sort_textView;
        private TextView date_sort_textView;//日期排序
        private View status_sort_parent;
        private View date_sort_parent;//日期排序 父容器
        private LoadFrameLayout loadFrameLayout;
        private ImageView date_sort_imageView;

        /**
         * Page number sent with each request. It is reset to 1 by every filter, sort and refresh
         * action, raised by load-more, and lowered again when that page fails or the device is
         * offline, e.g. 2 becomes 3 on load-more and returns to 2 on failure.
         */
        private int pageNo = 1;
        private int pageSize = 20;
        private String startDate = "";
        private String endDate = "";
        /**
         * Status id sent as the filter. It is empty when nothing is chosen or the prepended "all"
         * entry is picked.
         */
        private String status = "";
        private String OrderNoOrTitle = "";
        /**
         * Empty until the date sort arrow is first tapped, then alternates between "asc" and
         * "desc".
         */
        private String sequence = "";

        private IntakeListAdapter adapter;

        /**
         * Status options with a leading "all" entry. Stays null if the Realm lookup returned null,
         * and the status button then only shows a sync prompt.
         */
        private List<DataDiscKey> list;
        /**
         * Rows gathered across all loaded pages. action0 clears it for page 1 and appends later
         * pages, then hands the same array to the adapter.
         */
        private JSONArray orders;


        public static void startActivity(Context context) {
            ActivityUtils.startActivity(context, IntakeManageQueryListActivity.class);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_intake);

            // Realm has to be open before initData, which queries it for the status options.
            realm = Realm.getDefaultInstance();
            // initView runs first because initData may call getData, and the reply handler uses
            // refreshLayout, loadFrameLayout and adapter.
            initView();
            initData();
        }

        private void initView() {

            initTitleBar();
            PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
            refreshLayout = (PullToRefreshLayout) findViewById(R.id.intake_refresh);
            loadFrameLayout = (LoadFrameLayout) findViewById(R.id.intake_loadFrameLayout);
            adapter = new IntakeListAdapter(this);
            //给控件绑定adapter
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            //状态排序
            status_sort_parent = findViewById(R.id.btn_intake_did_status_sort);
            status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.btn_intake_did_status_sort_textview);
            status_sort_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both are set only by initData after a successful status lookup.
                    if (checkPopupWindow != null && list != null) {
                        checkPopupWindow.setPicker(list);
                        checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                //回传选定的值
                                status_sort_textView.setText(list.get(options1).getName());
                                // options1 indexes list, where index 0 is the entry with an empty
                                // id, so choosing it removes the status filter.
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

            //日期排序
            date_sort_parent = findViewById(R.id.btn_intake_did_sort_of_date);
            //文字
            date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.btn_intake_did_date_sort_textview);
            //小箭头
            date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.btn_intake_did_sort_of_date_iv);
            // The arrow's selected state records the current sort direction. It starts unselected,
            // so the first tap sorts ascending.
            date_sort_imageView.setSelected(false);
            date_sort_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    didDateSortClick();
                }
            });

            // 选择时间控件
            twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Allows years from the current year minus 100 to plus 100.
            twoDatePopupWindow.setRange(year - 100, year + 100);
            twoDatePopupWindow.setCyclic(true);
            twoDatePopupWindow
                    .setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String startdate, String enddate) {
                            LogUtils.i("date", startdate + " " + enddate);
                            startDate = startdate;
                            endDate = enddate;
                            pageNo = 1;
                            getData();
                        }

                        @Override
                        public void clear() {
                            startDate = "";
                            endDate = "";
                        }
                    });
            // 下拉刷新
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // A refresh restarts at page 1, and action0 then clears orders before adding
                    // the new rows.
                    pageNo = 1;
                    getData();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load-more asks for the next page. If it fails, action0 or getData steps
                    // pageNo back so a retry requests the same page.
                    pageNo++;
                    getData();
                }
            });

            loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
                @Override
                public void emptyClick() {
                    // Tapping the empty view reloads the first page with the current filters.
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
                    // Reload is refused while the network type is 0, so the error view stays in
                    // place.
                    if (CommonUtils.getNetworkType(mActivity) == 0) {
                        YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                    } else {
                        loadFrameLayout.showLoadingView();
                        pageNo = 1;
                        getData();
                    }
                }
            });

            // Sets only the initial placeholder. The first request is sent later from initData.
            if (CommonUtils.getNetworkType(mActivity) == 0) {
                loadFrameLayout.showErrorView();
            } else {
                loadFrameLayout.showLoadingView();
            }
        }

    //日期排序
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47A8EF);
        }
        // Each tap flips the direction and restarts from page 1, e.g. unselected becomes asc and
        // selected becomes desc.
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
            mTitleBar.mTitle.setText("入住审核");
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
                    // The calendar icon opens the date range picker, whose selection reloads page
                    // 1.
                    twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            });
        }

        private void initData() {
            orders = new JSONArray();
            // Status options stored under the "Occupancy" key. A null result means they were never
            // synced.
            List<DataDiscKey> querylist = CcpgRealmUtil.getOrderStatusList(realm, "Occupancy");
            if (querylist == null) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            } else {
                list = new ArrayList<>(querylist);
                // This extra entry is inserted at index 0 with an empty id so the picker offers an
                // unfiltered choice.
                DataDiscKey all = new DataDiscKey();
                all.setId("");
                all.setName("全部状态");
                list.add(0, all);
                // The status picker is created only here, so it exists only after the lookup
                // succeeded.
                checkPopupWindow = new CheckPopupWindow(mActivity);
                getData();
            }
        }

    //// 下拉刷新后回显数据
     @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeManageListQuery")
     public Action1 action0 = new Action1<ZnResponseObject>() {
         @Override
         public void call(ZnResponseObject responseObj) {
             // Hides the loading indicator that getData showed before sending the request.
             LoadingUtils.hidengLoading();
             if (responseObj.getResult().equalsIgnoreCase("true")) {
                 if (pageNo == 1) {
                     refreshLayout.refreshFinish(0);
                     orders.clear();
                 } else {
                     refreshLayout.loadmoreFinish(0);
                 }
                 // The reply data is a JSON string, and its "Items" array holds this page's rows.
                 JSONArray dataArray = JSONObject.parseObject(responseObj.getData()).getJSONArray("Items");
                 // Only an empty first page shows the empty view. An empty later page keeps the
                 // rows already shown.
                 if (dataArray.size() == 0 && pageNo == 1) {
                     loadFrameLayout.showEmptyView();
                 } else {
                     loadFrameLayout.showContentView();
                     orders.addAll(dataArray);
                     // The adapter is given the whole accumulated array each time, not just the
                     // new page.
                     adapter.setList(orders, "history");
                 }
             } else {
                 // On failure the load-more is undone so the page number matches what is
                 // displayed.
                 if (pageNo > 1) {
                     refreshLayout.loadmoreFinish(0);
                     pageNo--;
                 } else {
                     refreshLayout.refreshFinish(0);
                     // The error view replaces the list only when nothing was loaded before.
                     // Otherwise the old rows stay and only the message is shown.
                     if (orders.isEmpty()) {
                         loadFrameLayout.showErrorView();
                     }
                 }
                 YSToast.showToast(mActivity, responseObj.getMessage());
             }
         }
     };

        private void getData() {

            // A network type of 0 is treated as offline. No request is sent, and only the
            // matching indicator is stopped (a load-more steps pageNo back).
            if (CommonUtils.getNetworkType(this) == 0) {
                if (pageNo > 1) {
                    refreshLayout.loadmoreFinish(0);
                    pageNo--;
                } else {
                    refreshLayout.refreshFinish(0);
                }
                YSToast.showToast(this, R.string.networkError_tip1);
            } else {
            // Hidden again in action0 when the reply arrives.
            LoadingUtils.showLoading(mActivity);
                IntakeSearchParam searchParam = new IntakeSearchParam();
                searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                searchParam.setEndDate(endDate);
                // Numbers are sent as strings, e.g. page 3 with size 20 sends "3" and "20".
                searchParam.setRequestPage(""+pageNo);
                searchParam.setSequence(sequence);
                searchParam.setSize(""+pageSize);
                searchParam.setStartDate(startDate);
                searchParam.setStatusId(status);

                // The reply is not returned here. It is delivered to action0 through this tag.
                IntakeBiz.getIntakeManageList(this,searchParam, "eventTagsCRMGetIntakeManageListQuery");
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Closes the Realm instance opened in onCreate.
            realm.close();
        }

}
