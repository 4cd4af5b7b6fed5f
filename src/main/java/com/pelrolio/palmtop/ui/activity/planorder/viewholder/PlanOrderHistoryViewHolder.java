/*
 * Builds a read-only detail screen for one plan work order. It shows a scrolling column of
 * labelled rows: work order number, category, property project, plan name, people, completion and
 * status. Below those come a step table with a result badge per row, a one-row horizontal picture
 * strip headed "查看图片 / 更多", and a button outside the scroll area that opens a route through
 * ARouter. initView builds the whole view tree once and returns its root. initToolBar makes both
 * the title bar callback and its left area finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderHistoryViewHolder extends BaseViewHolder{

    public PlanOrderHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    private LeftTextRightTextBuilder builder_line3;
    private LeftTextRightTextBuilder builder_line4;

    @Override
    protected View initView() {
        // Root holds two children, the scroll area and the button. Its FrameLayout.LayoutParams
        // type matches a FrameLayout parent, and -1 for both sizes is MATCH_PARENT.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than a weight: getHeightRate for 1f, minus
        // getWidthRate for 0.266f, minus the status bar. For example, 1920 − 287 − 63 gives 1570
        // px. The rest of root is left for the button added at the end.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f)-Util.getWidthRate(mContext, 0.266f)-getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // A NestedScrollView accepts only one direct child, so every scrolling section is added to
        // base rather than to the scroll view.
        scrollView.addView(base);

        // The first row gets a top margin of 0.037f, while the later rows get 0.0185f. The status
        // row is the only one with a bottom margin. Every right-hand value starts as an empty
        // string.
        builder_line1 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.037f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("工单编号", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        builder_line2 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        builder_line3 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        builder_line4 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("计划名称", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);

        LeftTextRightTextBuilder builder_line5 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        LeftTextRightTextBuilder builder_line6 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("执行人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        LeftTextRightTextBuilder builder_line7 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("及时完成", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        LeftTextRightTextBuilder builder_line8 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("完成时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);
        LeftTextRightTextBuilder builder_line9 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0.037f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("工单状态", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false);

        // The order of the arguments sets the on-screen order of the nine rows inside one vertical
        // block.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, builder_line1.build(), builder_line2.build(), builder_line3.build(), builder_line4.build(), builder_line5.build(), builder_line6.build(), builder_line7.build(), builder_line8.build(), builder_line9.build()).build());

        // The header row for the step table, headed "步骤描述" (step description) and "检查结果" (check
        // result). Its grey background sets it apart from the step rows that follow.
        View view = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0.0185f, 0.037f, 0).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("步骤描述", 0xff666666).setLabel2TextAndColor("检查结果", 0xff999999).isShowArrow(false).build();
        view.setBackgroundColor(0xffcccccc);
        base.addView(view);
        // Each getItem call adds one step row: the step text on the left and the badge text on the
        // right, here A, B, N and X.
        base.addView(getItem(ui, "检查摄像机电源输出电压、功率", "A"));
        base.addView(getItem(ui, "检查摄像机电源输出电压、功率", "B"));
        base.addView(getItem(ui, "检查摄像机电源输出电压、功率", "N"));
        base.addView(getItem(ui, "检查摄像机电源输出电压、功率", "X"));

        //添加分界线
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // A label row with horizontal padding and a fixed height of getWR(0.1333f). It sits above
        // the picture strip in the same block.
        View m3 = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片", 0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(0xffff0000);
        // GridLayoutManager with a span count of 1, orientation 0 (HORIZONTAL) and no reversal
        // lays the items out as a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, 0, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, m3, recyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Full width, height getWR(0.1222f), margins on the left, right and bottom, and gravity 17
        // (Gravity.CENTER).
        Button btn_complete = ui.gButton(mContext, null, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), 17), "查看流程日志", 0xffffffff, ui.gGradientDrawable(0, 0xff47a8ef, 1, 0xff47a8ef, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17f, btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ARouter resolves this path string to a registered route, so the text must
                // exactly match the target's route annotation or navigation finds no destination.
                ARouter.getInstance().build("/main/PlanOrderLinearRecordActivity").navigation();
            }
        });
        // The button is added to root, not base, so it stays fixed under the scroll area instead
        // of scrolling with the content.
        root.addView(btn_complete);

        return root;
    }

    @Override
    protected void initToolBar(final View toolbar) {
        // The Action1 callback passed to TitleBarHolder and the left-area click listener both
        // finish the activity, so either route closes the screen.
        final TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightTv.setText("分享");
    }

    private TextView findLabel(View parent){
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Builds one step row. The label keeps its natural width with gravity 16 (CENTER_VERTICAL).
     * The right container has width 0 and weight 1f, so it takes all the remaining width, and
     * gravity 5 (RIGHT) pushes the badge to the far edge.
     */
    private View getItem(CommonUI ui, String text, String btn){
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 16), text, 16, 0xff666666);
        // The text size of 15f is applied after gTextView's size of 16, so 15f is the one that
        // shows.
        ui.setTextSie(15f, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, 16);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 5));

        // The badge shows the btn text, and the Rect gives its inner spacing. Horizontal padding
        // is then set separately on the resulting view.
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, 5, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), btn, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);

        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }
}
