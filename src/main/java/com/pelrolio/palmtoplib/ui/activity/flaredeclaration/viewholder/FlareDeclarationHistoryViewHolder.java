/*
 * Builds and fills a read-only detail screen for one hot-work declaration record inside a
 * BaseViewHolder. initView stacks a fixed-height NestedScrollView of labelled rows and three
 * non-focusable text boxes, separated by thin gray lines, above a one-button bottom bar. fillData
 * copies fields of a fastjson JSONObject into those rows, so it must run after initView has
 * created them. setArgument stores the order id, and the bottom button sends it through ARouter to
 * the flow log screen when tapped. initToolBar wires the title bar so its back actions finish the
 * hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Row fields are kept as plain Views because each is created by getItemFix and its value TextView
 * is looked up again through findLabel whenever fillData writes to it.
 */
public class FlareDeclarationHistoryViewHolder extends BaseViewHolder {
    private View projectView;//装修申报
    private View houseView;//房产
    private View manView;//申报人
    private View manPhoneView;//联系电话
    private View IdentityCardView;//身份证号
    private View decorationDateView;//申报日期
    private View unitNameView;//动火单位名称
    private View chargeManView;//动火单位负责人
    private View chargeManPhoneView;//负责人电话
    private View addressView;//地址
    private View startDateView;//开始日期
    private View siteChargeMan;//现场负责人
    private View siteManPhoneView;//现场负责人电话
    private View statusView;//状态
    /**
     * Builders for the three multi-line boxes (work content, safety commitment, approval opinion).
     * They are kept as fields so initView can disable editing on their EditText and fillData can
     * later set its text.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;

    private View commitOrderManView;
    private View commitOrderDateView;

    private View compltetManView;
    private View completeDateView;

    private View registerManView;
    private View registerDateView;

    private View ApprovalOrderManView;
    private View ApprovalOrderDateView;
    /**
     * Set only by setArgument and read when the footer is tapped, not when the menu is built. It
     * can therefore be set before or after initView, and it stays null until setArgument is
     * called.
     */
    private String orderId;


    /**
     * Passes context and host straight to BaseViewHolder; no views are created here, and none
     * exist until initView runs.
     */
    public FlareDeclarationHistoryViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }


    @Override
    protected View initView() {
        // Root fills its FrameLayout parent. Its children are, in order, the scroll area and then
        // the bottom menu added by gBottomMenu, so the menu always sits under the list.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is a fixed value rather than a weight: Util.getHeightRate(mContext, 1f)
        // minus Util.getWidthRate(mContext, 0.266f) minus the status bar height, leaving the rest
        // of the root for the bottom menu added below it.
        LinearLayout.LayoutParams layoutParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)
                        ), 0, null, 0);
        ui.setParams(scrollView, layoutParams);
        rootView.addView(scrollView);
        // A NestedScrollView hosts a single direct child, so every row and line goes into this
        // vertical LinearLayout instead of into the scroll view.
        LinearLayout listRootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(listRootView);
        // Each row starts with an empty value string and is filled later by fillData. All rows are
        // built with the same arguments apart from the label text.
        projectView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(projectView);
        // Separator repeated after every row: a light gray line getWR(0.0018f) thick with
        // getWR(0.037f) margins on the left and right, so it does not touch the screen edges.
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        houseView = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(houseView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(manView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(manPhoneView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(IdentityCardView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(decorationDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        unitNameView = getItemFix(ui, "动火单位名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(unitNameView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        chargeManView = getItemFix(ui, "动火单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(chargeManView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        chargeManPhoneView = getItemFix(ui, "负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(chargeManPhoneView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        addressView = getItemFix(ui, "动火作业地点", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(addressView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(startDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        siteChargeMan = getItemFix(ui, "现场负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(siteChargeMan);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        siteManPhoneView = getItemFix(ui, "现场负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(siteManPhoneView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // The status row shows the server's StatusText as-is; no mapping of status codes happens
        // in this class.
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(statusView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Multi-line box for the work content, with no star and label text size 15. The label gets
        // getWR(0.037f) margins above and below, and the box is inset by the same amount on its
        // left, right and bottom.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        listRootView.addView(builder1.create().isShowStar(false).setLabelText("动火作业内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        // Turning off both focus modes makes the box display-only: the user cannot place a cursor
        // in it or raise the keyboard, while fillData can still set its text programmatically.
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Same layout as builder1 but for the safety measures and commitment text, and it is made
        // non-focusable in the same way.
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        listRootView.addView(builder2.create().isShowStar(false).setLabelText("安全措施与承诺").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder2.getEditText().setFocusable(false);
        builder2.getEditText().setFocusableInTouchMode(false);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Submit, completion, registration and approval rows below follow the same
        // row-plus-separator pattern as the rows above.
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(commitOrderManView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        commitOrderDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(commitOrderDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        compltetManView = getItemFix(ui, "完工确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(compltetManView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        completeDateView = getItemFix(ui, "完工确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(completeDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        registerManView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(registerManView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        registerDateView = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(registerDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Approver name and date rows stay empty unless fillData receives a non-empty Approval
        // array.
        ApprovalOrderManView = getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(ApprovalOrderManView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        ApprovalOrderDateView = getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        listRootView.addView(ApprovalOrderDateView);
        listRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Approval opinion box, built like builder1 and builder2, and filled from the first
        // approval entry only.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        listRootView.addView(builder3.create().isShowStar(false).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder3.getEditText().setFocusable(false);
        builder3.getEditText().setFocusableInTouchMode(false);
        // A light gray padding block getWR(0.037f) high ends the list in place of a final
        // separator line.
        listRootView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Called after the scroll view is added, so the menu becomes the last child of the root
        // and is placed beneath the scroll area.
        gBottomMenu(rootView);
        return rootView;
    }

    /**
     * 添加菜单
     *
     * @param rootview
     */
    private void gBottomMenu(LinearLayout rootview) {
        // Passing zero for both colours selects getMenuItem's defaults, which gives a blue button
        // with white text.
        LinearLayout footer = getMenuItem("查看流程日志", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        // Wraps the button in a full-width row getWR(0.1333f) high with zero padding on all sides.
        View menuItem = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(footer).build();
        // A full-width gray line is added before the bar so it separates the scroll area from the
        // menu.
        rootview.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        rootview.addView(menuItem);
        // The listener is set on footer, the button itself, not on the wrapping row returned by
        // the builder.
        footer.setOnClickListener(view -> {
           // orderId is read at tap time, so whatever setArgument last stored is sent, or null if
           // it was never called. orderType and systemType are always the fixed values "3" and
           // "CRM".
           ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                   .withString("orderId", orderId).withString("orderType", "3").withString("systemType", "CRM").navigation();
        });
    }


    /**
     * Builds a vertical, vertically centred button that takes an equal share of width (width 0,
     * weight 1) in its parent. Zero means "use the default" for both colours: bgColor 0 becomes
     * 0xFF56BBED and textColor 0 becomes 0xFFFFFFFF. Example: getMenuItem("x", 0, 0xFF000000)
     * gives the default blue background with black text.
     */
    private LinearLayout getMenuItem(String text, int bgColor, int textColor) {
        LinearLayout menuItem = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? 0xFF56BBED : bgColor, Gravity.CENTER_VERTICAL);
        ui.setParams(menuItem,
                ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView menuText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                text, Gravity.CENTER, textColor == 0 ? 0xFFFFFFFF : textColor);
        // Text size 15 matches the label size used for the multi-line boxes.
        ui.setTextSie(15, menuText);
        menuItem.addView(menuText);
        return menuItem;
    }


    /**
     * Both the TitleBarHolder callback and a direct click listener on titleLeftRL finish the
     * activity that mContext is cast to. The title text comes from R.string.flaredeclaration.
     */
    @Override
    protected void initToolBar(View bottomBarView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(bottomBarView, o -> castAct(mContext).finish());
        titleBarHolder.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        titleBarHolder.titleLeftRL.setOnClickListener(view -> castAct(mContext).finish());
    }

    /**
     * Only stores the id. Nothing is loaded or refreshed here, and the value is used only by the
     * footer click.
     */
    public void setArgument(String orderId ) {
        this.orderId=orderId;
    }

    /**
     * Must run after initView, because every row field and builder is null before then. Each value
     * is read with getString by key and set on its row label. Date values (ApplyDate, BeginDate,
     * SubmitDate, CompletionDate, RegTime) go through PrineroStringUtils.getFirstText with a
     * single space as separator instead of being shown whole.
     */
    public void fillData(JSONObject jb) {
        findLabel(projectView).setText(jb.getString("DecorationApplicationName"));
        findLabel(houseView).setText(jb.getString("HouseNum"));
        findLabel(manPhoneView).setText(jb.getString("Contact"));
        findLabel(manView).setText(jb.getString("OwnerName"));
        findLabel(IdentityCardView).setText(jb.getString("IdentityCard"));
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(jb.getString("ApplyDate"), " "));
        findLabel(unitNameView).setText(jb.getString("FireName"));
        findLabel(chargeManView).setText(jb.getString("Owner"));
        findLabel(chargeManPhoneView).setText(jb.getString("OwnerContact"));
        findLabel(addressView).setText(jb.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(jb.getString("BeginDate"), " "));
        findLabel(siteChargeMan).setText(jb.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(jb.getString("SiteContract"));
        findLabel(statusView).setText(jb.getString("StatusText"));
        findLabel(commitOrderManView).setText(jb.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(jb.getString("SubmitDate"), " "));
        findLabel(compltetManView).setText(jb.getString("CompletionName"));
        findLabel(completeDateView).setText(PrineroStringUtils.getFirstText(jb.getString("CompletionDate"), " "));
        findLabel(registerManView).setText(jb.getString("RegisterName"));
        findLabel(registerDateView).setText(PrineroStringUtils.getFirstText(jb.getString("RegTime"), " "));
        // The two read-only boxes get their text directly through the builders' EditText, not
        // through findLabel.
        builder1.getEditText().setText(jb.getString("Content"));
        builder2.getEditText().setText(jb.getString("Commitment"));
        // Only the first approval entry is shown, and any later entries are ignored. When the
        // array is absent or empty, the three approval fields are not touched, so calling fillData
        // again keeps the previous record's approval text.
        JSONArray Approvals = jb.getJSONArray("Approval");
        if (Approvals != null && Approvals.size() > 0) {
            findLabel(ApprovalOrderManView).setText(Approvals.getJSONObject(0).getString("ApproverName"));
            findLabel(ApprovalOrderDateView).setText(PrineroStringUtils.getFirstText(Approvals.getJSONObject(0).getString("AppTime"), " "));
            builder3.getEditText().setText(Approvals.getJSONObject(0).getString("Opinion"));
        }

    }


    /**
     * Each row made by getItemFix must contain a TextView with id R.id.btn. The lookup is scoped
     * to the given row, so rows that share ids still resolve to their own label.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }
}
