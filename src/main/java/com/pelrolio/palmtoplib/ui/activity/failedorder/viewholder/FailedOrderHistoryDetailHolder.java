/*
 * Builds a scrollable detail screen of labelled rows and later fills it from a
 * FailNoticeNewObject. initView creates each row through a builder kept in a field, so
 * fillFailNoticeData can later write the item's values into those same rows. It also wires an
 * image header that opens an image list for the stored item's ID. initToolBar makes both the title
 * bar callback and its left area finish the hosting activity. setOrderType must run before
 * fillFailNoticeData, which compares that type with the item's to decide whether the penalty row
 * stays, and removes the severity row when the item has no severity name.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * A view holder whose layout is built entirely in code; the base class calls initView and
 * initToolBar, and callers then push data in through setOrderType and fillFailNoticeData.
 */
public class FailedOrderHistoryDetailHolder extends BaseViewHolder {

    /**
     * Vertical container inside the scroll view that holds every row and divider;
     * fillFailNoticeData removes rows from it directly.
     */
    LinearLayout base;
    /**
     * Last item passed to fillFailNoticeData; stays null until then, and the image header's click
     * handler reads its ID.
     */
    private FailNoticeNewObject failNoticeNewObject;
    /**
     * Compared with the item's order type in fillFailNoticeData; must be set first, because that
     * comparison calls equals on this field.
     */
    String orderType;

    /**
     * Two-label row builders kept as fields so their second label can be written after the layout
     * is built; imageBuilder builds the image header rather than a data row.
     */
    private LeftTextRightTextBuilder failNoBuilder, orgBuilder, categoryBuilder,
            severityBuilder, penaltyBuilder, verifyerBuilder, endDateBuilder,
            imageBuilder, orgOrderBuilder, problemBuilder;

    /**
     * Builders for the rows with a label above an edit field; fillFailNoticeData writes text into
     * their EditText rather than into a label.
     */
    private LeftTextBottomEditHavStarBuilder reasonBuilder, dealBuilder, verifyEdtBuilder;
    /**
     * Wraps the view returned by getItemFix so the TextView with id btn can be found in it when
     * the date is filled.
     */
    private ViewTrans verifyDateTrans;


    public FailedOrderHistoryDetailHolder(Context context, IBaseViewImpl baseView) {
        super(context, baseView);
    }

    @Override
    protected View initView() {

        // The root has match-parent layout params so it fills its FrameLayout parent; the scroll
        // view below sits inside it.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(lp);

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view's height is the height rate for 1.0, minus the width rate for 0.1333,
        // minus the status bar height. The same 0.1333 width fraction is the height given to the
        // image header row later in this method.
        ui.setParams(scrollView, ui
                                           .gLinearLayoutParams(LayoutParams.MATCH_PARENT,
                                                                Util.getHeightRate(mContext,
                                                                                   1.0f) -
                                                                        Util.getWidthRate(mContext,
                                                                                          0.1333f) -
                                                                        getStatusBarHeight(
                                                                                mContext),
                                                                0.0f, null, 0));
        root.addView(scrollView);
        // Only a single child is added to the scroll view; every later row goes into this
        // container instead.
        base = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(base);

        //不合格单编号
        failNoBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u4e0d\u5408\u683c\u5355\u7f16\u53f7", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        // Every LeftTextRightText row below repeats this pattern: the second label starts empty,
        // is left aligned and has no arrow, and it is filled later through getLabe2().
        base.addView(failNoBuilder.build());
        // Each row is followed by a thin divider inset by the same 0.037 width fraction on both
        // sides. Removing a row in fillFailNoticeData leaves its divider in place.
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //物业项目
        orgBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u7269\u4e1a\u9879\u76ee", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(orgBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        //专业分类
        categoryBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u4e13\u4e1a\u5206\u7c7b", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(categoryBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        //源工单
        orgOrderBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u6e90\u5de5\u5355", -10066330)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false);
        base.addView(orgOrderBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        //截止时间
        endDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u622a\u6b62\u65f6\u95f4", -10066330)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false);
        base.addView(endDateBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //严重程度
        severityBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u4e25\u91cd\u7a0b\u5ea6", -10066330)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false);
        base.addView(severityBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //问题描述
        problemBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u95ee\u9898\u63cf\u8ff0", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(problemBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //罚款金额
        penaltyBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u7f5a\u6b3e\u91d1\u989d", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(penaltyBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //原因分析
        reasonBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false).setLabelText("\u539f\u56e0\u5206\u6790")
                .setLabelTextSize(15).setLabelTextColor(-10066330)
                .setTextLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                                     new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditHintTextAndColor("", -6710887)
                .setEditHintDisabled().setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                                              UIUtils.getWR(mContext, 0.037f),
                                                              UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable();
        // The three edit rows share one setup: no star, label size 15, the hint turned off through
        // setEditHintDisabled, and an edit margin with a larger 0.0462 bottom inset. They are
        // filled through getEditText().
        base.addView((reasonBuilder.build()));
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        //纠正预防措施
        dealBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false).setLabelText("\u7ea0\u6b63\u9884\u9632\u63aa\u65bd")
                .setLabelTextSize(15).setLabelTextColor(-10066330)
                .setTextLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                                     new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditHintTextAndColor("", -6710887)
                .setEditHintDisabled().setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                                              UIUtils.getWR(mContext, 0.037f),
                                                              UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable();
        base.addView((dealBuilder.build()));
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //验证情况
        verifyEdtBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false).setLabelText("\u9a8c\u8bc1\u60c5\u51b5")
                .setLabelTextSize(15).setEditHintDisabled()
                .setLabelTextColor(-10066330)
                .setTextLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                                     new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditHintTextAndColor("", -6710887)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable();
        base.addView((verifyEdtBuilder.build()));
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //验证人
        verifyerBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("\u9a8c\u8bc1\u4eba", -10066330)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false);
        base.addView(verifyerBuilder.build());
        base.addView(ui.gLineView(mContext, ui
                .gLinearLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                                     new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                              UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


        //验证日期
        View verifyData = getItemFix(ui, "\u9a8c\u8bc1\u65e5\u671f", "",
                                     R.id.popLayoutId, R.mipmap.setting_arr_right_gray,
                                     false, false);
        // getItemFix is given R.id.popLayoutId and a right-arrow mipmap. The resulting view is
        // kept only through this wrapper for the date lookup.
        verifyDateTrans = new ViewTrans(verifyData);
        base.addView(verifyData);
        // A padding band one 0.037 width fraction tall separates the data rows from the image
        // section.
        base.addView(ui.gPaddingView(mContext,
                                     ui.gLinearLayoutParams(LayoutParams.MATCH_PARENT,
                                                            UIUtils.getWR(mContext, 0.037f),
                                                            null),
                                     -789517));


        // The builder is kept as a field so fillFailNoticeData can rewrite the header label with
        // the image count; its second label is a fixed string set here.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageTitle = imageBuilder.create()
                .setLabel1TextAndColor("\u67e5\u770b\u56fe\u7247", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                               UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("\u66f4\u591a", -6710887)
                .build();
        // The RecyclerView starts GONE and nothing in this holder makes it visible or gives it an
        // adapter, so the header is the visible part of the image section.
        RecyclerView rv = new RecyclerView(mContext);
        rv.setVisibility(View.GONE);
        // A span count of 1 with horizontal orientation lays the images out as a single
        // horizontal strip.
        rv.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        // The layout params come from getImageRecyclerViewHeightFixLP, so the strip's height is
        // fixed there rather than wrapped to its content.
        rv.setLayoutParams(getImageRecyclerViewHeightFixLP());
        LinearListBuilder builder = new LinearListBuilder(mContext);
        // Header and list are composed vertically into one block, which is added to base as a
        // single child.
        base.addView(builder.create().compositeVerticalList(false, imageTitle, rv).build());
        // Tapping the header is the only route to the image list from this screen.
        imageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before fillFailNoticeData has run, or when the stored ID is empty, the tap does
                // nothing.
                if (failNoticeNewObject != null &&
                        !CommonTextUtils.isEmpty(failNoticeNewObject.getID())) {
                    // Navigation is by ARouter path string, with the item's ID passed under the
                    // key orderId.
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", failNoticeNewObject.getID())
                            .navigation();
                }
            }
        });
        base.addView(ui.gPaddingView(mContext,
                                     ui.gLinearLayoutParams(LayoutParams.MATCH_PARENT,
                                                            UIUtils.getWR(mContext, 0.037f),
                                                            null),
                                     -789517));

        // The root, not the scroll view or base, is the view this holder returns to its base
        // class.
        return root;
    }

    @Override
    protected void initToolBar(View v) {
        // The callback given to TitleBarHolder and the left-area listener below both finish the
        // activity obtained by casting mContext.
        TitleBarHolder titleBarHolder = new TitleBarHolder(v, new Action1<Object>() {
            @Override
            public void call(Object o) {

                castAct(mContext).finish();
            }
        });

        // The title text comes from a string resource, unlike the row labels, which are literals
        // in initView.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.failedorder_history_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                castAct(mContext).finish();
            }
        });


    }

    /**
     * Must be called before fillFailNoticeData; otherwise the order-type comparison there
     * dereferences a null field.
     */
    public void setOrderType(String orderType) {

        this.orderType = orderType;
    }

    /**
     * Writes one item into the rows built by initView, so it must run after initView. A null item
     * is ignored entirely, and the screen keeps whatever it showed before.
     */
    public void fillFailNoticeData(FailNoticeNewObject item) {
        if (item != null) {
            // Stored first so the image header click can use this item's ID.
            this.failNoticeNewObject = item;

            // Values are written unconverted, and the row labels are fixed in initView; only the
            // severity and penalty rows are conditional below.
            failNoBuilder.getLabe2().setText(item.getCode());
            orgBuilder.getLabe2().setText(item.getOwnerUnit());
            categoryBuilder.getLabe2().setText(item.getCategory());
            orgOrderBuilder.getLabe2().setText(item.getSouceOrder());
            problemBuilder.getLabe2().setText(item.getProblemDesc());
            endDateBuilder.getLabe2().setText(item.getEndDate());
            // These go into the EditText of each edit row, not into a label.
            reasonBuilder.getEditText().setText(item.getAnalyzeReason());
            dealBuilder.getEditText().setText(item.getDealStep());
            verifyEdtBuilder.getEditText().setText(item.getVerificationDesc());
            verifyerBuilder.getLabe2().setText(item.getVerificationUser());

            // Finds the TextView with id btn inside the date view and sets the verification date
            // on it.
            verifyDateTrans.castTextView(R.id.btn).setText(item.getVerificationDate());

            // An empty severity name hides the whole row instead of showing a blank value.
            if (CommonTextUtils.isEmpty(item.getSeverityName())) {
                // The view passed to removeView is whatever severityBuilder.build() returns.
                // Nothing adds it back, so a later call with a non-empty name sets text on a row
                // that is no longer in base.
                base.removeView(severityBuilder.build());
            } else {
                severityBuilder.getLabe2().setText(item.getSeverityName());
            }

            // The penalty row stays only when the stored order type equals the item's. For
            // example, types "A" and "A" show the penalty, while "A" and "B" remove the row.
            if (orderType.equals(item.getOrderType())) {
                penaltyBuilder.getLabe2().setText(item.getPenalty());
            } else {
                // Like the severity row, this removal is not undone by a later call.
                base.removeView(penaltyBuilder.build());
            }

            // The header label is rebuilt with the count in parentheses; a count of 3 appends
            // "(3)" to the fixed label text, using the same colour value as initView.
            imageBuilder.setLabel1TextAndColor("\u67e5\u770b\u56fe\u7247(" +
                                                       item.getImageCount() + ")",
                                               -10066330);

        }

    }

}
