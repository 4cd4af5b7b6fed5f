/*
 * Shows a read-only detail screen for one work step, with two label rows filled from getStepDesc
 * and getRequire. initView builds a fixed-height scroll area holding both rows, and initToolBar
 * sets the title and closes the activity on back. notifyDataChange only fills the rows, so it must
 * run after initView has created the builders.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkStepObject;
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

public class PlanOrderDetailLinkCheckDetailViewHolder extends BaseViewHolder {

    private LeftTextRightTextBuilder
            builder_line1,
            builder_line2;


    public PlanOrderDetailLinkCheckDetailViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    @Override
    protected View initView() {
        // The outer layout uses a grey background while the scrolling content is white, so the
        // rows stand out as a white block.
        LinearLayout vParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        vParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        NestedScrollView vNestedScrollView = new NestedScrollView(mContext);
        // Same fixed height as on the assign screen: the height rate at 1, minus the width rate at
        // 0.266, minus the status bar height. Here nothing is placed below the scroll view.
        ui.setParams(vNestedScrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));

        vParent.addView(vNestedScrollView);

        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFFFFFFF, Gravity.NO_GRAVITY);
        vNestedScrollView.addView(content);

        // Unlike the assign screen's rows, these set the root and second-label layout params to
        // match-parent width and wrap-content height.
        builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2Params(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f)
                .setLabel1TextAndColor("步骤描述", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false);

        builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2Params(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f)
                .setLabel1TextAndColor("具体要求", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false);


        // Stacks the two rows vertically with a separator line between them.
        View vBuilder1 = new LinearListBuilder(mContext).setCreateLine(true).create()
                .compositeVerticalList(true, builder_line1.build(),
                        builder_line2.build()).build();

        content.addView(vBuilder1);
        return vParent;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // The title bar's action callback and a tap on the left area both finish the activity.
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.work_step_detail));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    private View getItem(CommonUI ui, String leftTitle, String rightTitle) {
        TextView vLeftTitle = ui.gTextView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER_VERTICAL),
                leftTitle, Gravity.CENTER_VERTICAL, 0xff666666);
        vLeftTitle.setId(R.id.popLayoutId);
        ui.setTextSie(15f, vLeftTitle);
        LinearLayout vLinearRight = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        ui.setParams(vLinearRight, ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));

        View vRight = ui.gButtonHasRightDrawCustom(mContext,
                Gravity.RIGHT,
                0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)),
                rightTitle,
                true, true);
        ui.setPadding(vRight, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

        vLinearRight.addView(vRight);

        View vBuilder = new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(vLeftTitle, vLinearRight).build();

        return vBuilder;
    }

    /**
     * A null step is ignored, and the rows keep whatever text they showed before.
     */
    public void notifyDataChange(PlanorderDetailWorkStepObject data){
        if(data == null)
            return;

        builder_line1.setLabel2TextAndColor(data.getStepDesc(),0xff999999);
        builder_line2.setLabel2TextAndColor(data.getRequire(),0xff999999);
    }

}
