/*
 * Shows the read-only history detail of one speciality check order. onCreate opens a Realm, builds
 * the views and asks PmsBiz for the order's detail by the "orderId" extra, with a loading
 * indicator shown. The reply comes back through the action0 subscriber, whose tag matches the one
 * passed to the request. The parsed detail then fills the header text views and the item list
 * adapter, and it is kept in the data field so the image button can open the order's image list.
 * The Realm opened in onCreate is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailHistoryMidRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.Calendar;

import rx.functions.Action1;

public class SpecialityCheckHistoryDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Stays null until a successful response has been parsed, and onClick checks it before using
     * it.
     */
    private SpecialityCheckDetailObject data;
    private Realm realm;
    private SpecialityDetailHistoryMidRecyclerViewAdapter midRecyclerViewAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Puts the id under the "orderId" key, which initData reads back.
     */
    public static void startActivity(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, SpecialityCheckHistoryDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened before the views are built and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality_history_detail);

        // initView must run before initData, because the response handler uses
        // midRecyclerViewAdapter and the text views that initView sets up.
        initView();
        initData();
    }

    /**
     * Looks up the system "status_bar_height" dimension and returns its pixel size, or 0 when the
     * platform has no such resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void initView() {

        initTitleBar();
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // The scroll view's height is the getHeightRate value at 1.0 minus the getWidthRate value
        // at 0.1333 minus the status bar height, so the view is sized explicitly instead of by the
        // layout.
        PercentLinearLayout.LayoutParams scrollViewLayoutParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, 1.0f) - Util.getWidthRate(mActivity, 0.1333f) - getStatusBarHeight());
        scrollView.setLayoutParams(scrollViewLayoutParams);

        findViewById(R.id.speciality_detail_sep_line).setVisibility(View.VISIBLE);
        PercentLinearLayout percentLinearLayout = (PercentLinearLayout) findViewById(R.id.speciality_detail_worknote_ll);
        percentLinearLayout.setVisibility(View.VISIBLE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off below so that the list scrolls with the enclosing
        // NestedScrollView instead of on its own.
        mRecyclerView.setHasFixedSize(true);

        midRecyclerViewAdapter = new SpecialityDetailHistoryMidRecyclerViewAdapter(mActivity);

        mRecyclerView.setAdapter(midRecyclerViewAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        findViewById(R.id.speciality_detail_history_flow).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.speciality_history_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {

        // The id is null if the activity was started without the extra.
        String id = getIntent().getStringExtra("orderId");
        // With no network, no request is sent and no loading indicator appears, so the page stays
        // unfilled.
        if (CommonUtils.isNetworkConnected(mActivity)) {
            LoadingUtils.showLoading(mActivity);

            // The last argument is the tag that the response is posted under, and it must match
            // the tag on the @Subscriber of action0.
            PmsBiz.getDetailById(mActivity, id, "eventTagsInspectionGetDetailById");
        }
    }

    /**
     * Delivered on the main thread, so it can touch the views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionGetDetailById")
    public Action1
            action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            // Hidden first so the indicator goes away on both success and failure.
            LoadingUtils.hidengLoading();

            // The success flag is compared as the string "true", and any other value shows the
            // server's message as a toast instead.
            if (result.getResult().equals("true")) {
                String value = result.getData();

                data = JSON.parseObject(value, new TypeReference<SpecialityCheckDetailObject>() {
                });
                fillData(mActivity, data);
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    private void fillData(Context context, SpecialityCheckDetailObject data) {

        fillHeaderInfo(data);

        // The header is filled before the adapter receives the item list.
        midRecyclerViewAdapter.setDatas(data.getCheckItemList());
    }


    private void fillHeaderInfo(SpecialityCheckDetailObject data) {
        setTextViewKV(R.id.speciality_detail_order_num, "" + data.getCode());
        setTextViewKV(R.id.speciality_detail_category, "" + data.getCategoryName());
        setTextViewKV(R.id.speciality_detail_project, "" + data.getOwnerUnitName());
        setTextViewKV(R.id.speciality_detail_check_method, "" + data.getMethod());
        setTextViewKV(R.id.speciality_detail_plan_name, "" + data.getPlanName());
        setTextViewKV(R.id.speciality_detail_checker, "" + data.getCheckerID());
        setTextViewKV(R.id.speciality_detail_check_date, "" + data.getCheckDate());
        if (data.getCheckItemList() != null && data.getCheckItemList().size() > 0) {
            // The area comes only from the first check item, and it is blank when the list is null
            // or empty.
            setTextViewKV(R.id.speciality_detail_check_area, "" + data.getCheckItemList().get(0).getArea());
        } else {
            setTextViewKV(R.id.speciality_detail_check_area, "");
        }
        setTextViewKV(R.id.speciality_detail_check_line, "" + data.getPath());
        setTextViewKV(R.id.speciality_detail_work_note, "");
        // Shows the image count inside the label, for example 3 images gives "查看图片(3)".
        setTextViewKV(R.id.speciality_detail_history_tv, "查看图片(" + data.getImageCount() + ")");
    }

    /**
     * Formats as year/month/day hour:minute:second, with only the minute padded to two digits. For
     * example, hour 9, minute 5 and second 7 give "9:05:7".
     */
    public String getProcessDateString(Calendar calendar) {

        int minute = calendar.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00");

        // Calendar.MONTH is zero-based
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH)
                + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + df.format(minute) + ":" + calendar.get(Calendar.SECOND);
    }


    /**
     * The id must exist in the current layout, otherwise findViewById returns null and setText
     * throws.
     */
    private void setTextViewKV(int resId, String value) {
        TextView textView = (TextView) findViewById(resId);
        textView.setText(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        realm.close();
        // Cleared after closing so the closed instance is not reused.
        realm = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speciality_detail_history_flow) {
            if (data != null) {
                // Passes the detail's own ID (not the "orderId" extra) as "orderId". A tap before
                // the detail has loaded does nothing.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", data.getID()).navigation();
            }
        }
    }
}
