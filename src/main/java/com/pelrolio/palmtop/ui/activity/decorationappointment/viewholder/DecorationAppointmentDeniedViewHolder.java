/*
 * Builds and drives a scrollable form that re-edits and resubmits a decoration application. Fields
 * are prefilled from a detail object, and pickers are fed by setters that a host calls with option
 * lists. A bottom bar submits the edited values. The constructor casts the host to
 * IDecorationDeniedImpl, and each list setter selects the first entry and calls that host with its
 * id: a project leads to buildings and inspectors, a building to houses, a house to owners and
 * receivers. Selected ids are kept in fields and read back only when createDecorationAppointment
 * assembles the request, which needs setDetail to have run with a non-null object first.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.DoubleUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Keeps one ViewTrans wrapper per form row so setters and the submit path can reach each row's
 * inner views by id. Rows made with getItemFix show their value in the TextView with id btn. Rows
 * made with the edit builders keep their text in the EditText with id edtext1. Every getter and
 * setter below relies on that split, so a row moved from one kind to the other needs its
 * castTextView or castEditText calls changed too.
 */
public class DecorationAppointmentDeniedViewHolder extends BaseViewHolder {

    /**
     * Assigned in the constructor by casting the IBaseViewImpl passed in, so the host object must
     * also implement IDecorationDeniedImpl or construction fails with a ClassCastException. Every
     * data request and the final submit go through it.
     */
    private IDecorationDeniedImpl impl;
    //表单填写布局
    private ViewTrans orgTrans, structureTrans, houseInfoTrans, supplierTrans,
            phoneTrans, idTrans, supplyDateTrans, unitTrans, unitNoTrans,
            unitChargeTrans, chargePhoneTrans, decorationProjectTrans, startDateTrans,
            endDateTrans, sitePersonTrans, sitePhoneTrans, garbageTrans, submitterTrans,
            depositTrans, otherCostTrans, totalTrans, receiptNumberTrans, payMethodTrans,
            payDateTrans, statusTrans, selectPersonTrans, inspectPersonTrans, frequencyTrans,
            contentTrans;
    /**
     * Option pickers stay null until the matching setter receives a non-empty list. The click
     * handlers in initView test for null, so tapping a row before its data has arrived does
     * nothing. A later call to the same setter replaces the picker with one built from the new
     * list.
     */
    private CheckPopupWindow projectPopupWindow, buildingPopupWindow,
            housePopupWindow, dealerObjectPopupWindow, selectReceiversPopupWindow, clearWaysPopupWindow;
    private RecyclerView recyclerView;
    /**
     * Date pickers, created by fillDate, fillStartDate, fillEndDate and fillPaymentDate; each call
     * replaces the earlier picker for that field.
     */
    private TimePopupWindow datePopupWindow, startDatePopupWindow, endDatePopupWindow, paymentDatePopupWindow;
    /**
     * The record being edited. Only setDetail assigns it, and only with a non-null object. The log
     * button and createDecorationAppointment both read its id.
     */
    private DecorationDetailItemObject decorationDetailItemObject;

    /**
     * Ids of the current picker choices. Each is overwritten with the first entry when its list
     * arrives, and with the tapped entry when the user picks one. An id whose list never arrives
     * stays null, except projectId, which setDetail also seeds. They go into the request
     * unchanged.
     */
    private String projectId, ownerObjectId, buildingId, houseId, dealerObjectId, receiverId, payTypeId, garbageId;

    /**
     * Read through getID(), an accessor separate from the getId() that feeds projectId, and used
     * only to request inspectors.
     */
    private String managementId ;

    /**
     * Supplied by the host through setStatus and setType and copied into the request without
     * change; the status row on screen is filled separately in setDetail.
     */
    private String status;
    private String type;

    private String lastEdtInput = "";

    /**
     * Owner and payment-method pickers, built by setOwnerObjects and setPayType.
     */
    private CheckPopupWindow ownerObjectPopupWindow, payTypePopupWindow;

    public DecorationAppointmentDeniedViewHolder(@NonNull Context context,
                                                 @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IDecorationDeniedImpl) iBaseView;
    }

    /**
     * Builds the whole screen: a vertical root holding a fixed-height scroll area for the form,
     * followed by the bottom menu from gBottomMenu. Rows fall into four groups separated by grey
     * padding strips: applicant data, decoration details, fees and status, then assignment and
     * content with the approval list. Thin lines separate rows inside a group. Click handlers are
     * attached at the end, once every row exists.
     */
    @Override
    protected View initView() {

        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //滚动父布局
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is the screen height minus 0.266 of the screen width minus the status bar;
        // 0.266 is twice the 0.1333 width share given to the bottom menu row. If these helpers
        // scale the screen size by the rate, a 1080×1920 screen with a 72-pixel status bar leaves
        // about 1920 − 287 − 72 = 1561 pixels.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext,
                        0.266F) - getStatusBarHeight(mContext), 0.0F, null, 0));
        // Added before gBottomMenu appends the menu to the same root, so the menu sits below the
        // scroll area and does not scroll with the form.
        root.addView(scrollView);

        //表单填写布局
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // A NestedScrollView holds a single child, so every form row is added to base rather than
        // to scrollView.
        scrollView.addView(base);

        // All getItemFix rows share R.id.popLayoutId. Wrapping each in its own ViewTrans keeps
        // lookups such as castTextView(R.id.btn) inside that row, so the shared ids do not clash.
        // This row only opens a picker once setProjects has built projectPopupWindow.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        base.addView(orgView);
        // Row divider: a light grey line about 0.0018 of the screen width thick, inset by 0.037 of
        // the width on both sides; the same divider recurs between rows throughout the form.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View structureView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(structureView);
        structureTrans = new ViewTrans(structureView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        houseInfoTrans = new ViewTrans(houseInfoView);
        base.addView(houseInfoView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View supplierView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        supplierTrans = new ViewTrans(supplierView);
        base.addView(supplierView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        phoneTrans = new ViewTrans(phoneView);
        base.addView(phoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View idView = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, false);
        idTrans = new ViewTrans(idView);
        base.addView(idView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View supplyDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, false);
        supplyDateTrans = new ViewTrans(supplyDateView);
        base.addView(supplyDateView);

        // A taller grey strip, 0.037 of the width high, ends the applicant group; the rows that
        // follow are editable text boxes.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        // Editable text row. Its text is read back from edtext1 and trimmed when the request is
        // built, and no check requires it to be filled.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修单位")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitTrans = new ViewTrans(unitView);
        base.addView(unitView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View unitNoView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitNoTrans = new ViewTrans(unitNoView);
        base.addView(unitNoView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View unitChargeView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitChargeTrans = new ViewTrans(unitChargeView);
        base.addView(unitChargeView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // TYPE_CLASS_PHONE brings up a phone keypad; the number is still submitted as plain text.
        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargePhoneTrans = new ViewTrans(chargePhoneView);
        base.addView(chargePhoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // The decoration project name is one of the five fields checkStatus requires before
        // submitting.
        View decorationProjectView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        decorationProjectTrans = new ViewTrans(decorationProjectView);
        base.addView(decorationProjectView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Start and end date rows open pickers only after fillStartDate and fillEndDate have
        // created them; until then the rows show whatever setDetail wrote.
        View startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        startDateTrans = new ViewTrans(startDateView);
        base.addView(startDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        endDateTrans = new ViewTrans(endDateView);
        base.addView(endDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View sitePersonView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePersonTrans = new ViewTrans(sitePersonView);
        base.addView(sitePersonView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View sitePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePhoneTrans = new ViewTrans(sitePhoneView);
        base.addView(sitePhoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Shows the name of the chosen clear-way option, while garbageId keeps that option's id
        // for the request.
        View garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        garbageTrans = new ViewTrans(garbageView);
        base.addView(garbageView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        // Display-only. The request does not read this row; it sends the nickname and userId held
        // in preferences instead.
        View submitterView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, false);
        submitterTrans = new ViewTrans(submitterView);
        base.addView(submitterView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // TYPE_CLASS_NUMBER gives a digit keypad. The amount is submitted as text and also drives
        // the total through the watcher below.
        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        depositTrans = new ViewTrans(depositView);
        base.addView(depositView);

        // Keeps the total in step with the deposit. After every edit, the deposit text and the
        // other-cost text are added, and the result is written into the total row.
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both amounts start at 0 so an empty box counts as zero. For example, an empty
                // deposit with other cost 80 gives a total of 80, and deposit 500 with other cost
                // 120 gives 620. Both show with a trailing .0, because a Double concatenated to ""
                // keeps its decimal form.
                double cost1 = 0d, cost2 = 0d;
                if (!CommonTextUtils.isEmpty(s)) {
                    cost1 = Double.parseDouble(s.toString());
                }
                // otherCostTrans is assigned further down in initView. Reading it here works
                // because the watcher only runs on later text changes, and by then every row
                // exists.
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    cost2 = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString());
                }
                Double total = DoubleUtil.add(cost1, cost2);
                // The total box has no watcher of its own, so writing it here does not trigger
                // another recalculation.
                totalTrans.castEditText(R.id.edtext1).setText("" + total);
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        otherCostTrans = new ViewTrans(otherCostView);
        base.addView(otherCostView);

        // Mirror of the deposit watcher with the two amounts swapped, so editing either box
        // refreshes the total; if the formula changes, both watchers must change together.
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double cost1 = 0d, cost2 = 0d;
                if (!CommonTextUtils.isEmpty(s)) {
                    cost1 = Double.parseDouble(s.toString());
                }
                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    cost2 = Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString());
                }
                Double total = DoubleUtil.add(cost1, cost2);
                totalTrans.castEditText(R.id.edtext1).setText("" + total);
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Starts out editable; setDetail makes it non-focusable. Its text comes from the two
        // amount watchers or from the stored total.
        View totalView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        totalTrans = new ViewTrans(totalView);
        base.addView(totalView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Receipt number uses a digit keypad but is submitted as trimmed text, not parsed.
        View receiptNumberView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        receiptNumberTrans = new ViewTrans(receiptNumberView);
        base.addView(receiptNumberView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Shows the payment method name; payTypeId keeps the id that is actually submitted.
        View payMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        payMethodTrans = new ViewTrans(payMethodView);
        base.addView(payMethodView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View payDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        payDateTrans = new ViewTrans(payDateView);
        base.addView(payDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Display-only. It shows the record's status text, while the request sends the status
        // string passed to setStatus.
        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, false);
        statusTrans = new ViewTrans(statusView);
        base.addView(statusView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));


        // The executor and inspector pickers depend on the cascade. Receivers are requested once a
        // house is chosen, and inspectors once a project is chosen.
        View selectPersonView = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        selectPersonTrans = new ViewTrans(selectPersonView);
        base.addView(selectPersonView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        View inspectPersonView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                false, true);
        inspectPersonTrans = new ViewTrans(inspectPersonView);
        base.addView(inspectPersonView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Patrol frequency is parsed with Integer.parseInt on submit. checkStatus first rejects
        // empty text, and TYPE_CLASS_NUMBER limits the keypad to digits, so input such as "7"
        // becomes 7.
        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率")
                .setLabelTag("天")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        frequencyTrans = new ViewTrans(frequencyView);
        base.addView(frequencyView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Multi-line content box with its label above it; its text, read through edtext1, is
        // required by checkStatus.
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("装修内容")
                .setLabelTextSize(15.0F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F))
                        , 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F),
                        0,
                        UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F)))
                .build();

        contentTrans = new ViewTrans(contentView);
        base.addView(contentView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        // Lists earlier approval records. Its adapter is set in setDetail, so the list stays empty
        // until a detail object arrives.
        recyclerView = new RecyclerView(mContext);

        // Span count 1, orientation 1 (RecyclerView's VERTICAL constant) and no reversal make the
        // grid behave as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, 1, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View linearView = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, recyclerView).build();
        base.addView(linearView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        // gBottomMenu appends to root rather than base, so the menu stays pinned below the scroll
        // area.
        gBottomMenu(root);

        //项目搜索
        orgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //建筑物搜索
        structureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //房产搜索
        houseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //申请人
        supplierView.setOnClickListener(new View.OnClickListener() {
            // The applicant row opens the owner picker. Choosing an owner also rewrites the phone
            // row, which has no handler of its own.
            @Override
            public void onClick(View view) {
                if (ownerObjectPopupWindow != null && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //申报日期
        supplyDateView.setOnClickListener(new View.OnClickListener() {
            // The application-date picker exists only after fillDate has run.
            @Override
            public void onClick(View view) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //装修开始时间
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDatePopupWindow != null && !startDatePopupWindow.isShowing()) {
                    startDatePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //装修结束时间
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endDatePopupWindow != null && !endDatePopupWindow.isShowing()) {
                    endDatePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //垃圾清运方式
        garbageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearWaysPopupWindow != null && !clearWaysPopupWindow.isShowing()) {
                    clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //付费方式
        payMethodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //付费日期
        payDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymentDatePopupWindow != null && !paymentDatePopupWindow.isShowing()) {
                    paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //巡查负责人
        inspectPersonView.setOnClickListener(new View.OnClickListener() {
            // The inspector row opens dealerObjectPopupWindow, which fillOrderDealer builds.
            @Override
            public void onClick(View v) {
                if (dealerObjectPopupWindow != null && !dealerObjectPopupWindow.isShowing()) {
                    dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //选择执行人
        selectPersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectReceiversPopupWindow != null && !selectReceiversPopupWindow.isShowing()) {
                    selectReceiversPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Returned to the base class as the content view; the fields set above keep references to
        // the rows for later use.
        return root;
    }

    /**
     * 创建底部菜单
     */
    private void gBottomMenu(LinearLayout root) {

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 on both pieces splits the bar evenly between the log button and
        // the submit button.
        ui.setParams(piece1, ui.gLinearLayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, 0x03));

        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER),
                "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15.0F, piece1_tv);
        piece1.addView(piece1_tv);

        // Opens the flow-log screen through ARouter, but only when a detail with a non-empty id is
        // loaded; before setDetail the tap is ignored. The id goes out as orderId, with the fixed
        // values "1" for orderType and "CRM" for systemType.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(
                        decorationDetailItemObject.getId())) {
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", decorationDetailItemObject.getId())
                            .withString("orderType", "1")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        // The submit piece gets a blue background and white text, setting it apart from the grey
        // log button.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, 0x03));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER),
                "提交", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15.0F, piece3_tv);
        piece3.addView(piece3_tv);
        // Submits only when checkStatus passes. Otherwise the tap does nothing, and this handler
        // shows no message.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStatus()) {
                    createDecorationAppointment();
                }
            }
        });

        // Menu row height is 0.1333 of the screen width, with no padding, and the two pieces sit
        // side by side with a separating line.
        View menuView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, piece3).build();

        // Full-width line above the menu, with no side inset, unlike the row dividers inside the
        // form.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018F)
                , null), Color.LTGRAY));
        root.addView(menuView);

    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action and a tap on its left area finish the activity, closing the
        // screen without submitting.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationappointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 设置详情信息
     */
    public void setDetail(DecorationDetailItemObject object, Realm mRealm) {
        // A null object is ignored, leaving the form and decorationDetailItemObject as they were.
        if (object != null) {
            this.decorationDetailItemObject = object;

            // Fills the applicant group from the record. Any picker setter called after this
            // overwrites its row with that list's first option, so the order of calls decides what
            // the user finally sees.
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate(), " "));
            // Only projectId is seeded from the record. Building, house, owner, clear-way and
            // payment-type ids stay unset until their picker lists arrive.
            projectId = decorationDetailItemObject.getProjectId();

            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            unitNoTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationNo());
            unitChargeTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwner());
            chargePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwnerContact());
            decorationProjectTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecProjectName());
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getBeginDate(), " "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getEndDate(), " "));
            sitePersonTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteOwner());
            sitePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteContract());
            // The clear way, pay type and status are stored as keys. CcpgRealmUtil.getDataText
            // turns each key into display text using the Realm passed in by the caller. garbageId
            // and payTypeId are not seeded from these keys.
            String clearWay = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getClearWay());
            garbageTrans.castTextView(R.id.btn).setText(clearWay);
            submitterTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getSubmitter());

            // Setting the deposit and then the other cost fires both amount watchers, and each
            // rewrites the total. Two lines down, the record's stored total replaces that computed
            // sum, so the stored value is shown until an amount is edited.
            depositTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getCashPledge());
            otherCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getFee());
            totalTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getTotal());
            // Non-focusable, so the total cannot be typed into and only changes through the amount
            // watchers.
            totalTrans.castEditText(R.id.edtext1).setFocusable(false);
            receiptNumberTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getReceiptNo());
            String payType = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getPayType());
            payMethodTrans.castTextView(R.id.btn).setText(payType);
            payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate(), " "));

            String status = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getStatus());
            statusTrans.castTextView(R.id.btn).setText(status);

            // The count is concatenated to "", so a count of 3 shows as "3" in the frequency box.
            frequencyTrans.castEditText(R.id.edtext1).setText("" + decorationDetailItemObject.getPatrolCount());

            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());

            DecorationDetailApprovalObject tObject = new DecorationDetailApprovalObject();
            tObject.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
            tObject.setAppTime(CommonUtils.getStringDate());
            List<DecorationDetailApprovalObject> list = decorationDetailItemObject.getApproval();
            // A missing approval list becomes an empty one, so the adapter always receives a
            // non-null list.
            if (list == null) {
                list = new ArrayList<>();
            }
            // A new adapter is created on every call, replacing whatever the list showed before.
            recyclerView.setAdapter(new DecorationApprovalAdapter(mContext, list));

        }
    }

    /**
     * 设置项目搜索的值
     */
    public void setProjects(List<DataDiscKey> datas) {
        // Builds the project picker and immediately applies the first project. That starts the
        // cascade: buildings are requested by projectId and inspectors by managementId. A null or
        // empty list leaves the previous picker and selection untouched.
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            // The listener closes over this datas list, so options1 indexes the same list the
            // picker was built from. Picking a project requests both dependent lists again.
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();

                    managementId = datas.get(options1).getID();

                    impl.getBuildings(projectId);

                    //根据managementId获取巡检负责人
                    impl.getInspected(managementId);
                }
            });
            orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();

            managementId = datas.get(0).getID();

            impl.getBuildings(projectId);

            impl.getInspected(managementId);

        }
    }

    /**
     * 设置付费方式的值
     */
    public void setPayType(List<DataDiscKey> datas) {
        // Builds the payment-method picker and preselects the first entry, so payTypeId is set
        // even if the user never opens the picker.
        if (datas != null && datas.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(datas);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    payMethodTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    payTypeId = datas.get(options1).getId();
                }
            });

            payMethodTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            payTypeId = datas.get(0).getId();
        }
    }

    /**
     * 建筑搜索
     */
    public void setBuildings(List<DataDiscKey> datas) {
        // Choosing a building, or the automatic first pick, requests its houses, and the houses in
        // turn drive the owner and receiver requests.
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    structureTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });

            structureTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }
    }

    /**
     * 房产搜索
     */
    public void setHouses(List<DataDiscKey> datas) {
        // Receivers are requested with both ids, so projectId must already hold a value, either
        // from setDetail or from setProjects.
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    houseInfoTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(houseId);

                    //刷新执行人列表
                    impl.getReceivers(projectId, houseId);
                }
            });

            houseInfoTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(houseId);

            //刷新执行人列表
            impl.getReceivers(projectId, houseId);
        }
    }

    /**
     * 获取业主备选数据
     */
    public void setOwnerObjects(List<DataDiscKey> datas) {
        // Builds the owner picker and preselects the first owner. Its name fills the applicant
        // row, and ownerObjectId becomes the customer id in the request.
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    supplierTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    // The option's description is shown as the phone number, and this row text is
                    // later submitted as the customer phone and required by checkStatus.
                    phoneTrans.castTextView(R.id.btn).setText(datas.get(options1).getDescription());

                    ownerObjectId = datas.get(options1).getId();
                }
            });

            supplierTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            phoneTrans.castTextView(R.id.btn).setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Builds the inspector picker. dealerObjectId becomes the patroller id in the request. Like
     * the other list setters, it picks the first entry at once and ignores a null or empty list.
     */
    public void fillOrderDealer(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    inspectPersonTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            inspectPersonTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();
        }
    }


    /**
     * Creates the application-date picker with years from the current year to 100 years ahead, so
     * earlier years are not offered. It opens at the given date, or at now when date is null. The
     * row shows the date as yyyy-MM-dd, and picking a date rewrites it in the same format.
     */
    public void fillDate(Date date) {
        datePopupWindow = new TimePopupWindow(mContext,
                TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        datePopupWindow.setRange(year, year + 100);
        datePopupWindow.setTime(date == null ? new Date() : date);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                supplyDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        supplyDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same scheme as fillDate for the start date; the request takes the row text, trimmed, as the
     * begin date.
     */
    public void fillStartDate(Date date) {
        startDatePopupWindow = new TimePopupWindow(mContext,
                TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        startDatePopupWindow.setRange(year, year + 100);
        startDatePopupWindow.setTime(date == null ? new Date() : date);
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                startDateTrans.castTextView(R.id.btn).setText(time);

            }
        });
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same scheme for the end date; the request takes the row text as it stands, without trimming.
     */
    public void fillEndDate(Date date) {
        endDatePopupWindow = new TimePopupWindow(mContext,
                TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        endDatePopupWindow.setRange(year, year + 100);
        endDatePopupWindow.setTime(date == null ? new Date() : date);
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * 付费日期
     *
     */
    public void fillPaymentDate(Date date) {
        // A new picker replaces any earlier one on each call, so the most recent date given
        // becomes both the row text and the picker's opening position.
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(year, year + 100);
        paymentDatePopupWindow.setTime(date == null ? new Date() : date);
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                payDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        payDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Builds the clear-way picker and preselects the first option; garbageId is sent as the
     * request's clear way.
     */
    public void fillClearWays(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    garbageId = datas.get(options1).getId();
                }
            });
            garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            garbageId = datas.get(0).getId();
        }
    }

    /**
     * Stored only for the request; nothing on screen shows it.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The status row shows the record's status text, but this value is what gets submitted.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds the executor picker. receiverId fills the request's receiver field, and the first
     * receiver is chosen at once, so a submission has one even if the picker is never opened.
     */
    public void selectReceivers(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            selectReceiversPopupWindow = new CheckPopupWindow(mContext);
            selectReceiversPopupWindow.setPicker(datas);
            selectReceiversPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    receiverId = datas.get(options1).getId();
                    selectPersonTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                }
            });
            receiverId = datas.get(0).getId();
            selectPersonTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
        }
    }

    /**
     * Shows approval records, one view type per row. Rows are built by onCreateViewHolder and
     * filled by DecorationApprovalViewHolder.setObject.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {

        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // White row background with margins of 0.037 of the width on the left, top and right
            // and none at the bottom, so consecutive rows are spaced by their top margins.
            LinearLayout base = ui.gLinearLayout(mContext, 0, 0xffffffff, 0);

            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037F),
                            UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), 0)));

            return new DecorationApprovalViewHolder(base);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            // A null entry is skipped and the row is not filled.
            DecorationDetailApprovalObject object = datas.get(position);

            if (object != null) {

                holder.setObject(object);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; setDetail always passes a non-null one.
            return (datas == null) ? 0 : datas.size();
        }
    }

    /**
     * Builds its three sub-rows once in the constructor and only refills their text when bound.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1, tv2;
        private EditText suggestEdt;
        private View itemView;
        private LeftTextBottomEditHavStarBuilder builder;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            initConvertView((LinearLayout) itemView);
        }

        /**
         * Looks up the approver and time rows by their distinct ids, popLayoutId and edtext2, then
         * the btn text inside each; the opinion box is edtext1. The star is hidden and the box
         * made non-focusable, so past opinions are only shown.
         */
        public void setObject(DecorationDetailApprovalObject object) {

            if (itemView != null) {

                // findViewById returns the first match in the subtree, so the two rows need
                // different outer ids before btn can be reached in each.
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.INVISIBLE);

                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        public void setLastObject(DecorationDetailApprovalObject object) {

            if (itemView != null) {

                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.VISIBLE);

                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setFocusable(true);

                suggestEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        lastEdtInput = s.toString();
                    }
                });
            }

        }


        /**
         * Builds the row content in a fixed order: approver, divider, time, divider, opinion box.
         * The builder is kept in a field because setObject later changes the visibility of its
         * star.
         */
        private void initConvertView(LinearLayout base) {

            base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                    false, false));

            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , UIUtils.getWR(mContext, 0.0018F)
                    , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

            // Uses R.id.edtext2 instead of popLayoutId so setObject can tell this row apart from
            // the approver row.
            base.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false,
                    false));

            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , UIUtils.getWR(mContext, 0.0018F)
                    , new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

            builder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                    .isShowStar(true)
                    .setLabelText("审批意见")
                    .setLabelTextSize(15.0F)
                    .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F))
                            , 0)
                    .setEditHintText("请输入审批意见")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F),
                            0,
                            UIUtils.getWR(mContext, 0.037F),
                            UIUtils.getWR(mContext, 0.037F)));
            base.addView(builder.build());
        }
    }


    /**
     * Copies the form into a CreateDecorationApplicationParam and hands it to impl.submit. Text
     * rows are mostly trimmed, ids come from the picker fields, and the submitter's identity comes
     * from stored preferences. decorationDetailItemObject must be non-null here, because the
     * application id is read from it.
     */
    private void createDecorationAppointment() {
        CreateDecorationApplicationParam mParam = new CreateDecorationApplicationParam();
        mParam.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());
        // Called only after checkStatus has confirmed the frequency text is not blank, so parseInt
        // receives the digits typed into the box.
        mParam.setPatrolCount(Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString()));
        mParam.setType(type);
        mParam.setPatrollerID(dealerObjectId);
        mParam.setReceiptNo(receiptNumberTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The submit date is taken at the moment of submission, not from any row on the form.
        mParam.setSubmitDate(CommonUtils.getStringDate());
        mParam.setSiteContract(sitePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setCustomerId(ownerObjectId);
        mParam.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setDecorationNo(unitNoTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setHouseInfoId(houseId);
        mParam.setPayType(payTypeId);
        mParam.setOwner(unitChargeTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Step is always sent as an empty string from this form.
        mParam.setStep("");
        mParam.setOwnerContact(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setProjectName(decorationProjectTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The submitter id and name come from the preferences "userId" and "nickName", not from
        // the submitter row shown on screen.
        mParam.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));
        mParam.setApplyDate(supplyDateTrans.castTextView(R.id.btn).getText().toString());
        mParam.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setCustomerName(supplierTrans.castTextView(R.id.btn).getText().toString().trim());
        mParam.setIdentityCard(idTrans.castTextView(R.id.btn).getText().toString().trim());
        mParam.setStatus(status);
        mParam.setSiteOwner(sitePersonTrans.castEditText(R.id.edtext1).getText().toString().trim());
        mParam.setEndDate(endDateTrans.castTextView(R.id.btn).getText().toString());
        mParam.setReceiver(receiverId);
        mParam.setCustomerPhoneNumber(phoneTrans.castTextView(R.id.btn).getText().toString().trim());
        mParam.setSubmitter(PreferencesUtils.getFieldStringValue("nickName"));
        mParam.setClearWay(garbageId);
        mParam.setPayDate(payDateTrans.castTextView(R.id.btn).getText().toString());
        mParam.setTotal(totalTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Ties the resubmission to the record being edited; without a prior setDetail this
        // dereference fails.
        mParam.setApplicationId(decorationDetailItemObject.getId());

        impl.submit(mParam);
    }

    /**
     * Requires non-blank values for the applicant phone, ID number, decoration project name,
     * patrol frequency and content; every other field may be empty. Values are trimmed first, so a
     * field holding only spaces counts as blank. The chain of && stops at the first blank field
     * and returns false.
     */
    private boolean checkStatus() {

        return !CommonTextUtils.isEmpty(phoneTrans.castTextView(R.id.btn).getText().toString().trim())
                && !CommonTextUtils.isEmpty(idTrans.castTextView(R.id.btn).getText().toString().trim())
                && !CommonTextUtils.isEmpty(decorationProjectTrans.castEditText(R.id.edtext1).getText().toString().trim())
                && !CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText().toString().trim())
                && !CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
    }
}
