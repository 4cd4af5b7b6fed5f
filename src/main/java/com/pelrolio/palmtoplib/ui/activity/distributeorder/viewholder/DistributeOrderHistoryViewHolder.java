/*
 * Builds a read-only, scrollable detail page for one distributed work order and fills it from a
 * DistributeorderDetailObject. initView creates every row up front with empty values and keeps
 * each row's builder in a field. setDetailObj later pushes the order's values into those builders
 * and stores the object for the click handlers. The handlers open the image list, open the process
 * log, or hand a serialized note to GlobalInit. initView must run before setDetailObj, and
 * initToolBar must run before it too when the share branch is taken, because both dereference the
 * fields those methods assign.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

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
 * View holder whose row builders are the only link between layout creation and data binding; the
 * builders are never recreated after initView, so rebinding just overwrites their text.
 */
public class DistributeOrderHistoryViewHolder extends BaseViewHolder {
    /**
     * Single-line rows (label left, value right) are held as LeftTextRightTextBuilder so
     * setDetailObj can call setLabel2TextAndColor on them; builder_line8, 9 and 14 are multi-line
     * edit rows reached through getEditText().
     */
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line5;
    LeftTextRightTextBuilder builder_line6;
    LeftTextRightTextBuilder builder_line7;
    LeftTextBottomEditHavStarBuilder builder_line8;
    LeftTextBottomEditHavStarBuilder builder_line9;
    LeftTextRightTextBuilder builder_line10;
    LeftTextRightTextBuilder builder_line11;
    LeftTextRightTextBuilder builder_line12;
    LeftTextRightTextBuilder builder_line13;
    LeftTextBottomEditHavStarBuilder builder_line14;
    LeftTextRightTextBuilder builder_line15;
    LeftTextRightTextBuilder builder_line16;
    /**
     * The image row's builder is kept so setDetailObj can rewrite its left label to include the
     * image count.
     */
    LeftTextRightTextBuilder imageBuilder;

    /**
     * Assigned in initToolBar; setDetailObj reads mRightImg from it, so the title bar must exist
     * before an order with the matching status is bound.
     */
    private TitleBarHolder mTitleBar;
    /**
     * Null until setDetailObj receives a non-null order; both click listeners read it at click
     * time, so taps before data arrive do nothing.
     */
    DistributeorderDetailObject detailObj;

    public DistributeOrderHistoryViewHolder(Context mContext, IBaseViewImpl iBaseView) {
        super(mContext, iBaseView);
    }

    @Override
    protected View initView() {
        // Outer vertical container: a scroll area on top, then a thin divider and a fixed footer
        // bar that stay outside the scroll.
        LinearLayout distributeOrderHistoryL1 = ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        distributeOrderHistoryL1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // The scroll height is the screen-height value from Util.getHeightRate(1.0f) minus
        // Util.getWidthRate(0.2666f) minus the status bar height; 0.2666 is twice the 0.1333 ratio
        // used for the footer bar height below, so the space left is shared between the scroll
        // area and two bars of that size.
        ui.setParams(mNestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0.0F, (Rect) null, 0));

        distributeOrderHistoryL1.addView(mNestedScrollView);

        // NestedScrollView accepts only one direct child, so all rows go into this inner vertical
        // layout.
        LinearLayout distributeOrderHistoryL11 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        mNestedScrollView.addView(distributeOrderHistoryL11);

        builder_line1 = new LeftTextRightTextBuilder(mContext);
        // Each value starts as an empty string and is filled by setDetailObj; left-aligning label2
        // makes values line up under each other instead of hugging the right edge.
        View item1 = builder_line1.create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("物业项目", -10066330)
                .setLabel2TextAndColor("", -6710887).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item1);
        // addLine separates rows inside a group, while the taller gPaddingView bands (height ratio
        // 0.037) separate groups.
        addLine(distributeOrderHistoryL11);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        View item2 = builder_line2.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单编号", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item2);
        addLine(distributeOrderHistoryL11);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        View item3 = builder_line3.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("专业分类", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item3);
        addLine(distributeOrderHistoryL11);
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        View item4 = builder_line4.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item4);
        addLine(distributeOrderHistoryL11);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        View item5 = builder_line5.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("位置", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item5);
        // Group break after the location row; the next group holds the two people rows.
        View line_view = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), (Rect) null), -789517);
        distributeOrderHistoryL11.addView(line_view);
        builder_line6 = new LeftTextRightTextBuilder(mContext);
        View item6 = builder_line6.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("作业人", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item6);
        addLine(distributeOrderHistoryL11);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        View item7 = builder_line7.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item7);
        View line_view1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), (Rect) null), -789517);
        distributeOrderHistoryL11.addView(line_view1);
        builder_line8 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Multi-line rows for long text: the star is hidden, the hint is disabled and the edit
        // text starts empty; setDetailObj sets their text through getEditText() rather than
        // setLabel2TextAndColor.
        View item8 = builder_line8.create().isShowStar(false).setLabelText("问题描述").setLabelTextSize(15)
                .setLabelTextColor(-10066330).setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable().build();
        distributeOrderHistoryL11.addView(item8);
        addLine(distributeOrderHistoryL11);
        builder_line9 = new LeftTextBottomEditHavStarBuilder(mContext);
        View item9 = builder_line9.create().isShowStar(false).setLabelText("处理结果").setLabelTextSize(15)
                .setLabelTextColor(-10066330).setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable().build();
        distributeOrderHistoryL11.addView(item9);
        addLine(distributeOrderHistoryL11);

        // Cost and date group: the hours and amount rows get numbers turned to strings in
        // setDetailObj, and the two date rows get strings from the order as-is.
        builder_line10 = new LeftTextRightTextBuilder(mContext);
        View item10 = builder_line10.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工时", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item10);
        addLine(distributeOrderHistoryL11);
        builder_line11 = new LeftTextRightTextBuilder(mContext);
        View item11 = builder_line11.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("金额", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item11);
        addLine(distributeOrderHistoryL11);
        builder_line12 = new LeftTextRightTextBuilder(mContext);
        View item12 = builder_line12.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item12);
        addLine(distributeOrderHistoryL11);
        builder_line13 = new LeftTextRightTextBuilder(mContext);
        View item13 = builder_line13.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("完成时间", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item13);

        View line_view2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), (Rect) null), -789517);
        distributeOrderHistoryL11.addView(line_view2);

        builder_line14 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Acceptance group: the description uses the same multi-line edit row as the problem and
        // result fields, followed by the result and status single-line rows.
        View item14 = builder_line14.create().isShowStar(false).setLabelText("验收情况").setLabelTextSize(15)
                .setLabelTextColor(-10066330).setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable().build();
        distributeOrderHistoryL11.addView(item14);
        addLine(distributeOrderHistoryL11);
        builder_line15 = new LeftTextRightTextBuilder(mContext);
        View item15 = builder_line15.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("验收结果", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item15);
        addLine(distributeOrderHistoryL11);
        builder_line16 = new LeftTextRightTextBuilder(mContext);
        View item16 = builder_line16.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单状态", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false).build();
        distributeOrderHistoryL11.addView(item16);
        View line_view3 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), (Rect) null), -789517);
        distributeOrderHistoryL11.addView(line_view3);

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // The image row shows a fixed right label and keeps the default arrow, unlike the data
        // rows that call isShowArrow(false); its left label is rewritten with the count once data
        // is bound.
        final View item17 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", -6710887)
                .build();
        // Routes to the image list with this order's ID; the null check makes a tap before
        // setDetailObj a no-op.
        item17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObj != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObj.getID())
                            .navigation();
                }
            }
        });

        distributeOrderHistoryL11.addView(item17);
        View line_view4 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), (Rect) null), -789517);
        distributeOrderHistoryL11.addView(line_view4);

        //底部日志
        LinearLayout bottom_linearlayout_review = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(bottom_linearlayout_review, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, (Rect) null, Gravity.RIGHT));
        TextView review_textview = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, (Rect) null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, review_textview);
        bottom_linearlayout_review.addView(review_textview);
        // Opens the process log screen with the order ID plus fixed orderType and systemType
        // strings; the screen is routed by path through ARouter, so the path must match the
        // target's route registration.
        bottom_linearlayout_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObj != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObj.getID())
                            .withString("orderType", "distributeOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }
            }
        });
        // The footer row is 0.1333 of the width ratio high with zero padding, and holds only the
        // log button.
        View bottom_view = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottom_linearlayout_review)
                .build();

        // A hairline divider (height ratio 0.0018) and the footer are added to the outer layout,
        // not the scroll content, so they stay pinned below the scrolling rows.
        distributeOrderHistoryL1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        distributeOrderHistoryL1.addView(bottom_view);

        return distributeOrderHistoryL1;
    }

    /**
     * Builds a two-column row where the label and a button-style value each take weight 1.0, so
     * they split the width evenly; the value view gets the fixed id R.id.popLayoutId so it can be
     * looked up with findViewById.
     */
    private View getItem(CommonUI ui, String label1, String label2, boolean hasButton, boolean isEnble) {
        TextView label1TV = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, (Rect) null, Gravity.CENTER_VERTICAL), label1, Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15, label1TV);
        LinearLayout labelsView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        ui.setParams(labelsView, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        // hasButton and isEnble are passed straight to gButtonHasRightDrawCustom, which decides
        // whether the right drawable is shown and whether the view is enabled.
        View labelLayout1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.LEFT, -10066330, null, label2, hasButton, isEnble);
        labelLayout1.setId(R.id.popLayoutId);
        labelsView.addView(labelLayout1);

        View responseView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(label1TV, labelsView)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0)
                .build();

        return responseView;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the TitleBarHolder callback and the left-area click finish the hosting activity, so
        // either back path closes the page.
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title text comes from a string resource, so it follows the app's locale.
        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Binds one order into the rows built by initView; a null order is ignored and leaves the
     * previous content and stored object unchanged. Each call overwrites every text field except
     * the acceptance result row, which is set only when a check result is present.
     */
    public void setDetailObj(DistributeorderDetailObject detailObj, Realm realm) {
        if (detailObj != null) {
            this.detailObj = detailObj;
            // Values are written with the same color the rows were created with, so bound text
            // looks like the initial empty values.
            builder_line1.setLabel2TextAndColor(detailObj.getOwnerUnitName(), -6710887);
            builder_line2.setLabel2TextAndColor(detailObj.getCode(), -6710887);
            builder_line3.setLabel2TextAndColor(detailObj.getSubject(), -6710887);
            builder_line4.setLabel2TextAndColor(detailObj.getObjectName(), -6710887);
            builder_line5.setLabel2TextAndColor(detailObj.getPosition(), -6710887);
            builder_line6.setLabel2TextAndColor(detailObj.getExecutorName(), -6710887);
            builder_line7.setLabel2TextAndColor(detailObj.getPrincipalName(), -6710887);
            builder_line8.getEditText().setText(detailObj.getQuestionDesc());
            // The second multi-line field is filled from getConsumeMaterial, and the same value is
            // appended to the note content below.
            builder_line9.getEditText().setText(detailObj.getConsumeMaterial());
            // Concatenating with an empty string turns the numeric cost into text, e.g. 3 becomes
            // "3".
            builder_line10.setLabel2TextAndColor(detailObj.getCostTime() + "", -6710887);
            builder_line11.setLabel2TextAndColor(detailObj.getCostMoney() + "", -6710887);
            builder_line12.setLabel2TextAndColor(detailObj.getEndDate(), -6710887);
            builder_line13.setLabel2TextAndColor(detailObj.getActualEndDate(), -6710887);
            builder_line14.getEditText().setText(detailObj.getCheckDescription());
            // The check result is a key that CcpgRealmUtil resolves to display text through the
            // given Realm, so the Realm must be open on this thread. When the key is empty, the
            // row keeps whatever text it had, which is empty on the first bind.
            if (!CommonTextUtils.isEmpty(detailObj.getCheckResult())) {
                String dataText = CcpgRealmUtil.getDataText(realm, detailObj.getCheckResult());
                builder_line15.setLabel2TextAndColor(dataText, -6710887);
            }
            builder_line16.setLabel2TextAndColor(detailObj.getStatusText(), -6710887);
            // Puts the count into the label, e.g. a count of 3 gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObj.getImageCount() + ")", -10066330);

            // The note bean is built again on every bind and captured by the share listener, so
            // the share always sends the values from the latest bind that set the listener.
            final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            // Problem description and consumed material are joined with no separator, e.g. "A" and
            // "B" give "AB".
            noteScheduleDataBean.setContent(this.detailObj.getQuestionDesc()+this.detailObj.getConsumeMaterial());
            noteScheduleDataBean.setManagementId(this.detailObj.getOwnerUnitID());
            noteScheduleDataBean.setManagementName(this.detailObj.getOwnerUnitName());
            // The order type is a fixed value for every note made from this screen, and the photo
            // list is always empty.
            noteScheduleDataBean.setOrderType(2);
            noteScheduleDataBean.setOrderId(this.detailObj.getID());
            noteScheduleDataBean.setOrderNum(this.detailObj.getCode());
            noteScheduleDataBean.setPhotos(new ArrayList<String>());
            // The share button is set up only when the status exactly matches one fixed
            // identifier, compared case-insensitively. For any other status, the right image's
            // background and listener are left as they were.
            if (!CommonTextUtils.isEmpty(this.detailObj.getStatus()) && this.detailObj.getStatus().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")) {
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is serialized to a JSON string with fastjson and passed to
                        // GlobalInit.newSNote with the current context.
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }
                });
            }
        }
    }
}
