/*
 * Builds one screen of a decoration-appointment form as a view tree in code and wires its title
 * bar. initView creates a vertical root holding a fixed-height NestedScrollView whose single inner
 * column receives labelled rows, thin separator lines and grey spacer blocks, then calls
 * gBottomMenu to add a three-item action bar below the scroll area. getMenuItem builds each action
 * cell, turning 0 arguments into fixed default colours. initToolBar makes both of its back paths
 * finish the hosting activity. The class keeps no fields of its own and relies on the inherited ui
 * helper and mContext.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for this form step; every view is created in initView and none of them is stored in
 * a field, so later code can only reach the inputs through the returned view tree.
 */
public class DecorationAppointmentSecondStepViewHolder extends BaseViewHolder {

    /**
     * Hands the context and view interface to BaseViewHolder; mContext and ui, used throughout,
     * are not declared here and are inherited.
     */
    public DecorationAppointmentSecondStepViewHolder(Context context, IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Returns the root view; the outer layout gets exactly two kinds of children, the scroll view
     * and then the bottom menu pieces, and that order decides what sits on top.
     */
    @Override
    protected View initView() {
        // The outer column keeps the scroll area and the bottom menu as siblings, so the menu
        // stays outside the scrolling content.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // Fills its parent in both directions, so the fixed scroll height set next plus the menu
        // must fit inside the parent's height.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //NestedScrollView 嵌套线性布局
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll height is the height-based value for 1f minus the width-based value for
        // 0.266f minus the status bar height; if these return 1920, 287 and 72 pixels, the scroll
        // view is 1920 - 287 - 72 = 1561 px tall. The 0.266 factor is close to twice the 0.1333
        // factor that gBottomMenu uses for the menu row height.
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0);
        // Weight 0f leaves the computed height fixed rather than letting the column stretch the
        // scroll view.
        ui.setParams(nestedScrollView, params);
        // Added before gBottomMenu runs, so the scroll area is above the menu in the outer column.
        linearLayout.addView(nestedScrollView);
        // A NestedScrollView can host only one direct child, so every form row below goes into
        // this inner column and never into the scroll view itself.
        LinearLayout linearLayoutInner = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // From here on the inner column grows top to bottom in call order, so moving an addView
        // call moves that row on screen.
        nestedScrollView.addView(linearLayoutInner);
        //物业项目
        linearLayoutInner.addView(getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //建筑结构
        linearLayoutInner.addView(getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //房产信息
        linearLayoutInner.addView(getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //申报人
        linearLayoutInner.addView(getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //联系电话
        linearLayoutInner.addView(getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //身份证号码
        linearLayoutInner.addView(getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //申报日期
        linearLayoutInner.addView(getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔分割view
        params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null);
        // First grey spacer block, getWR(0.037f) tall in colour 0xFFF3F3F3, closing the block of
        // read-only style rows built with getItemFix. Separator lines in this method are instead
        // getWR(0.0018f) tall in LTGRAY with getWR(0.037f) left and right margins, so they are
        // inset while spacers span the full width.
        linearLayoutInner.addView(ui.gPaddingView(mContext, params, 0xFFF3F3F3));
        //装修单位
        LeftTextRightEditHavStarBuilder leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // First free-text input row; each of these rows sets a label, an input type and a hint,
        // and passes isShowStar(false), isShowArrow(false) and requestFocus(true).
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入装修单位").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        // This separator has no label comment above it, unlike the others, but it is built exactly
        // like them.
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修单位资质号
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // A fresh builder is made for each row and the variable is reassigned; the previously
        // built view is already attached, so the old builder is not needed again.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入单位资质号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修单位负责人
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Same plain-text input pattern as the rows above, differing only in label and hint.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入单位负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //负责人电话
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // TYPE_CLASS_PHONE asks the soft keyboard for a phone-number layout instead of a full text
        // keyboard.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).
                setEditHint("请输入负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修项目名称
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Plain-text input; after it come getItemFix rows whose last boolean is true, unlike the
        // first block where it was false.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入项目名称").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //施工开始日期
        linearLayoutInner.addView(getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //施工结束日期
        linearLayoutInner.addView(getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修现场负责人
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Plain-text input placed between the getItemFix date rows and the phone input that
        // follows.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入现场负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //现场负责人电话
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Second phone-type input, configured the same way as the one at the top of this block.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).
                setEditHint("请输入现场负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //垃圾清运方式
        linearLayoutInner.addView(getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));

        //间隔分割view
        params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null);
        // Second spacer block ends the construction section; the rows after it use the same spacer
        // and separator sizes as before.
        linearLayoutInner.addView(ui.gPaddingView(mContext, params, 0xFFF3F3F3));

        //提交人
        linearLayoutInner.addView(getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //提交日期
        linearLayoutInner.addView(getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修押金
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // TYPE_CLASS_NUMBER is set without TYPE_NUMBER_FLAG_DECIMAL or TYPE_NUMBER_FLAG_SIGNED, so
        // if the builder applies it to an EditText only plain digits are accepted, for example
        // 1500 but not 1500.50.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("请输入装修押金").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //其他费用金额
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Same number-only input type as the row above.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("请输入其他费用金额").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //费用合计
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Number-only input like the two above, but with an empty hint string, unlike every other
        // input row.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //收据单号
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // This input also uses TYPE_CLASS_NUMBER, so the same digits-only rule applies to its
        // text.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("请输入收据单号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //付费方式
        linearLayoutInner.addView(getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //付费日期
        linearLayoutInner.addView(getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //状态
        linearLayoutInner.addView(getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔分割view
        params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null);
        // Third spacer block separates the payment section from the inspection and approval
        // section.
        linearLayoutInner.addView(ui.gPaddingView(mContext, params, 0xFFF3F3F3));

        //巡查负责人
        linearLayoutInner.addView(getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //巡查频率
        leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Besides the label, this row sets an extra label tag through setLabelTag, the only input
        // row in this file that does so.
        linearLayoutInner.addView(leftTextRightEditHavStarBuilder.create().setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER).
                setEditHint("请输入巡检频率").setLabelTag("天").isShowStar(false).isShowArrow(false).requestFocus(true).build());

        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //装修内容
        LeftTextBottomEditHavStarBuilder leftTextBottomEditHavStarBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        // The bottom-edit builder stacks the label above a multi-line input; Rect arguments are
        // left, top, right, bottom, so the label gets getWR(0.037f) above and below it, and the
        // input gets that margin on its left, right and bottom but none on top.
        linearLayoutInner.addView(leftTextBottomEditHavStarBuilder.create().isShowStar(false).setLabelText("装修内容").setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //审批人
        linearLayoutInner.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //审批时间
        linearLayoutInner.addView(getItemFix(ui, "审批时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //审批意见
        leftTextBottomEditHavStarBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        // Approver, time and opinion rows appear twice with identical labels; this first opinion
        // input passes isShowStar(false).
        linearLayoutInner.addView(leftTextBottomEditHavStarBuilder.create().isShowStar(false).setLabelText("审批意见").setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //审批人
        linearLayoutInner.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //审批时间
        linearLayoutInner.addView(getItemFix(ui, "审批时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //间隔线
        linearLayoutInner.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //审批意见
        leftTextBottomEditHavStarBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        // The second opinion input differs from the first only by isShowStar(true), the only
        // builder call in this file that turns the star on.
        linearLayoutInner.addView(leftTextBottomEditHavStarBuilder.create().isShowStar(true).setLabelText("审批意见").setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        //间隔分割view
        params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null);
        // Fourth spacer block separates the approval inputs from the picture row.
        linearLayoutInner.addView(ui.gPaddingView(mContext, params, 0xFFF3F3F3));


        // The picture row shows two labels, the left one in 0xFF666666 and the right one in the
        // lighter 0xFF999999, with getWR(0.037f) horizontal padding and a getWR(0.1333f) height,
        // the same height as the bottom menu row.
        LeftTextRightTextBuilder textRightTextBuilder = new LeftTextRightTextBuilder(mContext);
        //查看图片
        View view = textRightTextBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999).build();
        // The single picture row is wrapped by LinearListBuilder before being added, rather than
        // being added to the column directly.
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        // compositeVerticalList receives the first boolean argument as false together with the one
        // row view.
        linearLayoutInner.addView(linearListBuilder.create().compositeVerticalList(false, view).build());
        //间隔分割view
        params = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null);
        // Last spacer block closes the scrolling content.
        linearLayoutInner.addView(ui.gPaddingView(mContext, params, 0xFFF3F3F3));

        // Called after the scroll view is attached, so the separator line and the menu are placed
        // below the scroll view in the outer column.
        gBottomMenu(linearLayout);
        // The returned outer column is the complete view tree, holding both the scroll area and
        // the menu.
        return linearLayout;
    }

    /**
     * 底部菜单：同意、退回、移交
     */
    private void gBottomMenu(LinearLayout parent) {
        // The local variable names differ from the labels they show. Passing -1 as the background
        // gives 0xFFFFFFFF, opaque white, because -1 in two's complement has all bits set. The
        // text colour is grey 0xFF666666.
        LinearLayout recallMenu = getMenuItem("同意", -1, 0xFF666666);
        // Same white background and grey text as the first item.
        LinearLayout acceptMenu = getMenuItem("退回", -1, 0xFF666666);
        // Passing 0 for both colours makes getMenuItem use its defaults, 0xFF56BBED for the
        // background and 0xFFFFFFFF for the text, so this third item is the only coloured one.
        LinearLayout nextMenu = getMenuItem("移交", 0, 0);
        // Vertical divider getWR(0.0018f) wide and as tall as its parent. Only one divider object
        // is created, and a View can have only one parent, so it can appear at most once in the
        // row.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        // A new builder combines the three menu cells and the divider into one horizontal row.
        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
        // The menu row height is getWR(0.1333f), padding is zeroed, and the items are passed in
        // the order first, divider, second, third.
        View menuView = builder.create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(recallMenu, line, acceptMenu, nextMenu).build();
        // Full-width horizontal line getWR(0.0018f) tall, used as the top border of the menu.
        View vLine = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        // Added before the menu so the line sits between the scroll view and the menu row.
        parent.addView(vLine);
        // Appended last, making the menu the bottom child of the outer column.
        parent.addView(menuView);

    }

    /**
     * Builds one menu cell. A value of 0 in either colour argument selects a default colour, so
     * fully transparent 0 cannot be requested; any other value, including -1, is used unchanged.
     */
    private LinearLayout getMenuItem(String txt, int bgcolor, int textBgColor) {
        // A background of 0 becomes 0xFF56BBED; otherwise bgcolor is used as given.
        LinearLayout menuItem = ui.gLinearLayout(mContext, CommonUI.VERTICAL, (bgcolor == 0 ? 0xFF56BBED : bgcolor), Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets a horizontal LinearLayout parent split its leftover width
        // among weighted cells; with a 1080 px row and a 2 px divider, three cells get (1080 - 2)
        // / 3, about 359 px each.
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT);
        ui.setParams(menuItem, params);
        // A textBgColor of 0 becomes 0xFFFFFFFF before being passed as the last argument of
        // gTextView; the text is centred in the cell.
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), txt, Gravity.CENTER, (textBgColor == 0 ? 0xFFFFFFFF : textBgColor));
        // Sets a text size of 15 through the helper's setTextSie method.
        ui.setTextSie(15, textView);
        // The cell holds exactly one TextView, so the cell is the unit that callers place and
        // weight.
        menuItem.addView(textView);
        // Returns the cell without a click listener; none is attached anywhere in this class.
        return menuItem;
    }


    /**
     * Both back paths set up here finish the activity obtained from mContext through castAct.
     */
    @Override
    protected void initToolBar(View mToolbarView) {
        // The Action1 given to TitleBarHolder finishes the activity when TitleBarHolder calls it;
        // the object it receives is ignored.
        TitleBarHolder titleBarHolder = new TitleBarHolder(mToolbarView, new Action1() {
            // Anonymous Action1 override; its only job is to close the screen.
            @Override
            public void call(Object o) {
                // The finish call goes to whatever castAct returns for mContext, so mContext must
                // resolve to an activity for this to close the screen.
                castAct(mContext).finish();
            }
        });
        // The title text comes from the decorationappointment string resource rather than from the
        // form content.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationappointment));
        // A second click listener on titleLeftRL also finishes the activity, independent of the
        // Action1 passed to TitleBarHolder.
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            // Anonymous click listener override; the clicked view argument is not used.
            @Override
            public void onClick(View v) {
                // Same finish call through castAct as the Action1 callback.
                castAct(mContext).finish();
            }
        });
    }

}
