/*
 * Builds a read-only detail screen for a move-house registration work order: a scrolling column of
 * labelled rows, an image row with a horizontal thumbnail strip, and a fixed two-button bar at the
 * bottom. initView creates every view and keeps references in fields. setDetailObj copies a
 * MoveHouseDetailObject into those fields, collects attachment URLs and IDs, and resizes the
 * scroll area according to the check flags. fillSubImageList then hands the collected URLs to the
 * thumbnail adapter. Both later methods dereference views created in initView, so initView has to
 * run first, and fillSubImageList only shows what an earlier setDetailObj call has collected.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Screen holder whose edit rows are all made non-focusable after they are built, so the only
 * interactive parts are the toolbar back area, the image row and the two bottom buttons.
 */
public class MoveHouseRegistDetailViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;
    private IVisitorLetImpl impl;
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Label-and-edit rows, filled in setDetailObj through getEditText(); the numbering skips mV3.
     */
    private LeftTextRightEditHavStarBuilder mV1, mV2, mV4, mV5, mV6, mV7, mV8;
    /**
     * Rows built by getItemFix whose value text is reached through findLabel, which looks up the
     * child with id btn.
     */
    private View mItem1, mItem2, mItem3, mItem4, mItem5, mItem6, mItem7, mItem8;
    /**
     * Rows with the label above a multi-line edit field, used for assistance items, goods list and
     * special notes.
     */
    private LeftTextBottomEditHavStarBuilder mLtbeV1, mLtbeV2, mLtbeV3;
    private LinearLayout mPiece3;
    /**
     * Attachment URLs appended in setDetailObj and passed to the adapter in fillSubImageList; an
     * empty list hides the strip.
     */
    private ArrayList<String> mPathList = new ArrayList();
    /**
     * Attachment IDs appended in the same loop as mPathList, so index i in both lists refers to
     * the same attachment.
     */
    private ArrayList<String> mGuidList = new ArrayList();
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private NestedScrollView mScrollView;
    /**
     * Stays null until setDetailObj receives a non-null object; the image-row click handler checks
     * it before navigating.
     */
    MoveHouseDetailObject detailObject = null;
    /**
     * Order id sent with the confirm action; setDetailObj stores it even when the detail object is
     * null.
     */
    private String mOrderId;

    public MoveHouseRegistDetailViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // The cast throws ClassCastException unless the passed implementation also implements
        // IVisitorLetImpl, and both bottom buttons call into it.
        impl = (IVisitorLetImpl) baseViewImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // The listener is registered here, before initView creates mRecyclerView and
        // mRecyclerViewLine.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The null guard covers a callback that arrives before initView has created the
                // strip; otherwise deleting the last thumbnail hides the strip and its divider
                // line.
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);


                }
            }
        });

    }

    @Override
    protected View initView() {
        // Vertical root that holds the scroll view and, below it, the bottom menu added by
        // gBottomMenu.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mScrollView = new NestedScrollView(mContext);
        // Scroll height is the full height value minus the 0.133 width factor (the same factor as
        // the 0.1333 height of the bottom bar) minus the status bar. If getHeightRate gives 1920,
        // getWidthRate gives 144 and the status bar is 72, the scroll view is 1704 tall.
        // setDetailObj recomputes this value.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(mScrollView);
        LinearLayout scrollRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView accepts only one direct child, so every row goes into scrollRootLayout.
        mScrollView.addView(scrollRootLayout);

        //工单编号
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        // requestFocus(true) in the chain is cancelled by the setFocusable(false) call after
        // build.
        View view = mV1.create().
                setLabelText("工单编号").
                setEditType(InputType.TYPE_CLASS_PHONE).
                setEditHint("请输入工单标号").
                isShowStar(false).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view);
        // Turning off focus after build makes the field display-only: tapping it neither focuses
        // it nor opens the keyboard, yet setDetailObj can still set its text. Every edit row below
        // repeats this step.
        mV1.getEditText().setFocusable(false);

        //线 1-2
        View line1 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line1);

        //物业项目
        mItem1 = getItemFix(ui,"物业项目", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem1);

        //线 2-3
        View line2 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line2);

        //建筑结构
        mItem2 = getItemFix(ui,"建筑结构", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem2);

        //线 3-4
        View line3 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line3);

        //房产信息
        mItem3 = getItemFix(ui,"房产信息", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem3);

        //间隙4
        View view4 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                0xFFF3F3F3);
        scrollRootLayout.addView(view4);

        //顾客姓名
        mItem4 = getItemFix(ui,"顾客姓名", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem4);

        //线 5-6
        View line5 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line5);

        //顾客电话
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        // Customer phone row uses TYPE_CLASS_PHONE like the work order number row.
        View view2 = mV2.create().
                setLabelText("顾客电话").
                setEditType(InputType.TYPE_CLASS_PHONE).
                setEditHint("请输入顾客电话").
                isShowStar(false).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view2);
        mV2.getEditText().setFocusable(false);

        //线 6-7
        View line6 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line6);

        //身份证号
        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        // ID card row uses TYPE_CLASS_NUMBER; since the field is not focusable the type only
        // matters if focus is turned back on.
        View view4_1 = mV4.create().
                setLabelText("身份证号").
                setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("请输入身份证号").
                isShowStar(false).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view4_1);
        mV4.getEditText().setFocusable(false);

        //线 7-8
        View line7 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line7);

        //搬迁日期
        mItem5 = getItemFix(ui,"搬迁日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem5);

        //线 8-9
        View line8 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line8);

        //搬迁车牌号
        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        // Plate number and arrears rows use TYPE_CLASS_TEXT because their values are free text.
        View view5 = mV5.create().
                setLabelText("搬迁车牌号").
                setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入车牌号").
                isShowStar(false).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view5);
        mV5.getEditText().setFocusable(false);

        //线 9-10
        View line9 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line9);

        //是否欠费
        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        View view6 = mV6.create().
                setLabelText("是否欠费").
                setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入缴费情况").
                isShowStar(false).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view6);
        mV6.getEditText().setFocusable(false);

        //线 10-11
        View line10 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line10);

        //搬迁类型
        mItem6 = getItemFix(ui,"搬迁类型", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        scrollRootLayout.addView(mItem6);

        //间隙12
        View view12 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                0xFFF3F3F3);
        scrollRootLayout.addView(view12);

        //协助事宜
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Label sits on its own line, 15 text size, with 0.037 padding above and below, and the
        // edit field below is inset by 0.037 on left, right and bottom.
        View viewLtbe = mLtbeV1.create().
                isShowStar(false).
                setLabelText("协助事宜").
                setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).
                setEditHintText("请输入协助事宜").
                setEditMargin(new Rect(
                UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).
                build();
        scrollRootLayout.addView(viewLtbe);

        //线 12-13
        View line12 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line12);
        // Focus is turned off here, after the divider is added; the order does not matter because
        // mLtbeV1 still holds the builder.
        mLtbeV1.getEditText().setFocusable(false);

        //负责人
        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        View view7 = mV7.create().
                setLabelText("负责人").
                setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入负责人").
                isShowStar(true).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view7);
        mV7.getEditText().setFocusable(false);

        //线 13-14
        View line13 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line13);

        //负责人电话
        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        View view8 = mV8.create().
                setLabelText("负责人电话").
                setEditType(InputType.TYPE_CLASS_PHONE).
                setEditHint("请输入负责人电话").
                isShowStar(true).
                isShowArrow(false).
                requestFocus(true).build();
        scrollRootLayout.addView(view8);
        mV8.getEditText().setFocusable(false);

        //线 15-16
        View line14 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line14);

        //物品清单
        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Same layout as the assistance-items block, used for the goods list.
        View viewLtbe2 = mLtbeV2.create().
                isShowStar(false).
                setLabelText("物品清单").
                setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).
                setEditHintText("请输入物品清单").
                setEditMargin(new Rect(
                UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).
                build();
        scrollRootLayout.addView(viewLtbe2);

        //线 16-17
        View line15 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line15);
        mLtbeV2.getEditText().setFocusable(false);


        //特殊说明
        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Same layout again for the special notes; no divider follows it, so it sits directly
        // above the status row.
        View viewLtbe3 = mLtbeV3.create().
                isShowStar(false).
                setLabelText("特殊说明").
                setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).
                setEditHintText("请输入特殊说明").
                setEditMargin(new Rect(
                UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).
                build();
        scrollRootLayout.addView(viewLtbe3);
        mLtbeV3.getEditText().setFocusable(false);

        //工单状态
        mItem7 = getItemFix(ui,"工单状态", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, false);
        scrollRootLayout.addView(mItem7);

        //线 17-18
        View line16 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line16);

        //登记时间
        mItem8 = getItemFix(ui,"登记时间", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, false);
        scrollRootLayout.addView(mItem8);

        //线 18-19
        View line17 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        scrollRootLayout.addView(line17);
        //查看图片上方间隙19
        View view19 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                0xFFF3F3F3);
        scrollRootLayout.addView(view19);

        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View viewPlace05 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        scrollRootLayout.addView(viewPlace05);
        // Tapping the image row opens the image list route only when the detail has a non-empty
        // ID, and that ID (not mOrderId) is sent as the orderId extra. Before setDetailObj
        // provides an object the tap does nothing.
        viewPlace05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null && detailObject.getID() != null && !detailObject.getID().isEmpty()) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getID()).navigation();
                }
            }
        });
        // Divider and strip both start GONE; fillSubImageList shows them only when mPathList has
        // entries.
        mRecyclerViewLine = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        scrollRootLayout.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal layout so thumbnails scroll sideways inside a strip 0.25 of the width factor
        // tall.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        LinearLayout.LayoutParams recycleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2500f));
        mRecyclerView.setLayoutParams(recycleViewParams);
        scrollRootLayout.addView(mRecyclerView);

        // Two stacked grey bands give bottom padding below the strip at the end of the scroll
        // content.
        View viewPlace06 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                0xFFF3F3F3);
        scrollRootLayout.addView(viewPlace06);

        View viewPlace07 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null),
                0xFFF3F3F3);
        scrollRootLayout.addView(viewPlace07);

        // The menu is added to rootLayout after the scroll view, so it stays below the scrolling
        // area instead of scrolling with it.
        gBottomMenu(rootLayout);
        return rootLayout;
    }


    /**
     * Adds a full-width grey divider and then one row 0.1333 tall holding the cancel and confirm
     * items, split by a thin white vertical line. The divider is added before the row so it sits
     * above the buttons.
     */
    private void gBottomMenu(LinearLayout viewGroup) {
        LinearLayout l1 = getMenuItem("取消", 0, 0);
        LinearLayout l2 = getMenuItem("确认放行", 0, 0);

        // Vertical separator: width 0.0018 of the width factor, full height, white.
        View view = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xFFFFFFFF);
        View v1 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(l1, view, l2)
                .build();
        /**
         * 给顶部加一个分割线*/
        viewGroup.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));

        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel forwards to the IVisitorLetImpl; the activity's own finish is left to
                // that implementation.
                impl.cancle();
            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrderId is read at tap time, so the value from the latest setDetailObj call is
                // sent, or null if setDetailObj has not run.
                impl.confirm(mOrderId);
            }
        });

        viewGroup.addView(v1);
    }

    /**
     * @param txt
     * @param bttomLineColor 无设置为0
     * @param leftDrawbleId  无设置为0
     */
    private LinearLayout getMenuItem(String txt, int bttomLineColor, int leftDrawbleId) {
        // A colour of 0 selects the default 0xFF56BBED; weight 1 with width 0 lets the two items
        // split the row evenly. Both calls pass 0, so both items get the default.
        LinearLayout l1_l = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bttomLineColor == 0 ? 0xFF56BBED : bttomLineColor, Gravity.CENTER_VERTICAL);
        ui.setParams(l1_l, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        // When leftDrawbleId is 0 the fourth argument becomes 0xFFFFFFFF, otherwise the id is
        // passed through unchanged.
        TextView btn1_1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                txt, Gravity.CENTER, leftDrawbleId == 0 ? 0xFFFFFFFF : leftDrawbleId);
        ui.setTextSie(15, btn1_1);
        l1_l.addView(btn1_1);
        return l1_l;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        // The Action1 callback and the left title area both finish the hosting activity obtained
        // through castAct.
        TitleBarHolder tbh = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        tbh.mTitle.setText(mContext.getString(R.string.mhourseregist));
        tbh.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * set detailobj
     */
    public void setDetailObj(MoveHouseDetailObject detailObject, String orderId, boolean checkType, int checkCode) {
        // Stored before the null check, so a null detail object still updates the id used by the
        // confirm button.
        mOrderId = orderId;
        if (detailObject != null) {
            this.detailObject = detailObject;
            // Image row label shows the count, for example an image count of 3 gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片" + "(" + this.detailObject.getImageCount() + ")", 0xFF666666);
            mV1.getEditText().setText(this.detailObject.getBusinessId());
            findLabel(mItem1).setText(this.detailObject.getProjectName());
            findLabel(mItem2).setText(this.detailObject.getBuildingName());
            findLabel(mItem3).setText(this.detailObject.getHouseNum());
            findLabel(mItem4).setText(this.detailObject.getCustomerName());
            mV2.getEditText().setText(this.detailObject.getCustomerPhoneNumber());
            mV4.getEditText().setText(this.detailObject.getIdentityCard());
            mV5.getEditText().setText(this.detailObject.getCarNumber());
            mV6.getEditText().setText(this.detailObject.getFeeMemo());
            findLabel(mItem5).setText(this.detailObject.getMoveTime());
            findLabel(mItem6).setText(this.detailObject.getMoveType());
            mLtbeV1.getEditText().setText(this.detailObject.getAssist());
            mV7.getEditText().setText(this.detailObject.getMoveOwner());
            mV8.getEditText().setText(this.detailObject.getOwnerPhone());
            mLtbeV2.getEditText().setText(this.detailObject.getGoodsList());
            mLtbeV3.getEditText().setText(this.detailObject.getComment());
            findLabel(mItem7).setText(this.detailObject.getStatusText());
            findLabel(mItem8).setText(this.detailObject.getCreatedTime());
            // Each attachment adds its ID to mGuidList and its URL to mPathList, appended after
            // whatever the lists already hold; a null or empty list leaves both unchanged.
            ArrayList<MoveHouseDetailObject.ImageBean> ImageBeans = this.detailObject.getAttachIds();
            if(ImageBeans != null && ImageBeans.size() > 0) {
                for (MoveHouseDetailObject.ImageBean bean : ImageBeans) {
                    mGuidList.add(bean.getAttachmentID());
                    mPathList.add(bean.getAttachmentUrl());
                }
            }
        }
        // checkType true with checkCode 0 subtracts 0.2666 of the width factor instead of 0.1333.
        // With 144 for 0.1333, that is 288 against 144, so the scroll view ends 144 higher.
        if (checkType && checkCode == 0) {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        } else {
            // Every other case keeps the same height as initView. Only checkType true combined
            // with code 1 or code 2 also shows a toast; checkType false shows none, and neither
            // does any other code.
            ui.setParams(mScrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
            if (checkType && checkCode == 1) {
                // Code 1 shows the not-yet-reservation-date message, for example checkType true
                // and checkCode 1.
                YSToast.showToast(mContext, "未到预约日期");
            } else if (checkType && checkCode == 2) {
                // Code 2 shows the QR-code-expired message.
                YSToast.showToast(mContext, "二维码已过期");
            }
        }
    }

    public void fillSubImageList() {
        // The adapter is set again on every call, so the strip always shows this holder's adapter
        // before its data changes.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // With no paths the adapter is cleared and the strip and its divider are hidden, the same
        // state the last-image-deleted callback produces.
        if (mPathList == null || mPathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerViewLine.setVisibility(View.VISIBLE);
        // The adapter gets the path list itself; changes the adapter makes to it, such as
        // deletions, happen on the list this holder owns.
        imageListRecyclerViewAdapter.setDatas(mPathList);
    }
    /**
     * Each getItemFix row is expected to contain a TextView with id btn; setDetailObj calls
     * setText on the result directly, so a row without it would throw.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }
}
