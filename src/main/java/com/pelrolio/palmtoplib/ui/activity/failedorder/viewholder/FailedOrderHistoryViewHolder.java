/*
 * Builds a read-only history screen for one failed order: a fixed title bar and a vertical
 * scrolling form below it. initView stacks seven label/value rows, three labelled multi-line input
 * blocks, two verification rows with fixed text, and an image section made of a header row over a
 * horizontal strip. initToolBar wires the title bar so that both its back callback and its left
 * area close the hosting activity. The form's values are set as literals when the view is built;
 * nothing in this class refreshes them later.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for the failed-order history page; the base class supplies the ui factory, the
 * context and the host implementation.
 */
public class FailedOrderHistoryViewHolder extends BaseViewHolder {

    public FailedOrderHistoryViewHolder(Context mContext, IBaseViewImpl mImpl) {
        super(mContext, mImpl);
    }

    @Override
    protected View initView() {
        // The outer vertical container is sized with FrameLayout params, so it expects a
        // FrameLayout parent; it is what initView returns.
        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll height is the full 1.0 height-rate minus a 0.1333 width-rate band minus the
        // status bar height, so the scroll area fills only the space left below those.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1) - Util.getWidthRate(mContext,0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        mainLayout.addView(nestedScrollView);

        // A NestedScrollView accepts one direct child, so every row goes into this single vertical
        // container instead of into the scroll view itself.
        LinearLayout collapsingToolbarLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        nestedScrollView.addView(collapsingToolbarLayout);

        // Seven read-only rows follow, all with the same margins, a grey label, an empty
        // right-hand value and the arrow hidden: property project, discipline category, inspector,
        // handled person, problem description, inspection date and deadline.
        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("物业项目",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("专业分类",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("检查人",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("被处理人",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("问题描述",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("检查日期",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        collapsingToolbarLayout.addView(new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0).setLabel1TextAndColor("截止日期",0xff666666).setLabel2TextAndColor("",0xff999999).isShowArrow(false).build());

        // Three labelled input blocks follow without the required-star marker: cause analysis,
        // corrective and preventive measures, and verification. Only this first block gives its
        // label a 0.037 width-rate top margin; the next two pass an all-zero Rect, so they sit
        // directly under the block above.
        collapsingToolbarLayout.addView(new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("原因分析")
                .setLabelTextSize(15).setLabelTextColor(0xff282828).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f)
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).resetEditextAndEnable().build());

        collapsingToolbarLayout.addView(new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("纠正预防措施")
                .setLabelTextSize(15).setLabelTextColor(0xff282828).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f)
                        , new Rect(0, 0, 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).resetEditextAndEnable().build());

        collapsingToolbarLayout.addView(new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("验证情况")
                .setLabelTextSize(15).setLabelTextColor(0xff282828).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f)
                        , new Rect(0, 0, 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).resetEditextAndEnable().build());

        // The verification person and date rows use getItem with no left dot and no required flag,
        // so their right side shows plain fixed text.
        collapsingToolbarLayout.addView(getItem(ui, "验证人", "李四",false,false));

        collapsingToolbarLayout.addView(getItem(ui, "验证日期", "2017/03/31",false,false));

        // A light grey strip 0.037 width-rate tall separates the form from the image section.
        collapsingToolbarLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Header row for the image section, with "view images" on the left and "more" on the
        // right, padded 0.037 width-rate on each side and 0.1333 width-rate tall.
        View item = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片",0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多",0xff999999).
                build();

        RecyclerView rv = new RecyclerView(mContext);
        rv.setBackgroundColor(Color.RED);
        // A GridLayoutManager with span count 1 and horizontal orientation lays items out in a
        // single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1,LinearLayoutManager.HORIZONTAL,false);
        rv.setLayoutManager(gridLayoutManager);
        // The strip spans the full width at a fixed 0.25 width-rate height.
        rv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        // The header row and the image strip are combined into one vertical block, header first.
        collapsingToolbarLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false,item,rv).build());

        // A second grey strip of the same height closes the page after the image section.
        collapsingToolbarLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        return mainLayout;
    }

    /**
     * Builds one horizontal row. The label and the right-hand container both have width 0 and
     * weight 1, so each takes half the row; the right side holds one button-like view showing
     * rightText.
     */
    private View getItem(CommonUI ui,String leftText,String rightText,boolean hasLeftCirclePoint,boolean isMust){
        TextView tvLeft = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1,null, Gravity.CENTER_VERTICAL),leftText,Gravity.CENTER_VERTICAL,0xff666666);
        ui.setTextSie(15,tvLeft);

        LinearLayout llRight = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        ui.setParams(llRight,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0),Gravity.RIGHT));
        View viewById = ui.gButtonHasRightDrawCustom(mContext, Gravity.LEFT, 0xff666666, null, rightText, hasLeftCirclePoint, isMust);
        // Every row built here gives its right-hand view the same id, so a lookup has to start
        // from the row this method returns to reach a specific one.
        viewById.setId(R.id.popLayoutId);
        llRight.addView(viewById);

        View item = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(tvLeft, llRight).
                setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,0).build();
        return  item;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        // The Action1 callback handed to the title bar and the click listener on its left area
        // both finish the hosting activity, so either route leaves the page.
        TitleBarHolder titleBar = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBar.mTitle.setText(mContext.getString(R.string.failedorder_history_title));
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
