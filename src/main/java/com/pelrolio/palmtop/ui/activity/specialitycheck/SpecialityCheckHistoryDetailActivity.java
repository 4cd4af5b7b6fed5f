/*
 * Shows the read-only detail of one past speciality inspection order. onCreate opens a Realm
 * instance and builds the views, then initData sends a request to PmsBiz for the order detail, but
 * only while the network is connected, tagging it "eventTagsInspectionGetDetailById". The reply
 * reaches the action0 subscriber on the main thread. action0 hides the loader, parses the JSON
 * into data, and fills both the header fields and the check-item list. data stays null until a
 * successful reply arrives, so the image-list click does nothing before then. The Realm instance
 * is released in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.specialitycheck;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailHistoryMidRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.Calendar;

import rx.functions.Action1;

@Route(path = "/specialityCheck/SpecialityCheckHistoryDetailActivity")
public class SpecialityCheckHistoryDetailActivity extends BaseSwipeBackActivity
        implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SpecialityDetailHistoryMidRecyclerViewAdapter midRecyclerViewAdapter;
    private String orderId;
    private Realm realm;
    private String responseJSON = "";
    private SpecialityCheckDetailObject data;
    private NestedScrollView scrollView;

    /**
     * The order id is stored under the key "orderId", which initData reads back, so both keys must
     * stay equal.
     */
    public static void startActivity(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, SpecialityCheckHistoryDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality_history_detail);
        initView();
        initData();
    }


    /**
     * Looks up the platform dimension by name. When the identifier is 0 (not found), it returns 0,
     * so the height calculation subtracts nothing instead of failing.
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

        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // The scroll area's height is Util's height rate at 1.0, minus its width rate at 0.1333,
        // minus the status bar height. It then fills what remains after those parts.
        scrollView.setLayoutParams(
                new PercentLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.getHeightRate(mActivity, 1.0f)
                                - Util.getWidthRate(mActivity, 0.1333f) - getStatusBarHeight())
        );


        // The separator line and the work-note row are set visible explicitly on this history
        // screen.
        View speciality_detail_sep_line = findViewById(R.id.speciality_detail_sep_line);
        speciality_detail_sep_line.setVisibility(View.VISIBLE);
        PercentLinearLayout speciality_detail_worknote_ll = (PercentLinearLayout) findViewById(R.id.speciality_detail_worknote_ll);
        speciality_detail_worknote_ll.setVisibility(View.VISIBLE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        midRecyclerViewAdapter = new SpecialityDetailHistoryMidRecyclerViewAdapter(mActivity);
        mRecyclerView.setAdapter(midRecyclerViewAdapter);
        // Nested scrolling is turned off because the list sits inside the NestedScrollView, so the
        // outer view alone scrolls the whole page.
        mRecyclerView.setNestedScrollingEnabled(false);

        View speciality_detail_history_flow = findViewById(R.id.speciality_detail_history_flow);
        speciality_detail_history_flow.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.speciality_history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // This is the value put in by startActivity. It is null if the screen was opened without
        // that extra.
        orderId = getIntent().getStringExtra("orderId");

        // When offline, nothing is requested and no message is shown, so the screen keeps its
        // layout's initial contents.
        if (CommonUtils.isNetworkConnected(mActivity)) {
            LoadingUtils.showLoading(mActivity);
            PmsBiz.getDetailById(mActivity, orderId, "eventTagsInspectionGetDetailById");
        }
    }

    /**
     * The tag must match the one passed to getDetailById in initData, or this handler never
     * receives the reply. MAIN mode lets it touch views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The result is compared as the string "true". Any other value shows the server's
            // message as a toast, and the fields and list stay as they were.
            if (responseObj.getResult().equals("true")) {
                responseJSON = responseObj.getData();
                // responseJSON keeps the raw string. data is replaced with the parsed object that
                // fillData and onClick use.
                data = JSON.parseObject(responseJSON, new TypeReference<SpecialityCheckDetailObject>() {
                });
                fillData(mActivity, data);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


    private void fillData(Context context, SpecialityCheckDetailObject data) {
        fillHeaderInfo(data);
        // The whole check-item list is handed to the adapter after the header is filled.
        midRecyclerViewAdapter.setDatas(data.getCheckItemList());
    }


    private void fillHeaderInfo(SpecialityCheckDetailObject data) {
        // Appending "" turns each value into a String, so a null field is displayed as the text
        // "null".
        setTextViewKV(R.id.speciality_detail_order_num, data.getCode() + "");
        setTextViewKV(R.id.speciality_detail_category, data.getCategoryName() + "");
        setTextViewKV(R.id.speciality_detail_project, data.getOwnerUnitName() + "");
        setTextViewKV(R.id.speciality_detail_check_method, data.getMethod() + "");
        setTextViewKV(R.id.speciality_detail_plan_name, data.getPlanName() + "");
        setTextViewKV(R.id.speciality_detail_checker, data.getCheckerID() + "");
        setTextViewKV(R.id.speciality_detail_check_date, data.getCheckDate() + "");
        // The area comes from the first check item only. A null or empty list leaves the area
        // blank.
        if(data.getCheckItemList() != null && data.getCheckItemList().size() > 0){
            setTextViewKV(R.id.speciality_detail_check_area,
                    ((SpecialityCheckDetailListItem) data.getCheckItemList().get(0)).getArea() + "");
        } else {
            setTextViewKV(R.id.speciality_detail_check_area, "");
        }
        setTextViewKV(R.id.speciality_detail_check_line, data.getPath() + "");
        // The work note is always blanked here rather than taken from the response.
        setTextViewKV(R.id.speciality_detail_work_note, "");
        // The label embeds the image count; for example, a count of 3 gives 查看图片(3).
        setTextViewKV(R.id.speciality_detail_history_tv, "查看图片("+ data.getImageCount() +")");
    }


    // 过程日期样式
    public String getProcessDateString(Calendar calendar) {
        // Only the minute is zero-padded to two digits, and the month is shifted from Calendar's
        // 0-based value. For example, MONTH 2, DAY_OF_MONTH 5, HOUR_OF_DAY 9, MINUTE 7, SECOND 5
        // give "/3/5 9:07:5" after the year.
        int minute = calendar.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR) + "/")
                .append((calendar.get(Calendar.MONTH) + 1) + "/")
                .append(calendar.get(Calendar.DAY_OF_MONTH) + " ")
                .append(calendar.get(Calendar.HOUR_OF_DAY) + ":")
                .append(df.format(minute) + ":")
                .append(calendar.get(Calendar.SECOND));
        return sb.toString();
    }


    /**
     * The id must name a TextView in the current layout, since the found view is cast without a
     * check.
     */
    private void setTextViewKV(@IdRes int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the Realm instance obtained in onCreate. The field is cleared afterward so
        // it is not reused.
        realm.close();
        realm = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speciality_detail_history_flow:
                // Clicks are ignored until a detail has loaded. The image list is opened with the
                // server's ID from data, not with the orderId extra.
                if(data != null){
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", data.getID())
                            .navigation();
                }
                break;
        }
    }

}
