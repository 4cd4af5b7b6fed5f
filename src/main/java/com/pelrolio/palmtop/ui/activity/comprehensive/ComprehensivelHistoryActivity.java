/*
 * Shows one finished comprehensive inspection from history, fetched by order id. onCreate binds
 * the views and builds the list in initView, then initData reads the user id and the "orderId"
 * extra and, when the device is online, sends the detail request. The reply arrives in action0 on
 * the main thread. action0 fills the header text views through setData, turns each check result
 * into a list row, and hides the loading indicator that initData showed. Tapping a row opens the
 * inside-detail screen with that row's data. The image row opens the image list, but only once a
 * reply has set detailObject.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.CheckResultsBean;
import com.pelrolio.palmtop.bean.model.ComprehensiveHistoryDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

//综合巡检历史巡检详情
@Route(path = "/comprehensive/ComprehensivelHistoryActivity")
public class ComprehensivelHistoryActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Puts the id under "orderId", the same key initData reads back with
     * getIntent().getStringExtra, so the two sides must keep that key in step.
     */
    public static void startActivity(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, ComprehensivelHistoryActivity.class, bundle);
    }

    /**
     * Adapter for the vertical list; its rows come from contentlist once action0 hands the list
     * over.
     */
    private DetailComMidAdapter detailComMidAdapter;
    /**
     * Row data built in action0, one entry per check result, in server order. The item-click
     * handler indexes it by adapter position, so it must match what the adapter was given.
     */
    List<CheckContentData> contentlist;
    String orderId;
    /**
     * User id read from preferences under "userId" and sent with the detail request.
     */
    String useId;
    private TextView comprehensive_tv1;
    private TextView comprehensive_tv2;
    private TextView comprehensive_tv3;
    private TextView comprehensive_tv4;
    private TextView comprehensive_tv5;
    private TextView comprehensive_tv6;
    private TextView comprehensive_tv7;
    private TextView comprehensive_tv8;
    private TextView comprehensive_tv9;
    private TextView comprehensive_tv10;
    private TextView comprenhensive_img_tv;
    /**
     * Null until a successful reply is parsed; onClick checks it so the image list cannot open
     * before data arrives.
     */
    ComprehensiveHistoryDetailObject detailObject;
    /**
     * Check results taken from the parsed reply; when null or empty the list gets no rows.
     */
    List<CheckResultsBean> checkItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprenhensive_detail_history);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        setView();
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // The scroll view height is the Util.getHeightRate value at rate 1.0 minus the status bar
        // height, cast down to whole pixels. For example, 1920.0 minus 72 gives 1848.
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Util.getHeightRate(mActivity, 1.0f) - getStatusBarHeight())));
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        mRecyclerView.setAdapter(detailComMidAdapter);
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the header and list as one page.
        mRecyclerView.setNestedScrollingEnabled(false);
        PercentLinearLayout comprenhensive_img_rl = (PercentLinearLayout) findViewById(R.id.comprenhensive_img_rl);
        comprenhensive_img_rl.setOnClickListener(this);
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's CheckContentData as the Serializable extra "obj". The
                // position maps straight into contentlist because that same list is what action0
                // gives the adapter.
                ARouter.getInstance()
                        .build("/comprehensive/ComprehensiveHistoryDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position))
                        .navigation();
            }

            // Button taps inside rows do nothing on this history screen.
            @Override
            public void onBtnClick(View view, Button btn, int position) {

            }
        });
    }

    private void setView() {
        comprehensive_tv1 = (TextView) findViewById(R.id.comprehensive_tv1);
        comprehensive_tv2 = (TextView) findViewById(R.id.comprehensive_tv2);
        comprehensive_tv3 = (TextView) findViewById(R.id.comprehensive_tv3);
        comprehensive_tv4 = (TextView) findViewById(R.id.comprehensive_tv4);
        comprehensive_tv5 = (TextView) findViewById(R.id.comprehensive_tv5);
        comprehensive_tv6 = (TextView) findViewById(R.id.comprehensive_tv6);
        comprehensive_tv7 = (TextView) findViewById(R.id.comprehensive_tv7);
        comprehensive_tv8 = (TextView) findViewById(R.id.comprehensive_tv8);
        comprehensive_tv9 = (TextView) findViewById(R.id.comprehensive_tv9);
        comprehensive_tv10 = (TextView) findViewById(R.id.comprehensive_tv10);
        comprenhensive_img_tv = (TextView) findViewById(R.id.comprenhensive_img_tv);
    }

    private void initData() {
        // The list is created before the request is sent, so the click handler and action0 never
        // see it null.
        contentlist = new ArrayList<>();
        useId = PreferencesUtils.getFieldStringValue("userId");
        orderId = getIntent().getStringExtra("orderId");
        // The loading indicator shown here is hidden either in the offline branch below or in
        // action0 when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        if (CommonUtils.isNetworkConnected(mActivity)) {
            // Only this branch leads to the reply handled by action0; when offline, the screen
            // stays empty after the toast.
            PmsBiz.getIntelligenceDailyHistoryOrderDetailByUser(this, useId, orderId);
        } else {
            LoadingUtils.hidengLoading();
            YSToast.showToast(this, "请检查网络连接");
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0, so the scroll view keeps the full
     * height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.comprehensive__history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setVisibility(View.GONE);
    }

    /**
     * Fills the header fields from the reply. Method, area, path and log text come only from the
     * first check result, so with no results those four views keep whatever the layout set.
     */
    private void setData(ComprehensiveHistoryDetailObject detailObject) {
        comprehensive_tv1.setText(detailObject.getCode());
        comprehensive_tv2.setText(detailObject.getCategoryName());
        comprehensive_tv3.setText(detailObject.getOwnerUnitName());
        comprehensive_tv5.setText(detailObject.getPlanName());
        comprehensive_tv6.setText(detailObject.getCheckerName());
        comprehensive_tv7.setText(detailObject.getCheckDate());
        if (detailObject.getCheckResults() != null && detailObject.getCheckResults().size() > 0) {
            comprehensive_tv4.setText(detailObject.getCheckResults().get(0).getMethod());
            comprehensive_tv8.setText(detailObject.getCheckResults().get(0).getArea());
            comprehensive_tv9.setText(detailObject.getCheckResults().get(0).getPath());
            comprehensive_tv10.setText(detailObject.getCheckResults().get(0).getLogContent());
        }
        // Puts the image count into the label; a count of 3 gives 查看图片(3).
        comprenhensive_img_tv.setText("查看图片(" + detailObject.getImageCount() + ")");
    }

    /**
     * Runs on the main thread for the event tagged with this history-order detail reply. It hides
     * the loader first, so both the success and failure branches clear it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrderDetailByUser")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // The result flag is a string compared without regard to case, so "true" and "TRUE"
            // both count as success; any other value shows the server message.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                detailObject = JSON.parseObject(znResponseObject.getData(),
                        new TypeReference<ComprehensiveHistoryDetailObject>() {
                        });
                setData(detailObject);
                checkItems = detailObject.getCheckResults();
                if (checkItems != null && checkItems.size() > 0) {
                    for (int i = 0; i < checkItems.size(); i++) {
                        // Each result becomes one row. The id fields are set to empty strings and
                        // the check status to the fixed marker "history", while the actual result
                        // text and log go into checkResultText and checkLog. For example, two
                        // results give two rows in the same order.
                        CheckContentData checkContentData = new CheckContentData();
                        checkContentData.setID("");
                        checkContentData.setName(checkItems.get(i).getItemName());
                        checkContentData.setContent(checkItems.get(i).getCheckContent());
                        checkContentData.setContentNo("");
                        checkContentData.setContentID("");
                        checkContentData.setItemID("");
                        checkContentData.setCheckResult("history");
                        checkContentData.setCheckResultText(checkItems.get(i).getCheckResult());
                        checkContentData.setCheckLog((checkItems.get(i).getLogContent()));
                        contentlist.add(checkContentData);
                    }
                }
                // Called whether or not any rows were added.
                detailComMidAdapter.setData(contentlist);
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comprenhensive_img_rl:    //查看图片
                // Ignores taps until action0 has stored a parsed detail.
                if (detailObject == null) {
                    break;
                }
                // Sends the id from the parsed detail, not the orderId extra, as the image list's
                // "orderId".
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", detailObject.getID())
                        .navigation();
                break;
        }
    }
}
