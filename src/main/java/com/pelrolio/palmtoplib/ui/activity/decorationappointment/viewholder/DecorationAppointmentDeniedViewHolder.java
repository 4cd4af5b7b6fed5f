/*
 * Builds, entirely in code, a scrollable form for editing and resubmitting an existing decoration
 * application, with a bottom bar that opens its process log or submits it. setDetail copies a
 * loaded item into the rows through ViewTrans wrappers. The list setters create pickers whose
 * choices write both the row text and an id field that createDecorationAppointment reads later.
 * Picking a project, building or house calls back into impl to request the next level's lists, so
 * data flows project, building, house, then owners and receivers. When setDetail runs before a
 * list setter, that setter keeps the item's own choice; otherwise it preselects the first entry.
 * Submitting runs checkStatus first and hands the assembled CreateDecorationApplicationParam to
 * impl.submit.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.DoubleUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * A BaseViewHolder whose initView returns the whole screen content. The owning screen drives it
 * through the public setters, and it requests dependent lists and submits the result through the
 * impl it was constructed with.
 */
public class DecorationAppointmentDeniedViewHolder extends BaseViewHolder {
    /**
     * Each ViewTrans wraps one form row built in initView. Selector rows are read and written
     * through castTextView(R.id.btn) and edit rows through castEditText(R.id.edtext1), so the id
     * used must match the way the row was built.
     */
    private ViewTrans supplyDateTrans, orgTrans, structureTrans, houseInfoTrans, supplierTrans, phoneTrans, submitterTrans,
            idTrans, unitTrans, chargePhoneTrans, unitChargeTrans, unitNoTrans, decorationProjectTrans,
            startDateTrans, payDateTrans, endDateTrans, garbageTrans, selectPersonTrans, inspectPersonTrans, frequencyTrans,
            contentTrans, sitePersonTrans, sitePhoneTrans, totalTrans, depositTrans, otherCostTrans, receiptNumberTrans,
            statusTrans, payMethodTrans;
    /**
     * Hosts the approval history; setDetail attaches a new adapter on every call, so the list
     * stays empty until the first call.
     */
    private RecyclerView recyclerView;
    /**
     * Written by the opinion watcher that setLastObject installs; it holds the whole current
     * opinion text after each edit, not just the change.
     */
    private String lastEdtInput = "";
    /**
     * The constructor's impl cast to the screen-specific interface; building, house, owner,
     * receiver and inspector lookups and the final submit all go through it.
     */
    private IDecorationDeniedImpl impl;
    /**
     * Item last passed to setDetail and null until then. The list setters test it to decide
     * between keeping the item's choice and preselecting the first entry, and the submit reads its
     * id.
     */
    private DecorationDetailItemObject decorationDetailItemObject;
    /**
     * Built by fillOrderDealer, setPayType, selectReceivers and fillClearWays. Each stays null
     * until its setter runs with a non-empty list, and the matching row click handler skips a null
     * picker.
     */
    private CheckPopupWindow dealerObjectPopupWindow, payTypePopupWindow, selectReceiversPopupWindow, clearWaysPopupWindow;
    /**
     * projectId, managementId and buildingId feed the impl lookups, while houseId, ownerObjectId,
     * garbageId, receiverId, dealerObjectId and payTypeId go into the submit request. type and
     * status are set only through setType and setStatus and are sent null if those were never
     * called.
     */
    private String projectId, managementId, buildingId, houseId, ownerObjectId, type, status, garbageId, receiverId, dealerObjectId, payTypeId;
    /**
     * Created by fillDate, fillStartDate, fillEndDate and fillPaymentDate; each writes a
     * yyyy-MM-dd string into its own row when a date is chosen.
     */
    private TimePopupWindow datePopupWindow, startDatePopupWindow, endDatePopupWindow, paymentDatePopupWindow;


    /**
     * The cast means impl must implement IDecorationDeniedImpl, otherwise construction throws
     * ClassCastException before any view is built.
     */
    public DecorationAppointmentDeniedViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (IDecorationDeniedImpl) impl;
    }

    @Override
    protected View initView() {
        // contentLL is the returned root: a fixed-height scroll area on top, with the bottom bar
        // from gBottomMenu appended below it.
        LinearLayout contentLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        contentLL.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll height is the height-rate value for 1.0, less the width-rate value for 0.266
        // and the status bar height. The scroll area therefore stops short of the full height, and
        // the bottom bar appended to the same root fits in what remains.
        int height = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, null, 0));
        contentLL.addView(nestedScrollView);

        // Every row and separator goes into this single vertical child because a NestedScrollView
        // holds only one direct child.
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(ll);
        // Rows that need click handlers are kept in these locals until the form is complete, then
        // wired up after gBottomMenu.
        View projectView, buildingView, houseInfoView, supplierView, supplyDateView, startDateView, endDateView,
                garbageView, payMethodView, payDateView, selectPersonView, inspectPersonView;
        {//物业项目
            // getItemFix rows show a label and a value TextView found under R.id.btn. Rows of this
            // kind in the first section are filled only by setDetail or by the list setters.
            View childView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            projectView = childView;
            orgTrans = new ViewTrans(childView);
            ll.addView(childView);
            // Thin light-gray separator, inset on both sides by the same 0.037 width share used as
            // the margin throughout the form.
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//建筑结构
            View childView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            buildingView = childView;
            ll.addView(childView);
            structureTrans = new ViewTrans(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//房产信息
            View childView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            houseInfoView = childView;
            houseInfoTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//申报人
            View childView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            supplierView = childView;
            supplierTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//联系电话
            View childView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            phoneTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//身份证号码
            View childView = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            idTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//申报日期
            View childView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            supplyDateView = childView;
            supplyDateTrans = new ViewTrans(childView);
            ll.addView(childView);
            // A taller gray padding block, instead of a thin line, ends the applicant section
            // before the decoration company fields.
            ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        }
        {//装修单位
            // Builder rows are editable. Their input type picks the keyboard (text, phone or
            // number), and their text is read back through castEditText(R.id.edtext1) when the
            // request is assembled.
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入装修单位").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            unitTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//装修单位资质号
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入单位资质号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            unitNoTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//装修单位负责人
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入单位负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            unitChargeTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//负责人电话
            // Phone input type for the person-in-charge number; the text is sent trimmed, and
            // checkStatus does not require it.
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                    .setEditHint("请输入负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            chargePhoneTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//装修项目名称
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入项目名称").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            decorationProjectTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//施工开始时间
            // The text of this picker row is written by setDetail, fillStartDate and picker
            // choices, whichever runs last, and is sent as the begin date.
            View childView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            startDateView = childView;
            startDateTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//结束时间
            // The end-date row follows the same last-writer rule through setDetail, fillEndDate
            // and its picker; its text is sent untrimmed.
            View childView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            endDateView = childView;
            endDateTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//现场负责人
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入现场负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            sitePersonTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//现场电话
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                    .setEditHint("请输入现场负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            sitePhoneTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//垃圾清运方式
            // The row shows the chosen clearing method's name, while garbageId holds the id that
            // is sent.
            View childView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            garbageView = childView;
            garbageTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        }
        {//提交人
            // The row shows the item's submitter, but the request's submitter name and id come
            // from stored preferences instead.
            View childView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            submitterTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//装修押金
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER)
                    .setEditHint("请输入装修押金").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            depositTrans = new ViewTrans(childView);
            ll.addView(childView);
            // Recomputes the total on every deposit change, reading the other-cost field at that
            // moment. Empty text counts as zero, and text parseAmount cannot parse also becomes
            // zero; for example, deposit 500 with an empty fee adds 500 and 0.
            depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    double depositAmount = 0;
                    if (!CommonTextUtils.isEmpty(s)) {
                        depositAmount = parseAmount(s);
                    }
                    double otherCostAmount = 0;
                    if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                        otherCostAmount = parseAmount(otherCostTrans.castEditText(R.id.edtext1).getText());
                    }
                    // The sum is written in a Double's string form, so a whole-number total
                    // appears with a trailing .0, such as 500.0.
                    Double totalMoney = DoubleUtil.add(depositAmount, otherCostAmount);
                    totalTrans.castEditText(R.id.edtext1).setText("" + totalMoney);
                }
            });
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//其他费用
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER)
                    .setEditHint("请输入其他费用金额").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            otherCostTrans = new ViewTrans(childView);
            ll.addView(childView);
            // Mirror of the deposit watcher with the roles swapped, so editing either amount
            // refreshes the total. Both watchers must add the same two fields for the total to
            // stay consistent.
            otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    double otherCostAmount = 0;
                    if (!CommonTextUtils.isEmpty(s)) {
                        otherCostAmount = parseAmount(s);
                    }
                    double depositAmount = 0;
                    if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                        depositAmount = parseAmount(depositTrans.castEditText(R.id.edtext1).getText());
                    }
                    // Example: fee 120.5 with a deposit of 500 writes 620.5 into the total row.
                    Double totalMoney = DoubleUtil.add(otherCostAmount, depositAmount);
                    totalTrans.castEditText(R.id.edtext1).setText("" + totalMoney);
                }
            });
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//费用合计
            // The total is filled by the two watchers above, and setDetail makes it non-focusable
            // once an item is loaded.
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER)
                    .setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            totalTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//收据单号
            // Receipt number uses the number input type and is sent trimmed; no check requires it.
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER)
                    .setEditHint("请输入收据单号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            receiptNumberTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//付费方式
            // The pay-method row shows the chosen name, and payTypeId carries the id that is sent.
            View childView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            payMethodView = childView;
            payMethodTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//付费日期
            View childView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            payDateView = childView;
            payDateTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//状态
            // Display only: the text is looked up from the item's status code, while the request
            // status comes from setStatus.
            View childView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            statusTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        }
        {//选择执行人
            // Filled by selectReceivers; checkStatus refuses to submit while no receiver id has
            // been set.
            View childView = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            selectPersonView = childView;
            selectPersonTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//巡查负责人
            View childView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
            inspectPersonView = childView;
            inspectPersonTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//巡查频率
            // A label tag is shown next to the value. The text must later parse as a whole number,
            // which createDecorationAppointment enforces with a toast.
            View childView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER)
                    .setEditHint("请输入巡检频率").setLabelTag("天").isShowStar(false).isShowArrow(false).requestFocus(true).build();
            frequencyTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//装修内容
            // The content row places its edit below the label. The row is sent trimmed, and
            // checkStatus rejects it when empty.
            View childView = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false)
                    .setLabelText("装修内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                    .setEditHintText("请输入装修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                            UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
            contentTrans = new ViewTrans(childView);
            ll.addView(childView);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }
        {//添加审批流程
            // A single-column vertical GridLayoutManager lays the approval entries out as a plain
            // list; the adapter is attached later by setDetail.
            recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View childView = new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView).build();
            ll.addView(childView);
            ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        }
        // Appended after the scroll view so the bar sits under the form rather than scrolling with
        // it.
        gBottomMenu(contentLL);
        //物业项目
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //建筑结构
        buildingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //房屋信息
        houseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //申报人
        supplierView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //申报日期
        supplyDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply-date picker exists only after fillDate has run. The tap is skipped
                // while the picker is null or already showing, and otherwise the picker opens at
                // the bottom of the activity window.
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //施工开始日期
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start-date picker from fillStartDate, opened with the same null and showing
                // checks.
                if (startDatePopupWindow != null && !startDatePopupWindow.isShowing()) {
                    startDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //施工结束日期
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End-date picker from fillEndDate, opened with the same null and showing checks.
                if (endDatePopupWindow != null && !endDatePopupWindow.isShowing()) {
                    endDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //垃圾清运方式
        garbageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing-method picker from fillClearWays; it stays unopenable until that setter
                // receives a non-empty list.
                if (clearWaysPopupWindow != null && !clearWaysPopupWindow.isShowing()) {
                    clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //付费方式
        payMethodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    // Pay-type picker from setPayType; it stays unopenable until that setter
                    // receives a non-empty list.
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //付费日期
        payDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentDatePopupWindow != null && !paymentDatePopupWindow.isShowing()) {
                    // Payment-date picker from fillPaymentDate, opened with the same null and
                    // showing checks.
                    paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //巡检负责人
        inspectPersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inspector picker is built by fillOrderDealer with its search field visible.
                if (dealerObjectPopupWindow != null && !dealerObjectPopupWindow.isShowing()) {
                    dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //选择执行人
        selectPersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver picker is built by selectReceivers with its search field visible.
                if (selectReceiversPopupWindow != null && !selectReceiversPopupWindow.isShowing()) {
                    selectReceiversPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return contentLL;
    }

    /**
     * Builds a two-cell bar of equal weight. The left cell opens the process log, and the right,
     * blue-backed cell validates and submits. The bar is one 0.1333 width share tall and sits
     * below a full-width separator line.
     */
    private void gBottomMenu(LinearLayout baseContentLL) {
        LinearLayout itemLL1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(itemLL1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView orderProgressTV = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, orderProgressTV);
        itemLL1.addView(orderProgressTV);
        itemLL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a loaded item with a non-empty id, so a tap before setDetail is
                // ignored. The route receives the item id as orderId plus fixed orderType and
                // systemType strings.
                if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getId())) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity").withString("orderId", decorationDetailItemObject.getId())
                            .withString("orderType","1").withString("systemType", "CRM").navigation();
                }
            }
        });
        LinearLayout itemLL3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(itemLL3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView secondSubmitTV = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "提交", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15, secondSubmitTV);
        itemLL3.addView(secondSubmitTV);
        itemLL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkStatus reports the first missing field as a toast and blocks the submit.
                // createDecorationAppointment can still stop when the frequency text is not a
                // whole number.
                if (checkStatus()) {
                    createDecorationAppointment();
                }
            }
        });
        // Lays the two cells side by side with a divider and no padding, at a fixed height
        // relative to the screen width.
        View childView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(itemLL1, itemLL3).build();
        baseContentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        baseContentLL.addView(childView);
    }

    @Override
    protected void initToolBar(View root) {
        // Both the title bar callback and a tap on its left area close the activity; nothing typed
        // into the form is kept.
        TitleBarHolder titleBarHolder = new TitleBarHolder(root, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationappointment));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Copies the item into every row and stores it for the list setters, the process-log link and
     * the submit's application id. A null item is ignored and leaves any earlier content in place.
     */
    public void setDetail(DecorationDetailItemObject decorationDetailItemObject, Realm realm) {
        if (decorationDetailItemObject == null) {
            return;
        }
        this.decorationDetailItemObject = decorationDetailItemObject;
        //---------物业项目-----------
        orgTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getProjectName());
        //---------建筑结构-----------
        structureTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getBuildingName());
        //---------房屋信息-----------
        houseInfoTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getHouseNum());
        //---------申报人--------
        supplierTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerName());
        //---------联系电话--------
        phoneTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerPhoneNumber());
        //---------身份证号码--------
        idTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getIdentityCard());
        //---------申报日期--------
        supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getApplyDate(), " "));
        // projectId comes from the item so that setHouses can pass it to getReceivers even if
        // setProjects has not chosen a project yet.
        projectId = this.decorationDetailItemObject.getProjectId();
        //---------装修单位--------
        unitTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationName());
        //---------装修单位资质号--------
        unitNoTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationNo());
        //---------装修单位负责人--------
        unitChargeTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwner());
        //---------负责人电话--------
        chargePhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwnerContact());
        //---------装修项目名称--------
        decorationProjectTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecProjectName());
        //---------施工开始时间--------
        startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getBeginDate(), " "));
        //---------结束时间--------
        endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getEndDate(), " "));
        //---------现场负责人--------
        sitePersonTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteOwner());
        //---------现场电话--------
        sitePhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteContract());
        //---------垃圾清运方式--------
        String garbageText = CcpgRealmUtil.getDataText(realm, this.decorationDetailItemObject.getClearWay());
        garbageTrans.castTextView(R.id.btn).setText(garbageText);
        // garbageId is replaced only when the item has a clearing method, so a first-entry
        // preselection from fillClearWays survives an empty value.
        if (!CommonTextUtils.isEmpty(this.decorationDetailItemObject.getClearWay())) {
            garbageId = this.decorationDetailItemObject.getClearWay();
        }
        ////---------提交人--------
        submitterTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getSubmitter());
        ////---------装修押金--------
        depositTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getCashPledge());
        ////---------其他费用--------
        otherCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getFee());
        ////---------费用合计--------
        totalTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getTotal());
        // Setting the deposit and fee above fires their watchers, which write a computed total.
        // The item's own total is set after them, so it is the value that shows. The field is then
        // made non-focusable so the user cannot change it.
        totalTrans.castEditText(R.id.edtext1).setFocusable(false);
        ////---------收据单号--------
        receiptNumberTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getReceiptNo());
        ////---------付费方式--------
        String payTypeText = CcpgRealmUtil.getDataText(realm, this.decorationDetailItemObject.getPayType());
        payMethodTrans.castTextView(R.id.btn).setText(payTypeText);
        // As with garbageId, an empty pay type on the item keeps the id preselected by setPayType.
        if (!CommonTextUtils.isEmpty(this.decorationDetailItemObject.getPayType())) {
            payTypeId = this.decorationDetailItemObject.getPayType();
        }
        ////---------付费日期--------
        payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getPayDate(), " "));
        ////---------状态--------
        String statusText = CcpgRealmUtil.getDataText(realm, this.decorationDetailItemObject.getStatus());
        // Status text is resolved from the stored code with the given Realm; the code itself is
        // not kept, and submit uses the status from setStatus.
        statusTrans.castTextView(R.id.btn).setText(statusText);
        ////---------巡查频率--------
        frequencyTrans.castEditText(R.id.edtext1).setText("" + this.decorationDetailItemObject.getPatrolCount());
        ////---------装修内容--------
        contentTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getContent());

        //---------审批流程--------
        DecorationDetailApprovalObject decorationDetailApprovalObject = new DecorationDetailApprovalObject();
        decorationDetailApprovalObject.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
        decorationDetailApprovalObject.setAppTime(CommonUtils.getStringDate());
        // A missing approval list becomes an empty one so the adapter always has a list. A new
        // adapter replaces the previous one on each call.
        List<DecorationDetailApprovalObject> decorationDetailApprovalObjectList = this.decorationDetailItemObject.getApproval();
        if (decorationDetailApprovalObjectList == null) {
            decorationDetailApprovalObjectList = new ArrayList<>();
        }
        recyclerView.setAdapter(new DecorationApprovalAdapter(mContext, decorationDetailApprovalObjectList));
    }

    /**
     * Builds the project picker, chooses the current project, then requests buildings and
     * inspectors for it. A null or empty list does nothing, so no lookups start and the cascade
     * stops here.
     */
    public void setProjects(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            final CheckPopupWindow projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Picking a project restarts the cascade: impl.getBuildings gets the project
                    // id and impl.getInspected the management id, both taken from the chosen
                    // entry's getId and getID.
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    managementId = datas.get(options1).getID();
                    impl.getBuildings(projectId);
                    impl.getInspected(managementId);
                }
            });
            // A loaded item keeps its own project. managementId is found by a case-insensitive id
            // match in the list, where the last match wins and the previous value stays when
            // nothing matches.
            if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getProjectId())) {
                orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
                projectId = decorationDetailItemObject.getProjectId();
                for (DataDiscKey item : datas) {
                    if (item.getId().equalsIgnoreCase(projectId)) {
                        managementId = item.getID();
                    }
                }
            } else {
                // Without a loaded item, or when the item's project id is empty, the first entry
                // supplies the shown name and both ids.
                orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                projectId = datas.get(0).getId();
                managementId = datas.get(0).getID();
            }
            //查询该项目下的建筑物
            impl.getBuildings(projectId);
            impl.getInspected(managementId);
        }
    }

    /**
     * The first payment type is preselected until setDetail sets the loaded item's own.
     */
    public void setPayType(List<DataDiscKey> datas) {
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
     * Uses the same keep-or-preselect rule as setProjects, keyed on the item's building id, then
     * asks impl for that building's houses. A null or empty list stops the cascade.
     */
    public void setBuildings(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            //获取建筑物结构
            final CheckPopupWindow buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Choosing a building only requests its houses; the house row keeps its old
                    // text until setHouses runs again.
                    structureTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    //获取房产信息
                    impl.getHouses(buildingId);
                }
            });
            if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getBuildingId())) {
                structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
                buildingId = decorationDetailItemObject.getBuildingId();
            } else {
                structureTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                buildingId = datas.get(0).getId();
            }
            impl.getHouses(buildingId);
        }
    }

    /**
     * Chooses the house, then requests both its owners and the receivers. getReceivers also takes
     * projectId, so a project must already be set by setProjects or setDetail.
     */
    public void setHouses(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            final CheckPopupWindow houseInfoPopupWindow = new CheckPopupWindow(mContext);
            houseInfoPopupWindow.setPicker(datas);
            houseInfoPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // A new house refreshes both the applicant picker and the receiver picker
                    // through impl.
                    houseInfoTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    //根据房屋信息查询该房屋入住人信息
                    impl.getOwnersByHouseId(houseId);
                    impl.getReceivers(projectId, houseId);
                }
            });
            // A loaded item with a house id keeps its house number and id; otherwise the first
            // house is preselected.
            if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getHouseInfoId())) {
                houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
                houseId = decorationDetailItemObject.getHouseInfoId();
            } else {
                houseInfoTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                houseId = datas.get(0).getId();
            }
            impl.getOwnersByHouseId(houseId);
            impl.getReceivers(projectId, houseId);
        }
    }

    /**
     * Each owner entry supplies the applicant name through getName and the contact phone through
     * getDescription. The item's customer wins when it has a customer id. No impl call follows, so
     * this ends the cascade.
     */
    public void setOwnerObjects(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            final CheckPopupWindow callerObjectPopupWindow = new CheckPopupWindow(mContext);
            callerObjectPopupWindow.setPicker(datas);
            callerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Selecting an owner updates the name row, the phone row and ownerObjectId
                    // together, keeping the three consistent.
                    supplierTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    phoneTrans.castTextView(R.id.btn).setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getCustomerId())) {
                supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
                phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
                ownerObjectId = decorationDetailItemObject.getCustomerId();
            } else {
                supplierTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                phoneTrans.castTextView(R.id.btn).setText(datas.get(0).getDescription());
                ownerObjectId = datas.get(0).getId();
            }
        }
    }

    /**
     * Fills the inspector picker and keeps the item's inspector when its patroller id is
     * non-empty. The chosen id is sent as the patroller id on submit.
     */
    public void fillOrderDealer(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setEdtSearchVisible(true);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    inspectPersonTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getPatrollerID())) {
                inspectPersonTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());
                dealerObjectId = decorationDetailItemObject.getPatrollerID();
            } else {
                inspectPersonTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                dealerObjectId = datas.get(0).getId();
            }
        }
    }

    /**
     * Creates the apply-date picker. The year range runs from the current year to 100 years later,
     * so with a current year Y the wheel spans Y to Y+100, and the picker opens at currentDate, or
     * now when that is null.
     */
    public void fillDate(Date currentDate) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        datePopupWindow.setRange(currentYear, currentYear + 100);
        datePopupWindow.setTime(currentDate == null ? new Date() : currentDate);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The choice is formatted as yyyy-MM-dd, and createDecorationAppointment sends
                // that row text untrimmed as the apply date.
                String result = CommonUtils.getTime(date, "yyyy-MM-dd");
                supplyDateTrans.castTextView(R.id.btn).setText(result);
            }
        });
        // Writes the row at once, replacing whatever setDetail wrote earlier.
        supplyDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(currentDate, "yyyy-MM-dd"));
    }

    /**
     * Same construction as fillDate for the start row, whose text is sent trimmed as the begin
     * date.
     */
    public void fillStartDate(Date currentDate) {
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        startDatePopupWindow.setRange(currentYear, currentYear + 100);
        startDatePopupWindow.setTime(currentDate == null ? new Date() : currentDate);
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String result = CommonUtils.getTime(date, "yyyy-MM-dd");
                startDateTrans.castTextView(R.id.btn).setText(result);
            }
        });
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(currentDate, "yyyy-MM-dd"));
    }

    /**
     * Same construction as fillDate for the end row, whose text is sent as the end date.
     */
    public void fillEndDate(Date currentDate) {
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        endDatePopupWindow.setRange(currentYear, currentYear + 100);
        endDatePopupWindow.setTime(currentDate == null ? new Date() : currentDate);
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String result = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(result);
            }
        });
        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(currentDate, "yyyy-MM-dd"));
    }

    /**
     * Same construction as fillDate for the payment row, whose text is sent as the pay date.
     */
    public void fillPaymentDate(Date currentDate) {
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(currentYear, currentYear + 100);
        paymentDatePopupWindow.setTime(currentDate == null ? new Date() : currentDate);
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String result = CommonUtils.getTime(date, "yyyy-MM-dd");
                payDateTrans.castTextView(R.id.btn).setText(result);
            }
        });
        payDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(currentDate, "yyyy-MM-dd"));
    }

    /**
     * The first clearing method is preselected until setDetail sets the loaded item's own.
     */
    public void fillClearWays(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    garbageId = datas.get(options1).getId();
                }
            });
            // This preselection runs on every call, so calling fillClearWays after setDetail
            // replaces the item's clearing method with the first entry.
            garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            garbageId = datas.get(0).getId();
        }
    }

    /**
     * Stored as given and copied into the request on submit.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stored as given and sent as the request status; the status row shown on screen does not
     * affect it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike the other list setters, this one always preselects the first receiver, whatever item
     * is loaded. That preselection is what lets checkStatus pass its receiver check.
     */
    public void selectReceivers(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            selectReceiversPopupWindow = new CheckPopupWindow(mContext);
            selectReceiversPopupWindow.setPicker(datas);
            selectReceiversPopupWindow.setEdtSearchVisible(true);
            selectReceiversPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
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
     * Holds one approval entry built in code with approver, time and opinion rows. The row views
     * are looked up again on each bind call.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv1, tv2;
        private EditText suggestEdt;
        /**
         * Kept so the bind methods can show or hide the star beside the opinion label.
         */
        private LeftTextBottomEditHavStarBuilder builder;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Rows are added once per holder, so a recycled holder reuses them and only the bind
            // methods change their content.
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Read-only binding: it hides the star, fills approver, time and opinion, and makes the
         * opinion non-focusable.
         */
        public void setObject(DecorationDetailApprovalObject decorationDetailApprovalObject) {
            if (itemView != null) {
                // The approver row was built with R.id.popLayoutId and the time row with
                // R.id.edtext2. Searching from each row's id therefore reaches the right btn
                // TextView, and the opinion edit from the builder carries R.id.edtext1.
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.INVISIBLE);

                tv1.setText(decorationDetailApprovalObject.getApproverName());
                tv2.setText(decorationDetailApprovalObject.getAppTime());
                suggestEdt.setText(decorationDetailApprovalObject.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        /**
         * Editable binding: it shows the star, fills approver and time, leaves the opinion text as
         * it is, and makes the opinion focusable.
         */
        public void setLastObject(DecorationDetailApprovalObject decorationDetailApprovalObject) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.VISIBLE);

                tv1.setText(decorationDetailApprovalObject.getApproverName());
                tv2.setText(decorationDetailApprovalObject.getAppTime());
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
                        // Every edit overwrites lastEdtInput with the whole opinion text.
                        lastEdtInput = s.toString();
                    }
                });
            }
        }

        /**
         * Adds approver row, separator, time row, separator and opinion block in that order; the
         * bind methods depend on the ids chosen here.
         */
        private void initConvertView(LinearLayout baseInfoLL) {
            baseInfoLL.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
            baseInfoLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
            // R.id.edtext2 is this row's id so that it can be told apart from the approver row,
            // which uses R.id.popLayoutId.
            baseInfoLL.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));
            baseInfoLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
            builder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true)
                    .setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                    .setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                            UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            baseInfoLL.addView(builder.build());
        }
    }

    /**
     * Adapter over the approval list handed over by setDetail; each entry is bound read-only
     * through setObject.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @NonNull
        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each item is a white vertical container with a margin on the left, top and right,
            // filled by the holder constructor.
            LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(ll, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(ll);
        }

        @Override
        public void onBindViewHolder(@NonNull DecorationApprovalViewHolder holder, int position) {
            DecorationDetailApprovalObject object = datas.get(position);
            // A null entry is not bound.
            if (object != null) {
                holder.setObject(object);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, although setDetail already replaces null with an empty
            // list.
            if (datas == null) {
                return 0;
            }
            return datas.size();
        }
    }

    /**
     * Gathers every row and id field into a CreateDecorationApplicationParam and hands it to
     * impl.submit; it is called only after checkStatus passes. Edit texts and the begin date are
     * trimmed, while the apply, end and pay date texts are sent as shown.
     */
    private void createDecorationAppointment() {
        CreateDecorationApplicationParam createDecorationApplicationParam = new CreateDecorationApplicationParam();
        createDecorationApplicationParam.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());
        // The patrol count is parsed from the trimmed field text. checkStatus has already rejected an
        // empty field; text that is not a whole number stops the submit with a toast.
        int patrolCount;
        try {
            patrolCount = Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString().trim());
        } catch (NumberFormatException e) {
            YSToast.showToast(mContext, "巡查频率格式错误");
            return;
        }
        createDecorationApplicationParam.setPatrolCount(patrolCount);
        // type and status come from setType and setStatus, not from the form rows.
        createDecorationApplicationParam.setType(type);
        createDecorationApplicationParam.setPatrollerID(dealerObjectId);
        createDecorationApplicationParam.setReceiptNo(receiptNumberTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The submit date is generated at this moment, while the apply date comes from its row.
        createDecorationApplicationParam.setSubmitDate(CommonUtils.getStringDate());
        createDecorationApplicationParam.setSiteContract(sitePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        createDecorationApplicationParam.setCustomerId(ownerObjectId);
        createDecorationApplicationParam.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());
        createDecorationApplicationParam.setDecorationNo(unitNoTrans.castEditText(R.id.edtext1).getText().toString().trim());
        createDecorationApplicationParam.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
        //房产信息
        createDecorationApplicationParam.setHouseInfoId(houseId);
        createDecorationApplicationParam.setPayType(payTypeId);
        createDecorationApplicationParam.setOwner(unitChargeTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The step is always sent as an empty string.
        createDecorationApplicationParam.setStep("");
        createDecorationApplicationParam.setOwnerContact(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        //---------装修项目名称-----------
        createDecorationApplicationParam.setProjectName(decorationProjectTrans.castEditText(R.id.edtext1).getText().toString().trim());
        createDecorationApplicationParam.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Both the submitter id here and the submitter name set below come from stored
        // preferences, not from the submitter row.
        createDecorationApplicationParam.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));
        createDecorationApplicationParam.setApplyDate(supplyDateTrans.castTextView(R.id.btn).getText().toString());
        //---------装修单位--------
        createDecorationApplicationParam.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Customer name, identity card and phone are read back from the display rows filled by
        // setDetail or setOwnerObjects.
        createDecorationApplicationParam.setCustomerName(supplierTrans.castTextView(R.id.btn).getText().toString().trim());
        createDecorationApplicationParam.setIdentityCard(idTrans.castTextView(R.id.btn).getText().toString().trim());
        createDecorationApplicationParam.setStatus(status);
        createDecorationApplicationParam.setSiteOwner(sitePersonTrans.castEditText(R.id.edtext1).getText().toString().trim());
        createDecorationApplicationParam.setEndDate(endDateTrans.castTextView(R.id.btn).getText().toString());
        // receiverId is non-empty here because checkStatus rejected an empty one.
        createDecorationApplicationParam.setReceiver(receiverId);
        createDecorationApplicationParam.setCustomerPhoneNumber(phoneTrans.castTextView(R.id.btn).getText().toString().trim());
        createDecorationApplicationParam.setSubmitter(PreferencesUtils.getFieldStringValue("nickName"));

        createDecorationApplicationParam.setClearWay(garbageId);
        createDecorationApplicationParam.setPayDate(payDateTrans.castTextView(R.id.btn).getText().toString());
        // The total is sent as the field shows it; for example, after the watchers summed 500 and
        // 120.5, the text sent is 620.5.
        createDecorationApplicationParam.setTotal(totalTrans.castEditText(R.id.edtext1).getText().toString().trim());

        // The request carries the id of the loaded item, so submitting needs setDetail to have run
        // with a non-null item.
        createDecorationApplicationParam.setApplicationId(decorationDetailItemObject.getId());
        impl.submit(createDecorationApplicationParam);
    }

    /**
     * Parses an amount with Double.parseDouble and returns 0 for text it cannot parse, such as
     * 1.2.3. The callers turn empty text into 0 before calling.
     */
    private double parseAmount(CharSequence s) {
        try {
            return Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with its own toast, so
     * only one message shows at a time. For example, an empty phone together with empty content
     * reports only the phone.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(phoneTrans.castTextView(R.id.btn).getText().toString().trim())) {
            YSToast.showToast(mContext, "联系电话为空");
            return false;
        } else if (CommonTextUtils.isEmpty(idTrans.castTextView(R.id.btn).getText().toString().trim())) {
            YSToast.showToast(mContext, "身份证号码为空");
            return false;
        } else if (CommonTextUtils.isEmpty(decorationProjectTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "装修项目名称为空");
            return false;
        } else if (CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "巡查频率为空");
            return false;
        } else if (CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "装修内容为空");
            return false;
        } else if (CommonTextUtils.isEmpty(receiverId)) {
            YSToast.showToast(mContext, "执行人为空");
            return false;
        }
        return true;
    }

}
