/*
 * Loads one quality inspection order by its "orderId" extra and shows it as a read-only history
 * record. initData shows a loading indicator and calls PmsBiz with the stored userId. The reply is
 * delivered on the main thread to action0, whose RxBus tag is
 * "eventTagsQualityGetQualityOrderDetail". action0 parses a QualityObject, fills the header views,
 * and flattens each check item's contents into contentlist, which backs the list adapter. Tapping
 * a row opens the read-only inside screen for that row. Tapping the image row opens the order's
 * image list once the order has loaded. initView must run before initData so that the views and
 * the adapter exist when the reply arrives.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.ralrizo.base.pickerview.OptionsPopupWindow;
import com.prinero.life.lib.utils.ActivityUtils;
import com.imnjh.imagepicker.util.SystemUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.CheckItemListObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtop.bean.model.QualityObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/qualityInspection/QualityHistroyDetailActivity")
public class QualityHistroyDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {


    public static final int REQUEST_CODE_IMAGE = 101;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private ArrayList<String> datasList;
    private RecyclerView mRecyclerView;
    private DetailComMidAdapter detailComMidAdapter;
    private CheckPopupWindow checkPopupWindow;
    private OptionsPopupWindow optionsPopupWindow;
    List<DataDiscKey> list;
    /**
     * Flattened rows, one per check content. The index of each row equals its adapter position,
     * which the item click listener relies on.
     */
    List<CheckContentData> contentlist;
    List<CheckItemListObject> checkItems;

    private TextView quality_tv1;
    private TextView quality_tv2;
    private TextView quality_tv3;
    private TextView quality_tv4;
    private TextView quality_tv5;
    private TextView quality_tv6;
    private TextView quality_tv7;
    private TextView quality_tv8;
    private TextView quality_tv9;
    private TextView quality_tv10;

    private TextView quality_string_tv4;
    private TextView quality_string_tv5;
    private TextView quality_string_tv6;
    private TextView quality_string_tv7;
    private TextView quality_string_tv8;
    private TextView quality_string_tv9;

    private TextView quality_img_tv;

    private PercentLinearLayout quality_bottom_ll;

    private NestedScrollView scrollView;

    /**
     * Stays null until a successful reply is parsed. onClick checks it before opening the image
     * list.
     */
    QualityObject qualityObject;

    private String orderId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityHistroyDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail);
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        quality_tv1 = (TextView) findViewById(R.id.quality_tv1);
        quality_tv2 = (TextView) findViewById(R.id.quality_tv2);
        quality_tv3 = (TextView) findViewById(R.id.quality_tv3);
        quality_tv4 = (TextView) findViewById(R.id.quality_tv4);
        quality_tv5 = (TextView) findViewById(R.id.quality_tv5);
        quality_tv6 = (TextView) findViewById(R.id.quality_tv6);
        quality_tv7 = (TextView) findViewById(R.id.quality_tv7);
        quality_tv8 = (TextView) findViewById(R.id.quality_tv8);
        quality_tv9 = (TextView) findViewById(R.id.quality_tv9);

        View quality_sep_line = findViewById(R.id.quality_sep_line);
        // These visibility changes fit the shared detail layout to history mode. The separator and
        // work note row are shown, the bottom action bar is hidden and the image arrow is shown.
        quality_sep_line.setVisibility(View.VISIBLE);

        PercentLinearLayout quality_worknote_ll = (PercentLinearLayout) findViewById(R.id.quality_worknote_ll);
        quality_worknote_ll.setVisibility(View.VISIBLE);
        quality_tv10 = (TextView) findViewById(R.id.quality_tv10);

        mRecyclerView = (RecyclerView) findViewById(R.id.com_recyclerView);
        quality_bottom_ll = (PercentLinearLayout) findViewById(R.id.quality_bottom_ll);
        quality_bottom_ll.setVisibility(View.GONE);

        quality_img_tv = (TextView) findViewById(R.id.quality_img_tv);
        ImageView quality_img_iv = (ImageView) findViewById(R.id.quality_img_iv);
        quality_img_iv.setVisibility(View.VISIBLE);

        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(detailComMidAdapter);
        // With nested scrolling off, the list scrolls together with the NestedScrollView instead
        // of inside it.
        mRecyclerView.setNestedScrollingEnabled(false);

        PercentRelativeLayout quality_img_rl = (PercentRelativeLayout) findViewById(R.id.quality_img_rl);
        quality_img_rl.setOnClickListener(this);

        // The height is the height rate at 1.0, minus the width rate at 0.1333, minus the status
        // bar height. For example, values of 1920, 144 and 60 give 1716 pixels.
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, 1.0f) - Util.getWidthRate(mActivity, 0.1333f) - SystemUtil.getStatusBarHeight()));

        PercentLinearLayout quality_bottom_cache = (PercentLinearLayout) findViewById(R.id.quality_bottom_cache);
        PercentLinearLayout quality_bottom_create = (PercentLinearLayout) findViewById(R.id.quality_bottom_create);
        PercentLinearLayout quality_bottom_deal = (PercentLinearLayout) findViewById(R.id.quality_bottom_deal);

        // These three views get this listener, but onClick's switch has no case for their IDs, so
        // clicking them does nothing. Their bar is also hidden above.
        quality_bottom_cache.setOnClickListener(this);
        quality_bottom_create.setOnClickListener(this);
        quality_bottom_deal.setOnClickListener(this);


        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes contentlist, the same list instance handed to the adapter
                // in action0. The tapped row is passed as "obj" for the read-only inside screen.
                ARouter.getInstance().build("/qualityInspection/QualityHistoryDetailInsideActivity").withSerializable("obj", contentlist.get(position)).navigation();
            }

            @Override
            public void onBtnClick(View view, Button btn, int position) {
            }
        });
    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.quality_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // contentlist is created here, before the request is sent, because action0 appends to it
        // when the reply arrives.
        contentlist = new ArrayList<>();
        orderId = getIntent().getStringExtra("orderId");
        // The indicator is hidden at the start of action0 on both the success and the failure
        // branch.
        LoadingUtils.showLoading(mActivity);
        PmsBiz.getQualityOrderDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId);
    }


    /**
     * Handles ZnResponseObject posts carrying this tag, on the main thread. On success it fills
     * the header and builds the rows; otherwise it toasts the reply's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The result text is compared to "true" ignoring case. Any other value takes the toast
            // branch and leaves the screen without rows.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                qualityObject = JSON.parseObject(responseObj.getData(), QualityObject.class);
                fillHeaderInfo(qualityObject);
                checkItems = qualityObject.getCheckItemList();
                // A null check item list yields zero rows. Two items with three and two contents
                // yield five rows, and each row repeats its item's ID and Name.
                for (int i = 0; checkItems != null && i < checkItems.size(); i++) {
                    List<PmsCheckContentObject> checkContents = checkItems.get(i).getPMSCheckContents();
                    for (int j = 0; j < checkContents.size(); j++) {
                        CheckContentData checkContentData = new CheckContentData();
                        checkContentData.setID(checkItems.get(i).getID());
                        checkContentData.setName(checkItems.get(i).getName());
                        checkContentData.setContent(checkContents.get(j).getContent());
                        checkContentData.setContentNo(checkContents.get(j).getContentNo());
                        checkContentData.setContentID(checkContents.get(j).getContentID());
                        checkContentData.setItemID(checkContents.get(j).getItemID());
                        // CheckResult is set to the literal "history", while the server's actual
                        // result is kept in CheckResultText.
                        checkContentData.setCheckResult("history");
                        checkContentData.setCheckResultText(checkContents.get(j).getCheckResult());
                        // The log copied here is what the inside screen shows in its note field.
                        checkContentData.setCheckLog(checkContents.get(j).getLogContent());
                        contentlist.add(checkContentData);
                    }
                }
                detailComMidAdapter.setData(contentlist);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quality_img_rl:
                // Taps that come before a successful reply do nothing.
                if (qualityObject == null) {
                    break;
                }
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", qualityObject.getID()).navigation();
                break;
        }
    }


    /**
     * Copies the order's fields into the header views. The area comes only from the first check
     * item, and an empty or null list shows "". The work note row is cleared because the order has
     * no single note of its own.
     */
    private void fillHeaderInfo(QualityObject qualityObject) {
        quality_tv1.setText(qualityObject.getCode());
        quality_tv2.setText(qualityObject.getCategoryName());
        quality_tv3.setText(qualityObject.getOwnerUnitName());
        quality_tv4.setText(qualityObject.getMethod());
        quality_tv5.setText(qualityObject.getPlanName());
        quality_tv6.setText(qualityObject.getCheckerID());
        quality_tv7.setText(qualityObject.getCheckDate());
        if (qualityObject.getCheckItemList() != null && qualityObject.getCheckItemList().size() > 0) {
            quality_tv8.setText(qualityObject.getCheckItemList().get(0).getArea());
        } else {
            quality_tv8.setText("");
        }
        quality_tv9.setText(qualityObject.getPath());
        quality_tv10.setText("");

        // The label includes the order's image count, for example 3 gives "查看图片(3)".
        quality_img_tv.setText("查看图片(" + qualityObject.getImageCount() + ")");

    }
}
