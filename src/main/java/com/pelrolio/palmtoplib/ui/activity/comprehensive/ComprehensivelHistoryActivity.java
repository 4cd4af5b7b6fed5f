/*
 * Shows the stored record of one past comprehensive check order as read-only. startActivity puts
 * the order id in the launch bundle, and onCreate builds the views before initData asks PmsBiz for
 * the order detail. The reply is handled on the main thread by the RxBus subscriber action0. It
 * parses the JSON into detailObject, fills the header text views through setData, and turns each
 * check result into a CheckContentData row for DetailComMidAdapter. Tapping a row opens an inner
 * detail screen with that row. Tapping the image area opens an image list, but only once
 * detailObject has been set by a successful reply.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.CheckResultsBean;
import com.pelrolio.palmtoplib.bean.model.ComprehensiveHistoryDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ComprehensivelHistoryActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Read from the "orderId" extra in initData and sent in the detail request; the image list is
     * opened with detailObject's own ID instead.
     */
    String orderId;
    private TextView comprehensive_tv1, comprehensive_tv2, comprehensive_tv3, comprehensive_tv4,
            comprehensive_tv5, comprehensive_tv6, comprehensive_tv7, comprehensive_tv8,
            comprehensive_tv9, comprehensive_tv10;
    /**
     * Check results of the last parsed detail; the first entry also supplies the method, area,
     * path and log header fields in setData.
     */
    List<CheckResultsBean> checkItems;
    String useId;
    private DetailComMidAdapter detailComMidAdapter;
    /**
     * Rows handed to the adapter, so a list index equals an adapter position and onItemClick can
     * look up the tapped row directly; it is created in initData before the request is sent.
     */
    List<CheckContentData> contentlist;
    private TextView comprenhensive_img_tv;

    //跳转
    public static void startActivity(Context context, String orderId) {
        // The key "orderId" must match the one initData reads back from the intent.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, ComprehensivelHistoryActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprenhensive_detail_history);
        initView();
        // initView must run first, because the response handler writes into the text views and the
        // adapter that it creates.
        initData();
    }

    private void initView() {
        initTitleBar();
        setView();
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Height is Util.getHeightRate at rate 1.00 minus the status bar height; for example 1920
        // and 72 give 1848 pixels.
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, (float) 1.00) - getStatusBarHeight()));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        recyclerView.setAdapter(detailComMidAdapter);
        // Turning off nested scrolling lets the enclosing NestedScrollView scroll the list
        // together with the header instead of the list scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        PercentLinearLayout comprenhensive_img_rl = (PercentLinearLayout) findViewById(R.id.comprenhensive_img_rl);
        comprenhensive_img_rl.setOnClickListener(this);
        //监听
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped CheckContentData travels as a Serializable extra "obj", so that type
                // has to stay Serializable for this call to compile.
                ARouter.getInstance().build("/comprehensive/ComprehensiveHistoryDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position))
                        .navigation();

            }

            @Override
            public void onBtnClick(View view, Button bt, int position) {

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
        comprenhensive_img_tv = (TextView)findViewById(R.id.comprenhensive_img_tv);
    }

    //初始化数据
    private void initData() {
        contentlist = new ArrayList<CheckContentData>();
        // The user id saved in preferences under "userId" is sent with the order id.
        useId = PreferencesUtils.getFieldStringValue("userId");
        orderId = getIntent().getStringExtra("orderId");
        // Without a network connection no request is made and no loading indicator appears, so the
        // screen keeps only its layout text.
        if (CommonUtils.isNetworkConnected(mActivity)) {
            LoadingUtils.showLoading(mActivity);
            PmsBiz.getIntelligenceDailyHistoryOrderDetailByUser(this, useId, orderId);
        } else {
            YSToast.showToast(this,"请检查网络连接");
        }
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the resource is not found, so result stays 0 and the full
        // height is used.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //初始化标题栏
    private void initTitleBar() {
        TitleBarHolder mView = new TitleBarHolder(mActivity);
        mView.mTitle.setText(getString(R.string.comprehensive__history_title));
        mView.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mView.mRightImg.setVisibility(View.GONE);
    }

    //查询详情接口
    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsDailyCheckGetIntelligenceDailyHistoryOrderDetailByUser")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            // equalsIgnoreCase makes "TRUE" or "True" count as success as well.
            if (result.getResult().equalsIgnoreCase("true")) {
                // The empty anonymous TypeReference subclass tells fastjson the target type to
                // build.
                detailObject = JSON.parseObject(result.getData(), new TypeReference<ComprehensiveHistoryDetailObject>() {
                });
                setData(detailObject);
                checkItems = detailObject.getCheckResults();
                if (checkItems != null && checkItems.size() > 0) {
                    // Each check result becomes one row: its item name, content, result text and
                    // log are copied, the id fields are set to empty strings, and checkResult is
                    // set to the marker "history".
                    for (int i = 0; i < checkItems.size(); i++) {
                        CheckContentData checkContentData = new CheckContentData();
                        checkContentData.setID("");
                        checkContentData.setName(checkItems.get(i).getItemName());
                        checkContentData.setContent(checkItems.get(i).getCheckContent());
                        checkContentData.setContentNo("");
                        checkContentData.setContentID("");
                        checkContentData.setItemID("");
                        checkContentData.setCheckResult("history");
                        checkContentData.setCheckResultText(checkItems.get(i).getCheckResult());
                        checkContentData.setCheckLog(checkItems.get(i).getLogContent());
                        contentlist.add(checkContentData);
                    }
                }
                // Called even when there are no check results, so the adapter gets an empty list
                // rather than nothing.
                detailComMidAdapter.setData(contentlist);
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    /**
     * Stays null until a successful reply, which is what the guard in onClick depends on.
     */
    ComprehensiveHistoryDetailObject detailObject;

    private void setData(ComprehensiveHistoryDetailObject data) {
        comprehensive_tv1.setText(data.getCode());
        comprehensive_tv2.setText(data.getCategoryName());
        comprehensive_tv3.setText(data.getOwnerUnitName());
        comprehensive_tv5.setText(data.getPlanName());
        comprehensive_tv6.setText(data.getCheckerName());
        comprehensive_tv7.setText(data.getCheckDate());

        // The four fields below come only from the first check result; with none, those views keep
        // their layout text.
        if (data.getCheckResults() != null && data.getCheckResults().size() > 0) {
            comprehensive_tv4.setText(data.getCheckResults().get(0).getMethod());
            comprehensive_tv8.setText(data.getCheckResults().get(0).getArea());
            comprehensive_tv9.setText(data.getCheckResults().get(0).getPath());
            comprehensive_tv10.setText(data.getCheckResults().get(0).getLogContent());
        }

        // For an image count of 3 the label reads "查看图片(3)".
        comprenhensive_img_tv.setText("查看图片("+data.getImageCount()+")");


    }




    @Override
    public void onClick(View v) {
        int i = v.getId();
        // the detail is only available once it has been loaded
        if (i == R.id.comprenhensive_img_rl && detailObject != null) {
            ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                    .withString("orderId", detailObject.getID())
                    .navigation();

        }
    }


}
