/*
 * Builds and fills a detail screen for one customer complaint order. initView lays out a scrolling
 * column of labelled rows and multi-line text sections above a fixed three-button bottom menu, and
 * initToolBar wires the title bar to close the activity. Fields keep every row and builder so that
 * setDetail, setRevist and setVoice, called once the views exist, can write values into them.
 * setDetail also stores the order, which the image, follow-record and process-log buttons read
 * before routing to other screens with the order id; until then those buttons do nothing. The
 * share button appears only for one specific status, and the voice row stays hidden until setVoice
 * gets an attachment.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ComplainProcessObj;
import com.pelrolio.palmtoplib.bean.model.ComplainReceiverObject;
import com.pelrolio.palmtoplib.bean.model.ComplaintRevist;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;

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
 * Extends BaseViewHolder, which supplies mContext, ui and the initView and initToolBar hooks
 * overridden here.
 */
public class CustomerComplainHistoryViewHolder extends BaseViewHolder {

    /**
     * Set in initToolBar; setDetail dereferences it to add the share action, so setDetail must not
     * run before the toolbar is initialised.
     */
    private TitleBarHolder mTitleBar;
    /**
     * Single-line rows in display order, item0 to item19; each holds a value TextView with id
     * R.id.btn that findLabel reaches, and only setDetail and setRevist write to them.
     */
    View item0;
    View item1;
    View item2;
    View item3;
    View item4;
    View item5;
    View item6;
    View item7;
    View item8;
    View item9;
    View item10;
    View item11;
    View item12;
    View item13;
    View item14;
    View item15;
    View item16;
    View item17;
    View item18;
    View item19;
    /**
     * Voice row, created GONE in initView and made visible only by setVoice with a non-null
     * attachment.
     */
    View voiceVi;
    /**
     * Multi-line sections: builder1 title, builder2 content, builder3 remark, builder4 to builder7
     * values from the first process entry, builder8 revisit comment; setDetail and setRevist fill
     * them through getEditText.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    LeftTextBottomEditHavStarBuilder builder6;
    LeftTextBottomEditHavStarBuilder builder7;
    LeftTextBottomEditHavStarBuilder builder8;
    /**
     * Kept so setDetail can set the image label again with the image count after the row is built.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Null until setDetail receives a non-null order; every click listener that routes with the
     * order id checks it first.
     */
    ComplainOrderDetailObject complainOrderDetailObject;
    /**
     * Wraps voiceVi so the VoiceView with id R.id.checkbox inside it can be reached as that type
     * by the row click handler, setVoice and stopVoice.
     */
    ViewTrans voiceTrans;
    /**
     * Ends up pointing at the third bottom-menu button and its label, because getMenuItem
     * overwrites both fields on every call and the work-record button is built last; setDetail
     * relies on that to show the count and set the click action.
     */
    private LinearLayout piece3;
    private TextView piece3_tv;
    public CustomerComplainHistoryViewHolder(Context mContext, IBaseViewImpl mIBaseView) {
        super(mContext, mIBaseView);
    }

    /**
     * Returns the root column; the fields assigned here are what every other method uses, so
     * nothing else works before this has run.
     */
    @Override
    protected View initView() {
        // Root column: the scroll area first, then the bottom menu added by gBottomMenu, so the
        // menu sits under the form.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        linearLayout.setLayoutParams(params);

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the full-height measure minus a width-based
        // allowance and the status bar height. This keeps the bottom menu, added after it in the
        // same vertical column, on screen rather than pushed below a long form.
        LinearLayout.LayoutParams layoutParam = ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1.0f)
                - Util.getWidthRate(mContext,0.266f) - getStatusBarHeight(mContext),
                0, null, 0);
        ui.setParams(nestedScrollView,layoutParam);
        linearLayout.addView(nestedScrollView);

        // NestedScrollView holds a single child, so every row goes into this inner column.
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(layout);

        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item0);

        // Separators are sized from the width rate: 0.0018 for the line thickness and 0.037 for
        // the side inset, keeping spacing proportional to screen width.
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item1);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item2);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item3);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item4);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item5);

        // Thicker light-grey padding strips, 0.037 of the width rate high, mark group boundaries,
        // such as after the phone row and after the status row.
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item6);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item7 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item7);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item8);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item9);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item10);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item11);

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        // Each text section is built, added to the column, then passed to resetEditextAndEnable;
        // its edit field is the one setDetail and setRevist later fill.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder1.create().isShowStar(false).setLabelText("投诉主题").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder1.resetEditextAndEnable();

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder2.create().isShowStar(false).setLabelText("投诉内容").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder2.resetEditextAndEnable();

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item12);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item13);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder3.create().isShowStar(false).setLabelText("备注").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder3.resetEditextAndEnable();

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        item14 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        layout.addView(item14);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item15 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        layout.addView(item15);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The four sections from here are built with isShowStar(true); hideView can remove the
        // first two of them.
        layout.addView(builder4.create().isShowStar(true).setLabelText("问题分析").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder4.resetEditextAndEnable();

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder5.create().isShowStar(true).setLabelText("处理对策").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder5.resetEditextAndEnable();

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item16 = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        layout.addView(item16);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));


        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder6.create().isShowStar(true).setLabelText("处理内容").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder6.resetEditextAndEnable();

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder7.create().isShowStar(true).setLabelText("意见反馈").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder7.resetEditextAndEnable();

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        item17 = getItemFix(ui, "回访方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item17);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item18 = getItemFix(ui, "客户评价", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item18);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        item19 = getItemFix(ui, "回访时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item19);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), Color.LTGRAY));

        builder8 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(builder8.create().isShowStar(false).setLabelText("回访意见").setLabelTextSize(15)

                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext,0.037f),
                                0, UIUtils.getWR(mContext,0.037f)), 0)

                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)))

                .build());
        builder8.resetEditextAndEnable();

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        // The builder is kept in imageBuilder, while the view returned by build() is the one added
        // to the column and given the click listener.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View v = imageBuilder.setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f), 0,
                        UIUtils.getWR(mContext,0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        layout.addView(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before setDetail has stored an order; afterwards opens the image
                // list screen for that order's id.
                if (complainOrderDetailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", complainOrderDetailObject.getId())
                            .navigation();
                }
            }
        });

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        // Tapping anywhere on the row forwards the tap to the VoiceView inside it through
        // performClick, so the whole row works as the play control.
        voiceVi = getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class)
                        .performClick();
            }
        });
        layout.addView(voiceVi);

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.037f), null),
                0xfff3f3f3));

        // Added after the scroll view so it lands below it in the root column.
        gBottomMenu(linearLayout);
        return linearLayout;
    }

    /**
     * Builds a bottom row of three equal-width buttons separated by vertical grey lines, with a
     * full-width grey line above it. The first two buttons get their actions here and read
     * complainOrderDetailObject at click time, so they only work once setDetail has run; the third
     * gets its action only in setDetail.
     */
    private void gBottomMenu(LinearLayout rootview) {

        LinearLayout piece1 = getMenuItem("跟进记录", Color.WHITE, 0xff666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (complainOrderDetailObject != null) {
                    ARouter.getInstance().build("/customercomplain/CustomerComplainFollowRecordActivity")
                            .withString("orderId", complainOrderDetailObject.getId())
                            .navigation();
                }
            }
        });

        // Vertical divider, thin in width and full in height, placed between two buttons.
        View v2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),MATCH_PARENT , null), Color.LTGRAY);

        final LinearLayout piece2 = getMenuItem("查看流程日志", Color.WHITE, 0xff666666);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (complainOrderDetailObject != null) {
                    // The process-log screen receives the order id together with the fixed strings
                    // "4" for orderType and "CRM" for systemType.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", complainOrderDetailObject.getId())
                            .withString("orderType", "4")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        // Must stay the last getMenuItem call: each call overwrites piece3 and piece3_tv, and this
        // assignment leaves both referring to the work-record button that setDetail updates.
        piece3 = getMenuItem("查看工作记录", Color.WHITE,
                0xff666666);
        View v3 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),MATCH_PARENT , null), Color.LTGRAY);

        // Lays the five views out horizontally as button, divider, button, divider, button, with a
        // row height of 0.1333 of the width rate and no padding.
        View v4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece1, v2,piece2, v3,piece3)
                .build();

        rootview.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), null),
                Color.LTGRAY));
        rootview.addView(v4);
    }

    /**
     * Creates one button as a vertical container with width 0 and weight 1, so three of them split
     * the row evenly, and a centred label of size 15. A colour of 0 means the default: background
     * 0 becomes 0xff56bbed and text 0 becomes white; the callers here pass white and 0xff666666,
     * so neither default applies. The new container and label are stored in piece3 and piece3_tv
     * before the container is returned.
     */
    private LinearLayout getMenuItem(String s, int backcolor, int textcolor) {
        if (backcolor == 0) {
            backcolor = 0xff56bbed;
        }
        piece3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backcolor, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layParms0 = ui.gLinearLayoutParams(0, MATCH_PARENT, 1.0f, null,
                Gravity.LEFT);
        ui.setParams(piece3, layParms0);
        LinearLayout.LayoutParams layParms1 = ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0.0f, null,
                Gravity.CENTER);
        piece3_tv = ui.gTextView(mContext,  layParms1,  s, Gravity.CENTER,
                textcolor == 0 ? Color.WHITE : textcolor);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }
    @Override
    protected void initToolBar(View view) {
        // Both the holder's callback and a tap on the left title area finish the activity obtained
        // through castAct(mContext).
        mTitleBar = new TitleBarHolder(view, new Action1() {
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
     * Rows built by getItemFix are expected to hold their value TextView under id R.id.btn;
     * findViewById returns null for a row without it, and the caller's setText then fails.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Fills the three revisit rows and the revisit comment section; revist must be non-null and
     * initView must have run, since nothing here checks either.
     */
    public void setRevist(ComplaintRevist revist) {
        findLabel(item17).setText(revist.getRevisitTypeText());
        findLabel(item18).setText(revist.getCustomerGradeText());
        findLabel(item19).setText(revist.getRevisitTime());
        builder8.getEditText().setText(revist.getCustomerComment());
    }

    /**
     * Does nothing for a null order. Otherwise it stores the order, writes plain fields into the
     * rows, fills sections from the first process entry and the first receiver, prepares a note
     * payload for the share action and wires the work-record button. Call it after initView and
     * initToolBar, because it uses the builders, piece3 and mTitleBar.
     */
    public void setDetail(ComplainOrderDetailObject complainOrderDetailObject) {

        if (complainOrderDetailObject != null) {
            this.complainOrderDetailObject = complainOrderDetailObject;
            findLabel(item0).setText(complainOrderDetailObject.getProjectName());
            findLabel(item1).setText(complainOrderDetailObject.getBusinessId());
            findLabel(item2).setText(complainOrderDetailObject.getBuildingName());
            findLabel(item3).setText(complainOrderDetailObject.getHouseNum());
            findLabel(item4).setText(complainOrderDetailObject.getCustomerName());
            findLabel(item5).setText(complainOrderDetailObject.getCustomerPhoneNumber());
            findLabel(item6).setText(complainOrderDetailObject.getReceptorName());
            findLabel(item7).setText(complainOrderDetailObject.getReceptorTime());

            String isNight = complainOrderDetailObject.getIsNight();

            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" shows yes
            // while null, "1" or "yes" all show no.
            if (Boolean.parseBoolean(isNight)) {
                findLabel(item8).setText(mContext.getString(R.string.disc_yes));
            } else {
                findLabel(item8).setText(mContext.getString(R.string.disc_no));
            }
            findLabel(item9).setText(complainOrderDetailObject.getSourceText());
            findLabel(item10).setText(complainOrderDetailObject.getEvaluateText());
            findLabel(item11).setText(complainOrderDetailObject.getStatusText());
            findLabel(item12).setText(complainOrderDetailObject.getReceiverName());
            findLabel(item13).setText(complainOrderDetailObject.getDuration());

            // The label carries the count in brackets, e.g. an image count of 3 gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("
                    +complainOrderDetailObject.getImageCount()+")", 0xff666666);

            // Only the first process entry feeds these rows; with a null or empty list, the two
            // category rows and the four starred sections keep whatever they already showed.
            if (complainOrderDetailObject.getProcessObj() != null
                    &&complainOrderDetailObject.getProcessObj().size()>0) {
                findLabel(item14).setText(complainOrderDetailObject.getProcessObj().get(0).getMainTypeText());
                findLabel(item15).setText(complainOrderDetailObject.getProcessObj().get(0).getSubTypeText());
                builder4.getEditText().setText(complainOrderDetailObject.getProcessObj().get(0).getAnalysis());
                builder5.getEditText().setText(complainOrderDetailObject.getProcessObj().get(0).getSolution());
                builder6.getEditText().setText(complainOrderDetailObject.getProcessObj().get(0).getSlnContent());
                builder7.getEditText().setText(complainOrderDetailObject.getProcessObj().get(0).getFeedback());
            }
            findLabel(item16).setText(complainOrderDetailObject.getDeadTime());
            builder1.getEditText().setText(complainOrderDetailObject.getTitle());
            builder2.getEditText().setText(complainOrderDetailObject.getContent());
            if (complainOrderDetailObject.getReceiverArr() != null
                    && complainOrderDetailObject.getReceiverArr().size() > 0) {
                // The remark is taken only from the first receiver and only when non-empty, so an
                // empty remark leaves the section's existing text in place.
                if (!CommonTextUtils.isEmpty(complainOrderDetailObject.getReceiverArr().get(0).getRemark())) {
                    builder3.getEditText().setText(complainOrderDetailObject.getReceiverArr().get(0).getRemark());
                }
            }

            // Payload for the share action, filled now from the order and captured by the click
            // listener below.
            final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            String solution = "";
            if (complainOrderDetailObject.getProcessObj() != null && complainOrderDetailObject
                    .getProcessObj().size()>0){
                solution = complainOrderDetailObject.getProcessObj().get(0).getSolution();
            }
            // Content and solution are joined with no separator, e.g. "漏水" and "更换" give "漏水更换";
            // solution stays "" when there is no process entry.
            noteScheduleDataBean.setContent(complainOrderDetailObject.getContent()+ solution);
            noteScheduleDataBean.setManagementId(complainOrderDetailObject.getProjectId());
            noteScheduleDataBean.setManagementName(complainOrderDetailObject.getProjectName());
            // orderType is fixed at 3 for notes from this screen, and photos start as an empty
            // list.
            noteScheduleDataBean.setOrderType(3);
            noteScheduleDataBean.setOrderNum(complainOrderDetailObject.getBusinessId());
            noteScheduleDataBean.setOrderId(complainOrderDetailObject.getId());
            noteScheduleDataBean.setPhotos(new ArrayList<>());
            // the share button is only offered for orders in this status
            if(!CommonTextUtils.isEmpty(complainOrderDetailObject.getStatus())
                    &&complainOrderDetailObject.getStatus()
                    .equalsIgnoreCase("f5c0b118-c61b-487e-9bf8-054a11bc773e")) {
                // The status comparison ignores letter case; any other status, or a null or empty
                // one, leaves the right title image and its listener as they were.
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Serialises the prepared bean to JSON with fastjson and hands it, with
                        // this holder's context, to GlobalInit.newSNote.
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean),
                                CustomerComplainHistoryViewHolder.this.mContext);
                    }
                });
            }
            // Whenever an order is set, the work-record button gets a new listener. With entries
            // it shows the count, e.g. 2 entries give "查看工作记录(2)", and opens the list screen with
            // the whole list passed as a serializable extra; with none it shows a toast instead.
            final ArrayList<ComplainProcessObj> processObjs = complainOrderDetailObject.getProcessObj();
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
            }else{
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YSToast.showToast(getContext(),getContext().getString(R.string.no_work_data));
                    }
                });
            }
        }
    }

    /**
     * Hides the "问题分析" and "处理对策" sections through the views their builders return from build();
     * builder4 and builder5 exist only after initView.
     */
    public void hideView() {
        builder4.build().setVisibility(View.GONE);
        builder5.build().setVisibility(View.GONE);
    }

    /**
     * Builds the voice row: a weighted label of size 15 on the left and, on the right, a vertical
     * container holding a square VoiceView, 0.1333 of the width rate on each side, with id
     * R.id.checkbox, the id voiceTrans looks up.
     */
    private View getItemVoice(CommonUI ui, String btnMsg) {

        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT,
                1.0f, null, Gravity.CENTER_VERTICAL),
                btnMsg, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, textView);

        LinearLayout linearLayout =  ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0,
                Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParamslin = ui.gLinearLayoutParams(0, MATCH_PARENT, 1.0f,
                new Rect(UIUtils.getWR(mContext,0.037f), 0, 0, 0),Gravity.LEFT);
        ui.setParams(linearLayout,layoutParamslin);

        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        LinearLayout.LayoutParams layoutParamstex = ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f), UIUtils.getWR(mContext,0.1333f), null,
                Gravity.RIGHT);
        voiceView.setLayoutParams(layoutParamstex);

        linearLayout.addView(voiceView);

        return new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(textView, linearLayout)
                .build();
    }

    /**
     * A null attachment leaves the row hidden; otherwise the row becomes visible and the VoiceView
     * receives the attachment's file URL.
     */
    public void setVoice(VoiceAttachObject attachObject) {

        if (attachObject != null) {
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class)
                    .setVoiceData(attachObject.getFileUrl());
        }
    }

    /**
     * Stops the VoiceView's playback; usable any time after initView, even while the row is still
     * hidden.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class)
                .stopPlay();
    }
}
