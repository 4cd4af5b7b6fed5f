/*
 * Builds a decoration appointment form in code, fills it from a DecorationDetailItemObject, and,
 * unless opened read-only, lets the user edit it and submit it as a
 * CreateDecorationApplicationParam. initView creates every row once and keeps a ViewTrans handle
 * per row. setDetail then writes the detail into those rows and either locks them or creates the
 * pickers and attaches their click listeners. The submit tap runs checkStatus and then asks impl
 * for receivers. Picking a receiver in selectReceivers builds the parameter object and hands it to
 * impl.submit. The selected dictionary ids (garbageId, payTypeId, dealerObjectId, receiverId) are
 * shared state: setDetail and the pickers write them, and createDecorationAppointment reads them,
 * so setDetail must run before anything can be submitted.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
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

/**
 * View holder for the appointment detail screen. It owns all row views and picker popups, and it
 * talks outward only through the impl interface.
 */
public class DecorationAppointmentDetailViewHolder extends BaseViewHolder {
    /**
     * Same object as the viewImp passed to the constructor, seen through the screen's own
     * interface. getReceivers, getInspected and submit all go through it.
     */
    private IDecorationAppointDetailImpl impl;
    /**
     * Kept as a field because setDetail replaces its fixed height with MATCH_PARENT once the
     * bottom bar is hidden in read-only mode.
     */
    private NestedScrollView scrollView;
    private View paymentMethodView;
    private View paymentDateView;
    private View garbageView;
    /**
     * One handle per form row. Display and picker rows are read and written through
     * castTextView(R.id.btn); typed input rows go through castEditText(R.id.edtext1). Every method
     * below depends on that id split.
     */
    private ViewTrans orgTrans, structTrans, houseTrans, applicantTrans, phoneTrans, idTrans, dateTrans, unitTrans, unitNumTrans,
            unitManagerTrans, resPhoneTrans, startDateTrans, endDateTrans, chargeTrans, chargePhoneTrans,
            garbageTrans, submitterTrans, depositTrans, otherCostTrans, totalCostTrans, receiptNumTrans, paymentMethodTrans,
            paymentDateTrans, statusTrans, frequencyTrans, contentTrans, projNameTrans, inspectTrans;
    private View bottomBarView;
    /**
     * Null until setDetail receives a non-null detail. checkStatus returns false while it is null,
     * so the submit button cannot reach impl.getReceivers before data has been loaded.
     */
    private DecorationDetailItemObject decorationDetailItemObject;
    /**
     * Date pickers are created only by the fill*Date methods in editable mode. They stay null in
     * read-only mode, which is why every click listener checks for null first.
     */
    private TimePopupWindow startDatePopupWindow;
    private TimePopupWindow endDatePopupWindow;

    /**
     * Created only when the matching list is non-null and non-empty, so an empty dictionary leaves
     * the popup null and its row does nothing when tapped.
     */
    private CheckPopupWindow clearWaysPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    private CheckPopupWindow dealerObjectPopupWindow;

    /**
     * Dictionary ids of the current selections. setDetail seeds them from the detail, the picker
     * listeners overwrite them, and createDecorationAppointment copies them into the request.
     */
    private String garbageId, payTypeId, dealerObjectId;
    /**
     * Set only by the receiver picker, immediately before createDecorationAppointment runs, so it
     * always holds the receiver chosen for the request being built.
     */
    private String receiverId;
    private TimePopupWindow paymentDatePopupWindow;
    private View startDateView;
    private View endDateView;
    private View inspectView;
    /**
     * Thin line above the bottom bar; it is hidden together with the bar in read-only mode.
     */
    private View bottomDividerView;

    public DecorationAppointmentDetailViewHolder(Context context, IBaseViewImpl viewImp) {
        super(context, viewImp);
        // Java casts viewImp to IDecorationAppointDetailImpl here. Any other IBaseViewImpl fails
        // with ClassCastException at construction.
        impl = (IDecorationAppointDetailImpl) viewImp;
    }

    @Override
    protected View initView() {
        // The root is vertical: the scroll area on top, then the divider and the bottom bar, added
        // at the end of this method.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        scrollView = new NestedScrollView(mContext);
        // The scroll height is fixed: the full-height rate minus a 0.266 width-based rate and the
        // status bar height. This keeps the bottom bar, added after it, inside the root.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0F)
                - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0.0F, null, 0));
        rootView.addView(scrollView);

        // A NestedScrollView takes one child, so every row and divider goes into this single
        // vertical layout.
        LinearLayout scroll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(scroll);

        //物业项目
        View view = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Rows built with getItemFix and a false last argument are display-only here. setDetail
        // fills their R.id.btn text and never attaches listeners to them.
        orgTrans = new ViewTrans(view);
        scroll.addView(view);
        // Hairline divider, 0.0018 of the screen width thick and inset 0.037 of the width on both
        // sides. Every row that is not at the end of a section is followed by this same call.
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //建筑结构
        view = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        structTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //房产信息
        view = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //申报人
        view = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //联系电话
        view = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //身份证号码
        view = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //申报日期
        view = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        dateTrans = new ViewTrans(view);
        scroll.addView(view);
        // A gray 0xfff3f3f3 band instead of a hairline closes the applicant section. The same band
        // closes the contractor section after the clear-way row and the fee section after the
        // status row.
        scroll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //装修单位
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修单位")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // The contractor rows are typed inputs built by LeftTextRightEditHavStarBuilder. Their
        // text lives in R.id.edtext1, and setDetail disables them in read-only mode.
        unitTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //装修单位资质号
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitNumTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //装修单位负责人
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitManagerTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //负责人电话
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // Uses the phone input type like the site manager phone row. This only affects the
        // keyboard; checkStatus does not validate it.
        resPhoneTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //装修项目名称
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // The only starred row in the contractor block. checkStatus rejects submission while it is
        // empty.
        projNameTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //施工开始时间
        startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // The row view is kept so that setDetail can attach the date-picker listener.
        // fillStartDate later overwrites the text shown here.
        startDateTrans = new ViewTrans(startDateView);
        scroll.addView(startDateView);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //施工结束时间
        endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        endDateTrans = new ViewTrans(endDateView);
        scroll.addView(endDateView);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //现场负责人
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargeTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //现场负责人电话
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargePhoneTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //垃圾清运方式
        garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Kept as a field for the clear-way picker listener. Its text is the dictionary name for
        // garbageId, not the id itself.
        garbageTrans = new ViewTrans(garbageView);
        scroll.addView(garbageView);
        scroll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));



        //提交人
        view = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Shows the stored nickName preference rather than a field of the detail object, as set in
        // setDetail.
        submitterTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //装修押金
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        depositTrans = new ViewTrans(view);

        // Recomputes the total whenever the deposit changes. An empty field counts as 0; otherwise
        // the text goes through Double.parseDouble. For example, deposit 500 and other cost 30 add
        // up to a Double that Double.toString renders as 530.0 in the total field. The watcher
        // reads otherCostTrans and totalCostTrans, which are assigned further down, so it relies
        // on no deposit text change happening before initView has finished.
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // CommonTextUtils.isEmpty guards the parse, so clearing the field gives 0 rather
                // than parsing an empty string.
                double deposit = !CommonTextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0;
                double otherCost = !CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText()) ? Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString()) : 0;
                Double total = DoubleUtil.add(deposit, otherCost);
                totalCostTrans.castEditText(R.id.edtext1).setText(total + "");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //其他费用金额
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        otherCostTrans = new ViewTrans(view);

        // Mirror of the deposit watcher, with the operands swapped. Either field changing rewrites
        // the total from both current values.
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                double otherCost = !CommonTextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0;
                double deposit = !CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText()) ? Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString()) : 0;
                Double total = DoubleUtil.add(otherCost, deposit);
                totalCostTrans.castEditText(R.id.edtext1).setText(total + "");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //费用合计
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // The total is an ordinary edit field. The two watchers above write into it, setDetail
        // overwrites it with the stored total, and its text is sent as is.
        totalCostTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //收据单号
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // Number keyboard only. The value is sent trimmed as the receipt number.
        receiptNumTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //付费方式
        paymentMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // The pay-type picker row. payTypeId holds the chosen id, and this row shows its
        // dictionary name.
        paymentMethodTrans = new ViewTrans(paymentMethodView);
        scroll.addView(paymentMethodView);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //付费时间
        paymentDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Payment date row. fillPaymentDate sets its text and popup, and the popup range starts at
        // the current year.
        paymentDateTrans = new ViewTrans(paymentDateView);
        scroll.addView(paymentDateView);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //状态
        view = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Status text comes from the detail. The submitted status is
        // decorationDetailItemObject.getStatus(), not this label.
        statusTrans = new ViewTrans(view);
        scroll.addView(view);
        scroll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //巡查负责人
        inspectView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        // Patroller row. setDetail first fills its name and dealerObjectId from the detail;
        // fillOrderDealer then replaces both with the first entry of the fetched list.
        inspectTrans = new ViewTrans(inspectView);
        scroll.addView(inspectView);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //巡查频率
        view = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率")
                .setLabelTag("天")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        frequencyTrans = new ViewTrans(view);
        // setFilters replaces any filters the builder put on the edit text with this single
        // InputFilterMinMax bounded by 0 and 12.
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new InputFilter[]{new InputFilterMinMax("0", "12")});
        scroll.addView(view);
        scroll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //装修内容
        view = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("装修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        // Multi-line content input below its label. It is starred and required by checkStatus.
        contentTrans = new ViewTrans(view);
        scroll.addView(view);


        //留白区
        scroll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Two gray bands leave extra blank space below the last row inside the scroll area.
        scroll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //底部栏
        LinearLayout linearlayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes this blue block fill the whole width of the horizontal bar
        // it is added to.
        ui.setParams(linearlayout1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView textview2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL), "提交", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0xFFFFFFFF);
        ui.setTextSie(15, textview2);
        linearlayout1.addView(textview2);
        linearlayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The submit tap does not send anything yet. After checkStatus passes, it only
                // asks impl for receivers of this project and house; the request is built when a
                // receiver is picked in selectReceivers.
                if (checkStatus()) {
                    impl.getReceivers(decorationDetailItemObject.getProjectId(), decorationDetailItemObject.getHouseInfoId());
                } else {
                    // Any failed check gives the same single toast, which does not name the
                    // missing field.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        // The bar is 0.1333 of the screen width tall with no padding, and it sits below the scroll
        // area in the root.
        bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(linearlayout1)
                .build();
        bottomDividerView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        rootView.addView(bottomDividerView);
        rootView.addView(bottomBarView);

        return rootView;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the Action1 callback and the click listener set on titleLeftRL below finish the
        // hosting activity, so either path closes the screen.
        TitleBarHolder holder = new TitleBarHolder(view
                , new Action1() {//左侧栏按钮点击
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();
                    }
                });
        holder.mTitle.setText(mContext.getString(R.string.decorationdeclare_appointment));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * A null detail is ignored entirely: no field is filled, no listener is attached and no
     * request is made. Any non-empty readOnly string selects read-only mode; null or empty selects
     * editable mode.
     */
    public void setDetail(DecorationDetailItemObject decorationDetailItemObject, final Realm realm, String readOnly) {
        if (decorationDetailItemObject != null) {
            this.decorationDetailItemObject = decorationDetailItemObject;
            orgTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getProjectName());
            structTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getBuildingName());
            houseTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getHouseNum());
            applicantTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getIdentityCard());
            // Every date shown from the detail passes through getFirstText with a space separator.
            // The editable branch later overwrites start, end and payment dates with values
            // reformatted as yyyy-MM-dd.
            dateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getApplyDate(), " "));
            unitTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationName());
            unitNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationNo());
            unitManagerTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwner());
            resPhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwnerContact());

            projNameTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecProjectName());
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getBeginDate(), " "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getEndDate(), " "));
            chargeTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteOwner());
            chargePhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteContract());
            // The id is stored before the picker exists, so fillClearWays, which preselects only
            // when garbageId is empty, keeps this stored value.
            garbageId = this.decorationDetailItemObject.getClearWay();
            // The label is the name that CcpgRealmUtil.getDataText finds in Realm for the stored
            // id. The id itself stays in garbageId for submission.
            String garbageText = CcpgRealmUtil.getDataText(realm, garbageId);
            garbageTrans.castTextView(R.id.btn).setText(garbageText);

            // Submitter is always the current user from preferences, whatever the detail holds.
            submitterTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
            depositTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getCashPledge());
            otherCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getFee());
            // By this point the deposit and fee watchers have already written a computed total.
            // This line replaces it with the total stored in the detail.
            totalCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getTotal());
            receiptNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getReceiptNo());
            // payTypeId is set before setPayType runs in editable mode, because that method only
            // picks the first entry when payTypeId is empty. A stored pay type therefore survives.
            payTypeId = this.decorationDetailItemObject.getPayType();
            // Label lookup works as for the clear way: the id stays in payTypeId and only the
            // Realm dictionary name is shown.
            String payText = CcpgRealmUtil.getDataText(realm, payTypeId);
            paymentMethodTrans.castTextView(R.id.btn).setText(payText);

            paymentDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getPayDate(), " "));

            statusTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getStatusText());
            inspectTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getPatroller());
            // Seeds the patroller id so that checkStatus can pass even if the patroller list never
            // arrives. fillOrderDealer replaces it whenever a non-empty list does arrive.
            dealerObjectId = this.decorationDetailItemObject.getPatrollerID();
            frequencyTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getPatrolCount() + "");
            contentTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getContent());

            // Read-only mode clears hints and disables every typed input, hides the submit bar,
            // and attaches no picker listeners. No popups are created either, so the picker rows
            // stay inert.
            if (!CommonTextUtils.isEmpty(readOnly)) {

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
                bottomBarView.setVisibility(View.GONE);
                bottomDividerView.setVisibility(View.GONE);
                // With the bar gone, the scroll area takes the full height in place of the fixed
                // height set in initView.
                ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0F, null, 0));
            } else {
                // Dates are parsed with yyyy-MM-dd, and each fill method sets both its popup and
                // its row text.
                fillStartDate(CommonUtils.getDate(this.decorationDetailItemObject.getBeginDate(), "yyyy-MM-dd"));
                fillEndDate(CommonUtils.getDate(this.decorationDetailItemObject.getEndDate(), "yyyy-MM-dd"));
                fillPaymentDate(CommonUtils.getDate(this.decorationDetailItemObject.getPayDate(), "yyyy-MM-dd"));
                // Must run after garbageId and payTypeId are assigned above. Both methods
                // preselect the first entry only when their id is still empty.
                fillClearWays(CcpgRealmUtil.getClearWays(realm));
                setPayType(CcpgRealmUtil.getPayTypes(realm));
                // Each picker opens at the bottom of the activity's decor view, and only when it
                // exists and is not already showing. A repeated tap while it is open does nothing.
                startDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != startDatePopupWindow && !startDatePopupWindow.isShowing()) {
                            startDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                endDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != endDatePopupWindow && !endDatePopupWindow.isShowing()) {
                            endDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                garbageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clearWaysPopupWindow && !clearWaysPopupWindow.isShowing()) {
                            clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                paymentMethodView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != payTypePopupWindow && !payTypePopupWindow.isShowing()) {
                            payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                paymentDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != paymentDatePopupWindow && !paymentDatePopupWindow.isShowing()) {
                            paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                // dealerObjectPopupWindow stays null, and this tap does nothing, until
                // fillOrderDealer has run with a non-empty list.
                inspectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != dealerObjectPopupWindow && !dealerObjectPopupWindow.isShowing()) {
                            dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                // Requests patrollers for the detail's project only after all other pickers are
                // set up. It is sent only in editable mode.
                impl.getInspected(this.decorationDetailItemObject.getProjectId());
            }


        }

    }

    /**
     * A null or empty list is ignored and leaves any earlier popup and selection in place.
     * Otherwise a searchable popup is built, and the first entry is selected at once, even when
     * setDetail already set a patroller from the detail. Calling it again replaces the popup.
     */
    public void fillOrderDealer(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setEdtSearchVisible(true);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes the same list the popup was built from; the listener keeps
                    // that final reference.
                    inspectTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            inspectTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Builds the start-date picker and sets the row label. A null date only makes the popup open
     * on today; the label is still formatted from the date passed in.
     */
    public void fillStartDate(Date date) {
        /**
         * 设置日期弹窗
         */
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range runs from the current year to 100 years later. For example, if the current
        // year is Y, only Y through Y+100 can be picked, so earlier years cannot be chosen here.
        startDatePopupWindow.setRange(year, year + 100);
        startDatePopupWindow.setTime(date == null ? new Date() : date);
        //时间选择后回调
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String selectDate = CommonUtils.getTime(date, "yyyy-MM-dd");
                startDateTrans.castTextView(R.id.btn).setText(selectDate);
            }
        });
        // Overwrites the label that setDetail wrote, so in editable mode the shown start date
        // always uses the yyyy-MM-dd format.
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same construction as fillStartDate for the end date, with its own popup. The start and end
     * pickers do not read each other.
     */
    public void fillEndDate(Date date) {
        /**
         * 设置日期弹窗
         */
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        endDatePopupWindow.setRange(year, year + 100);
        endDatePopupWindow.setTime(date == null ? new Date() : date);
        //时间选择后回调
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String selectDate = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(selectDate);
            }
        });
        // The label is formatted from the date passed in, as for the start date.
        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same construction as the other date pickers. The difference is that a null date is replaced
     * with now before the label is set, so a missing pay date shows today.
     */
    public void fillPaymentDate(Date date) {
        /**
         * 设置日期弹窗
         */
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(year, year + 100);
        // After this reassignment date is never null, so the label below and the popup time agree.
        date = date == null ? new Date() : date;
        paymentDatePopupWindow.setTime(date == null ? new Date() : date);
        //时间选择后回调
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String selectDate = CommonUtils.getTime(date, "yyyy-MM-dd");
                paymentDateTrans.castTextView(R.id.btn).setText(selectDate);
            }
        });
        paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }


    /**
     * Null or empty lists leave clearWaysPopupWindow unset and the row inert. A non-empty list
     * builds a popup without a search box.
     */
    public void fillClearWays(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    // The picker writes both the shown name and garbageId, so the request always
                    // carries the id of the last entry picked.
                    garbageId = datas.get(options1).getId();
                }
            });
            // Preselects the first entry only when no clear way came from the detail, so a stored
            // value is not overwritten.
            if (CommonTextUtils.isEmpty(garbageId)) {
                garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                garbageId = datas.get(0).getId();
            }
        }
    }

    /**
     * Like fillClearWays, this preselects the first entry only when payTypeId holds no pay type yet.
     */
    public void setPayType(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            // Built without a search box, unlike the patroller and receiver pickers. Each call
            // replaces the previous popup.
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
     * Null or empty lists show nothing, so nothing is submitted. Otherwise a fresh searchable
     * popup opens right away, and picking an entry is itself the final submit step.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            CheckPopupWindow receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // receiverId is set before createDecorationAppointment, which reads it into
                    // setReceiver.
                    receiverId = datas.get(options1).getId();
                    createDecorationAppointment();
                }
            });
            // Unlike the other pickers this popup is not kept in a field; it is shown as soon as
            // the list is supplied.
            receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Builds the request from three sources: trimmed text of the form rows, values taken straight
     * from the detail object (type, customer and house ids, status, id), and preferences (userId,
     * nickName). It adds the selected ids and passes the result to impl.submit.
     */
    private void createDecorationAppointment() {
        CreateDecorationApplicationParam param = new CreateDecorationApplicationParam();
        param.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());
        // The frequency text is parsed without trimming. checkStatus has already required it to be
        // non-empty on the submit tap.
        param.setPatrolCount(Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString()));
        param.setType(decorationDetailItemObject.getType());
        param.setPatrollerID(dealerObjectId);
        param.setReceiptNo(receiptNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The submit date is the raw apply date from the detail, while applyDate below is the
        // label text as getFirstText produced it.
        param.setSubmitDate(decorationDetailItemObject.getApplyDate());
        param.setSiteContract(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setCustomerId(decorationDetailItemObject.getCustomerId());
        param.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setDecorationNo(unitNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setHouseInfoId(decorationDetailItemObject.getHouseInfoId());
        param.setPayType(payTypeId);
        param.setOwner(unitManagerTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setStep("");
        param.setOwnerContact(resPhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setProjectName(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));
        // Unlike most fields, the dates are sent untrimmed, exactly as the labels show them.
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
        // Ties the new application to the detail record it was opened from.
        param.setBeConfirmedID(decorationDetailItemObject.getId());
        impl.submit(param);
    }

    /**
     * Returns false without a detail, without a patroller id, or when the phone, ID card, project
     * name, frequency or content is empty. Phone and ID card come from the detail display rows.
     * Dates, clear way, pay type, cost fields and the receipt number are not checked.
     */
    private boolean checkStatus() {
        if (null == decorationDetailItemObject) {
            return false;
        }

        // dealerObjectId comes from the detail or from fillOrderDealer. A detail without a
        // patroller id blocks submission until the patroller list fills it.
        if (CommonTextUtils.isEmpty(dealerObjectId)) {
            return false;
        }
        if (CommonTextUtils.isEmpty(phoneTrans.castTextView(R.id.btn).getText())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(idTrans.castTextView(R.id.btn).getText())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(projNameTrans.castEditText(R.id.edtext1).getText())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText())) {
            return false;
        }


        return true;
    }
}
