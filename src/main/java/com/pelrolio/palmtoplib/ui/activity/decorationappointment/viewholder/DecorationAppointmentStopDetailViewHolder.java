/*
 * Builds a screen for approving a pause request on a decoration (renovation) application: a
 * scrolling form showing the application, with a fixed pair of reject and approve buttons under
 * it. initView creates every row and keeps one ViewTrans per row, which is how all later methods
 * reach each row's TextView (R.id.btn) or EditText (R.id.edtext1). setDetail fills the rows from a
 * DecorationDetailItemObject and locks most of them, and setStopDetail fills the pause
 * description. The fill and setPayType methods turn lookup lists into CheckPopupWindow or
 * TimePopupWindow pickers and record the chosen ids in shared fields such as dealerObjectId,
 * garbageId and payTypeId. Each button runs checkStatus, then hands a
 * CreateDecorationStopRestartParam to the impl; selectReceivers shows a receiver picker whose
 * choice is sent as a SubmitApprovalNewParam.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationStopRestartParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.DecorationStopOrRestartObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.DoubleUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.InputFilterMinMax;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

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

public class DecorationAppointmentStopDetailViewHolder extends BaseViewHolder {
    /**
     * The same object the base class receives, kept under the narrower interface so the buttons
     * can call submit and selectReceivers can call submitApprovalNew.
     */
    private IDecorationStopOrRestartImpl impl;
    /**
     * One wrapper per form row. Code reads or writes a row only through its wrapper, using
     * R.id.btn for display rows made by getItemFix and R.id.edtext1 for edit rows made by the
     * builders.
     */
    private BaseViewHolder.ViewTrans orgTrans, structTrans, houseTrans, applicantTrans, phoneTrans, idTrans, dateTrans, unitTrans,
            unitNumTrans, unitManagerTrans, resPhoneTrans, projNameTrans, startDateTrans, endDateTrans, chargeTrans,
            chargePhoneTrans, garbageTrans, submitterTrans, depositTrans, otherCostTrans, totalCostTrans, receiptNumTrans,
            paymentMethodTrans,paymentDateTrans, statusTrans, inspectTrans, frequencyTrans, contentTrans,
            auserTrans, adateTrans, approvalOpinionTrans,descTrans;
    /**
     * Date pickers are rebuilt on every fill call, so each field points at the most recent one.
     */
    private TimePopupWindow startDatePopupWindow, endDatePopupWindow, paymentDatePopupWindow;
    private CheckPopupWindow clearWaysPopupWindow;
    /**
     * dealerObjectId is the patroller id, set by setDetail and by fillOrderDealer; checkStatus
     * refuses submission while it is empty. receiverId is the id picked last in selectReceivers.
     */
    private String dealerObjectId,receiverId;
    /**
     * Both views are added to the root layout after the scroll view, not inside it, so they stay
     * pinned under the form while it scrolls.
     */
    private View approvalButtonBar, dividerLine;
    /**
     * Assigned only by setDetail when it gets a non-null object. The buttons and selectReceivers
     * read its id, so they depend on setDetail having run first.
     */
    private DecorationDetailItemObject decorationDetailItemObject;
    private CheckPopupWindow dealerObjectPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    /**
     * Pay type code, first from setDetail and then replaced by setPayType or by a pick in its
     * popup.
     */
    private String payTypeId;
    /**
     * Row views kept as fields rather than locals; in this class they are only used while initView
     * builds the form.
     */
    private View startDateView, endDateView, paymentDateView,inspectView,paymentMethodView,garbageView;
    /**
     * Clear-way code. fillClearWays fills in a default only while this is empty, so a value
     * already set by setDetail is kept.
     */
    private String garbageId;
    private NestedScrollView scrollView;

    /**
     * The cast throws ClassCastException when the given impl does not implement
     * IDecorationStopOrRestartImpl.
     */
    public DecorationAppointmentStopDetailViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (IDecorationStopOrRestartImpl) impl;
    }

    @Override
    protected View initView() {
        // The vertical root holds three children in order: the scroll view with the form, a
        // divider and the button bar.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height instead of a weight, so the divider and button bar
        // added after it remain on screen. The width share taken off, 0.266, is about twice the
        // 0.1333 width share used as the button bar height, and the status bar height is taken off
        // as well.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(scrollView);

        LinearLayout insiderLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView takes a single child, so every row and divider goes into this inner
        // vertical layout.
        scrollView.addView(insiderLayout);

        //物业项目
        View org = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // The first seven rows are display-only rows built by getItemFix. Their text is set later
        // by setDetail through R.id.btn.
        orgTrans = new BaseViewHolder.ViewTrans(org);
        insiderLayout.addView(org);
        // A thin gray line inset by 0.037 of the screen width on each side separates rows within a
        // group. The taller light gray gPaddingView blocks separate groups of rows.
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //建筑结构
        View struct = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        structTrans = new BaseViewHolder.ViewTrans(struct);
        insiderLayout.addView(struct);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //房产信息
        View house = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseTrans = new BaseViewHolder.ViewTrans(house);
        insiderLayout.addView(house);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //申报人
        View applicant = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new BaseViewHolder.ViewTrans(applicant);
        insiderLayout.addView(applicant);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //联系电话
        View phone = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new BaseViewHolder.ViewTrans(phone);
        insiderLayout.addView(phone);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //身份证号码
        View id = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new BaseViewHolder.ViewTrans(id);
        insiderLayout.addView(id);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //申报日期
        View date = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dateTrans = new BaseViewHolder.ViewTrans(date);
        insiderLayout.addView(date);
        // This band ends the applicant group; the decoration company fields follow.
        insiderLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //装修单位
        View unit = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入装修单位")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        // Edit rows from LeftTextRightEditHavStarBuilder start out editable with a hint. setDetail
        // clears the hint and disables the EditText, so these rows are effectively read-only once
        // data arrives.
        unitTrans = new BaseViewHolder.ViewTrans(unit);
        insiderLayout.addView(unit);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修单位资质号
        View unitNum = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位资质号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitNumTrans = new BaseViewHolder.ViewTrans(unitNum);
        insiderLayout.addView(unitNum);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修单位负责人
        View unitManager = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitManagerTrans = new BaseViewHolder.ViewTrans(unitManager);
        insiderLayout.addView(unitManager);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //负责人电话
        View resPhone = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        resPhoneTrans = new BaseViewHolder.ViewTrans(resPhone);
        insiderLayout.addView(resPhone);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修项目名称
        View projName = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入项目名称")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build();
        // This row shows the required star but is still disabled by setDetail like the other
        // prefilled rows.
        projNameTrans = new BaseViewHolder.ViewTrans(projName);
        insiderLayout.addView(projName);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //施工开始日期
        startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // The start date row text comes from setDetail and is overwritten by fillStartDate and by
        // a pick in its popup, always in yyyy-MM-dd form.
        startDateTrans = new BaseViewHolder.ViewTrans(startDateView);
        insiderLayout.addView(startDateView);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //施工结束日期
        endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        endDateTrans = new BaseViewHolder.ViewTrans(endDateView);
        insiderLayout.addView(endDateView);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修现场负责人
        View charge = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        chargeTrans = new BaseViewHolder.ViewTrans(charge);
        insiderLayout.addView(charge);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //现场负责人电话
        View chargePhone = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        chargePhoneTrans = new BaseViewHolder.ViewTrans(chargePhone);
        insiderLayout.addView(chargePhone);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //垃圾清运方式
        garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // This row shows text looked up from the clear-way code, while garbageId keeps the code
        // itself.
        garbageTrans = new BaseViewHolder.ViewTrans(garbageView);
        insiderLayout.addView(garbageView);
        insiderLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //提交人
        View submitter = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans = new BaseViewHolder.ViewTrans(submitter);
        insiderLayout.addView(submitter);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修押金，变动时重新计算费用合计
        View deposit = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入装修押金")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        depositTrans = new BaseViewHolder.ViewTrans(deposit);
        // Recomputes the total whenever the deposit changes, including changes made by setText in
        // setDetail. The watcher reads otherCostTrans and totalCostTrans, which are assigned
        // further down, so no text change may reach this field before initView finishes.
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0. Any other text goes straight to Double.parseDouble,
                // which throws NumberFormatException if the text is not a number.
                double depositAmount = 0d;
                if (!CommonTextUtils.isEmpty(s)) {
                    depositAmount = Double.parseDouble(s.toString());
                }
                double otherCostAmount = 0d;
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    otherCostAmount = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString());
                }

                // The sum is boxed, and string concatenation uses Double.toString, so 500 plus 200
                // shows as "700.0", not "700".
                Double total = DoubleUtil.add(depositAmount, otherCostAmount);

                // When setDetail sets the deposit to "500" while other cost is still empty, the
                // total briefly becomes "500.0". Setting other cost to "200" then makes it
                // "700.0", and setDetail finally overwrites it with getTotal.
                totalCostTrans.castEditText(R.id.edtext1).setText(total+"");
            }
        });
        insiderLayout.addView(deposit);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //其他费用金额，变动时重新计算费用合计
        View otherCost = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入其他费用金额")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        otherCostTrans = new BaseViewHolder.ViewTrans(otherCost);
        // Mirror of the deposit watcher. Both watchers write the same total, so whichever field
        // changed last sets it.
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same empty-means-zero rule applies here; non-numeric text makes parseDouble
                // throw.
                double otherCostAmount = 0d;
                if (!CommonTextUtils.isEmpty(s)) {
                    otherCostAmount = Double.parseDouble(s.toString());
                }
                double depositAmount = 0d;
                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    depositAmount = Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString());
                }

                // The arguments are in the opposite order from the deposit watcher; for addition
                // this gives the same sum.
                Double total = DoubleUtil.add(otherCostAmount, depositAmount);

                totalCostTrans.castEditText(R.id.edtext1).setText(total+"");
            }
        });
        insiderLayout.addView(otherCost);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //费用合计
        View totalCost = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        // The total has no hint and is only written by the two watchers and by setDetail, which
        // then disables it.
        totalCostTrans = new BaseViewHolder.ViewTrans(totalCost);
        insiderLayout.addView(totalCost);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //收据单号
        View receiptNum = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入收据单号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        // The receipt number row uses numeric input and is locked by setDetail.
        receiptNumTrans = new BaseViewHolder.ViewTrans(receiptNum);
        insiderLayout.addView(receiptNum);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //付费方式
        paymentMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // This row shows text looked up from the pay type code; payTypeId holds the code itself.
        paymentMethodTrans = new BaseViewHolder.ViewTrans(paymentMethodView);
        insiderLayout.addView(paymentMethodView);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //付费日期
        paymentDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        paymentDateTrans = new BaseViewHolder.ViewTrans(paymentDateView);
        insiderLayout.addView(paymentDateView);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //状态
        View status = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Status is a display row filled from getStatusText.
        statusTrans = new BaseViewHolder.ViewTrans(status);
        insiderLayout.addView(status);
        insiderLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //巡查负责人
        inspectView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        // The patroller row is the only one whose last two getItemFix flags are both true. Its
        // text and dealerObjectId come from setDetail and fillOrderDealer.
        inspectTrans = new BaseViewHolder.ViewTrans(inspectView);
        insiderLayout.addView(inspectView);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //巡查频率
        View frequency = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入巡检频率").setLabelTag("天").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        frequencyTrans = new BaseViewHolder.ViewTrans(frequency);
        // setFilters replaces the EditText's whole filter array with one InputFilterMinMax bounded
        // by "0" and "12". Any filter the builder may have added does not survive this call.
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new InputFilter[]{new InputFilterMinMax("0","12")});
        insiderLayout.addView(frequency);
        insiderLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //装修内容
        View content = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("装修内容").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build();
        // A multi-line content row with the label above the edit box; setDetail fills it and
        // disables it.
        contentTrans = new BaseViewHolder.ViewTrans(content);
        insiderLayout.addView(content);
        insiderLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));


        //暂停说明
        View desc = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("暂停说明").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build();
        // The pause description is filled only by setStopDetail. setDetail does not disable it,
        // unlike the content row.
        descTrans = new BaseViewHolder.ViewTrans(desc);
        insiderLayout.addView(desc);


        //审批人
        View auser = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("审批人").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        // Shows the stored "account" preference once setDetail runs. The submitted approver is the
        // "userId" preference, not this text.
        auserTrans = new BaseViewHolder.ViewTrans(auser);
        insiderLayout.addView(auser);
        //审批日期
        View adate = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("审批日期").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        // Shows the date string from the time setDetail ran. The buttons read
        // CommonUtils.getStringDate again at click time, so the submitted time can differ from
        // what is shown.
        adateTrans = new BaseViewHolder.ViewTrans(adate);
        insiderLayout.addView(adate);
        //审批意见
        View approvalOpinion = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("审批意见").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build();
        // The approval opinion is the only input the buttons and selectReceivers read. checkStatus
        // requires it to be non-empty.
        approvalOpinionTrans = new BaseViewHolder.ViewTrans(approvalOpinion);
        insiderLayout.addView(approvalOpinion);
        insiderLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Width 0 with weight 1 on each button splits the bar evenly between reject and approve.
        LinearLayout failButton = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
        ui.setParams(failButton, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView failButtonText = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审核不通过", Gravity.CENTER, 0xFF333333);
        ui.setTextSie(15f, failButtonText);
        failButton.addView(failButtonText);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checks fail, nothing is sent and a toast with the not_check_success
                // string is shown.
                if (checkStatus()) {
                    CreateDecorationStopRestartParam submit = new CreateDecorationStopRestartParam();
                    // The approver comes from the stored "userId" preference and the time from the
                    // current date string. The id comes from the detail object that checkStatus
                    // has confirmed is non-null.
                    submit.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    submit.setAppTime(CommonUtils.getStringDate());
                    submit.setId(decorationDetailItemObject.getId());
                    submit.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    // The result is passed as the text "false"; the approve button sends "true".
                    // Otherwise the two parameters are built the same way.
                    submit.setResult("false");
                    impl.submit(submit);
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });


        // The approve button uses the same equal-weight sizing as the reject button, with a blue
        // background and white text.
        LinearLayout successButton = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF47A8EF, Gravity.CENTER_VERTICAL);
        ui.setParams(successButton, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView sussceBtnText = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审核通过", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15f, sussceBtnText);
        successButton.addView(sussceBtnText);
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same gate as the reject button: a detail object, a patroller id and a
                // non-empty opinion are all needed before submitting.
                if (checkStatus()) {
                    CreateDecorationStopRestartParam submit = new CreateDecorationStopRestartParam();
                    submit.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    submit.setAppTime(CommonUtils.getStringDate());
                    submit.setId(decorationDetailItemObject.getId());
                    submit.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    // Only this value differs from the reject handler.
                    submit.setResult("true");
                    impl.submit(submit);
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });

        // The bar's height is 0.1333 of the screen width, with zero padding, and its two halves
        // are joined by the builder's separator line.
        approvalButtonBar = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(failButton, successButton)
                .build();
        dividerLine = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        // The divider is added before the bar, so it sits between the scrolling form and the
        // buttons.
        rootLayout.addView(dividerLine);
        rootLayout.addView(approvalButtonBar);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View title) {
        // Both the title bar's own callback and a tap on its left area finish the hosting
        // activity.
        TitleBarHolder titleBatHolder = new TitleBarHolder(title, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title reads "decoration pause".
        titleBatHolder.mTitle.setText("装修暂停");
        titleBatHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * 填充数据
     *
     * @param decorationDetailItemObject
     */
    public void setDetail(DecorationDetailItemObject decorationDetailItemObject, Realm realm) {
        // A null detail is ignored, leaving the fields and the stored detail object as they were.
        if (decorationDetailItemObject != null) {
            this.decorationDetailItemObject = decorationDetailItemObject;
            orgTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getProjectName());
            structTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getBuildingName());
            houseTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getHouseNum());
            applicantTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getIdentityCard());
            dateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getApplyDate()," "));//申报日期
            unitTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationName());//装修单位
            unitNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationNo());
            unitManagerTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwner());
            resPhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwnerContact());
            projNameTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecProjectName());
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getBeginDate()," "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getEndDate()," "));
            chargeTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteOwner());
            chargePhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteContract());
            // Turns the stored clear-way code into display text through the given Realm. The code
            // is kept in garbageId, which also stops fillClearWays from replacing it with a
            // default.
            String choose =  CcpgRealmUtil.getDataText(realm,this.decorationDetailItemObject.getClearWay());
            garbageId = this.decorationDetailItemObject.getClearWay();
            garbageTrans.castTextView(R.id.btn).setText(choose);
            submitterTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getSubmitter());
            // These three assignments run in order. Each of the first two fires a watcher that
            // recomputes the total, and the getTotal value set last is what remains shown.
            depositTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getCashPledge());
            otherCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getFee());
            totalCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getTotal());
            receiptNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getReceiptNo());
            // The pay type is resolved the same way, text for display and the code in payTypeId. A
            // later setPayType call still overwrites both with its first entry.
            String type =  CcpgRealmUtil.getDataText(realm,this.decorationDetailItemObject.getPayType());
            payTypeId = this.decorationDetailItemObject.getPayType();
            paymentMethodTrans.castTextView(R.id.btn).setText(type);
            paymentDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getPayDate()," "));
            statusTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getStatusText());
            inspectTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getPatroller());
            // Seeds the patroller id so checkStatus can pass without a pick, as long as the detail
            // carries a patroller id.
            dealerObjectId = this.decorationDetailItemObject.getPatrollerID();
            frequencyTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getPatrolCount()+"");
            contentTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getContent());
            // The approver and approval date rows are filled from local values, not from the
            // detail, and are not disabled here.
            auserTrans.castEditText(R.id.edtext1).setText(PreferencesUtils.getFieldStringValue("account"));
            adateTrans.castEditText(R.id.edtext1).setText(CommonUtils.getStringDate());

            // Every prefilled edit row loses its hint and is disabled, so the application data
            // cannot be edited. The pause description, approver, approval date and opinion rows
            // stay enabled.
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
        }
    }

    /**
     * 填充巡查人
     *
     * @param countList
     */
    public void fillOrderDealer(List<DataDiscKey> countList) {
        // A null or empty list is ignored, leaving any earlier popup and patroller id in place.
        if (countList != null && countList.size() > 0) {
            // A new searchable popup is made on each call. Its listener uses only option1 as an
            // index into the same list.
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(countList);
            dealerObjectPopupWindow.setEdtSearchVisible(true);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    //存储巡查负责人
                    inspectTrans.castTextView(R.id.btn).setText(countList.get(option1).getName());
                    dealerObjectId = countList.get(option1).getId();
                }
            });
            // The first entry becomes the default every time. Calling this after setDetail
            // therefore replaces the patroller loaded from the detail.
            inspectTrans.castTextView(R.id.btn).setText(countList.get(0).getName());
            dealerObjectId = countList.get(0).getId();
        }
    }

    public void fillStartDate(Date date) {
        // The picker allows years from the current year to 100 years after it and opens at the
        // given date, or at the current time when the date is null.
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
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
        // The row shows the passed date in yyyy-MM-dd form at once, not only after a pick.
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same as fillStartDate but for the end date row and popup.
     */
    public void fillEndDate(Date date) {
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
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


    public void fillPaymentDate(Date date) {
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(year, year + 100);
        // The null date is replaced with now before both the picker and the row text use it, so a
        // null argument shows today's date in the row.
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
     * Builds the clear-way picker. Unlike the patroller and pay type pickers, it sets the first
     * entry as the default only when no code is stored yet.
     */
    public void fillClearWays(List<DataDiscKey> countList) {
        if (countList != null && countList.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(countList);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    garbageTrans.castTextView(R.id.btn).setText(countList.get(option1).getName());
                    garbageId = countList.get(option1).getId();
                }
            });
            if(CommonTextUtils.isEmpty(garbageId)){
                garbageTrans.castTextView(R.id.btn).setText(countList.get(0).getName());
                garbageId = countList.get(0).getId();
            }
        }
    }


    /**
     * Builds the pay type picker and always selects the first entry as the default, replacing the
     * code and text that setDetail set.
     */
    public void setPayType(List<DataDiscKey> countList) {
        if (countList != null && countList.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(countList);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {

                    paymentMethodTrans.castTextView(R.id.btn).setText(countList.get(option1).getName());
                    payTypeId = countList.get(option1).getId();
                }
            });
            paymentMethodTrans.castTextView(R.id.btn).setText(countList.get(0).getName());
            payTypeId = countList.get(0).getId();
        }
    }


    /**
     * Shows the receiver picker at once and submits on selection. It does not run checkStatus, so
     * the opinion may be empty, but it reads the detail id, which needs a non-null detail from
     * setDetail first.
     */
    public void selectReceivers(List<DataDiscKey> countList) {
        if (countList != null && countList.size() > 0) {
            CheckPopupWindow receiversPopupWindow = new CheckPopupWindow(mContext);
            receiversPopupWindow.setPicker(countList);
            receiversPopupWindow.setEdtSearchVisible(true);
            receiversPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {

                    // Each pick sends a new request built from the current opinion text and the
                    // current time; operate "2" and order type "1" are fixed.
                    receiverId = countList.get(option1).getId();

                    SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setApplicationId(decorationDetailItemObject.getId());
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOperate("2");
                    param.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    param.setOrderType("1");
                    param.setReceiver(receiverId);

                    impl.submitApprovalNew(param);
                }
            });


            //弹出选择框
            receiversPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 检查完整性
     *
     * @return
     */
    private boolean checkStatus() {
        // Checks run in order: the detail object, then the patroller id, then the opinion. The
        // first one that fails returns false.
        if (decorationDetailItemObject == null) {
            return false;
        }
        //处理人
        if (CommonTextUtils.isEmpty(dealerObjectId)) {
            return false;
        }
        //审批意见
        String operateRemark = approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString();
        if (!CommonTextUtils.isEmpty(operateRemark)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills only the pause description. The argument is read without a null check, so the caller
     * must pass a real object.
     */
    public void setStopDetail(DecorationStopOrRestartObject stopOrRestartObject) {
        descTrans.castEditText(R.id.edtext1).setText(stopOrRestartObject.getApplyDescribe());
    }
}
