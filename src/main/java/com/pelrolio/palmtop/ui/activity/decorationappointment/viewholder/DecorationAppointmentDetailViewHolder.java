/*
 * Builds and drives a long scrollable form that shows one decoration application and, when
 * editable, lets staff complete and submit it. initView creates every row once and keeps a
 * ViewTrans handle per row; setDetail later fills them from a DecorationDetailItemObject and
 * either locks the form or wires date and option pickers to the editable rows. Picker callbacks
 * write the shown text and the matching id fields (garbageId, payTypeId, dealerObjectId,
 * receiverId), which createDecorationAppointment later copies into the request. Submitting is
 * two-step: the submit bar validates with checkStatus and asks impl for receivers, and choosing a
 * receiver in selectReceivers sends the request through impl.submit.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.DoubleUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.InputFilterMinMax;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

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
 * View holder for the appointment detail screen; it builds the view tree in code instead of from a
 * layout resource, and every row's text is read back through its ViewTrans handle when the form is
 * submitted.
 */
public class DecorationAppointmentDetailViewHolder extends BaseViewHolder {

    /**
     * Callback side of this holder: it is asked to load inspectors and receivers and to submit the
     * finished request. It is the same object as the IBaseViewImpl given to the constructor.
     */
    private IDecorationAppointDetailImpl impl;

    /**
     * One handle per form row. Rows built by getItemFix are read through castTextView(R.id.btn),
     * and rows built by LeftTextRightEditHavStarBuilder or LeftTextBottomEditHavStarBuilder are
     * read through castEditText(R.id.edtext1), so changing a row's builder also changes which id
     * its handle must use.
     */
    private ViewTrans orgTrans;
    private ViewTrans structTrans;
    private ViewTrans houseTrans;
    private ViewTrans applicantTrans;
    private ViewTrans phoneTrans;
    private ViewTrans idTrans;
    private ViewTrans dateTrans;
    private ViewTrans unitTrans;
    private ViewTrans unitNumTrans;
    private ViewTrans unitManagerTrans;
    private ViewTrans resPhoneTrans;
    private ViewTrans projNameTrans;
    private ViewTrans startDateTrans;
    private ViewTrans endDateTrans;
    private ViewTrans chargeTrans;
    private ViewTrans chargePhoneTrans;
    private ViewTrans garbageTrans;
    private ViewTrans submitterTrans;
    private ViewTrans depositTrans;
    private ViewTrans otherCostTrans;
    private ViewTrans totalCostTrans;
    private ViewTrans receiptNumTrans;
    private ViewTrans paymentMethodTrans;
    private ViewTrans paymentDateTrans;
    private ViewTrans statusTrans;
    private ViewTrans inspectTrans;
    private ViewTrans frequencyTrans;
    private ViewTrans contentTrans;

    /**
     * Pickers stay null until setDetail runs in editable mode, or until fillOrderDealer gets a
     * non-empty list, and every click handler checks for null first, so tapping a row before its
     * picker exists does nothing.
     */
    private TimePopupWindow startDatePopupWindow;
    private TimePopupWindow endDatePopupWindow;
    private TimePopupWindow paymentDatePopupWindow;
    private CheckPopupWindow clearWaysPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    private CheckPopupWindow dealerObjectPopupWindow;
    /**
     * Built anew each time selectReceivers gets a non-empty list, and shown at once instead of
     * being opened from a row.
     */
    private CheckPopupWindow selectReceiversPopupWindow;

    /**
     * Set only by setDetail when its argument is non-null; until then checkStatus fails, so the
     * submit bar cannot reach the code below that reads it.
     */
    private DecorationDetailItemObject decorationDetailItemObject;
    /**
     * Ids that go with the picked labels. setDetail seeds payTypeId, dealerObjectId and garbageId
     * from the record, picker callbacks overwrite them, and receiverId is only set when a receiver
     * is picked just before sending.
     */
    private String payTypeId;
    private String dealerObjectId;
    private String receiverId;
    private String garbageId;

    /**
     * Row views that get click listeners in editable mode. These are the rows built with a final
     * getItemFix argument of true; the other getItemFix rows pass false and never get a listener.
     */
    private View startDateView;
    private View endDateView;
    private View garbageView;
    private View paymentMethodView;
    private View paymentDateView;
    private View inspectView;
    /**
     * Hidden together with separatorLine in read-only mode, when the scroll view then takes the
     * full height.
     */
    private View submitBar;
    private View separatorLine;
    private NestedScrollView scrollView;

    /**
     * The cast below throws ClassCastException unless the given IBaseViewImpl also implements
     * IDecorationAppointDetailImpl.
     */
    public DecorationAppointmentDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        impl = (IDecorationAppointDetailImpl) baseViewImpl;
    }

    /**
     * Builds the whole view tree once: an outer vertical layout holding a fixed-height scroll
     * view, then a separator line and the submit bar at the bottom. Rows are grouped into sections
     * split by light-grey padding strips, with thin inset lines between rows inside a section.
     */
    @Override
    protected View initView() {
        LinearLayout base1 = ui.gLinearLayout(mContext, 0, 0, 0);
        base1.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // The scroll view gets an explicit height so the submit bar below it stays on screen. That
        // height is the screen-height measure minus 0.266 of the width-based measure minus the
        // status bar height; setDetail swaps it for match-parent when the bar is hidden.
        scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        base1.addView(scrollView);

        // All form rows go into this inner layout, because a NestedScrollView holds only one
        // direct child.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // The first section holds rows filled from the record that are display-only: the final
        // false means this row is never given a click listener.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        base.addView(orgView);

        // Row divider: 0.0018 of the width tall, inset 0.037 of the width on both sides, repeated
        // between the rows of a section.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View structView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        structTrans = new ViewTrans(structView);
        base.addView(structView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseTrans = new ViewTrans(houseView);
        base.addView(houseView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View applicantView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(applicantView);
        base.addView(applicantView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        base.addView(phoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View idView = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(idView);
        base.addView(idView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View dateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dateTrans = new ViewTrans(dateView);
        base.addView(dateView);

        // Section gap: a strip 0.037 of the width tall in the page background colour; the second
        // section starts after it.
        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),
                Color.parseColor("#F3F3F3")));

        // Free-text rows. isShowStar(true) is passed only for the project name, the patrol
        // frequency and the content, and those three are among the inputs that checkStatus insists
        // on.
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

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View unitNumView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitNumTrans = new ViewTrans(unitNumView);
        base.addView(unitNumView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View unitManagerView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitManagerTrans = new ViewTrans(unitManagerView);
        base.addView(unitManagerView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Phone input type brings up a phone keypad; nothing here checks the format of the number.
        View resPhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        resPhoneTrans = new ViewTrans(resPhoneView);
        base.addView(resPhoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View projNameView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        projNameTrans = new ViewTrans(projNameView);
        base.addView(projNameView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Start date, end date, clear way, payment method and payment date pass true as the final
        // argument; setDetail gives these rows click listeners that open their pickers.
        startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        startDateTrans = new ViewTrans(startDateView);
        base.addView(startDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        endDateTrans = new ViewTrans(endDateView);
        base.addView(endDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View chargeView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargeTrans = new ViewTrans(chargeView);
        base.addView(chargeView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargePhoneTrans = new ViewTrans(chargePhoneView);
        base.addView(chargePhoneView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        garbageTrans = new ViewTrans(garbageView);
        base.addView(garbageView);

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),
                Color.parseColor("#F3F3F3")));

        // The submitter row is filled from the stored "nickName" preference rather than from the
        // record.
        View submitterView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans = new ViewTrans(submitterView);
        base.addView(submitterView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Deposit and other-cost rows use a number-class keyboard, and the text watchers below
        // turn their contents into doubles.
        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        depositTrans = new ViewTrans(depositView);
        // keep the total in sync with deposit + other costs
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the total from both amount fields. An empty field counts as 0. The
                // watcher reads otherCostTrans and totalCostTrans, which are assigned further down
                // this method, so it depends on no text change happening before initView returns.
                double aDouble = 0.00;
                double bDouble = 0.00;
                if (!CommonTextUtils.isEmpty(s)) {
                    aDouble = Double.parseDouble(s.toString());
                }
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    bDouble = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString());
                }
                // Example: deposit "500" and other cost "120" give the Double 620.0, which the
                // string concatenation writes as "620.0".
                Double add = DoubleUtil.add(aDouble, bDouble);
                totalCostTrans.castEditText(R.id.edtext1).setText("" + add);
            }
        });
        base.addView(depositView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Mirror of the deposit watcher, with the roles of the two fields swapped, so editing
        // either amount rewrites the total.
        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        otherCostTrans = new ViewTrans(otherCostView);
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double aDouble = 0.00;
                double bDouble = 0.00;
                // Parsing uses the whole text; text that Double.parseDouble cannot read throws
                // NumberFormatException here.
                if (!CommonTextUtils.isEmpty(s)) {
                    aDouble = Double.parseDouble(s.toString());
                }
                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    bDouble = Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString());
                }
                Double add = DoubleUtil.add(aDouble, bDouble);
                totalCostTrans.castEditText(R.id.edtext1).setText("" + add);
            }
        });
        base.addView(otherCostView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The total row has no hint and no watcher of its own. It is rewritten whenever deposit or
        // other cost changes, and it is only locked in read-only mode.
        View totalCostView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        totalCostTrans = new ViewTrans(totalCostView);
        base.addView(totalCostView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View receiptNumView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        receiptNumTrans = new ViewTrans(receiptNumView);
        base.addView(receiptNumView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Payment method and payment date rows open pickers in editable mode. The status row after
        // them is display-only.
        paymentMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        paymentMethodTrans = new ViewTrans(paymentMethodView);
        base.addView(paymentMethodView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        paymentDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        paymentDateTrans = new ViewTrans(paymentDateView);
        base.addView(paymentDateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(statusView);
        base.addView(statusView);

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),
                Color.parseColor("#F3F3F3")));

        // Inspector row: unlike the other getItemFix rows it passes true as the fifth argument,
        // and its picker comes from fillOrderDealer once impl returns the list.
        inspectView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
                true, true);
        inspectTrans = new ViewTrans(inspectView);
        base.addView(inspectView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Patrol frequency: a required whole number that createDecorationAppointment parses with
        // Integer.parseInt.
        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率")
                .setLabelTag("天")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        frequencyTrans = new ViewTrans(frequencyView);
        // setFilters replaces any filters set by the builder with this single InputFilterMinMax
        // built from "0" and "12".
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new InputFilter[]{new InputFilterMinMax("0", "12")});
        base.addView(frequencyView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Multi-line content row with the label above the input, margins 0.037 of the width on the
        // sides and bottom.
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("装修内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        contentTrans = new ViewTrans(contentView);
        base.addView(contentView);

        // Two padding strips in a row give a double-height gap below the last section.
        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),
                Color.parseColor("#F3F3F3")));

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),
                Color.parseColor("#F3F3F3")));

        // Submit button area: a weighted child filling the bar's width, holding a centred white
        // label.
        LinearLayout bottomLeft = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(bottomLeft, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
        TextView bottomLetfTv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, Gravity.CENTER), "提交", 17, Color.WHITE);
        ui.setTextSie(15f, bottomLetfTv);
        bottomLeft.addView(bottomLetfTv);
        // First step of submitting. If checkStatus passes, it asks impl for receivers for the
        // record's project and house, and the request is only sent after a receiver is picked in
        // selectReceivers. Otherwise a toast is shown and nothing is sent.
        bottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    impl.getReceivers(decorationDetailItemObject.getProjectId(), decorationDetailItemObject.getHouseInfoId());
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        // The bar is 0.1333 of the width tall and wraps the button with no padding.
        submitBar = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottomLeft)
                .build();

        // The separator line and the bar go into the outer layout, not the scroll view, so they
        // stay fixed while the form scrolls.
        separatorLine = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                null), Color.LTGRAY);

        base1.addView(separatorLine);
        base1.addView(submitBar);

        return base1;
    }

    /**
     * Title bar set-up: the holder's callback and a tap on the left title area both finish the
     * hosting activity.
     */
    @Override
    protected void initToolBar(View v) {
        TitleBarHolder mTitleBar = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationdeclare_appointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Copies a record into the form, then picks a mode: a non-empty orderType makes the form
     * read-only, while null or empty builds pickers, wires the row clicks and asks impl for
     * inspectors. A null record leaves the form empty and the submit check failing.
     */
    public void setDetail(DecorationDetailItemObject detailItemObject, Realm realm, String orderType) {
        if (detailItemObject != null) {
            this.decorationDetailItemObject = detailItemObject;
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            structTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            houseTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            applicantTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            // Date values keep only the text before the first space, so a value with a day part
            // and a time part shows just the day part.
            dateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate(), " "));
            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            unitNumTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationNo());
            unitManagerTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwner());
            resPhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwnerContact());
            projNameTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecProjectName());
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getBeginDate(), " "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getEndDate(), " "));
            chargeTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteOwner());
            chargePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteContract());
            // Clear way and pay type are stored as keys. Their labels come from the Realm lookup,
            // and the raw keys are kept in garbageId and payTypeId so that fillClearWays and
            // setPayType below keep them instead of defaulting to their first option.
            String dataText = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getClearWay());
            garbageId = decorationDetailItemObject.getClearWay();
            garbageTrans.castTextView(R.id.btn).setText(dataText);
            // Shows the logged-in user's stored nick name, the same value sent as submitter.
            submitterTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
            // Setting deposit and other cost fires their watchers, which overwrite the total.
            // Setting the total afterwards makes the record's own total the one shown.
            depositTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getCashPledge());
            otherCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getFee());
            totalCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getTotal());
            receiptNumTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getReceiptNo());
            String payText = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getPayType());
            payTypeId = decorationDetailItemObject.getPayType();
            paymentMethodTrans.castTextView(R.id.btn).setText(payText);
            paymentDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate(), " "));
            statusTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getStatusText());
            // The record's patroller is shown and its id kept, but in editable mode
            // fillOrderDealer later replaces both with its first entry.
            inspectTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());
            dealerObjectId = decorationDetailItemObject.getPatrollerID();
            frequencyTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getPatrolCount() + "");
            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());
            // read-only mode: lock all inputs and hide the submit bar
            if (!CommonTextUtils.isEmpty(orderType)) {
                // Each input loses its hint and is disabled. The rows without inputs stay as they
                // are, because they never get click listeners in this mode.
                unitTrans.castEditText(R.id.edtext1).setHint("");
                unitTrans.castEditText(R.id.edtext1).setEnabled(false);
                unitNumTrans.castEditText(R.id.edtext1).setHint("");
                unitNumTrans.castEditText(R.id.edtext1).setEnabled(false);
                unitManagerTrans.castEditText(R.id.edtext1).setHint("");
                unitManagerTrans.castEditText(R.id.edtext1).setEnabled(false);
                resPhoneTrans.castEditText(R.id.edtext1).setHint("");
                resPhoneTrans.castEditText(R.id.edtext1).setEnabled(false);
                projNameTrans.castEditText(R.id.edtext1).setHint("");
                projNameTrans.castEditText(R.id.edtext1).setEnabled(false);
                chargeTrans.castEditText(R.id.edtext1).setHint("");
                chargeTrans.castEditText(R.id.edtext1).setEnabled(false);
                chargePhoneTrans.castEditText(R.id.edtext1).setHint("");
                chargePhoneTrans.castEditText(R.id.edtext1).setEnabled(false);
                depositTrans.castEditText(R.id.edtext1).setHint("");
                depositTrans.castEditText(R.id.edtext1).setEnabled(false);
                otherCostTrans.castEditText(R.id.edtext1).setHint("");
                otherCostTrans.castEditText(R.id.edtext1).setEnabled(false);
                totalCostTrans.castEditText(R.id.edtext1).setHint("");
                totalCostTrans.castEditText(R.id.edtext1).setEnabled(false);
                receiptNumTrans.castEditText(R.id.edtext1).setHint("");
                receiptNumTrans.castEditText(R.id.edtext1).setEnabled(false);
                frequencyTrans.castEditText(R.id.edtext1).setHint("");
                frequencyTrans.castEditText(R.id.edtext1).setEnabled(false);
                contentTrans.castEditText(R.id.edtext1).setHint("");
                contentTrans.castEditText(R.id.edtext1).setEnabled(false);
                submitBar.setVisibility(View.GONE);
                separatorLine.setVisibility(View.GONE);
                // With the bar hidden, the scroll view is set to match the parent on both axes, so
                // it fills the space the bar and line used.
                ui.setParams(scrollView, ui.gLinearLayoutParams(-1, -1, 0f, null, 0));
            } else {
                // Dates are parsed with the yyyy-MM-dd pattern, and each fill method copes with a
                // null result. They run after the labels above are set and rewrite them from the
                // parsed dates.
                fillStartDate(CommonUtils.getDate(detailItemObject.getBeginDate(), "yyyy-MM-dd"));
                fillEndDate(CommonUtils.getDate(detailItemObject.getEndDate(), "yyyy-MM-dd"));
                fillPaymentDate(CommonUtils.getDate(detailItemObject.getPayDate(), "yyyy-MM-dd"));
                // Option lists come from the Realm copy. An empty or null list leaves the picker
                // null, so the matching row ignores taps.
                fillClearWays(CcpgRealmUtil.getClearWays(realm));
                setPayType(CcpgRealmUtil.getPayTypes(realm));

                // Each handler opens its picker at the bottom of the activity window only if the
                // picker exists and is not already showing, so repeated taps do not stack pop-ups.
                startDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (startDatePopupWindow != null && !startDatePopupWindow.isShowing()) {
                            startDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                endDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (endDatePopupWindow != null && !endDatePopupWindow.isShowing()) {
                            endDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                garbageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clearWaysPopupWindow != null && !clearWaysPopupWindow.isShowing()) {
                            clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                paymentMethodView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                            payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                paymentDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentDatePopupWindow != null && !paymentDatePopupWindow.isShowing()) {
                            paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                inspectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dealerObjectPopupWindow != null && !dealerObjectPopupWindow.isShowing()) {
                            dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                // Asks impl for this project's inspectors; fillOrderDealer builds the inspector
                // picker from such a list.
                impl.getInspected(detailItemObject.getProjectId());
            }
        }
    }

    /**
     * Builds the inspector picker from a non-empty list and always preselects entry 0, overwriting
     * the label and dealerObjectId that setDetail took from the record. A null or empty list
     * changes nothing, and the record's patroller id stays in place.
     */
    public void fillOrderDealer(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first wheel index is used; the other two picker indices are
                    // ignored.
                    inspectTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            inspectTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Creates the start-date picker with a range from the current year to 100 years later (Y to
     * Y+100 when run in year Y). A null date starts the picker at now, while the label is
     * formatted from the date as passed in.
     */
    public void fillStartDate(Date date) {
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        startDatePopupWindow.setRange(minYear, minYear + 100);
        startDatePopupWindow.setTime(date == null ? new Date() : date);
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Picks are written back as yyyy-MM-dd text; createDecorationAppointment reads
                // that text, not a Date.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                startDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same as fillStartDate but for the end date row and its picker.
     */
    public void fillEndDate(Date date) {
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        endDatePopupWindow.setRange(minYear, minYear + 100);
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
     * Payment-date picker with the same range as the other two. A null date is replaced by now
     * before the picker and the label use it, so a record without a pay date shows today's date
     * and submits it unless changed.
     */
    public void fillPaymentDate(Date date) {
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(minYear, minYear + 100);
        date = date == null ? new Date() : date;
        paymentDatePopupWindow.setTime(date == null ? new Date() : date);
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                paymentDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Builds the clear-way picker from a non-empty list. It defaults to entry 0 only when
     * garbageId is still empty, so a key already taken from the record keeps its label.
     */
    public void fillClearWays(final List<DataDiscKey> datas) {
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
            // Example: a record whose clear way is empty gets the first listed option and its id;
            // a record with a stored key keeps both the Realm label and the key.
            if (CommonTextUtils.isEmpty(garbageId)) {
                garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                garbageId = datas.get(0).getId();
            }
        }
    }

    /**
     * Pay-type picker, following the same rules as fillClearWays: it falls back to entry 0 only
     * when payTypeId is empty.
     */
    public void setPayType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(datas);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    payTypeId = datas.get(options1).getId();
                }
            });
            if (CommonTextUtils.isEmpty(payTypeId)) {
                paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                payTypeId = datas.get(0).getId();
            }
        }
    }

    /**
     * Second step of submitting: it shows the receiver list at once, and the request is sent only
     * when an entry is picked. A null or empty list shows nothing and sends nothing. Each call
     * builds a fresh picker.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            selectReceiversPopupWindow = new CheckPopupWindow(mContext);
            selectReceiversPopupWindow.setPicker(datas);
            selectReceiversPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The picked receiver's id must be stored before createDecorationAppointment
                    // runs, because that method copies receiverId into the request.
                    receiverId = datas.get(options1).getId();
                    createDecorationAppointment();
                }
            });
            selectReceiversPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Assembles the request from the current text of the form rows, the picker ids, record fields
     * that are not edited here, and the user's stored id and nick name, then hands it to
     * impl.submit.
     */
    private void createDecorationAppointment() {
        CreateDecorationApplicationParam param = new CreateDecorationApplicationParam();
        param.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());
        // Integer.parseInt throws on empty text, so this relies on checkStatus having rejected an
        // empty frequency before the receiver step.
        param.setPatrolCount(Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString()));
        param.setType(decorationDetailItemObject.getType());
        param.setPatrollerID(dealerObjectId);
        param.setReceiptNo(receiptNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setSubmitDate(decorationDetailItemObject.getApplyDate());
        param.setSiteContract(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setCustomerId(decorationDetailItemObject.getCustomerId());
        param.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setDecorationNo(unitNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setHouseInfoId(decorationDetailItemObject.getHouseInfoId());
        param.setPayType(payTypeId);
        param.setOwner(unitManagerTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Step is always sent as an empty string and order type as "1" (below); neither comes from
        // the form.
        param.setStep("");
        param.setOwnerContact(resPhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setProjectName(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // Submitter id and name come from stored preferences under "userId" and "nickName", not
        // from the record.
        param.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));
        param.setApplyDate(dateTrans.castTextView(R.id.btn).getText().toString());
        param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setCustomerName(applicantTrans.castTextView(R.id.btn).getText().toString().trim());
        param.setIdentityCard(idTrans.castTextView(R.id.btn).getText().toString().trim());
        param.setStatus(decorationDetailItemObject.getStatus());
        param.setSiteOwner(chargeTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setEndDate(endDateTrans.castTextView(R.id.btn).getText().toString());
        param.setReceiver(receiverId);
        param.setCustomerPhoneNumber(phoneTrans.castTextView(R.id.btn).getText().toString().trim());
        param.setSubmitter(PreferencesUtils.getFieldStringValue("nickName"));
        param.setClearWay(garbageId);
        param.setPayDate(paymentDateTrans.castTextView(R.id.btn).getText().toString());
        param.setTotal(totalCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setOrderType("1");
        // Links the request to the record it was built from through the record's id.
        param.setBeConfirmedID(decorationDetailItemObject.getId());

        impl.submit(param);
    }

    /**
     * Gate for the submit button. It returns false when no record is loaded, no inspector id is
     * set, or any of the phone, identity, project name, frequency or content rows is empty.
     * Amounts, dates and receipt number are not checked.
     */
    private boolean checkStatus() {
        if (decorationDetailItemObject == null || CommonTextUtils.isEmpty(dealerObjectId)
                || CommonTextUtils.isEmpty(phoneTrans.castTextView(R.id.btn).getText())
                || CommonTextUtils.isEmpty(idTrans.castTextView(R.id.btn).getText())
                || CommonTextUtils.isEmpty(projNameTrans.castEditText(R.id.edtext1).getText())
                || CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText())
                || CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText())) {
            return false;
        }
        return true;
    }

}
