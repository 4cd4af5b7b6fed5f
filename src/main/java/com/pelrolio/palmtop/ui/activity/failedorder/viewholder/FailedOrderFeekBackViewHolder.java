/*
 * Builds the failed-order feedback screen: a read-only detail section, two required text inputs,
 * an image strip, and a bottom bar with a cache button and a finish button. The host fills the
 * screen by calling fillFailNoticeData with a notice, or fillcacheFailNoticeData with a locally
 * cached copy. Work that needs the host goes out through IFailedOrderFeedBackImpl: caching, image
 * upload and the final submit. Submitting has two routes. With no images, the finish button calls
 * failOrderDeal directly. With images, it hands them to impl.commitImg, and the feedback is sent
 * only when failOrderDeal is later called with the resulting AttachFile list.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.FailOrderParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Screen holder whose view tree comes from initView and initToolBar in the base class; the fields
 * below keep handles to the widgets that the fill and submit methods update later.
 */
public class FailedOrderFeekBackViewHolder extends BaseViewHolder {

    /**
     * Row builders for the read-only detail section, kept so their right-hand labels can be filled
     * after build; they stay empty until fillFailNoticeData runs.
     */
    private LeftTextRightTextBuilder orgBuilder;
    private LeftTextRightTextBuilder categoryBuilder;
    private LeftTextRightTextBuilder checkBuilder;
    private LeftTextRightTextBuilder checkedBuilder;
    private LeftTextRightTextBuilder problemBuilder;
    private LeftTextRightTextBuilder checkDateBuilder;
    private LeftTextRightTextBuilder endDateBuilder;
    /**
     * Builder of the image header row, kept so its title can be rewritten with the image count.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Notice currently shown; null until fillFailNoticeData gets a non-null object, and both
     * bottom-bar buttons do nothing useful while it is null.
     */
    private FailNoticeNewObject failNoticeNewObject;
    /**
     * Last image list read from the adapter by the finish button before it is passed to
     * impl.commitImg.
     */
    private ArrayList<String> imgList;
    /**
     * Last cache object handed to fillcacheFailNoticeData.
     */
    private FailOrderDetailCacheObject cacheObject;
    /**
     * The image strip and its divider line are shown and hidden together, so both must be kept.
     */
    private RecyclerView recyclerView;
    private View recyclerView_line;
    /**
     * Single source of the picked images; the cache button, the finish button and the camera
     * button all read from it.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Wrappers around the two input blocks; each exposes its edit box through
     * castEditText(R.id.edtext1).
     */
    private ViewTrans dealTrans;
    private ViewTrans reasonTrans;
    /**
     * Request code passed to the image picker; the host activity sees it again with the pick
     * result.
     */
    public static final int REQUEST_CODE_IMAGE = 103;
    /**
     * Host callbacks, taken from the view interface passed to the constructor.
     */
    private IFailedOrderFeedBackImpl impl;

    /**
     * The adapter is created here rather than in initView, so its delete listener already exists
     * when the view is built.
     */
    public FailedOrderFeekBackViewHolder(@NonNull Context context, @NonNull IBaseViewImpl mIBaseView) {
        super(context, mIBaseView);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The guard covers deletes that happen before initView has created the strip; once
                // the last image is removed, the empty strip and its line are hidden.
                if (recyclerView != null && recyclerView_line != null) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_line.setVisibility(View.GONE);
                }
            }
        });
        // The view argument must also implement IFailedOrderFeedBackImpl, otherwise this cast
        // throws ClassCastException while the holder is being built.
        this.impl = (IFailedOrderFeedBackImpl) mIBaseView;
    }

    @Override
    protected View initView() {
        // Outer vertical layout: a scrolling content area on top, then a divider and a fixed
        // bottom bar.
        LinearLayout oLinearLayout = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 0);
        oLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        /** 以下是Content部分 编辑区域 */
        NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // Scroll height equals the screen height minus the status bar, minus a width-scaled band
        // of 0.266, which is twice the 0.1333 width-scaled height of the bottom bar; this keeps
        // the bottom bar on screen below the scrolling content.
        ui.setParams(mNestedScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)), 0, null, 0));
        oLinearLayout.addView(mNestedScrollView);

        LinearLayout oLinearLayout_line = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 0);
        mNestedScrollView.addView(oLinearLayout_line);

        // Each detail row follows the same pattern: a grey label on the left, an empty
        // left-aligned value with no arrow, then an inset 0.0018-width divider.
        orgBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("物业项目", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        oLinearLayout_line.addView(orgBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        categoryBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("专业分类", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        oLinearLayout_line.addView(categoryBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        checkBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("检查人", 0xFF666666).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        oLinearLayout_line.addView(checkBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        checkedBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("被处理人", 0xFF666666).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        oLinearLayout_line.addView(checkedBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        problemBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("问题描述", 0xFF666666).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        oLinearLayout_line.addView(problemBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        checkDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("检查日期", 0xFF666666).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        oLinearLayout_line.addView(checkDateBuilder.build());
        oLinearLayout_line.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),
                0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        endDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("截止日期", 0xFF666666).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        oLinearLayout_line.addView(endDateBuilder.build());
        // A light grey spacer separates the detail rows from the input blocks; the same spacer is
        // placed after each later block.
        oLinearLayout_line.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //原因分析
        View reason = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("原因分析").setLabelTextSize(15).setLabelTextColor(0xff666666).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入问题描述").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f))).build();
        // The wrapper is made before the view is added, so both buttons and both fill methods can
        // reach the edit box by id.
        reasonTrans = new ViewTrans(reason);
        oLinearLayout_line.addView(reason);
        oLinearLayout_line.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //纠正预防措施
        View deal = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("纠正预防措施").setLabelTextSize(15).setLabelTextColor(0xff666666).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入问题描述").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f))).build();
        dealTrans = new ViewTrans(deal);

        oLinearLayout_line.addView(deal);
        oLinearLayout_line.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // This builder is created separately from the chained rows because fillFailNoticeData
        // needs the same instance again to change the title.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View modifyView1 = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999).build();

        // Tapping the header row opens the full image list for the order, keyed by the notice ID.
        modifyView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no notice loaded, or a notice with an empty ID, the tap is ignored.
                if (failNoticeNewObject != null && !CommonTextUtils.isEmpty(failNoticeNewObject.getID())) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", failNoticeNewObject.getID()).navigation();
                }
            }
        });
        recyclerView_line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        // Both the divider and the strip start hidden; fillImageList shows them, and the adapter's
        // last-delete callback hides them again.
        recyclerView_line.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        //初始隐藏，有图片时再显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        LinearListBuilder modify1 = new LinearListBuilder(mContext);
        // The header row, divider and strip are composed into one vertical block, so hiding the
        // strip collapses the block to just the header.
        oLinearLayout_line.addView(modify1.create().compositeVerticalList(false, modifyView1, recyclerView_line, recyclerView).build());
        oLinearLayout_line.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //以下是底部

        LinearLayout bottomBar_left = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        ui.setParams(bottomBar_left, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        View bottomBar_left_imageButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        bottomBar_left.addView(bottomBar_left_imageButton);
        // The tap area is the whole left half of the bar, not only the button drawn inside it.
        bottomBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Caching needs a loaded notice; without one the tap does nothing.
                if (failNoticeNewObject != null) {
                    FailOrderDetailCacheObject object = new FailOrderDetailCacheObject();
                    object.setId(failNoticeNewObject.getID());
                    // The entire notice is stored as JSON, so fillcacheFailNoticeData can rebuild
                    // the detail rows without a network fetch.
                    object.setDetailObj(JSON.toJSONString(failNoticeNewObject));
                    object.setUserId(PreferencesUtils.getFieldStringValue("userId"));

                    String imageJson = imageListRecyclerViewAdapter.getDatasJson();
                    // The image JSON is set only when it is non-empty, so a cache with no images
                    // carries no image list.
                    if (!CommonTextUtils.isEmpty(imageJson)) {
                        object.setImgList(imageJson);
                    }
                    // Both inputs are stored untrimmed, unlike in failOrderDeal, so a restore
                    // brings back exactly what was typed.
                    Editable imguse = reasonTrans.castEditText(R.id.edtext1).getText();
                    object.setReason(imguse.toString());
                    Editable actual = dealTrans.castEditText(R.id.edtext1).getText();
                    object.setMeasure(actual.toString());
                    impl.cacheObj(object);
                }
            }
        });

        // The right half is the blue finish button; its weight of 1, the same as the left half,
        // splits the bar evenly.
        LinearLayout bottomBar_right = ui.gLinearLayout(mContext, 0, 0XFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(bottomBar_right, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView bottomBar_right_label = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, bottomBar_right_label);
        bottomBar_right.addView(bottomBar_right_label);
        bottomBar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: reason, then measure, then the notice.
                // Whitespace-only input counts as empty, and the first failure shows a message or
                // returns silently.
                if (TextUtils.isEmpty(reasonTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.reason_null));
                    return;
                }
                if (TextUtils.isEmpty(dealTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.deal_null));
                    return;
                }
                // Nothing is submitted before fillFailNoticeData has stored the notice.
                if (failNoticeNewObject == null) {
                    return;
                }
                // The adapter's current list decides the route; an empty or null list submits at
                // once with no attachments.
                imgList = imageListRecyclerViewAdapter.getDatas();
                if (imgList != null && imgList.size() > 0) {
                    // In this branch, submission continues only when failOrderDeal is called with
                    // the uploaded attachments.
                    impl.commitImg(imgList);
                } else {
                    failOrderDeal(new ArrayList<>());
                }
            }
        });

        View bottomBar_dividingLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        View bottomBar = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(bottomBar_left, bottomBar_dividingLine, bottomBar_right).build();

        // The divider is added to the outer layout rather than the scrolled content, so it stays
        // fixed above the bottom bar.
        oLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                null), Color.LTGRAY));


        oLinearLayout.addView(bottomBar);
        return oLinearLayout;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's own callback and the left area close the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_feekback_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number of free slots in the adapter sets the picker's limit; zero means the
                // list is full.
                int canInsertSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertSize == 0) {
                    // The message states a maximum of ten images.
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // With, say, 4 free slots, at most 4 images can be picked; the result returns
                    // to the host activity under REQUEST_CODE_IMAGE.
                    SImagePicker.from(castAct(mContext))
                            .maxCount(canInsertSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }


    /**
     * 填充不合格通知详情
     */
    public void fillFailNoticeData(FailNoticeNewObject object) {

        // A null notice is ignored, so the notice shown before, if any, stays in place.
        if (object == null) {
            return;
        }
        // The notice is stored before the labels are set, because the header-row tap, the cache
        // button and failOrderDeal all read this field.
        failNoticeNewObject = object;
        orgBuilder.getLabe2().setText(object.getOwnerUnit());
        categoryBuilder.getLabe2().setText(object.getCategory());
        checkBuilder.getLabe2().setText(object.getCheckUser());
        checkedBuilder.getLabe2().setText(object.getToCheckUser());
        problemBuilder.getLabe2().setText(object.getProblemDesc());
        checkDateBuilder.getLabe2().setText(object.getCheckDate());
        endDateBuilder.getLabe2().setText(object.getEndDate());
        // The title takes the notice's image count; a count of 3 gives "查看图片(3)".
        imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", 0xFF666666);

    }

    /**
     * 展示图片列表，列表为空时隐藏
     */
    public void fillImageList(ArrayList<String> imgList) {
        // The adapter is attached on every call, so the strip has an adapter even when the first
        // data arrives through the cache path.
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        // A null or empty list clears the adapter and hides both the strip and its line, so old
        // thumbnails are not left on screen.
        if (imgList != null && imgList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView_line.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgList);
        } else {
            recyclerView.setVisibility(View.GONE);
            recyclerView_line.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }

    }

    /**
     * 反馈处理
     */
    public void failOrderDeal(ArrayList<AttachFile> failedOrderPicPathUrlAttachFileList) {

        // Both inputs are trimmed here, matching the emptiness checks on the finish button.
        FailOrderParam orderParam = new FailOrderParam();
        orderParam.setAnalyzeReason(reasonTrans.castEditText(R.id.edtext1).getText().toString().trim());
        orderParam.setDealStep(dealTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Requires a notice from fillFailNoticeData; the finish button checks for one.
        orderParam.setId(failNoticeNewObject.getID());
        // The list may be empty, as when the finish button submits with no images.
        orderParam.setAttachFiles(failedOrderPicPathUrlAttachFileList);
        impl.failOrderFeedBackDeal(orderParam);


    }

    /**
     * Restores a cached draft: text inputs first, then images, then the notice detail parsed from
     * its stored JSON.
     */
    public void fillcacheFailNoticeData(FailOrderDetailCacheObject cacheObject) {

        // A null cache is ignored and leaves the screen unchanged.
        if (cacheObject == null) {
            return;
        }
        this.cacheObject = cacheObject;

        // An empty cached reason clears the reason box, while an empty cached measure leaves the
        // measure box unchanged.
        if (!CommonTextUtils.isEmpty(cacheObject.getReason())) {
            reasonTrans.castEditText(R.id.edtext1).setText(cacheObject.getReason());
        } else {
            reasonTrans.castEditText(R.id.edtext1).setText("");
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getMeasure())) {
            dealTrans.castEditText(R.id.edtext1).setText(cacheObject.getMeasure());
        }

        // The image list is stored as a JSON array of strings, the same format the cache button
        // reads from the adapter.
        String imagelist = cacheObject.getImgList();
        if (!CommonTextUtils.isEmpty(imagelist)) {
            ArrayList<String> imgList = (ArrayList<String>) JSON.parseArray(imagelist, String.class);
            if (imageListRecyclerViewAdapter != null) {
                // A non-empty parsed list goes through fillImageList, which also shows the divider
                // line; an empty list only hides the strip.
                if (imgList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    fillImageList(imgList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
        // The detail goes through fillFailNoticeData, so a cached notice is handled the same way
        // as a fresh one; a null parse result leaves the current notice in place.
        FailNoticeNewObject object = JSONObject.parseObject(cacheObject.getDetailObj(), FailNoticeNewObject.class);
        fillFailNoticeData(object);
    }

}
