/*
 * Builds a scrollable form for loading an existing declaration record, editing it and sending it
 * back. The form has cascading pickers for project, building, house and decoration application,
 * plus text fields, date rows, an executor picker and a two-button bottom menu. Each picker row
 * keeps its shown value as the text of its label TextView and the matching id as that label's tag.
 * commitOrderData reads those tags back, so the fill methods must have run first. The fill methods
 * form a chain: each installs a picker for one level and asks impl for the next level, using the
 * first entry by default and the user's pick later.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * View holder whose layout is built in code by initView rather than inflated, with the toolbar set
 * up by initToolBar; its public fill methods are called by the host to load lists and the record.
 */
public class FlareDeclarationDeniedViewHolder extends BaseViewHolder {

    /**
     * Picker rows for the four cascade levels; each is a getItemFix row whose label (found by
     * findLabel) carries the shown name and, as tag, the selected id.
     */
    private View projectView;
    private View buildView;
    private View houseView;
    private View decorationView;
    /**
     * Row for the declarer's name; its EditText tag holds the owner id, set by fillData or by the
     * decoration picker, and sent as OwnerID.
     */
    private LeftTextRightEditHavStarBuilder manBuilder;

    /**
     * Each picker stays null until its fill method receives a non-empty list, and the row click
     * handlers do nothing while it is null.
     */
    private CheckPopupWindow projectPopWindow;
    private CheckPopupWindow buildPopWindow;
    private CheckPopupWindow housePopWindow;
    private CheckPopupWindow decorationPopWindow;
    private CheckPopupWindow dealManPopWindow;


    /**
     * Multi-line rows with the edit box below the label; builder1 maps to Content and builder2 to
     * Commitment in both fillData and commitOrderData.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    private View decorationDateView;
    /**
     * Phone row, filled from the record's Contact or the decoration picker's CustomerPhone, and
     * sent back as Contact.
     */
    private LeftTextRightEditHavStarBuilder manPhoneBuilder;
    /**
     * Single-line rows three to eight; each is read in fillData and written in commitOrderData
     * under the JSON keys listed there.
     */
    private LeftTextRightEditHavStarBuilder builder3;
    private LeftTextRightEditHavStarBuilder builder4;
    private LeftTextRightEditHavStarBuilder builder5;
    private LeftTextRightEditHavStarBuilder builder6;
    private LeftTextRightEditHavStarBuilder builder7;
    private LeftTextRightEditHavStarBuilder builder8;
    /**
     * Date rows whose label text is sent as is; they start with CommonUtils.getStringDate() and
     * change through fillData or the date picker.
     */
    private View startDateView;
    private View endDateView;
    /**
     * Submitter row: label text is the stored nickName and tag the stored userId; it has no click
     * listener, so it cannot be edited.
     */
    private View commitOrderManView;
    private View commitDateView;
    private View statusView;
    private View dealManView;
    /**
     * Record id from fillData; while it is empty the log menu item does nothing, and it is sent as
     * ApplicationId.
     */
    private String orderId;

    /**
     * The host, seen through the interface that supplies the list requests and the final submit.
     */
    private IFireDeclarationImpl impl;

    /**
     * The cast throws ClassCastException unless the host view also implements
     * IFireDeclarationImpl.
     */
    public FlareDeclarationDeniedViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IFireDeclarationImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Outer column: the fixed-height scroll area first, then the bottom menu added by
        // gBottomMenu, so the menu stays below the scrolling form.
        final LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Scroll area takes the screen height minus the bottom menu and the status bar
        NestedScrollView nest = new NestedScrollView(mContext);
        ui.setParams(nest, ui.gLinearLayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)),
                        0.0f, null, 0));
        root.addView(nest);

        // NestedScrollView accepts a single direct child, so every form row and divider goes into
        // this inner column.
        LinearLayout ll_root = ui.gLinearLayout(mContext, 0, 0, 0);
        nest.addView(ll_root);

        // Project row; its label text stays as given until fillData or a pick sets it, even though
        // fillOrgData sets the tag.
        projectView = getItemFix(ui, "物业项目", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored before fillOrgData built the picker or while it is already
                // open; it is shown at the bottom of the activity's decor view.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Thin light-gray divider, 0.0018 of getWR high with 0.037 side margins; the same block
        // separates most rows below.
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        buildView = getItemFix(ui, "建筑结构", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        houseView = getItemFix(ui, "房产信息", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));


        decorationView = getItemFix(ui, "装修申报", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(decorationView);
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Editable text rows are built the same way: create(), label, input type, hint, star flag,
        // no arrow, then build(); only the built view is added, and the builder is kept to reach
        // its EditText later.
        manBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view1;
        view1 = manBuilder.setLabelText("申报人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入申报人")
                .isShowStar(false)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view1);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // TYPE_CLASS_PHONE gives a phone keypad; the value is still read back as plain text.
        manPhoneBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view2;
        view2 = manPhoneBuilder.setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view2);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // From here on most text rows pass isShowStar(true); the star is only shown, and
        // commitOrderData does not check these fields for empty text.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view3;
        view3 = builder3.setLabelText("身份证号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入身份证号")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view3);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Date rows open a fresh year-month-day picker on each tap and write the chosen date into
        // this row's label.
        decorationDateView = getItemFix(ui, "申报日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(decorationDateView);
        findLabel(decorationDateView).setText(CommonUtils.getStringDate());
        decorationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(decorationDateView);
            }
        });

        // Wide 0xfff3f3f3 band, 0.037 of getWR high, that splits the form into sections; -1 is
        // MATCH_PARENT.
        ll_root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // Rows four to six; builder6 is loaded from FireProjectName but sent as ProjectName in
        // commitOrderData.
        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view4;
        view4 = builder4.setLabelText("动火单位名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位名称")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view4);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view5;
        view5 = builder5.setLabelText("动火单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view5);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        builder6 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view6;
        view6 = builder6.setLabelText("动火作业地点")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入作业地点")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view6);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Start and end dates are picked on their own; nothing compares them, so an end before the
        // start is accepted.
        startDateView = getItemFix(ui, "动火开始日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(startDateView);
        findLabel(startDateView).setText(CommonUtils.getStringDate());
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(startDateView);
            }
        });
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // End date row, same handling as the start date.
        endDateView = getItemFix(ui, "动火结束日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(endDateView);
        findLabel(endDateView).setText(CommonUtils.getStringDate());
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(endDateView);
            }
        });

        // Section band before the on-site person rows.
        ll_root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder7 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view7;
        view7 = builder7.setLabelText("现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view7);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));


        builder8 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View view8;
        view8 = builder8.setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(true)
                .isShowArrow(false).requestFocus(true).build();
        ll_root.addView(view8);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // The builder is stored before create() so builder1.getEditText() can reach the multi-line
        // field after this chained build.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll_root.addView(builder1.create().isShowStar(true).
                setLabelText("动火作业内容").setLabelTextSize(15f)
                .setTextLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                new Rect(0, UIUtils.getWR(mContext, 0.037f),
                                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());

        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Same layout as builder1, for the commitment text.
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll_root.addView(builder2.create().isShowStar(true).
                setLabelText("安全措施与承诺").setLabelTextSize(15f)
                .setTextLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                new Rect(0, UIUtils.getWR(mContext, 0.037f),
                                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());

        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // The last getItemFix flag here is false, unlike the other rows, and no click listener is
        // set.
        commitOrderManView = getItemFix(ui, "提交人", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        ll_root.addView(commitOrderManView);
        findLabel(commitOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(commitOrderManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Submit date defaults to today and can be changed with the date picker like the other
        // date rows.
        commitDateView = getItemFix(ui, "提交日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(commitDateView);
        findLabel(commitDateView).setText(CommonUtils.getStringDate());
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(commitDateView);
            }
        });
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Status row is display only: fillData fills it from StatusText and commitOrderData never
        // reads it.
        statusView = getItemFix(ui, "状态", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(statusView);
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        ll_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                        UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Executor row; its tag is the one value commitOrderData checks before sending.
        dealManView = getItemFix(ui, "执行人", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_root.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        ll_root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Called last so the menu sits under the scroll area inside root.
        gBottomMenu(root);
        return root;
    }

    /**
     * Adds a gray divider and a horizontal menu row to root: a log viewer item and a submit item,
     * laid out by LeftTextRightAnyViewBuilder with a line between them.
     */
    private void gBottomMenu(LinearLayout root) {
        {
            LinearLayout piece1 = getMenuItem("查看流程日志", -1, 0xff666666);
            piece1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation needs a record id, which only fillData sets; before that the tap
                    // does nothing.
                    if (!CommonTextUtils.isEmpty(orderId)) {
                        ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                                .withString("orderId", orderId)
                                .withString("orderType", "3")
                                .withString("systemType", "CRM")
                                .navigation();
                    }
                }
            });

            // Passing 0, 0 picks getMenuItem's defaults: background 0xff56bbed and white text.
            LinearLayout piece3 = getMenuItem("提交", 0, 0);
            piece3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitOrderData();
                }
            });

            ui.gLineView(mContext, ui.gLinearLayoutParams
                            (UIUtils.getWR(mContext, 0.0018f),
                                    ViewGroup.LayoutParams.MATCH_PARENT, null),
                    0xffcccccc);

            // Menu row height is 0.1333 of getWR with no padding; the two items are given in
            // left-to-right order.
            View menuView = new LeftTextRightAnyViewBuilder(mContext).create().
                    setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(piece1, piece3).build();
            // 1-pixel-class divider in 0xffcccccc between the scroll area and the menu.
            root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
            root.addView(menuView);
        }
    }

    /**
     * Builds one menu cell: a zero-width row with weight 1, so cells share the width equally, and
     * a centred 15-size label. For the log item, -1 as background is 0xFFFFFFFF (opaque white)
     * with text 0xff666666. For the submit item, 0 and 0 select 0xff56bbed and Color.WHITE.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int piece2_bg, int piece2_tc) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, piece2_bg == 0 ? 0xff56bbed : piece2_bg, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 is what lets LinearLayout split the leftover width evenly between
        // cells.
        ui.setParams(piece3, ui.gLinearLayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                0, null, Gravity.CENTER), text,
                Gravity.CENTER, piece2_tc == 0 ? Color.WHITE : piece2_tc);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the title bar's back action and a tap on its left area finish the activity cast from
     * mContext; the title comes from the flaredeclaration string resource.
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
     * Starts the cascade. An empty list hides the loading indicator, shows a toast and returns,
     * leaving the picker null and asking for no buildings. Otherwise it installs the project
     * picker, and each pick sets the row's text and id and asks impl for that project's buildings.
     * This is the only fill method here that hides the loading indicator. A null list throws
     * NullPointerException at size().
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        if (projectList.size() == 0) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mContext, "暂无物业项目数据！");
            return;
        }
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes projectList directly; the other two picker indices are unused
                // for this single-column list.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        // The first project's id is preselected so the building lookup can start without a user
        // pick. Only the tag is set here; the label text is left as it was.
        findLabel(projectView).setTag(projectList.get(0).getId());
        impl.getBuildList(projectList.get(0).getId());
    }

    /**
     * Second level. An empty list only clears the building label text and shows a toast; the tag
     * and any picker from an earlier call stay as they were, and no house request is made. A
     * non-empty list installs a new picker and, like fillOrgData, sets only the tag of the first
     * building before requesting its houses.
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            YSToast.showToast(mContext, "暂无建筑结构数据！");
        } else {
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
            // Default choice is index 0, so houses are requested without waiting for a pick.
            findLabel(buildView).setTag(buildingList.get(0).getId());
            impl.getHouseList(buildingList.get(0).getId());
        }
    }

    /**
     * Third level. On a non-empty list, both the label text and the tag of the first house are
     * set, unlike the two levels above. Decorations are then requested with the project tag and
     * house id. The project tag must already be set, as fillOrgData and fillData do; otherwise
     * toString() throws. An empty list clears only the label text.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            YSToast.showToast(mContext, "暂无房产信息数据！");
        } else {
            housePopWindow = new CheckPopupWindow(mContext);
            housePopWindow.setPicker(houseList);
            housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(houseList.get(options1).getName());
                    findLabel(houseView).setTag(houseList.get(options1).getId());
                    // The project id comes from the project row's tag at pick time, so a later
                    // project pick followed by a house pick sends the newer project.
                    impl.getDecorationList(findLabel(projectView).getTag().toString(),
                            houseList.get(options1).getId());
                }
            });
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
            impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
        }
    }

    /**
     * Fourth level; both the list and the JSON array may come in, and a null list is treated like
     * an empty one. jsonArray must line up index for index with dataDiskeyList, because a pick
     * reads customer fields at the same options1. The default first entry sets only the decoration
     * row; the declarer name, owner id and phone change only when the user picks.
     */
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList, final JSONArray jsonArray) {
        if (dataDiskeyList == null || dataDiskeyList.size() == 0) {
            findLabel(decorationView).setText("");
            YSToast.showToast(mContext, "暂无装修申报信息数据！");
        } else {
            decorationPopWindow = new CheckPopupWindow(mContext);
            decorationPopWindow.setPicker(dataDiskeyList);
            decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());
                    // A pick overwrites the declarer name, owner id tag and phone with the chosen
                    // entry's CustomerName, CustomerId and CustomerPhone.
                    manBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerName"));
                    manBuilder.getEditText().setTag(jsonArray.getJSONObject(options1).getString("CustomerId"));
                    manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerPhone"));
                }
            });
            findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
            findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    /**
     * Executor list: with entries, the first one is preselected in text and tag, so
     * commitOrderData can proceed without a pick. An empty list clears only the label text; any
     * earlier tag remains.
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
                    findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
                }
            });
            findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
            findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    /**
     * Loads an existing record into the form by fixed JSON keys, and sets orderId, which enables
     * the log menu item and becomes ApplicationId on submit. Project, building and house get both
     * text and tag here. The decoration row and executor row are not touched. It overwrites any
     * values the fill methods put in earlier, and later fill calls can overwrite it in turn.
     */
    public void fillData(JSONObject object) {
        orderId = object.getString("Id");
        findLabel(projectView).setText(object.getString("ProjectName"));
        findLabel(projectView).setTag(object.getString("ProjectId"));
        findLabel(buildView).setText(object.getString("BuildingName"));
        findLabel(buildView).setTag(object.getString("BuildingId"));
        findLabel(houseView).setText(object.getString("HouseNum"));
        findLabel(houseView).setTag(object.getString("HouseId"));

        manBuilder.getEditText().setText(object.getString("OwnerName"));
        manBuilder.getEditText().setTag(object.getString("OwnerID"));
        manPhoneBuilder.getEditText().setText(object.getString("Contact"));
        builder3.getEditText().setText(object.getString("IdentityCard"));
        // getFirstText with a space keeps the part before the first space, so a value with a time
        // after a space shows only its date part.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate"), " "));
        builder4.getEditText().setText(object.getString("FireName"));
        builder5.getEditText().setText(object.getString("Owner"));
        builder6.getEditText().setText(object.getString("FireProjectName"));
        builder7.getEditText().setText(object.getString("SiteOwner"));
        builder8.getEditText().setText(object.getString("SiteContract"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(object.getString("BeginDate"), " "));
        findLabel(endDateView).setText(PrineroStringUtils.getFirstText(object.getString("EndDate"), " "));
        findLabel(commitDateView).setText(PrineroStringUtils.getFirstText(object.getString("SubmitDate"), " "));
        findLabel(statusView).setText(object.getString("StatusText"));

        builder1.getEditText().setText(object.getString("Content"));
        builder2.getEditText().setText(object.getString("Commitment"));

    }

    /**
     * Opens a new date picker over the activity's decor view each time it is called. The picker
     * starts at the current moment, not at the date already shown, and the chosen date is written
     * into the clicked row's label as yyyy-MM-dd.
     */
    private void showSelectTimePopWindow(final View clickView) {


        final TimePopupWindow tpw_on = new TimePopupWindow(mContext,
                TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range runs from the current year to 100 years later, so years before the current one
        // cannot be chosen; with a current year Y, the picker offers Y through Y+100.
        tpw_on.setRange(year, year + 100);
        tpw_on.setTime(new Date());
        tpw_on.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same format is what commitOrderData sends for these rows, since it reads the
                // label text unchanged.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(clickView).setText(time);
            }
        });
        tpw_on.showAtLocation(castAct(mContext).
                getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Collects the form into the request body. Without an executor it only shows a toast. Each
     * getTag().toString() below throws NullPointerException if that row never received an id:
     * project, decoration, house, submitter and owner id. Decoration and executor ids come only
     * from fillDecoration, fillOrderDealMan or their pickers.
     */
    private void commitOrderData() {
        // The executor tag is the only input checked here; without it the submit stops after the
        // toast and nothing is sent.
        if (findLabel(dealManView).getTag() == null) {
            YSToast.showToast(mContext, "暂无执行人！");
            return;
        }
        JSONObject requestInfo = new JSONObject();
        JSONObject params = new JSONObject();
        // Date values are the label text as shown, either the default, the yyyy-MM-dd pick or the
        // trimmed server value from fillData.
        requestInfo.put("ApplyDate", findLabel(decorationDateView).getText().toString());
        requestInfo.put("BeginDate", findLabel(startDateView).getText().toString());
        requestInfo.put("Commitment", builder2.getEditText().getText().toString());
        requestInfo.put("Contact", manPhoneBuilder.getEditText().getText().toString());
        requestInfo.put("Content", builder1.getEditText().getText().toString());
        // This tag is set only by fillDecoration with a non-empty list or by its picker. fillData
        // does not set it, so without decoration data it is sent as "".
        requestInfo.put("DecorationApplicationID", findLabel(decorationView).getTag() == null ? "" : findLabel(decorationView).getTag().toString());
        requestInfo.put("EndDate", findLabel(endDateView).getText().toString());
        requestInfo.put("FireName", builder4.getEditText().getText().toString());
        // House and project ids must already be on their row tags, via the fill methods or
        // fillData.
        requestInfo.put("HouseId", findLabel(houseView).getTag().toString());
        requestInfo.put("IdentityCard", builder3.getEditText().getText().toString());
        // The declarer row is sent as Name, and its tag as OwnerID, with "" when no tag was set.
        requestInfo.put("Name", manBuilder.getEditText().getText().toString());
        requestInfo.put("Owner", builder5.getEditText().getText().toString());
        requestInfo.put("OwnerContact", "13800000000");
        requestInfo.put("OwnerID", manBuilder.getEditText().getTag() == null ? "" : manBuilder.getEditText().getTag().toString());
        requestInfo.put("ProjectId", findLabel(projectView).getTag().toString());
        requestInfo.put("ProjectName", builder6.getEditText().getText().toString());
        requestInfo.put("Receiver", findLabel(dealManView).getTag().toString());
        requestInfo.put("SiteContract", builder8.getEditText().getText().toString());
        requestInfo.put("SiteOwner", builder7.getEditText().getText().toString());
        requestInfo.put("SubmitDate", findLabel(commitDateView).getText().toString());
        // Submitter id comes from the userId preference stored on this row when the view was
        // built.
        requestInfo.put("SubmitterID", findLabel(commitOrderManView).getTag().toString());
        requestInfo.put("ApplicationId", orderId);

        // The fields are nested under requestInfo, and the wrapping object is handed to impl,
        // which performs the actual submit.
        params.put("requestInfo", requestInfo);
        impl.commitOrderData(params);

    }

    /**
     * Every getItemFix row keeps its value in a child with id btn, and the cast assumes that child
     * is a TextView. The same lookup serves reads and writes of both text and tag.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
