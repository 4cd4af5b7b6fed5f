/*
 * Builds a detail screen for one failed order as a single scrolling column and sets up the title
 * bar so that it closes the activity. initView places a NestedScrollView of computed height inside
 * the root layout. It then fills the one inner column from top to bottom: seven label rows whose
 * right-hand values start empty, three labelled edit areas, two label-and-button rows from
 * getItem, a grey spacer, an image section with a one-row horizontal list, and a closing spacer.
 * No state is kept in fields: every view reference is local to initView or getItem.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class FailedOrderHistoryViewHolder extends BaseViewHolder {
    public FailedOrderHistoryViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl baseView) {
        super(mContext, baseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the getHeightRate(mContext, 1) value minus
        // getWidthRate(mContext, 0.1333f) minus the status bar height. For example, with 1920, 144
        // and 72 px this is 1920 - 144 - 72 = 1704 px.
        LinearLayout.LayoutParams layoutParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(nestedScrollView, layoutParams);
        root.addView(nestedScrollView);
        // A NestedScrollView accepts only one direct child and throws IllegalStateException on a
        // second, so every row below goes into secondRoot rather than into the scroll view itself.
        LinearLayout secondRoot = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(secondRoot);
        // Each of the seven blocks that follow uses a fresh LeftTextRightTextBuilder with the same
        // margins, a grey label, an empty lighter value and no arrow; only the label text differs.
        // Rows appear in the order they are added to secondRoot.
        LeftTextRightTextBuilder projectBuilder = new LeftTextRightTextBuilder(mContext);
        View item1 = projectBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item1);

        LeftTextRightTextBuilder itemTypeBuilder = new LeftTextRightTextBuilder(mContext);
        View item2 = itemTypeBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("专业分类", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item2);

        LeftTextRightTextBuilder checkerBuilder = new LeftTextRightTextBuilder(mContext);
        View item3 = checkerBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("检查人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item3);

        LeftTextRightTextBuilder doBuilder = new LeftTextRightTextBuilder(mContext);
        View item4 = doBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("被处理人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item4);
        LeftTextRightTextBuilder describeBuilder = new LeftTextRightTextBuilder(mContext);
        View item5 = describeBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("问题描述", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item5);
        LeftTextRightTextBuilder dateBuilder = new LeftTextRightTextBuilder(mContext);
        View item6 = dateBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("检查日期", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item6);
        LeftTextRightTextBuilder timeBuilder = new LeftTextRightTextBuilder(mContext);
        View item7 = timeBuilder.create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("截止日期", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        secondRoot.addView(item7);
        // The three edit areas share 15 size label text, no star, a label row 0.0833 of the width
        // tall, and 0.037 side and bottom margins around the field. Only this first one also gets
        // a 0.037 top margin, which spaces it from the label rows above.
        LeftTextBottomEditHavStarBuilder textBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        View item10 = textBuilder.create()
                .isShowStar(false)
                .setLabelText("原因分析")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff282828)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f), new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build();
        secondRoot.addView(item10);
        // A zero top margin here and in the next block keeps each edit area directly under the
        // previous one's bottom margin.
        LeftTextBottomEditHavStarBuilder textBuilder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        View item11 = textBuilder1.create()
                .isShowStar(false)
                .setLabelText("纠正预防措施")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff282828)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f), new Rect(0, 0, 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build();
        secondRoot.addView(item11);
        LeftTextBottomEditHavStarBuilder textBuilder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        View item12 = textBuilder2.create()
                .isShowStar(false)
                .setLabelText("验证情况")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff282828)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0833f), new Rect(0, 0, 0, 0), 0)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build();
        secondRoot.addView(item12);
        // Both rows pass false for showSg and isReadOnly and give their value text straight to the
        // button.
        View veritem1 = getItem(ui, "验证人", "李四", false, false);
        secondRoot.addView(veritem1);
        View veritem2 = getItem(ui, "验证日期", "2017/03/31", false, false);
        secondRoot.addView(veritem2);
        // A 0xfff3f3f3 strip 0.037 of the width tall separates the form from the image section; an
        // identical spacer ends the column.
        View padding1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        secondRoot.addView(padding1);
        LeftTextRightTextBuilder imgTitleBuilder = new LeftTextRightTextBuilder(mContext);
        // Title row for the image section: label on the left, lighter text on the right, 0.037
        // side padding and a fixed height of 0.1333 of the width.
        View imgTitle = imgTitleBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        RecyclerView failedOrderRecyclerView = new RecyclerView(mContext);
        failedOrderRecyclerView.setBackgroundColor(0xffff0000);
        // With HORIZONTAL orientation the span count is the number of rows, so a span count of 1
        // gives a single row that scrolls sideways.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        failedOrderRecyclerView.setLayoutManager(mLayoutManager);
        // A fixed height of 0.25 of the width gives the horizontal list a definite size inside the
        // scrolling column.
        failedOrderRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        // The title row and the list are stacked vertically into one view, which is added to the
        // column as a single item.
        View item8 = new LinearListBuilder(mContext).create().compositeVerticalList(false, imgTitle, failedOrderRecyclerView).build();
        secondRoot.addView(item8);
        View padding2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        secondRoot.addView(padding2);
        // The root is returned, not secondRoot, because it holds the scroll view, which in turn
        // holds the column.
        return root;
    }

    /**
     * Builds a row with a label on the left and a button showing label2 on the right. showSg and
     * isReadOnly go straight to gButtonHasRightDrawCustom.
     */
    private View getItem(CommonUI ui, String label1, String label2, boolean showSg, boolean isReadOnly) {
        // Width 0 with weight 1, here and on the button container, splits the row width equally
        // between label and button.
        TextView textView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), label1, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, textView1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams resultparams = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT);
        ui.setParams(btn_result, resultparams);
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, 3, 0xff666666, null, label2, showSg, isReadOnly);
        // Every button made here gets the same id. Because the page has two such rows, a lookup by
        // R.id.popLayoutId must start from the returned row, not from secondRoot.
        btn_1.setId(R.id.popLayoutId);
        btn_result.addView(btn_1);
        LeftTextRightAnyViewBuilder childBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View child = childBuilder.create().addHorizontalListItemView(textView1, btn_result).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0).build();
        return child;
    }

    @Override
    protected void initToolBar(View toolbarView) {
        // The title bar callback and the left title area both finish the activity from
        // castAct(mContext), so either one closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
