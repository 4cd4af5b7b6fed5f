/*
 * Builds a detail screen for one customer repair order and fills it from a
 * RepairOrderDetailObject. initView assembles, in code, a fixed-height NestedScrollView of rows,
 * multi-line text blocks, an image row and a hidden voice row, then adds a two-button bottom menu
 * below it; initToolBar wires the title bar to close the activity. setDetail later writes the
 * order's fields into the stored views, takes the processing section only from the first
 * processing record, and attaches listeners to the second menu button and, for one status value,
 * to the title bar's share image. setDetail, setVoice and stopVoice use fields that initView and
 * initToolBar assign, so they must run after those.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.RepairProcessObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;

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
 * Keeps every row view and builder created in initView as a field so setDetail can write into them
 * later. The itemViewN numbers follow the order in which rows are added to the scrolling content.
 */
public class CustomerRepairHistoryViewHolder extends BaseViewHolder {
    /**
     * Assigned in initToolBar; setDetail reads its mRightImg only for an order whose status text
     * matches the literal compared there, so initToolBar must have run before such a call.
     */
    TitleBarHolder mTitleBar;

    /**
     * Rows returned by getItemFix; setDetail finds each one's R.id.btn view through findLabel and
     * writes one order or processing field into it.
     */
    View itemView1;
    View itemView2;
    View itemView3;
    View itemView4;
    View itemView5;
    View itemView6;
    View itemView7;
    View itemView8;
    View itemView9;
    View itemView10;
    View itemView11;
    View itemView12;
    View itemView13;
    View itemView14;
    View itemView15;
    /**
     * Multi-line blocks from LeftTextBottomEditHavStarBuilder; builder1 and builder2 take the
     * order's title and content, while builder3, builder4 and builder5 take fields of the first
     * processing record.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    View itemView16;
    View itemView17;
    LeftTextBottomEditHavStarBuilder builder3;
    View itemView18;
    View itemView19;
    View itemView20;
    View itemView21;
    View itemView22;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    /**
     * Single-line edit rows for the received fee and the receipt number; their EditTexts are
     * disabled right after build, so setDetail's text is shown but cannot be typed over.
     */
    LeftTextRightEditHavStarBuilder builder6;
    View itemView23;
    View itemView24;
    LeftTextRightEditHavStarBuilder builder7;
    /**
     * Kept so setDetail can rewrite the image row's first label with the image count.
     */
    LeftTextRightTextBuilder builder8;
    /**
     * The voice row and its ViewTrans wrapper; the row starts GONE and only setVoice makes it
     * visible.
     */
    View voiceVi;
    ViewTrans voiceTrans;
    /**
     * Assigned by every getMenuItem call, so after gBottomMenu they refer to the second bottom
     * button, not the first; setDetail relies on this to relabel and wire that button.
     */
    LinearLayout piece3;
    TextView piece3_tv;

    public CustomerRepairHistoryViewHolder(@NonNull Context context,
                                             @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        // Root returned to the base class; it receives the scroll view first and, through
        // gBottomMenu, a divider and the bottom menu after it.
        LinearLayout father = ui.gLinearLayout(mContext, 0, 0, 0);
        father.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed pixel height: the full screen-height rate minus a
        // width-based amount minus the status bar height. The bottom menu is appended to father
        // after it, so this height decides how much room is left for that menu.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));

        father.addView(nestedScrollView);

        // NestedScrollView accepts a single direct child, so every row below goes into this one
        // layout instead of into the scroll view.
        LinearLayout content = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(content);


        // Rows follow one pattern: a getItemFix row, then a gLineView before the next row of the
        // same group, or a gPaddingView in 0xFFF3F3F3 where a new group begins. Each row is
        // created with an empty value argument and filled only by setDetail.
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView1);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView2);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView3);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView4);
        // This gPaddingView closes the group of the first four rows; itemView5 starts the next
        // group.
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView5);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView6);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView7);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView8);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView9);
        // Closes the group of itemView5 to itemView9; itemView10 to itemView15 form the next
        // group.
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView10);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView11);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView12);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView13);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView14);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView15);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // builder1 and builder2 are kept so setDetail can reach their EditTexts through
        // getEditText. resetEditextAndEnable is called on each of the five bottom-edit builders
        // right after its view is added.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("报修主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder1.resetEditextAndEnable();
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("报修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder2.resetEditextAndEnable();
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // itemView16 and itemView17 are filled from the order itself, not from a processing
        // record, so they get values even when the order has no records.
        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView16);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView17);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // builder3 is the first block filled from processing record 0, through getExeContent;
        // without records it keeps its built state.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("处理过程记录")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder3.resetEditextAndEnable();
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // From here to builder7, setDetail fills every value from processing record 0; when there
        // are no records these rows keep whatever text they already had.
        itemView18 = getItemFix(ui, "处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView18);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // From itemView19 on, getItemFix is called through its four-argument form, without the two
        // trailing false flags passed above.
        itemView19 = getItemFix(ui, "处理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView19);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView20 = getItemFix(ui, "报修大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView20);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView21 = getItemFix(ui, "报修小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView21);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView22 = getItemFix(ui, "报修性质", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView22);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // builder4 and builder5 are built with isShowStar(true), unlike builder1 to builder3; they
        // receive getProcessContent and getSpecial of record 0.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(builder4.create()
                .isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder4.resetEditextAndEnable();
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(builder5.create()
                .isShowStar(true)
                .setLabelText("特殊情况")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入特殊情况")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder5.resetEditextAndEnable();


        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        View view6 = builder6.create()
                .setLabelText("实收费用")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入实收费用")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // Disabled at once, so the number input type set above only shapes the field while it
        // stays disabled; setDetail writes record 0's fee here.
        builder6.getEditText().setEnabled(false);
        content.addView(view6);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Payment rows filled from getPayTypeText and getPayDate of record 0; the date passes
        // through getFirstText with a space argument first.
        itemView23 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView23);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView24 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        content.addView(itemView24);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        builder7 = new LeftTextRightEditHavStarBuilder(mContext);
        View view7 = builder7.create()
                .setLabelText("收费单号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入收费单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        builder7.getEditText().setEnabled(false);
        content.addView(view7);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The image row has two texts; setDetail rebuilds the first from its fixed prefix plus the
        // count from getImageCount.
        builder8 = new LeftTextRightTextBuilder(mContext);
        View view8 = builder8.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        content.addView(view8);
        view8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image list opens only after setDetail has stored an order. A tap before that
                // does nothing.
                if (repairOrderDetailObject != null) {
                    // Only the order id goes to the route, under the key orderId; no image data is
                    // passed from here.
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", repairOrderDetailObject.getId())
                            .navigation();
                }
            }
        });

        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Built by getItemVoice, whose value side holds a VoiceView with id R.id.checkbox; hidden
        // until setVoice receives a non-null attachment.
        voiceVi = getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceVi);
        // A tap anywhere on the row is forwarded to the VoiceView's own performClick, so the row
        // and the voice control behave as one click target.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        content.addView(voiceVi);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The menu is added to father, outside the scroll view, so it does not scroll with the
        // content.
        gBottomMenu(father);

        return father;
    }

    /**
     * Builds two equal-weight buttons split by a vertical gLineView in one
     * LeftTextRightAnyViewBuilder row and adds it under a horizontal divider. Both getMenuItem
     * calls assign piece3, so the first button is kept in the local piece1 and wired here, while
     * the second stays reachable through piece3 for setDetail.
     */
    private void gBottomMenu(LinearLayout father) {
        LinearLayout piece1 = getMenuItem("查看流程日志", 0xFFffffff, 0xff666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored order the tap does nothing; with one, the log screen gets the
                // order id plus the fixed orderType and systemType strings written here.
                if (repairOrderDetailObject != null) {
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", repairOrderDetailObject.getId())
                            .withString("orderType", "6")
                            .withString("systemType", "CRM")
                            .navigation();

                }
            }
        });
        // piece2 gets no listener here; setDetail attaches its handler, choosing it by whether
        // processing records exist, so until then a tap does nothing.
        LinearLayout piece2 = getMenuItem("查看工作记录", 0xffffffff, 0xff666666);
        // Width and height are swapped compared with the horizontal dividers: a narrow width with
        // MATCH_PARENT height, giving a vertical line between the two buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View view5 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2).build();
        father.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        father.addView(view5);
    }

    /**
     * Creates one bottom button and stores it and its text in piece3 and piece3_tv, overwriting
     * the previous button's references. A zero bgc selects 0xFF56BBED and a zero textc selects
     * 0xFFffffff, so getMenuItem(label, 0, 0) gets both defaults; both current callers pass
     * non-zero colours.
     */
    @NonNull
    private LinearLayout getMenuItem(String message, int bgc, int textc) {
        piece3 = ui.gLinearLayout(mContext, 0, bgc == 0 ? 0xFF56BBED : bgc, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives each button an equal share of a horizontal parent, so the
        // two buttons split the space left beside the line.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), message, Gravity.CENTER, textc == 0 ? 0xFFffffff : textc);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the TitleBarHolder callback and a tap on titleLeftRL finish the activity obtained from
     * mContext through castAct.
     */
    @Override
    protected void initToolBar(View view) {
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object res) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });

    }


    /**
     * Expects each getItemFix row to carry its value text in a view with id R.id.btn; the cast
     * requires that view to be a TextView.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Set only by setDetail and read by the image row and flow-log listeners; stays null until a
     * non-null detail arrives, which keeps those taps inert.
     */
    RepairOrderDetailObject repairOrderDetailObject;

    /**
     * Fills every view from one order. A null argument is ignored, leaving the previous order,
     * texts and listeners in place. Processing fields come only from the first element of
     * getProcessObj, while the whole list goes to the work-record screen. Repeated calls overwrite
     * texts and replace listeners, but views written only inside a branch keep their old text when
     * that branch is skipped.
     */
    public void setDetail(RepairOrderDetailObject repairOrderDetailObject) {
        if (repairOrderDetailObject != null) {
            // Stored before any view is touched, so the listeners built in initView and
            // gBottomMenu read this order from now on.
            this.repairOrderDetailObject = repairOrderDetailObject;
            findLabel(itemView1).setText(repairOrderDetailObject.getProjectName());
            findLabel(itemView2).setText(repairOrderDetailObject.getBusinessId());
            findLabel(itemView3).setText(repairOrderDetailObject.getBuildingName());
            findLabel(itemView4).setText(repairOrderDetailObject.getHouseNum());
            findLabel(itemView5).setText(repairOrderDetailObject.getCustomerName());
            findLabel(itemView6).setText(repairOrderDetailObject.getCustomerPhoneNumber());
            findLabel(itemView7).setText(repairOrderDetailObject.getRepairTypeText());
            findLabel(itemView8).setText(repairOrderDetailObject.getAreaText());
            findLabel(itemView9).setText(repairOrderDetailObject.getSourceText());
            findLabel(itemView10).setText(repairOrderDetailObject.getReceptorName());
            findLabel(itemView11).setText(repairOrderDetailObject.getReceptorTime());
            // Case-insensitive compare with "true", so "TRUE" or "True" also show the first string
            // and any other value shows the second.
            findLabel(itemView12).setText(repairOrderDetailObject.getIsNight().equalsIgnoreCase("true") ? "是" : "否");
            findLabel(itemView13).setText(repairOrderDetailObject.getFee());
            findLabel(itemView14).setText(repairOrderDetailObject.getStatusText());
            findLabel(itemView15).setText(repairOrderDetailObject.getAppointmentTime());
            builder1.getEditText().setText(repairOrderDetailObject.getTitle());
            builder2.getEditText().setText(repairOrderDetailObject.getContent());
            findLabel(itemView16).setText(repairOrderDetailObject.getReceiverName());
            findLabel(itemView17).setText(repairOrderDetailObject.getDuration());
            // Rebuilds the label as prefix plus the count in parentheses; a count of 2 yields the
            // prefix followed by (2).
            builder8.setLabel1TextAndColor("查看图片" + "(" + repairOrderDetailObject.getImageCount() + ")", 0xff666666);

            // Held as an ArrayList because withSerializable in the work-record listener takes a
            // Serializable value, which ArrayList is; declared final so the anonymous listener can
            // capture it.
            final ArrayList<RepairProcessObject> processObjs = (ArrayList<RepairProcessObject>) repairOrderDetailObject.getProcessObj();
            // A null list and an empty list take the same path: processing rows stay untouched and
            // the second bottom button only shows a toast.
            if (processObjs != null && processObjs.size() > 0) {
                builder3.getEditText().setText(repairOrderDetailObject.getProcessObj().get(0).getExeContent());
                findLabel(itemView18).setText(repairOrderDetailObject.getProcessObj().get(0).getHandler());
                findLabel(itemView19).setText(PrineroStringUtils.getFirstText(repairOrderDetailObject.getProcessObj().get(0).getCompleteTime(), " "));
                findLabel(itemView20).setText(repairOrderDetailObject.getProcessObj().get(0).getRepairMainTypeText());
                findLabel(itemView21).setText(repairOrderDetailObject.getProcessObj().get(0).getRepairSubTypeText());
                findLabel(itemView22).setText(repairOrderDetailObject.getProcessObj().get(0).getRepairPropertyText());
                builder4.getEditText().setText(repairOrderDetailObject.getProcessObj().get(0).getProcessContent());
                builder5.getEditText().setText(repairOrderDetailObject.getProcessObj().get(0).getSpecial());
                findLabel(itemView24).setText(PrineroStringUtils.getFirstText(repairOrderDetailObject.getProcessObj().get(0).getPayDate(), " "));
                findLabel(itemView23).setText(repairOrderDetailObject.getProcessObj().get(0).getPayTypeText());
                builder6.getEditText().setText(repairOrderDetailObject.getProcessObj().get(0).getFee());
                builder7.getEditText().setText(repairOrderDetailObject.getProcessObj().get(0).getReceipt());

                // piece3_tv is the second bottom button's text here, because getMenuItem last
                // assigned it; with three records the label becomes its prefix followed by (3).
                piece3_tv.setText("查看日志" + "(" + processObjs.size() + ")");
                // Replaces any listener from an earlier setDetail call, so the button always opens
                // the list passed in the latest call.
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole record list, not only the first element, is passed to the
                        // work-record list screen under the key ProcessObjs.
                        ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListActivity")
                                .withSerializable("ProcessObjs", processObjs)
                                .navigation();
                    }
                });
            } else {
                // With no records the button keeps its built label and a tap only shows the
                // no_work_data string as a toast.
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YSToast.showToast(getContext(), getContext().getString(R.string.no_work_data));
                    }
                });
            }
            // Assembles a note bean from the order for the share action below; it is built on
            // every call but used only when the share listener is set.
            NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            // dealText is the first record's processing content, or "" without records, in which
            // case the note content is the order content alone.
            String dealText = processObjs != null && processObjs.size() > 0 ? processObjs.get(0).getProcessContent() : "";
            // Plain concatenation with no separator: content "A" and processing content "B" give
            // "AB".
            noteScheduleDataBean.setContent(repairOrderDetailObject.getContent() + dealText);
            noteScheduleDataBean.setManagementId(repairOrderDetailObject.getProjectId());
            noteScheduleDataBean.setManagementName(repairOrderDetailObject.getProjectName());
            noteScheduleDataBean.setOrderType(4);
            noteScheduleDataBean.setOrderNum(repairOrderDetailObject.getBusinessId());
            noteScheduleDataBean.setOrderId(repairOrderDetailObject.getId());
            // The note starts with an empty photo list, so no images are attached to it.
            noteScheduleDataBean.setPhotos(new ArrayList());
            // The share image and its listener are set only when the status text is non-empty and
            // equals, ignoring case, the literal in this condition; otherwise mRightImg is left as
            // it was, including any listener set by an earlier call.
            if (!CommonTextUtils.isEmpty(repairOrderDetailObject.getStatusText()) && repairOrderDetailObject.getStatusText().equalsIgnoreCase("结束")) {
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean is serialized to a JSON string with fastjson and handed to
                        // GlobalInit.newSNote along with the context.
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }
                });
            }

        }
    }


    /**
     * Builds the voice row from a weighted label on the left and a weighted container holding a
     * square VoiceView. The id R.id.checkbox given to the VoiceView is how the click forwarder,
     * setVoice and stopVoice reach it through voiceTrans.
     */
    private View getItemVoice(CommonUI ui, String lable) {
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), lable, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, tv);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        // Both sides use the same getWR rate as the image row's height, so the VoiceView is
        // square.
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btn_result.addView(voiceView);
        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
        return builder.create().
                addHorizontalListItemView(tv,
                        btn_result).
                build();
    }

    public void setVoice(VoiceAttachObject voiceObj) {
        //展示录音播放
        if (voiceObj != null) {
            // A non-null attachment makes the row visible and gives its VoiceView the file URL; a
            // null one leaves the row as it was.
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**
     * Stops playback on the row's VoiceView; voiceTrans is used without a null check, so this must
     * run after initView has assigned it.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
