/*
 * Builds, entirely in code, the read-only detail screen for a past plan work order, using the ui
 * factory and mContext inherited from BaseViewHolder. initView stacks a height-limited
 * NestedScrollView above a fixed button. The scroll area holds a block of caption/value rows, a
 * grey-headed step table whose rows come from getItem, and a picture section, separated by spacer
 * bands. initToolBar sets the title from resources and a share caption, and makes both the
 * title-bar callback and its left area finish the host activity. The button navigates through
 * ARouter to the process log route.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 历史工单查看
 */
public class PlanOrderHistoryViewHolder extends BaseViewHolder {

    /**
     * Context and view callback go straight to BaseViewHolder; mContext and ui used below are
     * inherited, not declared here.
     */
    public PlanOrderHistoryViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    @Override
    protected View initView() {

        // A vertical root with match-parent frame params makes the scroll area and the button
        // stack top to bottom and fill the parent frame.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // NestedScrollView accepts only one direct child, so all scrolled content goes into the
        // inner linearLayout added just after it.
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is computed rather than matched to the parent, so the button added to
        // rootLayout after it keeps room below. It subtracts a 0.266 width-rate share and the
        // status bar height from the full height-rate value; for example, 1920 − 287 − 60 gives
        // 1573 if the helpers return those pixel values.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) -
                        getStatusBarHeight(mContext),
                0f, null, 0));
        rootLayout.addView(scrollView);

        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(linearLayout);
        // Each info row pairs a dark grey caption with an empty lighter value and no arrow. This
        // first row alone uses a 0.037 top margin instead of 0.0185, so the block stands off the
        // top edge.
        LeftTextRightTextBuilder builder1 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.037f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("工单编号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder3 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("专业分类", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder4 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder5 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("计划名称", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder6 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder7 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("执行人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        LeftTextRightTextBuilder builder8 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("及时完成", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        LeftTextRightTextBuilder builder9 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("完成时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        // Only the last row adds a 0.037 bottom margin, closing the block before the step table.
        LeftTextRightTextBuilder builder10 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0.037f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("工单状态", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        // Rows are passed in display order, so reordering these arguments reorders the screen.
        View layout = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, builder1.build(), builder3.build(),
                        builder4.build(), builder5.build(), builder6.build(),
                        builder7.build(), builder8.build(), builder9.build(), builder10.build())
                .build();
        linearLayout.addView(layout);

        // Header of the step table, with the description caption left and the result caption
        // right, on a light grey background that sets it apart from the rows below.
        View builder11 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0.0185f, 0.037f, 0f)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("步骤描述", 0xff666666)
                .setLabel2TextAndColor("检查结果", 0xff999999)
                .isShowArrow(false).build();
        builder11.setBackgroundColor(Color.LTGRAY);
        linearLayout.addView(builder11);
        // Four step rows share one description and differ only in result (A, B, N, X); each row
        // comes from getItem.
        linearLayout.addView(getItem(ui, "检查摄像机电源输出电压、功率", "A"));
        linearLayout.addView(getItem(ui, "检查摄像机电源输出电压、功率", "B"));
        linearLayout.addView(getItem(ui, "检查摄像机电源输出电压、功率", "N"));
        linearLayout.addView(getItem(ui, "检查摄像机电源输出电压、功率", "X"));
        // Light grey band at a 0.037 getWR height, separating the table from the picture section.
        View paddingView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        linearLayout.addView(paddingView);

        // Picture section header, with its caption on the left and a "more" caption on the right;
        // horizontal padding and row height are scaled through UIUtils.getWR.
        View view = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(Color.RED);
        // One span with HORIZONTAL orientation lays items in a single row that scrolls sideways,
        // inside a strip of fixed 0.25 getWR height.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.25f)));

        // Header and strip are grouped into one vertical list so they read as one section.
        View linearList = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, view, recyclerView)
                .build();

        linearLayout.addView(linearList);

        View paddingView2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        linearLayout.addView(paddingView2);

        // Added to rootLayout rather than to the scrolled content, so it stays visible below the
        // scroll area. It has white text on a rounded blue drawable, and margins on the sides and
        // bottom.
        Button button = ui.gButton(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f)
                , new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                , Gravity.CENTER), "查看流程日志", Color.WHITE
                , ui.gGradientDrawable(0, 0xff47a8ef, 1, 0xff47a8ef, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17f, button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The route string must match a path registered with ARouter; no extras are
                // passed, so the target screen gets no order data from here.
                ARouter.getInstance().build("/main/PlanOrderLinearRecordActivity").navigation();

            }
        });
        rootLayout.addView(button);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title-bar callback and the left-area click finish the activity obtained from
        // mContext, so either back control closes the screen.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.planorder_history_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        // Only the right caption is set; no click listener is attached to it here.
        holder.mRightTv.setText("分享");
    }

    /**
     * Looks up the view with id btn inside the given view; the cast throws ClassCastException if
     * that view is not a TextView.
     */
    private TextView findLabel(View linearList) {
        return (TextView) linearList.findViewById(R.id.btn);
    }

    /**
     * Builds one step row: the tip as a 15sp label on the left, and the result in a right-aligned
     * button with a right drawable, inside a column that takes the remaining width.
     */
    private View getItem(CommonUI ui, String tip, String result) {
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER_VERTICAL), tip, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15f, textView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 gives this column all the width left after the wrap-content
        // label, and the left margin keeps the result away from the tip text.
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View viewItem = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f),
                UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), result, true, true);
        ui.setPadding(viewItem, new Rect(UIUtils.getWR(mContext, 0.0185f),
                0, UIUtils.getWR(mContext, 0.0185f), 0));
        linearLayout.addView(viewItem);
        // The builder places the label and the column side by side as a single row view.
        View result2 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(textView, linearLayout)
                .build();
        return result2;
    }
}
