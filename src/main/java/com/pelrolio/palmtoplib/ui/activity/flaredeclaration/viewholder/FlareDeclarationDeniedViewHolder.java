/*
 * Builds a scrollable form for a hot-work declaration record, with a fixed bottom bar holding a
 * process-log button and a submit button. The host passed in as IFireDeclarationImpl feeds data
 * back through the fill methods. fillData copies a loaded record into the rows. fillOrgData,
 * fillBuildData, fillHouseData, fillDecoration and fillOrderDealMan each build a bottom picker,
 * and the first three pass the chosen or first id to the next impl request (getBuildList,
 * getHouseList, getDecorationList). Each picker row stores the display name as its label's text
 * and the id as the label's tag. commitOrderData reads those texts, tags and edit fields into a
 * "requestInfo" JSON and hands it to impl.commitOrderData.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * Subclass of BaseViewHolder that supplies the content view through initView and the title bar
 * through initToolBar. All later state lives in the row labels' texts and tags, the builders' edit
 * texts, and the orderId and ownerContact fields.
 */
public class FlareDeclarationDeniedViewHolder extends BaseViewHolder {
    /**
     * The same object as the IBaseViewImpl given to the constructor, cast once. It receives every
     * cascade request (building, house, decoration lists) and the final submit JSON.
     */
    private IFireDeclarationImpl impl;
    /**
     * 物业项目
     */
    private View projectView;
    /**
     * 建筑结构
     */
    private View buildView;
    /**
     * 装修申报
     */
    private View decorationView;
    /**
     * 房产信息
     */
    private View houseView;
    /**
     * 申报日期
     */
    private View decorationDateView;
    /**
     * 开始日期
     */
    private View startDateView;

    /**
     * 结束日期
     */
    private View endDateView;

    /**
     * 提交日期
     */
    private View commitDateView;

    /**
     * 执行人
     */
    private View dealManView;

    /**
     * 状态
     */
    private View statusView;

    /**
     * 提交人
     */
    private View commitOrderManView;
    /**
     * Set only by fillData from the "Id" key. It gates the process-log button and is sent back as
     * ApplicationId on submit.
     */
    private String orderId;
    /**
     * Taken from "OwnerContact" in fillData and sent back unchanged on submit. No row displays or
     * edits it.
     */
    private String ownerContact;

    /**
     * Each picker is created by its fill method and replaced on every later call. The row click
     * listeners check for null, so tapping a row before its fill method has run does nothing.
     */
    private CheckPopupWindow projectPopWindow;
    private CheckPopupWindow buildPopWindow;
    private CheckPopupWindow dealManPopWindow;
    private CheckPopupWindow decorationPopWindow;
    private CheckPopupWindow housePopWindow;

    /**
     * Besides its text, this builder's edit text carries a tag holding the applicant's id.
     * fillData sets it from "OwnerID" and a decoration pick sets it from "CustomerId". Submit
     * sends it as OwnerID, or "" when absent.
     */
    private LeftTextRightEditHavStarBuilder manBuilder;
    private LeftTextRightEditHavStarBuilder manPhoneBuilder;
    /**
     * builder3 to builder8 are, in order: ID number, hot-work unit name, unit person in charge,
     * work location, on-site person in charge and on-site phone. builder6's text is submitted
     * under ProjectName and builder8's under SiteContract.
     */
    private LeftTextRightEditHavStarBuilder builder3;
    private LeftTextRightEditHavStarBuilder builder4;
    private LeftTextRightEditHavStarBuilder builder5;
    private LeftTextRightEditHavStarBuilder builder6;
    private LeftTextRightEditHavStarBuilder builder7;
    private LeftTextRightEditHavStarBuilder builder8;
    /**
     * builder1 holds the work content and builder2 the safety measures and commitment. Both are
     * multi-line fields, with the label above the edit box.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;

    public FlareDeclarationDeniedViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        // The host must implement IFireDeclarationImpl; any other IBaseViewImpl makes this cast
        // throw ClassCastException at construction.
        this.impl = (IFireDeclarationImpl) iBaseViewImpl;
    }

    @Override
    protected View initView() {
        // The root holds two children: the scroll area, and below it the bottom menu added by
        // gBottomMenu.
        LinearLayout parent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        parent.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView nestScSv = new NestedScrollView(mContext);
        // The scroll area gets a fixed pixel height rather than a weight. It is the full-height
        // value from Util.getHeightRate, minus a share of the screen width, minus the status-bar
        // height, which leaves room under it for the bottom menu.
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0, null, 0);
        ui.setParams(nestScSv, params);
        parent.addView(nestScSv);

        LinearLayout mainVertical = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView accepts a single direct child, so every form row and divider goes into
        // this one vertical layout.
        nestScSv.addView(mainVertical);

        // The getItemFix rows are tappable label rows with a right arrow. Their R.id.btn TextView,
        // reached through findLabel, holds the chosen name as text and the id as tag.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the bottom of the window only once fillOrgData has created
                // it. The isShowing check keeps a second tap from showing it again while it is
                // open.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Thin grey divider spanning the width, inset on both sides by 0.037 of the screen width.
        // The same divider recurs between rows throughout the form.
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(decorationView);
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //申请人
        manBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Not starred, so the applicant name is optional on screen. Its text can also be
        // overwritten by fillData or by a decoration pick.
        mainVertical.addView(manBuilder.setLabelText("申报人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入申报人").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //联系电话
        manPhoneBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(manPhoneBuilder.setLabelText("联系电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入联系电话").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder3.setLabelText("身份证号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入身份证号").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        // Date rows start with today's date string from CommonUtils.getStringDate. A tap opens
        // showSelectTimePopWindow, which overwrites the label text.
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(decorationDateView);
        findLabel(decorationDateView).setText(CommonUtils.getStringDate());
        decorationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(decorationDateView);
            }
        });

        // A grey band taller than a divider, separating the applicant block from the hot-work unit
        // block.
        mainVertical.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder4.setLabelText("动火单位名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位名称").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder5.setLabelText("动火单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder6 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder6.setLabelText("动火作业地点").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入作业地点").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // The start and end dates are picked independently, and the picker adds no rule that the
        // end follows the start.
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(startDateView);
        findLabel(startDateView).setText(CommonUtils.getStringDate());
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(startDateView);
            }
        });
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        endDateView = getItemFix(ui, "动火结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(endDateView);
        findLabel(endDateView).setText(CommonUtils.getStringDate());

        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(endDateView);
            }
        });
        mainVertical.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        builder7 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder7.setLabelText("现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder8 = new LeftTextRightEditHavStarBuilder(mContext).create();
        mainVertical.addView(builder8.setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // builder1 is constructed first and create() is called inside the chain, while the other
        // builder fields store the result of create().
        mainVertical.addView(builder1.create().isShowStar(true).setLabelText("动火作业内容").
                setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        mainVertical.addView(builder2.create().isShowStar(true).setLabelText("安全措施与承诺").
                setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        //提交人
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainVertical.addView(commitOrderManView);
        // The submitter shows the stored nickname, and its tag holds the stored userId, which
        // commitOrderData sends as SubmitterID.
        findLabel(commitOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(commitOrderManView).setTag(PreferencesUtils.getFieldStringValue("userId"));

        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //提交日期
        commitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(commitDateView);
        findLabel(commitDateView).setText(CommonUtils.getStringDate());
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(commitDateView);
            }
        });

        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //状态
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // The status row only displays StatusText from fillData. It has no listener and is not
        // submitted.
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(statusView);




        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //执行人
        mainVertical.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // The executor's tag becomes Receiver on submit. commitOrderData refuses to send anything
        // while this tag is null.
        dealManView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mainVertical.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mainVertical.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Added to the root rather than to mainVertical, so the bottom buttons stay in place while
        // the form scrolls.
        gBottomMenu(parent);

        return parent;
    }

    /**
     * Builds a divider plus a one-row bar holding two equal-width buttons: a white "view process
     * log" button with grey text, and a default-blue submit button.
     */
    private void gBottomMenu(LinearLayout parent) {
        LinearLayout linOne = getMenuItem("查看流程日志", Color.WHITE, 0xff666666);
        linOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only happens after fillData has supplied a non-empty Id. Until then
                // the button does nothing.
                if (!CommonTextUtils.isEmpty(orderId)) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", orderId)
                            .withString("orderType", "3")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        LinearLayout linThree = getMenuItem("提交", 0, 0);
        linThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrderData();
            }
        });

        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        // LeftTextRightAnyViewBuilder lays the two buttons side by side with a line between them.
        // The bar height is 0.1333 of the screen width, with padding cleared.
        View item = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(linOne, linThree)
                .build();

        parent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        parent.addView(item);
    }

    /**
     * A colour value of 0 means "use the default": 0 for bgColor gives blue 0xff56bbed, and 0 for
     * txColor gives white. So getMenuItem("提交", 0, 0) is blue with white text, while the log
     * button passes white and 0xff666666 explicitly. Width 0 with weight 1 splits the bar evenly
     * between items.
     */
    private LinearLayout getMenuItem(String title, int bgColor, int txColor) {
        LinearLayout linRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, (bgColor == 0 ? 0xff56bbed : bgColor), Gravity.CENTER_VERTICAL);
        ui.setParams(linRoot, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));

        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), title, Gravity.CENTER, txColor == 0 ? Color.WHITE : txColor);
        ui.setTextSie(15, textView);
        linRoot.addView(textView);
        return linRoot;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the holder's back action and a tap on the left title area finish the hosting
        // activity.
        final TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Starts the cascade project → building → house → decoration. Each fill tags the label with
     * the first entry's id and asks impl for the next level. Only the tag is set for the first
     * project, so the label keeps whatever text it had. An empty list shows a toast, hides the
     * loading indicator and stops there.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        if (projectList.size() == 0) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mContext, "暂无物业项目数据！");
            return;
        }
        // A new picker replaces any earlier one, so a repeated call resets the choices to the new
        // list.
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picking a project updates the label's text and tag and requests that project's
                // buildings. The building and house labels keep their old values until the
                // following fill calls overwrite them.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        findLabel(projectView).setTag(projectList.get(0).getId());
        impl.getBuildList(projectList.get(0).getId());
    }

    /**
     * An empty list clears the building text but leaves the tag and any earlier picker as they
     * were. A non-empty list sets only the tag for the first entry, as fillOrgData does, then
     * requests houses for that id.
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            YSToast.showToast(mContext, "暂无建筑结构数据！");
            return;
        }
        buildPopWindow = new CheckPopupWindow(mContext);
        buildPopWindow.setPicker(buildingList);
        buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(buildView).setText(buildingList.get(options1).getName());
                findLabel(buildView).setTag(buildingList.get(options1).getId());
                impl.getHouseList(buildingList.get(options1).getId());
            }
        });
        findLabel(buildView).setTag(buildingList.get(0).getId());
        impl.getHouseList(buildingList.get(0).getId());
    }

    /**
     * Unlike the project and building steps, the first house sets both text and tag. The
     * decoration request pairs the project label's tag with the house id, so the project tag must
     * already be set, by fillOrgData, fillData or a pick.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            YSToast.showToast(mContext, "暂无房产信息数据！");
            return;
        }
        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
                impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(options1).getId());
            }
        });
        findLabel(houseView).setText(houseList.get(0).getName());
        findLabel(houseView).setTag(houseList.get(0).getId());
        impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
    }

    /**
     * This is the only fill method that accepts a null list; the others call size() on it
     * directly. A null or empty list clears the label, its tag and picker and the applicant's
     * customer id, shows a toast and returns.
     */
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList, final JSONArray jsonArray) {
        if (dataDiskeyList == null || dataDiskeyList.size() == 0) {
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            decorationPopWindow = null;
            manBuilder.getEditText().setTag(null);
            YSToast.showToast(mContext, "暂无装修申报信息数据！");
            return;
        }
        // An empty result (handled above) resets the picker to null, so the decoration row stops
        // responding to taps until a non-empty list arrives.
        decorationPopWindow = new CheckPopupWindow(mContext);
        decorationPopWindow.setPicker(dataDiskeyList);
        decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());

                // jsonArray is read at the same index as the picked list entry, so both must be in
                // the same order. Picking entry 2 reads CustomerName, CustomerId and CustomerPhone
                // from jsonArray's object 2.
                manBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerName"));
                manBuilder.getEditText().setTag(jsonArray.getJSONObject(options1).getString("CustomerId"));
                manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerPhone"));
            }
        });
        // The first entry is preselected in the label only. Applicant name, id and phone are
        // filled only when the user actually picks from the popup.
        findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
        findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());
    }

    /**
     * An empty list clears the executor text but leaves any earlier tag and picker. The submit
     * check looks only at the tag, so it still passes.
     */
    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        if (dataDiskeyList.size() == 0) {
            findLabel(dealManView).setText("");
            YSToast.showToast(mContext, "暂无执行人！");
            return;
        }
        dealManPopWindow = new CheckPopupWindow(mContext);
        dealManPopWindow.setPicker(dataDiskeyList);
        // The executor picker shows a search box; the other pickers leave it at its default.
        dealManPopWindow.setEdtSearchVisible(true);
        dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
            }
        });
        // Preselecting the first executor sets its tag, so a non-empty list is enough for
        // commitOrderData's executor check to pass.
        findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
        findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
    }

    /**
     * Copies one loaded record into the form, by key. It also sets the project, building, house
     * and applicant tags, so whichever runs last, fillData or a cascade fill, decides the values
     * submitted.
     */
    public void fillData(final JSONObject dataJsonObj) {
        orderId = dataJsonObj.getString("Id");
        findLabel(projectView).setText(dataJsonObj.getString("ProjectName"));
        findLabel(projectView).setTag(dataJsonObj.getString("ProjectId"));

        findLabel(buildView).setText(dataJsonObj.getString("BuildingName"));
        findLabel(buildView).setTag(dataJsonObj.getString("BuildingId"));

        findLabel(houseView).setText(dataJsonObj.getString("HouseNum"));
        findLabel(houseView).setTag(dataJsonObj.getString("HouseId"));

        manBuilder.getEditText().setText(dataJsonObj.getString("OwnerName"));
        manBuilder.getEditText().setTag(dataJsonObj.getString("OwnerID"));

        manPhoneBuilder.getEditText().setText(dataJsonObj.getString("Contact"));

        builder3.getEditText().setText(dataJsonObj.getString("IdentityCard"));

        // Date values pass through PrineroStringUtils.getFirstText with a space separator before
        // display. The same is done for BeginDate, EndDate and SubmitDate below.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(dataJsonObj.getString("ApplyDate"), " "));

        builder4.getEditText().setText(dataJsonObj.getString("FireName"));

        builder5.getEditText().setText(dataJsonObj.getString("Owner"));

        ownerContact = dataJsonObj.getString("OwnerContact");

        // FireProjectName fills the work-location field, which commitOrderData later sends back as
        // ProjectName.
        builder6.getEditText().setText(dataJsonObj.getString("FireProjectName"));

        builder7.getEditText().setText(dataJsonObj.getString("SiteOwner"));

        builder8.getEditText().setText(dataJsonObj.getString("SiteContract"));

        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(dataJsonObj.getString("BeginDate"), " "));

        findLabel(endDateView).setText(PrineroStringUtils.getFirstText(dataJsonObj.getString("EndDate"), " "));

        findLabel(commitDateView).setText(PrineroStringUtils.getFirstText(dataJsonObj.getString("SubmitDate"), " "));

        findLabel(statusView).setText(dataJsonObj.getString("StatusText"));

        builder1.getEditText().setText(dataJsonObj.getString("Content"));

        builder2.getEditText().setText(dataJsonObj.getString("Commitment"));
    }

    /**
     * Every getItemFix row is expected to contain a TextView with id R.id.btn. All name and id
     * reads and writes in this holder go through it.
     */
    private TextView findLabel(View item) {
        return (TextView) (item.findViewById(R.id.btn));
    }

    /**
     * Opens a year-month-day picker for one date row. The picker always starts at the current
     * moment, not at the label's current value, and a pick writes the date as "yyyy-MM-dd" into
     * that row's label.
     */
    private void showSelectTimePopWindow(final View currentView) {
        //动态设置选择时间的范围
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        int thisYear = instance.get(Calendar.YEAR);
        // The range runs from the current year Y to Y + 100, so earlier years cannot be chosen.
        pwTime.setRange(thisYear, thisYear + 100);

        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(currentView).setText(time);
            }
        });//时间选择后回调
        //弹出时间选择器
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Without an executor only a toast is shown. A missing decoration or applicant tag is sent as
     * "". Each other getTag().toString() here throws a NullPointerException if that tag was never
     * set, and then nothing reaches impl. So the project, house and submitter labels must all
     * carry a tag before submit. Dates are sent as the label text, in whatever form the label shows.
     */
    private void commitOrderData() {
        if (findLabel(dealManView).getTag() == null) {
            YSToast.showToast(mContext, "暂无执行人！");
            return;
        }
        // The fields go into req, which is wrapped as json {"requestInfo": req} before handing off
        // to impl.
        JSONObject req = new JSONObject();
        JSONObject json = new JSONObject();
        req.put("ApplyDate", findLabel(decorationDateView).getText().toString());
        req.put("BeginDate", findLabel(startDateView).getText().toString());
        req.put("Commitment", builder2.getEditText().getText().toString());
        req.put("Contact", manPhoneBuilder.getEditText().getText().toString());
        req.put("Content", builder1.getEditText().getText().toString());
        // The decoration id is optional: after an empty decoration list cleared the tag, the
        // request carries "" here.
        req.put("DecorationApplicationID", findLabel(decorationView).getTag() == null ? "" : findLabel(decorationView).getTag().toString());
        req.put("EndDate", findLabel(endDateView).getText().toString());
        req.put("FireName", builder4.getEditText().getText().toString());
        req.put("HouseId", findLabel(houseView).getTag().toString());
        req.put("IdentityCard", builder3.getEditText().getText().toString());
        req.put("Name", manBuilder.getEditText().getText().toString());
        req.put("Owner", builder5.getEditText().getText().toString());
        // Returns the value kept from fillData; this form has no field to edit it.
        req.put("OwnerContact", ownerContact);
        req.put("OwnerID", manBuilder.getEditText().getTag() == null ? "" : manBuilder.getEditText().getTag().toString());
        req.put("ProjectId", findLabel(projectView).getTag().toString());
        // The project label's text is not sent. ProjectName carries the work-location text from
        // builder6, while the project is identified only by ProjectId.
        req.put("ProjectName", builder6.getEditText().getText().toString());
        req.put("Receiver", findLabel(dealManView).getTag().toString());
        req.put("SiteContract", builder8.getEditText().getText().toString());
        req.put("SiteOwner", builder7.getEditText().getText().toString());
        req.put("SubmitDate", findLabel(commitDateView).getText().toString());
        req.put("SubmitterID", findLabel(commitOrderManView).getTag().toString());
        // Ties the submission to the record loaded by fillData, through the Id it stored in
        // orderId.
        req.put("ApplicationId", orderId);
        json.put("requestInfo", req);
        // The holder does no field validation beyond the executor check. The starred fields and
        // dates are sent as typed or shown.
        impl.commitOrderData(json);
    }
}
