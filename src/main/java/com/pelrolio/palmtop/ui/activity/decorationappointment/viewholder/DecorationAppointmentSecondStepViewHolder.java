/*
 * Builds, entirely in code, the second-step form of a decoration appointment screen. It lays out a
 * fixed-height NestedScrollView holding one stack of picker rows, single-line inputs, multi-line
 * inputs and a picture link, and below it a bar of three action buttons. initView creates the tree
 * from top to bottom and calls gBottomMenu last, so the bar is appended to root after the scroll
 * view; gBottomMenu builds each button through getMenuItem. initToolBar separately sets the title
 * bar text and makes its back controls finish the activity. No view is held in a field, so every
 * row is reachable only through the view tree.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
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

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * mContext, ui, getItemFix, getStatusBarHeight and castAct are not declared here, so by Java's
 * rules they are inherited from BaseViewHolder; each method below depends on them.
 */
public class DecorationAppointmentSecondStepViewHolder extends BaseViewHolder  {


    public DecorationAppointmentSecondStepViewHolder(@NonNull final Context context,  @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

	@Override
	protected View initView() {
        // root holds two things in order: the scroll view first, then the separator line and
        // button bar that gBottomMenu appends at the end of this method.
        LinearLayout root = ui.gLinearLayout(mContext,0,0,0);

        // The params are the FrameLayout kind and fill both dimensions, so they only take effect
        // if the parent that receives root is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);

        // The scroll view is given a computed height instead of filling the remaining space. With
        // sample terms of 1920, 287 and 63 pixels it would be 1920 - 287 - 63 = 1570 tall, and
        // anything taller inside it scrolls.
        NestedScrollView scrollView = new NestedScrollView(mContext);

        // scroll area fills the screen minus the bottom menu and the status bar
        ui.setParams(scrollView,ui.gLinearLayoutParams(-1,Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),0, null,
                0));
        // Because the menu is added after this view, the menu stays on screen only while the
        // subtraction above leaves room for it.
        root.addView(scrollView);
        // NestedScrollView accepts a single direct child, so every row goes into baseContent
        // rather than into scrollView itself.
        LinearLayout baseContent = ui.gLinearLayout(mContext,0,0,0);
        scrollView.addView(baseContent);


        // The first section holds seven getItemFix rows: property project, building structure,
        // property information, applicant, phone, ID number and declaration date. All of them pass
        // an empty value and false as the last flag, and every getItemFix row in this file shares
        // R.id.popLayoutId. A lookup by that id from baseContent therefore finds only the first
        // matching row.
        View item = getItemFix(ui,"物业项目","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item);
        // Separator between rows: full width, a height of UIUtils.getWR(mContext, 0.0018f), and
        // equal left and right insets of UIUtils.getWR(mContext, 0.037f). The same expression is
        // repeated after every row that is not last before a padding band.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line);

        View item1 = getItemFix(ui,"建筑结构","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item1);
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line1);

        View item2 = getItemFix(ui,"房产信息","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item2);
        View line2 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line2);

        View item3 = getItemFix(ui,"申报人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item3);
        View line3 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line3);

        View item4 = getItemFix(ui,"联系电话","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item4);
        View line4 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line4);

        View item5 = getItemFix(ui,"身份证号码","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item5);
        View line5 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line5);

        // The last row of the section has no separator, because the padding band added next
        // divides it from the following section.
        View item6 = getItemFix(ui,"申报日期","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(item6);

        // Section gap: a full-width band as tall as the row insets, in the colour
        // rgb(243,243,243). It also appears at three later points and at the very end of the list.
        baseContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),Color.rgb(243,243,243)));

        // The second section starts with single-line text inputs. Each builder chain sets a label,
        // an input class and a hint, hides the star and the arrow, and passes requestFocus(true)
        // before build() returns the finished view.
        View builder1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修单位")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder1);
        View line_3 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_3);

        View builder2 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder2);
        View line_5 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_5);

        View builder3 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder3);
        View line_6 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_6);

        // TYPE_CLASS_PHONE makes the platform show a phone keypad for this field; the on-site
        // manager's phone below is set up the same way.
        View builder4 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder4);
        View line_7 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_7);

        // The project name row is the last plain input before the two schedule rows.
        View builder5 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder5);
        View line8 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line8);

        // The construction start and end dates use getItemFix with true as the last flag, as do
        // the waste-removal, submit-date, payment-method, payment-date and patrol-manager rows
        // further down. The first section and the remaining picker rows pass false.
        View builder6 = getItemFix(ui,"施工开始日期","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder6);
        View line7 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line7);

        View builder7 = getItemFix(ui,"施工结束日期","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder7);
        View line10 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line10);

        View builder8 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder8);
        View line_11 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_11);

        View builder9 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder9);
        View line_12 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line_12);

        // Waste-removal method closes the second section without a separator, ahead of the next
        // padding band.
        View builder10 = getItemFix(ui,"垃圾清运方式","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder10);

        baseContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),Color.rgb(243,243,243)));

        // The third section covers the submitter, the submit date, the amounts, the receipt and
        // payment details, and the status.
        View builder11 = getItemFix(ui,"提交人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder11);
        View line12 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line12);

        View builder13 = getItemFix(ui,"提交日期","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder13);
        View line13 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13);

        // TYPE_CLASS_NUMBER with no decimal or sign flag lets the platform keyboard and input
        // filter accept digits only. An amount such as 1200.50 therefore cannot be typed here, nor
        // in the other-fee, total and receipt fields.
        View builder13_1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder13_1);
        View line13_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1);

        View builder13_1_1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder13_1_1);
        View line13_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1_1);

        // The fee total is built like the other amount inputs, but its hint is empty, so the field
        // shows no placeholder until something is typed.
        View builder13_1_1_1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder13_1_1_1);
        View line13_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1_1_1);

        // The receipt number also uses the number class, so it accepts digits and no letters.
        View builder13_1_1_1_1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder13_1_1_1_1);
        View line13_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1_1_1_1);

        // Payment method and payment date are picker rows with true as the last flag, each
        // followed by a separator.
        View builder13_1_1_1_1_1 = getItemFix(ui,"付费方式","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder13_1_1_1_1_1);
        View line13_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1_1_1_1_1);

        View builder13_1_1_1_1_1_1 = getItemFix(ui,"付费日期","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder13_1_1_1_1_1_1);
        View line13_1_1_1_1_1_1_ = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(line13_1_1_1_1_1_1_);

        // The status row ends the section with no separator; the padding band follows directly.
        View builder13_1_1_1_1_1_1_1 = getItemFix(ui,"状态","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder13_1_1_1_1_1_1_1);
        baseContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),Color.rgb(243,243,243)));

        // The last section starts with the patrol manager row, then the patrol frequency input.
        View builder13_1_1_1_1_1_1_1_1 = getItemFix(ui,"巡查负责人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseContent.addView(builder13_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1);

        // The only builder in this file with setLabelTag, here passing the string for "day";
        // otherwise it matches the other numeric inputs.
        View builder13_1_1_1_1_1_1_1_1_1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率")
                .setLabelTag("天")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1);

        // Multi-line block for the decoration content. The label sits in its own row at text size
        // 15, with layout values -1 and -2 (the platform values for MATCH_PARENT and WRAP_CONTENT)
        // and top and bottom margins. The edit area below it is inset on the left, right and
        // bottom by the same 0.037f fraction used elsewhere.
        View builder13_1_1_1_1_1_1_1_1_1_1 = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("装修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1,-2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build();
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1);

        View lineSec13_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1);

        // An approver row, an approval time row and an approval opinion block follow. The whole
        // group of three is then repeated once more, identical except for the star flag on the
        // second opinion block.
        View builder13_1_1_1_1_1_1_1_1_1_1_1 = getItemFix(ui,"审批人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1_1);

        View builder13_1_1_1_1_1_1_1_1_1_1_1_1 = getItemFix(ui,"审批时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1);

        View builder13_1_1_1_1_1_1_1_1_1_1_1_1_1 = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1,-2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build();
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1);

        // Second approver group: same labels, resource id and flags as the group just above.
        View builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = getItemFix(ui,"审批人","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1);

        View builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = getItemFix(ui,"审批时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1);
        View lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        baseContent.addView(lineSec13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1);

        // This opinion block passes isShowStar(true); every other builder in the file passes
        // false.
        View builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1 = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1,-2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build();
        baseContent.addView(builder13_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1_1);

        baseContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),Color.rgb(243,243,243)));

        // Single row with the grey label "view pictures" on the left and the lighter "more" text
        // on the right. It has the same horizontal insets as the separators, and its height of
        // getWR(mContext, 0.1333f) is also used for the bottom bar.
        View builder14 = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", Color.rgb(102,102,102))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多",Color.rgb(153,153,153))
                .build();
        // The row is wrapped by LinearListBuilder as a one-item vertical list, with false as the
        // first argument, before being added to the form.
        LinearLayout viewFix11 = new LinearListBuilder(mContext).create().compositeVerticalList(false,builder14).build();
        baseContent.addView(viewFix11);

        baseContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null),Color.rgb(243,243,243)));

        // This must run after root.addView(scrollView), so that the separator and bar are appended
        // below the scroll area in root's child order.
        gBottomMenu(root);
        return root;
	}



    /**
     * Builds the action bar and appends it to root. A full-width grey line goes first, then one
     * row holding the three buttons, so the line sits between the form and the buttons.
     */
    private void gBottomMenu(LinearLayout root) {
        // Approve and return buttons have a white background and grey text. Both colours are
        // non-zero, so getMenuItem keeps them as given.
        LinearLayout piece3Left = getMenuItem("同意", Color.WHITE, Color.rgb(102,102,102));
        LinearLayout piece3Center = getMenuItem("退回", Color.WHITE, Color.rgb(102,102,102));
        // Transfer passes 0 for both colours, so getMenuItem picks its default blue background and
        // white text; this makes it the only filled button.
        LinearLayout piece3Right = getMenuItem("移交", 0, 0);

        // Vertical divider: width getWR(mContext, 0.0018f) and height -1, which is MATCH_PARENT,
        // so it spans the full bar height. Only this one divider is created, and it is passed
        // between the approve and return buttons.
        View lineLRM1 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        // The bar row is full width and getWR(mContext, 0.1333f) tall, with zero padding, so the
        // buttons reach its edges. Its children are handed over in the order approve, divider,
        // return, transfer.
        View lineRM = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3Left, lineLRM1, piece3Center, piece3Right)
                .build();

        // The top border of the bar uses null margins, so it runs edge to edge, unlike the inset
        // separators inside the form.
        View lineT = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        root.addView(lineT);
        root.addView(lineRM);
    }

    // 0 for either color selects the default: blue background, white text
    @NonNull
    private LinearLayout getMenuItem(String text,int bgColor,int textColor) {
        // A 0 colour stands for "use the default", so a caller cannot ask for a fully transparent
        // background or text; Color.TRANSPARENT is also 0. Color.WHITE is -1, which is non-zero,
        // so the approve and return buttons keep their white background. Transfer's 0 becomes
        // rgb(86,187,237).
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bgColor == 0 ? Color.rgb(86,187,237) : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 and height -1, which is MATCH_PARENT, so the item fills the bar height. The
        // further arguments 1, null and Gravity.LEFT go to ui.gLinearLayoutParams.
        ui.setParams(piece3,ui.gLinearLayoutParams(0,-1,1,null,Gravity.LEFT));
        // The label wraps its text (-2 is WRAP_CONTENT), is centred, and gets white text when
        // textColor is 0 and the given colour otherwise.
        TextView piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(-2,-2,0,null,Gravity.CENTER),text,Gravity.CENTER,textColor==0?Color.WHITE:textColor);
        ui.setTextSie(15,piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Sets up the title bar on the toolbar view passed in: it gives TitleBarHolder a close
     * callback, sets the title text, and attaches a click listener to the left area.
     */
    @Override
    protected void initToolBar(View toolbar) {
        // The Action1 callback ignores its argument and finishes whatever castAct(mContext)
        // returns.
        TitleBarHolder mTitleBar =new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from the decorationappointment string resource, so it follows the device
        // locale rather than any label in this file.
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationappointment));
        // A View keeps a single OnClickListener, so setting this one after TitleBarHolder is built
        // replaces any listener the holder put on titleLeftRL. A tap there then finishes the
        // activity through castAct(mContext), just as the callback above does.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
