/*
 * Builds a read-only detail screen for one work step: a scrolling white block with two rows, step
 * description and specific requirements, whose values notifyDataChange fills from a
 * PlanorderDetailWorkStepObject. The title bar's back callback and its left area both finish the
 * activity. The private getItem helper builds a row with a label on the left and a button with a
 * drawable on the right, using the same UI factory.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkStepObject;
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

/**
 *  计划工单联动检查项列表查看详情页
 */

public class PlanOrderDetailLinkCheckDetailViewHolder extends BaseViewHolder{

    /**
     * Rows for step description and specific requirements. They are created with empty values and
     * filled by notifyDataChange.
     */
    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    /**
     * The last non-null work step given to notifyDataChange.
     */
    private PlanorderDetailWorkStepObject workStepObject;

    public PlanOrderDetailLinkCheckDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        // The root is grey and the base block white, so the white rows stand out against the grey
        // area below them.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Fixed-height scroll area, sized with the same formula as the assign-executor screen, so
        // long step text scrolls within it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xffffffff, 0);
        scrollView.addView(base);

        // Passes -1 and -2, Android's MATCH_PARENT and WRAP_CONTENT values, for the row and its
        // value label, so the row can grow with a long description.
        builder_line1 = new LeftTextRightTextBuilder(mContext).create().setRootLayoutParams(-1, -2)
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2Params(-1, -2, 0.037f, 0.037f)
                .setLabel1TextAndColor("步骤描述", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line2 = new LeftTextRightTextBuilder(mContext).create().setRootLayoutParams(-1, -2)
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2Params(-1, -2, 0.037f, 0.037f)
                .setLabel1TextAndColor("具体要求", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        // Stacks both rows in one block with a divider line between them.
        base.addView(new LinearListBuilder(mContext).setCreateLine(true)
                .create()
                .compositeVerticalList(true, builder_line1.build(), builder_line2.build())
                .build());
        return root;
    }


    @Override
    protected void initToolBar(View toolbar) {
        // Back through the toolbar callback and a tap on the left area both finish the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.work_step_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }




    /**
     * 左侧文字、右侧带图标按钮的条目
     */
    private View getItem(CommonUI ui, String desc, String btnTxt) {

        // Left label with the popLayoutId id. Its text size is then set to 15 by setTextSie.
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 16), desc, 16, 0xff666666);
        label1.setId(R.id.popLayoutId);
        ui.setTextSie(15, label1);


        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // The button container has width 0 and weight 1, so it fills the space to the right of the
        // label. It has a left margin of 0.037 of the width rate and aligns its content to the
        // right.
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));

        // Button showing btnTxt with a drawable on its right, given small padding on both sides.
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), btnTxt, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);

        // Combines the label and the button container into one horizontal row view.
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
    }

    /**
     * Null is ignored and the previous values stay. A later non-null call overwrites both rows.
     */
    public void notifyDataChange(PlanorderDetailWorkStepObject object) {
        if (object != null) {
            this.workStepObject = object;
            builder_line1.setLabel2TextAndColor(workStepObject.getStepDesc(), 0xff999999);
            builder_line2.setLabel2TextAndColor(workStepObject.getRequire(), 0xff999999);
        }
    }

}
