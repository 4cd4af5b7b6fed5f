/*
 * Shows the detail of one past quality inspection order, fetched by the "orderId" extra and the
 * stored userId. initData shows a loading indicator and fires the request. The reply arrives on
 * the RxBus tag handled by action0 on the main thread. action0 parses a QualityObject, fills the
 * header fields, and flattens the order's check items into one CheckContentData row per content
 * for DetailComMidAdapter. Tapping a row opens the read-only content screen with that row under
 * "obj". Tapping the image area opens the order's image list. The bottom action bar is hidden, so
 * the screen is view-only.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.ralrizo.base.pickerview.OptionsPopupWindow;
import com.prinero.life.lib.utils.ActivityUtils;
import com.imnjh.imagepicker.util.SystemUtil;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtoplib.bean.model.QualityObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the click listener for the image area and three bottom items, but onClick reacts only to
 * the image area.
 */
public class QualityHistroyDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityHistroyDetailActivity.class);
    }

    private TextView quality_tv1, quality_tv2, quality_tv3,
            quality_tv4, quality_tv5, quality_tv6,
            quality_tv7, quality_tv8, quality_tv9, quality_tv10;
    private TextView quality_string_tv4, quality_string_tv5, quality_string_tv6, quality_string_tv7,
            quality_string_tv8, quality_string_tv9;
    /**
     * Null until action0 receives a successful reply; the image-area click checks for this.
     */
    QualityObject qualityObject;
    private DetailComMidAdapter detailComMidAdapter;
    private TextView quality_img_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        quality_tv1 = (TextView) findViewById(R.id.quality_tv1);
        quality_tv2 = (TextView) findViewById(R.id.quality_tv2);
        quality_tv3 = (TextView) findViewById(R.id.quality_tv3);
        quality_tv4 = (TextView) findViewById(R.id.quality_tv4);
        quality_tv5 = (TextView) findViewById(R.id.quality_tv5);
        quality_tv6 = (TextView) findViewById(R.id.quality_tv6);
        quality_tv7 = (TextView) findViewById(R.id.quality_tv7);
        quality_tv8 = (TextView) findViewById(R.id.quality_tv8);
        quality_tv9 = (TextView) findViewById(R.id.quality_tv9);
        // The layout is shared with other detail screens, so the separator and work-note section
        // are switched on here.
        View quality_sep_line = findViewById(R.id.quality_sep_line);
        quality_sep_line.setVisibility(View.VISIBLE);
        PercentLinearLayout quality_worknote_ll = (PercentLinearLayout) findViewById(R.id.quality_worknote_ll);
        quality_worknote_ll.setVisibility(View.VISIBLE);


        quality_tv10 = (TextView) findViewById(R.id.quality_tv10);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.com_recyclerView);
        PercentLinearLayout bottom_PercentLinearLayout = (PercentLinearLayout) findViewById(R.id.quality_bottom_ll);
        // Hiding the bottom bar also hides the cache, create and deal items, so their listeners
        // set below do not receive taps while it is GONE.
        bottom_PercentLinearLayout.setVisibility(View.GONE);

        quality_img_tv = (TextView) findViewById(R.id.quality_img_tv);
        ImageView quality_img = (ImageView) findViewById(R.id.quality_img_iv);
        quality_img.setVisibility(View.VISIBLE);

        detailComMidAdapter = new DetailComMidAdapter(mActivity);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailComMidAdapter);
        // Turns off the list's own nested scrolling so it scrolls together with the enclosing
        // NestedScrollView instead of separately.
        recyclerView.setNestedScrollingEnabled(false);


        PercentRelativeLayout image_rel = (PercentRelativeLayout) findViewById(R.id.quality_img_rl);
        image_rel.setOnClickListener(this);

        //设置滚动控件高度（屏幕高度-标题栏高度-状态栏高度）
        PercentLinearLayout.LayoutParams scrollParam = new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, 1.0f) - Util.getWidthRate(mActivity, .1333f) - SystemUtil.getStatusBarHeight());
        scrollView.setLayoutParams(scrollParam);


        PercentLinearLayout quality_bottom_cache = (PercentLinearLayout) findViewById(R.id.quality_bottom_cache);
        PercentLinearLayout quality_bottom_create = (PercentLinearLayout) findViewById(R.id.quality_bottom_create);
        PercentLinearLayout quality_bottom_deal = (PercentLinearLayout) findViewById(R.id.quality_bottom_deal);
        quality_bottom_cache.setOnClickListener(this);
        quality_bottom_create.setOnClickListener(this);
        quality_bottom_deal.setOnClickListener(this);

        // Row clicks index contentlist by adapter position, which relies on action0 handing the
        // adapter this same list in the same order.
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The route path must match the one registered for the read-only content screen,
                // and the "obj" key must match what that screen reads.
                ARouter.getInstance().build("/qualityInspection/QualityHistoryDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position))
                        .navigation();
            }

            // Button clicks inside rows are ignored on this history screen.
            @Override
            public void onBtnClick(View view, Button btn, int position) {

            }
        });
    }

    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(mActivity);
        titleBar.mTitle.setText(getString(R.string.quality_title));

        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    List<CheckItemListObject> checkItems;
    /**
     * Holds the flattened rows shown in the list; created in initData and filled only by action0.
     */
    List<CheckContentData> contentlist;
    List<DataDiscKey> list;

    /**
     * contentlist is created before the request is sent, so it exists when action0 appends to it
     * or a row is tapped.
     */
    private void initData() {
        contentlist = new ArrayList<>();

        // The result comes back later through action0; the loading indicator shown next stays
        // until that handler runs.
        String orderid = getIntent().getStringExtra("orderId");
        LoadingUtils.showLoading(mActivity);
        // The request uses the userId stored in preferences together with the order ID from the
        // intent.
        PmsBiz.getQualityOrderDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderid);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private ArrayList<String> datasList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private OptionsPopupWindow optionsPopupWindow;
    private CheckPopupWindow checkPopupWindow;

    public static final int REQUEST_CODE_IMAGE = 101;


    @Override
    public void onClick(View v) {
        // Any other registered view, including the hidden bottom items, falls through with no
        // effect.
        int id = v.getId();
        // qualityObject is assigned only by a successful detail reply in action0; before that the
        // tap does nothing.
        if (id == R.id.quality_img_rl && qualityObject != null) {
            ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", qualityObject.getID()).navigation();
        }
    }


    /**
     * Copies header fields from the parsed order into the text views. The area comes from the
     * first check item only. For example, items with areas A and B show A, and an empty or null
     * item list shows blank. quality_tv10 is always cleared, and the image label embeds the count,
     * so a count of 3 shows (3) in the label.
     */
    private void fillHeaderInfo(QualityObject qualityObject) {
        quality_tv1.setText(qualityObject.getCode());
        quality_tv2.setText(qualityObject.getCategoryName());
        quality_tv3.setText(qualityObject.getOwnerUnitName());

        quality_tv4.setText(qualityObject.getMethod());
        quality_tv5.setText(qualityObject.getPlanName());
        quality_tv6.setText(qualityObject.getCheckerID());
        quality_tv7.setText(qualityObject.getCheckDate());
        if (qualityObject.getCheckItemList() != null
                && qualityObject.getCheckItemList().size() > 0)
            quality_tv8.setText(qualityObject.getCheckItemList().get(0).getArea());
        else
            quality_tv8.setText("");
        quality_tv9.setText(qualityObject.getPath());
        quality_tv10.setText("");
        quality_img_tv.setText("查看图片(" + qualityObject.getImageCount() + ")");
    }


    /**
     * 查看检查历史返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Runs on the main thread because of the subscriber's ThreadMode.MAIN, so it can update
        // views directly.
        @Override
        public void call(ZnResponseObject data) {
            // Hidden first so the indicator goes away on both success and failure.
            LoadingUtils.hidengLoading();
            // The result string is compared to "true" ignoring case. Any other value shows the
            // server message as a toast and leaves the screen empty.
            if (data.getResult().equalsIgnoreCase("true")) {
                // Stored in the field so the image-area click can later read the order ID.
                qualityObject = JSON.parseObject(data.getData(), QualityObject.class);

                fillHeaderInfo(qualityObject);
                checkItems = qualityObject.getCheckItemList();

                // Flattens items into contents, one row per content, and each row carries its
                // parent item's ID and Name. For example, two items with 3 and 1 contents give 4
                // rows, and a null item list none. contentlist is created only in initData, so rows
                // are appended to whatever it already holds.
                for (int i = 0; checkItems != null && i < checkItems.size(); i++) {
                    List<PmsCheckContentObject> pmsCheckContents = checkItems.get(i).getPMSCheckContents();
                    // Iterates the item's contents without a null check, unlike the outer loop
                    // over checkItems.
                    for (int j = 0; j < pmsCheckContents.size(); j++) {
                        CheckContentData checkContentData = new CheckContentData();
                        checkContentData.setID(checkItems.get(i).getID());
                        checkContentData.setName(checkItems.get(i).getName());
                        checkContentData.setContent(pmsCheckContents.get(j).getContent());
                        checkContentData.setContentNo(pmsCheckContents.get(j).getContentNo());
                        checkContentData.setContentID(pmsCheckContents.get(j).getContentID());
                        checkContentData.setItemID(pmsCheckContents.get(j).getItemID());
                        // The server's result text goes into CheckResultText, while CheckResult
                        // gets the fixed value history for every row.
                        checkContentData.setCheckResult("history");
                        checkContentData.setCheckResultText(pmsCheckContents.get(j).getCheckResult());
                        checkContentData.setCheckLog(pmsCheckContents.get(j).getLogContent());
                        contentlist.add(checkContentData);
                    }
                }
                // The whole accumulated list goes to the adapter once, after all items have been
                // flattened.
                detailComMidAdapter.setData(contentlist);
            } else {
                // The failure branch assigns nothing, so qualityObject stays null and the
                // image-area tap stays inactive.
                YSToast.showToast(mActivity, data.getMessage());
            }
        }
    };
}
