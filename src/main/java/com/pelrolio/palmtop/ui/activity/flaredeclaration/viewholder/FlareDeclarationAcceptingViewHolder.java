/*
 * Builds and drives the screen for approving one hot-work declaration, identified by the order id
 * the constructor stores. initView lays out a scrollable column of label rows, three multi-line
 * text inputs and a bottom action bar. The host view, which must implement IFireAcceptImpl, first
 * calls fillData with the order JSON and fillOrderDealMan with the candidate executors. After
 * that, the agree, transfer and return actions validate the approval opinion and pass a request
 * JSON back to the host through commitData. Until fillOrderDealMan has been given a non-empty
 * list, the executor row does not respond to clicks and the request carries an empty receiver.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * View holder whose row fields are written by fillData and fillOrderDealMan and read by
 * commitData, so those rows must keep the views created in initView.
 */
public class FlareDeclarationAcceptingViewHolder extends BaseViewHolder {

    /**
     * Read-only rows, each built by getItemFix; findLabel pulls the value TextView out of each
     * one.
     */
    private View projectView;
    private View houseView;
    private View manView;
    private View manPhoneView;
    private View IdentityCardView;
    private View decorationDateView;
    private View unitNameView;
    private View chargeManView;
    private View chargeManPhoneView;
    private View addressView;
    private View startDateView;
    /**
     * Editable block for the work content; fillData fills it with the order's Content value.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    private View siteChargeMan;
    private View siteManPhoneView;
    private View statusView;
    /**
     * Editable block for the safety measures and commitment; fillData fills it with the order's
     * Commitment value.
     */
    LeftTextBottomEditHavStarBuilder builder2;
    private View commitOrderManView;
    private View commitOrderDateView;

    /**
     * Rows for the approver and approval date; fillData fills them from local preferences and the
     * current date, not from the order JSON.
     */
    private View ApprovalOrderManView;
    private View ApprovalOrderDateView;
    /**
     * Holds the approval opinion the user types; checkData requires it to be non-empty, and
     * commitData sends it as Opinion.
     */
    LeftTextBottomEditHavStarBuilder builder3;
    /**
     * Row whose label's text and tag hold the selected executor; commitData sends the tag as
     * Receiver.
     */
    private View dealManView;

    /**
     * The same object as mView, cast so that commitData can hand the built request to the host.
     */
    private IFireAcceptImpl impl;
    /**
     * The "more operations" popup, created on its first open and then reused on every toggle.
     */
    private PopupWindow moreOpearPopup;
    /**
     * Id of the order being approved; it is sent as ApplicationId and gates the process-log
     * navigation.
     */
    private String orderid;

    public FlareDeclarationAcceptingViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mView, String orderid) {
        super(mContext, mView);
        // This cast throws ClassCastException at construction if the supplied view does not
        // implement IFireAcceptImpl.
        this.impl = (IFireAcceptImpl) mView;
        this.orderid = orderid;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT));
        // The scroll view gets an explicit height: screen height minus a width-proportional amount
        // minus the status bar height. This leaves room below it for the action bar that
        // gBottomMenu appends to root.
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util
                .getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(nestedScrollView);
        // Every row, divider and input below goes into this single child, because a
        // NestedScrollView accepts only one direct child.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(base);
        projectView = getItemFix(ui, "装修申报", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        houseView = getItemFix(ui, "房产", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        manView = getItemFix(ui, "申报人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        manPhoneView = getItemFix(ui, "联系电话", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        IdentityCardView = getItemFix(ui, "身份证号", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(IdentityCardView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        decorationDateView = getItemFix(ui, "申报日期", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(decorationDateView);

        // A padded band in a light grey fill marks the end of the applicant section; later bands
        // mark the end of the other groups.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0XFFF3F3F3));

        unitNameView = getItemFix(ui, "动火单位名称", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(unitNameView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        chargeManView = getItemFix(ui, "动火单位负责人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(chargeManView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        chargeManPhoneView = getItemFix(ui, "负责人电话", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(chargeManPhoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        addressView = getItemFix(ui, "动火作业地点", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(addressView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        startDateView = getItemFix(ui, "动火开始日期", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(startDateView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0XFFF3F3F3));

        siteChargeMan = getItemFix(ui, "现场负责人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(siteChargeMan);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        siteManPhoneView = getItemFix(ui, "现场负责人电话", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(siteManPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        statusView = getItemFix(ui, "状态", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        // The three builders are kept as fields, not just used to build views, so that fillData,
        // checkData and commitData can reach their EditTexts later.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("动火作业内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR
                        (mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))

                .build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("安全措施与承诺")
                .setLabelTextSize(15)
                .setTextLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR
                        (mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));



        commitOrderManView = getItemFix(ui, "提交人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(commitOrderManView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        commitOrderDateView = getItemFix(ui, "提交时间", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(commitOrderDateView);


        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0XFFF3F3F3));

        ApprovalOrderManView = getItemFix(ui, "审批人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(ApprovalOrderManView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        ApprovalOrderDateView = getItemFix(ui, "审批日期", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(ApprovalOrderDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR
                        (mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());


        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        dealManView = getItemFix(ui, "执行人", "", R.id
                .popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(dealManView);

        // The popup only opens once fillOrderDealMan has created it from a non-empty list; a
        // second tap while it is showing is ignored.
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    // The popup is shown at the bottom of the activity's decor view, so it sits
                    // over the whole window rather than next to this row.
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0XFFF3F3F3));


        // The action bar is added to root after the scroll view, so it stays fixed below the
        // scrolling content.
        gBottomMenu(root);

        return root;
    }

    /**
     * Builds the fixed bottom bar with three actions. Agree commits with operate code 3 and
     * transfer with code 2, both only after checkData passes. The third action toggles the popup
     * that holds return and log viewing.
     */
    private void gBottomMenu(LinearLayout root) {
        // A 0 background and 0 text colour make getMenuItem use its blue default and white text.
        // The other two pass -1, which as an ARGB int is opaque white, with grey text.
        LinearLayout piece1 = getMenuItem("同意", 0, 0);
        LinearLayout piece2 = getMenuItem("更多操作", -1, 0XFF666666);
        LinearLayout piece3 = getMenuItem("移交", -1, 0XFF666666);


        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    commitData(3);
                }
            }
        });

        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOpearPopup == null) {
                    // The popup's content comes from gPopupWindow. The popup height set here is
                    // the value that gPopupWindow's inner panel sizes itself against.
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.2592f));
                    // A non-null background together with outside touchability lets a touch
                    // outside the popup dismiss it.
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // Tapping the same button while the popup is open closes it, so the button acts as
                // a toggle.
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    // The popup drops down under the tapped button, shifted right by the standard
                    // horizontal margin.
                    moreOpearPopup.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);
                }
            }
        });

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    commitData(2);
                }
            }
        });

        // A vertical one-pixel-wide divider, unlike the horizontal dividers used elsewhere.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), RelativeLayout.LayoutParams.MATCH_PARENT, null),
                Color.LTGRAY);

        View menuLayout = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece2, line, piece3, piece1)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));
        root.addView(menuLayout);

    }

    /**
     * Builds the content view for moreOpearPopup. It is a rounded panel with the return and
     * process-log entries, plus a small triangle image added to the same relative root.
     */
    private View gPopupWindow() {
        RelativeLayout root = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // The panel is 20 pixels shorter than the popup height used in gBottomMenu.
        ui.setParams(base, ui.gRelativeLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2592f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1, Color.LTGRAY, UIUtils.getWR(mContext, 0.0185f)));
        root.addView(base);

        String[] other = new String[]{"退回", "查看流程日志"};
        // Entry i gets the id at ids[i], so both arrays must stay the same length.
        int[] ids = new int[]{R.id.label1, R.id.label2};


        for (int i = 0; i < other.length; i++) {
            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(piece3, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity
                    .CENTER));
            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                    .WRAP_CONTENT, 0, null, Gravity.CENTER), other[i], Gravity.CENTER, 0xff666666);
            ui.setTextSie(15, piece3_tv);
            piece3.addView(piece3_tv);
            piece3.setId(ids[i]);
            base.addView(piece3);
            // A divider follows every entry except the last; with two entries that means one
            // divider.
            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), Color.LTGRAY);
                base.addView(line);
            }
        }

        // The ids set in the loop are what allow these lookups. Return closes the popup first, so
        // it is not left open behind a validation toast, and then commits with operate code 4 if
        // checkData passes.
        base.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }
                if (checkData()) {
                    commitData(4);
                }

            }
        });


        base.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }
                // With an empty order id, the log entry only closes the popup and navigates
                // nowhere.
                if (!CommonTextUtils.isEmpty(orderid)) {
                    // Opens the process-log screen through ARouter with this order's id, order
                    // type "3" and system "CRM".
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", orderid)
                            .withString("orderType", "3")
                            .withString("systemType", "CRM")
                            .navigation();
                }

            }
        });


        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        // The placement rules for the triangle image are handed as a map to the ui helper, which
        // turns them into RelativeLayout parameters.
        Map<Integer, Integer> layoutRules = new HashMap<>();
        layoutRules.put(0, 12);
        layoutRules.put(-1, 14);
        ui.setParams(imageView, ui.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, null,
                layoutRules));
        root.addView(imageView);



        return root;
    }

    @NonNull
    private LinearLayout getMenuItem(String str, int bcckground, int ele) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bcckground == 0 ? 0XFF56BBED : bcckground, Gravity
                .CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT, 0, null, Gravity.CENTER), str, Gravity.CENTER, ele == 0 ? Color.WHITE : ele);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }


    @Override
    protected void initToolBar(View toolbarView) {
        // Both the title bar's own callback and the left button's click listener finish the host
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Created by fillOrderDealMan only when it gets a non-empty list; until then the executor
     * row's click handler does nothing.
     */
    private CheckPopupWindow dealManPopWindow;

    /**
     * Copies the order's fields from the JSON into the matching rows by key. The apply, begin and
     * submit date fields are passed through PrineroStringUtils.getFirstText with a space delimiter
     * before display. The approval opinion input is left empty so that the user has to type it.
     */
    public void fillData(JSONObject object) {
        findLabel(projectView).setText(object.getString("DecorationApplicationName"));
        findLabel(houseView).setText(object.getString("HouseFullName"));
        findLabel(manView).setText(object.getString("OwnerName"));
        findLabel(manPhoneView).setText(object.getString("Contact"));
        findLabel(IdentityCardView).setText(object.getString("IdentityCard"));
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate"), " "));
        findLabel(unitNameView).setText(object.getString("FireName"));
        findLabel(chargeManView).setText(object.getString("Owner"));
        findLabel(chargeManPhoneView).setText(object.getString("OwnerContact"));
        findLabel(addressView).setText(object.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(object.getString("BeginDate"), " "));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(object.getString("SiteContract"));
        findLabel(statusView).setText(object.getString("StatusText"));

        findLabel(commitOrderManView).setText(object.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(object.getString("SubmitDate"), " "));

        // The approver shown is the logged-in user's stored nickName and the approval date is the
        // current date; the order JSON is not consulted for these.
        findLabel(ApprovalOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(ApprovalOrderDateView).setText(CommonUtils.getStringDate());

        builder1.getEditText().setText(object.getString("Content"));
        builder2.getEditText().setText(object.getString("Commitment"));

    }

    /**
     * Takes the candidate executors. An empty list clears the executor row, shows a toast and
     * creates no popup. Otherwise a new picker is built on every call and the first entry is
     * preselected. For a list [A, B], the row shows A's name and its label's tag holds A's id,
     * which commitData sends as Receiver.
     */
    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        if (dataDiskeyList.size() == 0) {
            findLabel(dealManView).setText("");
            YSToast.showToast(mContext, "暂无执行人！");
        } else {
            dealManPopWindow = new CheckPopupWindow(mContext);
            dealManPopWindow.setPicker(dataDiskeyList);

            dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                    // The id is stored as the tag on the label, not shown as text, because
                    // commitData reads the receiver from this tag.
                    findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
                }
            });

            findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
            findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());

        }

    }

    /**
     * Wraps the request fields in a requestInfo object and passes it to the host. Operate is 2 for
     * transfer, 3 for agree and 4 for return. The approver is the stored userId and the receiver
     * is the executor tag, or an empty string when no executor has been picked.
     */
    private void commitData(int Operate) {

        JSONObject params = new JSONObject();
        JSONObject params0 = new JSONObject();
        params0.put("AppTime", CommonUtils.getStringDate());
        params0.put("ApplicationId", orderid);
        params0.put("Approver", PreferencesUtils.getFieldStringValue("userId"));
        params0.put("Operate", Operate);
        params0.put("Opinion", builder3.getEditText().getText().toString());
        params0.put("OrderType", 3);//CRM系统动火作业单子类型为3
        Object receiver = findLabel(dealManView).getTag();
        // A null tag is sent as an empty string, so the Receiver key is always present in the
        // request.
        params0.put("Receiver", receiver == null ? "" : receiver.toString());
        params.put("requestInfo", params0);
        impl.commitData(params);
    }

    /**
     * The only validation is a non-empty approval opinion. When it is empty, a toast is shown and
     * false is returned, so the caller skips the commit.
     */
    private boolean checkData() {
        boolean flag = true;
        if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            flag = false;
            YSToast.showToast(mContext, "审批意见不能为空");

        }

        return flag;
    }

    /**
     * Expects every row view built by getItemFix to contain a TextView with id btn. The cast fails
     * if that view is a different type, and callers hit a NullPointerException if it is missing.
     */
    private TextView findLabel(View base) {
        return (TextView) base.findViewById(R.id.btn);
    }

}
