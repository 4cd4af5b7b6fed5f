/*
 * Builds a scrolling complaint-order detail screen in code, fills it from a
 * ComplainOrderDetailObject, and routes taps to other screens through ARouter. initView lays out
 * seventeen label rows, seven text editors, an image row, a hidden voice row and a two-button
 * bottom menu, and keeps references to them in fields. setDetail later writes order values into
 * those views and wires the share and work-record actions, so it needs initView, and for the share
 * icon initToolBar, to have run first. setVoice reveals and loads the voice row and stopVoice
 * halts playback. The order stored by setDetail is shared by the image and flow-log click
 * handlers, which do nothing until it is set.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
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
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ComplainProcessObj;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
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
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Uses mContext, ui, castAct, getContext and ViewTrans from BaseViewHolder; the fields below are
 * assigned in initView or initToolBar and read later by setDetail, setVoice and stopVoice.
 */
public class CustomerComplainHistoryViewHolder extends BaseViewHolder {
    /**
     * Seven editors in screen order: builder1 and builder2 take the order title and content,
     * builder3 the first receiver remark, and builder4 to builder7 values from the first process
     * entry.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3, builder4, builder5, builder6, builder7;
    /**
     * Label rows in screen order; setDetail reaches each row's TextView with id R.id.btn through
     * findLabel and writes one order value into it, item14 and item15 from the first process
     * entry.
     */
    View item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14, item15, item16;
    /**
     * Kept as a field so setDetail can rewrite the image row's first label with the image count.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Last non-null order passed to setDetail; it stays null until then, which is why the image
     * and flow-log click handlers check it before navigating.
     */
    ComplainOrderDetailObject complainOrderDetailObject;

    /**
     * Only forwards both arguments to BaseViewHolder; every view field stays null here and is
     * assigned once initView runs.
     */
    public CustomerComplainHistoryViewHolder(@NonNull Context contextP, @NonNull IBaseViewImpl iBaseViewP) {
        super(contextP, iBaseViewP);
    }

    /**
     * Builds the screen as a vertical LinearLayout holding a fixed-height NestedScrollView and,
     * below it, the bottom menu from gBottomMenu, and returns that outer layout as the root. Views
     * and builders are stored in fields during the same pass so setDetail can fill them later.
     */
    @Override
    protected View initView() {
        LinearLayout ll_all = ui.gLinearLayout(mContext, 0, 0, 0);
        // The root fills its parent in both directions, using FrameLayout.LayoutParams.
        ll_all.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than a weight: the 1.0 height rate minus the
        // 0.266 width rate minus the status bar height. The bottom menu added after it in ll_all
        // therefore has room below it. 0.266 is about twice the 0.1333 width rate used for the
        // menu row's height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)), 0, null, 0));
        ll_all.addView(scrollView);

        // NestedScrollView takes a single direct child, so every row below is appended to this one
        // layout in display order.
        LinearLayout contentLLSV = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(contentLLSV);

        // Each row is followed either by a thin LTGRAY line, 0.0018 width rate tall with 0.037
        // side margins, inside a group, or by a 0.037-tall 0xFFF3F3F3 padding view that closes a
        // group. Group breaks fall after item5, item11, builder2, builder3, builder7, the image
        // row and the voice row.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item0);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item1);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item2);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item3);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item4);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item5);
        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item6);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item7 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item7);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item8);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item9);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item10);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item11);
        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The builder object is kept, not only its built view, because setDetail later reaches the
        // editor through getEditText(). builder1 to builder3 use isShowStar(false) and builder4 to
        // builder7 use isShowStar(true).
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("投诉主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder1.resetEditextAndEnable();
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder2.resetEditextAndEnable();
        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item12);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentLLSV.addView(item13);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder3.resetEditextAndEnable();
        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // From item14 on, getItemFix is called in its four-argument form, without the two false
        // flags passed for item0 to item13.
        item14 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        contentLLSV.addView(item14);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item15 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        contentLLSV.addView(item15);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder4.create()
                .isShowStar(true)
                .setLabelText("问题分析")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder4.resetEditextAndEnable();
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder5.create()
                .isShowStar(true)
                .setLabelText("处理对策")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder5.resetEditextAndEnable();
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item16 = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        contentLLSV.addView(item16);
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder6.create()
                .isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder6.resetEditextAndEnable();
        contentLLSV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLLSV.addView(builder7.create()
                .isShowStar(true)
                .setLabelText("意见反馈")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder7.resetEditextAndEnable();
        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View imaView = imageBuilder.setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        contentLLSV.addView(imaView);

        // Opens the image list for the stored order's id; a tap before setDetail has stored an
        // order is ignored.
        imaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (complainOrderDetailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", complainOrderDetailObject.getId())
                            .navigation();
                }
            }
        });

        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The voice row starts GONE and is shown only when setVoice receives a non-null
        // attachment.
        voiceVi = (getItemVoice(ui, "语音"));
        voiceVi.setVisibility(View.GONE);
        // ViewTrans wraps the row so the VoiceView can be looked up by R.id.checkbox, the id
        // getItemVoice gives it.
        voiceTrans = (new ViewTrans(voiceVi));
        // A tap anywhere on the row is forwarded as a click on the inner VoiceView.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });

        contentLLSV.addView(voiceVi);

        contentLLSV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Added to ll_all rather than to the scroll content, so the menu stays below the scroll
        // area and does not scroll with it.
        gBottomMenu(ll_all); //底部菜单

        return ll_all;

    }


    /**
     * Voice row root and its ViewTrans, both set in initView; setVoice and stopVoice dereference
     * voiceTrans, so both need initView to have run.
     */
    View voiceVi;
    BaseViewHolder.ViewTrans voiceTrans;

    /**
     * Builds two equal-width buttons with a vertical line between them in one row 0.1333 width
     * rate tall, then appends a full-width top divider and that row to ll_all.
     */
    private void gBottomMenu(LinearLayout ll_all) {
        // Flow-log button: opens the distribute-order record screen for the stored order with
        // orderType 4 and systemType CRM, and does nothing before setDetail has stored an order.
        LinearLayout piece1 = getMenuItem("查看流程日志", Color.WHITE, 0xFF666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (complainOrderDetailObject != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", complainOrderDetailObject.getId())
                            .withString("orderType", "4")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        // The vertical divider is 0.0018 width rate wide and full height, matching the thickness
        // of the horizontal row separators.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        // This must stay the last getMenuItem call, because getMenuItem also writes the piece3 and
        // piece3_tv fields and setDetail expects them to point at this work-record button. The
        // local piece3 shadows the field but holds the same view.
        LinearLayout piece3 = getMenuItem("查看工作记录", Color.WHITE, 0xFF666666);

        View lineRelativeLayout = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece3)
                .build();

        // A full-width 0.0018-thick line above the menu row marks where the scroll area ends.
        ll_all.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        ll_all.addView(lineRelativeLayout);
    }

    /**
     * Written by every getMenuItem call; after gBottomMenu they hold the work-record button and
     * its label, which setDetail gives a record count and a click handler.
     */
    private LinearLayout piece3;
    private TextView piece3_tv;

    /**
     * Creates a zero-width, weight-1 button with a centred label, so buttons placed in one row
     * share its width evenly. A bg of 0 falls back to 0xFF56BBED and a textC of 0 to white. Each
     * call also stores the button and its label in the piece3 fields.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xFF56BBED : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, 3));
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? Color.WHITE : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Created in initToolBar; setDetail uses its right image for the share action.
     */
    private TitleBarHolder mTitleBar;

    /**
     * Both the TitleBarHolder callback and the left title area finish the hosting activity
     * obtained through castAct.
     */
    @Override
    protected void initToolBar(View toolbar) {
        mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Finds the child with id R.id.btn inside a row from getItemFix and casts it to TextView;
     * findViewById gives null if the row has no such id.
     */
    private TextView findLabel(View view) {
        return ((TextView) view.findViewById(R.id.btn));
    }


    /**
     * Copies one order into the views; a null argument leaves every view and the stored order
     * unchanged. Each call rebuilds the note bean and replaces the work-record click handler.
     * Views written only under a condition keep their earlier text when the condition fails.
     */
    public void setDetail(final ComplainOrderDetailObject complainOrderDetailObjectP) {
        if (complainOrderDetailObjectP != null) {
            complainOrderDetailObject = complainOrderDetailObjectP;
            findLabel(item0).setText(complainOrderDetailObjectP.getProjectName());
            findLabel(item1).setText(complainOrderDetailObjectP.getBusinessId());
            findLabel(item2).setText(complainOrderDetailObjectP.getBuildingName());
            findLabel(item3).setText(complainOrderDetailObjectP.getHouseNum());
            findLabel(item4).setText(complainOrderDetailObjectP.getCustomerName());
            findLabel(item5).setText(complainOrderDetailObjectP.getCustomerPhoneNumber());
            findLabel(item6).setText(complainOrderDetailObjectP.getReceptorName());
            findLabel(item7).setText(complainOrderDetailObjectP.getReceptorTime());
            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" shows
            // R.string.yes, while "1", "Y" or null show R.string.no.
            if (Boolean.parseBoolean(complainOrderDetailObjectP.getIsNight())) {
                findLabel(item8).setText(mContext.getString(R.string.yes));
            } else {
                findLabel(item8).setText(mContext.getString(R.string.no));
            }
            findLabel(item9).setText(complainOrderDetailObjectP.getSourceText());
            findLabel(item10).setText(complainOrderDetailObjectP.getEvaluateText());
            findLabel(item11).setText(complainOrderDetailObjectP.getStatusText());
            findLabel(item12).setText(complainOrderDetailObjectP.getReceiverName());
            findLabel(item13).setText(complainOrderDetailObjectP.getDuration());
            // With an image count of 3 the label becomes 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + complainOrderDetailObjectP.getImageCount() + ")", 0xFF666666);
            // Only the first process entry feeds item14, item15 and builder4 to builder7; with a
            // null or empty list those views keep their previous text.
            if (complainOrderDetailObjectP.getProcessObj() != null && complainOrderDetailObjectP.getProcessObj().size() > 0) {
                findLabel(item14).setText(complainOrderDetailObjectP.getProcessObj().get(0).getMainTypeText());
                findLabel(item15).setText(complainOrderDetailObjectP.getProcessObj().get(0).getSubTypeText());
                builder4.getEditText().setText(complainOrderDetailObjectP.getProcessObj().get(0).getAnalysis());
                builder5.getEditText().setText(complainOrderDetailObjectP.getProcessObj().get(0).getSolution());
                builder6.getEditText().setText(complainOrderDetailObjectP.getProcessObj().get(0).getSolution());
                builder7.getEditText().setText(complainOrderDetailObjectP.getProcessObj().get(0).getFeedback());
            }
            findLabel(item16).setText(complainOrderDetailObjectP.getDeadTime());
            builder1.getEditText().setText(complainOrderDetailObjectP.getTitle());
            builder2.getEditText().setText(complainOrderDetailObjectP.getContent());
            // The remark is written only when the receiver list has a first entry whose remark is
            // non-empty; otherwise builder3 keeps whatever it already held.
            if (complainOrderDetailObjectP.getReceiverArr() != null && complainOrderDetailObjectP.getReceiverArr().size() > 0 && !CommonTextUtils.isEmpty(complainOrderDetailObjectP.getReceiverArr().get(0).getRemark())) {
                builder3.getEditText().setText(complainOrderDetailObjectP.getReceiverArr().get(0).getRemark());
            }
            // Note bean for the share action; it is final so the click handler below captures the
            // values from this call.
            final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            String dealText = "";
            if (complainOrderDetailObjectP.getProcessObj() != null && complainOrderDetailObjectP.getProcessObj().size() > 0) {
                dealText = complainOrderDetailObjectP.getProcessObj().get(0).getSolution();
            }
            // Content and first solution are joined with no separator, so content "A" and solution
            // "B" give "AB". With no process entries dealText stays "" and the content is used
            // alone.
            noteScheduleDataBean.setContent(complainOrderDetailObjectP.getContent() + dealText);
            noteScheduleDataBean.setManagementId(complainOrderDetailObjectP.getProjectId());
            noteScheduleDataBean.setManagementName(complainOrderDetailObjectP.getProjectName());
            noteScheduleDataBean.setOrderType(3);
            noteScheduleDataBean.setOrderNum(complainOrderDetailObjectP.getBusinessId());
            noteScheduleDataBean.setOrderId(complainOrderDetailObjectP.getId());
            // An empty photo list is set, so the shared note carries no images.
            noteScheduleDataBean.setPhotos(new ArrayList<String>());
            // The share icon and its handler are installed only when the status equals this fixed
            // id, compared ignoring case. For an empty or different status the right image is left
            // untouched, so a handler set by an earlier call stays. mTitleBar must already exist
            // when the status matches.
            if (!CommonTextUtils.isEmpty(complainOrderDetailObjectP.getStatus()) && complainOrderDetailObjectP.getStatus().equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Serializes the bean with fastjson and passes the JSON text to
                        // GlobalInit.newSNote.
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }
                });
            }
            // The list's size goes into the button label, so two entries give 查看工作记录(2), and the
            // list itself is passed to the record screen as a Serializable extra.
            final ArrayList<ComplainProcessObj> processObjs = complainOrderDetailObjectP.getProcessObj();
            if (processObjs != null && processObjs.size() > 0) {
                piece3_tv.setText("查看工作记录(" + processObjs.size() + ")");


                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListActivity")
                                .withSerializable("ProcessObjs", processObjs)
                                .navigation();
                    }
                });
            } else {
                // With a null or empty process list the button shows the no_work_data toast
                // instead of navigating.
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YSToast.showToast(getContext(), getContext().getString(R.string.no_work_data));
                    }
                });
            }
        }
    }


    /**
     * Builds a row split by equal weights between the label and a container holding a square
     * VoiceView, 0.1333 width rate on each side. The VoiceView gets id R.id.checkbox, which the
     * ViewTrans lookups in initView, setVoice and stopVoice depend on.
     */
    private View getItemVoice(CommonUI ui, String labelTextP) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), labelTextP, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 3));

        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams((int) UIUtils.getWR(mContext, 0.1333f), (int) UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btn_result.addView(voiceView);

        LeftTextRightAnyViewBuilder textBuilder = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(label1, btn_result);
        return textBuilder.build();
    }

    /**
     * A null attachment leaves the row as it was; otherwise the row is shown and the file URL is
     * handed to the VoiceView. A later call replaces the URL but never hides the row again.
     */
    public void setVoice(VoiceAttachObject voiceObj) {
        if (voiceObj != null) {
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**
     * Stops playback in the VoiceView whether or not setVoice has shown the row; it needs initView
     * to have run, because voiceTrans is set there.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
