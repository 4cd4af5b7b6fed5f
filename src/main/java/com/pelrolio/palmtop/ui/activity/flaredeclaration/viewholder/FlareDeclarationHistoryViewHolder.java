/*
 * Builds a read-only detail screen for one hot-work declaration record and fills it from a
 * fastjson object. initView builds a scrolling column of labelled value rows, grey divider lines
 * and three multi-line text blocks whose edit fields cannot take focus, then adds a one-button
 * bottom bar. fillData then copies string values from the JSON into those rows, so it must run
 * after initView has assigned the row fields. The bottom button opens a flow-log screen and reads
 * orderId only when tapped, so setArgument must have been called by then or a null id is sent.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 查看动火申请
 */

public class FlareDeclarationHistoryViewHolder extends BaseViewHolder {
    /**
     * Each row view is kept after creation so fillData can later find its value label through
     * findLabel; a row used before initView assigns it is still null and throws a
     * NullPointerException.
     */
    private View projectView, houseView, manView, manPhoneView, IdentityCardView, decorationDateView, unitNameView, chargeManView, chargeManPhoneView, addressView, siteChargeMan, siteManPhoneView, statusView, ApprovalOrderManView, ApprovalOrderDateView;
    private View startDateView, commitOrderManView, commitOrderDateView, compltetManView, completeDateView, registerManView, registerDateView;
    /**
     * The three text-block builders are kept so fillData can reach their edit fields through
     * getEditText after the views are built.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;

    public FlareDeclarationHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        // The root column holds two children, added in order: the fixed-height scroll area first,
        // then the divider and bottom menu from gBottomMenu.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than MATCH_PARENT: the value from
        // Util.getHeightRate(mContext, 1.0f), minus a width-proportional 0.266 share and the
        // status bar height. With MATCH_PARENT it would fill the column and push the bottom menu
        // added after it out of view.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);
        // NestedScrollView accepts only one direct child, so every row and divider goes into this
        // single inner column instead of into the scroll view.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Every row is created with an empty value string and the same id and arrow icon. The text
        // is only set later by fillData, so a row stays blank until that call. The order of these
        // blocks is the on-screen order. fillData looks rows up by field, not by position, so rows
        // can be moved here as long as each field is still assigned.
        projectView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);
        // Divider between rows: its height is a 0.0018 share of the width, with left and right
        // margins of a 0.037 share, so it is inset on both sides. The same divider follows every
        // row below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        houseView = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(IdentityCardView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(decorationDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The rows from here to the status row describe the hot-work unit, the site and the
        // current state. Each one is filled from its own JSON key in fillData.
        unitNameView = getItemFix(ui, "动火单位名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(unitNameView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        chargeManView = getItemFix(ui, "动火单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(chargeManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        chargeManPhoneView = getItemFix(ui, "负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(chargeManPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        addressView = getItemFix(ui, "动火作业地点", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(addressView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(startDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        siteChargeMan = getItemFix(ui, "现场负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(siteChargeMan);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        siteManPhoneView = getItemFix(ui, "现场负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(siteManPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // A label above a multi-line edit field, with the star marker hidden. Its text comes from
        // the "Content" key in fillData.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("动火作业内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );

        // Turning off both focus modes stops the field from taking focus or raising the keyboard
        // on touch, so the text set by fillData can be read but not edited. The same pair is
        // applied to builder2 and builder3.
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Second text block, filled from the "Commitment" key. It is built and locked the same way
        // as builder1.
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("安全措施与承诺")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );

        builder2.getEditText().setFocusable(false);
        builder2.getEditText().setFocusableInTouchMode(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        // The submitter, completion and registration rows below each have a name row followed by a
        // date row. The date values go through PrineroStringUtils.getFirstText in fillData rather
        // than being set directly.
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(commitOrderManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        commitOrderDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(commitOrderDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        compltetManView = getItemFix(ui, "完工确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(compltetManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        completeDateView = getItemFix(ui, "完工确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(completeDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        registerManView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(registerManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        registerDateView = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(registerDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The approver name and date rows are the only rows filled from the "Approval" array and
        // not from top-level keys.
        ApprovalOrderManView = getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(ApprovalOrderManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        ApprovalOrderDateView = getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(ApprovalOrderDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Third text block, holding the opinion of the first approval entry. It stays empty when
        // the array is absent or empty.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );
        builder3.getEditText().setFocusable(false);
        builder3.getEditText().setFocusableInTouchMode(false);

        // Light grey spacer, a 0.037 width share tall, that ends the scrolling content.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        gBottomMenu(root);
        return root;
    }


    /**
     * Adds a full-width divider and then a single-item bar, a 0.1333 width share tall, to the root
     * column below the scroll area. The bar's only item opens the flow-log screen.
     */
    private void gBottomMenu(LinearLayout root) {

        LinearLayout piece3 = getMenuItem("查看流程日志", 0, 0);
        View piece_5 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        View piece_6 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(piece_6);

        // The listener reads the orderId field when it is clicked, not when the view is built, so
        // setArgument may run after initView as long as it runs before the tap.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route receives three extras: the stored orderId, orderType "3" and
                // systemType "CRM". If setArgument was never called, orderId is passed as null.
                ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                        .withString("orderId", orderId)
                        .withString("orderType", "3")
                        .withString("systemType", "CRM")
                        .navigation();
            }
        });
    }

    /**
     * Builds one bottom-bar item: a coloured, vertically centred row with a 1.0 weight and zero
     * width, so several items would share the bar width equally. A bg or textC of 0 selects the
     * defaults. For example, getMenuItem(text, 0, 0) gives the 0xff56bbed background with white
     * 0xffffffff text. Because 0 means "use the default", a caller cannot pass the colour value 0
     * itself.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {

        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext
                , ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, 17)
                , text, 17, textC == 0 ? 0xffffffff : textC);
        // The text view is created with size 17 and then passed to ui.setTextSie with 15.
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * The title-bar callback and a click on its left area both call castAct(mContext).finish(), so
     * either one closes the hosting screen.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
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
     * Set only through setArgument and read only by the bottom-bar click listener.
     */
    private String orderId;

    public void setArgument(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Copies string values from the record into the rows by key. fastjson's getString returns null
     * for a missing key. Date keys (ApplyDate, BeginDate, SubmitDate, CompletionDate, RegTime,
     * AppTime) are passed through getFirstText with a space delimiter before display. Rows are
     * filled by field, so the order of these calls does not matter.
     */
    public void fillData(JSONObject object) {
        findLabel(projectView).setText(object.getString("DecorationApplicationName"));
        findLabel(houseView).setText(object.getString("HouseNum"));
        findLabel(manPhoneView).setText(object.getString("Contact"));
        findLabel(manView).setText(object.getString("OwnerName"));
        findLabel(IdentityCardView).setText(object.getString("IdentityCard"));
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate"), " "));
        findLabel(unitNameView).setText(object.getString("FireName"));
        findLabel(chargeManView).setText(object.getString("Owner"));
        findLabel(chargeManPhoneView).setText(object.getString("OwnerContact"));
        findLabel(addressView).setText(object.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(object.getString("BeginDate"), " "));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(object.getString("SiteContract"));
        findLabel(statusView).setText(object.getString("StatusText"));
        findLabel(commitOrderManView).setText(object.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(object.getString("SubmitDate"), " "));
        findLabel(compltetManView).setText(object.getString("CompletionName"));
        findLabel(completeDateView).setText(PrineroStringUtils.getFirstText(object.getString("CompletionDate"), " "));
        findLabel(registerManView).setText(object.getString("RegisterName"));
        findLabel(registerDateView).setText(PrineroStringUtils.getFirstText(object.getString("RegTime"), " "));
        builder1.getEditText().setText(object.getString("Content"));
        builder2.getEditText().setText(object.getString("Commitment"));

        // Only the first element of "Approval" is shown. If the array is null or empty, the
        // approver rows and builder3 are left untouched. They stay blank on a first fill and keep
        // any earlier text if fillData is called again.
        JSONArray array = object.getJSONArray("Approval");
        if (array != null && array.size() > 0) {
            // array.getJSONObject(0) is looked up again for each of the three values; all three
            // come from the same first entry.
            findLabel(ApprovalOrderManView).setText(array.getJSONObject(0).getString("ApproverName"));
            findLabel(ApprovalOrderDateView).setText(PrineroStringUtils.getFirstText(array.getJSONObject(0).getString("AppTime"), " "));
            builder3.getEditText().setText(array.getJSONObject(0).getString("Opinion"));
        }

    }

    /**
     * Returns the view with id R.id.btn inside a row built by getItemFix and casts it to TextView.
     * If a row has no such child, findViewById returns null and the caller's setText throws. If
     * the child is not a TextView, the cast throws ClassCastException.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
