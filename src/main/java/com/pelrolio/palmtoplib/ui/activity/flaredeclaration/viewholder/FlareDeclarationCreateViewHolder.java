/*
 * Builds the scrollable form for a new hot-work declaration, with picker rows, text inputs and
 * date rows above a single submit button, and fills its pickers from lists the host hands back.
 * The pickers form a chain. fillOrgData selects the first project and asks impl for buildings,
 * fillBuildData selects the first building and asks for houses, and fillHouseData asks for
 * decoration declarations using the chosen project and house. Each selected id is kept as the tag
 * of the row's label TextView, and commitOrderData later reads these tags. The fill methods use
 * views created in initView, so they rely on initView having run.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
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
 * 新建动火申报 ViewHolder
 */

public class FlareDeclarationCreateViewHolder extends BaseViewHolder {
    /**
     * Host callback cast from the IBaseViewImpl passed to the constructor. It receives the
     * follow-up requests for buildings, houses and decoration declarations, and it receives the
     * final submit payload.
     */
    private IFireDeclarationImpl impl;
    //项目
    private CheckPopupWindow projectPopWindow;
    /**
     * Project row. Its label shows the project name and its tag holds the project id.
     * fillHouseData reads that id when requesting decorations, and commitOrderData sends it as
     * ProjectId.
     */
    private View projectView;
    //建筑结构
    private CheckPopupWindow buildPopWindow;
    /**
     * Building row. Its label and tag hold the selected building's name and id. Choosing a
     * building requests the house list for that id.
     */
    private View buildView;
    //房产信息
    private CheckPopupWindow housePopWindow;
    /**
     * House row. Its tag holds the selected house id, which is sent as HouseId or as "" when the
     * tag is null.
     */
    private View houseView;
    //装修申报
    private View decorationView;
    /**
     * Decoration picker. It is set to null when the decoration list is null or empty, so the row's
     * click handler then does nothing.
     */
    private CheckPopupWindow decorationPopWindow;
    //申报人
    private LeftTextRightEditHavStarBuilder manBuilder;
    //联系电话
    private LeftTextRightEditHavStarBuilder manPhoneBuilder;
    //申报日期
    private View decorationDateView;
    //身份证号
    private LeftTextRightEditHavStarBuilder builder3;
    //动火单位名称
    private LeftTextRightEditHavStarBuilder builder4;
    //动火单位负责人
    private LeftTextRightEditHavStarBuilder builder5;
    //单位负责人电话
    private LeftTextRightEditHavStarBuilder builder10;
    //动火作业地点
    private LeftTextRightEditHavStarBuilder builder6;
    //动火开始日期
    private View startDateView;
    //动火结束日期
    private View endDateView;
    //现场负责人
    private LeftTextRightEditHavStarBuilder builder7;
    //现场负责人电话
    private LeftTextRightEditHavStarBuilder builder8;
    //动火作业内容
    LeftTextBottomEditHavStarBuilder builder1;
    //安全措施与承诺
    LeftTextBottomEditHavStarBuilder builder2;
    //提交人
    private View commitOrderManView;
    //提交日期
    private View commitDateView;
    //执行人
    private View dealManView;
    /**
     * Executor picker. It is built only when fillOrderDealMan gets a non-empty list, and it has
     * its search box turned on.
     */
    private CheckPopupWindow dealManPopWindow;


    public FlareDeclarationCreateViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
        // The cast throws ClassCastException if the host does not implement IFireDeclarationImpl,
        // so every caller must pass such a host.
        impl = (IFireDeclarationImpl) iBaseViewImpl;
    }

    /**
     * Builds the root as a vertical layout holding a fixed-height scroll view for the form, then
     * the bottom menu from gBottomMenu. Every row is created here and stored in a field, so the
     * fill and submit methods can find it later.
     */
    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The scroll view gets an explicit pixel height with zero weight, which leaves room under
        // it for the submit bar that gBottomMenu appends to the same parent.
        NestedScrollView scrollView = new NestedScrollView(mContext);
        //高度为屏幕高度减去底部菜单与状态栏
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        linearLayout.addView(scrollView);

        LinearLayout baseInfoLeftTop = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView may host only one direct child, so every form row is added to this
        // inner vertical layout rather than to the scroll view.
        scrollView.addView(baseInfoLeftTop);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        // The row starts with an empty label and no tag. fillOrgData fills both once the host
        // delivers the project list.
        baseInfoLeftTop.addView(projectView);
        // Before fillOrgData runs, the popup is null and a tap does nothing. The isShowing check
        // stops a second tap from showing the popup again while it is open.
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    // Popups are anchored to the bottom of the activity's decor view. castAct is
                    // applied to the holder's context, so that context must be an activity.
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Thin divider whose height and side margins are fractions from UIUtils.getWR. The same
        // call is repeated between most rows.
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //建筑名称
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        baseInfoLeftTop.addView(buildView);
        // The building popup exists only after fillBuildData receives a non-empty list. Until then
        // the tap is ignored.
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        baseInfoLeftTop.addView(houseView);
        // The house popup exists only after fillHouseData receives a non-empty list.
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //装修申报
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseInfoLeftTop.addView(decorationView);
        // decorationPopWindow is rebuilt or set to null by fillDecoration, so whether this tap
        // does anything depends on the last decoration list received.
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //申请人
        manBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Applicant name, shown without a star and not checked by checkCommit. fillDecoration
        // overwrites it and stores CustomerId on the EditText's tag, and that tag is sent as
        // OwnerID.
        baseInfoLeftTop.addView(manBuilder.setLabelText("申报人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入申报人")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //联系电话
        manPhoneBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Contact phone, shown without a star. It is still the first field checkCommit rejects
        // when empty, and fillDecoration overwrites it with CustomerPhone.
        baseInfoLeftTop.addView(manPhoneBuilder.setLabelText("联系电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入联系电话")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //身份证号
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // ID-card number, using plain text input, is the second field checked on submit and is
        // sent as IdentityCard.
        baseInfoLeftTop.addView(builder3.setLabelText("身份证号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入身份证号")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //申报时间
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // The declaration date row starts with CommonUtils.getStringDate and is sent as ApplyDate
        // exactly as the label shows it.
        baseInfoLeftTop.addView(decorationDateView);
        // The initial text comes from getStringDate, while a date picked later is written as
        // yyyy-MM-dd, so the sent format depends on whether the user touched the row.
        findLabel(decorationDateView).setText(CommonUtils.getStringDate());
        decorationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a fresh date picker that writes into this row's label.
                showSelectTimePopWindow(decorationDateView);
            }
        });
        // Gray spacer block, coloured 0xfff3f3f3, that separates the applicant section from the
        // hot-work unit section.
        baseInfoLeftTop.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //动火单位名称
        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Hot-work unit name, sent as FireName and required by checkCommit.
        baseInfoLeftTop.addView(builder4.setLabelText("动火单位名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位名称")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //动火单位负责人
        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Unit head, sent as Owner and required by checkCommit.
        baseInfoLeftTop.addView(builder5.setLabelText("动火单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //负责人电话
        builder10 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Unit head's phone uses plain text input, unlike the other phone fields. It is sent as
        // OwnerContact and is the last field checkCommit checks.
        baseInfoLeftTop.addView(builder10.setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入电话")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //动火作业地点
        builder6 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Work location, whose text is sent under the key ProjectName, not as a project.
        baseInfoLeftTop.addView(builder6.setLabelText("动火作业地点").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入作业地点")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //动火开始日期
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Start date row, initialised to today's date and sent as BeginDate.
        baseInfoLeftTop.addView(startDateView);
        findLabel(startDateView).setText(CommonUtils.getStringDate());
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(startDateView);
            }
        });
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //动火结束日期
        endDateView = getItemFix(ui, "动火结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // End date row, sent as EndDate. Its value is not compared with the start date anywhere
        // here.
        baseInfoLeftTop.addView(endDateView);
        findLabel(endDateView).setText(CommonUtils.getStringDate());
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(endDateView);
            }
        });
        // Spacer that starts the on-site section.
        baseInfoLeftTop.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //现场负责人
        builder7 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // On-site head, sent as SiteOwner.
        baseInfoLeftTop.addView(builder7.setLabelText("现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //现场负责人电话
        builder8 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // On-site head's phone, using phone input, sent as SiteContract.
        baseInfoLeftTop.addView(builder8.setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //动火作业内容
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Multi-line work content with a 15 size label above its input. create() is chained inside
        // addView here, unlike the single-line rows. The text is sent as Content.
        baseInfoLeftTop.addView(builder1.create().isShowStar(true).setLabelText("动火作业内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //安全措施与承诺
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Safety measures and commitment, built the same way and sent as Commitment.
        baseInfoLeftTop.addView(builder2.create().isShowStar(true).setLabelText("安全措施与承诺").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //提交人
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Submitter row has no click listener, so it cannot be changed by the user.
        baseInfoLeftTop.addView(commitOrderManView);
        // The label shows the stored nickName preference value.
        findLabel(commitOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        // The stored userId preference value goes on the tag and is sent as SubmitterID, or as ""
        // if the tag is null.
        findLabel(commitOrderManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //提交日期
        commitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Submission date row, initialised to today's date, editable through the date picker and
        // sent as SubmitDate.
        baseInfoLeftTop.addView(commitDateView);
        findLabel(commitDateView).setText(CommonUtils.getStringDate());
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(commitDateView);
            }
        });
        baseInfoLeftTop.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //执行人
        dealManView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Executor row. Its tag holds the chosen executor id, which is sent as Receiver.
        baseInfoLeftTop.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The executor popup is built by fillOrderDealMan only when executors exist.
                // Otherwise the tap is ignored.
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Trailing spacer, so the last row is not flush with the bottom of the scrolled content.
        baseInfoLeftTop.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // Added after the scroll view so the submit bar sits below the form inside the root
        // layout.
        gBottomMenu(linearLayout);
        return linearLayout;
    }

    private void gBottomMenu(LinearLayout linearLayout) {
        // getMenuItem("提交", 0, 0) falls back to the default blue background and white text.
        LinearLayout left = getMenuItem("提交", 0, 0);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when every required text field passes checkCommit. A
                // failing check shows its own toast, and nothing is sent.
                if (checkCommit()) {
                    commitOrderData();
                }
            }
        });

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        // Wraps the submit item in a row whose height comes from UIUtils.getWR(mContext, 0.1333f),
        // with all padding removed so the item fills the row.
        View view = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(left).build();
        // A full-width divider goes above the submit bar, separating it from the scrolling form.
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        linearLayout.addView(view);
    }


    /**
     * A zero colour argument means "use the default": bgColor 0 becomes 0xff56bbed and textColor 0
     * becomes white. A caller therefore cannot ask for the fully transparent colour 0.
     */
    private LinearLayout getMenuItem(String menuText, int bgColor, int textColor) {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? 0xff56bbed : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets several items share a horizontal row equally.
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null,
                Gravity.CENTER), menuText, Gravity.CENTER, textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15, textView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    @Override
    protected void initToolBar(View viewRoot) {
        // Both the title bar's callback and the left area's click listener finish the activity, so
        // either path closes the form without saving.
        TitleBarHolder titleBarHolder = new TitleBarHolder(viewRoot, new Action1() {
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
     * 项目
     *
     * @param projectList
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        // A new popup replaces any earlier one on each call. The list must hold at least one
        // project, because get(0) below throws IndexOutOfBoundsException on an empty list.
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only options1 is used, since the pickers here take a single list. A selection
                // stores the project's name and id, then requests buildings for it.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                //拉取建筑
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        // The first project is selected by default and its buildings are requested at once. This
        // starts the chain that ends in fillDecoration.
        findLabel(projectView).setText(projectList.get(0).getName());
        findLabel(projectView).setTag(projectList.get(0).getId());
        //默认加载第一项建筑
        impl.getBuildList(projectList.get(0).getId());
    }

    /**
     * 建筑
     *
     * @param buildingList
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // An empty building list clears the shown name, the house and the decoration, and stops
        // the chain, so no house or decoration request follows.
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            fillDecoration(null, null);
            YSToast.showToast(mContext, "暂无建筑结构数据！");
            return;
        }
        // The building popup is rebuilt for each non-empty list, and the row defaults to the first
        // building.
        buildPopWindow = new CheckPopupWindow(mContext);
        buildPopWindow.setPicker(buildingList);
        buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(buildView).setText(buildingList.get(options1).getName());
                findLabel(buildView).setTag(buildingList.get(options1).getId());
                // Picking a building requests its houses, which then reset the house and
                // decoration selections through fillHouseData.
                impl.getHouseList(buildingList.get(options1).getId());
            }
        });
        findLabel(buildView).setText(buildingList.get(0).getName());
        findLabel(buildView).setTag(buildingList.get(0).getId());
        // Requesting houses for the default building continues the chain without any user action.
        impl.getHouseList(buildingList.get(0).getId());
    }

    /**
     * 房产
     *
     * @param houseList
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        // An empty house list clears the house and the decoration, and no decoration request is
        // made.
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            fillDecoration(null, null);
            YSToast.showToast(mContext, "暂无房产信息数据！");
            return;
        }
        // The house popup is rebuilt for each non-empty list, and the first house is preselected.
        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
                // The project tag must already be set by fillOrgData. A null tag makes toString
                // throw, so houses must not arrive before projects.
                impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(options1).getId());
            }
        });
        findLabel(houseView).setText(houseList.get(0).getName());
        findLabel(houseView).setTag(houseList.get(0).getId());
        // The default house immediately triggers the decoration request for the current project
        // and that house.
        impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
    }

    /**
     * 装修申报信息
     *
     * @param dataDiskeyList
     * @param jsonArray
     */
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList, final JSONArray jsonArray) {
        // A null or empty list blanks the label and clears its tag and picker and the applicant's
        // name, phone and customer id, without a toast, unlike the other lists.
        if (dataDiskeyList == null || dataDiskeyList.size() == 0) {
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            decorationPopWindow = null;
            manBuilder.getEditText().setText("");
            manBuilder.getEditText().setTag(null);
            manPhoneBuilder.getEditText().setText("");
            return;
        }
        // jsonArray is read in parallel with dataDiskeyList, so it must list the same entries in
        // the same order and be at least as long as the list.
        decorationPopWindow = new CheckPopupWindow(mContext);
        decorationPopWindow.setPicker(dataDiskeyList);
        decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());
                // Example: picking the third entry gives options1 = 2, so CustomerName, CustomerId
                // and CustomerPhone are read from jsonArray element 2. They overwrite whatever the
                // user typed into the name and phone fields.
                manBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerName"));
                manBuilder.getEditText().setTag(jsonArray.getJSONObject(options1).getString("CustomerId"));
                manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerPhone"));

            }
        });
        // The first declaration is selected by default, with its id stored on the row's tag for
        // DecorationApplicationID.
        findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
        findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());

        // The first record's customer data fills the applicant fields, replacing any earlier
        // input.
        manBuilder.getEditText().setText(jsonArray.getJSONObject(0).getString("CustomerName"));
        manBuilder.getEditText().setTag(jsonArray.getJSONObject(0).getString("CustomerId"));
        manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(0).getString("CustomerPhone"));
    }


    /**
     * 选择时间的popwindow
     */
    private void showSelectTimePopWindow(final View clickView) {
        // A new picker is created on each tap, so no picked state is kept between taps.
        TimePopupWindow timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // The range is set from the current year to that year plus 100. For example, in year Y the
        // wheel is given Y to Y + 100.
        timePopupWindow.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 100);
        // The picker always opens on the current date, not on the date already shown in the row.
        timePopupWindow.setTime(new Date());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as yyyy-MM-dd and written only into the row that
                // opened this picker.
                String tiem = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(clickView).setText(tiem);
            }
        });
        timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 执行人
     *
     * @param dataDiskeyList
     */

    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        // With no executors the label and its executor are cleared and a toast is shown; no popup is built.
        if (dataDiskeyList.size() == 0) {
            // The empty branch clears the label and tag but leaves any earlier dealManPopWindow in
            // place.
            findLabel(dealManView).setText("");
            findLabel(dealManView).setTag(null);
            YSToast.showToast(mContext, "暂无执行人！");
            return;
        }
        // The popup is rebuilt with the new executor list.
        dealManPopWindow = new CheckPopupWindow(mContext);
        dealManPopWindow.setPicker(dataDiskeyList);
        //设置是否搜索，增加过滤
        dealManPopWindow.setEdtSearchVisible(true);
        dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
            }
        });
        // The first executor is preselected, so Receiver is never empty after a non-empty list
        // arrives.
        findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
        findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
    }

    /**
     * 提交
     */
    private void commitOrderData() {
        // Builds the submit body as {"requestInfo": {...}}. Text fields are sent as typed, and ids
        // are taken from tags, with a null tag sent as "".
        JSONObject jsonParams = new JSONObject();
        JSONObject requestInfoParams = new JSONObject();
        requestInfoParams.put("ApplyDate", findLabel(decorationDateView).getText().toString());
        requestInfoParams.put("BeginDate", findLabel(startDateView).getText().toString());
        requestInfoParams.put("Commitment", builder2.getEditText().getText().toString());
        requestInfoParams.put("Contact", manPhoneBuilder.getEditText().getText().toString());
        requestInfoParams.put("Content", builder1.getEditText().getText().toString());
        // Example: with no decoration declaration available, fillDecoration cleared the tag, so
        // DecorationApplicationID is sent as "".
        requestInfoParams.put("DecorationApplicationID", findLabel(decorationView).getTag() == null ? "" : findLabel(decorationView).getTag().toString());
        requestInfoParams.put("EndDate", findLabel(endDateView).getText().toString());
        requestInfoParams.put("FireName", builder4.getEditText().getText().toString());
        requestInfoParams.put("HouseId", findLabel(houseView).getTag() == null ? "" : findLabel(houseView).getTag().toString());
        requestInfoParams.put("IdentityCard", builder3.getEditText().getText().toString());
        requestInfoParams.put("Name", manBuilder.getEditText().getText().toString());
        requestInfoParams.put("Owner", builder5.getEditText().getText().toString());
        requestInfoParams.put("OwnerContact", builder10.getEditText().getText().toString());
        // The applicant id comes from CustomerId, which fillDecoration stored on the name
        // EditText's tag. Typing a name by hand does not change it.
        requestInfoParams.put("OwnerID", manBuilder.getEditText().getTag() == null ? "" : manBuilder.getEditText().getTag().toString());
        requestInfoParams.put("ProjectId", findLabel(projectView).getTag() == null ? "" : findLabel(projectView).getTag().toString());
        requestInfoParams.put("ProjectName", builder6.getEditText().getText().toString());
        requestInfoParams.put("Receiver", findLabel(dealManView).getTag() == null ? "" : findLabel(dealManView).getTag().toString());
        requestInfoParams.put("SiteContract", builder8.getEditText().getText().toString());
        requestInfoParams.put("SiteOwner", builder7.getEditText().getText().toString());
        requestInfoParams.put("SubmitDate", findLabel(commitDateView).getText().toString());
        requestInfoParams.put("SubmitterID", findLabel(commitOrderManView).getTag() == null ? "" : findLabel(commitOrderManView).getTag().toString());
        // The whole payload is handed to the host, which decides how and where it is sent.
        jsonParams.put("requestInfo", requestInfoParams);
        impl.commitOrderData(jsonParams);
    }

    /**
     * 取条目中显示内容的 TextView
     *
     * @param clickView
     * @return
     */
    private TextView findLabel(View clickView) {
        // Each row made by getItemFix has a TextView with id R.id.btn. This class uses it both to
        // display the value and, through its tag, to hold the selected id.
        return (TextView) clickView.findViewById(R.id.btn);
    }

    /**
     * 校验提交信息
     *
     * @return
     */
    private boolean checkCommit() {
        // Checks run in a fixed order and stop at the first empty field, so only one toast
        // appears. For example, with both the ID number and the content empty, only the ID-number
        // message is shown.
        if (CommonTextUtils.isEmpty(manPhoneBuilder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "联系电话不能为空！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入身份证号！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder4.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火单位名称！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder5.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火单位负责人！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder6.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火作业地点！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder7.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入现场负责人！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder8.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入现场负责人电话！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火作业内容！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder2.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入安全措施与承诺！");
            return false;
        }

        if (CommonTextUtils.isEmpty(builder10.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入负责人电话！");
            return false;
        }
        // Reaching here means all ten checked text fields are non-empty. Picker rows, dates and
        // the applicant name are not checked.
        return true;
    }
}
